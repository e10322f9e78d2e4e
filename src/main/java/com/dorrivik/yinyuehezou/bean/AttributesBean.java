/*
 * Plain record of twelve public string fields with no behavior.
 */
package com.dorrivik.yinyuehezou.bean;

public class AttributesBean {
    public String name;
    public String sort;
    public String id;
    public String remarks;
    public String createBy;
    public String createDate;
    public String updateBy;
    public String updateDate;
    public String beginCreateDate;
    public String endCreateDate;
    public String shop;
    public String image;
}
