/*
 * Sends the item chosen in the video's share/details menu to the matching action on the
 * VideoPlayActivity, keyed by the item's text. The permissions item opens QuanXianDialogFra with
 * the current flags and a VideoPlayActivity$2$1 callback. Delete asks for confirmation through
 * NormalDialog and VideoPlayActivity$2$2, and report opens JubaoFra with a VideoPlayActivity$2$3
 * callback. The other items call activity methods or open ShareFriendFra directly, and text
 * matching no case does nothing.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;

class VideoPlayActivity$2 implements HePaiDetailsShareFra.OnMenuItemClick {

    VideoPlayActivity$2(VideoPlayActivity videoPlayActivity, boolean finalIsDongtai) {
        activity = videoPlayActivity;
        isDongtai = finalIsDongtai;
    }

    final VideoPlayActivity activity;
    /**
     * Set at construction and passed unchanged to the permission dialog.
     */
    final boolean isDongtai;

    public void onItemClick(String item) {
        switch (item) {
            case "权限":
                // A flag counts as set when it is non-empty and not its off value: an ifxiazai of
                // null or "0" gives false, while "1" or any other text gives true; hepaiIfAudit is
                // read the same way below.
                boolean isCanXiazai = !StringUtil.isEmpty(activity.videDetailBean.ifxiazai) && !activity.videDetailBean.ifxiazai.equals("0"); // 允许下载
                // True for any non-empty type other than "1", for example "2"; an empty type gives
                // false.
                boolean isTypeTwo = !StringUtil.isEmpty(activity.videDetailBean.type) && !activity.videDetailBean.type.equals("1");
                boolean isXuyaoShenhe = !StringUtil.isEmpty(activity.videDetailBean.hepaiIfAudit) && !activity.videDetailBean.hepaiIfAudit.equals("0");
                new QuanXianDialogFra()
                        .setOnMenuItemClick(isCanXiazai, isTypeTwo, isXuyaoShenhe, isDongtai, activity.videDetailBean.sheinengkan, new VideoPlayActivity$2$1(this))
                        .show(activity.getSupportFragmentManager(), "");
                break;
            case "保存视频":
                // 保存视频
                activity.requestPermissions();
                break;
            case "删除":
                new NormalDialog(activity, "提示", "请确认是否删除此合拍", "确定", "取消", true).setOnButtonClickListener(new VideoPlayActivity$2$2(this)).show();
                break;
            case "举报":
                // 举报
                new JubaoFra().setOnMenuItemClick(activity.videDetailBean.id, "", new VideoPlayActivity$2$3(this)).show(activity.getSupportFragmentManager(), "");
                break;
            case "好友":
                // 好友
                Bundle bundle = new Bundle();
                bundle.putString("id", activity.videDetailBean.id);
                // ShareFriendFra receives the video's leixing value under the key "type", not the
                // type field read for the permission dialog.
                bundle.putString("type", activity.videDetailBean.leixing);
                ActivitySwitcher.startFragment(activity, ShareFriendFra.class, bundle);
                break;
            case "动态":
                // 动态
                activity.hepai_zhuanfa();
                break;
        }
    }

}
