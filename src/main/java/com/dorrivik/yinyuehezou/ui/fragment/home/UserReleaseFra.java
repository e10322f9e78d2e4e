/*
 * Shows a paged list of another user's ensemble posts, identified by the "otherId" argument, and
 * lets the viewer open, like, collect, share or join each one. getList posts a page request and
 * fills listBeans, which is also the adapter's data. onRefresh and onLoadMore are called from
 * outside to reset or advance the page. Each success, failure and error callback posts
 * EventFinishRefresh and EventFinishLoadMore so the host can stop its indicators. Joining picks an
 * editing fragment by the post's grid count and passes the post's items in a Bundle. EventBus
 * registration in initView is paired with unregistration in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.ShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalEightFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFiveFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalFourFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalNineFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalOneFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSevenFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalSixFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeThreeFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalThreeTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoFra;
import com.dorrivik.yinyuehezou.ui.fragment.meishevocal.VocalTwoTwoFra;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses rootView, userId and mOkHttpHelper from TitleFragment; recyclerView and llNoData are
 * assigned by UserReleaseFra_ViewBinding and set back to null on unbind.
 */
public class UserReleaseFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    Unbinder unbinder;

    /**
     * The adapter is built on this same list, so clearing or filling it in onSuccess changes what
     * the list shows.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();//数据集合

    //定义序号
    private int page = 1;
    /**
     * Last page number from the most recent response; starting at 1 makes onLoadMore a no-op until
     * a response says there are more pages.
     */
    private int totalPage = 1;
    private HePaiAdapter mAdapter;
    /**
     * Post whose share button was last tapped; kept because the share result arrives later as an
     * event, not as a return value.
     */
    private HePaiBean mForwardbean;
    /**
     * Empty when the argument is missing, and getList then sends nothing.
     */
    private String otherId;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        // Binding must come before initView, which uses recyclerView at once; the Unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The subscriber is sticky, so registering can deliver an earlier EventShareSuccess
        // straight away; onShareSuccessEvent ignores it while mForwardbean is still null.
        EventBus.getDefault().register(this);
        // Throws if the fragment was started without arguments; a missing key falls back to "".
        otherId = getArguments().getString("otherId", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HePaiAdapter(listBeans);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data, which is listBeans.
            HePaiBean bean = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btnJoin:
                    hePaiAuthorityJudge(bean, position);
                    break;
                case R.id.llCollect:
                    doCollect(bean, position);
                    break;
                case R.id.llZan:
                    doZan(bean, position);
                    break;
                case R.id.llZhuanFa:
                    // Bean and position are saved before the dialog opens so doForward can update
                    // this row once the share succeeds.
                    mForwardbean = bean;
                    currentPosition = position;
                    // The share link ends with the post id; link, description and title go into
                    // static AppConsts fields before the dialog is shown.
                    AppConsts.SHAREURL = "http://203.0.113.10/h5/#/pages/hepai/hepai?id=" + bean.getId();//分享链接
                    AppConsts.SHAREDES = bean.getTitle();//分享描述
                    AppConsts.SHARETIT = "欢迎加入合奏吧";//分享标题
                    new ShareFra().show(getChildFragmentManager(), "share");
                    break;
            }
        });
        // Tapping the row body, not a child button, opens HePaiDetailsAct with the post id under
        // "hePaiId".
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("hePaiId", mAdapter.getData().get(position).getId());
                ActivitySwitcher.start(getContext(), HePaiDetailsAct.class, bundle);
            }
        });
        // First load, with page still at 1.
        getList();
    }

    /**
     * At the last page only EventFinishLoadMore is posted so the host stops its spinner. Otherwise
     * page moves forward before the request, and the failure callbacks move it back: with page 2
     * and totalPage 3, page 3 is requested, and a failure restores page 2 so the next call asks
     * for 3 again.
     */
    public void onLoadMore() {
        if (page >= totalPage) {
            EventBus.getDefault().post(new EventFinishLoadMore());
            return;
        }
        page += 1;
        getList();

    }

    /**
     * Page 1 makes onSuccess replace the list instead of appending to it.
     */
    public void onRefresh() {
        page = 1;
        getList();
    }

    private void getList() {
        // Returns before any request, so no finish events are posted either.
        if (StringUtil.isEmpty(otherId)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("type", "1");
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getOtherHepaiPage, map, new BaseCallback<ResultListBean<HePaiBean>>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made in onLoadMore; page 1 is never lowered, so a failed
                // refresh stays on 1.
                if (page > 1) page -= 1;
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> bean) {
                // Refreshed on every response, so the bound in onLoadMore follows what the server
                // last reported.
                totalPage = bean.totalPage;
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
                // Page 1 replaces the content; a null dataList leaves the list empty, which shows
                // the no-data view below.
                if (page == 1) {
                    listBeans.clear();
                    if (bean.dataList != null) {
                        listBeans.addAll(bean.dataList);
                    }
                    mAdapter.setNewData(listBeans);
                } else if (bean.dataList != null) {
                    // listBeans is the adapter's data list, so addData appends to it as well
                    mAdapter.addData(bean.dataList);
                }
                // Views are null once the bindings are cleared, so a response that arrives after
                // onDestroyView stops here.
                if (llNoData == null || recyclerView == null) return;
                // Empty means nothing loaded on any page, so the placeholder is shown instead of
                // the list.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (page > 1) page -= 1;
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
            }
        });
    }

    /**
     * Likes or unlikes a post and flips its local state only when the server returns result "0".
     * Example: ifDianzan "0" with count "12" becomes "1" with "13"; the reverse turns "13" back
     * into "12". resultNote is shown as a toast whatever the result.
     */
    private void doZan(HePaiBean data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {


            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if ("0".equals(bean.result)) {
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) + 1 + "");
                    } else {
                        data.setIfDianzan("0");
                        data.setDianzanNum(Integer.parseInt(data.getDianzanNum()) - 1 + "");
                    }

                    // Redraws only this row, using the position captured when the click happened.
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Collects or uncollects a post, the same way as doZan. The flag always flips on result "0",
     * but the count changes only when it is a non-empty string; an empty count stays empty.
     */
    private void doCollect(HePaiBean data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {


            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if ("0".equals(bean.result)) {
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) + 1 + "");
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum(Integer.parseInt(data.getCollectionNum()) - 1 + "");
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * Row of mForwardbean; -1 until a share button is tapped.
     */
    private int currentPosition = -1;
    /**
     * Runs on the main thread because doForward and its callback update the adapter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess eventShareSuccess) {
        // Nothing to record when no share was started from this list, including the sticky
        // delivery right after registration.
        if (mForwardbean == null) return;
        doForward(mForwardbean, currentPosition);
    }

    /**
     * Tells the server about a completed share. On result "0" the forward count goes up by one,
     * for example "4" to "5", and the row is redrawn. That path shows two toasts, the fixed
     * success text and then resultNote.
     */
    private void doForward(HePaiBean data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {


            @Override
            public void onSuccess(Response response, BaseBean bean) {
                if ("0".equals(bean.result)) {
                    ToastUtil.show("转发成功");
                    data.setZhuanfa((Integer.parseInt(data.getZhuanfa()) + 1) + "");
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(bean.resultNote);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind sets recyclerView and llNoData to null, which the null check in getList's
        // onSuccess relies on.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * geziSum "1" does nothing. If the post needs no audit (hepaiIfAudit "0") or the viewer is its
     * author, the editor opens at once. Otherwise hepaiAuditState decides: "0" pending shows a
     * toast, "1" approved opens the editor, "2" rejected and any other value (not yet applied) ask
     * in a dialog, and the confirm button sends doJoin. Cancel does nothing.
     */
    private void hePaiAuthorityJudge(HePaiBean hePaiBean, int position) {
        if ("1".equals(hePaiBean.getGeziSum())) return;
        if ("0".equals(hePaiBean.getHepaiIfAudit()) || userId.equals(hePaiBean.getAuthorId())) {
            joinHePai(hePaiBean);
        } else {
            if ("0".equals(hePaiBean.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
            } else if ("1".equals(hePaiBean.getHepaiAuditState())) {
                joinHePai(hePaiBean);
            } else if ("2".equals(hePaiBean.getHepaiAuditState())) {
                //被拒绝
                NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        doJoin(hePaiBean, position);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            } else {
                //未申请
                NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        doJoin(hePaiBean, position);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
        }
    }

    /**
     * Grid counts "5" and "7" have their own builders; every other value goes to multiVideoToEdit,
     * which opens a screen only for the counts it lists.
     */
    private void joinHePai(HePaiBean bean) {
        if ("5".equals(bean.getGeziSum())) {
            fiveVideoToEdit(bean);
        } else if ("7".equals(bean.getGeziSum())) {
            sevenVideoToEdit(bean);
        } else {
            multiVideoToEdit(bean);
        }
    }

    //一人独唱
    private void singleVideoToEdit(HePaiBean bean) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileBeans = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean fileBean = new DataListBean();
            fileBean.sort = Integer.parseInt(item.getSort());
            fileBean.video = item.getVideo();
            fileBean.memberId = item.getMemberId();

            fileBeans.add(fileBean);
        }
        bundle.putSerializable("filelist", fileBeans);
        ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
    }

    //二人、三人、四人、六人、八人、九人
    private void multiVideoToEdit(HePaiBean bean) {
        // "filelist" carries each item as a DataListBean with an int sort, so each item's sort
        // must be a numeric string or parseInt throws.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileBeans = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean fileBean = new DataListBean();
            fileBean.sort = Integer.parseInt(item.getSort());
            fileBean.video = item.getVideo();
            fileBean.memberId = item.getMemberId();

            fileBeans.add(fileBean);
        }
        bundle.putSerializable("filelist", fileBeans);


        // "mineVideoBean" carries the post's title, text, score, video, metronome settings and
        // items with thumbnails, so the editor can show the existing parts.
        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);


        // For "2", a non-empty gezitype picks VocalTwoTwoFra. For "3", an empty gezitype picks
        // VocalThreeFra, "32" picks VocalThreeTwoFra and any other value VocalThreeThreeFra. A
        // grid count not listed here opens nothing.
        switch (bean.getGeziSum()) {
            case "2":
                if (StringUtil.isNoEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                } else {
                    //二人
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(bean.getGezitype())) {
                    //三人
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else if ("32".equals(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                }

                break;
            case "4":
                //四人
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "6":
                //六人
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "8":
                //八人
                ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle);
                break;
            case "9":
                //九人
                ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle);
                break;
        }
    }

    //五人
    private void fiveVideoToEdit(HePaiBean bean) {
        // Puts the same two extras as multiVideoToEdit into the Bundle and always opens
        // VocalFiveFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileBeans = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean fileBean = new DataListBean();
            fileBean.sort = Integer.parseInt(item.getSort());
            fileBean.video = item.getVideo();
            fileBean.memberId = item.getMemberId();

            fileBeans.add(fileBean);
        }
        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", fileBeans);
        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
    }

    //七人
    private void sevenVideoToEdit(HePaiBean bean) {
        // Puts the same two extras as multiVideoToEdit into the Bundle and always opens
        // VocalSevenFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileBeans = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean fileBean = new DataListBean();
            fileBean.sort = Integer.parseInt(item.getSort());
            fileBean.video = item.getVideo();
            fileBean.memberId = item.getMemberId();

            fileBeans.add(fileBean);
        }
        ArrayList<MineVideoBean.ItemsBean> itemsBeans = new ArrayList<>();
        MineVideoBean mineVideoBean = new MineVideoBean();
        mineVideoBean.setTitle(bean.getTitle());
        mineVideoBean.setContent(bean.getContent());
        mineVideoBean.setyuepu(bean.getYuepu());
        mineVideoBean.setVideo(bean.getVideo());
        mineVideoBean.setHePaiId(bean.getId());
        mineVideoBean.setYuepuList(bean.getYuepuList());
        mineVideoBean.setJiepaiqiIfOpen(bean.getJiepaiqiIfOpen());
        mineVideoBean.setJiepaiqiBpm(bean.getJiepaiqiBpm());
        mineVideoBean.setJiepaiqiJiepai(bean.getJiepaiqiJiepai());
        for (HePaiBean.Item item : bean.getItems()) {
            MineVideoBean.ItemsBean itemsBean = new MineVideoBean.ItemsBean();
            itemsBean.setSort(item.getSort());
            itemsBean.setVideo(item.getVideo());
            itemsBean.setMemberId(item.getMemberId());
            itemsBean.setVideoImg(item.getVideoImg());
            itemsBeans.add(itemsBean);
        }
        mineVideoBean.setItems(itemsBeans);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", fileBeans);
        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
    }

    /**
     * Sends a join request. On result "0", setting hepaiAuditState to "0" makes the next tap on
     * join show the pending toast instead of the dialog. Any other result only shows resultNote.
     */
    private void doJoin(HePaiBean data, final int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {

            @Override
            public void onSuccess(Response response, BaseBean regFistBean) {
                if (!"0".equals(regFistBean.result)) {
                    ToastUtil.show(regFistBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }
}
