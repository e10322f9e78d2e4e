package com.dorrivik.yinyuehezou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private TimeUtil() {
    }

    /**
     * Milliseconds since the epoch of time read with pattern; 0 when time is empty or does not
     * match.
     */
    public static long getTimeStampFromString(String time, String pattern) {
        if (StringUtil.isEmpty(time)) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago, as feed lists show it: 刚刚, n分钟前, n小时前 within the day, 昨天, MM-dd within
     * this year, else yyyy-MM-dd. 0 (unknown) gives "".
     */
    public static String convertTimeForFocusList(long timeStamp) {
        if (timeStamp <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        long diff = now - timeStamp;
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (timeStamp >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        if (timeStamp >= today.getTimeInMillis() - 24 * HOUR) {
            return "昨天";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp);
        String pattern = then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(then.getTime());
    }
}
