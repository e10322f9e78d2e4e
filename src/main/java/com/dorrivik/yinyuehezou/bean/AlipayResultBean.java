/*
 * Adds money, orderId and payInfo strings to whatever BaseBean holds.
 */
package com.dorrivik.yinyuehezou.bean;

public class AlipayResultBean extends BaseBean {
    public String money;

    public String orderId;

    public String payInfo;
}
