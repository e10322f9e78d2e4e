/*
 * Flat response record with dozens of public String fields, several lists and three inner classes,
 * with no accessors, so callers read and write the fields directly. Every scalar is a String,
 * counts included, and totalCount, totalPage and pageSize are text here while ResultListBean holds
 * them as ints. Java serialization of an instance succeeds only if every non-null list and its
 * elements are serializable. The inner classes are non-static, so creating one in Java code needs
 * an enclosing instance, as in bean.new Data().
 */
package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean implements Serializable {
    public String collectionNum;
    public String createDate;
    public String dianzanNum;
    public String huatiInfo;
    public String huatiName;
    public String id;
    public String ifCollection;
    public String ifDianzan;
    public String ifGuanzhu;
    public String ifxiazai;
    public String isadd;
    public String iscoll;
    public String member_id;
    public String videos;
    public String yueqi;
    public String nickname;
    public String name;
    public String num;
    public String people;
    public String pinglun;
    public String type;
    public String video;
    public String videoImg;
    public String pinglunContent;
    public String pinglunNum;
    public String pinglunNickname;
    public String ifBeiGuanzhu;

    public String shoucang_num;
    public List<String> imgs;

    public String pinglunzan;
    public List<DataListBean> dataList;
    public List<DataListBean> aitewho_jsonArray;
    public String aite_num;

    public Data data;
    public String url;
    public String videoInfo;

    public String orderId;

    public String daka_time;

    public String uid;
    public String jianjie;
    public String yongjiu;
    public String jidu;
    public String canyuwode;
    public String dakaDay;
    public String balance;
    public String isTripe;
    public String showId;
    public String liulanNum;

    /**
     * Like every list here it is held by reference, so reading the field gives the list itself and
     * no copy is made.
     */
    public List<String> yuepuList;
    public String hepaiAuditState;
    public String hepaiIfAudit;
    public String jiepaiqiJiepai;
    public String jiepaiqiBpm;
    public String hepaiId;
    public List<DataListBean> hepaiPeople;

    /**
     * Inner, not static: each instance keeps a hidden reference to its enclosing ResultBean, which
     * Java serialization writes out along with it.
     */
    public class Data implements Serializable {
        public String UploadAddress;
        public String VideoId;
        public String UploadAuth;
    }

    public class HepaiPeople {
        public String nickname;
        public String memberId;
        public String headimg;
        public String ifup;
    }

    public String authorId;
    public String birthday;
    public String dakaHuatiId;
    public String dakaHuatiName;
    public String dakaNum;
    public String dakatime;

    /**
     * content : 内容
     * icon : 图标
     * neirongNum : 10
     */

    public String content;
    public String icon;
    public String neirongNum;

    public String fengge_name;

    public String ifVip;

    public String xitongxiaoxi;

    public String accessKeyId;
    public String accessKeySecret;
    public String bucketName;
    public String endpoint;

    public List<String> objects;
    public String qmId;
    public String qmType;
    public String title;
    public String vipImg;

    public String fansNum;
    public String fengge_id;

    public String guanzhuNum;

    public String vipEndTime;
    public String num1;
    public String num2;
    public String num3;
    public String num4;
    public String num5;
    public String num11;
    public String num22;
    public String num33;
    public String num44;
    public String num55;

    /**
     * shoucangNum : 10
     * zhuanfa : 2
     */

    public String shoucangNum;
    public String zhuanfa;

    /**
     * jieshao : 推荐
     * guanzhuGengxinNum : 1
     * huatiName : 话题名称
     * huatiInfo : 1-宿营地
     * hezoushenqing : 1
     * hezoutongzhi : 1
     * jiepaiqiIfOpen : 1
     */

    public String city;
    public String jieshao;
    public String guanzhuGengxinNum;

    public String hezoushenqing;
    public String hezoutongzhi;
    public String jiepaiqiIfOpen;
    public String benzhou_daka_time;
    public String province;

    public String headimg;
    public String gonggao;

    public String gezitype;

    /**
     * Paging values held as text; parse them, e.g. Integer.parseInt("3"), before comparing with an
     * int page counter such as IntentBean.page.
     */
    public String totalCount;
    public String totalPage;
    public String pageSize;

    public List<ChengyuanList10> chengyuanList10; //	成员列表(群聊人员)

    public String hepaiPeopleNum;// 返回(合拍人数)
    public String geziSum;// 返回(拼版格子数)

    public String isBind;

    public String yuepu;

    /**
     * Non-static and Serializable like Data, so serializing an element of chengyuanList10 also
     * writes its enclosing ResultBean.
     */
    public class ChengyuanList10 implements Serializable {
        public String headimg; // 头像
        public String id;
        public String jieshouxiaoxibutixing; // 接收消息不提醒 0 提醒 1不提醒
        public String name; // 昵称
        public String type;
        public String uid;
    }


    public String sheinengkan;
    public String sheinengkanuid; // 谁可以看 当值为1时此字段才有意义
    public String ifYincang;

    public String yueqiid1;
    public String yueqiid2;
    public String zan;
    public String zuijintingzhong; // 最后停止距离最后本地的秒数

    /**
     * messageNotice : 1
     * messageSum : 99
     * notice1 : 1
     * notice2 : 1
     * notice3 : 1
     * notice4 : 1
     * notice5 : 1
     * shoutingSum : 0
     * shoutingToday : 0
     */

    public String messageNotice;
    public String messageSum;
    public String notice1;
    public String notice2;
    public String notice3;
    public String notice4;
    public String notice5;
    public String shoutingSum;
    public String shoutingToday;

    public String wodehezou; // 用户分享专用

    public String sex;

    public String year;
    public String month;

    public String token;
    public String inviteCode;
    public String leixing;
    public String xinzengfensi;
}
