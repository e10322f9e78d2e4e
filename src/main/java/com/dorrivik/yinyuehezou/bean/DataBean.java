/*
 * Public-field record with string fields for sender, recipient, content, counts, paging and type,
 * plus a nested dataList of DataListBean. Counts such as unreadCount are stored as strings, so
 * callers must parse them.
 */
package com.dorrivik.yinyuehezou.bean;

import java.util.List;

public class DataBean {

    public String id;
    public String from;
    public String fromId;
    public String selfAvatar;
    public String content;
    public String createTime;
    public String to;
    public String toId;
    public String unreadCount;
    public String totalCount;
    public String chatDate;
    public String msgType;
    public String totalPage;
    public String chatType;
    public String extras;

    public List<DataListBean> dataList;

}
