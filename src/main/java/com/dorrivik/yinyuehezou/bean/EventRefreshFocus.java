/*
 * Pairs an author id with a focus status string in one event object. The constructor takes both
 * without checking for null, and both fields are public, with getters and setters as well.
 */
package com.dorrivik.yinyuehezou.bean;

/**
 * 刷新我的关注
 */
public class EventRefreshFocus {
    public String authorId;
    public String focusStatus;


    public EventRefreshFocus(String authorId, String focusStatus) {
        this.authorId = authorId;
        this.focusStatus = focusStatus;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(String focusStatus) {
        this.focusStatus = focusStatus;
    }
}
