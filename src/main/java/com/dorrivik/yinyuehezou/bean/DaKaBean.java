/*
 * Gson-mapped Serializable record of private fields behind getters and setters: author details,
 * content, an imgs list, a video and its image, counts and flags kept as text, plus huatiName and
 * dakaDay. Unlike AttentionBean, it has no view-type logic and no null substitutes. Every getter
 * returns the stored value, so a JSON key that is missing comes back as null. All fields are
 * strings, except one List<String> and one boolean.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DaKaBean implements Serializable {

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    //视频是否显示
    private boolean showVideo = false;

    //是否收藏
    @SerializedName("ifCollection")
    private String ifCollection;

    public String getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
    }


    //收藏数量
    @SerializedName("collectionNum")
    private String collectionNum;

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    //话题名称
    @SerializedName("huatiName")
    private String huatiName;

    public String getHuatiName() {
        return huatiName;
    }

    public void setHuatiName(String huatiName) {
        this.huatiName = huatiName;
    }

    //打卡天数
    @SerializedName("dakaDay")
    private String dakaDay;

    public String getDakaDay() {
        return dakaDay;
    }

    public void setDakaDay(String dakaDay) {
        this.dakaDay = dakaDay;
    }

    @SerializedName("id")
    private String id;

    @SerializedName("authorId")
    private String authorId;

    @SerializedName("headimg")
    private String headimg;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("ifVip")
    private String ifVip;

    @SerializedName("createDate")
    private String createDate;

    @SerializedName("content")
    private String content;

    /**
     * getImgs returns this list as stored, so callers must handle null when the JSON leaves out
     * imgs.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    @SerializedName("video")
    private String video;

    @SerializedName("videoImg")
    private String videoImg;

    /**
     * Counts such as dianzanNum and pinglunNum are strings; code that turns them into numbers must
     * handle null and non-numeric text.
     */
    @SerializedName("dianzanNum")
    private String dianzanNum;

    /**
     * Flags such as ifDianzan and ifGuanzhu are also strings, so compare them with equals rather
     * than reading them as booleans.
     */
    @SerializedName("ifDianzan")
    private String ifDianzan;

    @SerializedName("pinglunNum")
    private String pinglunNum;

    @SerializedName("ifGuanzhu")
    private String ifGuanzhu;

    @SerializedName("zhuanfa")
    private String zhuanfa;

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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    public String getIfDianzan() {
        return ifDianzan;
    }

    public void setIfDianzan(String ifDianzan) {
        this.ifDianzan = ifDianzan;
    }

    public String getPinglunNum() {
        return pinglunNum;
    }

    public void setPinglunNum(String pinglunNum) {
        this.pinglunNum = pinglunNum;
    }

    public String getIfGuanzhu() {
        return ifGuanzhu;
    }

    public void setIfGuanzhu(String ifGuanzhu) {
        this.ifGuanzhu = ifGuanzhu;
    }

    public String getZhuanfa() {
        return zhuanfa;
    }

    public void setZhuanfa(String zhuanfa) {
        this.zhuanfa = zhuanfa;
    }
}
