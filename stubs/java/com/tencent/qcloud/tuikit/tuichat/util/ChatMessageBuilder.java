// Stand-in for TUIChat's message builder: wraps an IM message (none gives none).
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ChatMessageBuilder {
    public static TUIMessageBean buildMessage(V2TIMMessage message) {
        return message == null ? null : new TUIMessageBean(message);
    }
}
