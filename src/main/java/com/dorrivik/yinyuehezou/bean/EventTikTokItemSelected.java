/*
 * Carries a content id together with its HePaiBean as one event. Only the id has accessors; the
 * bean is reached through its public field.
 */
package com.dorrivik.yinyuehezou.bean;

/**
 * 抖音item选中状态回调
 */
public class EventTikTokItemSelected {
    public String contentId;
    public HePaiBean hePaiBean;


    public EventTikTokItemSelected(String contentId, HePaiBean hePaiBean) {
        this.contentId = contentId;
        this.hePaiBean = hePaiBean;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
