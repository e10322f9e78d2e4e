/*
 * Runs a visibility picker with five choices: public, part visible (fans and/or followed users),
 * and only self. initView sets one checkbox from the "isLook" argument. onClick keeps the choices
 * exclusive and, for the fans and followed rows, opens SelectFansFra with request code 111.
 * onActivityResult stores the list that screen returns into fanscheckList or guanzhucheckList.
 * onRightClicked turns the checkbox state and both lists into a code plus an id string, posts them
 * on EventBus and returns them to the host activity with result code 555.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.actlink.NaviRightListener;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.bean.SendmessageBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.ListUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 谁可以看*/
public class LookFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    Unbinder unbinder;
    @BindView(R.id.cbOpen)
    CheckBox cbOpen;
    @BindView(R.id.llOpen)
    LinearLayout llOpen;
    @BindView(R.id.cbBunfen)
    CheckBox cbBunfen;
    @BindView(R.id.llBufen)
    LinearLayout llBufen;
    @BindView(R.id.cbFans)
    CheckBox cbFans;
    @BindView(R.id.llFans)
    LinearLayout llFans;
    @BindView(R.id.cbGuanzhu)
    CheckBox cbGuanzhu;
    @BindView(R.id.llGuanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.cbZiji)
    CheckBox cbZiji;
    @BindView(R.id.llZiji)
    LinearLayout llZiji;
    /**
     * Incoming visibility code ("1", "2" or "3"); an empty value is treated as public.
     */
    private String isLook;
    /**
     * Selections returned by SelectFansFra: result 222 fills fanscheckList, result 333 fills
     * guanzhucheckList.
     */
    private List<DataListBean> fanscheckList = new ArrayList<>();
    private List<DataListBean> guanzhucheckList = new ArrayList<>();
    /**
     * Holds the list the caller passed; it is sent to SelectFansFra as "data" until a pick
     * replaces it.
     */
    private List<DataListBean> allcheckList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_look, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, so no handler may touch the checkboxes after this.
        unbinder.unbind();
    }

    public void initView() {

        isLook = getArguments().getString("isLook");
        // Replaces the empty field list with the caller's earlier selection.
        allcheckList = (List<DataListBean>) getArguments().getSerializable("checkList");

        // Empty isLook gives the same state as "1". A value matching no case, such as "4", leaves
        // every box at its layout default.
        if (StringUtil.isEmpty(isLook)) {
            cbOpen.setChecked(true);
            cbBunfen.setChecked(false);
            cbFans.setChecked(false);
            cbGuanzhu.setChecked(false);
            cbZiji.setChecked(false);
        } else {
            switch (isLook) {
                case "1"://公开
                    cbOpen.setChecked(true);
                    cbBunfen.setChecked(false);
                    cbFans.setChecked(false);
                    cbGuanzhu.setChecked(false);
                    cbZiji.setChecked(false);
                    break;
                case "2"://部分可见
                    cbOpen.setChecked(false);
                    cbBunfen.setChecked(true);
                    cbFans.setChecked(false);
                    cbGuanzhu.setChecked(false);
                    cbZiji.setChecked(false);
                    break;
                case "3"://仅自己可见
                    cbOpen.setChecked(false);
                    cbBunfen.setChecked(false);
                    cbFans.setChecked(false);
                    cbGuanzhu.setChecked(false);
                    cbZiji.setChecked(true);
                    break;
            }
        }
        // Rows and their checkboxes share one listener, so tapping either goes to the same case.
        llOpen.setOnClickListener(this);
        llBufen.setOnClickListener(this);
        llFans.setOnClickListener(this);
        llGuanzhu.setOnClickListener(this);
        llZiji.setOnClickListener(this);

        cbOpen.setOnClickListener(this);
        cbBunfen.setOnClickListener(this);
        cbFans.setOnClickListener(this);
        cbGuanzhu.setOnClickListener(this);
        cbZiji.setOnClickListener(this);
    }

    @Override
    public String getTitleName() {
        return "谁可以看";
    }

    @Override
    public String rightText() {
        return "完成";
    }

    @Override
    public void onClick(View v) {
        // Only the fans and followed cases fill and use this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.llOpen:
            case R.id.cbOpen:
                cbOpen.setChecked(true);
                cbBunfen.setChecked(false);
                cbFans.setChecked(false);
                cbGuanzhu.setChecked(false);
                cbZiji.setChecked(false);

                break;
            case R.id.llBufen:
            case R.id.cbBunfen:
                cbOpen.setChecked(false);
                cbBunfen.setChecked(true);
                cbFans.setChecked(false);
                cbGuanzhu.setChecked(false);
                cbZiji.setChecked(false);

                break;
            case R.id.llFans:
            case R.id.cbFans:
                // Choosing fans or followed implies part visible, so cbBunfen is checked and the
                // exclusive options cleared.
                cbOpen.setChecked(false);
                cbBunfen.setChecked(true);
                cbZiji.setChecked(false);
                // A tapped CheckBox has already toggled itself before onClick runs, so this undoes
                // that. cbFans becomes checked only when SelectFansFra returns result 222.
                if (v == cbFans) {
                    cbFans.setChecked(!cbFans.isChecked());
                }
                // "0" opens the fans list; the followed case sends "1".
                bundle.putString("type", "0");
                // Before any pick both lists are empty, so the caller's list is sent and earlier
                // choices show preselected. Otherwise both current lists are merged, e.g. fans [a]
                // and followed [b] give [a, b].
                if (ListUtil.isEmpty(fanscheckList) && ListUtil.isEmpty(guanzhucheckList)) {
                    //数据都为空
                } else {
                    allcheckList.clear();
                    allcheckList.addAll(fanscheckList);
                    allcheckList.addAll(guanzhucheckList);
                }
                bundle.putSerializable("data", (Serializable) allcheckList);
                ActivitySwitcher.startFrgForResult(getActivity(), SelectFansFra.class, bundle, 111);
                break;
            case R.id.llGuanzhu:
            case R.id.cbGuanzhu:
                cbOpen.setChecked(false);
                cbBunfen.setChecked(true);
                cbZiji.setChecked(false);
                if (v == cbGuanzhu) {
                    cbGuanzhu.setChecked(!cbGuanzhu.isChecked());
                }
                bundle.putString("type", "1");//关注
                if (ListUtil.isEmpty(fanscheckList) && ListUtil.isEmpty(guanzhucheckList)) {
                    //数据都为空
                } else {
                    allcheckList.clear();
                    allcheckList.addAll(fanscheckList);
                    allcheckList.addAll(guanzhucheckList);
                }
                bundle.putSerializable("data", (Serializable) allcheckList);
                ActivitySwitcher.startFrgForResult(getActivity(), SelectFansFra.class, bundle, 111);
                break;
            case R.id.llZiji:
            case R.id.cbZiji:
                cbOpen.setChecked(false);
                cbBunfen.setChecked(false);
                cbFans.setChecked(false);
                cbGuanzhu.setChecked(false);
                cbZiji.setChecked(true);

                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the lists unchanged and the reverted checkbox unchecked.
        if (requestCode == 111 && resultCode == 222) {
            fanscheckList = (List<DataListBean>) data.getSerializableExtra("data");

            cbFans.setChecked(true);


        } else if (requestCode == 111 && resultCode == 333) {
            guanzhucheckList = (List<DataListBean>) data.getSerializableExtra("data");

            cbGuanzhu.setChecked(true);

        }
    }

    @Override
    public void onRightClicked(View v) {
        // Checked in priority order; cbOpen wins if several boxes are somehow checked.
        String sheineng = "";//1公开、2部分可以看、3仅自己可以看
        if (cbOpen.isChecked()) {
            sheineng = "1";
        } else if (cbBunfen.isChecked()) {
            // Part visible needs at least one of fans or followed. Otherwise a toast is shown and
            // the screen stays open.
            if (cbGuanzhu.isChecked() || cbFans.isChecked()) {
                sheineng = "2";
            } else {
                ToastUtil.show("请选择可见的人");
                return;
            }

        } else if (cbZiji.isChecked()) {
            sheineng = "3";
        } else {
            sheineng = "1";
        }
        // Fans come first, then followed users. Duplicates are kept, and the list is sent even for
        // codes "1" and "3".
        List<DataListBean> mList = new ArrayList<>();
        mList.addAll(fanscheckList);
        mList.addAll(guanzhucheckList);
        String uids = "";

        // Ids 7 and 9 build "7,9,"; the trailing comma is cut off below, giving "7,9".
        for (int i = 0; i < mList.size(); i++) {
            DataListBean mDataListBean = mList.get(i);
            uids += mDataListBean.authorId + ",";
        }


        Intent intent = new Intent();
        intent.putExtra("sheinengkan", sheineng);
        intent.putExtra("checkList", (Serializable) mList);
        // Empty lists give an empty string here, so substring is never called on "".
        if (!StringUtil.isEmpty(uids)) {
            intent.putExtra("sheinengkanuid", uids.substring(0, uids.length() - 1));
        } else {
            intent.putExtra("sheinengkanuid", "");
        }
        SendmessageBean mSendmessageBean = new SendmessageBean();
        mSendmessageBean.sheinengkan = sheineng;
        if (!StringUtil.isEmpty(uids)) {
            mSendmessageBean.sheinengkanuid = uids.substring(0, uids.length() - 1);

        } else {
            mSendmessageBean.sheinengkanuid = "";
        }
        mSendmessageBean.type = "谁可以看";
        // The event is posted before the activity result is set and the screen closes.
        EventBus.getDefault().post(mSendmessageBean);
        act.setResult(555, intent);
        act.finishSelf();
    }
}
