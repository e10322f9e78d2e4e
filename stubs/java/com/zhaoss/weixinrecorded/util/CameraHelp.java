// Stand-in for WeixinRecorded's camera helper. There is no camera here: it keeps which camera was
// asked for and its preview size, but opens no device and delivers no frames.
package com.zhaoss.weixinrecorded.util;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class CameraHelp {
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int width = 1280, height = 720;
    private Camera.PreviewCallback previewCallback;

    public void openCamera(Activity activity, int cameraId, SurfaceHolder holder) {
        this.cameraId = cameraId;
    }

    public void setPreviewCallback(Camera.PreviewCallback callback) {
        previewCallback = callback;
    }

    public void callFocusMode() {
    }

    public void release() {
    }

    public int getCameraId() {
        return cameraId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
