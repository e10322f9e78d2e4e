/*
 * Shows the user's wallet: a balance line, a paged and pull-to-refreshable list of money records,
 * and a form that sends a withdrawal to an openid obtained through the UMeng SHARE_MEDIA.WEIXIN
 * login. onCreateView binds the views, and initView wires the list, the refresh listener and the
 * click handlers, then loads page 1. onResume fetches the user info into bean each time the
 * fragment resumes. A withdrawal needs wxOpenid, which only the two-step auth listeners set, and a
 * positive amount; once the server accepts it, the balance and the records are reloaded from page
 * 1. The success callbacks check refreshLayout for null before touching bound views, so replies
 * that arrive after onDestroyView has unbound them are dropped.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.WalletAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class WalletFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.ivNoData)
    ImageView ivNoData;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.llNoData)
    LinearLayout llNoData;
    @BindView(R.id.xRecyclerView)
    RecyclerView xRecyclerView;
    @BindView(R.id.fr)
    RelativeLayout fr;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvAll)
    TextView tvAll;
    @BindView(R.id.tvWechat)
    TextView tvWechat;
    @BindView(R.id.btApply)
    Button btApply;
    @BindView(R.id.tvTixianzhi)
    TextView tvTixianzhi;

    /**
     * Backing list handed to WalletAdapter, so it is only cleared or appended to in place,
     * followed by an adapter notify, and never reassigned.
     */
    private ArrayList<DataListBean> listBeans = new ArrayList<>();
    private WalletAdapter walletAdapter;
    /**
     * page is the last page requested, counting from 1, and totalPage is the count the server last
     * reported. onLoadMore compares the two to decide whether another page exists.
     */
    private int page = 1;
    private int totalPage = 1;

    /**
     * Latest user info from getMyInfo. tvAll reads its balance, and the field stays null until the
     * first reply.
     */
    private ResultBean bean;

    /**
     * Set only by umAuthListener after a completed login. While it is empty, btApply starts the
     * login instead of withdrawing.
     */
    private String wxOpenid;
    private UMShareAPI mShareAPI;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_wallet, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {

        // Kept so umOauthListener can request the platform's user info through it once
        // authorization completes.
        mShareAPI = UMShareAPI.get(getContext());

        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        walletAdapter = new WalletAdapter(getContext(), listBeans);
        xRecyclerView.setAdapter(walletAdapter);
        walletAdapter.setOnItemClickListener(new WalletAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int potion) {

            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with totalPage 3, reaching page 3 shows no-more-data, while page 2
                // moves to 3 and fetches it. If that fetch fails, onError steps page back to 2.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getMyMoneyRecordPage();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the success callback clear the list before adding
                // fresh rows. The no-more-data flag is cleared so loading more works again.
                page = 1;
                getMyMoneyRecordPage();
                refreshLayout.setNoMoreData(false);

            }
        });

        tvAll.setOnClickListener(this);
        tvWechat.setOnClickListener(this);
        btApply.setOnClickListener(this);

        tvAll.setOnClickListener(this);

        // First load of the records. The balance arrives separately, through onResume.
        getMyMoneyRecordPage();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                // Fills the amount only when a balance is known and parses above zero. For
                // example, "12.50" is copied, while "0" leaves the field unchanged.
                if (bean != null && !StringUtil.isEmpty(bean.balance) && Double.parseDouble(bean.balance) > 0) {
                    etMoney.setText(bean.balance);
                }
                break;
            case R.id.tvWechat:
                // Starts the login chain: umOauthListener receives the authorization, then asks
                // for the user info that sets wxOpenid and the payout label.
                if (!isWeixinAvilible(getContext())) {
                    ToastUtil.show("请安装微信客户端");
                    return;
                }
                ToastUtil.show("正在跳转微信登录...");
                UMShareAPI.get(getContext()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.btApply:
                // Without an openid there is no payout target, so this tap only starts the login.
                // The user must tap again after umAuthListener has stored wxOpenid.
                if (StringUtil.isEmpty(wxOpenid)) {
                    if (!isWeixinAvilible(getContext())) {
                        ToastUtil.show("请安装微信客户端");
                        return;
                    }
                    ToastUtil.show("正在跳转微信登录...");
                    UMShareAPI.get(getContext()).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                    return;
                }
                if (StringUtil.isEmpty(etMoney.getText().toString())) {
                    ToastUtil.show("请输入金额");
                    return;
                }
                // Rejects zero, negative and unreadable amounts; for example, "0.00" or "." stops
                // here.
                double money;
                try {
                    money = Double.parseDouble(etMoney.getText().toString());
                } catch (NumberFormatException e) {
                    money = 0;
                }
                if (money <= 0) {
                    ToastUtil.show("请输入正确的金额");
                    return;
                }
                // The request sends the text as typed, not the parsed value.
                withdraw();


                break;
        }
    }

    /**
     * Posts the uid from shared preferences, wxOpenid and the amount text. Only a result string of
     * "0" is treated as accepted.
     */
    private void withdraw() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("wxOpenid", wxOpenid);
        params.put("money", etMoney.getText().toString());

        mOkHttpHelper.post_json(getContext(), Url.withdraw, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Transport failures end in the same toast as server errors.
                onError(null, -1, e);
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A refused withdrawal (for example more than the balance) shows the server's note.
                if (!"0".equals(resultBean.result)) {
                    ToastUtil.show(resultBean.resultNote);
                    return;
                }
                if (refreshLayout == null) {
                    return;
                }
                // Clears the amount, refreshes the balance and reloads the records from page 1 so
                // the list reflects the new withdrawal.
                etMoney.setText("");
                getMyInfo();
                page=1;
                getMyMoneyRecordPage();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show("提现失败");
            }

            @Override
            public void onResponse(Response response) {

            }
        });


    }


    /**
     * Requests one page of 10 records for userId at the current page number. Both numbers are sent
     * as strings.
     */
    private void getMyMoneyRecordPage() {
        Map params = new HashMap<>();
        params.put("uid", userId);
        params.put("pageNo", page + "");
        params.put("pageSize", "10");

        mOkHttpHelper.post_json(getContext(), Url.getMyMoneyRecordPage, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // A null totalPage leaves the previous count in place.
                if (resultBean.totalPage != null) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Both finish calls run whichever gesture started the load, so any spinner that is
                // showing stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // Page 1 replaces the list instead of appending to it, which is how a
                // pull-to-refresh or the reload after a withdrawal drops old rows.
                if (page == 1) {
                    listBeans.clear();
                    walletAdapter.notifyDataSetChanged();
                }

                if (resultBean.dataList != null) {
                    listBeans.addAll(resultBean.dataList);
                }
                walletAdapter.notifyDataSetChanged();
                // The empty-state view shows only when no records are held after this page, for
                // example when page 1 returns no dataList.
                if (listBeans.size() == 0) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Undoes the increment made by onLoadMore so the same page is requested again next
                // time. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                if (refreshLayout == null) {
                    return;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. The refreshLayout checks in the callbacks rely on this.
        unbinder.unbind();
    }

    //微信授权完成后获取用户信息
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // Only the WEIXIN platform continues to the second step, getPlatformInfo, whose result
            // goes to umAuthListener.
            if (SHARE_MEDIA.WEIXIN.equals(platform)) {
                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };

    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> map) {
            // The map's openid becomes the payout target, and its name is shown in tvTixianzhi as
            // the destination.
            wxOpenid = map.get("openid");
            tvTixianzhi.setText("提现至   " + map.get("name"));
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

        }
    };

    /**
     * Scans every installed package for the name com.tencent.mm. A null package list counts as not
     * installed.
     */
    private static boolean isWeixinAvilible(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> pinfo = pm.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    private void getMyInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.userInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (refreshLayout == null) {
                    return;
                }
                // Stored for tvAll before the balance text is updated.
                bean = resultBean;
                tvBalance.setText("提现金额 ¥" + resultBean.balance);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance and bean every time the fragment resumes.
        getMyInfo();
    }
}
