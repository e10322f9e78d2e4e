/*
 * Shows a bottom dialog for one item: a fixed row of share targets above a grid of action buttons.
 * Callers configure it before showing, either through a setOnMenuItemClick(uid, ...) overload or
 * through setDynamicId plus the show flags. onCreateView reads those fields once to fill the grid.
 * Grid buttons and the 好友/动态 targets report a label to OnMenuItemClick, while the platform targets
 * call ShareUtil directly. Each click dismisses the dialog except a disabled 保存视频.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.ShareButtonAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ShareUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 分享
 */
public class HePaiDetailsShareFra extends DialogFragment implements View.OnClickListener {


    /**
     * The fixed share row; every target routes to onClick. ButterKnife fills these fields in
     * onCreateView, and unbind sets them back to null in onDestroyView.
     */
    @BindView(R.id.rlFriend)
    RelativeLayout rlFriend;
    @BindView(R.id.rlWechat)
    RelativeLayout rlWechat;
    @BindView(R.id.rlWechaCircle)
    RelativeLayout rlWechaCircle;
    @BindView(R.id.rlQQ)
    RelativeLayout rlQQ;
    @BindView(R.id.rlQQZero)
    RelativeLayout rlQQZero;
    @BindView(R.id.rlWeibo)
    RelativeLayout rlWeibo;
    @BindView(R.id.rlDongtai)
    RelativeLayout rlDongtai;
    /**
     * Kept from ButterKnife.bind so that onDestroyView can release the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.ryButton)
    RecyclerView ryButton;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    View frView;
    private OnMenuItemClick onMenuItemClick;
    private ShareButtonAdapter shareButtonAdapter;

    /**
     * Handed to ShareButtonAdapter and refilled in onCreateView, followed by notifyDataSetChanged.
     * The grid click handler indexes this same list by the adapter's position.
     */
    private List<DataListBean> buttonList = new ArrayList<>();
    /**
     * Compared with the "uid" stored in SharePrefUtil to choose between the owner's menu and
     * everyone else's.
     */
    private String uid;
    /**
     * Chooses the 保存视频 icon and its check flag; an unchecked save button ignores clicks.
     */
    private boolean isSave;
    /**
     * Defaults to true, so the shorter overloads keep 保存视频 in the uid menus and the 动态 target
     * visible.
     */
    private boolean isDongtai = true;
    private boolean isQuanxian = true;
    /**
     * Opens the JubaoFra report path for 举报, and selects the flag-driven menu when uid is empty.
     */
    private String dynamicId;
    /**
     * These three flags are read only when uid is empty and dynamicId is set.
     */
    private boolean showAuth;
    private boolean showDelete;
    private boolean showJuBao;


    /**
     * Every overload only stores fields and returns this for chaining into show; call one before
     * the view is created, because the grid is built once in onCreateView.
     */
    public HePaiDetailsShareFra setOnMenuItemClick(String uid, boolean isSave, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.uid = uid;
        this.isSave = isSave;
        return this;
    }

    public HePaiDetailsShareFra setOnMenuItemClick(String uid, boolean isSave, boolean isDongtai, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.uid = uid;
        this.isSave = isSave;
        this.isDongtai = isDongtai;
        return this;
    }

    public HePaiDetailsShareFra setOnMenuItemClick(String uid, boolean isSave, boolean isDongtai, boolean isQuanxian, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.uid = uid;
        this.isSave = isSave;
        this.isDongtai = isDongtai;
        this.isQuanxian = isQuanxian;
        return this;
    }

    /**
     * The other way to set the dialog up: the id of the item, then which action buttons to show,
     * and a listener given with setOnMenuItemClick(OnMenuItemClick). 举报 is then handled here, by
     * the report dialog for dynamicId.
     */
    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setShowAuth(boolean showAuth) {
        this.showAuth = showAuth;
    }

    // The download button is shown only when saving is allowed.
    public void setShowDown(boolean showDown) {
        this.isSave = showDown;
    }

