/*
 * Binds WebFra's myWebView field to the view with id webView and clears it on unbind.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.view.MyWebView;

public class WebFra_ViewBinding implements Unbinder {
    private WebFra target;


    @UiThread
    public WebFra_ViewBinding(WebFra target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a MyWebView.
        target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
    }

    @Override
    public void unbind() {
        WebFra target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myWebView = null;
    }
}
