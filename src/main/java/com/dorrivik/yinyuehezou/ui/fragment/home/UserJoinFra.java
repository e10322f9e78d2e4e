/*
 * Shows a paged list of joint-recording entries (HePaiBean) for the user passed in the "otherId"
 * argument, loaded from Url.getOtherHepaiPage. The fields page and totalPage drive paging:
 * onRefresh resets to page 1, onLoadMore moves to the next page, and the callback in getList
 * either replaces or extends listBeans, which the adapter displays. Every request outcome posts
 * EventFinishRefresh and EventFinishLoadMore so a host can stop its indicators. Row buttons toggle
 * like and collect state on the server and in the row, or go through hePaiAuthorityJudge, which
 * opens an editing fragment chosen by geziSum and gezitype or submits a join application. EventBus
 * registration in initView is paired with unregistering in onDestroyView.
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
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HePaiAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventFinishLoadMore;
import com.dorrivik.yinyuehezou.bean.EventFinishRefresh;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.HePaiBean;
import com.dorrivik.yinyuehezou.bean.MineVideoBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.ResultListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.VideoPlayActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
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
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses userId, mOkHttpHelper and rootView, which are inherited rather than declared here; userId
 * is sent with every request and compared with the entry author.
 */
public class UserJoinFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    /**
     * Holds the ButterKnife binding made in onCreateView; releasing it in onDestroyView sets
     * recyclerView and llNoData back to null.
     */
    Unbinder unbinder;

    /**
     * Read from the fragment arguments with "" as the default; while it is empty, getList sends
     * nothing.
     */
    private String otherId;
    private HePaiAdapter mAdapter;
    /**
     * The same list object is given to the adapter, so changes made here are what the rows show,
     * but each change still needs a notify call or setNewData.
     */
    private ArrayList<HePaiBean> listBeans = new ArrayList<>();
    /**
     * One-based page currently requested; it is raised before a load-more request and lowered
     * again if that request fails.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; its start value of 1 makes onLoadMore before
     * any response only post the finish event.
     */
    private int totalPage = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_rv, container, false);
        // Binding has to happen before initView, which uses recyclerView right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered once per created view and unregistered in onDestroyView, so the two must stay
        // paired or a second registration would happen on view re-creation.
        EventBus.getDefault().register(this);
        // Requires the fragment to have been created with an arguments Bundle, since getString is
        // called on it directly.
        otherId = getArguments().getString("otherId", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HePaiAdapter(listBeans);
        recyclerView.setAdapter(mAdapter);
        // The position indexes mAdapter.getData(), which is listBeans, so data is the same object
        // the row shows and changing it changes the row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HePaiBean data = mAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.btnJoin:
                    hePaiAuthorityJudge(data, position);
                    break;
                case R.id.llCollect:
                    doCollect(data, position);
                    break;
                case R.id.llZan:
                    doZan(data, position);
                    break;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes every loaded entry, reduced to id and video, plus the tapped entry's id,
                // so the player gets the whole loaded list and the tapped entry's id.
                Bundle bundle = new Bundle();
                bundle.putString("type", "0");
                ArrayList<DataListBean> videos = new ArrayList<>();
                for (HePaiBean b : listBeans) {
                    DataListBean bean = new DataListBean();
                    bean.id = b.getId();
                    bean.video = b.getVideo();
                    videos.add(bean);
                }
                bundle.putSerializable("mTCLiveInfoList", videos);
                bundle.putString("hepaiId", listBeans.get(position).getId());
                ActivitySwitcher.start(requireActivity(), VideoPlayActivity.class, bundle);
            }
        });
        getList();
    }

    /**
     * 上拉加载
     */
    public void onLoadMore() {
        // Example: with page 3 and totalPage 3 no request is sent and only the finish event is
        // posted, so the load-more indicator still stops.
        if (page >= totalPage) {
            EventBus.getDefault().post(new EventFinishLoadMore());
        } else {
            // The page moves forward before the request; onFailure and onError move it back if the
            // request does not succeed.
            page += 1;
            getList();
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        // Page 1 makes the success callback clear the list and replace it instead of appending.
        page = 1;
        getList();
    }


    /**
     * 获取列表
     */
    private void getList() {
        // Returning here posts no finish events, so an indicator started by onRefresh or
        // onLoadMore is not stopped by this method.
        if (StringUtil.isEmpty(otherId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", otherId);
        map.put("type", "0");
        // Sent as an int, while "type" is sent as the string "0".
        map.put("pageNo", page);
        mOkHttpHelper.post_json(getContext(), Url.getOtherHepaiPage, map, new BaseCallback<ResultListBean<HePaiBean>>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Example: a load-more from page 2 to 3 fails, page returns to 2, and the next
                // onLoadMore asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page -= 1;
                }
                // Both events are posted whichever action started the request, so a host can wait
                // on either.
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
            }

            @Override
            public void onSuccess(Response response, ResultListBean<HePaiBean> resultListBean) {
                // totalPage is refreshed from every successful response, so later onLoadMore
                // checks use the newest count.
                totalPage = resultListBean.totalPage;
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
                // Page 1 replaces the whole list, even with an empty result; a later page appends,
                // and a later page whose dataList is null leaves the list and the adapter
                // untouched.
                if (page == 1) {
                    listBeans.clear();
                    if (resultListBean.dataList != null) {
                        listBeans.addAll(resultListBean.dataList);
                    }
                    mAdapter.setNewData(listBeans);
                } else if (resultListBean.dataList != null) {
                    listBeans.addAll(resultListBean.dataList);
                    mAdapter.notifyDataSetChanged();
                }
                // The response may arrive after onDestroyView has cleared the bound views; the
                // list has already been updated by then, and only the view toggling is skipped.
                if (llNoData == null || recyclerView == null) {
                    return;
                }
                // Swaps between the empty-state layout and the list depending on whether any
                // entries are loaded.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int resultCode, Exception e) {
                // Same rollback and finish events as onFailure, here for a response that arrived
                // but carried an error.
                if (page > 1) {
                    page -= 1;
                }
                EventBus.getDefault().post(new EventFinishRefresh());
                EventBus.getDefault().post(new EventFinishLoadMore());
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 点赞
     */
    private void doZan(HePaiBean data, int position) {
        // Toggles the like on the server, and only when result is "0" toggles it locally too;
        // resultNote is shown as a toast on every successful response.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiDianZan, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    // Example: ifDianzan "0" and dianzanNum "12" become "1" and "13"; the count
                    // must be numeric text for Integer.parseInt.
                    if ("0".equals(data.getIfDianzan())) {
                        data.setIfDianzan("1");
                        data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) + 1));
                    } else {
                        data.setIfDianzan("0");
                        data.setDianzanNum("" + (Integer.parseInt(data.getDianzanNum()) - 1));
                    }
                    // Uses the position captured at tap time, so the list must not have been
                    // reloaded in between for the right row to refresh.
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 收藏
     */
    private void doCollect(HePaiBean data, int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.setHePaiCollection, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                // Same toggle as doZan, except an empty collectionNum is left unchanged instead of
                // being parsed.
                if ("0".equals(baseBean.result)) {
                    if ("0".equals(data.getIfCollection())) {
                        data.setIfCollection("1");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) + 1));
                        }
                    } else {
                        data.setIfCollection("0");
                        if (!StringUtil.isEmpty(data.getCollectionNum())) {
                            data.setCollectionNum("" + (Integer.parseInt(data.getCollectionNum()) - 1));
                        }
                    }
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Entry and row index that onShareSuccessEvent reports to doForward; currentPosition -1 means
     * no row is chosen.
     */
    private HePaiBean mForwardbean;
    private int currentPosition = -1;


    /**
     * Delivered on the main thread and not sticky, so a share event posted while this fragment is
     * not registered is not received.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onShareSuccessEvent(EventShareSuccess event) {
        // Nothing is counted while no entry is held in mForwardbean.
        if (mForwardbean == null) {
            return;
        }
        doForward(mForwardbean, currentPosition);
    }

    /**
     * 转发统计
     */
    private void doForward(HePaiBean data, int position) {
        // On result "0" shows a fixed success toast and adds one to the zhuanfa count, which must
        // be numeric text; resultNote is shown afterwards either way.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.addHePaiZhuanFa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                if ("0".equals(baseBean.result)) {
                    ToastUtil.show("转发成功");
                    int forward = Integer.parseInt(data.getZhuanfa()) + 1;
                    data.setZhuanfa(forward + "");
                    mAdapter.notifyItemChanged(position);
                }
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and llNoData, which is why getList's success callback
        // checks them for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 合拍权限判断
     */
    private void hePaiAuthorityJudge(HePaiBean data, int position) {
        // An entry whose geziSum is "1" does nothing when its join button is tapped.
        if ("1".equals(data.getGeziSum())){
            return;
        }
        // When no review is needed ("0") or the current user is the author, editing opens at once;
        // userId must be non-null for equals.
        if ("0".equals(data.getHepaiIfAudit()) || userId.equals(data.getAuthorId())) {
            //无需审核或本人创作，直接参与合拍
            joinHePai(data);
        } else {
            // Audit states: "0" pending shows a toast, "1" approved opens editing, "2" rejected
            // offers to apply again, and any other value, including null, offers a first
            // application.
            if ("0".equals(data.getHepaiAuditState())) {
                ToastUtil.show("已提交合拍申请，待审核");
            } else if ("1".equals(data.getHepaiAuditState())) {
                //审核通过 跳转到合拍
                joinHePai(data);
            } else if ("2".equals(data.getHepaiAuditState())) {
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Only OnRightClick submits the application; OnLeftClick does nothing
                        // here.
                        doJoin(data, position);
                    }
                }).show();
            } else {
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "此合拍需要提交申请，是否申请？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        doJoin(data, position);
                    }
                }).show();
            }
        }
    }

    /**
     * 加入合拍
     */
    private void joinHePai(HePaiBean data) {
        // Only "5" and "7" have their own builders; every other geziSum goes to multiVideoToEdit,
        // whose switch opens nothing for values it does not list.
        if ("5".equals(data.getGeziSum())) {
            fiveVideoToEdit(data);
        } else if ("7".equals(data.getGeziSum())) {
            sevenVideoToEdit(data);
        } else {
            //多个合拍
            multiVideoToEdit(data);
        }
    }

    /**
     * 参与此合拍 申请
     */
    private void doJoin(HePaiBean data, int position) {
        // On result "0" the local audit state becomes "0", so the next tap on join shows the
        // pending toast without reloading; any other result only shows resultNote.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", data.getId());
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                //刷新合拍状态
                if (!"0".equals(baseBean.result)) {
                    ToastUtil.show(baseBean.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                data.setHepaiAuditState("0");
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 传递单个合拍视频信息
     */
    private void singleVideoToEdit(HePaiBean data) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> videolist = new ArrayList<>();
        for (HePaiBean.Item item : data.getItems()) {
            DataListBean bean = new DataListBean();
            bean.sort = Integer.parseInt(item.getSort());
            bean.video = item.getVideo();
            bean.memberId = item.getMemberId();
            videolist.add(bean);
        }
        bundle.putSerializable("filelist", videolist);
        ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
    }

    /**
     * 传递多个合拍视频信息
     */
    private void multiVideoToEdit(HePaiBean bean) {
        // The bundle carries "filelist", one DataListBean per item with sort parsed to int, and
        // "mineVideoBean", the entry's text, score and metronome settings plus items with sort as
        // text and their thumbnails.
        Bundle bundle = new Bundle();

        ArrayList<DataListBean> videolist = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            // Each item's sort must be integer text, or Integer.parseInt throws before anything
            // opens.
            int sort = Integer.parseInt(item.getSort());
            dataListBean.sort = sort;
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            videolist.add(dataListBean);
        }

        bundle.putSerializable("filelist", videolist);

        ArrayList<MineVideoBean.ItemsBean> videolist1 = new ArrayList<>();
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
            MineVideoBean.ItemsBean cutVideoBean = new MineVideoBean.ItemsBean();
            cutVideoBean.setSort(item.getSort());
            cutVideoBean.setVideo(item.getVideo());
            cutVideoBean.setMemberId(item.getMemberId());
            cutVideoBean.setVideoImg(item.getVideoImg());
            videolist1.add(cutVideoBean);
        }
        mineVideoBean.setItems(videolist1);
        bundle.putSerializable("mineVideoBean", mineVideoBean);

        // geziSum must be non-null here because a switch on a null String throws
        // NullPointerException. Example: "3" with gezitype "32" opens VocalThreeTwoFra, "3" with
        // any other non-empty gezitype opens VocalThreeThreeFra, and "2" with any non-empty
        // gezitype opens VocalTwoTwoFra.
        switch (bean.getGeziSum()) {
            case "2":
                if (StringUtil.isNoEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else if ("32".equals(bean.getGezitype())) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "8":
                ActivitySwitcher.startFragment(getActivity(), VocalEightFra.class, bundle);
                break;
            case "9":
                ActivitySwitcher.startFragment(getActivity(), VocalNineFra.class, bundle);
                break;
        }
    }

    /**
     * 传递五个合拍视频信息
     */
    private void fiveVideoToEdit(HePaiBean bean) {
        // Builds the same two bundle entries as multiVideoToEdit but always opens VocalFiveFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> videolist = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            int sort = Integer.parseInt(item.getSort());
            dataListBean.sort = sort;
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            videolist.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> videolist1 = new ArrayList<>();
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
            MineVideoBean.ItemsBean cutVideoBean = new MineVideoBean.ItemsBean();
            cutVideoBean.setSort(item.getSort());
            cutVideoBean.setVideo(item.getVideo());
            cutVideoBean.setMemberId(item.getMemberId());
            cutVideoBean.setVideoImg(item.getVideoImg());
            videolist1.add(cutVideoBean);
        }
        mineVideoBean.setItems(videolist1);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", videolist);
        ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
    }

    /**
     * 传递七个合拍视频信息
     */
    private void sevenVideoToEdit(HePaiBean bean) {
        // Builds the same two bundle entries as multiVideoToEdit but always opens VocalSevenFra.
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> videolist = new ArrayList<>();
        for (HePaiBean.Item item : bean.getItems()) {
            DataListBean dataListBean = new DataListBean();
            int sort = Integer.parseInt(item.getSort());
            dataListBean.sort = sort;
            dataListBean.video = item.getVideo();
            dataListBean.memberId = item.getMemberId();
            videolist.add(dataListBean);
        }
        ArrayList<MineVideoBean.ItemsBean> videolist1 = new ArrayList<>();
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
            MineVideoBean.ItemsBean cutVideoBean = new MineVideoBean.ItemsBean();
            cutVideoBean.setSort(item.getSort());
            cutVideoBean.setVideo(item.getVideo());
            cutVideoBean.setMemberId(item.getMemberId());
            cutVideoBean.setVideoImg(item.getVideoImg());
            videolist1.add(cutVideoBean);
        }
        mineVideoBean.setItems(videolist1);
        bundle.putSerializable("mineVideoBean", mineVideoBean);
        bundle.putSerializable("filelist", videolist);
        ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
    }


    /**
     * 申请读取手机存储权限
     */
    private void requestPermissions() {
        PermissionGen.with(requireActivity())
                .addRequestCode(1005)
                .permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                .request();
    }

    //下载视频到本地
    private void downVideo() {
        if (!StringUtil.isEmpty(listBeans.get(currentPosition).getVideo())) {
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(currentPosition).getVideo());
        }
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        downVideo();
    }

    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionGen, which calls the method annotated with the matching
        // request code, here pmsSuccess or pmsFail for 1005.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    //删除合拍
    private void deleteHePai() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", mForwardbean.getId());
        OkHttpHelper.getInstance().post_json(requireContext(), Url.deleteHepai, map, new SpotsCallBack<ResultBean>(requireContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

}
