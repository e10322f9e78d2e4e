/*
 * Holds one entry's data as read from the JSON keys named by @SerializedName, and tells a
 * multi-type list from the chad adapter library which view type to use. getItemType maps the cell
 * count geziSum, plus gezitype when the count is 2 or 3, to one of seven ITEM_TYPE constants. Two
 * getters soften missing data: getGeziSum turns an empty value into "0", and getItems turns a null
 * list into a new empty one. The nested HepaiPeopleBean and Item hold people and per-video
 * entries, and all three types are Serializable so an instance can be written whole.
 */
package com.dorrivik.yinyuehezou.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HePaiBean implements MultiItemEntity, Serializable {

    /**
     * getItemType returns only these seven values, and falls back to ITEM_TYPE_TWO whenever no
     * other rule matches.
     */
    public static final int ITEM_TYPE_ONE = 1;                  //单个视频,高度不固定
    public static final int ITEM_TYPE_TWO = 2;                  //多个视频，一个图片，一个图片可设置虚线框
    public static final int ITEM_TYPE_THREE = 3;                //五个视频,最后一个高度固定（根据视频个数，一个图片），没有虚线框
    public static final int ITEM_TYPE_FOUR = 4;                //七个视频,最后一个高度固定（根据视频个数，一个图片），没有虚线框
    public static final int ITEM_TYPE_FIVE = 5;                 //多个视频，最后一个高度固定（根据视频个数，一个图片），可设置虚线框
    public static final int ITEM_TYPE_SIX = 6;                  //七个视频,分两组，每组最后一个高度固定高度高于上一种类型（根据视频个数，一个图片），没有虚线框
    public static final int ITEM_TYPE_SEVEN = 7;                //八个视频,分两组，每组最后一个高度固定高度相同（根据视频个数，一个图片），没有虚线框

    // 加了注释:标识描述作用，供人阅读
    // SerializedName的value值是标识接口字段的名字，如果是服务器端字段做了更改，不影响到本地字段。
    @SerializedName("authorId")
    //作者id
    private String authorId;
    @SerializedName("collectionNum")
    //收藏数
    private String collectionNum;
    @SerializedName("content")
    //内容
    private String content;
    @SerializedName("createDate")
    //创建时间
    private String createDate;
    @SerializedName("dianzanNum")
    //点赞数
    private String dianzanNum;
    /**
     * getItemType reads this through getGeziSum rather than directly, so an empty value counts as
     * "0".
     */
    @SerializedName("geziSum")
    //多少格
    private String geziSum;
    /**
     * Consulted by getItemType only when the count is 2 or 3. For 3 it is parsed as an integer,
     * and the values 32 and 33 select distinct types.
     */
    @SerializedName("gezitype")
    //当最后一项是5仄（是否含有仄格）
    private String gezitype;
    @SerializedName("headimg")
    //头像
    private String headimg;
    @SerializedName("hepaiAuditState")
    //是否在审核（在审核0是通过1是不通过2）
    private String hepaiAuditState;
    @SerializedName("hepaiIfAudit")
    //1是修改，2是重录，0是正常
    private String hepaiIfAudit;
    /**
     * Unlike items, getHepaiPeople returns this as stored, so it may be null.
     */
    @SerializedName("hepaiPeople")
    //合拍人头像
    private List<HepaiPeopleBean> hepaiPeople;
    /**
     * Kept separately from hepaiPeople, and nothing here keeps it equal to that list's size.
     */
    @SerializedName("hepaiPeopleNum")
    //合拍人数
    private String hepaiPeopleNum;
    @SerializedName("huatiInfo")
    //tag
    private String huatiInfo;
    @SerializedName("id")
    //id
    private String id;
    @SerializedName("ifAuthor")
    //是否是原作者（原作者0否1是）
    private String ifAuthor;
    @SerializedName("ifCollection")
    //是否收藏
    private String ifCollection;
    @SerializedName("ifDianzan")
    //是否点赞
    private String ifDianzan;
    @SerializedName("ifGuanzhu")
    //是否关注
    private String ifGuanzhu;
    @SerializedName("ifVip")
    //VIP
    private String ifVip;
    @SerializedName("ifYincang")
    //是否隐藏作者
    private String ifYincang;
    /**
     * Returned as stored by getImgs, so it is null when the key was absent.
     */
    @SerializedName("imgs")
    //图片
    private List<String> imgs;
    @SerializedName("isTripe")
    //1不带进度条
    private String isTripe;
    /**
     * Left null when the key is missing; getItems hides that from callers.
     */
    @SerializedName("items")
    private List<Item> items;
    @SerializedName("jiepaiqiBpm")
    //节派器BPM
    private String jiepaiqiBpm;
    @SerializedName("jiepaiqiIfOpen")
    //节派器操作
    private String jiepaiqiIfOpen;
    @SerializedName("jiepaiqiJiepai")
    //节派器节派（节拍器则返回1）
    private String jiepaiqiJiepai;
    @SerializedName("nickname")
    //姓名
    private String nickname;
    @SerializedName("pinglunContent")
    //评论内容
    private String pinglunContent;
    @SerializedName("pinglunNickname")
    //评论姓名
    private String pinglunNickname;
    @SerializedName("pinglunNum")
    //评论数
    private String pinglunNum;
    @SerializedName("title")
    //标题
    private String title;
    @SerializedName("video")
    //视频
    private String video;
    @SerializedName("videoImg")
    //视频图片
    private String videoImg;
    @SerializedName("yuepu")
    //图谱
    private String yuepu;
    /**
     * Returned as stored, so callers must handle null.
     */
    @SerializedName("yuepuList")
    //列表图谱
    private List<String> yuepuList;
    @SerializedName("zhuanfa")
    //转发数
    private String zhuanfa;

    private boolean showVideo = false;//显示视频还是图片

    public String getIfYincang() {
        return ifYincang;
    }

    public void setIfYincang(String ifYincang) {
        this.ifYincang = ifYincang;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getGezitype() {
        return gezitype;
    }

    public void setGezitype(String gezitype) {
        this.gezitype = gezitype;
    }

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

    public List<String> getYuepuList() {
        return yuepuList;
    }

    public void setYuepuList(List<String> yuepuList) {
        this.yuepuList = yuepuList;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public String getIfAuthor() {
        return ifAuthor;
    }

    public void setIfAuthor(String ifAuthor) {
        this.ifAuthor = ifAuthor;
    }

    public String getYuepu() {
        return yuepu;
    }

    public void setYuepu(String yuepu) {
        this.yuepu = yuepu;
    }

    public String getHuatiInfo() {
        return huatiInfo;
    }

    public void setHuatiInfo(String huatiInfo) {
        this.huatiInfo = huatiInfo;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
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

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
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

    /**
     * Substitutes "0" for any value StringUtil.isEmpty rejects, so getItemType always has
     * something to parse. For example, a null count becomes "0" and ends at ITEM_TYPE_TWO. A
     * non-numeric value such as "abc" is returned unchanged.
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
     * Returns the stored list when present. Otherwise it returns a new empty ArrayList on each
     * call without storing it, so anything added to that result is lost and the field stays null.
     */
    public List<Item> getItems() {
        if (items != null) {
            return items;
        }
        return new ArrayList<Item>();
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * 一个视频：1
     * 多个视频，一个图片，有虚线区域：2
     * 五个视频：3
     * 七个视频：4
     * 多个视频，有虚线区域：5
     */
    @Override
    public int getItemType() {
        // Anything Integer.parseInt rejects, for example "2.0" or " 3", throws
        // NumberFormatException out of this method.
        int size = Integer.parseInt(getGeziSum());
        // Counts 1, 5 and 7 decide the type alone, whatever gezitype holds: 1 gives ITEM_TYPE_ONE,
        // 5 gives ITEM_TYPE_THREE and 7 gives ITEM_TYPE_FOUR.
        if (size == 1) {
            return ITEM_TYPE_ONE;
        } else if (size == 5) {
            return ITEM_TYPE_THREE;
        } else if (size == 7) {
            return ITEM_TYPE_FOUR;
        } else if (size == 2 && StringUtil.isNoEmpty(getGezitype())) {
            return ITEM_TYPE_FIVE;
        } else if (size == 3 && StringUtil.isNoEmpty(getGezitype())) {
            if (Integer.parseInt(getGezitype()) == 32) {
                return ITEM_TYPE_SIX;
            } else if (Integer.parseInt(getGezitype()) == 33) {
                return ITEM_TYPE_SEVEN;
            }
        }
        // The fallback for every remaining case, for example counts 0, 4, 6, 8 or negative, and
        // counts 2 or 3 without a usable gezitype.
        return ITEM_TYPE_TWO;
    }

    //合拍人
    public static class HepaiPeopleBean implements Serializable {

        /**
         * Static, so it is built and serialized without an enclosing HePaiBean; its four strings
         * map to the JSON keys shown.
         */
        @SerializedName("headimg")
        private String headimg;
        @SerializedName("ifup")
        private String ifup;
        @SerializedName("memberId")
        private String memberId;
        @SerializedName("nickname")
        private String nickname;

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

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }
    }

    //参赛人
    public static class Item implements Serializable {

        /**
         * Each element of items. The fields are plain strings with no defaults, so any missing key
         * reads as null.
         */
        @SerializedName("memberId")
        private String memberId;
        /**
         * A String, so comparing two values as text orders "10" before "2" unless they are parsed
         * first.
         */
        @SerializedName("sort")
        //序号
        private String sort;
        @SerializedName("video")
        //视频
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