    public void setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
    }

    public void setShowJuBao(boolean showJuBao) {
        this.showJuBao = showJuBao;
    }

    /**
     * An item opened from the personal page's list is the user's own: 权限, 保存视频 and 删除.
     * Otherwise 保存视频 and 举报.
     */
    public void setFromPersonal(boolean fromPersonal) {
        this.showAuth = fromPersonal;
        this.isSave = true;
        this.showDelete = fromPersonal;
        this.showJuBao = !fromPersonal;
    }

    /**
     * Leaves uid as it is, so an empty uid plus setDynamicId selects the flag-driven menu.
     */
    public void setOnMenuItemClick(OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content view is set, and
        // DialogFragment sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉window头部
        // Inflated without a parent, so the root's layout size is not applied here; onResume sets
        // the window width instead.
        frView = inflater.inflate(R.layout.dialog_he_pai_detail_fra_share, null);
        unbinder = ButterKnife.bind(this, frView);

        // Replaced further down by setOnClickListener(this); both listeners end in onClick.
        tvCancel.setOnClickListener(v -> HePaiDetailsShareFra.this.onClick(v));

        // With four columns, all four possible action buttons fit in one row.
        ryButton.setLayoutManager(new GridLayoutManager(getContext(), 4));
        shareButtonAdapter = new ShareButtonAdapter(getContext(), buttonList);
        ryButton.setAdapter(shareButtonAdapter);
        shareButtonAdapter.setOnItemClickListener(new ShareButtonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String name) {

                // Cases match on the name strings set on the beans below, so a renamed label must
                // change in both places.
                switch (name) {
                    case "权限":
                        if (onMenuItemClick != null)
                            onMenuItemClick.onItemClick("权限");
                        dismiss();
                        break;
                    case "保存视频":
                        // A disabled save returns before dismiss, leaving the dialog open.
                        if (!buttonList.get(position).check)
                            return;
                        if (onMenuItemClick != null)
                            onMenuItemClick.onItemClick("保存视频");
                        dismiss();
                        break;
                    case "删除":
                        if (onMenuItemClick != null)
                            onMenuItemClick.onItemClick("删除");
                        dismiss();
                        break;
                    case "举报":
                        if (onMenuItemClick != null)
                            onMenuItemClick.onItemClick("举报");
                        // The report dialog is shown on the parent fragment manager before this
                        // one dismisses. Passing an empty type makes JubaoFra post the chosen
                        // reason to the server.
                        if (dynamicId != null)
                            new JubaoFra().setOnMenuItemClick(dynamicId, "", type -> {
                            }).show(getParentFragmentManager(), "jubao");
                        dismiss();
                        break;
                }
            }
        });

        // All four candidate buttons are built on every call; the branches below decide which of
        // them enter the grid and in what order.
        DataListBean dataListBean_quanxian = new DataListBean();
        dataListBean_quanxian.buttonIcon = R.mipmap.ic_share_quanxain;
        dataListBean_quanxian.name = "权限";
        dataListBean_quanxian.check = true;

        DataListBean dataListBean_save = new DataListBean();
        if (isSave) {
            dataListBean_save.buttonIcon = R.mipmap.ic_save_true;
        } else {
            dataListBean_save.buttonIcon = R.mipmap.ic_save_false;
        }
        dataListBean_save.name = "保存视频";
        dataListBean_save.check = isSave;

        DataListBean dataListBean_delate = new DataListBean();
        dataListBean_delate.buttonIcon = R.mipmap.ic_share_delate;
        dataListBean_delate.name = "删除";
        dataListBean_delate.check = true;

        DataListBean jubao_delate = new DataListBean();
        jubao_delate.buttonIcon = R.mipmap.ic_share_jubao;
        jubao_delate.name = "举报";
        jubao_delate.check = true;


        // onCreateView can run again on the same instance, and clearing first stops the grid from
        // collecting duplicates.
        buttonList.clear();
        // An empty uid leaves the grid with no action buttons, unless the item was set up with
        // setDynamicId and the show flags.
        if (!StringUtil.isEmpty(uid)) {
            // If the stored uid matches, the grid holds 权限 (when isQuanxian), 保存视频 (when
            // isDongtai) and 删除. Otherwise it holds 保存视频 (when isDongtai) and 举报. A missing stored
            // uid never equals a non-empty uid, so the owner's menu needs a stored login.
            if (uid.equals(SharePrefUtil.getString(getContext(), "uid", null))) {//如果是自己的动态
                if (isQuanxian)
                    buttonList.add(dataListBean_quanxian);

                if (isDongtai)
                    buttonList.add(dataListBean_save);
                buttonList.add(dataListBean_delate);
            } else {
                if (isDongtai)
                    buttonList.add(dataListBean_save);
                buttonList.add(jubao_delate);
            }
        } else if (dynamicId != null) {
            if (showAuth)
                buttonList.add(dataListBean_quanxian);
            if (isSave)
                buttonList.add(dataListBean_save);
            if (showDelete)
                buttonList.add(dataListBean_delate);
            if (showJuBao)
                buttonList.add(jubao_delate);
        }
        shareButtonAdapter.notifyDataSetChanged();

        // INVISIBLE keeps the target's slot in the row, so the other targets don't move.
        if (isDongtai) {
            rlDongtai.setVisibility(View.VISIBLE);
        } else {
            rlDongtai.setVisibility(View.INVISIBLE);
        }

        tvCancel.setOnClickListener(this);
        rlFriend.setOnClickListener(this);
        rlWechat.setOnClickListener(this);
        rlWechaCircle.setOnClickListener(this);
        rlQQ.setOnClickListener(this);
        rlQQZero.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rlDongtai.setOnClickListener(this);

        return frView;
    }

    @Override
    public void onClick(View v) {
        // 好友 and 动态 go only to the listener. The platform targets share through ShareUtil without
        // calling the listener, and tvCancel just closes the dialog.
        switch (v.getId()) {
            case R.id.rlFriend:
                if (onMenuItemClick != null)
                    onMenuItemClick.onItemClick("好友");
                dismiss();
                break;
            case R.id.rlWechat:
                // Every platform gets the same AppConsts link, text, title and image; only the
                // SHARE_MEDIA value differs between branches.
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN);
                dismiss();
                break;
            case R.id.rlWechaCircle:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismiss();
                break;
            case R.id.rlQQ:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QQ);
                dismiss();
                break;
            case R.id.rlQQZero:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.QZONE);
                dismiss();
                break;
            case R.id.rlWeibo:
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETIT, AppConsts.SHAREIMG, SHARE_MEDIA.SINA);
                dismiss();
                break;
            case R.id.rlDongtai:
                if (onMenuItemClick != null)
                    onMenuItemClick.onItemClick("动态");
                dismiss();
                break;
            case R.id.tvCancel:
                dismiss();
                break;

        }
    }


    /**
     * Callers override one of the two. The numbered form gets the button's place in the full menu:
     * 1 权限, 2 保存视频, 3 删除, 4 举报; 好友 and 动态 have no number.
     */
    public interface OnMenuItemClick {
        /**
         * Turns a label into its 1-based place in the list. For example, "删除" has index 2, so it
         * becomes 3. "好友" gives -1 + 1 = 0 and is not forwarded.
         */
        default void onItemClick(String type) {
            int position = Arrays.asList("权限", "保存视频", "删除", "举报").indexOf(type) + 1;
            if (position > 0)
                onItemClick(position);
        }

        /**
         * The empty body lets an implementer override just the String form.
         */
        default void onItemClick(int position) {
        }
    }

    /**
     * Numbered as PlayActivity reads it: -1 删除, -2 权限, 1 动态, 2 好友, 3 保存视频, 4 举报.
     */
    public interface OnMenuItemCallBack extends OnMenuItemClick {
        @Override
        default void onItemClick(String type) {
            // Holds the ids in the same order as the labels: "动态" has index 2 and maps to 1, "举报"
            // has index 5 and maps to 4. An unknown label gives -1 and is dropped.
            int[] ids = {-1, -2, 1, 2, 3, 4};
            int i = Arrays.asList("删除", "权限", "动态", "好友", "保存视频", "举报").indexOf(type);
            if (i >= 0)
                onItemClick(ids[i]);
        }
    }

    Window window;

    @Override
    public void onResume() {
        super.onResume();

        // The dialog's window exists by onResume. Its attributes are set again on every resume: a
        // transparent background, the bottom animation, and full screen width at the bottom.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        //设置动画
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields back to null. It relies on onCreateView having run, and a
        // second unbind throws.
        unbinder.unbind();
    }

}
