/*
 * Lets the user pick a duet topic from a server list or type one in, and returns the name to the
 * host activity. onCreateView copies the "bean" topics into chosen before it requests the list,
 * and isChosen then filters each response against chosen. back checks chosen again, so a typed
 * name that is already on the duet is refused. A row click and the right-hand button both end in
 * back, which sets the result and finishes the activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.adapter.HuaTiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.HuaTiBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 添加话题: picks a topic for a duet being published, from the hot topics or typed in. The name
 * goes back under "data" with result code 333. Topics already on the duet (the "bean" argument)
 * are not offered again.
 */
public class AddHuatiFra extends TitleFragment implements NaviRightListener {

    private EditText etHuati;
    private HuaTiAdapter huaTiAdapter;
    /**
     * This is the adapter's backing list; onSuccess refills it in place.
     */
    private List<HuaTiBean> listBeans = new ArrayList<>();
    /**
     * Topics already on the duet, matched by huatiName; this list is filled once in onCreateView.
     */
    private List<DataListBean> chosen = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_huati, container, false);
        etHuati = rootView.findViewById(R.id.etHuati);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        // getArguments() must be non-null here, but a missing "bean" key just leaves chosen empty.
        List<DataListBean> bean = (List<DataListBean>) getArguments().getSerializable("bean");
        if (bean != null) {
            chosen.addAll(bean);
        }
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        huaTiAdapter = new HuaTiAdapter(listBeans);
        xRecyclerView.setAdapter(huaTiAdapter);
        // The position indexes listBeans, which holds the filtered rows the adapter shows.
        huaTiAdapter.setOnItemClickListener((adapter, view, position) -> back(listBeans.get(position).getName()));
        // This runs after chosen is filled, so the response is filtered against it.
        getHePaiHuaTiList();
        return rootView;
    }

    /**
     * The hottest topics (type "2"), first page.
     */
    private void getHePaiHuaTiList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "2");
        map.put("pageNo", 1);
        // Only the first 50 topics are requested, and no later page is fetched.
        map.put("pageSize", 50);
        mOkHttpHelper.post_json(getContext(), Url.getHePaiHuaTiList, map, new SpotsCallBack<ResultListBean<HuaTiBean>>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultListBean<HuaTiBean> result) {
                // Clearing first means a repeated response replaces the rows instead of adding to
                // them; a null dataList leaves the list empty.
                listBeans.clear();
                if (result.dataList != null) {
                    for (HuaTiBean huaTiBean : result.dataList) {
                        if (!isChosen(huaTiBean.getName())) {
                            listBeans.add(huaTiBean);
                        }
                    }
                }
                huaTiAdapter.setNewData(listBeans);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private boolean isChosen(String name) {
        for (DataListBean bean : chosen) {
            // A null name never counts as chosen. Matching is exact, so "Rock" and "rock" differ.
            if (name != null && name.equals(bean.huatiName)) {
                return true;
            }
        }
        return false;
    }

    private void back(String name) {
        if (isChosen(name)) {
            ToastUtil.show("已添加该话题");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("data", name);
        // The result is set on the host activity before it finishes, so the result goes back with
        // it.
        act.setResult(333, intent);
        act.finishSelf();
    }

    @Override
    public String rightText() {
        return "确定";
    }

    @Override
    public void onRightClicked(View v) {
        // Trimming first lets a leading "#" be found after spaces, so "  #Jazz " becomes "Jazz"; a
        // lone "#" becomes empty and is refused below.
        String name = etHuati.getText().toString().trim();
        // A typed "#" is dropped; the publish screen adds its own.
        if (name.startsWith("#")) {
            name = name.substring(1).trim();
        }
        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入话题");
            return;
        }
        back(name);
    }

    @Override
    public String getTitleName() {
        return "添加话题";
    }
}
