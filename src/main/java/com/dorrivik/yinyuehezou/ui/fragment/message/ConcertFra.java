/*
 * Hosts a three-page pager of message lists under a row of three selectable tabs, and keeps the
 * tab highlight, the visible page and the per-tab counts in step. initView sizes a spacer to the
 * status bar and wires the tab grid. It then calls setData, which fills tabList and the pager, and
 * only after that getMessageInfo, whose reply writes counts into tabList by index. Tab taps move
 * the pager, and pager swipes go through mHandler to setRecyclerViewData, which re-highlights and
 * scrolls the tab grid. tabList is shared by the adapter and all of these paths, and each path
 * rewrites its check flags in place.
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

public class ConcertFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.viewPager)
    LazyViewPager viewPager;

    /**
     * Pager pages in display order. The list is cleared and refilled on each initMagicIndicator
     * call, so calling it again does not stack duplicate fragments.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Source of the tab labels. Its order must match the fragment order in initMagicIndicator and
     * the count order in getMessageInfo.
     */
    private List<DataListBean> classifys = new ArrayList<>();
    private MessageTabAdapter messageTabAdapter;
    /**
     * Initial page and tab, read from the "index" argument. It must be 0 to 2, because
     * tabList.get(index) is used directly.
     */
    private int index = 0;
    /**
     * Backing list of MessageTabAdapter. It stays empty until setData runs, because
     * initMagicIndicator is what fills it.
     */
    private List<DataListBean> tabList = new ArrayList<>();
    /**
     * Only what == 1 is acted on, and returning true marks every message as handled. The position
     * comes from the Bundle built in onPageSelected.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                int position = msg.getData().getInt("position");
                setRecyclerViewData(position);
            }
            return true;
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_concert, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        // getIdentifier returns 0 when the resource is absent, and the spacer then gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool to sit inside a LinearLayout; any other parent type throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);

        index = getArguments().getInt("index");

        imFinish.setOnClickListener(this);
        // Three columns match the three tabs, so all of them share one row.
        ryTab.setLayoutManager(new GridLayoutManager(getContext(), 3));
        messageTabAdapter = new MessageTabAdapter(getContext(), tabList);
        ryTab.setAdapter(messageTabAdapter);

        messageTabAdapter.setOnItemClickListener(new MessageTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clearing every flag first leaves exactly one tab checked. For example, tapping
                // tab 2 while tab 0 is checked leaves only tab 2 set.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;
                messageTabAdapter.notifyDataSetChanged();
                // Changing the page also fires onPageSelected, which repeats the highlight through
                // mHandler.
                viewPager.setCurrentItem(position);
            }
        });

        // This must run before getMessageInfo, because the reply writes into tabList.get(0..2),
        // and those entries only exist after setData fills them.
        setData();
        getMessageInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                // Only the close icon is handled, and it closes the host activity.
                act.finishSelf();
                break;
        }
    }

    //获取各分类的消息数量
    private void getMessageInfo() {
        Map<String, Object> params = new HashMap<>();
        // The uid falls back to null when none has been stored.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.getMessageInfo, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Counts are assigned by position, so tabs 0, 1 and 2 receive the three fields in
                // the order setData lists the labels. Failure and error leave the earlier counts
                // as they were.
                tabList.get(0).num = resultBean.hezoushenqing;
                tabList.get(1).num = resultBean.wodehezou;
                tabList.get(2).num = resultBean.canyuwode;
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


    public void setData() {
        classifys.clear();
        DataListBean dataListBean1 = new DataListBean();
        dataListBean1.name = "申请我的";
        classifys.add(dataListBean1);

        DataListBean dataListBean2 = new DataListBean();
        dataListBean2.name = "我申请的";
        classifys.add(dataListBean2);


        DataListBean dataListBean3 = new DataListBean();
        dataListBean3.name = "参与我的";
        classifys.add(dataListBean3);

        initMagicIndicator(classifys);
    }

    private void initMagicIndicator(List<DataListBean> classifys) {
        // The fragment order here defines page indexes 0, 1 and 2.
        fragments.clear();
        ApplyConcertFra applyConcertFra = new ApplyConcertFra();
        fragments.add(applyConcertFra);
        MineConcertFra mineConcertFra = new MineConcertFra();
        fragments.add(mineConcertFra);
        MineCanyuFra mineCanyuFra = new MineCanyuFra();
        fragments.add(mineCanyuFra);
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        myPagerAdapter.setFragments(fragments);
        viewPager.setAdapter(myPagerAdapter);
        // The initial page is set before the listener is attached, so onPageSelected does not run
        // for it. The tab check for index is therefore set by hand further down.
        viewPager.setCurrentItem(index);
        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The tab update is posted to mHandler instead of running inline, so it happens
                // after the pager callback has returned.
                Message message = mHandler.obtainMessage();

                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        tabList.clear();
        // Each tab copies its label into title with check cleared. Counts stay unset until
        // getMessageInfo replies.
        for (int i = 0; i < classifys.size(); i++) {
            DataListBean item = new DataListBean();
            item.title = classifys.get(i).name;
            item.check = false;

            tabList.add(item);
        }
        tabList.get(index).check = true;
        messageTabAdapter.notifyDataSetChanged();
    }


    /**
     * Reached from pager swipes through mHandler.
     */
    private void setRecyclerViewData(final int position) {
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).check = false;
        }
        tabList.get(position).check = true;
        messageTabAdapter.notifyDataSetChanged();
        // Scrolling first gives the row a chance to be laid out. findViewHolderForAdapterPosition
        // returns null for an item with no bound view, and then no click is made. For example,
        // swiping to page 2 checks tab 2, scrolls to it and, 50 ms later, clicks its view if one
        // is present.
        ryTab.scrollToPosition(position);
        ryTab.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ryTab.findViewHolderForAdapterPosition(position) != null) {
                    ryTab.findViewHolderForAdapterPosition(position).itemView.performClick();
                }
            }
        }, 50);
    }

}
