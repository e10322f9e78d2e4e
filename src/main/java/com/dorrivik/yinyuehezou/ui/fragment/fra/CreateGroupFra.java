/*
 * Collects a group name, an introduction and a music style, and creates the group when the title
 * bar's 创建 is pressed. The style is picked on another screen opened with request code 111;
 * onActivityResult stores its id and shows its name. onRightClicked checks the three fields in
 * order and only then calls create_qun. create_qun posts the fields with the user id and closes
 * the screen when the reply arrives.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 创建群组: a name, an introduction and a music style (picked in MusicFenggeFra, which answers
 * with result code 222), sent with create_qun.
 */
public class CreateGroupFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    private EditText etName;
    private EditText etJieshao;
    private TextView tvFengge;
    /**
     * Id of the chosen style; null until one is picked, and passed to the picker each time it
     * opens.
     */
    private String fenggeId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_create_group, container, false);
        etName = rootView.findViewById(R.id.etName);
        etJieshao = rootView.findViewById(R.id.etJieshao);
        tvFengge = rootView.findViewById(R.id.tvFengge);
        tvFengge.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvFengge) {
            Bundle bundle = new Bundle();
            bundle.putString("fenggeId", fenggeId);
            // The picker gets the current style id and request code 111, which onActivityResult
            // matches.
            ActivitySwitcher.startFrgForResult(getActivity(), MusicFenggeFra.class, bundle, 111);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 111 with result code 222 and data counts; any other return
        // leaves the earlier choice.
        if (requestCode == 111 && resultCode == 222 && data != null) {
            fenggeId = data.getStringExtra("fenggeId");
            tvFengge.setText(data.getStringExtra("fenggeName"));
        }
    }

    @Override
    public String rightText() {
        return "创建";
    }

    @Override
    public void onRightClicked(View v) {
        // The checks stop at the first empty field, so only one hint shows at a time. Name and
        // introduction are trimmed, so text made only of spaces counts as empty.
        if (StringUtil.isEmpty(etName.getText().toString().trim())) {
            ToastUtil.show("请输入群名称");
            return;
        }
        if (StringUtil.isEmpty(etJieshao.getText().toString().trim())) {
            ToastUtil.show("请输入群介绍");
            return;
        }
        if (StringUtil.isEmpty(fenggeId)) {
            ToastUtil.show("请选择音乐风格");
            return;
        }
        create_qun();
    }

    private void create_qun() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("name", etName.getText().toString().trim());
        params.put("jieshao", etJieshao.getText().toString().trim());
        params.put("fenggeId", fenggeId);
        mOkHttpHelper.post_json(getContext(), Url.create_qun, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // Any reply that reaches onSuccess shows the server's note and closes the screen;
                // on error the screen stays open with its input.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "创建群组";
    }
}
