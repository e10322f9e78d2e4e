// Stand-in for the Tencent IM SDK (its cloud service can't be reached here). An in-memory IM for
// this process: a user logs in and out, messages sent (custom or text) are kept per conversation
// (and make their sender a member of a group), and the sub-managers read that state. Callbacks
// answer at once.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class V2TIMManager {
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();

    private String loginUser;
    private int nextMsgId;
    /** Messages by conversation: "c2c_" + user id or "group_" + group id. */
    final Map<String, List<V2TIMMessage>> conversations = new LinkedHashMap<>();
    final Map<String, Set<String>> groupMembers = new LinkedHashMap<>();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATIONS;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUPS;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGES;
    }

    /**
     * This stub ignores userSig and logs in any non-empty userID at once, whereas the real SDK
     * checks the signature with the server and needs the SDK to be initialised first.
     */
    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            callback.onError(ERR_INVALID_PARAMETERS, "userID is empty");
            return;
        }
        loginUser = userID;
        callback.onSuccess();
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        callback.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public String sendC2CCustomMessage(byte[] customData, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(customData, null, userID, null, callback);
    }

    /**
     * This stub ignores priority, which the real SDK uses to rank group messages.
     */
    public String sendGroupCustomMessage(byte[] customData, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(customData, null, null, groupID, callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, text, userID, null, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return send(null, text, null, groupID, callback);
    }

    private String send(byte[] data, String text, String userID, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMMessage message;
        synchronized (this) {
            String receiver = userID != null ? userID : groupID;
            if (loginUser == null || receiver == null || receiver.isEmpty()) {
                callback.onError(loginUser == null ? ERR_SDK_NOT_LOGGED_IN : ERR_INVALID_PARAMETERS,
                        loginUser == null ? "not logged in" : "no receiver");
                return null;
            }
            message = new V2TIMMessage("msg_" + (++nextMsgId), loginUser, userID, groupID, data, text);
            conversationOf(userID, groupID).add(message);
            if (groupID != null) membersOf(groupID).add(loginUser);
        }
        callback.onSuccess(message);
        return message.getMsgID();
    }

    synchronized List<V2TIMMessage> conversationOf(String userID, String groupID) {
        String key = userID != null ? "c2c_" + userID : "group_" + groupID;
        List<V2TIMMessage> list = conversations.get(key);
        if (list == null) conversations.put(key, list = new ArrayList<>());
        return list;
    }

    synchronized Set<String> membersOf(String groupID) {
        Set<String> set = groupMembers.get(groupID);
        if (set == null) groupMembers.put(groupID, set = new LinkedHashSet<>());
        return set;
    }
}
