/*
 * Runs a screen with three slots, each backed by one video track on a shared timeline, and
 * combines the slots into one video. A slot is filled by camera capture, a gallery pick, a trimmed
 * file, or a clip downloaded from filelist. initView builds the timeline, installs the packaged
 * effects and wires the controls; when filelist has entries it also starts a download chain that
 * walks currentPoi through that list. A take begins after a countdown in MyHandler, is capped in
 * onCaptureRecordingDuration and ends in changeRecordDisplay(RECORD_FINISH); confirming it uploads
 * the file through OSSImag, which stores the URL in intentVideoList under the slot's sort.
 * Publishing fills any empty track with a placeholder image, compiles the timeline, uploads the
 * result with indexImage set to 3 and hands the slot list to PushVideoFra.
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
 * 录制
 */
public class VocalThreeTwoFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * Playback surface for the combined timeline; createTimeline connects it to mTimeline through
     * nvsStreamingContext, while camera preview goes to one of the MSLiveWindow slots instead.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    /**
     * Add buttons for slots 0, 1 and 2. onClick sets indexImage to the slot number and calls
     * setLuzhi, which opens camera preview in that slot and disables the other two add buttons.
     */
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;

    /**
     * Edit row for slot 0. The edit button toggles the row, the zoom buttons scale the slot's
     * picture by 1.25 or 0.8, the trim button opens TrimActivity and the delete button clears the
     * track. Slots 1 and 2 repeat this pattern below.
     */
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

    /**
     * Full-screen toggles for the three slots, handled by setVisibility; all three share the one
     * isBig flag.
     */
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;

    /**
     * Shows the countdown digits that MyHandler writes before a take starts; hidden again when the
     * count reaches 0.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;

    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    Unbinder unbinder;
    /**
     * Per-slot camera preview windows. initCapture connects capture preview to the window of the
     * slot in indexImage, and the finish methods hide all three once a take or pick is placed on
     * its track.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    /**
     * Its range is the timeline duration in microseconds, set in initTrackClip. The playback
     * position callback moves it, and releasing the thumb restarts playback from the chosen point.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;

    @BindView(R.id.tvJishi)
    TextView tvJishi;

    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;

    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;

    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.imStart)
    ImageView imStart;

    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.top)
    View top;

    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;


    @BindView(R.id.llSeek)
    LinearLayout llSeek;

    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;

    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;

    /**
     * Container for CompileVideoFragment; shown while the combined video compiles and hidden by
     * every compile outcome listener.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;

    /**
     * Volume sliders for the three slots; each turns its progress into a gain of progress/100 on
     * clip 0 of the matching track.
     */
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;

    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;

    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;

    /**
     * Each slot has a delay slider and its label; the slider's progress in milliseconds becomes
     * the trim-in of that slot's clip, and the value is sent with the slot when publishing.
     */
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;

    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;

    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;

    /**
     * Tapping any of these three labels opens VocalHintDialogFra.
     */
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;


    /**
     * Closes the hosting activity directly through act.finishSelf, without any prompt.
     */
    @BindView(R.id.imFinish)
    ImageView imFinish;

    /**
     * Taken from the arguments and passed on unchanged to PushVideoFra when the compiled video is
     * published.
     */
    private String intentType;

    /**
     * Slot that the current action targets. Values 0 to 2 name a track; OSSImag treats 3 as the
     * compiled result and publishes it instead of filling a slot.
     */
    private int indexImage;
    private static final String TAG = "VocalThreeFra";
    /**
     * setLuzhi resets it to the rounded length of the track named by the first intentVideoList
     * entry, or to 300 when that length is 0 or the list is empty. Recording stops once the take
     * reaches this many seconds.
     */
    private int MAX_VIDEO_TIME = 300;//最大录制时长 300s
    /**
     * Cap for non-members. It limits both the recording time and the length of a gallery pick.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;//非会员最大录制时长 120s
    /**
     * START_COUNTING is the message type of the countdown; COUNT_NUMBER is the first digit shown.
     */
    private static final int START_COUNTING = 1;
    private static final int COUNT_NUMBER = 4;
    /**
     * Capture device index passed to startCapturePreview. initCapture sets it to 1, and the camera
     * button switches it between 0 and 1.
     */
    private int mCurrentDeviceIndex;

    /**
     * Auxiliary context created from mStreamingContext. It owns the timeline, its playback and the
     * live window, while capture preview and recording go through mStreamingContext.
     */
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Static, so it outlives a single instance. Set in createTimeline and set to null in
     * removeTimeline during onDestroyView.
     */
    public static NvsTimeline mTimeline;
    /**
     * Appended to the timeline in this order. applyVideoFxTemplate gives track 1 package ID 0,
     * track 2 ID 1 and track 3 ID 2, so the three tracks are not interchangeable.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    /**
     * Set before preview restarts on a camera switch and cleared in onCaptureDevicePreviewStarted;
     * camera-switch taps are ignored in between.
     */
    private boolean mIsSwitchingCamera;
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Display states passed to changeRecordDisplay.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /**
     * The countdown handler starts recording only when this equals 3002; no shown code changes it.
     */
    private int mRecordType = 3002;
    /**
     * File most recently recorded, picked or trimmed. The confirm button and NextUpload read it to
     * decide what to upload.
     */
    private String mCurRecordVideoPath;
    /**
     * Kept parallel to trackIndex: entry i is the file placed on the track named by
     * trackIndex.get(i). Removals must therefore take the same index from both lists, and the trim
     * buttons find a slot's file through this pairing.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Latest take duration in microseconds from onCaptureRecordingDuration; stopRecording adds it
     * to mAllRecordingTime.
     */
    private long mEachRecodingVideoTime = 0;//录制视频的实时时间
    private long mEachRecodingImageTime = 4000000;//录制图片的时间
    /**
     * Reset to 0 in setLuzhi, so each take's timer starts at 00:00; the timer shows this plus the
     * current take's timestamp.
     */
    private long mAllRecordingTime = 0;    //所有录制的总时长
    /**
     * Aspect ratio for camera preview: setLuzhi sets 702:346 for slot 0 and 346:346 for slots 1
     * and 2.
     */
    private int wide = 1, high = 1;

    /**
     * Download progress dialog. Its maximum and progress are both in whole megabytes.
     */
    private ProgressDialog dialog;
    /**
     * Indeterminate dialog that cannot be dismissed by the user, shared by compression and upload;
     * each step rewrites its message with the current percentage.
     */
    private ProgressDialog loadingDialog;
    private OssUtil ossUtil;
    /**
     * Public Downloads directory; videoCompress writes its timestamped output here.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Filled by parseJsonFileInfo, asset entries first and then any found in the pic-in-pic
     * directory. applyVideoFxTemplate reads the entry at mVideoFxTemplateIndex.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * applyVideoFxTemplate reads entry 9, so the parsed template lists must hold at least ten
     * entries together, each with three package IDs.
     */
    private int mVideoFxTemplateIndex = 9;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * pmsSuccess opens the gallery only while this is "0"; no shown code changes it.
     */
    private String selectType = "0";
    /**
     * One flag for all three full-screen buttons. Tapping a second slot's button while one slot is
     * enlarged clears the flag and restores the three-slot layout.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * Comes from the arguments. Its saved BPM and beat values seed the settings on entry, and on
     * publish it carries the slot items to PushVideoFra; OSSImag creates it when absent.
     */
    private DataListBean mineVideoBean;
    /**
     * One entry per filled slot, keyed by sort. OSSImag and the download chain update the entry
     * with a matching sort or append a new one, setLuzhiAnew removes entries, and publishing turns
     * the list into the item list.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();//视频列表

    /**
     * Position in filelist of the next clip to download. It advances after every success, failed
     * request, missing body or I/O error, so one bad entry does not stop the chain.
     */
    private int currentPoi = 0;

    /**
     * Slots supplied by the caller. Each entry gives a sort (0 to 2), a remote video URL, a
     * memberId and optionally a saved delay in weitiaozhi.
     */
    private List<DataListBean> filelist = new ArrayList<>();

    /**
     * Becomes "1" when the dismissal listener registered in initView reports true; sent to
     * PushVideoFra on publish.
     */
    private String jiepaiqiIfOpen = "0";

    /**
     * memberId of the filelist entry downloaded most recently. OSSImag uses it instead of userId
     * whenever downType is not "0".
     */
    private String memberId;

    private boolean isTimeTrue = false;

    /**
     * Drives the countdown through START_COUNTING messages; onDestroyView removes all of its
     * pending messages.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * True once the play button, or a recording, has started playback. While true the play button
     * pauses or resumes; once false, the next tap plays again from 0. Edits and lifecycle methods
     * set it back to false.
     */
    private boolean isplay = false;
    /**
     * When true, the end of the countdown also starts back_service alongside recording.
     */
    private boolean isDismissPlay = false;

    /**
     * Until pmsLuzhiSuccess sets this, onClick does nothing but check camera, storage and
     * microphone permissions, so the first tap on any control only grants access.
     */
    private boolean isQuanxian = false;

    /**
     * Which slot's edit row is open; opening one row closes the other two.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    /**
     * Current trim-in and trim-out of each slot's clip in microseconds, refreshed on every trim
     * change and passed to TrimActivity.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    private long mTrimInPointThree = 0;
    private long mTrimOutPointThree = 0;

    /**
     * Slot number for each entry of mRecordFileList, at the same index.
     */
    private List<Integer> trackIndex = new ArrayList<>();

    /**
     * Zoom factor per slot, multiplied by 1.25 or 0.8 per tap. Starting at 1, two zoom-ins give
     * 1.5625 and a zoom-out after that gives 1.25, since 1.25 × 0.8 = 1.
     */
    private double mFirScaleValueOne = 1;
    private double mFirScaleValueTwo = 1;
    private double mFirScaleValueThree = 1;
    /**
     * True after setRecordFinish, meaning a take or pick is waiting for review; tvRight then
     * uploads that slot through NextUpload instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True when the slot's content came from the camera and false when it came from the gallery or
     * trimming. The redo button uses it to choose its prompt text and whether to reopen the camera
     * or the gallery.
     */
    private boolean isSelectType = false;

    /**
     * Wall-clock milliseconds per slot: when timeline playback started with a take, and when that
     * take's first frame arrived. setTrimPointValue uses their difference as the default trim-in.
     */
    private long OneBeginVideoTime = 0;
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    private long ThreeBeginVideoTime = 0;
    private long ThreeFirstVideoTime = 0;

    /**
     * The membership dialog appears once per fragment instance; later overruns only show a toast.
     */
    private boolean isShowLiang = false;

    /**
     * Read from shared preferences in initView with default "0"; only "1" counts as a member in
     * the length checks.
     */
    private String ifvip = "0";//是否是会员 1=会员，0=未开通

    /**
     * Shared Gson instance used by fromJson to parse the template JSON.
     */
    private static final Gson m_gson = new Gson();

    private static <T> T fromJson(String json, Class<T> clazz) {
        return m_gson.fromJson(json, clazz);
    }

    /**
     * Inflates the layout and binds the views before initView, because initView reads and
     * configures the bound views right away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_threetwo, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Runs once per view. It sizes the layout, sets up the BPM and beat display, starts the
     * download chain when filelist has entries, builds the timeline, loads the effect templates
     * and wires every listener.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the screen on for the whole session, including during recording.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕不灭屏
        //状态栏高度
        int statusHeight = 0;
        // Looks up the platform status bar height by resource name. An id of 0 means it was not
        // found, and the spacer view then keeps height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams layoutParamsTool = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParamsTool.height = statusHeight;
        vitool.setLayoutParams(layoutParamsTool);
        // Sizes the slot area from the screen width: a 1080 px wide display gives rlAll a height
        // of 1040. setLuzhi, setLuzhiFinish, setRecordFinish and setVisibility repeat this to undo
        // the full-screen layout.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);

        // A missing preference counts as a non-member.
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Timeline work goes to this separate context so that mStreamingContext stays free for
        // camera capture and recording.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        Util mUtil = new Util();
        // The dismissal flag is kept in isDismissPlay, and the label is rewritten from
        // back_service's current BPM and beat values.
        mUtil.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });

        // Resets the shared BPM to 120 and the beat to 1/4 on every open, before any values saved
        // in mineVideoBean replace them.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing "filelist" argument becomes an empty list, so the loops and size checks below
        // never see null.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }

        // mineVideoBean may be null.
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // jiepaiqiJiepai must have the form "a/b": "3/4" gives jp1 = 3 and jp2 = 4. jiepaiqiBpm
        // must be an integer string.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] str = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(str[0]);
            back_service.jp2 = Integer.parseInt(str[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }

        // Shows delete and edit for each slot the caller supplies; a sort outside 0 to 2 matches
        // no case and is ignored.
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

        // When clips were supplied, the download chain starts now if storage and camera
        // permissions are already held; otherwise it starts after the user accepts the prompt and
        // request 1008 reaches pmsStoreSuccess.
        if (filelist.size() != 0) {
            String[] list = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(mContext, list)) {
                pmsStoreSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalThreeTwoFra.this).addRequestCode(1008).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).request();
                    }
                }).show();
            }
        }


        // Upload helper used by OSSImag; OSSStas is called on it once before any upload.
        ossUtil = new OssUtil(getContext());

        ossUtil.OSSStas();

        // Set up here, so it must exist before videoCompress or OSSImag runs.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If the timeline cannot be created, initView stops here: no templates are loaded and no
        // listener or click handler is attached.
        if (!createTimeline())
            return;

        // Loads the template list before any track is filled. Downloads started above only finish
        // in later callbacks, so applyVideoFxTemplate will find the list ready.
        parseJsonFileInfo();

        // Whatever happens to the compile (progress excepted), the compile page is hidden again.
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
                public void compileCompleted(NvsTimeline timeline, boolean isTrue) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        // Stop and end-of-stream both reset the play icon. Only end-of-stream clears isplay, so
        // the next tap starts again from 0 instead of resuming.
        this.nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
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

        // Mirrors the playback position (in microseconds) onto the slider and the start label; at
        // 12,500,000 µs the slider is set to 12,500,000.
        this.nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String time = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(time);
                seekBar.setProgress(new BigDecimal(l).intValue());
            }
        });

        //进度条滚动监听事件
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Plays from the released slider position to the end of the timeline.
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });

        // Progress becomes a gain of progress/100 on the first clip of track 1: 57 gives 0.57 for
        // both channels, 100 gives 1.0, and 0 mutes both channels.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal b1 = new BigDecimal(i);
                    BigDecimal b2 = new BigDecimal(100);
                    BigDecimal b3 = b1.divide(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(b3.floatValue(), b3.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal b1 = new BigDecimal(i);
                    BigDecimal b2 = new BigDecimal(100);
                    BigDecimal b3 = b1.divide(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(b3.floatValue(), b3.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal b1 = new BigDecimal(i);
                    BigDecimal b2 = new BigDecimal(100);
                    BigDecimal b3 = b1.divide(b2).setScale(2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(b3.floatValue(), b3.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Moving a slot's delay slider to 250 shows "250ms" and, through setTrimPoint, trims
        // 250,000 µs from the start of that slot's clip.
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTaiorOne.setText(String.valueOf(i) + "ms");
                setTrimPoint(0, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTaiorTwo.setText(String.valueOf(i) + "ms");
                setTrimPoint(1, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTaiorThree.setText(String.valueOf(i) + "ms");
                setTrimPoint(2, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // One click handler serves all of these controls, so each click passes the permission gate
        // and the fast-click guard at the top of onClick.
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
        // Closes the host without the permission gate or the fast-click check that onClick
        // applies.
        imFinish.setOnClickListener(v -> {
            act.finishSelf();
        });
    }

    /**
     * Dispatches every control by view id, but only after permissions have been granted once and a
     * fast repeat tap has been filtered out.
     */
    @Override
    public void onClick(View v) {
        // Until permission has been confirmed, a tap runs only this check. If everything is
        // already granted, isQuanxian becomes true at once; otherwise the prompt requests code
        // 1007, whose success handler sets it.
        if (!isQuanxian) {
            String[] list = new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(mContext, list)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalThreeTwoFra.this).addRequestCode(1007).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO).request();
                    }
                }).show();
            }
        } else {
            // Repeat taps that FastClickUtil reports as too quick are dropped before any action
            // runs.
            if (FastClickUtil.isFastClick())
                return;
            // Only the trim cases fill this bundle before starting TrimActivity.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.imJiepai:
                    Util.jpq_pop(getContext());
                    break;
                // Ignored while a previous switch is still waiting for preview to start; otherwise
                // it flips between device 0 and 1 and forces preview to restart.
                case R.id.ivCameraMode:
                    if (mIsSwitchingCamera)
                        return;

                    if (mCurrentDeviceIndex == 0) {
                        mCurrentDeviceIndex = 1;
                    } else {
                        mCurrentDeviceIndex = 0;
                    }

                    mIsSwitchingCamera = true;
                    startCapturePreview(true);
                    break;
                case R.id.ivTakePhoto:
                    //2 = 正在录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // Starts the countdown: the first message is sent almost at once and shows
                        // 4, then MyHandler sends one message per second down to 0, which starts
                        // recording.
                        tvCount.setVisibility(View.VISIBLE);
                        Message msg = mHandler.obtainMessage();
                        msg.what = START_COUNTING;
                        msg.obj = COUNT_NUMBER;
                        mHandler.sendMessageDelayed(msg, COUNT_NUMBER);
                    }
                    break;
                // Each add button targets its own slot and opens camera preview there.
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
                // Leaves review mode and uploads the current file as the slot's content. Files
                // over 10 MB are compressed first: a 25 MB take goes through videoCompress, an 8
                // MB take is uploaded directly. If the file is missing, only the bars are hidden.
                case R.id.ivConfirm:
                    isRecord = false;
                    rlButtonBottom.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                    rlRecordBottom.setVisibility(View.GONE);
                    String DefaultPath = mCurRecordVideoPath;
                    File fileDefaultPath = new File(DefaultPath);
                    if (fileDefaultPath.exists()) {
                        //文件大小，单位 MB
                        double dafaultLen = FileSizeUtil.getFileOrFilesSize(DefaultPath, FileSizeUtil.SIZETYPE_MB);
                        if (dafaultLen > 10) {
                            videoCompress(DefaultPath, "0");
                        } else {
                            OSSImag(DefaultPath, "0", DefaultPath);
                        }
                    }
                    break;
                // Asks first, then clears the slot's track and its paired entries and reopens the
                // same source: camera when the content was recorded, gallery when it was picked or
                // trimmed.
                case R.id.ivChonglu:
                    String chongluTitle = isSelectType ? "确认重新录制吗？" : "确定重新上传吗？";
                    new NormalDialog(getContext(), "提示", chongluTitle, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    }).show();
                    break;
                // Discards the slot's clip and its paired entries, then setLuzhiAnew returns the
                // slot to its empty state and removes it from intentVideoList.
                case R.id.tvRecordedCancle:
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
                    }).show();

                    break;
                // Each of these opens the gallery for its own slot, through the permission request
                // in setOpenPhoto.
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
                // In review mode this uploads the pending slot. Otherwise it publishes: at least
                // one uploaded slot is required, each empty track gets a placeholder image so all
                // three tracks have a clip, and the timeline is compiled.
                case R.id.tvRight:
                    if (isRecord) {
                        NextUpload(indexImage);
                    } else {

                        if (intentVideoList.size() == 0) {
                            ToastUtil.show("请上传视频");
                            break;
                        }

                        if (mVideoTrack1.getClipCount() == 0) {
                            // Placeholder image read from the app assets through the SDK's assets:
                            // prefix.
                            String path = "assets:/ic_zhanwei.png";
                            initTrackClip(0, path);
                        }

                        if (mVideoTrack2.getClipCount() == 0) {
                            String path = "assets:/ic_zhanwei.png";
                            initTrackClip(1, path);
                        }

                        if (mVideoTrack3.getClipCount() == 0) {
                            String path = "assets:/ic_zhanwei.png";
                            initTrackClip(2, path);
                        }

                        mCompilePage.setVisibility(View.VISIBLE);
                        mCompileVideoFragment.compileVideo();
                        // When compilation returns a path, indexImage is set to 3 so that
                        // OSSImag's success branch publishes the uploaded file instead of storing
                        // it as a slot.
                        mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                            @Override
                            public void OnCompileListener(String compilePath) {
                                indexImage = 3;
                                OSSImag(compilePath, "0", compilePath);
                            }
                        });
                    }
                    break;
                // After confirmation, clears slot 0's track and its paired list entries, then
                // resets the slot; the two cases below do the same for slots 1 and 2.
                case R.id.imDelateOne:
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                // Toggles slot 0's edit row and volume row; opening it also closes the rows of
                // slots 1 and 2 and makes slot 0 the target slot.
                case R.id.imEditOne:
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
                case R.id.imEditTwo:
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
                case R.id.imEditThree:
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
                // A zoom-in multiplies the slot's scale by 1.25 and a zoom-out by 0.8, so one of
                // each cancels out.
                case R.id.imFangdaOne:
                    zoomInAndZoomOut(0, 1.25d);
                    break;
                case R.id.imFangdaTwo:
                    zoomInAndZoomOut(1, 1.25d);
                    break;
                case R.id.imFangdaThree:
                    zoomInAndZoomOut(2, 1.25d);
                    break;
                case R.id.imSuoxiaoOne:
                    zoomInAndZoomOut(0, 0.8d);
                    break;
                case R.id.imSuoxiaoTwo:
                    zoomInAndZoomOut(1, 0.8d);
                    break;
                case R.id.imSuoxiaoThree:
                    zoomInAndZoomOut(2, 0.8d);
                    break;
                // Closes the edit rows, finds the slot's file through the trackIndex pairing (the
                // last match wins), and opens TrimActivity with request code 101 and the current
                // trim points. With no file for the slot, nothing opens.
                case R.id.imCaijianOne:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    String path = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 0) {
                            path = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path))
                        break;

                    indexImage = 0;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path);
                    bundle.putLong("trimInPoint", mTrimInPointOne);
                    bundle.putLong("trimOutPoint", mTrimOutPointOne);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianTwo:
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    String path2 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 1) {
                            path2 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path2))
                        break;
                    indexImage = 1;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path2);
                    bundle.putLong("trimInPoint", mTrimInPointTwo);
                    bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianThree:
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    String path3 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 2) {
                            path3 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path3))
                        break;
                    indexImage = 2;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path3);
                    bundle.putLong("trimInPoint", mTrimInPointThree);
                    bundle.putLong("trimOutPoint", mTrimOutPointThree);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                // Enlarges the chosen slot or restores all three; the state lives in the one
                // shared isBig flag.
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
                // All three help labels open the same hint dialog.
                case R.id.tvTaiorOneIssue:
                case R.id.tvTaiorTwoIssue:
                case R.id.tvTaiorThreeIssue:
                    VocalHintDialogFra taiorDialog = new VocalHintDialogFra();
                    taiorDialog.show(getChildFragmentManager(), "");
                    break;
                // A tap on the slot area outside the controls closes every edit and volume row.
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
                // A tap on a slot's frame closes only that slot's rows.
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
                // Three states: not started plays from 0 to the end; started and playing pauses;
                // started and paused resumes. isplay tells "not started" from the other two.
                case R.id.imStart:
                    if (mTimeline.videoTrackCount() == 0)
                        break;

                    if (isplay) {
                        if (nvsStreamingContext.isPlaybackPaused()) {
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            this.nvsStreamingContext.resumePlayback();
                        } else {
                            imStart.setImageResource(R.mipmap.ic_bofang_black);
                            this.nvsStreamingContext.pausePlayback();
                        }
                    } else {
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);

                        nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Applies a delay slider value to the first clip of one slot. The value is in milliseconds:
     * "250" sets the trim-in to 250,000 µs. The track's out point is then stretched back to the
     * full timeline duration, and the new trim points are stored for TrimActivity.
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
        // Forces the next play tap to start from 0 rather than resume.
        isplay = false;
    }

    /**
     * Switches the screen to camera mode for the slot in indexImage: closes the edit rows, sets
     * the take's length limit, and connects preview to that slot's window with the slot's aspect
     * ratio.
     */
    private void setLuzhi() {
        //录制显示的界面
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

        // The limit follows the rounded length of the track whose sort matches the first
        // intentVideoList entry: a 95.4 s track gives 95 and "/01:35". A length of 0, or an empty
        // list, falls back to 300 s.
        if (intentVideoList.size() != 0) {
            int time = getDuration(intentVideoList.get(0).sort);//根据视频时长来判断时间
            if (time > 0) {
                MAX_VIDEO_TIME = time;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }

        // Rewinds the timeline to 0 when it has content, so playback that starts with the take is
        // aligned with the other slots.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }

        // Each take's timer starts from 00:00 again.
        mAllRecordingTime = 0;

        // Only the chosen slot's add button stays enabled, so no other slot can be started during
        // this take.
        switch (indexImage) {
            case 0:
                wide = 702;
                high = 346;
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(true);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                break;
            case 1:
                wide = 346;
                high = 346;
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
                wide = 346;
                high = 346;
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

        // Restores the normal height of the slot area in case a slot was enlarged.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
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
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);

        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Requests storage and camera permissions with code 1006. On success pmsSuccess opens the
     * gallery, and the pick comes back in onActivityResult with code 188.
     */
    private void setOpenPhoto() {
        //打开本地相册选择
        PermissionGen.with(this).addRequestCode(1006).permissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).request();
    }

    /**
     * Returns to the normal editing state after a slot is uploaded or downloaded: re-enables all
     * add buttons, pauses playback, shows the play bar when the timeline has content, and shows
     * edit and delete for every non-empty track.
     */
    private void setLuzhiFinish(int index) {

        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);

        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        // Pauses playback so a newly placed clip is not playing behind the refreshed controls.
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;

        //隐藏和显示
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);

            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }

        // A non-empty track shows its edit and delete buttons and hides its add, gallery and
        // full-screen buttons.
        if (mVideoTrack1.getClipCount() != 0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);

            // Setting the slider to 100 also fires its listener when the value changes, which puts
            // that track's gain back to 1.0.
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
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);

        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Enters review mode after a take or pick is placed on its track: all add buttons are
     * disabled, confirm and redo appear, and isRecord makes tvRight upload this slot instead of
     * compiling.
     */
    private void setRecordFinish(int index) {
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
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);

        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Full-screen toggle. When enlarging, the chosen slot is the only one visible and the slot
     * area is resized to the height of llAll plus llJiepaiqi; when restoring, all slots return and
     * the height goes back to screen width minus 40.
     */
    private void setVisibility(int index, boolean isVisibility) {
        if (isVisibility) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index) {
                case 0:
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    break;
                case 1:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    break;
            }

            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);

            // getHeight still returns the height from the last layout pass, so llJiepaiqi's height
            // is counted even though it was hidden just above.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams);

        } else {
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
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
            llBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Multiplies the slot's stored scale and applies it to the clip's Transform 2D effect; from
     * 1.25 a zoom-out gives 1.0.
     */
    private void zoomInAndZoomOut(int index, double times) {
        isplay = false;
        switch (index) {
            case 0:
                mFirScaleValueOne *= times;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo *= times;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree *= times;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
        }
        // Seeking to 0 makes the new scale visible at once, and isplay is cleared so the next play
        // tap starts from 0.
        seekTimeline(0);
    }

    /**
     * Returns one slot to its empty state after delete or cancel. The bottom bar and the enabled
     * state of the add buttons then follow which of the three tracks still hold clips.
     */
    private void setLuzhiAnew(int index) {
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

        // With all three tracks empty, the play bar is hidden and every add button is enabled;
        // otherwise only the add buttons of empty tracks are enabled.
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

        // Removes the slot's entry from intentVideoList, so it is no longer published.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == index) {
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

        // Brings back the slot's add button and hides its bars; the preview window becomes
        // INVISIBLE rather than GONE, so it keeps its place in the layout.
        switch (index) {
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
     * Handles two results: a gallery pick (188) and a trimmed file from TrimActivity (101). An
     * accepted file replaces the slot's clip and puts the screen in review mode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //188 = 相册选择视频返回
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Each pick contributes its real path when it has one and its plain path otherwise;
            // entries with neither are skipped.
            List<String> list = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    list.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    list.add(selectList.get(i).getPath());
                }
            }

            // Cancelling the gallery, or picking only entries without a path, changes nothing.
            if (list.isEmpty())
                return;

            // The first intentVideoList entry with a localPath sets the reference length. Entries
            // from the download chain never get a localPath, so they are not used here.
            String firstVideo_path = "";//视频一的路径
            if (intentVideoList.size() != 0) {
                for (int i = 0; i < intentVideoList.size(); i++) {
                    if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                        firstVideo_path = intentVideoList.get(i).localPath;
                        break;
                    }
                }
            }

            // Members may pick up to the reference length in whole seconds, or 300 s without a
            // reference: with a 180.7 s reference the limit is 180, and a 181 s pick is rejected.
            if (ifvip.equals("1")) {
                int VideoTime = 300;
                if (!StringUtil.isEmpty(firstVideo_path)) {
                    //先找第一个视频
                    VideoTime = (int) (mStreamingContext.getAVFileInfo(firstVideo_path).getVideoStreamDuration(0) / 1000000L);
                }

                int duration2 = (int) (mStreamingContext.getAVFileInfo(list.get(0)).getVideoStreamDuration(0) / 1000000L);
                if (duration2 > VideoTime) {
                    ToastUtil.show("选择的视频时长过长，请重新选择");
                    return;
                }

            } else {
                //非会员：选择的视频不能长于第一个视频，且最多2分钟，超过时提示开通会员
                int VideoTime = 300;
                // Without a reference, the length stays at 300 s and is then capped by
                // NO_VIP_MAX_VIDEO_TIME.
                if (!StringUtil.isEmpty(firstVideo_path)) {
                    VideoTime = (int) (mStreamingContext.getAVFileInfo(firstVideo_path).getVideoStreamDuration(0) / 1000000L);
                }

                // A non-member's limit is the smaller of the reference and 120 s: a 90 s reference
                // gives 90, a 200 s reference gives 120.
                int videoTimeMax = 300;

                if (VideoTime > NO_VIP_MAX_VIDEO_TIME) {
                    //视频长度大于非会员最大时长
                    videoTimeMax = NO_VIP_MAX_VIDEO_TIME;
                } else {
                    videoTimeMax = VideoTime;
                }

                // Only the first picked file is checked and used, even if the selector returned
                // more than one.
                int duration2 = (int) (mStreamingContext.getAVFileInfo(list.get(0)).getVideoStreamDuration(0) / 1000000L);
                if (duration2 > videoTimeMax) {
                    // The first overrun offers membership in a dialog; later overruns only show a
                    // toast.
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

            // The picked file becomes the current file and replaces the clip on the target slot's
            // track; isSelectType is false so that redo reopens the gallery.
            if (new File(list.get(0)).exists()) {
                mCurRecordVideoPath = list.get(0);
                initTrackClip(indexImage, list.get(0));
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        } else if (requestCode == 101) {
            if (null == data)
                return;

            String destFilePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(destFilePath))
                return;
            if (new File(destFilePath).exists()) {
                FileSizeUtil.getFileOrFilesSize(destFilePath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = destFilePath;
                initTrackClip(indexImage, destFilePath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }

    /**
     * Compresses into Downloads, then uploads the result. onFail closes the dialog and says so.
     */
    private void videoCompress(String defaultPath, String downType) {
        // Both the compression and the upload that follows use this one dialog; OSSImag sees it
        // already showing and reuses it.
        loadingDialog.show();
        // The output is named from the current date and time, for example VID_20240101_120000.mp4
        // in the Downloads directory.
        String mFileName = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, defaultPath, mFileName, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(mFileName) + "路径：" + mFileName);
                File fileMp4 = new File(mFileName);
                // If StringUtils reports the compressed file's size below 1, the original file is
                // uploaded instead.
                if (StringUtils.getFileSizeTwo(mFileName) < 1) {
                    OSSImag(defaultPath, downType, defaultPath);
                } else {

                    List<File> listTwo = new ArrayList<>();
                    listTwo.add(fileMp4);
                    // The compressed file is uploaded, but defaultPath is passed as the local
                    // path, so the slot keeps the uncompressed original for later trimming and
                    // length checks.
                    OSSImag(mFileName, downType, defaultPath);
                    //压缩完后直接就上传视频了
                }
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                // On failure nothing is uploaded and the slot stays in its previous state.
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
     * Uploads one file and, on success, records its URL for the slot in indexImage, or publishes
     * when the slot is 3. A failure closes the dialog and shows a toast.
     */
    private void OSSImag(String filePath, String downType, String defaultPath) {

        // A dialog already shown by videoCompress is reused; otherwise it is shown here with the
        // upload message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }

        //调用上传方法上传视频
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> urlList) {
                // The upload callback may arrive off the main thread, so all view and list updates
                // are posted to the UI thread.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        String userMember = userId;

                        // With downType "0" the entry belongs to userId. Any other value credits
                        // memberId and also advances the download chain.
                        if (downType.equals("0")) {
                            userMember = userId;
                        } else {
                            userMember = memberId;

                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else if (downType.equals("1")) {
                                dialog.dismiss();
                            }
                        }

                        // Closes the dialog before the slot list is updated.
                        loadingDialog.dismiss();
                        DataListBean bean = new DataListBean();
                        // Updates the entry whose sort matches the slot, or appends a new one when
                        // none exists; the video thumbnail is the upload URL with
                        // AppConsts.ViDEOEND appended.
                        switch (indexImage) {
                            case 0:
                                boolean isTrue1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = userMember;
                                        intentVideoList.get(i).localPath = defaultPath;
                                        intentVideoList.get(i).video = urlList.get(0);
                                        intentVideoList.get(i).videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                        isTrue1 = true;
                                    }
                                }
                                if (!isTrue1) {
                                    bean.sort = 0;
                                    bean.memberId = userMember;
                                    bean.localPath = defaultPath;
                                    bean.video = urlList.get(0);
                                    bean.videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }

                                break;
                            case 1:
                                boolean isTrue2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = userMember;
                                        intentVideoList.get(i).localPath = defaultPath;
                                        intentVideoList.get(i).video = urlList.get(0);
                                        intentVideoList.get(i).videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                        isTrue2 = true;
                                    }
                                }
                                if (!isTrue2) {
                                    bean.sort = 1;
                                    bean.memberId = userMember;
                                    bean.localPath = defaultPath;
                                    bean.video = urlList.get(0);
                                    bean.videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                            case 2:
                                boolean isTrue3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = userMember;
                                        intentVideoList.get(i).localPath = defaultPath;
                                        intentVideoList.get(i).video = urlList.get(0);
                                        intentVideoList.get(i).videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                        isTrue3 = true;
                                    }
                                }
                                if (!isTrue3) {
                                    bean.sort = 2;
                                    bean.memberId = userMember;
                                    bean.localPath = defaultPath;
                                    bean.video = urlList.get(0);
                                    bean.videoImg = urlList.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                            // Compiled result: builds the publish bundle with the video URL,
                            // intentType, the BPM and beat values, and an item for every slot. It
                            // then opens PushVideoFra and finishes this activity.
                            case 3:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", urlList.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "3");
                                bundle.putString("gezitype", "32");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2));
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                // Each item copies its slot's URL, thumbnail, memberId and sort,
                                // and adds that slot's current delay slider value.
                                List<DataListBean.Items> itemList = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items item = new DataListBean.Items();
                                    item.videoImg = intentVideoList.get(i).videoImg;
                                    item.video = intentVideoList.get(i).video;
                                    item.sort = "" + intentVideoList.get(i).sort;//分组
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
                                    itemList.add(item);
                                }

                                // The compiled URL and the item list go into mineVideoBean;
                                // geziNow is "3" here, because indexImage is 3 in this branch.
                                mineVideoBean.items = itemList;
                                mineVideoBean.video = urlList.get(0);
                                mineVideoBean.geziNow = indexImage + "";
                                bundle.putSerializable("mineVideoBean", mineVideoBean);

                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs after every successful upload, the publish case included, so the
                        // slot controls are refreshed.
                        setLuzhiFinish(indexImage);

                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload leaves intentVideoList unchanged, so the slot is not
                        // published unless it is uploaded again.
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
     * Opens the gallery for a single video of at least 2 seconds, without a camera entry; the
     * result returns with request code 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        if (selectType.equals("0"))
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxVideoSelectNum(1)//选择数量
                    .setMaxSelectNum(1)//选择数量
                    .setMinSelectNum(1)//选择数量
                    .setMinVideoSelectNum(1)//选择数量
                    .isPreviewVideo(true)//是否可预览
                    .isGif(false)
                    .setFilterVideoMinSecond(2)
                    .isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .forResult(188);
    }

    /**
     * Returns a track's length rounded to the nearest whole second; an index outside 0 to 2 gives
     * 0.
     */
    public int getDuration(int mIndex) {
        long mTime = 0;
        switch (mIndex) {
            case 0:
                mTime = mVideoTrack1.getDuration();
                break;
            case 1:
                mTime = mVideoTrack2.getDuration();
                break;
            case 2:
                mTime = mVideoTrack3.getDuration();
                break;
        }
        // Example: 125,400,000 µs gives 125.4 + 0.5 = 125.9, truncated to 125; 125,600,000 µs
        // gives 126.
        return (int) (mTime / 1000000.0 + 0.5);
    }

    /**
     * Denial of code 1006 also clears isQuanxian, so the next tap runs the permission gate again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Each call downloads the filelist entry at currentPoi; callers keep currentPoi below
     * filelist.size() before calling.
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        // The entry's video field must hold a path that can be resolved against Url.WebIP, which
        // retrofitDownload uses as its base URL.
        String mVideoUrl = filelist.get(currentPoi).video;
        retrofitDownload(mVideoUrl);
    }

    /**
     * Denial of code 1008 stops the download chain; nothing is downloaded.
     */
    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Grant of code 1007 opens the gate at the top of onClick.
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
     * 下载视频
     *
     * @param mRemoteFilePath
     */

    private void retrofitDownload(String mRemoteFilePath) {

        // Builds a new Retrofit client for each download, with a progress-reporting HTTP client
        // and Url.WebIP as its base.
        DownLoadService downloadService = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")// 设置网络请求的Url地址
                .client(ProgressHelper.addProgress(null)
                        .build())
                .build().create(DownLoadService.class);

        // Reports progress in whole megabytes: 15,728,640 of 31,457,280 bytes shows 15 of 30.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Content under 1 MB gives a maximum of 0.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });
        //设置网络请求方法（POST or GET）、请求地址
        Call<ResponseBody> call = downloadService.download(mRemoteFilePath);

        //开始下载文件
        call.enqueue(new retrofit2.Callback<ResponseBody>() {

            // Writes the body to the app's external cache, places the clip on its slot's track,
            // records the remote URL for that slot, and then moves to the next filelist entry.
            @Override
            public void onResponse(Call<ResponseBody> call,
                                   Response<ResponseBody> response) {

                try {
                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    String savePath = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    // Creates the download directory on first use.
                    File file = new File(savePath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // With no body this entry is skipped and the chain moves on to the next one.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                    } else {
                        is = response.body().byteStream();
                        // The file name includes the current time in milliseconds, so repeated
                        // downloads do not overwrite each other.
                        File files = new File(file, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                        BufferedInputStream bis = new BufferedInputStream(is);
                        try {
                            fos = new FileOutputStream(files);
                            // Copies the body in 1 KB chunks; the streams are closed in the
                            // finally block even when a write fails.
                            while ((len = bis.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                fos.flush();
                            }
                        } finally {
                            bis.close();
                            is.close();
                            if (fos != null) {
                                fos.close();
                            }
                        }

                        // Places the file on the track given by the entry's sort and then
                        // refreshes the slot controls.
                        if (files.getAbsolutePath() != null) {
                            initTrackClip(filelist.get(currentPoi).sort, files.getAbsolutePath());
                            setLuzhiFinish(filelist.get(currentPoi).sort);

                            Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());

                            // intentVideoList receives the remote URL and the entry's memberId
                            // rather than a local path, so the slot is published without being
                            // uploaded again.
                            indexImage = filelist.get(currentPoi).sort;
                            memberId = filelist.get(currentPoi).memberId;
                            DataListBean bean = new DataListBean();
                            switch (indexImage) {
                                case 0:
                                    boolean isTrue1 = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 0) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = mRemoteFilePath;
                                            intentVideoList.get(i).videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                            isTrue1 = true;
                                        }
                                    }
                                    if (!isTrue1) {
                                        bean.sort = 0;
                                        bean.memberId = memberId;
                                        bean.video = mRemoteFilePath;
                                        bean.videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                        intentVideoList.add(bean);
                                    }

                                    break;
                                case 1:
                                    boolean isTrue2 = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 1) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = mRemoteFilePath;
                                            intentVideoList.get(i).videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                            isTrue2 = true;
                                        }
                                    }
                                    if (!isTrue2) {
                                        bean.sort = 1;
                                        bean.memberId = memberId;
                                        bean.video = mRemoteFilePath;
                                        bean.videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                        intentVideoList.add(bean);
                                    }
                                    break;
                                case 2:
                                    boolean isTrue3 = false;
                                    for (int i = 0; i < intentVideoList.size(); i++) {
                                        if (intentVideoList.get(i).sort == 2) {
                                            intentVideoList.get(i).memberId = memberId;
                                            intentVideoList.get(i).video = mRemoteFilePath;
                                            intentVideoList.get(i).videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                            isTrue3 = true;
                                        }
                                    }
                                    if (!isTrue3) {
                                        bean.sort = 2;
                                        bean.memberId = memberId;
                                        bean.video = mRemoteFilePath;
                                        bean.videoImg = mRemoteFilePath + AppConsts.ViDEOEND;
                                        intentVideoList.add(bean);
                                    }
                                    break;
                            }

                            // After the last entry the dialog closes; otherwise the next download
                            // starts at once.
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                //继续下载下一个视频
                                pmsStoreSuccess();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }
                } catch (IOException e) {
                    // An I/O error skips this entry and moves on to the next one.
                    e.printStackTrace();
                    loadNextPart();
                }
            }

            // A failed request also skips to the next entry, so the chain always ends with the
            // dialog closed.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadNextPart();
            }
        });

    }

    /**
     * Advances past the current entry and either downloads the next one or closes the dialog when
     * the list is finished.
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
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returning to the screen leaves playback paused, and isplay is cleared so the next play tap
     * starts from 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        //2 = 正在录制
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            // Leaving the screen mid-take ends the take through the usual finish path, so the
            // partial file ends up on its slot for review.
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    /**
     * Stops the capture context and clears the callbacks registered with it, drops the file list,
     * and stops back_service if it is playing.
     */
    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // Clears only the file list; trackIndex keeps its entries.
        mRecordFileList.clear();

        if (back_service.isplay)
            back_service.stopplay();
        super.onDestroy();
    }

    /**
     * Puts the pending file back on the slot's track and uploads it; files over 10 MB are
     * compressed first, as on confirm.
     */
    private void NextUpload(int index) {
        String DefaultPath = mCurRecordVideoPath;
        File fileDefaultPath = new File(DefaultPath);
        if (fileDefaultPath.exists()) {

            //文件大小，单位 MB
            double dafaultLen = FileSizeUtil.getFileOrFilesSize(DefaultPath, FileSizeUtil.SIZETYPE_MB);
            // Placing the file again reapplies the stored delay and the slot's effect before
            // upload.
            initTrackClip(index, DefaultPath);

            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (dafaultLen > 10) {
                videoCompress(DefaultPath, "0");
            } else {
                OSSImag(DefaultPath, "0", DefaultPath);
            }
        }
    }

    /**
     * Tears down in dependency order: pending countdown messages are removed first so none fires
     * later, then the timeline is removed, capture stops and both contexts are set to null, and
     * the views are unbound last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A countdown message arriving after unbind would touch released views and start a
        // recording.
        mHandler.removeCallbacksAndMessages(null);

        removeTimeline();

        if (back_service.isplay)
            back_service.stopplay();

        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // After this, nothing in the fragment can reach either context.
        mStreamingContext = null;
        nvsStreamingContext = null;

        unbinder.unbind();
    }

    //录制部分
    private void initCapture(MSLiveWindow liveWindow) {
        // Returns when no capture context exists or no capture device is reported; otherwise
        // connects the given window and forces preview on device 1.
        if (mStreamingContext == null) {
            return;
        }

        // Registers this fragment for device, duration, start and first-frame callbacks before
        // preview starts, so no early event is missed.
        setStreamingCallback(false);

        int count = mStreamingContext.getCaptureDeviceCount();
        if (count == 0)
            return;

        if (liveWindow instanceof MSLiveWindow) {
            boolean isSuccess = mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            if (!isSuccess) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Each new slot starts on device 1, whatever the camera button chose before.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * With clear true every callback is set to null; onDestroy and onDestroyView use this before
     * they release the context.
     */
    private void setStreamingCallback(boolean clear) {
        mStreamingContext.setCaptureDeviceCallback(clear ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(clear ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(clear ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(clear ? null : this);
    }

    /**
     * Restarts preview when forceStart is true or the engine is not already previewing; returns
     * false only when the SDK refuses to start.
     */
    private boolean startCapturePreview(boolean forceStart) {
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        //1 = 采集预览中
        if (forceStart || (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {
            int captureDeviceIndex = mCurrentDeviceIndex;
            // Preview aspect ratio from setLuzhi: 702:346 for slot 0, 346:346 for the others.
            NvsRational videoPreviewSize = new NvsRational(wide, high);
            boolean success = mStreamingContext.startCapturePreview(captureDeviceIndex, videoResGrade, 8236, videoPreviewSize);
            if (!success) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * Reads the capture context's state, so mStreamingContext must not be null when this runs.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Stops recording, then finishes on the main thread after 100 ms: the take's length is added
     * to the total and the recorded file is placed on its slot.
     */
    private void stopRecording() {
        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer o) throws Exception {
                mAllRecordingTime += mEachRecodingVideoTime;
                changeRecordDisplay(RECORD_FINISH, false);
            }
        });
    }

    /**
     * Updates the camera controls for one of three states: ready (RECORD_DEFAULT), recording, or
     * finished. The finished state also places the recorded file on its track.
     */
    private void changeRecordDisplay(int recordState, boolean previewAsImage) {
        // Ready state: every add button is disabled, the start icon is shown and the slot's
        // gallery button is visible.
        if (recordState == RECORD_DEFAULT) {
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

        } else if (RECORDING == recordState) {
            // While recording, cancel and camera switch are hidden, the stop icon is shown and the
            // slot's gallery button is removed.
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

        } else if (RECORD_FINISH == recordState) {
            // Finished take: the recorded file is placed on the slot's track when it exists, then
            // review mode begins.
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);

            String DefaultPath = mCurRecordVideoPath;
            File fileDefaultPath = new File(DefaultPath);
            if (fileDefaultPath.exists()) {
                initTrackClip(indexImage, DefaultPath);
            }

            // Marks camera as the source, so redo reopens the camera.
            isSelectType = true;
            setRecordFinish(indexImage);

            // Stops back_service when it is playing and releases its pool, if there is one.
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

    @Override
    public void onCaptureDeviceError(int deviceIndex, int errorCode) {

    }

    /**
     * Preview is running again, so the camera button accepts another switch.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
        mIsSwitchingCamera = false;
    }

    @Override
    public void onCaptureDeviceCapsReady(int deviceIndex) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int deviceIndex, boolean success) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int deviceIndex) {

    }

    @Override
    public void onCaptureDeviceStopped(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingError(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {

    }

    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {

    }

    /**
     * Keeps the take's timer current and ends the take at its limit. Non-members are capped at the
     * smaller of MAX_VIDEO_TIME and 120 s; members at MAX_VIDEO_TIME.
     */
    @Override
    public void onCaptureRecordingDuration(int deviceIndex, long timeStamp) {
        // The button is disabled from the countdown onward and comes back only once the reported
        // duration reaches 2,000,000 µs (2 s).
        if (timeStamp >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }

        // The timer shows earlier takes plus this one: with 0 before and a timestamp of 65,000,000
        // µs it shows 01:05.
        mEachRecodingVideoTime = timeStamp;
        String timeString = TimeFormatUtil.formatUsToString2(mAllRecordingTime + timeStamp);

        tvTimmingNum.setText(timeString);


        Log.e(TAG, "onCaptureRecordingDuration: "+timeStamp);

        // With MAX_VIDEO_TIME at 300, a non-member's limit becomes 120; with a 95 s reference
        // track it stays 95.
        if (ifvip.equals("0")) {
            int VideoTime = MAX_VIDEO_TIME;
            if (VideoTime > NO_VIP_MAX_VIDEO_TIME) {
                VideoTime = NO_VIP_MAX_VIDEO_TIME;
            }
            // The limit is compared with the whole seconds parsed back from the timer text:
            // "02:00" gives 120, which meets a 120 s limit.
            if (formatTurnSecond(timeString) >= VideoTime) {
                //超过最大限制时长时，直接停止录制
                ivTakePhoto.setEnabled(false);
                // The first time a non-member reaches the limit, the membership dialog is offered;
                // after that only a toast appears. In both cases the take stops.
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
                return;
            }
        } else {
            // Members stop only at MAX_VIDEO_TIME and see no membership dialog.
            if (formatTurnSecond(timeString) >= MAX_VIDEO_TIME) {
                //超过最大限制时长时，直接停止录制
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }



    }

    /**
     * Records the wall-clock time of the take's first frame for the current slot;
     * setTrimPointValue compares it with the playback start time.
     */
    @Override
    public void onRecordingFirstVideoFrameReached(int deviceIndex, long timeStamp) {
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

    //将时间转换成秒计数
    public long formatTurnSecond(String time) {
        // Expects "mm:ss" with a colon: "02:05" gives 2 × 60 + 5 = 125; "12:30" gives 750.
        int index = time.indexOf(":");
        int minute = Integer.parseInt(time.substring(0, index));
        int second = Integer.parseInt(time.substring(index + 1));

        int minutesRadix = 60;
        int totalTime = minutesRadix * minute;

        Log.e(TAG, "formatTurnSecond: 时间== " + totalTime + second);

        return totalTime + second;
    }

    /**
     * Builds the shared timeline: video resolution from Util for ratio 2 at 30 fps, stereo audio
     * at 44,100 Hz, a watermark image, and three video tracks appended in slot order. Returns
     * false when the SDK cannot create the timeline.
     */
    private boolean createTimeline() {
        int streamingWidth = 720;
        // The resolution comes from Util for ratio 2, is stored in TimelineData, and gets a 1:1
        // pixel aspect ratio and the configured bit depth before use.
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);

        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);

        ParameterSettingValues instance = ParameterSettingValues.instance();
        instance.setCompileVideoRes(streamingWidth);
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = instance.getBitDepth();
        Log.e(TAG, "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        // Created on the auxiliary context, so its playback and its connection to the live window
        // go through nvsStreamingContext.
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);

        // The watermark image is copied out of the assets into a file path that the timeline can
        // read.
        String sWaterMark = StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png");

        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }
        // Connects the timeline to the live window before the tracks exist; the window shows
        // whatever the tracks hold afterwards.
        mTimeline.addWatermark(sWaterMark, 0, 0, 1, 10, 40, 40);
        liveWindow.setBackgroundColor(234, 234, 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);

        // Exactly three tracks, in order, which the rest of the class reaches through mVideoTrack1
        // to mVideoTrack3.
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Creates the compile fragment for this timeline and context and adds it inside mCompilePage,
     * using the activity's platform fragment manager.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        // The add transaction is committed; the show transaction on the next line is built but not
        // committed.
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    //在对应轨道上替换视频
    private void initTrackClip(int index, String filePath) {
        // Replaces a slot's clip. Its paired entries in trackIndex and mRecordFileList are removed
        // and the track is cleared; then, unless the path is empty, the file is appended, the
        // slider range is refreshed, the delay is reapplied, the effects are applied again and the
        // timeline rewinds to 0.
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

        // An empty path leaves the slot cleared with no new clip.
        if (StringUtil.isEmpty(filePath))
            return;

        // The file and its slot are appended at the same index, which keeps the two lists paired.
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
            case 2:
                trackIndex.add(2);
                addVideoClip(mVideoTrack3, filePath, 0, -1, null);
                break;
        }

        // The timeline lasts as long as its longest track, so the end label and the slider maximum
        // follow whichever slot is longest.
        String endTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(endTime);
        // The delay is set before the effect template is reapplied, and both happen before the
        // seek, so the first frame shown already has both.
        setTrimPointValue(index);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    //恢复微调值，并按首帧与开始录制的时间差设置裁剪入点
    private void setTrimPointValue(int index) {
        // Sets a slot's trim-in after a new clip is placed. A saved delay for that sort in
        // filelist takes priority; with none, the gap between playback start and the take's first
        // frame is used.
        switch (index) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    // The last filelist entry with this sort and a non-empty weitiaozhi wins; it
                    // must be an integer number of milliseconds.
                    int taior = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            taior = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    // setProgress calls the slider listener only when the value actually changes,
                    // and that listener runs setTrimPoint. The next line keeps a saved delay and
                    // uses the first-frame gap only when there is none.
                    talkTaiorOne.setProgress(taior);
                    // Saved "150" gives 150,000 µs. With no saved value, playback starting at
                    // 1,000 ms and the first frame at 1,180 ms gives (1180 − 1000) × 1000 =
                    // 180,000 µs.
                    clip.changeTrimInPoint(taior != 0 ? taior * 1000L : (OneFirstVideoTime - OneBeginVideoTime) * 1000L, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2 != null) {
                    int taior = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            taior = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    talkTaiorTwo.setProgress(taior);
                    clip2.changeTrimInPoint(taior != 0 ? taior * 1000L : (TwoFirstVideoTime - TwoBeginVideoTime) * 1000L, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3 != null) {
                    int taior = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            taior = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    talkTaiorThree.setProgress(taior);
                    clip3.changeTrimInPoint(taior != 0 ? taior * 1000L : (ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000L, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
        }
    }

    /**
     * Countdown handler, bound to the looper of the thread that creates the fragment. Each
     * START_COUNTING message shows its number and schedules the next one a second later; at 0 it
     * starts the take and the playback that goes with it.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // obj holds the digit to show; 4, 3, 2, 1 keep the take button disabled and send the
            // next message, and 0 starts the take.
            if (msg.what == START_COUNTING) {
                int m = (int) msg.obj;
                tvCount.setText("" + m);
                if (m > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message message = mHandler.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = m - 1;
                    mHandler.sendMessageDelayed(message, 1000);
                } else {
                    // At 0 the digits are hidden. If a recording is already running it is stopped
                    // instead of a new one being started.
                    tvCount.setVisibility(View.GONE);
                    //2 = 正在录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // Each take gets a fresh file path; with no path available, neither
                        // recording nor playback starts.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null)
                            return;

                        // Only type 3002 starts recording. The timer resets, and when the SDK
                        // refuses to start recording the method returns before the display changes
                        // and before playback starts.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean success = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!success)
                                return;
                            changeRecordDisplay(RECORDING, false);
                        }
                        // Playback of the existing slots starts together with the take so they can
                        // be followed during recording; the play button shows the pause icon.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);

                        // Playback runs from 0 to the end of the timeline. The current time is
                        // stored as the slot's start time so it can be compared with the take's
                        // first frame.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 16);

                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());

                            //区分录制视频的时间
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

                        // Starts back_service alongside the take only when the dismissal listener
                        // has reported true.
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
     * Title shown by TitleFragment for this screen.
     */
    @Override
    public String getTitleName() {
        return "录制";
    }

    /**
     * Loads the bundled template list from the assets first, then appends any list found in the
     * pic-in-pic directory on storage.
     */
    private void parseJsonFileInfo() {
        readPicInPicJsonFileInfo("picinpic/" + "pipFileInfo.json", true);

        // The storage list is optional; when the file is missing, only the asset entries are
        // loaded.
        String filePath = PathUtils.getPicInPicDirPath() + "/" + "pipFileInfo.json";
        if (new File(filePath).exists()) {
            readPicInPicJsonFileInfo(filePath, false);
        }
    }

    /**
     * Parses one template JSON file, from the assets or from storage, and adds one
     * PicInPicTemplateAsset per entry, with its cover image and installed package IDs. Any
     * exception is only printed, which can leave the list partly filled.
     */
    private void readPicInPicJsonFileInfo(String jsonPath, boolean isAssertFile) {
        try {
            InputStream inputStream = null;
            if (isAssertFile) {
                inputStream = getActivity().getAssets().open(jsonPath);
            } else {
                inputStream = new FileInputStream(jsonPath);
            }
            if (inputStream == null)
                return;
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder stringBuilder = new StringBuilder();
            String line = "";
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
            // Lines are joined without separators before parsing, which works for JSON because
            // line breaks inside it carry no meaning.
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJsonFileInfo = fromJson(stringBuilder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> infoLists = picInPicJsonFileInfo.getPipInfoList();
            int infoListSize = infoLists.size();
            for (int i = 0; i < infoListSize; i++) {
                PicInPicTemplateAsset templateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList = infoLists.get(i);
                templateAsset.setTemplateName(picInPicJsonFileInfoList.getName_Zh());
                templateAsset.setBundle(picInPicJsonFileInfoList.isBundle());
                StringBuilder packageFilePath = new StringBuilder();
                if (isAssertFile) {
                    templateAsset.setTemplateCover("file:///android_asset/picinpic/" + picInPicJsonFileInfoList.getCoverImageName());
                    packageFilePath.append("assets:/picinpic/");
                    packageFilePath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageFilePath.append("/");
                } else {
                    // For a storage file the cover and package paths are resolved against the JSON
                    // file's directory: "/data/pip/pipFileInfo.json" gives "/data/pip/".
                    String tempPath = jsonPath.substring(0, jsonPath.lastIndexOf("/") + 1);
                    templateAsset.setTemplateCover(tempPath + picInPicJsonFileInfoList.getCoverImageName());
                    packageFilePath.append(tempPath);
                    packageFilePath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageFilePath.append("/");
                }

                //获取特效ID
                templateAsset.setTempatePackageID(getPackageIdList(packageFilePath.toString(), picInPicJsonFileInfoList));
                mPiPTemplateAssetsArray.add(templateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the entry's three packages, each with its own license file, and collects their IDs
     * in order; a failed install is left out, so later IDs shift to lower positions.
     */
    private ArrayList<String> getPackageIdList(String packageFilePath, PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList) {
        ArrayList<String> packageIdList = new ArrayList<>();
        StringBuilder strbID = new StringBuilder();
        //获取第一个特效ID
        String packagePath = packageFilePath + picInPicJsonFileInfoList.getPipPackageName1();
        String licensePath = "assets:/picinpic/threetwo/EDCB3FEE-BE0B-4835-AEC4-BEEA73D8443F.lic";
        // The same builder receives the ID from each install in turn, and only successful installs
        // are added.
        if (installAssetPackage(packagePath, strbID, licensePath)) {
            packageIdList.add(strbID.toString());
        }
        //获取第二个特效ID
        packagePath = packageFilePath + picInPicJsonFileInfoList.getPipPackageName2();
        licensePath = "assets:/picinpic/threetwo/DCAFF1FC-372D-422E-8C6F-85707B642DD0.lic";
        if (installAssetPackage(packagePath, strbID, licensePath)) {
            packageIdList.add(strbID.toString());
        }
        //获取第三个特效ID
        packagePath = packageFilePath + picInPicJsonFileInfoList.getPipPackageName3();
        licensePath = "assets:/picinpic/threetwo/44E1439E-95C6-482A-BD74-3166C443F643.lic";
        if (installAssetPackage(packagePath, strbID, licensePath)) {
            packageIdList.add(strbID.toString());
        }
        return packageIdList;
    }

    //根据packagePath ，返回packageID
    private boolean installAssetPackage(String packagePath, StringBuilder strbID, String licensePath) {
        //类型 0 = 视频特效；返回值 0 = 成功，2 = 已安装
        int retValue = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licensePath, 0, true, strbID);
        // Treats 0 and 2 as success; for 2 the package is upgraded from the same path and license.
        // Any other code logs and returns false.
        if (retValue == 0 || retValue == 2) {
            if (retValue == 2) {
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licensePath, 0, true, strbID);
            }
        } else {
            Logger.e(TAG, "PicInPic installAssetPackage Failed = " + strbID.toString());
            return false;
        }
        return true;
    }

    /**
     * Sets Scale X and Scale Y of the first built-in Transform 2D effect on every clip of the
     * track; clips without one are left unchanged.
     */
    private void updateTransform2DFx(NvsVideoTrack mainTrack, double scaleValue) {
        int clipCount = mainTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = mainTrack.getClipByIndex(i);
            int count = videoClip.getFxCount();
            for (int j = 0; j < count; j++) {
                NvsVideoFx fx = videoClip.getFxByIndex(j);
                //0 = 内建特效
                if (fx.getVideoFxType() == 0 && fx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    // One value for both axes keeps the aspect ratio: a scale of 1.25 enlarges
                    // width and height by 25%.
                    fx.setFloatVal("Scale X", scaleValue);
                    fx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    //对视频剪辑的操作
    private void changeVideoClipTrimPoint(NvsVideoTrack mainTrack, long trimIn, long trimOut) {
        if (mainTrack == null)
            return;
        NvsVideoClip videoClip = mainTrack.getClipByIndex(0);
        // 裁剪入点出点
        if (videoClip != null) {
            if (trimIn >= 0 && trimOut > trimIn) {
                videoClip.changeTrimInPoint(trimIn, true);
                videoClip.changeTrimOutPoint(trimOut, true);
            }
        }
    }

    //在轨道上添加视频
    private void addVideoClip(NvsVideoTrack mainTrack, String vidioFilePath, long trimInPoint, long trimOutPoint, NvsVideoFx primaryFx) {
        // Appends a file to a track, stretches the track to the timeline length, and attaches a
        // Transform 2D effect. primaryFx, when given, supplies that effect's scale, rotation and
        // offset; every shown call passes null.
        NvsVideoClip videoClip = null;
        // Trim points apply only when trimIn ≥ 0 and trimOut > trimIn > … more exactly, when
        // trimOut is positive and greater than trimIn; the -1 passed by initTrackClip appends the
        // whole file.
        if (trimInPoint >= 0 && trimOutPoint > 0 && trimOutPoint > trimInPoint) {
            videoClip = mainTrack.appendClip(vidioFilePath, trimInPoint, trimOutPoint);
        } else {
            videoClip = mainTrack.appendClip(vidioFilePath);
        }

        //这里延长素材的复用
        mainTrack.changeOutPoint(0, mTimeline.getDuration());

        // Still logs and returns when the SDK returned no clip, after the track's out point has
        // been changed.
        if (videoClip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        // Wrap mode 0 is applied to every appended clip.
        videoClip.setClipWrapMode(0);

        //2 = 图片
        if (getVideoType(vidioFilePath) == 2) {
            videoClip.setImageMotionAnimationEnabled(false);
        }

        // Every clip gets its own Transform 2D effect, which updateTransform2DFx later scales for
        // zoom.
        NvsVideoFx fx = videoClip.appendBuiltinFx("Transform 2D");

        // Without a source effect, the new effect keeps the SDK defaults.
        if (fx != null && primaryFx != null) {
            double scaleX = primaryFx.getFloatVal("Scale X");
            double scaleY = primaryFx.getFloatVal("Scale Y");
            double rotation = primaryFx.getFloatVal("Rotation");
            double transX = primaryFx.getFloatVal("Trans X");
            double transY = primaryFx.getFloatVal("Trans Y");
            fx.setFloatVal("Scale X", scaleX);
            fx.setFloatVal("Scale Y", scaleY);
            fx.setFloatVal("Rotation", rotation);
            fx.setFloatVal("Trans X", transX);
            fx.setFloatVal("Trans Y", transY);
        }
    }

    /**
     * Returns the SDK's file type for a path, or -1 when no file information can be read.
     */
    private int getVideoType(String filePath) {
        NvsAVFileInfo fileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (fileInfo == null)
            return -1;
        return fileInfo.getAVFileType();
    }


    //1 = 包裹特效
    private void applyVideoFxTemplate(int index) {
        // For every clip on each track, removes the first packaged effect (type 1) and appends the
        // template's package for that track: ID 0 on track 1, ID 1 on track 2, ID 2 on track 3.
        // Running it again therefore replaces the effects instead of stacking them.
        NvsVideoTrack videoTrack1 = mVideoTrack1;
        int clipCount1 = videoTrack1.getClipCount();
        for (int i = 0; i < clipCount1; i++) {
            NvsVideoClip videoClip = videoTrack1.getClipByIndex(i);
            removeVideoFx(videoClip, 1);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        // Track 2 uses the template's second package ID.
        int index2 = 1;
        NvsVideoTrack videoTrack2 = mVideoTrack2;
        int clipCount2 = videoTrack2.getClipCount();
        for (int i = 0; i < clipCount2; i++) {
            NvsVideoClip videoClip = videoTrack2.getClipByIndex(i);
            removeVideoFx(videoClip, 1);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(index2));
            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        NvsVideoTrack videoTrack3 = mVideoTrack3;
        int clipCount3 = videoTrack3.getClipCount();
        for (int i = 0; i < clipCount3; i++) {
            NvsVideoClip videoClip = videoTrack3.getClipByIndex(i);
            removeVideoFx(videoClip, 1);
            NvsVideoFx secondVideoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if (secondVideoFx == null) {
                Logger.e(TAG, "secondVideoFx append failed ");
            }
        }
        // Stores the index of the template that was applied last.
        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes only the first effect of the given type, so a clip holding two such effects keeps
     * the second.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int type) {
        if (videoClip == null)
            return;
        int count = videoClip.getFxCount();
        for (int i = 0; i < count; i++) {
            NvsVideoFx fx = videoClip.getFxByIndex(i);
            if (fx.getVideoFxType() == type) {
                videoClip.removeFx(i);
                break;
            }
        }
    }

    /**
     * Removes the timeline from the auxiliary context and sets the static reference to null; it
     * does nothing when the context is already null.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Seeks the timeline to a time in microseconds so the live window redraws; does nothing once
     * the auxiliary context is null.
     */
    private void seekTimeline(long TimeStamp) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, TimeStamp, 1, 0);
        }
    }
}
