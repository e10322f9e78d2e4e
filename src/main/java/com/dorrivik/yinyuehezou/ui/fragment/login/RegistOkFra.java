/*
 * Registration-success screen. Its one button, tvOpen, opens PhoneLoginFra and then closes the
 * host screen. Views are bound with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;

/**
 * 注册成功: the account exists, and tvOpen goes on to log in with it.
 */
public class RegistOkFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvOpen)
    Button tvOpen;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_regist_ok, container, false);
        // The binding is stored so onDestroyView can release tvOpen; tvOpen is null until this
        // call returns.
        unbinder = ButterKnife.bind(this, rootView);
        tvOpen.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Only tvOpen is registered with this listener, so other view ids fall through and nothing
        // happens.
        if (view.getId() == R.id.tvOpen) {
            ActivitySwitcher.startFragment(getActivity(), PhoneLoginFra.class);
            // Runs after startFragment, so the login screen has already been launched when the
            // host finishes.
            act.finishSelf();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife field. The unbinder must exist, which holds because onCreateView
        // always sets it before a view can be destroyed.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "注册成功";
    }
}
