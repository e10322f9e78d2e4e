// Stand-in for TUIChat's event posted on EventBus when a shared-item message is tapped: the item's
// id and kind.
package com.tencent.qcloud.tuikit.tuichat.bean.message.reply;

public class VideoMessageClickEvent {
    private final String id, type;

    public VideoMessageClickEvent(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
