package com.dorrivik.yinyuehezou.videoplay.aliyun;

/**
 * 屏幕模式，小屏和全屏
 */
public enum AliyunScreenMode {
    /**
     * 小屏模式
     */
    Small,
    /**
     * 全屏模式
     */
    Full
}
