package com.dorrivik.yinyuehezou.bean;

import java.util.List;

/**
 * The details of a discussion post or a check-in: author, text, pictures or video, the comment
 * count, and for a check-in how long the author practised that day, in seconds (dakatime).
 */
public class TaoLunDetailsBean extends BaseBean {
    private String id;
    private String nickname;
    private String headimg;
    private String ifVip;
    private String createDate;
    private String content;
    private List<String> imgs;
    private String video;
    private String pinglunNum;
    private String dakatime;

    public String getId() {
        return id;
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

    public String getPinglunNum() {
        return pinglunNum;
    }

    public String getdakatime() {
        return dakatime;
    }
}
