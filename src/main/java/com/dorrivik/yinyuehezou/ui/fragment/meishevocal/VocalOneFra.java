package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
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
 * Registers itself with mStreamingContext for the three capture callback interfaces through
 * setStreamingCallback; only preview start and recording duration do any work, and every gated
 * button goes through the single onClick switch.
 */
public class VocalOneFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback {

    private static final String TAG = "VocalOneFra";
    /**
     * Camera preview surface; initCapture connects it to mStreamingContext, and it is visible from
     * setLuzhi until a take or pick ends.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.imEdit)
    ImageView imEdit;
    @BindView(R.id.imDelate)
    ImageView imDelate;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    /**
     * Timeline playback surface; createTimeline connects mTimeline to it on nvsStreamingContext.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.imDaping)
    ImageView imDaping;
    @BindView(R.id.imSuoxiao)
    ImageView imSuoxiao;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    /**
     * Shows the countdown digits 4 down to 0 posted by MyHandler before a take starts.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Container that hosts CompileVideoFragment; showing it reveals compile progress, and every
     * compile outcome except progress hides it again.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.llVolume)
    LinearLayout llVolume;
    @BindView(R.id.talkVolume)
    SeekBar talkVolume;
    @BindView(R.id.llEdit)
    LinearLayout llEdit;
    @BindView(R.id.imCaijian)
    ImageView imCaijian;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.rlBottomOne)
    LinearLayout rlBottomOne;
    Unbinder unbinder;
    /**
     * Shared by compression and upload: videoCompress shows it, and OSSImag only shows it when it
     * is not already showing, so a compressed file goes through both steps under one dialog whose
     * message is rewritten with each progress percentage.
     */
    private ProgressDialog loadingDialog;
    //未录制
    private final int RECORD_DEFAULT = 0;
    //正在录制
    private final int RECORDING = 1;
    //录制结束
    private final int RECORD_FINISH = 2;
    //录制类型：仅录制视频
    private int mRecordType = 3002;
    //记录每次录制文件
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    //当前录制时间
    private long mEachRecodingVideoTime = 0;
    //当前录制图片时间
    private long mEachRecodingImageTime = 4000000;
    //总共录制的时间
    private long mAllRecordingTime = 0;

    //预览窗口大小
    private int wide = 1, high = 1;
    //当前摄像头
    private int mCurrentDeviceIndex;
    //是否正在切换摄像头
    private boolean mIsSwitchingCamera;

    //倒计时消息
    private static final int START_COUNTING = 0x1;
    //从4数起
    private static final int COUNT_NUMBER = 4;

    //当前录制的文件
    private String mCurRecordVideoPath;
    //文件夹路径
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * Static, so the one timeline is shared across instances of this class; createTimeline
     * replaces it and removeTimeline sets it to null when the view is destroyed.
     */
    public static NvsTimeline mTimeline;
    /**
     * The timeline's single video track, appended in createTimeline; slot 0 content, volume, zoom
     * and trim all act on it.
     */
    private NvsVideoTrack mVideoTrack1;
    private static final Gson m_gson = new Gson();
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();

    /**
     * Trim-in and trim-out of clip 0 in microseconds, refreshed by setTrimPointValue after each
     * clip load and handed to TrimActivity by imCaijian.
     */
    private long mFirTrimInPoint = 0, mFirTrimOutPoint = 0;

    /**
     * Created and attached by initCompileVideoFragment; it compiles mTimeline and reports the
     * output path through its compile listener.
     */
    private CompileVideoFragment mCompileVideoFragment;

    /**
     * memberId of the filelist entry last downloaded; OSSImag credits it instead of userId when
     * its flag is not "0".
     */
    private String memberId;


    /**
     * Upload helper; OSSStas is called once in initView before any upload can start.
     */
    private OssUtil ossUtil;

    /**
     * Download progress dialog for the filelist chain; retrofitDownload sets its max and progress
     * in whole megabytes and the chain dismisses it after the last file.
     */
    private ProgressDialog dialog;
    /**
     * Stays "0" in this class, which is the only value for which pmsSuccess opens the gallery.
     */
    private String selectType = "0";
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Target for the next upload result: 0 updates or adds the sort 0 entry of intentVideoList,
     * while 1 is set by the compile listener and makes OSSImag open PushVideoFra; retrofitDownload
     * copies it from each downloaded entry's sort.
     */
    private int indexImage;
    /**
     * Read from the arguments; case 1 of OSSImag creates one when absent, fills its items and
     * hands it to PushVideoFra.
     */
    private DataListBean mineVideoBean;
    /**
     * True while the preview is in the enlarged layout toggled by imDaping.
     */
    private boolean isBig = false;
    /**
     * Auxiliary context from initView that owns mTimeline, its playback callbacks and compilation,
     * kept apart from the capture work done on mStreamingContext.
     */
    private NvsStreamingContext nvsStreamingContext;
    private boolean isCapturePreview = false;
    /**
     * Read from the arguments and forwarded unchanged to PushVideoFra.
     */
    private String intentType;
    /**
     * Entries already uploaded for this piece; the entry with sort 0 is this slot, and tvRight
     * refuses to compile while the list is empty.
     */
    private List<DataListBean> intentVideoList = new ArrayList<DataListBean>();
    /**
     * Index into filelist of the download in flight; every success, skip or failure increments it,
     * and the chain stops once it reaches filelist.size().
     */
    private int currentPoi = 0;
    /**
     * Videos handed in through the arguments under "filelist"; a non-empty list starts the
     * download chain from initView.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Built by the field initializer, so the no-argument Handler uses the looper of the thread
     * that constructs the fragment, and countdown ticks run there.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * True once playback was started from the beginning; while true imStart pauses or resumes
     * instead of restarting, and EOF, onPause, onResume and the state helpers clear it.
     */
    private boolean isplay = false;
    /**
     * Follows the metronome popup's dismiss flag; when true the end of the countdown starts
     * back_service so the metronome plays during the take.
     */
    private boolean isDismissPlay = false;
    /**
     * Permission gate for onClick: only pmsLuzhiSuccess sets it true, and pmsFail sets it false
     * again.
     */
    private boolean isQuanxian = false;
    /**
     * Whether the edit panel holding llEdit and llVolume is open.
     */
    private boolean isOpenEdit = false;
    /**
     * Running zoom factor of slot 0; each zoom multiplies it, so 1.0 then 1.25 then 0.8 returns to
     * 1.0, and the product is written as an absolute scale.
     */
    private double mFirScaleValueOne = 1.0;
    /**
     * Take limit in seconds; setLuzhi sets it to the slot clip length, or to 300 when that length
     * is 0.
     */
    private int MAX_VIDEO_TIME = 5 * 60;
    /**
     * Limit in seconds for users whose ifvip is not "1"; both the recording check and the gallery
     * check cap at it.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;

    private boolean isSelect = false;
    /**
     * Becomes "1" the first time the metronome popup is dismissed with true and is never set back;
     * forwarded to PushVideoFra.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * True between setRecordFinish and confirmation; while true tvRight uploads the pending file
     * through NextUpload instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True after a camera take, false after a gallery pick or trim; it chooses whether ivChonglu
     * re-records or reopens the gallery, and it sets the isTripe flag sent to PushVideoFra.
     */
    private boolean isSelectType = false;
    /**
     * Makes the non-member upgrade dialog appear once per fragment; later overruns show a toast
     * instead.
     */
    private boolean isShowLiang = false;

