package com.dorrivik.yinyuehezou.bean;

/**
 * The type of duets the "mine" lists show: "1" to "3" the tab, "4" a refresh of the current one.
 */
public class EventHePaiType {
    private String type;

    public EventHePaiType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
