/*
 * Contract for a view that renders video onto a Surface. It reports when that surface is created,
 * resized and destroyed to the callbacks registered with it.
 */
package com.dorrivik.yinyuehezou.videoplay.aliyun;

import android.view.Surface;
import android.view.View;

/*
 * 渲染处理
 */
public interface  IRenderView {

    interface  IRenderCallback{
        void onSurfaceCreate(Surface surface);
        void onSurfaceChanged(int width,int height);
        void onSurfaceDestroyed();
    }

    void addRenderCallback(IRenderCallback callback);
    View getView();
}
