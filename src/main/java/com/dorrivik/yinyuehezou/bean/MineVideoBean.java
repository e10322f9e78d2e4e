/*
 * Carries one video record that Gson fills from JSON: author, text, media, counters, 0/1 flags, an
 * image list, three jiepaiqi settings and two nested lists, items and hepaiPeople. Each
 * @SerializedName key equals its field name, and any key missing from the response leaves its
 * field null. Every scalar is a String, so geziSum, geziNow and the other counts need parsing
 * before arithmetic. Both nested classes are static and Serializable, so Gson can build them
 * directly and Java serialization of the bean can include the list elements.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MineVideoBean implements Serializable {

    /**
     * id : 2
     * geziSum : 2
     * geziNow : 1
     * dianzanNum : 2
     * collectionNum : 1
     * zhuanfa : 1
     * pinglunNum : 2
     */

    @SerializedName("pinglunNum")
    private String pinglunNum;
    /**
     * The JSON key is "hePaiId" with a capital P; Gson matches keys case-sensitively, so only that
     * exact spelling fills this field.
     */
    @SerializedName("hePaiId")
    private String hePaiId;
    /**
     * id and hePaiId are separate keys and fields; nothing here sets one from the other.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("headimg")
    private String headimg;
    @SerializedName("nickname")
    private String nickname;
    /**
     * geziSum and geziNow are text, so compare them after parsing, e.g. Integer.parseInt("2") >
     * Integer.parseInt("1"), because string order puts "10" before "9".
     */
    @SerializedName("geziSum")
    private String geziSum;
    @SerializedName("ifCollection")
    private String ifCollection;//是否已收藏(0-否,1-是)
    @SerializedName("pinglunContent")
    private String pinglunContent;
    @SerializedName("geziNow")
    private String geziNow;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("video")
    private String video;
    @SerializedName("videoImg")
    private String videoImg;
    @SerializedName("dianzanNum")
    private String dianzanNum;
    @SerializedName("pinglunNickname")
    private String pinglunNickname;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("collectionNum")
    private String collectionNum;
    @SerializedName("zhuanfa")
    private String zhuanfa;
    /**
     * Null when the JSON lacks items, while an empty JSON array gives an empty list.
     */
    @SerializedName("items")
    private List<ItemsBean> items;
    @SerializedName("yuepu")
    private String yuepu;
    /**
     * Not derived from hepaiPeople; it stays whatever value the server sent.
     */
    @SerializedName("hepaiPeopleNum")
    private String hepaiPeopleNum;// 返回(合拍人数)
    /**
     * Elements are this file's HepaiPeopleBean, which keeps only headimg; Gson skips any other
     * keys in each JSON object.
     */
    @SerializedName("hepaiPeople")
    private List<HepaiPeopleBean> hepaiPeople;//	返回hepaiPeople(合拍的人的头像列表)
    @SerializedName("authorId")
    private String authorId;
    @SerializedName("ifDianzan")
    private String ifDianzan; // 是否已点赞(0-否,1-是)
    @SerializedName("ifGuanzhu")
    private String ifGuanzhu;
    @SerializedName("huatiInfo")
    private String huatiInfo;
    @SerializedName("ifVip")
    private String ifVip;
    /**
     * Only hepaiIfAudit is kept here; unlike HePaiDetailsBean this class has no hepaiAuditState
     * field.
     */
    @SerializedName("hepaiIfAudit")
    private String hepaiIfAudit;
    /**
     * Returned and stored by reference, so edits made through getYuepuList change this bean.
     */
    @SerializedName("yuepuList")
    private List<String> yuepuList;
    /**
     * jiepaiqiBpm, jiepaiqiJiepai and jiepaiqiIfOpen use the same keys as the matching fields in
     * HePaiDetailsBean, so the same JSON fragment fills either class.
     */
    @SerializedName("jiepaiqiBpm")
    private String jiepaiqiBpm;
    @SerializedName("jiepaiqiJiepai")
    private String jiepaiqiJiepai;
    @SerializedName("jiepaiqiIfOpen")
    private String jiepaiqiIfOpen;

    public String getJiepaiqiIfOpen() {
        return jiepaiqiIfOpen;
    }

    public void setJiepaiqiIfOpen(String jiepaiqiIfOpen) {
        this.jiepaiqiIfOpen = jiepaiqiIfOpen;
    }

    public String getJiepaiqiJiepai() {
        return jiepaiqiJiepai;
    }

    public void setJiepaiqiJiepai(String jiepaiqiJiepai) {
        this.jiepaiqiJiepai = jiepaiqiJiepai;
    }

    public String getJiepaiqiBpm() {
        return jiepaiqiBpm;
    }

    public void setJiepaiqiBpm(String jiepaiqiBpm) {
        this.jiepaiqiBpm = jiepaiqiBpm;
    }

    public List<String> getYuepuList() {
        return yuepuList;
    }

    public void setYuepuList(List<String> yuepuList) {
        this.yuepuList = yuepuList;
    }

    public String getHePaiId() {
        return hePaiId;
    }

    public void setHePaiId(String hePaiId) {
        this.hePaiId = hePaiId;
    }

    public String getYuepu() {
        return yuepu;
    }

    public void setYuepu(String yuepu) {
        this.yuepu = yuepu;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * Same field as getYuepu/setYuepu; both pairs read and write yuepu, so a change made through
     * one is seen by the other.
     */
    public String getyuepu() {
        return yuepu;
    }

    public void setyuepu(String yuepu) {
        this.yuepu = yuepu;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getHepaiIfAudit() {
        return hepaiIfAudit;
    }

    public void setHepaiIfAudit(String hepaiIfAudit) {
        this.hepaiIfAudit = hepaiIfAudit;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGeziSum() {
        return geziSum;
    }

    public void setGeziSum(String geziSum) {
        this.geziSum = geziSum;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getPinglunNickname() {
        return pinglunNickname;
    }

    public void setPinglunNickname(String pinglunNickname) {
        this.pinglunNickname = pinglunNickname;
    }

    public String getZhuanfa() {
        return zhuanfa;
    }

    public void setZhuanfa(String zhuanfa) {
        this.zhuanfa = zhuanfa;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getGeziNow() {
        return geziNow;
    }

    public void setGeziNow(String geziNow) {
        this.geziNow = geziNow;
    }

    public String getHepaiPeopleNum() {
        return hepaiPeopleNum;
    }

    public void setHepaiPeopleNum(String hepaiPeopleNum) {
        this.hepaiPeopleNum = hepaiPeopleNum;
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
     * Returns the live list, or null if the key was absent from the JSON.
     */
    public List<HepaiPeopleBean> getHepaiPeople() {
        return hepaiPeople;
    }

    public void setHepaiPeople(List<HepaiPeopleBean> hepaiPeople) {
        this.hepaiPeople = hepaiPeople;
    }

    /**
     * A flag held as text; "1".equals(getIfDianzan()) treats null as not set without throwing.
     */
    public String getIfDianzan() {
        return ifDianzan;
    }

    public void setIfDianzan(String ifDianzan) {
        this.ifDianzan = ifDianzan;
    }

    public String getPinglunContent() {
        return pinglunContent;
    }

    public void setPinglunContent(String pinglunContent) {
        this.pinglunContent = pinglunContent;
    }

    public String getPinglunNum() {
        return pinglunNum;
    }

    public void setPinglunNum(String pinglunNum) {
        this.pinglunNum = pinglunNum;
    }

    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getHuatiInfo() {
        return huatiInfo;
    }

    public void setHuatiInfo(String huatiInfo) {
        this.huatiInfo = huatiInfo;
    }

    public String getIfGuanzhu() {
        return ifGuanzhu;
    }

    public void setIfGuanzhu(String ifGuanzhu) {
        this.ifGuanzhu = ifGuanzhu;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Distinct from HePaiDetailsBean.HepaiPeopleBean, which also has memberId, ifup and nickname,
     * so a list of one type cannot be assigned to the other.
     */
    public static class HepaiPeopleBean implements Serializable {
        @SerializedName("headimg")
        private String headimg;

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    /**
     * One entry of items; static and Serializable like HepaiPeopleBean, so Gson builds it without
     * an outer instance and serialization reaches it through the list.
     */
    public static class ItemsBean implements Serializable {
        /**
         * memberId : 3
         * sort : 3
         */

        @SerializedName("video")
        private String video;
        @SerializedName("memberId")
        private String memberId;
        /**
         * sort is text: sorted as strings "10" comes ahead of "3", so parse it, giving 3 then 10,
         * when order matters.
         */
        @SerializedName("sort")
        private String sort;
        @SerializedName("videoImg")
        private String videoImg;

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }
    }
}
