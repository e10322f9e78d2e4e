package com.dorrivik.yinyuehezou.bean;

/**
 * A comment with this content was added to the item at position of the list that opened it.
 */
public class EventCommentRefreshItem {
    public int position;
    public String content;

    public EventCommentRefreshItem(int position, String content) {
        this.position = position;
        this.content = content;
    }
}
