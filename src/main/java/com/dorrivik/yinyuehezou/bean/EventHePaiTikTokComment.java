package com.dorrivik.yinyuehezou.bean;

/**
 * A comment was added to the duet at position of the list that opened the comments.
 */
public class EventHePaiTikTokComment {
    public int position;

    public EventHePaiTikTokComment(int position) {
        this.position = position;
    }
}
