package com.dorrivik.yinyuehezou.actlink;

import android.view.View;

/**
 * A fragment hosted by NaviActivity that shows a text action at the right of the title bar.
 */
public interface NaviRightListener {

    /**
     * The text of the right action.
     */
    String rightText();

    void onRightClicked(View v);
}
