// Stand-in for TUIChat's shared-item message payload (sent as JSON custom data): item id, item
// kind ("leixing"), title and icon.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

public class ShareVideoBean {
    private String id, leixing, title, icon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
