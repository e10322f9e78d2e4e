/*
 * Looks up the four view fields of ShareFriendFra by id in the inflated root and clears them on
 * unbind. vitool is taken as a plain View, while the others are checked against their declared
 * types; a missing view fails with the quoted field name. unbind can run only once before throwing
 * IllegalStateException.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.LazyViewPager;

/**
 * 分享给好友或群聊
 * */
public class ShareFriendFra_ViewBinding implements Unbinder {
    private ShareFriendFra target;

    public ShareFriendFra_ViewBinding(ShareFriendFra target, View source) {
        this.target = target;

        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
        target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
        target.ryTab = Utils.findRequiredViewAsType(source, R.id.ryTab, "field 'ryTab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", LazyViewPager.class);
    }

    @Override
    public void unbind() {
        ShareFriendFra target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vitool = null;
        target.imFinish = null;
        target.ryTab = null;
        target.viewPager = null;
    }
}
