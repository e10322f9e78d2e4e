/*
 * Runs a six-cell ensemble recording screen in which each cell (slot 0 to 5) gets one clip: a
 * camera take recorded while the other cells play back, a video picked from the gallery, or a part
 * downloaded from the list passed in the arguments. Each clip sits on its own video track of one
 * shared timeline shown in the preview window. A confirmed clip is uploaded, compressed first when
 * over 10 MB, and its remote address is kept in intentVideoList under the cell's sort number.
 * Delete and re-record clear the cell's track, its paired entries in mRecordFileList and
 * trackIndex, and its upload record. The right title button composes all six tracks, uploads the
 * result with indexImage set to 6 and opens the publish screen; recording starts only through
 * MyHandler's four-second countdown.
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
import com.meicam.sdk.NvsVideoClip;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import com.luck.picture.lib.basic.PictureSelector;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import android.util.Log;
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
 * The fragment receives capture events from the streaming SDK through the four callback
 * interfaces, registered or cleared together by setStreamingCallback. onClick is the single
 * handler for every button wired in initView.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    private static final String TAG = "VocalThreeFra";

    /**
     * Message code for one countdown tick; MyHandler reposts it carrying a value one lower each
     * second until the value reaches 0.
     */
    private final static int START_COUNTING = 1;// 开始计时

    /**
     * First value shown by the countdown. The first tick is posted after 4 ms and each later one
     * after 1000 ms, so 4, 3, 2 and 1 are shown and recording starts at the tick carrying 0, about
     * four seconds after the tap.
     */
    private final static int COUNT_NUMBER = 4;


    /**
     * Camera preview surfaces, one per cell. Only the cell chosen in setLuzhi is connected to the
     * capture preview and made visible; setLuzhiFinish and setRecordFinish hide all six again.
     */
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;//第一个窗口
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;//第二个窗口
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;//第三个窗口
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;//第四个窗口
    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;//第五个窗口
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;//第六个窗口

    /**
     * Tracks 1 to 6 belong to the cells with sort 0 to 5. initTrackClip always clears a track
     * before appending, so each holds at most one clip, and code that reads clip index 0 reads
     * that cell's only clip.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;


    /**
     * Shared edit timeline built by createTimeline and released by removeTimeline. Being public
     * and static, it outlives this instance until removeTimeline sets it to null.
     */
    public static NvsTimeline mTimeline;


    /**
     * Dividers between cells; setVisibility hides them while one cell is enlarged, and the reset
     * paths show them again.
     */
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.vi5)
    View vi5;
    /**
     * Side margins of the grid, hidden together with the metronome row while a cell is enlarged.
     */
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Start/stop button for camera recording. MyHandler disables it during the countdown,
     * onCaptureRecordingDuration enables it after 2 s of recording and disables it when the time
     * limit is reached, and setLuzhi enables it for a new take.
     */
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    /**
     * Shows the countdown digits from the tap until the tick carrying 0.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;//拍摄计时
    @BindView(R.id.ivConfirm)//确定按钮
    ImageView ivConfirm;
    @BindView(R.id.rlFour)//第四个窗口的布局
    RelativeLayout rlFour;
    /**
     * Bottom bar of cell 3, holding its gallery, enlarge, edit and delete buttons; the display
     * methods show or hide it depending on whether the cell is recording, pending or occupied.
     */
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    /**
     * Start-offset slider of cell 3. Its value is read as milliseconds: the listener in initView
     * moves the clip's trim-in point by that amount, and the value is sent as weitiaozhi with the
     * publish data.
     */
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    /**
     * Each of the six issue labels opens the same hint dialog.
     */
    @BindView(R.id.tvTaiorFourIssue)
    TextView tvTaiorFourIssue;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;//从相册中导入视频第四个
    @BindView(R.id.imAddFour)//导入按钮
    LinearLayout imAddFour;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.imCaijianFour)//剪裁按钮
    ImageView imCaijianFour;
    @BindView(R.id.imFangdaFour)//放大按钮
    ImageView imFangdaFour;
    @BindView(R.id.imSuoxiaoFour)//缩小按钮
    ImageView imSuoxiaoFour;
    @BindView(R.id.imDelateFour)//删除按钮
    ImageView imDelateFour;
    @BindView(R.id.imDapingFour)//大屏按钮
    ImageView imDapingFour;
    @BindView(R.id.imEditFour)//编辑按钮
    ImageView imEditFour;
    @BindView(R.id.llVolumeFour)//控制人声、伴奏声音变化的布局
    LinearLayout llVolumeFour;
    /**
     * Volume slider of cell 3; progress 0 to 100 becomes a gain of 0.00 to 1.00 on both channels
     * of the cell's clip.
     */
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;//人声调节
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;


    /**
     * Container of the grid. In grid mode its height is the screen width minus 40 px; while one
     * cell is enlarged it takes the height of llAll plus the metronome row.
     */
    @BindView(R.id.rlAll)//整个部分页面
    RelativeLayout rlAll;
    @BindView(R.id.rlOne)//第一个按钮位置的布局
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)//第二个按钮位置的布局
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)//第三个按钮位置的布局
    RelativeLayout rlThree;
    @BindView(R.id.rlFive)//第五个按钮位置的布局
    RelativeLayout rlFive;
    @BindView(R.id.rlSix)//第六个按钮位置的布局
    RelativeLayout rlSix;

    /**
     * Playback bar row (seek bar and time labels), shown only when the timeline has content and no
     * take is being recorded.
     */
    @BindView(R.id.llSeek)//调整时长部分布局
    LinearLayout llSeek;


    /**
     * Re-record or re-upload button, shown together with ivConfirm while a take or an import waits
     * for confirmation.
     */
    @BindView(R.id.ivChonglu)//重录按钮
    ImageView ivChonglu;

    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Container for CompileVideoFragment; shown while the composite is built and hidden again by
     * every compile listener callback.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;


    /**
     * Playback position in microseconds. initTrackClip sets its maximum to the timeline duration
     * and the position callback feeds the current timestamp; an int holds about 2147 s, which
     * covers the 300 s limit.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    @BindView(R.id.imFinish)
    ImageView imFinish;//返回

    @BindView(R.id.tvRight)
    TextView tvRight;//确认提交

    @BindView(R.id.tvJishi)
    TextView tvJishi;//计时提醒

    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;//计时秒数变化

    /**
     * Total timeline duration as text, refreshed whenever a clip is placed.
     */
    @BindView(R.id.tvEntime)
    TextView tvEntime;//剪辑时长

    /**
     * Preview of the composed timeline; createTimeline connects it to the auxiliary streaming
     * context.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;//预览窗口

    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;//拍摄按钮底部的布局

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.top)
    View top;

    @BindView(R.id.rlRecordBottom)//拍摄完毕后的底部按钮布局
            RelativeLayout rlRecordBottom;

    /**
     * Current playback position as text, fed by the position callback.
     */
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;

    @BindView(R.id.imJiepai)
    ImageView imJiepai;

    /**
     * Play/pause button for the composed timeline; its icon is switched by the click handler, the
     * playback callbacks and the countdown.
     */
    @BindView(R.id.imStart)
    ImageView imStart;

    /**
     * Released in onDestroyView after engine work is stopped and the timeline removed.
     */
    Unbinder unbinder;

    /**
     * Upper limit in seconds for one camera take. setLuzhi sets it to the rounded duration of the
     * cell named by the first upload record, or to 300 when that is unknown, so later takes are
     * capped at the first part's length.
     */
    private int MAX_VIDEO_TIME = 300;
    /**
     * Cap in seconds for non-members, applied to both takes and gallery picks; the smaller of this
     * and the applicable length limit wins.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;

    /**
     * Shared Gson instance that fromJson uses for the picture-in-picture template list.
     */
    private static final Gson m_gson = new Gson();

    /**
     * Display states passed to changeRecordDisplay: before a take, during a take, and after a
     * take.
     */
    private final int RECORD_DEFAULT = 0;//默认录制
    private final int RECORDING = 1;//录制中
    private final int RECORD_FINISH = 2;//录制完成

    /**
     * Recording mode; MyHandler starts a recording only when it equals 3002, and no shown code
     * assigns another value.
     */
    private int mRecordType = 3002;//录制的类型

    /**
     * Local file of each placed clip, kept in step with trackIndex: the entry at position i in
     * both lists describes the same clip, so every removal and addition touches both lists at the
     * same position.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();//录制好的所有片段的数据本地地址

    /**
     * Length of the current take in microseconds as last reported by onCaptureRecordingDuration;
     * reset to 0 just before each recording starts.
     */
    private long mEachRecodingVideoTime = 0;//每段视频的时长

    private long mEachRecodingImageTime = 4000000;//每次拍摄图片的时长

    /**
     * Microseconds recorded before the current take. stopRecording adds each finished take's
     * length and setLuzhi resets it to 0; the timer label shows this plus the running take.
     */
    private long mAllRecordingTime = 0;//记录下当前过的时间

    /**
     * File of the latest camera take, gallery pick or trim result; ivConfirm, NextUpload and the
     * finish display all read it.
     */
    private String mCurRecordVideoPath;//当前录制视频的路径

    /**
     * Aspect ratio 234:353 requested for the capture preview in startCapturePreview.
     */
    private int wide = 234;
    private int high = 353;

    /**
     * Public Downloads directory, where videoCompress writes its compressed output.
     */
    private String outputDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * Auxiliary streaming context derived from mStreamingContext. It owns the timeline, preview
     * playback and compile, while camera capture, recording and asset packages go through
     * mStreamingContext.
     */
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Templates read by parseJsonFileInfo, asset entries first and then entries from the optional
     * list on storage; applyVideoFxTemplate picks one by index.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * Template index used whenever a clip is placed; in the shown code it stays 4, the fifth entry
     * of mPiPTemplateAssetsArray.
     */
    private int mVideoFxTemplateIndex = 4;
    /**
     * Last result of the media picker, refilled in onActivityResult for request code 188.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Gallery mode checked by pmsSuccess; the picker opens only for "0", the value it starts with.
     */
    private String selectType = "0";

    /**
     * One enlarge flag shared by all six cells; each enlarge button flips it and passes the new
     * value to setVisibility.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;


    /**
     * Upload record per cell: the cell's sort, the member id, the remote video address, its cover
     * address and, for own uploads, the local path. Records are updated in place by sort and added
     * only when no record has that sort; setLuzhiAnew removes a cell's record and the publish step
     * turns the list into items.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();

    /**
     * Member id of the part being downloaded, set for each file in retrofitDownload.
     */
    private String memberId;

    /**
     * Position in filelist of the part being downloaded. Every finished, failed or skipped
     * download increments it and starts the next one until it reaches filelist.size().
     */
    private int currentPoi = 0;

    /**
     * Child fragment that builds the composite; initCompileVideoFragment hands it the timeline and
     * the auxiliary context.
     */
    private CompileVideoFragment mCompileVideoFragment;

    /**
     * Existing parts passed in the arguments under "filelist". Each entry's sort picks its cell,
     * its video is downloaded into that cell, and its weitiaozhi restores the cell's offset
     * slider.
     */
    private List<DataListBean> filelist = new ArrayList<>();

    /**
     * Sent with the publish data; becomes "1" once the metronome popup reports it switched on, and
     * no shown code sets it back.
     */
    private String jiepaiqiIfOpen = "0";   //节拍器是否打开

    private boolean isTimeTrue = false;

    /**
     * Drives the recording countdown; onDestroyView removes its pending messages.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * True once playback was started from 0 and until it reaches the end; imStart uses it to
     * choose between starting from 0 and pausing or resuming. Edits that change the timeline set
     * it false.
     */
    private boolean isplay = false;//判断当前是否在播放

    /**
     * Mirrors the metronome popup state; when true, starting a recording also starts the
     * background metronome service.
     */
    private boolean isDismissPlay = false;

    /**
     * Set by pmsLuzhiSuccess once camera, storage and audio permissions are held, and cleared by
     * pmsFail. While it is false, onClick only checks or asks for permissions.
     */
    private boolean isQuanxian = false;


    /**
     * Cell the next action applies to: 0 to 5 for the six cells, and 6 while the composed video is
     * uploaded, which makes OSSImag open the publish screen.
     */
    private int indexImage;

    /**
     * Edit panel open flags, one per cell; the edit buttons keep at most one of them true.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    private boolean isOpenEditFive = false;
    private boolean isOpenEditSix = false;

    /**
     * Trim range of each cell's clip in microseconds, refreshed after every trim-in change and
     * passed to TrimActivity so the trim screen opens on the current range.
     */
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

    private long mTrimInPointSix = 0;
    private long mTrimOutPointSix = 0;

    /**
     * Cell (0 to 5) of each entry of mRecordFileList at the same position. Lookups by cell scan
     * this list and read the file at the matching position.
     */
    private List<Integer> trackIndex = new ArrayList<>();


    /**
     * Zoom factor of each cell, starting at 1. zoomInAndZoomOut multiplies it by 0.80 or 1.25 and
     * writes it to the clip's Transform 2D scale.
     */
    private double mFirScaleValueOne = 1;

    private double mFirScaleValueTwo = 1;

    private double mFirScaleValueThree = 1;

    private double mFirScaleValueFour = 1;

    private double mFirScaleValueFive = 1;

    private double mFirScaleValueSix = 1;


    /**
     * True while a camera take or an import is placed but not yet confirmed; tvRight then uploads
     * that part instead of composing.
     */
    private boolean isRecord = false;
    /**
     * True when the pending part came from the camera and false when it came from the gallery or
     * the trim screen; ivChonglu uses it to choose between recording again and picking again.
     */
    private boolean isSelectType = false;

    /**
     * Wall-clock milliseconds per cell: Begin is taken when timeline playback starts with a
     * recording, First when the first recorded frame arrives. setTrimPointValue cuts First minus
     * Begin off the start of the take.
     */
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
    private long SixBeginVideoTime = 0;
    private long SixFirstVideoTime = 0;

    /**
     * Non-cancelable progress dialog shown while the filelist parts are downloaded; its maximum
     * and progress are counted in whole MB.
     */
    private ProgressDialog dialog;

    /**
     * Set when a camera switch is requested and cleared by onCaptureDevicePreviewStarted, so
     * switch taps are ignored until the new preview runs.
     */
    private boolean mIsSwitchingCamera;

    /**
     * Capture device index passed to startCapturePreview; initCapture sets it to 1 and
     * ivCameraMode toggles it between 0 and 1.
     */
    private int mCurrentDeviceIndex;//判断前后置摄像头

    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.tvTaiorFive)
    TextView tvTaiorFive;
    @BindView(R.id.tvTaiorFiveIssue)
    TextView tvTaiorFiveIssue;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.talkVolumeFive)
    SeekBar talkVolumeFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.tvTaiorSix)
    TextView tvTaiorSix;
    @BindView(R.id.tvTaiorSixIssue)
    TextView tvTaiorSixIssue;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.llEditSix)
    LinearLayout llEditSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imSuoxiaoSix)
    ImageView imSuoxiaoSix;
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.talkVolumeSix)
    SeekBar talkVolumeSix;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.llVolumeSix)
    LinearLayout llVolumeSix;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;

    /**
     * Read from the arguments and passed unchanged to the publish screen.
     */
    private String intentType;

    /**
     * Existing work from the arguments. initView restores its metronome settings, and the publish
     * step fills its items and video, creating it when absent.
     */
    private DataListBean mineVideoBean;

    /**
     * Indeterminate dialog shown during compression and upload; its message carries the
     * percentage.
     */
    private ProgressDialog loadingDialog;

    /**
     * Guards the membership prompt: the first time a take or a pick exceeds the non-member limit
     * the prompt opens and this becomes true; later overruns only show a toast.
     */
    private boolean isShowLiang = false;//判断是否闪光，默认不闪光

    /**
     * Membership flag read from preferences in initView; "1" lifts the 120 s cap.
     */
    private String ifvip = "0";//判断是否是会员

    /**
     * Uploader set up in initView; OSSImag sends every confirmed part and the composite through
     * it.
     */
    private OssUtil ossUtil;

    /**
     * Inflates the layout, binds the views and runs initView, which needs the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_six, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    //反序列化
    private static <T> T fromJson(String json, Class<T> classOfT) {
        // Parses JSON into the given class with the shared Gson instance; readPicInPicJsonFileInfo
        // uses it for the template list.
        return m_gson.fromJson(json, classOfT);
    }

    /**
     * Sets the screen up in a fixed order: layout sizes, membership flag, auxiliary context,
     * metronome state, arguments, downloads of existing parts, uploader and dialogs, timeline and
     * templates, compile page, then every listener. If the timeline cannot be created it returns
     * before any listener is attached.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the display on during recording and playback.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Reads the system status-bar height so the top spacer matches it; when the resource is
        // missing the spacer gets height 0.
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");//获取状态栏高度
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        linearParams.height = statusBarHeight;
        vitool.setLayoutParams(linearParams);

        // Grid height is the screen width minus 40 px, so a 1080 px wide screen gives 1040 px.
        int w = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams1.height = w - 40;
        rlAll.setLayoutParams(linearParams1);


        // Defaults to "0", non-member, when nothing is stored.
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Separate context for the edit timeline, so preview playback runs on it while
        // mStreamingContext records from the camera.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        // When the metronome popup closes it reports whether the metronome is on; the flag is kept
        // for publishing and for starting the background service with the next recording, and the
        // label shows the current settings.
        new Util().setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isOpen) {
                if (isOpen) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isOpen;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });

        // Default metronome settings of 120 BPM with a 1/4 pattern; saved settings of existing
        // work replace them below.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        // 外部对话框是否可点击取消
        dialog.setCancelable(false);

        // Without a list in the arguments an empty one is used, so no download starts.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");

        // Whenever jiepaiqiBpm is set, jiepaiqiJiepai must hold two integers joined by "/": "3/4"
        // gives jp1 = 3 and jp2 = 4.
        if (mineVideoBean != null) {
            if (!TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
                back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
                String[] jiepais = mineVideoBean.jiepaiqiJiepai.split("/");
                back_service.jp1 = Integer.parseInt(jiepais[0]);
                back_service.jp2 = Integer.parseInt(jiepais[1]);
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        }

        // Shows the delete and edit buttons of each cell that an existing part occupies; sort
        // values outside 0 to 5 match no case.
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
                case 5:
                    imDelateSix.setVisibility(View.VISIBLE);
                    imEditSix.setVisibility(View.VISIBLE);
                    break;
            }
        }


        // Downloads start only when parts were passed in. The request is enqueued asynchronously,
        // so its response, which places clips on tracks, arrives after createTimeline below has
        // run.
        if (filelist.size() != 0) {

            String[] perms = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsStoreSuccess();
            } else {

                // Without the permissions the user is asked first; a grant reaches pmsStoreSuccess
                // through request code 1008, while cancelling leaves the parts undownloaded.
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalSixFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                )
                                .request();
                    }
                }).show();
            }
        }

        // The uploader is ready before any upload can be triggered.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        // Indeterminate and not dismissable, so the user waits for compression or upload to end.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // The timeline and its six tracks must exist before templates are applied or clips placed;
        // on failure setup stops here.
        boolean ret = createTimeline();
        if (ret == false) {
            return;
        }
        // Loads the templates that applyVideoFxTemplate reads each time a clip is placed.
        parseJsonFileInfo();
        // Created after the timeline, because the compile fragment receives mTimeline here.
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every compile outcome, whether finished, failed, completed or cancelled, hides the
            // compile page; the output address arrives separately through setCompileListener in
            // the tvRight branch.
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
                public void compileCompleted(NvsTimeline timeline, boolean isComplete) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        // Resets the play icon when playback stops. Only reaching the end also clears isplay,
        // after which the next imStart tap plays from 0.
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
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
            }

        });

        // Reports the playback position in microseconds; the label and the seek bar both follow
        // it.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long timestamp) {

                String time = TimeFormatUtil.formatUsToString2(timestamp);
                tvBeginTime.setText(time);
                seekBar.setProgress(new BigDecimal(timestamp).intValue());

            }


        });


        // Releasing the seek bar restarts playback from the chosen microsecond position to the end
        // and shows the pause icon.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                int progress = seekBar.getProgress();
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, progress, mTimeline.getDuration(), 1, false, 0);
            }

        });


        // Volume of cell 0. Progress 0 mutes both channels; other values are divided by 100 and
        // rounded to two decimals, so 75 gives a gain of 0.75 and 100 gives 1.00. The cell must
        // already hold a clip, since clip 0 is read directly.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    // Dividing an int by 100 always terminates, so BigDecimal needs no rounding
                    // context here; setScale then fixes two decimals.
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Same volume mapping for cell 1, applied to track 2's clip.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same volume mapping for cell 2 on track 3.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same volume mapping for cell 3 on track 4.
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Same volume mapping for cell 4 on track 5.
        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Same volume mapping for cell 5 on track 6.
        talkVolumeSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                if (i == 0) {
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalTalkVolume = new BigDecimal(i).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(bigDecimalTalkVolume.floatValue(), bigDecimalTalkVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Start offset of cell 0: the label shows the value in ms and setTrimPoint moves the
        // clip's trim-in by that many milliseconds. setProgress calls in setTrimPointValue also
        // reach this listener when they change the value.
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


        // Start offset of cell 1, handled the same way for slot 1.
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


        // Start offset of cell 2, handled the same way for slot 2.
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


        // Start offset of cell 3, handled the same way for slot 3.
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


        // Start offset of cell 4, handled the same way for slot 4.
        talkTaiorFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                tvTaiorFive.setText(String.valueOf(i) + "ms");
                setTrimPoint(4, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Start offset of cell 5, handled the same way for slot 5.
        talkTaiorSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                tvTaiorSix.setText(String.valueOf(i) + "ms");
                setTrimPoint(5, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Every tap on these views goes through onClick, so each one meets the permission check
        // and the fast-click guard first.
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
        imAddSix.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imOpenPhotoSix.setOnClickListener(this);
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
        imEditSix.setOnClickListener(this);
        imFangdaSix.setOnClickListener(this);
        imSuoxiaoSix.setOnClickListener(this);
        imCaijianSix.setOnClickListener(this);
        imDelateSix.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        imDapingSix.setOnClickListener(this);

        // Cell backgrounds are clickable so a tap outside the panels closes them.
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        rlSix.setOnClickListener(this);

        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        tvTaiorSixIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Closes the screen directly, bypassing the permission gate of onClick.
        imFinish.setOnClickListener(v -> {
            act.finishSelf();
        });

    }

    /**
     * Single entry point for all buttons: it ensures permissions, drops rapid repeat taps, then
     * dispatches by view id. Per-cell buttons set indexImage before calling the shared helpers,
     * which read it.
     */
    @Override
    public void onClick(View view) {
        // Until camera, storage and audio permissions are confirmed, a tap only checks or requests
        // them and returns; when they are already held, isQuanxian becomes true and the next tap
        // is handled normally.
        if (!isQuanxian) {
            String[] perms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                        // Request code 1007 routes the result to pmsLuzhiSuccess or pmsLuzhiFail.
                        PermissionGen.with(VocalSixFra.this).addRequestCode(1007).permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO").request();

                    }
                }).show();
            }
            return;
        }
        // FastClickUtil decides what counts as too quick; such taps are dropped before dispatch.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        Bundle bundle;
        String videoFilePath;
        switch (view.getId()) {
            // All six issue labels open the same hint dialog.
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
                VocalHintDialogFra vocalHintDialogFra = new VocalHintDialogFra();
                vocalHintDialogFra.show(getChildFragmentManager(), "");
                break;
            // Tapping a cell's background closes that cell's edit and volume panels.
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
            case R.id.rlSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                break;
            // Add buttons prepare the cell for camera recording; setLuzhi reads indexImage, so it
            // is set first.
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
            case R.id.imAddSix:
                indexImage = 5;
                setLuzhi();
                break;
            // Gallery buttons request permissions; pmsSuccess then opens the picker and
            // onActivityResult places the pick in the cell named by indexImage.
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
            case R.id.imOpenPhotoSix:
                indexImage = 5;
                setOpenPhoto();
                break;
            // Opens the trim screen for cell 0's clip after closing the panels; when the cell has
            // no placed clip the tap ends here.
            case R.id.imCaijianOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                // Finds the cell's file by scanning trackIndex and reading mRecordFileList at the
                // same position; the last match wins.
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 0;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                // Request code 101: onActivityResult reads destFilePath from the result and
                // replaces the cell's clip with it.
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Trim for cell 1, same steps with its own trim range.
            case R.id.imCaijianTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 1;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Trim for cell 2, same steps with its own trim range.
            case R.id.imCaijianThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 2;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Trim for cell 3, same steps with its own trim range.
            case R.id.imCaijianFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 3;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Trim for cell 4, same steps with its own trim range.
            case R.id.imCaijianFive:
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 4) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 4;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // Trim for cell 5, same steps with its own trim range.
            case R.id.imCaijianSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 5;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            // After confirmation, delete empties track 1, drops the cell's entry from both paired
            // lists, and lets setLuzhiAnew reset the cell and remove its upload record.
            case R.id.imDelateOne:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        // Removes the matching entry at the same position from mRecordFileList and
                        // trackIndex, keeping the lists paired.
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 0) {
                                mVideoTrack1.removeAllClips();
                                if (trackIndex.get(i) == 0) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        // Resets cell 0's display and removes its upload record.
                        setLuzhiAnew(0);
                    }
                }).show();
                break;
            // Same delete flow for cell 1 and track 2.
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
            // Same delete flow for cell 2 and track 3.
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
            // Same delete flow for cell 3 and track 4.
            case R.id.imDelateFour:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            // Same delete flow for cell 4 and track 5.
            case R.id.imDelateFive:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            // Same delete flow for cell 5 and track 6.
            case R.id.imDelateSix:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 5;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 5) {
                                mVideoTrack6.removeAllClips();
                                if (trackIndex.get(i) == 5) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(5);
                    }
                }).show();
                break;
            // Discards the part awaiting confirmation in the current cell and immediately starts
            // over the same way the part was made.
            case R.id.ivChonglu:
                // isSelectType separates a camera take (record again) from a pick (upload again).
                String hint = isSelectType ? "确认重新录制吗？" : "确定重新上传吗？";

                new NormalDialog(getContext(), "提示", hint, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                        // All add buttons are enabled before the content is removed; setLuzhi
                        // disables the others again when recording restarts.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);

                        // indexImage still names the cell of the pending part, so its track and
                        // list entries are cleared before setLuzhi or setOpenPhoto reopens the
                        // same cell.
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
                                if (isSelectType) {
                                    indexImage = 4;
                                    setLuzhi();
                                } else {
                                    indexImage = 4;
                                    setOpenPhoto();
                                }
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mVideoTrack6.removeAllClips();
                                        if (trackIndex.get(i) == 5) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 5;
                                    setLuzhi();
                                } else {
                                    indexImage = 5;
                                    setOpenPhoto();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
                break;

            // Toggles between capture devices 0 and 1 and restarts the preview by force; further
            // taps are ignored until onCaptureDevicePreviewStarted clears mIsSwitchingCamera.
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
            // While recording, this button stops the take at once; otherwise it starts the
            // countdown that begins recording.
            case R.id.ivTakePhoto:
                // engine state 2: currently recording
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    Message message = mHandler.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = COUNT_NUMBER;
                    // The first tick, showing 4, arrives after 4 ms; MyHandler posts the rest one
                    // second apart.
                    mHandler.sendMessageDelayed(message, 4);
                }
                break;
            // Confirms the pending part: the bottom bars are hidden and the file is uploaded,
            // compressed first when it exceeds 10 MB; a missing file is not uploaded.
            case R.id.ivConfirm:
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String path = mCurRecordVideoPath;

                File file = new File(path);
                if (file.exists()) {
                    // size in MB
                    double size = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
                    // A 12.5 MB file goes through videoCompress and an 8 MB file is uploaded as
                    // is; both record the original file as the local path.
                    if (size > 10) {
                        videoCompress(path, "0");
                    } else {
                        OSSImag(path, "0", path);
                    }
                }

                break;

            // A timeline without tracks is ignored. The first tap plays from 0; later taps toggle
            // pause and resume until playback reaches the end and clears isplay.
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
                    nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                }
                break;

            // Enlarge buttons share isBig: the tap flips it, and setVisibility shows only this
            // cell or restores the full grid.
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
            case R.id.imDapingFive:
                if (isBig) {
                    isBig = false;
                    setVisibility(4, false);
                } else {
                    isBig = true;
                    setVisibility(4, true);
                }
                break;
            case R.id.imDapingSix:
                if (isBig) {
                    isBig = false;
                    setVisibility(5, false);
                } else {
                    isBig = true;
                    setVisibility(5, true);
                }
                break;
            // Toggles cell 0's edit and volume panels; opening them closes every other cell's
            // panels and makes cell 0 the target in indexImage.
            case R.id.imEditOne:
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;

                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 1.
            case R.id.imEditTwo:
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                }
                break;

            // Same panel toggle for cell 2.
            case R.id.imEditThree:
                if (isOpenEditThree) {
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 3.
            case R.id.imEditFour:
                if (isOpenEditFour) {
                    isOpenEditFour = false;
                    llEditFour.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 4.
            case R.id.imEditFive:
                if (isOpenEditFive) {
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                }
                break;

            // Same panel toggle for cell 5.
            case R.id.imEditSix:
                if (isOpenEditSix) {
                    isOpenEditSix = false;
                    llEditSix.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                }
                break;
            // Zoom out multiplies the cell's scale by 0.80 and zoom in by 1.25; since 0.80 × 1.25
            // = 1, one of each returns to the previous size.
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
            case R.id.imSuoxiaoFive:
                zoomInAndZoomOut(4, 0.80);
                break;
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.80);
                break;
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
            case R.id.imFangdaFive:
                zoomInAndZoomOut(4, 1.25);
                break;
            case R.id.imFangdaSix:
                zoomInAndZoomOut(5, 1.25);
                break;
            // Opens the metronome settings popup; the close listener set in initView updates the
            // label.
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;

            // After confirmation, cancels the take for the current cell: its track is emptied, its
            // paired list entries dropped and setLuzhiAnew resets the cell.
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
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);

                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 0) {
                                        // As on the delete and re-record paths, only the slot's
                                        // clips go and its entries in both parallel lists are
                                        // dropped at the same position.
                                        mVideoTrack1.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;

                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 1) {
                                        mVideoTrack2.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 2) {
                                        mVideoTrack3.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;

                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 3) {
                                        mVideoTrack4.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 4) {
                                        mVideoTrack5.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mVideoTrack6.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;


                            default:
                                break;
                        }

                    }
                }).show();

                break;
            // Tapping the grid background closes every edit and volume panel.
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

                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);

                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                break;
            // Right title button: with a pending part it confirms and uploads that part; otherwise
            // it composes all cells and publishes.
            case R.id.tvRight:
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    // Composing needs at least one uploaded part.
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    // Empty tracks receive an image from the assets, so the composite always has
                    // six filled cells.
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
                    if (mVideoTrack5.getClipCount() == 0) {
                        initTrackClip(4, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack6.getClipCount() == 0) {
                        initTrackClip(5, "assets:/ic_zhanwei.png");
                    }
                    // Shows the compile page and starts building the composite; when the listener
                    // reports the output file, it is uploaded with indexImage 6, which makes
                    // OSSImag open the publish screen.
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String url) {
                            indexImage = 6;
                            OSSImag(url, "0", url);

                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * Moves a cell's trim-in to the slider value, read as milliseconds and converted to
     * microseconds, extends clip 0's out point to the timeline end and records the resulting trim
     * range. A cell without a clip is left unchanged.
     */
    private void setTrimPoint(int index, String s) {
        switch (index) {
            case 0:
                NvsVideoClip clip1 = mVideoTrack1.getClipByIndex(0);
                if (clip1!=null) {
                    // A value of 250 becomes 250 * 1000 = 250000 µs, dropping the first quarter
                    // second of the source.
                    clip1.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip1.getTrimIn();
                    mTrimOutPointOne = clip1.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2!=null) {
                    clip2.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3!=null) {
                    clip3.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip4 = mVideoTrack4.getClipByIndex(0);
                if (clip4!=null) {
                    clip4.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip4.getTrimIn();
                    mTrimOutPointFour = clip4.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip5 = mVideoTrack5.getClipByIndex(0);
                if (clip5!=null) {
                    clip5.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip5.getTrimIn();
                    mTrimOutPointFive = clip5.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clip6 = mVideoTrack6.getClipByIndex(0);
                if (clip6!=null) {
                    clip6.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clip6.getTrimIn();
                    mTrimOutPointSix = clip6.getTrimOut();
                }
                break;


        }

        // After a trim change the next imStart tap starts playback from 0.
        isplay = false;
    }

    /**
     * Prepares the cell in indexImage for a camera take: closes all panels, hides every edit and
     * delete button, sets the take limit, rewinds the timeline, connects the cell's window to the
     * camera and enables only this cell's add button.
     */
    private void setLuzhi() {
        //记录是否可以继续点击拍照按钮
        ivTakePhoto.setEnabled(true);
        //关闭编辑引导图的开关
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        isOpenEditFour = false;
        isOpenEditFive = false;
        isOpenEditSix = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);

        // The limit follows the cell of the first upload record. A 95.4 s part gives getDuration
        // 95, so later takes stop at 95 s; a zero-length track keeps the limit at 300 s.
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
            //300秒
            MAX_VIDEO_TIME = 5 * 60;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }

        //时间线轴跳到0的位置
        if (mTimeline.getDuration() != 0) {
            // Rewinds the preview to 0; an empty timeline is not sought.
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        //记录归零
        mAllRecordingTime = 0;

        // Connects the chosen cell's window to the camera, shows it with its gallery and enlarge
        // buttons, and disables the other five add buttons so only one cell records at a time.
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
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);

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
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);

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
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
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
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);

                break;
            case 4:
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
                imAddSix.setEnabled(false);
                break;
            case 5:
                MsWindowSix.setFillMode(1);
                initCapture(MsWindowSix);
                MsWindowSix.setVisibility(View.VISIBLE);
                imAddSix.setVisibility(View.GONE);
                llBottomSix.setVisibility(View.VISIBLE);
                imOpenPhotoSix.setVisibility(View.VISIBLE);
                imDapingSix.setVisibility(View.VISIBLE);


                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(true);

                break;

        }

        // Restores the grid height of screen width minus 40 px in case a cell was enlarged.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        // No part is pending yet: the bottom bars give way to the recording controls.
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Requests storage and camera permissions with code 1006; pmsSuccess opens the gallery and
     * pmsFail shows a toast.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this).addRequestCode(1006).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request();

    }

    /**
     * Returns to the idle grid after a part is committed by upload or download: every add button
     * is enabled, playback pauses, the playback bar appears when the timeline has content, and
     * each occupied cell shows its edit and delete buttons.
     */
    private void setLuzhiFinish(int index) {


        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);


        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // An empty timeline keeps the playback bar hidden.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        // Each occupied cell swaps its record buttons for edit and delete, and its volume slider
        // is set to 100, which through the listener sets the clip's gain to 1.00 when the slider
        // held another value.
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
        if (mVideoTrack5.getClipCount() != 0) {
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
            llBottomFive.setVisibility(View.VISIBLE);
            imOpenPhotoFive.setVisibility(View.GONE);
            imDapingFive.setVisibility(View.GONE);
            talkVolumeFive.setProgress(100);
            imAddFive.setVisibility(View.GONE);
        }
        if (mVideoTrack6.getClipCount() != 0) {
            imEditSix.setVisibility(View.VISIBLE);
            imDelateSix.setVisibility(View.VISIBLE);
            llBottomSix.setVisibility(View.VISIBLE);
            imOpenPhotoSix.setVisibility(View.GONE);
            imDapingSix.setVisibility(View.GONE);
            talkVolumeSix.setProgress(100);
            imAddSix.setVisibility(View.GONE);
        }

        // The timer label is reset for the next take.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);

        // All capture windows are hidden and every cell is shown again.
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Shows confirm and re-record for a part that is placed on its track but not yet uploaded. All
     * add buttons stay disabled until the part is confirmed, re-recorded or cancelled.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);


        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        // Marks a pending part, so tvRight uploads it instead of composing.
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);

        // Every cell's bottom bar is hidden while a part awaits confirmation.
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.GONE);
        llBottomThree.setVisibility(View.GONE);
        llBottomFour.setVisibility(View.GONE);
        llBottomFive.setVisibility(View.GONE);
        llBottomSix.setVisibility(View.GONE);

        tvTimmingNum.setText("00:00");


        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * With flag true only the given cell and its row stay visible, and dividers, margins and the
     * metronome row are hidden; with flag false all six cells and the grid height return. Cells 0
     * to 2 sit in llShang and 3 to 5 in llXia.
     */
    private void setVisibility(int index, boolean flag) {
        if(flag){//收起签
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index){
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();

            // The enlarged container takes the height of llAll plus the metronome row; getHeight
            // reports sizes from the last layout pass.
            layoutParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams);
        }else {//展开签
            // Collapsing restores the grey background and the grid height of screen width minus 40
            // px.
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams.height = width - 40;
            rlAll.setLayoutParams(layoutParams);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            llShang.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            vi3.setVisibility(View.VISIBLE);
            llXia.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);
            vi4.setVisibility(View.VISIBLE);
            rlFive.setVisibility(View.VISIBLE);
            vi5.setVisibility(View.VISIBLE);
            rlSix.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Multiplies the cell's stored scale by the factor, writes it to the clip's Transform 2D
     * effect and seeks to 0 so the preview shows the new size.
     */
    private void zoomInAndZoomOut(int type, double scale) {
        isplay = false;
        switch (type) {
            case 0:
                // Two zoom-ins from 1 give 1.25 and then 1.5625; a zoom-out after that brings it
                // back to 1.25.
                mFirScaleValueOne = scale * mFirScaleValueOne;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = scale * mFirScaleValueTwo;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree = scale * mFirScaleValueThree;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            case 3:
                mFirScaleValueFour = scale * mFirScaleValueFour;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            case 4:
                mFirScaleValueFive = scale * mFirScaleValueFive;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
            case 5:
                mFirScaleValueSix = scale * mFirScaleValueSix;
                updateTransform2DFx(mVideoTrack6, mFirScaleValueSix);
                break;
        }
        seekTimeline(0);
    }

    /**
     * Resets a cell after its content is removed: restores the grid, rewinds, shows the playback
     * bar only when some track still has a clip, enables add buttons of the empty cells, drops the
     * cell's upload record and returns the cell to its add state.
     */
    private void setLuzhiAnew(int index) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);

        // Rewinds the preview when anything remains on the timeline.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With all six tracks empty, every add button is enabled and the playback bar hidden.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0 &&
                mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0 && mVideoTrack6.getClipCount() == 0) {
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
            imAddSix.setEnabled(true);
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
            if (mVideoTrack6.getClipCount() == 0) {
                imAddSix.setEnabled(true);
            } else {
                imAddSix.setEnabled(false);
            }
        }


        // Removes upload records whose sort equals the cleared cell.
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
        if (mVideoTrack6.getClipCount() != 0) {
            llBottomSix.setVisibility(View.VISIBLE);
            imEditSix.setVisibility(View.VISIBLE);
            imDelateSix.setVisibility(View.VISIBLE);
        }

        isplay = false;
        // The cleared cell shows its add button again; its capture window becomes INVISIBLE and
        // keeps its place in the layout.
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
            case 5:
                rlSix.setVisibility(View.VISIBLE);
                imAddSix.setVisibility(View.VISIBLE);
                llBottomSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                MsWindowSix.setVisibility(View.INVISIBLE);
                break;
        }
    }


    /**
     * Handles request 188 from the gallery picker and 101 from the trim screen. Both place the
     * file on the cell in indexImage and wait for confirmation through setRecordFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 188) {//视频选择
            if (resultCode == Activity.RESULT_OK) {

                List<String> mShowImagListInfo = new ArrayList<>();
                selectList = PictureSelector.obtainSelectorList(data);
                // Each pick prefers its real path and falls back to its path; picks with neither
                // are skipped. Only the first usable path is used below.
                for (int i = 0; i < selectList.size(); i++) {
                    if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                        mShowImagListInfo.add(selectList.get(i).getRealPath());
                    } else {
                        if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                            mShowImagListInfo.add(selectList.get(i).getPath());
                        }
                    }
                }
                if (!mShowImagListInfo.isEmpty()) {
                    String firstPath = "";
                    // Reference part: the first upload record with a local path. Downloaded parts
                    // carry no local path, so they never serve as reference.
                    if (intentVideoList.size() != 0) {
                        for (int i = 0; i < intentVideoList.size(); i++) {
                            if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                                firstPath = intentVideoList.get(i).localPath;
                                break;
                            }
                        }
                    }
                    // Members may pick up to the reference length, or up to 300 s without a
                    // reference.
                    if (ifvip.equals("1")) {//是会员（300S=5分钟）
                        int NoVipMaxVideo = 300;
                        if(!StringUtil.isEmpty(firstPath)){
                            // Stream durations are in microseconds and truncated to whole seconds:
                            // 185,700,000 µs counts as 185 s.
                            NoVipMaxVideo = (int) (mStreamingContext.getAVFileInfo(firstPath).getVideoStreamDuration(0) / 1000000L);
                        }
                        int selectTime = (int) (mStreamingContext.getAVFileInfo(mShowImagListInfo.get(0)).getVideoStreamDuration(0) / 1000000L);
                        if (selectTime > NoVipMaxVideo) {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                            return;
                        }
                    } else {//不是会员
                        // Non-members get the same reference rule, then a cap.
                        int NoVipMaxVideo = 300;
                        if(!StringUtil.isEmpty(firstPath)){
                            NoVipMaxVideo = (int) (mStreamingContext.getAVFileInfo(firstPath).getVideoStreamDuration(0) / 1000000L);
                        }
                        // The cap of 120 s applies even when the reference is longer: with a 150 s
                        // reference, a 130 s pick is rejected.
                        if (NoVipMaxVideo > NO_VIP_MAX_VIDEO_TIME) {
                            NoVipMaxVideo = NO_VIP_MAX_VIDEO_TIME;
                        }
                        int selectTime = (int) (mStreamingContext.getAVFileInfo(mShowImagListInfo.get(0)).getVideoStreamDuration(0) / 1000000L);
                        if (selectTime > NoVipMaxVideo) {
                            // The first overrun opens the membership prompt; later ones only show
                            // a toast.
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
                            return;
                        }
                    }
                    // The pick is placed only if the file exists; it replaces whatever the cell
                    // held and waits for confirmation.
                    File file = new File(mShowImagListInfo.get(0));
                    if (file.exists()) {
                        mCurRecordVideoPath = mShowImagListInfo.get(0);
                        initTrackClip(indexImage, mShowImagListInfo.get(0));
                        isSelectType = false;
                        setRecordFinish(indexImage);
                    }
                }
            }
        } else if (requestCode == 101) {//美摄处理
            // Trim result: destFilePath names the trimmed file, which replaces the cell's clip and
            // then waits for confirmation like a pick.
            if (data == null) {
                return;
            }
            String mShowVideoUrl = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(mShowVideoUrl)) {
                return;
            }
            File file = new File(mShowVideoUrl);
            if (file.exists()) {
                FileSizeUtil.getFileOrFilesSize(mShowVideoUrl, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = mShowVideoUrl;
                initTrackClip(indexImage, mShowVideoUrl);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }

    /**
     * Compresses a video into a timestamped file in the Downloads directory and uploads the
     * result; if the output comes out empty, the original is uploaded instead. The original path
     * is always recorded as the local path, and a failure closes the dialog without uploading.
     */
    private void videoCompress(String videoPath, String downType) {
        loadingDialog.show();
        String sdf = "VID_";
        // The name is VID_ followed by the current time to the second and .mp4.
        String fileName = sdf + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        String outputFile = outputDir + File.separator + fileName;
        VideoCompress.compressVideo(mContext, videoPath, outputFile, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(outputFile) + "路径：" + outputFile);
                // Fall back to the original file when the compressed output is empty
                if (StringUtils.getFileSizeTwo(outputFile) < 1) {
                    OSSImag(videoPath, downType, videoPath);
                } else {
                    List<File> files = new ArrayList<>();
                    files.add(new File(outputFile));
                    // The compressed file is uploaded, while videoPath, the uncompressed original,
                    // becomes the record's local path.
                    OSSImag(outputFile, downType, videoPath);
                }

            }

            // On failure the part stays placed on its track but has no upload record.
            @Override
            public void onFail() {
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");
            }

            // The percentage is truncated to a whole number, so 42.9 appears as 42%.
            @Override
            public void onProgress(float percent) {
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads one file and, on success, records the remote address for the cell in indexImage, or
     * for indexImage 6 opens the publish screen with all records. downType "0" marks the user's
     * own part and uses userId; other values use memberId and advance the download queue.
     */
    private void OSSImag(String path, String downType, String localPath) {
        // If videoCompress already opened the dialog it is left as it is.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                // The result is applied on the UI thread through PictureThreadUtils, since it
                // changes views, dialogs and the records.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String id;
                        if (downType.equals("0")) {
                            id = userId;
                        } else {
                            id = memberId;
                            ++currentPoi;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }

                            }
                        }
                        // The loading dialog closes before the records are updated, whatever the
                        // cell.
                        loadingDialog.dismiss();
                        boolean isHave = false;
                        DataListBean dataBean = new DataListBean();
                        // Slots 0-5 update or add the clip of that grid cell; slot 6 opens the publish screen
                        switch (indexImage) {
                            case 0:
                                // An existing record for the cell is updated in place; only when
                                // none matched is a new one added. allPath.get(0) is the uploaded
                                // file's remote address.
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        // The cover address is the video address with
                                        // AppConsts.ViDEOEND appended.
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean.sort = 0;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 1:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 1;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 2:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 2;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 3:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 3;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 4:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 4;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 5:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 5;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 6:
                                // Publishing: the composite's address, the metronome settings and
                                // one item per upload record go to PushVideoFra, and the hosting
                                // activity finishes.
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "6");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", back_service.BPM + "");
                                // Items follow the order of intentVideoList, not the cell order;
                                // each carries its sort as text.
                                List<DataListBean.Items> item = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items = new DataListBean.Items();
                                    items.videoImg = intentVideoList.get(i).videoImg;
                                    items.video = intentVideoList.get(i).video;
                                    items.sort = intentVideoList.get(i).sort + "";
                                    items.memberId = intentVideoList.get(i).memberId;
                                    // weitiaozhi is the offset slider value, in milliseconds, of
                                    // the item's cell.
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            items.weitiaozhi = talkTaiorOne.getProgress() + "";
                                            break;
                                        case 1:
                                            items.weitiaozhi = talkTaiorTwo.getProgress() + "";
                                            break;
                                        case 2:
                                            items.weitiaozhi = talkTaiorThree.getProgress() + "";
                                            break;
                                        case 3:
                                            items.weitiaozhi = talkTaiorFour.getProgress() + "";
                                            break;
                                        case 4:
                                            items.weitiaozhi = talkTaiorFive.getProgress() + "";
                                            break;
                                        case 5:
                                            items.weitiaozhi = talkTaiorSix.getProgress() + "";
                                            break;
                                    }
                                    item.add(items);
                                }
                                mineVideoBean.items = item;
                                mineVideoBean.video = allPath.get(0);
                                // geziNow is "6" here, since this branch runs only with indexImage
                                // 6.
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs for every cell, including after the publish screen was started.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            // A failed upload closes the dialog and leaves the part placed locally without an
            // upload record.
            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                        ToastUtil.show("上传失败");
                    }
                });
            }

            // Upload progress in percent replaces the dialog message.
            @Override
            public void onProgres(int progress) {
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }

    /**
     * Opens the gallery for exactly one video, hiding videos shorter than 2 s and the camera
     * entry; the result returns with request code 188.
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
     * Also clears isQuanxian, so the next tap goes through the permission check in onClick again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Duration of the given slot's track in seconds, rounded.
     */
    public int getDuration(int index) {
        long duration = 0;
        switch (index) {
            case 0:
                duration = mVideoTrack1.getDuration();
                break;
            case 1:
                duration = mVideoTrack2.getDuration();
                break;
            case 2:
                duration = mVideoTrack3.getDuration();
                break;
            case 3:
                duration = mVideoTrack4.getDuration();
                break;
            case 4:
                duration = mVideoTrack5.getDuration();
                break;
            case 5:
                duration = mVideoTrack6.getDuration();
                break;
        }
        // Microseconds to rounded seconds: 95,600,000 µs gives 95.6 + 0.5 = 96.1, truncated to 96,
        // while 95,400,000 gives 95. An index outside 0 to 5 gives 0.
        int seconds = (int) (duration / 1E06 + 0.5);
        return seconds;
    }

    /**
     * Unlocks onClick; the tap that triggered the request is not replayed.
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
     * Shows the download dialog and fetches filelist[currentPoi]; callers keep currentPoi below
     * filelist.size().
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
     * Forwards the result to PermissionGen, which calls the method annotated for request code
     * 1006, 1007 or 1008.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returning to the screen leaves playback paused, and isplay false makes the next imStart tap
     * play from 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * Leaving the screen stops a running take, which then passes through the normal finish
     * display, and pauses playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        int state = getCurrentEngineState();
        // 2: 正在录制
        if (state == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * Stops capture and clears its callbacks if the context is still held, forgets placed files
     * and stops the background metronome playback.
     */
    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        /* 清除mediaplay 播放对象*/
        if(back_service.isplay){
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**退出当前录制直接上传*/
    private void NextUpload(int poi) {
        // Confirms a pending take from tvRight: places it on cell poi, hides the bottom bars and
        // uploads it, compressing first above 10 MB; a missing file changes nothing.
        String recordVideoPath = mCurRecordVideoPath;
        File file = new File(recordVideoPath);
        if (file.exists()) {
            //上传本段录制视频
            double size = FileSizeUtil.getFileOrFilesSize(recordVideoPath, FileSizeUtil.SIZETYPE_MB);
            // initTrackClip replaces the cell's clip with the same file before the upload starts.
            initTrackClip(poi, mCurRecordVideoPath);
            // 设置停止录制
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            //文件较大先压缩，否则直接调用OSS 上传
            if (size > 10) {
                videoCompress(recordVideoPath, "0");
            } else {
                OSSImag(recordVideoPath, "0", mCurRecordVideoPath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending countdown ticks so no recording or playback starts after the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        // Capture stops and its callbacks are cleared here, while the context is still held.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // Removes the timeline while nvsStreamingContext is still set; removeTimeline skips
        // removal once it is null.
        removeTimeline();
        /* 清除mediaplay 播放对象*/
        if(back_service.isplay){
            back_service.stopplay();
        }
        // Both contexts are cleared here, so onDestroy, which runs after onDestroyView, finds
        // mStreamingContext null and skips its own stop.
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }


    /**初始化 SDK 录制的东西*/
    private void initCapture(MSLiveWindow glsurfaceview) {
        // Connects the camera preview to a cell window: callbacks are registered, then the window
        // is bound and the preview started on device 1. Without a context or without any capture
        // device it returns early and the window stays unconnected.
        if (mStreamingContext == null){
            return;
        }
        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0){
            return;
        }
        // glsurfaceview is declared as MSLiveWindow, so this check passes for any non-null window.
        if (glsurfaceview instanceof MSLiveWindow) {
            boolean ret = mStreamingContext.connectCapturePreviewWithLiveWindow(glsurfaceview);
            if (!ret){
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Every connection starts on device 1, whichever device was in use before.
            mCurrentDeviceIndex = 1; //current device is video capturer
            startCapturePreview(true);
        }
    }

    /**
     * Called with false by initCapture before each preview and with true by onDestroy and
     * onDestroyView.
     */
    private void setStreamingCallback(boolean unset) {
        // Passing true clears all four callbacks with null so the engine stops calling into this
        // fragment.
        mStreamingContext.setCaptureDeviceCallback(unset ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(unset ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(unset ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(unset ? null : this);
    }

    /**
     * Starts the camera preview on mCurrentDeviceIndex unless it is already previewing; force
     * restarts it anyway, as when switching cameras. Returns false and logs when the engine
     * refuses.
     */
    private boolean startCapturePreview(boolean force) {
        // Capture resolution grade comes from the shared parameter settings.
        int videoCaptureResolutionGradeValue = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1: 正在采集预览
        if (force || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            // Aspect ratio wide:high, 234:353.
            NvsRational videoCaptureRational = new NvsRational(wide, high);
            // 8236: 采集预览标志位
            boolean ret = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoCaptureResolutionGradeValue, 8236,
                    videoCaptureRational);
            if (!ret) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }

        return true;
    }



    /**
     * The new preview is running, so camera switching is accepted again.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        mIsSwitchingCamera = false;
    }

    /**
     * State of mStreamingContext, the camera context, not of the playback context.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Asks the engine to stop, then 100 ms later on the main thread adds the take's length to
     * mAllRecordingTime and switches to the finish display, which places the take on its cell.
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

    /**每次切换录制状态 改变界面展示的内容*/
    private void changeRecordDisplay(int recordState, boolean playRecord) {
        // Updates the controls for one of three states: RECORD_DEFAULT shows the idle recording
        // controls, RECORDING hides cancel, camera switch and the gallery button, and
        // RECORD_FINISH places the take on its cell, marks it as a camera take and shows confirm
        // and re-record.
        if (recordState == RECORD_DEFAULT) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);

            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            switch (indexImage){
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
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (RECORDING == recordState) {
            // During a take cancel and camera switch become invisible and the button shows the
            // stop icon; all add buttons stay disabled.
            tvRecordedCancle.setVisibility(View.INVISIBLE);//按钮不可点击
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);//开始录制按钮显示
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);//改变录制状态显示录制icon
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);   //底部每个索引上传按钮不可点击
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            switch (indexImage){  //根据集合索引 录制底部哪个位置   哪个位置添加图片隐藏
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
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.GONE);
                    break;
            }

        } else if (RECORD_FINISH == recordState) {
            // After a take the written file replaces the cell's clip; setRecordFinish shows
            // confirm and re-record, and the background metronome stops.
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String recordVideoPath = mCurRecordVideoPath;
            File file = new File(recordVideoPath);
            if (file.exists()) {
                // 放置播放
                initTrackClip(indexImage, mCurRecordVideoPath);
            }
            isSelectType = true;    // 选择了歌唱的类型。
            setRecordFinish(indexImage);
            /* 清除mediaplay 播放对象*/
            if(back_service.isplay){
                back_service.stopplay();
            }
            // Add buttons stay disabled until the take is confirmed, re-recorded or cancelled.
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
         }
    }

    /**
     * Downloads one existing part into the app's external cache, places it on the cell given by
     * its sort and records its member and remote address, then moves to the next part or closes
     * the dialog after the last. Any failure shows a toast and skips to the next part.
     */
    private void retrofitDownload(String path) {
        // Each call builds its own Retrofit client on Url.WebIP, with an HTTP client that reports
        // download progress.
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP+"/")
                .client(ProgressHelper.addProgress(null).build())
                .build().create(DownLoadService.class);

        // Progress is shown in whole MB: a 25,165,824-byte body gives 25,165,824 / 1024 / 1024 =
        // 24; below 1 MB both values are 0.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                dialog.setMax((int) (contentLength / 1024)/1024);
                dialog.setProgress((int) (bytesRead / 1024)/1024);

            }
        });
        // path is the part's remote address, passed to DownLoadService.download.
        Call<ResponseBody> call = service.download(path);
       call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //下载到指定文件
                try {
                    // Files go to a download folder in the external cache, created on first use.
                    String storePath = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dire = new File(storePath);
                    if (!dire.exists()) {
                        dire.mkdirs();
                    }
                    // When the body is null, this item is skipped and the next one is fetched.
                    if (response.body() == null){
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    InputStream is = response.body().byteStream();

                    // The name includes the current time in milliseconds, so each download gets
                    // its own file.
                    File file = new File(dire, "音乐合奏-"+ System.currentTimeMillis() +".mp4");
                    BufferedInputStream bis = new BufferedInputStream(is);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Copies in 1 KB chunks; the finally block closes both streams even when a
                        // write fails, and the IOException then reaches the outer catch.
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
                    if (file.getAbsolutePath() !=null){
                        // The downloaded file replaces the clip of the cell given by the part's
                        // sort; setLuzhiFinish then shows that cell's edit and delete buttons.
                        initTrackClip(filelist.get(currentPoi).sort , file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: "+  mVideoTrack1.getDuration());
                        // indexImage follows the downloaded part's cell, and memberId its
                        // uploader.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                             // The record stores the remote address as video, not the local file,
                             // and sets no localPath, so onActivityResult never uses a downloaded
                             // part as the length reference.
                             switch (indexImage){
                                 case 0:
                                     boolean isEqual = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 0){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual = true;
                                         }
                                     }
                                     if (!isEqual ){
                                         dataListBean.sort = 0 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 1:
                                     boolean isEqual1 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 1){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual1 = true;
                                         }
                                     }
                                     if (!isEqual1 ){
                                         dataListBean.sort = 1 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 2:
                                     boolean isEqual2 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 2){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual2 = true;
                                         }
                                     }
                                     if (!isEqual2 ){
                                         dataListBean.sort = 2 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 3:
                                     boolean isEqual3 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 3){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual3 = true;
                                         }
                                     }
                                     if (!isEqual3 ){
                                         dataListBean.sort = 3 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 4:
                                     boolean isEqual4 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 4){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual4 = true;
                                         }
                                     }
                                     if (!isEqual4 ){
                                         dataListBean.sort = 4 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 5:
                                     boolean isEqual5 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 5){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual5 = true;
                                         }
                                     }
                                     if (!isEqual5 ){
                                         dataListBean.sort = 5 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                    break;

                             }
                        // Fetches the next part, or closes the dialog after the last one.
                        currentPoi ++ ;
                         if (currentPoi < filelist.size()){
                             pmsStoreSuccess();
                         }else {
                            // 关闭dialog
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
                //下载文件失败
                ToastUtil.show("视频下载失败");
                loadNextPart();
            }
        });
    }

    /** Skips the current item: fetches the next one, or closes the dialog after the last. */
    private void loadNextPart() {
        currentPoi++;
        if (currentPoi < filelist.size()) {
            pmsStoreSuccess();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Called by the engine with the current take's length in microseconds. It shows earlier takes
     * plus this one on the timer and stops the take at the limit: min(MAX_VIDEO_TIME, 120) seconds
     * for non-members, MAX_VIDEO_TIME for members.
     */
    @Override
    public void onCaptureRecordingDuration(int i, long time) {

        // The capture button is only re-enabled once the current take has reported a duration of
        // at least 2 s (2,000,000 us).
        if (time >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }

        // Kept so stopRecording can add it to mAllRecordingTime.
        mEachRecodingVideoTime = time;
        // With 30,000,000 µs recorded before and a take at 12,500,000 µs, the timer shows
        // 42,500,000 µs.
        long l = mAllRecordingTime + time;
        String value = TimeFormatUtil.formatUsToString2(l);
        tvTimmingNum.setText(value);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + time);
        if (ifvip.equals("0")) {
            //未开通会员
            int mianfeitime = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            // The limit is checked on the timer text converted back to seconds; MAX_VIDEO_TIME 95
            // stops at 95 s, while MAX_VIDEO_TIME 300 stops at 120 s.
            if (formatTurnSecond(value) >= mianfeitime) {//未开通会员，免费时间为2分钟
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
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
                // Stops the take once the limit is reached, after the prompt or toast.
                stopRecording();
            }
        } else {
            // Members stop at MAX_VIDEO_TIME.
            if (formatTurnSecond(value) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }

    }


    /**
     * Stores when the first recorded frame arrived for the current cell; together with the Begin
     * time taken when playback started, setTrimPointValue trims that delay off the take.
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
            case 4:
                FiveFirstVideoTime = System.currentTimeMillis();
                break;
            case 5:
                SixFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Converts "mm:ss" to seconds: "02:05" gives 2 * 60 + 5 = 125. It expects exactly one colon
     * with integers on both sides; any other form throws.
     */
    public long formatTurnSecond(String str) {  //将时间转为秒数
        int indexcode = str.indexOf(":");  //获取“：”的位置
        int minute = Integer.parseInt(str.substring(0, indexcode)); //截取“：”前面的，为分
        int second = Integer.parseInt(str.substring(indexcode + 1, str.length())); //为秒
        Log.e("VocalThreeFra", "formatTurnSecond: " + "时间== " + minute * 60 + second);
        return minute * 60 + second;
    }

    //创建timeline
    private boolean createTimeline() {
        // videoResolution 参数的设置
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        // Builds the edit timeline on the auxiliary context with the resolution from
        // Util.getVideoEditResolution(2), square pixels, 30 fps, 44.1 kHz stereo audio, a
        // watermark, the preview connection and six video tracks. Returns false, leaving the
        // tracks unset, when no timeline is created.
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);

        // Compile resolution is set to 720 in the shared settings, and the bit depth is read from
        // them.
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);
        videoEditRes.imagePAR = new NvsRational(1, 1);
        // videoFps 参数的设置
        NvsRational videoFps = new NvsRational(30, 1);

        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Log.e("VocalThreeFra", "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);

        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        // Without a timeline nothing else can be built, so the caller stops its setup.
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        //水印底部
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1.0F, 10, 40, 40);

        // Background colour of the preview where no clip is drawn.
        liveWindow.setBackgroundColor(234.0F, 234.0F, 234.0F);
        // Binds the preview window to the timeline so seeks and playback render there.
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);

        // 向 timeline 中添加视频轨道
        mVideoTrack1 = mTimeline.appendVideoTrack();
        // Tracks are appended in order, so track 1 has index 0 and belongs to cell 0, through
        // track 6 for cell 5.
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();

        return true;
    }


    //初始化发布界面的控件
    private void initCompileVideoFragment() {
        // Adds the compile fragment into mCompilePage through the activity's fragment manager; the
        // page stays hidden until tvRight shows it.
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);

        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces a cell's clip: drops the cell's entries from both paired lists and empties its
     * track, then, for a non-empty path, records the file and appends it as the track's only clip.
     * It then refreshes the playback bar, restores the start offset, reapplies the template to all
     * tracks and seeks to 0.
     */
    private void initTrackClip(int index, final String mRecordFilePath) {
        Log.e("VocalThreeFra", "initTrackClip: " + index);
        switch (index) {
            case 0:
                // Removals happen at the same position in trackIndex and mRecordFileList, keeping
                // the two lists paired.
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
            case 5:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack6.removeAllClips();
                break;
        }
        // An empty path only clears the cell.
        if (StringUtil.isEmpty(mRecordFilePath)) {
            return;
        }
        // The file and its cell are appended together, at the same position in both lists.
        mRecordFileList.add(mRecordFilePath);
        //在每一个轨道上添加剪辑
        switch (index) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, mRecordFilePath, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, mRecordFilePath, 0, -1, null);
                break;
            case 2:
                trackIndex.add(2);
                addVideoClip(mVideoTrack3, mRecordFilePath, 0, -1, null);
                break;
            case 3:
                trackIndex.add(3);
                addVideoClip(mVideoTrack4, mRecordFilePath, 0, -1, null);
                break;
            case 4:
                trackIndex.add(4);
                addVideoClip(mVideoTrack5, mRecordFilePath, 0, -1, null);
                break;
            case 5:
                trackIndex.add(5);
                addVideoClip(mVideoTrack6, mRecordFilePath, 0, -1, null);
                break;
        }

        // The seek bar range and the end label follow the new timeline duration; the position
        // resets to 0.
        String duration = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(duration);
        // Restores the saved offset slider and applies the measured recording delay as the clip's
        // trim-in.
        setTrimPointValue(index);
        // Reapplies template mVideoFxTemplateIndex to every track, not only to the new clip.
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * Sets the cell's offset slider from the matching filelist entry, 0 when absent or empty, then
     * trims the recording delay, First minus Begin, off the clip's start, extends its out point to
     * the timeline end and records the trim range.
     */
    private void setTrimPointValue(int index) {
        switch (index) {
            case 0:
                final NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (null != clip) {
                    {
                        // The last filelist entry with this sort and a non-empty weitiaozhi wins;
                        // the value must parse as an integer.
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 0) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        // setProgress runs the slider listener when the value changes, which sets
                        // its own trim-in; the next step then sets the trim-in again.
                        if (weitiaozhi == 0) {
                            talkTaiorOne.setProgress(0);
                        } else {
                            talkTaiorOne.setProgress(weitiaozhi);
                        }
                        // Begin and First are milliseconds, so the difference times 1000 is
                        // microseconds: a 180 ms gap trims 180,000 µs. Before any recording of
                        // this cell both are 0 and the trim-in is 0.
                        clip.changeTrimInPoint((OneFirstVideoTime -OneBeginVideoTime) *1000, true);
                        mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    // Saved so the trim screen opens on the current range.
                    mTrimInPointOne = clip.getTrimIn();//记录当前截取的位置
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                final NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (null != clip1) {
                    {
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 1) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorTwo.setProgress(0);
                        } else {
                            talkTaiorTwo.setProgress(weitiaozhi);
                        }
                        clip1.changeTrimInPoint((TwoFirstVideoTime -TwoBeginVideoTime) *1000, true);
                        mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            case 2:
                final NvsVideoClip clip2 = mVideoTrack3.getClipByIndex(0);
                if (null != clip2) {
                    {
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 2) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorThree.setProgress(0);
                        } else {
                            talkTaiorThree.setProgress(weitiaozhi);
                        }
                        clip2.changeTrimInPoint((ThreeFirstVideoTime -ThreeBeginVideoTime) *1000, true);
                        mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    mTrimInPointThree = clip2.getTrimIn();
                    mTrimOutPointThree = clip2.getTrimOut();
                }
                break;
            case 3:
                final NvsVideoClip clip3 = mVideoTrack4.getClipByIndex(0);
                if (null != clip3) {
                    {
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 3) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorFour.setProgress(0);
                        } else {
                            talkTaiorFour.setProgress(weitiaozhi);
                        }
                        clip3.changeTrimInPoint((FourFirstVideoTime -FourBeginVideoTime) *1000, true);
                        mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    mTrimInPointFour = clip3.getTrimIn();
                    mTrimOutPointFour = clip3.getTrimOut();
                }
                break;
            case 4:
                final NvsVideoClip clip4 = mVideoTrack5.getClipByIndex(0);
                if (null != clip4) {
                    {
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 4) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorFive.setProgress(0);
                        } else {
                            talkTaiorFive.setProgress(weitiaozhi);
                        }
                        clip4.changeTrimInPoint((FiveFirstVideoTime -FiveBeginVideoTime) *1000, true);
                        mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    mTrimInPointFive = clip4.getTrimIn();
                    mTrimOutPointFive = clip4.getTrimOut();
                }
                break;
            case 5:
                final NvsVideoClip clip5 = mVideoTrack6.getClipByIndex(0);
                if (null != clip5) {
                    {
                        int weitiaozhi = 0;
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 5) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorSix.setProgress(0);
                        } else {
                            talkTaiorSix.setProgress(weitiaozhi);
                        }
                        clip5.changeTrimInPoint((SixFirstVideoTime-SixBeginVideoTime) *1000, true);
                        mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    mTrimInPointSix = clip5.getTrimIn();
                    mTrimOutPointSix = clip5.getTrimOut();
                }
                break;
        }
    }

    /**
     * Writes one scale to both axes of the first built-in Transform 2D effect on each clip of the
     * track; clips without that effect are left unchanged.
     */
    private void updateTransform2DFx(NvsVideoTrack track, double scale) {
        int clipCount = track.getClipCount();
        for (int i = 0; i < clipCount; ++i) {
            NvsVideoClip clip = track.getClipByIndex(i);
            int fxCount = clip.getFxCount();
            for (int j = 0; j < fxCount; ++j) {
                NvsVideoFx fx = clip.getFxByIndex(j);
                // 0: built-in fx type
                if (fx.getVideoFxType() == 0
                        && fx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    fx.setFloatVal("Scale X", scale);
                    fx.setFloatVal("Scale Y", scale);
                    break;
                }
            }
        }
    }

    /**
     * Sets both trim points of the track's first clip; nothing happens for a missing track or
     * clip, a negative in point or an out point not after the in point. In 1,000,000 and out
     * 5,000,000 keep 4 s of the source.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long inPoint, long outPoint) {
        if (videoTrack == null) {
            return;
        }

        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);

        if (null != videoClip && inPoint >= 0 && outPoint > inPoint) {
            videoClip.changeTrimInPoint(inPoint, true);
            videoClip.changeTrimOutPoint(outPoint, true);
        }
    }


    /**
     * Title shown by TitleFragment.
     */
    @Override
    public String getTitleName() {
        return "录制";
    }


    /*
     * 添加录制视频到timeline
     *
     * @param track
     * @param videoPath
     * @param inPoint
     * @param outPoint
     * @param videoFx
     */
    private void addVideoClip(NvsVideoTrack track, String videoPath, long inPoint, long outPoint, NvsVideoFx videoFx) {
        // Appends the file to the track, using the given source range only when 0 ≤ inPoint <
        // outPoint with outPoint > 0, else the whole file; the shown callers pass 0 and -1, so
        // whole files are added. The clip gets a Transform 2D effect, copied from videoFx when one
        // is given.
        NvsVideoClip clip = null;
        if (inPoint >= 0 && outPoint > 0 && (outPoint > inPoint)) {
            clip = track.appendClip(videoPath, inPoint, outPoint);
        } else {
            clip = track.appendClip(videoPath);
        }

        // Stretches clip 0's out point to the timeline duration; this runs before the null check
        // below.
        track.changeOutPoint(0, mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        int videoType = getVideoType(videoPath);
        // 2 = 图片文件
        if(videoType == 2){
            //关闭图片的动画模式
            clip.setImageMotionAnimationEnabled(false);
        }
        // Every clip gets a Transform 2D effect, which zoomInAndZoomOut later scales.
        NvsVideoFx videoFx2D = clip.appendBuiltinFx("Transform 2D");
        if (videoFx2D != null && videoFx != null) {
            double scaleX = videoFx.getFloatVal("Scale X");
            double scaleY = videoFx.getFloatVal("Scale Y");
            double rotation = videoFx.getFloatVal("Rotation");
            double transX = videoFx.getFloatVal("Trans X");
            double transY = videoFx.getFloatVal("Trans Y");
            //根据模板文件中的参数设置特效参数
            videoFx2D.setFloatVal("Scale X", scaleX);
            videoFx2D.setFloatVal("Scale Y", scaleY);
            videoFx2D.setFloatVal("Rotation", rotation);
            videoFx2D.setFloatVal("Trans X", transX);
            videoFx2D.setFloatVal("Trans Y", transY);
        }
    }

    /**
     * File type reported by the auxiliary context, or -1 when the file info cannot be read.
     */
    private int getVideoType(String videoPath) {
        NvsAVFileInfo info = nvsStreamingContext.getAVFileInfo(videoPath);
        if (info == null) {
            return -1;
        }
        return info.getAVFileType();
    }

    //添加并解析画中画配置文件
    private void parseJsonFileInfo() {
        // Loads the bundled template list from assets first, then, if present, a list from the
        // picture-in-picture directory; both add to mPiPTemplateAssetsArray in that order.
        final String pipJsonfileName = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(pipJsonfileName, true);
        String strPipJsonFilePath = PathUtils.getPicInPicDirPath() + "/";
        strPipJsonFilePath = strPipJsonFilePath + "pipFileInfo.json";
        if (new File(strPipJsonFilePath).exists()) {
            readPicInPicJsonFileInfo(strPipJsonFilePath, false);
        }
    }

    /**
     * Reads a JSON template list from assets or a file path and adds one template per entry, with
     * its cover, package folder and installed package ids. Any exception is printed and ends the
     * read, keeping the templates added so far.
     */
    private void readPicInPicJsonFileInfo(String pipJsonfileName, boolean isInAssetsDir) {
        try {
            InputStream is = null;
            if (isInAssetsDir) {
                is = getActivity().getAssets().open(pipJsonfileName);
            } else {
                is = new FileInputStream(pipJsonfileName);
            }

            if (is == null) {
                return;
            }

            // Lines are joined without separators, which JSON parsing does not need.
            BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
            String strJson = builder.toString();
            PicInPicTemplateAsset.PicInPicJsonFileInfo pipJsonFileInfo = fromJson(strJson, PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> pipInfoLists = pipJsonFileInfo.getPipInfoList();
            int pipInfoSize = pipInfoLists.size();
            for (int k = 0; k < pipInfoSize; ++k) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfoList = pipInfoLists.get(k);
                picInPicTemplateAsset.setTemplateName(pipInfoList.getName_Zh());
                picInPicTemplateAsset.setBundle(pipInfoList.isBundle());
                //封面
                String strFileDir = "";
                if (isInAssetsDir) {
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + pipInfoList.getCoverImageName());
                    strFileDir = "assets:/picinpic/" + pipInfoList.getFileDirName() + "/";
                } else {
                    String strImagePath = pipJsonfileName.substring(0, pipJsonfileName.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(strImagePath + pipInfoList.getCoverImageName());
                    strFileDir = strImagePath + pipInfoList.getFileDirName() + "/";
                }
                ArrayList<String> arrayList = getPackageIdList(strFileDir, pipInfoList);
                picInPicTemplateAsset.setTempatePackageID(arrayList);
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the six package files of one template, each with its own licence file, and collects
     * the ids of those that install or are already installed. applyVideoFxTemplate reads ids 0 to
     * 5 by position, so a template needs all six.
     */
    private ArrayList<String> getPackageIdList(String path, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfoList) {
        ArrayList<String> arrayList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        if (installAssetPackage(path + pipInfoList.getPipPackageName1(), builder, "assets:/picinpic/six/49BE9BD0-F0F4-4AEF-92CB-23AD23DA9762.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName2(), builder, "assets:/picinpic/six/128999D6-86E1-46BE-B6E5-738DD87E2BC1.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName3(), builder, "assets:/picinpic/six/E4F657B1-1594-4DC2-8C27-A6645CCEE9BD.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName4(), builder, "assets:/picinpic/six/8E989842-A53B-4F84-BFCF-CAFA200F9F8A.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName5(), builder, "assets:/picinpic/six/25BE239A-6382-4B46-9B57-D1EAC96C5B1A.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName6(), builder, "assets:/picinpic/six/518BB407-8661-4BD7-B572-E2DAC87FA289.lic")) {
            arrayList.add(builder.toString());
        }

        return arrayList;
    }

    /**
     * Installs a package through mStreamingContext and returns true for either accepted code; any
     * other code is logged and gives false.
     */
    private boolean installAssetPackage(String sourcePath, StringBuilder outPackageId, String LicPath) {
        int retCode = mStreamingContext.getAssetPackageManager().installAssetPackage(sourcePath, LicPath,
                0, true, outPackageId);

        // 0 = 安装成功, 2 = 已安装
        if (retCode != 0 &&
                retCode != 2) {
            String strInfo = "PicInPic installAssetPackage Failed = " + outPackageId.toString();
            Logger.e("VocalThreeFra", strInfo);
            return false;
        }

        // An already installed package is upgraded from the same source and licence.
        if (retCode == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(sourcePath, LicPath, 0, true, outPackageId);
        }

        return true;
    }

    /**
     * Applies one template: on each track k, every clip loses its first packaged effect and gets
     * the template's package id k, so each track carries its own package. The index is then
     * remembered.
     */
    private void applyVideoFxTemplate(int templateIndex) {

        int size =mVideoTrack1.getClipCount();
        // One effect per clip.
        int effectSize = 1;

        for (int k = 0; k < size; ++k) {
            NvsVideoClip clip = mVideoTrack1.getClipByIndex(k);

            //先移除包装特效，再增加特效
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                // Track 1 takes the template's first package id, track 2 the second, and so on up
                // to track 6.
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(0));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size2 =mVideoTrack2.getClipCount();
        for (int k = 0; k < size2; ++k) {
            NvsVideoClip clip = mVideoTrack2.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(1));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size3 =mVideoTrack3.getClipCount();
        for (int k = 0; k < size3; ++k) {
            NvsVideoClip clip = mVideoTrack3.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(2));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }
        int size4 =mVideoTrack4.getClipCount();
        for (int k = 0; k < size4; ++k) {
            NvsVideoClip clip = mVideoTrack4.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(3));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size5 =mVideoTrack5.getClipCount();
        for (int k = 0; k < size5; ++k) {
            NvsVideoClip clip = mVideoTrack5.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(4));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size6 =mVideoTrack6.getClipCount();
        for (int k = 0; k < size6; ++k) {
            NvsVideoClip clip = mVideoTrack6.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(5));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }
        // Remembered so later clips use the same template.
        mVideoFxTemplateIndex = templateIndex;

    }

    /**
     * Removes only the first effect of the given type from the clip; a null clip is ignored.
     */
    private void removeVideoFx(NvsVideoClip clip, int fxType) {
        if (clip == null) {
            return;
        }

        int builtInVideoFxCount = clip.getFxCount();
        for (int i = 0; i < builtInVideoFxCount; i++) {
            NvsVideoFx BuiltInVideoFx = clip.getFxByIndex(i);
            if (BuiltInVideoFx.getVideoFxType() == fxType) {
                clip.removeFx(i);
                break;
            }
        }
    }

    /*释放上一个Timeline对象*/
    private void removeTimeline() {
        // Removes the timeline from the auxiliary context and clears the static reference; once
        // the context is null nothing is removed.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /*将Timeline定位到指定时间戳*/
    private void seekTimeline(long timestamp) {
        // Seeks the preview to a timestamp in microseconds; ignored after teardown.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timestamp, 1, 0);
        }
    }

    /**
     * The remaining capture callbacks are not acted on; only preview-started, recording duration
     * and first frame drive the screen.
     */
    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    //录制相关回调，录制开始
    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    //录制状态回调，录制结束
    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    //录制错误
    @Override
    public void onCaptureRecordingError(int i) {

    }


    /**
     * Countdown handler: each START_COUNTING message shows its number and, above 0, schedules the
     * next lower one a second later. At 0 it stops a running take or starts a new one together
     * with timeline playback.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int i = (Integer) msg.obj;
                tvCount.setText(i + "");
                // While counting, the record button is disabled so it cannot start a second
                // countdown.
                if (i > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message message2 = obtainMessage();
                    message2.what = START_COUNTING;
                    message2.obj = i - 1;
                    this.sendMessageDelayed(message2, 1000);
                } else {
                    // The 0 tick hides the digits; a take already running is stopped instead of
                    // starting another.
                    tvCount.setVisibility(View.GONE);
                    int engineState = getCurrentEngineState();
                    // 2 = 正在录制
                    if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        // Each take gets a fresh output path; a null path cancels the start.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            return;
                        }
                        // In mode 3002 the take length is reset and recording begins; a refused
                        // start returns before the display changes and before playback.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean ret = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (ret == false) {
                                return;
                            }
                            changeRecordDisplay(RECORDING, false);
                        }

                        // Timeline playback starts from 0 together with the take, and the pause
                        // icon is shown.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);

                        //开始播放时间线
                        if (mTimeline.videoTrackCount() != 0){
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // Begin time for the cell; onRecordingFirstVideoFrameReached supplies
                            // the First time, and their difference becomes the take's trim-in.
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
                            case 5:
                                SixBeginVideoTime = System.currentTimeMillis();
                                break;
                            }

                        }

                        //界面销毁时，开启后台服务播放音乐
                        if (isDismissPlay){
                            // When the metronome was switched on, the background service starts
                            // playing it with the take.
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }
                    }
                }
            }
        }
    }

}
