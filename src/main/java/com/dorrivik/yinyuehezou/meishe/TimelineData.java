/*
 * Keeps one instance made lazily under a lock, so every screen that reads it sees the resolution
 * and ratio that were set last. Until the first set, the resolution is null and the ratio is 0.
 */
package com.dorrivik.yinyuehezou.meishe;

import com.meicam.sdk.NvsVideoResolution;

/**
 * 当前时间线的数据：录制页建时间线时写入，剪裁页按它建自己的时间线。
 */
public class TimelineData {
    private static TimelineData sInstance;

    private NvsVideoResolution mVideoResolution;
    // 画幅比例
    private int mMakeRatio;

    public static synchronized TimelineData instance() {
        if (sInstance == null) {
            sInstance = new TimelineData();
        }
        return sInstance;
    }

    public NvsVideoResolution getVideoResolution() {
        return mVideoResolution;
    }

    public void setVideoResolution(NvsVideoResolution videoResolution) {
        mVideoResolution = videoResolution;
    }

    public int getMakeRatio() {
        return mMakeRatio;
    }

    public void setMakeRatio(int makeRatio) {
        mMakeRatio = makeRatio;
    }
}
