/*
 * Runs a three-slot ensemble screen. The user fills three video tracks of one timeline by
 * recording with the camera, picking a gallery video, trimming, or receiving videos downloaded
 * from the arguments' file list. The slots are then previewed together, tuned per slot for volume,
 * start offset and zoom, and compiled and uploaded for publishing. initView builds the timeline
 * and template effects, then chains downloads through pmsStoreSuccess, retrofitDownload and
 * loadNextPart using currentPoi. Every route into a slot passes through initTrackClip, which keeps
 * trackIndex and mRecordFileList paired and reapplies the slot effects. indexImage is the shared
 * slot cursor read by recording, upload and result callbacks, so it must be set before they start.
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
 * Implements the capture callbacks itself. setStreamingCallback registers this fragment on
 * mStreamingContext when capture opens and clears the registration when the view is torn down, so
 * the duration and first-frame callbacks below arrive while that registration holds.
 */
public class VocalThreeFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {


    /**
     * Countdown start value: the first message carries 4, and MyHandler counts down one step per
     * second, starting recording when the value reaches 0. It is also passed as the first
     * message's delay, which is in milliseconds, so "4" appears almost at once and recording
     * begins about four seconds after the tap.
     */
    private static final int COUNT_NUMBER = 4;
    private static final String TAG = "VocalThreeFra";
    /**
     * One shared Gson instance used by fromJson to parse the picture-in-picture template
     * description read in readPicInPicJsonFileInfo.
     */
    private static final Gson m_gson = new Gson();
    /**
     * Recording cap in seconds. setLuzhi resets it to the rounded length of the first slot listed
     * in intentVideoList, or to 300 when there is none. onCaptureRecordingDuration stops the take
     * once the shown time reaches it, or the lower non-member cap.
     */
    private int MAX_VIDEO_TIME = 5 * 60;//最多拍摄5分钟时长
    /**
     * Non-member cap in seconds. It bounds picked gallery videos in onActivityResult and camera
     * takes in onCaptureRecordingDuration for accounts without membership.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;//非会员最多拍摄2分钟时长
    /**
     * Display states passed to changeRecordDisplay: RECORDING when MyHandler starts a take,
     * RECORD_FINISH from stopRecording's delayed step.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /**
     * Compared with 3002 in MyHandler before startRecording; nothing in this class assigns another
     * value, so the countdown end takes the video-recording branch.
     */
    private int mRecordType = 3002;//默认录制视频
    /**
     * Paths of the files placed on the tracks, kept parallel to trackIndex: entry i is the file on
     * slot trackIndex.get(i). initTrackClip adds to both lists together, and the cancel, delete
     * and re-record handlers remove from both at the same position, so the pairing holds as long
     * as changes touch both lists together.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Set when the camera button starts a device switch and cleared by
     * onCaptureDevicePreviewStarted, so further taps on ivCameraMode are ignored until the new
     * preview is running.
     */
    private boolean mIsSwitchingCamera;//是否正在切换摄像头
    /**
     * Length of the current take as last reported by onCaptureRecordingDuration, in that
     * callback's timeStamp units; stopRecording's delayed step adds it to mAllRecordingTime.
     */
    private long mEachRecodingVideoTime = 0;//当前视频录制时长
    private long mEachRecodingImageTime = 4000 * 1000;//当前图片录制时长
    /**
     * Sum of earlier takes in the current capture session, added to each duration callback's
     * timeStamp to form the shown time; setLuzhi resets it to 0 whenever a slot's capture opens.
     */
    private long mAllRecordingTime = 0;//录制总时长
    /**
     * Capture device index handed to startCapturePreview; initCapture sets it to 1 and the camera
     * button flips it between 0 and 1.
     */
    private int mCurrentDeviceIndex;
    /**
     * Path of the latest camera take, picked file or trimmed file. ivConfirm, NextUpload and the
     * RECORD_FINISH step read it, so it has to be updated before any of them run.
     */
    private String mCurRecordVideoPath;
    /**
     * Static and public, so it is shared by instances of this class and reachable from other
     * classes; createTimeline assigns it and removeTimeline sets it back to null when the view is
     * destroyed.
     */
    public static NvsTimeline mTimeline;
    /**
     * Track for slot 0. createTimeline appends the three tracks in slot order, and
     * applyVideoFxTemplate gives them package ids 0, 1 and 2 of the chosen template in that same
     * order.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    /**
     * Width and height of the capture preview's aspect ratio; startCapturePreview wraps them in an
     * NvsRational as 237:714.
     */
    private int wide = 237;
    private int high = 714;
    Unbinder unbinder;
    /**
     * Child page that compiles mTimeline; built in initCompileVideoFragment and started from the
     * tvRight handler.
     */
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Public downloads directory of the device; videoCompress writes its compressed output here
     * with a timestamped name.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Templates read by parseJsonFileInfo, the bundled asset list first and then the list in the
     * picture-in-picture folder when that file exists. Each entry holds the package ids installed
     * for the three slots.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<PicInPicTemplateAsset>();
    /**
     * Index into mPiPTemplateAssetsArray used through initTrackClip. applyVideoFxTemplate reads
     * entry 1, so the combined template list needs at least two entries, and the chosen one needs
     * three installed package ids.
     */
    private int mVideoFxTemplateIndex = 1;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * pmsSuccess opens the video picker only while this holds "0", the value set here.
     */
    private String selectType = "0";
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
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
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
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
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Drives the pre-recording countdown; onDestroyView removes its pending messages before the
     * views are unbound.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Slot cursor 0, 1 or 2 for the capture, pick, trim, upload and result paths. The value 3 is
     * set just before uploading the compiled video and sends OSSImag's success handler to the
     * publish branch.
     */
    private int indexImage;
    /**
     * One flag shared by the three Daping buttons, so after one slot is expanded, tapping any
     * Daping button restores the three-slot layout.
     */
    private boolean isBig = false;//是否横向撑满
    private boolean isCapturePreview = false;//采集预览
    /**
     * Read from the arguments and passed unchanged to PushVideoFra when publishing.
     */
    private String intentType;
    /**
     * Optional argument. Its metronome fields preset back_service in initView; at publish time it
     * is created when missing, filled with the item list and the compiled URL, and passed to
     * PushVideoFra.
     */
    private DataListBean mineVideoBean;
    /**
     * Uploaded or downloaded slot entries with sort (slot), memberId, remote video and cover URL,
     * and for uploads the local path. OSSImag and retrofitDownload update an existing entry of the
     * same sort before adding one, so a repeated upload to a slot replaces its data. tvRight
     * refuses to compile while this is empty.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Position in filelist of the download in progress. retrofitDownload, loadNextPart and OSSImag
     * advance it and pmsStoreSuccess reads it, so it must be below filelist.size() whenever
     * pmsStoreSuccess runs.
     */
    private int currentPoi = 0;
    /**
     * Videos from the arguments to preload into the slots; sort names the slot (0 to 2) and
     * weitiaozhi, when set, the slot's start offset in ms used by setTrimPointValue.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Becomes "1" when the Util dismiss listener reports true, and is passed to the publish screen
     * under the same key.
     */
    private String jiepaiqiIfOpen = "0";//节拍器是否被调节过
    /**
     * Set true while the countdown ticks and cleared by setLuzhiFinish and setRecordFinish.
     */
    private boolean isTimeTrue = false;
    /**
     * Whether playback has been started since the last reset: imStart pauses or resumes while it
     * is true and restarts from 0 while it is false. Edits, EOF, onPause and onResume clear it so
     * the next tap replays from the start.
     */
    private boolean isplay = false;
    /**
     * Whether back_service starts playing when a take begins; copied from the Util dismiss
     * listener.
     */
    private boolean isDismissPlay = false;
    /**
     * Gate for onClick: until pmsLuzhiSuccess sets it, a click checks or requests camera, storage
     * and microphone permissions instead of running its action. pmsFail clears it again.
     */
    private boolean isQuanxian = false;
    /**
     * Which slot's edit panel is open; the edit buttons toggle these, and opening one clears the
     * other two.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    /**
     * Trim in and out points of each slot's first clip, read back from the clip after each offset
     * change and handed to TrimActivity as its starting range.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    private long mTrimInPointThree = 0;
    private long mTrimOutPointThree = 0;
    /**
     * Slot number of each entry of mRecordFileList, at the same position.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Zoom factor per slot, multiplied by 1.25 or 0.8 on each zoom tap and written to the slot's
     * Transform 2D effect.
     */
    private double mFirScaleValueOne = 1, mFirScaleValueTwo = 1, mFirScaleValueThree = 1;
    /**
     * Owner of the file being downloaded, copied from filelist in retrofitDownload and used as
     * owner by OSSImag for uploads that are not the user's own.
     */
    private String memberId;
    /**
     * Import dialog for the download chain; its maximum and progress are whole megabytes set by
     * the download progress handler.
     */
    private ProgressDialog dialog;
    /**
     * True after setRecordFinish: a take, pick or trim is waiting on a slot, and tvRight then
     * uploads it through NextUpload instead of compiling. setLuzhi, setLuzhiFinish, setLuzhiAnew,
     * ivConfirm and NextUpload clear it.
     */
    private boolean isRecord = false;
    /**
     * True after a camera take and false after a pick or trim; ivChonglu uses it to pick its
     * prompt text and to choose between reopening the camera and reopening the picker.
     */
    private boolean isSelectType = false;
    /**
     * Modal dialog for compressing and uploading; OSSImag shows it itself when videoCompress has
     * not already done so.
     */
    private ProgressDialog loadingDialog;
    /**
     * Wall-clock milliseconds per slot: Begin when timeline playback starts with a take, First
     * when the recorder reports its first frame. setTrimPointValue turns their difference into the
     * slot's trim-in.
     */
    private long OneBeginVideoTime = 0, OneFirstVideoTime = 0, TwoBeginVideoTime = 0, TwoFirstVideoTime = 0, ThreeBeginVideoTime = 0, ThreeFirstVideoTime = 0;
    /**
     * Auxiliary context created from mStreamingContext in initView. It owns the timeline and
     * handles playback, seeking and compiling, while mStreamingContext runs camera capture and
     * recording.
     */
    private NvsStreamingContext nvsStreamingContext;
    private OssUtil ossUtil;
    /**
     * Whether the membership dialog has been shown; the first over-limit pick or take shows it,
     * later ones show a toast instead.
     */
    private boolean isShowLiang = false;
    /**
     * Membership flag from the "isvip" preference. onActivityResult treats "1" as a member, while
     * onCaptureRecordingDuration applies the lower cap when the value is "0".
     */
    private String ifvip = "0";

