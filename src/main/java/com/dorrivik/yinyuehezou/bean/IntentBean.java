/*
 * Serializable holder of public String parameters and a DataListBean datalist; page and totalPage
 * both start at 1, so a new instance already stands on the first of one page.
 */
package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.List;

public class IntentBean implements Serializable {

    public String type;
    public String datatype;
    public String huatiId;
    public String hepaiId;
    public String keyword;
    public String city;
    public String url;
    public String indexId;
    public String yueqiid1;
    public String yueqiid2;
    public String otherId;
    public List<DataListBean> datalist;


    public int page = 1;
    public int totalPage = 1;

}
