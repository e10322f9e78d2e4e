/*
 * Hosts a two-page pager of collection (收藏) and mention (@我) messages under a two-column tab row
 * that stays in step with it. initView sizes a spacer to the status bar and wires the tab adapter.
 * It then calls setData, which builds the tab labels and the pager, and getMessageInfo, which
 * fills the tab counts from the server. Tab clicks move the pager, while pager swipes post a
 * message to mHandler, whose setRecyclerViewData re-marks the checked tab. The starting page comes
 * from the "index" argument.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MessageTabAdapter;
import com.dorrivik.yinyuehezou.adapter.MyPagerAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AiCollectFra extends TitleFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.viewPager)
    LazyViewPager viewPager;

    //tab栏
    private MessageTabAdapter messageTabAdapter;
    /**
     * Pages for the pager, in the same order as tabList: position 0 is MessageCollectFra and
     * position 1 is MessageAiFra, so a tab position is also a page position.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<DataListBean> classifys = new ArrayList<>();
    /**
     * Starting tab and page, read from the "index" argument; it must be 0 or 1 because tabList
     * holds two entries when it is used to mark the checked tab.
     */
    private int index = 0;
    private List<DataListBean> tabList = new ArrayList<>();
    /**
     * Built on the thread that creates the fragment, so messages from onPageSelected are handled
     * later on that thread's looper; what 1 carries the selected page in the "position" extra.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {

                int index = msg.getData().getInt("position");
                setRecyclerViewData(index);
            }

            return true;
        }
    });



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_aicollect, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending tab-refresh messages so none run against views that are about to be
        // unbound.
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    private void initView() {

        act.hindNaviBar();

        int statusBarHeight1 = 0;
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight1 = getResources().getDimensionPixelSize(resourceId);
        }
        // Gives the spacer the status bar's height so the content starts below it; the height
        // stays 0 if the system dimension is not found. The cast needs the spacer's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = statusBarHeight1;
        vitool.setLayoutParams(params);

        //获取点击那一个
        index = getArguments().getInt("index");

        // Two spans lay the two tabs side by side in one row.
        ryTab.setLayoutManager(new GridLayoutManager(getContext(), 2));
        messageTabAdapter = new MessageTabAdapter(getContext(), tabList);
        ryTab.setAdapter(messageTabAdapter);
        messageTabAdapter.setOnItemClickListener(new MessageTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Unchecks every tab, checks only the clicked one, then moves the pager to the
                // same position, since tabs and pages share indices.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;
                messageTabAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);


            }
        });

        imFinish.setOnClickListener(this);

        //初始化tab栏
        setData();

        //获取数量信息
        getMessageInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }


    //数量信息
    private void getMessageInfo() {
        Map<String, Object> map = new HashMap<>();
        // Reads the stored user id, or null if none was saved.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.getMessageInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Needs setData to have already filled tabList with two entries, which initView
                // does before sending this request. Counts are written by position: the first goes
                // to collections and the second to mentions.
                tabList.get(0).num = bean.shoucang_num;
                tabList.get(1).num = bean.aite_num;
                messageTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }


    //初始化tab栏
    public void setData() {
        classifys.clear();

        DataListBean dataListBean = new DataListBean();
        dataListBean.name = "收藏";
        classifys.add(dataListBean);

        DataListBean dataListBean2 = new DataListBean();
        dataListBean2.name = "@我";
        classifys.add(dataListBean2);

        initMagicIndicator(classifys);


    }

    private void initMagicIndicator(List<DataListBean> list) {
        // Clearing first keeps the page list at exactly two entries if this runs again.
        fragments.clear();

        MessageCollectFra messageCollectFra = new MessageCollectFra();
        fragments.add(messageCollectFra);

        MessageAiFra messageAiFra = new MessageAiFra();
        fragments.add(messageAiFra);


        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(index);
        // The selection goes through mHandler instead of being handled here, so the tab refresh
        // runs after the current page-change callback returns.
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Message msg = mHandler.obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabList.clear();
        for (int i = 0; i < list.size(); i++) {
            DataListBean dataListBean = new DataListBean();
            dataListBean.title = list.get(i).name;
            // Starting count for each tab, shown until getMessageInfo's reply overwrites the first
            // two.
            dataListBean.num = "13";
            dataListBean.check = false;
            tabList.add(dataListBean);
        }
        // Marks the starting tab so it matches the page chosen by setCurrentItem(index) above.
        tabList.get(index).check = true;

        messageTabAdapter.notifyDataSetChanged();

    }

    //刷新tab
    private void setRecyclerViewData(int index) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).check = false;
        }
        tabList.get(index).check = true;
        messageTabAdapter.notifyDataSetChanged();

        // Scrolls the tab into view, then after 50 ms clicks its item view so any click handling
        // on the item runs as if tapped. The null checks skip the click if the views were released
        // or the holder is not laid out yet.
        ryTab.scrollToPosition(index);
        ryTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ryTab != null && ryTab.findViewHolderForAdapterPosition(index) != null) {
                    ryTab.findViewHolderForAdapterPosition(index).itemView.performClick();
                }
            }
        }, 50);
    }
}
