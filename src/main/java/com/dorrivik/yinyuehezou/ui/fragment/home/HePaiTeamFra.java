/*
 * Shows the people of a HePaiDetailsBean, passed in the fragment's arguments, as a vertical list
 * and opens a profile screen when a row is tapped. onCreateView inflates the layout, binds the
 * RecyclerView and then calls initView, which attaches a TeamAdapter and fills the list from the
 * bean. The click handler reads rows from that same list by position. onDestroyView releases the
 * bindings.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.HePaiDetailsBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.adapter.TeamAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import java.util.ArrayList;

public class HePaiTeamFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreateView and nulled in onDestroyView, so unbind is called at most once per
     * created view.
     */
    Unbinder unbinder;
    private TeamAdapter mAdapter;
    /**
     * Rows shown by the adapter and read by the click handler; refilled from the bean each time
     * the view is created.
     */
    private ArrayList<HePaiDetailsBean.HepaiPeopleBean> list = new ArrayList<>();
    private HePaiDetailsBean detailsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        // Binding has to come before initView, which uses recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamAdapter(list);
        recyclerView.setAdapter(mAdapter);
        // Needs a HePaiDetailsBean stored under "data"; a null arguments bundle, or a null list
        // from getHepaiPeople, makes this setup throw a NullPointerException.
        detailsBean = (HePaiDetailsBean) getArguments().getSerializable("data");
        // The field outlives the view, so clearing first keeps a recreated view from holding each
        // row twice.
        list.clear();
        list.addAll(detailsBean.getHepaiPeople());
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // The tapped row's member id goes to the next screen as "otherId" and to isMine,
                // which picks MineDetailActivity for the user's own id and UserDetailActivity
                // otherwise; tapping row 2 uses list.get(2)'s id.
                bundle.putString("otherId", list.get(position).getMemberId());
                if (SharePrefUtil.isMine(requireContext(), list.get(position).getMemberId())) {
                    ActivitySwitcher.start(requireContext(), MineDetailActivity.class, bundle);
                } else {
                    ActivitySwitcher.start(requireContext(), UserDetailActivity.class, bundle);
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind keeps a repeated onDestroyView from unbinding again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public String getTitleName() {
        // Fixed title for this page, the same text HePaiTeamSecFra returns.
        return "创作团队";
    }
}
