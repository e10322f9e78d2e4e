// Stand-in for the Tencent IM conversation manager over the in-memory IM: the unread count is the
// number of kept messages the logged-in user did not send (nothing reads them here).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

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
                for (V2TIMMessage m : messages) {
                    if (!m.getSender().equals(im.getLoginUser())) unread++;
                }
            }
        }
        callback.onSuccess(unread);
    }
}
