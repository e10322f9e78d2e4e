/*
 * Mutable entry with huatiId and huatiName strings, an int sort, and isMy and check booleans, both
 * false by default.
 */
package com.dorrivik.yinyuehezou.bean;

public class HuaTiItemBean {

    /**
     * "huatiId":"1","huatiName":"拍摄思考"
     */

    public String huatiId;
    public String huatiName;

    public int sort;// 排序
    public boolean isMy;

    /**
     * 是否被选中
     */
    public boolean check;

}
