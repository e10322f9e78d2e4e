// Stand-in for a Tencent IM group member: user id, avatar and in-group name card.
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberFullInfo {
    private final String userID, faceUrl, nameCard;

    V2TIMGroupMemberFullInfo(String userID, String faceUrl, String nameCard) {
        this.userID = userID;
        this.faceUrl = faceUrl;
        this.nameCard = nameCard;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getNameCard() {
        return nameCard;
    }
}
