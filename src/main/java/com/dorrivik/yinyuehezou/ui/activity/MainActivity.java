package com.dorrivik.yinyuehezou.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.gyf.immersionbar.ImmersionBar;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.GlobalBeans;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.IntentBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.VersionBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.OkHttpHelper;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.home.DaKaTopicFra;
import com.dorrivik.yinyuehezou.ui.fragment.home.TaolunDetailsAct;
import com.dorrivik.yinyuehezou.ui.fragment.login.LoginFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.AttentionSecFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.HomeFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MessageListFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.MineFra;
import com.dorrivik.yinyuehezou.ui.fragment.main.VocalFra;
import com.dorrivik.yinyuehezou.utils.AppUtils;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.RAUtils;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.VideoMessageClickEvent;

import java.io.File;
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

import pub.devrel.easypermissions.EasyPermissions;

/**主界面*/
public class MainActivity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.fl_change)
    FrameLayout flChange;
    @BindView(R.id.tab_layout)
    FrameLayout tabLayout;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.viWeidu)
    View viWeidu;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.viWeiduA)
    View viWeiduA;
    @BindView(R.id.llAttention)
    LinearLayout llAttention;
    @BindView(R.id.imVocal)
    ImageView imVocal;
    @BindView(R.id.llVocal)
    LinearLayout llVocal;
    @BindView(R.id.img4)
    ImageView img4;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.img5)
    ImageView img5;
    @BindView(R.id.text5)
    TextView text5;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    @BindView(R.id.view)
    View view;
    private int[] mIconUnselectIds = {
            R.mipmap.tab1_img, R.mipmap.tab2_img,
            R.mipmap.icon_add,
            R.mipmap.tab4_img, R.mipmap.tab5_img};
    private int[] mIconSelectIds = {
            R.mipmap.tab1_h_img, R.mipmap.tab2_h_img,
            R.mipmap.icon_add,
            R.mipmap.tab4_h_img, R.mipmap.tab5_h_img};
    private FragmentChangeManager mFragmentChangeManager;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<ImageView> imgs = new ArrayList<>();
    private ArrayList<TextView> texts = new ArrayList<>();
    private String messageNum = "0";
    private LinearLayout ll_sell;
    private PopupWindow popupWindow;
    private AppUpdater mAppUpdater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (GlobalBeans.getSelf() == null) {
            GlobalBeans.initForMainUI(getApplication());
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        AppConsts.userId = SharePrefUtil.getString(this, "uid", "");// 获取我的uid

        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        imgs.clear();
        imgs.add(img1);
        imgs.add(img2);
        imgs.add(imVocal);
        imgs.add(img4);
        imgs.add(img5);

        texts.clear();
        texts.add(text1);
        texts.add(text2);
        texts.add(null);
        texts.add(text4);
        texts.add(text5);

        mFragments.clear();
        mFragments.add(new HomeFra());
        mFragments.add(new AttentionSecFra());
        mFragments.add(new VocalFra());
        mFragments.add(new MessageListFra());
        mFragments.add(new MineFra());

        mFragmentChangeManager = new FragmentChangeManager(getSupportFragmentManager(), R.id.fl_change, mFragments);
        setTab(0);

        llHome.setOnClickListener(this);
        llAttention.setOnClickListener(this);
        imVocal.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llMine.setOnClickListener(this);

        initIM();

        getVersionUpdate();

        if (StringUtil.isNoEmpty(SharePrefUtil.getString(this, "uid", null))) {
            getMyInfo();
        }
    }

    private void getVersionUpdate() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        mOkHttpHelper.post_json(this, Url.getVersionUpdate, map, new SpotsCallBack<VersionBean>(this) {

            @Override
            public void onSuccess(Response response, VersionBean versionBean) {
                int VersionCode = AppUtils.getVersionCode(MainActivity.this);
                int version = Integer.parseInt(versionBean.number);
                if (VersionCode < version) {
                    state(versionBean.url, versionBean.content, versionBean.version);
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(MainActivity.this, R.anim.activity_translate_in)); //添加动画
                    popupWindow.showAtLocation(flChange, Gravity.TOP, 0, 10);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    public void state(final String urlkey, String content, String adtime) {
        // 创建PopupWindow实例
        popupWindow = new PopupWindow(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // 动态设置窗口背景色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = .6f;
        getWindow().setAttributes(lp);

        View view = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);
        // 设置宽高
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置背景为空
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        // 设置外部可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);

        ll_sell = (LinearLayout) view.findViewById(R.id.ll_sell);
        TextView tv_agree = (TextView) view.findViewById(R.id.tv_agree);
        TextView tv_disAgree = (TextView) view.findViewById(R.id.tv_disAgree);
        RoundedImageView image = (RoundedImageView) view.findViewById(R.id.image);

        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();

                ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                progressDialog.setTitle(content);//设置标题
                progressDialog.setMessage(adtime);
                progressDialog.setIcon(R.mipmap.logo);//设置图标
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(false);//设置进度条是否为不明确
                progressDialog.setMax(100); //最大值
                progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
                progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));

                UpdateConfig config = new UpdateConfig();
                config.setUrl(urlkey);
                //开始下载

                mAppUpdater = new AppUpdater(MainActivity.this, config)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {
                                //根据参数isDownloading判断是否已经在下载中
                                if (isDownloading) {
                                    ToastUtil.show("已经在下载中,请勿重复下载。");
                                }
                            }

                            @Override
                            public void onStart(String url) {
                                //显示下载进度
                                progressDialog.show();
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                                if (isChange) {
                                    int i = Math.round(progress * 1.f / total * 100); //更新提示框中的进度条
                                    progressDialog.setProgress(i);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                //下载完成
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                //下载失败
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                //下载被取消
                                progressDialog.dismiss();
                            }
                        });
                mAppUpdater.start();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });

    }

    private void lighton() {
        // 恢复窗口透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
    }

    private void initIM() {
        TUILogin.init(getApplicationContext(), AppConsts.IMAPPID, null, new V2TIMSDKListener() {
            @Override
            public void onConnectFailed(int code, String error) {
                //腾讯云服务器连接失败
                super.onConnectFailed(code, error);
            }

            @Override
            public void onKickedOffline() {
                //被踢下线
                super.onKickedOffline();
                JPushInterface.deleteAlias(MainActivity.this, 0);
                SharePrefUtil.saveString(MainActivity.this, "token", "");
                SharePrefUtil.saveString(MainActivity.this, "uid", "");

                Bundle bundle = new Bundle();
                ActivitySwitcher.startFragment(MainActivity.this, LoginFra.class, bundle);
                finish();
            }
        });

        if (StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
            return;
        }

        TUILogin.login(SharePrefUtil.getString(this, "uid", null), SharePrefUtil.getString(this, "token", ""), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                Log.d("IMMMMMMMMMMMMMMMM", "登录失败-->" + desc);
                // 这些错误码时清除登录信息并跳转登录页
                if (code == 6206 || code == 70001 || code == 70003 || code == 70005 || code == 6017) {
                    if (!StringUtil.isEmpty(SharePrefUtil.getString(MainActivity.this, "uid", ""))) {
                        JPushInterface.deleteAlias(MainActivity.this, 0);
                        SharePrefUtil.saveString(MainActivity.this, "uid", "");
                        SharePrefUtil.saveString(MainActivity.this, "token", "");

                        Bundle bundle = new Bundle();
                        ActivitySwitcher.startFragment(MainActivity.this, LoginFra.class, bundle);
                        finish();
                    }
                }
            }

            @Override
            public void onSuccess() {
                Log.d("IMMMMMMMMMMMMMMMM", "登录成功-->");

                V2TIMManager.getConversationManager().addConversationListener(new V2TIMConversationListener() {
                    @Override
                    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
                        if (StringUtil.isEmpty(messageNum)) {
                            if (totalUnreadCount > 0) {
                                viWeidu.setVisibility(View.VISIBLE);
                            } else {
                                viWeidu.setVisibility(View.GONE);
                            }
                        } else {
                            if (messageNum.equals("0")) {
                                if (totalUnreadCount > 0) {
                                    viWeidu.setVisibility(View.VISIBLE);
                                } else {
                                    viWeidu.setVisibility(View.GONE);
                                }
                            } else {
                                viWeidu.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoMessageClickEvent event) {
        Bundle bundle = new Bundle();
        List<DataListBean> datalist = new ArrayList<>();
        DataListBean dataListBean = new DataListBean();
        dataListBean.id = event.getId();
        datalist.add(dataListBean);
        switch (event.getType()) {
            case "1":
                IntentBean intentBean = new IntentBean();
                intentBean.datatype = "0";
                intentBean.url = "";
                intentBean.indexId = event.getId();
                intentBean.datalist = datalist;
                bundle.putSerializable("intentBean", intentBean);
                ActivitySwitcher.start(MainActivity.this, PlayActivity.class, bundle);
                break;
            case "2":
                // 讨论帖
                getTaolunDetails(event.getId());
                break;
            case "3":
                // 打卡贴
                getDakaDetails(event.getId());
                break;
            case "4":
                // 打卡话题
                bundle.putString("id", event.getId());
                ActivitySwitcher.startFragment(MainActivity.this, DaKaTopicFra.class, bundle);
                break;
        }
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void senmessage(SendmessageBean bean) {
        if (bean.type.equals("mine")) {
            setTab(4);
            if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                getMessageInfo();

                getMessageInfo1();
            }
        }else if (bean.type.equals("开始定位")) {
            String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            if (EasyPermissions.hasPermissions(mContext, locationPermissions)) {
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                if (null != mLocationClient) {
                    mLocationClient.setLocationOption(mLocationOption);
                    //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
                    mLocationClient.stopLocation();
                    mLocationClient.startLocation();
                }
            }else{
                NormalDialog normalDialog = new NormalDialog(this, "提示", "根据您的位置信息为您推荐周边的合奏", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(MainActivity.this)
                                .addRequestCode(1003)
                                .permissions(
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION
                                ).request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();
            }
        }
    }

    private void getDakaDetails(String id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("dakaId", id);

        OkHttpHelper.getInstance().post_json(this, Url.getDakaDetails, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                if (!ListUtil.isEmpty(resultBean.imgs) || !StringUtil.isEmpty(resultBean.video)) {
                    List<DataListBean> datalist = new ArrayList<>();
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.id = id;
                    datalist.add(dataListBean);
                    IntentBean intentBean = new IntentBean();
                    intentBean.datatype = "1";
                    intentBean.url = "";
                    intentBean.indexId = id;
                    intentBean.datalist = datalist;
                    bundle.putSerializable("intentBean", intentBean);
                    ActivitySwitcher.start(MainActivity.this, PlayActivity.class, bundle);
                } else {
                    bundle.putString("dakaId", id);
                    ActivitySwitcher.start(MainActivity.this, DaKaDetailsAct.class, bundle);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getTaolunDetails(String id) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", userId);
        map.put("taolunId", id);

        OkHttpHelper.getInstance().post_json(this, Url.getTaolunDetails, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                if (!ListUtil.isEmpty(resultBean.imgs) || !StringUtil.isEmpty(resultBean.video)) {
                    List<DataListBean> datalist = new ArrayList<>();
                    DataListBean dataListBean = new DataListBean();
                    dataListBean.id = id;
                    datalist.add(dataListBean);
                    IntentBean intentBean = new IntentBean();
                    intentBean.datatype = "2";
                    intentBean.url = "";
                    intentBean.indexId = id;
                    intentBean.datalist = datalist;
                    bundle.putSerializable("intentBean", intentBean);
                    ActivitySwitcher.start(MainActivity.this, PlayActivity.class, bundle);
                } else {
                    bundle.putString("taolunId", id);
                    ActivitySwitcher.start(MainActivity.this, TaolunDetailsAct.class, bundle);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getMessageInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));

        mOkHttpHelper.post_json(this, Url.getMessageInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean o) {
                String a = StringUtil.isEmpty(o.pinglunzan) ? "0" : o.pinglunzan;
                String b = StringUtil.isEmpty(o.hezoutongzhi) ? "0" : o.hezoutongzhi;
                String c = StringUtil.isEmpty(o.zuijintingzhong) ? "0" : o.zuijintingzhong;
                String d = StringUtil.isEmpty(o.xinzengfensi) ? "0" : o.xinzengfensi;

                messageNum = String.valueOf(Integer.parseInt(a) + Integer.parseInt(b) + Integer.parseInt(d));

                V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {

                    @Override
                    public void onSuccess(Long totalUnreadCount) {
                        if (StringUtil.isEmpty(messageNum)) {
                            if (totalUnreadCount > 0) {
                                viWeidu.setVisibility(View.VISIBLE);
                            } else {
                                viWeidu.setVisibility(View.GONE);
                            }
                        } else {
                            if (messageNum.equals("0")) {
                                if (totalUnreadCount > 0) {
                                    viWeidu.setVisibility(View.VISIBLE);
                                } else {
                                    viWeidu.setVisibility(View.GONE);
                                }
                            } else {
                                viWeidu.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        Log.i("imsdk", "failure, code:" + code + ", desc:" + desc);
                    }
                });
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void deleteHepai() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));
        map.put("hepaiId", "a67f8611480c40de91cf0e748d07ea84");

        mOkHttpHelper.post_json(this, Url.deleteHepai, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean o) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getMessageInfo1() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));

        mOkHttpHelper.post_json(this, Url.getMessageInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean o) {
                if (!StringUtil.isEmpty(o.guanzhuGengxinNum)) {
                    if (o.guanzhuGengxinNum.equals("0")) {
                        viWeiduA.setVisibility(View.GONE);
                    } else {
                        viWeiduA.setVisibility(View.VISIBLE);
                    }
                } else {
                    viWeiduA.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void getMyInfo() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("uid", SharePrefUtil.getString(this, "uid", null));

        mOkHttpHelper.post_json(this, Url.userInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean o) {
                SharePrefUtil.saveString(MainActivity.this, "hua_ti_name", o.dakaHuatiName);
                SharePrefUtil.saveString(MainActivity.this, "hua_ti_id", o.dakaHuatiId);

                SharePrefUtil.saveString(MainActivity.this, "nick_name", o.nickname);

                SharePrefUtil.saveString(MainActivity.this, "yueqiid1", o.yueqiid1);
                SharePrefUtil.saveString(MainActivity.this, "yueqiid2", o.yueqiid2);

                SharePrefUtil.saveString(MainActivity.this, "yueqi", o.yueqi);

                SharePrefUtil.saveString(MainActivity.this, "isvip", o.ifVip);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (RAUtils.isNotLegal()) return;// 防止快速点击
        switch (v.getId()) {
            case R.id.llHome:
                setTab(0);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                    getMessageInfo();

                    getMessageInfo1();
                }
                break;
            case R.id.llAttention:
                setTab(1);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                    getMessageInfo();
                }
                viWeiduA.setVisibility(View.GONE);
                break;
            case R.id.imVocal:
                setTab(2);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                    getMessageInfo();

                    getMessageInfo1();
                }
                break;
            case R.id.llMessage:
                setTab(3);

                if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                    getMessageInfo1();
                }
                break;
            case R.id.llMine:
                setTab(4);
                if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
                    getMessageInfo();

                    getMessageInfo1();
                }
                break;
        }
    }

    public void setTab(int postion) {
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == postion) {
                imgs.get(i).setImageResource(mIconSelectIds[i]);
                if (texts.get(i) != null) {
                    texts.get(i).setTextColor(Color.parseColor("#FF1F34"));
                }
            } else {
                imgs.get(i).setImageResource(mIconUnselectIds[i]);
                if (texts.get(i) != null) {
                    texts.get(i).setTextColor(Color.parseColor("#C2C5CC"));
                }
            }
        }

        mFragmentChangeManager.setFragments(postion);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

        getOssInfo();

        if (!StringUtil.isEmpty(SharePrefUtil.getString(this, "uid", null))) {
            getMessageInfo();

            getMessageInfo1();
        }
    }

    private void getOssInfo() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        mOkHttpHelper.post_json(this, Url.getOssInfo, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean o) {
                AppConsts.endpoint = o.endpoint;
                AppConsts.accessKeyId = o.accessKeyId;
                AppConsts.accessKeySecret = o.accessKeySecret;
                AppConsts.bucketName = o.bucketName;
                AppConsts.url = o.url;
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private static final int SECOND = 1000;
    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        long now = SystemClock.uptimeMillis();
        if (now - backPressTime > 2 * SECOND) {
            backPressTime = now;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            ToastUtil.cancel();
            onExit();
        }
    }

    private void onExit() {
        finish();
        EventBus.getDefault().unregister(this);

        if (beans != null) {
            beans.onTerminate();
        }
    }

    @PermissionSuccess(requestCode = 1003)
    public void pmsSuccess() {
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    SharePrefUtil.saveString(MainActivity.this, "city", amapLocation.getCity());
                    SharePrefUtil.saveString(MainActivity.this, "lat", amapLocation.getLatitude() + "");
                    SharePrefUtil.saveString(MainActivity.this, "lng", amapLocation.getLongitude() + "");

                    SendmessageBean sendmessageBean = new SendmessageBean();
                    sendmessageBean.type = "定位成功";
                    EventBus.getDefault().post(sendmessageBean);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;

    @PermissionFail(requestCode = 1003)
    public void pmsFail() {
        ToastUtil.show("请检查定位权限~");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
