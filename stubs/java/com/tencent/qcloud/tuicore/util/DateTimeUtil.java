// Stand-in for TUICore's time formatting: seconds as "mm:ss", or "hh:mm:ss" from an hour on.
package com.tencent.qcloud.tuicore.util;

import java.util.Locale;

public class DateTimeUtil {
    public static String formatSecondsTo00(int timeSeconds) {
        int hours = timeSeconds / 3600;
        int minutes = timeSeconds % 3600 / 60;
        int seconds = timeSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
