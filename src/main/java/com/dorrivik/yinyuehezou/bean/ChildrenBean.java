/*
 * Holds id, image and name strings plus a list of ChildrenBean1 entries.
 */
package com.dorrivik.yinyuehezou.bean;

import java.util.List;

public class ChildrenBean {
    public List<ChildrenBean1> children;
    public String id;
    public String image;
    public String name;
}
