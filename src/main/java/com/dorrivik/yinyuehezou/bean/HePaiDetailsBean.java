/*
 * Carries one detail record that Gson fills from JSON: author fields, text, media links, counters,
 * flag strings, an image list and two nested lists, dataList of Item and hepaiPeople of
 * HepaiPeopleBean. Each @SerializedName key equals its field name, so a Java field can be renamed
 * without changing the JSON key it reads. Every scalar is a String, so counts and 0/1 flags arrive
 * as text and must be parsed or compared with equals. The outer class and both nested classes
 * implement Serializable, so an instance can go through Java serialization as long as each list
 * set on it is serializable too.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HePaiDetailsBean extends BaseBean implements Serializable {
    /**
     * Gson leaves this and every other field null when the response lacks its key, because nothing
     * in this class sets a default value.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("authorId")
    private String authorId;
    @SerializedName("headimg")
    private String headimg;

    /**
     * videos and video are separate keys read into separate fields, and nothing in this class
     * links them to each other or to the per-member video strings in dataList.
     */
    @SerializedName("videos")
    private String videos;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("ifVip")
    private String ifVip;
    @SerializedName("type")
    private String type;


    @SerializedName("createDate")
    private String createDate;
    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;
    /**
     * This one field is read and written both by getIfYincang/setIfYincang and by the lower-case
     * getifYincang/setifYincang pair.
     */
    @SerializedName("ifYincang") // 是否隐藏
    private String ifYincang;
    @SerializedName("video")
    private String video;
    @SerializedName("videoImg")
    private String videoImg;

    /**
     * Kept exactly as the server sends it; the class never compares it with hepaiPeople.size(), so
     * the count and the list length can differ.
     */
    @SerializedName("hepaiPeopleNum")
    private String hepaiPeopleNum;

    /**
     * Null rather than empty when the key is missing, while an empty JSON array gives an empty
     * list, so check for null before iterating.
     */
    @SerializedName("dataList")
    private List<Item> dataList;

    /**
     * Typed with the nested HepaiPeopleBean below, which is a different class from
     * MineVideoBean.HepaiPeopleBean, so a list of one cannot be assigned to a field of the other.
     */
    @SerializedName("hepaiPeople")
    private List<HepaiPeopleBean> hepaiPeople;
    @SerializedName("ifCollection")
    private String ifCollection;
    /**
     * A count held as text: Integer.parseInt(getDianzanNum()) turns "12" into 12 but throws
     * NumberFormatException on null or on text that is not digits.
     */
    @SerializedName("dianzanNum")
    private String dianzanNum;
    /**
     * A flag held as text; testing with "1".equals(getIfDianzan()) treats a missing key (null) as
     * not set instead of throwing.
     */
    @SerializedName("ifDianzan")
    private String ifDianzan;
    @SerializedName("pinglunNum")
    private String pinglunNum;
    @SerializedName("ifGuanzhu")
    private String ifGuanzhu;
    @SerializedName("zhuanfa")
    private String zhuanfa;
    @SerializedName("yuepu")
    private String yuepu;
    /**
     * A list of strings kept beside the single yuepu string; they come from separate keys and
     * nothing here keeps the two in step.
     */
    @SerializedName("yuepuList") // 拼版图片
    private List<String> yuepuList;

    @SerializedName("hepaiIfAudit")
    private String hepaiIfAudit; // 当前用户是否有合拍资格 1有 0没有
    @SerializedName("hepaiAuditState")
    private String hepaiAuditState; // 当前用户申请合拍资格提交后的结果显示 0-待审核，1-已通过，2-未通过，3-未去申请


    /**
     * jiepaiqiBpm is text like the other jiepaiqi fields, so parse it, for example "120" to 120,
     * before any arithmetic.
     */
    @SerializedName("jiepaiqiBpm")
    private String jiepaiqiBpm;
    @SerializedName("jiepaiqiJiepai")
    private String jiepaiqiJiepai;
    @SerializedName("jiepaiqiIfOpen")
    private String jiepaiqiIfOpen;
    @SerializedName("huatiInfo")
    private String huatiInfo;

    public String getHuatiInfo() {
        return huatiInfo;
    }

    public void setHuatiInfo(String huatiInfo) {
        this.huatiInfo = huatiInfo;
    }

    public String getIfYincang() {
        return ifYincang;
    }

    public void setIfYincang(String ifYincang) {
        this.ifYincang = ifYincang;
    }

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

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; the
     * setter likewise keeps the caller's list.
     */
    public List<String> getYuepuList() {
        return yuepuList;
    }

    public void setYuepuList(List<String> yuepuList) {
        this.yuepuList = yuepuList;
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

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoImg() {
        return videoImg;
    }

    /**
     * Lower-case-i accessors on the same ifYincang field as setIfYincang/getIfYincang, so a value
     * set through either pair is seen by both.
     */
    public void setifYincang(String ifYincang) {
        this.ifYincang = ifYincang;
    }

    public String getifYincang() {
        return ifYincang;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getHepaiPeopleNum() {
        return hepaiPeopleNum;
    }

    public void setHepaiPeopleNum(String hepaiPeopleNum) {
        this.hepaiPeopleNum = hepaiPeopleNum;
    }

    /**
     * Returns the live list, which is null when the JSON had no hepaiPeople key.
     */
    public List<HepaiPeopleBean> getHepaiPeople() {
        return hepaiPeople;
    }

    public void setHepaiPeople(List<HepaiPeopleBean> hepaiPeople) {
        this.hepaiPeople = hepaiPeople;
    }

    public String getIfCollection() {
        return ifCollection;
    }

    public void setIfCollection(String ifCollection) {
        this.ifCollection = ifCollection;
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

    public String getYuepu() {
        return yuepu;
    }

    public void setYuepu(String yuepu) {
        this.yuepu = yuepu;
    }

    public String getHepaiIfAudit() {
        return hepaiIfAudit;
    }

    public void setHepaiIfAudit(String hepaiIfAudit) {
        this.hepaiIfAudit = hepaiIfAudit;
    }

    public String getHepaiAuditState() {
        return hepaiAuditState;
    }

    public void setHepaiAuditState(String hepaiAuditState) {
        this.hepaiAuditState = hepaiAuditState;
    }

    public List<Item> getDataList() {
        return dataList;
    }

    public void setDataList(List<Item> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested, so Gson can create it without an outer instance; it has to stay Serializable
     * because serializing the outer bean also serializes each list element.
     */
    public static class HepaiPeopleBean implements Serializable{

        @SerializedName("headimg")
        private String headimg;
        @SerializedName("memberId")
        private String memberId;
        @SerializedName("ifup")
        private String ifup; // 1 上去 0 下来
        @SerializedName("nickname")
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIfup() {
            return ifup;
        }

        public void setIfup(String ifup) {
            this.ifup = ifup;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    /**
     * One entry of dataList, pairing a memberId and a sort value with that entry's own video and
     * videoImg strings.
     */
    public static class Item implements Serializable {
        @SerializedName("memberId")
        private String memberId;
        /**
         * sort is text, so order by it only after parsing: as strings "10" sorts before "2", while
         * as ints 2 comes first.
         */
        @SerializedName("sort")
        private String sort;
        @SerializedName("video")
        private String video;
        @SerializedName("videoImg")
        private String videoImg;

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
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

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }
    }
}
