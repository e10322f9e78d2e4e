// Stand-in for WeixinRecorded's record button view: a plain view whose recording state can be
// reset.
package com.zhaoss.weixinrecorded.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecordView extends View {
    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initState() {
        invalidate();
    }
}
