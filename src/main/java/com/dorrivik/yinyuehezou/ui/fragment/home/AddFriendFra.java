/*
 * Searches users by a keyword and lets the user open a profile or follow someone from the results.
 * The search button posts the trimmed keyword to searchMember for one page of up to 50 users,
 * replaces listBeans and shows or hides the empty hint. The adapter reports row taps with an
 * action string. 详情 opens either the user's own detail screen or another user's. 关注 calls
 * setMemberGuanZhu, which flips that row's follow flag when the server answers with result 0.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeSearchUserAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 添加好友: finds users by name or id (searchMember) and follows them, as SearchUserFra does for
 * the search results.
 */
public class AddFriendFra extends TitleFragment implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvNoData;
    private HomeSearchUserAdapter homeSearchUserAdapter;
    /**
     * The adapter renders this same list, which each search replaces in place.
     */
    private List<DataListBean> listBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_add_friend, container, false);
        etSearch = rootView.findViewById(R.id.etSearch);
        tvNoData = rootView.findViewById(R.id.tvNoData);
        RecyclerView xRecyclerView = rootView.findViewById(R.id.xRecyclerView);
        rootView.findViewById(R.id.tvSearch).setOnClickListener(this);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        homeSearchUserAdapter = new HomeSearchUserAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeSearchUserAdapter);
        homeSearchUserAdapter.setOnItemClickListener(new HomeSearchUserAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position, String s) {
                // Any action other than these two strings is ignored.
                switch (s) {
                    case "详情":
                        Bundle bundle = new Bundle();
                        bundle.putString("otherId", listBeans.get(position).id);
                        // The row's id decides between the user's own detail screen and another
                        // user's, and both get that id as otherId.
                        if (SharePrefUtil.isMine(requireContext(), listBeans.get(position).id)) {
                            ActivitySwitcher.start(requireContext(), MineDetailActivity.class, bundle);
                        } else {
                            ActivitySwitcher.start(requireContext(), UserDetailActivity.class, bundle);
                        }
                        break;
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                }
            }
        });
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvSearch) {
            // A blank keyword, or one made only of spaces, shows a hint and sends nothing.
            if (StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                ToastUtil.show("请输入搜索内容");
                return;
            }
            searchMember(etSearch.getText().toString().trim());
        }
    }

    private void searchMember(String keyword) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("keyword", keyword);
        // Only the first page is requested, so results beyond 50 can't be reached from this
        // screen.
        params.put("pageNo", 1);
        params.put("pageSize", "50");
        mOkHttpHelper.post_json(getContext(), Url.searchMember, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each search replaces the earlier results; a reply without dataList leaves the
                // list empty and shows the hint.
                listBeans.clear();
                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                homeSearchUserAdapter.notifyDataSetChanged();
                tvNoData.setVisibility(listBeans.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Follows or unfollows the user of row i; the row's ifGuanzhu flips on success.
     */
    private void setMemberGuanZhu(int i) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        params.put("otherId", listBeans.get(i).id);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, params, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean resultBean) {
                // Any result other than "0" counts as a refusal: the note is shown and the row
                // keeps its state.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                // "0" becomes "1", and anything else, null included, becomes "0"; only the changed
                // row is redrawn.
                listBeans.get(i).ifGuanzhu = "0".equals(listBeans.get(i).ifGuanzhu) ? "1" : "0";
                homeSearchUserAdapter.notifyItemChanged(i);
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public String getTitleName() {
        return "添加好友";
    }
}
