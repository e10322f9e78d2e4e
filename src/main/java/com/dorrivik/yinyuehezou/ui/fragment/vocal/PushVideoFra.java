/*
 * Fragment screen for publishing, or saving as a draft, a recorded ensemble video. initView copies
 * the launch arguments and, when editing, an existing DataListBean into fields. Child screens for
 * topics, score files, friends to mention and visibility all start with request code 111, and
 * their results return through onActivityResult, told apart by result code. Both the publish
 * button and the draft option in the back popup call releaseHePai, which builds one JSON map from
 * those fields and the checkbox states. The fragment registers with EventBus in initView and
 * unregisters in onDestroyView; while registered, a share-success event closes the host.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviLeftListener;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.bean.BaseBean;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.EventShareVideoSuccess;
import com.dorrivik.yinyuehezou.bean.HuaTiItemBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.PushShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.AiFriendFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.LookFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Utils;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.dorrivik.yinyuehezou.view.PushVideoOkDialog;
import com.xsm.library.TEditText;
import com.xsm.library.TObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describ: 发布作品页面
 */
public class PushVideoFra extends TitleFragment implements View.OnClickListener, NaviRightListener, NaviLeftListener {
    /**
     * Holder returned by ButterKnife.bind in onCreateView, released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.btHuati)
    Button btHuati;
    @BindView(R.id.etContent)
    TEditText etContent;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.btFriend)
    Button btFriend;
    @BindView(R.id.cbYunxu)
    CheckBox cbYunxu;
    @BindView(R.id.cbBuyunxu)
    CheckBox cbBuyunxu;
    @BindView(R.id.llHepai)
    LinearLayout llHepai;
    @BindView(R.id.cbXuyao)
    CheckBox cbXuyao;
    @BindView(R.id.cbBuxuyao)
    CheckBox cbBuxuyao;
    @BindView(R.id.llLook)
    LinearLayout llLook;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvLook)
    TextView tvLook;

    /**
     * Launch arguments copied in initView and later sent as strings by releaseHePai; type "1"
     * keeps the hepai options block hidden.
     */
    private String video, intentType, jiepaiqiJiepai, jiepaiqiBpm, type, gezitype, hepaiIfAudit, isTripe;
    /**
     * Existing work passed as "mineVideoBean"; when non-null its values replace the fields in
     * initView, and its hepaiId and id are added to the request.
     */
    private DataListBean mineVideoBean;
    /**
     * Defaults to "1" and is replaced by the bean's geziNow when editing.
     */
    private String geziNow = "1";
    /**
     * Per-track entries sent as "infos"; filled only from mineVideoBean.items.
     */
    private List<DataListBean> infos = new ArrayList<DataListBean>();
    /**
     * Topics sent as "huatiInfo"; fed by the bean, by the topic picker result and by the title on
     * each publish tap.
     */
    private List<DataListBean> huatiInfo = new ArrayList<DataListBean>();
    private List<DataListBean> listBeans = new ArrayList<DataListBean>();
    /**
     * Score paths, each followed by "|": a list ["a","b"] becomes "a|b|". Sent as "yuepu".
     */
    private String filePath = "";
    /**
     * Recomputed in onLeftClicked from whether intentType is present, and returned there.
     */
    private boolean isFinish = true;
    private PopupWindow popupWindow;
    /**
     * Defaults to "0" until initView copies the argument value.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * "1" publishes and "0" stores a draft; the success callback chooses its dialog by this value.
     */
    private String saveType = "1";
    /**
     * Text length recorded by the previous setContent call; starts at 0.
     */
    private int preTextLength = 0;
    /**
     * Score list passed to PushYuepuFra and replaced by its result.
     */
    private List<String> yuepuList = new ArrayList<>();
    private List<DataListBean> haoyouList = new ArrayList<>();
    /**
     * Selection passed to LookFra and replaced by its result.
     */
    private List<DataListBean> checkList = new ArrayList<>();
    /**
     * Visibility code: "1" everyone, "2" some people, "3" only self, matching the labels set in
     * onActivityResult.
     */
    private String sheinengkan = "1";
    private String sheinengkanuid = "";
    private String aitewho = "";
    /**
     * Topic built from the title on the previous publish tap; it is removed before a new one is
     * added, so repeated taps leave only one title topic.
     */
    private DataListBean titleHuati;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow inflation so the @BindView fields exist before initView uses them.
        rootView = inflater.inflate(R.layout.fra_pushvideo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
        // getArguments() must be non-null. Only isTripe has a default ("0"); the other keys yield
        // null when absent.
        video = getArguments().getString("video");
        intentType = getArguments().getString("intentType");
        jiepaiqiIfOpen = getArguments().getString("jiepaiqiIfOpen");
        jiepaiqiJiepai = getArguments().getString("jiepaiqiJiepai");
        jiepaiqiBpm = getArguments().getString("jiepaiqiBpm");
        gezitype = getArguments().getString("gezitype");
        type = getArguments().getString("type");
        isTripe = getArguments().getString("isTripe", "0");
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");

        btFriend.setText("@好友");
        // The hepai block shows only when intentType is non-empty and type is not "1". Because
        // type is compared with equals, a non-empty intentType needs a non-null type.
        if (StringUtil.isEmpty(intentType)) {
            llHepai.setVisibility(View.GONE);
        } else {
            if (type.equals("1")) {
                llHepai.setVisibility(View.GONE);
            } else {
                llHepai.setVisibility(View.VISIBLE);
            }
        }

        if (mineVideoBean != null) {
            ArrayList<HuaTiItemBean> hzInfos = new ArrayList<>();
            if (!StringUtil.isEmpty(mineVideoBean.huatiInfo)) {
                // Parses the bean's topic JSON with Gson into HuaTiItemBean entries; an empty
                // string leaves the list empty.
                hzInfos.addAll((ArrayList<HuaTiItemBean>) new Gson().fromJson(mineVideoBean.huatiInfo, new TypeToken<ArrayList<HuaTiItemBean>>() {
                }.getType()));
            }
            etTitle.setText(mineVideoBean.title);
            if (!StringUtil.isEmpty(mineVideoBean.content)) {
                // Each topic name is registered on TEditText before setContent runs, so that
                // setContent can colour those names. This happens only when the content is
                // non-empty.
                for (int i = 0; i < hzInfos.size(); i++) {
                    TObject object = new TObject();
                    object.setObjectRule("");
                    object.setObjectText(hzInfos.get(i).huatiName);
                    etContent.setObject(object);
                }
                setContent(mineVideoBean.content);
            }

            geziNow = mineVideoBean.geziNow;
            // The bean's video replaces the one from the arguments.
            video = mineVideoBean.video;

            // A non-null yuepuList takes priority: an empty list gives "", otherwise its entries
            // are joined. Without a list, the single yuepu string is used as is.
            if (mineVideoBean.yuepuList != null) {
                if (mineVideoBean.yuepuList.size() == 0) {
                    filePath = "";
                } else {
                    for (int i = 0; i < mineVideoBean.yuepuList.size(); i++) {
                        filePath = filePath + mineVideoBean.yuepuList.get(i) + "|";
                    }
                    yuepuList.clear();
                    yuepuList.addAll(mineVideoBean.yuepuList);
                }
            } else {
                filePath = mineVideoBean.yuepu;
            }
            if (!StringUtil.isEmpty(filePath)) {
                tvUp.setText("已上传");
            } else {
                tvUp.setText("上传乐谱");
            }
            hepaiIfAudit = mineVideoBean.hepaiIfAudit;
            // Only "1" changes the checkboxes; any other value keeps the layout's default states.
            if ("1".equals(hepaiIfAudit)) {
                cbXuyao.setChecked(true);
                cbBuxuyao.setChecked(false);
            }
            infos = new ArrayList<>();
            // items must be non-null and every sort a parsable integer, or Integer.parseInt
            // throws.
            for (int i = 0; i < mineVideoBean.items.size(); i++) {
                DataListBean bean = new DataListBean();
                bean.videoImg = mineVideoBean.items.get(i).videoImg;
                bean.video = mineVideoBean.items.get(i).video;
                bean.sort = Integer.parseInt(mineVideoBean.items.get(i).sort);
                bean.memberId = mineVideoBean.items.get(i).memberId;
                bean.weitiaozhi = mineVideoBean.items.get(i).weitiaozhi;
                bean.shengyinzhi = mineVideoBean.items.get(i).shengyinzhi;
                bean.suofangzhi = mineVideoBean.items.get(i).suofangzhi;
                infos.add(bean);
            }
            // Rebuilt from the parsed topics, keeping both id and name.
            huatiInfo.clear();
            for (int i = 0; i < hzInfos.size(); i++) {
                DataListBean bean = new DataListBean();
                bean.huatiId = hzInfos.get(i).huatiId;
                bean.huatiName = hzInfos.get(i).huatiName;
                huatiInfo.add(bean);
            }
        }
        btHuati.setOnClickListener(this);
        tvUp.setOnClickListener(this);
        btFriend.setOnClickListener(this);
        llLook.setOnClickListener(this);
        cbYunxu.setOnClickListener(this);
        cbBuyunxu.setOnClickListener(this);
        cbXuyao.setOnClickListener(this);
        cbBuxuyao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click. Every launch uses request code 111, and onActivityResult tells
        // the results apart by result code.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btHuati:
                // The cast holds because huatiInfo is an ArrayList, which is Serializable.
                bundle.putSerializable("bean", (Serializable) huatiInfo);
                ActivitySwitcher.startFrgForResult(getActivity(), AddHuatiFra.class, bundle, 111);
                break;
            case R.id.tvUp:
                bundle.putSerializable("yuepuList", (Serializable) yuepuList);
                bundle.putString("type", "0");
                ActivitySwitcher.startFrgForResult(getActivity(), PushYuepuFra.class, bundle, 111);
                break;
            case R.id.btFriend:
                ActivitySwitcher.startFrgForResult(getActivity(), AiFriendFra.class, bundle, 111);
                break;
            // The two pairs act as radio groups: a click forces the clicked box on and its partner
            // off, so clicking a checked box cannot uncheck it.
            case R.id.cbYunxu:
                cbYunxu.setChecked(true);
                cbBuyunxu.setChecked(false);
                break;
            case R.id.cbBuyunxu:
                cbYunxu.setChecked(false);
                cbBuyunxu.setChecked(true);
                break;
            case R.id.cbXuyao:
                cbXuyao.setChecked(true);
                cbBuxuyao.setChecked(false);
                break;
            case R.id.cbBuxuyao:
                cbXuyao.setChecked(false);
                cbBuxuyao.setChecked(true);
                break;
            case R.id.llLook:
                bundle.putString("isLook", sheinengkan);
                bundle.putSerializable("checkList", (Serializable) checkList);
                ActivitySwitcher.startFrgForResult(getActivity(), LookFra.class, bundle, 111);
                break;
        }
    }

    /**
     * 发布
     */
    private void releaseHePai() {
        // Builds one flat map from the fields and view states and posts it as JSON.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", type);
        map.put("geziNow", geziNow);
        map.put("title", etTitle.getText().toString());
        map.put("content", etContent.getText().toString());
        map.put("video", video);
        map.put("videoImg", video);
        map.put("videos", video);
        map.put("jiepaiqiIfOpen", jiepaiqiIfOpen);
        map.put("jiepaiqiJiepai", jiepaiqiJiepai);
        map.put("jiepaiqiBpm", jiepaiqiBpm);
        map.put("yuepu", filePath);
        // An isTripe that is null or empty is sent as "0".
        if (StringUtil.isEmpty(isTripe)) {
            map.put("isTripe", "0");
        } else {
            map.put("isTripe", isTripe);
        }
        // The checkbox states become "1" or "0".
        if (cbXuyao.isChecked()) {
            map.put("hepaiIfAudit", "1");
        } else {
            map.put("hepaiIfAudit", "0");
        }
        if (cbYunxu.isChecked()) {
            map.put("ifxiazai", "1");
        } else {
            map.put("ifxiazai", "0");
        }
        if (StringUtil.isEmpty(gezitype)) {
            map.put("gezitype", "");
        } else {
            map.put("gezitype", gezitype);
        }
        map.put("sheinengkan", sheinengkan);
        map.put("sheinengkanuid", sheinengkanuid);
        // City stored in shared preferences, defaulting to "北京".
        map.put("city", SharePrefUtil.getString(getContext(), "city", "北京"));
        if (mineVideoBean != null) {
            map.put("hepaiId", mineVideoBean.hepaiId);
            map.put("id", mineVideoBean.id);
        }
        map.put("saveType", saveType);
        map.put("infos", infos);
        map.put("huatiInfo", huatiInfo);

        // Rebuilt on every call, so removed mentions drop out. For example, friends 7 and 9 both
        // mentioned give "7,9,", and the final comma is cut to send "7,9".
        aitewho = "";
        for (int i = 0; i < haoyouList.size(); i++) {
            if (etContent.getText().toString().contains("@" + haoyouList.get(i).nickname)) {
                aitewho = aitewho + haoyouList.get(i).authorId + ",";
            }
        }
        if (StringUtil.isEmpty(aitewho)) {
            map.put("aitewho", "");
        } else {
            map.put("aitewho", aitewho.substring(0, aitewho.length() - 1));
        }

        mOkHttpHelper.post_json(getContext(), Url.releaseHePai, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, final ResultBean resultBean) {
                // After publishing, the right button of PushVideoOkDialog closes the screen and
                // the left one opens the share sheet.
                if (saveType.equals("1")) {
                    PushVideoOkDialog videoOkDialog = new PushVideoOkDialog(mContext, false);
                    videoOkDialog.setOnButtonClickListener(new PushVideoOkDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            act.finishSelf();
                        }

                        @Override
                        public void OnLeftClick() {
                            // Share details go into AppConsts static fields before the sheet
                            // opens: the URL is Url.hepai plus the returned hepaiId, and the image
                            // is the video plus AppConsts.ViDEOEND.
                            AppConsts.SHAREURL = Url.hepai + resultBean.hepaiId;
                            AppConsts.SHARETIT = etTitle.getText().toString();
                            AppConsts.SHAREDES = "加入合奏吧，一起玩音乐";
                            AppConsts.SHAREIMG = video + AppConsts.ViDEOEND;
                            PushShareFra shareFra = new PushShareFra();
                            shareFra.setOnMenuItemClick(new PushShareFra.OnMenuItemClick() {
                                @Override
                                public void onItemClick(String action) {
                                    Bundle bundle = new Bundle();
                                    // Actions are matched by their exact label text; any other
                                    // label does nothing.
                                    switch (action) {
                                        case "好友":
                                            bundle.putString("id", resultBean.hepaiId);
                                            bundle.putString("type", "1");
                                            ActivitySwitcher.startFragment(getActivity(), ShareFriendFra.class, bundle);
                                            break;
                                        case "动态":
                                            hepai_zhuanfa(resultBean.hepaiId);
                                            break;
                                    }
                                }
                            }).show(getChildFragmentManager(), "");
                        }
                    }).show();
                } else {
                    // After a draft save, only the right button of the notice does anything, and
                    // it closes the screen.
                    NormalDialog dialog = new NormalDialog(getContext(), "温馨提示", "已存放至草稿箱", "确定", "", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            act.finishSelf();
                        }
                    }).show();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 合拍转发
     *
     * @param hepiId
     */
    private void hepai_zhuanfa(String hepiId) {
        // Reposts the given hepai to the user's feed and toasts the server's resultNote.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", hepiId);
        mOkHttpHelper.post_json(getContext(), Url.hepai_zhuanfa, map, new SpotsCallBack<BaseBean>(getContext()) {
            @Override
            public void onSuccess(Response response, BaseBean baseBean) {
                ToastUtil.show(baseBean.resultNote);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * 接收分享成功的回调
     *
     * @param shareSuccessEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onShareSuccessEvent(EventShareVideoSuccess shareSuccessEvent) {
        // Any EventShareVideoSuccess posted while registered closes the host, delivered on the
        // main thread.
        act.finishSelf();
    }

    @Override
    public void onRightClicked(View v) {
        // A title is required before anything is sent.
        if (StringUtil.isEmpty(etTitle.getText().toString())) {
            ToastUtil.show("请填写作品标题");
            return;
        }
        // On the first tap titleHuati is null, and no null entry is ever added to huatiInfo, so
        // this removal changes nothing.
        huatiInfo.remove(titleHuati);
        DataListBean bean = new DataListBean();
        bean.huatiName = etTitle.getText().toString();
        huatiInfo.add(bean);
        titleHuati = bean;

        // The publish button always publishes; drafts come only from the popup.
        saveType = "1";
        releaseHePai();
    }

    @Override
    public boolean onLeftClicked() {
        // The popup is shown only for screens launched with an intentType.
        if (StringUtil.isEmpty(intentType)) {
            isFinish = false;
        } else {
            isFinish = true;
        }

        if (isFinish) {
            // SelectFinsih must run first because it creates popupWindow. The popup is anchored at
            // the bottom and lifted by the navigation bar height.
            SelectFinsih();
            popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, Utils.getNavigationBarHeightIfRoom(getContext()));
        }

        return isFinish;
    }

    public void SelectFinsih() {
        // A new popup is built on every back tap.
        popupWindow = new PopupWindow(getActivity());
        // Hides the keyboard and dims the window to 0.6 alpha; the dismiss listener restores full
        // alpha.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = 0.6f;
        getActivity().getWindow().setAttributes(attributes);

        @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.popup_select_finish, null);

        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);

        TextView tvSave = view.findViewById(R.id.tvSave);
        TextView tvClear = view.findViewById(R.id.tvClear);
        TextView tvDismiss = view.findViewById(R.id.tvDismiss);

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves as a draft through the same request as publishing.
                saveType = "0";
                releaseHePai();
                popupWindow.dismiss();
            }
        });
        // Leaves without sending anything.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                act.finishSelf();
                popupWindow.dismiss();
            }
        });
        tvDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity however the popup closes.
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                attributes.alpha = 1f;
                getActivity().getWindow().setAttributes(attributes);
            }
        });
    }

    /**
     * Sets the text, then colours every occurrence of each registered object text blue.
     */
    private void setContent(String namesList) {
        etContent.setText(namesList);

        int length = namesList.length();
        Editable editable = etContent.getText();

        // Runs only when the text is shorter than at the previous call. With a selection, objects
        // matching the selected text are dropped; otherwise the object under the cursor is
        // selected and highlighted. Both paths return before the colouring.
        if (length < preTextLength) {

            int selectionStart = etContent.getSelectionStart();
            int selectionEnd = etContent.getSelectionEnd();

            if (selectionStart != selectionEnd) {
                String substring = etContent.getText().toString().substring(selectionStart, selectionEnd);
                for (int x = 0; x < etContent.getObjects().size(); x++) {
                    TObject object = etContent.getObjects().get(x);
                    if (substring.equals(object.getObjectText())) {
                        etContent.getObjects().remove(object);
                    }
                }
                return;
            } else {
                if (etContent.getObjects() != null && etContent.getObjects().size() > 0) {
                    int src = 0;
                    for (int x = 0; x < etContent.getObjects().size(); x++) {
                        TObject object = etContent.getObjects().get(x);
                        String objectText = object.getObjectText();
                        int begin = etContent.getText().toString().indexOf(objectText, src);
                        src = begin;
                        if (begin != -1) {
                            if (selectionStart != 0 && selectionStart >= begin && selectionStart <= begin + objectText.length()) {
                                etContent.setSelection(begin, begin + objectText.length());
                                editable.setSpan(new BackgroundColorSpan(Color.parseColor("#2B94FF")), begin, begin + objectText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                return;
                            } else {
                                src = begin + objectText.length();
                            }
                        }
                    }
                }
            }

        }
        // Records this length for comparison on the next call.
        preTextLength = length;
        editable = etContent.getText();

        int src = 0;

        // Example: for content "#a hi #a" and object "#a", spans cover 0–2 and 6–8. The next
        // search returns -1 and breaks. The next object's search therefore starts from -1, which
        // indexOf treats as 0.
        for (int x = 0; x < etContent.getObjects().size(); x++) {
            TObject object = etContent.getObjects().get(x);
            String objectText = object.getObjectText();
            for (; src <= namesList.length(); ) {
                int begin = namesList.indexOf(objectText, src);
                src = begin;
                if (begin == -1) {
                    break;
                }
                editable.setSpan(new ForegroundColorSpan(Color.parseColor("#2B94FF")), begin, begin + objectText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                src = begin + objectText.length();
            }
        }
    }

    /**
     * For request 111, result codes mean: 333 a topic, 222 score files, 444 mentioned friends, 555
     * visibility. data is read without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == 333) {
            String hz = data.getStringExtra("data");
            DataListBean bean = new DataListBean();
            bean.huatiName = hz;
            // A topic is recorded in huatiInfo and also inserted as a "#name" object with rule "
            // ".
            huatiInfo.add(bean);

            TObject topicObject = new TObject();
            topicObject.setObjectRule(" ");
            topicObject.setObjectText("#" + hz);
            etContent.setObject(topicObject);
        } else if (requestCode == 111 && resultCode == 222) {
            filePath = data.getStringExtra("data");
            yuepuList = (List<String>) data.getSerializableExtra("yuepuList");
            tvUp.setText("已上传");
        } else if (requestCode == 111 && resultCode == 444) {
            // Replaces the friend list; each friend is inserted as an "@nickname" object that
            // releaseHePai later matches.
            haoyouList = (List<DataListBean>) data.getSerializableExtra("data");
            aitewho = "";
            for (int i = 0; i < haoyouList.size(); i++) {
                TObject friendObject = new TObject();
                friendObject.setObjectRule(" ");
                friendObject.setObjectText("@" + haoyouList.get(i).nickname);
                etContent.setObject(friendObject);
            }
        } else if (requestCode == 111 && resultCode == 555) {
            sheinengkan = data.getStringExtra("sheinengkan");
            sheinengkanuid = data.getStringExtra("sheinengkanuid");
            checkList = (List<DataListBean>) data.getSerializableExtra("checkList");

            // An unknown code leaves the label unchanged.
            switch (sheinengkan) {
                case "1":
                    tvLook.setText("所有人可见");
                    break;
                case "2":
                    tvLook.setText("部分人可见");
                    break;
                case "3":
                    tvLook.setText("仅自己可见");
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the ButterKnife binding and the EventBus registration made when the view was
        // created.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public String getTitleName() {
        return "作品详情";
    }

    @Override
    public String rightText() {
        return "发布";
    }
}
