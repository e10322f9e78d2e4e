/*
 * Keeps capture and compile settings in one instance shared by the whole app, made lazily under a
 * lock. Only the compile height has a setter, so the capture grade and bit depth keep their
 * defaults.
 */
package com.dorrivik.yinyuehezou.meishe;

/**
 * 拍摄和合成参数，整个应用共用一份。
 */
public class ParameterSettingValues {
    private static ParameterSettingValues sInstance;

    // 拍摄分辨率等级：2 为高
    private int captureResolutionGrade = 2;
    // 合成视频的高度（像素）
    private int compileVideoRes = 720;
    // 颜色位深：0 为 8 位
    private int bitDepth = 0;

    public static synchronized ParameterSettingValues instance() {
        if (sInstance == null) {
            sInstance = new ParameterSettingValues();
        }
        return sInstance;
    }

    public int getCaptureResolutionGrade() {
        return captureResolutionGrade;
    }

    public int getCompileVideoRes() {
        return compileVideoRes;
    }

    public void setCompileVideoRes(int compileVideoRes) {
        this.compileVideoRes = compileVideoRes;
    }

    public int getBitDepth() {
        return bitDepth;
    }
}
