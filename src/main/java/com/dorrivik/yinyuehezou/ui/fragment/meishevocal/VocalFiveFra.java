/*
 * Runs a five-cell ensemble recording screen built on one timeline that holds one video track per
 * cell. A cell is filled in one of four ways: by recording with the camera while the timeline
 * plays the other cells, by picking a gallery video, by trimming, or by downloading clips passed
 * in as filelist. initTrackClip loads each file into its track, applies a default delay trim and a
 * picture-in-picture template, and records the file in the parallel lists mRecordFileList and
 * trackIndex. indexImage names the cell being worked on and is read by almost every path,
 * including the upload callbacks, which store each cell's remote URL in intentVideoList. initView
 * must create the timeline, load the templates and attach the compile fragment before any clip is
 * added. The next button either uploads one pending cell or compiles the whole timeline, uploads
 * it and hands the result to the publishing screen.
 */
package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.meishe.PicInPicTemplateAsset;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import java.util.ArrayList;
import java.util.List;
import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import java.math.BigDecimal;
import java.math.RoundingMode;
import kr.co.namee.permissiongen.PermissionGen;
import pub.devrel.easypermissions.EasyPermissions;
import android.os.Message;
import com.dorrivik.yinyuehezou.meishe.AppManager;
import com.dorrivik.yinyuehezou.ui.activity.TrimActivity;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.VocalHintDialogFra;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import java.io.File;
import android.util.Log;
import com.meicam.sdk.NvsVideoClip;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import com.luck.picture.lib.basic.PictureSelector;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.text.SimpleDateFormat;
import java.util.Date;
import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.upload.DownLoadService;
import com.dorrivik.yinyuehezou.upload.DownloadProgressHandler;
import com.dorrivik.yinyuehezou.upload.ProgressHelper;
import com.meicam.sdk.NvsRational;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoResolution;
import com.orhanobut.logger.Logger;
import android.os.Handler;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.meicam.sdk.NvsAVFileInfo;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * 美声录制五个窗口
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * Released in onDestroyView as its very last step, after every earlier teardown step that may
     * still touch bound views.
     */
    Unbinder unbinder;
    private final static String TAG = "VocalThreeFra";

    /**
     * Static, so there is one timeline per class rather than per fragment instance. createTimeline
     * assigns it and removeTimeline nulls it, and every track, playback, seek and compile call in
     * this class reads it. Creating a second instance reassigns it for both instances.
     */
    public static NvsTimeline mTimeline;
    /**
     * Main preview surface. createTimeline connects the five-track timeline to it through
     * nvsStreamingContext, so playback of every cell is drawn here.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    /**
     * Retake button. After confirmation it clears the current cell and records or picks again,
     * depending on isSelectType. setRecordFinish shows it together with ivConfirm.
     */
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    /**
     * Camera switch button; changeRecordDisplay hides it while a recording is running.
     */
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    /**
     * Record/stop button. changeRecordDisplay swaps its icon between the start and stop images. It
     * is disabled during the countdown and re-enabled two seconds into a recording.
     */
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    /**
     * Container for CompileVideoFragment. It is shown while compiling and hidden by every compile
     * outcome and by setLuzhiAnew.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    /**
     * Grid that holds the five cells. Each return to the full grid sets its height to the screen
     * width minus 40 px; enlarging a cell stretches it.
     */
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    /**
     * Camera preview windows, one per cell. initCapture connects the capture preview to the window
     * of the cell being recorded, and setLuzhiFinish and setRecordFinish hide all five again.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;
    /**
     * Add buttons, one per cell. A tap sets indexImage to that cell and calls setLuzhi, which
     * enables only the current cell's button. setRecordFinish and changeRecordDisplay disable all
     * five.
     */
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    /**
     * Trim (Caijian) buttons open TrimActivity on the cell's file; the matching Delate buttons ask
     * for confirmation before clearing the cell.
     */
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    /**
     * Labels, one per cell, that show the delay slider's value followed by "ms". The Issue views
     * declared after them open the help dialog.
     */
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    @BindView(R.id.tvTaiorFive)
    TextView tvTaiorFive;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.tvTaiorFourIssue)
    TextView tvTaiorFourIssue;
    @BindView(R.id.tvTaiorFiveIssue)
    TextView tvTaiorFiveIssue;
    /**
     * Edit toggles, one per cell. Opening one shows that cell's edit and volume panels and closes
     * every other cell's panels; isOpenEdit* tracks which one is open.
     */
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    /**
     * Delay slider for cell one. Its progress in milliseconds becomes the clip's trim-in through
     * setTrimPoint, and its value is sent as weitiaozhi when the final video is published. The Two
     * to Five groups below follow the same pattern.
     */
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    /**
     * Volume slider for cell one. Its progress divided by 100 becomes the clip's gain, so a value
     * of 100 leaves the volume unchanged.
     */
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.talkVolumeFive)
    SeekBar talkVolumeFive;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    /**
     * Next button. While a fresh clip awaits confirmation it uploads only that cell; otherwise it
     * compiles the whole timeline and uploads the result.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    /**
     * Play/pause toggle for timeline playback. The playback callbacks, setLuzhiFinish and
     * setRecordFinish also reset its icon.
     */
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Confirm button that uploads the clip just recorded, picked or trimmed. It is visible only
     * between setRecordFinish and the next finished or reset state.
     */
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    /**
     * Countdown digits. MyHandler writes 4, 3, 2, 1 and 0 into it one second apart, then hides it
     * when recording starts.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Elapsed recording time as mm:ss, fed by onCaptureRecordingDuration. It is reset to 00:00
     * whenever a cell is prepared or finished.
     */
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    /**
     * Timeline scrubber whose max and progress are in microseconds. initTrackClip sets the max to
     * the timeline duration, and the playback position callback moves the thumb.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    /**
     * Containers and dividers of the five-cell grid, which setVisibility switches on and off.
     * Enlarging cell one keeps llShang, cell two keeps llXia, cells three and four keep llShang
     * and llYou, and cell five keeps llXia. vi1 to vi4 are the dividers between cells.
     */
    @BindView(R.id.llYou)
    LinearLayout llYou;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Shared parser for the template json read in readPicInPicJsonFileInfo.
     */
    private static final Gson m_gson = new Gson();
    /**
     * Auxiliary context created from mStreamingContext in initView. It owns the timeline (create,
     * play, seek, compile) while mStreamingContext runs camera capture and recording. Keeping them
     * apart lets MyHandler start a recording and a timeline playback at the same moment.
     */
    private NvsStreamingContext nvsStreamingContext;
    private OssUtil ossUtil;
    /**
     * Member ID of the clip most recently downloaded from filelist. OSSImag attaches it to the
     * cell's entry when downType is not "0".
     */
    private String memberId;//用户ID
    /**
     * Recording cap in seconds. setLuzhi replaces it with the length of the first result's track,
     * or with 300 when there is no usable reference.
     */
    private int MAX_VIDEO_TIME = 300;
    /**
     * Cap for non-members in seconds (two minutes). Both the recording timer and the gallery check
     * use the smaller of this and the reference length.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    //    镜头切换
    private boolean mIsSwitchingCamera;
    /**
     * Camera index passed to startCapturePreview. The switch button flips it between 0 and 1, and
     * initCapture sets it back to 1 each time a cell is prepared.
     */
    private int mCurrentDeviceIndex;

    /**
     * File of the current cell. The countdown sets it before recording, the gallery pick and the
     * trim result set it too, and confirm, NextUpload and the finished display read it.
     */
    private String mCurRecordVideoPath;
    /**
     * States for changeRecordDisplay: default layout, recording in progress, and recording
     * finished.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;//录制拍摄状态
    private final int RECORD_FINISH = 2;//录制结束状态
    /**
     * The countdown starts a recording only while this holds 3002, its initial value, which
     * nothing in this class changes.
     */
    private int mRecordType = 3002;
    /**
     * Files loaded into tracks, kept parallel to trackIndex: entry i of this list sits in the cell
     * named by entry i of trackIndex. initTrackClip adds to both lists together, and every removal
     * drops the same position from both.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Length in microseconds of the segment being recorded, taken from each duration callback.
     * stopRecording adds it to mAllRecordingTime.
     */
    private long mEachRecodingVideoTime = 0; //每次录制视频的时长单位微秒
    /**
     * 4,000,000 µs is four seconds.
     */
    private long mEachRecodingImageTime = 4000000; //每次录制照片的时长单位微秒
    /**
     * Time recorded before the current segment, in microseconds. The timer label shows this plus
     * the live segment, and setLuzhi zeroes it for each new cell.
     */
    private long mAllRecordingTime = 0;  //已经录制的时长，单位微秒
    /**
     * Message code and starting value of the countdown in MyHandler. Starting at 4 gives five
     * displayed values, 4 down to 0, spread over four seconds.
     */
    private static final int START_COUNTING = 1;
    private static final int COUNT_NUMBER = 4;
    /**
     * Display ratio of the capture preview, set per cell in setLuzhi before initCapture. It stays
     * 1:1 only until the first cell is prepared.
     */
    private int wide = 1;
    private int high = 1;
    /*视频编辑*/
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    /**
     * Compressed videos are written here under a timestamped name before they are uploaded.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Picture-in-picture templates, with the bundled entries first and then the entries from the
     * downloaded json if present. applyVideoFxTemplate reads entry mVideoFxTemplateIndex and its
     * five package IDs.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * Import dialog for the filelist downloads; its max and progress are set in whole MB.
     */
    private ProgressDialog dialog;

    /**
     * Template index applied to every track. 3 selects the fourth loaded template, so the list
     * must hold at least four entries before any clip is added.
     */
    private int mVideoFxTemplateIndex = 3;
    private List<LocalMedia> selectList = new ArrayList<>();//选择的图片或者视频的数据
    /**
     * pmsSuccess opens the gallery only while this is "0", its initial value.
     */
    private String selectType = "0";//选择的类型
    /**
     * One enlarge flag shared by all five cells. Enlarging cell one and then tapping cell three's
     * enlarge button flips it back to false and restores the full grid, instead of enlarging cell
     * three.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * Per-cell results keyed by sort: remote video URL, cover URL, owner's member ID and local
     * path. An entry is updated in place when its cell is redone and removed by setLuzhiAnew. The
     * publish step turns the entries into items.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Passed unchanged from the arguments to PushVideoFra.
     */
    private String intentType;
    /**
     * Current cell, 0 to 4. The value 5 is set only just before the compiled video is uploaded, so
     * OSSImag takes its publish branch.
     */
    private int indexImage;
    /**
     * Comes from the arguments. It supplies saved metronome settings and becomes the bean handed
     * to PushVideoFra.
     */
    private DataListBean mineVideoBean;
    /**
     * Position in filelist of the clip being downloaded. It advances after each success or failure
     * until every entry has been tried.
     */
    private int currentPoi = 0;
    /**
     * Clips handed in through the arguments. Each names its cell in sort and its remote video, and
     * may carry a saved delay in weitiaozhi.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Becomes "1" once the metronome dialog reports that playback is on, and is sent along with
     * the published video. Nothing here sets it back to "0".
     */
    private String jiepaiqiIfOpen = "0";
    /*计时*/
    private boolean isTimeTrue = false;
    /**
     * Used for both compression and upload. It cannot be cancelled, so it stays up until OSSImag
     * finishes or a failure path dismisses it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Created on the thread that builds the fragment, so countdown messages run on that thread's
     * looper. onDestroyView drops any pending messages.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * True once playback has been started from the beginning; imStart then pauses or resumes
     * instead of restarting. End of playback, trim changes, zooms and lifecycle pauses set it back
     * to false.
     */
    private boolean isplay = false;
    /**
     * Last value reported by the metronome dialog. When true, the countdown starts the metronome
     * service together with each recording.
     */
    private boolean isDismissPlay = false;//关闭播放bool

    /**
     * Stays false until camera, storage and microphone permissions are granted; until then onClick
     * only asks for them.
     */
    private boolean isQuanxian = false;//判断是否有了文件权限
    /**
     * At most one of these is true, because opening one cell's panel sets the other four to false.
     */
    private boolean isOpenEditOne = false;//点击剪辑出来的布局
    private boolean isOpenEditTwo = false;//点击剪辑出来的布局
    private boolean isOpenEditThree = false;//点击剪辑出来的布局
    private boolean isOpenEditFour = false;//点击剪辑出来的布局
    private boolean isOpenEditFive = false;//点击剪辑出来的布局
    /*剪辑视频时间*/
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    private long mTrimInPointThree = 0;
    private long mTrimOutPointThree = 0;
    private long mTrimInPointFour = 0;
    private long mTrimOutPointFour = 0;
    private long mTrimInPointFive = 0;
    private long mTrimOutPointFive = 0;
    /**
     * Cell number of each entry in mRecordFileList. The trim, delete, cancel and retake paths scan
     * it to find a cell's file.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /*音量*/
    private double mFirScaleValueOne = 1;
    private double mFirScaleValueTwo = 1;
    private double mFirScaleValueThree = 1;
    private double mFirScaleValueFour = 1;
    private double mFirScaleValueFive = 1;
    /**
     * True while a just-recorded, picked or trimmed clip is waiting for confirmation. tvRight then
     * uploads that cell through NextUpload instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * True when the waiting clip came from the camera, false when it came from the gallery or the
     * trim screen. The retake button uses it to choose between recording again and picking again.
     */
    private boolean isSelectType = false;
    /*视频重新拍摄后上一次的开始时间*/
    private long OneBeginVideoTime = 0;
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    private long ThreeBeginVideoTime = 0;
    private long ThreeFirstVideoTime = 0;
    private long FourBeginVideoTime = 0;
    private long FourFirstVideoTime = 0;
    private long FiveBeginVideoTime = 0;
    private long FiveFirstVideoTime = 0;
    /*扩音*/
    private boolean isShowLiang = false;
    /**
     * Read from preferences in initView. The gallery check treats anything other than "1" as
     * non-member, while the recording timer applies the lower cap only for exactly "0".
     */
    private String ifvip = "0";

    /**
     * Parses the template json with the shared Gson instance.
     */
    private static <T> T fromJson(String jsonStr, Class<T> clz) {
        return m_gson.fromJson(jsonStr, clz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which reads the bound views immediately.
        rootView = inflater.inflate(R.layout.fra_vocal_five, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    // Reads the arguments and sets up the beat, volume and trim controls, the playback callbacks and the click listeners.
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the display on while this window is shown, so a long take is not cut off by the
        // screen timing out.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads the status bar height from the platform dimension resource, keeping 0 if that
        // resource does not exist, and gives the vitool spacer that height.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = result;
        vitool.setLayoutParams(params);

        // Sets the grid height to the screen width minus 40 px; a 1080 px wide screen gives 1040
        // px. setLuzhi, setLuzhiFinish, setRecordFinish and setVisibility reapply the same rule.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);

        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Separate context for timeline playback; see nvsStreamingContext.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        //节拍器
        Util util = new Util();
        // When the metronome dialog closes it reports whether playback is on. The label is rebuilt
        // from back_service's static fields, which the dialog may have changed.
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismissPlay) {
                if (isDismissPlay == true){
                    jiepaiqiIfOpen = "1";
                }
                VocalFiveFra.this.isDismissPlay = isDismissPlay;

                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

            }
        });
        // Defaults of 120 BPM with a 1/4 pattern, written into back_service's static fields. Saved
        // settings from mineVideoBean overwrite them just below.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        //加载框
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // getArguments() must not be null here. A missing filelist only means that nothing is
        // downloaded.
        if (getArguments().getSerializable("filelist") != null){
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        }else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // Restores saved metronome settings. jiepaiqiJiepai must look like "n/m", so "3/4" gives
        // jp1 = 3 and jp2 = 4. A non-numeric part makes parseInt throw, and a missing slash makes
        // the index access throw.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] split = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(split[0]);
            back_service.jp2 = Integer.parseInt(split[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }

        // Shows delete and edit buttons for the cells the downloads will fill. A sort outside 0–4
        // changes nothing.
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
                case 3:
                    imDelateFour.setVisibility(View.VISIBLE);
                    imEditFour.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    imDelateFive.setVisibility(View.VISIBLE);
                    imEditFive.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Downloads start at once if permissions are already granted. Otherwise they start after
        // the user accepts and PermissionGen calls pmsStoreSuccess for request 1008; declining
        // leaves the cells empty.
        if (filelist.size() != 0) {
            //权限检测
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsStoreSuccess();
            } else {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalFiveFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
        }
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        //加载框
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If the timeline cannot be created nothing below runs: no templates, no compile page and
        // no listeners, so every button on the screen stays inert.
        if (!createTimeline()) {
            return;
        }
        // Template packages must be loaded before the first initTrackClip, because
        // applyVideoFxTemplate reads their IDs.
        parseJsonFileInfo();
        // Needs mTimeline and nvsStreamingContext, both set above.
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every outcome, cancel included, only hides the compile page. The compiled file's
            // path arrives through setCompileListener in onClick.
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
                public void compileCompleted(NvsTimeline timeline, boolean isSuccess) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        // A stop only resets the icon. Reaching the end also clears isplay, so the next tap on
        // imStart plays from the start instead of resuming.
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

        // Moves the time label and the scrubber with playback. Positions are in microseconds, so
        // an int progress holds up to about 2147 seconds, well beyond the 300-second cap.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long timeStamp) {
                String string = TimeFormatUtil.formatUsToString2(timeStamp);
                tvBeginTime.setText(string);
                seekBar.setProgress(new BigDecimal(timeStamp).intValue());

            }
        });
        // Releasing the scrubber plays from the chosen microsecond to the end of the timeline;
        // isplay is left as it was.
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
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });

        // Gain is progress / 100 rounded to two places, so 75 gives 0.75 on both channels and 0
        // mutes. Dividing an integer by 100 always ends in a finite decimal, so BigDecimal.divide
        // without a scale cannot throw. The listener expects the cell's track to hold a clip. The
        // next four listeners do the same for tracks 2 to 5.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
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
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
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
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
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
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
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
        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Each change relabels the cell and re-trims its clip by that many milliseconds. A
        // setProgress call from code also fires this when the value differs, so
        // setTrimPointValue's slider update re-trims as well. The other four delay sliders do the
        // same for cells 1 to 4.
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
        talkTaiorFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFour.setText(String.valueOf(progress) + "ms");
                setTrimPoint(3, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        talkTaiorFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFive.setText(String.valueOf(progress) + "ms");
                setTrimPoint(4, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Every control below goes through onClick and its permission gate, except imFinish, which
        // closes the screen directly.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imStart.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        imAddThree.setOnClickListener(this);
        imAddFour.setOnClickListener(this);
        imAddFive.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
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
        imEditFour.setOnClickListener(this);
        imFangdaFour.setOnClickListener(this);
        imSuoxiaoFour.setOnClickListener(this);
        imCaijianFour.setOnClickListener(this);
        imDelateFour.setOnClickListener(this);
        imEditFive.setOnClickListener(this);
        imFangdaFive.setOnClickListener(this);
        imSuoxiaoFive.setOnClickListener(this);
        imCaijianFive.setOnClickListener(this);
        imDelateFive.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        imFinish.setOnClickListener(view -> act.finishSelf());
    }

    @Override
    public void onClick(View view) {
        // Until isQuanxian is set, a tap only checks or requests permissions and the tapped action
        // is dropped, so the user must tap again after granting. Request 1007 reaches
        // pmsLuzhiSuccess or pmsLuzhiFail through PermissionGen.
        if (!isQuanxian) {
            String[] ss = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"
                    , "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(mContext, ss)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示",
                        "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalFiveFra.this).addRequestCode(1007)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO).request();
                    }
                }).show();
            }
        } else {
            // 防止快速点击点击
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // Filled only by the trim cases, with the cell's path and current trim range for
            // TrimActivity.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Each add button stores its cell, then prepares the camera and layout for it.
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
                case R.id.imAddFive:
                    indexImage = 4;
                    setLuzhi();
                    break;
                // A gallery pick goes through a permission request (1006), then pmsSuccess, then
                // onActivityResult with code 188. indexImage decides which cell receives the
                // video.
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
                case R.id.imOpenPhotoFive:
                    indexImage = 4;
                    setOpenPhoto();
                    break;
                case R.id.tvTaiorOneIssue:
                case R.id.tvTaiorTwoIssue:
                case R.id.tvTaiorThreeIssue:
                case R.id.tvTaiorFourIssue:
                case R.id.tvTaiorFiveIssue:
                    new VocalHintDialogFra().show(getChildFragmentManager(), "");
                    break;
                // Tapping the background closes every cell's edit and volume panels; tapping a
                // single cell closes only that cell's panels.
                case R.id.llAll://全体隐藏剪辑和音量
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
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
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
                case R.id.rlFive:
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    break;
                case R.id.imJiepai:
                    Util.jpq_pop(getContext());
                    break;
                // Three states: if playback has not started it plays from 0 to the end, if it is
                // playing it pauses, and if it is paused it resumes.
                case R.id.imStart:
                    if (mTimeline.videoTrackCount() != 0) {
                        if (isplay) {
                            //如果在播放,判断是否暂停
                            if (nvsStreamingContext.isPlaybackPaused()) {
                                //设置图标
                                imStart.setImageResource(R.mipmap.ic_zanting_black);
                                nvsStreamingContext.resumePlayback();
                            } else {
                                //暂停
                                imStart.setImageResource(R.mipmap.ic_bofang_black);
                                nvsStreamingContext.pausePlayback();
                            }
                        } else {
                            //改变图标，启动播放
                            isplay = true;
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            nvsStreamingContext.playbackTimeline(mTimeline, 0,
                                    mTimeline.getDuration(), 1, false, 0);
                        }
                    }
                    break;
                // Finds the cell's file by scanning trackIndex; when several entries match, the
                // last one wins. Without a file the tap does nothing. indexImage is set so the
                // trimmed file, returned under code 101, replaces this cell. The other trim cases
                // differ only in cell, track and trim fields.
                case R.id.imCaijianOne:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 0) {
                            path = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path)) {
                        return;
                    }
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
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path2 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 1) {
                            path2 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path2)) {
                        return;
                    }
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
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path3 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 2) {
                            path3 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path3)) {
                        return;
                    }
                    indexImage = 2;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path3);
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
                    llVolumeFive.setVisibility(View.GONE);
                    String path4 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 3) {
                            path4 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path4)) {
                        return;
                    }
                    indexImage = 3;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path4);
                    bundle.putLong("trimInPoint", mTrimInPointFour);
                    bundle.putLong("trimOutPoint", mTrimOutPointFour);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianFive:
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path5 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 4) {
                            path5 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path5)) {
                        return;
                    }
                    indexImage = 4;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path5);
                    bundle.putLong("trimInPoint", mTrimInPointFive);
                    bundle.putLong("trimOutPoint", mTrimOutPointFive);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                // On an open cell, the tap closes its edit panel and every volume panel. On a
                // closed cell, it opens this cell's edit and volume panels, closes the others and
                // makes this the current cell. The same holds for the other edit buttons.
                case R.id.imEditFive://剪辑和音量
                    if (isOpenEditFive) {
                        isOpenEditFive = false;
                        llEditFive.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 4;
                        isOpenEditFive = true;
                        llEditFive.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.imEditOne:
                    if (isOpenEditOne) {
                        isOpenEditOne = false;
                        llEditOne.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 0;
                        isOpenEditOne = true;
                        llEditOne.setVisibility(View.VISIBLE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.VISIBLE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 1;
                        isOpenEditTwo = true;
                        llEditTwo.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.VISIBLE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 2;
                        isOpenEditThree = true;
                        llEditThree.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.VISIBLE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 3;
                        isOpenEditFour = true;
                        llEditFour.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.VISIBLE);
                        llVolumeFive.setVisibility(View.GONE);
                    }
                    break;
                // Enlarges or restores through the shared isBig flag, so the result depends on the
                // last enlarge tap on any cell.
                case R.id.imDapingOne://大屏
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
                case R.id.imDapingFive:
                    if (isBig) {
                        isBig = false;
                        setVisibility(4, false);
                    } else {
                        isBig = true;
                        setVisibility(4, true);
                    }
                    break;
                // A confirmed delete clears cell one's track and drops its file entries.
                // setLuzhiAnew then resets the cell and removes its result from intentVideoList.
                // The other delete buttons do the same for their own cell and track.
                case R.id.imDelateOne:
                    NormalDialog normalDialog = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    });
                    normalDialog.show();
                    break;
                case R.id.imDelateTwo:
                    NormalDialog normalDialog2 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    normalDialog2.show();
                    break;
                case R.id.imDelateThree:
                    NormalDialog normalDialog3 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    normalDialog3.show();
                    break;
                case R.id.imDelateFour:
                    NormalDialog normalDialog4 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    normalDialog4.show();
                    break;
                case R.id.imDelateFive:
                    NormalDialog normalDialog5 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog5.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 4;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 4) {
                                    mVideoTrack5.removeAllClips();
                                    if (trackIndex.get(i) == 4) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(4);
                        }
                    });
                    normalDialog5.show();
                    break;
                // The zoom-in and zoom-out factors are reciprocals (1.25 × 0.8 = 1), so one tap of
                // each returns to the previous scale.
                case R.id.imFangdaOne://放大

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
                case R.id.imFangdaFive:

                    zoomInAndZoomOut(4, 1.25);
                    break;
                case R.id.imSuoxiaoOne://缩小

                    zoomInAndZoomOut(0, 0.8);
                    break;
                case R.id.imSuoxiaoTwo:

                    zoomInAndZoomOut(1, 0.8);
                    break;
                case R.id.imSuoxiaoThree:

                    zoomInAndZoomOut(2, 0.8);
                    break;
                case R.id.imSuoxiaoFour:

                    zoomInAndZoomOut(3, 0.8);
                    break;
                case R.id.imSuoxiaoFive:
                    zoomInAndZoomOut(4, 0.8);
                    break;
                // Tapping during a recording stops it. Otherwise the countdown starts after a 4 ms
                // delay, and recording begins when it reaches 0, about four seconds later.
                case R.id.ivTakePhoto://录制
                    //正在录制状态
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    }else {
                        tvCount.setVisibility(View.VISIBLE);
                        Message message = mHandler.obtainMessage();
                        message.what = START_COUNTING;
                        message.obj = COUNT_NUMBER;
                        mHandler.sendMessageDelayed(message, 4);
                    }
                    break;
                // Uploads the pending file as it is. Unlike NextUpload it does not reload the clip
                // into its track first, and if the file no longer exists only the bars are hidden.
                case R.id.ivConfirm://下一步确认预览
                    isRecord = false;
                    rlButtonBottom.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                    rlRecordBottom.setVisibility(View.GONE);
                    String videoPathstr = mCurRecordVideoPath;
                    File file = new File(videoPathstr);
                    if (file.exists()) {
                        // Files whose size is above 10 MB go through
                        // videoCompress first. Smaller files are passed straight to OSSImag, with
                        // the path given twice.
                        double size = FileSizeUtil.getFileOrFilesSize(videoPathstr, FileSizeUtil.SIZETYPE_MB);
                        if (size > 10) {
                            videoCompress(videoPathstr, "0");
                        } else {
                            OSSImag(videoPathstr, "0", videoPathstr);
                        }
                    }
                    break;
                // After confirmation it re-enables every add button, clears the current cell's
                // clip and file entries, and resets the cell through setLuzhiAnew.
                case R.id.tvRecordedCancle:
                    NormalDialog normalDialog6 = new NormalDialog(getContext(), "提示",
                            "确认取消拍摄吗",
                            "确定", "取消", true);
                    normalDialog6.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            imAddThree.setEnabled(true);
                            imAddFour.setEnabled(true);
                            imAddFive.setEnabled(true);
                            switch (indexImage) {
                                case 0:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 0) {
                                            // This clears the clips of the slot's own track and
                                            // drops the matching mRecordFileList entry, as the
                                            // delete and retake paths do.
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
                                case 4:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 4) {
                                            mVideoTrack5.removeAllClips();
                                            mRecordFileList.remove(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(4);
                                    break;
                            }

                        }
                    });
                    normalDialog6.show();
                    break;
                // After confirmation it clears the current cell and fills it again the same way it
                // was filled: by recording when the clip came from the camera, or by picking from
                // the gallery otherwise.
                case R.id.ivChonglu://重新录制或上传
                    String hint;
                    if (isSelectType){
                        hint="确认重新录制吗？";
                    }else {
                        hint="确定重新上传吗？";
                    }
                    NormalDialog normalDialog2chon = new NormalDialog(getContext(), "提示",
                            hint,
                            "确定", "取消", true);
                    normalDialog2chon.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            imAddThree.setEnabled(true);
                            imAddFour.setEnabled(true);
                            imAddFive.setEnabled(true);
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
                                    if (isSelectType){
                                        indexImage=0;
                                        setLuzhi();
                                    }else {
                                        indexImage=0;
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
                                    if (isSelectType){
                                        indexImage=1;
                                        setLuzhi();
                                    }else {
                                        indexImage=1;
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
                                    if (isSelectType){
                                        indexImage=2;
                                        setLuzhi();
                                    }else {
                                        indexImage=2;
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
                                    if (isSelectType){
                                        indexImage=3;
                                        setLuzhi();
                                    }else {
                                        indexImage=3;
                                        setOpenPhoto();
                                    }
                                    break;
                                case 4:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 4) {
                                            mVideoTrack5.removeAllClips();
                                            if (trackIndex.get(i) == 4) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType){
                                        indexImage=4;
                                        setLuzhi();
                                    }else {
                                        indexImage=4;
                                        setOpenPhoto();
                                    }
                                    break;
                            }
                        }
                    });
                    normalDialog2chon.show();
                    break;
                // Flips between camera 0 and 1 and forces the preview to restart on the new
                // camera. Further taps are ignored until the preview-started callback arrives.
                case R.id.ivCameraMode:
                    //切换摄像头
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
                // While a clip is pending, only that cell is uploaded. Otherwise at least one cell
                // must hold a result, uploaded or downloaded. Empty tracks get a placeholder image
                // so every cell has content, then the timeline is compiled and the output is
                // uploaded as cell 5 for publishing.
                case R.id.tvRight:
                    if (isRecord){
                        NextUpload(indexImage);
                        return;
                    }
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    if (mVideoTrack1.getClipCount() == 0) {
                        // initTrackClip also records the placeholder in mRecordFileList and
                        // trackIndex and reapplies the template, as it does for any other clip.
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
                    if (mVideoTrack5.getClipCount() == 0) {
                        initTrackClip(4, "assets:/ic_zhanwei.png");
                    }
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String mCompilePath) {
                            indexImage = 5;
                            OSSImag(mCompilePath, "0", mCompilePath);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The slider gives milliseconds, multiplied by 1000 for the clip's microsecond trim, so "250"
     * becomes 250000. After the trim, changeOutPoint gets clip index 0 and the timeline's current
     * duration, and the clip's new range is copied into the cell's fields for the trim screen. An
     * empty cell's clip is left untouched, but isplay is cleared in every case so the next play
     * tap starts from the beginning.
     */
    private void setTrimPoint(int position,String trim) {
        switch (position) {
            case 0:
                NvsVideoClip videoClip = mVideoTrack1.getClipByIndex(0);
                if (videoClip != null) {
                    videoClip.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne=videoClip.getTrimIn();
                    mTrimOutPointOne= videoClip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip videoClip1 = mVideoTrack2.getClipByIndex(0);
                if (videoClip1 != null) {
                    videoClip1.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo=videoClip1.getTrimIn();
                    mTrimOutPointTwo= videoClip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip videoClip2 = mVideoTrack3.getClipByIndex(0);
                if (videoClip2 != null) {
                    videoClip2.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree=videoClip2.getTrimIn();
                    mTrimOutPointThree= videoClip2.getTrimOut();
                }

                break;
            case 3:
                NvsVideoClip videoClip3 = mVideoTrack4.getClipByIndex(0);
                if (videoClip3 != null) {
                    videoClip3.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour=videoClip3.getTrimIn();
                    mTrimOutPointFour= videoClip3.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip videoClip4 = mVideoTrack5.getClipByIndex(0);
                if (videoClip4 != null) {
                    videoClip4.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive=videoClip4.getTrimIn();
                    mTrimOutPointFive= videoClip4.getTrimOut();
                }
                break;
        }
        isplay=false;
    }

    /**
     * Prepares the camera for cell indexImage. It closes every panel, hides every cell's edit and
     * delete buttons, sets the recording cap, rewinds the timeline, picks the preview ratio and
     * window, lets only this cell's add button respond, restores the full grid and shows the
     * record bar.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEditOne=false;
        isOpenEditTwo=false;
        isOpenEditThree=false;
        isOpenEditFour=false;
        isOpenEditFive=false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        //重置最大数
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

        //回滚到初始点
        if (mTimeline.getDuration()!=0){
            nvsStreamingContext.seekTimeline(mTimeline, 0,
                    1, 0);
        }
        // The timer restarts at 00:00 for this cell.
        mAllRecordingTime = 0;
        switch (indexImage) {
            case 0:
                // Cell one uses a 353:471 ratio, taller than wide, and the other cells use
                // 354:235, wider than tall. The ratio must be set before initCapture, which starts
                // the preview with it.
                wide = 353;
                high = 471;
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
                imAddFive.setEnabled(false);
                break;
            case 1:
                wide = 354;
                high = 235;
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
                imAddFive.setEnabled(false);
                break;
            case 2:
                wide = 354;
                high = 235;
                Log.e("VocalThreeFra", "setLuzhi: "+wide+"---"+high );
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
                imAddFive.setEnabled(false);
                break;
            case 3:
                wide = 354;
                high = 235;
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
                imAddFive.setEnabled(false);
                break;
            case 4:
                wide = 354;
                high = 235;
                MsWindowFive.setFillMode(1);
                initCapture(MsWindowFive);
                MsWindowFive.setVisibility(View.VISIBLE);
                imAddFive.setVisibility(View.GONE);
                llBottomFive.setVisibility(View.VISIBLE);
                imOpenPhotoFive.setVisibility(View.VISIBLE);
                imDapingFive.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(true);
                break;
        }
        //校正窗口高度：屏幕宽度减 40
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        Log.e("VocalThreeFra", "setLuzhi: "+view.getWidth()+"----"+view.getHeight() );
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);

        // Swaps the playback bar for the record bar. isRecord stays false because no clip is
        // pending yet.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Request 1006 leads to pmsSuccess, which opens the gallery, or to pmsFail.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();

    }

    /**
     * Returns to the editing view after an upload or a download. It re-enables every add button
     * and pauses playback. For each filled track it shows edit and delete, hides the add and
     * gallery buttons and sets the volume slider to 100. All camera windows are hidden and the
     * full grid is restored.
     */
    private void setLuzhiFinish(int type) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        isplay=false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The playback bar appears only once the timeline has content; an empty timeline leaves
        // the bars as they were.
        if (mTimeline.getDuration()!=0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);

        }

        if (mVideoTrack1.getClipCount()!=0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);
            // setProgress(100) fires the volume listener only if the value changes, which sets the
            // gain to 1.00.
            talkVolumeOne.setProgress(100);
            imAddOne.setVisibility(View.GONE);
        }
        if (mVideoTrack2.getClipCount()!=0) {
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            imOpenPhotoTwo.setVisibility(View.GONE);
            imDapingTwo.setVisibility(View.GONE);
            talkVolumeTwo.setProgress(100);
            imAddTwo.setVisibility(View.GONE);
        }
        if (mVideoTrack3.getClipCount()!=0) {
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
            llBottomThree.setVisibility(View.VISIBLE);
            imOpenPhotoThree.setVisibility(View.GONE);
            imDapingThree.setVisibility(View.GONE);
            talkVolumeThree.setProgress(100);
            imAddThree.setVisibility(View.GONE);
        }

        if (mVideoTrack4.getClipCount()!=0) {
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
            llBottomFour.setVisibility(View.VISIBLE);
            imOpenPhotoFour.setVisibility(View.GONE);
            imDapingFour.setVisibility(View.GONE);
            talkVolumeFour.setProgress(100);
            imAddFour.setVisibility(View.GONE);
        }
        if (mVideoTrack5.getClipCount()!=0) {
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
            llBottomFive.setVisibility(View.VISIBLE);
            imOpenPhotoFive.setVisibility(View.GONE);
            imDapingFive.setVisibility(View.GONE);
            talkVolumeFive.setProgress(100);
            imAddFive.setVisibility(View.GONE);
        }

        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        //校正窗口高度：屏幕宽度减 40
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Shown after a recording, a gallery pick or a trim, and before confirmation. All add buttons
     * are disabled, confirm and retake appear, and isRecord is set so tvRight uploads this cell.
     * Each cell's bottom bar is hidden and the full grid is restored.
     */
    private void setRecordFinish(int type) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        isplay=false;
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
        llBottomFour.setVisibility(View.GONE);
        llBottomFive.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    //放大或缩小
    private void setVisibility(int index, boolean flag) {

        // Enlarging keeps visible only the chosen cell and the containers above it, makes the
        // background transparent, and hides the metronome bar and the side views. For example,
        // cell four keeps llShang, llYou and rlFour.
        if (flag) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index) {
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);

            // The new height adds the metronome bar's height to llAll's. getHeight still returns
            // the size from the last layout pass, so the bar is counted even though it was just
            // hidden, and the enlarged grid takes over its space.
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams(); // 取控件rlAll当前的布局参数
            linearParams1.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams1); // 使设置好的布局参数应用到控件rlAll上

        } else {
            // Restoring brings back the grey background, the width-minus-40 height and every
            // container, divider and side view.
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            int windownum = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams(); // 取控件rlAll当前的布局参数
            linearParams1.height = windownum - 40;
            rlAll.setLayoutParams(linearParams1); // 使设置好的布局参数应用到控件rlAll上
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            llShang.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            llYou.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            vi4.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);
            vi3.setVisibility(View.VISIBLE);
            llXia.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            rlFive.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies the cell's cumulative scale and writes it into the Transform 2D effect of every
     * clip on that track. The seek to 0 redraws the preview with the new scale, and isplay is
     * cleared so the next play tap starts from the beginning.
     */
    private void zoomInAndZoomOut(int index, double scaleValue) {
        isplay = false;
        switch (index) {
            case 0://1
                mFirScaleValueOne *= scaleValue;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1://2
                mFirScaleValueTwo *= scaleValue;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2://3
                mFirScaleValueThree *= scaleValue;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            case 3://4
                mFirScaleValueFour *= scaleValue;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            case 4: //5
                mFirScaleValueFive *= scaleValue;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
        }
        seekTimeline(0);
    }


    //复拍
    private void setLuzhiAnew(int index) {
        // Resets the screen after cell index has been cleared by delete or cancel. The countdown,
        // record bar and compile page go away and the timeline rewinds. With no clip in any track,
        // the playback controls hide and every add button is enabled; otherwise the playback
        // controls show and only empty cells accept an add.
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 &&
                mVideoTrack3.getClipCount() == 0 && mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
            imAddThree.setEnabled(true);
            imAddFour.setEnabled(true);
            imAddFive.setEnabled(true);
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
            if (mVideoTrack4.getClipCount() == 0) {
                imAddFour.setEnabled(true);
            } else {
                imAddFour.setEnabled(false);
            }
            if (mVideoTrack5.getClipCount() == 0) {
                imAddFive.setEnabled(true);
            } else {
                imAddFive.setEnabled(false);
            }


        }
        // The cell's result is dropped, so publishing and the recording cap in setLuzhi no longer
        // see it.
        for (int i = 0; i < intentVideoList.size(); i++) { //移除该位置对应的传入视频
            if (intentVideoList.get(i).sort == index) {
                intentVideoList.remove(i);
            }
        }
        // Filled tracks get their bottom bar, edit and delete buttons back, because setLuzhi hides
        // them while a cell is recorded.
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
        if (mVideoTrack5.getClipCount() != 0) {
            llBottomFive.setVisibility(View.VISIBLE);
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
        }
        isplay = false;

        // The cleared cell shows its add button again. INVISIBLE keeps the camera window's space,
        // so the cell keeps its size.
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
            case 4:
                rlFive.setVisibility(View.VISIBLE);
                imAddFive.setVisibility(View.VISIBLE);
                llBottomFive.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                MsWindowFive.setVisibility(View.INVISIBLE);

                break;
        }


    }


    /**
     * Handles two results: 188 from the gallery and 101 from TrimActivity. Both load the returned
     * file into cell indexImage, set isSelectType to false so a retake reopens the gallery, and
     * show the confirm state through setRecordFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) { //本地视频选中
            List<String> mSelectPath = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            // Each item's real path is preferred and its path used as fallback. Only the first
            // collected path is used after that.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    mSelectPath.add(selectList.get(i).getRealPath());

                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    mSelectPath.add(selectList.get(i).getPath());
                }
            }
            if (!mSelectPath.isEmpty()) {
                String SelectPath = "";
                // The length limit follows the first result that has a local path, which means the
                // first cell uploaded from this device; downloaded results carry no local path.
                if (intentVideoList.size() != 0) { //获取最大录制时长标准
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            SelectPath = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // Members may pick up to the reference clip's length, or 300 seconds without a
                // reference. Durations are truncated to whole seconds, so a 120.9-second video
                // counts as 120.
                if (ifvip.equals("1")) { //判断是否是会员，增加限制
                    int maxVideoLength = 300; //会员最大可选择5分钟
                    if (!StringUtil.isEmpty(SelectPath)) {
                        maxVideoLength = (int) ((mStreamingContext.getAVFileInfo(SelectPath).getVideoStreamDuration(0)) / 1000000L);
                    }
                    if ((int) (mStreamingContext.getAVFileInfo(mSelectPath.get(0)).getVideoStreamDuration(0) / 1000000L) > maxVideoLength) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                    } else {
                        if (new File(mSelectPath.get(0)).exists()) {
                            mCurRecordVideoPath = mSelectPath.get(0);
                            initTrackClip(indexImage, mSelectPath.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    }
                } else {
                    // Non-members get the same limit capped at 120 seconds. With a 150-second
                    // reference the limit is 120 and a 125-second video is refused, while a member
                    // could use it. The first refusal offers membership and later ones show a
                    // toast.
                    int maxVideoLength = 300;
                    if (!StringUtil.isEmpty(SelectPath)) {
                        maxVideoLength = (int) ((mStreamingContext.getAVFileInfo(SelectPath).getVideoStreamDuration(0)) / 1000000L);
                    }
                    if (maxVideoLength > NO_VIP_MAX_VIDEO_TIME) { //非会员时长上限
                        maxVideoLength = NO_VIP_MAX_VIDEO_TIME;
                    }
                    if ((int) (mStreamingContext.getAVFileInfo(mSelectPath.get(0)).getVideoStreamDuration(0) / 1000000L) > maxVideoLength) {
                        if (!isShowLiang) {
                            isShowLiang = true;
                            new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    } else {
                        if (new File(mSelectPath.get(0)).exists()) {
                            mCurRecordVideoPath = mSelectPath.get(0);
                            initTrackClip(indexImage, mSelectPath.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    }
                }


            }
        } else if (requestCode == 101) {//相机录制的视频
            if (data == null) {
                return;
            }
            // The trimmed file replaces the cell's clip. A missing, empty or nonexistent path
            // leaves the cell as it was.
            String mPath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(mPath)) return;
            if (!new File(mPath).exists()) {
                return;
            } else {
                FileSizeUtil.getFileOrFilesSize(mPath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = mPath;
                initTrackClip(indexImage, mPath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }

    }

    /**
     * Rounds the cell's track length to the nearest second: 59,600,000 µs gives 59.6 + 0.5 = 60.1,
     * truncated to 60. An unknown cell gives 0, which setLuzhi treats as no reference.
     */
    public int getDuration(int geziNow) {
        long ll = 0;
        switch (geziNow) {
            case 0:
                ll = mVideoTrack1.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 1:
                ll = mVideoTrack2.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 2:
                ll = mVideoTrack3.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 3:
                ll = mVideoTrack4.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 4:
                ll = mVideoTrack5.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
        }
        return 0;
    }


    /**
     * Compresses a clip and then uploads it. The dialog stays open from compression through
     * upload, and OSSImag, or a failed compression, dismisses it. downType is passed through
     * unchanged to OSSImag.
     */
    private void videoCompress(String sourceFile, String downType) {
        loadingDialog.show();
        // Output goes to the public Downloads folder as VID_ plus a timestamp to the second.
        String destPath = outputDir + File.separator + "VID_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date())
                + ".mp4";
        VideoCompress.compressVideo(mContext, sourceFile, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>","成功大小"+StringUtils.getFileSize(destPath)+"路径："+destPath);
                // An empty compressed file means compression gave nothing usable: upload the original
                if(StringUtils.getFileSizeTwo(destPath)<1){
                    OSSImag(sourceFile, downType, sourceFile);
                }else{
                    List<File> files = new ArrayList<File>();
                    files.add(new File(destPath));
                    // The compressed file is uploaded, but the original's path is recorded as
                    // localPath, so later length checks read the original.
                    OSSImag(destPath,downType,sourceFile);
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
                // The percent is truncated to a whole number, so 42.7 shows as 42%.
                int k=(int) percent;
                loadingDialog.setMessage("视频处理中"+k+"%，请稍候...");

            }
        });
    }

    /**
     * Uploads filePath and, on success, records the remote URL for cell indexImage on the UI
     * thread. localPath is stored for later length checks. For cell 5, the compiled video, it
     * builds the publish bundle instead, opens PushVideoFra and finishes the activity.
     */
    private void OSSImag(String filePath, String downType, String localPath) {
        // A compression dialog that is already showing stays open and carries on as the upload
        // progress.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(final List<String> allPath) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String memberId1="";
                        // "0": own recording; otherwise a downloaded clip of another member
                        if(downType.equals("0")){
                            memberId1=userId;
                        }else{
                            memberId1=memberId;
                            currentPoi++;
                            // download the next clip, if any
                            if (currentPoi< filelist.size()) {
                                pmsStoreSuccess();
                            }else{
                                if(downType.equals("1")){
                                    dialog.dismiss();
                                }
                            }
                        }
                        // The upload dialog closes here on every success, before the per-cell
                        // bookkeeping.
                        loadingDialog.dismiss();
                        DataListBean dataListBean1 = new DataListBean();
                        boolean iszucun=false;
                        // Each cell case updates the existing entry for its sort, or adds one if
                        // none exists. The cover URL is the video URL with AppConsts.ViDEOEND
                        // appended.
                        switch (indexImage) {
                            case 0:
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==0){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 0;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 1:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==1){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 1;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 2:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==2){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 2;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 3:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==3){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 3;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 4:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==4){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 4;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            // Publishing: one item per entry of intentVideoList, in list order,
                            // each carrying its cell's delay slider value in milliseconds as
                            // weitiaozhi, so a slider at 350 sends "350". The metronome settings
                            // go along as "jp1/jp2" and the BPM.
                            case 5:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "5");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", back_service.jp1+"/"+back_service.jp2);

                                bundle.putString("jiepaiqiBpm",String.valueOf(back_service.BPM));


                                List<DataListBean.Items> iteamList=new ArrayList<>();
                                for(int i=0;i<intentVideoList.size();i++){
                                    DataListBean.Items items=new DataListBean.Items();
                                    items.videoImg=intentVideoList.get(i).videoImg;
                                    items.video=intentVideoList.get(i).video;
                                    items.sort=""+intentVideoList.get(i).sort;
                                    items.memberId=intentVideoList.get(i).memberId;
                                    switch (intentVideoList.get(i).sort){
                                        case 0:
                                            items.weitiaozhi=""+talkTaiorOne.getProgress();
                                            break;
                                        case 1:
                                            items.weitiaozhi=""+talkTaiorTwo.getProgress();
                                            break;
                                        case 2:
                                            items.weitiaozhi=""+talkTaiorThree.getProgress();
                                            break;
                                        case 3:
                                            items.weitiaozhi=""+talkTaiorFour.getProgress();
                                            break;
                                        case 4:
                                            items.weitiaozhi=""+talkTaiorFive.getProgress();
                                            break;
                                    }
                                    iteamList.add(items);
                                }
                                mineVideoBean.items = iteamList;
                                mineVideoBean.video = allPath.get(0);
                                // geziNow records 5, the value indexImage holds in this branch.
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean",mineVideoBean);

                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs for every case, including right after the activity was asked to
                        // finish.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload only closes the dialog and shows a toast. The cell's
                        // clip stays in its track, so the user can confirm or press next again.
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(final int pro) {
                // The percent goes straight into the dialog text.
                loadingDialog.setMessage("视频上传中" + pro + "%，请稍候...");

            }
        });
    }

    /**
     * Opens the gallery for exactly one video of at least two seconds, with no camera entry and
     * three columns; the pick returns with code 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {

        if (selectType.equals("0")) {
            PictureSelector.create(getActivity()).openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine()).setMaxVideoSelectNum(1)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1).isPreviewVideo(true)
                    .isGif(false).setFilterVideoMinSecond(2).isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3).isDisplayCamera(false).forResult(188);

        }
    }

    /**
     * With isQuanxian false, the next tap asks for the recording permissions again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Also called directly to chain downloads. Each call shows the import dialog and fetches
     * filelist[currentPoi], so currentPoi must be within range.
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
     * Opens the permission gate in onClick for every later tap.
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
     * 下载视频并加入到对应位置的轨道
     */
    private void retrofitDownload(String fileUrl) {
        // A new Retrofit client is built for each download, with an OkHttp client that reports
        // progress. The progress handler is set again for every download.
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build()
                .create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                //以MB显示进度
                dialog.setMax((int) (contentLength / 1024L) / 1024);
                dialog.setProgress((int) (bytesRead / 1024L) / 1024);
            }
        });
        service.download(fileUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit's body() is null for a non-2xx reply, so that case also takes the
                // empty-body branch below.
                try {
                    // Files go to the app's external cache under download, named with a
                    // millisecond timestamp.
                    String dirPath = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // With no body this item is skipped and the next one is fetched.
                    if (response.body() == null) {
                        ToastUtil.show("\u89c6\u9891\u94fe\u63a5\u5df2\u8fc7\u671f");
                        loadNextPart();
                        return;
                    }
                    File videoFile = new File(dir, "\u97f3\u4e50\u5408\u594f-" + System.currentTimeMillis() + ".mp4");
                    try (InputStream inputStream = response.body().byteStream();
                         FileOutputStream outputStream = new FileOutputStream(videoFile);
                         BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream)) {
                        // Copies in 1 KB chunks. try-with-resources closes all three streams even
                        // when a read fails, and the catch below then moves on to the next clip.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = bufferedInputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, read);
                            outputStream.flush();
                        }
                    }
                    if (videoFile.getAbsolutePath() != null) {
                        // Loads the file into its cell and refreshes the editing view before the
                        // cell's result is recorded.
                        initTrackClip(filelist.get(currentPoi).sort, videoFile.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: " + mVideoTrack1.getDuration());
                        indexImage = filelist.get(currentPoi).sort;
                        // Keeps the downloaded clip's owner for OSSImag's branch that is not "0".
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean bean = new DataListBean();
                        switch (indexImage) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                //已有该位置则更新，否则新增
                                boolean found = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == indexImage) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    bean.sort = indexImage;
                                    bean.memberId = memberId;
                                    bean.video = fileUrl;
                                    bean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                        }
                        // Moves on to the next clip, or closes the dialog after the last one.
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                            return;
                        }
                        dialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    loadNextPart();
                }
            }

            // A failed download moves on to the next item, or closes the dialog after the last one.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadNextPart();
            }
        });
    }

    /**
     * Shared by the empty-body, I/O and network-failure paths. The failed cell keeps whatever it
     * held, and currentPoi advances so the chain ends after the last entry.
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
        PermissionGen.onRequestPermissionsResult(VocalFiveFra.this, requestCode, permissions, grantResults);
    }

    /**
     * Playback is paused on return and isplay cleared, so the next play tap starts from the
     * beginning.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay=false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * Leaving during a recording stops it. stopRecording's delayed step then loads the partial
     * file into the cell, as after a normal stop.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING)
            stopRecording();
        isplay=false;
        nvsStreamingContext.pausePlayback();

    }

    /**
     * onDestroyView runs before this in the fragment lifecycle and nulls mStreamingContext, so the
     * stop here normally finds it null. The file list is cleared and the metronome stopped either
     * way.
     */
    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay){
            back_service.stopplay();
        }
        super.onDestroy();
    }


    /**
     * Registers this fragment's capture callbacks, connects the camera preview to the given
     * window, selects camera 1 and starts the preview. It returns early without a streaming
     * context or without any capture device; a failed connection is logged and no preview starts.
     */
    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) {
            return;
        }
        //产生一个capture转台回调
        setStreamingCallback(false);

        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        if (liveWindow instanceof MSLiveWindow) {//首先将liveWindow与caplture预览连接起
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            // Camera 1 is chosen for each newly prepared cell, which also undoes any earlier
            // switch.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * 设置回调
     *
     * @param removeMode true设置为空
     *                   false设置接口
     */
    private void setStreamingCallback(boolean removeMode) {
        mStreamingContext.setCaptureDeviceCallback(removeMode ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(removeMode ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(removeMode ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(removeMode ? null : this);
    }

    /**
     * Starts the preview on mCurrentDeviceIndex with the cell's wide:high ratio and the resolution
     * grade from the settings. Without force it does nothing while the engine is already
     * previewing. It returns false when the engine refuses.
     */
    private boolean startCapturePreview(boolean force) {
        boolean ret = true;
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (force || (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {
            NvsRational videoDisplayRatio = new NvsRational(wide, high);
            ret = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoResGrade,
                    8236, videoDisplayRatio);
            if (!ret) {
                Log.e("TAG", "Failed to start capture preview!");
            }
        }
        return ret;
    }


    /**
     * State of the capture context, not of the playback context.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Stops recording at once. 100 ms later, on the main thread, it adds the segment's length to
     * the total and switches to the finished display, which loads the recorded file into the cell.
     */
    private void stopRecording() {
        mStreamingContext.stopRecording();
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //实际拍摄时间
                        mAllRecordingTime += mEachRecodingVideoTime;
                        //修改当前录制显示
                        changeRecordDisplay(RECORD_FINISH, false);
                    }
                });
    }


    /**
     * 按钮模式显示
     *
     * @param type 是0，拍摄 1，录像 2 切换下个按钮
     */
    private void changeRecordDisplay(final int type, boolean isRecordOver) {
        // Default layout: all add buttons disabled; cancel, camera switch and record shown with
        // the start icon; confirm hidden; the current cell's bottom bar and gallery button shown.
        if (type == RECORD_DEFAULT) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);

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
                case 4:
                    llBottomFive.setVisibility(View.VISIBLE);
                    imOpenPhotoFive.setVisibility(View.VISIBLE);
                    break;

            }
        }
        //1 录制中 不显示按钮  显示color 录制框
        else if (RECORDING == type) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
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
                case 4:
                    llBottomFive.setVisibility(View.VISIBLE);
                    imOpenPhotoFive.setVisibility(View.GONE);
                    break;
            }
        }
        //切换
        else if (RECORD_FINISH == type) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);

            // The finished file goes into the cell if it exists, and isSelectType becomes true so
            // a retake records again. setRecordFinish then shows the confirm state and the
            // metronome is stopped.
            String reFilePath = mCurRecordVideoPath;

            if (new File(reFilePath).exists()) {
                initTrackClip(indexImage, reFilePath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            if (back_service.isplay){
                back_service.stopplay();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
        }
    }

    /**
     * Releases the switch lock set by the camera button.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        mIsSwitchingCamera = false;
    }

    /**
     * Reloads the pending file into the given cell, which reapplies the default trim and the
     * template, then uploads it. Files above 10 MB are compressed first, so a 12.4 MB file is
     * compressed and an 8 MB file goes straight to upload. Nothing happens if the file is gone.
     */
    private void NextUpload(int indexImage) {
        String strVideoPath = mCurRecordVideoPath;
        if (new File(strVideoPath).exists()) {
            //文件大小，单位MB
            double videoSize = FileSizeUtil.getFileOrFilesSize(strVideoPath, FileSizeUtil.SIZETYPE_MB);
            initTrackClip(indexImage, strVideoPath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (videoSize > 10) {//视频大于10M压缩
                videoCompress(strVideoPath, "0");
            } else {
                OSSImag(strVideoPath, "0", strVideoPath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending countdown messages are dropped first, so none of them starts a recording after
        // the views are gone.
        mHandler.removeCallbacksAndMessages(null);
        // The timeline is removed while the contexts are still set, capture is stopped and its
        // callbacks detached, the contexts are cleared next, and views are unbound last so
        // earlier steps can still reach them.
        removeTimeline();
        if (back_service.isplay){
            back_service.stopplay();
        }
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // With both contexts null, later seekTimeline and removeTimeline calls skip their work.
        mStreamingContext = null;
        nvsStreamingContext=null;
         unbinder.unbind();
    }

    /**
     * totalTime is the current segment in microseconds. The timer shows the earlier total plus
     * this segment as mm:ss, and that string, converted back into seconds, is compared with the
     * cap.
     */
    @Override
    public void onCaptureRecordingDuration(int milliSecond, long totalTime) {
        //录制开始2秒以上才可以开始录制下一个片段
        if (totalTime >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }
        mEachRecodingVideoTime = totalTime;
        String showTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + totalTime);
        tvTimmingNum.setText(showTime);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + totalTime);
        // Exactly "0" stops at the smaller cap: with a 94-second reference the limit is 94, with
        // 300 it is 120. At the cap the record button is disabled; the first time shows the
        // membership dialog and later times a toast.
        if (ifvip.equals("0")) {
            int max_num = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            if (formatTurnSecond(showTime) >= max_num) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

            // Everyone else stops at MAX_VIDEO_TIME.
            if (formatTurnSecond(showTime) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }

        }


    }

    /**
     * Stamps the wall-clock time of the first recorded frame for the current cell. Together with
     * the Begin stamp taken when playback started, it gives setTrimPointValue the lead-in to trim.
     */
    @Override
    public void onRecordingFirstVideoFrameReached(int deviceIndex, long timestamp) {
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
            case 4:
                FiveFirstVideoTime = System.currentTimeMillis();
                break;
        }


    }

    /**
     * Splits at the first colon, so "03:25" gives 3 × 60 + 25 = 205 seconds. A string without a
     * colon makes substring throw.
     */
    public long formatTurnSecond(String timer) {
        int indexM = timer.indexOf(":");
        int m = Integer.parseInt(timer.substring(0, indexM)) * 60;
        int s = Integer.parseInt(timer.substring(indexM + 1));
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " + m + s);
        return m + s;
    }


    /**
     * 创建NvsTimeline对象
     *
     * @return 创建成功返回true
     */
    private boolean createTimeline() {
        // Edit resolution comes from Util grade 2; the compile resolution setting is 720, with
        // square pixels, 30 fps and 44.1 kHz stereo audio.
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Log.e("VocalThreeFra", "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1, 10, 40, 40);
        // Light grey live-window background, 234 on each channel.
        liveWindow.setBackgroundColor((float) 234, (float) 234, (float) 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        //Track 0
        mVideoTrack1 = mTimeline.appendVideoTrack();
        //Track 1
        mVideoTrack2 = mTimeline.appendVideoTrack();
        //Track 2
        mVideoTrack3 = mTimeline.appendVideoTrack();
        //Track 3
        mVideoTrack4 = mTimeline.appendVideoTrack();
        //Track 4
        mVideoTrack5 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Adds the compile fragment into mCompilePage through the activity's framework fragment
     * manager. It shares this fragment's timeline and playback context, so compiling renders the
     * same five tracks.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage,mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces cell index's clip. It drops the cell's old entries from both parallel lists, clears
     * the track and, for a non-empty path, appends and records the file. The scrubber range and
     * end label then follow the new timeline length, the default trim is applied, the template is
     * reapplied to every track and the preview is redrawn at 0.
     */
    private void initTrackClip(int index, String filePath) {
        Log.e("VocalThreeFra", "initTrackClip: " + index);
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
            case 3:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack4.removeAllClips();
                break;
            case 4:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 4) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack5.removeAllClips();
                break;
        }
        // An empty path only clears the cell.
        if (StringUtil.isEmpty(filePath)){return;}

        mRecordFileList.add(filePath);

        //把新录制的视频添加到对应轨道
        switch (index) {
            case 0:
                this.trackIndex.add(0);
                addVideoClip(mVideoTrack1, filePath, 0, -1, null);
                break;
            case 1:
                this.trackIndex.add(1);
                addVideoClip(mVideoTrack2, filePath, 0, -1, null);
                break;
            case 2:
                this.trackIndex.add(2);
                addVideoClip(mVideoTrack3, filePath, 0, -1, null);
                break;
            case 3:
                this.trackIndex.add(3);
                addVideoClip(mVideoTrack4, filePath, 0, -1, null);
                break;
            case 4:
                this.trackIndex.add(4);
                addVideoClip(mVideoTrack5, filePath, 0, -1, null);
                break;
        }
        // The timeline length in microseconds sets the scrubber max, so a 95-second timeline gives
        // 95,000,000.
        String showTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(showTime);
        setTrimPointValue(index);
        // Reapplied to all five tracks, since a fresh clip has no template effect yet.
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * Applies the default trim to cell index's clip: the saved delay from filelist if there is
     * one, otherwise the lead-in measured while recording. The delay slider is set to match, which
     * may also trigger setTrimPoint, and the resulting range is stored for the trim screen.
     */
    private void setTrimPointValue(int index) {
        //设置入点
        switch (index) {
            case 0:
                NvsVideoClip clip1 = mVideoTrack1.getClipByIndex(0);
                if (clip1 != null) {
                    int weitiaozhi = 0;
                    // The last filelist entry for this cell with a non-empty weitiaozhi wins;
                    // non-numeric text makes parseInt throw.
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    // The slider shows the saved delay, or 0 when the lead-in is used. If this
                    // cell's Begin and First stamps were never set, both are 0 and the lead-in is
                    // 0 as well.
                    if (weitiaozhi == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(weitiaozhi);
                    }
                    // First...VideoTime is a System.currentTimeMillis stamp taken when the first
                    // recorded frame arrives, so the gap to the begin stamp is in milliseconds.
                    // Multiplying by 1000 turns it into the microseconds the timeline uses and
                    // trims off the lead-in before real footage. For example, a begin of 1000 ms
                    // and a first frame at 1350 ms give 350 ms, which trims 350000 µs. A saved
                    // delay is kept as the trim-in instead, as the slider shows it.
                    clip1.changeTrimInPoint(weitiaozhi != 0 ? weitiaozhi * 1000L : (OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip1.getTrimIn();
                    mTrimOutPointOne = clip1.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2 != null) {
                    int weitiaozhi = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (weitiaozhi == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(weitiaozhi);
                    }
                    clip2.changeTrimInPoint(weitiaozhi != 0 ? weitiaozhi * 1000L : (TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3 != null) {
                    int weitiaozhi = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (weitiaozhi == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(weitiaozhi);
                    }
                    clip3.changeTrimInPoint(weitiaozhi != 0 ? weitiaozhi * 1000L : (ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip4 = mVideoTrack4.getClipByIndex(0);
                if (clip4 != null) {
                    int weitiaozhi = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 3 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (weitiaozhi == 0) {
                        talkTaiorFour.setProgress(0);
                    } else {
                        talkTaiorFour.setProgress(weitiaozhi);
                    }
                    clip4.changeTrimInPoint(weitiaozhi != 0 ? weitiaozhi * 1000L : (FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());

                    mTrimInPointFour = clip4.getTrimIn();
                    mTrimOutPointFour = clip4.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip5 = mVideoTrack5.getClipByIndex(0);
                if (clip5 != null) {
                    int weitiaozhi = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 4 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (weitiaozhi == 0) {
                        talkTaiorFive.setProgress(0);
                    } else {
                        talkTaiorFive.setProgress(weitiaozhi);
                    }
                    clip5.changeTrimInPoint(weitiaozhi != 0 ? weitiaozhi * 1000L : (FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip5.getTrimIn();
                    mTrimOutPointFive = clip5.getTrimOut();
                }
                break;
        }


    }

    /**
     * 设置Transform2D特效
     * @param videoTrack 视频轨道
     * @param transform2D 缩放值
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double transform2D ) {
        // In each clip, finds the first built-in effect (type 0) named "Transform 2D" and sets the
        // same value on both axes, so zoom keeps the aspect. addVideoClip gives every clip one
        // such effect.
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx nvsVideoFx = videoClip.getFxByIndex(j);
                if (nvsVideoFx.getVideoFxType() == 0 && nvsVideoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                        nvsVideoFx.setFloatVal("Scale X", transform2D);
                        nvsVideoFx.setFloatVal("Scale Y", transform2D);
                    break;
                }
            }
        }
    }

    /**
     * Sets both trim points on the track's first clip. It does nothing for a missing track or
     * clip, a negative in, or an out that is not after in, such as in 2,000,000 with out
     * 1,000,000.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long in, long out) {

        if (videoTrack == null) {
            return;
        }
        NvsVideoClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }
        if (in < 0 || out <= in) {
            return;
        }
        clip.changeTrimInPoint(in, true);
        clip.changeTrimOutPoint(out, true);

    }


    /**
     * Capture callbacks required by the interfaces; this screen takes no action on them.
     */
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

    /**
     * Appends the file to the track, whole when the trim range is not a valid positive span;
     * initTrackClip passes 0 and -1. changeOutPoint is then given clip 0 and the timeline length.
     * The clip gets wrap mode 0 and a Transform 2D effect for zoom. PiPVideoFx values are copied
     * onto that effect only when one is passed, and initTrackClip passes null.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String videoFilePath, long trimIn, long trimOut, NvsVideoFx PiPVideoFx) {
        NvsVideoClip videoClip;
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn)
            videoClip = videoTrack.appendClip(videoFilePath, trimIn, trimOut);
        else
            videoClip = videoTrack.appendClip(videoFilePath);
        videoTrack.changeOutPoint(0, mTimeline.getDuration());

        if (videoClip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        videoClip.setClipWrapMode(0);

        int videoType = getVideoType(videoFilePath);
        // disable motion animation for images
        if (videoType == 2)
            videoClip.setImageMotionAnimationEnabled(false);

        NvsVideoFx videoFx = videoClip.appendBuiltinFx("Transform 2D");
        if (videoFx == null || PiPVideoFx == null)
            return;

        //设置文件的PosInfo
        double scaleX = PiPVideoFx.getFloatVal("Scale X");
        double scaleY = PiPVideoFx.getFloatVal("Scale Y");
        double rot = PiPVideoFx.getFloatVal("Rotation");
        double transX = PiPVideoFx.getFloatVal("Trans X");
        double transY = PiPVideoFx.getFloatVal("Trans Y");

        videoFx.setFloatVal("Scale X", scaleX);
        videoFx.setFloatVal("Scale Y", scaleY);
        videoFx.setFloatVal("Rotation", rot);
        videoFx.setFloatVal("Trans X", transX);
        videoFx.setFloatVal("Trans Y", transY);
    }

    /**
     * Returns -1 when the file information cannot be read; addVideoClip compares the result with
     * 2.
     */
    private int getVideoType(String path) {
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(path);
        return avFileInfo == null ? -1 : avFileInfo.getAVFileType();
    }

    /**
     * Loads the bundled template list, then the downloaded list if its file exists, appending both
     * to mPiPTemplateAssetsArray in that order.
     */
    private void parseJsonFileInfo() {
        //assets下的picinpic/pipFileInfo.json本地json文件
        String pipFilePath = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(pipFilePath, true);
        //PicInPic目录下的json文件
        String pipDirPath = PathUtils.getPicInPicDirPath() + "/";
        String pipOnLinePath = pipDirPath + "pipFileInfo.json";
        File onLineFile = new File(pipOnLinePath);
        if (onLineFile.exists())
            readPicInPicJsonFileInfo(pipOnLinePath, false);
    }

    /**
     * Reads the whole json, joining lines without separators, and turns each entry into a template
     * with a name, bundle flag, cover path and up to five installed package IDs. Bundled entries
     * use android_asset and assets:/ paths; downloaded ones resolve next to the json file. Any
     * exception is printed, and templates built before it are kept.
     */
    private void readPicInPicJsonFileInfo(String pipFilePath, boolean isAsset) {
        try {
            InputStream inputStream;
            if (isAsset) {
                inputStream = getActivity().getAssets().open(pipFilePath);
            } else {
                inputStream = new FileInputStream(pipFilePath);
            }
            if (inputStream == null)
                return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            reader.close();
            String newStr = sb.toString();
            PicInPicTemplateAsset.PicInPicJsonFileInfo PiPJsonFileInfo = fromJson(newStr, PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> pipInfoList = PiPJsonFileInfo.getPipInfoList();
            int size = pipInfoList.size();
            for (int i = 0; i < size; i++) {
                PicInPicTemplateAsset templateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfo = pipInfoList.get(i);
                templateAsset.setTemplateName(pipInfo.getName_Zh());
                templateAsset.setBundle(pipInfo.isBundle());

                StringBuilder filePathBuilder = new StringBuilder();
                if (isAsset) {
                    String pipImagePath = "file:///android_asset/picinpic/" + pipInfo.getCoverImageName();
                    templateAsset.setTemplateCover(pipImagePath);
                    filePathBuilder.append("assets:/picinpic/");
                    filePathBuilder.append(pipInfo.getFileDirName()).append("/");
                } else {
                    // The text up to and including the last "/" is the json's folder, so
                    // "/a/pip/pipFileInfo.json" gives "/a/pip/".
                    String pipCoverPath = pipFilePath.substring(0, pipFilePath.lastIndexOf("/") + 1) + pipInfo.getCoverImageName();
                    templateAsset.setTemplateCover(pipCoverPath);
                    filePathBuilder.append(pipFilePath, 0, pipFilePath.lastIndexOf("/") + 1);
                    filePathBuilder.append(pipInfo.getFileDirName()).append("/");
                }
                ArrayList<String> packageIdList = getPackageIdList(filePathBuilder.toString(), pipInfo);
                templateAsset.setTempatePackageID(packageIdList);
                mPiPTemplateAssetsArray.add(templateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the entry's five packages, each checked against its own licence file in assets, and
     * returns their IDs in order. A failed install is left out, so later IDs move up one position,
     * and applyVideoFxTemplate, which takes position k for track k+1, then receives a shorter
     * list.
     */
    private ArrayList<String> getPackageIdList(String filePath, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfo) {
        ArrayList<String> packageIdList = new ArrayList<>();
        StringBuilder packageId = new StringBuilder();
        String pipPackage1 = filePath + pipInfo.getPipPackageName1();
        // install asset package
        if (installAssetPackage(pipPackage1, packageId, "assets:/picinpic/five/6A6948A8-EAB1-422C-9004-0C61DD0B8D71.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage2 = filePath + pipInfo.getPipPackageName2();
        if (installAssetPackage(pipPackage2, packageId, "assets:/picinpic/five/056C6855-A449-464F-B26C-FD445A56A0C6.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage3 = filePath + pipInfo.getPipPackageName3();
        if (installAssetPackage(pipPackage3, packageId, "assets:/picinpic/five/E180316A-BDA4-4491-9677-CFBB19AC6087.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage4 = filePath + pipInfo.getPipPackageName4();
        if (installAssetPackage(pipPackage4, packageId, "assets:/picinpic/five/BA29A845-EA6A-4675-A29D-9237810361AC.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage5 = filePath + pipInfo.getPipPackageName5();
        if (installAssetPackage(pipPackage5, packageId, "assets:/picinpic/five/EA92D464-C4FA-47E8-BC3B-33DA47F1C971.lic"))
            packageIdList.add(packageId.toString());

        return packageIdList;
    }

    /**
     * Installs one package and writes its ID into packageId. A result of 0 is success and 2 leads
     * to the upgrade below while still counting as success; any other code is logged and returns
     * false.
     */
    private boolean installAssetPackage(String filePath, StringBuilder packageId, String verifyFilePath) {
        int errorCode = mStreamingContext.getAssetPackageManager().installAssetPackage(filePath, verifyFilePath, 0, true, packageId);
        if (errorCode != 0 && errorCode != 2) {
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = " + packageId.toString());
            return false;
        }
        // 2: already installed, upgrade instead
        if (errorCode == 2)
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(filePath, verifyFilePath, 0, true, packageId);
        return true;
    }

    /**
     * For tracks 1 to 5 and each of their clips, it removes the first type-1 effect and appends
     * package ID k−1 of the chosen template to track k, so every cell gets its own part of the
     * layout. The template must hold five IDs. The index is stored for the next reapplication.
     */
    private void applyVideoFxTemplate(int templateIndex) {
        NvsVideoClip firstPipVideoClip;
        int count = mVideoTrack1.getClipCount();
        for (int i = 0; i < count; i++) {
            firstPipVideoClip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(0));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count1 = mVideoTrack2.getClipCount();
        for (int i = 0; i < count1; i++) {
            firstPipVideoClip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(1));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count2 = mVideoTrack3.getClipCount();
        for (int i = 0; i < count2; i++) {
            firstPipVideoClip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(2));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count3 = mVideoTrack4.getClipCount();
        for (int i = 0; i < count3; i++) {
            firstPipVideoClip = mVideoTrack4.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(3));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }

        int count4 = mVideoTrack5.getClipCount();
        for (int i = 0; i < count4; i++) {
            firstPipVideoClip = mVideoTrack5.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(4));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        mVideoFxTemplateIndex = templateIndex;
    }

    /**
     * Removes only the first effect of the given type, then stops, so each reapplication replaces
     * one effect instead of stacking another. A null clip is ignored.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int fxType) {
        if (videoClip == null)
            return;
        int count = videoClip.getFxCount();
        for (int index = 0; index < count; index++) {
            NvsVideoFx nvsFx = videoClip.getFxByIndex(index);
            if (nvsFx.getVideoFxType() == fxType) {
                videoClip.removeFx(index);
                return;
            }
        }
    }

    /**
     * Does nothing once the playback context is gone, which is why onDestroyView calls it before
     * clearing the contexts.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Shows the frame at timestamp without playing; used to refresh the preview after clip and
     * zoom changes.
     */
    private void seekTimeline(long timestamp) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timestamp, 1, 0);
        }
    }

    @Override
    public String getTitleName() {
        return "录制";
    }


    /**
     * Recording callbacks required by the interfaces; this screen takes no action on them.
     */
    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }


    /**
     * Countdown driver. Each message shows its value and, while the value is above 0, schedules
     * value − 1 one second later, so 4 → 3 → 2 → 1 → 0 takes four seconds. At 0 it hides the
     * digits, records to a new file from PathUtils, plays the timeline from the start so the other
     * cells sound along, stamps the cell's Begin time and starts the metronome when enabled.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int value = (int) msg.obj;
                tvCount.setText(value + "");
                if (value > 0) {
                    isTimeTrue = true;
                    // The record button stays disabled through the countdown and until the
                    // recording has run two seconds.
                    ivTakePhoto.setEnabled(false);
                    Message messageInfo = this.obtainMessage();
                    messageInfo.what = START_COUNTING;
                    messageInfo.obj = value - 1;
                    sendMessageDelayed(messageInfo, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    int engineState = getCurrentEngineState();
                    // 2: capture recording
                    if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // path of the new recording
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null)
                            return;
                        // If startRecording fails the method returns before playback starts, so
                        // the screen stays as it was.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean ret = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!ret) {
                                return;
                            }
                            changeRecordDisplay(RECORDING, false);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        // Playback and the Begin stamp follow startRecording;
                        // onRecordingFirstVideoFrameReached supplies the First stamp afterwards.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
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
                                case 3:
                                    FourBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 4:
                                    FiveBeginVideoTime = System.currentTimeMillis();
                                    break;
                            }
                        }
                        // back_service.isplay is set before the service starts, so the stop paths
                        // in changeRecordDisplay, onDestroyView and onDestroy know to stop it.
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
