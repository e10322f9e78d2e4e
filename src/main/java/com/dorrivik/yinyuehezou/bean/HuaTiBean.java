package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;

/**
 * A topic of the topic lists. It goes back to a publishing screen as an extra, so it is
 * Serializable.
 */
public class HuaTiBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
