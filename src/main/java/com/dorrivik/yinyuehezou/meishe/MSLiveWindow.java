/*
 * Adds nothing to NvsLiveWindow; it only provides the two constructors Android needs to create the
 * view in code and from a layout.
 */
package com.dorrivik.yinyuehezou.meishe;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

/**
 * 录制格子里的预览窗口：摄像头预览和时间线都可以连接到它。
 */
public class MSLiveWindow extends NvsLiveWindow {

    public MSLiveWindow(Context context) {
        super(context);
    }

    public MSLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
