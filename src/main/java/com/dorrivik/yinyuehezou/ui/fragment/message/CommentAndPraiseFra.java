/*
 * Hosts a two-page pager, comments first and likes second, under a two-cell tab grid, and keeps
 * the tab highlight and the pager position in step. initView sizes a spacer to the status bar,
 * reads the starting page from the "index" argument, wires tab clicks to setCurrentItem and page
 * selections back to the tabs' check flags, then builds the two tab entries with a count of "0".
 * getMessageInfo finishes the setup by asking the server for the counts and writing them into the
 * tab entries' num fields. The tab list is shared state: both listeners and the network callback
 * change it and then refresh the adapter.
 */
package com.dorrivik.yinyuehezou.ui.fragment.message;

import android.os.Bundle;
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

public class CommentAndPraiseFra extends TitleFragment implements View.OnClickListener {


    public CommentAndPraiseFra() {
    }

    Unbinder unbinder;
    @BindView(R.id.viewPager)
    LazyViewPager viewPager;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ryTab)
    RecyclerView ryTab;

    /**
     * Holds the two child pages in pager order; it is cleared before filling, so a re-created view
     * does not append a second pair to this instance field.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private List<DataListBean> classifys = new ArrayList<>();

    /**
     * Starting page taken from the "index" argument; it must be 0 or 1 because it indexes both the
     * pager and tabList.
     */
    private int index = 0;

    /**
     * One entry per tab, position-aligned with fragments: entry 0 is the comment tab and entry 1
     * the like tab; check marks the highlighted tab and num carries the count shown.
     */
    private List<DataListBean> tabList = new ArrayList<>();
    private MessageTabAdapter messageTabAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_commentandpraise, container, false);
        // Binding has to come before initView, which dereferences the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();

        int statusBarHeight = 0;// 状体栏高度
        // Looks up the platform's status_bar_height dimension by name; if it is absent the
        // identifier is 0 and the spacer keeps zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The cast assumes vitool sits inside a LinearLayout; params from another parent type
        // would fail the cast.
        LinearLayout.LayoutParams paramsBar = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        paramsBar.height = statusBarHeight;
        vitool.setLayoutParams(paramsBar);

        // getArguments() must be non-null here; a missing "index" key yields 0, which selects the
        // comment page.
        index = getArguments().getInt("index");

        // Two columns so the two tabs share one row.
        ryTab.setLayoutManager(new GridLayoutManager(getContext(), 2));
        messageTabAdapter = new MessageTabAdapter(getContext(), tabList);
        ryTab.setAdapter(messageTabAdapter);
        messageTabAdapter.setOnItemClickListener(new MessageTabAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // Clears every flag before setting the tapped one so exactly one tab is
                // highlighted, then moves the pager to the same position.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;

                messageTabAdapter.notifyDataSetChanged();
                viewPager.setCurrentItem(position);
            }
        });

        imFinish.setOnClickListener(this);

        fragments.clear();

        CommentFra commentFra = new CommentFra();
        fragments.add(commentFra);

        PraiseFra careFra = new PraiseFra();
        fragments.add(careFra);

        MyPagerAdapter commentListAdp = new MyPagerAdapter(getChildFragmentManager());

        commentListAdp.setFragments(fragments);
        viewPager.setAdapter(commentListAdp);
        // The start page is set before the change listener is attached and before tabList is
        // filled; onPageSelected indexes tabList, which stays empty until the loop below runs, so
        // the highlight for index is set by hand further down.
        viewPager.setCurrentItem(index);

        viewPager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab-click handler so swiping also moves the highlight; positions
                // come from the two-page adapter and match tabList's two entries.
                for (int i = 0; i < tabList.size(); i++) {
                    tabList.get(i).check = false;
                }
                tabList.get(position).check = true;

                messageTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabList.clear();

        // Builds exactly two entries in the same order as fragments; each starts unchecked with a
        // count of "0" until getMessageInfo replies.
        for (int i = 0; i < 2; i++) {
            DataListBean dataListBean = new DataListBean();
            switch (i) {
                case 0:
                    dataListBean.title = "评论";
                    break;
                case 1:
                    dataListBean.title = "赞";
                    break;
            }

            dataListBean.num = "0";
            dataListBean.check = false;
            tabList.add(dataListBean);
        }

        // Highlights the starting tab; with index 1 the like tab is checked and the comment tab
        // left clear.
        tabList.get(index).check = true;

        messageTabAdapter.notifyDataSetChanged();

        getMessageInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
        }
    }

    /**
     * @description 获取信息信息
     */

    private void getMessageInfo() {
        Map<String, Object> map = new HashMap<>();
        // Sends the stored uid; if none was saved the value is null.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));//会员ID

        mOkHttpHelper.post_json(getContext(), Url.getMessageInfo, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tabList.get(0).num = resultBean.pinglun;
                tabList.get(1).num = resultBean.zan;

                messageTabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

}
