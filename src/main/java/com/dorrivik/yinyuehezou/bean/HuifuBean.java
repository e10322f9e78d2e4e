/*
 * Reply record that Gson fills from JSON into public String fields; each @SerializedName key
 * equals its field name, and a missing key leaves its field null. Counts such as dianzanNum and
 * flags such as ifDianzan stay text, so parse them or compare with equals before use.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

public class HuifuBean {

    /**
     * nickname : 回复人手机号
     * authorId : 2
     * ifDianzan : 1
     * content : 回复内容
     * id : 1
     * dianzanNum : 666
     * otherHeadimg :
     * createDate : 回复时间
     * otherNickname : 回复人手机号
     * ifVip : 1
     */

    @SerializedName("nickname")
    public String nickname;
    @SerializedName("authorId")
    public String authorId;
    @SerializedName("ifDianzan")
    public String ifDianzan;
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public String id;
    @SerializedName("headimg")
    public String headimg;
    @SerializedName("dianzanNum")
    public String dianzanNum;
    @SerializedName("otherHeadimg")
    public String otherHeadimg;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("otherNickname")
    public String otherNickname;
    @SerializedName("ifVip")
    public String ifVip;
}
