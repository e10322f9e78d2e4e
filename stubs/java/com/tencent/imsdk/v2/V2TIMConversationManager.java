// Stand-in for the Tencent IM conversation manager over the in-memory IM: lists its conversations;
// the unread count is the number of kept messages the logged-in user did not send (nothing reads them here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private final List<V2TIMConversationListener> listeners = new ArrayList<>();

    V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        listeners.add(listener);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        long unread = 0;
        synchronized (im) {
            for (List<V2TIMMessage> messages : im.conversations.values()) {
                unread += unreadOf(im, messages);
            }
        }
        callback.onSuccess(unread);
    }

    /** The kept conversations holding messages, in the order they began, count from index nextSeq. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager im = V2TIMManager.getInstance();
        List<V2TIMConversation> list = new ArrayList<>();
        synchronized (im) {
            long index = 0;
            for (Map.Entry<String, List<V2TIMMessage>> e : im.conversations.entrySet()) {
                if (e.getValue().isEmpty()) continue; // only its history was read
                if (index++ < nextSeq || list.size() >= count) continue;
                String key = e.getKey();
                boolean group = key.startsWith("group_");
                String id = key.substring(key.indexOf('_') + 1);
                list.add(new V2TIMConversation(group ? null : id, group ? id : null, unreadOf(im, e.getValue())));
            }
        }
        callback.onSuccess(new V2TIMConversationResult(list));
    }

    private static int unreadOf(V2TIMManager im, List<V2TIMMessage> messages) {
        int unread = 0;
        for (V2TIMMessage m : messages) {
            if (!m.getSender().equals(im.getLoginUser())) unread++;
        }
        return unread;
    }
}
