package com.dorrivik.yinyuehezou.bean;

/**
 * The home pager moved to the page at position.
 */
public class EventHomePagePosition {
    public int position;

    public EventHomePagePosition(int position) {
        this.position = position;
    }
}
