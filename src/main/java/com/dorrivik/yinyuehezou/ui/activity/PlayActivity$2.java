/*
 * Handles the entries of the share/more menu on the play screen, using the activity's
 * videDetailBean. Some entries act at once (repost, save video). Others open a further screen or
 * dialog (share to a friend, permissions, delete confirmation, report), whose callbacks are the
 * nested PlayActivity$2$N classes that reach the activity through this object.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;

import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.HePaiDetailsShareFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.ShareFriendFra;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;

class PlayActivity$2 implements HePaiDetailsShareFra.OnMenuItemClick {
    final PlayActivity activity;

    /**
     * Passed to the permission dialog as-is, along with the values derived from the bean.
     */
    final boolean finalIsDongtai;

    PlayActivity$2(PlayActivity activity, boolean finalIsDongtai) {
        this.activity = activity;
        this.finalIsDongtai = finalIsDongtai;
    }

    /**
     * The item is matched against the menu's label text. Unmatched labels do nothing.
     */
    public void onItemClick(String item) {
        Bundle bundle;
        switch (item) {
            case "\u52a8\u6001"/* 动态 */:
                this.activity.hepai_zhuanfa();
                return;
            case "\u597d\u53cb"/* 好友 */:
                bundle = new Bundle();
                // ShareFriendFra gets the post id and its leixing value as "id" and "type".
                bundle.putString("id", this.activity.videDetailBean.id);
                bundle.putString("type", this.activity.videDetailBean.leixing);
                ActivitySwitcher.startFragment(this.activity, ShareFriendFra.class, bundle);
                return;
            case "\u6743\u9650"/* 权限 */:
                // Download counts as allowed for any non-empty value other than "0". For example,
                // "1" gives true, while "0" or an empty value gives false.
                boolean ifxiaZai = !StringUtil.isEmpty(this.activity.videDetailBean.ifxiazai) && !this.activity.videDetailBean.ifxiazai.equals("0");
                // True only when type is non-empty and not "1", and authorId equals the uid saved
                // in SharePrefUtil. If no uid is saved, the default is null and equals returns
                // false. authorId itself must be non-null or this throws.
                boolean isAuthor = !StringUtil.isEmpty(this.activity.videDetailBean.type) && !this.activity.videDetailBean.type.equals("1") && this.activity.videDetailBean.authorId.equals(SharePrefUtil.getString(this.activity, "uid", null));
                // Same rule as the download flag: any non-empty value other than "0" means review
                // is required.
                boolean ifAudit = !StringUtil.isEmpty(this.activity.videDetailBean.hepaiIfAudit) && !this.activity.videDetailBean.hepaiIfAudit.equals("0");
                // Changes chosen in the dialog come back through PlayActivity$2$1, which writes
                // them into videDetailBean.
                new QuanXianDialogFra().setOnMenuItemClick(ifxiaZai, isAuthor, ifAudit, this.finalIsDongtai, this.activity.videDetailBean.sheinengkan, new PlayActivity$2$1(this)).show(this.activity.getSupportFragmentManager(), "");
                return;
            case "\u4fdd\u5b58\u89c6\u9891"/* 保存视频 */:
                // Saving goes through the activity's permission request rather than downloading
                // directly.
                this.activity.requestPermissions();
                return;
            case "\u5220\u9664"/* 删除 */:
                // Deletion happens only after the confirm button of this dialog (see
                // PlayActivity$2$2).
                new NormalDialog(this.activity, "\u63d0\u793a"/* 提示 */, "\u8bf7\u786e\u8ba4\u662f\u5426\u5220\u9664\u6b64\u5408\u62cd"/* 请确认是否删除此合拍 */, "\u786e\u5b9a"/* 确定 */, "\u53d6\u6d88"/* 取消 */, true).setOnButtonClickListener(new PlayActivity$2$2(this)).show();
                return;
            case "\u4e3e\u62a5"/* 举报 */:
                new JubaoFra().setOnMenuItemClick(this.activity.videDetailBean.id, "", new PlayActivity$2$3(this)).show(this.activity.getSupportFragmentManager(), "");
                return;
            default:
                return;
        }
    }
}
