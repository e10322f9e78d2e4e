/*
 * Item listener passed to JubaoFra for reports. Its handler is empty, so picking an item causes no
 * action here.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import com.dorrivik.yinyuehezou.ui.fragment.dialog.JubaoFra;

class PlayActivity$2$3 implements JubaoFra.OnMenuItemClick {
    final PlayActivity$2 parent;

    PlayActivity$2$3(PlayActivity$2 parent) {
        this.parent = parent;
    }

    public void onItemClick(String item) {
    }
}