    /**
     * "1" marks a member; read from shared preferences in initView with "0" as default.
     */
    private String ifvip = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_one, container, false);
        // Views are bound before initView because almost every step in it reads a bound field.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sets up window flags, layout sizes, metronome defaults, dialogs, the timeline and every
     * listener; when createTimeline fails it returns before any listener is attached, so the
     * buttons then do nothing.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the screen on for as long as this window shows, covering long takes and playback.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int statuHeight = 0;
        // Looks up the platform status bar height; when the resource is missing the id is 0 and
        // vitool gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statuHeight = (getResources().getDimensionPixelSize(resourceId));
        }
        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params5.height = statuHeight;
        vitool.setLayoutParams(params5);

        // rlAll is made nearly square from the display width minus 40 pixels; on a 1080-pixel-wide
        // screen it becomes 1040 tall.
        int kuandu = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params7.height = kuandu - (20 * 2);
        rlAll.setLayoutParams(params7);
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Timeline playback and compile run on this separate context, leaving mStreamingContext
        // free for camera capture.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);
        Util util = new Util();
        // Runs when the metronome popup closes; isDismissPlay follows the latest flag,
        // jiepaiqiIfOpen only ever moves to "1", and the label is rebuilt from the back_service
        // values the popup may have changed.
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss)
                    jiepaiqiIfOpen = "1";
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });
        // The static metronome settings are reset to 120 BPM at 1/4 each time the view is built,
        // so values from an earlier screen do not carry over.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;

        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // The arguments bundle must be present, since getArguments() is dereferenced directly here
        // and below.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<DataListBean>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // Delete and edit appear when any passed-in entry already fills slot 0.
        for (int i = 0; i < filelist.size(); i++) {
            if (filelist.get(i).sort == 0) {
                imDelate.setVisibility(View.VISIBLE);
                imEdit.setVisibility(View.VISIBLE);
            }
        }
        // With files to fetch, the download chain starts at once if storage and camera permissions
        // are held; otherwise the dialog asks, and request code 1008 routes the outcome to
        // pmsStoreSuccess or pmsStoreFail. Inside this block the local NormalDialog named dialog
        // shadows the ProgressDialog field.
        if (filelist.size() != 0) {
            String[] contactsPermission = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(mContext, contactsPermission)) {
                pmsStoreSuccess();
            } else {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalOneFra.this).addRequestCode(1008).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }

        }

        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // createTimeline needs nvsStreamingContext from above and the compile fragment needs the
        // timeline, so this order is required.
        if (!createTimeline()) {
            return;
        }
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every outcome except progress hides the compile page; the upload that follows a
            // compile is driven by the separate compile listener set in onClick.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileFinished(NvsTimeline timeline) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileFailed(NvsTimeline timeline) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean result) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileProgress(NvsTimeline timeline, int progress) {
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }
        // Both stop and EOF restore the play icon, but only EOF clears isplay, so after the end
        // the next tap on imStart replays from the start.
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }
        });
        // Position l is in microseconds, the same unit as the seek bar max set in initTrackClip,
        // so the thumb maps directly; an int holds up to about 2147 seconds of timeline.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String time = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(time);
                seekBar.setProgress(new BigDecimal(l).intValue());
            }
        });

        //拖动
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Releasing the thumb plays from its position to the end at normal speed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(),
                        mTimeline.getDuration(), 1, false, 0);
            }
        });
        // Sets the gain of clip 0 on both channels to progress/100 rounded to two places, so 75
        // becomes 0.75 and 0 mutes; division by 100 always terminates, so BigDecimal never throws
        // here. The listener also fires when setProgress changes the value in code, such as the
        // reset to 100 in setLuzhiFinish.
        talkVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal one = new BigDecimal(progress);
                    BigDecimal two = new BigDecimal(100);
                    BigDecimal result = one.divide(two).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(result.floatValue(), result.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Each of these goes through onClick and its permission gate.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imAddOne.setOnClickListener(this);
        imFangdaOne.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        imDelate.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imStart.setOnClickListener(this);
        imSuoxiao.setOnClickListener(this);
        imEdit.setOnClickListener(this);
        imCaijian.setOnClickListener(this);
        imDaping.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // imFinish has its own listener, so closing the screen works even before the permission
        // gate opens.
        imFinish.setOnClickListener(view -> {
            act.finishSelf();
        });
    }


    /**
     * Dispatches all gated buttons by view id; no case runs until isQuanxian is true.
     */
    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {

        // A click made while the gate is closed only checks or requests camera, storage and
        // microphone access and is then dropped, so with permissions already granted the first tap
        // just opens the gate and a second tap performs the action; request code 1007 routes a
        // prompt's outcome to pmsLuzhiSuccess or pmsLuzhiFail.
        if (!(isQuanxian)) {
            String[] contactsPermission = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(mContext, contactsPermission)) {
                pmsLuzhiSuccess();
            } else {
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {

                        PermissionGen.with(VocalOneFra.this).addRequestCode(1007).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO
                        ).request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
            return;
        }
        // Filled only by the imCaijian case.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivCameraMode:
                //不允许重复疯狂切换摄像头
                if (mIsSwitchingCamera)
                    return;
                //前后摄像头循环切换
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                // The flag is cleared only in onCaptureDevicePreviewStarted, so further taps are
                // ignored until the restarted preview reports in.
                mIsSwitchingCamera = true;
                //重启录制界面
                startCapturePreview(true);
                break;
            // Redo: clears the slot clip and mRecordFileList, then re-records after a camera take
            // or reopens the gallery after a pick.
            case R.id.ivChonglu:
                String msg = "确定重新上传吗？";
                if (isSelectType) {
                    msg = "确认重新录制吗？";
                }
                NormalDialog dialog = new NormalDialog(getContext(), "提示", msg, "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        mVideoTrack1.removeAllClips();
                        mRecordFileList.clear();
                        if (isSelectType) {
                            indexImage = 0;
                            setLuzhi();
                        } else {
                            indexImage = 0;
                            setOpenPhoto();
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            // Confirms the pending file: isRecord drops so tvRight goes back to compiling, and the
            // file is uploaded with flag "0", so while indexImage is 0 OSSImag files it as the
            // sort 0 entry under userId.
            case R.id.ivConfirm:
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String fileUrl = mCurRecordVideoPath;
                File file = new File(fileUrl);
                if (file.exists()) {
                    double fileSize = FileSizeUtil.getFileOrFilesSize(fileUrl, FileSizeUtil.SIZETYPE_MB);
                    // Files above 10 MB are compressed first; smaller ones are
                    // uploaded as they are. Nothing happens if the recorded file is missing.
                    if (fileSize > 10) {
                        videoCompress(fileUrl, "0");
                    } else {
                        OSSImag(fileUrl, "0");
                    }
                }
                break;
            // While recording, the same button stops the take; otherwise it begins the countdown.
            case R.id.ivTakePhoto:
                //正在录制的时候点击按钮表示停止录制，否则开始录制
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    //开始录制前倒计时
                    tvCount.setVisibility(View.VISIBLE);
                    Message msgs = mHandler.obtainMessage();
                    msgs.what = START_COUNTING;
                    msgs.obj = COUNT_NUMBER;
                    // The message carries 4 as its count; MyHandler shows 4, 3, 2, 1, 0 with 1000
                    // ms between ticks and starts recording on 0, roughly four seconds after the
                    // tap.
                    mHandler.sendMessageDelayed(msgs, COUNT_NUMBER);
                }
                break;
            // Cancels the shoot and returns the slot to its empty add state; mRecordFileList and
            // indexImage are left as they are, unlike in the imDelate case.
            case R.id.tvRecordedCancle:
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "确认取消拍摄吗？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        // Track 0 stays in the timeline, so the next take or pick goes to
                        // mVideoTrack1 again.
                        mVideoTrack1.removeAllClips();
                        setLuzhiAnew();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            // With a take or pick awaiting confirmation, tvRight uploads it directly; otherwise at
            // least one uploaded entry is needed before the timeline is compiled.
            case R.id.tvRight:
                if (isRecord) {
                    NextUpload(indexImage);
                    return;
                }
                if (intentVideoList.size() == 0) {
                    ToastUtil.show("请上传视频");
                    return;
                }
                mCompilePage.setVisibility(View.VISIBLE);
                if(isSelect){
                    mCompileVideoFragment.setPath(mRecordFileList.get(0));
                }
                mCompileVideoFragment.compileVideo();
                // The compiled file is uploaded with indexImage 1, which sends OSSImag down its
                // PushVideoFra branch.
                mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                    @Override
                    public void OnCompileListener(String outputPath) {
                        indexImage = 1;
                        OSSImag(outputPath, "0");
                    }
                });
                break;
            // Tapping the preview area closes the edit panel.
            case R.id.llAll:
            case R.id.rlOne:
                isOpenEdit = false;
                llEdit.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                break;
            // Toggles the edit panel; opening also reveals both zoom buttons, and closing leaves
            // them visible.
            case R.id.imEdit:
                if (isOpenEdit) {
                    isOpenEdit = false;
                    llEdit.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                } else {
                    isOpenEdit = true;
                    llEdit.setVisibility(View.VISIBLE);
                    imSuoxiao.setVisibility(View.VISIBLE);
                    imFangdaOne.setVisibility(View.VISIBLE);
                    llVolume.setVisibility(View.VISIBLE);
                }
                break;
            // Delete clears the track, the file list and, through setLuzhiAnew, the sort 0 entry
            // of intentVideoList.
            case R.id.imDelate:
                NormalDialog dialog2 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        mVideoTrack1.removeAllClips();
                        mRecordFileList.clear();
                        setLuzhiAnew();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            // Switches slot 0 between the enlarged and the normal layout.
            case R.id.imDaping:
                if (isBig) {
                    isBig = false;
                    setVisibility(0, isBig);
                } else {
                    isBig = true;
                    setVisibility(0, isBig);
                }

                break;
            // Enters camera mode for slot 0.
            case R.id.imAddOne:
                indexImage = 0;
                setLuzhi();

                break;
            // Opens the gallery for slot 0 once the 1006 permission request succeeds.
            case R.id.imOpenPhotoOne:
                indexImage = 0;
                setOpenPhoto();

                break;
            // Shows the metronome popup; closing it runs the dismiss listener set in initView.
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            case R.id.imStart:
                // Without a track there is nothing to play.
                if (mTimeline.videoTrackCount() == 0) {
                    return;
                }
                // After a start, taps toggle pause and resume; the first tap plays the whole
                // timeline from 0 at speed 1.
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
                    nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(),
                            1, false, 0);
                }

                break;
            // Opens TrimActivity for the first recorded file with the current trim points; the
            // trimmed path comes back as request code 101 in onActivityResult.
            case R.id.imCaijian:
                if (intentVideoList.size() != 0) {
                    isOpenEdit = false;
                    llEdit.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", mRecordFileList.get(0));
                    bundle.putLong("trimInPoint", mFirTrimInPoint);
                    bundle.putLong("trimOutPoint", mFirTrimOutPoint);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                }
                break;
            case R.id.imSuoxiao:
                // 0.8 and 1.25 are reciprocals, so one tap of each cancels out.
                zoomInAndZoomOut(0, 0.8);
                break;
            case R.id.imFangdaOne:
                zoomInAndZoomOut(0, 1.25);
                break;
        }
    }

    /**
     * Enters camera mode for slot 0: hides edit controls, sets the take limit, rewinds the
     * timeline, binds the preview and shows the shoot and camera-switch buttons.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEdit = false;
        llEdit.setVisibility(View.GONE);
        llVolume.setVisibility(View.GONE);
        imEdit.setVisibility(View.GONE);
        imDelate.setVisibility(View.GONE);
        // A take is capped at the length of the slot's current clip, so a 95.6-second clip gives
        // 96 seconds; with no entry, a non-zero sort or an empty track getDuration yields 0 and
        // the cap falls back to 300 seconds, as after a redo that has just cleared the track.
        if (intentVideoList.size() != 0) {
            int duration = getDuration(intentVideoList.get(0).sort);
            if (duration > 0) {
                MAX_VIDEO_TIME = duration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 5 * 60;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 5 * 60;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }

        // Seeking is skipped on an empty timeline.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // The accumulated time starts from zero for this capture session.
        mAllRecordingTime = 0;
        MsWindowOne.setFillMode(1);
        // Registers the capture callbacks and starts the preview in MsWindowOne.
        initCapture(MsWindowOne);
        MsWindowOne.setVisibility(View.VISIBLE);
        imAddOne.setVisibility(View.GONE);
        llBottomOne.setVisibility(View.VISIBLE);
        imOpenPhotoOne.setVisibility(View.VISIBLE);
        imDaping.setVisibility(View.VISIBLE);
        imAddOne.setEnabled(true);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Only requests permissions; on success pmsSuccess opens the gallery, whose pick returns as
     * request code 188.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this).addRequestCode(1006).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        ).request();

    }

    /**
     * Returns to the playback state once the slot is filled, after an upload or a download;
     * transport controls show only when the timeline has content and slot controls only when the
     * track holds a clip.
     */
    private void setLuzhiFinish() {
        imAddOne.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }

        if (mVideoTrack1.getClipCount() != 0) {
            imEdit.setVisibility(View.VISIBLE);
            imDelate.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDaping.setVisibility(View.GONE);
            // Resets the volume bar to 100, which through its listener sets clip 0 gain to 1.00
            // when the value changes.
            talkVolume.setProgress(100);
            imAddOne.setVisibility(View.GONE);
        }
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        // rlAll goes back to the display width minus 40 pixels.
        int kuandu = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params7.height = kuandu - (20 * 2);
        rlAll.setLayoutParams(params7);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * State after a take or pick awaiting confirmation: confirm and redo show, isRecord becomes
     * true so tvRight uploads, and imAddOne stays disabled until a later reset enables it.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);
        llBottomOne.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        int kuandu = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // Here the height is the display width minus 48 pixels, while the other layout helpers
        // subtract 40.
        params7.height = kuandu - (24 * 2);
        rlAll.setLayoutParams(params7);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Lays out slot 0 enlarged or normal. When enlarging, the new height adds llJiepaiqi's height
     * read right after it is set GONE; no layout pass has run yet, so getHeight still reports the
     * old size.
     */
    private void setVisibility(int index, boolean isDaping) {
        if (isDaping) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams);
            if (index == 0) {
                rlOne.setVisibility(View.VISIBLE);
            }
        } else {
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            int kuandu = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            params7.height = kuandu - (20 * 2);
            rlAll.setLayoutParams(params7);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the slot to its empty add state and drops the slot's entry, so tvRight asks for a
     * new upload.
     */
    private void setLuzhiAnew() {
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
        // Buttons follow the clip count: an empty track re-enables imAddOne, a loaded one shows
        // the transport and disables it.
        if (mVideoTrack1.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
        } else {
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            imAddOne.setEnabled(false);
        }

        // Removes the sort 0 entry from intentVideoList so this slot counts as empty for tvRight
        // and for OSSImag.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == 0) {
                intentVideoList.remove(i);
            }
        }

        if (mVideoTrack1.getClipCount() != 0) {
            llBottomOne.setVisibility(View.VISIBLE);
            imEdit.setVisibility(View.VISIBLE);
            imDelate.setVisibility(View.VISIBLE);
        }

        // These final settings win over the branches above: llBottomOne ends GONE and imAddOne
        // VISIBLE whatever the clip count.
        isplay = false;
        rlOne.setVisibility(View.VISIBLE);
        imAddOne.setVisibility(View.VISIBLE);
        llBottomOne.setVisibility(View.GONE);
        llVolume.setVisibility(View.GONE);
        MsWindowOne.setVisibility(View.INVISIBLE);
    }

    /**
     * Multiplies the running scale and writes it to every clip of the track, then seeks to 0 so
     * the preview redraws with the new scale; any index other than 0 only seeks.
     */
    private void zoomInAndZoomOut(int index, double value) {
        if (index == 0) {
            mFirScaleValueOne = mFirScaleValueOne * value;
            updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
        }
        seekTimeline(0);
    }

    /**
     * Writes value as absolute Scale X and Scale Y into the first matching Transform 2D effect of
     * each clip; a clip without one is left unchanged. addVideoClip appends such an effect to
     * every clip it adds.
     */
    private void updateTransform2DFx(final NvsVideoTrack videoTrack, double value) {
        //视频轨道可能有多个视频片段，需要把每一个视频片段都更新
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);

            //每个视频片段查找内置视频特效Transform 2D
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);

                if ((videoFx.getVideoFxType() == 0)
                        && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", value);
                    videoFx.setFloatVal("Scale Y", value);
                    break;
                }
            }
        }
    }

    /**
     * Handles the gallery pick under 188 and the trimmed file from TrimActivity under 101; both
     * load the file into slot 0 and enter the confirmation state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<String> listVideo = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            // Each pick contributes its real path, or its path when the real path is empty;
            // entries with neither are skipped.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    listVideo.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    listVideo.add(selectList.get(i).getPath());
                }
            }
            String path = "";
            // A reference length comes from the first entry with a local path; without one the
            // limit starts at 300 seconds.
            if (!listVideo.isEmpty()) {
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            path = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // Durations are microseconds divided by 1,000,000 and truncated, so 125.9 seconds
                // counts as 125. Members may pick up to the reference length.
                if (ifvip.equals("1")) {
                    int maxTime = 5 * 60;
                    if (!StringUtil.isEmpty(path)) {
                        maxTime = (int) (mStreamingContext.getAVFileInfo(path)
                                .getVideoStreamDuration(0) / 1000000);
                    }
                    int videoTime = (int) (mStreamingContext.getAVFileInfo(listVideo.get(0))
                            .getVideoStreamDuration(0) / 1000000);
                    if (videoTime > maxTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    // Non-members are capped at the smaller of the reference length and 120
                    // seconds: a 180-second reference gives 120, and a 130-second pick is then
                    // rejected, with the upgrade dialog the first time and a toast afterwards.
                    int maxTime = 5 * 60;
                    if (!StringUtil.isEmpty(path)) {
                        maxTime = (int) (mStreamingContext.getAVFileInfo(path)
                                .getVideoStreamDuration(0) / 1000000);
                    }
                    if(maxTime>NO_VIP_MAX_VIDEO_TIME){
                        maxTime = NO_VIP_MAX_VIDEO_TIME;
                    }
                    int videoTime = (int) (mStreamingContext.getAVFileInfo(listVideo.get(0))
                            .getVideoStreamDuration(0) / 1000000);
                    if (videoTime > maxTime) {
                        if (!isShowLiang) {
                            isShowLiang = true;
                            NormalDialog dialog = new NormalDialog(getContext(), "提示",
                                    "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？",
                                    "加入会员", "暂不加入", true);
                            dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                                }

                                @Override
                                public void OnLeftClick() {

                                }
                            }).show();

                        } else {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }
                // Only the first selection is used, and a path that no longer exists is ignored
                // without a message.
                File file = new File(listVideo.get(0));
                if (file.exists()) {
                    mCurRecordVideoPath = listVideo.get(0);
                    initTrackClip(indexImage, listVideo.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);
                }
            }
        } else if (requestCode == 101) {
            if (data == null) {
                return;
            }
            String desTrimVideoPath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(desTrimVideoPath)) {
                return;
            }
            File file = new File(desTrimVideoPath);
            if (file.exists()) {
                double fileSize1 = FileSizeUtil.getFileOrFilesSize(desTrimVideoPath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = desTrimVideoPath;
                initTrackClip(indexImage, desTrimVideoPath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }


    /**
     * Compresses path into the public Downloads folder and uploads the result with the same flag;
     * the file name has one-second resolution, so two compressions within the same second share
     * it. Failure dismisses the dialog without uploading.
     */
    private void videoCompress(String path, String isTrue) {
        Log.d(TAG, "videoCompress: " + path + ";downType=" + isTrue);
        loadingDialog.show();
        final String destPath = outputDir + File.separator + "VID_" +
                new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(destPath) + "路径：" + destPath);
                List<File> files = new ArrayList<>();
                files.add(new File(destPath));
                // loadingDialog is still showing here, so OSSImag keeps it instead of showing it
                // again.
                OSSImag(destPath, isTrue);
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            @Override
            public void onProgress(float percent) {
                // percent is cut to a whole number for the message.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads path through ossUtil and files the returned URL according to indexImage; flag "0"
     * credits userId, any other value credits memberId and advances the download chain. Both
     * outcomes switch to the UI thread before touching views.
     */
    private void OSSImag(String path, String isTrue) {
        Log.d(TAG, "OSSImag: " + path + ";" + isTrue);
        if (!(loadingDialog.isShowing())) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> path) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a flag other than "0", the download chain goes on while files
                        // remain, and when it is "1" the download dialog is dismissed after the
                        // last one.
                        String id = userId;
                        if (isTrue.equals("0")) {
                            id = userId;
                        } else {
                            id = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else if (isTrue.equals("1")) {
                                dialog.dismiss();
                            }
                        }
                        loadingDialog.dismiss();
                        DataListBean addVideoBean = new DataListBean();
                        // Case 0 overwrites the URL and member of any sort 0 entry, or appends a
                        // new one; the thumbnail is the video URL plus AppConsts.ViDEOEND.
                        switch (indexImage) {
                            case 0:
                                boolean isExist = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    //修改
                                    if (intentVideoList.get(i).sort == 0) {
                                        isExist = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).video = path.get(0);
                                        intentVideoList.get(i).videoImg = path.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isExist) {
                                    addVideoBean.sort = 0;
                                    addVideoBean.memberId = id;
                                    addVideoBean.video = path.get(0);
                                    addVideoBean.videoImg = path.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(addVideoBean);
                                }
                                break;
                            // Case 1 runs after compile: the bundle carries the first entry's
                            // video URL, intentType, metronome state and all entries, and isTripe
                            // is "0" for a camera take or "1" for a pick. The items mirror
                            // intentVideoList with sort as text, geziNow becomes "1", and the
                            // activity is finished after PushVideoFra starts.
                            case 1:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", intentVideoList.get(0).video);
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "1");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                if (isSelectType) {
                                    bundle.putString("isTripe", "0");
                                } else {
                                    bundle.putString("isTripe", "1");
                                }
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                bundle.putSerializable("videoList", (Serializable) intentVideoList);
                                List<DataListBean.Items> items = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items item = new DataListBean.Items();
                                    item.videoImg = intentVideoList.get(i).videoImg;
                                    item.video = intentVideoList.get(i).video;
                                    item.sort = intentVideoList.get(i).sort + "";
                                    item.memberId = intentVideoList.get(i).memberId;
                                    items.add(item);
                                }
                                mineVideoBean.items = items;
                                mineVideoBean.video = intentVideoList.get(0).video;
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs for both cases, so the views are reset even after the activity was
                        // asked to finish.
                        setLuzhiFinish();
                    }
                });
            }

            // Failure only dismisses the dialog and shows a toast; the file and slot state stay as
            // they were.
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
            public void onProgres(int progress) {
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }


    /**
     * Opens the gallery for exactly one video of at least 2 seconds, with preview, three columns
     * and no camera tile; the choice returns to onActivityResult as request code 188.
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
     * Returns the slot clip length in whole seconds rounded to nearest, so 2,600,000 microseconds
     * gives 3; any type other than 0 gives 0.
     */
    public int getDuration(int type) {
        int s = 0;
        switch (type) {
            case 0:
                s = (int) (mVideoTrack1.getDuration() / 1e6 + 0.5);
                break;
        }
        return s;
    }

    /**
     * Denial closes the click gate again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Shows the download dialog and fetches filelist[currentPoi]; it is called again after each
     * file, so currentPoi must be below filelist.size() on entry.
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Opens the onClick gate; onClick also calls it directly when the permissions are already
     * held.
     */
    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }


    /**
     * Downloads one video into the external cache and loads it; every outcome, whether success,
     * empty body, write error or network failure, advances currentPoi and either fetches the next
     * file or dismisses the dialog. Retrofit delivers these callbacks on the Android main thread,
     * so the file copy and the view updates run there.
     */
    private void retrofitDownload(String video) {
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build()
                .create(DownLoadService.class);

        // Progress is shown in whole megabytes by integer division: 25,165,824 bytes reads as 24,
        // and a file under 1 MB has a max of 0.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });
        service.download(video).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Files go to a download folder inside the external cache, each named with the
                    // current milliseconds.
                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // An empty body is reported as an expired link and the file is skipped.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    InputStream inputStream = response.body().byteStream();
                    FileOutputStream fileOutputStream = null;
                    BufferedInputStream bufferedInputStream = null;
                    File file2 = new File(file, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    bufferedInputStream = new BufferedInputStream(inputStream);
                    try {
                        fileOutputStream = new FileOutputStream(file2);

                        // Copies in 1 KB chunks; the finally block closes both streams even when a
                        // write throws, and that IOException is caught below, which skips to the
                        // next file.
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = bufferedInputStream.read(bytes)) != -1) {
                            fileOutputStream.write(bytes, 0, len);
                            fileOutputStream.flush();
                        }
                    } finally {
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                        bufferedInputStream.close();
                    }
                    String path1 = file2.getAbsolutePath();
                    if (path1 != null) {
                        // For sort 0 the file replaces the slot clip; for other sorts
                        // initTrackClip only adds it to mRecordFileList.
                        initTrackClip(filelist.get(currentPoi).sort, path1);
                        setLuzhiFinish();
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean addVideoBean = new DataListBean();
                        // The slot entry keeps the remote URL rather than the local copy, so a
                        // downloaded video needs no fresh upload.
                        if (indexImage == 0) {
                            boolean isExist = false;
                            for (int i = 0; i < intentVideoList.size(); i++) {
                                //修改
                                if (intentVideoList.get(i).sort == 0) {
                                    isExist = true;
                                    intentVideoList.get(i).memberId = memberId;
                                    intentVideoList.get(i).video = video;
                                    intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                }
                            }
                            if (!isExist) {
                                addVideoBean.sort = 0;
                                addVideoBean.memberId = memberId;
                                addVideoBean.video = video;
                                addVideoBean.videoImg = video + AppConsts.ViDEOEND;
                                intentVideoList.add(addVideoBean);
                            }
                        }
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

            // A network failure skips to the next file in the same way as an empty body.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                ToastUtil.show("视频下载失败");
                loadNextPart();
            }
        });
    }

    /** Skips the current file: starts the next one, or closes the dialog after the last. */
    private void loadNextPart() {
        currentPoi++;
        if (currentPoi < filelist.size()) {
            pmsStoreSuccess();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Forwards results to PermissionGen, which calls the annotated method for request code 1006,
     * 1007 or 1008.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Playback is paused and isplay cleared, so the next imStart plays from the start.
     */
    @Override
    public void onResume() {
        super.onResume();

        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * A running take is stopped before leaving, which goes through the delayed finish in
     * stopRecording.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }

        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * onDestroyView runs before this and already nulls mStreamingContext, so this block then does
     * nothing; the metronome service is stopped either way.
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
     * Uploads the file awaiting confirmation when tvRight is tapped: reloads it into slot sort,
     * leaves the confirmation state and compresses first when over 10 MB; a missing file does
     * nothing.
     */
    private void NextUpload(int sort) {
        String fileUrl = mCurRecordVideoPath;
        File file = new File(fileUrl);
        if (file.exists()) {
            double fileSize = FileSizeUtil.getFileOrFilesSize(fileUrl, FileSizeUtil.SIZETYPE_MB);
            initTrackClip(sort, fileUrl);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (fileSize > 10) {
                videoCompress(fileUrl, "0");
            } else {
                OSSImag(fileUrl, "0");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks are dropped so none runs against unbound views or a released
        // context.
        mHandler.removeCallbacksAndMessages(null);
        // Capture stops and its callbacks are cleared while mStreamingContext is still held.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // removeTimeline must run before nvsStreamingContext is nulled, since it does nothing once
        // the context is gone.
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }

    /**
     * 初始化录制界面
     *
     * @param liveWindow 显示录制视图界面
     */
    private void initCapture(MSLiveWindow liveWindow) {
        //录制前调用
        if (mStreamingContext == null) {
            // Without a capture context nothing is bound or registered.
            return;
        }
        //录制回调
        setStreamingCallback(false);
        //无摄像头不能录制
        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            // With no camera the callbacks stay registered but no preview starts.
            return;
        }
        //绑定录制界面
        if (liveWindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG","Failed to connect capture preview with livewindow!");
                return;
            }
            // Each capture session opens on device index 1, so a camera chosen with ivCameraMode
            // is not kept for the next session.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);

        }
    }

    /**
     * 录制回调
     */
    private void setStreamingCallback(boolean remove) {
        //录制回调
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        // remove set to true passes null to all three registrations, so the context stops calling
        // this fragment.
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
    }

    /**
     * 开始预览
     */
    private boolean startCapturePreview(boolean force) {
        //设置抓拍的分辨率等级
        int captureResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // force restarts the preview even when already previewing, as a camera switch needs;
        // otherwise it starts only when the engine is not in the preview state. The aspect ratio
        // comes from wide and high, both 1.
        if (force || (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {

            //预览时选择的比例
            NvsRational NvsAspectRatio = new NvsRational(wide, high);
            //预览
            if (!mStreamingContext.startCapturePreview(mCurrentDeviceIndex, captureResolutionGrade,
                    8236, NvsAspectRatio)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取引擎状态
     */
    private int getCurrentEngineState() {
        // Reports the state of the capture context, not of nvsStreamingContext.
        return mStreamingContext.getStreamingEngineState();
    }

    private void stopRecording() {

        mStreamingContext.stopRecording();

        // The finish step runs 100 ms later on the main thread: it adds the last reported take
        // duration to mAllRecordingTime and then loads the file into the slot through
        // changeRecordDisplay.
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer level) throws Exception {
                        //非首次录制的时长   下面录制的时长+上次录制的时长
                        mAllRecordingTime = mAllRecordingTime + mEachRecodingVideoTime;
                        changeRecordDisplay(RECORD_FINISH, false);
                    }
                });
    }


    /**
     * 录像界面按钮属性变化
     *
     * @param recordState 录制状态
     * @param imageRecord 是否是录制图片
     */
    @SuppressLint("ClickableViewAccessibility")
    private void changeRecordDisplay(int recordState, boolean imageRecord) {
        // Switches the shoot controls for the given state; the finish state also loads the take
        // into the slot.
        if (RECORD_DEFAULT == recordState) {
            //未录制状态
            imAddOne.setEnabled(false);
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            if (indexImage == 0) {
                //启用打开相册
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
            }

        } else if (RECORDING == recordState) {
            //正在录制中
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            if (indexImage == 0) {
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.GONE);
            }
        } else if (RECORD_FINISH == recordState) {
            //录制结束
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String fileUrl = mCurRecordVideoPath;
            File file = new File(fileUrl);
            if (file.exists()) {
                initTrackClip(indexImage, fileUrl);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            if (back_service.isplay) {
                back_service.stopplay();
                if (back_service.pool != null) {
                    back_service.pool.release();
                }
            }
            imAddOne.setEnabled(false);
        }
    }

    @Override
    public void onCaptureDevicePreviewStarted(int i) {

        // The only place the switch flag clears, which lets ivCameraMode work again.
        mIsSwitchingCamera = false;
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
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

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
     * Called repeatedly during a take. The shown time adds this take to earlier ones, and the
     * limit check parses that text back to seconds; non-members are capped at the smaller of
     * MAX_VIDEO_TIME and 120, so with a 300-second limit a display of 02:00 gives 120 and stops
     * the take. A further callback before the stop takes effect shows the toast, because
     * isShowLiang is already set.
     */
    @Override
    public void onCaptureRecordingDuration(int varDeviceIndex, long duration) {
        // duration is in microseconds: the shoot button comes back after 2 s.
        if (duration >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }
        //当前录制的时长
        mEachRecodingVideoTime = duration;
        String time = TimeFormatUtil.formatUsToString2(mAllRecordingTime + mEachRecodingVideoTime);
        tvTimmingNum.setText(time);
        if (ifvip.equals("0")) {
            int maxTime = MAX_VIDEO_TIME;
            if(maxTime > NO_VIP_MAX_VIDEO_TIME){
                maxTime = NO_VIP_MAX_VIDEO_TIME;
            }
            if (formatTurnSecond(time) >= maxTime) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(), "提示",
                            "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？",
                            "加入会员", "暂不加入", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }

                        @Override
                        public void OnLeftClick() {

                        }
                    }).show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                stopRecording();
            }
        } else {
            // Members stop at MAX_VIDEO_TIME with a toast and no upgrade dialog.
            if (formatTurnSecond(time) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }

    }

    /**
     * Parses minutes:seconds into seconds, so "02:05" gives 125; the text must hold a colon with
     * plain numbers on both sides, otherwise substring or parseInt throws.
     */
    public long formatTurnSecond(String TimeStr) {

        int imao = TimeStr.indexOf(":");
        int sTimeStpInt = Integer.parseInt(TimeStr.substring(0, imao)) * 60 + Integer.parseInt(TimeStr.substring(imao + 1));

        return sTimeStpInt;
    }

    //接收自定义消息
    private class MyHandler extends Handler {
        /**
         * Counts down from the value in msg.obj, one step per second, keeping the shoot button
         * disabled; at 0 it starts a take to a fresh path, adds the path to mRecordFileList, plays
         * the timeline from 0 alongside, and starts the metronome when isDismissPlay is set. A
         * null path or a refused startRecording ends the tick without changing the controls.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                //不能再次点击
                int currentNumber = (int) msg.obj;
                tvCount.setText("" + currentNumber);
                if (currentNumber > 0) {
                    ivTakePhoto.setEnabled(false);
                    Message msgs = obtainMessage();
                    msgs.what = START_COUNTING;
                    msgs.obj = currentNumber - 1;
                    sendMessageDelayed(msgs, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        //生成保存录制文件路径名字
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();

                        if (mCurRecordVideoPath == null) {
                            return;
                        }
                        if (mRecordType == 3002) {
                            //录制视频
                            mEachRecodingVideoTime = 0;
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath))
                                return;

                            changeRecordDisplay(RECORDING, false);
                            mRecordFileList.add(mCurRecordVideoPath);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        if (mTimeline.videoTrackCount() != 0) {
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(),
                                    1, false, 0);
                        }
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
     * Builds mTimeline on nvsStreamingContext at 30 fps with 44.1 kHz stereo audio and square
     * pixels, sets the compile resolution to 720, adds a watermark image copied from assets,
     * connects it to liveWindow and appends the one video track; false means the timeline could
     * not be created.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoResolution = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoResolution);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        //设置合成分辨率
        parameterSettingValues.setCompileVideoRes(720);
        videoResolution.imagePAR = new NvsRational(1, 1);
        //视频帧率
        NvsRational videoFps = new NvsRational(30, 1);
        videoResolution.bitDepth = parameterSettingValues.getBitDepth();
        Logger.d("bitDepth=" + videoResolution.bitDepth);
        NvsAudioResolution audioResolution = new NvsAudioResolution();
        audioResolution.sampleRate = 44100;
        audioResolution.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoResolution, videoFps, audioResolution);
        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }

        //添加水印
        mTimeline.addWatermark(
                StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"),
                0,
                0,
                1,
                10,
                40,
                40
        );

        liveWindow.setBackgroundColor(234, 234, 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        mVideoTrack1 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Adds the compile fragment into mCompilePage through the platform fragment manager; the
     * page's visibility decides whether it can be seen.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        //将当前的fragment加入到指定的布局控件中
        getActivity().getFragmentManager().
                beginTransaction().
                add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().
                beginTransaction().show(mCompileVideoFragment);

    }

    /**
     * Loads pathOne into slot index: index 0 first clears the track and the file list, so slot 0
     * holds one clip, while other indexes only append the path to mRecordFileList. An empty path
     * after clearing leaves the slot empty. The seek bar max becomes the timeline duration in
     * microseconds, and the preview seeks to 1 microsecond to show the first frame.
     */
    private void initTrackClip(int index, String pathOne) {
        Log.e(TAG, "initTrackClip: " + index);
        if (index == 0) {
            mRecordFileList.clear();
            mVideoTrack1.removeAllClips();
        }
        if (StringUtil.isEmpty(pathOne)) {
            return;
        }
        mRecordFileList.add(pathOne);
        if (index == 0)
            addVideoClip(mVideoTrack1, pathOne, 0, -1, null);
        String time = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(time);
        setTrimPointValue();

        seekTimeline(1);
    }

    /**
     * With no clip the previous trim points stay.
     */
    private void setTrimPointValue() {
        NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
        if (clip != null) {
            mFirTrimInPoint = clip.getTrimIn();
            mFirTrimOutPoint = clip.getTrimOut();
        }
    }

    /**
     * A negative trimIn, a non-positive trimOut or a trimOut not after trimIn appends the whole
     * file, as the call with 0 and -1 does. Each clip gets a Transform 2D effect, copying scale,
     * rotation and translation only when videoFx is given; with null it keeps its defaults while
     * mFirScaleValueOne is left unchanged.
     */
    private void addVideoClip(NvsVideoTrack vdeoTrack, String path, long trimIn, long trimOut, NvsVideoFx videoFx) {
        //如果不需要对原视频文件进行裁剪，将trimIn和trimOut设置为负数

        NvsVideoClip clip = null;
        if (trimIn < 0 || trimOut <= 0 || trimOut <= trimIn)
            clip = vdeoTrack.appendClip(path);
        else
            clip = vdeoTrack.appendClip(path, trimIn, trimOut);
        if (clip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        //图片不支持镜头的移动
        if (getVideoType(path) == 2)
            clip.setImageMotionAnimationEnabled(false);

        //添加Transform 2D特效，并沿用传入特效的参数
        NvsVideoFx transform2DFx = clip.appendBuiltinFx("Transform 2D");
        if (transform2DFx != null && videoFx != null) {
            double scaleX = videoFx.getFloatVal("Scale X");
            double scaleY = videoFx.getFloatVal("Scale Y");
            double rotation = videoFx.getFloatVal("Rotation");
            double transX = videoFx.getFloatVal("Trans X");
            double transY = videoFx.getFloatVal("Trans Y");
            transform2DFx.setFloatVal("Scale X", scaleX);
            transform2DFx.setFloatVal("Scale Y", scaleY);
            transform2DFx.setFloatVal("Rotation", rotation);
            transform2DFx.setFloatVal("Trans X", transX);
            transform2DFx.setFloatVal("Trans Y", transY);
        }
    }


    /**
     * Returns -1 when the file info cannot be read.
     */
    private int getVideoType(String path) {
        NvsAVFileInfo fileInfo = nvsStreamingContext.getAVFileInfo(path);
        if (fileInfo == null)
            return -1;
        return fileInfo.getAVFileType();
    }

    /**
     * Leaves the static mTimeline in place when the context is already gone.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Skipped once the context has been released.
     */
    private void seekTimeline(long timeStamp) {
        if (nvsStreamingContext != null)
            nvsStreamingContext.seekTimeline(mTimeline, timeStamp, 1, 0);
    }
}
