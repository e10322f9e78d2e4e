/*
 * Shows the membership purchase screen and drives its payment flow. On view creation it registers
 * for EventBus events and fires two independent requests: one fills in the plan prices and banner
 * image, and one shows the membership expiry line and stores the "isvip" flag. Tapping a plan tile
 * sets vipType ("1" to "4"), and the confirm button, once the agreement box is ticked, opens a
 * popup that sets payType ("1" WeChat, "2" Alipay). Confirming there creates an order, then
 * requests payment data for it by payType. WeChat success comes back through onPay, Alipay's
 * through mHandler, and both refresh the user info.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.AlipayResultBean;
import com.dorrivik.yinyuehezou.bean.PayResult;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.bean.WechatPayBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.system.WebFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Utils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 我的会员
 */
public class VipFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvUnion)
    TextView tvUnion;
    @BindView(R.id.imIcon)
    ImageView imIcon;
    @BindView(R.id.tvMonth)
    TextView tvMonth;
    @BindView(R.id.tvMonthPrice)
    TextView tvMonthPrice;
    @BindView(R.id.tvXufei)
    TextView tvXufei;
    @BindView(R.id.tvJidu)
    TextView tvJidu;
    @BindView(R.id.tvJiduPrice)
    TextView tvJiduPrice;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvYearPrice)
    TextView tvYearPrice;
    @BindView(R.id.tvYongjiu)
    TextView tvYongjiu;
    @BindView(R.id.tvYongjiuPrice)
    TextView tvYongjiuPrice;
    @BindView(R.id.btEnter)
    Button btEnter;
    Unbinder unbinder;
    @BindView(R.id.llMonth)
    LinearLayout llMonth;
    @BindView(R.id.llJidu)
    LinearLayout llJidu;
    @BindView(R.id.llYear)
    LinearLayout llYear;
    @BindView(R.id.llYongjiu)
    LinearLayout llYongjiu;
    @BindView(R.id.check)
    CheckBox check;
    @BindView(R.id.tvYhxy)
    TextView tvYhxy;
    @BindView(R.id.tvYsxy)
    TextView tvYsxy;
    @BindView(R.id.tvDaoqi)
    TextView tvDaoqi;
    /**
     * Plan code sent with the order. It starts as "1", the same code the month tile sets, so an
     * order can be created without tapping any tile.
     */
    private String vipType = "1";
    /**
     * Picks both which payment method buyVipCreateOrder calls and the payType sent to vipOrderPay.
     * Select resets it to "1" each time the popup is built.
     */
    private String payType = "1";
    /**
     * A fresh popup is built by Select on every confirm click, so this always points at the most
     * recent one.
     */
    private PopupWindow popupWindow;
    /**
     * Mirrors the agreement checkbox. The confirm button refuses to open the payment popup while
     * it is false.
     */
    boolean isAgree = false;
    /**
     * The what code that mHandler recognises as an Alipay result. Any other code is ignored.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Shown when the Alipay task starts and dismissed in onResume once the user comes back from
     * the payment screen.
     */
    private ProgressDialog loadingDialog;//进度圈

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vip, container, false);
        // Binding must happen before initView, which sets listeners on the bound views; calling it
        // earlier would hit null fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "会员权益";
    }

    @SuppressLint("NewApi")
    public void initView() {

        // Registration is paired with the unregister in onDestroyView. Because initView runs once
        // per onCreateView, each view lifetime registers exactly once, and EventBus throws if a
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        // The dialog is cancelable, so the user can dismiss it with back while the Alipay thread
        // is still running; the handler still reports the result afterwards.
        loadingDialog.setCancelable(true);
        llMonth.setOnClickListener(this);
        llJidu.setOnClickListener(this);
        llYear.setOnClickListener(this);
        llYongjiu.setOnClickListener(this);
        btEnter.setOnClickListener(this);
        tvYhxy.setOnClickListener(this);
        tvYsxy.setOnClickListener(this);
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only this listener writes isAgree, so the gate in onClick always matches the
                // box's current state.
                isAgree = isChecked;
            }
        });

        // Prices and user info are requested in parallel. Neither reads the other's result, so
        // their order does not matter.
        getVipSet();
        getMyInfo();

    }

    @Override
    public void onClick(View view) {

        // Only the two agreement links use this bundle. They pass "title" and "url" to WebFra.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvYhxy:
                bundle.putString("title","会员服务说明");
                bundle.putString("url",Url.HYFW);
                ActivitySwitcher.startFragment(mContext, WebFra.class,bundle);
                break;
            case R.id.tvYsxy:
                bundle.putString("title","自动续费服务协议");
                bundle.putString("url",Url.ZDXF);
                ActivitySwitcher.startFragment(mContext, WebFra.class,bundle);
                break;
            case R.id.btEnter:

                // Returning here keeps the popup from being built at all until the user agrees.
                if (!isAgree) {

                    ToastUtil.show("请阅读并同意相关协议和政策");
                    return;
                }

                // Select must run before showAtLocation because it creates popupWindow. On the
                // first click the field is still null without it.
                Select();

                // The popup is anchored at the bottom, with the y offset taken from
                // Utils.getNavigationBarHeightIfRoom.
                popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, Utils.getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.llMonth:

                // Each tile case follows the same pattern: set vipType, give the chosen tile
                // bg_round_10_ff2 with white text, and reset the other three to bg_round_10_f0
                // with txt_33 text. tvXufei, the renewal note, is coloured with the month tile.
                vipType = "1";

                llMonth.setBackgroundResource(R.drawable.bg_round_10_ff2);
                llJidu.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYear.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYongjiu.setBackgroundResource(R.drawable.bg_round_10_f0);
                tvMonth.setTextColor(getContext().getResources().getColor(R.color.white));
                tvMonthPrice.setTextColor(getContext().getResources().getColor(R.color.white));
                tvXufei.setTextColor(getContext().getResources().getColor(R.color.white));
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJiduPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYear.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYearPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiuPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                break;
            case R.id.llJidu:

                // Quarter tile, code "2"; only the jidu views turn white.
                vipType = "2";

                llMonth.setBackgroundResource(R.drawable.bg_round_10_f0);
                llJidu.setBackgroundResource(R.drawable.bg_round_10_ff2);
                llYear.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYongjiu.setBackgroundResource(R.drawable.bg_round_10_f0);
                tvMonth.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvMonthPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvXufei.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.white));
                tvJiduPrice.setTextColor(getContext().getResources().getColor(R.color.white));
                tvYear.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYearPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiuPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                break;
            case R.id.llYear:

                // Year tile, code "3"; only the year views turn white.
                vipType = "3";

                llMonth.setBackgroundResource(R.drawable.bg_round_10_f0);
                llJidu.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYear.setBackgroundResource(R.drawable.bg_round_10_ff2);
                llYongjiu.setBackgroundResource(R.drawable.bg_round_10_f0);
                tvMonth.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvMonthPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvXufei.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJiduPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYear.setTextColor(getContext().getResources().getColor(R.color.white));
                tvYearPrice.setTextColor(getContext().getResources().getColor(R.color.white));
                tvYongjiu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiuPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                break;
            case R.id.llYongjiu:

                // Permanent tile, code "4"; only the yongjiu views turn white.
                vipType = "4";
                llMonth.setBackgroundResource(R.drawable.bg_round_10_f0);
                llJidu.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYear.setBackgroundResource(R.drawable.bg_round_10_f0);
                llYongjiu.setBackgroundResource(R.drawable.bg_round_10_ff2);
                tvMonth.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvMonthPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvXufei.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJidu.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvJiduPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYear.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYearPrice.setTextColor(getContext().getResources().getColor(R.color.txt_33));
                tvYongjiu.setTextColor(getContext().getResources().getColor(R.color.white));
                tvYongjiuPrice.setTextColor(getContext().getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Builds the payment-method popup. It dims the activity window to alpha 0.6, and the dismiss
     * listener restores it to 1.0, so every path that closes the popup undims the screen.
     */
    public void Select() {
        popupWindow = new PopupWindow(getContext());
        //弹出菜单时隐藏软键盘
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        View view = getLayoutInflater().inflate(R.layout.popup_select_pay, null);
        popupWindow.setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the full-size popup may extend past the screen bounds instead of
        // being squeezed inside them.
        popupWindow.setClippingEnabled(false);
        // Focusable plus outside-touchable lets the popup take the back key and close on touches
        // outside its content.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        popupWindow.setAnimationStyle(R.style.ani_bottom);

        LinearLayout llAll = (LinearLayout) view.findViewById(R.id.llAll);
        LinearLayout llItem = (LinearLayout) view.findViewById(R.id.llItem);
        LinearLayout ll_select_wechat = (LinearLayout) view.findViewById(R.id.ll_select_wechat);
        LinearLayout ll_select_alipay = (LinearLayout) view.findViewById(R.id.ll_select_alipay);
        CheckBox cb_select_wechat = (CheckBox) view.findViewById(R.id.cb_select_wechat);
        CheckBox cb_select_alipay = (CheckBox) view.findViewById(R.id.cb_select_alipay);
        Button btChongzhi = (Button) view.findViewById(R.id.btChongzhi);
        ImageView imDismiss = (ImageView) view.findViewById(R.id.imDismiss);
        // Resetting here makes WeChat the default for every new popup, whatever was picked last
        // time.
        payType = "1";
        // Tapping one method sets payType and unchecks the other box, so at most one box shows as
        // selected.
        cb_select_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                cb_select_alipay.setChecked(false);
            }
        });
        cb_select_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                payType = "2";
                cb_select_wechat.setChecked(false);
            }
        });
        // The order request is asynchronous, so the popup closes at once and the payment call
        // follows when the response arrives.
        btChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                buyVipCreateOrder();

                popupWindow.dismiss();
            }
        });

        // llAll covers the whole popup, so tapping the dimmed area dismisses it.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // The empty listener makes llItem clickable, so taps on its blank areas are consumed there
        // and do not reach llAll to close the popup.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        imDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This runs for every dismissal: the pay button, the background, the close icon,
                // back, and outside touches.
                WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });

    }


    /**
     * Creates the order on the server from uid and vipType. On result "0" it hands the returned
     * orderId to the payment call that payType selects. payType is read when the response arrives,
     * not when the request is sent.
     */
    private void buyVipCreateOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("vipType", vipType);

        mOkHttpHelper.post_json(getContext(), Url.buyVipCreateOrder, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // An order the server refused has no orderId to pay.
                if (!"0".equals(bean.result)) {
                    ToastUtil.show(bean.resultNote);
                    return;
                }

                // payType can only be "1" or "2" here, since Select and the checkbox listeners are
                // the only writers.
                switch (payType) {
                    case "1":
                        WecahtvipOrderPay(bean.orderId);
                        break;
                    case "2":
                        AlipayvipOrderPay(bean.orderId);
                        break;
                }
            }


            @Override
            public void onError(Response response, int code, Exception e) {
                // Any transport or server error ends the flow here with a failure toast; no
                // payment call is made.
                ToastUtil.show("支付失败！");
            }
        });
    }

    /**
     * Asks the server for WeChat payment parameters for the order and passes them to the WeChat
     * SDK. This method never learns the outcome; success reaches the fragment only through onPay.
     */
    private void WecahtvipOrderPay(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("payType", payType);
        params.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.vipOrderPay, params,
                new BaseCallback<WechatPayBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {

                    }


                    @Override
                    public void onResponse(Response response) {

                    }

                    @Override
                    public void onSuccess(Response response, WechatPayBean bean) {

                        // Fields from payInfo are copied one to one into PayReq. packageValue is
                        // fixed to "Sign=WXPay", the value the WeChat SDK expects for in-app
                        // payment.
                        IWXAPI mWxApi = WXAPIFactory.createWXAPI(mContext, null);
                        PayReq request = new PayReq();
                        request.appId = bean.getPayInfo().getAppid();
                        request.partnerId = bean.getPayInfo().getPartnerid();
                        request.prepayId = bean.getPayInfo().getPrepayid();
                        request.packageValue = "Sign=WXPay";
                        request.nonceStr = bean.getPayInfo().getNoncestr();
                        request.timeStamp = bean.getPayInfo().getTimestamp();
                        request.sign = bean.getPayInfo().getSign();
                        // sendReq hands control to the WeChat app; nothing here waits for it.
                        mWxApi.sendReq(request);

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        // onError and onFailure both show the same failure toast, so server errors
                        // and network failures look the same to the user.
                        ToastUtil.show("支付失败！");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtil.show("支付失败！");
                    }

                });
    }

    /**
     * Asks the server for the Alipay order string for the order, then runs the Alipay SDK payment
     * with it. The result comes back asynchronously through mHandler.
     */
    private void AlipayvipOrderPay(String orderId) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("payType", payType);
        params.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.vipOrderPay, params,
                new BaseCallback<AlipayResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onResponse(Response response) {

                    }

                    @Override
                    public void onSuccess(Response response, final AlipayResultBean resultBean) {
                        // The dialog stays up until onResume dismisses it after the Alipay screen
                        // closes.
                        loadingDialog.show();
                        Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(act);
                                // payV2 blocks until the user finishes the Alipay screen, which is
                                // why it runs on its own thread rather than in this callback.
                                Map<String, String> result = alipay.payV2(resultBean.payInfo, true);
                                Message msg = new Message();
                                msg.obj = result;
                                msg.what = SDK_PAY_FLAG;
                                // UI changes cannot happen on the payment thread, so the raw
                                // result map is posted to mHandler to be handled on the thread
                                // that owns its Looper.
                                mHandler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        ToastUtil.show("支付失败！");
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtil.show("支付失败！");
                    }

                });
    }

    /**
     * Created with the no-argument constructor, so it uses the Looper of the thread that
     * constructs the fragment, normally the main thread. It turns Alipay result maps into toasts
     * and a user info refresh.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            Log.e("handleMessage", msg.what + "");
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // The return value is discarded; only resultStatus decides the outcome below.
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功！");
                        // A refresh follows success so the expiry line and the stored "isvip" flag
                        // show the new membership.
                        getMyInfo();
                    } else {
                        // Any status other than "9000", including cancellation, is reported as a
                        // failure.
                        ToastUtil.show("支付失败！");

                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Loads the plan prices and banner image into the tiles. The values are shown as the server
     * sends them, each formatted with a currency sign and a period suffix.
     */
    private void getVipSet() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.getVipSet, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The response can arrive after onDestroyView (unbind nulls the bound fields) or
                // after the fragment has detached (getContext returns null), so it is dropped in
                // either case.
                if (imIcon == null || getContext() == null) {
                    return;
                }
                // hy_img is both the placeholder and the error image, so the tile never shows
                // empty while loading or on a failed load.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.hy_img).placeholder(R.mipmap.hy_img))
                        .load(bean.vipImg).into(imIcon);

                tvMonthPrice.setText("¥" + bean.month + "/每月");
                tvXufei.setText("每月按" + bean.month + "元续费，可随时取消");
                tvJiduPrice.setText("¥" + bean.jidu + "/每季");
                tvYearPrice.setText("¥" + bean.year + "/每年");
                // The permanent plan has no period suffix because it does not renew.
                tvYongjiuPrice.setText("¥" + bean.yongjiu);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Delivered on the main thread, so it can touch views directly. Only the "WxPaySuccess" type
     * is acted on; other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPay(SendmessageBean bean) {


        if (bean.type.equals("WxPaySuccess")) {

            ToastUtil.show("支付成功！");

            // This is the WeChat counterpart of the refresh in mHandler.
            getMyInfo();
        }

    }

    /**
     * Fetches the user's membership state, shows or hides the expiry line, and saves ifVip under
     * "isvip" in shared preferences. Both payment success paths and initView call it.
     */
    private void getMyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }


            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The same late-response guard as getVipSet: after unbind the view fields are
                // null.
                if (tvDaoqi == null) {
                    return;
                }
                // "0" means not a member, so the expiry line is hidden; any other value shows it.
                if (bean.ifVip.equals("0")) {

                    tvDaoqi.setVisibility(View.GONE);
                } else {
                    tvDaoqi.setVisibility(View.VISIBLE);
                    // Only the text before the first space is kept. For example, a vipEndTime of
                    // "day time" displays "day".
                    String[] ss = bean.vipEndTime.split(" ");
                    tvDaoqi.setText("会员到期时间：" + ss[0]);
                }
                // The flag is saved for both members and non-members, so the stored value follows
                // the latest server answer.
                SharePrefUtil.saveString(getContext(), "isvip", bean.ifVip);


            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the late-response guards rely on. Unregistering
        // stops onPay from being called on a destroyed view and allows the next onCreateView to
        // register again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }
}
