/*
 * Static helpers that start view animations: shakes, slides, scale and fade effects, and height
 * changes. Most of them clear the view's current animation first, build an ObjectAnimator,
 * ValueAnimator or AnimatorSet with the shared 300 ms duration, and start it at once, attaching an
 * optional listener only when it is non-null. The toggle methods choose between paired helpers by
 * a boolean. Several helpers change visibility from listener callbacks, so that a view is shown as
 * a fade or slide begins and hidden once it ends.
 */
package com.dorrivik.yinyuehezou.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 动画工具类
 *
 */

public class AnimationUtils {

    /**
     * Private constructor so the class is used only through its static methods.
     */
    private AnimationUtils() {
    }


    /**
     * Uses the older view animation system, so only the drawing moves; the view's layout position
     * and touch area stay where they were.
     */
    public static void setShakeAnimation(View view) {
        view.startAnimation(shakeAnimation());
    }

    /**
     * TranslateAnimation with float arguments works in pixels. CycleInterpolator(5) maps progress
     * through a sine wave, so the view swings between 10 pixels left and 10 pixels right of its
     * place five times in 1000 ms, 200 ms per swing.
     */
    private static Animation shakeAnimation() {
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        Interpolator cycleInterpolator = new CycleInterpolator(5);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    // 横向震动
    public static void shakeAnimationView(View view) {
        // Same 10-pixel swing as shakeAnimation, but with 10 cycles in 100 ms, 10 ms per cycle, so
        // the result is a short buzz and not a visible sway.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        Interpolator cycleInterpolator = new CycleInterpolator(10);
        translateAnimation.setInterpolator(cycleInterpolator);
        translateAnimation.setDuration(100);
        view.startAnimation(translateAnimation);
    }

    public static void transUpAndDown(View view) {
        view.clearAnimation();
        // Moves the view up 50 pixels and back. Both animators use absolute values, so each run
        // starts from translation 0 even if the view was already shifted.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, -50);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", -50, 0);
        AnimatorSet animSet = new AnimatorSet();
        // before() makes the return start only after the rise ends, not at the same time.
        animSet.play(animator1).before(animator2);
        animSet.setInterpolator(new DecelerateInterpolator());
        // On an AnimatorSet, setDuration and setInterpolator apply to each child, so each half
        // lasts 300 ms and the whole bounce lasts 600 ms.
        animSet.setDuration(ANIMATION_DURATION);
        animSet.start();
    }

    /**
     * ObjectAnimator turns these property names into calls to setScaleX and setScaleY on the
     * target view.
     */
    public static final String SCALE_X = "scaleX";
    public static final String SCALE_Y = "scaleY";

    /**
     * Grows the view from nothing to full size. Both axes share one animator, so the width and
     * height scale stay in step at every frame.
     */
    public static void scaleInAnim(View view, Animator.AnimatorListener listener) {
        view.clearAnimation();
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, 0F, 1F);
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 0F, 1F);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXPropertyValuesHolder, scaleYPropertyValuesHolder);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * The boxed Float arguments are unboxed into ofFloat's float varargs, so passing null throws a
     * NullPointerException. For example, 1.0 to 1.2 enlarges the view by 20 percent over 300 ms.
     */
    public static void scaleAnim(View view, Float startScale, Float endScale, Animator.AnimatorListener listener) {
        view.clearAnimation();
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, startScale, endScale);
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, startScale, endScale);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXPropertyValuesHolder, scaleYPropertyValuesHolder);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /**
     * The four values become evenly spaced keyframes. With 1.0, 1.2, 0.9 and 1.0 the view swells,
     * dips and settles, and each step gets a third of the interpolated progress.
     */
    public static void scaleAnim(View view, Float startScale, Float scaleA, Float scaleB, Float endScale, Animator.AnimatorListener listener) {
        view.clearAnimation();
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, startScale, scaleA, scaleB, endScale);
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, startScale, scaleA, scaleB, endScale);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXPropertyValuesHolder, scaleYPropertyValuesHolder);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static final String ALPHA = "alpha";

    /**
     * Fades the view in from transparent while it grows from 80 percent to full size, with all
     * three properties driven by one animator. There is no listener and no visibility change, so a
     * GONE view stays hidden.
     */
    public static void scaleAndAlphaIn(View view) {
        view.clearAnimation();
        PropertyValuesHolder scaleXPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_X, 0.8F, 1F);
        PropertyValuesHolder scaleYPropertyValuesHolder = PropertyValuesHolder.ofFloat(SCALE_Y, 0.8F, 1F);
        PropertyValuesHolder alphaPropertyValuesHolder = PropertyValuesHolder.ofFloat(ALPHA, 0F, 1F);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view, scaleXPropertyValuesHolder, scaleYPropertyValuesHolder,alphaPropertyValuesHolder);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Shared duration in milliseconds for every helper except the two shakes. It is a compile-time
     * constant, so the methods above can use it before this declaration.
     */
    public static final int ANIMATION_DURATION = 300;
    public static final String TRANSLATION_Y = "translationY";

    /**
     * Slides the view down by distance pixels; a negative value slides it up. The start is always
     * translation 0, so a view that is already offset jumps back first.
     */
    public static void transDownAnim(View view, int distance) {
        view.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, 0, distance);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

    }

    /**
     * Changes the real layout height, not the translation: each frame writes the value into the
     * layout params, and setLayoutParams asks for a new layout pass. The view must already have
     * layout params, or getLayoutParams returns null. For example, distance 200 grows the height
     * from 0 to 200 pixels.
     */
    public static void transDownAnimWithUpdate(View view, int distance) {
        view.clearAnimation();
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // ValueAnimator.ofInt gives Integer values, so this cast is valid.
                int curHeight = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = curHeight;
                view.setLayoutParams(params);


            }
        });
        animator.start();

    }

    /**
     * Reverse of transDownAnim: the view starts distance pixels down and slides back to
     * translation 0.
     */
    public static void transUpAnim(View view, int distance) {
        view.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, TRANSLATION_Y, distance, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    /**
     * Shrinks the layout height from distance to 0. The view stays VISIBLE at zero height and no
     * parent height is saved, so the old height is not restored.
     */
    public static void transUpAnimWithUpdate(View view, int distance) {
        view.clearAnimation();
        ValueAnimator animator = ValueAnimator.ofInt(distance, 0);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                int curHeight = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = curHeight;
                view.setLayoutParams(params);


            }
        });
        animator.start();
    }


    /**
     * Slides v down by distance pixels while alphaView fades from opaque to clear. Both run
     * together over 300 ms, and layout, if given, is made visible as the set starts so the motion
     * can be seen.
     */
    private static void transDownAnim(final View layout, View v, View alphaView, int distance) {
        v.clearAnimation();
        alphaView.clearAnimation();
        ObjectAnimator translate = ObjectAnimator.ofFloat(v, TRANSLATION_Y, 0, distance);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(alphaView,ALPHA,1.0f,0.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (layout != null) {
                    layout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Brings v back from distance to translation 0 while alphaView fades in. layout, if given, is
     * hidden when the set ends, which also happens after a cancel, because a cancelled animator
     * reports its end as well.
     */
    private static void transUpAnim(final View layout, View v, View alphaView, int distance) {
        v.clearAnimation();
        alphaView.clearAnimation();
        ObjectAnimator translate = ObjectAnimator.ofFloat(v, TRANSLATION_Y, distance, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(alphaView,ALPHA,0.0f,1.0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(translate, alpha);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (layout != null) {
                    layout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Linear fade from clear to opaque. The view is set VISIBLE in onAnimationStart, so a GONE
     * view becomes visible for the fade.
     */
    private static void alphaInAnim(final View v) {
        v.clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, ALPHA, 0.0f, 1.0f);
        alpha.setDuration(ANIMATION_DURATION);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        alpha.start();
    }

    /**
     * Only inView is faded. outView has its animation cleared and is set GONE at once when the
     * fade starts, with no fade of its own.
     */
    public static void alphaInAndOutAnim(final View inView, final View outView) {
        inView.clearAnimation();
        outView.clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(inView, ALPHA, 0.0f, 1.0f);
        alpha.setDuration(ANIMATION_DURATION);
        alpha.setInterpolator(new AccelerateDecelerateInterpolator());
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                inView.setVisibility(View.VISIBLE);
                outView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        alpha.start();
    }


    /**
     * Linear fade from opaque to clear. The view is set GONE when the animator ends, so it no
     * longer takes up layout space.
     */
    private static void alphaOutAnim(final View v) {
        v.clearAnimation();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, ALPHA, 1.0f, 0.0f);
        alpha.setDuration(ANIMATION_DURATION);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.start();
        alpha.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                v.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * up=true runs transUpAnim, which returns v to rest, fades alphaView in and hides layout at
     * the end. up=false runs transDownAnim, which shows layout, slides v down and fades alphaView
     * out.
     */
    public static void toggleTransAnim(View layout, View v, View alphaView, boolean up, int distance) {
        if (up) {
            transUpAnim(layout, v, alphaView, distance);
        } else {
            transDownAnim(layout, v, alphaView,distance);
        }
    }

    /**
     * This choice works on layout height, not translation: up=true grows the height from 0 to
     * distance, and up=false shrinks it from distance to 0.
     */
    public static void toggleTransAnim(View v,  boolean up, int distance) {
        if (up) {
            transDownAnimWithUpdate(v,distance);
        } else {
            transUpAnimWithUpdate(v, distance);
        }
    }


    /**
     * up=true shows the view and fades it in; up=false fades it out and then sets it GONE.
     */
    public static void toggleAlphaAnim(View v, boolean up) {
        if (up) {
            alphaInAnim(v);
        } else {
            alphaOutAnim(v);
        }
    }

}
