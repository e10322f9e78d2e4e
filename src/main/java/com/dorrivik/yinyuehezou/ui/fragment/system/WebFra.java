/*
 * Shows a web page taken from the fragment arguments. onCreateView inflates the layout, binds
 * myWebView and loads the "url" argument, getTitleName supplies "title", and onDestroyView
 * releases the binding.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.view.MyWebView;

/**
 * Shows a web page (an agreement or another H5 page): the "url" argument in a MyWebView, under
 * the "title" argument.
 */
public class WebFra extends TitleFragment {

    @BindView(R.id.webView)
    MyWebView myWebView;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_web, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // With no arguments or no "url" key, nothing is loaded and the web view stays blank.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (url != null) {
            myWebView.loadUrl(url);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is only set in onCreateView, so this relies on the view having been created.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Falls back to an empty title when the arguments or the "title" key are missing.
        return getArguments() == null ? "" : getArguments().getString("title", "");
    }
}
