/*
 * Settings screen for the signed-in user's profile: it reloads the profile from the server each
 * time the fragment resumes and lets the user edit avatar, nickname, sex, birthday, city and bio.
 * Each edit updates the on-screen text and posts one field to its own endpoint, keyed by the
 * stored "uid". An avatar change runs through a permission check, a one-image gallery pick
 * returned under request code 188, Luban compression, a file upload and then a headimg update
 * whose failure reloads the profile. The screen also opens sub-pages and web pages, checks for a
 * newer version and downloads it with a progress dialog, and handles logout and account
 * cancellation, which both clear the stored uid and token and return to login. Province and city
 * picker data are parsed from a bundled JSON asset once, in initView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.CityJsonBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.VersionBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.fra.SCYueqiFra;
import com.dorrivik.yinyuehezou.ui.fragment.login.LoginFra;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.AppUtils;
import com.dorrivik.yinyuehezou.utils.GetJsonDataUtil;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.EditDialog;
import com.dorrivik.yinyuehezou.view.EditPopup;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

import pub.devrel.easypermissions.EasyPermissions;

import top.zibin.luban.Luban;

/**
 * Serves as the one click listener for every row and the logout button registered in initView;
 * onClick dispatches on the clicked view's id.
 */
public class SetFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvId)
    TextView tvId;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvVersonCode)
    TextView tvVersonCode;
    @BindView(R.id.llIcon)
    LinearLayout llIcon;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.llYueqi)
    LinearLayout llYueqi;
    @BindView(R.id.llMessage)
    LinearLayout llMessage;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;
    @BindView(R.id.llYonghu)
    LinearLayout llYonghu;
    @BindView(R.id.llAbout)
    LinearLayout llAbout;
    @BindView(R.id.llCall)
    LinearLayout llCall;
    @BindView(R.id.llBlack)
    LinearLayout llBlack;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.btLogout)
    Button btLogout;
    @BindView(R.id.tvYueqi)
    TextView tvYueqi;

    /**
     * Installed version code, read once in initView and compared in getVersionUpdate with the
     * version number the server returns.
     */
    private int verCode;

    /**
     * Copy of the instrument list from the latest successful profile load; it is cleared and
     * refilled on each load, so repeated resumes do not pile up duplicates.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    /**
     * Replaced by the picker's result list in onActivityResult on each successful image pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Holds the updater created when the user accepts the update popup.
     */
    private AppUpdater mAppUpdater;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.llVersion)
    LinearLayout llVersion;
    @BindView(R.id.llRemark)
    LinearLayout llRemark;
    /**
     * Built once in initView and shown only from the birthday row, so its listener and date range
     * stay fixed for the life of the view.
     */
    private TimePickerView pvTime;
    /**
     * Province level of the city picker; initJsonData replaces this list with the parsed one.
     */
    private ArrayList<CityJsonBean> options1Items = new ArrayList<>();
    /**
     * City names per province, index-aligned with options1Items: options2Items.get(p) lists the
     * cities of province p.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Area names per city per province, aligned by index with the two lists above; every city has
     * at least one entry, an empty string when the JSON gives none.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding must come before initView, which calls setText and setOnClickListener on the
        // bound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {


        // Parsed first so that the picker lists are filled before any click can reach
        // showPickerView.
        initJsonData();
        verCode = AppUtils.getVersionCode(getContext());
        try {
            // getVersionName can throw if the package lookup fails; the exception is only logged
            // and the label keeps its layout text.
            tvVersonCode.setText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //时间选择器
        pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only the year, month and day columns are shown, and the range ends at the
                // current date with no lower bound, so a future birthday cannot be chosen. The
                // date is formatted as, for example, 1995-03-08, and that exact text is read back
                // from the view and posted, so the shown and sent values match.
                tvAge.setText(StringUtil.getDateStr(date, "yyyy-MM-dd"));

                updateBirthday(tvAge.getText().toString());
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//只显示年月日
                .setRangDate(null, Calendar.getInstance())
                .setCancelText("取消")
                .setSubmitText("确认")
                .isCenterLabel(false)
                .build();


        // Sixteen views share this fragment as their listener; a row added to the layout needs
        // both a setOnClickListener call here and a case in onClick.
        llIcon.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llSite.setOnClickListener(this);
        llYueqi.setOnClickListener(this);
        llRemark.setOnClickListener(this);
        llBlack.setOnClickListener(this);
        llAbout.setOnClickListener(this);
        btLogout.setOnClickListener(this);
        llVersion.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llYonghu.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
        llCall.setOnClickListener(this);

    }

    /**
     * Looks up the versionName of the package whose name ContextUtil reports, through the host
     * activity's PackageManager; a lookup failure propagates to initView.
     */
    private String getVersionName() throws Exception {
        PackageManager packageManager = act.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(ContextUtil.getPackageName(), 0);
        String version = packageInfo.versionName;
        return version;
    }

    @Override
    public void onClick(View view) {
        // A fresh Bundle per click; only the four web-page cases fill it, with the "title" and
        // "url" keys WebFra is opened with.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llIcon://头像
                // All three permissions must already be held to go straight to the picker;
                // otherwise the user is asked in a dialog first.
                String[] strings = new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                };
                if (EasyPermissions.hasPermissions(mContext, strings)) {
                    pmsSuccess();
                } else {
                    // Declining with the left button does nothing, so the user can tap the avatar
                    // row again later.
                    NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "使用上传头像功能需要存储、照相机权限，是否请求权限？", "确定", "取消", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            // Request code 1006 ties the system's answer, routed through
                            // onRequestPermissionsResult, to pmsSuccess or pmsFail below.
                            PermissionGen.with(SetFra.this)
                                    .addRequestCode(1006)
                                    .permissions(
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA)
                                    .request();
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                }
                break;
            case R.id.llName://昵称
                EditDialog editDialog = new EditDialog(mContext, "提示", "请输入昵称", "确定", "取消", false, true);
                editDialog.setOnButtonClickListener(new EditDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick(String nickname) {
                        // The new nickname is shown before the server replies; updateNickname
                        // ignores errors, so a rejected name stays on screen until the next
                        // onResume reloads the profile.
                        tvName.setText(nickname);
                        updateNickname(nickname);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();


                break;
            case R.id.llSex://性别

                setSex();

                break;
            case R.id.llAge://年龄

                // Opens the picker built in initView, whose selection callback both updates tvAge
                // and posts the birthday.
                pvTime.show();

                break;
            case R.id.llSite://城市

                showPickerView();

                break;
            case R.id.llYueqi://乐器
                // Instruments are edited on a separate page; on return, onResume reloads the
                // profile and rebuilds tvYueqi.
                ActivitySwitcher.startFragment(getActivity(), SCYueqiFra.class);
                break;
            case R.id.llRemark://简介

                BasePopupView editPopup = new XPopup.Builder(getContext())
                        .asCustom(new EditPopup(getContext(), "提示", "请输入简介", "确定", "取消")
                                .setOnButtonClickListener(new EditPopup.OnButtonClick() {
                                    @Override
                                    public void OnRightClick(String edContent) {
                                        // As with the nickname, the bio is displayed before
                                        // updateJianjie posts it, and a failed post is not rolled
                                        // back here.
                                        tvRemark.setText(edContent);

                                        updateJianjie(edContent);
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }));
                editPopup.show();
                break;
            case R.id.llBlack://黑名单
                ActivitySwitcher.startFragment(getActivity(), BlackListFra.class);
                break;
            case R.id.llMessage://消息接收设置
                ActivitySwitcher.startFragment(getActivity(), MessageOpenFra.class);
                break;
            case R.id.llYonghu://用户协议
                // Each of these four cases opens WebFra with a display title and one of the Url
                // page addresses.
                bundle.putString("title", "用户协议");
                bundle.putString("url", Url.YHXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.llYinsi://隐私政策
                bundle.putString("title", "隐私政策");
                bundle.putString("url", Url.YSXY);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.llAbout://关于我们
                bundle.putString("title", "关于我们");
                bundle.putString("url", Url.GYWM);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.llCall://联系我们
                bundle.putString("title", "联系我们");
                bundle.putString("url", Url.LXWM);
                ActivitySwitcher.startFragment(mContext, WebFra.class, bundle);
                break;
            case R.id.llVersion:
                //检查版本更新
                getVersionUpdate();
                break;
            case R.id.llLogout://注销账号
                NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "确认注销账号吗？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Runs only after the user confirms; the account is removed on the server
                        // before any local sign-out happens.
                        cancellation();

                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();

                break;
            case R.id.btLogout://退出登录

                // IM logout is tried first, but both outcomes run the same local sign-out, so a
                // failed IM logout never leaves the user signed in locally: the push alias is
                // deleted, uid and token are overwritten with empty strings, the login page opens
                // and the host activity finishes.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                        JPushInterface.deleteAlias(getContext(),0);
                        SharePrefUtil.saveString(mContext, "uid", "");
                        SharePrefUtil.saveString(mContext, "token", "");

                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        act.finish();
                    }

                    @Override
                    public void onError(int i, String s) {

                        // Same steps as onSuccess, so the local sign-out does not depend on the IM
                        // server answering.
                        JPushInterface.deleteAlias(getContext(),0);
                        SharePrefUtil.saveString(mContext, "uid", "");
                        SharePrefUtil.saveString(mContext, "token", "");

                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        act.finish();
                    }
                });
                break;
        }
    }

    /**
     * Offers two fixed options; the picker reports the chosen row as options1, so 0 maps to "男"
     * and 1 to "女", and that string itself is displayed and posted.
     */
    private void setSex() {
        List<String> sexList = new ArrayList<String>();
        sexList.add("男");
        sexList.add("女");


        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tvSex.setText(sexList.get(options1));

                updateSex(sexList.get(options1));
            }
        }).setTitleText("性别选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Single-level picker, so only options1 carries meaning in the callback above.
        pvOptions.setPicker(sexList);

        pvOptions.show();
    }


    /**
     * 获取个人资料
     */
    private void getMyInfo() {
        Map<String, Object> params = new HashMap<>();
        // Every request in this screen is keyed by the "uid" saved at login; if none is stored,
        // the map gets the default null.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));

        // BaseCallback requires all five callbacks; only onSuccess acts, so a failed load leaves
        // the views showing whatever they had before.
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The avatar shows ic_head while loading and again if loading fails.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.ic_head)
                                .placeholder(R.mipmap.ic_head))
                        .load(resultBean.headimg)
                        .into(riIcon);
                tvName.setText(resultBean.nickname);
                tvSex.setText(resultBean.sex);
                tvAge.setText(resultBean.birthday);
                // Shows the server's display id after the "ID:" prefix.
                tvId.setText("ID:" + resultBean.showId);

                // The city is shown only when a province is present, as province directly followed
                // by city; otherwise tvSite keeps its previous text.
                if (!StringUtil.isEmpty(resultBean.province)) {
                    tvSite.setText(resultBean.province + resultBean.city);
                }
                tvRemark.setText(resultBean.jianjie);

                // Builds one line from all instruments, each name directly followed by its year
                // and then a space; for example names "Piano" and "Violin" with years "3" and "5"
                // give "Piano3 Violin5 ".
                String instruments = "";
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    instruments = instruments + resultBean.dataList.get(i).name + resultBean.dataList.get(i).year + " ";
                }
                tvYueqi.setText(instruments);

                // Cleared before addAll so each resume replaces the list instead of appending to
                // it.
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 注销账户
     */
    private void cancellation() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        // With SpotsCallBack only onSuccess and onError are overridden; on error nothing runs and
        // the user stays signed in.
        mOkHttpHelper.post_json(getContext(), Url.cancellation, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Mirrors the logout button: both IM outcomes delete the push alias, clear uid and
                // token and return to the login page.
                V2TIMManager.getInstance().logout(new V2TIMCallback() {
                    @Override
                    public void onSuccess() {

                        JPushInterface.deleteAlias(getContext(),0);
                        SharePrefUtil.saveString(mContext, "uid", "");
                        SharePrefUtil.saveString(mContext, "token", "");

                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        act.finish();
                    }

                    @Override
                    public void onError(int i, String s) {

                        JPushInterface.deleteAlias(getContext(),0);
                        SharePrefUtil.saveString(mContext, "uid", "");
                        SharePrefUtil.saveString(mContext, "token", "");

                        ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        act.finish();
                    }
                });

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 头像
     *
     * @param headimg
     */
    private void updateHeadimg(String headimg) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        // headimg is the URL returned by the upload endpoint in uploadImage, not a local path.
        params.put("headimg", headimg);

// 更改头像
        mOkHttpHelper.post_json(getContext(), Url.updateHeadImg, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Network failures are routed into onError so they get the same toast and profile
                // reload as a rejected save.
                onError(null, -1, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a result of "0" counts as success; any other value, null included, is
                // handled as a failed save.
                if (!"0".equals(resultBean.result)) {
                    onError(response, -1, null);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // The avatar was not saved: the one the server holds is shown again.
                ToastUtil.show("头像保存失败");
                // riIcon is null once onDestroyView has unbound the views, so the reload is
                // skipped when the screen is already gone.
                if (riIcon != null) {
                    getMyInfo();
                }
            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }

    /**
     * 昵称
     *
     * @param nickname
     */
    private void updateNickname(String nickname) {
        // Posts uid and nickname; both callbacks are empty, so the outcome is neither checked nor
        // shown.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("nickname", nickname);

// 更改名字
        mOkHttpHelper.post_json(getContext(), Url.updateNickname, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }

    /**
     * 性别
     *
     * @param sex
     */
    private void updateSex(String sex) {
        // Posts the picked sex text as is; as with the nickname, the outcome is not checked.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("sex", sex);

// 更改性别
        mOkHttpHelper.post_json(getContext(), Url.updateSex, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }

    /**
     * 生日
     *
     * @param birthday
     */
    private void updateBirthday(String birthday) {
        // Posts the yyyy-MM-dd text from the time picker; the outcome is not checked.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("birthday", birthday);

// 更改生日
        mOkHttpHelper.post_json(getContext(), Url.updateBirthday, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }

    /**
     * 所在城市
     *
     * @param province
     * @param city
     */
    private void updateCity(String province, String city) {
        // province and city are the picker's first- and second-level names, sent separately even
        // when tvSite shows only one of them.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("province", province);
        params.put("city", city);

// 更改所在城市
        mOkHttpHelper.post_json(getContext(), Url.updateCity, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }


    /**
     * 简介
     *
     * @param jianjie
     */
    private void updateJianjie(String jianjie) {
        // Posts the bio typed in the popup; the outcome is not checked.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("jianjie", jianjie);

// 更改简介
        mOkHttpHelper.post_json(getContext(), Url.updateJianjie, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });


    }


    //------------------------------------------------版本更新弹窗-------------------------------------------------------------------------------------
    private PopupWindow popupWindow;
    /**
     * Content container of the current update popup, assigned inside state and used by
     * getVersionUpdate right after state returns.
     */
    private LinearLayout ll_sell;

    private void getVersionUpdate() {
        // The version check sends an empty body.
        HashMap<String, Object> params = new HashMap<>();

        mOkHttpHelper.post_json(getContext(), Url.getVersionUpdate, params, new SpotsCallBack<VersionBean>(getContext()) {


            @Override
            public void onSuccess(Response response, VersionBean resultBean) {

                // number is the server's newest version code as a string; the popup appears only
                // when it is strictly greater, for example installed 12 with "13" shows it, while
                // "12" shows the up-to-date toast.
                if (verCode < Integer.parseInt(resultBean.number)) {
                    // state must run first: it creates popupWindow and assigns ll_sell, which the
                    // next two lines use. The arguments passed are the download URL, the
                    // description and the version name.
                    state(resultBean.url, resultBean.content, resultBean.version);
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(act, R.anim.activity_translate_in));
                    // Anchored at the top of the fragment's root view, offset 10 px down; the
                    // popup itself fills the screen.
                    popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 10);

                } else {
                    ToastUtil.show("当前已是最新版本！");
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

    }

    /**
     * 弹窗
     */
    public void state(String adtype, String url, String adtime) {
        // The three parameters receive the download address, the update description and the
        // version name in that order: adtype becomes the UpdateConfig URL, url the progress
        // dialog's title and adtime its message. Each call builds a new PopupWindow and replaces
        // the field.
        popupWindow = new PopupWindow(act);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the whole activity window to 0.6 alpha while the popup is up; the dismiss listener
        // below calls lighton to restore it.
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);
        View inflate = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // With a background set, the focusable, outside-touchable popup is dismissed by a touch
        // outside it, which also runs the dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setContentView(inflate);
        ll_sell = (LinearLayout) inflate.findViewById(R.id.ll_sell);
        TextView tv_agree = (TextView) inflate.findViewById(R.id.tv_agree);
        TextView tv_disAgree = (TextView) inflate.findViewById(R.id.tv_disAgree);
        RoundedImageView imageView = (RoundedImageView) inflate.findViewById(R.id.image);

        //不更新
        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing fires the listener set at the end of state, which restores the
                // window's brightness.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
        //立即更新
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();

                // Created on each accept; it is shown only when the updater reports onStart and is
                // dismissed on finish, error or cancel.
                ProgressDialog progress = new ProgressDialog(getContext());
                progress.setTitle(url);
                progress.setMessage(adtime);
                progress.setIcon(R.mipmap.logo);
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(false);
                progress.setMax(100);
                // Not cancelable, so only those updater callbacks can close it during a download.
                progress.setCancelable(false);
                progress.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));


                UpdateConfig updateConfig=new UpdateConfig();
                updateConfig.setUrl(adtype);
                mAppUpdater = new AppUpdater(getContext(), updateConfig)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {
                                // Reported when a download is already under way, so a second tap
                                // does not start another.
                                if (isDownloading) {
                                    ToastUtil.show("已经在下载中,请勿重复下载。");
                                }
                            }

                            @Override
                            public void onStart(String url) {
                                progress.show();
                            }

                            @Override
                            public void onProgress(long current, long total, boolean isChanged) {
                                if (isChanged) {
                                    // Rounded percentage of bytes received, for example current
                                    // 512 and total 2048 give 0.25 × 100 = 25; updates happen only
                                    // when isChanged is set.
                                    int i = Math.round(current * 1f / total * 100);
                                    progress.setProgress(i);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                progress.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                progress.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                progress.dismiss();
                            }
                        });
                mAppUpdater.start();
            }
        });

        //弹窗消失的监听事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
            }
        });
    }

    /**
     * Resets the activity window to full opacity, undoing the 0.6 alpha applied in state.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }


    //---------------------------------------------------------------------城市选择--------------------------------------------------------------------------------


    /**
     * 选择城市
     */
    private void showPickerView() {// 弹出选择器

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                // option2 indexes options2Items.get(options1), the city list of the chosen
                // province, so both lists must stay index-aligned for the lookup to match.
                String tx2 = options2Items.get(options1).get(option2);


                // When the city name equals the province name it is shown once, for example
                // province "X" with city "X" shows "X" rather than "XX"; otherwise the two names
                // are joined with no separator.
                if (tx.equals(tx2)) {
                    tvSite.setText(tx);
                } else {
                    tvSite.setText(tx + tx2);
                }

                updateCity(tx, tx2);


            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .build();

        // Only two levels are passed, so options3 in the callback is not read and options3Items
        // never reaches the picker.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads the bundled province.json asset as one string.
        String JsonData = new GetJsonDataUtil().getJson(mContext, "province.json");//获取json文件数据

        // parseData returns an empty list when the JSON cannot be parsed, which leaves all three
        // picker lists empty.
        ArrayList<CityJsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;

        // Builds options2Items and options3Items in province order, so index p in each list refers
        // to the same province.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                if (jsonBean.get(i).getCityList().get(c).getArea() == null

                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {

                    City_AreaList.add("");
                } else {

                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Parses a JSON array element by element with Gson into CityJsonBean; any exception stops
     * parsing and returns the provinces collected so far, possibly none.
     */
    public ArrayList<CityJsonBean> parseData(String result) {//Gson 解析
        ArrayList<CityJsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                CityJsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), CityJsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return detail;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloads the profile on every resume, which also refreshes the screen after returning
        // from sub-pages.
        getMyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbinding, the bound view fields are null, which updateHeadimg's onError checks
        // before reloading.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Title text for this page, supplied to the TitleFragment base.
        return "设置";
    }

    /**
     * 去上传文件
     */
    private void uploadImage(List<String> path) {
        List<File> files = new ArrayList<>();
        List<String> path_list = new ArrayList<>();

        path_list.addAll(path);


        try {
            // Luban's get() compresses the images on the calling thread before any upload starts;
            // if it throws, a toast is shown and nothing is uploaded.
            files.addAll(Luban.with(getContext()).load(path_list).get());
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtil.show("图片处理失败");
            return;
        }

        Map<String, List<File>> fileParams = new HashMap<String, List<File>>();
        // The "file" part is added only when compression produced files; with none, an empty map
        // is posted.
        if (!ListUtil.isEmpty(files)) {
            fileParams.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.addImages, fileParams, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // Only the first returned URL is used: it is shown in riIcon at once and then
                // saved as headimg, whose failure reloads the server's avatar.
                if (resultBean.objects.size() != 0) {
                    Glide.with(getActivity())
                            .load(resultBean.objects.get(0))
                            .apply(new RequestOptions()
                                    .dontAnimate()
                                    .error(R.mipmap.ic_head)
                                    .placeholder(R.mipmap.ic_head))
                            .into(riIcon);

                    updateHeadimg(resultBean.objects.get(0));

                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //图片选择结果回调

        switch (requestCode) {
            // 188 is the request code pmsSuccess passes to forResult.
            case 188:

                if (resultCode == Activity.RESULT_OK) {

                    List<String> paths = new ArrayList<>();

                    selectList = PictureSelector.obtainSelectorList(data);
                    for (int i = 0; i < selectList.size(); i++) {


                        // Path preference per item: real path, then sandbox path, then plain path;
                        // an item with all three empty is skipped.
                        if (!StringUtil.isEmpty(selectList.get(i).getRealPath())) {
                            paths.add(selectList.get(i).getRealPath());
                        } else if (!StringUtil.isEmpty(selectList.get(i).getSandboxPath())) {
                            paths.add(selectList.get(i).getSandboxPath());
                        } else if (!StringUtil.isEmpty(selectList.get(i).getPath())) {
                            paths.add(selectList.get(i).getPath());
                        }
                    }


                    if (!paths.isEmpty()) {

                        // Only the first path is checked for existence; the gallery allows exactly
                        // one image, so that file is the chosen avatar.
                        File imageFile = new File(paths.get(0));

                        if (imageFile.exists()) {

                            //上传图片

                            uploadImage(paths);


                        }


                    }


                    break;
                }

        }


    }


    /**
     * Called directly from onClick when the permissions are already held, or by PermissionGen
     * after request 1006 succeeds; opens a one-image gallery with three columns and a camera tile,
     * answering under code 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {

        PictureSelector.create(getActivity())
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .forResult(188);


    }

    @PermissionFail(requestCode = 1006)
    public void pmsFail() {

        // Reached when request 1006 is denied; no picker opens.
        ToastUtil.show("请检查相机权限~");


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands results to PermissionGen so it can call the annotated pmsSuccess or pmsFail for
        // code 1006; without this forwarding neither would run after a request.
        PermissionGen.onRequestPermissionsResult(SetFra.this, requestCode, permissions, grantResults);
    }
}
