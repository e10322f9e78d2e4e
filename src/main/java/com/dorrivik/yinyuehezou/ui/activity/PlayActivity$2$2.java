/*
 * Button listener for the delete confirmation dialog. The right (confirm) button calls deleteHepai
 * on the activity, and the left one does nothing.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.view.NormalDialog;

class PlayActivity$2$2 implements NormalDialog.OnButtonClick {
    final PlayActivity$2 parent;

    PlayActivity$2$2(PlayActivity$2 parent) {
        this.parent = parent;
    }

    public void OnRightClick() {
        this.parent.activity.deleteHepai();
    }

    public void OnLeftClick() {
    }
}
