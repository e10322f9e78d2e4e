package com.dorrivik.yinyuehezou.bean;

import java.util.List;

/**
 * 规格
 */
public class SkusBean {
    /**
     * id : 价格id
     * image : 图片
     * inventory : 100
     * specNames : ["规格1","规格2"]
     * specs : ["0","0"]
     * teamPrice : 2.00
     */

    public String id;
    public String image;
    public String inventory;
    /**
     * Prices stay as strings like "2.00", so trailing decimals survive unchanged.
     */
    public String price;
    public String teamPrice;
    public List<String> specs;
    public List<String> specNames;



}
