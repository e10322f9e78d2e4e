// Stand-in for a Tencent IM message: sender, receiver (user or group), custom payload or text, and
// time.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMMessage implements Serializable {
    private final String msgID, sender, userID, groupID, text;
    private final byte[] customData;
    private final long timestamp;

    V2TIMMessage(String msgID, String sender, String userID, String groupID, byte[] customData, String text) {
        this.msgID = msgID;
        this.sender = sender;
        this.userID = userID;
        this.groupID = groupID;
        this.customData = customData;
        this.text = text;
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

    /** The text of a text message; null for a custom one. */
    public V2TIMTextElem getTextElem() {
        return text == null ? null : new V2TIMTextElem(text);
    }
}
