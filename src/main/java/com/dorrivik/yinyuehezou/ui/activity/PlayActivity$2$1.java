/*
 * Handles the choice made in the permission dialog that PlayActivity$2 opens. The four toggle
 * entries set ifxiazai or hepaiIfAudit on the activity's shared videDetailBean to "0" or "1" and
 * then call updateHepaiQuanxian. The "who can see" entry opens LookFra for a result instead,
 * seeded with the current visibility setting and viewer ids.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;

import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.QuanXianDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.fra.LookFra;
import com.dorrivik.yinyuehezou.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PlayActivity$2$1 implements QuanXianDialogFra.OnMenuItemClick {
    final PlayActivity$2 parent;

    PlayActivity$2$1(PlayActivity$2 parent) {
        this.parent = parent;
    }

    /**
     * The result is matched against the dialog's fixed menu labels, so a change to any label text
     * must also be made here. Unknown labels fall through to default and do nothing.
     */
    public void onItemClick(String result) {
        Bundle bundle = new Bundle();
        switch (result) {
            case "\u4e0d\u5141\u8bb8\u4e0b\u8f7d"/* 不允许下载 */:
                // Flags are stored as the strings "0" or "1". PlayActivity$2 reads any non-empty
                // value other than "0" as switched on.
                this.parent.activity.videDetailBean.ifxiazai = "0";
                // The bean is changed first, so updateHepaiQuanxian can read the new value from
                // videDetailBean.
                this.parent.activity.updateHepaiQuanxian();
                return;
            case "\u5141\u8bb8\u4e0b\u8f7d"/* 允许下载 */:
                this.parent.activity.videDetailBean.ifxiazai = "1";
                this.parent.activity.updateHepaiQuanxian();
                return;
            case "\u4e0d\u9700\u8981\u5ba1\u6838"/* 不需要审核 */:
                this.parent.activity.videDetailBean.hepaiIfAudit = "0";
                this.parent.activity.updateHepaiQuanxian();
                return;
            case "\u9700\u8981\u5ba1\u6838"/* 需要审核 */:
                this.parent.activity.videDetailBean.hepaiIfAudit = "1";
                this.parent.activity.updateHepaiQuanxian();
                return;
            // The bundle carries "isLook" (the current visibility) and, when set, "checkList" (the
            // already chosen viewers). LookFra can then show the existing selection.
            case "\u8c01\u53ef\u4ee5\u770b"/* 谁可以看 */:
                bundle.putString("isLook", this.parent.activity.videDetailBean.sheinengkan);
                List lookListBean = new ArrayList();
                if (!StringUtil.isEmpty(this.parent.activity.videDetailBean.sheinengkanuid)) {
                    // The comma-separated id string is split into one DataListBean per id, with
                    // only authorId filled. For example, "12,34" yields two entries with authorId
                    // "12" and "34".
                    String[] stringList = this.parent.activity.videDetailBean.sheinengkanuid.split(",");
                    for (String authorId : stringList) {
                        DataListBean dataListBean = new DataListBean();
                        dataListBean.authorId = authorId;
                        lookListBean.add(dataListBean);
                    }
                    // "checkList" is added only when sheinengkanuid is non-empty, so LookFra gets
                    // no list at all rather than an empty one.
                    bundle.putSerializable("checkList", (Serializable) lookListBean);
                }
                // Request code 555 is what the activity's result handler must match to pick up the
                // edited visibility.
                ActivitySwitcher.startFrgForResult(this.parent.activity, LookFra.class, bundle, 555);
                return;
            default:
                return;
        }
    }
}
