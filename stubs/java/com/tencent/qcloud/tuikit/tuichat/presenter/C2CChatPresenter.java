// Stand-in for TUIChat's one-to-one chat presenter: loads a conversation's history from the IM and
// sends typed text to it.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.util.List;

public class C2CChatPresenter {
    private static final int PAGE = 20;
    /** No message arrives from elsewhere in this process, so there is nothing to listen for. */
    public void initListener() {
    }

    public void loadMessages(ChatInfo chatInfo, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (chatInfo.getType() == ChatInfo.TYPE_GROUP) {
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), PAGE, null, callback);
        } else {
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), PAGE, null, callback);
        }
    }

    public void sendMessage(ChatInfo chatInfo, String text, V2TIMValueCallback<V2TIMMessage> callback) {
        if (chatInfo.getType() == ChatInfo.TYPE_GROUP) {
            V2TIMManager.getInstance().sendGroupTextMessage(text, chatInfo.getId(), 0, callback);
        } else {
            V2TIMManager.getInstance().sendC2CTextMessage(text, chatInfo.getId(), callback);
        }
    }
}
