/*
 * Gson-mapped record whose fields are mostly strings, including flags and counts, plus image
 * lists, a hepaiPeople list and a list of Item entries. getItemType turns leixing, geziSum and
 * gezitype into one of nine view-type constants for a MultiItemEntity list, so those three fields
 * decide which layout an entry gets. Item and HepaiPeople are nested Serializable classes so that
 * the whole bean can pass through Java serialization. getGeziSum and getItems replace missing
 * values with "0" and an empty list.
 */
package com.dorrivik.yinyuehezou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AttentionBean implements MultiItemEntity, Serializable {

    /**
     * Only leixing "1" reads geziSum: 1, 5 and 7 map straight to types, 2 needs any non-empty
     * gezitype, and 3 needs gezitype 32 or 33; every other count falls back to ITEM_TYPE_TEXT. For
     * example leixing "1", geziSum "3" and gezitype "33" return 9, while geziSum "3" with gezitype
     * "40" returns 2. Leixing "2" returns 5, and anything else, including null, returns 6.
     */
    @Override
    public int getItemType() {
        if ("1".equals(leixing)) {
            // getGeziSum turns an empty value into "0", which ends at ITEM_TYPE_TEXT; a
            // non-numeric geziSum such as "2a" throws NumberFormatException from parseInt.
            int geziSum = Integer.parseInt(getGeziSum());
            if (geziSum == 1) {
                return ITEM_TYPE_SINGLE;
            } else if (geziSum == 5) {
                return ITEM_TYPE_THREE_GRID;
            } else if (geziSum == 7) {
                return ITEM_TYPE_FOUR_GRID;
            } else if (geziSum == 2 && StringUtil.isNoEmpty(getGezitype())) {
                return ITEM_TYPE_TYPED_GRID;
            } else if (geziSum == 3 && StringUtil.isNoEmpty(getGezitype())) {
                // Here gezitype is parsed, so a non-empty but non-numeric value throws
                // NumberFormatException instead of falling back to ITEM_TYPE_TEXT.
                if (Integer.parseInt(getGezitype()) == 32) {
                    return ITEM_TYPE_TYPED_GRID_32;
                } else if (Integer.parseInt(getGezitype()) == 33) {
                    return ITEM_TYPE_TYPED_GRID_33;
                } else {
                    return ITEM_TYPE_TEXT;
                }
            } else {
                return ITEM_TYPE_TEXT;
            }
        } else if ("2".equals(leixing)) {
            return ITEM_TYPE_DEFAULT;
        } else {
            return ITEM_TYPE_OTHER;
        }
    }

    /**
     * getItemType returns these values, so each must stay distinct. ITEM_TYPE_TEXT is also the
     * fallback for unmatched leixing "1" entries, and 8 and 9 both come from geziSum 3, with
     * gezitype telling them apart.
     */
    public static final int ITEM_TYPE_SINGLE = 1;       // 一个格子
    public static final int ITEM_TYPE_TEXT = 2;
    public static final int ITEM_TYPE_THREE_GRID = 3;   // 5个格子
    public static final int ITEM_TYPE_FOUR_GRID = 4;    // 7个格子
    public static final int ITEM_TYPE_DEFAULT = 5;
    public static final int ITEM_TYPE_OTHER = 6;        // 其他
    public static final int ITEM_TYPE_TYPED_GRID = 7;         // 2个格子
    public static final int ITEM_TYPE_TYPED_GRID_32 = 8;         // 3个格子
    public static final int ITEM_TYPE_TYPED_GRID_33 = 9;         // 3个格子

    @SerializedName("isTripe")
    private String isTripe;
    @SerializedName("jiepaiqiIfOpen")
    private String jiepaiqiIfOpen;
    @SerializedName("jiepaiqiJiepai")
    private String jiepaiqiJiepai;
    @SerializedName("jiepaiqiBpm")
    private String jiepaiqiBpm;
    //打卡天数
    @SerializedName("dakaDay")
    private String dakaDay;

    public String getIsTripe() {
        return isTripe;
    }

    public void setIsTripe(String isTripe) {
        this.isTripe = isTripe;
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

    public String getDakaDay() {
        return dakaDay;
    }

    public void setDakaDay(String dakaDay) {
        this.dakaDay = dakaDay;
    }

    //话题名称
    @SerializedName("huatiName")
    private String huatiName;


    /**
     * Returned as stored, so it is null when the JSON has no imgs key; only items gets an
     * empty-list fallback.
     */
    @SerializedName("imgs")
    private List<String> imgs;

    public String getHuatiName() {
        return huatiName;
    }

    public void setHuatiName(String huatiName) {
        this.huatiName = huatiName;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }


    @SerializedName("huatiInfo")
    private String huatiInfo;//话题简介

    public String getHuatiInfo() {
        return huatiInfo;
    }

    public void setHuatiInfo(String huatiInfo) {
        this.huatiInfo = huatiInfo;
    }

    @SerializedName("yuepu")
    private String yuepu;

    public String getYuepu() {
        return yuepu;
    }

    public void setYuepu(String yuepu) {
        this.yuepu = yuepu;
    }


    /**
     * Like imgs, getYuepuList returns this list as stored, which may be null.
     */
    @SerializedName("yuepuList")
    private List<String> yuepuList;

    public List<String> getYuepuList() {
        return yuepuList;
    }

    public void setYuepuList(List<String> yuepuList) {
        this.yuepuList = yuepuList;
    }


    @SerializedName("ifAuthor")
    private String ifAuthor;//作者是否参与

    public String getIfAuthor() {
        return ifAuthor;
    }

    public void setIfAuthor(String ifAuthor) {
        this.ifAuthor = ifAuthor;
    }

    //视频是否显示
    private boolean showVideo = false;

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * From here on the fields are public, so code can bypass the getters; the getters and setters
     * below read and write these same fields.
     */
    @SerializedName("id")
    public String id;

    //收藏数量
    @SerializedName("collectionNum")
    public String collectionNum;

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    /**
     * Stores the list as given, including null; getItems then hides a null behind a fresh empty
     * list.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    @SerializedName("authorId")
    public String authorId;

    @SerializedName("headimg")
    public String headimg;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("ifVip")
    public String ifVip;

    @SerializedName("createDate")
    public String createDate;

    @SerializedName("title")
    public String title;

    @SerializedName("content")
    public String content;

    @SerializedName("video")
    public String video;

    @SerializedName("videoImg")
    public String videoImg;

    @SerializedName("hepaiPeopleNum")
    public String hepaiPeopleNum;

    /**
     * Elements are the nested HepaiPeople class declared below.
     */
    @SerializedName("hepaiPeople")
    public List<HepaiPeople> hepaiPeople;

    @SerializedName("ifCollection")
    public String ifCollection;

    @SerializedName("dianzanNum")
    public String dianzanNum;

    @SerializedName("ifDianzan")
    public String ifDianzan;

    @SerializedName("pinglunNum")
    public String pinglunNum;

    @SerializedName("ifGuanzhu")
    public String ifGuanzhu;

    @SerializedName("zhuanfa")
    public String zhuanfa;

    @SerializedName("pinglunNickname")
    public String pinglunNickname;

    @SerializedName("pinglunContent")
    public String pinglunContent;

    @SerializedName("hepaiIfAudit")
    public String hepaiIfAudit;

    @SerializedName("hepaiAuditState")
    public String hepaiAuditState;

    /**
     * getItemType reads this: "1" chooses a grid or text layout from geziSum and gezitype, "2"
     * gives ITEM_TYPE_DEFAULT, and any other value gives ITEM_TYPE_OTHER.
     */
    @SerializedName("leixing")
    public String leixing;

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

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public String getHepaiPeopleNum() {
        return hepaiPeopleNum;
    }

    public void setHepaiPeopleNum(String hepaiPeopleNum) {
        this.hepaiPeopleNum = hepaiPeopleNum;
    }

    public List<HepaiPeople> getHepaiPeople() {
        return hepaiPeople;
    }

    public void setHepaiPeople(List<HepaiPeople> hepaiPeople) {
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

    public String getPinglunNickname() {
        return pinglunNickname;
    }

    public void setPinglunNickname(String pinglunNickname) {
        this.pinglunNickname = pinglunNickname;
    }

    public String getPinglunContent() {
        return pinglunContent;
    }

    public void setPinglunContent(String pinglunContent) {
        this.pinglunContent = pinglunContent;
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

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    /**
     * Holds the raw JSON text, which may be null; read it through getGeziSum to get the "0"
     * substitute.
     */
    @SerializedName("geziSum")
    private String geziSum;

    /**
     * Never returns null or empty: values that StringUtil.isEmpty reports as empty come back as
     * "0", so getItemType can pass the result straight to Integer.parseInt. Other text is returned
     * unchanged.
     */
    public String getGeziSum() {
        if (StringUtil.isEmpty(geziSum)) {
            return "0";
        }
        return geziSum;
    }

    public void setGeziSum(String geziSum) {
        this.geziSum = geziSum;
    }

    /**
     * getItemType consults this only when geziSum is 2 or 3.
     */
    @SerializedName("gezitype")
    private String gezitype;

    public String getGezitype() {
        return gezitype;
    }

    public void setGezitype(String gezitype) {
        this.gezitype = gezitype;
    }

    @SerializedName("items")
    private List<Item> items;

    /**
     * Never returns null, but while items is null each call makes a new ArrayList, so elements
     * added to the returned list are not kept; call setItems to store a list.
     */
    public List<Item> getItems() {
        if (items != null) {
            return items;
        }
        return new ArrayList<>();
    }

    /**
     * Must be Serializable because AttentionBean is Serializable and holds a list of these; a
     * non-serializable element would make Java serialization of the bean throw
     * NotSerializableException.
     */
    public static class Item implements Serializable {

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

        @SerializedName("memberId")
        private String memberId;

        @SerializedName("sort")
        private String sort;

        @SerializedName("video")
        private String video;

        @SerializedName("videoImg")
        private String videoImg;

    }

    /**
     * Serializable for the same reason as Item; headimg is public, while the other three fields
     * are private behind getters.
     */
    public static class HepaiPeople implements Serializable {

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        @SerializedName("headimg")
        public String headimg;

        @SerializedName("ifup")
        private String ifup;

        @SerializedName("memberId")
        private String memberId;

        @SerializedName("nickname")
        private String nickname;

    }

}
