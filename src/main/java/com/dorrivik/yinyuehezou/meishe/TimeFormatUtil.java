package com.dorrivik.yinyuehezou.meishe;

import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeFormatUtil {

    /**
     * 微秒转成 "分:秒"，分钟不封顶，例如 300000000 得到 "05:00"。
     */
    public static String formatUsToString2(long us) {
        // Integer division drops the part below a second: 90500000 µs becomes 90 s, which formats
        // as "01:30".
        long second = us / 1000000;
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }
}
