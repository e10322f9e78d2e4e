/*
 * Builds a three-tile picture-in-picture video on one NvsTimeline. Each of the timeline's three
 * video tracks is filled, one tile at a time, by recording from the camera, by picking a gallery
 * video or by downloading a clip passed in through filelist; the timeline is then compiled and the
 * result handed to PushVideoFra. initView creates the timeline and tracks, installs the templates
 * and wires the listeners; onClick routes every button behind a permission gate, and MyHandler's
 * countdown and the capture callbacks drive a take until changeRecordDisplay places the new file
 * on the active track. Nearly every step reads indexImage to pick the track (0 to 2) or, with 3,
 * to mark the compiled output, while the parallel lists trackIndex and mRecordFileList say which
 * local file sits on which track. Uploads pass through OSSImag, whose success handler either
 * records the returned URL in intentVideoList or forwards the compiled video to the next page.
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
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment itself receives the capture device, recording duration, recording started and
 * first-frame callbacks. setStreamingCallback registers or clears all four on mStreamingContext:
 * they are registered when a tile enters capture through initCapture and cleared again on
 * teardown.
 */
public class VocalThreeThreeFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * The "what" value of the countdown messages; MyHandler acts only on messages carrying it.
     */
    private static final int START_COUNTING = 1;
    /**
     * First number shown by the countdown. MyHandler posts it down to 0 one second at a time, so a
     * take starts about four seconds after the take button is pressed. The same value is also the
     * delay, in milliseconds, of the first countdown message.
     */
    private static final int COUNT_NUMBER = 4;
    /**
     * Auxiliary context made from the inherited mStreamingContext. It owns the timeline, its
     * preview in liveWindow, playback and compiling, while mStreamingContext runs the camera
     * capture and recording. Both fields are set to null in onDestroyView.
     */
    private NvsStreamingContext nvsStreamingContext;
    private static final String TAG = "VocalThreeFra";
    private static final Gson m_gson = new Gson();
    /**
     * Shared timeline holding the three video tracks. It is created in createTimeline and handed
     * to the compile fragment; removeTimeline detaches it and sets the field to null.
     */
    public static NvsTimeline mTimeline;
    /**
     * Tracks for tiles 0, 1 and 2, appended in that order in createTimeline; every switch on
     * indexImage or on a sort maps 0, 1 and 2 to these three fields.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    /**
     * Recording limit in seconds, compared with the elapsed time in onCaptureRecordingDuration.
     * setLuzhi sets it to the rounded length of an already filled track, or back to 300.
     */
    private int MAX_VIDEO_TIME = 300;
    /**
     * Upper bound in seconds for non-VIP users. onCaptureRecordingDuration and the gallery check
     * use the smaller of this and the other limit, e.g. 120 when MAX_VIDEO_TIME is 300.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;

    /**
     * States passed to changeRecordDisplay: ready, recording and finished.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /**
     * MyHandler starts a recording only when this equals 3002, and nothing in this class assigns
     * it another value.
     */
    private int mRecordType = 3002;

    /**
     * Camera index passed to startCapturePreview. initCapture sets it to 1 and the switch button
     * flips it between 0 and 1.
     */
    private int mCurrentDeviceIndex;
    /**
     * Set before a camera restart and cleared by onCaptureDevicePreviewStarted, so taps on the
     * switch button are ignored until the new preview is running.
     */
    private boolean mIsSwitchingCamera; //是否正在切换摄像头

    /**
     * Kept in step with trackIndex: entry i is the local file placed on track trackIndex.get(i),
     * so every removal takes the same position out of both lists.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>(); //录制文件列表
    /**
     * Path of the newest recorded, picked or trimmed file. The confirm button, NextUpload and the
     * finished display all read it.
     */
    private String mCurRecordVideoPath;

    /**
     * Microseconds of the current take, updated by onCaptureRecordingDuration and added to
     * mAllRecordingTime when stopRecording completes.
     */
    private long mEachRecodingVideoTime = 0; //每段录制视频的时长
    private long mEachRecodingImageTime = 4000000; //录制图片的时长
    /**
     * Reset to 0 by setLuzhi, so the elapsed label normally shows only the takes of the current
     * capture session.
     */
    private long mAllRecordingTime = 0; //每段录制视频的时长之和

    /**
     * Numerator and denominator of the capture preview aspect ratio used by startCapturePreview.
     * setLuzhi sets 356:356 for tiles 0 and 1 and 356:714 for tile 2 before the camera starts.
     */
    private int wide = 1;
    private int high = 3;

    /**
     * ButterKnife binding, released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow msLiveWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow msLiveWindowTwo;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow msLiveWindowThree;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvRight)
    TextView tvRight;

    /**
     * Active target of nearly every action: 0 to 2 pick a track, and 3 marks the compiled whole
     * video, so the upload success handler forwards it to the next page instead of storing it per
     * tile.
     */
    private int indexImage;
    /**
     * Bean from the arguments. Its saved BPM values seed back_service, and case 3 of the upload
     * fills its items and video before passing it on.
     */
    private DataListBean mineVideoBean;
    private OssUtil ossUtil;
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Folder in the public Downloads directory where videoCompress writes its output.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath();
    /**
     * Templates read by parseJsonFileInfo. applyVideoFxTemplate reads entry mVideoFxTemplateIndex,
     * so with the default of 10 the list needs at least 11 entries, each holding three package
     * ids, or the get calls there throw.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    private int mVideoFxTemplateIndex = 10;
    /**
     * Result of the last gallery pick, filled in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * pmsSuccess opens the gallery only while this is "0", the only value it takes here.
     */
    private String selectType = "0";
    /**
     * One flag shared by all three enlarge buttons, flipped by whichever of them is tapped.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * Uploaded or downloaded clips, at most one per sort. tvRight needs it non-empty, setLuzhi
     * reads the first entry's sort for the time limit, and case 3 of the upload turns it into the
     * items list.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Owner id of the file being downloaded, copied into the matching intentVideoList entry by
     * retrofitDownload.
     */
    private String memberId;
    /**
     * Advanced once per file whether its download succeeds or fails, so the chain started by
     * pmsStoreSuccess visits each entry once.
     */
    private int currentPoi = 0; //下载拍摄的视频集合的坐标
    /**
     * Passed on unchanged to PushVideoFra.
     */
    private String intentType;
    /**
     * Remote clips to preload. Each has a sort (0 to 2) naming its tile, and an optional
     * weitiaozhi value that setTrimPointValue puts back on the tile's offset slider.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Progress dialog for the download chain, shown by pmsStoreSuccess and dismissed after the
     * last file; its max and progress are in whole megabytes.
     */
    private ProgressDialog dialog;
    /**
     * Sent to the next page. The dismiss listener set up in initView changes it to "1" when the
     * popup closes with play on, and nothing sets it back.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * Non-cancellable dialog shared by compression and upload, so its message moves from the
     * compression percent to the upload percent.
     */
    private ProgressDialog loadingDialog;
    private boolean isTimeTrue = false;
    /**
     * Countdown handler, bound to the looper of the thread that creates the fragment.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * True once playback of the timeline has been started, so the next imStart tap pauses or
     * resumes instead of playing from 0. End of stream and most edits clear it.
     */
    private boolean isplay = false;
    private boolean isDismissPlay = false;
    /**
     * onClick does nothing but the permission check until pmsLuzhiSuccess sets this.
     */
    private boolean isQuanxian = false;
    /**
     * Which tile's edit panel is open; opening one closes the other two.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    /**
     * Trim points in microseconds, read back from each clip after every trim change and handed to
     * TrimActivity.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    private long mTrimInPointThree = 0;
    private long mTrimOutPointThree = 0;
    /**
     * Track number for each entry of mRecordFileList, at the same positions.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Running zoom factors, multiplied by 1.25 or 0.8 per tap and written to the clip's Transform
     * 2D effect.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    private double mFirScaleValueThree = 1.0;
    /**
     * True while a new clip waits for confirm. While it is set, tvRight uploads that clip through
     * NextUpload instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True when the pending clip was recorded, and false when it came from the gallery or from
     * trimming. It picks the retake prompt and decides whether retake returns to the camera or to
     * the gallery.
     */
    private boolean isSelectType = false;
    /**
     * Wall-clock milliseconds for each tile: when timeline playback started together with the take
     * (Begin), and when the first recorded frame arrived (First). setTrimPointValue uses First
     * minus Begin as the clip's trim-in, e.g. 1,000,350 − 1,000,000 = 350 ms becomes 350,000 µs.
     */
    private long OneBeginVideoTime = 0;
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    private long ThreeBeginVideoTime = 0;
    private long ThreeFirstVideoTime = 0;
    /**
     * Makes the VIP dialog appear once per fragment; later overruns only show a toast.
     */
    private boolean isShowLiang = false;
    /**
     * Read once in initView from the stored "isvip" preference; "1" lifts the non-VIP limits.
     */
    private String ifvip = "0";

    /**
     * Parses template JSON with the shared Gson instance.
     */
    private static <T> T fromJson(String json, Class<T> classOfT) {
        return m_gson.fromJson(json, classOfT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds the views with ButterKnife before initView, which uses the
        // bound views.
        rootView = inflater.inflate(R.layout.fra_vocal_threethree, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sets up the window, the layout, the BPM defaults, the arguments, the preload chain, the
     * dialogs, the timeline, the templates and all listeners. The early return after
     * createTimeline means that, on failure, no listener below it is attached.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads the platform status bar height so that the spacer view vitool pushes the content
        // below the bar; the height stays 0 when the resource is missing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams1.height = height;
        vitool.setLayoutParams(layoutParams1);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
        // Keeps rlAll at a height of screen width minus 40 px, e.g. 1080 px wide gives 1040. The
        // same formula restores it after a tile was enlarged.
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");
        // Playback, seeking and compiling all go through this auxiliary context; only capture uses
        // mStreamingContext.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);
        // The popup opened by Util.jpq_pop reports on dismiss whether it is set to play. That flag
        // decides whether MyHandler starts back_service with the next take, and the label is
        // refreshed from the static back_service values the popup edits.
        new Util().setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isPlay) {
                if (isPlay) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isPlay;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

            }
        });
        // Defaults of 120 BPM and 1/4 apply unless the bean passed in carries saved values.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);
        // A missing "filelist" argument leaves an empty list, which skips the preload chain.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        if (mineVideoBean != null) {
            // When a BPM is present, jiepaiqiJiepai must look like "3/4": it splits into jp1 = 3
            // and jp2 = 4. A value without a slash, or with non-digits, throws.
            if (!TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
                back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
                String[] bpm = mineVideoBean.jiepaiqiJiepai.split("/");
                back_service.jp1 = Integer.parseInt(bpm[0]);
                back_service.jp2 = Integer.parseInt(bpm[1]);
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        }
        //循环数组
        for (int i = 0; i < filelist.size(); i++) {
            // Shows edit and delete for each tile that will receive a preloaded clip; sorts
            // outside 0 to 2 are ignored.
            int sort = filelist.get(i).sort;
            switch (sort) {
                case 0:
                    imDelateOne.setVisibility(View.VISIBLE);
                    imEditOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    imDelateTwo.setVisibility(View.VISIBLE);
                    imEditTwo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imDelateThree.setVisibility(View.VISIBLE);
                    imEditThree.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // With files to preload, the download chain starts at currentPoi 0. It starts at once when
        // the permissions are held, and otherwise only after the user agrees and request 1008
        // succeeds, whose handler is pmsStoreSuccess.
        if (filelist.size() != 0) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsStoreSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalThreeThreeFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .request();
                    }
                }).show();
            }
        }
        // The uploader is prepared here, before any clip can reach OSSImag.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // The tracks, templates, compile fragment and every listener below depend on the timeline.
        if (!createTimeline()) {
            return;
        }
        // Must run before the first initTrackClip, which applies template mVideoFxTemplateIndex
        // from the list filled here.
        parseJsonFileInfo();
        // The compile fragment receives the timeline and the playback context now, so a later
        // compileVideo renders whatever the three tracks hold at that time.
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Cancel, completion, finish and failure all hide the compile page; progress is not
            // handled here.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileCompleted(NvsTimeline nvsTimeline, boolean isSuccess) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline nvsTimeline, int progress) {

                }

                @Override
                public void compileFinished(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

            });
        }

        // Only end of stream clears isplay, so after a plain stop the next imStart tap resumes
        // instead of restarting from 0.
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {

            }
        });
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long stamp) {
                // The stamp is in microseconds, the same unit as the seek bar's max set in
                // initTrackClip, so progress maps one to one. intValue keeps the low 32 bits,
                // which covers positions up to about 2147 s.
                String formatTime = TimeFormatUtil.formatUsToString2(stamp);
                tvBeginTime.setText(formatTime);
                BigDecimal bigDecimal = new BigDecimal(stamp);
                seekBar.setProgress(bigDecimal.intValue());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the drag starts playback from the chosen microsecond position to the
                // end of the timeline.
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Progress 0 mutes the clip. Other values become a gain of progress/100 rounded to
                // two places, e.g. 75 gives 0.75 on both channels and 100 gives 1.00. The gain
                // acts on the first clip of track 1, which initTrackClip keeps as that track's
                // only clip.
                if (i == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0F, 0F);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Same progress-to-gain mapping for the first clip of track 2.
                if (i == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0F, 0F);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Same progress-to-gain mapping for the first clip of track 3.
                if (i == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0F, 0F);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        //微调音轨
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Progress is a millisecond offset, shown as text and passed to setTrimPoint,
                // which moves the clip's trim-in by that many milliseconds. It also fires when
                // setTrimPointValue restores a stored value.
                tvTaiorOne.setText(String.valueOf(i) + "ms");
                setTrimPoint(0, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Same millisecond offset for tile 1, applied to track 2.
                tvTaiorTwo.setText(String.valueOf(i) + "ms");
                setTrimPoint(1, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar bar, int i, boolean fromUser) {
                // Same millisecond offset for tile 2, applied to track 3.
                tvTaiorThree.setText(String.valueOf(i) + "ms");
                setTrimPoint(2, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {

            }
        });
        //节拍器
        imJiepai.setOnClickListener(this);
        //开始录制
        ivTakePhoto.setOnClickListener(this);
        // Every button registered below goes through onClick and its permission gate.
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        imAddThree.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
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
        imEditThree.setOnClickListener(this);
        imFangdaThree.setOnClickListener(this);
        imSuoxiaoThree.setOnClickListener(this);
        imCaijianThree.setOnClickListener(this);
        imDelateThree.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // The close button bypasses onClick, so it works before the permissions are granted.
        imFinish.setOnClickListener(v -> {
            act.finishSelf();
        });
    }

    /**
     * Central click router. An early return inside a case skips only the rest of that case.
     */
    @Override
    public void onClick(View view) {
        // Until isQuanxian is set, a tap only checks or requests camera, storage and microphone
        // access and is then consumed. When access is already held, pmsLuzhiSuccess sets the flag
        // here and the next tap does the real work.
        if (!isQuanxian) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalThreeThreeFra.this)
                                .addRequestCode(1007)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                .request();

                    }
                }).show();
            }
            return;
        }
        // Drops taps that FastClickUtil rates as following the previous one too closely.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Filled only by the trim cases, for TrimActivity.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Tapping the tile area closes all three edit and volume panels.
            case R.id.llAll:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                break;
            // Tapping one tile closes only that tile's panels.
            case R.id.rlOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                break;
            case R.id.rlThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                break;
            case R.id.rlTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                break;
            // Shows the hint dialog that belongs to the offset slider.
            case R.id.tvTaiorOneIssue:
                VocalHintDialogFra vocalHintDialogFra = new VocalHintDialogFra();
                vocalHintDialogFra.show(getChildFragmentManager(), "");
                break;
            case R.id.tvTaiorTwoIssue:
                VocalHintDialogFra vocalHintDialogFra1 = new VocalHintDialogFra();
                vocalHintDialogFra1.show(getChildFragmentManager(), "");
                break;
            case R.id.tvTaiorThreeIssue:
                VocalHintDialogFra vocalHintDialogFra2 = new VocalHintDialogFra();
                vocalHintDialogFra2.show(getChildFragmentManager(), "");
                break;
            case R.id.tvRight:
                // With a new clip pending, the right button uploads it. Otherwise it compiles all
                // tracks, which requires at least one clip in intentVideoList.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                    } else {
                        // Each empty track gets the image assets:/ic_zhanwei.png, so all three
                        // tracks have a clip before compiling.
                        if (mVideoTrack1.getClipCount() == 0) {
                            initTrackClip(0, "assets:/ic_zhanwei.png");
                        }
                        if (mVideoTrack2.getClipCount() == 0) {
                            initTrackClip(1, "assets:/ic_zhanwei.png");
                        }
                        if (mVideoTrack3.getClipCount() == 0) {
                            initTrackClip(2, "assets:/ic_zhanwei.png");
                        }
                        mCompilePage.setVisibility(View.VISIBLE);
                        mCompileVideoFragment.compileVideo();
                        // The compiled file is uploaded with indexImage 3, so the upload success
                        // handler takes the branch that forwards to PushVideoFra.
                        mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                            @Override
                            public void OnCompileListener(String stampFilePath) {
                                indexImage = 3;
                                //要上传了
                                OSSImag(stampFilePath, "0", stampFilePath);
                            }
                        });
                    }
                }
                break;
            //拍摄按钮
            case R.id.ivTakePhoto:
                // Pressing while recording stops the take at once. Otherwise tvCount appears and
                // MyHandler counts from COUNT_NUMBER down to 0 before the take starts.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    Message msg = mHandler.obtainMessage();
                    msg.what = START_COUNTING;
                    msg.obj = COUNT_NUMBER;
                    mHandler.sendMessageDelayed(msg, COUNT_NUMBER);
                }
                break;
            case R.id.ivCameraMode:
                //切换前后置摄像头
                if (mIsSwitchingCamera) {
                    return;
                }
                // Flips between camera 0 and 1 and restarts the preview with the new device; the
                // flag set below blocks further taps until the preview-started callback clears it.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                mIsSwitchingCamera = true;
                startCapturePreview(true);
                break;
            case R.id.ivConfirm:
                //点击确认按钮
                isRecord = false;
                // Leaving the pending state. The clip is already on its track, placed when the
                // take finished or the pick returned, so only the file is uploaded here; tvRight
                // compiles on its next use.
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                // mCurRecordVideoPath holds the newest file from recording, the gallery or
                // trimming; if the file is missing, nothing is uploaded.
                String stampFilePath = mCurRecordVideoPath;
                File file = new File(stampFilePath);
                if (file.exists()) {
                    // Files above 10 MB are compressed before upload;
                    // smaller ones are uploaded as they are.
                    double size = FileSizeUtil.getFileOrFilesSize(stampFilePath, FileSizeUtil.SIZETYPE_MB);
                    if (size > 10) {
                        videoCompress(stampFilePath, "0");
                    } else {
                        //要上传了
                        OSSImag(stampFilePath, "0", stampFilePath);
                    }
                }
                break;
            case R.id.ivChonglu:
                //点击重拍按钮
                String dialogHint;
                // The prompt depends on whether the pending clip was recorded or picked.
                if (isSelectType) {
                    dialogHint = "确认重新录制吗？";
                } else {
                    dialogHint = "确定重新上传吗？";
                }
                new NormalDialog(getContext(), "提示", dialogHint, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // After confirmation every add button is enabled again, and the current
                        // tile's clip is removed together with its entries in both parallel lists.
                        // The tile then returns to the camera (recorded) or to the gallery
                        // (picked).
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    // Removes the pair at the same position, so trackIndex and
                                    // mRecordFileList stay aligned.
                                    if (trackIndex.get(i) == 0) {
                                        mVideoTrack1.removeAllClips();
                                        if (trackIndex.get(i) == 0) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                // isSelectType picks re-recording or re-picking for the same tile.
                                if (isSelectType) {
                                    indexImage = 0;
                                    setLuzhi();
                                } else {
                                    indexImage = 0;
                                    setOpenPhoto();
                                }
                                break;
                            case 1:
                                //删除轨道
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
                            case 2:
                                //删除轨道
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 2) {
                                        mVideoTrack3.removeAllClips();
                                        if (trackIndex.get(i) == 2) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 2;
                                    setLuzhi();
                                } else {
                                    indexImage = 2;
                                    setOpenPhoto();
                                }
                                break;
                        }
                    }
                }).show();
                break;
            // Each add button selects its tile and switches it to camera capture through setLuzhi.
            case R.id.imAddOne:
                //点击轨道一上传轨道放大
                indexImage = 0;
                setLuzhi();
                break;
            case R.id.imAddTwo:
                //点击轨道二上传轨道放大
                indexImage = 1;
                setLuzhi();
                break;
            case R.id.imAddThree:
                //点击轨道三上传轨道放大
                indexImage = 2;
                setLuzhi();
                break;
            // Cancelling a take drops the tile's clip and its pair entries. setLuzhiAnew then
            // resets the tile to its empty state and removes its intentVideoList entry.
            case R.id.tvRecordedCancle:
                //点击录制界面的取消按钮
                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                //删除轨道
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
                                //删除轨道
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 1) {
                                        mVideoTrack2.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(1);
                                break;
                            case 2:
                                //删除轨道
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 2) {
                                        mVideoTrack3.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(2);
                                break;
                        }
                    }
                }).show();
                break;
            // Gallery buttons target their tile and go through permission request 1006, whose
            // success handler opens the picker with result code 188.
            case R.id.imOpenPhotoOne:
                //打开轨道一相册
                indexImage = 0;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoTwo:
                //打开轨道二相册
                indexImage = 1;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoThree:
                //打开轨道三相册
                indexImage = 2;
                setOpenPhoto();
                break;
            // The popup's dismiss listener was registered in initView.
            case R.id.imJiepai:
                //开启节拍器
                Util.jpq_pop(getContext());
                break;
            case R.id.imStart:
                // Three-way toggle: the first tap plays from 0, and later taps pause or resume the
                // running playback.
                if (mTimeline.videoTrackCount() != 0) {
                    if (isplay) {
                        if (nvsStreamingContext.isPlaybackPaused()) {
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            nvsStreamingContext.resumePlayback();
                        } else {
                            //暂停
                            imStart.setImageResource(R.mipmap.ic_bofang_black);
                            nvsStreamingContext.pausePlayback();
                        }
                    } else {
                        isplay = true;
                        //开始播放
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                    }
                }
                break;
            // Toggles tile 0's edit and volume panels. Opening them sets indexImage, so later
            // zoom, trim and offset changes apply to track 1, and closes the panels of the other
            // tiles.
            case R.id.imEditOne:
                //打开轨道一的剪辑；
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                }
                break;
            // Same toggle for tile 1, aimed at track 2.
            case R.id.imEditTwo:
                //打开轨道二的剪辑
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                }
                break;
            // Same toggle for tile 2, aimed at track 3.
            case R.id.imEditThree:
                //打开轨道三的剪辑
                if (isOpenEditThree) {
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                }
                break;
            //放大
            case R.id.imFangdaOne:
                // The factors 1.25 and 0.8 undo each other, since 1.25 × 0.8 = 1, so one zoom in
                // followed by one zoom out returns to the previous scale.
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imFangdaThree:
                zoomInAndZoomOut(2, 1.25);
                break;
            case R.id.imFangdaTwo:
                zoomInAndZoomOut(1, 1.25);
                break;
            //缩小
            case R.id.imSuoxiaoOne:
                zoomInAndZoomOut(0, 0.8);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.8);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.8);
                break;
            case R.id.imCaijianOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);

                // Finds tile 0's file by scanning trackIndex; the last match wins, and an empty
                // result ends the click.
                String cutPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        cutPath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(cutPath)) {
                    return;
                }
                // indexImage is set before launching so the trimmed file returned under request
                // 101 lands on the same tile. The current trim points are passed so the trim
                // screen starts from them.
                indexImage = 0;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", cutPath);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Same lookup and trim launch for tile 2.
            case R.id.imCaijianThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                String cutPath3 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        cutPath3 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(cutPath3)) {
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", cutPath3);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Same lookup and trim launch for tile 1.
            case R.id.imCaijianTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                String cutPath2 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        cutPath2 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(cutPath2)) {
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", cutPath2);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDapingOne:
                // Enlarges tile 0 on one tap and restores the three-tile layout on the next,
                // through setVisibility.
                if (isBig) {
                    isBig = false;
                    setVisibility(0, false);
                } else {
                    isBig = true;
                    setVisibility(0, true);
                }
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
            case R.id.imDapingThree:
                if (isBig) {
                    isBig = false;
                    setVisibility(2, false);
                } else {
                    isBig = true;
                    setVisibility(2, true);
                }
                break;
            // After confirmation, indexImage points at the deleted tile, its clip and pair entries
            // are removed, and setLuzhiAnew resets the tile.
            case R.id.imDelateOne:
                String deleteTip = "确认删除吗？";
                new NormalDialog(getContext(), "提示", deleteTip, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 0) {
                                mVideoTrack1.removeAllClips();
                                if (trackIndex.get(i) == 0) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(0);
                    }
                }).show();
                break;
            case R.id.imDelateTwo:
                String deleteTip2 = "确认删除吗？";
                new NormalDialog(getContext(), "提示", deleteTip2, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 1;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 1) {
                                mVideoTrack2.removeAllClips();
                                if (trackIndex.get(i) == 1) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(1);
                    }
                }).show();
                break;
            case R.id.imDelateThree:
                String deleteTip3 = "确认删除吗？";
                new NormalDialog(getContext(), "提示", deleteTip3, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 2;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 2) {
                                mVideoTrack3.removeAllClips();
                                if (trackIndex.get(i) == 2) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(2);
                    }
                }).show();
                break;
        }
    }

    /**
     * Applies a millisecond offset to the track's first clip: "250" becomes a trim-in of 250,000
     * µs. The clip's out point on the timeline is then set back to the timeline's duration, and
     * the resulting trim points are stored for the trim screen. A track without a clip is left
     * alone, and isplay is cleared so the next play tap starts from 0.
     */
    private void setTrimPoint(int index, String trimPoint) {
        switch (index) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    clip.changeTrimInPoint(Integer.parseInt(trimPoint) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2 != null) {
                    clip2.changeTrimInPoint(Integer.parseInt(trimPoint) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3 != null) {
                    clip3.changeTrimInPoint(Integer.parseInt(trimPoint) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
        }
        isplay = false;
    }

    /**
     * Puts tile indexImage into camera capture. It hides all edit controls, sets the length limit,
     * rewinds the preview, sets the preview aspect and starts the camera in that tile's live
     * window, then shows the recording controls.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        // The limit follows the track of the first clip in intentVideoList, rounded to seconds by
        // getDuration, so a new take can be at most as long as that clip. With no such clip, or a
        // zero-length track, the limit is 300 s.
        if (intentVideoList.size() != 0) {
            int duration = getDuration(intentVideoList.get(0).sort);
            if (duration > 0) {
                MAX_VIDEO_TIME = duration;
                String entime = DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME);
                tvJishi.setText("/" + entime);
            } else {
                MAX_VIDEO_TIME = 300;
                String entime = DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME);
                tvJishi.setText("/" + entime);
            }
        } else {
            MAX_VIDEO_TIME = 300;
            String entime = DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME);
            tvJishi.setText("/" + entime);
        }
        // Rewinds to 0, the position where playback restarts when the take begins.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // Starts the elapsed time of this capture session from 0.
        mAllRecordingTime = 0;
        switch (indexImage) {
            // wide and high must be set before initCapture, because startCapturePreview builds the
            // preview aspect ratio from them.
            case 0:
                wide = 356;
                high = 356;
                msLiveWindowOne.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
                initCapture(msLiveWindowOne);
                msLiveWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                // Only the active tile's add button stays enabled while capturing.
                imAddOne.setEnabled(true);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                break;
            case 1:
                wide = 356;
                high = 356;
                msLiveWindowTwo.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
                initCapture(msLiveWindowTwo);
                msLiveWindowTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.GONE);
                llBottomTwo.setVisibility(View.VISIBLE);
                imOpenPhotoTwo.setVisibility(View.VISIBLE);
                imDapingTwo.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(true);
                imAddThree.setEnabled(false);
                break;
            case 2:
                wide = 356;
                high = 714;
                msLiveWindowThree.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
                initCapture(msLiveWindowThree);
                msLiveWindowThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.GONE);
                llBottomThree.setVisibility(View.VISIBLE);
                imOpenPhotoThree.setVisibility(View.VISIBLE);
                imDapingThree.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(true);
                break;

        }
        // Restores the standard height and shows every tile and the BPM row, which enlarging may
        // have hidden.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        // Capture is not the pending state, so tvRight would compile rather than upload.
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }


    /**
     * Request 1006 leads to pmsSuccess when granted and to pmsFail when refused.
     */
    private void setOpenPhoto() {
        //打开相册
        PermissionGen.with(this).addRequestCode(1006).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request();

    }

    /**
     * Returns to the three-tile layout after a clip was uploaded or downloaded. It re-enables all
     * add buttons, stops playback, and shows the playback bar without confirm or retake when the
     * timeline has content. For every filled track it shows edit and delete and hides the add,
     * gallery and enlarge buttons.
     */
    private void setLuzhiFinish(int index) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        //停止播放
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
            // Resetting the volume slider to 100 sets the gain back to 1.00 through the slider
            // listener, whenever the value actually changes.
            talkVolumeOne.setProgress(100);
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
        if (mVideoTrack3.getClipCount() != 0) {
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
            llBottomThree.setVisibility(View.VISIBLE);
            imOpenPhotoThree.setVisibility(View.GONE);
            imDapingThree.setVisibility(View.GONE);
            talkVolumeThree.setProgress(100);
            imAddThree.setVisibility(View.GONE);
        }
        // Hides the capture controls and all three camera windows.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        msLiveWindowOne.setVisibility(View.GONE);
        msLiveWindowTwo.setVisibility(View.GONE);
        msLiveWindowThree.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Pending state after a new clip was placed: add buttons disabled, confirm and retake shown,
     * isRecord set so tvRight uploads, and camera windows hidden. Playback is paused where it
     * stands.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        //停止播放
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
        llBottomThree.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
        msLiveWindowOne.setVisibility(View.GONE);
        msLiveWindowTwo.setVisibility(View.GONE);
        msLiveWindowThree.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * With isbig true, enlarges tile i by hiding the other tiles, the separators and the BPM row,
     * and growing rlAll by that row's height. With isbig false, restores the grey background, the
     * standard height and every tile.
     */
    private void setVisibility(int i, boolean isbig) {
        if (isbig) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (i) {
                case 0:
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    llLeft.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    llLeft.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    // llLeft is hidden only when tile 2 is enlarged.
                    llLeft.setVisibility(View.GONE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
            // The new height is llAll's height plus llJiepaiqi's, e.g. 900 + 120 = 1020 px.
            // getHeight still returns the size from the last layout pass, although the row was
            // just set to GONE.
            layoutParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams);
        } else {
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();   //取控件rlAll当前的布局参数
            layoutParams.height = width - 40;
            rlAll.setLayoutParams(layoutParams);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            llLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies the tile's stored scale and writes it to Transform 2D, e.g. two zoom-ins from 1.0
     * give 1.25 and then 1.5625. The seek to 0 redraws the preview with the new scale, and isplay
     * is cleared so the next play tap starts from 0.
     */
    private void zoomInAndZoomOut(int index, double value) {
        isplay = false;
        switch (index) {
            case 0:
                mFirScaleValueOne = value * mFirScaleValueOne;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = value * mFirScaleValueTwo;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree = value * mFirScaleValueThree;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
        }
        seekTimeline(0);
    }

    /**
     * Resets tile i after its clip was cancelled or deleted. It rewinds, and either hides the
     * playback bar when all tracks are empty or enables add only on the empty tracks. It then
     * removes tile i's intentVideoList entry and shows the add button again in place of the tile's
     * controls and camera window.
     */
    private void setLuzhiAnew(int i) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With all three tracks empty, the playback bar is hidden and every add button enabled.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
            imAddThree.setEnabled(true);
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
            if (mVideoTrack3.getClipCount() == 0) {
                imAddThree.setEnabled(true);
            } else {
                imAddThree.setEnabled(false);
            }
        }
        // Drops tile i's uploaded URL, so tvRight and the time limit no longer count it.
        for (int i1 = 0; i1 < intentVideoList.size(); i1++) {
            if (intentVideoList.get(i1).sort == i) {
                intentVideoList.remove(i1);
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
        if (mVideoTrack3.getClipCount() != 0) {
            llBottomThree.setVisibility(View.VISIBLE);
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
        }
        //停止播放
        isplay = false;
        // The camera window becomes INVISIBLE rather than GONE, so it keeps its place in the
        // layout.
        switch (i) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                msLiveWindowOne.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rlTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.VISIBLE);
                llBottomTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                msLiveWindowTwo.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rlThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.VISIBLE);
                llBottomThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                msLiveWindowThree.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles request 188 from the gallery picker and request 101 from TrimActivity. In both cases
     * the file replaces the clip on tile indexImage, and the pending state follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> list = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Prefers the real path and falls back to the picker's path; only the first usable
                // path is placed.
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    list.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    list.add(selectList.get(i).getPath());
                }
            }
            if (list.isEmpty()) {
                return;
            } else {
                String localPath = "";
                // The length limit comes from the first clip in intentVideoList with a local path.
                // Only uploads through OSSImag set one, so preloaded clips do not set the limit.
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            localPath = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // VIP users may pick up to that clip's length, or up to 300 s without one.
                // Durations are whole seconds by integer division, e.g. 150,900,000 µs gives 150.
                if (ifvip.equals("1")) {
                    long maxVideoTime = 300;
                    if (!StringUtil.isEmpty(localPath)) {
                        NvsAVFileInfo avFileInfo = mStreamingContext.getAVFileInfo(localPath);
                        maxVideoTime = avFileInfo.getVideoStreamDuration(0) / 1000000;
                    }
                    NvsAVFileInfo avFileInfo = mStreamingContext.getAVFileInfo(list.get(0));
                    long videoTime = avFileInfo.getVideoStreamDuration(0) / 1000000;
                    if (videoTime > maxVideoTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    // Non-VIP users get at most NO_VIP_MAX_VIDEO_TIME. With a 150 s clip on
                    // another tile the limit is 120, so a 130 s pick is refused; with a 90 s clip
                    // the limit stays 90.
                    long maxVideoTime = 300;
                    if (!StringUtil.isEmpty(localPath)) {
                        NvsAVFileInfo avFileInfo = mStreamingContext.getAVFileInfo(localPath);
                        maxVideoTime = avFileInfo.getVideoStreamDuration(0) / 1000000;
                    }
                    if (maxVideoTime > NO_VIP_MAX_VIDEO_TIME) {
                        maxVideoTime = NO_VIP_MAX_VIDEO_TIME;
                    }
                    NvsAVFileInfo avFileInfo = mStreamingContext.getAVFileInfo(list.get(0));
                    long videoTime = avFileInfo.getVideoStreamDuration(0) / 1000000;
                    if (videoTime > maxVideoTime) {
                        // The VIP dialog is offered once and later overruns show a toast; either
                        // way the pick is dropped.
                        if (!isShowLiang) {
                            isShowLiang = true;
                            new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {
                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                                }
                            }).show();
                        } else {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }
                // isSelectType false marks the clip as picked, so retake goes back to the gallery.
                File file = new File(list.get(0));
                if (file.exists()) {
                    mCurRecordVideoPath = list.get(0);
                    initTrackClip(indexImage, list.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);
                }
            }
        } else if (requestCode == 101) {
            // Back from TrimActivity, destFilePath is the trimmed copy; with no data or no path,
            // nothing changes.
            if (data == null) {
                return;
            }
            String videoFilePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(videoFilePath)) {
                return;
            }
            File file = new File(videoFilePath);
            if (file.exists()) {
                double size = FileSizeUtil.getFileOrFilesSize(videoFilePath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = videoFilePath;
                initTrackClip(indexImage, videoFilePath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }

    /**
     * Compresses the file into outputDir as VID_ plus the current yyyyMMdd_HHmmss time plus .mp4,
     * then uploads it. The loading dialog stays up through both stages, and a failure dismisses it
     * without uploading.
     */
    private void videoCompress(String editFilePath, String downType) {
        loadingDialog.show();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        Date curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        String VIDEO_OUTPUT_FILE = outputDir + File.separator + "VID_" + time + ".mp4";
        File outputFile = new File(VIDEO_OUTPUT_FILE);
        VideoCompress.compressVideo(mContext, editFilePath, VIDEO_OUTPUT_FILE, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                //文件大小
                String pathSize = StringUtils.getFileSize(VIDEO_OUTPUT_FILE);
                int pathTwoInt = StringUtils.getFileSizeTwo(VIDEO_OUTPUT_FILE);
                Log.e(">>>", "成功大小" + pathSize + "路径：" + VIDEO_OUTPUT_FILE);
                // When StringUtils.getFileSizeTwo reports less than 1 for the output, the original
                // file is uploaded; otherwise the compressed one is. The original path is passed
                // as local either way.
                if (pathTwoInt < 1) {
                    OSSImag(editFilePath, downType, editFilePath);
                } else {
                    List<File> threeResult = new ArrayList<>();
                    threeResult.add(outputFile);
                    OSSImag(VIDEO_OUTPUT_FILE, downType, editFilePath);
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
                // The percent is cut to a whole number, e.g. 42.7 shows as 42.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads a file and, on the UI thread, records the returned URL for tile indexImage or, for
     * indexImage 3, forwards the compiled video to PushVideoFra. It then returns the screen to the
     * three-tile layout through setLuzhiFinish. The dialog is opened here only when compression
     * has not already shown it.
     */
    private void OSSImag(String path, String downType, String local) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> underArray) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String memberId = userId;
                        // Callers in this class pass "0", which credits the clip to the logged-in
                        // userId. Other values use the downloaded owner's id and continue the
                        // preload chain.
                        if (downType.equals("0")) {
                            memberId = userId;
                        } else {
                            memberId = VocalThreeThreeFra.this.memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        loadingDialog.dismiss();
                        DataListBean dataListBean = new DataListBean();
                        // For tiles 0 to 2, updates the entry with the same sort or appends a new
                        // one, which keeps one entry per tile. videoImg is the video URL with
                        // AppConsts.ViDEOEND appended.
                        switch (indexImage) {
                            case 0:
                                int oneTrue = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).localPath = local;
                                        intentVideoList.get(i).video = underArray.get(0);
                                        intentVideoList.get(i).videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                        oneTrue = 1;
                                    }
                                }
                                if (oneTrue == 0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.localPath = local;
                                    dataListBean.video = underArray.get(0);
                                    dataListBean.videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 1:
                                int twoTrue = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).localPath = local;
                                        intentVideoList.get(i).video = underArray.get(0);
                                        intentVideoList.get(i).videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                        twoTrue = 1;
                                    }
                                }
                                if (twoTrue == 0) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.localPath = local;
                                    dataListBean.video = underArray.get(0);
                                    dataListBean.videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 2:
                                boolean threeTrue = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).localPath = local;
                                        intentVideoList.get(i).video = underArray.get(0);
                                        intentVideoList.get(i).videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                        threeTrue = true;
                                    }
                                }
                                if (!threeTrue) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.localPath = local;
                                    dataListBean.video = underArray.get(0);
                                    dataListBean.videoImg = underArray.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Handles the compiled video. The BPM settings, the layout type and an
                            // items list with one entry per uploaded clip go into the bundle; each
                            // item's weitiaozhi is that tile's offset slider value in ms. The
                            // activity finishes after the next page is started.
                            case 3:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", underArray.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "3");
                                bundle.putString("gezitype", "33");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                String jiepai = String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2);
                                bundle.putString("jiepaiqiJiepai", jiepai);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                List<DataListBean.Items> items = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items item = new DataListBean.Items();
                                    item.videoImg = intentVideoList.get(i).videoImg;
                                    item.video = intentVideoList.get(i).video;
                                    item.sort = intentVideoList.get(i).sort + "";
                                    item.memberId = intentVideoList.get(i).memberId;
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            item.weitiaozhi = talkTaiorOne.getProgress() + "";
                                            break;
                                        case 1:
                                            item.weitiaozhi = talkTaiorTwo.getProgress() + "";
                                            break;
                                        case 2:
                                            item.weitiaozhi = talkTaiorThree.getProgress() + "";
                                            break;
                                    }
                                    items.add(item);
                                }
                                mineVideoBean.items = items;
                                mineVideoBean.video = underArray.get(0);
                                // geziNow carries indexImage, which is 3 here.
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                //传递下一步参数
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs for every case, including after the next page was started.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // On failure the dialog closes and intentVideoList is left as it was, while the
                // track keeps its clip.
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
                // Shows the upload percent reported by the uploader.
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }


    /**
     * Creates the compile fragment and gives it the shared timeline and the auxiliary context
     * before adding it to the mCompilePage container, which stays hidden until tvRight shows it.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        // Added through the activity's framework fragment manager.
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces the clip on track index with the file at path. It drops the track's old pair
     * entries and clips, and returns early for an empty path, which only clears the track.
     * Otherwise it records the new pair, appends the clip, refreshes the seek bar and time labels,
     * reapplies the offset and the current template to all tracks, and rewinds.
     */
    private void initTrackClip(int index, String path) {
        Log.e(TAG, "initTrackClip: " + index);
        switch (index) {
            case 0:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                // Every clip is appended after this clear, so a track holds at most one clip and
                // the listeners and setTrimPoint can use clip 0.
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
            case 2:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack3.removeAllClips();
                break;
        }
        if (StringUtil.isEmpty(path)) {
            return;
        }
        mRecordFileList.add(path);
        switch (index) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, path, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, path, 0, -1, null);
                break;
            case 2:
                trackIndex.add(2);
                addVideoClip(mVideoTrack3, path, 0, -1, null);
                break;
        }
        String timelineDuration = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        // The seek bar range is the timeline duration in microseconds, matching the playback
        // position callback.
        BigDecimal bigDecimal = new BigDecimal(mTimeline.getDuration());
        seekBar.setMax(bigDecimal.intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(timelineDuration);
        // Runs after the clip is appended, since setTrimPointValue and applyVideoFxTemplate work
        // on the clips now on the tracks.
        setTrimPointValue(index);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * 三轨道时修改入点和出点
     *
     * @param i
     */
    private void setTrimPointValue(int i) {
        // For the track's clip, restores the offset slider from the last filelist entry with that
        // sort, or 0 when there is none or it is empty. It then sets the trim-in to First minus
        // Begin in ms times 1000, e.g. 350 ms gives 350,000 µs; both times stay 0 until that tile
        // records in this session. The out point is reset to the timeline duration and the trim
        // points are stored.
        switch (i) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    int progress = 0;
                    for (int j = 0; j < filelist.size(); j++) {
                        if (filelist.get(j).sort == 0) {
                            if (StringUtils.isNotEmpty(filelist.get(j).weitiaozhi)) {
                                progress = Integer.parseInt(filelist.get(j).weitiaozhi);
                            }
                        }
                    }
                    if (progress == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(progress);
                    }
                    clip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000L, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2 != null) {
                    int progress2 = 0;
                    for (int j = 0; j < filelist.size(); j++) {
                        if (filelist.get(j).sort == 1) {
                            if (StringUtils.isNotEmpty(filelist.get(j).weitiaozhi)) {
                                progress2 = Integer.parseInt(filelist.get(j).weitiaozhi);
                            }
                        }
                    }
                    if (progress2 == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(progress2);
                    }
                    clip2.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000L, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3 != null) {
                    int progress3 = 0;
                    for (int j = 0; j < filelist.size(); j++) {
                        if (filelist.get(j).sort == 2) {
                            if (StringUtils.isNotEmpty(filelist.get(j).weitiaozhi)) {
                                progress3 = Integer.parseInt(filelist.get(j).weitiaozhi);
                            }
                        }
                    }
                    if (progress3 == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(progress3);
                    }
                    clip3.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000L, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
        }
    }

    /**
     * 设置画中画放大缩小
     *
     * @param videoTrack 要放大缩小的轨道
     * @param scaleValue 比例值
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        // Writes the same value to Scale X and Scale Y of the first built-in Transform 2D effect
        // of each clip on the track; clips without one keep their scale.
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip1 = videoTrack.getClipByIndex(i);
            int videoFxCount = videoClip1.getFxCount();
            for (int j = 0; j < videoFxCount; j++) {
                NvsVideoFx videoFx = videoClip1.getFxByIndex(j);
                if (videoFx.getVideoFxType() == NvsVideoFx.FX_TYPE_BUILTIN && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    /**
     * 更改剪辑的入点和出点
     *
     * @param track 要更改入点和出点的轨道
     * @param in    入点
     * @param out   出点
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack track, long in, long out) {
        // Changes the trim in and out points of the track's first clip only when 0 ≤ in < out,
        // e.g. in 0 and out 5,000,000 µs. Other pairs, a null track and a missing clip are
        // ignored.
        if (track == null) {
            return;
        }
        NvsVideoClip clip = track.getClipByIndex(0);
        if (clip != null) {
            if (in >= 0 && out > in) {
                clip.changeTrimInPoint(in, true);
                clip.changeTrimOutPoint(out, true);
            }
        }
    }

    /**
     * 在指定轨道上添加剪辑
     *
     * @param videoTrack
     * @param filePath
     * @param inPoint
     * @param outPoint
     * @param nvsVideoFx
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long inPoint, long
            outPoint, NvsVideoFx nvsVideoFx) {
        NvsVideoClip videoClip;
        // An explicit range is used only when 0 ≤ inPoint < outPoint and outPoint > 0. Callers in
        // this class pass 0 and -1, so the whole file is appended.
        if (inPoint >= 0 && outPoint > 0 && outPoint > inPoint) {
            videoClip = videoTrack.appendClip(filePath, inPoint, outPoint);
        } else {
            videoClip = videoTrack.appendClip(filePath);
        }
        // Sets clip 0's out point on the timeline to the timeline's duration; this runs before the
        // null check on the new clip.
        videoTrack.changeOutPoint(0, mTimeline.getDuration());
        if (videoClip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        videoClip.setClipWrapMode(0);

        // Still images, such as assets:/ic_zhanwei.png, have their motion animation turned off.
        if (getVideoType(filePath) == NvsAVFileInfo.AV_FILE_TYPE_IMAGE) {
            videoClip.setImageMotionAnimationEnabled(false);
        }

        // Every appended clip gets a Transform 2D effect, which the zoom buttons later scale. Its
        // values are copied from nvsVideoFx only when one is given, and callers here pass null.
        NvsVideoFx nvsVideoFx1 = videoClip.appendBuiltinFx("Transform 2D");
        if (nvsVideoFx1 == null || nvsVideoFx == null) {
            return;
        }
        double scaleX = nvsVideoFx.getFloatVal("Scale X");
        double scaleY = nvsVideoFx.getFloatVal("Scale Y");
        double rotation = nvsVideoFx.getFloatVal("Rotation");
        double transX = nvsVideoFx.getFloatVal("Trans X");
        double transY = nvsVideoFx.getFloatVal("Trans Y");
        nvsVideoFx1.setFloatVal("Scale X", scaleX);
        nvsVideoFx1.setFloatVal("Scale Y", scaleY);
        nvsVideoFx1.setFloatVal("Rotation", rotation);
        nvsVideoFx1.setFloatVal("Trans X", transX);
        nvsVideoFx1.setFloatVal("Trans Y", transY);
    }

    /**
     * 获取视频类型
     *
     * @param filePath
     * @return
     */
    private int getVideoType(String filePath) {
        // Returns -1 when the SDK returns no file info, so the image check in addVideoClip fails.
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (avFileInfo == null) {
            return -1;
        }
        return avFileInfo.getAVFileType();
    }

    /**
     * 获取所有的画中画模板
     */
    private void parseJsonFileInfo() {
        // Loads the templates bundled in assets first and then, if present, the pipFileInfo.json
        // in the picinpic directory. Both append, so the bundled templates keep the lowest
        // indices.
        String assetPicInPicJsonFile = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(assetPicInPicJsonFile, true);
        String picInPicFilePath = PathUtils.getPicInPicDirPath() + "/";
        String json = picInPicFilePath + "pipFileInfo.json";
        boolean isFileExist = new File(json).exists();
        if (isFileExist) {
            readPicInPicJsonFileInfo(json, false);
        }
    }

    /**
     * 读取画中画模板的json文件信息
     *
     * @param pipInfoPath 读取json中的文件信息
     * @param isAssetPath
     */
    private void readPicInPicJsonFileInfo(String pipInfoPath, boolean isAssetPath) {
        // Reads the whole JSON text, then for each entry builds a template with its name, its
        // cover and the ids of its installed packages. Any exception is printed and leaves in the
        // list the templates read so far.
        try {
            InputStream in;
            if (isAssetPath) {
                in = getActivity().getAssets().open(pipInfoPath);
            } else {
                in = new FileInputStream(pipInfoPath);
            }
            if (in == null) {
                return;
            }
            // Lines are read as UTF-8 and joined without newlines before parsing.
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            // Each entry of the pipInfoList becomes one template in file order, so positions in
            // mPiPTemplateAssetsArray follow the JSON.
            PicInPicTemplateAsset.PicInPicJsonFileInfo info = fromJson(builder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> jsonFileInfoLists = info.getPipInfoList();
            int size = jsonFileInfoLists.size();
            for (int i = 0; i < size; i++) {
                PicInPicTemplateAsset asset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList jsonFileInfoList = jsonFileInfoLists.get(i);
                asset.setTemplateName(jsonFileInfoList.getName_Zh());
                asset.setBundle(jsonFileInfoList.isBundle());
                StringBuilder assetPicInPicFilePath = new StringBuilder();
                if (isAssetPath) {
                    asset.setTemplateCover("file:///android_asset/picinpic/" + jsonFileInfoList.getCoverImageName());
                    assetPicInPicFilePath.append("assets:/picinpic/").append(jsonFileInfoList.getFileDirName()).append("/");
                } else {
                    // Directory part of the JSON path, including the trailing slash, e.g.
                    // /a/b/pipFileInfo.json gives /a/b/.
                    String picInPicFilePath = pipInfoPath.substring(0, pipInfoPath.lastIndexOf("/") + 1);
                    asset.setTemplateCover(picInPicFilePath + jsonFileInfoList.getCoverImageName());
                    assetPicInPicFilePath.append(picInPicFilePath).append(jsonFileInfoList.getFileDirName()).append("/");
                }
                ArrayList<String> assetPicInPicPackageID = getPackageIdList(assetPicInPicFilePath.toString(), jsonFileInfoList);
                asset.setTempatePackageID(assetPicInPicPackageID);
                mPiPTemplateAssetsArray.add(asset);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 安装资源包并将其ID存入变量
     *
     * @param packagePath         画中画资源路径
     * @param pipFileInfoLists    包中包含的数据
     * @return
     */
    private ArrayList<String> getPackageIdList
    (String packagePath, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipFileInfoLists) {
        // Installs the three packages named in the entry from packagePath, each with its license
        // from assets, and returns the ids of those that installed. A failed install is left out,
        // so later ids move down one place. One StringBuilder receives the result of each install
        // in turn.
        ArrayList<String> idList = new ArrayList<>();
        StringBuilder extraInf = new StringBuilder();
        String pipPackageName1 = pipFileInfoLists.getPipPackageName1();
        String pipPackageName2 = pipFileInfoLists.getPipPackageName2();
        String pipPackageName3 = pipFileInfoLists.getPipPackageName3();
        String packgePath1 = packagePath + pipPackageName1;
        String licensePath1 = "assets:/picinpic/threethree/63127E56-CCEB-445B-BFCB-B283785E4A02.lic";
        if (installAssetPackage(packgePath1, extraInf, licensePath1)) {
            idList.add(extraInf.toString());
        }
        String packgePath2 = packagePath + pipPackageName2;
        String licensePath2 = "assets:/picinpic/threethree/1C531EA7-45CA-4527-925A-E50961157440.lic";
        if (installAssetPackage(packgePath2, extraInf, licensePath2)) {
            idList.add(extraInf.toString());
        }
        String packgePath3 = packagePath + pipPackageName3;
        String licensePath3 = "assets:/picinpic/threethree/A0D2180F-B455-4A26-9D92-A9C8C3289227.lic";
        if (installAssetPackage(packgePath3, extraInf, licensePath3)) {
            idList.add(extraInf.toString());
        }
        return idList;
    }

    /**
     * 安装资源包
     *
     * @param packagePath
     * @param extraInf
     * @param licenseFilePath
     * @return
     */
    private boolean installAssetPackage(String packagePath, StringBuilder extraInf, String licenseFilePath) {
        // Installs the package with its license; extraInf receives the text the caller stores as
        // the package id. After an upgrade, true is returned without checking the upgrade's
        // result.
        int retCode = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licenseFilePath, 0, true, extraInf);
        // 0：安装成功；2：资源包已安装，需要升级
        if (retCode == 0 || retCode == 2) {
            if (retCode == 2) {
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licenseFilePath, 0, true, extraInf);
            }
            return true;
        }
        Logger.e(TAG, "PicInPic installAssetPackage Failed = " + extraInf.toString());
        return false;
    }

    /**
     * 为视频添加所选模板
     *
     * @param videoFxToApplyIndex
     */
    private void applyVideoFxTemplate(int videoFxToApplyIndex) {
        //目标视频轨道
        int videoTrackCount = mVideoTrack1.getClipCount();
        // Each track gets its own package from the chosen template: track 1 takes id 0, track 2 id
        // 1 and track 3 id 2. The first packaged effect on the clip is removed before appending,
        // so reapplying replaces rather than adds.
        for (int i = 0; i < videoTrackCount; i++) {
            NvsVideoClip videoClip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(videoClip, NvsVideoFx.FX_TYPE_PACKAGED);
            NvsVideoFx packagedFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(videoFxToApplyIndex).getTempatePackageID().get(0));
            if (packagedFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        //轨道2
        int videoTrackCount2 = mVideoTrack2.getClipCount();
        for (int i = 0; i < videoTrackCount2; i++) {
            NvsVideoClip videoClip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(videoClip, NvsVideoFx.FX_TYPE_PACKAGED);
            NvsVideoFx packagedFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(videoFxToApplyIndex).getTempatePackageID().get(1));
            if (packagedFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        //轨道3
        int videoTrackCount3 = mVideoTrack3.getClipCount();
        for (int i = 0; i < videoTrackCount3; i++) {
            NvsVideoClip videoClip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(videoClip, NvsVideoFx.FX_TYPE_PACKAGED);
            NvsVideoFx packagedFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(videoFxToApplyIndex).getTempatePackageID().get(2));
            if (packagedFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        // Remembered so that later calls from initTrackClip reapply the same template.
        mVideoFxTemplateIndex = videoFxToApplyIndex;
    }

    /**
     * 移除剪辑上的视频特效
     *
     * @param videoClip    要移除特效的剪辑
     * @param videoFxIndex 视频特效的类型
     */
    private void removeVideoFx(NvsVideoClip videoClip, int videoFxIndex) {
        // Removes only the first effect of the given type; a null clip is ignored.
        if (videoClip == null) {
            return;
        }
        int fxCount = videoClip.getFxCount();
        for (int i = 0; i < fxCount; i++) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx.getVideoFxType() == videoFxIndex) {
                videoClip.removeFx(i);
                break;
            }
        }
    }

    /**
     * Detaches the timeline from the playback context and clears the shared static field; skipped
     * when that context is already null.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * 定位预览位置
     *
     * @param time
     */
    private void seekTimeline(long time) {
        // Shows the frame at time (in µs) in the preview; ignored once the context field has been
        // cleared.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, time, 1, 0);
        }
    }

    /**
     * Runs when request 1006 is granted. It opens the video gallery for exactly one video, hiding
     * videos shorter than 2 s and the camera entry, and returns under result code 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        //获取权限后执行的动作
        if (selectType.equals("0")) {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxVideoSelectNum(1)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1)
                    .isPreviewVideo(true)//是否可视频预览
                    .isGif(false)
                    .setFilterVideoMinSecond(2)
                    .isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .forResult(188);
        }
    }

    /**
     * Track length rounded from microseconds to whole seconds, half up: 95,400,000 µs gives 95.4 +
     * 0.5 = 95.9, which becomes 95, while 95,600,000 gives 96. An index outside 0 to 2 gives 0.
     */
    public int getDuration(int i) {
        long ts = 0;
        switch (i) {
            case 0:
                ts = mVideoTrack1.getDuration();
                break;
            case 1:
                ts = mVideoTrack2.getDuration();
                break;
            case 2:
                ts = mVideoTrack3.getDuration();
                break;
        }
        int seconds = (int) ((ts / 1000.0 / 1000.0) + 0.5);
        return seconds;
    }

    /**
     * Clears the onClick gate, so the next tap asks for the permissions again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Starts downloading filelist[currentPoi], which requires currentPoi to be below the list
     * size. The download callbacks call it again for the next file, so files download one after
     * another.
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        //获取权限后执行的动作
        dialog.show();
        String filepath = filelist.get(currentPoi).video;
        retrofitDownload(filepath);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Opens the onClick gate. It runs for request 1007, and directly from onClick when access is
     * already held.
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
     * 云下载视频
     *
     * @param fileUrl
     */
    private void retrofitDownload(final String fileUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build();
        DownLoadService service = retrofit.create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is in whole megabytes by integer division: 52,428,800 bytes gives 50,
                // and a file under 1 MB shows 0 of 0.
                int max = (int) (contentLength / 1024) / 1024;
                dialog.setMax(max);
                int progress = (int) (bytesRead / 1024) / 1024;
                dialog.setProgress(progress);
            }
        });
        service.download(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Files land in a download folder inside the app's external cache, named with
                    // the current millisecond time so each download gets its own name.
                    String root = getActivity().getExternalCacheDir().getAbsolutePath() + "/" + "download";
                    File fileDir = new File(root);
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }
                    // With no body nothing is written and the next file is fetched.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    File file = new File(fileDir, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    BufferedInputStream bis = new BufferedInputStream(is);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Copies in 1 KB chunks. The finally block closes both streams even when a
                        // write fails, after which the catch below skips to the next file.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                        bis.close();
                    }
                    // Placed like a finished pick: the file goes onto the entry's tile, the layout
                    // is refreshed, and indexImage follows the entry's sort.
                    if (file.getAbsolutePath() != null) {
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        // Stores the remote URL rather than the local file and sets no localPath,
                        // unlike uploads through OSSImag.
                        DataListBean dataListBean = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                int oneTrue = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        oneTrue = 1;
                                    }
                                }
                                if (oneTrue == 0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 1:
                                int twoTrue = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        twoTrue = 1;
                                    }
                                }
                                if (twoTrue == 0) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 2:
                                boolean threeTrue = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        threeTrue = true;
                                    }
                                }
                                if (!threeTrue) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                        }
                        // Moves on only after this file is placed, so at most one download of the
                        // chain runs at a time.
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
                ToastUtil.show("视频下载失败");
                loadNextPart();
            }
        });

    }

    /**
     * Skips the current file: fetches the next one, or closes the dialog after the last.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 只需要调用这一句，剩下的 PermissionGen 自动完成
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen dispatches to the method annotated for the request code: 1006, 1007 or
        // 1008.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is paused on every return to the screen, and isplay is cleared so the next play
        // tap starts from 0.
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A running take is stopped when the screen leaves the foreground; its finished display
        // follows 100 ms later as usual.
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onDestroy() {
        // onDestroyView runs before onDestroy and sets mStreamingContext to null, so this block
        // runs only when that has not happened. The file list is cleared and back_service playback
        // is stopped either way.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        //结束音频
        if (back_service.isplay) {
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**
     * Upload path for tvRight while a clip is pending. It places the file on track index again,
     * leaves the pending state and uploads, compressing first when the file is over 10 MB.
     */
    private void NextUpload(int index) {
        String stampFilePath = mCurRecordVideoPath;
        File file = new File(stampFilePath);
        if (file.exists()) {
            double size = FileSizeUtil.getFileOrFilesSize(stampFilePath, FileSizeUtil.SIZETYPE_MB);
            initTrackClip(index, stampFilePath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (size > 10) {
                videoCompress(stampFilePath, "0");
            } else {
                //要上传了
                OSSImag(stampFilePath, "0", stampFilePath);
            }
        }
    }

    /**
     * Stops the countdown and capture and clears the capture callbacks first. Both context fields
     * are null after this, so code that uses them must not run later.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown messages are dropped, so none fires after the views are unbound.
        mHandler.removeCallbacksAndMessages(null);
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // 从预览窗口中移除时间线对象
        removeTimeline();
        //结束音频
        if (back_service.isplay) {
            back_service.stopplay();
        }
        // 释放预览时使用的实例
        mStreamingContext = null;
        // Both context fields are cleared only after the timeline that uses the auxiliary context
        // was removed.
        nvsStreamingContext = null;
        // 解绑
        unbinder.unbind();
    }

    /**
     * Registers the capture callbacks, then connects the camera preview to the tile's live window
     * and starts it on camera 1. With no capture context or no camera, the tile gets no preview.
     */
    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) return;
        setStreamingCallback(false);
        int deviceCount = mStreamingContext.getCaptureDeviceCount();
        if (deviceCount == 0) return;
        if (liveWindow instanceof MSLiveWindow) {
            // 将采集画面与直播窗口连接起来
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
            } else {
                mCurrentDeviceIndex = 1;
                startCapturePreview(true);
            }
        }
    }


    /**
     * 设置录制回调
     *
     * @param remove false 添加回调；true 移除回调
     */
    private void setStreamingCallback(boolean remove) {
        // Passing null on teardown stops capture events from reaching a fragment whose views are
        // gone.
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(remove ? null : this);
    }

    /**
     * 启动预览
     */
    private boolean startCapturePreview(boolean isRestart) {
        //分辨率采样
        int videoGrabResolution = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1：采集预览状态
        if (isRestart || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            // Restarts when forced, or when the engine is not already previewing. The preview
            // aspect is wide:high, e.g. 356:714 for tile 2, and the resolution grade comes from
            // the global settings. Returns false when the SDK refuses.
            NvsRational videoPreviewSize = new NvsRational(wide, high);
            boolean result = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoGrabResolution, 8236, videoPreviewSize);
            if (!result) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前引擎预览状态
     *
     * @return
     */
    private int getCurrentEngineState() {
        // Engine state of the capture context, which callers compare with the recording and
        // preview states.
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        // Stops the recording. About 100 ms later, on the main thread, the take's length is added
        // to the total and the finished display places the new file.
        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer i) throws Exception {
                mAllRecordingTime += mEachRecodingVideoTime;
                changeRecordDisplay(RECORD_FINISH, false);
            }
        });
    }

    /***
     * 录制时界面显示变化
     *
     * @param state:录制状态（录制未开始 录制中 录制结束）
     * @param recordVideo:区分录制视频
     */
    private void changeRecordDisplay(int state, boolean recordVideo) {
        // The ready and recording states adjust the capture controls and keep every add button
        // disabled. The finished state places the recorded file on tile indexImage, enters the
        // pending state and marks the clip as recorded.
        if (RECORD_DEFAULT == state) {//准备中状态
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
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
                case 2:
                    llBottomThree.setVisibility(View.VISIBLE);
                    imOpenPhotoThree.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (RECORDING == state) {//录制中状态
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            switch (indexImage) {
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.GONE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.GONE);
                    break;
                case 2:
                    llBottomThree.setVisibility(View.VISIBLE);
                    imOpenPhotoThree.setVisibility(View.GONE);
                    break;
            }
        } else if (RECORD_FINISH == state) {//录制结束状态
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String stampFilePath = mCurRecordVideoPath;
            File file = new File(stampFilePath);
            // A missing file leaves the track as it was, while the pending state still appears.
            if (file.exists()) {
                initTrackClip(indexImage, stampFilePath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            // back_service playback started with the take is stopped here, and its pool released.
            if (back_service.isplay) {
                back_service.stopplay();
                if (back_service.pool != null)
                    back_service.pool.release();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
        }
    }

    // 采集设备预览启动回调
    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
        //切换摄像头是否结束
        mIsSwitchingCamera = false;
    }

    // 采集设备自动聚焦完成回调
    @Override
    public void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean succeeded) {
    }

    // 采集设备预览启错误回调
    @Override
    public void onCaptureDeviceError(int deviceIndex, int errorCode) {
    }

    /**
     * The stopped, focus, error, caps and resolution events are ignored; only the preview-started
     * event is used.
     */
    @Override
    public void onCaptureDeviceStopped(int deviceIndex) {
    }

    // 采集设备能力属性准备
    @Override
    public void onCaptureDeviceCapsReady(int deviceIndex) {
    }

    // 采集设备预览分辨率准备
    @Override
    public void onCaptureDevicePreviewResolutionReady(int deviceIndex) {

    }

    /**
     * 录制时间显示接口
     *
     * @param deviceIndex:采集设备索引
     * @param timestamp:时间戳
     */
    @Override
    public void onCaptureRecordingDuration(int deviceIndex, long timestamp) {
        // timestamp is in microseconds (it goes to formatUsToString2). The stop button is enabled
        // again once the take has run 2 s.
        if (timestamp >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }
        // Kept for stopRecording, which adds it to mAllRecordingTime.
        mEachRecodingVideoTime = timestamp;
        // The elapsed label shows the earlier takes of this session plus the current one, in the
        // text format that formatTurnSecond reads back.
        String duration = TimeFormatUtil.formatUsToString2(mAllRecordingTime + timestamp);
        tvTimmingNum.setText(duration);
        Log.e(TAG, "onCaptureRecordingDuration: " + timestamp);
        // For non-VIP users the limit is the smaller of MAX_VIDEO_TIME and 120 s: 300 gives 120,
        // and a 95 s clip on another tile gives 95.
        if (ifvip.equals("0")) {
            int time = 0;
            if (MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME) {
                time = NO_VIP_MAX_VIDEO_TIME;
            } else {
                time = MAX_VIDEO_TIME;
            }
            // At the limit, the take button is disabled and the recording stopped; the VIP dialog
            // appears once, and later only a toast.
            if (formatTurnSecond(duration) >= time) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }
                    }).show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                stopRecording();
            }
        } else {
            // VIP users stop at MAX_VIDEO_TIME, which setLuzhi set to the other clip's length or
            // to 300 s.
            if (formatTurnSecond(duration) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    /**
     * 录制开始回调
     *
     * @param deviceIndex:采集设备索引
     */
    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {
    }

    @Override
    public void onCaptureRecordingError(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {

    }

    @Override
    public void onRecordingFirstVideoFrameReached(int deviceIndex, long timestamp) {
        // Stores the wall-clock time of the first recorded frame for the active tile;
        // setTrimPointValue later subtracts the playback start time that MyHandler saved.
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        switch (indexImage) {
            case 0:
                OneFirstVideoTime = System.currentTimeMillis();
                break;
            case 1:
                TwoFirstVideoTime = System.currentTimeMillis();
                break;
            case 2:
                ThreeFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Converts "mm:ss" text to seconds: "02:05" gives 2 × 60 + 5 = 125. The text must contain a
     * colon with digits on both sides, or substring or parseInt throws.
     */
    public long formatTurnSecond(String data) {
        int f = data.indexOf(":");
        String s1 = data.substring(0, f);
        String s2 = data.substring(f + 1);
        int sec = 0;
        int fen_to_sec = Integer.parseInt(s1) * 60;
        sec = Integer.parseInt(s2);
        Log.e(TAG, "formatTurnSecond: 时间== " + fen_to_sec + sec);
        return fen_to_sec + sec;
    }

    /**
     * Builds the timeline at Util's edit resolution for ratio 2, with square pixels, 30 fps and
     * 44.1 kHz stereo audio. It adds the watermark, shows the timeline in liveWindow and appends
     * the three tracks, and returns false when the SDK cannot create the timeline.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues instance = ParameterSettingValues.instance();
        instance.setCompileVideoRes(720);
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = instance.getBitDepth();
        Log.e(TAG, "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }
        // The watermark image is copied out of assets and added by its file path.
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1.0F, 10, 40, 40);
        liveWindow.setBackgroundColor(234, 234, 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        return true;
    }


    /**
     * Runs the countdown and starts the take. Each START_COUNTING message shows its count; above 0
     * it disables the take button and posts count − 1 one second later. From 4, the numbers 4, 3,
     * 2, 1 and 0 appear a second apart, and the take starts on 0.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int count = ((int) msg.obj);
                tvCount.setText("" + count);
                if (count > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message msg1 = obtainMessage();
                    msg1.what = START_COUNTING;
                    msg1.obj = count - 1;
                    sendMessageDelayed(msg1, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    // If a recording is already running when the count reaches 0, it is stopped
                    // instead.
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // Each take records to a new path from PathUtils; a null path ends the
                        // start without a message.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            return;
                        }
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            // A refused start returns before playback, so the tracks play only
                            // alongside a take that actually started.
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath)) {
                                return;
                            } else {
                                changeRecordDisplay(RECORDING, false);
                            }
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        // Playback of the timeline from 0 starts together with the take. The Begin
                        // time stored right after it is the reference for the offset later applied
                        // as trim-in.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            switch (indexImage) {
                                case 0:
                                    OneBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 1:
                                    TwoBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 2:
                                    ThreeBeginVideoTime = System.currentTimeMillis();
                                    break;
                            }
                        }
                        // back_service starts playing only when its popup was last closed with
                        // play on.
                        if (isDismissPlay) {
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }
                    }
                }
            }
        }
    }
}
