/*
 * Hosts a one-to-one chat screen built from TUIKit chat parts under a custom toolbar. onCreate
 * binds the views, sizes a top spacer to the status-bar height, registers a layout listener that
 * lifts the layout above the soft keyboard, and passes the launch intent to chat; onNewIntent runs
 * chat again for each later intent. chat checks the IM login, rebuilds a ChatInfo from intent
 * extras through getChatInfo, and puts a new TUIC2CChatFragment with a fresh C2CChatPresenter into
 * the empty_view container. The more button offers block, which posts to the server, and report,
 * which opens JubaoFra. finish hides the keyboard and removes the layout listener.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.DraftInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.GroupInfo;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatFragment;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class C2CChatActivity extends BaseLightActivity implements View.OnClickListener {

    /**
     * The tag is TUIBaseChatActivity's simple name, not this class's, so these TUIChatLog lines
     * appear under that name.
     */
    private static final String TAG = TUIBaseChatActivity.class.getSimpleName();

    private TUIC2CChatFragment chatFragment;
    private C2CChatPresenter presenter;
    private ChatInfo chatInfo;
    // 上次记录的可见区域高度
    int mVisibleHeight;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.imMore)
    ImageView imMore;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.rootViewLayout)
    LinearLayout rootViewLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c2_cchat);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)//深色字体
                .statusBarColor(R.color.transparency)

                .autoDarkModeEnable(true)
                .init();

        // Looks up the platform dimension status_bar_height by name. getIdentifier returns 0 when
        // there is no such resource, and then the spacer height stays 0.
        int IdStatusBarHeight = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (IdStatusBarHeight > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(IdStatusBarHeight);
        }
        // The cast requires vitool's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);
        if (rootViewLayout != null)
            rootViewLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        imFinish.setOnClickListener(this);
        imMore.setOnClickListener(this);
        // The launch intent goes through the same chat path that onNewIntent uses.
        chat(getIntent());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                finish();
                break;
            case R.id.imMore:
                // The list positions map to the switch below: 0 is block and 1 is report.
                String[] more = {"拉黑", "举报"};
                new XPopup.Builder(C2CChatActivity.this)
                        .hasShadowBg(false) // 去掉半透明背景
                        .atView(v) // 依附于所点击的View
                        .asAttachList(more,
                                null,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {

                                        Bundle bundle = new Bundle();
                                        switch (position) {
                                            case 0:
                                                // Only OnRightClick sends the block request;
                                                // OnLeftClick does nothing here.
                                                new NormalDialog(C2CChatActivity.this, "提示", "请确认是否拉黑Ta", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                                    @Override
                                                    public void OnLeftClick() {


                                                    }

                                                    @Override
                                                    public void OnRightClick() {

                                                        // chatInfo was set by chat. getChatInfo returns null
                                                        // for an empty id, so this id is never empty.
                                                        joinBlacklist(chatInfo.getId());


                                                    }
                                                }).show();
                                                break;
                                            case 1:
                                                JubaoFra jubaoFra = new JubaoFra();
                                                jubaoFra.setOnMenuItemClick("", "", new JubaoFra.OnMenuItemClick() {
                                                    @Override
                                                    public void onItemClick(String content) {

                                                    }
                                                });

                                                jubaoFra.show(getSupportFragmentManager(), "");
                                                break;
                                        }
                                    }
                                }, R.layout.popup_im_more_recycle, R.layout.custom_part_shadow_popup)
                        .show();
                break;
        }
    }


    /**
     * Sends the stored uid and the other party's id. A toast reports success or failure.
     */
    private void joinBlacklist(String id) {


        // uid is read from shared preferences and otherId is the current conversation id, both as
        // JSON fields.
        Map<String, Object> params = new HashMap<>();
        // uid	string	Y	操作用户标识
        params.put("uid", SharePrefUtil.getString(this, "uid", null));
        // otherId	string	Y	会话对象id
        params.put("otherId", id);
        // The result only decides which toast appears. SpotsCallBack is built with this activity
        // as its context.
        OkHttpHelper.getInstance().post_json(this, Url.joinBlacklist,
                params, new SpotsCallBack<ResultBean>(this) {
                    @Override
                    public void onSuccess(Response response, ResultBean response1) {

                        ToastUtil.toastShortMessage("已加入黑名单");
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.toastShortMessage("拉黑失败");
                    }
                });
    }

    //软键盘挤压布局
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Runs on every global layout pass. It compares the visible window height with the root
        // view height to tell whether the soft keyboard is open, then sets the root's bottom
        // margin to match.
        @Override
        public void onGlobalLayout() {
            if (rootViewLayout != null) {

                //比较Activity根布局与当前布局的大小
                Rect r = new Rect();
                rootViewLayout.getWindowVisibleDisplayFrame(r);
                int rootHeight = rootViewLayout.getRootView().getHeight();
                int t = r.height();
                // keyHeight is the part of the root hidden below the visible frame. For example,
                // root 2400 and visible 1500 give 900.
                int keyHeight = rootHeight - (r.bottom - r.top);
                if (mVisibleHeight == 0) {
                    mVisibleHeight = t;//赋初始值
                    return;
                }
                // An unchanged height returns early. requestLayout below causes another layout
                // pass, and without this check each pass would set the margins again.
                if (mVisibleHeight == t) {
                    return;
                }
                mVisibleHeight = t;
                // The keyboard counts as open when more than a third of the root is hidden. In the
                // example, 900 is greater than 800, so it is open.
                boolean visibleD = keyHeight > rootHeight / 3;
                if (visibleD) {
                    // The margin is the screen height minus the visible bottom, plus the
                    // status-bar height. For example, screen 2400 and bottom 1500 give 900, and
                    // adding an 80 status bar makes a 980 margin.
                    int mKeyHeight = ScreenUtil.getScreenHeight(C2CChatActivity.this) - r.bottom;
                    //增加view高度
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootViewLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, mKeyHeight + ImmersionBar.getStatusBarHeight(C2CChatActivity.this));
                    rootViewLayout.requestLayout();
                } else {
                    //恢复全屏View
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootViewLayout.getLayoutParams();
                    // With the keyboard closed, the margin returns to zero so the layout fills the
                    // screen again.
                    layoutParams.setMargins(0, 0, 0, 0);
                    rootViewLayout.requestLayout();
                }
            }

        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        chat(intent);
    }

    /**
     * The login check comes first. Without an IM login the activity finishes before any ChatInfo
     * is read.
     */
    private void chat(Intent intent) {
        Bundle bundle = intent.getExtras();
        TUIChatLog.i(TAG, "bundle: " + bundle + " intent: " + intent);
        if (!TUILogin.isUserLogined()) {
            ToastUtil.toastShortMessage(getString(R.string.chat_tips_not_login));
            finish();
            return;
        }

        chatInfo = getChatInfo(intent);
        if (chatInfo != null) {
            tvName.setText(chatInfo.getChatName());
            // A type that TUIChatUtils does not treat as C2C is logged and toasted, but setup
            // still continues below.
            if (!TUIChatUtils.isC2CChat(chatInfo.getType())) {
                TUIChatLog.e(TAG, "init C2C chat failed , chatInfo = " + chatInfo);
                ToastUtil.toastShortMessage("init c2c chat failed.");

            }

            // Every call builds a new fragment and presenter, and replace drops whatever was in
            // empty_view. commitAllowingStateLoss lets the commit go through even after the
            // activity state has been saved, as can happen in onNewIntent.
            chatFragment = new TUIC2CChatFragment();
            Bundle argument = new Bundle();
            argument.putSerializable("chatInfo", chatInfo);
            chatFragment.setArguments(argument);

            presenter = new C2CChatPresenter();
            // The presenter's listeners are set up before it is handed to the fragment.
            presenter.initListener();
            chatFragment.setPresenter(presenter);


            getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment).commitAllowingStateLoss();
        } else {
            ToastUtil.toastShortMessage("init chat failed , chatInfo is empty.");
            finish();
        }
    }

    /**
     * Maps chatType 1 to ChatInfo and 2 to GroupInfo. Any other value, including the default 0
     * when the extra is missing, returns null.
     */
    private ChatInfo getChatInfo(Intent intent) {
        int chatType = intent.getIntExtra("chatType", 0);
        ChatInfo chatInfo;
        if (chatType == 1) {
            chatInfo = new ChatInfo();
        } else if (chatType == 2) {
            chatInfo = new GroupInfo();
        } else {
            return null;
        }

        chatInfo.setType(chatType);
        chatInfo.setId(intent.getStringExtra("chatId"));
        chatInfo.setChatName(intent.getStringExtra("chatName"));

        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setDraftText(intent.getStringExtra("draftText"));
        draftInfo.setDraftTime(intent.getLongExtra("draftTime", 0));
        chatInfo.setDraft(draftInfo);
        chatInfo.setTopChat(intent.getBooleanExtra("isTopChat", false));

        chatInfo.setLocateMessage(ChatMessageBuilder.buildMessage((V2TIMMessage) intent.getSerializableExtra("locateMessage")));
        chatInfo.setAtInfoList((List) intent.getSerializableExtra("atInfoList"));
        chatInfo.setFaceUrl(intent.getStringExtra("faceUrl"));

        // Group-only fields are read only for chatType 2, which is the case where chatInfo was
        // created as a GroupInfo.
        if (chatType == 2) {
            GroupInfo groupInfo = (GroupInfo) chatInfo;
            groupInfo.setGroupName(intent.getStringExtra("groupName"));
            groupInfo.setGroupType(intent.getStringExtra("groupType"));
            groupInfo.setJoinType(intent.getIntExtra("joinType", 0));
            groupInfo.setMemberCount(intent.getIntExtra("memberCount", 0));
            groupInfo.setMessageReceiveOption(intent.getBooleanExtra("receiveOption", false));
            groupInfo.setNotice(intent.getStringExtra("notice"));
            groupInfo.setOwner(intent.getStringExtra("owner"));

            groupInfo.setMemberDetails((List) intent.getSerializableExtra("memberDetails"));
        }

        // The id check runs after all fields are filled, so a type 1 or 2 intent with an empty
        // chatId still returns null.
        if (TextUtils.isEmpty(chatInfo.getId())) {
            return null;
        }
        return chatInfo;
    }

    @Override
    public void finish() {
        // The keyboard is hidden before the window closes, and the layout listener is removed
        // after super.finish.
        hideSoftInput();
        super.finish();
        if (rootViewLayout != null)
            rootViewLayout.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
    }
}
