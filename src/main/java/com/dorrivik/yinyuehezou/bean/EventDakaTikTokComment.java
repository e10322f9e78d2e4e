package com.dorrivik.yinyuehezou.bean;

/**
 * A comment was added to the check-in at position of the list that opened the comments.
 */
public class EventDakaTikTokComment {
    public int position;

    public EventDakaTikTokComment(int position) {
        this.position = position;
    }
}
