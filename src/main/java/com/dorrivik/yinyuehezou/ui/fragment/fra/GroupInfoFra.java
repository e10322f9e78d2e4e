/*
 * Shows a chat group's settings screen and acts on the group through two back ends: the Tencent IM
 * SDK and the app's own HTTP API. initView runs once from onCreateView; it sizes the status-bar
 * spacer, wires the member grid and click handlers, and asks the IM SDK for member avatars, the
 * user's own name card and the group's receive option. onResume calls qun_details each time, which
 * stores the group record in bean, sets role-dependent labels and then calls qun_people_page to
 * rebuild the member grid. The edit, leave and dissolve actions post to the HTTP API and mostly
 * reuse bean, so they depend on qun_details having succeeded first.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.hys.utils.AppUtils;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.adapter.GroupSetMemberAdapter;
import com.dorrivik.yinyuehezou.adapter.NineGridImageViewAdapter;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.ResultBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.BaseCallback;
import com.dorrivik.yinyuehezou.http.SpotsCallBack;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.ui.activity.MineDetailActivity;
import com.dorrivik.yinyuehezou.ui.activity.UserDetailActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.utils.GlideUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.EditDialog;
import com.dorrivik.yinyuehezou.view.NineGridImageView;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @description: 群信息
 */
public class GroupInfoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.llJubao)
    LinearLayout llJubao;
    @BindView(R.id.cbTixing)
    CheckBox cbTixing;
    @BindView(R.id.ngIcon)
    NineGridImageView ngIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llGroupDetail)
    LinearLayout llGroupDetail;
    @BindView(R.id.ryPeople)
    RecyclerView ryPeople;
    @BindView(R.id.tvLook)
    TextView tvLook;
    @BindView(R.id.tvJieshao)
    TextView tvJieshao;
    @BindView(R.id.llGonggao)
    LinearLayout llGonggao;
    @BindView(R.id.tvTuichu)
    TextView tvTuichu;
    Unbinder unbinder;
    /**
     * Group id read from the fragment arguments in initView; every IM and HTTP call here is keyed
     * on it.
     */
    private String groupId;
    /**
     * Group record from the last successful qun_details; null until then, which is why the detail,
     * nickname and notice handlers check it before reading fengge_id, qmId or name.
     */
    private ResultBean bean;
    @BindView(R.id.llNicheng)
    LinearLayout llNicheng;
    @BindView(R.id.tvNicheng)
    TextView tvNicheng;
    @BindView(R.id.tvGonggao)
    TextView tvGonggao;
    @BindView(R.id.vitool)
    View vitool;
    private GroupSetMemberAdapter groupSetMemberAdapter;
    /**
     * Same list instance the adapter renders, so qun_people_page clears and refills it in place
     * and then notifies the adapter; besides members it may end with the synthetic 添加 and 删除
     * tiles.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    @BindView(R.id.tvGroupNum)
    TextView tvGroupNum;

    /**
     * Binds views before initView, because initView immediately reads bound views such as vitool,
     * ryPeople and ngIcon.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_group_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    /**
     * Runs once per view creation. The three IM queries started here answer asynchronously and
     * write straight into views, while the click listeners are attached at the end whether or not
     * those queries have answered.
     */
    public void initView() {
        act.hindNaviBar();

        ImmersionBar.with(this).
                transparentStatusBar().
                statusBarDarkFont(true).
                statusBarColor(R.color.transparency)
                .autoDarkModeEnable(true)
                .init();

        // Looks up the platform's status_bar_height dimension by name; when it is absent the id is
        // 0 and the spacer height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");//获取status_bar_height资源的ID
        //根据资源ID获取响应的尺寸值
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // The cast requires vitool to sit in a LinearLayout; giving it the status bar height keeps
        // the content below the transparent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = statusBarHeight;
        vitool.setLayoutParams(params);  //将设置好的布局参数应用到控件中

        // The caller must supply a groupId argument; it is read here before any query uses it.
        Bundle bundle = getArguments();
        groupId = bundle.getString("groupId");

        groupSetMemberAdapter = new GroupSetMemberAdapter(getContext(), listBeans);
        ryPeople.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ryPeople.setAdapter(groupSetMemberAdapter);

        // Tiles are told apart by name: the two synthetic tiles added by qun_people_page carry the
        // names 添加 and 删除 and no uid, so those checks come before the member branch that reads
        // uid.
        groupSetMemberAdapter.setOnItemClickListener(new GroupSetMemberAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (listBeans.get(position).name.equals("添加")) {
                    Bundle bundle = new Bundle();
                    // Passes the whole current tile list, synthetic tiles included, as a
                    // Serializable to the friend picker together with the group id.
                    bundle.putSerializable("friendList", (Serializable) listBeans);
                    bundle.putString("qunId", groupId);
                    ActivitySwitcher.startFragment(getActivity(), SelectFriendFra.class, bundle);
                } else if (listBeans.get(position).name.equals("删除")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("qunId", groupId);
                    ActivitySwitcher.startFragment(getActivity(), DelateFriendFra.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("otherId", listBeans.get(position).uid);
                    // Opens the own-profile screen when the tapped uid belongs to the signed-in
                    // user, otherwise the other user's profile; both get otherId in the bundle.
                    if (SharePrefUtil.isMine(requireContext(), listBeans.get(position).uid)) {
                        ActivitySwitcher.start(requireContext(), MineDetailActivity.class, bundle);
                    } else {
                        ActivitySwitcher.start(requireContext(), UserDetailActivity.class, bundle);
                    }

                }
            }
        });

