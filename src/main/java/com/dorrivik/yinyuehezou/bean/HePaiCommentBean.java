/*
 * Holds one top-level comment and, in items, its replies, each read from the JSON keys named by
 * @SerializedName. Both levels share author id, content, time, like count, like flag, VIP flag,
 * avatar, nickname and ip. Only the top level has a reply count, and only a reply carries the
 * other person's nickname and avatar. Every getter returns the stored value as is, so a missing
 * key, including items, reads as null. Both classes are Serializable, so a comment can be written
 * together with all of its replies.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 合拍详情-讨论评论Bean
 */
public class HePaiCommentBean implements Serializable {

    @SerializedName("authorId")
    //作者ID
    private String authorId;
    @SerializedName("content")
    //内容
    private String content;
    @SerializedName("createDate")
    //时间
    private String createDate;
    /**
     * A String, so it must be parsed before arithmetic. Nothing here updates it in step with
     * ifDianzan.
     */
    @SerializedName("dianzanNum")
    //点赞数
    private String dianzanNum;
    @SerializedName("headimg")
    //作者头像
    private String headimg;
    /**
     * Kept as received, and nothing here ties it to the size of items, so the two can differ.
     */
    @SerializedName("huifuNum")
    //回复数
    private String huifuNum;
    @SerializedName("id")
    //评论ID
    private String id;
    @SerializedName("ifDianzan")
    //点赞
    private String ifDianzan;
    @SerializedName("ifVip")
    //VIP
    private String ifVip;
    @SerializedName("nickname")
    //昵称
    private String nickname;
    /**
     * Null when the JSON lacks the key; getItems passes that null on unchanged.
     */
    @SerializedName("items")
    //二级评论
    private List<ItemsBean> items;
    /**
     * Like every field here, a raw string with no parsing or checking.
     */
    @SerializedName("ip")
    // ip
    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIfDianzan() {
        return ifDianzan;
    }

    public void setIfDianzan(String ifDianzan) {
        this.ifDianzan = ifDianzan;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHuifuNum() {
        return huifuNum;
    }

    public void setHuifuNum(String huifuNum) {
        this.huifuNum = huifuNum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this bean; it may be
     * null.
     */
    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * A static nested type for one reply. It has no items list of its own, so replies nest only
     * one level below a comment.
     */
    public static class ItemsBean implements Serializable {

        @SerializedName("authorId")
        //作者ID
        private String authorId;
        @SerializedName("content")
        //内容
        private String content;
        @SerializedName("createDate")
        //时间
        private String createDate;
        @SerializedName("dianzanNum")
        //点赞数
        private String dianzanNum;
        @SerializedName("headimg")
        //作者头像
        private String headimg;
        @SerializedName("id")
        //评论ID
        private String id;
        @SerializedName("ifDianzan")
        //点赞
        private String ifDianzan;
        @SerializedName("ifVip")
        //VIP
        private String ifVip;
        @SerializedName("nickname")
        //昵称
        private String nickname;
        /**
         * Together with otherNickname, these are the only fields a reply has that the top-level
         * comment lacks.
         */
        @SerializedName("otherHeadimg")
        //@作者头像
        private String otherHeadimg;
        @SerializedName("otherNickname")
        //@作者昵称
        private String otherNickname;
        /**
         * Mapped separately from the parent's ip, so each reply carries its own value.
         */
        @SerializedName("ip")
        // ip
        private String ip;

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getOtherNickname() {
            return otherNickname;
        }

        public void setOtherNickname(String otherNickname) {
            this.otherNickname = otherNickname;
        }

        public String getOtherHeadimg() {
            return otherHeadimg;
        }

        public void setOtherHeadimg(String otherHeadimg) {
            this.otherHeadimg = otherHeadimg;
        }

        public String getIfDianzan() {
            return ifDianzan;
        }

        public void setIfDianzan(String ifDianzan) {
            this.ifDianzan = ifDianzan;
        }

        public String getDianzanNum() {
            return dianzanNum;
        }

        public void setDianzanNum(String dianzanNum) {
            this.dianzanNum = dianzanNum;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getIfVip() {
            return ifVip;
        }

        public void setIfVip(String ifVip) {
            this.ifVip = ifVip;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAuthorId() {
            return authorId;
        }

        public void setAuthorId(String authorId) {
            this.authorId = authorId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

    }
}
