/*
 * Holds a user's profile as Gson reads it from JSON: each private field is tied to a JSON key
 * through @SerializedName, and every single value is kept as a String, counts and flags included.
 * Nested entries come in as DataListBean items in dataList. The getters and setters pass values
 * straight through with no checks or copies, so a key missing from the JSON leaves its field null
 * for every caller.
 */
package com.dorrivik.yinyuehezou.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoDetailsBean extends BaseBean {

    /**
     * 点赞
     */
    @SerializedName("num11")
    private String num11;
    /**
     * 收藏
     */
    @SerializedName("num22")
    private String num22;
    /**
     * 对话
     */
    @SerializedName("num33")
    private String num33;
    /**
     * 拉黑
     */
    @SerializedName("num44")
    private String num44;
    /**
     * 投诉
     */
    @SerializedName("num55")
    private String num55;
    /**
     * 是否关注
     */
    @SerializedName("ifGuanzhu")
    private String ifGuanzhu;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("headimg")
    private String headimg;
    /**
     * 性别
     */
    @SerializedName("sex")
    private String sex;
    /**
     * 关注的人数
     */
    @SerializedName("guanzhuNum")
    private String guanzhuNum;
    /**
     * 粉丝 的数量
     */
    @SerializedName("fansNum")
    private String fansNum;
    /**
     * 收藏数量
     */
    @SerializedName("shoucangNum")
    private String shoucangNum;
    /**
     * 点赞的数量
     */
    @SerializedName("dianzanNum")
    private String dianzanNum;
    /**
     * 余额
     */
    @SerializedName("balance")
    private String balance;
    /**
     * 消息通知
     */
    @SerializedName("messageNotice")
    private String messageNotice;
    /**
     * 生日
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * 城市
     */
    @SerializedName("city")
    private String city;
    /**
     * 是否是VIP
     */
    @SerializedName("ifVip")
    private String ifVip;
    /**
     * 个人简介
     */
    @SerializedName("jianjie")
    private String jianjie;
    /**
     * 邀请码
     */
    @SerializedName("inviteCode")
    private String inviteCode;
    /**
     * 省
     */
    @SerializedName("province")
    private String province;
    /**
     * 展示ID
     */
    @SerializedName("showId")
    private String showId;
    /**
     * Gson fills this with one DataListBean per element of the JSON array; if the key is absent it
     * stays null rather than empty.
     */
    @SerializedName("dataList")
    private List<DataListBean> dataList;

    /**
     * None of these accessors check or convert anything, so a null from the JSON reaches the
     * caller unchanged.
     */
    public String getNum11() {
        return num11;
    }

    public void setNum11(String num11) {
        this.num11 = num11;
    }

    public String getNum22() {
        return num22;
    }

    public void setNum22(String num22) {
        this.num22 = num22;
    }

    public String getNum33() {
        return num33;
    }

    public void setNum33(String num33) {
        this.num33 = num33;
    }

    public String getNum44() {
        return num44;
    }

    public void setNum44(String num44) {
        this.num44 = num44;
    }

    public String getNum55() {
        return num55;
    }

    public void setNum55(String num55) {
        this.num55 = num55;
    }

    /**
     * Returns the follow flag as raw text; nothing here maps it to a boolean, so each caller must
     * compare strings itself.
     */
    public String getIfGuanzhu() {
        return ifGuanzhu;
    }

    public void setIfGuanzhu(String ifGuanzhu) {
        this.ifGuanzhu = ifGuanzhu;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Same as the follow flag: the VIP flag is raw text whose meaning each caller decides.
     */
    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getGuanzhuNum() {
        return guanzhuNum;
    }

    public void setGuanzhuNum(String guanzhuNum) {
        this.guanzhuNum = guanzhuNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public void setFansNum(String fansNum) {
        this.fansNum = fansNum;
    }

    public String getShoucangNum() {
        return shoucangNum;
    }

    public void setShoucangNum(String shoucangNum) {
        this.shoucangNum = shoucangNum;
    }

    public String getDianzanNum() {
        return dianzanNum;
    }

    public void setDianzanNum(String dianzanNum) {
        this.dianzanNum = dianzanNum;
    }

    /**
     * Returns the held list itself, so adding or removing entries through it changes this bean.
     */
    public List<DataListBean> getDataList() {
        return dataList;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this bean too.
     */
    public void setDataList(List<DataListBean> dataList) {
        this.dataList = dataList;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getMessageNotice() {
        return messageNotice;
    }

    public void setMessageNotice(String messageNotice) {
        this.messageNotice = messageNotice;
    }

    /**
     * One entry of dataList with an id, an icon and a name, each read from the JSON key of the
     * same name. It is declared static, so Gson can build it without an enclosing
     * UserInfoDetailsBean instance.
     */
    public static class DataListBean {
        @SerializedName("id")
        private String id;
        @SerializedName("icon")
        private String icon;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
