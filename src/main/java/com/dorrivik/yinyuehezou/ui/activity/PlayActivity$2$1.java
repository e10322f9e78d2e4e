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
    final /* synthetic */ PlayActivity$2 this$1;

    PlayActivity$2$1(PlayActivity$2 playActivity$2) {
        this.this$1 = playActivity$2;
    }

    /**
     * Handles a choice from the permission menu; labels that match no case do nothing.
     */
    public void onItemClick(String result) {
        Bundle bundle = new Bundle();
        switch (result) {
            // Each toggle stores "0" or "1" on the bean before calling updateHepaiQuanxian, so the
            // update runs after the new value is in place.
            case "\u4e0d\u5141\u8bb8\u4e0b\u8f7d"/* 不允许下载 */:
                this.this$1.this$0.videDetailBean.ifxiazai = "0";
                this.this$1.this$0.updateHepaiQuanxian();
                return;
            case "\u5141\u8bb8\u4e0b\u8f7d"/* 允许下载 */:
                this.this$1.this$0.videDetailBean.ifxiazai = "1";
                this.this$1.this$0.updateHepaiQuanxian();
                return;
            case "\u4e0d\u9700\u8981\u5ba1\u6838"/* 不需要审核 */:
                this.this$1.this$0.videDetailBean.hepaiIfAudit = "0";
                this.this$1.this$0.updateHepaiQuanxian();
                return;
            case "\u9700\u8981\u5ba1\u6838"/* 需要审核 */:
                this.this$1.this$0.videDetailBean.hepaiIfAudit = "1";
                this.this$1.this$0.updateHepaiQuanxian();
                return;
            case "\u8c01\u53ef\u4ee5\u770b"/* 谁可以看 */:
                // The current visibility setting is passed so the picker starts from it.
                bundle.putString("isLook", this.this$1.this$0.videDetailBean.sheinengkan);
                List lookListBean = new ArrayList();
                // checkList is added only when ids exist; "12,34" yields two beans with authorId
                // 12 and 34.
                if (!StringUtil.isEmpty(this.this$1.this$0.videDetailBean.sheinengkanuid)) {
                    String[] stringList = this.this$1.this$0.videDetailBean.sheinengkanuid.split(",");
                    for (String dataListBean : stringList) {
                        DataListBean dataListBean2 = new DataListBean();
                        dataListBean2.authorId = dataListBean;
                        lookListBean.add(dataListBean2);
                    }
                    bundle.putSerializable("checkList", (Serializable) lookListBean);
                }
                // The result comes back under request code 555.
                ActivitySwitcher.startFrgForResult(this.this$1.this$0, LookFra.class, bundle, 555);
                return;
            default:
                return;
        }
    }
}
