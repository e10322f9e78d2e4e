package com.dorrivik.yinyuehezou.videoplay.aliyun;

/**
 * The player's colour theme, handed to ITheme.setTheme. No caller names a theme yet.
 */
public enum Theme {
}
