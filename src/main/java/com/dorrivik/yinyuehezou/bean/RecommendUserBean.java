package com.dorrivik.yinyuehezou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended user: name, avatar, follower count, whether I follow them ("1") and a few of
 * their duets.
 */
public class RecommendUserBean implements Serializable {
    private String nickname;
    private String headimg;
    private String guanzhuliang;
    private String ifGuanzhu;
    private List<ItemsBean> items;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getGuanzhuliang() {
        return guanzhuliang;
    }

    public String getIfGuanzhu() {
        return ifGuanzhu;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * One duet of the user, shown by its video's first frame.
     */
    public static class ItemsBean implements Serializable {
        private String video;

        public String getVideo() {
            return video;
        }
    }
}