//        设置组图标
        NineGridImageViewAdapter adapter = new NineGridImageViewAdapter<String>() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String s) {
                GlideUtil.setHeadImag(context, s, imageView);
            }

            @Override
            public ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        // The nine-grid icon draws each string handed to setImagesData through onDisplayImage,
        // which loads it as a head image with GlideUtil.
        ngIcon.setAdapter(adapter);
        // Raw list of avatar URLs, filled only in the success callback below.
        List groupIconList = new ArrayList<>();

        // The two zero arguments are the member filter and the paging start, so this requests the
        // first page of members; each member's face URL becomes one cell of the group icon. On
        // error the icon stays empty.
        V2TIMManager.getGroupManager().getGroupMemberList(groupId, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult v2TIMGroupMemberInfoResult) {
                for (int i = 0; i < v2TIMGroupMemberInfoResult.getMemberInfoList().size(); i++) {
                    groupIconList.add(v2TIMGroupMemberInfoResult.getMemberInfoList().get(i).getFaceUrl());
                }
                ngIcon.setImagesData(groupIconList);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

//        获取个人群备注昵称
        List<String> lUids = new ArrayList<>();
        // Queries only the signed-in user, so index 0 of the result is that user's own member
        // record.
        lUids.add(userId);
        V2TIMManager.getGroupManager().getGroupMembersInfo(groupId, lUids, new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                // An empty name card shows 未设置, the same text used when the query fails.
                if (StringUtil.isEmpty(v2TIMGroupMemberFullInfos.get(0).getNameCard()))
                    tvNicheng.setText("未设置");
                else
                    tvNicheng.setText(v2TIMGroupMemberFullInfos.get(0).getNameCard());
            }

            @Override
            public void onError(int i, String s) {
                tvNicheng.setText("未设置");
            }
        });

        // Reads this group's receive option to set the do-not-disturb checkbox.
        List<String> gIds = new ArrayList<>();
        gIds.add(groupId);
        V2TIMManager.getGroupManager().getGroupsInfo(gIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                for (V2TIMGroupInfoResult result : v2TIMGroupInfoResults) {
                    V2TIMGroupInfo groupInfo = result.getGroupInfo();
                    int recvOpt = groupInfo.getRecvOpt();
                    // Option 0 unchecks and 2 checks the box; any other value leaves the checkbox
                    // as the layout set it. Example: a recvOpt of 2 shows do-not-disturb as on.
                    switch (recvOpt) {
                        case 0:
                            cbTixing.setChecked(false);
                            break;
                        case 2:
//                            免打扰
                            cbTixing.setChecked(true);
                            break;
                    }
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });

        // All these views route to onClick, which dispatches on the view id.
        imFinish.setOnClickListener(this);
        llGroupDetail.setOnClickListener(this);
        llNicheng.setOnClickListener(this);
        llGonggao.setOnClickListener(this);
        llJubao.setOnClickListener(this);
        cbTixing.setOnClickListener(this);
        tvTuichu.setOnClickListener(this);
        tvLook.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle is made per click and is filled only by the branches that open another
        // screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
//            返回
            case R.id.imFinish:
                act.finishSelf();
                break;
//            跳转到群简介
            case R.id.llGroupDetail:
                // Before qun_details has succeeded there is no fengge_id to pass, so the tap is
                // ignored.
                if (bean == null) break;
                bundle.putString("groupId", groupId);
                bundle.putString("fenggeId", bean.fengge_id);
                ActivitySwitcher.startFragment(getActivity(), GroupZiliaoFra.class, bundle);
                break;
