/*
 * A bottom-anchored dialog with two switches that it fills from string arguments in onCreateView.
 * Each tap on either switch, or on save, sends both settings together as one JSON POST. On success
 * it shows the server note, posts an EventRefreshAuthority on the default EventBus and records the
 * sent values as confirmed. On error it resets both switches to the last confirmed values. The
 * caller must give arguments before the view is created; ButterKnife binds the views there and
 * releases them in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.EventRefreshAuthority;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 底部设置权限弹窗
 */
public class AuthorityFra extends DialogFragment implements View.OnClickListener {
    View frView;
    Window window;
    /**
     * Set by ButterKnife.bind in onCreateView; unbinding in onDestroyView nulls the four bound
     * view fields.
     */
    Unbinder unbinder;
    @BindView(R.id.tvSave)
    TextView tvSave;
    @BindView(R.id.scAgree)
    SwitchCompat scAgree;
    @BindView(R.id.scMine)
    SwitchCompat scMine;
    @BindView(R.id.llTongyi)
    LinearLayout llTongyi;

    /**
     * Displayed switch states; if the matching argument is empty, the field stays true and the
     * switch keeps its layout state.
     */
    private boolean isAgree = true;
    private boolean isMine = true;
    private String uid;
    private String hepaiId;
    /**
     * These two hold the last confirmed "1"/"0" values, first from arguments, then from each
     * successful request; onError rolls back to them.
     */
    private String hepaiIfAudit;
    private String ifYincang;
    private String authorId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the inflated view is attached to the dialog, so the title area is removed.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_authority, null);
        // Must come before the listener calls below, since the bound fields are null until this
        // binds them.
        unbinder = ButterKnife.bind(this, frView);
        tvSave.setOnClickListener(this::onClick);
        scAgree.setOnClickListener(this::onClick);
        scMine.setOnClickListener(this::onClick);
        // getArguments() must be non-null, or this throws a NullPointerException.
        uid = getArguments().getString("uid");
        hepaiId = getArguments().getString("hepaiId");
        hepaiIfAudit = getArguments().getString("hepaiIfAudit"); //1同意 0不同意
        ifYincang = getArguments().getString("ifYincang");  //1是 0否
        authorId = getArguments().getString("authorId");
        // Any value other than "0", such as "1" or "2", checks the switch.
        if (!StringUtil.isEmpty(hepaiIfAudit)) {
            if (hepaiIfAudit.equals("0")) {
                isAgree = false;
                scAgree.setChecked(isAgree);
            } else {
                isAgree = true;
                scAgree.setChecked(isAgree);
            }
        }
        if (!StringUtil.isEmpty(ifYincang)) {
            if (ifYincang.equals("0")) {
                isMine = false;
                scMine.setChecked(isMine);
            } else {
                isMine = true;
                scMine.setChecked(isMine);
            }

        }
        // The row shows only when authorId equals uid; an empty authorId leaves its layout
        // visibility.
        if (!StringUtil.isEmpty(authorId)) {
            if (authorId.equals(uid)) {
                llTongyi.setVisibility(View.VISIBLE);
            } else {
                llTongyi.setVisibility(View.GONE);
            }
        }
        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Transparent background, bottom gravity and screen width make the dialog a full-width
        // bottom sheet.
        window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.ani_bottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = AppUtil.getScreenWidth(getContext());
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, scAgree and scMine are null, which the async error callback checks for.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        // Every branch sends the state of both switches, so tapping one also re-sends the other's
        // current value.
        switch (v.getId()) {
            case R.id.tvSave:
                updateAuthority();
                break;
            case R.id.scAgree:
                // Flip the field, then force the switch to match it. For example, isAgree true
                // becomes false and is sent as "0".
                isAgree = !isAgree;
                scAgree.setChecked(isAgree);
                updateAuthority();
                break;
            case R.id.scMine:
                isMine = !isMine;
                scMine.setChecked(isMine);
                updateAuthority();
                break;
        }
    }

    private void updateAuthority() {
        // These locals shadow the fields; the callback captures them, so the fields change only
        // once the server accepts.
        String hepaiIfAudit = isAgree ? "1" : "0";
        String ifYincang = isMine ? "1" : "0";
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        params.put("hepaiId", hepaiId);
        params.put("hepaiIfAudit", hepaiIfAudit);
        params.put("ifYincang", ifYincang);
        OkHttpHelper.getInstance().post_json(getContext(), Url.updateHepaiQuanxian, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean bean) {
                ToastUtil.show(bean.resultNote);

                // Listeners get the new values; the fields below then make them the rollback point
                // for later failures.
                EventBus.getDefault().post(new EventRefreshAuthority(hepaiIfAudit, ifYincang));
                AuthorityFra.this.hepaiIfAudit = hepaiIfAudit;
                AuthorityFra.this.ifYincang = ifYincang;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // "0" gives false, and any other value, null included, gives true. Example:
                // confirmed "1", tap sent "0" and failed, so isAgree returns to true.
                isAgree = !"0".equals(AuthorityFra.this.hepaiIfAudit);
                isMine = !"0".equals(AuthorityFra.this.ifYincang);
                // Both switches are nulled together by unbind, so checking one guards both.
                if (scAgree != null) {
                    scAgree.setChecked(isAgree);
                    scMine.setChecked(isMine);
                }
            }
        });
    }
}
