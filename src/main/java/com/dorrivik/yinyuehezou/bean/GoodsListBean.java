package com.dorrivik.yinyuehezou.bean;

public class GoodsListBean {
    /**
     * id : 1
     * count : 1
     * gid : 777
     * name : 1555655171464_8269.jpg
     * image :
     * amount : 0.01
     * price : 0.01
     * goodsSkuSpecs : 黑色
     */

    public String id;
    /**
     * Count, amount and price are all strings, so they must be parsed before any arithmetic.
     */
    public String count;
    public String gid;
    public String name;
    public String image;
    public String amount;
    public String price;
    public String goodsSkuSpecs;
}
