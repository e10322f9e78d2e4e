// Stand-in for TUIChat's base chat activity (the app names it only for its log tag).
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

public abstract class TUIBaseChatActivity extends BaseLightActivity {
}
