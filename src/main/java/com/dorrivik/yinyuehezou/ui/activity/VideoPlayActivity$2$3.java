/*
 * Receives the item chosen in the report dialog opened from the video menu; the choice triggers no
 * action in this handler.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;

class VideoPlayActivity$2$3 implements JubaoFra.OnMenuItemClick {

    VideoPlayActivity$2$3(VideoPlayActivity$2 outer) {
        parent = outer;
    }

    private final VideoPlayActivity$2 parent;

    public void onItemClick(String item) {
    }

}
