/*
 * Loads the player menu's enter and exit animations for each screen edge from anim resources. Each
 * call inflates a new Animation instance, so two views never share one running animation or its
 * state. PlayerMenuView takes the top pair for its top bar and the bottom pair for its bottom bar.
 */
package com.dorrivik.yinyuehezou.videoplay.aliyun;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dorrivik.yinyuehezou.R;

/**
 * 动画工具
 */
public class AnimUtils {

    /**
     * Used when the top bar appears; getTopOutAnim is its exit counterpart.
     */
    public static Animation getTopInAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_top_in);
    }

    public static Animation getTopOutAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_top_out);
    }

    public static Animation getBottomInAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_bottom_in);
    }

    public static Animation getBottomOutAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_bottom_out);
    }

    /**
     * The left and right pairs work the same way as the top and bottom ones.
     */
    public static Animation getLeftInAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_left_in);
    }

    public static Animation getLeftOutAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_left_out);
    }

    public static Animation getRightInAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_right_in);
    }

    public static Animation getRightOutAnim(Context ctx) {
        return AnimationUtils.loadAnimation(ctx, R.anim.playermenuview_right_out);
    }

}
