/*
 * Runs a screen with two video tiles, 0 and 1. Each tile holds one video: downloaded from the
 * "filelist" entries, picked from the gallery, or recorded by camera while the timeline plays. An
 * auxiliary streaming context owns a timeline with two video tracks (track 1 for tile 0, track 2
 * for tile 1), plays it in the live window and later compiles it. The main context
 * mStreamingContext runs camera preview and recording. A new clip is first shown pending
 * (setRecordFinish), then uploaded, and setLuzhiFinish then shows its edit tools. The Done button
 * compiles both tracks, uploads the result and opens PushVideoFra with the per-tile entries
 * collected in intentVideoList.
 */
package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.meishe.AppManager;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.dorrivik.yinyuehezou.meishe.PicInPicTemplateAsset;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.activity.TrimActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.VocalHintDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.upload.DownLoadService;
import com.dorrivik.yinyuehezou.upload.DownloadProgressHandler;
import com.dorrivik.yinyuehezou.upload.ProgressHelper;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.rong.imkit.utils.videocompressor.VideoCompress;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.ResponseBody;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment is itself the capture callback for the main context; setStreamingCallback registers
 * it for all four callback kinds in initCapture and clears them again in onDestroyView and
 * onDestroy.
 */
public class VocalTwoTwoFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback
        , NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    private static final String TAG = "VocalThreeFra";
    @BindView(R.id.top)
    View top;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    /**
     * Plays the shared timeline; createTimeline connects it to the auxiliary context, so it never
     * shows the camera.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    /**
     * Progress and max are timeline positions in microseconds held as int; a 300 s timeline gives
     * a max of 300,000,000, below the int limit of 2,147,483,647 µs (about 35.8 minutes).
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.imStart)
    ImageView imStart;
    /**
     * Gain slider for tile 0's clip on track 1: progress / 100 becomes the gain of both channels,
     * so 100 means 1.0.
     */
    @BindView(R.id.talkVolume)
    SeekBar talkVolume;
    /**
     * Gain slider for tile 1's clip on track 2, with the same mapping.
     */
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    /**
     * Offset slider for tile 0 in milliseconds; each change re-trims the start of the clip through
     * setTrimPoint.
     */
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    /**
     * Camera preview surface for tile 0 while it records; initCapture connects the main context's
     * preview to it.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llVolume)
    LinearLayout llVolume;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvCount)
    TextView tvCount;

    //录制视频
    private int MAX_VIDEO_TIME = 300;
    /**
     * Non-VIP cap in seconds. It is applied as min(limit, 120) to gallery picks in
     * onActivityResult and to live takes in onCaptureRecordingDuration.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    //默认模式
    private final int RECORD_DEFAULT = 0;
    //录制模式
    private final int RECORDING = 1;
    //录制结束
    private final int RECORD_FINISH = 2;
    //当前录制类型
    private int mRecordType = 3002;
    //录制生成的视频文件列表
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    //每次录制视频的时间
    private long mEachRecodingVideoTime = 0;

    /**
     * 4 * 1,000,000 µs, that is 4 s.
     */
    private long mEachRecodingImageTime = 4 * 1000000;
    //一共录制的时间
    private long mAllRecordingTime = 0;
    //当前摄像头下标
    private int mCurrentDeviceIndex;
    //录制视频宽高
    private int wide = 714, high = 356;
    //录制出的视频路径
    private String mCurRecordVideoPath;
    //切换摄像头标志
    private boolean mIsSwitchingCamera;
    //压缩视频的存放地址
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


    Unbinder unbinder;
    /**
     * Bean passed in as "mineVideoBean". Its BPM and beat seed back_service in initView, and on
     * the final upload it is filled in (or created when absent) and handed to PushVideoFra.
     */
    private DataListBean mineVideoBean;
    /**
     * Read from the arguments and passed unchanged to PushVideoFra as "intentType".
     */
    private String intentType;
    /**
     * Fx templates read from pipFileInfo.json: assets copy first, local copy appended after;
     * applyVideoFxTemplate picks one by position.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * Template position applied to every clip. 8 selects the ninth entry, so the combined template
     * lists need at least nine entries or ArrayList.get throws IndexOutOfBoundsException in
     * applyVideoFxTemplate.
     */
    private int mVideoFxTemplateIndex = 8;

    /**
     * Countdown start: the ticks show 4, 3, 2, 1, 0 one second apart, and the take starts at 0.
     */
    private static final int COUNT_NUMBER = 4;
    private static final int START_COUNTING = 1;
    /**
     * Holds tile 0's clip. Created in createTimeline together with track 2.
     */
    private NvsVideoTrack mVideoTrack1;
    /**
     * Holds tile 1's clip.
     */
    private NvsVideoTrack mVideoTrack2;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Only the value "0" lets pmsSuccess open the gallery.
     */
    private String selectType = "0";
    /**
     * Target of the current action: 0 or 1 for a tile, and 2 while the compiled video uploads,
     * which sends OSSImag into its publish branch.
     */
    private int indexImage;
    /**
     * Download dialog for the filelist chain. It is shown for each entry and dismissed after the
     * last, and its bar counts whole megabytes.
     */
    private ProgressDialog dialog;
    /**
     * Member id of the filelist entry last downloaded; OSSImag uses it as the owner when an
     * upload's type is not "0".
     */
    private String memberId;
    private static final Gson m_gson = new Gson();
    /**
     * One enlarged flag shared by both tiles' enlarge buttons, so a tap on either button while a
     * tile is enlarged restores the two-tile layout.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * One entry per tile with a final video, matched by sort. Downloads and uploads fill it,
     * setLuzhiAnew removes a tile's entry, and the final upload turns it into the items list.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Position in filelist of the entry being downloaded. It moves on after each success, failure
     * or skip.
     */
    private int currentPoi = 0;
    /**
     * Entries handed in as "filelist". Each entry's sort (0 or 1) names the tile that receives the
     * video downloaded from its URL.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Becomes "1" once the metronome popup is closed by confirming; sent to PushVideoFra.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * Auxiliary context made from the main one. It owns, plays, seeks and compiles the timeline,
     * while mStreamingContext keeps camera preview and recording.
     */
    private NvsStreamingContext nvsStreamingContext;
    private boolean isTimeTrue = false;
    /**
     * Runs the countdown that comes before each take.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * True once playback has started from 0. While true, imStart pauses or resumes instead of
     * restarting; edits and end of playback clear it so the next tap plays from 0.
     */
    private boolean isplay = false;
    /**
     * Set from the metronome popup; when true, the metronome service starts together with the
     * take.
     */
    private boolean isDismissPlay = false;
    /**
     * Set once camera, storage and microphone permission are granted; until then onClick only
     * checks or requests permissions.
     */
    private boolean isQuanxian = false;
    private OssUtil ossUtil;
    private ProgressDialog loadingDialog;
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    /**
     * Tile 0's trim points in microseconds. They are read back from the clip after each trim
     * change and passed to TrimActivity.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    /**
     * Tile 1's trim points in microseconds, kept the same way as tile 0's.
     */
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    /**
     * Parallel to mRecordFileList: position i holds the tile (0 or 1) of the file at position i.
     * initTrackClip removes a tile's pair before adding the new one, so a tile normally has one
     * pair.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Zoom of tile 0's Transform 2D fx, multiplied by each zoom tap; 1.0 means unscaled.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    /**
     * True while a take or pick waits for confirm or redo (set in setRecordFinish). The Done
     * button then uploads it instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True when the pending clip was recorded, false when it was picked or trimmed. It picks
     * redo's prompt text and whether redo records again or reopens the gallery.
     */
    private boolean isSelectType = false;
    /**
     * Wall-clock ms at which timeline playback started for a take on tile 0. setTrimPointValue
     * subtracts it from OneFirstVideoTime.
     */
    private long OneBeginVideoTime = 0;
    /**
     * Wall-clock ms of the first recorded frame of a take on tile 0.
     */
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Public and static, so other classes can reach the timeline; removeTimeline sets it to null
     * when the view is destroyed.
     */
    public static NvsTimeline mTimeline;
    /**
     * Set after the VIP prompt has been shown once; later over-limit cases only toast.
     */
    private boolean isShowLiang = false;
    /**
     * VIP flag read from shared preferences, "0" by default; "1" lifts the 120 s cap.
     */
    private String ifvip = "0";

    /**
     * Runs the countdown. Each START_COUNTING message shows its count, and while the count is
     * above 0 it disables the shutter and reposts count − 1 one second later. At 0 it either stops
     * a running take or starts a new one, then plays the timeline from 0 and, when armed, starts
     * the metronome, so the take runs alongside the existing clips.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case START_COUNTING: {
                    // obj carries the remaining count as an Integer.
                    int count = (int) msg.obj;
                    tvCount.setText("" + count);
                    if (count > 0) {
                        isTimeTrue = true;
                        ivTakePhoto.setEnabled(false);
                        Message message = obtainMessage();
                        message.what = START_COUNTING;
                        message.obj = count - 1;
                        sendMessageDelayed(message, 1000);
                    } else {
                        tvCount.setVisibility(View.GONE);
                        // 2：引擎正在录制
                        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                            stopRecording();
                        } else {
                            // A null path, or a failed startRecording below, returns before the
                            // display switches to recording mode.
                            mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                            if (mCurRecordVideoPath == null)
                                return;

                            //录制出视频
                            if (mRecordType == 3002) {
                                // Resets the take's duration before the duration callback starts
                                // reporting it.
                                mEachRecodingVideoTime = 0;
                                //开始录制
                                if (!mStreamingContext.startRecording(mCurRecordVideoPath))
                                    return;
                                //修改录制状态
                                changeRecordDisplay(RECORDING, false);
                            }

                            // Playback starts right after recording starts. The time stamped below
                            // for the tile is the reference that setTrimPointValue subtracts from
                            // the first-frame time.
                            isplay = true;
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            // The timeline plays in full from 0, so the recorded tile follows the
                            // other tile's video from its start.
                            if (mTimeline.videoTrackCount() != 0) {
                                Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                                nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                                switch (indexImage) {
                                    case 0:
                                        OneBeginVideoTime = System.currentTimeMillis();
                                        break;
                                    case 1:
                                        TwoBeginVideoTime = System.currentTimeMillis();
                                        break;
                                }
                            }

                            //判断用户是否点击了节拍器调试
                            if (isDismissPlay) {
                                // Marks the metronome as playing before starting its service;
                                // changeRecordDisplay, onDestroyView and onDestroy test this flag
                                // to stop it.
                                back_service.isplay = true;
                                back_service.seartService(getActivity());
                            }
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * Parses JSON into the given class with the shared Gson instance.
     */
    private static <T> T fromJson(String json, Class<T> clazz) {
        return m_gson.fromJson(json, clazz);
    }


    /**
     * Inflates the layout, binds the views and runs initView before returning the root view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_two_two, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Hides the navigation bar, keeps the screen on, sizes the spacers and tile area, loads the
     * VIP flag and metronome values, reads the arguments, and starts the download chain when
     * entries were passed. It then prepares uploads, builds the timeline and templates, and wires
     * the listeners. If createTimeline fails, the method returns before any listener is attached.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reads the platform's status bar height; when the resource is absent, the spacer stays 0
        // px high.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams viewLayoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        viewLayoutParams.height = height;
        vitool.setLayoutParams(viewLayoutParams);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // The tile area is as high as the screen width minus 40 px: a 1080 px wide screen gives
        // 1040 px. The same sum restores the normal layout elsewhere.
        ll.height = (screenWidth - 40);
        rlAll.setLayoutParams(ll);
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");
        // Timeline, playback and compile all run on this auxiliary context, which leaves the main
        // context to the camera.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);
        Util util = new Util();
        // The metronome popup reports whether it was closed by confirming. A confirm marks the
        // metronome as used for the publish bundle and arms it to start with the next take.
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

            }
        });
        // Defaults of 120 BPM in 1/4, replaced below when the passed bean carries its own values.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);
        //判断是否有传递过来的视频列表
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        //判断是否修改节拍器
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            // jiepaiqiJiepai is split at "/": "3/4" gives jp1 = 3 and jp2 = 4; without a slash,
            // split[1] throws ArrayIndexOutOfBoundsException.
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] split = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(split[0]);
            back_service.jp2 = Integer.parseInt(split[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }
        // Shows edit and delete on each tile named by a filelist entry, before its video has
        // arrived.
        for (int i = 0; i < filelist.size(); i++) {//判断传递过来的视频有几个，并且显示编辑框
            switch (filelist.get(i).sort) {
                case 0:
                    imDelateOne.setVisibility(View.VISIBLE);
                    imEditOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    imDelateTwo.setVisibility(View.VISIBLE);
                    imEditTwo.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // With entries to fetch, the download chain starts now when storage and camera permission
        // are already held, or after the user agrees and PermissionGen reports success for request
        // 1008.
        if (filelist.size() != 0) {
            String[] LUZHI_PERMISSION_GROUP = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            if (EasyPermissions.hasPermissions(mContext, LUZHI_PERMISSION_GROUP)) {
                pmsStoreSuccess();
            } else {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalTwoTwoFra.this)
                                .addRequestCode(1008)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .request();
                    }
                });
                dialog.show();
            }
        }
        //OSS服务器
        ossUtil = new OssUtil(getContext());
        // Prepares the OSS client that OSSImag uploads through.
        ossUtil.OSSStas();

        // One blocking dialog shared by compression and upload; each progress report rewrites its
        // text.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Every listener below depends on the timeline and tracks created here.
        if (!createTimeline())
            return;

        // Templates must be loaded before any clip is placed, because initTrackClip applies
        // template 8 to each new clip.
        parseJsonFileInfo();
        // Each compile outcome only hides the compile page; the compiled file is handled by the
        // compile listener set in onClick.
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileProgress(NvsTimeline timeline, int progress) {

                }

                @Override
                public void compileFinished(NvsTimeline timeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline timeline) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean reslt) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }
        //播放回调
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {
            }

            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                // Reaching the end clears isplay, so the next tap on imStart plays from 0 again.
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }
        });
        //播放回调2
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long stamp) {
                // stamp is in microseconds; it drives both the time label and the seek bar, whose
                // max is also in µs.
                String time = TimeFormatUtil.formatUsToString2(stamp);
                tvBeginTime.setText(time);
                seekBar.setProgress(new BigDecimal(stamp).intValue());
            }
        });
        //播放进度条
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Plays from the released position in µs to the end of the timeline.
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });
        //曲子音量
        talkVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // 0 mutes the clip. Otherwise progress / 100 is rounded half-even to two decimals,
                // so 75 gives 0.75 on both channels. Track 1 must hold a clip, because
                // getClipByIndex(0) is used without a check.
                if (progress == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0f, 0f);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(bigDecimal.floatValue(), bigDecimal.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //人声音量
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same mapping for tile 1's clip on track 2.
                if (progress == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0f, 0f);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(bigDecimal.floatValue(), bigDecimal.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //曲子微调
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in milliseconds; setTrimPoint turns it into a microsecond trim-in
                // for tile 0's clip.
                tvTaiorOne.setText(String.valueOf(progress) + "ms");
                setTrimPoint(0, String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //人声微调
        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Same for tile 1's clip on track 2.
                tvTaiorTwo.setText(String.valueOf(progress) + "ms");
                setTrimPoint(1, String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Every control below goes through onClick, which applies the permission gate first.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imStart.setOnClickListener(this);
        imEditOne.setOnClickListener(this);
        imFangdaOne.setOnClickListener(this);
        imSuoxiaoOne.setOnClickListener(this);
        imCaijianOne.setOnClickListener(this);
        imDelateOne.setOnClickListener(this);
        imEditTwo.setOnClickListener(this);
        imFangdaTwo.setOnClickListener(this);
        imSuoxiaoTwo.setOnClickListener(this);
        imCaijianTwo.setOnClickListener(this);
        imDelateTwo.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The close button finishes the host activity directly, without the permission gate.
        imFinish.setOnClickListener(view -> {
            act.finishSelf();
        });
    }

    /**
     * Handles every tap. Until isQuanxian is set, a tap only checks or requests camera, storage
     * and microphone permission, and the tapped action does not run; the next tap after the grant
     * is handled. After that, a tap that FastClickUtil reports as a fast repeat is dropped.
     */
    @Override
    public void onClick(View view) {
        String[] LUZHI_PERMISSION_GROUP = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!isQuanxian) {
            if (EasyPermissions.hasPermissions(mContext, LUZHI_PERMISSION_GROUP)) {
                pmsLuzhiSuccess();
            } else {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalTwoTwoFra.this)
                                .addRequestCode(1007)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                .request();
                    }
                });
                dialog.show();
            }
        } else {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // bundle and path are filled only by the two trim cases.
            Bundle bundle = new Bundle();
            String path = "";
            switch (view.getId()) {
                case R.id.imAddOne:
                    // Selects tile 0 and switches it to camera mode.
                    indexImage = 0;
                    setLuzhi();
                    break;
                case R.id.imAddTwo:
                    indexImage = 1;
                    setLuzhi();
                    break;
                case R.id.tvTaiorOneIssue:
                case R.id.tvTaiorTwoIssue:
                    VocalHintDialogFra dialogFra = new VocalHintDialogFra();
                    dialogFra.show(getChildFragmentManager(), "");
                    break;
                case R.id.tvRecordedCancle://取消录制
                    NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true);
                    dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            // Cancel re-enables both add buttons, removes the tile's clip and its
                            // pair in the parallel lists, and returns the tile to its empty state.
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            switch (indexImage) {
                                case 0:
                                    // Each pair is removed by position in both lists, so
                                    // trackIndex and mRecordFileList stay aligned.
                                    for (int i = 0; i < trackIndex.size(); i++) {

                                        if (trackIndex.get(i) == 0) {
                                            mVideoTrack1.removeAllClips();
                                            mRecordFileList.remove(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(0);
                                    break;
                                case 1:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 1) {
                                            mVideoTrack2.removeAllClips();
                                            mRecordFileList.remove(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(1);
                                    break;
                            }

                        }
                    });
                    dialog1.show();
                    break;
                // A tap on the tile area outside the tiles closes both tiles' edit and volume
                // panels.
                case R.id.llAll:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    break;
                case R.id.rlOne:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    break;
                case R.id.rlTwo:
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    break;
                case R.id.tvRight://完成
                    // A pending take or pick is uploaded first; compiling happens only when
                    // nothing is pending and at least one entry was uploaded.
                    if (isRecord) {
                        NextUpload(indexImage);
                    } else {
                        if (intentVideoList.size() == 0) {
                            ToastUtil.show("请上传视频");
                        } else {
                            // An empty track gets the placeholder image from assets, so the
                            // compiled video still has two tiles.
                            if (mVideoTrack1.getClipCount() == 0) {
                                initTrackClip(0, "assets:/ic_zhanwei.png");
                            }
                            if (mVideoTrack2.getClipCount() == 0) {
                                initTrackClip(1, "assets:/ic_zhanwei.png");
                            }
                            mCompilePage.setVisibility(View.VISIBLE);
                            mCompileVideoFragment.compileVideo();

                            // When compiling returns the file, indexImage becomes 2, so the upload
                            // result builds the publish bundle instead of filling a tile entry.
                            mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                                @Override
                                public void OnCompileListener(String filePath) {
                                    indexImage = 2;
                                    OSSImag(filePath, "0", filePath);
                                }
                            });
                        }
                    }

                    break;
                case R.id.ivTakePhoto://开始录制
                    // 2：引擎正在录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {

                        // The first tick fires after COUNT_NUMBER ms, that is 4 ms; MyHandler then
                        // steps once per second.
                        tvCount.setVisibility(View.VISIBLE);
                        Message message = mHandler.obtainMessage();
                        message.what = START_COUNTING;
                        message.obj = COUNT_NUMBER;
                        mHandler.sendMessageDelayed(message, COUNT_NUMBER);
                    }
                    break;
                case R.id.ivChonglu://重录
                    // The prompt asks about uploading again unless the pending clip was recorded.
                    String text = "确定重新上传吗？";
                    if (isSelectType) {
                        text = "确认重新录制吗？";
                    }
                    NormalDialog dialog = new NormalDialog(getContext(), "提示", text, "确定", "取消", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            switch (indexImage) {
                                case 0:
                                    // Drops the tile's clip and its pair, then reopens the same
                                    // source: the camera after a recording, the gallery after a
                                    // pick.
                                    for (int i = 0; i < trackIndex.size(); i++) {

                                        if (trackIndex.get(i) == 0) {
                                            mVideoTrack1.removeAllClips();
                                            if (trackIndex.get(i) == 0) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType) {
                                        indexImage = 0;
                                        setLuzhi();
                                    } else {
                                        indexImage = 0;
                                        setOpenPhoto();
                                    }


                                    break;
                                case 1:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 1) {
                                            mVideoTrack2.removeAllClips();
                                            if (trackIndex.get(i) == 1) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType) {
                                        indexImage = 1;
                                        setLuzhi();
                                    } else {
                                        indexImage = 1;
                                        setOpenPhoto();
                                    }
                                    break;
                            }

                        }
                    });
                    dialog.show();
                    break;
                case R.id.imJiepai:
                    Util.jpq_pop(getContext());
                    break;
                case R.id.ivConfirm:
                    // Confirm hides the play bar and record bar and uploads the pending file; a
                    // file over 10 MB is compressed first. When the file no longer exists, nothing
                    // is uploaded and the bars stay hidden.
                    isRecord = false;
                    rlButtonBottom.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                    rlRecordBottom.setVisibility(View.GONE);
                    File file = new File(mCurRecordVideoPath);
                    if (file.exists()) {
                        String mCurRecordVideoPath1 = mCurRecordVideoPath;
                        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(mCurRecordVideoPath1, FileSizeUtil.SIZETYPE_MB);
                        if (fileOrFilesSize > 10) {
                            videoCompress(mCurRecordVideoPath1, "0");
                        } else {
                            OSSImag(mCurRecordVideoPath1, "0", mCurRecordVideoPath1);
                        }
                    }
                    break;
                case R.id.ivCameraMode://切换相机
                    // Ignored while a switch is in progress; onCaptureDevicePreviewStarted clears
                    // the flag.
                    if (mIsSwitchingCamera)
                        return;
                    // Toggles between devices 0 and 1 and forces the preview to restart on the new
                    // device.
                    if (mCurrentDeviceIndex == 0)
                        mCurrentDeviceIndex = 1;
                    else
                        mCurrentDeviceIndex = 0;
                    mIsSwitchingCamera = true;
                    startCapturePreview(true);
                    break;
                case R.id.imOpenPhotoOne://打开本地相册1
                    indexImage = 0;
                    setOpenPhoto();
                    break;
                case R.id.imOpenPhotoTwo://打开本地相册2
                    indexImage = 1;
                    setOpenPhoto();
                    break;
                case R.id.imStart://播放
                    // The first tap plays from 0; later taps pause or resume until the end of
                    // playback or an edit clears isplay.
                    if (mTimeline.videoTrackCount() != 0) {
                        if (isplay) {
                            if (nvsStreamingContext.isPlaybackPaused()) {
                                imStart.setImageResource(R.mipmap.ic_zanting_black);
                                nvsStreamingContext.resumePlayback();
                            } else {
                                imStart.setImageResource(R.mipmap.ic_bofang_black);
                                nvsStreamingContext.pausePlayback();
                            }
                        } else {
                            isplay = true;
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                        }
                    }
                    break;
                case R.id.imEditOne://编辑视频0
                    // Toggles tile 0's edit and volume panels and closes tile 1's; opening also
                    // points indexImage at tile 0.
                    if (isOpenEditOne) {
                        isOpenEditOne = false;
                        llEditOne.setVisibility(View.GONE);
                        llVolume.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                    } else {
                        indexImage = 0;
                        isOpenEditOne = true;
                        llEditOne.setVisibility(View.VISIBLE);
                        llEditTwo.setVisibility(View.GONE);
                        isOpenEditTwo = false;
                        llVolume.setVisibility(View.VISIBLE);
                        llVolumeTwo.setVisibility(View.GONE);

                    }

                    break;
                case R.id.imFangdaOne://放大视频0
                    // 1.25 enlarges and 0.8 shrinks; 1.25 × 0.8 = 1.0, so one tap of each cancels
                    // out.
                    zoomInAndZoomOut(0, 1.25);
                    break;
                case R.id.imSuoxiaoOne://缩小视频0
                    zoomInAndZoomOut(0, 0.8);
                    break;
                case R.id.imCaijianOne://裁剪视频0
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    // Finds tile 0's file through the parallel lists; with no file, there is
                    // nothing to trim and the method returns.
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 0) {
                            path = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path))
                        return;
                    indexImage = 0;
                    // TrimActivity answers with request code 101, and onActivityResult puts the
                    // trimmed file on the tile in indexImage.
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path);
                    bundle.putLong("trimInPoint", mTrimInPointOne);
                    bundle.putLong("trimOutPoint", mTrimOutPointOne);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imDelateOne:
                    NormalDialog dialog2 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                    dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 0;
                            // Deleting clears the track and its file and trackIndex entries.
                            // setLuzhiAnew then resets the tile and drops its upload entry.
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 0) {
                                    mVideoTrack1.removeAllClips();
                                    mRecordFileList.remove(i);
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(0);
                        }
                    });
                    dialog2.show();
                    break;
                case R.id.imDapingOne:
                    // Toggles between tile 0 at full size and the normal two-tile layout.
                    if (isBig) {
                        isBig = false;
                        setVisibility(0, false);
                    } else {
                        isBig = true;
                        setVisibility(0, true);
                    }
                    break;
                case R.id.imEditTwo://编辑视频1
                    if (isOpenEditTwo) {
                        isOpenEditTwo = false;
                        llEditTwo.setVisibility(View.GONE);
                        llVolume.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);

                    } else {
                        indexImage = 1;
                        isOpenEditTwo = true;
                        llEditTwo.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        llVolume.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.VISIBLE);
                    }

                    break;
                case R.id.imFangdaTwo://放大视频1
                    zoomInAndZoomOut(1, 1.25);
                    break;
                case R.id.imSuoxiaoTwo://缩小视频1
                    zoomInAndZoomOut(1, 0.8);
                    break;
                case R.id.imCaijianTwo://裁剪视频1
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 1) {
                            path = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path))
                        return;
                    indexImage = 1;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path);
                    bundle.putLong("trimInPoint", mTrimInPointTwo);
                    bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imDelateTwo:
                    NormalDialog dialog3 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                    dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 1;
                            // Same steps as the tile-0 delete, on track 2.
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 1) {
                                    mVideoTrack2.removeAllClips();
                                    mRecordFileList.remove(i);
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(1);
                        }
                    });
                    dialog3.show();
                    break;
                case R.id.imDapingTwo:
                    if (isBig) {
                        isBig = false;
                        setVisibility(1, false);
                    } else {
                        isBig = true;
                        setVisibility(1, true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies a slider offset. ms × 1000 becomes the clip's trim-in in µs, so 250 ms trims 250,000
     * µs off the start. The track's out point is then pinned to the timeline duration, and the
     * resulting trim points are stored for TrimActivity. The recording lead-in that
     * setTrimPointValue adds is not included, so moving the slider leaves the trim at the bare
     * offset.
     */
    private void setTrimPoint(int index, String duration) {
        switch (index) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    clip.changeTrimInPoint(Integer.parseInt(duration) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (clip1 != null) {
                    clip1.changeTrimInPoint(Integer.parseInt(duration) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            default:
                break;
        }
        // Clearing isplay makes the next play tap start from 0.
        isplay = false;
    }

    /**
     * Puts the tile in indexImage into camera mode. It closes the panels, hides edit and delete on
     * both tiles, sets the take limit, rewinds the timeline, connects the preview to the tile's
     * capture window, shows the record bar and enables only that tile's add button.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llVolume.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        // The limit is the length of the first entry's clip in whole seconds (see getDuration),
        // else 300 s; a 95.4 s clip gives 95.
        if (intentVideoList.size() != 0) {
            int duration = getDuration(intentVideoList.get(0).sort);
            if (duration > 0) {
                MAX_VIDEO_TIME = duration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Rewinds so the take's playback starts from the beginning.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        mAllRecordingTime = 0;
        switch (indexImage) {
            case 0:
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(true);
                // Only the tile being recorded keeps its add button enabled.
                imAddTwo.setEnabled(false);
                break;
            case 1:
                MsWindowTwo.setFillMode(1);
                initCapture(MsWindowTwo);
                MsWindowTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.GONE);
                llBottomTwo.setVisibility(View.VISIBLE);
                imOpenPhotoTwo.setVisibility(View.VISIBLE);
                imDapingTwo.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(true);
                break;
        }


        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        ll.height = (screenWidth - 40);
        rlAll.setLayoutParams(ll);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Requests storage and camera permission from PermissionGen under code 1006. Success opens the
     * gallery in pmsSuccess; failure clears isQuanxian in pmsFail.
     */
    private void setOpenPhoto() {

        PermissionGen.with(VocalTwoTwoFra.this)
                .addRequestCode(1006)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Returns to the editing layout once a video is final (downloaded or uploaded). It re-enables
     * the add buttons, pauses playback, shows the play bar when the timeline has content, and
     * gives each tile with a clip its edit and delete buttons, read from the track clip counts.
     */
    private void setLuzhiFinish(int sort) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack1.getClipCount() != 0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);
            // Setting the slider to 100 fires its listener, which resets the clip gain to 1.0.
            talkVolume.setProgress(100);
            imAddOne.setVisibility(View.GONE);
        }
        if (mVideoTrack2.getClipCount() != 0) {
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            imOpenPhotoTwo.setVisibility(View.GONE);
            imDapingTwo.setVisibility(View.GONE);
            talkVolumeTwo.setProgress(100);
            imAddTwo.setVisibility(View.GONE);
        }
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        ll.height = (screenWidth - 40);
        rlAll.setLayoutParams(ll);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);


    }

    /**
     * Shows a pending clip for review: both add buttons disabled, confirm and redo visible, and
     * isRecord set so Done uploads the clip. The capture windows are hidden so the timeline view
     * shows the clip.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        ll.height = (screenWidth - 40);
        rlAll.setLayoutParams(ll);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Enlarged mode keeps one tile and hides the other tile, the divider and the metronome bar,
     * and grows the tile area. Normal mode restores the grey background, the screen width − 40
     * height and both tiles.
     */
    private void setVisibility(int index, boolean isBig) {
        if (isBig) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index) {
                case 0:
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    break;
                case 1:
                    rlTwo.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // The heights are read at the moment of the tap, so the enlarged area covers the list
            // area plus the metronome bar it replaces.
            ll.height = (llAll.getHeight() + llJiepaiqi.getHeight());
            rlAll.setLayoutParams(ll);
        } else {
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int screenWidth = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            ll.height = (screenWidth - 40);
            rlAll.setLayoutParams(ll);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
        }

    }



    //调整大小缩放
    private void zoomInAndZoomOut(int index, double scale) {
        // The scale accumulates: tile 0 at 1.0 tapped twice with 1.25 reaches 1.5625. It is
        // written into each clip's Transform 2D fx, and the timeline then shows the frame at 0.
        isplay = false;
        switch (index) {
            case 0:
                mFirScaleValueOne = mFirScaleValueOne * scale;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = mFirScaleValueTwo * scale;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
        }
        seekTimeline(0);
    }

    /**
     * Returns one tile to its empty "add" state after a cancel or delete, and sets the shared bars
     * from what is left on the tracks.
     */
    private void setLuzhiAnew(int sort) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With both tracks empty, the play bar hides and both add buttons are enabled; otherwise
        // only tiles with an empty track can be added to.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
        } else {
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            if (mVideoTrack1.getClipCount() == 0) {
                imAddOne.setEnabled(true);
            } else {
                imAddOne.setEnabled(false);
            }
            if (mVideoTrack2.getClipCount() == 0) {
                imAddTwo.setEnabled(true);
            } else {
                imAddTwo.setEnabled(false);
            }
        }

        // Removes the tile's uploaded entry, so neither the Done button nor the length limits see
        // it any more.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == sort) {
                intentVideoList.remove(i);
            }
        }
        if (mVideoTrack1.getClipCount() != 0) {
            llBottomOne.setVisibility(View.VISIBLE);
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack2.getClipCount() != 0) {
            llBottomTwo.setVisibility(View.VISIBLE);
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
        }
        isplay = false;
        switch (sort) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                MsWindowOne.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rlTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.VISIBLE);
                llBottomTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                MsWindowTwo.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 is the gallery request from pmsSuccess. Only the first selected item is used, and its
        // real path is preferred over its plain path.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> strings = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    strings.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    strings.add(selectList.get(i).getPath());
                }
            }
            if (!strings.isEmpty()) {
                //录制视频时间
                String localPath = "";
                // The length limit comes from the first entry with a local path, that is, a video
                // uploaded from this screen. Downloaded entries carry no local path, so they leave
                // the 300 s default.
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            localPath = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // VIP: a pick longer than that limit in whole seconds is rejected with a toast.
                if (ifvip.equals("1")) {
                    int ocuurecalTime = 300;
                    if (!StringUtil.isEmpty(localPath)) {
                        NvsAVFileInfo ocuuadio = mStreamingContext.getAVFileInfo(localPath);
                        ocuurecalTime = (int) (ocuuadio.getVideoStreamDuration(0) / 1000000);
                    }
                    NvsAVFileInfo adio = mStreamingContext.getAVFileInfo(strings.get(0));

                    int videoStreamDuration = (int) (adio.getVideoStreamDuration(0) / 1000000);
                    if (videoStreamDuration > ocuurecalTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    // Non-VIP: the limit is capped at NO_VIP_MAX_VIDEO_TIME, so a 150 s clip still
                    // allows only 120 s. The first rejection offers membership; later ones only
                    // toast.
                    int maxTime = 300;
                    if (!StringUtil.isEmpty(localPath)) {
                        NvsAVFileInfo ocuuadio = mStreamingContext.getAVFileInfo(localPath);
                        maxTime = (int) (ocuuadio.getVideoStreamDuration(0) / 1000000);
                    }
                    if (maxTime > NO_VIP_MAX_VIDEO_TIME) {
                        maxTime = NO_VIP_MAX_VIDEO_TIME;
                    }

                    NvsAVFileInfo adio = mStreamingContext.getAVFileInfo(strings.get(0));

                    int videoStreamDuration = (int) (adio.getVideoStreamDuration(0) / 1000000);
                    if (videoStreamDuration > maxTime) {
                        if (!isShowLiang) {
                            isShowLiang = true;
                            NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                            dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                                }
                            });
                            dialog1.show();
                        } else {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }

                // An accepted pick becomes the pending clip of the tile in indexImage and is
                // marked as picked, so redo reopens the gallery.
                File file = new File(strings.get(0));
                if (file.exists()) {
                    String videoPath = strings.get(0);
                    mCurRecordVideoPath = videoPath;
                    initTrackClip(indexImage, strings.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);

                }
            }
        } else if (requestCode == 101) {
            // Request 101 is TrimActivity's result: destFilePath replaces the tile's clip as a
            // pending, picked clip.
            if (data == null)
                return;
            String filePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(filePath))
                return;
            File file = new File(filePath);
            if (file.exists()) {
                FileSizeUtil.getFileOrFilesSize(filePath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = filePath;
                initTrackClip(indexImage, filePath);
                isSelectType = false;
                setRecordFinish(indexImage);

            }
        }
    }


    /**
     * Compresses into the public Downloads folder under a "VID_" + yyyyMMdd_HHmmss + ".mp4" name,
     * then uploads. The original path is recorded as the entry's local file either way. A failure
     * closes the dialog and toasts.
     */
    private void videoCompress(String path, String type) {
        loadingDialog.show();
        String desFileDir = outputDir;
        String desFileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        String desFilePath = desFileDir + File.separator + desFileName;
        VideoCompress.compressVideo(mContext, path, desFilePath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                String desFileSize = StringUtils.getFileSize(desFilePath);
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功" + "大小" + desFileSize + "路径：" + desFilePath);
                double fileSize1 = StringUtils.getFileSizeTwo(desFilePath);
                // When StringUtils.getFileSizeTwo reports the compressed file under 1, the
                // original is uploaded instead.
                if (fileSize1 < 1) {
                    OSSImag(path, type, path);
                } else {
                    final List<File> thumbs = new ArrayList<>();
                    thumbs.add(new File(desFilePath));
                    OSSImag(desFilePath, type, path);
                }
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            @Override
            public void onProgress(float percent) {
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads filePath, then on the UI thread stores the result by indexImage. For tile 0 or 1 it
     * updates or adds the tile's entry with owner, local file, remote URL, thumbnail URL (remote
     * URL + AppConsts.ViDEOEND) and slider offset; for 2 it builds the publish bundle. With type
     * "0" the owner is userId; any other type uses the downloaded entry's memberId and moves the
     * download chain on.
     */
    private void OSSImag(String filePath, String type, String localFile) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String member;
                        if (type.equals("0")) {
                            member = userId;
                        } else {
                            member = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (type.equals("1"))
                                    dialog.dismiss();
                            }
                        }
                        loadingDialog.dismiss();
                        DataListBean integer = new DataListBean();
                        // Only the first returned path is used.
                        switch (indexImage) {
                            case 0:
                                boolean isSign = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localFile;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        intentVideoList.get(i).weitiaozhi = "" + talkTaiorOne.getProgress();
                                        isSign = true;
                                    }
                                }
                                if (!isSign) {
                                    integer.sort = 0;
                                    integer.memberId = member;
                                    integer.localPath = localFile;
                                    integer.video = allPath.get(0);
                                    integer.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    integer.weitiaozhi = "" + talkTaiorOne.getProgress();
                                    intentVideoList.add(integer);
                                }
                                break;
                            case 1:
                                boolean sign = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localFile;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        intentVideoList.get(i).weitiaozhi = "" + talkTaiorTwo.getProgress();
                                        sign = true;
                                    }
                                }
                                if (!sign) {
                                    integer.sort = 1;
                                    integer.memberId = member;
                                    integer.localPath = localFile;
                                    integer.video = allPath.get(0);
                                    integer.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    integer.weitiaozhi = "" + talkTaiorTwo.getProgress();
                                    intentVideoList.add(integer);
                                }
                                break;
                            case 2://混音

                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                // The bundle carries the compiled video URL, the layout code "22",
                                // the metronome flag, the beat as "jp1/jp2" and the BPM; items
                                // list each entry with its slider offset at this moment.
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "2");
                                bundle.putString("gezitype", "22");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2));
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                List<DataListBean.Items> its = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items = new DataListBean.Items();
                                    items.videoImg = intentVideoList.get(i).videoImg;
                                    items.video = intentVideoList.get(i).video;
                                    items.sort = "" + intentVideoList.get(i).sort;
                                    items.memberId = intentVideoList.get(i).memberId;
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            items.weitiaozhi = "" + talkTaiorOne.getProgress();
                                            break;
                                        case 1:
                                            items.weitiaozhi = "" + talkTaiorTwo.getProgress();
                                            break;
                                    }
                                    its.add(items);
                                }
                                mineVideoBean.items = its;
                                mineVideoBean.video = allPath.get(0);
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                // The activity is finished after PushVideoFra starts, and
                                // setLuzhiFinish below still runs on this fragment.
                                act.finish();
                                break;
                            default:
                                break;
                        }
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(int progres) {
                loadingDialog.setMessage("视频上传中" + progres + "%，请稍候...");
            }
        });

    }


    /**
     * Opens the gallery for one video of at least 2 s, with preview, no GIFs, no camera entry and
     * three columns; the choice returns to onActivityResult as request 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        if (selectType.equals("0")) {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxVideoSelectNum(1)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1)
                    .isPreviewVideo(true)
                    .isGif(false)
                    .setFilterVideoMinSecond(2)
                    .isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .forResult(188);
        }
    }

    /**
     * Returns a track's length in whole seconds, rounded half up: 90,600,000 µs gives 90.6 + 0.5 =
     * 91.1, truncated to 91. Codes other than 0 and 1 return 0, which setLuzhi turns into the 300
     * s default.
     */
    public int getDuration(int code) {
        int duration = 0;
        switch (code) {
            case 0:
                duration = (int) (mVideoTrack1.getDuration() / 1E06 + 0.5);
                break;
            case 1:
                duration = (int) (mVideoTrack2.getDuration() / 1E06 + 0.5);
                break;
            default:
                break;
        }
        return duration;
    }

    /**
     * Clears isQuanxian, so the next tap runs the permission gate again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Starts or continues the download chain with filelist[currentPoi]; each finished or skipped
     * entry calls it again for the next one. currentPoi must be inside filelist.
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        String video = filelist.get(currentPoi).video;
        retrofitDownload(video);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Opens the permission gate in onClick.
     */
    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(VocalTwoTwoFra.this, requestCode, permissions, grantResults);
    }


    /**
     * Downloads one video through a Retrofit service based at Url.WebIP, with progress shown in
     * the dialog. It saves the file in the app's external cache, places it on the entry's tile,
     * records or updates the tile's entry with the remote URL and moves to the next entry. A
     * missing body, an IOException or a network failure toasts and skips through loadNextPart.
     */
    private void retrofitDownload(String video) {
        DownLoadService retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build().create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is counted in whole megabytes: 15,728,640 bytes give 15; a file under 1
                // MB shows 0 of 0.
                dialog.setMax((int) ((contentLength / 1024) / 1024));
                dialog.setProgress((int) ((bytesRead / 1024) / 1024));
            }
        });
        //下载文件
        retrofit2.Call<ResponseBody> call = retrofit.download(video);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File file2 = new File(path);
                    if (!file2.exists()) {
                        //判断文件夹是否存在，如果不存在就创建一个
                        file2.mkdirs();
                    }
                    // A missing body is reported as an expired link, and the chain goes on
                    // with the next entry.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }

                    // The name ends with the current milliseconds, so successive downloads get
                    // different files.
                    File file = new File(file2, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file);
                         BufferedInputStream bis = new BufferedInputStream(is)) {
                        // Copies in 1 KB chunks; try-with-resources closes all three streams, even
                        // when a read or write throws.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    }
                    if (file.getAbsolutePath() != null) {
                        // The tile comes from the entry's sort, and setLuzhiFinish shows the clip
                        // as final, since a downloaded video is not uploaded again.
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());
                        // indexImage and memberId follow the entry. The tile's entry keeps the
                        // remote URL but gets no local path.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean integer = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                boolean isSign = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                        isSign = true;
                                    }
                                }
                                if (!isSign) {
                                    integer.sort = 0;
                                    integer.memberId = memberId;
                                    integer.video = video;
                                    integer.videoImg = video + AppConsts.ViDEOEND;
                                    intentVideoList.add(integer);
                                }
                                break;
                            case 1:
                                boolean sign = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                        sign = true;
                                    }
                                }
                                if (!sign) {
                                    integer.sort = 1;
                                    integer.memberId = memberId;
                                    integer.video = video;
                                    integer.videoImg = video + AppConsts.ViDEOEND;
                                    intentVideoList.add(integer);
                                }
                                break;
                        }
                        // Moves the chain on: the next entry, or closing the dialog after the
                        // last.
                        currentPoi++;

                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                        } else {
                            dialog.dismiss();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtil.show("视频下载失败");
                    loadNextPart();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also skips to the next entry.
                ToastUtil.show("视频下载失败");
                loadNextPart();
            }
        });
    }

    /**
     * Skips the current entry of the download chain: starts the next one, or closes the dialog
     * after the last.
     */
    private void loadNextPart() {
        currentPoi++;
        if (currentPoi < filelist.size()) {
            pmsStoreSuccess();
        } else {
            dialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        // Pauses playback on return and clears isplay, so the next tap starts from 0.
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onPause() {
        // A take still running when the screen is paused is stopped, which goes through the normal
        // finish path and leaves it pending.
        super.onPause();
        // 2：引擎正在录制
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * Stops the main context, detaches this fragment's capture callbacks and stops the metronome.
     * onDestroyView runs earlier, does the same and sets mStreamingContext to null, so the stop
     * here runs only if that did not happen.
     */
    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**
     * Puts the pending file on the given tile again, hides the bars, then uploads it the same way
     * as confirm; over 10 MB it is compressed first, so a 12.3 MB take goes through videoCompress.
     * A missing file does nothing.
     */
    private void NextUpload(int sort) {
        String mCurRecordVideoPath1 = mCurRecordVideoPath;
        File file = new File(mCurRecordVideoPath1);
        if (file.exists()) {
            double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(mCurRecordVideoPath1, FileSizeUtil.SIZETYPE_MB);
            initTrackClip(sort, mCurRecordVideoPath1);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (fileOrFilesSize > 10) {
                videoCompress(mCurRecordVideoPath1, "0");
            } else {
                OSSImag(mCurRecordVideoPath1, "0", mCurRecordVideoPath1);
            }
        }

    }

    /**
     * Drops pending countdown ticks, removes the timeline from the auxiliary context, stops the
     * metronome, stops the main context and detaches its capture callbacks before dropping both
     * contexts and unbinding the views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();

    }

    /**
     * Connects the main context's camera preview to a tile's capture window. It registers this
     * fragment's callbacks, returns without a preview when the device reports no camera or the
     * connection fails, and otherwise starts the preview.
     */
    private void initCapture(MSLiveWindow captureWindow) {
        if (mStreamingContext == null)
            return;

        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0)
            return;

        if (captureWindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(captureWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Each new capture session starts on device 1, whatever the switch button chose
            // before.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * Registers this fragment for all four capture callback kinds, or clears them when remove is
     * true; mStreamingContext must not be null.
     */
    private void setStreamingCallback(boolean remove) {
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(remove ? null : this);
    }

    /**
     * Starts the preview on mCurrentDeviceIndex at the configured resolution grade with a 714:356
     * aspect ratio (about 2.006:1). Without force it does nothing while a preview is already
     * running; the camera switch passes force so the new device takes over. Returns false when the
     * engine refuses.
     */
    private boolean startCapturePreview(boolean force) {
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1：引擎处于采集预览状态
        if (force || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational aspectRatio = new NvsRational(wide, high);
            if (!mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoResGrade, 8236, aspectRatio)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the main context's state. onDestroyView sets that context to null, so this must run
     * only while the view exists.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Stops the take, then 100 ms later on the main thread adds its duration to the running total
     * and switches the display to finished.
     */
    private void stopRecording(){

        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mAllRecordingTime += mEachRecodingVideoTime;
                changeRecordDisplay(RECORD_FINISH, false);
            }
        });
    }

    /**
     * Switches the record bar between idle, recording and finished. Finished puts the new file on
     * the tile when it exists, marks the clip as recorded, shows it pending and disables both add
     * buttons.
     */
    private void changeRecordDisplay(int recordType, boolean saved) {
        if (RECORD_DEFAULT == recordType) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);

            switch (indexImage) {
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else if (RECORDING == recordType) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            switch (indexImage) {
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.GONE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

        } else if (RECORD_FINISH == recordType) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String filePath = mCurRecordVideoPath;
            File file = new File(filePath);
            if (file.exists()) {
                initTrackClip(indexImage, filePath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            // The metronome is stopped only when it was started for this take; its pool is
            // released when present.
            if (back_service.isplay) {
                back_service.stopplay();
                if (back_service.pool != null)
                    back_service.pool.release();
            }

            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
        }
    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    /**
     * The camera switch has finished, so the switch button works again.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        mIsSwitchingCamera = false;
    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    /**
     * Receives the running duration of the current take. The timer shows the total of earlier
     * takes plus this one. The shutter, disabled during the countdown, is enabled again once
     * duration (µs) reaches 2 s.
     */
    @Override
    public void onCaptureRecordingDuration(int i, long duration) {
        if (duration >= 2000 * 1000) {
            ivTakePhoto.setEnabled(true);
        }
        mEachRecodingVideoTime = duration;
        String timmingNum = TimeFormatUtil.formatUsToString2(mAllRecordingTime + duration);
        tvTimmingNum.setText(timmingNum);
        // Non-VIP limit is min(MAX_VIDEO_TIME, 120). With a 300 s limit, a take reaching "02:00"
        // counts as 120 s and stops; the first time offers membership, later times only toast.
        if (ifvip.equals("0")) {
            //非会员
            int maxTime = MAX_VIDEO_TIME;
            if (maxTime > NO_VIP_MAX_VIDEO_TIME) {
                maxTime = NO_VIP_MAX_VIDEO_TIME;
            }
            if (formatTurnSecond(timmingNum) >= maxTime) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                stopRecording();
            }
        } else {
            // VIP limit is MAX_VIDEO_TIME itself: the first entry's clip length, or 300 s.
            if (formatTurnSecond(timmingNum) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    /**
     * Stamps the wall-clock time of the first recorded frame for the tile being recorded;
     * setTrimPointValue subtracts the playback start from it.
     */
    @Override
    public void onRecordingFirstVideoFrameReached(int i, long l) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        switch (indexImage) {
            case 0:
                OneFirstVideoTime = System.currentTimeMillis();
                break;
            case 1:
                TwoFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Turns "mm:ss" into seconds by splitting at the first colon: "02:05" gives 2 × 60 + 5 = 125.
     */
    public long formatTurnSecond(String time) {
        int index = time.indexOf(":");
        return (Integer.parseInt(time.substring(0, index)) * 60L) + Integer.parseInt(time.substring(index + 1));
    }

    /**
     * Builds the timeline on the auxiliary context: resolution from Util for ratio code 2, square
     * pixels, 30 fps, 44,100 Hz stereo, a watermark image copied out of assets and two video
     * tracks. Returns false when the context cannot create the timeline, and initView then stops
     * its setup.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        //保存宽高
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);
        //像素比率
        videoEditRes.imagePAR = new NvsRational(1, 1);
        //帧率
        NvsRational videoFps = new NvsRational(30, 1);
        //色深
        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Logger.d("bitDepth=" + videoEditRes.bitDepth);
        //音频采样
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        //创建时间线，返回时间线对象
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1, 10, 40, 40);
        liveWindow.setBackgroundColor(234, 234, 234);
        //用于播放时间线上的多媒体数据
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        //创建两条视频轨道
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Hosts CompileVideoFragment in mCompilePage through the activity's framework FragmentManager,
     * and gives it the same timeline and auxiliary context, so it compiles exactly what is
     * previewed.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);

        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces a tile's clip. It drops the tile's pair from the parallel lists and clears its
     * track; for a non-empty path it appends the file, resets the seek bar and labels to the new
     * timeline length, reapplies the offset trim and template fx, and shows the frame at 1 µs. An
     * empty path leaves the tile cleared.
     */
    private void initTrackClip(int index, String filePath) {
        Log.e(TAG, "initTrackClip: " + index);
        switch (index) {
            case 0:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack1.removeAllClips();
                break;
            case 1:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack2.removeAllClips();
                break;
        }
        if (StringUtil.isEmpty(filePath))
            return;
        mRecordFileList.add(filePath);
        switch (index) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, filePath, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, filePath, 0, -1, null);
                break;
        }

        // The bar's max and end label come from the timeline length in µs after the new clip was
        // added.
        String timmingNum = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(timmingNum);
        setTrimPointValue(index);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(1);
    }

    /**
     * Sets the tile's offset slider from its filelist entry, or 0 when absent or empty. Its
     * listener applies setTrimPoint, and the trim below then replaces that trim-in. The trim is
     * the recording delay: (first frame − playback start) ms × 1000, so 240 ms gives 240,000 µs,
     * plus the slider's offset on the same scale. With both times still 0, only the offset is
     * trimmed.
     */
    private void setTrimPointValue(int sort) {
        NvsVideoClip clip = null;
        int weitiao = 0;
        switch (sort) {
            case 0:
                clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    // When several entries share the sort, the last one wins; a non-numeric
                    // weitiaozhi makes parseInt throw NumberFormatException.
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                weitiao = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }

                    if (weitiao == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(weitiao);
                    }
                    clip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000 + weitiao * 1000L, true);

                    // After the trim, the track's out point is pinned to the timeline duration and
                    // the actual trim points are read back.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();

                }

                break;
            case 1:
                clip = mVideoTrack2.getClipByIndex(0);
                if (clip != null) {
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                weitiao = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (weitiao == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(weitiao);
                    }
                    clip.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000 + weitiao * 1000L, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip.getTrimIn();
                    mTrimOutPointTwo = clip.getTrimOut();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Sets Scale X and Scale Y on the first built-in "Transform 2D" fx of each clip on the track;
     * addVideoClip appends one to every clip it places, so each placed clip takes the scale.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        int clipCount = videoTrack.getClipCount();
        for (int index = 0; index < clipCount; ++index) {
            NvsVideoClip clip = videoTrack.getClipByIndex(index);
            int videoFxCount = clip.getFxCount();
            for (int i = 0; i < videoFxCount; ++i) {
                NvsVideoFx videoFx = clip.getFxByIndex(i);
                // 0：内建特效
                if (videoFx.getVideoFxType() == 0
                        && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    /**
     * Sets both trim points of a track's first clip. It returns unchanged when the track or clip
     * is missing, trimIn is negative, or trimOut is not after trimIn.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimInPoint, long trimOutPoint) {
        if (videoTrack == null)
            return;

        NvsVideoClip videoTrackClip = videoTrack.getClipByIndex(0);
        if (videoTrackClip == null)
            return;

        if (trimInPoint < 0 || trimOutPoint <= trimInPoint)
            return;

        videoTrackClip.changeTrimInPoint(trimInPoint, true);
        videoTrackClip.changeTrimOutPoint(trimOutPoint, true);
    }

    /**
     * Appends a file to a track, trimmed only when trimIn ≥ 0, trimOut > 0 and trimOut > trimIn;
     * initTrackClip passes 0 and −1, so the whole file is used. The track's out point is pinned to
     * the timeline length, images lose motion animation, and each appended clip gets a Transform
     * 2D fx. When videoFx is given, its scale, rotation and translation are copied into that fx;
     * with null the new fx keeps its defaults.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String path, long trimIn, long trimOut, NvsVideoFx videoFx) {
        NvsVideoClip clip = null;
        if (trimIn < 0 || trimOut <= 0 || trimOut <= trimIn) {
            clip = videoTrack.appendClip(path);
        } else {
            clip = videoTrack.appendClip(path, trimIn, trimOut);
        }
        videoTrack.changeOutPoint(0, mTimeline.getDuration());

        if (clip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);
        // 图片素材关闭动画
        int videoFormatType = getVideoType(path);
        if (videoFormatType == 2) {
            clip.setImageMotionAnimationEnabled(false);
        }

        NvsVideoFx secondVideoFx = clip.appendBuiltinFx("Transform 2D");
        if (secondVideoFx == null || videoFx == null)
            return;

        double scaleX = videoFx.getFloatVal("Scale X");
        double scaleY = videoFx.getFloatVal("Scale Y");
        double rotation = videoFx.getFloatVal("Rotation");
        double transX = videoFx.getFloatVal("Trans X");
        double transY = videoFx.getFloatVal("Trans Y");
        secondVideoFx.setFloatVal("Scale X", scaleX);
        secondVideoFx.setFloatVal("Scale Y", scaleY);
        secondVideoFx.setFloatVal("Rotation", rotation);
        secondVideoFx.setFloatVal("Trans X", transX);
        secondVideoFx.setFloatVal("Trans Y", transY);
    }

    /**
     * Returns the file type read by the auxiliary context, or −1 when it cannot read the file;
     * addVideoClip compares it with 2.
     */
    private int getVideoType(String filePath) {
        NvsAVFileInfo vfInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (vfInfo == null)
            return -1;

        return vfInfo.getAVFileType();
    }

    /**
     * Loads the template lists: first the copy bundled in assets, then the local directory's copy
     * when it exists, whose entries are appended after the assets ones.
     */
    private void parseJsonFileInfo() {
        String assetJsonFileInfoStr = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(assetJsonFileInfoStr, true);

        String localJsonFileInfoStr = PathUtils.getPicInPicDirPath() + "/" + "pipFileInfo.json";
        if (new File(localJsonFileInfoStr).exists()) {
            readPicInPicJsonFileInfo(localJsonFileInfoStr, false);
        }
    }

    /**
     * Reads a JSON file from assets or disk into one string, parses it with Gson and turns each
     * entry into a template with name, bundle flag, cover path and installed package ids. Asset
     * entries get android_asset covers and assets:/ package paths; local entries resolve both
     * against the JSON file's directory. An exception is printed and stops parsing, and templates
     * added before it stay.
     */
    private void readPicInPicJsonFileInfo(String jsonRelativePath, boolean isAssetPath) {
        try {
            InputStream infoInput = null;
            if (isAssetPath)
                infoInput = getActivity().getAssets().open(jsonRelativePath);
            else
                infoInput = new FileInputStream(jsonRelativePath);

            if (infoInput == null)
                return;

            BufferedReader streamReader = new BufferedReader(new InputStreamReader(infoInput, "UTF-8"));
            StringBuilder responseStrBuilder = new StringBuilder();

            String inputStr;
            while ((inputStr = streamReader.readLine()) != null)
                responseStrBuilder.append(inputStr);
            streamReader.close();

            PicInPicTemplateAsset.PicInPicJsonFileInfo videoFxJsonFileInfo = fromJson(responseStrBuilder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> pipInfoList = videoFxJsonFileInfo.getPipInfoList();
            int pipInfoCount = pipInfoList.size();
            for (int i = 0; i < pipInfoCount; i++) {
                PicInPicTemplateAsset pipTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList pipJsonFileInfoList = pipInfoList.get(i);
                pipTemplateAsset.setTemplateName(pipJsonFileInfoList.getName_Zh());
                pipTemplateAsset.setBundle(pipJsonFileInfoList.isBundle());

                String packageDirPath = "";
                if (isAssetPath) {
                    String coverPathStr = "file:///android_asset/picinpic/" + pipJsonFileInfoList.getCoverImageName();
                    pipTemplateAsset.setTemplateCover(coverPathStr);
                    packageDirPath = "assets:/picinpic/" + pipJsonFileInfoList.getFileDirName() + "/";
                } else {
                    // Keeps the path up to and including the last slash: "/x/pip/pipFileInfo.json"
                    // gives "/x/pip/".
                    String pipAssetDirPath = jsonRelativePath.substring(0, jsonRelativePath.lastIndexOf("/") + 1);
                    String coverPathStr = pipAssetDirPath + pipJsonFileInfoList.getCoverImageName();
                    pipTemplateAsset.setTemplateCover(coverPathStr);
                    packageDirPath = pipAssetDirPath + pipJsonFileInfoList.getFileDirName() + "/";
                }

                pipTemplateAsset.setTempatePackageID(getPackageIdList(packageDirPath, pipJsonFileInfoList));
                mPiPTemplateAssetsArray.add(pipTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Installs the entry's two packages from the package directory, each with its own license
     * file, and collects the ids returned through the StringBuilder. An id is added only when its
     * install succeeds, and applyVideoFxTemplate reads positions 0 and 1 of the list for tracks 1
     * and 2.
     */
    private ArrayList<String> getPackageIdList(String packageDirPath, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipJsonFileInfoList) {
        ArrayList<String> packageIdList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        boolean installFirstFxReuslt = installAssetPackage(packageDirPath + pipJsonFileInfoList.getPipPackageName1(), stringBuilder, "assets:/picinpic/twotwo/48B1791A-CF3F-493A-9DA5-B0302349DFFD.lic");
        if (installFirstFxReuslt) {
            packageIdList.add(stringBuilder.toString());
        }

        boolean installSecondFxResult = installAssetPackage(packageDirPath + pipJsonFileInfoList.getPipPackageName2(), stringBuilder, "assets:/picinpic/twotwo/A95B6A11-25ED-449D-A7EE-C9746E93E1B4.lic");
        if (installSecondFxResult) {
            packageIdList.add(stringBuilder.toString());
        }

        if (installSecondFxResult) {
            packageIdList.add(stringBuilder.toString());
        }
        return packageIdList;
    }

    /**
     * Installs a video fx package with its license. Any result other than 0 or 2 is logged and
     * returns false. Result 2 triggers an upgrade with the same arguments, and the method returns
     * true whatever the upgrade returns.
     */
    private boolean installAssetPackage(String assertPackagePath, StringBuilder packageId, String licensePath) {
        // 类型0：视频特效；结果0：安装成功，2：已安装
        int installPackageResult = mStreamingContext.getAssetPackageManager().installAssetPackage(assertPackagePath, licensePath, 0, true, packageId);
        if (installPackageResult != 0 &&
                installPackageResult != 2) {
            Logger.e(TAG, "PicInPic installAssetPackage Failed = " + packageId.toString());
            return false;
        }

        if (installPackageResult == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(assertPackagePath, licensePath, 0, true, packageId);
        }
        return true;
    }

    /**
     * For each clip on both tracks, removes the first fx of type 1 and appends the chosen
     * template's packaged fx: package id 0 on track 1 and id 1 on track 2. A failed append is only
     * logged. The index is then stored as the current template.
     */
    private void applyVideoFxTemplate(int index) {
        int videoCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < videoCount; ++i) {
            NvsVideoClip videoClip = mVideoTrack1.getClipByIndex(i);

            removeVideoFx(videoClip, 1);
            NvsVideoFx videoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (videoFx == null)
                Logger.e(TAG, "secondVideoFx append failed ");
        }

        int videoCount1 = mVideoTrack2.getClipCount();
        for (int i = 0; i < videoCount1; ++i) {
            NvsVideoClip videoClip = mVideoTrack2.getClipByIndex(i);

            removeVideoFx(videoClip, 1);
            NvsVideoFx videoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if (videoFx == null)
                Logger.e(TAG, "secondVideoFx append failed ");
        }

        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes only the first fx of the given type, scanning from index 0; a null clip is ignored.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int videoFxType) {
        if (null == videoClip)
            return;

        int videoFxCount = videoClip.getFxCount();
        for (int i = 0; i < videoFxCount; ++i) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx.getVideoFxType() == videoFxType) {
                videoClip.removeFx(i);
                break;
            }
        }
    }

    /**
     * Detaches the timeline from the auxiliary context and clears the static reference; does
     * nothing once the context is gone.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Shows the frame at position µs; does nothing once the auxiliary context is gone.
     */
    private void seekTimeline(long position) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, position, 1, 0);
        }
    }
}
