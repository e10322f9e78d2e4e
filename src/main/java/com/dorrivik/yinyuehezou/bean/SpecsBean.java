/*
 * Describes one spec with a name, an id and its AttributesBean list.
 */
package com.dorrivik.yinyuehezou.bean;

import java.util.List;

public class SpecsBean {
    /**
     * 规格名称（大小、颜色）
     */
    public String name;
    public String id;
    /**
     * 属性列表
     */
    public List<AttributesBean> attributes;
}
