// Stand-in for a Tencent IM message: sender, receiver (user or group), custom payload and time.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    private final String msgID, sender, userID, groupID;
    private final byte[] customData;
    private final long timestamp;

    V2TIMMessage(String msgID, String sender, String userID, String groupID, byte[] customData) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.customData = customData;
        this.timestamp = System.currentTimeMillis() / 1000;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    public byte[] getCustomData() {
        return customData;
    }
}
