package com.dorrivik.yinyuehezou.bean;

/**
 * A comment was added to the item at position of the following feed's TikTok list.
 */
public class EventAttentionTikTokComment {
    public int position;

    public EventAttentionTikTokComment(int position) {
        this.position = position;
    }
}
