package com.dorrivik.yinyuehezou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app (uid, token, nick_name, city, isvip, ...) in one preferences file.
 */
public class SharePrefUtil {

    private static final String PREF_NAME = "yinyuehezou";

    private SharePrefUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * True when id is the signed-in user's, i.e. equals the saved "uid". Nobody signed in: false.
     */
    public static boolean isMine(Context context, String id) {
        String uid = getString(context, "uid", null);
        return !StringUtil.isEmpty(uid) && uid.equals(id);
    }
}
