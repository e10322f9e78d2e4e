/*
 * Holds a wide mix of values as one flat, mutable record of public fields with no methods. The
 * values are text, media links, counts, flags, ids, and nested lists of authors, tags, video
 * entries, co-performers and replies. Fields start with Java's own defaults: null for objects and
 * lists, false for booleans, 0 for ints. Because the class and every nested type implement
 * Serializable, Java serialization can write an instance whole, with all of its nested lists.
 */
package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.List;

//多项合一
public class DataListBean implements Serializable {

    /**
     * Starts false until something assigns it.
     */
    public boolean isMy; //true:课程,false:我的

    /*
    * 1:谱子详情
    * 2:话题详情
    * 3:评论图片
    * 4:考级图片
    * 5:考级视频
    * 6:课程详情
    * 7:赛事介绍图片
    * 8:赛事介绍视频
    * 9:选择课程
    * 10:选择话题
    * 11:推荐谱选择视频
    * 12:推荐谱选择图片
    * 13:赛事介绍配置外链
    * 14:第一作者图片
    * 15：第二作者图片
    * 16：第三作者图片
    * 18: 任务
    * */
    public int sort;

    //价格档
    public String money;
    /**
     * Every value here, including counts and flags, is a raw String, so it must be parsed before
     * any arithmetic or comparison.
     */
    public String dakaDay;

    public String url;
    public String videoImg;

    //谱子名称名称
    public String value;

    public String jiepaiqiIfOpen;
    public String jiepaiqiBpm;
    public String jiepaiqiJiepai;

    /**
     * Several fields come in pairs with a 1 suffix (title1, state1, typeId1, img1, nickname1 and
     * others). Each member of a pair is an independent field, and nothing here keeps their values
     * in step.
     */
    public String title;
    public String title1;

    public String fans;

    public String guanzhuliang;

    public String yongjin;

    public String state;
    public String state1;

    public String typeId;
    public String typeId1;

    public String leixing;

    public String img;
    public String img1;

    public String memberId;
    public String keyword;
    public String neirongNum;
    public String people;

    public String content;

    public String video;

    public String isTripe;

    public String name;

    public String huatiName;

    public String liulanNum;

    //赛事id
    public String otherId;

    public String ifGuanzhu;

    public String year;

    public String id;

    public String content1;

    public String uid;

    public String createDate1;

    public String image;

    public String huatiId;

    //二级评论高亮名字
    public String nickname;

    public String headimg;

    public String nickname1;

    public String avatar;

    public String headimg1;

    public String authorId;

    public String authorId1;

    public String geziSum;

    public String ifxiazai;

    public String createDate;

    public String dianzanNum;

    public String collectionNum;

    public String ifDianzan;

    public String code;

    public String hepaiAuditState;

    public String gezitype;

    public String video1;

    public String type1;

    public String userId;

    //图谱名称
    public String yuepu;

    /**
     * Null until assigned, because nothing here creates the list, so check it before iterating.
     */
    public List<String> yuepuList;

    //拒绝评论内容
    public String jujueReason;

    public String jieshao;

    public String pm;

    public String jieshouxiaoxibutixing;

    public String ifBeiGuanzhu;

    public String hepaiId;

    public String icon;

    public String sheinengkan;

    public String zhuanfa;

    public String weitiaozhi;
    public String shengyinzhi;
    public String suofangzhi;


    public String hepaiIfAudit;

    public String dakatime;

    public String hepaiPeopleNum;

    public String geziNow;

    public String ifVip;

    public String huifuNum;

    public String pinglunContent;

    public String pinglunNickname;

    public String pinglunNum;

    public String huatiInfo;

    public String ifAuthor;

    public String ifCollection;

    /**
     * Like the other list fields, null until assigned.
     */
    public List<HepaiPeople> hepaiPeople;

    /**
     * An int rather than a String, so it reads 0, not null, when nothing sets it.
     */
    public int buttonIcon;

    public String isadd;

    public List<String> images;

    public List<String> imgs;

    /**
     * Null until assigned, and its elements are inner-class instances tied to this bean.
     */
    public List<ChengyuanList10> chengyuanList10;

    public String num;

    public String type;

    public String ifup;

    public String pinglunId;

    public String pinglunId1;

    public String pinglunMainId;

    public String pinglunMainId1;

    public String localPath;

    //视频项目
    public List<Items> items;
    //标签
    public List<Aitewho_jsonArray> aitewho_jsonArray;

    /**
     * Starts false; each Items entry carries its own separate check flag.
     */
    public boolean check;  //是否选择

    public String sheinengkanuid;  //不可看人id,英文逗号隔开

    //选作者
    public class ChengyuanList10 implements Serializable{
        /**
         * ChengyuanList10 is a non-static inner class, so each instance keeps a hidden reference
         * to its enclosing DataListBean. Java serialization writes that outer object together with
         * it.
         */
        public String headimg;
        public String name;
        public String jieshouxiaoxibutixing;
        public String id;
        public String type;
        public String uid;
    }


    /**
     * A non-static inner class, so serializing one tag also writes the enclosing DataListBean.
     */
    public class Aitewho_jsonArray implements Serializable{
        //标签id
        public String id;
        //标签名称
        public String name;
    }


    /**
     * Static, so unlike the other nested types it needs no enclosing DataListBean and serializes
     * on its own. Its sort is a String, while the outer sort is an int.
     */
    public static class Items implements Serializable {

        //视频id
        public String id;

        public String video;

        public String videoImg;

        //排序
        public String sort;

        public String shengyinzhi;

        //横竖切
        public String suofangzhi;

        public String weitiaozhi;

        public String year;

        public String icon;

        public String memberId;

        public String name;

        /**
         * Starts false for each entry, independent of the outer check.
         */
        public boolean check;
    }
    
    /**
     * A non-static inner class, so each entry is bound to the DataListBean that created it.
     */
    public class HepaiPeople implements Serializable{
        public String headimg;
        public String nickname;
        public String memberId;
        public String ifup;
    }


    //反馈评论
    public List<HuifuList> huifuList;

    /**
     * Also a non-static inner class, so each reply holds a reference to its enclosing bean.
     */
    public class HuifuList implements Serializable{

        //回复id
        public String id;

        public String otherHeadimg;

        public String nickname;

        public String otherNickname;

        public String content;

        public String createDate;

        public String headimg;

        public String ifVip;

        public String authorId;
    }
}
