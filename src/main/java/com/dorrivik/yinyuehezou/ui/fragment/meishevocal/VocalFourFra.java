/*
 * Records and assembles a four-slot split-screen video in which each slot is one of four video
 * tracks on a shared timeline. A slot is filled by a camera take, a gallery pick, a trimmed file,
 * or a download of the files passed in arguments. Capture runs on the inherited mStreamingContext
 * while the timeline plays on an auxiliary context, so filled slots play back during a take that
 * MyHandler starts after a countdown. Confirmed clips are uploaded through OssUtil, compressed
 * first above 10 MB, and recorded per slot in intentVideoList. The last step pads empty slots with
 * a placeholder, compiles, uploads the result and opens PushVideoFra.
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
 * Implements the capture callbacks so that setStreamingCallback(false) can register this fragment
 * with mStreamingContext. Slots are numbered 0 to 3 everywhere, matching mVideoTrack1 to
 * mVideoTrack4, the One to Four views, the trim and scale fields, and DataListBean.sort.
 */
public class VocalFourFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {


    /**
     * Start value carried in the first countdown message. MyHandler shows it and posts it minus
     * one every 1000 ms, so the digits run 4, 3, 2, 1, 0 and the take starts on the 0 tick.
     */
    private static final int COUNT_NUMBER = 4;
    /**
     * Message code for countdown ticks; MyHandler acts on no other code.
     */
    private static final int START_COUNTING = 1;
    /**
     * Owner id of the file being imported. retrofitDownload sets it from the filelist entry at
     * currentPoi and copies it into that slot's intentVideoList entry.
     */
    private String memberId;
    /**
     * Read from the arguments and passed unchanged into the PushVideoFra bundle when the composite
     * upload finishes.
     */
    private String intentType;
    /**
     * Log tag shared by every Log and Logger call in this class.
     */
    private static final String TAG = "VocalThreeFra";
    /**
     * Existing work passed in the arguments. Its BPM and time signature seed back_service in
     * initView. After the composite upload it is created if null, then filled with items, the
     * composite url and geziNow before being handed to PushVideoFra.
     */
    private DataListBean mineVideoBean;

