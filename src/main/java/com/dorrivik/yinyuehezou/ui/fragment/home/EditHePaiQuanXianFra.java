package com.dorrivik.yinyuehezou.ui.fragment.home;

import android.os.Bundle;

import com.dorrivik.yinyuehezou.ui.fragment.fra.LookFra;

/**
 * Changes who may see a published duet: the 谁可以看 screen (LookFra), opened on the duet's
 * current "sheinengkan" choice. The choice goes back with result code 555 as LookFra sends it
 * (sheinengkan, sheinengkanuid), and the player then saves it with updateHepaiQuanxian.
 */
public class EditHePaiQuanXianFra extends LookFra {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LookFra reads the current choice under "isLook".
        Bundle args = getArguments();
        args.putString("isLook", args.getString("sheinengkan"));
    }
}
