// Stand-in for XCL-Charts' DensityUtil (org.xclcharts.common): the screen size and dp to pixels.
package org.xclcharts.common;

import android.content.Context;

public class DensityUtil {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
