/*
 * Search screen with a stored history of keywords and a server-provided hot list, both shown as
 * tappable tag rows. A keyboard search action goes through toSearch, which moves the keyword to
 * the end of mNewList, caps the list, and saves it as JSON under history_record. toSearch then
 * rebuilds the history tags and opens SearchResultFra. initFlowLayout reloads that JSON into
 * mNewList in stored order and into mHistoryList newest first for display. Tapping any tag also
 * opens SearchResultFra with that keyword, and the delete icon wipes the stored history after
 * confirmation.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HistorySearchBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.ruffian.library.widget.RTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Function:搜索
 */
public class SearchFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etSrarch)
    EditText etSrarch;
    @BindView(R.id.imDelate)
    ImageView imDelate;
    @BindView(R.id.flowHistory)
    TagFlowLayout flowHistory;
    @BindView(R.id.flowFire)
    TagFlowLayout flowFire;

    Unbinder unbinder;

    /**
     * Display copy of the history with duplicates removed and the newest keyword first; the
     * history tag adapter reads from this list.
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();
    /**
     * The same keywords as they are stored, oldest first. toSearch appends to this list and saves
     * it.
     */
    private ArrayList<String> mNewList = new ArrayList<>();
    private HistorySearchBean historySearchBean;
    /**
     * Keywords from the hot list response, in server order; the hot tag adapter and its click
     * handler index into it.
     */
    private ArrayList<String> mFireList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = layoutInflater.inflate(R.layout.fra_search, viewGroup, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        etSrarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a search. The handler consumes the event only
                // when toSearch returns true, which happens for empty input.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //这里是所利用的editext输入的关键字
                    if (toSearch(etSrarch.getText().toString().trim())) {
                        return true;
                    }
                }
                return false;
            }
        });
        imDelate.setOnClickListener(this);
        initFlowLayout();
        sousuoHotList();//搜索热榜
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imDelate:
                // On confirmation the stored history is set to an empty string, so the next load
                // treats it as having no history. Both in-memory lists are cleared and the history
                // tags are redrawn from the now empty list.
                new NormalDialog(getContext(), "提示", "请确认是否清除所有搜索记录", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        SharePrefUtil.saveString(getContext(), "history_record", "");
                        mHistoryList.clear();
                        mNewList.clear();
                        imDelate.setVisibility(View.GONE);
                        flowHistory.getAdapter().notifyDataChanged();
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
        }
    }

    //搜索热榜
    private void sousuoHotList() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        // Fetches the hot keyword list for the stored uid; the failure and error callbacks do
        // nothing, so the hot row simply stays empty.
        mOkHttpHelper.post_json(getContext(), Url.sousuoHotList, paramsMap, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                mFireList.clear();
                // Extracts only the keyword of each result entry into mFireList.
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    mFireList.add(resultBean.dataList.get(i).keyword);
                }
                // The response may arrive after the view was destroyed and unbind nulled flowFire,
                // so the tags are skipped in that case.
                if (flowFire == null) {
                    return;
                }
                flowFire.setAdapter(new TagAdapter<String>(mFireList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        View tv = View.inflate(getContext(), R.layout.search_flow_textview, null);
                        RTextView roundTextView = tv.findViewById(R.id.tv_name);
                        roundTextView.setText(mFireList.get(position));
                        return tv;
                    }
                });
                // Tapping a hot tag opens the result screen with that keyword without adding it to
                // the history.
                flowFire.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", mFireList.get(position));
                        ActivitySwitcher.startFragment(getActivity(), SearchResultFra.class, bundle);
                        return false;
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void initFlowLayout() {
        // Rebuilds both lists from storage on every call, so this method also serves as the
        // refresh after each search.
        historySearchBean = getHistoryData();
        mHistoryList.clear();
        mNewList.clear();
        if (!historySearchBean.getList().isEmpty()) {
            // Example: stored [a, b, a, c] gives mNewList [a, b, c]. Because both lists are filled
            // identically, mHistoryList is also [a, b, c] before the reverse.
            for (String title : historySearchBean.getList()) {//过滤重复的关键字
                if (!mHistoryList.contains(title)) {
                    mNewList.add(title);
                    mHistoryList.add(title);
                }
            }
            // Reversing only mHistoryList puts the most recent keyword first on screen, giving [c,
            // b, a] in the example, while mNewList keeps the stored order.
            Collections.reverse(mHistoryList);//反序
            flowHistory.setVisibility(View.VISIBLE);
            imDelate.setVisibility(View.VISIBLE);
            // A new adapter is set on each rebuild, so the tags always reflect the latest
            // mHistoryList.
            flowHistory.setAdapter(new TagAdapter<String>(mHistoryList) {
                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    View tv = View.inflate(getContext(), R.layout.search_flow_textview, null);
                    RTextView roundTextView = tv.findViewById(R.id.tv_name);
                    roundTextView.setText(mHistoryList.get(position));
                    return tv;
                }
            });
            flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", mHistoryList.get(position));
                    ActivitySwitcher.startFragment(getActivity(), SearchResultFra.class, bundle);
                    return false;
                }
            });
        } else {
            // With no stored history, the history row and the delete icon are both hidden.
            flowHistory.setVisibility(View.GONE);
            imDelate.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已保存到SharedPreferences的搜索记录
     *
     * @return HistorySearchBean
     */
    private HistorySearchBean getHistoryData() {
        // The history is stored as one JSON string; an empty value yields a fresh bean instead of
        // parsing.
        String historyStr = SharePrefUtil.getString(getContext(), "history_record", "");
        if (TextUtils.isEmpty(historyStr)) {
            return new HistorySearchBean();// 解决第一次读取数据为空的问题
        } else {
            // If Gson returns null, a fresh bean is used so callers can go straight to getList().
            HistorySearchBean bean = new Gson().fromJson(historyStr, HistorySearchBean.class);
            if (bean == null)
                return new HistorySearchBean();
            else
                return bean;
        }
    }

    //去搜索
    private boolean toSearch(String searchText) {
        // Empty or blank input returns true, which tells the editor handler to consume the action
        // without searching or saving.
        if (StringUtil.isEmpty(searchText)) {
            return true;
        }
        // A repeated keyword is moved to the end. Example: [a, b, c] with search b becomes [a, c,
        // b].
        int index = mNewList.indexOf(searchText);
        if (index >= 0)
            mNewList.remove(index);

        mNewList.add(searchText);

        if (mNewList.size() > 10) {// 最多10条历史记录
            Iterator<String> iterator = mNewList.iterator();
            // Example: after adding the 11th entry, startIndex is 11 - 11 = 0, so the oldest entry
            // at index 0 is removed and 10 remain. Larger lists instead drop their first
            // startIndex entries through the iterator.
            int startIndex = mNewList.size() - 11;
            if (startIndex == 0)
                mNewList.remove(0);
            else
                for (int i = 0; i < startIndex; i++) {
                    if (iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                    }
                }
        }
        historySearchBean.setList(mNewList);
        // The whole bean is saved as JSON under history_record, which getHistoryData reads back.
        SharePrefUtil.saveString(getContext(), "history_record", new Gson().toJson(historySearchBean));
        // Reloading from storage dedupes the list again and shows the new keyword first in the
        // history tags.
        initFlowLayout();

        Bundle bundle = new Bundle();
        bundle.putString("keyword", etSrarch.getText().toString());
        ActivitySwitcher.startFragment(getActivity(), SearchResultFra.class, bundle);

        // After a search the result is false, so the editor handler does not consume the key
        // action.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that run later, such as the hot list response, have to
        // check for null.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "搜索";
    }

}
