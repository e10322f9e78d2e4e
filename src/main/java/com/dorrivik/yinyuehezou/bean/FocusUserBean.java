package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;

/**
 * A user I follow, as the followed-users list sends it: the user's id, avatar and nickname.
 */
public class FocusUserBean implements Serializable {
    private String authorId;
    private String headimg;
    private String nickname;

    public String getAuthorId() {
        return authorId;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getNickname() {
        return nickname;
    }
}
