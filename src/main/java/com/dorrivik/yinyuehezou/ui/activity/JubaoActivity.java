/*
 * Loads the report reasons into a list that the adapter shows, and when one is tapped sends a
 * report carrying that reason's id. Both requests go through SpotsCallBack, so a waiting dialog
 * covers each call. A failed send leaves the screen open so another reason can be picked.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.JubaoAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 举报: reports the post in the "otherId" extra for a reason picked from jubaoReasonList, like
 * JubaoFra. The optional "type" extra (the kind of post) goes with the report. The screen closes
 * with RESULT_OK once the report is sent.
 */
public class JubaoActivity extends AppCompatActivity {

    /**
     * Shared with the adapter; the callbacks change it in place and then notify, and being final
     * it is never replaced.
     */
    private final List<DataListBean> list = new ArrayList<>();
    private JubaoAdapter jubaoAdapter;
    private String otherId;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jubao);
        otherId = getIntent().getStringExtra("otherId");
        type = getIntent().getStringExtra("type");

        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        RecyclerView ryYuanyin = findViewById(R.id.ryYuanyin);
        ryYuanyin.setLayoutManager(new LinearLayoutManager(this));
        jubaoAdapter = new JubaoAdapter(this, list);
        ryYuanyin.setAdapter(jubaoAdapter);
        // The position indexes the same list the adapter shows, so its id belongs to the reason
        // that was tapped.
        jubaoAdapter.setOnItemClickListener(position -> jubaoDynamic(list.get(position).id));
        jubaoReasonList();
    }

    private void jubaoReasonList() {
        // The reasons request sends no parameters. A failure only shows a toast and leaves the
        // list as it was.
        OkHttpHelper.getInstance().post_json(this, Url.jubaoReasonList, new HashMap<>(), new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Clearing first keeps a repeated load from adding duplicates; a null dataList
                // leaves the list empty.
                list.clear();
                if (resultBean.dataList != null) {
                    list.addAll(resultBean.dataList);
                }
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
        // The uid comes from preferences and is null when none is stored.
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("dynamicId", otherId);
        map.put("reasonId", reasonId);
        // type is sent only when the extra was given.
        if (type != null) {
            map.put("type", type);
        }
        OkHttpHelper.getInstance().post_json(this, Url.jubaoDynamic, map, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("举报成功！");
                // The result is set before finish so that the opening screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("举报失败，请重试");
            }
        });
    }
}
