/*
 * Receives the button choice from the delete confirmation dialog: the right button calls
 * deleteHepai on the video activity, and the left button does nothing here.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.view.NormalDialog;

class VideoPlayActivity$2$2 implements NormalDialog.OnButtonClick {

    VideoPlayActivity$2$2(VideoPlayActivity$2 outer) {
        parent = outer;
    }

    private final VideoPlayActivity$2 parent;

    public void OnLeftClick() {
    }

    public void OnRightClick() {
        parent.activity.deleteHepai();
    }

}
