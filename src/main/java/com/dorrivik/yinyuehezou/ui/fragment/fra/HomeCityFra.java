/*
 * Shows a paged, pull-to-refresh feed of posts for the city saved in preferences, with inline
 * video playback and per-row actions. getHePaiList posts that city, the current page and a fixed
 * type "4", then replaces (page 1) or extends listBeans, which the adapter, the auto-play scroll
 * listener and every click handler share and index by position. Adapter clicks arrive as a
 * position plus a type string and branch into navigation, server calls or dialogs, whose callbacks
 * edit listBeans in place and refresh the adapter. EventBus events from other screens patch
 * matching rows while the view exists, from initView until onDestroyView. Playback is released on
 * pause, when the playing row detaches and when the page is hidden.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.HomeVideoAdapter;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventHePaiTikTokComment;
import com.dorrivik.yinyuehezou.bean.EventShareSuccess;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.PlayActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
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
import com.dorrivik.yinyuehezou.ui.fragment.system.ImageReaderDownFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.PdfReaderDownFra;
import com.dorrivik.yinyuehezou.utils.DownloadVideoUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.MyJzvdStd;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * 同城
 */
public class HomeCityFra extends TitleFragment implements View.OnClickListener {
    /**
     * Serves both pull-to-refresh and load-more; getHePaiList ends both animations on every reply,
     * whichever gesture started the request.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each row view may contain a player with id jzvdStd, which both the detach listener and
     * AutoPlayScrollListener look up by that id.
     */
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    /**
     * Made visible by getHePaiList only after a successful load that leaves listBeans empty, and
     * hidden again once any row is present.
     */
    @BindView(R.id.llNoData)
    LinearLayout llNoData;

    /**
     * The one backing list for the feed: the adapter and AutoPlayScrollListener are given this
     * same reference, so it is changed in place with clear, addAll and remove. Assigning a new
     * list to the field would leave both of them reading the old one.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private HomeVideoAdapter homeVideoAdapter;
    /**
     * One-based page sent as pageNo. Load-more increments it before requesting and getHePaiList's
     * onError steps it back, so a failed fetch of page 3 leaves page at 2 and the next load-more
     * asks for page 3 again.
     */
    private int page = 1;
    /**
     * Starts at 1, so a load-more before the first reply sees page 1 < 1 as false and simply marks
     * no more data.
     */
    private int totalPage = 1;
    /**
     * btposition is the row of the last adapter click of any kind. The share-success forward (for
     * a share this fragment opened) and the video download both act on this row.
     */
    private int btposition= 0;
    /**
     * Set to true just before this fragment opens its share sheet and cleared by
     * onShareSuccessEvent, so an EventShareSuccess that arrives while it is false is ignored and
     * one success forwards the row at most once.
     */
    private boolean mShareStarted = false;
    /**
     * Row index waiting for a 谁可以看 result, or -1 when none is pending. It is set when LookFra is
     * opened and reset to -1 in updateHepaiQuanxian's onSuccess.
     */
    private int SheiLook=-1;

    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;

    /**
     * Held so onDestroyView can release the ButterKnife bindings made in onCreateView.
     */
    Unbinder unbinder;

