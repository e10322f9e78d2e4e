package com.dorrivik.yinyuehezou.bean;

/**
 * One tab of a selectable row of names; only one is selected at a time.
 */
public class CommonItemBean {
    public String name;
    public boolean isSelected;

    public CommonItemBean(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
