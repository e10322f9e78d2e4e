/*
 * Shows a join-group dialog for the group id given to setConfirm. The view is inflated at once,
 * and the group's details are requested and filled in when the reply arrives. setConfirm has to be
 * called before the dialog is shown, since onCreateView reads qunId for the request. Tapping add
 * runs the stored callback, if any, and then dismisses the dialog.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Asks to join a group: shows the group's name, size and introduction (qun_details) with 加入
 * and 取消. 加入 calls OnItemClick, which sends the join request, and closes the dialog.
 */
public class GroupAddDialogFra extends DialogFragment {

    private String qunId;
    private OnItemClick onItemClick;

    public interface OnItemClick {
        void onItemClick();
    }

    /**
     * Stores the group id and the add callback, and returns this so the call can be chained before
     * showing the dialog.
     */
    public GroupAddDialogFra setConfirm(String qunId, OnItemClick onItemClick) {
        this.qunId = qunId;
        this.onItemClick = onItemClick;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's title bar before the content view is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_group_add, container, false);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvJieshao = view.findViewById(R.id.tvJieshao);
        view.findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tvAdd).setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick();
            }
            dismiss();
        });

        // The details request is keyed by the stored uid and the group id. A failed request leaves
        // the name and introduction as the layout has them.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("id", qunId);
        OkHttpHelper.getInstance().post_json(getContext(), Url.qun_details, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The name line reads like "Piano Club(12)" for a group of 12 people.
                tvName.setText(resultBean.name + "(" + resultBean.people + ")");
                tvJieshao.setText(resultBean.jieshao);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
        return view;
    }
}
