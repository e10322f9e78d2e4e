/*
 * Holds id, image and name strings and has no child list.
 */
package com.dorrivik.yinyuehezou.bean;

public class ChildrenBean1 {

    public String id;
    public String image;
    public String name;
}
