/*
 * Registration-code screen with one button. A click not rejected by ButtonClickUtils.isFastClick
 * opens RegistOkFra. It also finishes the hosting activity, so back does not return here. The
 * button is bound in onCreateView before initView attaches the listener, and unbound in
 * onDestroyView.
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
import com.dorrivik.yinyuehezou.utils.ButtonClickUtils;

/**
 * 注册验证码
 */
public class RegistCodeFra extends TitleFragment implements View.OnClickListener{

    @BindView(R.id.tvRegister)
    Button tvRegister;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fra_registercode,container,false);
        // Must precede initView, which uses the bound tvRegister.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView(){
        tvRegister.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvRegister:
                // A click that ButtonClickUtils judges a fast repeat for this id returns before
                // any screen is opened.
                if (ButtonClickUtils.isFastClick(R.id.tvRegister))
                    return;
                ActivitySwitcher.startFragment(getActivity(),RegistOkFra.class);
                // Finishing the host right after starting RegistOkFra removes this screen from the
                // back stack.
                act.finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvRegister; the Unbinder throws if called a second time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
