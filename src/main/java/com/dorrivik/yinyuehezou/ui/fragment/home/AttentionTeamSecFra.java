/*
 * Shows everyone who took part in a duet as a vertical list of avatar and nickname rows, and opens
 * the tapped person's profile. readPeople fills the shared list from the "data" argument before
 * the adapter is built, so the adapter starts with every row already in place. The click listener
 * reads the same list by position, and the two stay aligned because nothing in the class changes
 * the list after onCreateView has filled it.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AttentionBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.GlideUtils;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创作团队 of a duet, like HePaiTeamSecFra: the people who took part, each opening their profile.
 * The "data" argument is the duet as the swipe feeds hold it (AttentionBean) or as the players
 * load it (ResultBean).
 */
public class AttentionTeamSecFra extends TitleFragment {

    /**
     * Backs both the adapter and the click listener. For AttentionBean input each row is a new
     * DataListBean with only headimg, nickname and memberId set. For ResultBean input the
     * hepaiPeople entries are added as they are.
     */
    private final List<DataListBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // Runs before the adapter is created, so the adapter sees the finished list.
        // getArguments() must be non-null here. A missing "data" value, or one of any other type,
        // leaves the list empty and the screen shows no rows.
        readPeople(getArguments().getSerializable("data"));

        BaseQuickAdapter<DataListBean, BaseViewHolder> adapter = new BaseQuickAdapter<DataListBean, BaseViewHolder>(R.layout.item_he_pai_team, list) {
            @Override
            protected void convert(BaseViewHolder helper, DataListBean item) {
                // loaderCircle draws the avatar cropped to a circle in riIcon; a null headimg is
                // passed through to GlideUtils as it is.
                GlideUtils.loaderCircle(item.headimg, (ImageView) helper.getView(R.id.riIcon));
                helper.setText(R.id.tvName, item.nickname);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Picks the profile screen by memberId. SharePrefUtil.isMine decides whether the tapped
        // person is the signed-in user: that person goes to MineDetailActivity, anyone else to
        // UserDetailActivity. Both screens receive the id under "otherId".
        adapter.setOnItemClickListener((a, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("otherId", list.get(position).memberId);
            if (SharePrefUtil.isMine(requireContext(), list.get(position).memberId)) {
                ActivitySwitcher.start(requireContext(), MineDetailActivity.class, bundle);
            } else {
                ActivitySwitcher.start(requireContext(), UserDetailActivity.class, bundle);
            }
        });
        return rootView;
    }

    /**
     * Turns either input shape into list rows. An AttentionBean copies each HepaiPeople field by
     * field; a ResultBean appends its hepaiPeople rows directly. Null data, a null people list, or
     * any other type adds nothing.
     */
    private void readPeople(Serializable data) {
        if (data instanceof AttentionBean && ((AttentionBean) data).getHepaiPeople() != null) {
            for (AttentionBean.HepaiPeople people : ((AttentionBean) data).getHepaiPeople()) {
                DataListBean bean = new DataListBean();
                bean.headimg = people.getHeadimg();
                bean.nickname = people.getNickname();
                bean.memberId = people.getMemberId();
                list.add(bean);
            }
        } else if (data instanceof ResultBean && ((ResultBean) data).hepaiPeople != null) {
            list.addAll(((ResultBean) data).hepaiPeople);
        }
    }

    @Override
    public String getTitleName() {
        return "创作团队";
    }
}