    /**
     * Parses JSON text into classOfT with the shared m_gson; readPicInPicJsonFileInfo uses it for
     * the template list.
     */
    private static <T> T fromJson(String json, Class<T> classOfT) {
        return m_gson.fromJson(json, classOfT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_three, container, false);
        // Binding has to happen before initView, which reads and configures the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    /**
     * Sets up the screen in order: window and layout sizes, metronome defaults, argument parsing,
     * the download chain, upload helpers, the timeline and templates, then listeners. If
     * createTimeline fails the method returns before parseJsonFileInfo and before a single
     * listener is attached, so the layout shows but its buttons do not respond.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the display on while recording or previewing on this screen.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Height of the system status bar from the platform dimension resource, or 0 when that
        // resource is missing; the vitool spacer takes this height.
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        linearParams.height = statusBarHeight;
        vitool.setLayoutParams(linearParams);

        // The three-slot area gets a height of screen width minus 40 px, e.g. 1080 px wide gives
        // 1040. setLuzhi, setLuzhiFinish, setRecordFinish and setVisibility repeat this to undo
        // the expanded layout.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        LinearLayout.LayoutParams linearParams11 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams11.height = width - 40;
        rlAll.setLayoutParams(linearParams11);
        // Read once here, so a membership change while the screen is open is not seen by the pick
        // and recording limits.
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");
        //子线程管理Ai数据
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);
        // The Util dismiss listener decides whether back_service starts with the next take; a true
        // value also marks jiepaiqiIfOpen for the publish bundle, and the label is refreshed from
        // back_service's shared values either way.
        new Util().setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss)
                    jiepaiqiIfOpen = "1";
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });//默认设置
        // Metronome defaults of 120 BPM and 1/4 are written to back_service's static fields, which
        // the recording start and the publish bundle read, and are overridden below when
        // mineVideoBean carries its own settings.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing list becomes empty, so the loops and size checks below work without preloading
        // anything.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }

        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // jiepaiqiBpm must be an integer and jiepaiqiJiepai must read "a/b", e.g. "3/4" gives jp1
        // 3 and jp2 4; other text makes parseInt or the split index throw.
        if (mineVideoBean != null)
            if (!TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
                //默认设置
                back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
                String[] split = mineVideoBean.jiepaiqiJiepai.split("/");
                back_service.jp1 = Integer.parseInt(split[0]);
                back_service.jp2 = Integer.parseInt(split[1]);
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }

        // Slots that will receive a downloaded video show their edit and delete buttons right
        // away; sort values other than 0 to 2 are ignored here.
        for (int i = 0; i < filelist.size(); i++) {
            switch (filelist.get(i).sort) {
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
        // Preloading needs storage and camera permission. When granted, pmsStoreSuccess starts the
        // chain at currentPoi 0 at once; otherwise the dialog asks, and PermissionGen calls
        // pmsStoreSuccess through request code 1008 after a grant. Retrofit only queues the
        // download here, and its callback, delivered on the main thread after this method returns,
        // uses the tracks that createTimeline builds further down.
        if (filelist.size() != 0) {
            String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, permission)) {
                pmsStoreSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                PermissionGen.with(VocalThreeFra.this)
                                        .addRequestCode(1008)
                                        .permissions(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA
                                        )
                                        .request();
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();

            }
        }
        // Upload helper used by OSSImag for takes, picks and the compiled video.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();
        // Blocking dialog for compress and upload; the user cannot dismiss it, so the success and
        // failure callbacks of videoCompress and OSSImag close it.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // Without a timeline there are no tracks, so setup stops here and no listener is attached.
        if (!createTimeline())
            return;
        // Templates must be loaded before the first initTrackClip, because applyVideoFxTemplate
        // reads mPiPTemplateAssetsArray.
        parseJsonFileInfo();
        initCompileVideoFragment();
        // The compile page overlays the screen while compiling; the finished, failed, completed
        // and cancelled states hide it again, and compileProgress leaves it as is.
        if (mCompileVideoFragment != null)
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
        // EOF clears isplay and resets the icon, so the next imStart tap restarts from 0 instead
        // of resuming; a plain stop only resets the icon.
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
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }
        });
        // Position arrives in microseconds and goes into the seek bar as an int, matching the
        // maximum initTrackClip sets from the timeline duration; 300 s is 300000000, inside int
        // range.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long l) {
                String text = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(text);
                //更新进度
                seekBar.setProgress(new BigDecimal(l).intValue());
            }
        });
        // Releasing the seek bar plays from the chosen microsecond to the end of the timeline and
        // shows the pause icon.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                //定位进度
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });
        // Volume slider for slot 0: the progress divided by 100 and rounded to two places is
        // applied as gain to both channels of the track's first clip, e.g. 75 gives 0.75, and 0
        // mutes. setLuzhiFinish sets it to 100, which gives gain 1.00, when a clip lands.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    NvsVideoClip nvsVideoClip = mVideoTrack1.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    NvsVideoClip nvsVideoClip = mVideoTrack1.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(bigDecimal1.floatValue(), bigDecimal1.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as slot 0, applied to the first clip of the second track.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    NvsVideoClip nvsVideoClip = mVideoTrack2.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    NvsVideoClip nvsVideoClip = mVideoTrack2.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(bigDecimal1.floatValue(), bigDecimal1.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as slot 0, applied to the first clip of the third track.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    NvsVideoClip nvsVideoClip = mVideoTrack3.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    NvsVideoClip nvsVideoClip = mVideoTrack3.getClipByIndex(0);
                    nvsVideoClip.setVolumeGain(bigDecimal1.floatValue(), bigDecimal1.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Offset slider for slot 0 in milliseconds: the label shows the value and setTrimPoint
        // moves the clip's trim-in by that many ms. setTrimPointValue also sets this slider, which
        // fires this listener when the value changes.
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
        // Offset slider for slot 1, handled the same way as slot 0.
        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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
        // Offset slider for slot 2, handled the same way as slot 0.
        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorThree.setText(String.valueOf(progress) + "ms");
                setTrimPoint(2, String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // These buttons route through onClick and its permission gate, whereas imFinish closes the
        // activity directly without the gate.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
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
        imFinish.setOnClickListener(view -> act.finishSelf());
    }

    /**
     * Each click routed here passes the permission gate first: until isQuanxian is true a click
     * only checks permissions, so the first tap after opening the screen does not run its action
     * even when permissions are already granted. After that, rapid repeat taps are dropped and the
     * view id selects the action.
     */
    @Override
    public void onClick(View v) {
        if (!isQuanxian) {
            String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // With permissions already present this just opens the gate and the user taps again
            // for the action. Otherwise PermissionGen request code 1007 reaches pmsLuzhiSuccess or
            // pmsLuzhiFail.
            if (EasyPermissions.hasPermissions(mContext, permission)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true)
                        .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnRightClick() {
                                PermissionGen.with(VocalThreeFra.this)
                                        .addRequestCode(1007)
                                        .permissions(
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.RECORD_AUDIO
                                        )
                                        .request();
                            }

                            @Override
                            public void OnLeftClick() {
                            }
                        }).show();

            }
        } else {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Extras for TrimActivity, filled only in the three trim cases.
            Bundle b = new Bundle();
            switch (v.getId()) {
                case R.id.tvRight:
                    // With a take, pick or trim waiting on a slot, tvRight uploads it for
                    // indexImage. Otherwise it compiles the whole timeline, which requires at
                    // least one slot already recorded in intentVideoList.
                    if (isRecord) {
                        //录制合成
                        NextUpload(indexImage);
                    } else {
                        if (intentVideoList.size() == 0) {
                            ToastUtil.show("请上传视频");
                            return;
                        } else {
                            // Empty tracks get a placeholder image from assets before compiling,
                            // through the same initTrackClip path, so the compiled output has
                            // content in the three slots.
                            if (mVideoTrack1.getClipCount() == 0) {
                                initTrackClip(0, ("assets:/ic_zhanwei.png"));
                            }
                            if (mVideoTrack2.getClipCount() == 0) {
                                initTrackClip(1, ("assets:/ic_zhanwei.png"));
                            }
                            if (mVideoTrack3.getClipCount() == 0) {
                                initTrackClip(2, ("assets:/ic_zhanwei.png"));
                            }
                            // The compile page is shown before compiling starts; its listener set
                            // in initView hides it when compiling ends.
                            mCompilePage.setVisibility(View.VISIBLE);
                            mCompileVideoFragment.compileVideo();
                            mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                                @Override
                                public void OnCompileListener(String outputPath) {
                                    // indexImage 3 sends OSSImag's success handler to the publish
                                    // branch with the compiled file's URL.
                                    indexImage = 3;
                                    //合成success
                                    OSSImag(outputPath, "0", outputPath);
                                }
                            });

                        }
                    }
                    break;
                // Tapping the background closes the edit and volume panels of the three slots;
                // tapping a slot closes just that slot's panels.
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
                case R.id.rlOne:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    break;
                case R.id.rlTwo:
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    break;
                case R.id.rlThree:
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    break;
                // Each add button selects its slot as indexImage and opens the camera there
                // through setLuzhi.
                case R.id.imAddOne:
                    indexImage = 0;
                    setLuzhi();
                    break;
                case R.id.imAddTwo:
                    indexImage = 1;
                    setLuzhi();
                    break;
                case R.id.imAddThree:
                    indexImage = 2;
                    setLuzhi();
                    break;
                // Util.jpq_pop opens the metronome settings; its dismiss listener set in initView
                // refreshes the settings label.
                case R.id.imJiepai:
                    //节拍器
                    Util.jpq_pop(getContext());
                    break;
                // Cancelling a take forgets the slot's files and clips, then setLuzhiAnew restores
                // the slot to its empty state and removes its intentVideoList entry.
                case R.id.tvRecordedCancle:
                    //取消
                    new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //取消视频
                                    imAddOne.setEnabled(true);
                                    imAddTwo.setEnabled(true);
                                    imAddThree.setEnabled(true);
                                    switch (indexImage) {
                                        case 0:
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
                                        case 2:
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

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                    break;
                // A gallery pick goes through setOpenPhoto's permission request and pmsSuccess;
                // the chosen video comes back to onActivityResult with code 188 and lands on
                // indexImage.
                case R.id.imOpenPhotoOne:
                    indexImage = 0;
                    setOpenPhoto();
                    break;
                case R.id.imOpenPhotoTwo:
                    indexImage = 1;
                    setOpenPhoto();
                    break;
                case R.id.imOpenPhotoThree:
                    indexImage = 2;
                    setOpenPhoto();
                    break;
                case R.id.imStart:
                    // Nothing happens without tracks. While isplay is true the button toggles
                    // pause and resume; otherwise it starts the timeline from 0 to its end and
                    // sets isplay.
                    if (mTimeline.videoTrackCount() == 0)
                        return;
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
                        //开始播放
                        nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                    }
                    break;
                // Toggles slot 0's edit and volume panels; opening also closes the other slots'
                // panels and makes slot 0 the current slot for later trim results.
                case R.id.imEditOne:
                    if (!isOpenEditOne) {
                        indexImage = 0;
                        isOpenEditOne = true;
                        llEditOne.setVisibility(View.VISIBLE);
                        llVolumeOne.setVisibility(View.VISIBLE);
                        llEditTwo.setVisibility(View.GONE);
                        isOpenEditTwo = false;
                        llVolumeTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        isOpenEditThree = false;
                        llVolumeThree.setVisibility(View.GONE);
                    } else {
                        isOpenEditOne = false;
                        llEditOne.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                    }
                    break;
                // 1.25 and 0.8 are reciprocal, so one zoom-in followed by one zoom-out returns the
                // factor to 1.0.
                case R.id.imFangdaOne:
                    zoomInAndZoomOut(0, 1.25);
                    break;
                case R.id.imSuoxiaoOne:
                    zoomInAndZoomOut(0, 0.8);
                    break;
                // Trimming takes the slot's file from mRecordFileList via trackIndex, the last
                // matching entry winning, and does nothing when the slot has no file. TrimActivity
                // starts from the current trim points, and its result (request 101) is placed back
                // on indexImage, set here to this slot.
                case R.id.imCaijianOne:
                    String trimPathOne = "";
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 0) {
                            trimPathOne = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(trimPathOne))
                        return;
                    indexImage = 0;
                    b.putString("fromActivity", "PictureInPictureActivity");
                    b.putString("videoFilePath", trimPathOne);
                    b.putLong("trimInPoint", mTrimInPointOne);
                    b.putLong("trimOutPoint", mTrimOutPointOne);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, b, 101);
                    break;
                // Deleting asks first, then drops the slot's files and clips and restores the
                // empty slot through setLuzhiAnew, which also removes the slot's uploaded entry.
                case R.id.imDelateOne:
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //取消视频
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

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                    break;
                // Slot 1 version of the edit toggle; its close branch hides the volume panels of
                // the three slots.
                case R.id.imEditTwo:
                    if (!isOpenEditTwo) {
                        indexImage = 1;
                        isOpenEditTwo = true;
                        llEditTwo.setVisibility(View.VISIBLE);
                        llVolumeTwo.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        isOpenEditThree = false;
                        llVolumeThree.setVisibility(View.GONE);
                    } else {
                        isOpenEditTwo = false;
                        llEditTwo.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                    }
                    break;
                // Zoom for slot 1, with the same reciprocal factors as slot 0.
                case R.id.imFangdaTwo:
                    zoomInAndZoomOut(1, 1.25);
                    break;
                case R.id.imSuoxiaoTwo:
                    zoomInAndZoomOut(1, 0.8);
                    break;
                // Trim for slot 1, looked up and launched the same way as slot 0.
                case R.id.imCaijianTwo:
                    String trimPathTwo = "";
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 1) {
                            trimPathTwo = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(trimPathTwo))
                        return;
                    indexImage = 1;
                    b.putString("fromActivity", "PictureInPictureActivity");
                    b.putString("videoFilePath", trimPathTwo);
                    b.putLong("trimInPoint", mTrimInPointTwo);
                    b.putLong("trimOutPoint", mTrimOutPointTwo);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, b, 101);
                    break;
                // Delete for slot 1, handled the same way as slot 0.
                case R.id.imDelateTwo:
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //取消视频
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

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                    break;
                // Slot 2 version of the edit toggle.
                case R.id.imEditThree:
                    if (!isOpenEditThree) {
                        indexImage = 2;
                        isOpenEditThree = true;
                        llEditThree.setVisibility(View.VISIBLE);
                        llVolumeThree.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        isOpenEditTwo = false;
                        llVolumeTwo.setVisibility(View.GONE);
                    } else {
                        isOpenEditThree = false;
                        llEditThree.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                    }
                    break;
                case R.id.imFangdaThree:
                    zoomInAndZoomOut(2, 1.25);
                    break;
                case R.id.imSuoxiaoThree:
                    zoomInAndZoomOut(2, 0.8);
                    break;
                // Trim for slot 2, looked up and launched the same way as slot 0.
                case R.id.imCaijianThree:
                    String trimPathThree = "";
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 2) {
                            trimPathThree = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(trimPathThree))
                        return;
                    indexImage = 2;
                    b.putString("fromActivity", "PictureInPictureActivity");
                    b.putString("videoFilePath", trimPathThree);
                    b.putLong("trimInPoint", mTrimInPointThree);
                    b.putLong("trimOutPoint", mTrimOutPointThree);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, b, 101);
                    break;
                // Delete for slot 2, handled the same way as slot 0.
                case R.id.imDelateThree:
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //取消视频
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

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                    break;
                // Expands or restores using the shared isBig flag, e.g. tapping imDapingOne
                // expands slot 0, and tapping imDapingTwo next sets isBig false and restores the
                // three slots rather than expanding slot 1.
                case R.id.imDapingOne:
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
                // The three offset labels open the same hint dialog.
                case R.id.tvTaiorOneIssue:
                case R.id.tvTaiorTwoIssue:
                case R.id.tvTaiorThreeIssue:
                    new VocalHintDialogFra().show(getChildFragmentManager(), "");
                    break;
                case R.id.ivCameraMode:
                    // Ignored while a switch is pending. The index flips between 0 and 1 and the
                    // preview restarts with force, since the engine is already previewing;
                    // onCaptureDevicePreviewStarted clears the pending flag.
                    if (mIsSwitchingCamera) {
                        return;
                    }
                    if (mCurrentDeviceIndex == 0) {
                        mCurrentDeviceIndex = 1;
                    } else {
                        mCurrentDeviceIndex = 0;
                    }
                    mIsSwitchingCamera = true;
                    startCapturePreview(true);
                    break;
                // A tap while the engine is recording stops the take. Otherwise it starts the
                // countdown in MyHandler, which disables this button while counting and starts
                // recording when it reaches 0.
                case R.id.ivTakePhoto:
                    //录制；引擎状态2为正在录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        //finish录制
                        stopRecording();
                    } else {
                        tvCount.setVisibility(View.VISIBLE);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.obj = COUNT_NUMBER;
                        // The delay argument is COUNT_NUMBER milliseconds, so the first number
                        // shows almost immediately; later ticks are a second apart.
                        mHandler.sendMessageDelayed(msg, COUNT_NUMBER);
                    }
                    break;
                case R.id.ivConfirm:
                    // Confirming a take hides the bars and uploads the current file as the user's
                    // own, marked by "0". When the file is missing nothing is uploaded and the
                    // bars stay hidden.
                    isRecord = false;
                    rlButtonBottom.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                    rlRecordBottom.setVisibility(View.GONE);
                    //拍摄完成上传视频处理
                    String RecordVideoPath = mCurRecordVideoPath;
                    if (new File(RecordVideoPath).exists()) {
                        // Files above 10 in the FileSizeUtil megabyte unit are compressed before
                        // upload, smaller ones are sent as they are.
                        double videoOrFilesSize = FileSizeUtil.getFileOrFilesSize(RecordVideoPath, FileSizeUtil.SIZETYPE_MB);
                        //大于10M先压缩再上传
                        if (videoOrFilesSize > 10) {
                            videoCompress(RecordVideoPath, "0");
                        } else {
                            OSSImag(RecordVideoPath, "0", RecordVideoPath);
                        }
                    }
                    break;
                case R.id.ivChonglu:
                    //重拍
                    String text = "";
                    // Re-doing a slot clears its files and clips, then reopens the camera after a
                    // take or the picker after a pick or trim, according to isSelectType.
                    if (isSelectType) {
                        text = "确认重新录制吗？";
                    } else {
                        text = "确定重新上传吗？";
                    }
                    new NormalDialog(getContext(), "提示", text, "确定", "取消", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnRightClick() {
                                    //取消视频
                                    imAddOne.setEnabled(true);
                                    // The add buttons are re-enabled first; setLuzhi then disables
                                    // the two slots that are not being re-recorded.
                                    imAddTwo.setEnabled(true);
                                    imAddThree.setEnabled(true);
                                    switch (indexImage) {
                                        case 0:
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
                                        case 2:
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

                                @Override
                                public void OnLeftClick() {
                                }
                            }).show();
                    break;
            }
        }
    }

    /**
     * Applies an offset slider value to a slot: the ms value times 1000 becomes the first clip's
     * trim-in, e.g. 250 gives 250000, and the track's out point is then set to the timeline
     * duration so the clip still runs to the timeline end. The resulting trim points are stored
     * for TrimActivity, and isplay is cleared so the next play starts from 0. An empty slot is
     * left unchanged.
     */
    private void setTrimPoint(int track, String pro) {
        switch (track) {
            case 0:
                NvsVideoClip video1 = mVideoTrack1.getClipByIndex(0);
                if (video1 != null) {
                    video1.changeTrimInPoint(Integer.parseInt(pro) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = video1.getTrimIn();
                    mTrimOutPointOne = video1.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip video2 = mVideoTrack2.getClipByIndex(0);
                if (video2 != null) {
                    video2.changeTrimInPoint(Integer.parseInt(pro) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = video2.getTrimIn();
                    mTrimOutPointTwo = video2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip video3 = mVideoTrack3.getClipByIndex(0);
                if (video3 != null) {
                    video3.changeTrimInPoint(Integer.parseInt(pro) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = video3.getTrimIn();
                    mTrimOutPointThree = video3.getTrimOut();
                }
                break;
        }
        isplay = false;
    }

    /**
     * Opens the camera in slot indexImage: hides the edit and delete controls, sets the recording
     * cap, rewinds the timeline, resets the running total, connects capture to the slot's window
     * and enables just the chosen slot's add button. It ends by showing the recording bar and
     * hiding the playback bar.
     */
    private void setLuzhi() {
        //开始录制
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
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        // The cap follows the first slot listed in intentVideoList, rounded to seconds by
        // getDuration, so a take can match an existing part; e.g. a 95.6 s track gives 96, shown
        // after the "/" in tvJishi. With no uploaded slot, or when that track is empty, the cap
        // returns to 300 s.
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

        switch (indexImage) {
            case 0:
                //定位到开头
                if (mTimeline.getDuration() != 0)
                    nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
                // The timeline was rewound just above so the playback MyHandler starts with the
                // take begins from 0, and the running total restarts for this slot.
                mAllRecordingTime = 0;
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(true);
                // The other two add buttons stay disabled until the take is confirmed, cancelled
                // or redone.
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                break;
            case 1:
                //定位到开头
                if (mTimeline.getDuration() != 0)
                    nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
                mAllRecordingTime = 0;
                MsWindowTwo.setFillMode(1);
                initCapture(MsWindowTwo);
                MsWindowTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.GONE);
                llBottomTwo.setVisibility(View.VISIBLE);
                imOpenPhotoTwo.setVisibility(View.VISIBLE);
                imDapingTwo.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(true);
                imAddThree.setEnabled(false);
                break;
            case 2:
                //定位到开头
                if (mTimeline.getDuration() != 0)
                    nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
                mAllRecordingTime = 0;
                MsWindowThree.setFillMode(1);
                initCapture(MsWindowThree);
                MsWindowThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.GONE);
                llBottomThree.setVisibility(View.VISIBLE);
                imOpenPhotoThree.setVisibility(View.VISIBLE);
                imDapingThree.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(true);
                break;
        }
        // Restores the normal area height in case a slot was expanded before capture opened.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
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
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Requests storage and camera permission with code 1006; PermissionGen then calls pmsSuccess,
     * which opens the gallery, or pmsFail.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                )
                .request();
    }

    /**
     * Returns the screen to the playback state after a slot has been uploaded or downloaded: add
     * buttons are enabled again, playback pauses, and each filled track shows its edit and delete
     * buttons with the volume slider at 100, gain 1.00 through its listener. The capture windows
     * are hidden and the normal layout restored.
     */
    private void setLuzhiFinish(int type) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The playback bar appears once the timeline has content; an empty timeline leaves the
        // current bars as they are.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        // Filled tracks hide their add button, gallery button and Daping button, so a filled slot
        // is changed through edit, trim or delete.
        if (mVideoTrack1.getClipCount() != 0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);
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
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Enters the review state after a take, pick or trim: the three add buttons are disabled,
     * confirm and re-record appear, isRecord is set so tvRight uploads the waiting clip, and the
     * playback bar is shown for previewing it with the other slots.
     */
    private void setRecordFinish(int type) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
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
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * With flag true the slot named by type fills the area: the other slots, dividers, metronome
     * row and side spacers are hidden. With flag false the normal layout, height and background
     * return.
     */
    private void setVisibility(int type, boolean flag) {
        if (flag) {
            //横满
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (type) {
                case 0:
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    break;
                case 1:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    break;
                case 2:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // These heights come from the last layout pass, so llJiepaiqi still reports its
            // visible height although it was hidden just above; the expanded area takes over the
            // metronome row's space.
            linearParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams);
        } else {
            //取消满
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();//获取屏幕的宽
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            linearParams.height = width - 40;
            rlAll.setLayoutParams(linearParams);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies the slot's stored factor, so zoom compounds: two zoom-ins give 1.25 × 1.25 =
     * 1.5625. The value goes to the Transform 2D effect of each clip on the track, and the seek to
     * 0 redraws the preview.
     */
    private void zoomInAndZoomOut(int type, double scaleX) {
        isplay = false;
        switch (type) {
            case 0:
                mFirScaleValueOne = mFirScaleValueOne * scaleX;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = mFirScaleValueTwo * scaleX;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree = mFirScaleValueThree * scaleX;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
        }
        seekTimeline(0);
    }

    /**
     * The parameter shadows the trackIndex list, so inside this method trackIndex is the cleared
     * slot's number. It rewinds playback, shows the playback bar when a track still has clips,
     * enables add buttons for empty tracks, removes the slot's intentVideoList entries and returns
     * the cleared slot to its add button.
     */
    private void setLuzhiAnew(int trackIndex) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0)
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        // With no track left, the playback bar hides and the three add buttons are enabled.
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
        //移除集合
        for (int i = 0; i < intentVideoList.size(); i++) {
            // Removing the slot's entry means tvRight, setLuzhi and the pick limit no longer see
            // its upload.
            if (intentVideoList.get(i).sort == trackIndex) {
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
        if (mVideoTrack3.getClipCount() != 0) {
            llBottomThree.setVisibility(View.VISIBLE);
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
        }
        isplay = false;
        // The cleared slot shows its add button again; its window is made INVISIBLE, so it keeps
        // its space in the layout.
        switch (trackIndex) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                MsWindowOne.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rlTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.VISIBLE);
                llBottomTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                MsWindowTwo.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rlThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.VISIBLE);
                llBottomThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                MsWindowThree.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles two results: 188 from the gallery picker and 101 from TrimActivity. Both put the
     * file on slot indexImage with zeroed recording stamps, so setTrimPointValue applies just the
     * saved offset, and then enter the review state with isSelectType false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mPathList = new ArrayList<>();
            //视频和照片的路径选择器返回
            selectList = PictureSelector.obtainSelectorList(data);
            // Each chosen item contributes its real path, or its path when no real path is set;
            // the picker is limited to one video, and the first path is the one used below.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    mPathList.add(selectList.get(i).getRealPath());
                } else {
                    if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                        mPathList.add(selectList.get(i).getPath());
                    }
                }
            }
            if (!mPathList.isEmpty()) {
                // The length limit is measured against the first intentVideoList entry that has a
                // local path, i.e. a slot uploaded from this device. Downloaded entries carry no
                // local path and do not count.
                String fileVideo = "";
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            fileVideo = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // Members: the pick may not be longer than that reference, or 300 s without one.
                // Durations are microseconds divided by 1000000 and truncated, e.g. 125700000
                // becomes 125.
                if (ifvip.equals("1")) {
                    //会员最长5分钟 参照长的
                    int lastVideo = 5 * 60;
                    int selectVideo = 5 * 60;

                    if (!StringUtil.isEmpty(fileVideo)) {
                        NvsAVFileInfo mFileInfo = mStreamingContext.getAVFileInfo(fileVideo);
                        lastVideo = (int) (mFileInfo.getVideoStreamDuration(0) / 1000000);
                    }
                    NvsAVFileInfo mFileInfo2 = mStreamingContext.getAVFileInfo(mPathList.get(0));
                    selectVideo = (int) (mFileInfo2.getVideoStreamDuration(0) / 1000000);

                    if (selectVideo > lastVideo) {
                        //选择的视频时长过长，请重新选择
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    //不是会员最长2分钟 参照短的
                    int lastVideo = 5 * 60;
                    // Non-members: the reference is also capped at 120 s. E.g. a 90 s reference
                    // rejects a 100 s pick, and with no reference a 130 s pick is rejected against
                    // 120.
                    int selectVideo = 5 * 60;

                    if (!StringUtil.isEmpty(fileVideo)) {
                        NvsAVFileInfo mFileInfo = mStreamingContext.getAVFileInfo(fileVideo);
                        lastVideo = (int) (mFileInfo.getVideoStreamDuration(0) / 1000000);
                    }
                    if (lastVideo > NO_VIP_MAX_VIDEO_TIME) {//两者取较短的
                        lastVideo = NO_VIP_MAX_VIDEO_TIME;
                    }
                    NvsAVFileInfo mFileInfo2 = mStreamingContext.getAVFileInfo(mPathList.get(0));
                    selectVideo = (int) (mFileInfo2.getVideoStreamDuration(0) / 1000000);

                    if (selectVideo > lastVideo) {
                        //选择的视频时长过长，请重新选择
                        if (!isShowLiang) {
                            // The first rejection offers membership; later ones show a toast.
                            // Either way the pick is dropped.
                            isShowLiang = true;
                            new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true)
                                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                //判断文件是否存在
                if (new File(mPathList.get(0)).exists()) {
                    // The slot's stamps are zeroed so a trim gap from an earlier recording does
                    // not carry over to a file that was not recorded here.
                    mCurRecordVideoPath = mPathList.get(0);
                    switch (indexImage) {
                        case 0:
                            OneBeginVideoTime = 0;
                            OneFirstVideoTime = 0;
                            break;
                        case 1:
                            TwoBeginVideoTime = 0;
                            TwoFirstVideoTime = 0;
                            break;
                        case 2:
                            ThreeBeginVideoTime = 0;
                            ThreeFirstVideoTime = 0;
                            break;
                    }
                    // The picked file replaces whatever the slot held, and review mode lets the
                    // user confirm or re-pick.
                    initTrackClip(indexImage, mPathList.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);
                }
            }
        } else if (requestCode == 101) {
            if (data == null)
                return;
            String outputPathFront = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(outputPathFront))
                return;
            //判断文件是否存在
            if (new File(outputPathFront).exists()) {
                FileSizeUtil.getFileOrFilesSize(outputPathFront, FileSizeUtil.SIZETYPE_MB);
                // Trimmed output replaces the slot's clip the same way a pick does; indexImage
                // still points at the slot chosen when trimming began.
                mCurRecordVideoPath = outputPathFront;
                //裁剪后重置对应格子的录制时间
                switch (indexImage) {
                    case 0:
                        OneBeginVideoTime = 0;
                        OneFirstVideoTime = 0;
                        break;
                    case 1:
                        TwoBeginVideoTime = 0;
                        TwoFirstVideoTime = 0;
                        break;
                    case 2:
                        ThreeBeginVideoTime = 0;
                        ThreeFirstVideoTime = 0;
                        break;
                }
                initTrackClip(indexImage, outputPathFront);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }


    /**
     * Compresses path into a timestamped file in outputDir and uploads the result. On failure the
     * dialog closes with a toast and nothing is uploaded.
     */
    private void videoCompress(String path, String video) {
        loadingDialog.show();
        // 压缩后的视频保存在该路径
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        Date curDate = new Date(System.currentTimeMillis());
        String dateStr = sdf.format(curDate);
        // The name follows the pattern VID_yyyyMMdd_HHmmss.mp4, so two compressions within the
        // same second write to the same file name.
        String destPath = outputDir + File.separator + "VID_" + dateStr + ".mp4";
        VideoCompress.compressVideo(mContext, path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功" + "大小" + StringUtils.getFileSize(destPath) + "路径：" + destPath);

                // If the compressed file's size measure is below 1, the original file is uploaded
                // instead.
                if (StringUtils.getFileSizeTwo(destPath) < 1) {
                    OSSImag(path, video, path);
                    return;
                }

                List<File> files = new ArrayList<>();
                File file = new File(destPath);
                files.add(file);
                // The compressed file is uploaded, but the original path is passed as destPath, so
                // the slot's localPath keeps pointing at the original.
                OSSImag(destPath, video, path);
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
     * Uploads coverPath and handles the returned URL on the UI thread. The slot's intentVideoList
     * entry is then updated or added with destPath as its local path, or with indexImage 3 the
     * publish bundle is built. setLuzhiFinish runs at the end in each case.
     */
    private void OSSImag(String coverPath, String video, String destPath) {
        // The dialog may already be open from videoCompress; it is shown here when the upload
        // starts without compression.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(coverPath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> urlPaths) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String memberIds;
                        // "0" marks the user's own file with userId as owner. Any other value uses
                        // memberId and counts as one step of the download chain: currentPoi
                        // advances and the next download starts, or after the last entry the
                        // import dialog closes when the value is "1".
                        if (video.equals("0")) {
                            memberIds = userId;
                        } else {
                            memberIds = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                //结束
                                if (video.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }


                        loadingDialog.dismiss();
                        DataListBean dl = new DataListBean();
                        // Update-or-add per slot: an existing entry of the same sort is
                        // overwritten, otherwise dl is added. The cover URL is the video URL
                        // followed by AppConsts.ViDEOEND.
                        switch (indexImage) {
                            case 0:
                                //添加一个
                                boolean isequal = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberIds;
                                        intentVideoList.get(i).localPath = destPath;
                                        intentVideoList.get(i).video = urlPaths.get(0);
                                        intentVideoList.get(i).videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                        isequal = true;
                                    }
                                }
                                if (!isequal) {
                                    dl.sort = 0;
                                    dl.memberId = memberIds;
                                    dl.localPath = destPath;
                                    dl.video = urlPaths.get(0);
                                    dl.videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dl);
                                }
                                break;
                            case 1:
                                boolean isequal2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberIds;
                                        intentVideoList.get(i).localPath = destPath;
                                        intentVideoList.get(i).video = urlPaths.get(0);
                                        intentVideoList.get(i).videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                        isequal2 = true;
                                    }
                                }
                                if (!isequal2) {
                                    dl.sort = 1;
                                    dl.memberId = memberIds;
                                    dl.localPath = destPath;
                                    dl.video = urlPaths.get(0);
                                    dl.videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dl);
                                }
                                break;
                            case 2:
                                boolean isequal3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberIds;
                                        intentVideoList.get(i).localPath = destPath;
                                        intentVideoList.get(i).video = urlPaths.get(0);
                                        intentVideoList.get(i).videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                        isequal3 = true;
                                    }
                                }
                                if (!isequal3) {
                                    dl.sort = 2;
                                    dl.memberId = memberIds;
                                    dl.localPath = destPath;
                                    dl.video = urlPaths.get(0);
                                    dl.videoImg = urlPaths.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dl);
                                }
                                break;
                            // Publishing: the bundle carries the compiled URL, the metronome
                            // settings from back_service and, per uploaded slot, an item with
                            // URLs, owner and the offset slider value as weitiaozhi. mineVideoBean
                            // is filled, passed to PushVideoFra, and this activity finishes.
                            case 3:
                                //发布
                                if (mineVideoBean == null) {
                                    // Created when no bean came with the arguments, so the items
                                    // and final URL have somewhere to go.
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", urlPaths.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "3");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2));
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                List<DataListBean.Items> itemlist = new ArrayList<>();
                                for (int k = 0; k < intentVideoList.size(); k++) {
                                    DataListBean.Items itemss = new DataListBean.Items();
                                    itemss.videoImg = intentVideoList.get(k).videoImg;
                                    itemss.video = intentVideoList.get(k).video;
                                    itemss.sort = "" + intentVideoList.get(k).sort;
                                    itemss.memberId = intentVideoList.get(k).memberId;
                                    // weitiaozhi stores the slider value in ms, the same value
                                    // setTrimPointValue reads back from filelist when the video is
                                    // loaded again.
                                    switch (intentVideoList.get(k).sort) {
                                        case 0:
                                            itemss.weitiaozhi = "" + talkTaiorOne.getProgress();
                                            break;
                                        case 1:
                                            itemss.weitiaozhi = "" + talkTaiorTwo.getProgress();
                                            break;
                                        case 2:
                                            itemss.weitiaozhi = "" + talkTaiorThree.getProgress();
                                            break;
                                    }
                                    itemlist.add(itemss);
                                }
                                mineVideoBean.items = itemlist;
                                mineVideoBean.video = urlPaths.get(0);
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(VocalThreeFra.this.getActivity(), PushVideoFra.class, bundle);
                                VocalThreeFra.this.act.finish();
                                break;
                        }
                        // Runs for the publish case too, after finish has been requested.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // On failure the dialog closes and the slot's intentVideoList entry is left as it
                // was.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            // Upload progress rewrites the dialog text with the reported percentage.
            @Override
            public void onProgres(int unPercent) {
                loadingDialog.setMessage("视频上传中" + unPercent + "%，请稍候...");
            }
        });
    }


    /**
     * After permission code 1006 is granted, opens the gallery for one video of at least 2 s
     * without a camera entry; the choice returns with request code 188.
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
     * Returns a slot track's length in whole seconds, rounded half up from microseconds, e.g.
     * 95600000 gives 95.6 + 0.5 = 96.1, cast to 96. An empty track or a type outside 0 to 2 gives
     * 0.
     */
    public int getDuration(int type) {
        long timeLength = 0;
        switch (type) {
            case 0:
                timeLength = mVideoTrack1.getDuration();
                break;
            case 1:
                timeLength = mVideoTrack2.getDuration();
                break;
            case 2:
                timeLength = mVideoTrack3.getDuration();
                break;
        }
        int second = (int) ((timeLength / 1000000.0) + 0.5);
        return second;
    }

    /**
     * A refused permission closes the click gate again, so the next click checks permissions anew.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }


    /**
     * Starts one step of the download chain for filelist at currentPoi; called from initView,
     * after permission 1008, and by retrofitDownload, loadNextPart and OSSImag to continue.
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
     * Opens the click gate; the click that asked for permission is not replayed.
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
     * Downloads one video URL from the chain, saves it in the app's external cache, places it on
     * the slot named by the current filelist entry, records it in intentVideoList with its remote
     * URL and moves on to the next entry. A missing body, an IO error or a network failure skips
     * the entry through loadNextPart.
     */
    private void retrofitDownload(String video) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build();
        DownLoadService service = retrofit.create(DownLoadService.class);
        // Progress is shown in whole megabytes by integer division, e.g. 5500000 bytes gives 5, so
        // a file under 1 MB shows 0 of 0.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                dialog.setMax((int) ((contentLength / 1024) / 1024));
                dialog.setProgress((int) ((bytesRead / 1024) / 1024));
            }
        });


        Call<ResponseBody> call = service.download(video);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //保存到缓存目录
                try {
                    String storage = getActivity().getExternalCacheDir().getAbsolutePath();
                    String dir = "/download";
                    File saveFileDir = new File(storage + dir);
                    if (!saveFileDir.exists()) {
                        saveFileDir.mkdirs();
                    }
                    // A missing body is reported and skipped; the return keeps the success path
                    // from advancing currentPoi a second time.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    } else {
                        // The name carries the current milliseconds, so successive downloads land
                        // in separate files.
                        File file = new File(saveFileDir, "音乐合奏" + "-" + System.currentTimeMillis() + ".mp4");
                        try (InputStream in = response.body().byteStream();
                             FileOutputStream out = new FileOutputStream(file);
                             BufferedInputStream bis = new BufferedInputStream(in)) {
                            // Copies 1 KB at a time; try-with-resources closes the three streams
                            // even when copying throws, and the IOException goes to the catch
                            // below.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = bis.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                out.flush();
                            }
                        }
                        // The clip is placed before indexImage and memberId are updated;
                        // initTrackClip takes the slot from the entry directly, and its
                        // setTrimPointValue step applies the entry's weitiaozhi offset.
                        if (file.getAbsolutePath() != null) {
                            //录入下载的视频
                            initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                            //设置按钮状态
                            setLuzhiFinish(filelist.get(currentPoi).sort);
                            Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());
                            //获取索引
                            indexImage = filelist.get(currentPoi).sort;
                            // The entry records the remote URL and owner but no localPath, so
                            // onActivityResult does not use downloaded slots as its length
                            // reference.
                            memberId = filelist.get(currentPoi).memberId;
                            DataListBean dl = new DataListBean();
                            switch (indexImage) {
                                case 0:
                                    //添加一个
                                    boolean isequal = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 0) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = video;
                                            intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                            isequal = true;
                                        }
                                    }
                                    if (!isequal) {
                                        dl.sort = 0;
                                        dl.memberId = memberId;
                                        dl.video = video;
                                        dl.videoImg = video + AppConsts.ViDEOEND;
                                        intentVideoList.add(dl);
                                    }
                                    break;
                                case 1:
                                    boolean isequal2 = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 1) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = video;
                                            intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                            isequal2 = true;
                                        }
                                    }
                                    if (!isequal2) {
                                        dl.sort = 1;
                                        dl.memberId = memberId;
                                        dl.video = video;
                                        dl.videoImg = video + AppConsts.ViDEOEND;
                                        intentVideoList.add(dl);
                                    }
                                    break;
                                case 2:
                                    boolean isequal3 = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 2) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = video;
                                            intentVideoList.get(i).videoImg = video + AppConsts.ViDEOEND;
                                            isequal3 = true;
                                        }
                                    }
                                    if (!isequal3) {
                                        dl.sort = 2;
                                        dl.memberId = memberId;
                                        dl.video = video;
                                        dl.videoImg = video + AppConsts.ViDEOEND;
                                        intentVideoList.add(dl);
                                    }
                                    break;
                            }

                        }
                    }

                    // The success path advances the chain itself, while the skip paths use
                    // loadNextPart, so an entry moves currentPoi forward once.
                    currentPoi++;
                    if (currentPoi < filelist.size()) {
                        //下载下一个
                        pmsStoreSuccess();
                    } else {
                        //结束
                        dialog.dismiss();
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen then calls the annotated method for the request code, 1006, 1007 or 1008.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(VocalThreeFra.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        // Playback is paused and isplay cleared when the screen comes back, so the next imStart
        // tap replays from 0.
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onPause() {
        // A take in progress is stopped when the screen leaves the foreground; its RECORD_FINISH
        // step follows 100 ms later on the main thread.
        super.onPause();
        //引擎状态2为正在录制
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            //finish录制
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onDestroy() {
        // After onDestroyView has set mStreamingContext to null this stop block is skipped; the
        // record list is still cleared and the metronome stopped if it is playing.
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

    //上传下一个
    private void NextUpload(int type) {
        String RecordVideoPath = mCurRecordVideoPath;
        if (new File(RecordVideoPath).exists()) {
            double videoOrFilesSize = FileSizeUtil.getFileOrFilesSize(RecordVideoPath, FileSizeUtil.SIZETYPE_MB);
            //传参索引和路径
            initTrackClip(type, RecordVideoPath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            //大于10M先压缩再上传
            if (videoOrFilesSize > 10) {
                videoCompress(RecordVideoPath, "0");
            } else {
                OSSImag(RecordVideoPath, "0", RecordVideoPath);
            }
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks would touch the unbound views.
        mHandler.removeCallbacksAndMessages(null);
        // removeTimeline works through nvsStreamingContext, so it runs before that field is set to
        // null below.
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        // onDestroy runs after this, so capture is stopped and the callbacks cleared here.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mStreamingContext = null;
        nvsStreamingContext = null;
        // Views are unbound last, after the countdown messages that would touch them have been
        // removed.
        unbinder.unbind();
    }

    /**
     * Counts down with messages of what 1: each shows its number, and above 0 it disables the
     * shutter and posts the next value a second later, e.g. 4, 3, 2, 1, 0 at roughly 0, 1, 2, 3
     * and 4 s. At 0 it hides the counter and either stops a running take or starts one.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int index = (int) msg.obj;
                tvCount.setText("" + index);
                if (index > 0) {
                    isTimeTrue = true;
                    //禁用
                    ivTakePhoto.setEnabled(false);
                    //发送
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = index - 1;
                    sendMessageDelayed(message, 1000);
                } else {
                    //录制
                    tvCount.setVisibility(View.GONE);
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        //finish录制
                        stopRecording();
                    } else {
                        // A new take gets a fresh file path; a null path or a failed
                        // startRecording ends here with nothing recorded and no playback started.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            return;
                        }
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath)) {
                                return;
                            }

                            changeRecordDisplay(RECORDING, false);
                        }
                        // The timeline plays from 0 alongside the take so the user hears the other
                        // slots while recording.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        //开始播放
                        if (mTimeline.videoTrackCount() != 0) {
                            // The Begin stamp is taken right after playback starts, and
                            // onRecordingFirstVideoFrameReached later sets the First stamp;
                            // setTrimPointValue trims the new clip by their gap.
                            Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 16);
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
                        // The metronome service starts with the take when the Util dismiss
                        // listener asked for it.
                        if (isDismissPlay) {
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getTitleName() {
        return "录制";
    }

    /**
     * Registers the capture callbacks, connects capture preview to the slot's window and starts
     * the preview. Without a streaming context it returns at once; without a capture device it
     * returns after registering the callbacks; a failed connection is logged and the preview is
     * not started.
     */
    private void initCapture(MSLiveWindow livewindow) {
        //初始化采集设备，并开始预览采集画面
        if (mStreamingContext == null)
            return;
        setStreamingCallback(false);
        int devCount = mStreamingContext.getCaptureDeviceCount();
        if (devCount == 0)
            return;
        boolean bResult = true;
        if (livewindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(livewindow)) {
                bResult = false;
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
            }
        }

        if (bResult) {
            // Each opening resets the device to index 1, so a camera switch made in an earlier
            // capture session is not kept.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }


    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    /**
     * Clears the pending switch so ivCameraMode responds again.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        mIsSwitchingCamera = false;
        Log.e("Time", "onCaptureDevicePreviewStarted: 采集设备预览开始时间" + System.currentTimeMillis());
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

    /**
     * Registers this fragment for the four capture callback kinds on mStreamingContext, or clears
     * them with null when isClear is true.
     */
    private void setStreamingCallback(boolean isClear) {
        mStreamingContext.setCaptureDeviceCallback(isClear ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(isClear ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(isClear ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(isClear ? null : this);
    }

    //开启采集预览
    private boolean startCapturePreview(boolean isForce) {
        // Restarts the preview when forced or when the engine is not already previewing, with the
        // 237:714 ratio from wide and high and the resolution grade from ParameterSettingValues.
        // It returns false after a failed start and true otherwise; callers here ignore the
        // result.
        int width = wide;
        int height = high;
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        //引擎状态1为采集预览中
        if (isForce || (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {

            NvsRational rational = new NvsRational(width, height);
            if (!mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoResGrade, 8236, rational)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    private int getCurrentEngineState() {
        // Engine state of mStreamingContext, compared with the capture-recording and
        // capture-preview constants by the shutter, onPause, MyHandler and startCapturePreview.
        return mStreamingContext.getStreamingEngineState();
    }


    @Override
    public void onCaptureRecordingStarted(int i) {
        Log.e("Time", "onCaptureRecordingStarted: 采集录制开始时间" + System.currentTimeMillis());
    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    /**
     * Stops the take, then 100 ms later on the main thread adds its length to the running total
     * and switches to RECORD_FINISH, which places the file at mCurRecordVideoPath on the slot.
     */
    private void stopRecording() {
        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mAllRecordingTime += mEachRecodingVideoTime;
                        changeRecordDisplay(RECORD_FINISH, false);
                    }
                });
    }

    /**
     * Updates the capture controls for a recording state. RECORDING hides cancel, camera switch
     * and the gallery button and shows the stop icon. RECORD_FINISH places the finished file on
     * the slot, marks the slot as a camera take, enters review and stops the metronome.
     */
    private void changeRecordDisplay(int status, boolean isShow) {
        // RECORD_DEFAULT shows the start icon, cancel and camera switch, and the slot's gallery
        // button.
        if (status == RECORD_DEFAULT) {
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
        } else if (RECORDING == status) {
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

        } else if (RECORD_FINISH == status) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String RecordVideoPath = mCurRecordVideoPath;
            // When the file is missing the slot is not filled, but the review state is still
            // entered.
            if (new File(RecordVideoPath).exists()) {
                //传参索引和路径
                initTrackClip(indexImage, RecordVideoPath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            // The metronome stops with the take, and its pool is released when one exists.
            if (back_service.isplay) {
                back_service.stopplay();
                if (back_service.pool != null) {
                    back_service.pool.release();
                }
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
        }
    }

    /**
     * timeStamp is the current take's length in the callback's own units. The shown time adds the
     * takes before it (mAllRecordingTime). The stop button is enabled only once timeStamp (µs)
     * reaches 2 s, so a take cannot be stopped at once.
     */
    @Override
    public void onCaptureRecordingDuration(int i, long timeStamp) {
        if (timeStamp >= 2000 * 1000)
            ivTakePhoto.setEnabled(true);
        mEachRecodingVideoTime = timeStamp;
        String time = TimeFormatUtil.formatUsToString2(mAllRecordingTime + timeStamp);
        tvTimmingNum.setText(time);
        Log.e(TAG, "onCaptureRecordingDuration: " + timeStamp);
        // Non-members stop at the lower of MAX_VIDEO_TIME and 120 s, e.g. a 96 s cap stays 96 and
        // the default 300 becomes 120; members stop at MAX_VIDEO_TIME. The shown time is turned
        // back into seconds, so the check works in whole seconds of the total across takes.
        if (ifvip.equals("0")) {
            int lastVideo = MAX_VIDEO_TIME;
            int selectVideo = NO_VIP_MAX_VIDEO_TIME;
            if (lastVideo > selectVideo) {
                lastVideo = selectVideo;
            }
            // Reaching the cap disables the shutter, shows the membership dialog the first time
            // and a toast afterwards, then stops the take.
            if (formatTurnSecond(time) >= lastVideo) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true)
                            .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
            // Members get the same stop, with a toast instead of the membership dialog.
            if (formatTurnSecond(time) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    /**
     * Records the wall-clock time of the first recorded frame for the current slot; subtracting
     * the Begin stamp gives the delay setTrimPointValue cuts from the clip start.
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
            case 2:
                ThreeFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Turns "mm:ss" text into seconds by splitting at the first colon, e.g. "02:05" gives 2 × 60 +
     * 5 = 125. The text needs a colon with integers on both sides, or substring or parseInt
     * throws.
     */
    public long formatTurnSecond(String formatMilliSeconds) {
        int indexOne = formatMilliSeconds.indexOf(":");
        String oneTime = formatMilliSeconds.substring(0, indexOne);
        String twoTime = formatMilliSeconds.substring(indexOne + 1);
        int one = Integer.parseInt(oneTime);
        int two = Integer.parseInt(twoTime);
        int time = one * 60;
        int total = time + two;
        Log.e(TAG, "formatTurnSecond: 时间== " + time + two);
        return total;
    }


    /**
     * Builds the edit timeline on nvsStreamingContext from the resolution of
     * Util.getVideoEditResolution(2) with a 1:1 pixel aspect, 30 fps and 44100 Hz stereo audio,
     * adds a watermark copied from assets, and connects the preview to liveWindow. Returns false
     * when the timeline cannot be created.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditResolution = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditResolution);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        // The compile resolution setting is stored in the shared ParameterSettingValues instance,
        // which CompileVideoFragment can read.
        parameterSettingValues.setCompileVideoRes(720);
        videoEditResolution.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditResolution.bitDepth = parameterSettingValues.getBitDepth();
        Log.e(TAG, "createTimeline: " + videoEditResolution.imageWidth + "---" + videoEditResolution.imageHeight);
        NvsAudioResolution audioEditResolution = new NvsAudioResolution();
        audioEditResolution.sampleRate = 44100;
        audioEditResolution.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditResolution, videoFps, audioEditResolution);
        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }
        String watermark = StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png");
        mTimeline.addWatermark(watermark, 0, 0, 1, 10, 40, 40);
        liveWindow.setBackgroundColor(234, 234, 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        // Tracks are appended in slot order, so track 1 is slot 0; the slot switches and
        // applyVideoFxTemplate rely on this order.
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        return true;
    }


    /**
     * Adds the compile page into the mCompilePage container through the activity's framework
     * fragment manager and hands it the timeline and the auxiliary context to compile with.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces a slot's content: its old path and index pair and its clips are removed, and an
     * empty path stops there, leaving the slot empty. Otherwise the pair is added, the whole file
     * appended, the slot's offset applied, the template effects reapplied and the preview redrawn
     * at 0.
     */
    private void initTrackClip(int index, String video) {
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
        // The track is already cleared at this point, so an empty path empties the slot.
        if (StringUtil.isEmpty(video))
            return;
        mRecordFileList.add(video);
        switch (index) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, video, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, video, 0, -1, null);
                break;
            case 2:
                trackIndex.add(2);
                addVideoClip(mVideoTrack3, video, 0, -1, null);
                break;
        }
        // The seek bar and end label follow the timeline duration, which is the length of the
        // longest track, and playback position resets to 00:00.
        String entime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(entime);
        setTrimPointValue(index);
        // applyVideoFxTemplate walks the three tracks and replaces the package effect on each
        // clip, so the new clip gets its slot's effect as well.
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * Sets the slot's trim-in after a clip is placed. The saved offset comes from the last
     * filelist entry for the slot with a non-empty weitiaozhi, e.g. "120" gives 120 ms, is shown
     * on the slot's slider and is combined with the recording gap.
     */
    private void setTrimPointValue(int index) {
        switch (index) {
            case 0:
                NvsVideoClip nvsVideoClipOne = mVideoTrack1.getClipByIndex(0);
                if (nvsVideoClipOne != null) {
                    int pos = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            pos = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (pos == 0) {
                        // setProgress runs the slot's Taior listener only when the value changes.
                        // The changeTrimInPoint call below then replaces whatever trim-in that
                        // listener applied, keeping the offset.
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(pos);
                    }
                    // Trim-in is the gap between starting timeline playback and the first captured
                    // frame plus the saved offset, in ms times 1000, the same ms-to-trim scale
                    // setTrimPoint uses. For
                    // example, begin 10000 and first frame 10350 gives 350 ms, so trim-in is
                    // 350000. Picked, trimmed and downloaded files leave both stamps at 0, so the
                    // gap is 0.
                    long trimLength = (OneFirstVideoTime - OneBeginVideoTime) * 1000 + pos * 1000L;
                    nvsVideoClipOne.changeTrimInPoint(trimLength, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = nvsVideoClipOne.getTrimIn();
                    mTrimOutPointOne = nvsVideoClipOne.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip nvsVideoClipTwo = mVideoTrack2.getClipByIndex(0);
                // Same steps as slot 0 using the Two stamps and talkTaiorTwo.
                if (nvsVideoClipTwo != null) {
                    int pos = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            pos = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (pos == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(pos);
                    }
                    long trimLength = (TwoFirstVideoTime - TwoBeginVideoTime) * 1000 + pos * 1000L;
                    nvsVideoClipTwo.changeTrimInPoint(trimLength, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoClipTwo.getTrimIn();
                    mTrimOutPointTwo = nvsVideoClipTwo.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip nvsVideoClipThree = mVideoTrack3.getClipByIndex(0);
                // Same steps as slot 0 using the Three stamps and talkTaiorThree.
                if (nvsVideoClipThree != null) {
                    int pos = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            pos = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (pos == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(pos);
                    }
                    long trimLength = (ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000 + pos * 1000L;
                    nvsVideoClipThree.changeTrimInPoint(trimLength, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoClipThree.getTrimIn();
                    mTrimOutPointThree = nvsVideoClipThree.getTrimOut();
                }
                break;
        }
    }

    /**
     * For each clip on the track, sets Scale X and Scale Y of the first builtin Transform 2D
     * effect to the given value; clips without that effect are left unchanged.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        int videoClipCount = videoTrack.getClipCount();
        for (int j = 0; j < videoClipCount; ++j) {
            NvsVideoClip clip = videoTrack.getClipByIndex(j);
            int fxCount = clip.getFxCount();
            for (int h = 0; h < fxCount; ++h) {
                NvsVideoFx videoFx = clip.getFxByIndex(h);
                int videoFxType = videoFx.getVideoFxType();
                if (videoFxType == NvsVideoFx.VIDEOFX_TYPE_BUILTIN
                        && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    /**
     * Sets both trim points of the track's first clip when 0 ≤ trimIn < trimOut; a null track, an
     * empty track or another range leaves the clip unchanged.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimIn, long trimOut) {
        if (videoTrack == null) {
            return;
        }
        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
        if (videoClip != null) {
            if (trimIn < 0 || trimOut <= trimIn) {
                return;
            }
            videoClip.changeTrimInPoint(trimIn, true);
            videoClip.changeTrimOutPoint(trimOut, true);
        }
    }

    /**
     * Appends filePath to the track, trimmed when trimOut is positive and above a non-negative
     * trimIn, otherwise whole; the callers here pass 0 and -1, so the whole file is used. The
     * track's out point is then set to the timeline duration.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long trimIn, long trimOut, NvsVideoFx videoFx) {
        NvsVideoClip videoClip = null;
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn) {
            videoClip = videoTrack.appendClip(filePath, trimIn, trimOut);
        } else {
            videoClip = videoTrack.appendClip(filePath);
        }
        videoTrack.changeOutPoint(0, mTimeline.getDuration());
        if (videoClip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        // The clip gets wrap mode 0, and images get their motion animation turned off.
        videoClip.setClipWrapMode(0);
        //文件类型2为图片
        if (getVideoType(filePath) == 2) {
            videoClip.setImageMotionAnimationEnabled(false);
        }

        // Each new clip gets its own Transform 2D effect, the one zoomInAndZoomOut later scales.
        // Its values are copied from videoFx when one is given; callers here pass null, so it
        // keeps its defaults.
        NvsVideoFx transform2dFx = videoClip.appendBuiltinFx("Transform 2D");
        if (transform2dFx != null && videoFx != null) {
            double fScaleX = videoFx.getFloatVal("Scale X");
            double fScaleY = videoFx.getFloatVal("Scale Y");
            double fRotationZ = videoFx.getFloatVal("Rotation");
            double fTranX = videoFx.getFloatVal("Trans X");
            double fTranY = videoFx.getFloatVal("Trans Y");

            transform2dFx.setFloatVal("Scale X", fScaleX);
            transform2dFx.setFloatVal("Scale Y", fScaleY);
            transform2dFx.setFloatVal("Rotation", fRotationZ);
            transform2dFx.setFloatVal("Trans X", fTranX);
            transform2dFx.setFloatVal("Trans Y", fTranY);
        }
    }

    /**
     * File type from the auxiliary context's file info, or -1 when no info is available;
     * addVideoClip compares the result with 2.
     */
    private int getVideoType(String filePath) {
        NvsAVFileInfo fileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (fileInfo == null) {
            return -1;
        }
        return fileInfo.getAVFileType();
    }

    /**
     * Loads the bundled templates from assets, then appends the ones in the picture-in-picture
     * folder when its description file exists, so template indices count the asset entries first.
     */
    private void parseJsonFileInfo() {
        String jsonFilePath = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(jsonFilePath, true);

        String innerRootPath = PathUtils.getPicInPicDirPath() + "/";
        jsonFilePath = innerRootPath + "pipFileInfo.json";
        File file = new File(jsonFilePath);
        if (file.exists()) {
            readPicInPicJsonFileInfo(jsonFilePath, false);
        }
    }

    /**
     * Reads a description file, from assets or from a file path as bAssetsPath says, as UTF-8 text
     * and builds a template per entry with its name, bundle flag, cover path and the ids of its
     * three installed packages. Errors are printed and leave the list as filled so far.
     */
    private void readPicInPicJsonFileInfo(String filePath, boolean bAssetsPath) {
        try {
            InputStream inputStream = null;
            if (bAssetsPath)
                inputStream = getActivity().getAssets().open(filePath);
            else
                inputStream = new FileInputStream(filePath);

            if (inputStream == null)
                return;

            // Lines are joined without line breaks, which keeps the JSON valid.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJsonFileInfo = fromJson(stringBuilder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);

            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> picInPicJsonFileInfoLists = picInPicJsonFileInfo.getPipInfoList();
            int length = picInPicJsonFileInfoLists.size();
            for (int i = 0; i < length; ++i) {
                PicInPicTemplateAsset templateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList jsonFileInfo = picInPicJsonFileInfoLists.get(i);
                templateAsset.setTemplateName(jsonFileInfo.getName_Zh());
                templateAsset.setBundle(jsonFileInfo.isBundle());

                String dirPathPrefix = "";
                StringBuilder videoTemplateCoverImagePath = new StringBuilder();
                String coverImagePath = "";
                // Asset entries use an android_asset URI for the cover and an
                // "assets:/picinpic/<dir>/" base for packages.
                if (bAssetsPath) {
                    coverImagePath = "file:///android_asset/picinpic/" + jsonFileInfo.getCoverImageName();
                    videoTemplateCoverImagePath.append("assets:/");
                    videoTemplateCoverImagePath.append("picinpic/");
                    videoTemplateCoverImagePath.append(jsonFileInfo.getFileDirName());
                    videoTemplateCoverImagePath.append("/");
                } else {
                    // File entries use the description file's folder, including its trailing
                    // slash, e.g. "/a/b/pipFileInfo.json" gives "/a/b/", for both the cover and
                    // the package folder.
                    dirPathPrefix = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                    coverImagePath = dirPathPrefix + jsonFileInfo.getCoverImageName();
                    videoTemplateCoverImagePath.append(dirPathPrefix);
                    videoTemplateCoverImagePath.append(jsonFileInfo.getFileDirName());
                    videoTemplateCoverImagePath.append("/");
                }
                templateAsset.setTemplateCover(coverImagePath);
                ArrayList<String> stringArrayList = getPackageIdList(videoTemplateCoverImagePath.toString(), jsonFileInfo);
                templateAsset.setTempatePackageID(stringArrayList);
                mPiPTemplateAssetsArray.add(templateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the entry's three packages in order, each with its own license file, and collects
     * the id text for each successful install. Positions 0, 1 and 2 then match the three tracks in
     * applyVideoFxTemplate; a failed install drops its id and shifts the later ones down. The same
     * StringBuilder receives each id.
     */
    private ArrayList<String> getPackageIdList(String resourceDir, PicInPicTemplateAsset.PicInPicJsonFileInfoList jsonFileInfo) {
        ArrayList<String> packageIdArray = new ArrayList<>();

        StringBuilder videoFxPackageId = new StringBuilder();
        //依次安装三个格子的特效包
        String videoFxPackageThree1Path = resourceDir + jsonFileInfo.getPipPackageName1();
        //第一个包的license文件路径
        String mainLicenseFilePaht = "assets:/picinpic/three/BBE8A241-FBBA-40EC-90FB-1E8393F305DE.lic";
        boolean bResult = installAssetPackage(videoFxPackageThree1Path, videoFxPackageId, mainLicenseFilePaht);
        if (bResult) {
            packageIdArray.add(videoFxPackageId.toString());
        }

        String videoFxPackageThree2Path = resourceDir + jsonFileInfo.getPipPackageName2();
        //第二个包的license文件路径
        String insLicenseFilePaht = "assets:/picinpic/three/43E7C282-D4B5-4FB8-A9D2-09977C524C06.lic";
        bResult = installAssetPackage(videoFxPackageThree2Path, videoFxPackageId, insLicenseFilePaht);
        if (bResult) {
            packageIdArray.add(videoFxPackageId.toString());
        }

        //第三个包
        String videoFxPackageThree3Path = resourceDir + jsonFileInfo.getPipPackageName3();
        String insta3LicenseFilePaht = "assets:/picinpic/three/59975311-1EF7-4264-94F9-3F6AEF8378C8.lic";
        bResult = installAssetPackage(videoFxPackageThree3Path, videoFxPackageId, insta3LicenseFilePaht);
        if (bResult) {
            packageIdArray.add(videoFxPackageId.toString());
        }


        return packageIdArray;
    }

    /**
     * Installs a package on mStreamingContext's asset manager. Result codes 0 and 2 count as
     * success, and code 2 also calls upgradeAssetPackage, whose result is not checked; other codes
     * are logged with the id text and return false.
     */
    private boolean installAssetPackage(String videoFxPackagePath, StringBuilder videoFxPackageId, String licenseFilePath) {
        int ret = mStreamingContext.getAssetPackageManager().
                installAssetPackage(videoFxPackagePath, licenseFilePath, 0, true, videoFxPackageId);
        if (ret != 0 && ret != 2) {
            Logger.e(TAG, "PicInPic installAssetPackage Failed = " + videoFxPackageId.toString());
            return false;
        }

        if (ret == 2) {
            ret = mStreamingContext.getAssetPackageManager().upgradeAssetPackage(videoFxPackagePath, licenseFilePath, 0, true, videoFxPackageId);
        }
        return true;
    }

    /**
     * For each clip of the three tracks, removes its first package effect and appends the
     * template's package for that track: id 0 for slot 0, 1 for slot 1, 2 for slot 2. A failed
     * append is logged and that clip is left without a package effect. The index is stored at the
     * end.
     */
    private void applyVideoFxTemplate(int index) {
        int videoClipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < videoClipCount; ++i) {
            NvsVideoClip videoClip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(videoClip, NvsVideoFx.VIDEOFX_TYPE_PACKAGE);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
                continue;
            }
        }

        videoClipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < videoClipCount; ++i) {
            NvsVideoClip videoClip = mVideoTrack2.getClipByIndex(i);

            removeVideoFx(videoClip, NvsVideoFx.VIDEOFX_TYPE_PACKAGE);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));

            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
                continue;
            }
        }

        videoClipCount = mVideoTrack3.getClipCount();
        for (int i = 0; i < videoClipCount; ++i) {
            NvsVideoClip videoClip = mVideoTrack3.getClipByIndex(i);

            removeVideoFx(videoClip, NvsVideoFx.VIDEOFX_TYPE_PACKAGE);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
                continue;
            }
        }

        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes the first effect of the given type on the clip and stops there, so
     * remove-then-append in applyVideoFxTemplate keeps one package effect per clip.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int videoFxType) {
        if (videoClip == null) {
            return;
        }

        int fxCount = videoClip.getFxCount();
        for (int i = 0; i < fxCount; ++i) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx.getVideoFxType() == videoFxType) {
                videoClip.removeFx(i);
                break;
            }
        }
    }


    /**
     * Removes mTimeline from the auxiliary context and clears the static field; skipped once
     * nvsStreamingContext is null.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Shows the frame at timeStamp (µs) in liveWindow so zoom, offset and new clips appear without
     * starting playback; skipped once nvsStreamingContext is null.
     */
    private void seekTimeline(long timeStamp) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timeStamp, 1, 0);
        }

    }
}
