// Stand-in for a Tencent IM conversation: one conversation kept by the in-memory IM, with a user or
// a group on the other side. No names are kept, so the shown name is the user's or group's id.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final String userID, groupID;
    private final int unreadCount;

    V2TIMConversation(String userID, String groupID, int unreadCount) {
        this.userID = userID;
        this.groupID = groupID;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return groupID != null ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return groupID != null ? groupID : userID;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
