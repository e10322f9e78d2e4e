package com.dorrivik.yinyuehezou.actlink;

/**
 * A fragment hosted by NaviActivity that wants to act on back (the title bar's back button or the
 * device's back key).
 */
public interface NaviLeftListener {

    /**
     * @return true to keep the screen open, false to let it close as usual
     */
    boolean onLeftClicked();
}
