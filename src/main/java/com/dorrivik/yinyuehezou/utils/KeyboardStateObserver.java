/*
 * The constructor hooks a global-layout listener on the content view, and on each layout pass
 * possiblyResizeChildOfContent compares the visible frame with the root height and calls the
 * listener only when the judged state flips.
 */
package com.dorrivik.yinyuehezou.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Tells when the soft keyboard opens or closes in an activity, judged from how much of the
 * content view is left visible: if less than 4/5 of it shows, the keyboard is up.
 */
public class KeyboardStateObserver {

    private final View contentView;
    private OnKeyboardVisibilityListener listener;
    private boolean keyboardShown;

    public static KeyboardStateObserver getKeyboardStateObserver(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The activity's own layout root, or the content frame itself when nothing is set yet.
        contentView = content.getChildCount() > 0 ? content.getChildAt(0) : content;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int usableHeight = r.bottom - r.top;
        int fullHeight = contentView.getRootView().getHeight();
        // Before the first layout the root height is 0, and judging then would be meaningless.
        if (fullHeight <= 0) {
            return;
        }
        // Root 2000 px, visible 1200 px: 800 hidden is over 400, so the keyboard is shown.
        boolean shown = fullHeight - usableHeight > fullHeight / 5;
        // keyboardShown starts false, so a closed keyboard reports nothing at first and each
        // change is reported once.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        if (listener != null) {
            if (shown) {
                listener.onKeyboardShow();
            } else {
                listener.onKeyboardHide();
            }
        }
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShow();

        void onKeyboardHide();
    }
}
