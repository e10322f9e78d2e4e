// Stand-in for the Tencent IM group manager over the in-memory IM: a group's members are the users
// who have sent to it; no one has set an avatar or a name card there.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    V2TIMGroupManager() {
    }

    public void getGroupMemberList(String groupID, int filter, long nextSeq, V2TIMValueCallback<V2TIMGroupMemberInfoResult> callback) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String userID : V2TIMManager.getInstance().membersOf(groupID)) {
            list.add(new V2TIMGroupMemberFullInfo(userID, null, ""));
        }
        callback.onSuccess(new V2TIMGroupMemberInfoResult(list));
    }

    public void getGroupMembersInfo(String groupID, List<String> memberList, V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> callback) {
        List<V2TIMGroupMemberFullInfo> list = new ArrayList<>();
        for (String userID : memberList) {
            list.add(new V2TIMGroupMemberFullInfo(userID, null, ""));
        }
        callback.onSuccess(list);
    }

    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        List<V2TIMGroupInfoResult> list = new ArrayList<>();
        for (String groupID : groupIDList) {
            list.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(groupID,
                    V2TIMManager.getMessageManager().getGroupReceiveMessageOpt(groupID))));
        }
        callback.onSuccess(list);
    }
}