    /**
     * Left empty. Of the device callbacks, only onCaptureDevicePreviewStarted does anything.
     */
    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    /**
     * Clearing this flag reopens the camera-switch button. ivCameraMode ignores taps while a
     * restarted preview has not yet reported that it started.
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

    /**
     * Capture preview windows for slots 0 to 3. setLuzhi connects the chosen one to the camera
     * with fill mode 1, and setLuzhiFinish and setRecordFinish hide all four.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    /**
     * Shows the shared timeline. createTimeline connects it to nvsStreamingContext, so playback,
     * seeking and compiling all render here.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    /**
     * Countdown digits. MyHandler writes each tick here and hides the view on the 0 tick.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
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
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    /**
     * Volume for slot 0. Progress divided by 100 becomes the clip's gain, so the value 100 set by
     * setLuzhiFinish gives a gain of 1.0.
     */
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    /**
     * Offset in milliseconds for slot 0. Each change re-trims the clip start through setTrimPoint,
     * and the value is sent as weitiaozhi in the final items.
     */
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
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
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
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
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    /**
     * Per-slot buttons that start a capture. Their enabled flags are switched so that during
     * capture and review only the active slot, or no slot, accepts taps.
     */
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    /**
     * Shutter button. A tap while recording stops the take; otherwise it starts the countdown.
     * MyHandler disables it during the countdown and onCaptureRecordingDuration enables it again.
     */
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    /**
     * Elapsed time of the current take. onCaptureRecordingDuration updates it, and the
     * state-change methods reset it to 00:00.
     */
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    /**
     * Accepts the take under review and uploads it. setRecordFinish shows it, and setLuzhiFinish
     * and setLuzhiAnew hide it.
     */
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    /**
     * Discards the slot under review and reopens capture or the picker for that slot.
     */
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    /**
     * A tap on this container closes every slot's edit and volume panels.
     */
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    /**
     * Play and pause for the timeline. Its icon is switched between the pause and play images by
     * onClick, the playback callbacks, and the record and finish methods.
     */
    @BindView(R.id.imStart)
    ImageView imStart;
    /**
     * Timeline scrubber with progress in microseconds. initTrackClip sets its max to the timeline
     * duration, and the position callback moves it during playback.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    /**
     * Spacer resized in initView to the status bar height.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Shows the take limit after a slash, as computed by setLuzhi.
     */
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    /**
     * Container into which initCompileVideoFragment adds CompileVideoFragment. It is shown while
     * compiling and hidden by every compile outcome and by setLuzhiAnew.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    /**
     * Help labels next to the offset sliders. All four open the same VocalHintDialogFra.
     */
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.tvTaiorFourIssue)
    TextView tvTaiorFourIssue;
    /**
     * Compiles mTimeline with nvsStreamingContext. Created in initCompileVideoFragment, which runs
     * only when createTimeline succeeds.
     */
    private CompileVideoFragment mCompileVideoFragment;
    Unbinder unbinder;
    @BindView(R.id.top)
    View top;
    /**
     * Uploads files in OSSImag. OSSStas is called on it once in initView before any upload.
     */
    private OssUtil ossUtil;
    /**
     * Non-cancelable spinner shared by compression and upload. OSSImag shows it only if it is not
     * already showing, so a compression dialog carries straight into the upload. Upload success,
     * upload failure and compression failure each dismiss it.
     */
    private ProgressDialog loadingDialog;
    /**
     * One Gson shared by fromJson, used to parse the template list files.
     */
    private static final Gson m_gson = new Gson();
    private static <T> T fromJson(String json, Class<T> classOfT) {
        return m_gson.fromJson(json, classOfT);
    }
    /**
     * Camera index passed to startCapturePreview. ivCameraMode toggles it between 0 and 1, and
     * initCapture resets it to 1 for every new capture.
     */
    private int mCurrentDeviceIndex;
    /**
     * Set before a forced preview restart and cleared in onCaptureDevicePreviewStarted, so
     * overlapping camera switches are ignored.
     */
    private boolean mIsSwitchingCamera;
    /**
     * Take limit in seconds. setLuzhi sets it to the rounded length of the reference slot or to
     * 300. Non-members are additionally capped by NO_VIP_MAX_VIDEO_TIME.
     */
    private int MAX_VIDEO_TIME = 300;
    /**
     * Cap in seconds for non-members, applied both to takes and to gallery picks.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;

    //record
    private final int RECORD_DEFAULT = 0;
    /**
     * States passed to changeRecordDisplay: RECORD_DEFAULT is 0, RECORDING is 1 and RECORD_FINISH
     * is 2.
     */
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /**
     * MyHandler starts a camera recording only when this equals 3002, the value it starts with. No
     * code in this class reassigns it.
     */
    private int mRecordType = 3002;

    /**
     * Latest local file: a camera take from PathUtils, a picked video, or a trimmed file. Confirm,
     * redo, NextUpload and RECORD_FINISH all read it.
     */
    private String mCurRecordVideoPath;
    /**
     * Local file of each filled slot, kept index-aligned with trackIndex: entry i belongs to the
     * slot number at trackIndex.get(i). Both lists are changed together in initTrackClip and the
     * delete, redo and cancel handlers.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Length in microseconds of the take in progress, as last reported by
     * onCaptureRecordingDuration.
     */
    private long mEachRecodingVideoTime = 0;
    /**
     * Four seconds expressed in microseconds (4 * 1000 * 1000).
     */
    private long mEachRecodingImageTime = 4 * 1000 * 1000;
    /**
     * Total of finished takes in microseconds. stopRecording adds to it and setLuzhi resets it to
     * 0, so the timer covers only the current slot's take.
     */
    private long mAllRecordingTime = 0;
    // 当前页面宽高比
    private int wide = 1;
    /**
     * Preview aspect ratio as wide:high. With 1 and 1 the capture preview is square.
     */
    private int high = 1;
    //VideoFx
    public static NvsTimeline mTimeline;
    /**
     * Tracks for slots 0 to 3, appended in that order by createTimeline. Every path that adds a
     * clip first calls removeAllClips, so each track holds at most one clip, read with
     * getClipByIndex(0).
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    /**
     * Public Downloads directory path, computed when the fragment is constructed.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Filled by parseJsonFileInfo, with assets templates first and then the optional external
     * file's templates. applyVideoFxTemplate reads the package ids of one entry.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * Template applied to every clip. Index 2 is the third template loaded.
     */
    private int mVideoFxTemplateIndex = 2;
    /**
     * Latest PictureSelector result, read in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * pmsSuccess opens the gallery only while this is "0", its initial value.
     */
    private String selectType = "0";
    /**
     * A single flag shared by all four enlarge buttons, so a tap on any of them after another slot
     * was enlarged takes the restore branch.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * One entry per slot, found by sort. Each entry holds the remote video url, its thumbnail url,
     * the owner id and, for uploads from this screen, localPath. tvRight needs it non-empty, and
     * the composite step turns it into mineVideoBean.items.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Position in filelist of the file being imported. Each success, failure or skip increments
     * it, and pmsStoreSuccess downloads the next file while it is below filelist.size().
     */
    private int currentPoi = 0;
    /**
     * Files to import from the arguments, or empty. Each entry's sort picks the slot and its
     * weitiaozhi seeds that slot's offset slider in setTrimPointValue.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Sent to PushVideoFra. It becomes "1" once the Util dismiss callback reports true.
     */
    private String jiepaiqiIfOpen = "0";
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Set while the countdown runs and cleared by the two finish methods.
     */
    private boolean isTimeTrue = false;
    /**
     * Drives the countdown. onDestroyView removes its pending messages.
     */
    private VocalFourFra.MyHandler mHandler = new MyHandler();
    /**
     * True once timeline playback was started from 0, so imStart pauses or resumes instead of
     * restarting. Trim, zoom, finish and reset actions clear it so the next tap plays from the
     * start.
     */
    private boolean isplay = false;
    /**
     * Mirrors the Util dismiss callback. When true, the 0 tick starts the metronome service
     * together with the recording.
     */
    private boolean isDismissPlay = false;
    /**
     * Set by pmsLuzhiSuccess once recording permissions are present. Until then onClick only runs
     * the permission check. pmsFail clears it again.
     */
    private boolean isQuanxian = false;
    /**
     * Open state of each slot's edit panel. Opening one slot clears the other three flags.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    /**
     * Import progress dialog whose max and progress are counted in whole megabytes.
     * pmsStoreSuccess shows it and the end of the download chain dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Trim points per slot in microseconds, read back after each trim change and passed to
     * TrimActivity.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;// us
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    private long mTrimInPointThree = 0;
    private long mTrimOutPointThree = 0;
    private long mTrimInPointFour = 0;
    private long mTrimOutPointFour = 0;
    /**
     * Slot number for each entry of mRecordFileList, in the same order and of the same size.
     */
    private List<Integer> trackIndex = new ArrayList<>();//上传视频下标
    /**
     * Accumulated zoom per slot. Each press multiplies it by 1.25 or 0.80, so a zoom-in followed
     * by a zoom-out returns to 1.25 * 0.80 = 1.0.
     */
    private double mFirScaleValueOne = 1;
    private double mFirScaleValueTwo = 1;
    private double mFirScaleValueThree = 1;
    private double mFirScaleValueFour = 1;
    /**
     * True while a take or pick waits for confirm or redo. tvRight then uploads it through
     * NextUpload instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True after a camera take and false after a gallery pick or trim result. It chooses the redo
     * prompt text and whether redo reopens capture or the picker.
     */
    private boolean isSelectType = false;
    //录制时间
    private long OneBeginVideoTime = 0;
    /**
     * Wall-clock milliseconds per slot. Begin is stored when timeline playback starts with a take,
     * and First when the first recorded frame arrives. setTrimPointValue trims First minus Begin
     * off the start of the slot's clip; both stay 0 until a take happens.
     */
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    private long ThreeBeginVideoTime = 0;
    private long ThreeFirstVideoTime = 0;
    private long FourBeginVideoTime = 0;
    private long FourFirstVideoTime = 0;
    /**
     * Set once the membership dialog has been shown. Later limit hits, from takes or picks, show
     * only a toast.
     */
    private boolean isShowLiang = false;
    /**
     * Member flag read from shared preferences in initView: "1" marks a member and "0", the
     * default, a non-member.
     */
    private String ifvip = "0";

    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "录制";
    }

    /**
     * Inflates the layout, binds the ButterKnife views and runs initView before returning.
     * onDestroyView releases the unbinder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_four, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sets up the window and layout, the metronome defaults, the arguments, the download chain,
     * the uploader, the timeline, the templates, the compile fragment, and every listener. The
     * timeline must exist before the listeners are attached, because they dereference mTimeline
     * and the tracks.
     */
    private void initView() {
        // 隐藏底部虚拟按键
        act.hindNaviBar();
        // 状态栏
        setImmersionBar();
        //保持屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Status bar height is read from the platform dimension resource. It stays 0 if the
        // resource is absent.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int heights = 0;
        if (resourceId > 0) {
            heights = getResources().getDimensionPixelSize(resourceId);
        }
        //这个view是浮层的状态栏，代表顶部栏获取沉浸式的高度
        LinearLayout.LayoutParams Param = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        //顶部栏高度
        Param.height = heights;
        vitool.setLayoutParams(Param);
        // rlAll is made as tall as the display width minus 40 px, so the four-slot grid stays
        // close to square. setLuzhi, both finish methods and setVisibility repeat this sizing.
        WindowManager mWm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = mWm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenHeight - 40;
        rlAll.setLayoutParams(params);

        //判断是否vip
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");
        //nvs
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);
        //点击事件 是否播放
        new Util().setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });
        // Metronome defaults of 120 BPM in 1/4, shown before any saved values from mineVideoBean
        // are applied.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        // Import dialog, shown by pmsStoreSuccess for each file in the download chain.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);
        // A missing filelist argument gives an empty list, which skips the import below.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        if (mineVideoBean != null) {
            // Saved values are restored only when a BPM is present. jiepaiqiJiepai is read as
            // "a/b", so "3/4" gives jp1 = 3 and jp2 = 4.
            if (!TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
                back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
                String[] split = mineVideoBean.jiepaiqiJiepai.split("/");
                back_service.jp1 = Integer.parseInt(split[0]);
                back_service.jp2 = Integer.parseInt(split[1]);
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        }
        // Edit and delete icons appear right away for each slot named in filelist, before its
        // download has finished.
        for (int i = 0; i < filelist.size(); i++) {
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
                case 3:
                    imDelateFour.setVisibility(View.VISIBLE);
                    imEditFour.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // A non-empty filelist starts the import. With storage and camera already granted it goes
        // straight to pmsStoreSuccess; otherwise a dialog offers request 1008, whose success
        // handler is that same method.
        if (filelist.size() != 0) {
            //下载权限
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            boolean hasPms = EasyPermissions.hasPermissions(mContext, perms);
            if (!(hasPms)) {
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalFourFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                                )
                                .request();
                    }
                });
                dialog1.show();
            } else {
                pmsStoreSuccess();
            }
        }
        // Uploader setup runs before any upload path can be reached.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();
        // Non-cancelable, indeterminate dialog that blocks the screen during compression and
        // upload.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        // Without a timeline the rest of setup, including every listener below, is skipped.
        if (!createTimeline()) {
            return;
        }
        // Templates must be loaded before any clip is added, because initTrackClip calls
        // applyVideoFxTemplate with mVideoFxTemplateIndex from this list.
        parseJsonFileInfo();
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every compile outcome, including cancel, hides the compile page. The output path
            // arrives separately through the OnCompileListener set in tvRight.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileFinished(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileCompleted(NvsTimeline nvsTimeline, boolean success) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline nvsTimeline, int i) {

                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }
        //播放状态回调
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
        /**
         * 播放进度监听
         */
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            // Position arrives in microseconds and drives both the time label and seekBar, whose
            // max is also in microseconds.
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String formatUsToString = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(formatUsToString);
                seekBar.setProgress(new BigDecimal(l).intValue());
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Releasing the bar plays the timeline from the chosen microsecond to its end.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, false, 0);
            }
        });
        // Progress 0 mutes. Otherwise the gain is progress / 100 kept at two places, so 75 gives
        // 0.75 on both channels. The change goes straight to clip 0 of the slot's track.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as slot 0, applied to mVideoTrack2.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as slot 0, applied to mVideoTrack3.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping as slot 0, applied to mVideoTrack4.
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each move shows the value in milliseconds and re-trims slot 0's clip start by that
        // amount through setTrimPoint. Programmatic setProgress calls in setTrimPointValue also
        // land here.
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
        // Same as slot 0, for track 2.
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
        // Same as slot 0, for track 3.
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
        // Same as slot 0, for track 4.
        talkTaiorFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTaiorFour.setText(String.valueOf(i) + "ms");
                setTrimPoint(3, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Every control registered below routes to onClick, which first runs the permission gate
        // and the fast-click throttle.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);//确认
        ivChonglu.setOnClickListener(this);//重录
        ivCameraMode.setOnClickListener(this);//切换
        imStart.setOnClickListener(this);//播放暂停
        tvRecordedCancle.setOnClickListener(this);//取消拍摄
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        imAddThree.setOnClickListener(this);
        imAddFour.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imEditOne.setOnClickListener(this);//编辑
        imFangdaOne.setOnClickListener(this);
        imSuoxiaoOne.setOnClickListener(this);
        imCaijianOne.setOnClickListener(this);
        imDelateOne.setOnClickListener(this);
        imEditTwo.setOnClickListener(this);//编辑
        imFangdaTwo.setOnClickListener(this);
        imSuoxiaoTwo.setOnClickListener(this);
        imCaijianTwo.setOnClickListener(this);
        imDelateTwo.setOnClickListener(this);
        imEditThree.setOnClickListener(this);//编辑
        imFangdaThree.setOnClickListener(this);
        imSuoxiaoThree.setOnClickListener(this);
        imCaijianThree.setOnClickListener(this);
        imDelateThree.setOnClickListener(this);
        imEditFour.setOnClickListener(this);//编辑
        imFangdaFour.setOnClickListener(this);
        imSuoxiaoFour.setOnClickListener(this);
        imCaijianFour.setOnClickListener(this);
        imDelateFour.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);//大屏
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);//消失
        tvRight.setOnClickListener(this);//下一步
        // The close button bypasses onClick, so it works before permissions are granted.
        imFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
            }
        });
    }

    /**
     * Single click dispatcher. After the permission gate and the throttle, it switches on the view
     * id to start capture or the picker, toggle the edit panels, zoom, trim, delete, enlarge,
     * confirm or redo a take, play, or compile. Slot-specific actions set indexImage first,
     * because setLuzhi, the upload and the trim result all read it.
     */
    @Override
    public void onClick(View v) {
        // Until recording permissions are confirmed, a click only checks them. If they are
        // granted, pmsLuzhiSuccess sets isQuanxian; if not, a dialog offers request 1007. In both
        // cases the click does nothing else, so the user taps again.
        if (!isQuanxian) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            boolean hasPms = EasyPermissions.hasPermissions(mContext, perms);
            if (!(hasPms)) {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalFourFra.this)
                                .addRequestCode(1007)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                                )
                                .request();
                    }
                });
                dialog.show();
            } else {
                pmsLuzhiSuccess();
            }
            return;
        }
        // Taps that come too soon after the previous one are dropped before any action runs.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Built once per click and filled only by the trim cases.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Opens the metronome popup from Util.
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            // Picks slot 0 and opens the camera preview in it. The add buttons of slots 1 to 3
            // follow the same pattern.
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
            case R.id.imAddFour:
                indexImage = 3;
                setLuzhi();
                break;
            // Picks slot 0 and asks for the picker permissions. The picker itself opens in
            // pmsSuccess once request 1006 succeeds.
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
            case R.id.imOpenPhotoFour:
                indexImage = 3;
                setOpenPhoto();
                break;
            // Toggle. Closing hides all four volume panels; opening shows only this slot's edit
            // and volume panels and closes the other three slots' panels and flags.
            case R.id.imEditOne:
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditTwo:
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditThree:
                if (isOpenEditThree) {
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditFour:
                if (isOpenEditFour) {
                    isOpenEditFour = false;
                    llEditFour.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                }
                break;
            // Zoom-in multiplies the slot's scale by 1.25; the zoom-out cases below multiply it by
            // 0.80.
            case R.id.imFangdaOne:
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imFangdaTwo:
                zoomInAndZoomOut(1, 1.25);
                break;
            case R.id.imFangdaThree:
                zoomInAndZoomOut(2, 1.25);
                break;
            case R.id.imFangdaFour:
                zoomInAndZoomOut(3, 1.25);
                break;
            case R.id.imSuoxiaoOne:
                zoomInAndZoomOut(0, 0.80);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.80);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.80);
                break;
            case R.id.imSuoxiaoFour:
                zoomInAndZoomOut(3, 0.80);
                break;
            // Closes the slot's panels before leaving for TrimActivity.
            case R.id.imCaijianOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                String videoPath = "";
                // Finds slot 0's local file through the parallel lists. If the slot is empty the
                // click ends here.
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        videoPath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoPath)) {
                    return;
                }
                indexImage = 0;
                // TrimActivity receives the file and the current trim points in microseconds. Its
                // result returns as request 101, and indexImage tells onActivityResult which slot
                // to replace.
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoPath);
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
                llVolumeFour.setVisibility(View.GONE);
                String videoPath2 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        videoPath2 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoPath2)) {
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoPath2);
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
                llVolumeFour.setVisibility(View.GONE);
                String videoPath3 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        videoPath3 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoPath3)) {
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoPath3);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imCaijianFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                String videoPath4 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        videoPath4 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoPath4)) {
                    return;
                }
                indexImage = 3;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoPath4);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // After confirmation, clears slot 0. The other delete cases do the same for their own
            // slot.
            case R.id.imDelateOne:
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        // Removes the slot's clip and its entries from both parallel lists.
                        // setLuzhiAnew then resets the slot's controls and drops it from
                        // intentVideoList.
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
                });
                dialog.show();
                break;
            case R.id.imDelateTwo:
                NormalDialog dialog2 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                });
                dialog2.show();
                break;
            case R.id.imDelateThree:
                NormalDialog dialog3 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                });
                dialog3.show();
                break;
            case R.id.imDelateFour:
                NormalDialog dialog4 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 3;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 3) {
                                mVideoTrack4.removeAllClips();
                                if (trackIndex.get(i) == 3) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(3);
                    }
                });
                dialog4.show();
                break;
            // Toggles enlargement of slot 0 through the shared isBig flag.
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
            case R.id.imDapingFour:
                if (isBig) {
                    isBig = false;
                    setVisibility(3, false);
                } else {
                    isBig = true;
                    setVisibility(3, true);
                }
                break;
            // Closes every slot's edit and volume panels.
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
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                break;
            // Flips between camera 0 and camera 1 and restarts the preview.
            // onCaptureDevicePreviewStarted clears the guard.
            case R.id.ivCameraMode:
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
            // While recording, this stops the take. Otherwise it shows the digits and queues the
            // first countdown tick carrying COUNT_NUMBER.
            case R.id.ivTakePhoto:
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    // 倒计时后开始录制
                    tvCount.setVisibility(View.VISIBLE);
                    Message msg = mHandler.obtainMessage();
                    msg.what = START_COUNTING;
                    msg.obj = COUNT_NUMBER;
                    mHandler.sendMessageDelayed(msg, COUNT_NUMBER);
                }
                break;
            // Uploads the take under review. Files above 10 MB, as measured by FileSizeUtil, go
            // through videoCompress first. The upload's success handler stores the slot in
            // intentVideoList and returns the screen to browse mode. A missing file ends the click
            // after the bars are already hidden.
            case R.id.ivConfirm:
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String path = mCurRecordVideoPath;
                File videoFile = new File(path);
                if (!videoFile.exists()) {
                    return;
                }
                double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
                if (fileOrFilesSize > 10) {
                    videoCompress(path, "0");
                } else {
                    OSSImag(path, "0", path);
                }
                break;
            // The prompt says re-record for a camera take and re-upload for a picked or trimmed
            // clip.
            case R.id.ivChonglu:
                String message = "";
                if (isSelectType) {
                    message = "确认重新录制吗？";
                } else {
                    message = "确定重新上传吗？";
                }
                NormalDialog dialog5 = new NormalDialog(getContext(), "提示", message, "确定", "取消", true);
                dialog5.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // All add buttons are enabled before setLuzhi narrows them to the chosen
                        // slot again.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        // Clears the slot under review from its track and both parallel lists,
                        // then reopens capture or the picker for the same slot, depending on how
                        // the clip was obtained.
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
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 3) {
                                        mVideoTrack4.removeAllClips();
                                        if (trackIndex.get(i) == 3) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 3;
                                    setLuzhi();
                                } else {
                                    indexImage = 3;
                                    setOpenPhoto();
                                }
                                break;
                        }
                    }
                });
                dialog5.show();
                break;
            // After confirmation, discards the slot under review and returns it to its empty state
            // through setLuzhiAnew.
            case R.id.tvRecordedCancle:
                NormalDialog dialog6 = new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true);
                dialog6.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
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
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 3) {
                                        mVideoTrack4.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(3);
                                break;
                        }
                    }
                });
                dialog6.show();
                break;
            // The first tap plays from 0 to the end and sets isplay. Later taps pause or resume
            // until end-of-file or an edit clears isplay.
            case R.id.imStart:
                if (mTimeline.videoTrackCount() == 0) {
                    return;
                }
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
                    nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, false, 0);
                }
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
            case R.id.rlFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                break;
            // With a take under review, this uploads it instead of moving on.
            case R.id.tvRight:
                if (isRecord) {
                    NextUpload(indexImage);
                    return;
                }
                // At least one slot must have an uploaded or imported entry.
                if (intentVideoList.size() == 0) {
                    ToastUtil.show("请上传视频");
                    return;
                }
                // 空格子用占位图补齐
                if (mVideoTrack1.getClipCount() == 0) {
                    initTrackClip(0, "assets:/ic_zhanwei.png");
                }
                if (mVideoTrack2.getClipCount() == 0) {
                    initTrackClip(1, "assets:/ic_zhanwei.png");
                }
                if (mVideoTrack3.getClipCount() == 0) {
                    initTrackClip(2, "assets:/ic_zhanwei.png");
                }
                if (mVideoTrack4.getClipCount() == 0) {
                    initTrackClip(3, "assets:/ic_zhanwei.png");
                }
                // Empty tracks were padded with the placeholder image above. The compile listener
                // receives the output path, and indexImage 4 sends OSSImag down its composite
                // branch, which builds the publish bundle.
                mCompilePage.setVisibility(View.VISIBLE);
                mCompileVideoFragment.compileVideo();
                mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                    @Override
                    public void OnCompileListener(String editedVideoPath) {
                        indexImage = 4;
                        OSSImag(editedVideoPath, "0", editedVideoPath);
                    }
                });
                break;
            // All four help labels open the same hint dialog.
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
                VocalHintDialogFra hintDialogFra = new VocalHintDialogFra();
                hintDialogFra.show(getChildFragmentManager(), "");
                break;

        }
    }

    /**
     * Maps an offset slider value to the slot's clip start. s is in milliseconds, so "250" trims
     * 250 * 1000 = 250,000 us. Clip 0's out point is then set to the timeline duration, and the
     * resulting trim points are saved for TrimActivity. An empty slot is left alone, but isplay is
     * still cleared so the next play tap starts from 0.
     */
    private void setTrimPoint(int i, String s) {
        switch (i) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    clip.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (clip1 != null) {
                    clip1.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip2 = mVideoTrack3.getClipByIndex(0);
                if (clip2 != null) {
                    clip2.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip2.getTrimIn();
                    mTrimOutPointThree = clip2.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip3 = mVideoTrack4.getClipByIndex(0);
                if (clip3 != null) {
                    clip3.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip3.getTrimIn();
                    mTrimOutPointFour = clip3.getTrimOut();
                }
                break;
        }
        isplay = false;
    }

    /**
     * Opens camera capture in slot indexImage. It closes every panel and hides the edit and delete
     * icons, sets the take limit, rewinds the timeline, connects the slot's preview window, leaves
     * only this slot's add button enabled, restores the full grid, and shows the record bar.
     */
    private void setLuzhi() {
        // Re-enables the shutter, which the countdown or a limit stop may have disabled.
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        isOpenEditFour = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        // The limit follows the slot of the first intentVideoList entry: that track's duration
        // rounded to whole seconds by getDuration, so 95.6 s gives 96. With no entry, or with an
        // empty track giving 0, it falls back to 300 s.
        if (intentVideoList.size() != 0) {
            int totalTime = getDuration(intentVideoList.get(0).sort);
            if (totalTime > 0) {
                MAX_VIDEO_TIME = totalTime;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Rewinds to 0 so that a take starting now plays the other slots from their beginning.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
        // The timer starts from zero for each new capture session.
        mAllRecordingTime = 0;
        // Shows the chosen slot's preview and bottom bar, and disables the other three add buttons
        // so the target slot cannot change during capture.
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
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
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
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                break;
            case 2:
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
                imAddFour.setEnabled(false);
                break;
            case 3:
                MsWindowFour.setFillMode(1);
                initCapture(MsWindowFour);
                MsWindowFour.setVisibility(View.VISIBLE);
                imAddFour.setVisibility(View.GONE);
                llBottomFour.setVisibility(View.VISIBLE);
                imOpenPhotoFour.setVisibility(View.VISIBLE);
                imDapingFour.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(true);
                break;
        }
        WindowManager mWm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = mWm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenHeight - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        // The record bar appears with the review flag cleared, and the play controls stay hidden
        // during capture.
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Slot being acted on, from 0 to 3. OSSImag's composite branch uses 4, set by tvRight. Click
     * handlers, the countdown, the download chain and the activity results all read or set it.
     */
    private int indexImage;

    //打开相册
    private void setOpenPhoto() {
        //调用摄像头权限，，设置完成
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA
                )
                .request();
    }

    /**
     * Returns to browse mode after a clip has been uploaded or imported. It re-enables the add
     * buttons, pauses playback, and shows the play bar when the timeline has content. Every filled
     * slot switches to its edit controls, and all capture windows are hidden. The index argument
     * is not read.
     */
    private void setLuzhiFinish(int index) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The play bar appears only when some track has content, with confirm and redo hidden.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        // For each filled track, the slot switches from capture controls to edit controls. Setting
        // volume to 100 runs the listener, which resets the gain to 1.0.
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
        if (mVideoTrack4.getClipCount() != 0) {
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
            llBottomFour.setVisibility(View.VISIBLE);
            imOpenPhotoFour.setVisibility(View.GONE);
            imDapingFour.setVisibility(View.GONE);
            talkVolumeFour.setProgress(100);
            imAddFour.setVisibility(View.GONE);
        }
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        // Restores the full-size grid and the metronome row, matching setLuzhi.
        WindowManager mWm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = mWm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenHeight - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Review state after a take, pick or trim. All add buttons are disabled, confirm and redo are
     * shown, and isRecord is set so that tvRight uploads instead of compiling. Each slot's bottom
     * bar and every capture window is hidden.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        // Marks a clip as awaiting confirm. ivConfirm, NextUpload and setLuzhi clear it.
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.GONE);
        llBottomThree.setVisibility(View.GONE);
        llBottomFour.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        WindowManager mWm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = mWm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenHeight - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * b true enlarges one slot by hiding the others and the metronome row; b false restores all
     * four slots, the metronome row and the grey background.
     */
    private void setVisibility(int index, boolean b) {
        if (b) {
            // Transparent background while a slot is enlarged.
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index) {
                // Slots 0 and 1 sit in the upper row llShang and slots 2 and 3 in the lower row
                // llXia. Enlarging keeps one row, hides its sibling slot, and hides the other row.
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFour.setVisibility(View.VISIBLE);
                    break;
            }
            // The metronome row and the side spacers are hidden while a slot is enlarged.
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            // getHeight returns sizes from the last layout pass, before the GONE changes above
            // take effect, so the new height includes the metronome row's previous height.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            param.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(param);
        } else {
            // Restore path, mirroring the grid sizing in setLuzhi.
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager mWm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int screenHeight = mWm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            params.height = screenHeight - 40;
            rlAll.setLayoutParams(params);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            llShang.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi3.setVisibility(View.VISIBLE);
            llXia.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies the slot's stored scale, so two zoom-ins give 1.25 * 1.25 = 1.5625. The new value
     * is written to the clip's Transform 2D fx, and the timeline is seeked to 0 so the preview
     * redraws.
     */
    private void zoomInAndZoomOut(int index, double scaleValue) {
        isplay = false;
        switch (index) {
            case 0:
                mFirScaleValueOne = mFirScaleValueOne * (scaleValue);
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = mFirScaleValueTwo * (scaleValue);
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree = mFirScaleValueThree * (scaleValue);
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            case 3:
                mFirScaleValueFour = mFirScaleValueFour * (scaleValue);
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
        }
        seekTimeline(0);
    }

    /**
     * Returns slot index to its empty state after a delete or cancel. It rewinds, adjusts the play
     * bar and add buttons to the tracks that still hold clips, removes the slot from
     * intentVideoList, and shows the slot's add button again.
     */
    private void setLuzhiAnew(int index) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        // Rewinds only when the timeline has content.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
        // With every track empty, the play bar is hidden and every slot can start a capture.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0 && mVideoTrack4.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
            imAddThree.setEnabled(true);
            imAddFour.setEnabled(true);
        } else {
            // With some content left, the play bar is shown, and only the empty slots get an
            // enabled add button.
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            if (mVideoTrack1.getClipCount() == 0)
                imAddOne.setEnabled(true);
            else
                imAddOne.setEnabled(false);
            if (mVideoTrack2.getClipCount() == 0)
                imAddTwo.setEnabled(true);
            else
                imAddTwo.setEnabled(false);
            if (mVideoTrack3.getClipCount() == 0)
                imAddThree.setEnabled(true);
            else
                imAddThree.setEnabled(false);
            if (mVideoTrack4.getClipCount() == 0)
                imAddFour.setEnabled(true);
            else
                imAddFour.setEnabled(false);
        }
        // Drops the slot's uploaded or imported entry so that tvRight and the final items no
        // longer include it.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == index) {
                intentVideoList.remove(i);
            }
        }
        // Filled slots keep their edit and delete controls.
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
        if (mVideoTrack4.getClipCount() != 0) {
            llBottomFour.setVisibility(View.VISIBLE);
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
        }
        isplay = false;
        // The cleared slot shows its add button again. INVISIBLE keeps the capture window's space
        // in the layout.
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
            case 3:
                rlFour.setVisibility(View.VISIBLE);
                imAddFour.setVisibility(View.VISIBLE);
                llBottomFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                MsWindowFour.setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Handles the gallery pick (188) and the trim result (101). An accepted file replaces the clip
     * in slot indexImage and enters review state with isSelectType false.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Collects the picked paths. Only the first one is used.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> videoList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            // The real path is preferred over the path. Items with neither are skipped.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    videoList.add(selectList.get(i).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    videoList.add(selectList.get(i).getPath());
                }
            }
            if (!videoList.isEmpty()) {
                // The default limit is 300 s. A reference clip can lower it.
                int allVocalTime = 300;
                String videoPath = "";
                // Entries added by retrofitDownload carry no localPath, so the reference is the
                // first entry that was uploaded from this screen.
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            videoPath = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // Members are limited to the reference clip's length, or to 300 s without a
                // reference.
                if (ifvip.equals("1")) {//vip
                    if (!StringUtil.isEmpty(videoPath)) {
                        allVocalTime = (int) (mStreamingContext.getAVFileInfo(videoPath).getVideoStreamDuration(0) / 1000000);
                    } else {
                        allVocalTime = 300;
                    }
                    // Durations are truncated to whole seconds, so 130,900,000 us counts as 130.
                    int duration = (int) (mStreamingContext.getAVFileInfo(videoList.get(0)).getVideoStreamDuration(0) / 1000000);
                    if (duration > allVocalTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {//不是vip
                    // Non-members start from the reference length or 300, then are capped at 120
                    // s.
                    if (!StringUtil.isEmpty(videoPath)) {
                        allVocalTime = (int) (mStreamingContext.getAVFileInfo(videoPath).getVideoStreamDuration(0) / 1000000);
                    }
                    // With a 150 s reference the limit becomes 120, so a 130 s pick is refused.
                    // With a 90 s reference the limit stays 90.
                    int time = NO_VIP_MAX_VIDEO_TIME;
                    if (allVocalTime > time) {
                        allVocalTime = time;
                    }
                    int duration = (int) (mStreamingContext.getAVFileInfo(videoList.get(0)).getVideoStreamDuration(0) / 1000000);
                    if (duration > allVocalTime) {
                        // The membership dialog appears on the first refusal. Later refusals show
                        // only a toast.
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
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }
                // A path that no longer exists on disk is ignored silently.
                File file = new File(videoList.get(0));
                if (file.exists()) {
                    mCurRecordVideoPath = videoList.get(0);
                    initTrackClip(indexImage, videoList.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);
                }
            }
        } else if (requestCode == 101) {
            // The trim result arrives as destFilePath. An empty value or a missing file leaves the
            // slot unchanged.
            if (data == null) {
                return;
            }
            //拿到数据传给变量
            String path = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (file.exists()) {
                FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
                // The trimmed file becomes the current clip, so confirm and redo act on it.
                mCurRecordVideoPath = path;
                initTrackClip(indexImage, path);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }

    /**
     * 视频压缩
     */
    private void videoCompress(String videoPath, String type) {
        // Compresses into the external cache under a time-stamped name, then uploads. If the
        // result measures below 1 in getFileSizeTwo's unit, the original is uploaded instead.
        // videoPath is always passed as the third argument, so localPath stays the original file.
        // A failure closes the dialog and tells the user.
        loadingDialog.show();
        // The output is named VID_ plus a timestamp with second precision, placed in the external
        // cache directory.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        String date = format.format(new Date());
        File externalCacheDir = getActivity().getExternalCacheDir();
        String absolutePath = externalCacheDir.getAbsolutePath();
        String destDir = absolutePath + "/VID_" + date + ".mp4";
        // Callbacks come from VideoCompress. Success hands off to OSSImag while loadingDialog
        // stays up with new text.
        VideoCompress.compressVideo(mContext, videoPath, destDir, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(destDir) + "路径：" + destDir);
                if (StringUtils.getFileSizeTwo(destDir) < 1) {
                    OSSImag(videoPath, type, videoPath);
                } else {
                    List<File> list = new ArrayList<>();
                    list.add(new File(destDir));
                    OSSImag(destDir, type, videoPath);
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
                // The percentage is truncated to a whole number in the message.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads videoPath and, on success and on the UI thread, records the result. For slots 0 to 3
     * it creates or updates the slot's intentVideoList entry. For indexImage 4, the composite, it
     * builds the publish bundle and opens PushVideoFra. videoPathTwo is stored as localPath, and
     * type "0" attributes the upload to the signed-in user.
     */
    private void OSSImag(String videoPath, String type, String videoPathTwo) {
        // When compression already showed the dialog, its text is simply replaced by onProgres.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(videoPath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> list) {
                // Upload callbacks are moved to the UI thread before any view or list is touched.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type "0" uses the inherited userId. Any other type uses the imported
                        // owner, advances currentPoi, and continues or ends the import chain.
                        String memId = "";
                        if (type.equals("0")) {
                            memId = userId;
                        } else {
                            memId = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (type.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // The spinner is dismissed before the result is recorded, so a failure in
                        // the code below leaves no dialog up.
                        loadingDialog.dismiss();

                        DataListBean mDatalist = new DataListBean();
                        // Per-slot upsert: an existing entry with this sort is updated, otherwise
                        // mDatalist is filled and appended. This keeps one entry per slot.
                        switch (indexImage) {
                            case 0:
                                //是否有 有不添加 没有添加
                                boolean isVideoOne = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memId;
                                        intentVideoList.get(i).localPath = videoPathTwo;
                                        // The first returned url is the uploaded video. Its
                                        // thumbnail url is that url followed by
                                        // AppConsts.ViDEOEND.
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        isVideoOne = true;
                                    }
                                }
                                if (!isVideoOne) {
                                    mDatalist.sort = 0;
                                    mDatalist.memberId = memId;
                                    mDatalist.localPath = videoPathTwo;
                                    mDatalist.video = list.get(0);
                                    mDatalist.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 1:
                                //是否有 有不添加 没有添加
                                boolean isVideoTwo = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memId;
                                        intentVideoList.get(i).localPath = videoPathTwo;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        isVideoTwo = true;
                                    }
                                }
                                if (!isVideoTwo) {
                                    mDatalist.sort = 1;
                                    mDatalist.memberId = memId;
                                    mDatalist.localPath = videoPathTwo;
                                    mDatalist.video = list.get(0);
                                    mDatalist.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 2:
                                //是否有 有不添加 没有添加
                                boolean isVideoThree = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memId;
                                        intentVideoList.get(i).localPath = videoPathTwo;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        isVideoThree = true;
                                    }
                                }
                                if (!isVideoThree) {
                                    mDatalist.sort = 2;
                                    mDatalist.memberId = memId;
                                    mDatalist.localPath = videoPathTwo;
                                    mDatalist.video = list.get(0);
                                    mDatalist.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 3:
                                //是否有 有不添加 没有添加
                                boolean isVideoFour = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = memId;
                                        intentVideoList.get(i).localPath = videoPathTwo;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        isVideoFour = true;
                                    }
                                }
                                if (!isVideoFour) {
                                    mDatalist.sort = 3;
                                    mDatalist.memberId = memId;
                                    mDatalist.localPath = videoPathTwo;
                                    mDatalist.video = list.get(0);
                                    mDatalist.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            // Composite upload. It packs the video url, the metronome settings and
                            // one item per slot into the bundle for PushVideoFra.
                            case 4:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", list.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "4");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // The time signature goes out as "jp1/jp2", so 3 and 4 give "3/4",
                                // the same form that initView parses.
                                String jiep = String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2);
                                bundle.putString("jiepaiqiJiepai", jiep);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                // Items follow intentVideoList order. Each item's weitiaozhi is
                                // the current offset slider value of its slot.
                                List<DataListBean.Items> items = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items mItems = new DataListBean.Items();
                                    mItems.videoImg = intentVideoList.get(i).videoImg;
                                    mItems.video = intentVideoList.get(i).video;
                                    mItems.sort = intentVideoList.get(i).sort + "";
                                    mItems.memberId = intentVideoList.get(i).memberId;
                                    int grideInt = intentVideoList.get(i).sort;
                                    switch (grideInt) {
                                        case 0:
                                            mItems.weitiaozhi = talkTaiorOne.getProgress() + "";
                                            break;
                                        case 1:
                                            mItems.weitiaozhi = talkTaiorTwo.getProgress() + "";
                                            break;
                                        case 2:
                                            mItems.weitiaozhi = talkTaiorThree.getProgress() + "";
                                            break;
                                        case 3:
                                            mItems.weitiaozhi = talkTaiorFour.getProgress() + "";
                                            break;
                                    }
                                    items.add(mItems);
                                }
                                // geziNow is written as "4" here, because indexImage holds 4 in
                                // this branch.
                                mineVideoBean.items = items;
                                mineVideoBean.video = list.get(0);
                                mineVideoBean.geziNow = indexImage + "";
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                // Opens the publish screen and finishes the hosting activity.
                                // setLuzhiFinish below still runs afterwards.
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs after every successful upload and returns the slots to browse mode.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException e, ServiceException e1) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(int progrest) {
                loadingDialog.setMessage("视频上传中" + progrest + "%，请稍候...");
            }
        });
    }

    /**
     * Runs when request 1006 succeeds. It opens a single-video picker that hides videos shorter
     * than 2 s and has no camera tile, and returns request 188.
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
                    .setFilterVideoMinSecond(2) // 过滤视频最小秒数
                    .isMaxSelectEnabledMask(true)  // 选择数到了最大阀值列表是否启用蒙层效果
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .forResult(188);
        }
    }


    /**
     * Rounds a slot's track length from microseconds to whole seconds by adding 0.5 and
     * truncating, so 125,600,000 us gives 125.6 + 0.5 = 126.1, which becomes 126. An index outside
     * 0 to 3, or an empty track, gives 0.
     */
    public int getDuration(int index) {
        long vocalTimeTwo = 0;
        switch (index) {
            case 0:
                vocalTimeTwo = mVideoTrack1.getDuration();
                break;
            case 1:
                vocalTimeTwo = mVideoTrack2.getDuration();
                break;
            case 2:
                vocalTimeTwo = mVideoTrack3.getDuration();
                break;
            case 3:
                vocalTimeTwo = mVideoTrack4.getDuration();
                break;
        }
        // 微秒转秒，四舍五入
        double totalTime = vocalTimeTwo / 1E06 + 0.5;
        return (int) totalTime;
    }

    /**
     * Clearing isQuanxian makes the next click run the permission check again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Shows the import dialog and downloads filelist at currentPoi. It is re-entered once per
     * file, so the files load one after another, and currentPoi must be below filelist.size() on
     * entry.
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        //进入多次
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    /**
     * A refused import leaves the slots empty and does not retry.
     */
    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Lets onClick actions run from the next tap on.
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
     * Downloads URL into the external cache and loads it into the slot given by the current
     * filelist entry. It then records the slot with the remote URL and the entry's owner, and
     * advances the chain. Failures show a toast and skip to the next file through loadNextPart.
     */
    private void retrofitDownload(String URL) {
        // A fresh Retrofit client per file, whose OkHttp client comes from ProgressHelper so the
        // byte counts reach the handler set below.
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build()).build()
                .create(DownLoadService.class);
        // Byte counts are turned into whole megabytes, so a 52,428,800-byte total sets the max to
        // 50.
        final DownloadProgressHandler handler = new DownloadProgressHandler() {
            @Override
            protected void onProgress(long progress, long total, boolean done) {
                dialog.setMax((int) (total / 1024) / 1024);
                dialog.setProgress((int) (progress / 1024) / 1024);
            }
        };
        ProgressHelper.setProgressHandler(handler);
        // Retrofit delivers these callbacks on the Android main thread, which is why they touch
        // views directly.
        service.download(URL).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Files are saved under a download folder in the external cache, which is
                    // created on first use.
                    String saveFolder = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File folderFile = new File(saveFolder);
                    if (!folderFile.exists()) {
                        folderFile.mkdirs();
                    }
                    // A null body skips this file and goes on with the next.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    // The body is copied to a file named with the current milliseconds, 1 KB at a
                    // time. Both streams are closed in the finally block.
                    InputStream is = response.body().byteStream();
                    File file = new File(folderFile, "音乐合奏-" + System.currentTimeMillis() + ".mp4");

                    BufferedInputStream bis = new BufferedInputStream(is);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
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
                    // Loads the saved file into the slot named by sort, then switches the slots to
                    // browse mode.
                    if (file.getAbsolutePath() != null) {
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());
                        // indexImage follows the imported slot, so later edit actions start from
                        // it.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        boolean isVideoOne = false;
                        DataListBean mDatalist = new DataListBean();
                        // Per-slot upsert with the remote URL and owner. Unlike an upload from
                        // this screen, localPath is left unset.
                        switch (indexImage) {
                            case 0:
                                //是否有 有不添加 没有添加
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        isVideoOne = true;
                                        intentVideoList.get(i).video = URL;
                                        intentVideoList.get(i).videoImg = URL + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isVideoOne) {
                                    mDatalist.sort = 0;
                                    mDatalist.memberId = memberId;
                                    mDatalist.video = URL;
                                    mDatalist.videoImg = URL + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 1:
                                //是否有 有不添加 没有添加
                                boolean isVideoTwo = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        isVideoTwo = true;
                                        intentVideoList.get(i).video = URL;
                                        intentVideoList.get(i).videoImg = URL + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isVideoTwo) {
                                    mDatalist.sort = 1;
                                    mDatalist.memberId = memberId;
                                    mDatalist.video = URL;
                                    mDatalist.videoImg = URL + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 2:
                                //是否有 有不添加 没有添加
                                boolean isVideoThree = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        isVideoThree = true;
                                        intentVideoList.get(i).video = URL;
                                        intentVideoList.get(i).videoImg = URL + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isVideoThree) {
                                    mDatalist.sort = 2;
                                    mDatalist.memberId = memberId;
                                    mDatalist.video = URL;
                                    mDatalist.videoImg = URL + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                            case 3:
                                //是否有 有不添加 没有添加
                                boolean isVideoFour = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = memberId;
                                        isVideoFour = true;
                                        intentVideoList.get(i).video = URL;
                                        intentVideoList.get(i).videoImg = URL + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isVideoFour) {
                                    mDatalist.sort = 3;
                                    mDatalist.memberId = memberId;
                                    mDatalist.video = URL;
                                    mDatalist.videoImg = URL + AppConsts.ViDEOEND;
                                    intentVideoList.add(mDatalist);
                                }
                                break;
                        }
                        // Moves to the next file, or closes the dialog after the last one.
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                        } else {
                            dialog.dismiss();
                        }
                    }

                } catch (IOException e) {
                    // A write failure skips this file, just like a failed request.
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

    /** Skips the current file: fetches the next one, or closes the dialog after the last. */
    private void loadNextPart() {
        currentPoi++;
        if (currentPoi < filelist.size()) {
            pmsStoreSuccess();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * PermissionGen dispatches each result to the annotated method for its code: 1006 for the
     * picker, 1007 for the recording gate, 1008 for the import.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Pauses on return and clears isplay, so the next play tap starts from 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * An active take is stopped when the screen leaves the foreground, and playback is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();//停止
    }

    @Override
    public void onDestroy() {
        // Stops capture and clears its callbacks if the capture context is still held, then
        // clears the file list.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // 释放相关资源
        mRecordFileList.clear();
        //停止节拍器
        if (back_service.isplay) {
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**
     * Uploads the clip under review from tvRight. It reloads mCurRecordVideoPath into slot index,
     * hides the review bars, and compresses first above 10 MB. index is the current indexImage,
     * which OSSImag also reads.
     */
    private void NextUpload(int index) {
        String path = mCurRecordVideoPath;
        File videoFile = new File(path);
        if (!videoFile.exists()) {
            return;
        }
        double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
        // initTrackClip clears the slot first, so reloading does not duplicate entries in the
        // parallel lists.
        initTrackClip(index, path);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        if (fileOrFilesSize > 10) {
            videoCompress(path, "0");
        } else {
            OSSImag(path, "0", path);
        }
    }

    /**
     * Stops the countdown and capture, clears the capture callbacks, removes the timeline, stops
     * the metronome and drops both context references.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown ticks are removed first, so none can reach the views or the capture
        // context after they are released.
        mHandler.removeCallbacksAndMessages(null);
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        removeTimeline();
        //停止节拍器
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext = null;
        // Unbinding happens last, after every step that touches views.
        unbinder.unbind();
    }

    /*************************************录制**************************************************/

    private void initCapture(MSLiveWindow liveWindow) {
        // Returns quietly when there is no capture context or no camera, or when the preview
        // cannot be connected to the window.
        if (mStreamingContext == null) {
            return;
        }
        // Callbacks are registered before the preview starts, so that preview-started and the
        // recording callbacks reach this fragment.
        setStreamingCallback(false);
        // 判断是否有摄像头
        if (mStreamingContext.getCaptureDeviceCount() <= 0) {
            return;
        }
        if (liveWindow instanceof MSLiveWindow) {
            // 将一个capture预览与LiveWindow链接起来
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // 开启预览
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * Starts the camera preview when forced, or when the engine is not already previewing, using
     * the saved resolution grade and a wide:high aspect ratio. It returns false only when the
     * engine refuses to start.
     */
    private boolean startCapturePreview(boolean force) {
        int videoCaptureResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // Callers in this class always pass true, so every call restarts the preview.
        if (force || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational videoPreviewAspectRatio = new NvsRational(wide, high);
            boolean ret = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoCaptureResolutionGrade, 8236, videoPreviewAspectRatio);

            if (!ret) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }

        return true;
    }

    /**
     * remove true clears all four callbacks; false points them at this fragment.
     */
    private void setStreamingCallback(boolean remove) {
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(remove ? null : this);
    }

    /**
     * Engine state of the capture context. It distinguishes a running recording from a preview for
     * the shutter and for onPause.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Countdown driver. Each START_COUNTING tick shows its number and re-posts itself with the
     * number minus one after 1000 ms; the 0 tick starts the take.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == START_COUNTING) {
                int i = 0;
                if (msg.obj instanceof Integer)
                    i = (int) msg.obj;
                tvCount.setText("" + i);
                // While counting, the shutter stays disabled. onCaptureRecordingDuration enables
                // it again after 2 s of recording.
                if (i > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    //递归调用---不断更新时间
                    Message mMsg = this.obtainMessage();
                    mMsg.what = START_COUNTING;
                    mMsg.obj = --i;
                    this.sendMessageDelayed(mMsg, 1000);
                } else {
                    // On the 0 tick, a recording already running is stopped. Otherwise a new take
                    // starts at a fresh path from PathUtils.
                    tvCount.setVisibility(View.GONE);
                    // 停止录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING)
                        stopRecording();
                    else {
                        // 界面中给录像文件命名
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // A null path from PathUtils aborts the take, with the digits already
                        // hidden.
                        if (mCurRecordVideoPath == null)
                            return;
                        // If the engine refuses to record, the take is abandoned before any
                        // display change.
                        if (mRecordType == 3002) {   //录制视频类型
                            mEachRecodingVideoTime = 0;
                            if (!mStreamingContext.startRecording(mCurRecordVideoPath))
                                return;
                            // Switches the controls to recording mode for slot indexImage.
                            changeRecordDisplay(RECORDING, false);
                        }
                        // Timeline playback starts together with the take, so the filled slots
                        // play from 0 while the new slot records.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            //记录时间
                            switch (indexImage) {
                                // The start time stored for the slot pairs with the first-frame
                                // time in onRecordingFirstVideoFrameReached.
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
                            }
                        }
                        // The metronome service starts with the take only after the Util dialog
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

    // 结束录像
    private void stopRecording() {
        // Stops the take on the capture context. 100 ms later, on the main thread, the take's
        // length is added to the total and RECORD_FINISH loads the file into the slot.
        mStreamingContext.stopRecording();
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer value) throws Exception {
                        mAllRecordingTime += mEachRecodingVideoTime;
                        changeRecordDisplay(RECORD_FINISH, false);
                    }
                });
    }

    /**
     * Switches the capture controls between idle, recording and finished. fromSuspend is not read.
     */
    private void changeRecordDisplay(int type, boolean fromSuspend) {
        // Idle: the shutter shows its start icon, and the slot's bar offers the gallery button
        // again.
        if (RECORD_DEFAULT == type) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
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
                case 3:
                    llBottomFour.setVisibility(View.VISIBLE);
                    imOpenPhotoFour.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (RECORDING == type) {
            // Recording: cancel and camera switch are hidden, the shutter shows its stop icon, and
            // every add button is disabled.
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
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
                case 3:
                    llBottomFour.setVisibility(View.VISIBLE);
                    imOpenPhotoFour.setVisibility(View.GONE);
                    break;
            }
        } else if (RECORD_FINISH == type) {
            // Finished: the take at mCurRecordVideoPath is loaded into the slot if the file
            // exists, marked as a camera take, put into review state, and the metronome is
            // stopped.
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String path = mCurRecordVideoPath;
            File videoFile = new File(path);
            if (videoFile.exists()) {
                initTrackClip(indexImage, path);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            if (back_service.isplay) {
                back_service.stopplay();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
        }
    }

    @Override
    public void onCaptureRecordingDuration(int i, long timestamp) {
        // The shutter, disabled during the countdown, is enabled again once the reported duration
        // reaches 2 s (2 * 1000 * 1000 us), so a stop tap cannot land before that.
        if (timestamp >= 2 * 1000 * 1000) {
            ivTakePhoto.setEnabled(true);
        }
        // timestamp is the take's length in microseconds. Added to the total, it becomes the timer
        // text, which formatTurnSecond turns back into seconds for the limit check.
        mEachRecodingVideoTime = timestamp;
        String recodingTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + mEachRecodingVideoTime);
        tvTimmingNum.setText(recodingTime);
        Log.e(TAG, "onCaptureRecordingDuration: " + mEachRecodingVideoTime);
        // Non-members stop at the smaller of MAX_VIDEO_TIME and 120 s: with a 300 s limit, the
        // take stops when the timer reads 02:00 (120 s). The shutter is disabled and the take
        // stopped; the dialog appears only once per screen.
        if (ifvip.equals("0")) {
            int mTime = MAX_VIDEO_TIME;
            if (MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME) {
                mTime = NO_VIP_MAX_VIDEO_TIME;
            }
            if (formatTurnSecond(recodingTime) >= mTime) {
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
                return;
            }
        } else if (formatTurnSecond(recodingTime) >= MAX_VIDEO_TIME) {
            // 判断是否超过最大拍摄时间，如果是的话就停止录像
            ivTakePhoto.setEnabled(false);
            // Members stop at MAX_VIDEO_TIME, so 300 s when there is no reference slot.
            ToastUtil.show("视频拍摄完成");
            stopRecording();
        }
    }

    /**
     * Stores the wall-clock time of the take's first frame for slot indexImage. setTrimPointValue
     * subtracts the matching start time, so a start at 1,000 ms and a first frame at 1,180 ms trim
     * 180 * 1000 = 180,000 us off the clip start.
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
            case 3:
                FourFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Parses "m:s" text into seconds, so "02:05" gives 2 * 60 + 5 = 125. Everything after the
     * first colon is read as the seconds part.
     */
    public long formatTurnSecond(String dateTime) {//time 时间
        int index = dateTime.indexOf(":");//找到第一个：符号
        int min = Integer.parseInt(dateTime.substring(0, index));//截取《8》
        int sec = Integer.parseInt(dateTime.substring(index + 1));//截取《28》
        int minTurnSecond = min * 60;
        Log.e(TAG, "formatTurnSecond: 时间== " + minTurnSecond + sec);
        return minTurnSecond + sec;
    }

    /**
     * Builds the timeline from the shared edit resolution at 30 fps with 44,100 Hz stereo audio.
     * It adds a watermark, connects the timeline to liveWindow, and appends the four slot tracks.
     * It returns false, and initView stops its setup, when the engine cannot create the timeline.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);

        int makeRatio = 2;
        TimelineData.instance().setMakeRatio(makeRatio);

        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        // The compile resolution of 720 is stored in the shared settings before compiling reads
        // it.
        int compileRes = 720;
        parameterSettingValues.setCompileVideoRes(compileRes);
        // Square pixels, matching the 1:1 capture preview.
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Log.e(TAG, "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (mTimeline == null) {
            Logger.e(TAG, "PicInPic failed to create timeline");
            return false;
        }
        // Adds the watermark image, which is copied out of the assets first.
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1.0F, 10, 40, 40);
        liveWindow.setBackgroundColor(234, 234, 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        // Tracks are appended in slot order 0 to 3. Every per-slot switch in this class relies on
        // this order.
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Creates the compile fragment for mTimeline and nvsStreamingContext, and adds it into
     * mCompilePage through the activity's platform FragmentManager.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);

        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces slot index with the file at imagePath. It clears the slot's clip and its entries in
     * the parallel lists, appends the path and slot number together, and adds the whole file as a
     * clip. It then resets the scrubber to the new timeline duration, sets the slot's trim,
     * reapplies the template fx to every track, and shows the first frame.
     */
    private void initTrackClip(int index, String imagePath) {
        Log.e(TAG, "initTrackClip: " + index);
        switch (index) {
            case 0:
                // Removes the slot's old entries from both lists at the same position, which keeps
                // them index-aligned.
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
            case 3:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack4.removeAllClips();
                break;
        }
        // An empty path only clears the slot.
        if (StringUtil.isEmpty(imagePath)) {
            return;
        }
        mRecordFileList.add(imagePath);

        switch (index) {
            case 0:
                // An outPoint of -1 makes addVideoClip append the whole file.
                trackIndex.add(0);
                //添加视频
                addVideoClip(mVideoTrack1, imagePath, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                //添加视频
                addVideoClip(mVideoTrack2, imagePath, 0, -1, null);
                break;
            case 2:
                trackIndex.add(2);
                //添加视频
                addVideoClip(mVideoTrack3, imagePath, 0, -1, null);
                break;
            case 3:
                trackIndex.add(3);
                //添加视频
                addVideoClip(mVideoTrack4, imagePath, 0, -1, null);
                break;
        }
        //时长
        String durationTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        // The bar's max is the timeline duration in microseconds stored in an int, which holds up
        // to about 2,147 s.
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(durationTime);
        // Sets the slot's trim from the last recording delay and the imported offset.
        setTrimPointValue(index);
        // Reapplying the template covers the new clip, and drops the first type-1 fx of each clip
        // in every track before appending again.
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        //显示第一帧
        seekTimeline(0);
    }

    /**
     * Sets a slot's offset slider and clip trim. The slider takes the weitiaozhi of the matching
     * filelist entry, or 0. The clip's trim-in is then set to the slot's first-frame time minus
     * its start time, in milliseconds times 1000, and the resulting trim points are saved.
     */
    private void setTrimPointValue(int index) {
        int talkIntion = 0;// 微调值
        switch (index) {
            case 0:
                // An empty slot is left unchanged.
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    // When several filelist entries share the slot, the last one with a value
                    // wins.
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                talkIntion = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    // setProgress runs the slider listener when the value changes, which calls
                    // setTrimPoint. The trim-in is then set again from the recording delay on the
                    // next lines.
                    if (talkIntion == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(talkIntion);
                    }
                    clip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (clip1 != null) {
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                talkIntion = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (talkIntion == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(talkIntion);
                    }
                    clip1.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip2 = mVideoTrack3.getClipByIndex(0);
                if (clip2 != null) {
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                talkIntion = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (talkIntion == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(talkIntion);
                    }
                    clip2.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip2.getTrimIn();
                    mTrimOutPointThree = clip2.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip3 = mVideoTrack4.getClipByIndex(0);
                if (clip3 != null) {
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 3) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                talkIntion = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (talkIntion == 0) {
                        talkTaiorFour.setProgress(0);
                    } else {
                        talkTaiorFour.setProgress(talkIntion);
                    }
                    clip3.changeTrimInPoint((FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip3.getTrimIn();
                    mTrimOutPointFour = clip3.getTrimOut();
                }
                break;
        }
    }

    /**
     * Writes scaleValue to Scale X and Scale Y of the first built-in Transform 2D fx of each clip
     * in the track. Clips without that fx are left as they are.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        int clipCount = videoTrack.getClipCount();
        for (int index = 0; index < clipCount; index++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(index);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);
                // 0: 内置特效
                if (videoFx.getVideoFxType() == 0 &&
                        videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    /**
     * Applies new trim points only when 0 <= inPoint < outPoint. A null track, an empty track or
     * an invalid range leaves the clip as it is.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long inPoint, long outPoint) {
        if (videoTrack == null) return;

        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
        if (videoClip == null) {
            return;
        }
        if (inPoint >= 0 && outPoint > inPoint) {
            videoClip.changeTrimInPoint(inPoint, true);
            videoClip.changeTrimOutPoint(outPoint, true);
        }
    }

    /**
     * Appends a clip to the track, either a trimmed range or the whole file. It extends clip 0 to
     * the timeline duration, turns off image motion for still images, and adds a Transform 2D fx
     * for zooming. The fx values are copied from srcVideoFx only when one is given.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long inPoint, long outPoint, NvsVideoFx srcVideoFx) {
        NvsVideoClip videoClip = null;
        // A range is used only when 0 <= inPoint < outPoint and outPoint > 0. Otherwise, as with
        // outPoint -1, the whole file is appended.
        if (inPoint >= 0 && outPoint > 0 && outPoint > inPoint) {
            videoClip = videoTrack.appendClip(filePath, inPoint, outPoint);
        } else {
            videoClip = videoTrack.appendClip(filePath);
        }
        videoTrack.changeOutPoint(0, mTimeline.getDuration());
        if (videoClip == null) {
            Logger.e(TAG, "PicInPic failed to append clip");
            return;
        }
        videoClip.setClipWrapMode(0);

        // 图片素材关闭运动动画（2: 图片类型）
        if (getVideoType(filePath) == 2) {
            videoClip.setImageMotionAnimationEnabled(false);
        }

        // Add Transform 2D FX.
        NvsVideoFx videoFx = videoClip.appendBuiltinFx("Transform 2D");
        // Every call in this class passes null for srcVideoFx, so the method returns here after
        // adding the fx with its default values.
        if (videoFx == null || srcVideoFx == null) {
            return;
        }

        double scaleX = srcVideoFx.getFloatVal("Scale X");
        double scaleY = srcVideoFx.getFloatVal("Scale Y");
        double rotation = srcVideoFx.getFloatVal("Rotation");
        double transX = srcVideoFx.getFloatVal("Trans X");
        double transY = srcVideoFx.getFloatVal("Trans Y");
        videoFx.setFloatVal("Scale X", scaleX);
        videoFx.setFloatVal("Scale Y", scaleY);
        videoFx.setFloatVal("Rotation", rotation);
        videoFx.setFloatVal("Trans X", transX);
        videoFx.setFloatVal("Trans Y", transY);
    }

    /**
     * Asks the playback context for the file's type. It returns -1 when the file cannot be read.
     */
    private int getVideoType(String filePath) {
        NvsAVFileInfo fileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (fileInfo == null) {
            return -1;
        }
        return fileInfo.getAVFileType();
    }

    /**
     * Loads the bundled template list from assets, then a list from the external template folder
     * if that file exists. Both append to mPiPTemplateAssetsArray, so the bundled templates keep
     * the first indices.
     */
    private void parseJsonFileInfo() {
        // Parse json file that in assets folder.
        String jsonStr = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(jsonStr, true);

        // Parse json file that in sdcard.
        String jsonFolder1 = PathUtils.getPicInPicDirPath() + "/";
        jsonStr = jsonFolder1 + "pipFileInfo.json";
        File file = new File(jsonStr);
        if (file.exists())
            readPicInPicJsonFileInfo(jsonStr, false);

    }

    /**
     * Reads one template list file into mPiPTemplateAssetsArray, installing each template's four
     * packages. Any exception is printed and swallowed, which keeps the templates added before it.
     */
    private void readPicInPicJsonFileInfo(String jsonFilePath, boolean isInAssets) {
        try {
            InputStream inputStream = null;
            if (isInAssets) {
                inputStream = getActivity().getAssets().open(jsonFilePath);
            } else {
                inputStream = new FileInputStream(jsonFilePath);
            }

            if (inputStream == null) {
                return;
            }

            // Lines are joined without separators, which is enough for the JSON parse below.
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();

            // Each list entry becomes one template with a cover image and up to four package ids.
            PicInPicTemplateAsset.PicInPicJsonFileInfo jsonFileInfo = fromJson(builder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> infoList = jsonFileInfo.getPipInfoList();
            int listSize = infoList.size();
            for (int i = 0; i < listSize; i++) {
                PicInPicTemplateAsset asset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList list = infoList.get(i);
                asset.setTemplateName(list.getName_Zh());
                asset.setBundle(list.isBundle());
                StringBuilder stringBuilder = new StringBuilder();
                if (isInAssets) { // If the template in assets folder, the cover path and package path for template should belong to assets folder.
                    asset.setTemplateCover("file:///android_asset/picinpic/" + list.getCoverImageName());

                    stringBuilder.append("assets:/picinpic/").append(list.getFileDirName()).append("/");
                } else {
                    // For an external file, paths are relative to the list file's folder:
                    // "/a/b/pipFileInfo.json" gives "/a/b/".
                    String curJsonParentDir = jsonFilePath.substring(0, jsonFilePath.lastIndexOf("/") + 1);

                    asset.setTemplateCover(curJsonParentDir + list.getCoverImageName());

                    stringBuilder.append(curJsonParentDir).append(list.getFileDirName()).append("/");
                }

                ArrayList<String> packageIdList = getPackageIdList(stringBuilder.toString(), list);
                asset.setTempatePackageID(packageIdList);

                mPiPTemplateAssetsArray.add(asset);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Installs a template's four packages from packagePathPrefix, each with its own license file
     * in the assets folder. The returned ids are in order, one for each successful install, and
     * applyVideoFxTemplate uses ids 0 to 3 for tracks 1 to 4.
     */
    private ArrayList<String> getPackageIdList(String packagePathPrefix, PicInPicTemplateAsset.PicInPicJsonFileInfoList list) {

        ArrayList<String> packageIdList = new ArrayList<>();
        StringBuilder packageId = new StringBuilder();
        // 1st template.
        String pipPackageNamePrefix = "picinpic/four/";
        String packagePath = packagePathPrefix + list.getPipPackageName1();
        String licPath = pipPackageNamePrefix + "BCAD9EF7-5D84-412C-868A-60963FC82CDD.lic";
        boolean isReturn = installAssetPackage(packagePath, packageId, "assets:/" + licPath);
        // A failed install adds nothing, so later ids move up one place in the list.
        if (isReturn)
            packageIdList.add(packageId.toString());

        // 2nd template.
        packagePath = packagePathPrefix + list.getPipPackageName2();
        licPath = pipPackageNamePrefix + "ADE0B068-B48B-4D5E-B4F4-34500F5AE8D4.lic";
        isReturn = installAssetPackage(packagePath, packageId, "assets:/" + licPath);
        if (isReturn)
            packageIdList.add(packageId.toString());

        // 3rd template.
        packagePath = packagePathPrefix + list.getPipPackageName3();
        licPath = pipPackageNamePrefix + "80EB4F82-10FF-4D9D-B176-677AA967981E.lic";
        isReturn = installAssetPackage(packagePath, packageId, "assets:/" + licPath);
        if (isReturn)
            packageIdList.add(packageId.toString());

        // 4th template.
        packagePath = packagePathPrefix + list.getPipPackageName4();
        licPath = pipPackageNamePrefix + "0273FD5C-574E-4502-8130-BA3B6F7AFF90.lic";
        isReturn = installAssetPackage(packagePath, packageId, "assets:/" + licPath);
        if (isReturn)
            packageIdList.add(packageId.toString());
        return packageIdList;
    }

    /**
     * Installs one package with its license and writes its id into packageId. Result 0 or 2
     * returns true; any other result is logged and returns false.
     */
    private boolean installAssetPackage(String packagePath, StringBuilder packageId, String licPath) {
        int ret = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licPath, 0, true, packageId);
        // 0: 安装成功, 2: 已安装
        if (ret != 0 && ret != 2) {
            Logger.e(TAG, "PicInPic installAssetPackage Failed = " + packageId.toString());
            return false;
        } else {
            // An already-installed package is upgraded from the same file. The upgrade's result is
            // not checked.
            if (ret == 2) {
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licPath, 0, true, packageId);
            }
            return true;
        }
    }


    /**
     * For each track, every clip drops its first type-1 fx and gains the packaged fx at the same
     * position in the chosen template's id list: id 0 for track 1 through id 3 for track 4. A
     * failed append is only logged.
     */
    private void applyVideoFxTemplate(int index) {
        NvsVideoClip clip;
        int count = mVideoTrack1.getClipCount();
        for (int i = 0; i < count; i++) {
            clip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(clip, 1);
            // The template at index must exist and hold an id for each of the four tracks.
            if (clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0)) == null) {
                Logger.e(TAG, "secondVideoFx append failed ");

            }
        }

        count = mVideoTrack2.getClipCount();
        for (int i = 0; i < count; i++) {
            clip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(clip, 1);
            if (clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1)) == null) {
                Logger.e(TAG, "secondVideoFx append failed ");

            }
        }

        count = mVideoTrack3.getClipCount();
        for (int i = 0; i < count; i++) {
            clip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(clip, 1);
            if (clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2)) == null) {
                Logger.e(TAG, "secondVideoFx append failed ");

            }
        }

        count = mVideoTrack4.getClipCount();
        for (int i = 0; i < count; i++) {
            clip = mVideoTrack4.getClipByIndex(i);
            removeVideoFx(clip, 1);
            if (clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(3)) == null) {
                Logger.e(TAG, "secondVideoFx append failed ");

            }
        }

        // Keep the current effect index.
        mVideoFxTemplateIndex = index;
    }


    /**
     * Removes only the first fx whose type matches, then returns. A null clip is ignored.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int type) {
        if (videoClip == null) {
            return;
        }
        int count = videoClip.getFxCount();
        for (int i = 0; i < count; i++) {
            NvsVideoFx tmpVideoFx = videoClip.getFxByIndex(i);
            if (tmpVideoFx.getVideoFxType() == type) {
                videoClip.removeFx(i);
                return;
            }
        }
    }


    /**
     * Removes the timeline from the playback context and drops the static reference. It does
     * nothing once the context has been released.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Seeks the preview to a position in microseconds. It does nothing once the context has been
     * released.
     */
    private void seekTimeline(long position) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, position, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
    }

    /**
     * Recording error, finished and started are left empty; stopRecording and the duration
     * callback drive the take instead.
     */
    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }
}
