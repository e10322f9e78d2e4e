/*
 * Generic paged wrapper: int totalCount and totalPage with an ArrayList of T items.
 */
package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultListBean<T> extends BaseBean implements Serializable {

    public int totalCount;
    public int totalPage;
    public ArrayList<T> dataList;


}