//            修改群内昵称
            case R.id.llNicheng:
                // Confirming shows the entered nickname at once and then sends it;
                // update_qunnei_nicheng sets the label again on success and sends nothing while
                // bean is null.
                new EditDialog(mContext, "提示", "请输入昵称", "确定", "取消", false, true)
                        .setOnButtonClickListener(new EditDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick(String s) {
                        tvNicheng.setText(s);
                        update_qunnei_nicheng(s);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
//            修改群公告
            case R.id.llGonggao:
                // Same pattern for the notice: the text shows right away, then update_qun_info
                // resends it with the group's other fields and shows or hides the notice on
                // success.
                new EditDialog(mContext, "提示", "请输入群公告", "确定", "取消", false, true)
                        .setOnButtonClickListener(new EditDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick(String s) {
                        tvGonggao.setText(s);
                        update_qun_info(s);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
//            举报
            case R.id.llJubao:
                // Opens the report dialog for this group with type "1"; the chosen item is not
                // handled here.
                new JubaoFra().setOnMenuItemClick(groupId, "1", new JubaoFra.OnMenuItemClick() {
                    @Override
                    public void onItemClick(String str) {

                    }
                }).show(getChildFragmentManager(), "");
                break;
//            免打扰
            case R.id.cbTixing:
                // The click has already toggled the box, so checked means the user just turned
                // do-not-disturb on and sends option 2, while unchecked sends 0. The SDK result is
                // only logged, and the box keeps its new state even on error.
                if (cbTixing.isChecked()) {
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 2,new V2TIMCallback(){
                        @Override
                        public void onSuccess() {
                            Log.e("TAG", "onSuccess: 开");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("TAG", "onError: 开"+code+"-----"+desc );
                        }
                    });
                } else {
                    V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, 0,new V2TIMCallback(){
                        @Override
                        public void onSuccess() {
                            Log.e("TAG", "onSuccess: 关");
                        }

                        @Override
                        public void onError(int code, String desc) {
                            Log.e("TAG", "onError: 关"+code+"-----"+desc );
                        }
                    });
                }
                break;
//                查看群成员
            case R.id.tvLook:
                bundle.putString("qunId", groupId);
                ActivitySwitcher.startFragment(getActivity(), GroupPeopleFra.class, bundle);
                break;
//            退出群/解散群
            case R.id.tvTuichu:
                // Dispatches on the button's text, which qun_details sets from the user's role:
                // 解散群聊 for the owner and 删除并退出 for admins and members. Any other text, such as
                // before qun_details has answered, matches no case and the tap does nothing. Both
                // cases ask for confirmation first.
                switch (tvTuichu.getText().toString()) {
                    case "解散群聊":
                        new NormalDialog(getContext(), "提示",
                                "确定要解散该群吗？", "确定", "取消",
                                true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                jiesan_qun();
                            }
                        }).show();
                        break;
                    case "删除并退出":
                        new NormalDialog(getContext(), "提示",
                                "确定要退出该群吗？", "确定", "取消",
                                true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                tuichu_qun();
                            }
                        }).show();
                        break;
                }

                break;
        }
    }

    /**
     * Removes the signed-in user from the group through the HTTP API, sending the user id both as
     * uid and as the uids value; on success the host screen closes, and on error nothing happens.
     */
    private void tuichu_qun() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("qunId", groupId);
        map.put("uids", userId);
        mOkHttpHelper.post_json(getContext(), Url.tuichu_qun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Dissolves the group through the HTTP API; closes the host screen on success and ignores
     * errors.
     */
    private void jiesan_qun() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("qunId", groupId);
        mOkHttpHelper.post_json(getContext(), Url.jiesan_qun, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 修改群聊接收消息不推送
     */
    private void update_qunnei_jieshouxiaoxibutixing(String s) {
        // Reads bean.qmId without a null check, so this must only run after qun_details has set
        // bean.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", bean.qmId);
        map.put("jieshouxiaoxibutixing", s);
        mOkHttpHelper.post_json(getContext(), Url.update_qunnei_jieshouxiaoxibutixing, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 修改群聊内昵称
     */
    private void update_qunnei_nicheng(String name) {
        if (bean == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // qmId identifies the user's own member record in this group, taken from the qun_details
        // result.
        map.put("id", bean.qmId);
        map.put("name", name);
        mOkHttpHelper.post_json(getContext(), Url.update_qunnei_nicheng, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvNicheng.setText(name);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 修改群公告
     */
    private void update_qun_info(String s) {
        if (bean == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("qunId", groupId);
        // update_qun_info takes the whole record, so name, icon, style id and intro are copied
        // from bean to keep them as they are while only the notice changes.
        map.put("name", bean.name);
        map.put("icon", bean.icon);
        map.put("fenggeId", bean.fengge_id);
        map.put("jieshao", bean.jieshao);
        map.put("gonggao", s);
        mOkHttpHelper.post_json(getContext(), Url.update_qun_info, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty notice hides the notice view instead of leaving a blank line.
                if (StringUtil.isNoEmpty(s)) {
                    tvGonggao.setVisibility(View.VISIBLE);
                    tvGonggao.setText(s);
                } else {
                    tvGonggao.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 获取群聊详情
     */
    private void qun_details() {
        // Called from onResume, so the record reloads whenever this screen comes back to the
        // foreground, for example after editing the group profile or changing members. On error
        // bean and the views keep their previous state.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", groupId);
        mOkHttpHelper.post_json(getContext(), Url.qun_details, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Stores the record first, so from here on the handlers that check bean can act.
                bean = resultBean;
                tvName.setText(resultBean.name);
                // The member count appears twice, beside the name and in the members header; for
                // example a people value of 12 gives （12） and 群成员(12).
                tvNum.setText("（" + resultBean.people + "）");
                tvJieshao.setText(resultBean.jieshao);
                tvGroupNum.setText("群成员(" + resultBean.people + ")");
                if (StringUtil.isEmpty(resultBean.gonggao)) {
                    tvGonggao.setVisibility(View.GONE);
                } else {
                    tvGonggao.setVisibility(View.VISIBLE);
                    tvGonggao.setText(resultBean.gonggao);
                }

                // qmType is the user's role: 1 owner, 2 admin, 3 member. Only owner and admin can
                // tap the notice row; the owner gets the dissolve label and the others the leave
                // label. Other values change neither.
                switch (resultBean.qmType) {
//                    群主
                    case "1":
                        tvTuichu.setText("解散群聊");
                        llGonggao.setEnabled(true);
                        break;
//                    管理员
                    case "2":
                        tvTuichu.setText("删除并退出");
                        llGonggao.setEnabled(true);
                        break;
//                    成员
                    case "3":
                        tvTuichu.setText("删除并退出");
                        llGonggao.setEnabled(false);
                        break;
                }

                // The member grid depends on the role, so it is loaded only once the role is
                // known.
                qun_people_page(resultBean.qmId, resultBean.qmType);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 查询群成员
     */
    private void qun_people_page(String id, String qmType) {
        // Loads the member list and rebuilds listBeans for the grid; how many tiles appear depends
        // on qmType.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("qunId", groupId);
        // A very large page size, so one request returns the whole member list.
        map.put("pageSize", "999999999");
        mOkHttpHelper.post_json(getContext(), Url.qun_people_page, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Image URIs for the add and delete tiles, built from a string resource, the app's
                // package name and a mipmap path.
                String add = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131624032";
                String delate = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/2131624031";
                // Three passes over the result gather members of type 1, then 2, then 3, keeping
                // server order within each type; entries of any other type are left out.
                List<DataListBean> dataListBeans = new ArrayList<>();
//                将群成员分类 放在一起
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    if (resultBean.dataList.get(i).type.equals("1"))
                        dataListBeans.add(resultBean.dataList.get(i));
                }
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    if (resultBean.dataList.get(i).type.equals("2"))
                        dataListBeans.add(resultBean.dataList.get(i));
                }
                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    if (resultBean.dataList.get(i).type.equals("3"))
                        dataListBeans.add(resultBean.dataList.get(i));
                }
                // Cleared only after the new list is built and refilled in the switch below; a
                // qmType other than 1, 2 or 3 leaves it empty.
                listBeans.clear();

                switch (qmType) {
//                    群主
                    case "1":
//                    管理员
                    case "2":
                        // Owners and admins see at most 8 members plus the add and delete tiles,
                        // so the 5-column grid holds at most 10 tiles, two rows. Example: 12
                        // members give the first 8, then 添加 and 删除.
                        if (dataListBeans.size() > 8) {
                            for (int j = 0; j < 8; j++) {
                                listBeans.add(dataListBeans.get(j));
                            }
                        } else {
                            listBeans.addAll(dataListBeans);
                        }

                        // Synthetic tiles carry only headimg and name; the click handler in
                        // initView recognises them by name.
                        DataListBean bean2 = new DataListBean();
                        bean2.headimg = add;
                        bean2.name = "添加";
                        listBeans.add(bean2);

                        DataListBean bean3 = new DataListBean();
                        bean3.headimg = delate;
                        bean3.name = "删除";
                        listBeans.add(bean3);

                        groupSetMemberAdapter.notifyDataSetChanged();
                        break;
//                    成员
                    case "3":
                        // Plain members get no delete tile, so up to 9 members fit before the add
                        // tile, again at most 10 tiles. Example: 5 members give 6 tiles.
                        if (dataListBeans.size() > 9) {
                            for (int j = 0; j < 9; j++) {
                                listBeans.add(dataListBeans.get(j));
                            }
                        } else {
                            listBeans.addAll(dataListBeans);
                        }

                        DataListBean bean4 = new DataListBean();
                        bean4.headimg = add;
                        bean4.name = "添加";
                        listBeans.add(bean4);

                        groupSetMemberAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Only forwards to the superclass; no request codes are handled here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Refreshes the group record on every resume, whereas initView's IM queries run only when
        // the view is created.
        super.onResume();
        qun_details();
    }
}
