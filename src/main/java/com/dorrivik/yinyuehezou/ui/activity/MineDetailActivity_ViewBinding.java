/*
 * Looks up the views of a layout and stores them in fields of MineDetailActivity, then clears
 * those fields again. The constructor resolves each id against a root view and assigns the match
 * to the field of the same name. Any missing id, or a view of the wrong class, throws. unbind
 * resets every one of those fields and forgets the activity, so it must follow construction and
 * can succeed only once.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; null afterwards, which is how a repeated unbind is
     * detected.
     */
    private MineDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * in place or every required lookup fails.
     */
    public MineDetailActivity_ViewBinding(MineDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view that contains these ids, not only the activity's own window.
     */
    public MineDetailActivity_ViewBinding(MineDetailActivity target, View source) {
        this.target = target;

        // findRequiredView returns a plain View and throws if the id is absent; the quoted text
        // names the field in that error.
        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
        // The AsType variant also casts to the given class, throwing if the found view is of
        // another class.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
        target.imSet = Utils.findRequiredViewAsType(source, R.id.imSet, "field 'imSet'", ImageView.class);
        target.tvTuiguan = Utils.findRequiredViewAsType(source, R.id.tvTuiguan, "field 'tvTuiguan'", TextView.class);
        target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
        target.rlIcon = Utils.findRequiredViewAsType(source, R.id.rlIcon, "field 'rlIcon'", RelativeLayout.class);
        target.imVip = Utils.findRequiredViewAsType(source, R.id.imVip, "field 'imVip'", ImageView.class);
        target.llLookGroup = Utils.findRequiredViewAsType(source, R.id.llLookGroup, "field 'llLookGroup'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
        target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
        target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
        target.llVip = Utils.findRequiredViewAsType(source, R.id.llVip, "field 'llVip'", LinearLayout.class);
        target.yueQiRv = Utils.findRequiredViewAsType(source, R.id.yueQiRv, "field 'yueQiRv'", RecyclerView.class);
        target.tvGuanZhuNum = Utils.findRequiredViewAsType(source, R.id.tvGuanZhuNum, "field 'tvGuanZhuNum'", TextView.class);
        target.tvGNum = Utils.findRequiredViewAsType(source, R.id.tvGNum, "field 'tvGNum'", TextView.class);
        target.llFocus = Utils.findRequiredViewAsType(source, R.id.llFocus, "field 'llFocus'", LinearLayout.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
        target.tvFNum = Utils.findRequiredViewAsType(source, R.id.tvFNum, "field 'tvFNum'", TextView.class);
        target.llFans = Utils.findRequiredViewAsType(source, R.id.llFans, "field 'llFans'", LinearLayout.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tvCollectNum, "field 'tvCollectNum'", TextView.class);
        target.tvCNum = Utils.findRequiredViewAsType(source, R.id.tvCNum, "field 'tvCNum'", TextView.class);
        target.llCollect = Utils.findRequiredViewAsType(source, R.id.llCollect, "field 'llCollect'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        // The four numbered groups bind a text, a view and a layout each, and only the first group
        // also binds an image (img1).
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        // Like vitool, the numbered view fields are bound as plain View with no class check.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
        target.ll1 = Utils.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
        target.ll2 = Utils.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
        target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
        target.ll3 = Utils.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
        target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
        target.ll4 = Utils.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.llTab, "field 'llTab'", LinearLayout.class);
        // The cast checks against the project's LazyViewPager, so the layout must use that class
        // for this id.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LazyViewPager.class);
        target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", CoordinatorLayout.class);
        // Binding ends with the refresh layout and the two image buttons; all are required like
        // the rest.
        target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
        target.imDaka = Utils.findRequiredViewAsType(source, R.id.imDaka, "field 'imDaka'", ImageView.class);
        target.imTaoLun = Utils.findRequiredViewAsType(source, R.id.imTaoLun, "field 'imTaoLun'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the null check and the resets
        // below use one reference.
        MineDetailActivity target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of resetting
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so this binding keeps no reference to the activity even
        // while they run.
        this.target = null;

        // Each field assigned in the constructor is reset here in the same order; a field added to
        // the constructor needs a matching line in this list.
        target.vitool = null;
        target.ivLeft = null;
        target.imSet = null;
        target.tvTuiguan = null;
        target.riIcon = null;
        target.rlIcon = null;
        target.imVip = null;
        target.llLookGroup = null;
        target.tvName = null;
        target.tvId = null;
        target.imSex = null;
        target.tvAge = null;
        target.tvSite = null;
        target.llVip = null;
        target.yueQiRv = null;
        target.tvGuanZhuNum = null;
        target.tvGNum = null;
        target.llFocus = null;
        target.tvFansNum = null;
        target.tvFNum = null;
        target.llFans = null;
        target.tvCollectNum = null;
        target.tvCNum = null;
        target.llCollect = null;
        target.tvRemark = null;
        target.text1 = null;
        target.view1 = null;
        target.img1 = null;
        target.ll1 = null;
        target.text2 = null;
        target.view2 = null;
        target.ll2 = null;
        target.text3 = null;
        target.view3 = null;
        target.ll3 = null;
        target.text4 = null;
        target.view4 = null;
        target.ll4 = null;
        target.llTab = null;
        target.viewpager = null;
        target.scrollerLayout = null;
        target.smart = null;
        target.imDaka = null;
        // After this line the activity holds none of the bound views, so any later use of these
        // fields sees null.
        target.imTaoLun = null;
    }
}
