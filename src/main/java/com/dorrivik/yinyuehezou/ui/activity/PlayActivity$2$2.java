package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.view.NormalDialog;

class PlayActivity$2$2 implements NormalDialog.OnButtonClick {
    final /* synthetic */ PlayActivity$2 this$1;

    PlayActivity$2$2(PlayActivity$2 playActivity$2) {
        this.this$1 = playActivity$2;
    }

    /**
     * Only the confirm (right) button deletes; the left button does nothing here.
     */
    public void OnRightClick() {
        this.this$1.this$0.deleteHepai();
    }

    public void OnLeftClick() {
    }
}
