/*
 * Handles the option picked in the permission dialog for the shown video, changing the activity's
 * videDetailBean and then asking the activity to act on it. The download and audit items write "1"
 * or "0" into a string flag before calling updateHepaiQuanxian, so the update reads the new value.
 * The "谁可以看" item instead opens LookFra for a result with request code 555, passing the current
 * visibility value and any users already chosen.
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

class VideoPlayActivity$2$1 implements QuanXianDialogFra.OnMenuItemClick {

    VideoPlayActivity$2$1(VideoPlayActivity$2 outer) {
        parent = outer;
    }

    /**
     * The outer menu handler; its activity field is the VideoPlayActivity whose data is changed.
     */
    private final VideoPlayActivity$2 parent;
    
    public void onItemClick(String item) {
        // Created for every item but filled and used only by the visibility case.
        Bundle bundle = new Bundle();
        // An item that matches no case is ignored.
        switch (item) {
            case "允许下载":
                // 允许下载
                parent.activity.videDetailBean.ifxiazai = "1";
                parent.activity.updateHepaiQuanxian();
                break;
            case "不允许下载":
                // 不允许下载
                parent.activity.videDetailBean.ifxiazai = "0";
                parent.activity.updateHepaiQuanxian();
                break;
            case "不需要审核":
                // 不需要审核
                parent.activity.videDetailBean.hepaiIfAudit = "0";
                parent.activity.updateHepaiQuanxian();
                break;
            case "需要审核":
                // 需要审核
                parent.activity.videDetailBean.hepaiIfAudit = "1";
                parent.activity.updateHepaiQuanxian();
                break;
            case "谁可以看":
                // 谁可以看
                bundle.putString("isLook", parent.activity.videDetailBean.sheinengkan);
                // With an empty id string no checkList key is added, so LookFra opens with no
                // users preselected.
                if (!StringUtil.isEmpty(parent.activity.videDetailBean.sheinengkanuid)) {
                    List<DataListBean> list = new ArrayList<>();
                    // Ids are comma-separated: "12,34" becomes two DataListBean entries with
                    // authorId "12" and "34", and "12," gives one entry, since String.split drops
                    // trailing empty strings.
                    String[] ids = parent.activity.videDetailBean.sheinengkanuid.split(",");
                    for (int j = 0; j < ids.length; j++) {
                        DataListBean bean = new DataListBean();
                        bean.authorId = ids[j];
                        list.add(bean);
                    }
                    // Stored as a Serializable, which ArrayList is.
                    bundle.putSerializable("checkList", (Serializable) list);
                }
                ActivitySwitcher.startFrgForResult(parent.activity, LookFra.class, bundle, 555);
                break;
        }
    }

}
