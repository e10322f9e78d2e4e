/*
 * Records a video from the camera preview in one or more segments, optionally while a reference
 * video plays alongside, and then joins them into one mp4 with sound. The first press of the start
 * button runs a countdown through MyHandler; later presses start at once. Either path calls
 * startRecord, which builds a RecordUtil off the main thread and adds the segment's video and
 * audio paths to segmentList and aacList. Preview frames reach that recorder only while
 * isRecordVideo is true. A stop press, or the chronometer reaching MAX_VIDEO_TIME, calls upEvent
 * to stop it. The next button runs finishVideo, which merges everything and returns the mp4 path
 * to the activity.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansosdk.videoeditor.LanSoEditor;
import com.lansosdk.videoeditor.LanSongFileUtil;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.libyuv.LibyuvUtil;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;
import com.tencent.qcloud.tuikit.tuichat.component.video.proxy.IPlayer;
import com.zhaoss.weixinrecorded.util.CameraHelp;
import com.zhaoss.weixinrecorded.util.MyVideoEditor;
import com.zhaoss.weixinrecorded.util.RecordUtil;
import com.zhaoss.weixinrecorded.util.RxJavaUtil;
import com.zhaoss.weixinrecorded.util.Utils;
import com.zhaoss.weixinrecorded.view.RecordView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class RecordedFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.iv_flash_video)
    ImageView ivFlashVideo;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.rl_record_header)
    RelativeLayout rlRecordHeader;
    @BindView(R.id.tv_recorded_cancle)
    TextView tvRecordedCancle;
    @BindView(R.id.recordView)
    RecordView recordView;
    @BindView(R.id.iv_camera_start_take)
    ImageView ivCameraStartTake;
    @BindView(R.id.iv_camera_mode)
    ImageView ivCameraMode;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rl_record_bottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.videoview)
    UIKitVideoView mVideoView;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    /**
     * Owns the camera: it is opened when the surface is created or the camera is switched, and
     * released in surfaceDestroyed and onDestroyView.
     */
    private CameraHelp mCameraHelp = new CameraHelp();
    private SurfaceHolder mSurfaceHolder;
    /**
     * Set from recordUtil.start() in startRecord; the preview callback feeds raw frames to it only
     * while isRecordVideo is true.
     */
    private RecordUtil.OnPreviewFrameListener mOnPreviewFrameListener;
    private static final String TAG = "RecordedFra";
    private static final int START_COUNTING = 1;//开始倒计时
    /**
     * The countdown shows this value and then each lower one down to 0, one second apart, so 4, 3,
     * 2, 1, 0 appear before recording begins.
     */
    private static final int COUNT_NUMBER = 4;//倒计时N秒

    /**
     * Set on the first countdown tick and never reset here, so only the first segment is preceded
     * by a countdown.
     */
    private boolean isTimeTrue = false;

    private RecordUtil recordUtil;
    private String videoPath;
    private String audioPath;
    /**
     * Entries are added in step with aacList, so index i of both lists belongs to segment i;
     * finishVideo joins them in this order.
     */
    private ArrayList<String> segmentList = new ArrayList<>();// 存储所有录制的视频片段
    private ArrayList<String> aacList = new ArrayList<>();// 存储所有录制的音频片段
    private MyVideoEditor mVideoEditor = new MyVideoEditor();
    Unbinder unbinder;
    /**
     * Progress shown is executeProgress / executeCount * 100; for example, with executeCount 6,
     * three finished editor steps show 50%.
     */
    private float executeProgress;// 视频编辑已执行进度
    private int executeCount;// 视频编辑总工序数量


    public static final float MIN_VIDEO_TIME = 2 * 1000; //视频最小时长设置
    /**
     * Milliseconds; static, so it is shared by every instance, and initView sets it again each
     * time, either to the reference video's length or back to five minutes.
     */
    public static float MAX_VIDEO_TIME = 5 * 60 * 1000; //视频最大时长设置

    /**
     * Atomic because the camera preview callback reads it while the UI thread sets it; false stops
     * frame delivery at once.
     */
    private AtomicBoolean isRecordVideo = new AtomicBoolean(false);// 是否开始录像中
    /**
     * When true, the next preview frame is dropped and the flag is cleared.
     */
    private AtomicBoolean isShotPhoto = new AtomicBoolean(false);
    private TextView editorTextView;

    private String video;
    /**
     * Chooses between the start branch and the stop branch of the start button's click handler.
     */
    private boolean isStartRecord=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_record, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        // Needs a non-null arguments Bundle; an empty "video" value means free recording with the
        // five-minute cap.
        video = getArguments().getString("video");
        if (!StringUtil.isEmpty(video)) {
            // The local duration is in seconds, so a 90 s reference video gives the label "/" plus
            // 90 s formatted and a cap of 90000 ms.
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(StringUtils.getLocalVideoDuration(video)));
            MAX_VIDEO_TIME = StringUtils.getLocalVideoDuration(video) * 1000.0F;
            Log.e(TAG, "onChronometerTick: " + MAX_VIDEO_TIME);
            mVideoView.setVideoURI(Uri.parse(video));
            mVideoView.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IPlayer mp) {
                    // Starting and then pausing leaves the player paused and ready; recording
                    // later resumes it with start().
                    mVideoView.start();
                    mVideoView.pause();
                    int dura = mp.getDuration();
                    // The player's duration, in milliseconds, replaces the label computed from the
                    // file.
                    tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(dura / 1000));

                }
            });

        } else {
            MAX_VIDEO_TIME = 5 * 60 * 1000;
        }
        LanSoEditor.initSDK(getContext(), null);
        // Each fragment instance gets its own working folder, named by the current time.
        LanSongFileUtil.setFileDir("/sdcard/WeiXinRecorded/" + System.currentTimeMillis() + "/");
        LibyuvUtil.loadLibrary();
        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // The base is set back by any time already recorded, so the cap covers all
                // segments together: with a 90000 ms cap and a base 30 s back, recording stops
                // after 60 more seconds.
                if(SystemClock.elapsedRealtime() - chronometer.getBase() >= MAX_VIDEO_TIME){
                    chronometer.stop();
                    ToastUtil.show( "视频拍摄完成");
                    // Hiding the button prevents another segment once the cap is reached.
                    ivCameraStartTake.setVisibility(View.INVISIBLE);
                    mVideoView.pause();
                    isStartRecord=false;
                    isRecordVideo.set(false);
                    ivCameraStartTake.setImageResource(R.mipmap.icon_camera_start_record);
                    upEvent();
                }
            }
        });
        // Must run after ButterKnife binding, since it registers listeners on surfaceView.
        initMediaRecorder();
        imJiepai.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        ivCameraStartTake.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera_mode:
                // This toggles between the back and the front camera.
                if (mCameraHelp.getCameraId() == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mCameraHelp.openCamera(getActivity(), Camera.CameraInfo.CAMERA_FACING_FRONT, mSurfaceHolder);
                } else {
                    mCameraHelp.openCamera(getActivity(), Camera.CameraInfo.CAMERA_FACING_BACK, mSurfaceHolder);
                }
                break;
            case R.id.tv_recorded_cancle:
                act.finishSelf();
                break;
            case R.id.iv_camera_start_take:
                // Three cases: no countdown yet, so start one; countdown already done, so start a
                // segment now; recording, so stop.
                if (!isStartRecord) {
                    if (!isTimeTrue) { //尚未倒计时，先开始倒计时
                        tvCount.setVisibility(View.VISIBLE);
                        Message message = mHandler.obtainMessage();
                        message.what = START_COUNTING;
                        // The handler shows COUNT_NUMBER first and counts down from there.
                        message.obj = COUNT_NUMBER;
                        mHandler.sendMessageDelayed(message, COUNT_NUMBER);
                    } else {
                        tvCount.setVisibility(View.GONE);
                        if (!StringUtil.isEmpty(video)) {
                            mVideoView.start();
                        }
                        // Rebases the timer from the shown text so it continues from, for example,
                        // 00:30 rather than 00:00.
                        chronometer.setBase(convertStrTimeToLong(chronometer.getText().toString()));
                        chronometer.start();
                        isStartRecord=true;
                        isRecordVideo.set(true);
                        ivCameraStartTake.setImageResource(R.mipmap.icon_camera_stop_record);
                        // startRecord finishes asynchronously; isRecordVideo is already true here,
                        // so its onFinish can tell whether the segment was stopped in the
                        // meantime.
                        startRecord();// 开始录制视频片段
                        ivDelete.setVisibility(View.GONE);
                        ivNext.setVisibility(View.GONE);
                    }
                }else {
                    if (isRecordVideo.get()) {
                        mVideoView.pause();
                        isStartRecord=false;
                        isRecordVideo.set(false);
                        chronometer.stop();
                        ivCameraStartTake.setImageResource(R.mipmap.icon_camera_start_record);
                        // upEvent stops the current recorder and shows the next button.
                        upEvent();
                    }
                }

                break;
            case R.id.iv_next:
                editorTextView = showProgressDialog();
                // One step for each segment plus four fixed steps; for example, three segments
                // give 7. Progress advances only on 100% reports from mVideoEditor.
                executeCount = segmentList.size() + 4;
                finishVideo();
                break;
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
        }
    }
    /**
     *
     * @param time ：02:50 ，03:50：20类型格式的字符串
     * @return 当前开机时间减去字符串表示的时长，用作计时器的基准时间
     */
    protected long convertStrTimeToLong(String time) {
        // For example, "01:50" gives 110000 ms, so the base becomes now minus 110000. Any other
        // number of parts leaves 0, making the base now; a part that is not a number throws
        // NumberFormatException.
        String[] ss = time.split(":");
        int minute;
        int second;
        int hour;
        long instime = 0;

        if (ss.length == 2) { // 01:50类型，算出分秒
            minute = Integer.parseInt(ss[0]);
            second = Integer.parseInt(ss[1]);
            instime = minute * 1000 * 60 + second * 1000;
        } else if (ss.length == 3) { // 00:55:58 类型的，算出时分秒。
            hour = Integer.parseInt(ss[0]);
            minute = Integer.parseInt(ss[1]);
            second = Integer.parseInt(ss[2]);
            instime = hour * 1000 * 60 * 60 + minute * 1000 * 60 + second * 1000;
        }
        return SystemClock.elapsedRealtime() - instime;
    }



    /**
     * Runs the countdown on the Looper of the thread that created the fragment, one message per
     * second, each carrying the number still to show.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int number = (int) msg.obj;
                tvCount.setText(number + "");
                if (number > 0) {
                    // The button is disabled during the countdown so presses cannot start a second
                    // one.
                    isTimeTrue = true;
                    ivCameraStartTake.setEnabled(false);
                    Message message = mHandler.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = number - 1;
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    // At 0 it runs the same start sequence as the click handler, but with the base
                    // set to now, because no time has been recorded yet.
                    ivCameraStartTake.setEnabled(true);
                    tvCount.setVisibility(View.GONE);
                    if (!StringUtil.isEmpty(video)) {
                        mVideoView.start();
                    }
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    isStartRecord=true;
                    isRecordVideo.set(true);
                    ivCameraStartTake.setImageResource(R.mipmap.icon_camera_stop_record);
                    startRecord();// 开始录制视频片段
                    ivDelete.setVisibility(View.GONE);
                    ivNext.setVisibility(View.GONE);
                }

            }

        }
    }

    private MyHandler mHandler = new MyHandler();


    private void initMediaRecorder() {
        mCameraHelp.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                // A frame is never passed to the recorder while isRecordVideo is false or no
                // listener has been set.
                if (isShotPhoto.get()) {
                    isShotPhoto.set(false);
                } else {
                    if (isRecordVideo.get() && mOnPreviewFrameListener != null) {
                        mOnPreviewFrameListener.onPreviewFrame(data);
                    }
                }
            }
        });
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera is opened only once the surface exists, with the back camera by
                // default.
                mSurfaceHolder = holder;
                mCameraHelp.openCamera(getActivity(), Camera.CameraInfo.CAMERA_FACING_BACK, mSurfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mCameraHelp.release();
            }
        });
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCameraHelp.callFocusMode();
            }
        });
        mVideoEditor.setOnProgessListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, int percent) {
                // Only completion reports advance the count; intermediate percentages redraw the
                // same value.
                if (percent == 100) {
                    executeProgress++;
                }
                // Float division, so two of eight steps give 25, not 0; editorTextView must
                // already be set, which the next-button click does before finishVideo.
                int currentProgress = (int) (executeProgress / executeCount * 100);
                editorTextView.setText("视频编辑中" + currentProgress + "%");
            }
        });
    }

    /**
     * 开始录制视频-》自动断点
     */
    private void startRecord() {
        ivCameraMode.setVisibility(View.VISIBLE);
        ivNext.setVisibility(View.GONE);

        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<RecordUtil>() {
            @Override
            public RecordUtil doInBackground() throws Throwable {
                // These paths are assigned on the background thread and read in onFinish; the
                // different extensions keep the two names apart even when both get the same
                // timestamp.
                videoPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".h264";
                audioPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".pcm";
                boolean isFrontCamera = mCameraHelp.getCameraId() == Camera.CameraInfo.CAMERA_FACING_FRONT;
                // The front camera uses a rotation of 270 and the back camera 90, and the mirror
                // flag is passed along with it.
                int rotate = isFrontCamera ? 270 : 90;
                return new RecordUtil(videoPath, audioPath, mCameraHelp.getWidth(), mCameraHelp.getHeight(), rotate, isFrontCamera);
            }

            @Override
            public void onFinish(RecordUtil result) {
                // A segment stopped before its recorder was ready is not started.
                if (!isRecordVideo.get()) return;
                recordUtil = result;
                // 开始录制
                mOnPreviewFrameListener = recordUtil.start();
                // Paths are stored only after recording actually starts, so a segment stopped
                // before its recorder was ready adds nothing and the two lists stay paired.
                segmentList.add(videoPath);// 存储视频路径
                aacList.add(audioPath);// 存储音频路径
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    /**
     * 点击完成
     */
    public void finishVideo() {
        RxJavaUtil.run(new RxJavaUtil.OnRxAndroidListener<String>() {
            @Override
            public String doInBackground() throws Exception {
                String mergeH264Path = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".h264";
                // Joins the raw h264 segments in the order they were recorded, before they are
                // wrapped into an mp4.
                Utils.mergeFile(segmentList.toArray(new String[0]), mergeH264Path);

                String h264Mp4Path = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".mp4";
                mVideoEditor.h264ToMp4(mergeH264Path, h264Mp4Path);
                // 合成音频
                String pcmFilePath = syntPcm();// 先把多段pcm合成一个
                String aacFilePath = mVideoEditor.executePcmEncodeAac(pcmFilePath, 44100, 1);// 再把pcm转aac
                // 合成mp4和aac
                return mVideoEditor.executeVideoMergeAudio(h264Mp4Path, aacFilePath);
            }

            @Override
            public void onFinish(String mp4Path) {
                // The merged mp4 path goes back to the activity under "filePath" with result code
                // 222.
                closeProgressDialog();
                Intent intent = new Intent();
                intent.putExtra("filePath", mp4Path);
                act.setResult(222, intent);
                act.finishSelf();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the dialog closes and the recorder stays open, so the user can press
                // next again.
                closeProgressDialog();
                ToastUtil.show( "视频编辑失败");
            }
        });
    }

    /**
     * 把多段pcm合成一个文件
     */
    private String syntPcm() throws Exception {
        // Raw PCM has no header, so the segments can be appended back to back in the order of
        // aacList to form one continuous stream.
        String pcmPath = LanSongFileUtil.DEFAULT_DIR + System.currentTimeMillis() + ".pcm";
        File file = new File(pcmPath);
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file); // 建立一个可存取字节的文件
        for (int i = 0; i < aacList.size(); i++) {
            FileInputStream fis = new FileInputStream(aacList.get(i));
            byte[] bt = new byte[1024 * 4];
            int length = 0;
            // read returns -1 at the end of the file, which ends the loop.
            while ((length = fis.read(bt)) > 0) {
                fos.write(bt, 0, length);
                fos.flush();
            }
            fis.close();
        }
        fos.close();
        return pcmPath;
    }

    /**
     * Stops and drops the current recorder so the next segment builds a fresh one, and shows the
     * next button so the user can finish.
     */
    private void upEvent() {
        if (recordUtil != null) {
            recordUtil.stop();
            recordUtil = null;
        }
        ivCameraMode.setVisibility(View.GONE);
        ivNext.setVisibility(View.VISIBLE);
    }

    /**
     * 清除录制
     */
    private void cleanRecord() {
        // Resets the segment lists and progress counters; it is called from onDestroyView.
        recordView.initState();
        segmentList.clear();
        aacList.clear();
        executeCount = 0;
        executeProgress = 0;
        ivDelete.setVisibility(View.INVISIBLE);
        ivNext.setVisibility(View.INVISIBLE);
        ivFlashVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending countdown messages so the handler cannot touch views after they are
        // unbound.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stop();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        cleanRecord();
        if (mCameraHelp != null) mCameraHelp.release();
        // Stops a recorder still running when the view is destroyed.
        if (recordUtil != null) recordUtil.stop();
        // Unbinding comes last, because the steps above still use the bound views.
        unbinder.unbind();
    }
}
