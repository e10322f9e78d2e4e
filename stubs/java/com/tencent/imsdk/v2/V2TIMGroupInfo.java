// Stand-in for Tencent IM group info: the id and the user's receive option.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupID;
    private final int recvOpt;

    V2TIMGroupInfo(String groupID, int recvOpt) {
        this.groupID = groupID;
        this.recvOpt = recvOpt;
    }

    public int getRecvOpt() {
        return recvOpt;
    }
}
