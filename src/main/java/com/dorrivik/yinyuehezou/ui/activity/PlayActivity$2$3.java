package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;

/**
 * Listener for the report menu; a chosen item triggers no action here.
 */
class PlayActivity$2$3 implements JubaoFra.OnMenuItemClick {
    final /* synthetic */ PlayActivity$2 this$1;

    PlayActivity$2$3(PlayActivity$2 playActivity$2) {
        this.this$1 = playActivity$2;
    }

    public void onItemClick(String item) {
    }
}
