package com.dorrivik.yinyuehezou;

import com.dorrivik.yinyuehezou.http.Url;

/**
 * Values shared across the app.
 */
public class AppConsts {

    /**
     * Appended to a video's OSS address, gives its first frame as a picture (see Url.VideoEnd).
     */
    public static final String ViDEOEND = Url.VideoEnd;

    /**
     * The page, title, text and picture of the next share; each screen sets them before sharing.
     */
    public static String SHAREURL = "";
    public static String SHARETIT = "";
    public static String SHAREDES = "";
    public static String SHAREIMG = "";

    /**
     * Preference key, cleared when an account is made or bound.
     */
    public static final String PERFECT_INFORMATION = "perfect_information";

    /**
     * The signed-in user's id, set when the main screen opens.
     */
    public static String userId = "";

    /**
     * The IM service's app id: none here (placeholder).
     */
    public static final int IMAPPID = 0;

    /**
     * Object storage (OSS) settings, filled from the backend's getOssInfo at start.
     */
    public static String endpoint = "";
    public static String bucketName = "";
    public static String accessKeyId = "";
    public static String accessKeySecret = "";
    public static String url = "";
}
