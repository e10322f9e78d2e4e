/*
 * Lets a view apply a Theme passed in by its owner.
 */
package com.dorrivik.yinyuehezou.videoplay.aliyun;

/*
 * 主题设置接口
 */
public  interface ITheme {
    void setTheme(Theme theme);
}
