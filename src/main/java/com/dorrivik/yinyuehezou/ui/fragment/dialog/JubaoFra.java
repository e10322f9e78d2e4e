/*
 * Bottom dialog that lists report reasons fetched from the server and reports the item when one is
 * picked. onCreateView binds the list and starts the reason request, which fills the adapter when
 * it succeeds. A click records the position, then either posts the report with uid, dynamicId and
 * reason id, or, when type is not empty, only shows a toast and closes. On every close, onDismiss
 * passes the recorded position to the close listener.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.JubaoAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.AppUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 举报类型
 */

public class JubaoFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.ryYuanyin)
    RecyclerView ryYuanyin;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Unbinder unbinder;

    /**
     * Read from the dialog in onResume, where the window exists.
     */
    private Window window;
    private OnMenuItemClick onMenuItemClick;
    /**
     * Empty until jubaoReasonList succeeds; after a failed request the dialog shows no reasons.
     */
    private List<DataListBean> list = new ArrayList<>();
    private JubaoAdapter jubaoAdapter;
    private View frView;
    private String dynamicId;
    /**
     * An empty type selects the server report; any other value skips the request.
     */
    private String type;
    private OnItemClick closeListener;
    /**
     * Stays -1 until a reason is clicked, and keeps the last click even when its report request
     * fails.
     */
    private int pickedPosition = -1;


    /**
     * Stores the item, the type and the listener, then returns this so show can follow. The
     * listener passed here is stored but never called in this class.
     */
    public JubaoFra setOnMenuItemClick(String dynamicId, String type, OnMenuItemClick onMenuItemClick) {
        this.onMenuItemClick = onMenuItemClick;
        this.dynamicId = dynamicId;
        this.type = type;
        return this;
    }

    /**
     * Called whenever this dialog closes, with the position of the reason picked (-1 if none was).
     */
    public void setCloseListener(OnItemClick closeListener) {
        this.closeListener = closeListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs for every dismissal, including tvCancel and a successful report, after the
        // superclass has handled the dismissal.
        if (closeListener != null)
            closeListener.onItemClick(pickedPosition);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉window头部
        frView = inflater.inflate(R.layout.dialog_fra_jubao, null);
        unbinder = ButterKnife.bind(this, frView);

        ryYuanyin.setLayoutManager(new LinearLayoutManager(getContext()));
        jubaoAdapter = new JubaoAdapter(getContext(), list);
        ryYuanyin.setAdapter(jubaoAdapter);
        jubaoAdapter.setOnItemClickListener(position -> {
            // Recorded before the request, so the close listener sees this position whatever the
            // request does.
            pickedPosition = position;
            // The id comes from the bean at the clicked position in the list filled by
            // jubaoReasonList.
            if (StringUtil.isEmpty(type))
                jubaoDynamic(list.get(position).id);
            else {
                ToastUtil.show("举报成功");
                dismiss();
            }

        });

        tvCancel.setOnClickListener(JubaoFra.this::onClick);

        // Runs on every view creation and replaces the list contents when the request succeeds.
        jubaoReasonList();

        return frView;
    }

    @Override
    public void onResume() {
        super.onResume();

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
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
        }
    }


    private void jubaoReasonList() {
        // The request carries an empty JSON body.
        HashMap<String, Object> map = new HashMap<>();
        OkHttpHelper.getInstance().post_json(getContext(), Url.jubaoReasonList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clears the list before adding, so a repeated request replaces the reasons
                // instead of appending them.
                list.clear();
                list.addAll(resultBean.dataList);
                jubaoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("获取举报原因失败");
            }
        });
    }

    private void jubaoDynamic(String reasonId) {
        Map<String, Object> map = new HashMap<>();
        // Sends the uid stored in SharePrefUtil, or null when none is stored.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("dynamicId", dynamicId);
        map.put("reasonId", reasonId);

        OkHttpHelper.getInstance().post_json(getContext(), Url.jubaoDynamic, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("举报成功！");
                // The dialog closes only on success; after an error it stays open so another
                // reason can be picked.
                dismiss();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("举报失败，请重试");
            }
        });
    }


    public interface OnMenuItemClick {
        void onItemClick(String type);
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }


}