    /**
     * Binding has to happen before initView, because initView immediately uses the bound
     * refreshLayout and xRecyclerView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_video, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Runs once per created view. EventBus throws if the same subscriber registers twice, so the
     * matching unregister in onDestroyView is what allows a recreated view to come through here
     * again; the method ends by requesting the current page.
     */
    public void initView() {
        //注册event
        EventBus.getDefault().register(this);

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the listBeans reference itself, so every later mutation followed by
        // a notify call is reflected in the rows.
        homeVideoAdapter = new HomeVideoAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(homeVideoAdapter);
        //列表的点击事件
        homeVideoAdapter.setOnItemClickListener(new HomeVideoAdapter.OnItemClickListener() {
            // Every branch below reads listBeans.get(position) when the click is handled, so the
            // position is only meaningful against the list as it was drawn.
            @Override
            public void OnItemClickListener(int position, String type) {
                // Stored for every click type before branching, because the share-success forward
                // and the video download run later and find the row only through this field.
                btposition = position;
                Bundle bundle = new Bundle();
                switch (type) {
                    case "个人主页"://头像
                        // When the author is the viewer, a SendmessageBean of type "mine" is
                        // posted on EventBus instead of opening UserDetailActivity; the otherId
                        // extra is then left unused.
                        bundle.putString("otherId", listBeans.get(position).authorId);
                        if(SharePrefUtil.isMine(getActivity(),listBeans.get(position).authorId)){
                            SendmessageBean sendmessageBean = new SendmessageBean();
                            sendmessageBean.type = "mine";
                            EventBus.getDefault().post(sendmessageBean);
                        }else {//不是自己再跳转详情
                            ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundle);
                        }
                        break;
                    case "评论":
                        //没有图片也没有视频
                        boolean voidpic = listBeans.get(position).imgs.size()==0&&StringUtil.isEmpty(listBeans.get(position).video);
                        // Despite its name, this holds the saved city preference, which is handed
                        // on as intentBean.city together with the same url and type "4" that
                        // getHePaiList requests.
                        String nickname=SharePrefUtil.getString(getActivity(),"city","");
                        IntentBean intentBean = new IntentBean();
                        // Destination by leixing: "1" goes to PlayActivity without a text-only
                        // check, "2" goes to TaolunDetailsAct or PlayActivity, "3" to
                        // DaKaDetailsAct or PlayActivity; any other value starts nothing.
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                // Only rows with at least one image or a video are passed, so rows
                                // [video, text, image] give a list of two. Because filtering
                                // shifts positions, the tapped row is identified by its id in
                                // indexId rather than by its index.
                                List<DataListBean> hepaiLis = new ArrayList<>();
                                for (int j = 0; j < listBeans.size(); j++) {
                                    if (listBeans.get(j).imgs.size() != 0||!StringUtil.isEmpty(listBeans.get(j).video)) {
                                        hepaiLis.add(listBeans.get(j));
                                    }
                                }
                                intentBean.datatype = "";
                                intentBean.type = "4";
                                intentBean.city = nickname;
                                intentBean.url = Url.getHePaiList;
                                intentBean.indexId = listBeans.get(position).id;
                                // The current page and totalPage travel with the filtered list,
                                // describing how far this feed has been loaded when PlayActivity
                                // starts.
                                intentBean.page = page;
                                intentBean.totalPage = totalPage;
                                intentBean.datalist= hepaiLis;
                                bundle.putSerializable("intentBean", intentBean);
                                ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                break;
                            case "2":
                                if(voidpic){
                                    // The detail screen gets both the post id and its position in
                                    // listBeans.
                                    bundle.putString("taolunId",listBeans.get(position).id);
                                    bundle.putInt("position",position);
                                    ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                                }else {
                                    List<DataListBean> taolunLis = new ArrayList<>();
                                    for (int j = 0; j < listBeans.size(); j++) {
                                        if (listBeans.get(j).imgs.size() != 0||!listBeans.get(j).video.isEmpty()) {
                                            taolunLis.add(listBeans.get(j));
                                        }
                                    }
                                    intentBean.datatype = "";
                                    intentBean.type = "4";
                                    intentBean.city = nickname;
                                    intentBean.url = Url.getHePaiList;
                                    intentBean.indexId = listBeans.get(position).id;
                                    intentBean.page = page;
                                    intentBean.totalPage = totalPage;
                                    intentBean.datalist= taolunLis;
                                    bundle.putSerializable("intentBean", intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                            case "3":
                                if(voidpic) {
                                    bundle.putString("dakaId", listBeans.get(position).id);
                                    bundle.putInt("position",position);
                                    ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                                }else {
                                    List<DataListBean> dakaLis = new ArrayList<>();
                                    for (int j = 0; j < listBeans.size(); j++) {
                                        if (listBeans.get(j).imgs.size() != 0||!listBeans.get(j).video.isEmpty()) {
                                            dakaLis.add(listBeans.get(j));
                                        }
                                    }
                                    intentBean.datatype = "";
                                    intentBean.type = "4";
                                    intentBean.city = nickname;
                                    intentBean.url = Url.getHePaiList;
                                    intentBean.indexId = listBeans.get(position).id;
                                    intentBean.page = page;
                                    intentBean.totalPage = totalPage;
                                    intentBean.datalist= dakaLis;
                                    bundle.putSerializable("intentBean", intentBean);
                                    ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                }
                                break;
                        }
                        break;
                    // Repeats the 评论 branch step for step, with the same filter, extras and
                    // destinations under different local names, so a change to one branch normally
                    // needs the same change in the other.
                    case "视频播放":
                        //没有图片也没有视频
                        boolean isText = listBeans.get(position).imgs.size()==0&&StringUtil.isEmpty(listBeans.get(position).video);
                        String city=SharePrefUtil.getString(getActivity(),"city","");
                            IntentBean sp= new IntentBean();
                            switch (listBeans.get(position).leixing) {
                                case "1":
                                        List<DataListBean> hepaiLis = new ArrayList<>();
                                        for (int j = 0; j < listBeans.size(); j++) {
                                            if (listBeans.get(j).imgs.size() != 0||!StringUtil.isEmpty(listBeans.get(j).video)) {
                                                hepaiLis.add(listBeans.get(j));
                                            }
                                        }
                                        sp.datatype = "";
                                        sp.type = "4";
                                        sp.city = city;
                                        sp.url = Url.getHePaiList;
                                        sp.indexId = listBeans.get(position).id;
                                        sp.page = page;
                                        sp.totalPage = totalPage;
                                        sp.datalist= hepaiLis;
                                        bundle.putSerializable("intentBean", sp);
                                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                    break;
                                case "2":
                                    if(isText){
                                        bundle.putString("taolunId",listBeans.get(position).id);
                                        bundle.putInt("position",position);
                                        ActivitySwitcher.start(getContext(), TaolunDetailsAct.class, bundle);
                                    }else {
                                        List<DataListBean> taolunLis = new ArrayList<>();
                                        for (int j = 0; j < listBeans.size(); j++) {
                                            if (listBeans.get(j).imgs.size() != 0||!listBeans.get(j).video.isEmpty()) {
                                                taolunLis.add(listBeans.get(j));
                                            }
                                        }
                                        sp.datatype = "";
                                        sp.type = "4";
                                        sp.city = city;
                                        sp.url = Url.getHePaiList;
                                        sp.indexId = listBeans.get(position).id;
                                        sp.page = page;
                                        sp.totalPage = totalPage;
                                        sp.datalist= taolunLis;
                                        bundle.putSerializable("intentBean", sp);
                                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                    }
                                    break;
                                case "3":
                                    if (isText) {
                                        bundle.putString("dakaId", listBeans.get(position).id);
                                        bundle.putInt("position",position);
                                        ActivitySwitcher.start(getContext(), DaKaDetailsAct.class, bundle);
                                    }else {
                                        List<DataListBean> dakaLis = new ArrayList<>();
                                        for (int j = 0; j < listBeans.size(); j++) {
                                            if (listBeans.get(j).imgs.size() != 0||!listBeans.get(j).video.isEmpty()) {
                                                dakaLis.add(listBeans.get(j));
                                            }
                                        }
                                        sp.datatype = "";
                                        sp.type = "4";
                                        sp.city = city;
                                        sp.url = Url.getHePaiList;
                                        sp.indexId = listBeans.get(position).id;
                                        sp.page = page;
                                        sp.totalPage = totalPage;
                                        sp.datalist= dakaLis;
                                        bundle.putSerializable("intentBean", sp);
                                        ActivitySwitcher.start(requireActivity(), PlayActivity.class, bundle);
                                    }
                                    break;
                            }
                            break;
                    case "乐谱":
                        //PDF 与图片乐谱分开打开
                            if (listBeans.get(position).yuepuList.get(0).endsWith(".pdf")) {
                                bundle.putString("url", listBeans.get(position).yuepuList.get(0));
                                ActivitySwitcher.startFragment(requireContext(), PdfReaderDownFra.class, bundle);
                            } else {
                                bundle.putStringArrayList("list", (ArrayList<String>) listBeans.get(position).yuepuList);
                                ActivitySwitcher.startFragment(requireActivity(), ImageReaderDownFra.class, bundle);
                            }
                        break;
                    case "参与":
                        //不需要审核或是自己发布的直接参与，否则按审核状态处理
                        if ( "0".equals(listBeans.get(position).hepaiIfAudit)||userId.equals(listBeans.get(position).authorId) ) {
                            joinHePai(position);
                        } else {
                            if( "0".equals(listBeans.get(position).hepaiAuditState)){
                                ToastUtil.show("已提交合拍申请，待审核");
                            }else if( "2".equals(listBeans.get(position).hepaiAuditState)){
                                new NormalDialog(getContext(), "提示", "合拍申请被拒绝，是否再次申请？", "确定", "取消", true)
                                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                            @Override
                                            public void OnRightClick() {
                                                // Reapplying goes through applyJoinHePai, whose
                                                // success sets the state to "0", so the next tap
                                                // shows the pending toast.
                                                applyJoinHePai(position);
                                            }

                                            @Override
                                            public void OnLeftClick() {
                                            }
                                        }).show();
                            }else if("1".equals(listBeans.get(position).hepaiAuditState)){
                                joinHePai(position);
                            }else {
                                applyJoinHePai(position);
                            }
                        }
                        break;
                    case "关注":
                        setMemberGuanZhu(position);
                        break;
                    case "点赞":
                        setHePaiDianZan(position);
                        break;
                    case "收藏":
                        setHePaiCollection(position);
                        break;
                    case "分享":
                        // Both flags start true and are cleared per leixing: "2" clears both and
                        // "3" clears isQX. They are handed to HePaiDetailsShareFra, and isQX also
                        // to QuanXianDialogFra.
                        boolean isQX=true;
                        boolean isZF=true;
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                // The share data lives in static AppConsts fields read outside
                                // this fragment. Each of the three branches writes all four,
                                // overwriting the previous share's values; a leixing outside "1"
                                // to "3" writes none.
                                AppConsts.SHAREURL = Url.hepai+listBeans.get(position).id;
                                AppConsts.SHARETIT = listBeans.get(position).title;
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                // For a video post the share image is the video URL with
                                // AppConsts.ViDEOEND appended.
                                AppConsts.SHAREIMG = listBeans.get(position).video+ AppConsts.ViDEOEND;
                                break;
                            case "2":
                                isQX=false;
                                isZF=false;
                                AppConsts.SHAREURL = Url.taolun+listBeans.get(position).id;
                                if(StringUtil.isEmpty(listBeans.get(position).content)){
                                    AppConsts.SHARETIT = "我在合奏吧发布了帖子";
                                }else {
                                    AppConsts.SHARETIT = listBeans.get(position).content;
                                }
                                AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                // Image posts share their first image, or an empty string when
                                // there are none; posts with a video use the video URL plus
                                // ViDEOEND as in leixing "1".
                                if(StringUtil.isEmpty(listBeans.get(position).video)){//是图片
                                    if(listBeans.get(position).imgs.size()>0) {
                                        AppConsts.SHAREIMG =listBeans.get(position).imgs.get(0);
                                    }else {
                                        AppConsts.SHAREIMG ="";
                                    }
                                }else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video+ AppConsts.ViDEOEND;
                                }
                                break;
                            case "3":
                                isQX=false;
                                AppConsts.SHAREURL = Url.daka+listBeans.get(position).id;
                                // dakatime must be a numeric string or parseInt throws. It is
                                // divided by 60 with truncation: 59 gives 0 and the short title
                                // without minutes, 150 gives 2 and a title ending in 今日打卡2分钟.
                                int time = Integer.parseInt(listBeans.get(position).dakatime);
                                int minute = time/60;
                                if(minute<=0) {//低于1分钟
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName+"打卡第"+listBeans.get(position).dakaDay+"天";
                                }else {
                                    // Wrapping minute in BigDecimal and calling intValue() gives back
                                    // the same int.
                                    BigDecimal bigDecimal = new BigDecimal(minute);
                                    AppConsts.SHARETIT = listBeans.get(position).huatiName+"打卡第"+listBeans.get(position).dakaDay+"天，今日打卡"+bigDecimal.intValue()+"分钟";
                                }
                                if(StringUtil.isEmpty(listBeans.get(position).content)){
                                    AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                                }else {
                                    AppConsts.SHAREDES = listBeans.get(position).content;
                                }
                                if(StringUtil.isEmpty(listBeans.get(position).video)){//是图片
                                    if(listBeans.get(position).imgs.size()>0) {
                                        AppConsts.SHAREIMG =listBeans.get(position).imgs.get(0);
                                    }else {
                                        AppConsts.SHAREIMG ="";
                                    }
                                }else {
                                    AppConsts.SHAREIMG = listBeans.get(position).video+ AppConsts.ViDEOEND;
                                }
                                break;
                        }
                        boolean isXZ=false;
                        // The download flag is set when ifxiazai is non-empty and not "0": "1"
                        // gives true, while "" or "0" give false.
                        if(!StringUtil.isEmpty(listBeans.get(position).ifxiazai)&&!listBeans.get(position).ifxiazai.equals("0")){
                            isXZ=true;
                        }
                        // A copy is needed because the anonymous listener can only capture
                        // effectively final locals, and isQX is reassigned in the switch above.
                        boolean finalIsQX = isQX;
                        // Set before the sheet is shown, so an EventShareSuccess arriving
                        // afterwards is credited to the row at btposition.
                        mShareStarted = true;
                        new HePaiDetailsShareFra().setOnMenuItemClick(listBeans.get(position).authorId, isXZ,isQX,isZF,new HePaiDetailsShareFra.OnMenuItemClick() {
                            @Override
                            public void onItemClick(String item) {
                                // Turns the menu label into an index for the switch below; an
                                // unrecognised label leaves a at -1 and no case runs.
                                int a=-1;
                                switch (item){
                                    case "权限":
                                        a=0;break;
                                    case "保存视频":
                                        a=1;break;
                                    case "删除":
                                        a=2;break;
                                    case "举报":
                                        a=3;break;
                                    case "好友":
                                        a=4;break;
                                    case "动态":
                                        a=5;break;
                                }
                                String string = "";
                                switch (a) {
                                    case 0:
                                        //权限
                                        //是否允许下载
                                        boolean isXz = (!StringUtil.isEmpty(listBeans.get(position).ifxiazai)) && (!listBeans.get(position).ifxiazai.equals("0"))  ? true : false;
                                        //格子数是否不为1
                                        boolean isjg = (!StringUtil.isEmpty(listBeans.get(position).geziSum)) && (!listBeans.get(position).geziSum.equals("1"))  ? true : false;
                                        //是否需要审核
                                        boolean iskh = (!StringUtil.isEmpty(listBeans.get(position).hepaiIfAudit)) && (!listBeans.get(position).hepaiIfAudit.equals("0"))  ? true : false;
                                        // Each flag is true when the field is non-empty and
                                        // differs from its off value: geziSum "4" makes isjg true
                                        // while "1" or "" make it false, and hepaiIfAudit "0"
                                        // makes iskh false. The row's sheinengkan is passed
                                        // through unchanged.
                                        new QuanXianDialogFra().setOnMenuItemClick(isXz,isjg,iskh,finalIsQX,listBeans.get(position).sheinengkan, new QuanXianDialogFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {
                                                // Same label-to-index mapping as the outer menu; an
                                                // unknown label matches no case and nothing changes.
                                                int b=-1;
                                                switch (item){
                                                    case "允许下载":
                                                        b=0;break;
                                                    case "不允许下载":
                                                        b=1;break;
                                                    case "需要审核":
                                                        b=2;break;
                                                    case "不需要审核":
                                                        b=3;break;
                                                    case "谁可以看":
                                                        b=4;break;
                                                }
                                                switch (b) {
                                                    case 0://允许下载
                                                        // Each toggle first edits the row in listBeans and
                                                        // then calls updateHepaiQuanxian, which posts all of
                                                        // that row's permission fields, so the request
                                                        // carries the new value along with the row's other
                                                        // current settings.
                                                        listBeans.get(position).ifxiazai="1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case 1://不允许下载
                                                        listBeans.get(position).ifxiazai="0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case 2://需要审核
                                                        listBeans.get(position).hepaiIfAudit="1";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case 3://不需要审核
                                                        listBeans.get(position).hepaiIfAudit="0";
                                                        updateHepaiQuanxian(position);
                                                        break;
                                                    case 4://谁可以看
                                                        // Remembering the row lets the 谁可以看 event in onEvent
                                                        // write its result back here. The click's own bundle
                                                        // is reused for the extras.
                                                        SheiLook=position;
                                                        bundle.putString("isLook",listBeans.get(position).sheinengkan);
                                                        if(!StringUtil.isEmpty(listBeans.get(position).sheinengkanuid)){
                                                            List<DataListBean> checkList=new ArrayList<>();
                                                            // sheinengkanuid is comma-separated: "12,34" becomes
                                                            // two DataListBean entries with only authorId
                                                            // filled, passed to LookFra as its preselected
                                                            // checkList.
                                                            String[] uids=listBeans.get(position).sheinengkanuid.split(",");
                                                            for(int j=0;j<uids.length;j++){
                                                                DataListBean bean=new DataListBean();
                                                                bean.authorId=uids[j];
                                                                checkList.add(bean);
                                                            }
                                                            // The cast succeeds because ArrayList implements
                                                            // Serializable.
                                                            bundle.putSerializable("checkList", (Serializable) checkList);
                                                        }
                                                        // LookFra is started for a result with request code
                                                        // 555.
                                                        ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle,555);
                                                        break;
                                                }
                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case 1://保存视频
                                        // Only asks for storage permissions; the download itself
                                        // runs in pmsSuccess through downVideo, which reads
                                        // btposition, so it still acts on this row unless another
                                        // row is clicked first.
                                        requestPermissions();
                                        break;
                                    case 2://删除
                                        // The confirmation text depends on leixing; any other
                                        // value leaves the prompt empty.
                                        switch (listBeans.get(position).leixing) {
                                            case "1":
                                                string="请确认是否删除此合拍";
                                                break;
                                            case "2":
                                                string="请确认是否删除此帖子";
                                                break;
                                            case "3":
                                                string="请确认是否删除此打卡";
                                                break;
                                        }
                                        new NormalDialog(getContext(), "提示", string, "确定", "取消", true)
                                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                                    @Override
                                                    public void OnRightClick() {
                                                        // Deletion runs only after the right-hand confirm
                                                        // button is pressed; the left button does nothing.
                                                        deleteHepai(position);
                                                    }

                                                    @Override
                                                    public void OnLeftClick() {
                                                    }
                                                }).show();
                                        break;
                                    case 3://举报
                                        // The report dialog receives the row id and an empty
                                        // second argument, and its callback does nothing here.
                                        new JubaoFra().setOnMenuItemClick(listBeans.get(position).id,"", new JubaoFra.OnMenuItemClick() {
                                            @Override
                                            public void onItemClick(String item) {

                                            }
                                        }).show(getChildFragmentManager(), "");
                                        break;
                                    case 4://好友
                                        // The post id and its leixing are passed to
                                        // ShareFriendFra.
                                        bundle.putString("id",listBeans.get(position).id);
                                        bundle.putString("type",listBeans.get(position).leixing);
                                        ActivitySwitcher.startFragment(getActivity(),ShareFriendFra.class, bundle);
                                        break;
                                    case 5://动态
                                        // Forwarding to the feed triggers a reload from page 1
                                        // once the server accepts it.
                                        hepai_zhuanfa(position);
                                        break;
                                }
                            }
                        }).show(getChildFragmentManager(), "");
                        break;
                    case "权限":
                        // This adapter type opens the same delete confirmation as the share
                        // sheet's 删除 item, choosing the prompt text by leixing.
                        String backTag = "";
                        switch (listBeans.get(position).leixing) {
                            case "1":
                                backTag = "请确认是否删除此合拍";
                                break;
                            case "2":
                                backTag = "请确认是否删除此帖子";
                                break;
                            case "3":
                                backTag = "请确认是否删除此打卡";
                                break;
                        }
                        new NormalDialog(getContext(), "提示", backTag, "确定", "取消", true)
                                .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        deleteHepai(position);
                                    }

                                    @Override
                                    public void OnLeftClick() {
                                    }
                                }).show();
                        break;
                }
            }
            @Override
            public void OnItemClickListener(int position,String type,String str) {
                // 话题集合
                ArrayList<HuaTiItemBean> tag = new ArrayList<>();
                // 判断数据是否为空
                if (!StringUtil.isEmpty(listBeans.get(position).huatiInfo)) {
                    // 将返回的json数据转化为对象集合
                    ArrayList<HuaTiItemBean> tag2 = new Gson().fromJson(listBeans.get(position).huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                    }.getType());
                    // When huatiInfo is empty, tag stays empty and a 话题 tap opens nothing; the
                    // JSON is parsed again on every tap.
                    tag.addAll(tag2);
                }
                int i = -1;
                switch (type) {
                    case "话题":
                        i = 0;
                        break;
                    case "用户":
                        i = 1;
                        break;
                }
                switch (i) {
                    case 0:
                        // Each topic whose name occurs in str opens its own DaKaTopicFra, so text
                        // containing two topic names opens two screens. Empty names are skipped
                        // because every string contains "".
                        for (int k = 0; k < tag.size(); k++) {
                            if (StringUtil.isEmpty(tag.get(k).huatiName)){
                                continue;
                            }
                            if (str.contains(tag.get(k).huatiName)) {
                                Bundle bundlet = new Bundle();
                                bundlet.putString("id", tag.get(k).huatiId);
                                bundlet.putString("title", tag.get(k).huatiName);
                                ActivitySwitcher.startFragment(getActivity(), DaKaTopicFra.class, bundlet);
                            }
                        }
                        break;
                    case 1:
                        // Checks each entry of aitewho_jsonArray against str; a match on the
                        // viewer's own id posts the "mine" event, any other match opens
                        // UserDetailActivity for that id.
                        for (int k = 0; k < listBeans.get(position).aitewho_jsonArray.size(); k++) {
                            if (str.contains(listBeans.get(position).aitewho_jsonArray.get(k).name)) {
                                Bundle bundlet = new Bundle();
                                bundlet.putString("otherId", listBeans.get(position).aitewho_jsonArray.get(k).id);
                                if(SharePrefUtil.isMine(getActivity(),listBeans.get(position).aitewho_jsonArray.get(k).id)){
                                    SendmessageBean sendmessageBean = new SendmessageBean();
                                    sendmessageBean.type = "mine";
                                    EventBus.getDefault().post(sendmessageBean);
                                }else {//不是自己再跳转详情
                                    ActivitySwitcher.start(getActivity(), UserDetailActivity.class, bundlet);
                                }
                            }
                        }
                        break;
                }
            }
        });


        //播放的管理
        xRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows without a player return null here. Videos are released only when the
                // detached row holds the URL currently playing and that player is not fullscreen,
                // so fullscreen playback continues while its row scrolls away.
                Jzvd jzvd = view.findViewById(R.id.jzvdStd);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // The listener is given the same listBeans reference, so its index lookups follow every
        // reload and deletion.
        xRecyclerView.addOnScrollListener(new AutoPlayScrollListener(getContext(), listBeans));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Further pages are requested only while page < totalPage: with page 2 and
                // totalPage 2 no request is made and load-more is marked finished.
                if (page < totalPage) {
                    page += 1;
                    getHePaiList();
                } else {
                    refreshlayout.setNoMoreData(true);
                }
            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // A refresh resets to the first page and turns load-more back on, since the
                // previous load may have marked no more data.
                page = 1;
                getHePaiList();
                refreshlayout.setNoMoreData(false);
            }
        });
        // The first page is requested as soon as the view is wired.
        getHePaiList();
    }

    /**
     * Builds two copies of the row's items: fileList as DataListBeans with sort parsed to an int
     * plus weitiaozhi, and collabJsonArray as Items keeping sort as a string plus videoImg. They
     * go in the bundle with a trimmed DataListBean, and geziSum then chooses the Vocal screen; a
     * non-numeric sort makes parseInt throw.
     */
    private void joinHePai(int position) {
        Bundle bundle = new Bundle();
        ArrayList<DataListBean> fileList = new ArrayList<>();
        for(int j=0;j<listBeans.get(position).items.size();j++){
            DataListBean bean1=new DataListBean();
            bean1.sort=Integer.parseInt(listBeans.get(position).items.get(j).sort);
            bean1.video=listBeans.get(position).items.get(j).video;
            bean1.memberId=listBeans.get(position).items.get(j).memberId;
            bean1.weitiaozhi=listBeans.get(position).items.get(j).weitiaozhi;
            fileList.add(bean1);
        }
        ArrayList<DataListBean.Items> collabJsonArray = new ArrayList<>();
        DataListBean datalist = new DataListBean();
        datalist.title = listBeans.get(position).title;
        datalist.content = listBeans.get(position).content;
        datalist.yuepu = listBeans.get(position).yuepu;
        datalist.video = listBeans.get(position).video;
        // The receiving screen gets the post id as hepaiId, not as id.
        datalist.hepaiId = listBeans.get(position).id;
        datalist.yuepuList = listBeans.get(position).yuepuList;
        datalist.jiepaiqiIfOpen = listBeans.get(position).jiepaiqiIfOpen;
        datalist.jiepaiqiBpm = listBeans.get(position).jiepaiqiBpm;
        datalist.jiepaiqiJiepai = listBeans.get(position).jiepaiqiJiepai;
        datalist.huatiInfo = listBeans.get(position).huatiInfo;
        for (int j = 0; j < listBeans.get(position).items.size(); j++) {
            DataListBean.Items items = new DataListBean.Items();
            items.sort = listBeans.get(position).items.get(j).sort;
            items.video = listBeans.get(position).items.get(j).video;
            items.memberId = listBeans.get(position).items.get(j).memberId;
            items.videoImg = listBeans.get(position).items.get(j).videoImg;
            collabJsonArray.add(items);
        }
        datalist.items = collabJsonArray;
        bundle.putSerializable("mineVideoBean", datalist);
        bundle.putSerializable("filelist", fileList);
        //按格子数打开对应的合拍页
        switch (listBeans.get(position).geziSum) {
            case "1":
                ActivitySwitcher.startFragment(getActivity(), VocalOneFra.class, bundle);
                break;
            case "2":
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoFra.class, bundle);
                } else {
                    ActivitySwitcher.startFragment(getActivity(), VocalTwoTwoFra.class, bundle);
                }
                break;
            case "3":
                if (StringUtil.isEmpty(listBeans.get(position).gezitype)) {
                    ActivitySwitcher.startFragment(getActivity(), VocalThreeFra.class, bundle);
                } else {
                    switch (listBeans.get(position).gezitype) {
                        case "32":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeTwoFra.class, bundle);
                            break;
                        case "33":
                            ActivitySwitcher.startFragment(getActivity(), VocalThreeThreeFra.class, bundle);
                            break;
                    }
                }
                break;
            case "4":
                ActivitySwitcher.startFragment(getActivity(), VocalFourFra.class, bundle);
                break;
            case "5":
                ActivitySwitcher.startFragment(getActivity(), VocalFiveFra.class, bundle);
                break;
            case "6":
                ActivitySwitcher.startFragment(getActivity(), VocalSixFra.class, bundle);
                break;
            case "7":
                ActivitySwitcher.startFragment(getActivity(), VocalSevenFra.class, bundle);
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
     * Delivered on the main thread, so listBeans edits and notifyDataSetChanged stay on the UI
     * thread. Each loop updates every matching row, not only the first, so the same post appearing
     * twice in the list stays consistent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendmessageBean bean) {
        switch (bean.type) {
            case "点赞与取消点赞":
                for (int k=0;k<listBeans.size();k++){
                    if(listBeans.get(k).id.equals(bean.id)) {
                        listBeans.get(k).ifDianzan = bean.ifDianzan;
                        listBeans.get(k).dianzanNum = bean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "收藏与取消收藏":
                for (int k=0;k<listBeans.size();k++){
                    if(listBeans.get(k).id.equals(bean.id)) {
                        listBeans.get(k).ifCollection = bean.ifCollection;
                        listBeans.get(k).collectionNum= bean.num;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "关注与取消关注":
                for (int k=0;k<listBeans.size();k++){
                    // Follow state is matched by author rather than post id, so all of that
                    // author's rows change together.
                    if(listBeans.get(k).authorId.equals(bean.fromUserId)) {
                        listBeans.get(k).ifGuanzhu = bean.ifGuanzhu;
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "详情评论":
                //更新评论
                for (int k=0;k<listBeans.size();k++){
                    if(listBeans.get(k).id.equals(bean.id)) {
                        // The count is stored as a string: "7" becomes "8". The preview's nickname
                        // and text change only when the event carries non-empty content.
                        String sum = String.valueOf(Integer.parseInt(listBeans.get(k).pinglunNum)+1);
                        listBeans.get(k).pinglunNum = sum;
                        if(!StringUtil.isEmpty(bean.content)){
                            listBeans.get(k).pinglunNickname= SharePrefUtil.getString(getContext(),"nick_name","");
                            listBeans.get(k).pinglunContent=bean.content;
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                break;
            case "定位成功":
                // Reloads from the first page, and getHePaiList re-reads the city preference.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getHePaiList();
                break;
            case "谁可以看":
                //谁可以看的设置结果
                if(SheiLook==-1){
                    return;
                }
                // The result is applied locally first, and updateHepaiQuanxian then sends the
                // row's full permission set to the server.
                listBeans.get(SheiLook).sheinengkan = bean.sheinengkan;
                listBeans.get(SheiLook).sheinengkanuid = bean.sheinengkanuid;
                homeVideoAdapter.notifyDataSetChanged();
                updateHepaiQuanxian(SheiLook);
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareSuccessEvent(EventShareSuccess shareSuccessEvent) {
        //分享成功的操作
        if (!mShareStarted) {
            return;
        }
        mShareStarted = false;
        addHePaiZhuanFa(btposition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComment(EventHePaiTikTokComment event) {
        listBeans.get(event.position).pinglunNum = Integer.parseInt(listBeans.get(event.position).pinglunNum) + 1 + "";
        homeVideoAdapter.notifyDataSetChanged();
    }

    /**
     * Sends the row's current permission fields with the row id; sheinengkan must be non-null for
     * the equals call. ifYincang is derived rather than stored: sheinengkan "3" sends "1", any
     * other value sends "0".
     */
    private void updateHepaiQuanxian(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        map.put("hepaiIfAudit", listBeans.get(position).hepaiIfAudit);
        map.put("sheinengkan", listBeans.get(position).sheinengkan);
        if(listBeans.get(position).sheinengkan.equals("3")){
            map.put("ifYincang", "1");
        }else {
            map.put("ifYincang", "0");
        }
        map.put("sheinengkanuid", listBeans.get(position).sheinengkanuid);
        map.put("ifxiazai", listBeans.get(position).ifxiazai);
        mOkHttpHelper.post_json(getContext(), Url.updateHepaiQuanxian, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Reloads the list so the rows show the settings the server holds.
                page = 1;
                getHePaiList();
            }

            @Override
            public void onSuccess(Response response, ResultBean object) {
                // The pending row is cleared only on success; on failure or error the list reloads
                // and SheiLook keeps its value.
                SheiLook=-1;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                page = 1;
                getHePaiList();
            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    private void getHePaiList() {
        // The city is read from preferences on every call, so a reload after 定位成功 uses the newly
        // saved city.
        String city=SharePrefUtil.getString(getActivity(),"city","");
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", "4");
        map.put("city",city);
        map.put("keyword", "");
        map.put("huatiId", "");//话题ID
        map.put("pageNo", page);
        map.put("pageSize", "10");
        // pageNo is sent as an int and pageSize as the string "10"; keyword and huatiId are sent
        // empty.
        OkHttpHelper.getInstance().post_json(getContext(), Url.getHePaiList, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean object) {
                // totalPage keeps its old value when the reply has none, and a non-numeric value
                // makes parseInt throw.
                if (object.totalPage != null) {
                    totalPage = Integer.parseInt(object.totalPage);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and later pages append: a refresh returning 10 rows
                // leaves 10, and loading page 2 with 10 more makes 20.
                if (page == 1) {
                    listBeans.clear();
                }
                if (object.dataList != null)
                    listBeans.addAll(object.dataList);
                homeVideoAdapter.notifyDataSetChanged();
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Rolling back means the next load-more asks for the same page again; page 1 is
                // never lowered.
                if (page > 1) {
                    page -= 1;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }
    //关注
    private void setMemberGuanZhu(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("otherId", listBeans.get(position).authorId);
        mOkHttpHelper.post_json(getContext(), Url.setMemberGuanZhu, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                if (!"0".equals(object.result)) {
                    ToastUtil.show(object.resultNote);
                    return;
                }
                //更新同一作者的关注状态
                if ("0".equals(listBeans.get(position).ifGuanzhu)) {
                    for (int k = 0; k < listBeans.size(); k++) {
                        if (listBeans.get(k).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(k).ifGuanzhu = "1";
                        }
                    }
                } else {
                    for (int k = 0; k < listBeans.size(); k++) {
                        if (listBeans.get(k).authorId.equals(listBeans.get(position).authorId)) {
                            listBeans.get(k).ifGuanzhu = "0";
                        }
                    }
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(object.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //点赞
    private void setHePaiDianZan(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        String url="";
        // The id key and endpoint follow leixing: hepaiId for "1", taolunId for "2", dakaId for
        // "3".
        switch (listBeans.get(position).leixing) {
            case "1":
                map.put("hepaiId", listBeans.get(position).id);
                url =Url.setHePaiDianZan;
                break;
            case "2":
                map.put("taolunId", listBeans.get(position).id);
                url =Url.setTaoLunDianZan;
                break;
            case "3":
                map.put("dakaId", listBeans.get(position).id);
                url =Url.setDaKaDianZan;
                break;
        }
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                // The reply's result is not inspected; the local state flips from the current
                // ifDianzan. Liking from "0" with count "5" gives "6", while unliking from "0"
                // stays at "0" because the count is floored at zero.
                if ("0".equals(listBeans.get(position).ifDianzan)) {
                    listBeans.get(position).ifDianzan = "1";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum) + 1;
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifDianzan = "0";
                    int num = Integer.parseInt(listBeans.get(position).dianzanNum);
                    if (num > 0) {
                        num = num - 1;
                    }
                    listBeans.get(position).dianzanNum = String.valueOf(num);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(object.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    //收藏
    private void setHePaiCollection(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        String url="";
        // Only leixing "1" adds an id and an endpoint; for other values the request carries just
        // uid and an empty url.
        switch (listBeans.get(position).leixing) {
            case "1":
                map.put("hepaiId", listBeans.get(position).id);
                url =Url.setHePaiCollection;
                break;
        }
        mOkHttpHelper.post_json(getContext(),url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                // Flips the saved state the same way as the like toggle, with the count floored at
                // zero on removal.
                if ("0".equals(listBeans.get(position).ifCollection)) {
                    listBeans.get(position).ifCollection = "1";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum) + 1;
                    listBeans.get(position).collectionNum = String.valueOf(num);
                } else {
                    listBeans.get(position).ifCollection = "0";
                    int num = Integer.parseInt(listBeans.get(position).collectionNum);
                    if (num > 0) {
                        num = num - 1;
                    }
                    listBeans.get(position).collectionNum = String.valueOf(num);
                }
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(object.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //转发
    private void addHePaiZhuanFa(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        String url="";
        // The endpoint and id key are chosen by leixing; zhuanfa must be a numeric string for the
        // increment on success.
        switch (listBeans.get(position).leixing) {
            case "1":
                map.put("hepaiId", listBeans.get(position).id);
                url = Url.addHePaiZhuanFa;
                break;
            case "2":
                map.put("taolunId", listBeans.get(position).id);
                url = Url.addTaoLunZhuanFa;
                break;
            case "3":
                map.put("dakaId", listBeans.get(position).id);
                url = Url.addDaKaZhuanFa;
                break;
        }
        mOkHttpHelper.post_json(getContext(), url, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                ToastUtil.show("转发成功");
                int num = Integer.parseInt(listBeans.get(position).zhuanfa) + 1;
                listBeans.get(position).zhuanfa = String.valueOf(num);
                // Only this one row is redrawn, unlike the full refresh used by the other
                // handlers.
                homeVideoAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //合拍参与申请
    private void applyJoinHePai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.applyJoinHePai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                // A result other than "0" only shows the server note. On success, hepaiAuditState
                // becomes "0" locally, so the next 参与 tap shows the pending toast without a
                // reload.
                if (!"0".equals(object.result)) {
                    ToastUtil.show(object.resultNote);
                    return;
                }
                ToastUtil.show("申请已提交");
                listBeans.get(position).hepaiAuditState = "0";
                homeVideoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //删除
    private void deleteHepai(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Every post type is sent with its id under hepaiId.
        map.put("hepaiId", listBeans.get(position).id);
        mOkHttpHelper.post_json(getContext(), Url.deleteHepai, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                // Removing by index shifts all later rows up by one; the reply's result is not
                // inspected first.
                listBeans.remove(position);
                homeVideoAdapter.notifyDataSetChanged();
                ToastUtil.show(object.resultNote);
            }
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    //转发到动态
    private void hepai_zhuanfa(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", listBeans.get(position).id);
        // Sends the post id under the key id, and on success reloads the feed from page 1.
        mOkHttpHelper.post_json(getContext(), Url.hepai_zhuanfa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean object) {
                ToastUtil.show(object.resultNote);
                page = 1;
                //重新获取列表
                getHePaiList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * A static nested class, so it holds no reference to the fragment. onScrolled keeps the
     * visible range up to date, and when scrolling stops, autoPlayVideo starts the first fully
     * visible player whose row has a video.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        /**
         * visibleCount is last minus first, so visibleCount + 1 rows are on screen: first 3 and
         * last 5 give 2, and the loop checks offsets 0, 1 and 2.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0;
        private List<DataListBean> listBeans = new ArrayList<>();
        Context context;

        public AutoPlayScrollListener(Context context, List<DataListBean> listBeans) {
            this.context = context;
            // The list created in the field initializer is replaced here by the fragment's
            // listBeans.
            this.listBeans = listBeans;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Playback starts only when scrolling settles, not during the fling, so passing rows
            // are not started one after another.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {//0停止
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Only a LinearLayoutManager updates the range; with any other manager the last known
            // values are kept.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) layoutManager;
                //通过LayoutManager找到当前显示的第一个条目的position
                firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
                //通过LayoutManager找到当前显示的最后一个条目的position
                lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
                //总共显示的条目数
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum videoTagEnum) {
            MyJzvdStd homeGSYVideoPlayer;
            Log.e("TAD", "visibleCount:" + visibleCount);
            // With visibleCount 0, only the first laid-out child is checked, and only if the first
            // visible listBeans entry has a video.
            if (visibleCount == 0) {
                if (recyclerView != null && recyclerView.getChildAt(0) != null && recyclerView.getChildAt(0).findViewById(R.id.jzvdStd) != null && StringUtil.isNoEmpty(listBeans.get(firstVisibleItem).video)) {
                    homeGSYVideoPlayer = recyclerView.getChildAt(0).findViewById(R.id.jzvdStd);
                    homeGSYVideoPlayer.getLocalVisibleRect(new Rect());
                    handleVideo(videoTagEnum, homeGSYVideoPlayer);
                }
            } else {
                for (int i = 0; i <= visibleCount; i++) {
                    // getChildAt(i) counts laid-out children from the top of the RecyclerView and
                    // is paired with listBeans index firstVisibleItem + i.
                    if (StringUtil.isNoEmpty(listBeans.get(firstVisibleItem + i).video)) {
                        if (recyclerView != null && recyclerView.getChildAt(i) != null && recyclerView.getChildAt(i).findViewById(R.id.jzvdStd) != null) {
                            homeGSYVideoPlayer = recyclerView.getChildAt(i).findViewById(R.id.jzvdStd);
                            Rect rect = new Rect();
                            homeGSYVideoPlayer.getLocalVisibleRect(rect);
                            int itemHeight = homeGSYVideoPlayer.getHeight();
                            //播放器完整可见时处理
                            if (rect.top == 0 && rect.bottom == itemHeight) {
                                handleVideo(videoTagEnum, homeGSYVideoPlayer);
                                break;
                            }
                        }
                    }
                }
            }
        }

        private void handleVideo(VideoTagEnum videoTagEnum, MyJzvdStd homeGSYVideoPlayer) {
            switch (videoTagEnum) {
                case TAG_AUTO_PLAY_VIDEO://自动播放
                    // A video that is already playing is not restarted.
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PLAYING) {
                        Log.e("TAD", "homeGSYVideoPlayer:" + homeGSYVideoPlayer.jzDataSource.urlsMap.get("高清"));
                        homeGSYVideoPlayer.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO://暂停
                    // Unless paused, the start button is clicked, which toggles the current
                    // playback.
                    if (homeGSYVideoPlayer.state != Jzvd.STATE_PAUSE) {
                        homeGSYVideoPlayer.startButton.performClick();
                    }
                    break;
            }
        }

        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }
    }
    //暂停
    @Override
    public void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }

    //不可见时释放播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint is read back after super stores it; when the page is not visible to the user,
        // all playback is released.
        super.setUserVisibleHint(isVisibleToUser);
        if (!getUserVisibleHint()) {
            JzvdStd.releaseAllVideos();
        }
    }
    //保存视频前申请读写权限
    private void requestPermissions() {
        // Request code 1005 links this request to the @PermissionSuccess and @PermissionFail
        // methods below that carry the same code.
        PermissionGen.with(this)
                .addRequestCode(1005)
                .permissions(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                )
                .request();
    }

    private void downVideo() {
        // Uses the row of the latest click; a row with an empty video downloads nothing.
        if(!StringUtil.isEmpty(listBeans.get(btposition).video)){
            //保存视频
            DownloadVideoUtil.downMp4(requireContext(), listBeans.get(btposition).video);
        }
    }

    @PermissionSuccess(requestCode = 1005)
    public void pmsSuccess() {
        //请求权限成功之后的回调
        downVideo();
    }


    @PermissionFail(requestCode = 1005)
    public void pmsFail() {
        // Shown when storage permission is denied; no download is attempted.
        ToastUtil.show("使用此功能需要存储权限");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen learns the result only through this forwarding; without it, neither
        // annotated method would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering from EventBus here pairs with the register in initView, so events stop
        // reaching rows of a destroyed view and a new view can register again.
        unbinder.unbind();
        //反注册event
        EventBus.getDefault().unregister(this);
    }
}
