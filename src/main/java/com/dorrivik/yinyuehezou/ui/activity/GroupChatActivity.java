/*
 * Builds a group chat screen from the intent. It makes the status bar see-through and sizes a
 * spacer to the status bar's height. It then checks the IM login and the group id, and closes with
 * a toast if either is missing. Otherwise it makes a GroupInfo from the extras and places a TUIKit
 * chat fragment, with its own presenter, into the layout. The groupId read here is what the more
 * button later passes to the group settings.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.fra.GroupInfoFra;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;

/**
 * Group chat screen, built like C2CChatActivity: the chat page for the group in the "chatId"
 * extra (chatType 2) under a title bar with the "chatName" extra. The more button opens the
 * group's settings (GroupInfoFra).
 */
public class GroupChatActivity extends BaseLightActivity implements View.OnClickListener {

    /**
     * Null until onCreate reads it; when it is empty the screen finishes before any click can
     * happen.
     */
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2_cchat);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();
        // The status bar spacer, as in C2CChatActivity.
        View vitool = findViewById(R.id.vitool);
        // getIdentifier returns 0 when the platform has no such dimension, which leaves the spacer
        // at zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // This cast requires vitool's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
        vitool.setLayoutParams(layoutParams);

        ImageView imFinish = findViewById(R.id.imFinish);
        ImageView imMore = findViewById(R.id.imMore);
        TextView tvName = findViewById(R.id.tvName);
        imFinish.setOnClickListener(this);
        imMore.setOnClickListener(this);

        // Without an IM login the screen closes at once, as the one-to-one chat does.
        if (!TUILogin.isUserLogined()) {
            ToastUtil.toastShortMessage(getString(R.string.chat_tips_not_login));
            finish();
            return;
        }
        groupId = getIntent().getStringExtra("chatId");
        if (TextUtils.isEmpty(groupId)) {
            ToastUtil.toastShortMessage("init chat failed , chatInfo is empty.");
            finish();
            return;
        }
        GroupInfo groupInfo = new GroupInfo();
        groupInfo.setType(2);
        groupInfo.setId(groupId);
        // chatName may be missing, in which case the title shows nothing.
        groupInfo.setChatName(getIntent().getStringExtra("chatName"));
        tvName.setText(groupInfo.getChatName());

        TUIC2CChatFragment chatFragment = new TUIC2CChatFragment();
        Bundle argument = new Bundle();
        // The chat info reaches the fragment under the "chatInfo" argument key.
        argument.putSerializable("chatInfo", groupInfo);
        chatFragment.setArguments(argument);
        C2CChatPresenter presenter = new C2CChatPresenter();
        presenter.initListener();
        chatFragment.setPresenter(presenter);
        // commitAllowingStateLoss lets the transaction run even after the state has been saved, at
        // the cost of losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                finish();
                break;
            case R.id.imMore:
                Bundle bundle = new Bundle();
                // GroupInfoFra receives the group id under "groupId" in its arguments bundle.
                bundle.putString("groupId", groupId);
                ActivitySwitcher.startFragment(this, GroupInfoFra.class, bundle);
                break;
        }
    }
}
