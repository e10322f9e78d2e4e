// Stand-in for the Tencent IM message manager over the in-memory IM: keeps each group's receive
// option (0 receive and notify, 2 receive silently) and reads a conversation's history.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMMessageManager {
    private final Map<String, Integer> groupReceiveOpts = new HashMap<>();

    V2TIMMessageManager() {
    }

    public synchronized void setGroupReceiveMessageOpt(String groupID, int opt, V2TIMCallback callback) {
        groupReceiveOpts.put(groupID, opt);
        callback.onSuccess();
    }

    synchronized int getGroupReceiveMessageOpt(String groupID) {
        Integer opt = groupReceiveOpts.get(groupID);
        return opt == null ? 0 : opt;
    }

    /**
     * This stub ignores lastMsg, so every call returns the latest count messages, oldest first,
     * whereas the real SDK pages back from lastMsg and lists newest first.
     */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        callback.onSuccess(latest(V2TIMManager.getInstance().conversationOf(userID, null), count));
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        callback.onSuccess(latest(V2TIMManager.getInstance().conversationOf(null, groupID), count));
    }

    private List<V2TIMMessage> latest(List<V2TIMMessage> messages, int count) {
        synchronized (V2TIMManager.getInstance()) {
            return new ArrayList<>(messages.subList(Math.max(0, messages.size() - count), messages.size()));
        }
    }
}
