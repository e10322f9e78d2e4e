// Stand-in for the Meishe SDK's preview view (a native render surface, which can't draw here): a
// plain view keeping its fill mode and background colour.
package com.meicam.sdk;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class NvsLiveWindow extends View {
    public static final int FILLMODE_PRESERVEASPECTFIT = 1;

    private int fillMode;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Background from red, green and blue in 0..1 (values beyond are clamped). */
    public void setBackgroundColor(float r, float g, float b) {
        setBackgroundColor(Color.rgb(channel(r), channel(g), channel(b)));
    }

    private static int channel(float v) {
        return Math.round(Math.max(0f, Math.min(1f, v)) * 255);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
