/*
 * Builds a tabbed screen of group lists, one tab per group style fetched from the server, with
 * buttons to close, create a group or search. initView sizes a spacer to the status-bar height,
 * wires the click listeners and requests the style list. On success, qunfenggeList makes one
 * GroupItemFra per style, passing the style id and the current search text as arguments. It hands
 * these pages, with the style names as titles, to a ViewPager linked to the tab strip.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 群组列表
 */
public class GroupListFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.etSearch)
    TextView etSearch;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rtCreate)
    RTextView rtCreate;
    Unbinder unbinder;

    /**
     * Pages shown by the ViewPager, rebuilt on each successful style-list response.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_group_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void initView() {
        act.hindNaviBar();
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();
        // Reads the platform's status_bar_height dimension by name; if the resource is not found,
        // the id is 0 and the spacer gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        //根据资源ID获取响应的尺寸值
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout; the spacer is given exactly the
        // status bar's height.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        linearParams1.height = statusBarHeight;
        vitool.setLayoutParams(linearParams1);


        imFinish.setOnClickListener(this);
        rtCreate.setOnClickListener(this);
        llSearch.setOnClickListener(this);


        qunfenggeList();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            // Create and search each open another fragment screen through ActivitySwitcher.
            case R.id.rtCreate:
                //创建群组
                ActivitySwitcher.startFragment(getActivity(), CreateGroupFra.class);
                break;
            case R.id.llSearch:
                //搜索
                ActivitySwitcher.startFragment(getActivity(), SearchGroupListFra.class);
                break;
        }
    }

    //群风格
    private void qunfenggeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.qunfenggeList, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null viewPager means the view was unbound before the response arrived, so the
                // result is dropped.
                if (viewPager == null) {
                    return;
                }
                fragments.clear();
                // titles and fragments are filled in the same loop, so title i names page i; an
                // empty style list yields no tabs.
                String[] titles = new String[resultBean.dataList.size()];

                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    titles[i] = resultBean.dataList.get(i).name;

                    GroupItemFra realNameAuthFra = new GroupItemFra();
                    Bundle b = new Bundle();
                    b.putString("id", resultBean.dataList.get(i).id);
                    // Each page receives the search box text as it stands when the response
                    // arrives.
                    b.putString("keyword", etSearch.getText().toString());
                    realNameAuthFra.setArguments(b);

                    fragments.add(realNameAuthFra);
                }

                // The adapter is set before setViewPager because the tab strip builds its tabs
                // from the pager's adapter.
                viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
                tabLayout.setViewPager(viewPager);
                // Both the pager and the tab strip are moved to the first tab so they start in
                // step.
                viewPager.setCurrentItem(0);
                tabLayout.setCurrentTab(0);

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }


}
