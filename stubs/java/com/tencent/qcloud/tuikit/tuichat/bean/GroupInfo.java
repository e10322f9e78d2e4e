// Stand-in for TUIChat's group conversation: a ChatInfo with the group's details.
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.util.List;

public class GroupInfo extends ChatInfo {
    /**
     * In this stub, these group details are stored but have no getters, unlike TUIChat's
     * GroupInfo.
     */
    private String groupName, groupType, notice, owner;
    private int joinType, memberCount;
    private boolean messageReceiveOption;
    private List memberDetails;

    public GroupInfo() {
        setType(TYPE_GROUP);
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMessageReceiveOption(boolean messageReceiveOption) {
        this.messageReceiveOption = messageReceiveOption;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setMemberDetails(List memberDetails) {
        this.memberDetails = memberDetails;
    }
}
