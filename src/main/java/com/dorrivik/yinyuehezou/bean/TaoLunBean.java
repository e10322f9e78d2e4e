/*
 * Holds one discussion post as Gson reads it from the backend, with every count and flag kept as a
 * string. The identity and content fields are read-only. The like, comment, collection and forward
 * counts and the like, collect and follow flags have setters, so a screen can change them on the
 * object it holds. showVideo is a local switch for how the post is displayed.
 */
package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion post of the post lists: its author, text, pictures or video, and counts and flags
 * as strings ("1" yes, "0" no). It is passed between screens as an extra, so it is Serializable.
 */
public class TaoLunBean implements Serializable {
    private String id;
    private String authorId;
    private String nickname;
    private String headimg;
    private String ifVip;
    private String createDate;
    private String content;
    /**
     * Gson builds the object through its no-argument constructor, so when the answer has no imgs
     * key this stays an empty list instead of null.
     */
    private List<String> imgs = new ArrayList<>();
    /**
     * Empty rather than null for the same reason, so an emptiness check works on posts that send
     * no video key.
     */
    private String video = "";
    /**
     * Counts are strings such as "12". A new count is applied by setting a new string, and no
     * arithmetic is done here.
     */
    private String dianzanNum;
    private String pinglunNum;
    private String collectionNum;
    private String zhuanfa;
    private String ifDianzan;
    private String ifCollection;
    private String ifGuanzhu;

    /**
     * Whether the list shows the video rather than the pictures; local, not sent by the server.
     */
    private boolean showVideo = false;

    public String getId() {
        return id;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getIfVip() {
        return ifVip;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getVideo() {
        return video;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getPinglunNum() {
        return pinglunNum;
    }

    public void setPinglunNum(String pinglunNum) {
        this.pinglunNum = pinglunNum;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getZhuanfa() {
        return zhuanfa;
    }

    public void setZhuanfa(String zhuanfa) {
        this.zhuanfa = zhuanfa;
    }

    public String getIfDianzan() {
        return ifDianzan;
    }

    public void setIfDianzan(String ifDianzan) {
        this.ifDianzan = ifDianzan;
    }

    public String getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
    }

    public String getIfGuanzhu() {
        return ifGuanzhu;
    }

    public void setIfGuanzhu(String ifGuanzhu) {
        this.ifGuanzhu = ifGuanzhu;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }
}
