/*
 * Carries a content id and its AttentionBean together as one event object. Only the id has a
 * getter and setter; the bean is read and written through its public field.
 */
package com.dorrivik.yinyuehezou.bean;

/**
 * 抖音item选中状态回调
 */
public class EventAttentionTikTokItemSelected {
    public String contentId;
    public AttentionBean attentionBean;


    public EventAttentionTikTokItemSelected(String contentId, AttentionBean attentionBean) {
        this.contentId = contentId;
        this.attentionBean = attentionBean;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
