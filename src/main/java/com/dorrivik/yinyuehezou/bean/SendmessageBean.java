package com.dorrivik.yinyuehezou.bean;

/**
 * isSel is an int and reads 0 when unset; every String field stays null when its key is absent.
 */
public class SendmessageBean {
    /**
     * id : 0
     * num : 视频数量
     * userId : 1
     * from : 来自谁的转发
     * pageNo : 1
     * ifDianzan : 1
     * fromUserId : 0
     * type : 资料人1是群聊0
     * ifGuanzhu : 0戳
     * content : 你好
     * to : 1
     * ifCollection : 0
     */
    public int isSel;

    public String id;
    public String num;
    public String userId;
    public String from;
    public String pageNo;
    public String ifDianzan;
    public String ifCollection;

    public String fromUserId;
    public String extras; // 成员列表 id

    public String type; // 0 群组 1 人
    public String msgType;

    public String sheinengkan;
    public String sheinengkanuid; // 谁可以看 当值为1时此字段才有意义

    public String ifGuanzhu;// 0戳
    public String to;
    public String content;
}
