/*
 * Lists the people of a HePaiBean, passed in the fragment's arguments, and opens a profile screen
 * when a row is tapped. It follows the same steps as HePaiTeamFra but uses a TeamSecAdapter and
 * reads from HePaiBean. onCreateView inflates the layout, binds the RecyclerView and runs
 * initView, which attaches the adapter and copies the bean's people into the list. The click
 * handler then reads from that list. onDestroyView releases the bindings.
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
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.adapter.TeamSecAdapter;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import java.util.ArrayList;

public class HePaiTeamSecFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Assigned in onCreateView and cleared in onDestroyView, so each created view is unbound at
     * most once.
     */
    Unbinder unbinder;
    private TeamSecAdapter mAdapter;
    /**
     * Rows for the adapter and the click handler, refilled from the bean whenever the view is
     * created again.
     */
    private ArrayList<HePaiBean.HepaiPeopleBean> list = new ArrayList<>();
    private HePaiBean detailsBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        // Binding must run before initView, since initView reads recyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new TeamSecAdapter(list);
        recyclerView.setAdapter(mAdapter);
        // Expects a HePaiBean under "data"; without an arguments bundle, or if getHepaiPeople
        // returns null, this throws a NullPointerException.
        detailsBean = (HePaiBean) getArguments().getSerializable("data");
        // The list field lives longer than the view, so it is emptied first to avoid duplicate
        // rows when the view is recreated.
        list.clear();
        list.addAll(detailsBean.getHepaiPeople());
        mAdapter.notifyDataSetChanged();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Bundle bundle = new Bundle();
                // The member id at the tapped position goes to the next screen as "otherId";
                // isMine decides between the own-profile screen and another user's. For position 0
                // both calls use list.get(0)'s id.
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
    public String getTitleName() {
        // Constant title, identical to the one HePaiTeamFra returns.
        return "创作团队";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null after use stops a later onDestroyView from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
