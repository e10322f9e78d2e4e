/*
 * Pairs a command string with a DataBean payload in two public fields.
 */
package com.dorrivik.yinyuehezou.bean;

public class SocketBean {

    public String command;
    public DataBean data;

}
