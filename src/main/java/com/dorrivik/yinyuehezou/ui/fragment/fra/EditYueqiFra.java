/*
 * Shows instrument categories loaded from the server, each with items the user can tick and give a
 * study-length year. Items listed in the musicList argument start out ticked with their years. The
 * right button saves the ticked ids and years for a user, then closes the host. initView reads the
 * arguments and wires the adapter, and getYueqiList loads and merges the data and sets
 * yueqiLoaded. onRightClicked refuses to save until that flag is set. When the uid argument is
 * empty, the uid stored in shared preferences is used, for both loading and saving.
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
import com.dorrivik.yinyuehezou.adapter.EditYueqiAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择专长和学习时间
 */
public class EditYueqiFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    private EditYueqiAdapter editYueqiAdapter;
    /**
     * Category list shared with the adapter; each entry's items carry the check and year that are
     * edited here and later saved.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Items the user already has, with their years, matched by id only to pre-tick the loaded
     * list.
     */
    private List<DataListBean> musicList = new ArrayList<>();
    private String uid;
    /**
     * Set only after a load succeeds, so an unloaded, empty list is never saved as the user's
     * whole selection.
     */
    private boolean yueqiLoaded;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_edit_yueqi, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // The argument must be a Serializable List of DataListBean under this key; the cast is
        // unchecked.
        musicList = (List<DataListBean>) getArguments().getSerializable("musicList");
        uid = getArguments().getString("uid");

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        editYueqiAdapter = new EditYueqiAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(editYueqiAdapter);
        editYueqiAdapter.setOnItemClickListener(new EditYueqiAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, int position2, String s, String type) {
                switch (type) {
                    case "选择":
                        listBeans.get(position).items.get(position2).check = !listBeans.get(position).items.get(position2).check;

                        break;
                    case "年份":
                        // Picking a year also ticks the item. The "暂时不填" choice stores an empty
                        // year instead of that label.
                        listBeans.get(position).items.get(position2).check = true;
                        if (s.equals("暂时不填")) {
                            listBeans.get(position).items.get(position2).year = "";
                        } else {
                            listBeans.get(position).items.get(position2).year = s;
                        }
                        break;

                }

                editYueqiAdapter.notifyDataSetChanged();
            }
        });

        getYueqiList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    private void getYueqiList() {
        Map<String, Object> maps = new HashMap<>();

        // With no uid argument, the stored uid is sent, which is null when none was saved.
        if (StringUtil.isEmpty(uid)) {
            maps.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        } else {
            maps.put("uid", uid);
        }

        mOkHttpHelper.post_json(getContext(), Url.getYueqiList, maps, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Replaces any earlier contents with the server's categories before marking.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                yueqiLoaded = true;

                // Ticks each loaded item whose id matches a musicList entry and copies that
                // entry's year onto it.
                for (int i = 0; i < listBeans.size(); i++) {
                    for (int j = 0; j < listBeans.get(i).items.size(); j++) {
                        for (int m = 0; m < musicList.size(); m++) {
                            if (listBeans.get(i).items.get(j).id.equals(musicList.get(m).id)) {
                                listBeans.get(i).items.get(j).year = musicList.get(m).year;
                                listBeans.get(i).items.get(j).check = true;
                            }
                        }
                    }
                }

                editYueqiAdapter.notifyDataSetChanged();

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
        unbinder.unbind();
    }


    @Override
    public String rightText() {
        return "保存";
    }

    @Override
    public String getTitleName() {
        return "擅长的乐器及学习时长";
    }

    @Override
    public void onRightClicked(View v) {
        if (!yueqiLoaded) {
            ToastUtil.show("乐器列表加载失败");
            return;
        }
        // Flattens all categories into new beans holding only the id and year of each checked
        // item.
        List<DataListBean> datas = new ArrayList<>();
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).items.size(); j++) {
                if (listBeans.get(i).items.get(j).check) {
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.id = listBeans.get(i).items.get(j).id;
                    dataListBean.year = listBeans.get(i).items.get(j).year;
                    datas.add(dataListBean);
                }
            }
        }
        updateYueqi(datas);
    }

    private void updateYueqi(List<DataListBean> datas) {
        Map<String, Object> maps = new HashMap<>();
        // Same uid fallback as loading, so the selection is saved for the user it was loaded for.
        if (StringUtil.isEmpty(uid)) {
            maps.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        } else {
            maps.put("uid", uid);
        }

        maps.put("infos", datas);

        mOkHttpHelper.post_json(getContext(), Url.updateYueqi, maps, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Shows the server's resultNote, then closes the host.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("保存失败");
            }
        });
    }
}
