/*
 * Requests one full-screen splash ad from the TTAdSdk ad manager and lets the listener callbacks
 * decide where the user goes next. onCreate sets a transparent status bar, finds the container and
 * calls loadAndShowSplashAd; every later step runs inside that method's listener. The callbacks
 * share only the container field. The request asks for a preloaded ad sized to the screen, with
 * 4000 passed to loadSplashAd as its timeout argument.
 */
package com.dorrivik.yinyuehezou.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.utils.PUtil;

/**
 * Splash screen for one ad. On load or render failure, or when the ad closes, it starts
 * MainActivity and finishes itself.
 */
public class AdActivity extends AppCompatActivity {
    /**
     * The rendered splash view is drawn into this container. It is emptied before the ad is shown
     * and again when the ad closes.
     */
    private FrameLayout my_ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ImmersionBar.with(this).transparentStatusBar().init();
        //获取到容器
         my_ad = findViewById(R.id.my_ad);
         // Only the request starts here; onCreate never navigates, so leaving this screen depends
         // on one of the callbacks firing.
         loadAndShowSplashAd();
         test();

    }

    private void loadAndShowSplashAd() {
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(this);
        // 创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("102723774") // 广告位id
                .setImageAcceptedSize(PUtil.getScreenW(this), PUtil.getScreenH(this))
                .setExpressViewAcceptedSize(PUtil.px2dip(this, PUtil.getScreenW(this)),
                        PUtil.px2dip(this, PUtil.getScreenH(this)))
                .setAdLoadType(TTAdLoadType.PRELOAD)
                .build();
        Log.i("赵","开始: ");
        //创建广告请求监听
        TTAdNative.CSJSplashAdListener adListener = new TTAdNative.CSJSplashAdListener() {
            //当广告加载出现问题
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {

                Log.i("赵","onSplashLoadFail: "+csjAdError.getCode()+"  "+csjAdError.getMsg());

                ActivitySwitcher.start(AdActivity.this, MainActivity.class);
                finish();
            }

            //渲染成功时回调
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {

                Log.i("赵","onSplashLoadSuccess: ");
                // A null ad returns without starting MainActivity or calling finish, so this
                // screen stays open.
                if (csjSplashAd == null) {
                    return;
                }
                // The ad is drawn only while the container exists and the activity is not already
                // finishing; otherwise the code moves straight on to MainActivity.
                if (my_ad != null && !isFinishing()) {
                    my_ad.removeAllViews();
                    //展示广告
                    csjSplashAd.showSplashView(my_ad);

                }else{
                    // 跳转到主界面
                    ActivitySwitcher.start(AdActivity.this, MainActivity.class);
                    finish();

                }

                // This listener is attached after showSplashView has been called. Only the close
                // callback navigates; show and click just log.
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        Log.i("赵","onSplashAdShow: ");

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.i("赵","onSplashAdClick: ");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        Log.i("赵","onSplashAdClose: ");
                        // MainActivity is started first, then the ad view is removed from the
                        // container, and only then does this activity finish.
                        ActivitySwitcher.start(AdActivity.this, MainActivity.class);
                            my_ad.removeAllViews();
                        finish();
                    }
                });

            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.i("赵","onSplashRenderFail: "+csjAdError.getCode()+"  "+csjAdError.getMsg());
                ActivitySwitcher.start(AdActivity.this, MainActivity.class);
                finish();

            }

            // Loading alone only logs. The ad is shown from onSplashRenderSuccess once rendering
            // has finished.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.i("赵","onSplashLoadSuccess: ");

            }
        };
        // The result arrives only through adListener; 4000 is the timeout argument of
        // loadSplashAd.
        ttAdNative.loadSplashAd(adSlot,adListener,4000);
    }

    private void test() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
