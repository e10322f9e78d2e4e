/*
 * Runs a timed camera recording screen on an NvsStreamingContext: it starts a capture preview,
 * counts down before the first take, records to a path from PathUtils while an optional reference
 * video plays alongside, and stops on a later tap or once the elapsed seconds reach
 * MAX_VIDEO_TIME. initView reads the arguments, puts the metronome values into back_service's
 * static fields, sets the time limit and then calls initCapture, which registers this fragment for
 * the engine's device and recording callbacks and starts the preview. Each take's file path is
 * kept in mRecordFileList, and the confirm button returns the first one to the activity with the
 * current metronome settings. The click handler, the countdown Handler and the duration callback
 * share the engine state, the countdown flag and the recording times held on the instance.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.ClipInfo;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;
import com.tencent.qcloud.tuikit.tuichat.component.video.proxy.IPlayer;
import com.dorrivik.yinyuehezou.view.NormalDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MeisheLuzhiFra extends TitleFragment implements NvsStreamingContext.CaptureDeviceCallback
        , NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, View.OnClickListener {
    private static final String TAG = "MeisheLuzhiFra";
    @BindView(R.id.lw_window)
    MSLiveWindow mLiveWindow;
    @BindView(R.id.iv_flash_video)
    ImageView ivFlashVideo;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.rl_record_header)
    RelativeLayout rlRecordHeader;
    @BindView(R.id.tv_timing_num)
    TextView tvTimingNum;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.tv_recorded_cancle)
    TextView tvRecordedCancle;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_camera_mode)
    ImageView ivCameraMode;
    @BindView(R.id.iv_confirm)
    ImageView ivConfirm;
    @BindView(R.id.rl_record_bottom)
    RelativeLayout rlRecordBottom;
    Unbinder unbinder;
    @BindView(R.id.videoview)
    UIKitVideoView mVideoView;
    @BindView(R.id.mainLayout)
    RelativeLayout mainLayout;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * The countdown shows 4, 3, 2, 1 and 0 one second apart, so recording starts about four
     * seconds after the tap.
     */
    private static final int COUNT_NUMBER = 4;
    private static final int START_COUNTING = 1;
    private MyHandler mHandler = new MyHandler();

    /**
     * Runs the countdown on the main thread. Each START_COUNTING message carries the number to
     * show, and while that number is above zero the handler posts itself again one second later
     * with number - 1. At zero it hides the counter and either stops a running recording or starts
     * a new one, using the same steps as the second branch of the record button.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int number = (int) msg.obj;
                tvCount.setText(number + "");
                if (number > 0) {
                    // Once set, this flag is not cleared in this class, so later taps on the
                    // record button skip the countdown and start or stop recording directly.
                    isTimeTrue = true;
                    // The button stays disabled through the countdown. It is enabled again when
                    // recording fails to start, or by onCaptureRecordingDuration once the reported
                    // duration reaches 2000.
                    ivTakePhoto.setEnabled(false);
                    Message msgs = obtainMessage();
                    msgs.what = START_COUNTING;
                    msgs.obj = number - 1;
                    sendMessageDelayed(msgs, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // A null path means there is nowhere to record, so the button is enabled
                        // again and nothing starts.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            ivTakePhoto.setEnabled(true);
                            return;
                        }

                        ivTakePhoto.setEnabled(false);
                        // mRecordType is set to 3002 and never reassigned in this class, so this
                        // branch runs on every start.
                        if (mRecordType == 3002) {
                            // Reset for each take. The duration callback overwrites it while
                            // recording, and stopRecording adds the last value to the running
                            // total.
                            mEachRecodingVideoTime = 0;
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath)) {
                                ivTakePhoto.setEnabled(true);
                                return;
                            }

                            changeRecordDisplay(RECORDING,false);
                            // The path is stored only after startRecording succeeds, so a failed
                            // start leaves no entry.
                            mRecordFileList.add(mCurRecordVideoPath);
                        }
                        // The reference video was left paused on its first frame after preparing,
                        // so it plays from there alongside the new take.
                        if (!StringUtil.isEmpty(video)) {
                            mVideoView.start();
                        }
                    }
                }
            }
        }
    }

    private static final int RECORD_DEFAULT = 0;
    private static final int RECORDING = 1;
    private static final int RECORD_FINISH = 2;
    private int mCurrentDeviceIndex;
    /**
     * The field is static, so a limit set by one instance in initView is seen by every instance.
     * It is compared against whole seconds parsed by formatTurnSecond.
     */
    public static int MAX_VIDEO_TIME = 300;//最长拍摄时间
    private Bitmap mPictureBitmap;
    private int mRecordType = 3002;
    private ArrayList<Long> mRecordTimeList = new ArrayList<>();
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    private String mCurRecordVideoPath;
    private long mStartPreviewTime;
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4000000;
    private long mAllRecordingTime = 0;
    private boolean mIsSwitchingCamera;
    private boolean isTimeTrue = false;
    private String jiepaiqiIfOpen, jiepaiqiBpm, jiepaiqiJiepai, video;
    private int wide;
    private int high;
    private int duration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_mrecorder, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // All argument reads assume the caller supplied a Bundle.
        video = getArguments().getString("video");
        jiepaiqiIfOpen = getArguments().getString("jiepaiqiIfOpen");
        jiepaiqiJiepai = getArguments().getString("jiepaiqiJiepai");
        jiepaiqiBpm = getArguments().getString("jiepaiqiBpm");
        // Any non-empty open flag fills in defaults of 120 BPM and "1/4", then writes the values
        // into back_service. For example, "3/4" sets jp1 to 3 and jp2 to 4. A value with no slash
        // or with non-digit parts throws here.
        if (!StringUtil.isEmpty(jiepaiqiIfOpen)) {
            if (StringUtil.isEmpty(jiepaiqiBpm))
                jiepaiqiBpm = "120";
            if (StringUtil.isEmpty(jiepaiqiJiepai))
                jiepaiqiJiepai = "1/4";
            back_service.BPM = Integer.parseInt(jiepaiqiBpm);
            back_service.jp1 = Integer.parseInt(jiepaiqiJiepai.split("\\/")[0]);
            back_service.jp2 = Integer.parseInt(jiepaiqiJiepai.split("\\/")[1]);
        }
        wide = getArguments().getInt("wide");
        high = getArguments().getInt("high");
        duration = getArguments().getInt("duration");
        if (!StringUtil.isEmpty(video)) {
            // A duration of 0 means none was passed, so the limit falls back to the length of the
            // local video. In both branches the label shows "/" followed by the limit.
            if (duration == 0) {
                //默认时间
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(StringUtils.getLocalVideoDuration(video)));
                MAX_VIDEO_TIME = StringUtils.getLocalVideoDuration(video);
            } else {
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(duration));
                MAX_VIDEO_TIME = duration;
            }
            Log.e(TAG, "onChronometerTick: " + MAX_VIDEO_TIME);
            mVideoView.setVideoURI(Uri.parse(video));
            mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IPlayer mp) {
                    // Starting and then pausing at once shows the first frame and leaves the
                    // player ready to resume when recording begins.
                    mVideoView.start();
                    mVideoView.pause();
                }
            });
        } else {
            // Without a reference video the limit returns to 300 seconds, overwriting any value an
            // earlier instance left in the static field.
            MAX_VIDEO_TIME = 300;
        }
        mLiveWindow.setFillMode(1);
        initCapture();
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imJiepai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            case R.id.iv_camera_mode://切换相机
                if (mIsSwitchingCamera) {
                    return;
                }

                // Toggles between device indices 0 and 1.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }

                // Cleared in onCaptureDevicePreviewStarted, or at once if the preview fails to
                // start, so taps are ignored until the new camera reports its preview.
                mIsSwitchingCamera = true;
                if (!startCapturePreview(true)) {
                    mIsSwitchingCamera = false;
                }
                break;
            case R.id.iv_confirm://确认
                // Every recorded path is wrapped in a ClipInfo, but only the first is returned.
                // Nothing happens until at least one take exists.
                ArrayList<ClipInfo> clipInfoList = new ArrayList<>();
                for (int i = 0; i < mRecordFileList.size(); i++) {
                    ClipInfo info = new ClipInfo();
                    info.setFilePath(mRecordFileList.get(i));
                    clipInfoList.add(info);
                }
                if (clipInfoList.size() <= 0) {
                    return;
                }
                Log.e(TAG, "onClick: " + clipInfoList.get(0).getFilePath());
                Intent intent = new Intent();
                // The settings are read back from back_service, so changes made through the
                // metronome popup are returned rather than the original arguments.
                if (back_service.isplay) {
                    intent.putExtra("jiepaiqiIfOpen", "1");
                } else {
                    intent.putExtra("jiepaiqiIfOpen", "0");
                }
                intent.putExtra("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                intent.putExtra("jiepaiqiBpm", String.valueOf(back_service.BPM));
                intent.putExtra("filePath", clipInfoList.get(0).getFilePath());
                // Result code 222 together with "filePath" is what the calling screen receives.
                act.setResult(222, intent);
                act.finishSelf();
                break;

            case R.id.iv_take_photo://录制
                // The first tap posts the countdown starting at 4 after a 4 ms delay. Once
                // isTimeTrue is set, taps start or stop recording at once.
                if (!isTimeTrue) {
                    tvCount.setVisibility(View.VISIBLE);
                    //发送消息
                    Message message = mHandler.obtainMessage();
                    //what属性主要用于判断是哪个消息
                    message.what = START_COUNTING;
                    message.obj = COUNT_NUMBER;
                    mHandler.sendMessageDelayed(message, 4);

                } else {
                    tvCount.setVisibility(View.GONE);
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            return;
                        }

                        ivTakePhoto.setEnabled(false);
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath)) {
                                ivTakePhoto.setEnabled(true);
                                return;
                            }

                            changeRecordDisplay(RECORDING,false);
                            mRecordFileList.add(mCurRecordVideoPath);
                        }
                        if (!StringUtil.isEmpty(video)) {
                            mVideoView.start();
                        }
                    }
                }
                break;

            case R.id.tv_recorded_cancle://取消
                // Only the right button closes the screen. The left button just dismisses the
                // dialog.
                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        act.finishSelf();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
        }
    }


    /**
     * Returns without doing anything when there is no streaming context. Callbacks are registered
     * before the device count is checked, so they remain set even when no camera exists. With a
     * camera, the preview is bound to the live window before it is started.
     */
    private void initCapture() {
        if (mStreamingContext == null) {
            return;
        }

        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        if (mLiveWindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(mLiveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            // Preview starts on device index 1 when more than one device exists, else on 0.
            mCurrentDeviceIndex = mStreamingContext.getCaptureDeviceCount() > 1 ? 1 : 0;
            // Switching cameras is allowed only when two or more devices exist.
            if (mStreamingContext.getCaptureDeviceCount() > 1) {
                ivCameraMode.setEnabled(true);
            } else {
                ivCameraMode.setEnabled(false);
            }

            startCapturePreview(false);
        }
    }

    /**
     * Passing true clears all three callbacks. destroy does this so the engine no longer calls
     * into this fragment.
     */
    private void setStreamingCallback(boolean remove) {
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
    }

    /**
     * mStartPreviewTime is updated even when the method returns early. Unless forced, an engine
     * that is already previewing is left running and true is returned. Otherwise the preview
     * restarts on mCurrentDeviceIndex with the saved resolution grade and a wide:high aspect
     * ratio, and the method returns false if the engine refuses.
     */
    private boolean startCapturePreview(boolean forceRestart) {
        mStartPreviewTime = System.currentTimeMillis();
        int mCaptureResolutionGradeIds = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (!forceRestart && (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {
            return true;
        }

        // wide and high come straight from the arguments and are 0 when those keys are absent.
        NvsRational aspectRatio = new NvsRational(wide, high);
        if (!mStreamingContext.startCapturePreview(mCurrentDeviceIndex, mCaptureResolutionGradeIds, 8236, aspectRatio)) {
            Log.e("TAG", "Failed to start capture preview!");
            return false;
        }
        return true;
    }

    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Pauses the reference video and stops the engine. After a 100 ms delay, on the main thread,
     * it adds the last take's duration to mAllRecordingTime and mRecordTimeList and shows the
     * finished controls.
     */
    private void stopRecording() {
        mVideoView.pause();
        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mAllRecordingTime += mEachRecodingVideoTime;
                mRecordTimeList.add(mEachRecodingVideoTime);
                // The views are null once unbound, so this skips the display change if the screen
                // was torn down during the delay.
                if (ivConfirm != null) {
                    changeRecordDisplay(RECORD_FINISH,false);
                }
            }
        });
    }

    /**
     * Sets the control visibility for each state. Default shows cancel and camera switch.
     * Recording hides everything except the stop icon. Finished shows cancel and confirm but keeps
     * camera switching hidden. Any other value changes nothing.
     */
    private void changeRecordDisplay(int recordState, boolean paramBoolean) {
        if (recordState == RECORD_DEFAULT) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
        } else if (RECORDING == recordState) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);

        } else if (RECORD_FINISH == recordState) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the metronome and the reference video, then drops pending countdown messages so
        // the Handler cannot touch views after unbind clears them.
        super.onDestroyView();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mVideoView.stop();
        mHandler.removeCallbacksAndMessages(null);
        unbinder.unbind();
    }

    public void onCaptureDevicePreviewStarted(int i) {
        // Ends a camera switch, so the switch button responds to taps again.
        mIsSwitchingCamera = false;
    }

    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    public void onCaptureDeviceCapsReady(int i) {

    }

    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    public void onCaptureDeviceStopped(int i) {

    }

    public void onCaptureDeviceError(int i, int i1) {

    }

    /**
     * Each call replaces the current take's duration. The displayed time adds it to the total of
     * earlier takes, and the formatted text is parsed back into seconds to compare with
     * MAX_VIDEO_TIME. For example, text reading "01:05" gives 65, which stops recording when the
     * limit is 65 or lower.
     */
    public void onCaptureRecordingDuration(int i, long duration) {
        // The record button is enabled again only once the take reaches 2000, so a take cannot be
        // stopped the moment it starts.
        if (duration >= 2000) {
            ivTakePhoto.setEnabled(true);
        }

        mEachRecodingVideoTime = duration;
        String timeText = TimeFormatUtil.formatUsToString2(mAllRecordingTime + mEachRecodingVideoTime);
        tvTimingNum.setText(timeText);
        Log.e(TAG, "onCaptureRecordingDuration: " + formatTurnSecond(timeText));
        if (formatTurnSecond(timeText) >= MAX_VIDEO_TIME) {
            ToastUtil.show("视频拍摄完成");
            stopRecording();
        }
    }

    /**
     * Parses "minutes:seconds" into total seconds; for example, "02:30" gives 2 * 60 + 30 = 150.
     * Text without a colon makes substring throw, and a second colon makes parseInt fail.
     */
    public long formatTurnSecond(String time) {
        int index = time.indexOf(":");
        int minute = Integer.parseInt(time.substring(0, index));
        int second = Integer.parseInt(time.substring(index + 1));
        int all = minute * 60 + second;
        Log.e(TAG, "formatTurnSecond: 时间== "+all );
        return all;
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

    @Override
    public void onDestroy() {
        // Removes captions and stickers from the capture. destroy then stops the engine, clears
        // the callbacks and empties the take lists.
        mStreamingContext.removeAllCaptureCompoundCaption();
        mStreamingContext.removeAllCaptureAnimatedSticker();
        destroy();
        super.onDestroy();
    }

    public void onResume() {
        super.onResume();
        // Restarts the preview when returning to the screen, unless the engine is already
        // previewing.
        startCapturePreview(false);
    }

    public void onPause() {
        super.onPause();
        // A preview is stopped outright. A running recording goes through stopRecording instead,
        // so its duration is still added to the total.
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            mStreamingContext.stop();
        }

        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
    }

    /**
     * Clears capture effects, stops the engine and removes the callbacks when a context exists.
     * The take lists are emptied in either case.
     */
    private void destroy() {
        if (mStreamingContext != null) {
            mStreamingContext.removeAllCaptureVideoFx();
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordTimeList.clear();
        mRecordFileList.clear();
    }
}
