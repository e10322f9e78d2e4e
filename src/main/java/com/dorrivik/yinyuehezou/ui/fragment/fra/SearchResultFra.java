/*
 * Shows search results under three tabs, each backed by a page fragment that receives the same
 * keyword argument. The horizontal tab list and the LazyViewPager are kept in step both ways:
 * tapping a tab marks it checked and moves the pager, while a page change posts a message to
 * mHandler, whose callback marks the matching tab, scrolls to it and then clicks its item view. A
 * new search from the text field is broadcast as a SendmessageBean on EventBus rather than handled
 * here.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.adapter.SearchTabAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:搜索结果
 */
public class SearchResultFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etSrarch)
    EditText etSrarch;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.viewpager)
    LazyViewPager viewpager;
    Unbinder unbinder;
    private List<DataListBean> tabList = new ArrayList<>();
    private SearchTabAdapter searchTabAdapter;
    private ArrayList<Fragment> flist = new ArrayList<>();
    /**
     * Initial keyword read from the arguments and handed unchanged to each page fragment.
     */
    private String keyword;

    @Override
    public String getTitleName() {
        return "搜索";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search_result, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    public void initView() {
        // A keyword argument must be set before the view is created; without an arguments Bundle,
        // getArguments returns null and this line throws.
        keyword = getArguments().getString("keyword");
        etSrarch.setText(keyword);

        etSrarch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView edttext, int actionid, KeyEvent arg2) {
                if (EditorInfo.IME_ACTION_SEARCH == actionid) {
                    // The trimmed text is posted to EventBus; toSearch returns false, so the
                    // search action is not consumed.
                    return toSearch(etSrarch.getText().toString().trim());
                }

                return false;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ryTab.setLayoutManager(linearLayoutManager);
        searchTabAdapter = new SearchTabAdapter(getContext(), tabList);
        ryTab.setAdapter(searchTabAdapter);
        searchTabAdapter.setOnItemClickListener(new SearchTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Exactly one tab stays checked: all are cleared, then the tapped one is set.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;
                searchTabAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(position);
            }
        });
        // Tab order must match flist order below, since a tab position is used directly as the
        // pager index and a page index as the tab position; the first tab starts checked to match
        // page 0.
        tabList.clear();
        DataListBean bean = new DataListBean();
        bean.name = "视频";
        bean.check = true;
        tabList.add(bean);

        DataListBean bean2 = new DataListBean();
        bean2.name = "帖子";
        bean2.check = false;
        tabList.add(bean2);

        DataListBean bean3 = new DataListBean();
        bean3.name = "用户";
        bean3.check = false;
        tabList.add(bean3);
        searchTabAdapter.notifyDataSetChanged();

        flist.clear();
        SearchVideoFra searchVideoFra = new SearchVideoFra();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        searchVideoFra.setArguments(bundle);
        flist.add(searchVideoFra);

        SearchTieziFra searchTieziFra = new SearchTieziFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("keyword", keyword);
        searchTieziFra.setArguments(bundle2);
        flist.add(searchTieziFra);

        SearchUserFra searchUserFra = new SearchUserFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("keyword", keyword);
        searchUserFra.setArguments(bundle3);
        flist.add(searchUserFra);


        // Uses the child fragment manager so the page fragments belong to this fragment.
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(flist);
        viewpager.setAdapter(myPagerAdapter);
        viewpager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page change is passed on through mHandler rather than handled inline; the
                // position travels in the message's data Bundle under "position".
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                Bundle data = new Bundle();
                data.putInt("position", position);
                msg.setData(data);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private boolean toSearch(String trim) {
        SendmessageBean sendmessageBean = new SendmessageBean();
        sendmessageBean.type = "搜索内容";
        sendmessageBean.content = trim;
        EventBus.getDefault().post(sendmessageBean);
        return false;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {


        }
    }

    /**
     * Reached only from mHandler for message what 1. After marking the tab and scrolling the list,
     * it waits 50 ms so the list can lay out before the view holder at that position is looked up.
     */
    private void setRecyclerViewData(int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).check = false;
        }
        tabList.get(position).check = true;
        searchTabAdapter.notifyDataSetChanged();
        ryTab.scrollToPosition(position);
        ryTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ryTab is null once the views are unbound, and the holder is null when the item
                // is not laid out; in either case the click is skipped. The runnable is posted on
                // the view, so removeCallbacksAndMessages in onDestroyView does not cancel it.
                if (ryTab != null && ryTab.findViewHolderForAdapterPosition(position) != null) {
                    ryTab.findViewHolderForAdapterPosition(position).itemView.performClick();
                }
            }
        }, 50);

    }

    /**
     * Messages other than what 1 are ignored but still reported as handled by returning true.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                Bundle data = msg.getData();
                int position = data.getInt("position");
                setRecyclerViewData(position);
            }
            return true;
        }
    });


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending page-change messages are dropped before unbinding, so handleMessage cannot run
        // against views that are already null.
        mHandler.removeCallbacksAndMessages(null);
        // unbinding view
        unbinder.unbind();
    }

}
