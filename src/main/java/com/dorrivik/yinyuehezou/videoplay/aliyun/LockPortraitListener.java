package com.dorrivik.yinyuehezou.videoplay.aliyun;

/**
 * 全屏锁定屏幕的两种状态接口
 */
public interface LockPortraitListener {
    /**
     * 固定成小屏幕播放（手机竖屏）
     */
    int FIX_MODE_SMALL = 1;
    /**
     * 固定成全屏幕播放（手机横屏）
     */
    int FIX_MODE_FULL = 2;

    /**
     * 锁定后处理逻辑
     *
     * @param mode
     * <li>{@link LockPortraitListener#FIX_MODE_SMALL}
     * <li>{@link LockPortraitListener#FIX_MODE_FULL}
     */
    void onLockScreenMode(int mode);
}
