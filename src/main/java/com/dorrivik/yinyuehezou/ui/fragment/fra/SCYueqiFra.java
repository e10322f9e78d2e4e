/*
 * Shows a user's instruments and study durations in a list and opens an edit screen with the same
 * data. The view is inflated and bound, then the list gets an adapter backed by the shared
 * musicList. Each time the fragment resumes, a user info request reloads musicList in place. The
 * title bar's right button passes that list and the uid to EditYueqiFra, and onDestroyView
 * releases the bound views.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.adapter.ScyueqiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Function: 擅长的乐器及学习时长
 */
public class SCYueqiFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;

    Unbinder unbinder;

    /**
     * The user id from the arguments; when it is empty, requests fall back to the uid stored in
     * shared preferences.
     */
    private String uid;
    /**
     * The adapter shares this same list instance, so refreshing it in place updates what the list
     * displays.
     */
    private List<DataListBean> musicList = new ArrayList<>();
    private ScyueqiAdapter scyueqiAdapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fra_sc_yueqi, viewGroup, false);
        // Binding has to happen before initView, because initView uses xRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Reads the id of the user whose instruments are shown; it may be absent, in which case
        // getMyInfo uses the logged-in uid instead.
        uid = getArguments().getString("uid");
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        scyueqiAdapter = new ScyueqiAdapter(getContext(), musicList);
        xRecyclerView.setAdapter(scyueqiAdapter);
        scyueqiAdapter.setOnItemClickListener(new ScyueqiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {//条目点击

            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the edit screen after the user comes
        // back from it.
        getMyInfo();
    }

    //刷新
    private void getMyInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        if (StringUtil.isEmpty(uid)) {
            // An empty uid means the list being shown belongs to the logged-in user, so the
            // request uses the uid stored under the key uid.
            paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        } else {
            paramsMap.put("uid", uid);
        }
        mOkHttpHelper.post_json(getContext(), Url.userInfo, paramsMap, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The list is cleared and refilled rather than replaced, which keeps the adapter's
                // reference valid; the adapter then redraws every row.
                musicList.clear();
                musicList.addAll(resultBean.dataList);
                scyueqiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the unbinder is only valid for the view created in
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "擅长的乐器及学习时长";
    }

    @Override
    public String rightText() {
        return "编辑";
    }

    @Override
    public void onRightClicked(View v) {
        Bundle b = new Bundle();
        // The list is passed as a Serializable so the edit screen receives the current contents
        // together with the uid.
        b.putSerializable("musicList", (Serializable) musicList);
        b.putString("uid", uid);
        ActivitySwitcher.startFragment(getActivity(), EditYueqiFra.class, b);
    }
}
