package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;

public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    /**
     * Static, so every instance of this fragment shares one timeline.
     */
    public static NvsTimeline mTimeline;
    private NvsStreamingContext nvsStreamingContext;

    private int indexImage;

    //用于控制按钮是否可以操作
    private boolean isplay;//控制当前点击状态
    private boolean isDismissPlay;//控制后台服务时播放音频
    private boolean isTimeTrue; //倒计时为ture录制按钮不可操作

    private long mEachRecodingVideoTime;    //当前录制的视频时间

    //分别记录各个动作开始录制的时间
    private long OneBeginVideoTime;
    private long TwoBeginVideoTime;
    private long ThreeBeginVideoTime;
    private long FourBeginVideoTime;
    private long FiveBeginVideoTime;
    private long SixBeginVideoTime;
    private long SevenBeginVideoTime;

    private int mRecordType;
    private String mCurRecordVideoPath;

    private void seekTimeline(long timeStamp) {
        // Does nothing until the streaming context is set.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timeStamp, 1, 0);
        }
    }


    @Override
    public String getTitleName() {
        return "录制";
    }


    /**
     * Drives the countdown: each what == 1 message shows its count and, while above zero, re-posts
     * count - 1 after 1000 ms. A start of 3 shows 3, 2, 1, 0 over three seconds, then acts once at
     * zero.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int count = (int) msg.obj;  //倒计时时间
                tvCount.setText(count + ""); //显示倒计时
                if (count > 0) {
                    // Keeps the record button disabled for as long as the countdown runs.
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message message = this.obtainMessage();
                    message.what = 1;
                    message.obj = count - 1;
                    this.sendMessageDelayed(message, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);   //隐藏倒计时
                    int engineState = getCurrentEngineState();  //获取引擎当前是否在录制
                    // The same zero tick toggles: a recording engine is stopped, any other state
                    // starts a new take.
                    if (engineState == 2) {   //在录制中
                        stopRecording(); //停止录制
                    } else {
                        //获取录制视频路径
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // Without a path, nothing starts and isplay is left as it was.
                        if (mCurRecordVideoPath == null) {
                            return;
                        }

                        // Only this record type calls startRecording; other types skip straight to
                        // the pause icon and playback.
                        if (mRecordType == 3002) {    //录制类型
                            mEachRecodingVideoTime = 0;
                            boolean isStartRecording = mStreamingContext.startRecording(mCurRecordVideoPath);   //开始录制

                            // On a failed start, return before isplay, the icon and playback
                            // change, so the UI does not show a take that never began.
                            if (!isStartRecording) {
                                return;
                            }
                            changeRecordDisplay(1, false); //改变UI状态
                        }

                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);   //录制中显示暂停按钮
                        // With no video track there is no playback and no action start time is
                        // stored.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // indexImage 0 to 6 selects which action's wall-clock start to store;
                            // any other value stores none.
                            switch (indexImage) {   //记录各个动作开始录制的时间
                                case 0:
                                    OneBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 1:
                                    TwoBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 2:
                                    ThreeBeginVideoTime = System.currentTimeMillis();
                                    break;

                                case 3:
                                    FourBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 4:
                                    FiveBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 5:
                                    SixBeginVideoTime = System.currentTimeMillis();
                                    break;

                                case 6:
                                    SevenBeginVideoTime = System.currentTimeMillis();
                                    break;

                            }

                        }

                        // The background audio service starts only when isDismissPlay is set.
                        if (isDismissPlay) {
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }
                    }
                }
            }
        }
    }



    /**
     * Needed to satisfy the capture interfaces; these events are ignored.
     */
    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }
}
