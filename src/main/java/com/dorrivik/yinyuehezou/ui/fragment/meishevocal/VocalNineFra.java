/*
 * Runs a nine-cell ensemble screen. Each cell owns one track of a shared nine-track NvsTimeline, a
 * picture-in-picture template lays the tracks out as a grid, and the timeline plays in liveWindow
 * while the camera records a new part into one cell. Clips arrive three ways: a sequential
 * download of the filelist argument, a gallery pick, or a recording after a countdown.
 * initTrackClip puts each clip into its track, and OSSImag uploads it and stores the result in
 * intentVideoList by cell. indexImage names the target cell and must be set first. Finishing fills
 * empty tracks, compiles, uploads and opens PushVideoFra.
 */
package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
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
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import butterknife.ButterKnife;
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
import java.io.File;
import com.meicam.sdk.NvsVideoClip;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import com.luck.picture.lib.basic.PictureSelector;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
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
import kr.co.namee.permissiongen.PermissionFail;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsVideoResolution;
import com.orhanobut.logger.Logger;
import com.meicam.sdk.NvsVideoFx;
import android.os.Handler;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.meicam.sdk.NvsAVFileInfo;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;

/**
 * Besides clicks, the fragment implements four capture callback interfaces. setStreamingCallback
 * registers them on the inherited mStreamingContext, which owns the camera. The auxiliary
 * nvsStreamingContext created in initView owns the timeline, playback, seeking and compiling.
 * During a recording both are active at once: the main context records while the auxiliary one
 * plays the other parts from 0.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    private static final String TAG = "VocalThreeFra";
    Unbinder unbinder;
    /**
     * Preview surface for the whole nine-track timeline. createTimeline connects mTimeline to it
     * through nvsStreamingContext and gives it a light grey background.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    /**
     * Container of the nine-cell grid. initView, setLuzhi, setLuzhiFinish, setRecordFinish and
     * grid-mode setVisibility set its height to the display width minus 40 px. Enlarged mode sets
     * it to the grid height plus the metronome bar height.
     */
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.top)
    View top;
    /**
     * Opens the metronome popup through Util.jpq_pop. The dismiss listener registered in initView
     * then refreshes tvJiepaiSet and isDismissPlay.
     */
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    /**
     * Shows the countdown numbers 4 down to 0 that MyHandler posts. The handler hides it at 0, and
     * setLuzhiAnew hides it as well.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Alternates mCurrentDeviceIndex between 0 and 1 and restarts the capture preview. It is
     * hidden while a recording runs.
     */
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    /**
     * Playback position of the timeline in microseconds. initTrackClip sets its max to the
     * timeline duration, the position callback moves it, and releasing the thumb restarts playback
     * from there.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Controls of cell 0 (top-left, mVideoTrack1). The same fourteen-view set repeats for cells 1
     * to 8 with the suffixes Two to Nine. talkTaior sets the start offset in ms and tvTaior labels
     * it, while tvTaiorIssue opens a hint. talkVolume sets clip gain. imCaijian trims, imDelate
     * removes, imAdd records, imDaping enlarges and imOpenPhoto picks from the gallery. imEdit
     * toggles the llEdit and llVolume panels, imFangda and imSuoxiao scale, and llBottom holds the
     * cell's buttons.
     */
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;

    /**
     * Controls of cell 1. Everywhere below, this cell is number 1 and uses mVideoTrack2.
     */
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;

    /**
     * Controls of cell 2, which uses mVideoTrack3 and number 2.
     */
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;

    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;

    /**
     * Controls of cell 3, the first cell of the middle row, which uses mVideoTrack4.
     */
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    @BindView(R.id.tvTaiorFourIssue)
    TextView tvTaiorFourIssue;
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;

    /**
     * Controls of cell 4, the centre cell, which uses mVideoTrack5.
     */
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.tvTaiorFiveIssue)
    TextView tvTaiorFiveIssue;
    @BindView(R.id.talkVolumeFive)
    SeekBar talkVolumeFive;
    @BindView(R.id.tvTaiorFive)
    TextView tvTaiorFive;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;

    /**
     * Controls of cell 5, the last cell of the middle row, which uses mVideoTrack6.
     */
    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;
    @BindView(R.id.tvTaiorSixIssue)
    TextView tvTaiorSixIssue;
    @BindView(R.id.talkVolumeSix)
    SeekBar talkVolumeSix;
    @BindView(R.id.tvTaiorSix)
    TextView tvTaiorSix;
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
    @BindView(R.id.imSuoxiaoSix)
    ImageView imSuoxiaoSix;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.llEditSix)
    LinearLayout llEditSix;

    /**
     * Controls of cell 6, the first cell of the bottom row, which uses mVideoTrack7.
     */
    @BindView(R.id.talkTaiorSeven)
    SeekBar talkTaiorSeven;
    @BindView(R.id.tvTaiorSevenIssue)
    TextView tvTaiorSevenIssue;
    @BindView(R.id.talkVolumeSeven)
    SeekBar talkVolumeSeven;
    @BindView(R.id.tvTaiorSeven)
    TextView tvTaiorSeven;
    @BindView(R.id.imCaijianSeven)
    ImageView imCaijianSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imFangdaSeven)
    ImageView imFangdaSeven;
    @BindView(R.id.imSuoxiaoSeven)
    ImageView imSuoxiaoSeven;
    @BindView(R.id.llBottomSeven)
    LinearLayout llBottomSeven;
    @BindView(R.id.llEditSeven)
    LinearLayout llEditSeven;

    /**
     * Controls of cell 7, which uses mVideoTrack8.
     */
    @BindView(R.id.talkTaiorEight)
    SeekBar talkTaiorEight;
    @BindView(R.id.tvTaiorEightIssue)
    TextView tvTaiorEightIssue;
    @BindView(R.id.talkVolumeEight)
    SeekBar talkVolumeEight;
    @BindView(R.id.tvTaiorEight)
    TextView tvTaiorEight;
    @BindView(R.id.imCaijianEight)
    ImageView imCaijianEight;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;
    @BindView(R.id.imAddEight)
    LinearLayout imAddEight;
    @BindView(R.id.imDapingEight)
    ImageView imDapingEight;
    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imFangdaEight)
    ImageView imFangdaEight;
    @BindView(R.id.imSuoxiaoEight)
    ImageView imSuoxiaoEight;
    @BindView(R.id.llBottomEight)
    LinearLayout llBottomEight;
    @BindView(R.id.llEditEight)
    LinearLayout llEditEight;

    /**
     * Controls of cell 8, the bottom-right cell, which uses mVideoTrack9.
     */
    @BindView(R.id.talkTaiorNine)
    SeekBar talkTaiorNine;
    @BindView(R.id.tvTaiorNineIssue)
    TextView tvTaiorNineIssue;
    @BindView(R.id.talkVolumeNine)
    SeekBar talkVolumeNine;
    @BindView(R.id.tvTaiorNine)
    TextView tvTaiorNine;
    @BindView(R.id.imCaijianNine)
    ImageView imCaijianNine;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;
    @BindView(R.id.imAddNine)
    LinearLayout imAddNine;
    @BindView(R.id.imDapingNine)
    ImageView imDapingNine;
    @BindView(R.id.imOpenPhotoNine)
    ImageView imOpenPhotoNine;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;
    @BindView(R.id.imFangdaNine)
    ImageView imFangdaNine;
    @BindView(R.id.imSuoxiaoNine)
    ImageView imSuoxiaoNine;
    @BindView(R.id.llBottomNine)
    LinearLayout llBottomNine;
    @BindView(R.id.llEditNine)
    LinearLayout llEditNine;

    /**
     * Current playback time, written by the position callback in initView. initTrackClip resets it
     * to 00:00 whenever a clip changes.
     */
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    /**
     * Total timeline length, written by initTrackClip after each track change. It uses the same
     * TimeFormatUtil format as the current time.
     */
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    /**
     * Elapsed recording time. onCaptureRecordingDuration writes it and parses the same string with
     * formatTurnSecond to enforce the time limit.
     */
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    /**
     * Recording bar with cancel, shutter and camera switch. setLuzhi shows it, and setLuzhiFinish,
     * setRecordFinish, confirm and NextUpload hide it.
     */
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    /**
     * Cancels the pending part of cell indexImage after a confirmation dialog. changeRecordDisplay
     * makes it invisible while recording runs.
     */
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    /**
     * Shutter. It starts the countdown, or stops a running recording. It is disabled during the
     * countdown, re-enabled once a recording passes 2 s, and disabled again when the time limit is
     * hit.
     */
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    /**
     * Accepts the pending part and uploads it. Files over 10 MB are compressed first.
     */
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    /**
     * Bar with play/pause, confirm and redo. It is shown once the timeline has content or a part
     * is pending.
     */
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    /**
     * Cell containers; rlTwo to rlNine follow for cells 1 to 8. Tapping one collapses only that
     * cell's edit and volume panels. setVisibility hides all but one of them when a cell is
     * enlarged.
     */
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

    @BindView(R.id.rlSix)
    RelativeLayout rlSix;

    @BindView(R.id.rlSeven)
    RelativeLayout rlSeven;

    @BindView(R.id.rlEight)
    RelativeLayout rlEight;

    @BindView(R.id.rlNine)
    RelativeLayout rlNine;
    /**
     * Redo button. It clears the pending part of cell indexImage and reopens capture or the
     * gallery, depending on how that part was made.
     */
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    /**
     * Host of CompileVideoFragment. It is visible only from the finish press until the compile
     * page reports an outcome.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    /**
     * Shows the metronome BPM and beat pattern taken from the static fields of back_service.
     */
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    /**
     * Metronome bar. It is hidden in enlarged mode, and its last measured height is then added to
     * rlAll.
     */
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;

    /**
     * Play/pause button. Its icon is kept in step with the playback callbacks and with isplay.
     */
    @BindView(R.id.imStart)
    ImageView imStart;
    /**
     * Closes the hosting activity through its own lambda, so it skips the permission gate in
     * onClick.
     */
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Shows '/' followed by MAX_VIDEO_TIME formatted by DateTimeUtil. setLuzhi rewrites it for
     * each new recording.
     */
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    /**
     * Row with the timeline seek bar. It is shown and hidden together with rlButtonBottom.
     */
    @BindView(R.id.llSeek)
    LinearLayout llSeek;


    /**
     * First countdown value. MyHandler shows 4, 3, 2, 1 and 0 one second apart, so recording
     * starts about four seconds after the shutter press.
     */
    private static final int COUNT_NUMBER = 4;

    /**
     * Top spacer whose height initView sets to the status bar height, or 0 when that resource is
     * missing.
     */
    @BindView(R.id.vitool)
    View vitool;
    /**
     * vi1 to vi8 are shown and hidden together with the cells. Each is hidden when a single cell
     * is enlarged and shown again in the grid.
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
    @BindView(R.id.vi6)
    View vi6;
    @BindView(R.id.vi7)
    View vi7;
    @BindView(R.id.vi8)
    View vi8;
    /**
     * Side views, hidden together with the metronome bar in enlarged mode and shown again in grid
     * mode.
     */
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Tapping this area closes every cell's edit panel and volume row and clears all isOpenEdit
     * flags.
     */
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Volume rows of the nine cells. The edit buttons show at most one of them at a time.
     */
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llVolumeSix)
    LinearLayout llVolumeSix;
    @BindView(R.id.llVolumeSeven)
    LinearLayout llVolumeSeven;
    @BindView(R.id.llVolumeEight)
    LinearLayout llVolumeEight;
    @BindView(R.id.llVolumeNine)
    LinearLayout llVolumeNine;
    /**
     * Row containers: llShang holds cells 0 to 2, llZhong cells 3 to 5 and llXia cells 6 to 8.
     * setVisibility keeps only the row of the enlarged cell.
     */
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llZhong)
    LinearLayout llZhong;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    /**
     * Finish button. It uploads a pending part through NextUpload, or else pads empty tracks,
     * compiles the timeline and uploads the result.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Per-cell camera preview windows, one for each of MsWindowOne to MsWindowNine. setLuzhi
     * connects and shows only the window of indexImage. setLuzhiFinish and setRecordFinish hide
     * all nine, and setLuzhiAnew makes one invisible.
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
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.MsWindowSeven)
    MSLiveWindow MsWindowSeven;
    @BindView(R.id.MsWindowEight)
    MSLiveWindow MsWindowEight;
    @BindView(R.id.MsWindowNine)
    MSLiveWindow MsWindowNine;

    /**
     * Countdown handler; onDestroyView removes all its pending messages.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * Member id of the filelist entry just downloaded. OSSImag uses it instead of userId when
     * downType is not '0'.
     */
    private String memberId;

    /**
     * Capture device index passed to startCapturePreview. initCapture sets it to 1 and the camera
     * button toggles it between 0 and 1.
     */
    private int mCurrentDeviceIndex;

    /**
     * Auxiliary context created from mStreamingContext in initView. It owns the timeline,
     * playback, seeking, compiling and file info, while camera capture stays on the main context.
     * onDestroyView sets it to null.
     */
    private NvsStreamingContext nvsStreamingContext;

    /**
     * Set while the camera switch is in progress so repeated presses are ignored.
     * onCaptureDevicePreviewStarted clears it.
     */
    private boolean mIsSwitchingCamera;

    /**
     * Path of the newest part: a fresh record path from PathUtils, a gallery pick, or a trimmed
     * file. Confirm and NextUpload upload this file.
     */
    private String mCurRecordVideoPath;

    /**
     * Progress dialog shared by compression and upload. Neither the back key nor an outside touch
     * closes it; only the compression and upload callbacks do.
     */
    private ProgressDialog loadingDialog;

    /**
     * pmsSuccess opens the gallery only when this equals '0', which is the only value it has in
     * this class.
     */
    private String selectType = "0";
    /**
     * Upload helper for the object storage service. initView calls OSSStas on it before any
     * upload.
     */
    private OssUtil ossUtil;
    /**
     * Shared Gson used by fromJson to read the picture-in-picture template lists.
     */
    private static final Gson m_gson = new Gson();
    /**
     * Latest gallery selection, filled in onActivityResult for request code 188.
     */
    private List<LocalMedia> selectList = new ArrayList<>();



    /**
     * Non-cancelable import dialog for filelist downloads. Its max and progress are counted in
     * whole megabytes.
     */
    private ProgressDialog dialog;

    /**
     * Public Downloads directory, where videoCompress writes its compressed output.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();


    /**
     * Cell 0 to 8 that recording, gallery picking, trimming, deleting and uploading act on. The
     * value 9 marks the compiled output, for which OSSImag builds the PushVideoFra arguments.
     */
    private int indexImage;

    /**
     * Optional argument. When it carries a BPM, initView restores the metronome from it. OSSImag's
     * case 9 fills it with the item list and video URL, creating it if absent.
     */
    private DataListBean mineVideoBean;
    /**
     * Becomes '1' the first time the metronome popup reports isDismiss true and is never set back.
     * It is forwarded to PushVideoFra.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * true after a camera recording and false after a gallery or trim result. The redo button uses
     * it to choose both its prompt and its follow-up action.
     */
    private boolean isSelectType = false;





    /**
     * mVideoTrack1 to mVideoTrack9 belong to cells 0 to 8 in order, all appended in
     * createTimeline. Each holds at most one clip, because initTrackClip clears the track before
     * adding.
     */
    private NvsVideoTrack mVideoTrack1;
private NvsVideoTrack mVideoTrack2;
private NvsVideoTrack mVideoTrack3;
private NvsVideoTrack mVideoTrack4;
private NvsVideoTrack mVideoTrack5;
private NvsVideoTrack mVideoTrack6;
private NvsVideoTrack mVideoTrack7;
private NvsVideoTrack mVideoTrack8;
private NvsVideoTrack mVideoTrack9;
    /**
     * wide:high is the capture preview aspect ratio passed to startCapturePreview, which is 1:1.
     */
    private int wide = 1;
    private int high = 1;


    /************************拍摄图像********************************/
    private int mRecordType = 3002;
    /**
     * Recording limit in seconds. setLuzhi replaces it with the rounded length of the first part
     * in intentVideoList when that is positive, and with 300 otherwise.
     */
    private int MAX_VIDEO_TIME = 5 * 60;   // 300秒
    /**
     * Non-member cap in seconds. The effective limit is the smaller of this and MAX_VIDEO_TIME:
     * 120 when MAX_VIDEO_TIME is 300, and 90 when it is 90.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;   // 120秒
    /**
     * States for changeRecordDisplay. This class passes only RECORDING and RECORD_FINISH.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /************************拍摄图像********************************/

    /************************编译********************************/
    /**
     * 编译页面的Fragment
     */
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * 时间线对象
     */
    public static NvsTimeline mTimeline;

    //图片拍摄集合
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    // 累计拍摄时⻓
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4000000;

    /**
     * Base added to the duration reported during recording, in microseconds. setLuzhi resets it to
     * 0 for each new part, and stopRecording adds the finished part's length.
     */
    private long mAllRecordingTime = 0;
    /**
     * Message code the shutter and MyHandler use for the countdown steps.
     */
    private static final int START_COUNTING = 1;


    // picture in picture
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();

    // current visible video fx template index
    private int mVideoFxTemplateIndex = 7;

    /**
     * One enlarge flag shared by all nine cells. While it is true, only the enlarged cell is
     * visible, so only that cell's enlarge button can reach the restore branch.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /************************编译********************************/
    private int currentPoi = 0;
    /**
     * Existing parts passed in by the caller. For each entry, sort is the cell, video is the value
     * handed to the download service, memberId is the owner and weitiaozhi is an optional offset
     * in ms.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * At most one entry per filled cell, keyed by sort. It holds owner, local path, video URL and
     * cover URL, is updated in place when the cell already has an entry, and becomes
     * PushVideoFra's item list.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    private boolean isTimeTrue = false;
    /**
     * Caller-supplied value forwarded unchanged to PushVideoFra.
     */
    private String intentType;


    /**
     * Whether playback was started since the last reset. When true, the play button pauses and
     * resumes instead of restarting from 0.
     */
    private boolean isplay = false;
    /**
     * Last value reported by the metronome popup. When true, the countdown also starts
     * back_service as recording begins.
     */
    private boolean isDismissPlay = false;
    /**
     * Set only by pmsLuzhiSuccess and cleared by pmsFail. While it is false, every tap handled by
     * onClick only checks permissions.
     */
    private boolean isQuanxian = false;
    /**
     * Edit-panel state of cells 0 to 8. Opening one edit panel clears the other eight flags, so at
     * most one is true.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    private boolean isOpenEditFive = false;
    private boolean isOpenEditSix = false;
    private boolean isOpenEditSeven = false;
    private boolean isOpenEditEight = false;
    private boolean isOpenEditNine = false;



    /**
     * Trim-in and trim-out of each cell's clip in microseconds. They are read back from the clip
     * after every offset change and passed to TrimActivity.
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
    private long mTrimInPointSeven = 0;
    private long mTrimOutPointSeven = 0;
    private long mTrimInPointEight = 0;
    private long mTrimOutPointEight = 0;
    private long mTrimInPointNine = 0;
    private long mTrimOutPointNine = 0;


    /**
     * Parallel to mRecordFileList: entry i names the cell whose file is mRecordFileList entry i.
     * Both lists must be changed at the same index together.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Accumulated scale of each cell's clip. It starts at 1.0 and is multiplied by 0.8 or 1.25 on
     * each zoom press.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    private double mFirScaleValueThree = 1.0;
    private double mFirScaleValueFour = 1.0;
    private double mFirScaleValueFive = 1.0;
    private double mFirScaleValueSix = 1.0;
    private double mFirScaleValueSeven = 1.0;
    private double mFirScaleValueEight = 1.0;
    private double mFirScaleValueNine = 1.0;
    /**
     * true while a finished or picked part awaits confirmation. The finish button then uploads
     * that part instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * Per cell, Begin is the wall-clock ms when the countdown started playback for a recording,
     * and First is the ms when the first recorded frame arrived. First minus Begin becomes the
     * clip's trim-in.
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
    private long SevenBeginVideoTime = 0;
    private long SevenFirstVideoTime = 0;
    private long EightBeginVideoTime = 0;
    private long EightFirstVideoTime = 0;
    private long NineBeginVideoTime = 0;
    private long NineFirstVideoTime = 0;
    /**
     * Makes the membership prompt appear at most once for this fragment. Later overruns only show
     * a toast.
     */
    private boolean isShowLiang = false;
    /**
     * Membership flag from shared preferences. onActivityResult treats only '1' as member, while
     * onCaptureRecordingDuration applies the non-member cap only for '0'.
     */
    private String ifvip = "0";

    /**
     * Public no-argument constructor, which fragments need so the system can recreate them. All
     * setup happens in onCreateView.
     */
    public VocalNineFra() {

    }

    /**
     * Parses JSON into c with the shared Gson. readPicInPicJsonFileInfo uses it for the template
     * list.
     */
    private static <T> T fromJson(String s, Class<T> c) {
        return m_gson.fromJson(s, c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_nine, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Wires the screen once per view: layout sizes, metronome defaults, arguments, the
     * permission-gated download of incoming parts, the upload client, dialogs, the timeline with
     * its nine tracks, templates, the compile page, playback callbacks, and every slider and click
     * listener. If createTimeline fails, the method returns early and none of the later listeners
     * are installed.
     */
    private void initView() {
        // Hides the navigation bar and applies the immersive bar before sizing views. The window
        // flag keeps the screen on for the whole session.
        act.hindNaviBar();
        setImmersionBar();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Looks up the system status_bar_height dimension by name. A missing resource gives id 0,
        // so the height stays 0 and vitool collapses.
        int statueHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statueHeight = getResources().getDimensionPixelSize(resourceId);
        }

        // Gives the top spacer the status bar height, so the content starts below the immersive
        // status bar.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        lp.height = statueHeight;
        vitool.setLayoutParams(lp);

        // Makes the grid nearly square: the height is the display width minus 40 px, so 1040 px on
        // a 1080 px wide display.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        lps.height = width-40;
        rlAll.setLayoutParams(lps);

        // Membership flag, defaulting to '0' when nothing is stored. It picks the time limits
        // later.
        ifvip = SharePrefUtil.getString(getContext(),"isvip","0");

        // Creates the auxiliary context with flags 0 from the inherited main context. All timeline
        // work below goes through it, so mStreamingContext must already exist here.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        // Dismiss callback of the metronome popup. isDismiss true marks the metronome as used
        // ('1'). isDismissPlay stores the flag for the next countdown, and the label is refreshed
        // from the shared back_service values.
        Util util = new Util();
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                if (isDismiss == true){
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isDismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);
            }
        });

        // Resets the shared metronome settings to 120 BPM and pattern 1/4 each time the view is
        // built, so values from an earlier screen do not carry over unless mineVideoBean overrides
        // them.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;

        tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);

        // Import dialog for downloads. retrofitDownload fills its max and progress, and the
        // download chain dismisses it after the last entry.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing filelist argument gives an empty list, so nothing is downloaded.
        if (getArguments().getSerializable("filelist") != null){
            filelist = (List) getArguments().getSerializable("filelist");
        }else {
            filelist = new ArrayList<>();
        }

        // Saved data of an earlier entry, or null.
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");

        // Forwarded to PushVideoFra unchanged.
        intentType = getArguments().getString("intentType");

        // A non-empty BPM must be an integer, and the pattern must be two integers around '/':
        // '3/4' gives jp1 3 and jp2 4. A pattern without '/' throws
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)){
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] strings = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(strings[0]);
            back_service.jp2 = Integer.parseInt(strings[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);
        }

        // Shows delete and edit buttons for each cell named by a filelist sort before its clip is
        // downloaded. Sort values outside 0 to 8 are skipped.
        for (int i = 0; i < filelist.size(); i++) {
            switch (filelist.get(i).sort){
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
                case 6:
                    imDelateSeven.setVisibility(View.VISIBLE);
                    imEditSeven.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    imDelateEight.setVisibility(View.VISIBLE);
                    imEditEight.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    imDelateNine.setVisibility(View.VISIBLE);
                    imEditNine.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //加入素材请求存储权限
        if (filelist.size() != 0){
            // Importing needs camera and storage access. If both are already granted, the download
            // chain starts at once with currentPoi 0. Otherwise a dialog offers PermissionGen
            // request 1008, which leads to pmsStoreSuccess or pmsStoreFail, and declining the
            // dialog imports nothing.
            String [] permission = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext,permission)){
                pmsStoreSuccess();
            }else {
                NormalDialog normalDialog = new NormalDialog(getContext(),"提示","使用录制功能需要存储和照相机权限，是否请求权限？","确定","取消",true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalNineFra.this)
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
                });
                normalDialog.show();

            }
        }

        // Creates the upload helper and runs OSSStas on it before any upload can start.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        //创建进度加载框
        loadingDialog = new ProgressDialog(getContext());
        // Indeterminate dialog shared by compression and upload. It stays open until a compression
        // failure or an upload outcome closes it.
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Builds the timeline and its nine tracks. On failure the method stops here, so templates,
        // the compile page and all listeners stay unset.
        boolean isNormalVideo = createTimeline();
        if (!isNormalVideo) {

            return;
        }
        // Loads the picture-in-picture templates. initTrackClip applies template index 7 to every
        // track, so at least eight templates must be present by then. Downloads started above
        // complete asynchronously, after this method returns.
        parseJsonFileInfo();

        // The compile page hides itself on every outcome: finished, failed, completed or
        // cancelled. The output path reaches the separate OnCompileListener set by the finish
        // button.
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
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
                public void compileCompleted(NvsTimeline timeline, boolean success) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline timeline, int progress) {

                }

            });
        }

        // A playback stop only resets the icon. Reaching the end also clears isplay, so the next
        // play press restarts from 0 instead of resuming.
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(final NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }

        });
        // Position callback in microseconds. The label shows it through TimeFormatUtil, and the
        // seek bar, whose max is the duration in microseconds, follows it.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String s = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(s);
                seekBar.setProgress(new BigDecimal(l).intValue());

            }

        });

        // Only releasing the thumb acts: playback restarts from the released position to the end,
        // and the icon switches to pause. isplay is left as it was.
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

        // Volume of cell 0. Progress is divided by 100 and rounded to two decimals with HALF_EVEN,
        // then applied as left and right gain of the track's clip 0, so 75 gives 0.75 and 100
        // gives 1.0. Progress 0 sets gain 0 directly. The track is expected to hold a clip at
        // index 0.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue1 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(settingValue1.floatValue(), settingValue1.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 1 on mVideoTrack2. Each volume slider changes only its own
        // track's first clip.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue2 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(settingValue2.floatValue(), settingValue2.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 2 on mVideoTrack3.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue3 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(settingValue3.floatValue(), settingValue3.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 3 on mVideoTrack4.
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue4 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(settingValue4.floatValue(), settingValue4.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 4 on mVideoTrack5.
        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue5 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(settingValue5.floatValue(), settingValue5.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 5 on mVideoTrack6.
        talkVolumeSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue6 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(settingValue6.floatValue(), settingValue6.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 6 on mVideoTrack7.
        talkVolumeSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue7 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(settingValue7.floatValue(), settingValue7.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 7 on mVideoTrack8.
        talkVolumeEight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack8.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue8 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack8.getClipByIndex(0).setVolumeGain(settingValue8.floatValue(), settingValue8.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same gain mapping for cell 8 on mVideoTrack9.
        talkVolumeNine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack9.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue9 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack9.getClipByIndex(0).setVolumeGain(settingValue9.floatValue(), settingValue9.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset of cell 0. The label shows the progress in ms, and setTrimPoint moves the clip's
        // trim-in by that amount, so 250 cuts the first 250,000 µs. It also fires on programmatic
        // changes such as setTrimPointValue's setProgress.
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorOne.setText(String.valueOf(progress)+"ms");
                setTrimPoint(0,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 1, which calls setTrimPoint with index 1 on mVideoTrack2.
        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorTwo.setText(String.valueOf(progress)+"ms");
                setTrimPoint(1,String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 2, which calls setTrimPoint with index 2.
        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorThree.setText(String.valueOf(progress)+"ms");
                setTrimPoint(2,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 3, which calls setTrimPoint with index 3.
        talkTaiorFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFour.setText(String.valueOf(progress)+"ms");
                setTrimPoint(3,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 4, which calls setTrimPoint with index 4.
        talkTaiorFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFive.setText(String.valueOf(progress)+"ms");
                setTrimPoint(4,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 5, which calls setTrimPoint with index 5.
        talkTaiorSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorSix.setText(String.valueOf(progress)+"ms");
                setTrimPoint(5,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 6, which calls setTrimPoint with index 6.
        talkTaiorSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorSeven.setText(String.valueOf(progress)+"ms");
                setTrimPoint(6,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 7, which calls setTrimPoint with index 7.
        talkTaiorEight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorEight.setText(String.valueOf(progress)+"ms");
                setTrimPoint(7,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Offset slider of cell 8, which calls setTrimPoint with index 8.
        talkTaiorNine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorNine.setText(String.valueOf(progress)+"ms");
                setTrimPoint(8,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Every view below routes to onClick, which checks permissions first. Only imFinish
        // bypasses that check through its own lambda.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imStart.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);

        // Add buttons: each sets indexImage to its cell and opens capture in that cell.
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        imAddThree.setOnClickListener(this);
        imAddFour.setOnClickListener(this);
        imAddFive.setOnClickListener(this);
        imAddSix.setOnClickListener(this);
        imAddSeven.setOnClickListener(this);
        imAddEight.setOnClickListener(this);
        imAddNine.setOnClickListener(this);

        // Gallery buttons: each sets indexImage to its cell before the permission request, so the
        // pick lands in that cell.
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imOpenPhotoSix.setOnClickListener(this);
        imOpenPhotoSeven.setOnClickListener(this);
        imOpenPhotoEight.setOnClickListener(this);
        imOpenPhotoNine.setOnClickListener(this);

        // Per-cell edit toggle, zoom pair, trim and delete buttons, repeated for each of the nine
        // cells.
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

        imEditSeven.setOnClickListener(this);
        imFangdaSeven.setOnClickListener(this);
        imSuoxiaoSeven.setOnClickListener(this);
        imCaijianSeven.setOnClickListener(this);
        imDelateSeven.setOnClickListener(this);

        imEditEight.setOnClickListener(this);
        imFangdaEight.setOnClickListener(this);
        imSuoxiaoEight.setOnClickListener(this);
        imCaijianEight.setOnClickListener(this);
        imDelateEight.setOnClickListener(this);

        imEditNine.setOnClickListener(this);
        imFangdaNine.setOnClickListener(this);
        imSuoxiaoNine.setOnClickListener(this);
        imCaijianNine.setOnClickListener(this);
        imDelateNine.setOnClickListener(this);

        // Enlarge buttons, which all share the isBig flag.
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        imDapingSix.setOnClickListener(this);
        imDapingSeven.setOnClickListener(this);
        imDapingEight.setOnClickListener(this);
        imDapingNine.setOnClickListener(this);

        // Cell containers, which collapse their own panels.
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlSeven.setOnClickListener(this);
        rlEight.setOnClickListener(this);
        rlNine.setOnClickListener(this);

        // Hint labels, which all open the same hint dialog.
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        tvTaiorSixIssue.setOnClickListener(this);
        tvTaiorSevenIssue.setOnClickListener(this);
        tvTaiorEightIssue.setOnClickListener(this);
        tvTaiorNineIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);

        tvRight.setOnClickListener(this);
        imFinish.setOnClickListener(v -> act.finishSelf());

    }

    /**
     * Single click dispatcher. Until isQuanxian is true, a tap only checks camera, microphone and
     * storage permissions: if all are granted, pmsLuzhiSuccess sets the flag, otherwise a dialog
     * offers PermissionGen request 1007. Either way the tap that triggered the check is consumed,
     * and only later taps reach the switch.
     */
    @Override
    public void onClick(View v) {
        if (isQuanxian==false){
            String  ss[]={Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, ss)) {
                 pmsLuzhiSuccess();
            }else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalNineFra.this).addRequestCode(1007).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO).request();


                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
            }
            return;
        }
        // The bundle is filled only by the trim cases. PIPRecordVideoPath is the cell's file,
        // found through trackIndex in mRecordFileList.
        Bundle bundle = new Bundle();
        String PIPRecordVideoPath;
        switch (v.getId()){
            // Opens the metronome popup. Its dismiss callback from initView updates the label and
            // isDismissPlay.
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            // indexImage is set before setOpenPhoto, because onActivityResult places the picked
            // video into track indexImage.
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
            case R.id.imOpenPhotoSeven:
                indexImage = 6;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoEight:
                indexImage = 7;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoNine:
                indexImage = 8;
                setOpenPhoto();
                break;

                //开始跟暂停按钮
            case R.id.imStart:
                // videoTrackCount counts tracks, not clips, and is nine after createTimeline. With
                // isplay true the button toggles pause and resume at the current position.
                // Otherwise it plays from 0 to the end and sets isplay, which the end-of-playback
                // callback clears.
                if(mTimeline.videoTrackCount()!=0){
                    if(isplay){
                        if(nvsStreamingContext.isPlaybackPaused()){
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            nvsStreamingContext.resumePlayback();
                        }else{
                            imStart.setImageResource(R.mipmap.ic_bofang_black);
                            nvsStreamingContext.pausePlayback();
                        }
                    }else{
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        nvsStreamingContext.playbackTimeline(mTimeline, 0,mTimeline.getDuration(), 1, false, 0);
                    }
                }
                break;
            //编辑裁剪按钮
            case R.id.imCaijianOne:
                // Trim for cell 0. Closes its edit panel and every volume row, then looks up the
                // cell's file, where the last trackIndex match wins. An empty cell opens nothing.
                // Otherwise TrimActivity gets the file and current trim points in µs, and result
                // code 101 in onActivityResult replaces the clip in track indexImage.
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==0){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 0;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 1, passing mTrimInPointTwo and mTrimOutPointTwo.
            case R.id.imCaijianTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==1){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 2 with its own trim points.
            case R.id.imCaijianThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==2){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 3 with its own trim points.
            case R.id.imCaijianFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==3){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 3;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 4 with its own trim points.
            case R.id.imCaijianFive:
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==4){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 4;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 5 with its own trim points.
            case R.id.imCaijianSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==5){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 5;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 6 with its own trim points.
            case R.id.imCaijianSeven:
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==6){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 6;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointSeven);
                bundle.putLong("trimOutPoint", mTrimOutPointSeven);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 7 with its own trim points.
            case R.id.imCaijianEight:
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==7){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 7;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointEight);
                bundle.putLong("trimOutPoint", mTrimOutPointEight);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same trim flow for cell 8 with its own trim points.
            case R.id.imCaijianNine:
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==8){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 8;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointNine);
                bundle.putLong("trimOutPoint", mTrimOutPointNine);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            //编辑删除按钮
            case R.id.imDelateOne:
                // Delete for cell 0 after confirmation. Clears mVideoTrack1 and drops the cell's
                // pair from mRecordFileList and trackIndex at the same index. setLuzhiAnew(0) then
                // removes its intentVideoList entry and turns the cell back into an empty add
                // slot.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 0;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==0){
                                    mVideoTrack1.removeAllClips();
                                    if(trackIndex.get(i)==0){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(0);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateTwo:
                // Same delete flow for cell 1 on mVideoTrack2.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 1;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==1){
                                    mVideoTrack2.removeAllClips();
                                    if(trackIndex.get(i)==1){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(1);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateThree:
                // Same delete flow for cell 2 on mVideoTrack3.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 2;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==2){
                                    mVideoTrack3.removeAllClips();
                                    if(trackIndex.get(i)==2){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(2);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();

                break;
            case R.id.imDelateFour:
                // Same delete flow for cell 3 on mVideoTrack4.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 3;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==3){
                                    mVideoTrack4.removeAllClips();
                                    if(trackIndex.get(i)==3){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(3);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateFive:
                // Same delete flow for cell 4 on mVideoTrack5.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 4;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==4){
                                    mVideoTrack5.removeAllClips();
                                    if(trackIndex.get(i)==4){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(4);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateSix:
                // Same delete flow for cell 5 on mVideoTrack6.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 5;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==5){
                                    mVideoTrack6.removeAllClips();
                                    if(trackIndex.get(i)==5){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(5);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateSeven:
                // Same delete flow for cell 6 on mVideoTrack7.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 6;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==6){
                                    mVideoTrack7.removeAllClips();
                                    if(trackIndex.get(i)==6){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(6);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateEight:
                // Same delete flow for cell 7 on mVideoTrack8.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 7;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==7){
                                    mVideoTrack8.removeAllClips();
                                    if(trackIndex.get(i)==7){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(7);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateNine:
                // Same delete flow for cell 8 on mVideoTrack9.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 8;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==8){
                                    mVideoTrack9.removeAllClips();
                                    if(trackIndex.get(i)==8){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(8);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;

            //缩小按钮
            case R.id.imSuoxiaoOne:
                // Shrink multiplies the cell's stored scale by 0.8, so two presses from 1.0 give
                // 0.64. Since 0.8 × 1.25 = 1.0, one shrink and one enlarge return to the previous
                // size.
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
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.8);
                break;
            case R.id.imSuoxiaoSeven:
                zoomInAndZoomOut(6, 0.8);
                break;
            case R.id.imSuoxiaoEight:
                zoomInAndZoomOut(7, 0.8);
                break;
            case R.id.imSuoxiaoNine:
                zoomInAndZoomOut(8, 0.8);
                break;
            //放大按钮
            case R.id.imFangdaOne:
                // Enlarge multiplies the stored scale by 1.25, so two presses from 1.0 give
                // 1.5625.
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
            case R.id.imFangdaSeven:
                zoomInAndZoomOut(6, 1.25);
                break;
            case R.id.imFangdaEight:
                zoomInAndZoomOut(7, 1.25);
                break;
            case R.id.imFangdaNine:
                zoomInAndZoomOut(8, 1.25);
                break;
            //大屏按钮
            case R.id.imDapingOne:
                // Enlarge toggle for cell 0. It flips the shared isBig flag and switches
                // setVisibility between the single-cell and grid layouts.
                if(isBig){
                    isBig = false;
                    setVisibility(0,false);
                }else {
                    isBig = true;
                    setVisibility(0,true);
                }
                break;
            // Same toggle for cell 1.
            case R.id.imDapingTwo:
                if(isBig){
                    isBig = false;
                    setVisibility(1,false);
                }else {
                    isBig = true;
                    setVisibility(1,true);
                }
                break;
            // Same toggle for cell 2.
            case R.id.imDapingThree:
                if(isBig){
                    isBig = false;
                    setVisibility(2,false);
                }else {
                    isBig = true;
                    setVisibility(2,true);
                }
                break;
            // Same toggle for cell 3.
            case R.id.imDapingFour:
                if(isBig){
                    isBig = false;
                    setVisibility(3,false);
                }else {
                    isBig = true;
                    setVisibility(3,true);
                }
                break;
            // Same toggle for cell 4.
            case R.id.imDapingFive:
                if(isBig){
                    isBig = false;
                    setVisibility(4,false);
                }else {
                    isBig = true;
                    setVisibility(4,true);
                }
                break;
            // Same toggle for cell 5.
            case R.id.imDapingSix:
                if(isBig){
                    isBig = false;
                    setVisibility(5,false);
                }else {
                    isBig = true;
                    setVisibility(5,true);
                }
                break;
            // Same toggle for cell 6.
            case R.id.imDapingSeven:
                if(isBig){
                    isBig = false;
                    setVisibility(6,false);
                }else {
                    isBig = true;
                    setVisibility(6,true);
                }
                break;
            // Same toggle for cell 7.
            case R.id.imDapingEight:
                if(isBig){
                    isBig = false;
                    setVisibility(7,false);
                }else {
                    isBig = true;
                    setVisibility(7,true);
                }
                break;
            // Same toggle for cell 8.
            case R.id.imDapingNine:
                if(isBig){
                    isBig = false;
                    setVisibility(8,false);
                }else {
                    isBig = true;
                    setVisibility(8,true);
                }
                break;


            //添加视频按钮
            case R.id.imAddOne:
                // The target cell is set before setLuzhi, which connects that cell's capture
                // window and leaves only its add button enabled.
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
            case R.id.imAddSeven:
                indexImage = 6;
                setLuzhi();
                break;
            case R.id.imAddEight:
                indexImage = 7;
                setLuzhi();
                break;
            case R.id.imAddNine:
                indexImage = 8;
                setLuzhi();
                break;

                //提示按钮
            case R.id.tvTaiorOneIssue:
            // All nine hint labels open the same VocalHintDialogFra, with an empty tag.
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
            case R.id.tvTaiorSevenIssue:
            case R.id.tvTaiorEightIssue:
            case R.id.tvTaiorNineIssue:
                // 弹出提示弹框
                VocalHintDialogFra mheFragment = new VocalHintDialogFra();
                mheFragment.show(getChildFragmentManager(), "");
                break;
            case R.id.llAll:
                // A tap outside the cells closes every edit panel and volume row and clears every
                // isOpenEdit flag.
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
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                break;
            // 编辑片段的显示与隐藏
            case R.id.rlOne:
                // Tapping a cell closes only that cell's panels; the other cells keep theirs.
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
            case R.id.rlSeven:
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                break;
            case R.id.rlEight:
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                break;
            case R.id.rlNine:
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                break;

            //编辑编辑按钮
            case R.id.imEditOne:
                // Edit toggle for cell 0. Closing hides its panel and every volume row. Opening
                // makes cell 0 the target, shows its edit panel and volume row, and closes the
                // other eight panels and flags.
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditTwo:
                // Same toggle for cell 1; opening sets indexImage 1 and shows llVolumeTwo.
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditThree:
                // Same toggle for cell 2; opening sets indexImage 2 and shows llVolumeThree.
                if (isOpenEditThree) {
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);

                }
                break;
            case R.id.imEditFour:
                // Same toggle for cell 3; opening sets indexImage 3 and shows llVolumeFour.
                if (isOpenEditFour) {
                    isOpenEditFour = false;
                    llEditFour.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditFive:
                // Same toggle for cell 4; opening sets indexImage 4 and shows llVolumeFive.
                if (isOpenEditFive) {
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditSix:
                // Same toggle for cell 5; opening sets indexImage 5 and shows llVolumeSix.
                if (isOpenEditSix) {
                    isOpenEditSix = false;
                    llEditSix.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditSeven:
                // Same toggle for cell 6; opening sets indexImage 6 and shows llVolumeSeven.
                if (isOpenEditSeven) {
                    isOpenEditSeven = false;
                    llEditSeven.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 6;
                    isOpenEditSeven = true;
                    llEditSeven.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.VISIBLE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditEight:
                // Same toggle for cell 7; opening sets indexImage 7 and shows llVolumeEight.
                if (isOpenEditEight) {
                    isOpenEditEight = false;
                    llEditEight.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 7;
                    isOpenEditEight = true;
                    llEditEight.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.VISIBLE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditNine:
                // Same toggle for cell 8; opening sets indexImage 8 and shows llVolumeNine.
                if (isOpenEditNine) {
                    isOpenEditNine = false;
                    llEditNine.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 8;
                    isOpenEditNine = true;
                    llEditNine.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.VISIBLE);
                }
                break;

                //拍摄按钮
            case R.id.ivTakePhoto:
                // A running recording stops at once. Otherwise the count appears and
                // START_COUNTING with 4 is posted after a 4 ms delay. MyHandler then steps 4, 3,
                // 2, 1, 0 one second apart, so recording starts about four seconds after the
                // press.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    Message message = mHandler.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = COUNT_NUMBER;
                    int delayTime = 4;
                    mHandler.sendMessageDelayed(message, delayTime);
                }
                break;
                //合唱完成
            case R.id.tvRight:
                // With a part pending (isRecord), finishing first places it in cell indexImage and
                // uploads it through NextUpload. Otherwise at least one uploaded part is required
                // before compiling.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {

                    if (intentVideoList.size()==0){
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    //判断中间是否有空着的轨道
                    if (mVideoTrack1.getClipCount()==0){
                        initTrackClip(0,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack2.getClipCount()==0){
                        initTrackClip(1,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack3.getClipCount()==0){
                        initTrackClip(2,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack4.getClipCount()==0){
                        initTrackClip(3,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack5.getClipCount()==0){
                        initTrackClip(4,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack6.getClipCount()==0){
                        initTrackClip(5,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack7.getClipCount()==0){
                        initTrackClip(6,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack8.getClipCount()==0){
                        initTrackClip(7,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack9.getClipCount()==0){
                        initTrackClip(8,"assets:/ic_zhanwei.png");
                    }
                    // Shows the compile page and starts compiling. The output path reaches
                    // OnCompileListener, which sets indexImage to 9 so that OSSImag's case 9 opens
                    // PushVideoFra after the upload.
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String outPutPath) {
                            indexImage = 9;
                            OSSImag(outPutPath,"0",outPutPath);
                        }
                    });

                }
                break;
            //取消拍摄
            case R.id.tvRecordedCancle:
                // Cancel after confirmation. Re-enables every add button, removes the part of cell
                // indexImage from its track and both lists, and resets the cell through
                // setLuzhiAnew, which also drops its intentVideoList entry.
                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        imAddEight.setEnabled(true);
                        imAddNine.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                // Only the cell's clips are removed; its entries in both
                                // parallel lists are dropped at the same position.
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==0){
                                        mVideoTrack1.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(0);
                                break;
                            // Same removal for cell 1 on mVideoTrack2.
                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==1){
                                        mVideoTrack2.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(1);
                                break;
                            // Same removal for cell 2 on mVideoTrack3.
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==2){
                                        mVideoTrack3.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(2);
                                break;
                            // Same removal for cell 3 on mVideoTrack4.
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==3){
                                        mVideoTrack4.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(3);
                                break;
                            // Same removal for cell 4 on mVideoTrack5.
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==4){
                                        mVideoTrack5.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(4);
                                break;
                            // Same removal for cell 5 on mVideoTrack6.
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==5){
                                        mVideoTrack6.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(5);
                                break;
                            // Same removal for cell 6 on mVideoTrack7.
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==6){
                                        mVideoTrack7.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(6);
                                break;
                            // Same removal for cell 7 on mVideoTrack8.
                            case 7:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==7){
                                        mVideoTrack8.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(7);
                                break;
                            // Same removal for cell 8 on mVideoTrack9.
                            case 8:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==8){
                                        mVideoTrack9.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(8);
                                break;
                        }

                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
                // 重新拍摄
            case R.id.ivChonglu:
                // The prompt depends on how the pending part was made: isSelectType is true after
                // a recording and false after a gallery or trim result.
                String  title;
                if(isSelectType){
                    title="确认重新录制吗？";
                }else{
                    title="确定重新上传吗？";
                }
                // After confirmation, re-enables every add button and removes the part of cell
                // indexImage from its track and both lists. It then reopens capture in the same
                // cell or asks for the gallery again. Unlike cancel, this leaves intentVideoList
                // as it is.
                new NormalDialog(getContext(), "提示", title, "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        imAddEight.setEnabled(true);
                        imAddNine.setEnabled(true);
                        switch (indexImage) {
                            // Cell 0: clears the track and lists, then records again or reopens
                            // the gallery for cell 0.
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==0){
                                        mVideoTrack1.removeAllClips();
                                        if(trackIndex.get(i)==0){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 0;
                                    setLuzhi();
                                }else{
                                    indexImage = 0;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 1.
                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==1){
                                        mVideoTrack2.removeAllClips();
                                        if(trackIndex.get(i)==1){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 1;
                                    setLuzhi();
                                }else{
                                    indexImage = 1;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 2.
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==2){
                                        mVideoTrack3.removeAllClips();
                                        if(trackIndex.get(i)==2){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 2;
                                    setLuzhi();
                                }else{
                                    indexImage = 2;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 3.
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==3){
                                        mVideoTrack4.removeAllClips();
                                        if(trackIndex.get(i)==3){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 3;
                                    setLuzhi();

                                }else{
                                    indexImage = 3;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 4.
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==4){
                                        mVideoTrack5.removeAllClips();
                                        if(trackIndex.get(i)==4){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 4;
                                    setLuzhi();

                                }else{
                                    indexImage = 4;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 5.
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==5){
                                        mVideoTrack6.removeAllClips();
                                        if(trackIndex.get(i)==5){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 5;
                                    setLuzhi();

                                }else{
                                    indexImage = 5;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 6.
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==6){
                                        mVideoTrack7.removeAllClips();
                                        if(trackIndex.get(i)==6){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 6;
                                    setLuzhi();
                                }else{
                                    indexImage = 6;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 7.
                            case 7:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==7){
                                        mVideoTrack8.removeAllClips();
                                        if(trackIndex.get(i)==7){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 7;
                                    setLuzhi();
                                }else{
                                    indexImage = 7;
                                    setOpenPhoto();
                                }
                                break;
                            // Same redo for cell 8.
                            case 8:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==8){
                                        mVideoTrack9.removeAllClips();
                                        if(trackIndex.get(i)==8){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 8;
                                    setLuzhi();
                                }else{
                                    indexImage = 8;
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
            case R.id.ivConfirm:
                // Confirm: clears isRecord and hides the playback and recording bars, then uploads
                // the pending file. Files over 10 MB, as FileSizeUtil reports them, are compressed
                // first; smaller ones go straight to OSSImag with the same path as local path. A
                // missing file ends here with the bars hidden.
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String  mCurRecordVideoPath = this.mCurRecordVideoPath;
                if (new File(mCurRecordVideoPath).exists()) {
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(mCurRecordVideoPath, FileSizeUtil.SIZETYPE_MB);
                    if (fileOrFilesSize > 10) {
                        videoCompress(mCurRecordVideoPath,0+"");
                    }else{
                        //直接上传oss
                        OSSImag(mCurRecordVideoPath,"0",mCurRecordVideoPath);
                    }
                }
                break;
            case R.id.ivCameraMode:
                // Presses are ignored while a switch is pending. Otherwise the device index
                // alternates between 0 and 1 and the preview restarts with the new index.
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
        }
    }

    /**
     * 修改第 i 路视频的裁剪入点（str 为毫秒，乘 1000 转为微秒）
     */
    private void setTrimPoint(int i, String str) {
        // For cell i, changes the trim-in of the track's clip 0 and then makes clip 0 end at the
        // current timeline duration. The resulting trim-in and trim-out are read back into the
        // cell's fields for TrimActivity. Empty tracks are skipped, and str must parse as an int.
        switch (i) {
            case 0:
                NvsVideoClip nvsVideoOne = mVideoTrack1.getClipByIndex(0);
                if (nvsVideoOne != null) {
                    nvsVideoOne.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = nvsVideoOne.getTrimIn();
                    mTrimOutPointOne = nvsVideoOne.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip nvsVideoTwo = mVideoTrack2.getClipByIndex(0);
                if (nvsVideoTwo != null) {
                    nvsVideoTwo.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoTwo.getTrimIn();
                    mTrimOutPointTwo = nvsVideoTwo.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip nvsVideoThree = mVideoTrack3.getClipByIndex(0);
                if (nvsVideoThree != null) {
                    nvsVideoThree.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoThree.getTrimIn();
                    mTrimOutPointThree = nvsVideoThree.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip nvsVideoFour = mVideoTrack4.getClipByIndex(0);
                if (nvsVideoFour != null) {
                    nvsVideoFour.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = nvsVideoFour.getTrimIn();
                    mTrimOutPointFour = nvsVideoFour.getTrimOut();
                }

                break;
            case 4:
                NvsVideoClip nvsVideoFive = mVideoTrack5.getClipByIndex(0);
                if (nvsVideoFive != null) {
                    nvsVideoFive.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = nvsVideoFive.getTrimIn();
                    mTrimOutPointFive = nvsVideoFive.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip nvsVideoSix = mVideoTrack6.getClipByIndex(0);
                if (nvsVideoSix != null) {
                    nvsVideoSix.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = nvsVideoSix.getTrimIn();
                    mTrimOutPointSix = nvsVideoSix.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip nvsVideoSeven = mVideoTrack7.getClipByIndex(0);
                if (nvsVideoSeven != null) {
                    nvsVideoSeven.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = nvsVideoSeven.getTrimIn();
                    mTrimOutPointSeven = nvsVideoSeven.getTrimOut();
                }
                break;
            case 7:
                NvsVideoClip nvsVideoEight = mVideoTrack8.getClipByIndex(0);
                if (nvsVideoEight != null) {
                    nvsVideoEight.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack8.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointEight = nvsVideoEight.getTrimIn();
                    mTrimOutPointEight = nvsVideoEight.getTrimOut();
                }
                break;
            case 8:
                NvsVideoClip nvsVideoNine = mVideoTrack9.getClipByIndex(0);
                if (nvsVideoNine != null) {
                    nvsVideoNine.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack9.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointNine = nvsVideoNine.getTrimIn();
                    mTrimOutPointNine = nvsVideoNine.getTrimOut();
                }
                break;
        }
        // Clears isplay so the next play press restarts the changed timeline from 0.
        isplay = false;
    }

    /**
     * Prepares cell indexImage for recording. Closes every edit panel and hides all edit and
     * delete buttons, derives the time limit and rewinds the timeline. Connects the camera preview
     * to that cell's window, locks the other add buttons, restores the grid and shows the
     * recording bar. The caller must set indexImage first.
     */
    private void setLuzhi() {
        // Re-enables the shutter, which the countdown or a reached time limit may have disabled.
        ivTakePhoto.setEnabled(true);
        isOpenEditOne=false;
        isOpenEditTwo=false;
        isOpenEditThree=false;
        isOpenEditFour=false;
        isOpenEditFive=false;
        isOpenEditSix=false;
        isOpenEditSeven=false;
        isOpenEditEight=false;
        isOpenEditNine=false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llEditSeven.setVisibility(View.GONE);
        llEditEight.setVisibility(View.GONE);
        llEditNine.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        llVolumeSeven.setVisibility(View.GONE);
        llVolumeEight.setVisibility(View.GONE);
        llVolumeNine.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imEditSeven.setVisibility(View.GONE);
        imEditEight.setVisibility(View.GONE);
        imEditNine.setVisibility(View.GONE);

        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);
        imDelateSeven.setVisibility(View.GONE);
        imDelateEight.setVisibility(View.GONE);
        imDelateNine.setVisibility(View.GONE);

        // The limit follows the first part in intentVideoList: its track length rounded to whole
        // seconds, so 185.4 s gives 185. With no parts, or a length that rounds to 0, the limit is
        // 300 s. onCaptureRecordingDuration caps it at 120 s for non-members.
        if (intentVideoList.size() != 0) {
            int synTime = getDuration(intentVideoList.get(0).sort);
            if ( synTime > 0) {
                MAX_VIDEO_TIME = synTime;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Rewinds the preview to 0 when the timeline has content. The countdown later plays it
        // from 0 as recording starts.
        if(mTimeline.getDuration()!=0){
            nvsStreamingContext.seekTimeline(mTimeline,0,1,0);
        }
        // Resets the recorded-time base so the timer of this part starts at 00:00.
        mAllRecordingTime = 0L;
        switch (indexImage) {
            case 0:
                // Cell 0: sets fill mode 1 on its window, connects the camera through initCapture,
                // shows the window, and swaps the add button for the gallery and enlarge buttons.
                // Only cell 0's add button stays enabled.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 1:
                // Same setup for cell 1 with MsWindowTwo.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 2:
                // Same setup for cell 2 with MsWindowThree.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 3:
                // Same setup for cell 3 with MsWindowFour.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 4:
                // Same setup for cell 4 with MsWindowFive.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 5:
                // Same setup for cell 5 with MsWindowSix.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 6:
                // Same setup for cell 6 with MsWindowSeven.
                MsWindowSeven.setFillMode(1);
                initCapture(MsWindowSeven);
                MsWindowSeven.setVisibility(View.VISIBLE);
                imAddSeven.setVisibility(View.GONE);
                llBottomSeven.setVisibility(View.VISIBLE);
                imOpenPhotoSeven.setVisibility(View.VISIBLE);
                imDapingSeven.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(true);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 7:
                // Same setup for cell 7 with MsWindowEight.
                MsWindowEight.setFillMode(1);
                initCapture(MsWindowEight);
                MsWindowEight.setVisibility(View.VISIBLE);
                imAddEight.setVisibility(View.GONE);
                llBottomEight.setVisibility(View.VISIBLE);
                imOpenPhotoEight.setVisibility(View.VISIBLE);
                imDapingEight.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(true);
                imAddNine.setEnabled(false);
                break;
            case 8:
                // Same setup for cell 8 with MsWindowNine.
                MsWindowNine.setFillMode(1);
                initCapture(MsWindowNine);
                MsWindowNine.setVisibility(View.VISIBLE);
                imAddNine.setVisibility(View.GONE);
                llBottomNine.setVisibility(View.VISIBLE);
                imOpenPhotoNine.setVisibility(View.VISIBLE);
                imDapingNine.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(true);
                break;
        }
        // Restores the full grid at display width minus 40 px in case a cell was enlarged. Then
        // shows the recording bar with a zeroed timer, clears isRecord and hides the playback bar.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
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
        llZhong.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        rlEight.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);
        rlNine.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for storage and camera access under code 1006. pmsSuccess opens the gallery, and
     * pmsFail shows a toast and clears isQuanxian. The target cell must already be in indexImage.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .request();
    }

    //录制完成
    private void setLuzhiFinish(int filePathId) {
        // Returns to browsing after an upload or download: every add button enabled, playback
        // paused and isplay cleared. Each filled cell shows edit and delete, hides gallery and
        // enlarge, and gets its volume slider set to 100. Capture windows are hidden and the grid
        // restored at display width minus 40 px.
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);
        imAddSeven.setEnabled(true);
        imAddEight.setEnabled(true);
        imAddNine.setEnabled(true);

        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // Only a timeline with content shows the playback bar. Confirm and redo are hidden because
        // nothing is pending.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }

        // Through the slider listener, progress 100 gives gain 1.0 when the value actually
        // changes. The same steps follow for each of the nine tracks.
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
        if (mVideoTrack7.getClipCount() != 0) {
            imEditSeven.setVisibility(View.VISIBLE);
            imDelateSeven.setVisibility(View.VISIBLE);
            llBottomSeven.setVisibility(View.VISIBLE);
            imOpenPhotoSeven.setVisibility(View.GONE);
            imDapingSeven.setVisibility(View.GONE);
            talkVolumeSeven.setProgress(100);
            imAddSeven.setVisibility(View.GONE);
        }
        if (mVideoTrack8.getClipCount() != 0) {
            imEditEight.setVisibility(View.VISIBLE);
            imDelateEight.setVisibility(View.VISIBLE);
            llBottomEight.setVisibility(View.VISIBLE);
            imOpenPhotoEight.setVisibility(View.GONE);
            imDapingEight.setVisibility(View.GONE);
            talkVolumeEight.setProgress(100);
            imAddEight.setVisibility(View.GONE);
        }
        if (mVideoTrack9.getClipCount() != 0) {
            imEditNine.setVisibility(View.VISIBLE);
            imDelateNine.setVisibility(View.VISIBLE);
            llBottomNine.setVisibility(View.VISIBLE);
            imOpenPhotoNine.setVisibility(View.GONE);
            imDapingNine.setVisibility(View.GONE);
            talkVolumeNine.setProgress(100);
            imAddNine.setVisibility(View.GONE);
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
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        MsWindowEight.setVisibility(View.GONE);
        MsWindowNine.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        rlEight.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);
        rlNine.setVisibility(View.VISIBLE);
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params1.height=width-40;
        rlAll.setLayoutParams(params1);

        llJiepaiqi.setVisibility(View.VISIBLE);

        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);

    }

    //录制结束，显示确认和重录
    private void setRecordFinish(int filePathId) {
        // Enters the pending state after a part lands in a track from the camera, gallery or
        // trimming. Every add button is disabled and playback paused. isRecord becomes true so
        // that finishing uploads the part. Every bottom bar and capture window is hidden while the
        // grid is restored.
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);
        imAddSeven.setEnabled(false);
        imAddEight.setEnabled(false);
        imAddNine.setEnabled(false);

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
        llBottomFour.setVisibility(View.GONE);
        llBottomFive.setVisibility(View.GONE);
        llBottomSix.setVisibility(View.GONE);
        llBottomSeven.setVisibility(View.GONE);
        llBottomEight.setVisibility(View.GONE);
        llBottomNine.setVisibility(View.GONE);

        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        MsWindowEight.setVisibility(View.GONE);
        MsWindowNine.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        rlEight.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);
        rlNine.setVisibility(View.VISIBLE);
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params1.height=width-40;
        rlAll.setLayoutParams(params1);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    // isok为true时只显示第num个方框，否则恢复九宫格布局
    private void setVisibility(int num,boolean isok) {
        // Enlarged mode: transparent background, with only cell num and its row container visible.
        // The other rows, cells and spacer views are hidden. A num outside 0 to 8 hides no cell
        // but still removes the metronome bar and resizes the container.
        if(isok){//剪切的时候的布局
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (num){
                case 0://只显示左上角的项目
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 1: top row, second position only.
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 2: top row, third position only.
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 3: middle row, first position only.
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 4: middle row, centre position only.
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 5: middle row, third position only.
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 6: bottom row, first position only.
                case 6:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.VISIBLE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 7: bottom row, centre position only.
                case 7:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.VISIBLE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                // Cell 8: bottom row, third position only.
                case 8:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            // Heights come from the last layout pass, so llJiepaiqi's height still counts although
            // it was just set GONE. The enlarged cell thus takes the grid area plus the metronome
            // bar.
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            linearParams1.height=llAll.getHeight()+llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件rlAll
        }else{
            // Grid mode: light grey background, height back to display width minus 40 px, and the
            // metronome bar, side views, rows, cells and spacers visible again.
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm1 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            int height = wm1.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            linearParams.height=height-40;
            rlAll.setLayoutParams(linearParams); //使设置好的布局参数应用到控件rlAll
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

            llZhong.setVisibility(View.VISIBLE);

            rlFour.setVisibility(View.VISIBLE);
            vi4.setVisibility(View.VISIBLE);
            rlFive.setVisibility(View.VISIBLE);
            vi5.setVisibility(View.VISIBLE);
            rlSix.setVisibility(View.VISIBLE);
            vi6.setVisibility(View.VISIBLE);

            llXia.setVisibility(View.VISIBLE);

            rlSeven.setVisibility(View.VISIBLE);
            vi7.setVisibility(View.VISIBLE);
            rlEight.setVisibility(View.VISIBLE);
            vi8.setVisibility(View.VISIBLE);
            rlNine.setVisibility(View.VISIBLE);
        }
    }

    // 按系数缩放第num个视频轨道
    private void zoomInAndZoomOut(int num, double scaleFactor) {
        // Multiplies cell num's stored scale by scaleFactor, keeps the product for the next press,
        // and writes it to the Transform 2D effect of the cell's clips. Playback is marked stopped
        // and the preview seeks to 0 so the change renders. A num outside 0 to 8 only seeks.
        isplay=false;
        double scaleValue;//要进行放大和缩小的系数
        switch (num) {
            case 0:
                scaleValue = scaleFactor * mFirScaleValueOne;
                mFirScaleValueOne = scaleValue;
                updateTransform2DFx(mVideoTrack1, scaleValue);
                break;

            case 1:
                scaleValue = scaleFactor * mFirScaleValueTwo;
                mFirScaleValueTwo = scaleValue;
                updateTransform2DFx(mVideoTrack2, scaleValue);
                break;
            case 2:
                scaleValue = scaleFactor * mFirScaleValueThree;
                mFirScaleValueThree = scaleValue;
                updateTransform2DFx(mVideoTrack3, scaleValue);
                break;
            case 3:
                scaleValue = scaleFactor * mFirScaleValueFour;
                mFirScaleValueFour = scaleValue;
                updateTransform2DFx(mVideoTrack4, scaleValue);
                break;

            case 4:
                scaleValue = scaleFactor * mFirScaleValueFive;
                mFirScaleValueFive = scaleValue;
                updateTransform2DFx(mVideoTrack5, scaleValue);
                break;
            case 5:
                scaleValue = scaleFactor * mFirScaleValueSix;
                mFirScaleValueSix = scaleValue;
                updateTransform2DFx(mVideoTrack6, scaleValue);
                break;
            case 6:
                scaleValue = scaleFactor * mFirScaleValueSeven;
                mFirScaleValueSeven = scaleValue;
                updateTransform2DFx(mVideoTrack7, scaleValue);
                break;
            case 7:
                scaleValue = scaleFactor * mFirScaleValueEight;
                mFirScaleValueEight = scaleValue;
                updateTransform2DFx(mVideoTrack8, scaleValue);
                break;
            case 8:
                scaleValue = scaleFactor * mFirScaleValueNine;
                mFirScaleValueNine = scaleValue;
                updateTransform2DFx(mVideoTrack9, scaleValue);
                break;
        }
        long timeStamp=0;
        seekTimeline(timeStamp);
    }


    /**
     * Turns cell type back into an empty add slot after deletion or cancel. Restores the grid,
     * hides the countdown and recording bar, clears isRecord, hides the compile page and rewinds.
     * It also drops the cell's intentVideoList entries and shows edit and delete again on the
     * filled cells.
     */
    private void setLuzhiAnew(int type) {

        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);

        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);



        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;

        mCompilePage.setVisibility(View.GONE);

        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }

        // When all nine tracks are empty, the playback seek row stays hidden and every cell may be
        // added to. Otherwise the bar stays up and only empty cells accept a new part.
        if (mVideoTrack1.getClipCount() == 0 &&
        mVideoTrack2.getClipCount() == 0 &&
                mVideoTrack3.getClipCount() == 0 &&
                mVideoTrack4.getClipCount() == 0 &&
                mVideoTrack5.getClipCount() == 0 &&
                mVideoTrack6.getClipCount() == 0 &&
                mVideoTrack7.getClipCount() == 0 &&
                mVideoTrack8.getClipCount() == 0 &&
                mVideoTrack9.getClipCount() == 0)
        {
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
            imAddSeven.setEnabled(true);
            imAddEight.setEnabled(true);
            imAddNine.setEnabled(true);
        } else {
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            if(mVideoTrack1.getClipCount() == 0){
                imAddOne.setEnabled(true);
            }else {
                imAddOne.setEnabled(false);
            }

            if(mVideoTrack2.getClipCount() == 0){
                imAddTwo.setEnabled(true);
            }else {
                imAddTwo.setEnabled(false);
            }

            if(mVideoTrack3.getClipCount() == 0){
                imAddThree.setEnabled(true);
            }else {
                imAddThree.setEnabled(false);
            }

            if(mVideoTrack4.getClipCount() == 0){
                imAddFour.setEnabled(true);
            }else {
                imAddFour.setEnabled(false);
            }

            if(mVideoTrack5.getClipCount() == 0){
                imAddFive.setEnabled(true);
            }else {
                imAddFive.setEnabled(false);
            }

            if(mVideoTrack6.getClipCount() == 0){
                imAddSix.setEnabled(true);
            }else {
                imAddSix.setEnabled(false);
            }

            if(mVideoTrack7.getClipCount() == 0){
                imAddSeven.setEnabled(true);
            }else {
                imAddSeven.setEnabled(false);
            }

            if(mVideoTrack8.getClipCount() == 0){
                imAddEight.setEnabled(true);
            }else {
                imAddEight.setEnabled(false);
            }

            if(mVideoTrack9.getClipCount() == 0){
                imAddNine.setEnabled(true);
            }else {
                imAddNine.setEnabled(false);
            }

        }

        // Removes the intentVideoList entries whose sort equals type. The PushVideoFra item list
        // is built from this list.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if(intentVideoList.get(i).sort == type){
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
        if (mVideoTrack7.getClipCount() != 0) {
            llBottomSeven.setVisibility(View.VISIBLE);
            imEditSeven.setVisibility(View.VISIBLE);
            imDelateSeven.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack8.getClipCount() != 0) {
            llBottomEight.setVisibility(View.VISIBLE);
            imEditEight.setVisibility(View.VISIBLE);
            imDelateEight.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack9.getClipCount() != 0) {
            llBottomNine.setVisibility(View.VISIBLE);
            imEditNine.setVisibility(View.VISIBLE);
            imDelateNine.setVisibility(View.VISIBLE);
        }

        isplay = false;
        //取消凸显
        switch (type) {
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
            case 6:
                rlSeven.setVisibility(View.VISIBLE);
                imAddSeven.setVisibility(View.VISIBLE);
                llBottomSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                MsWindowSeven.setVisibility(View.INVISIBLE);
                break;
            case 7:
                rlEight.setVisibility(View.VISIBLE);
                imAddEight.setVisibility(View.VISIBLE);
                llBottomEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                MsWindowEight.setVisibility(View.INVISIBLE);
                break;
            case 8:
                rlNine.setVisibility(View.VISIBLE);
                imAddNine.setVisibility(View.VISIBLE);
                llBottomNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                MsWindowNine.setVisibility(View.INVISIBLE);
                break;
        }
    }


    /**
     * Two results arrive here. Code 188 is the gallery pick from pmsSuccess, and code 101 is
     * TrimActivity's trimmed file. Either way the file replaces the clip in cell indexImage,
     * becomes mCurRecordVideoPath, sets isSelectType false, and setRecordFinish waits for
     * confirmation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Collects each item's real path, falling back to its path. Only the first collected
            // path is used afterwards.
            List<String> pathList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int ii = 0; ii < selectList.size(); ii++) {
                if (StringUtil.isNoEmpty(selectList.get(ii).getRealPath())) {
                    pathList.add(selectList.get(ii).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(ii).getPath())) {
                    pathList.add(selectList.get(ii).getPath());
                }
            }
            if (!pathList.isEmpty()) {
                // The length reference is the first intentVideoList entry with a non-empty
                // localPath, in list order. Entries added by a download carry no localPath and are
                // passed over.
                String intentLatest = "";
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            intentLatest = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                //如果是会员
                if (ifvip.equals("1")) {
                    //截取视频的限制为5分钟
                    int maxLimitTime = 5 * 60;
                    // Members may import up to the reference length in whole seconds, with
                    // microseconds divided by 1,000,000 and truncated, or 300 s without a
                    // reference. A 90.8 s reference gives 90, so a 95 s pick is refused with a
                    // toast.
                    if (!StringUtil.isEmpty(intentLatest)) {
                        maxLimitTime = (int) (mStreamingContext.getAVFileInfo(intentLatest).
                                getVideoStreamDuration(0) / 1000000);
                    } else {
                        maxLimitTime = 5 * 60;
                    }

                    int temp = (int) (mStreamingContext.getAVFileInfo(pathList.get(0)).
                            getVideoStreamDuration(0) / 1000000);

                    if (temp > maxLimitTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    // Non-members get the same reference length capped at NO_VIP_MAX_VIDEO_TIME,
                    // so a 150 s reference yields 120 and a 130 s pick is refused. The first
                    // refusal offers membership through VipFra; later ones only show a toast.
                    int maxLimitTime = 5 * 60;
                    if (!StringUtil.isEmpty(intentLatest)) {
                        maxLimitTime = (int) (mStreamingContext.getAVFileInfo(intentLatest).
                                getVideoStreamDuration(0) / 1000000);
                    }

                    //非会员不超过 NO_VIP_MAX_VIDEO_TIME
                    if (maxLimitTime > NO_VIP_MAX_VIDEO_TIME) {
                        maxLimitTime = NO_VIP_MAX_VIDEO_TIME;
                    }
                    int temp = (int) (mStreamingContext.getAVFileInfo(pathList.get(0)).
                            getVideoStreamDuration(0) / 1000000);

                    if (temp > maxLimitTime) {
                        if (!isShowLiang) {
                            isShowLiang = true;
                            NormalDialog dialog = new NormalDialog(getContext(), "提示",
                                    "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                            dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    ActivitySwitcher.startFragment(
                                            getActivity(),
                                            VipFra.class
                                    );
                                }
                            }).show();
                        } else {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }
                // A file that no longer exists is ignored without a message.
                File file = new File(pathList.get(0));
                if (!file.exists()) {
                    return;
                }
                mCurRecordVideoPath = pathList.get(0);
                initTrackClip(indexImage, pathList.get(0));
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        } else if (requestCode == 101) {
            // A null intent, or a missing destFilePath or file, leaves the cell's current clip
            // unchanged.
            if (data == null) {
                return;
            }
            String destFilePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(destFilePath)) {
                return;
            }

            File file = new File(destFilePath);
            if (!file.exists()) {
                return;
            }
            FileSizeUtil.getFileOrFilesSize(destFilePath, FileSizeUtil.SIZETYPE_MB);

            mCurRecordVideoPath = destFilePath;
            initTrackClip(indexImage, destFilePath);
            isSelectType = false;
            setRecordFinish(indexImage);
        }
    }

    /**
     * 视频压缩
     */
    private void videoCompress(final String files, String downType) {
        // The loading dialog stays up through compression and upload, unless compression fails.
        // onSuccess only changes its message.
        loadingDialog.show();
        // The output is named VID_ plus the local time as yyyyMMdd_HHmmss, with .mp4, in the
        // public Downloads directory.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        String videoName = "VID_" + format.format(new Date());
        final String videoTargetPath = outputDir + File.separator + videoName + ".mp4";
        VideoCompress.compressVideo(mContext, files, videoTargetPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功" + "大小" + StringUtils.getFileSize(videoTargetPath) + "路径：" + videoTargetPath);
                // When StringUtils.getFileSizeTwo reports the output below 1, the original is
                // uploaded instead. Otherwise the compressed file is uploaded while the original
                // path is kept as local path.
                if (StringUtils.getFileSizeTwo(videoTargetPath) < 1) {
                    OSSImag(files, downType, files);
                    return;
                }
                List<File> file = new ArrayList<File>();
                file.add(new File(videoTargetPath));
                OSSImag(videoTargetPath, downType, files);
            }

            @Override
            public void onFail() {
                // On failure the dialog closes and the user is told.
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");

            }

            @Override
            public void onProgress(float percent) {
                // The percentage is truncated to an integer, so 42.7 shows 42.
                loadingDialog.setMessage("视频处理中" + ((int) percent) + "%，请稍候...");

            }
        });
    }

    /**
     * Success handler of request 1006 from setOpenPhoto. Opens a picker for exactly one video,
     * with no camera entry and no GIFs, and hides videos under 2 s. The result returns as request
     * 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        if (selectType.equals("0")) {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setMaxVideoSelectNum(1)//视频最大可选择数
                    .setMaxSelectNum(1)//最大图片选择数量
                    .setMinSelectNum(1)//最小选择数量
                    .setMinVideoSelectNum(1)//视频最小选择数量
                    .isPreviewVideo(true)//是否可预览视频
                    .isGif(false)//是否显示 GIF 图片
                    .setFilterVideoMinSecond(2)// 视频过滤秒数，小于该秒数的不显示
                    .isMaxSelectEnabledMask(true)//达到最大选择数量是否启用蒙层效果
                    .setImageSpanCount(3)// 每行显示个数 int
                    .isDisplayCamera(false)//是否显示相机按钮
                    .forResult(188);
        }
    }

    /**
     * Uploads filePath and, on success and on the main thread, records it for cell indexImage.
     * downType '0' credits the part to the inherited userId. Any other value credits memberId and
     * continues the download chain. localPath is kept as the cell's local file, which differs from
     * filePath after compression.
     */
    private void OSSImag(String filePath, String downType, String localPath) {
        // Keeps the compression dialog and its message if it is already open; otherwise opens the
        // dialog with its upload message.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u7b49...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String userIds;
                        // userIds is the owner written into the cell's entry.
                        if (downType.equals("0")) {
                            userIds = userId;
                        } else {
                            // Download-chain branch: advances currentPoi and downloads the next
                            // filelist entry. After the last entry it closes the import dialog
                            // when downType is '1'.
                            userIds = memberId;
                            //继续处理下一个文件
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // The shared progress dialog closes before the entry is written.
                        loadingDialog.dismiss();
                        DataListBean items = new DataListBean();
                        // Upserts cell indexImage. Each entry with a matching sort gets owner,
                        // local path, video URL and a cover URL formed by appending
                        // AppConsts.ViDEOEND. With no match, one new entry is appended. allPath
                        // must hold at least one path.
                        switch (indexImage) {
                            case 0:
                                boolean samePosition1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 0) {
                                        //排序和传递过来的一致则保存相应的数据
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition1 = true;
                                    }
                                }
                                if (!samePosition1) {
                                    items.sort = 0;
                                    items.memberId = userIds;
                                    items.localPath = localPath;
                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 1.
                            case 1:
                                boolean samePosition2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 1) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition2 = true;
                                    }
                                }
                                if (!samePosition2) {
                                    items.sort = 1;
                                    items.memberId = userIds;
                                    items.localPath = localPath;
                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 2.
                            case 2:
                                boolean samePosition3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 2) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition3 = true;
                                    }
                                }
                                if (!samePosition3) {
                                    items.sort = 2;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 3.
                            case 3:
                                boolean samePosition4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 3) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition4 = true;
                                    }
                                }
                                if (!samePosition4) {
                                    items.sort = 3;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 4.
                            case 4:
                                boolean samePosition5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 4) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition5 = true;
                                    }
                                }
                                if (!samePosition5) {
                                    items.sort = 4;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 5.
                            case 5:
                                boolean samePosition6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 5) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition6 = true;
                                    }
                                }
                                if (!samePosition6) {
                                    items.sort = 5;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 6.
                            case 6:
                                boolean samePosition7 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 6) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition7 = true;
                                    }
                                }
                                if (!samePosition7) {
                                    items.sort = 6;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 7.
                            case 7:
                                boolean samePosition8 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 7) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition8 = true;
                                    }
                                }
                                if (!samePosition8) {
                                    items.sort = 7;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Same upsert for cell 8.
                            case 8:
                                boolean samePosition9 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 8) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition9 = true;
                                    }
                                }
                                if (!samePosition9) {
                                    items.sort = 8;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Case 9 is the compiled video. The bundle carries the video URL,
                            // intentType, type '9' and the metronome state and settings. It also
                            // carries one item per intentVideoList entry, whose weitiaozhi is that
                            // cell's offset slider value in ms. mineVideoBean is created if
                            // absent, and its geziNow becomes '9'.
                            case 9:
                                //保存完后才传递
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "9");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // Pattern as 'jp1/jp2', the same form initView parses back from
                                // mineVideoBean, such as '1/4'.
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                List<DataListBean.Items> list = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items1 = new DataListBean.Items();
                                    items1.videoImg = intentVideoList.get(i).videoImg;
                                    items1.video = intentVideoList.get(i).video;
                                    items1.sort = intentVideoList.get(i).sort + "";
                                    items1.memberId = intentVideoList.get(i).memberId;
                                    // setTrimPointValue reads weitiaozhi back from filelist
                                    // entries when parts are imported again.
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            int poition0 = talkTaiorOne.getProgress();
                                            items1.weitiaozhi = poition0 + "";
                                            break;
                                        case 1:
                                            int poition1 = talkTaiorTwo.getProgress();
                                            items1.weitiaozhi = poition1 + "";
                                            break;
                                        case 2:
                                            int poition2 = talkTaiorThree.getProgress();
                                            items1.weitiaozhi = poition2 + "";
                                            break;
                                        case 3:
                                            int poition3 = talkTaiorFour.getProgress();
                                            items1.weitiaozhi = poition3 + "";
                                            break;
                                        case 4:
                                            int poition4 = talkTaiorFive.getProgress();
                                            items1.weitiaozhi = poition4 + "";
                                            break;
                                        case 5:
                                            int poition5 = talkTaiorSix.getProgress();
                                            items1.weitiaozhi = poition5 + "";
                                            break;
                                        case 6:
                                            int poition6 = talkTaiorSeven.getProgress();
                                            items1.weitiaozhi = poition6 + "";
                                            break;
                                        case 7:
                                            int poition7 = talkTaiorEight.getProgress();
                                            items1.weitiaozhi = poition7 + "";
                                            break;
                                        case 8:
                                            int poition8 = talkTaiorNine.getProgress();
                                            items1.weitiaozhi = poition8 + "";
                                            break;
                                    }
                                    list.add(items1);
                                }
                                mineVideoBean.items = list;
                                mineVideoBean.video = allPath.get(0);
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                // Opens PushVideoFra with the bundle and then finishes the hosting
                                // activity.
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs for every case, including case 9 after the activity was told to
                        // finish.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed upload closes the dialog with a toast. Tracks and
                        // intentVideoList stay as they were.
                        loadingDialog.dismiss();
                        ToastUtil.show("\u4e0a\u4f20\u5931\u8d25");
                    }
                });
            }

            @Override
            public void onProgres(int progress) {
                loadingDialog.setMessage("\u89c6\u9891\u4e0a\u4f20\u4e2d" + progress + "%\uff0c\u8bf7\u7a0d\u5019...");
            }
        });
    }

    /**
     * Returns the length in whole seconds of cell index's video track (0 to 8). Any other index
     * returns 0. Microseconds are rounded to nearest: 2,400,000 gives 2.9 truncated to 2, and
     * 2,500,000 gives 3.0, i.e. 3. A cell whose track was never created throws instead of
     * returning 0.
     */
    public int getDuration(int index) {
        long fileDur = 0;
        switch (index) {
            case 0:
                fileDur = mVideoTrack1.getDuration();
                break;
            case 1:
                fileDur = mVideoTrack2.getDuration();
                break;
            case 2:
                fileDur = mVideoTrack3.getDuration();
                break;
            case 3:
                fileDur = mVideoTrack4.getDuration();
                break;
            case 4:
                fileDur = mVideoTrack5.getDuration();
                break;
            case 5:
                fileDur = mVideoTrack6.getDuration();
                break;
            case 6:
                fileDur = mVideoTrack7.getDuration();
                break;
            case 7:
                fileDur = mVideoTrack8.getDuration();
                break;
            case 8:
                fileDur = mVideoTrack9.getDuration();
                break;
            default:
                return 0;
        }
        // microseconds to seconds, rounded
        return (int) (fileDur / 1E06 + 0.5);
    }




    /**
     * Refusal of request 1006 shows a toast and clears isQuanxian, so the next tap runs the
     * permission check in onClick again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Success handler of request 1008 and the step of the download chain. Shows the import dialog
     * and downloads the filelist entry at currentPoi. currentPoi starts at 0, only grows, and the
     * callers keep it below filelist.size().
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);

    }

    /**
     * Refusal of request 1008 shows a toast. No download starts, so the incoming parts stay
     * missing.
     */
    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Success handler of request 1007, also called directly by the check in onClick. From now on
     * taps reach the switch in onClick.
     */
    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        isQuanxian = true;
    }

    /**
     * Refusal of request 1007 keeps isQuanxian false, so every later tap asks again.
     */
    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }


    /**
     * Downloads one filelist entry into its cell. Builds a Retrofit client on Url.WebIP with a
     * progress-reporting OkHttp client, streams the body into a new mp4 under the app's external
     * cache download folder, and adds it to track sort. It then refreshes the grid, records the
     * value in intentVideoList and moves on. A missing body, an IO error or a failed request skips
     * the entry through loadNextPart.
     */
    private void retrofitDownload(String video) {
        OkHttpClient.Builder builder = ProgressHelper.addProgress(null);
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(builder.build());

        DownLoadService downloadInterface = retrofit.build().create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Integer division gives whole megabytes, so 15,728,640 bytes show as 15. Files
                // under 1 MB leave max at 0.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });

        downloadInterface.download(video).enqueue(new Callback<ResponseBody>() {
            @Override

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {
                    // The folder sits under the app's external cache directory and is created on
                    // first use.
                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File saveFile = new File(path);
                    //如果目录不存在就新建一个目录
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    // With no body this entry is skipped and the next one is downloaded.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }

                    InputStream inputStream = response.body().byteStream();


                    // Each file is named from the current milliseconds, so repeated downloads get
                    // distinct names.
                    File file = new File(saveFile, "音乐合奏-" + System.currentTimeMillis() + ".mp4");

                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    FileOutputStream fos = null;
                    try {
                        fos = new FileOutputStream(file);
                        // Copies in 1 KB chunks with a flush after each. The finally block closes
                        // both streams even when a write throws, and the IOException then reaches
                        // the outer catch.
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
                    if (file.getAbsolutePath() != null) {
                        // 添加视频    素材路径      要插入的位置
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: " + mVideoTrack1.getDuration());
                        // indexImage and memberId follow the entry, so later actions target its
                        // cell and owner.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                        // Upserts by sort as OSSImag does, but with the downloaded value as video
                        // and no localPath.
                        switch (indexImage) {
                            case 0:
                                boolean s0 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s0 = true;
                                    }
                                }
                                if (!s0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            // Same upsert for cell 1.
                            case 1:
                                boolean s1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s1 = true;
                                    }
                                }
                                if (!s1) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Same upsert for cell 2.
                            case 2:
                                boolean s2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s2 = true;
                                    }
                                }
                                if (!s2) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            // Same upsert for cell 3.
                            case 3:
                                boolean s3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==3) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s3 = true;
                                    }
                                }
                                if (!s3) {
                                    dataListBean.sort = 3;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            // Same upsert for cell 4.
                            case 4:
                                boolean s4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==4) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s4 = true;
                                    }
                                }
                                if (!s4) {
                                    dataListBean.sort = 4;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Same upsert for cell 5.
                            case 5:
                                boolean s5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==5) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s5 = true;
                                    }
                                }
                                if (!s5) {
                                    dataListBean.sort = 5;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Same upsert for cell 6.
                            case 6:
                                boolean s6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==6) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s6 = true;
                                    }
                                }
                                if (!s6) {
                                    dataListBean.sort = 6;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Same upsert for cell 7.
                            case 7:
                                boolean s7 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==7) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s7 = true;
                                    }
                                }
                                if (!s7) {

                                    dataListBean.sort = 7;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            // Same upsert for cell 8.
                            case 8:
                                boolean s8 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==8) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s8 = true;
                                    }
                                }
                                if (!s8) {
                                    dataListBean.sort = 8;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                        }
                        // Continues with the next entry, or closes the import dialog after the
                        // last.
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                        } else {
                            dialog.dismiss();
                        }

                    }
                } catch (
                        IOException e) {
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

    /** Skips the current entry: downloads the next one, or closes the dialog after the last. */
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
        PermissionGen.onRequestPermissionsResult(VocalNineFra.this, requestCode, permissions, grantResults);
    }


    /**
     * Returning to the screen leaves playback paused with isplay false, so play starts again from
     * 0.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * Stops a running recording. stopRecording's delayed step still switches the display 100 ms
     * later.
     */
    @Override
    public void onPause() {
        super.onPause();
        // 2：正在录制
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    /**
     * onDestroyView runs before this and already sets mStreamingContext to null, so the stop
     * branch here acts only if that step did not run. Also clears the recorded paths and stops
     * back_service if it is playing.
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
     * Finishing with a pending part: re-adds mCurRecordVideoPath to cell i, hides the bars and
     * uploads it, compressing files above 10 MB first. A missing file ends the method with nothing
     * changed.
     */
    private void NextUpload(int i) {
        String filePath = mCurRecordVideoPath;//拿到视频
        File fileOne = new File(filePath);
        if (!fileOne.exists()) {
            return;
        }
        double fileSize = FileSizeUtil.getFileOrFilesSize(filePath, FileSizeUtil.SIZETYPE_MB);
        initTrackClip(i, filePath);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);

        if (fileSize > 10) {//文件过大就先压缩
            videoCompress(filePath, "0");
        } else {
            OSSImag(filePath, "0", filePath);
        }
    }


    /**
     * The countdown and capture are stopped and the capture callbacks cleared, and the timeline is
     * removed, while the streaming context is still referenced; both references are cleared
     * afterwards. After unbind, the ButterKnife-bound views must not be used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        removeTimeline();
        //停止服务
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext = null;

        unbinder.unbind();
    }

    /**
     * Connects the main context's camera to one cell's window and starts the preview on device 1.
     * Returns quietly when the context is gone, no capture device exists, or the connection fails.
     */
    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) {
            return;
        }
        // Registers the capture callbacks before the preview starts, so
        // onCaptureDevicePreviewStarted can clear mIsSwitchingCamera.
        setStreamingCallback(false);
        int captureDeviceCount = mStreamingContext.getCaptureDeviceCount();
        if (captureDeviceCount == 0) {
            return;
        }

        if (liveWindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Every new capture starts on device 1, whatever the camera button chose before.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * With release true every callback is set to null, so the streaming context stops calling back
     * into this fragment. The device, duration, recording-started and first-frame callbacks are
     * handled here.
     */
    private void setStreamingCallback(boolean release) {
        mStreamingContext.setCaptureDeviceCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(release ? null : this);
    }

    /**
     * Starts the preview of mCurrentDeviceIndex at the configured resolution grade, with flags
     * 8236 and the wide:high aspect. Without reCapture, an already running preview is kept and
     * true is returned. false means the SDK refused to start.
     */
    private boolean startCapturePreview(boolean reCapture) {
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1：正在采集预览
        if (reCapture || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational videoPreviewRatio = new NvsRational(wide, high);

            int deviceIndex = mCurrentDeviceIndex;
            // 采集预览标志位
            int captureFlags = 8236;

            if (!mStreamingContext.startCapturePreview(deviceIndex, videoResGrade, captureFlags, videoPreviewRatio)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * Engine state of the main capture context, not of the playback context.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }



    /**
     * Stops recording on the main context. 100 ms later, on the main thread, it adds the last
     * reported duration to mAllRecordingTime and switches to RECORD_FINISH, which puts the file
     * into the cell.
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
     * Updates the controls for a recording state. RECORDING hides cancel and camera switch, shows
     * the stop icon, locks every add button and hides the cell's gallery button. RECORD_FINISH
     * restores the start icon, places the recorded file into cell indexImage, sets isSelectType,
     * enters the pending state and stops back_service.
     */
    private void changeRecordDisplay(int recordState, boolean isRecoded) {
        if (recordState == RECORD_DEFAULT) {
            //非录制状态
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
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
                case 6:
                    llBottomSeven.setVisibility(View.VISIBLE);
                    imOpenPhotoSeven.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    llBottomEight.setVisibility(View.VISIBLE);
                    imOpenPhotoEight.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    llBottomNine.setVisibility(View.VISIBLE);
                    imOpenPhotoNine.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (RECORDING == recordState) {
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
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
            switch (indexImage){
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
                case 6:
                    llBottomSeven.setVisibility(View.VISIBLE);
                    imOpenPhotoSeven.setVisibility(View.GONE);
                    break;
                case 7:
                    llBottomEight.setVisibility(View.VISIBLE);
                    imOpenPhotoEight.setVisibility(View.GONE);
                    break;
                case 8:
                    llBottomNine.setVisibility(View.VISIBLE);
                    imOpenPhotoNine.setVisibility(View.GONE);
                    break;
            }
        } else if (RECORD_FINISH == recordState) {//停止录制
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String curRecordedFilePath = mCurRecordVideoPath;
            if (new File(curRecordedFilePath).exists()) {
                initTrackClip(indexImage, curRecordedFilePath);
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
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
        }
    }

    /**
     * The camera switch has finished, so the next switch is allowed.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        mIsSwitchingCamera = false;
    }

    @Override
    public void onCaptureRecordingDuration(int i, long l) {
        // The record button stays disabled until the callback reports at least 2,000,000 us (2 s),
        // so a clip cannot be stopped right after it starts.
        if (l >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }
        // Keeps the latest duration for stopRecording. The shown time adds mAllRecordingTime,
        // which setLuzhi resets, so each part is timed from 00:00.
        mEachRecodingVideoTime = l;
        String showTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + l);
        tvTimmingNum.setText(showTime);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + l);
        // Non-members ('0') stop at the smaller of MAX_VIDEO_TIME and 120 s. With MAX_VIDEO_TIME
        // 300 recording stops when the text parses to 120; with 90 it stops at 90. The first
        // overrun offers membership, later ones show a toast. Any other ifvip value stops at
        // MAX_VIDEO_TIME.
        if (ifvip.equals("0")) {//不是会员的时候只能录制两分钟视频
            int maxTime = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            if (formatTurnSecond(showTime) >= maxTime) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(),
                            "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            //加入会员
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }

                        @Override
                        public void OnLeftClick() {
                            //暂不加入
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                stopRecording();
                return;
            }
        }else {
            if (formatTurnSecond(showTime) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    /**
     * Stamps the arrival of the first recorded frame for cell indexImage. setTrimPointValue
     * subtracts the Begin stamp, so 10,180 − 10,000 cuts 180 ms from the clip's start.
     */
    @Override
    public void onRecordingFirstVideoFrameReached(int i, long l) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        switch (indexImage){
            case 0:
                OneFirstVideoTime=System.currentTimeMillis();
                break;
            case 1:
                TwoFirstVideoTime=System.currentTimeMillis();
                break;
            case 2:
                ThreeFirstVideoTime=System.currentTimeMillis();
                break;
            case 3:
                FourFirstVideoTime=System.currentTimeMillis();
                break;
            case 4:
                FiveFirstVideoTime=System.currentTimeMillis();
                break;
            case 5:
                SixFirstVideoTime=System.currentTimeMillis();
                break;
            case 6:
                SevenFirstVideoTime=System.currentTimeMillis();
                break;
            case 7:
                EightFirstVideoTime=System.currentTimeMillis();
                break;
            case 8:
                NineFirstVideoTime=System.currentTimeMillis();
                break;
        }
    }

    /**
     * Turns 'minutes:seconds' text into seconds, so '02:05' gives 2 × 60 + 5 = 125. Text without
     * ':' or with non-integers around it throws.
     */
    public long formatTurnSecond(String time) {
        int indextemp = time.indexOf(":");
        int m = Integer.parseInt(time.substring(0, indextemp));
        int s = Integer.parseInt(time.substring(indextemp + 1));
        int m2 = 60 * m;
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " + m2 + s);
        return m2 + s;
    }

    /**
     * Creates mTimeline on the auxiliary context with Util's edit resolution, square pixels, the
     * configured bit depth, 30 fps, and 44.1 kHz stereo. Adds the asset watermark, connects the
     * timeline to liveWindow and appends nine tracks in cell order. Sets the compile resolution to
     * 720 and returns false if creation fails.
     */
    private boolean createTimeline() {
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
        liveWindow.setBackgroundColor(234f, 234f, 234f);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();
        mVideoTrack7 = mTimeline.appendVideoTrack();
        mVideoTrack8 = mTimeline.appendVideoTrack();
        mVideoTrack9 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Hands the timeline and auxiliary context to CompileVideoFragment and adds it into
     * mCompilePage through the activity's fragment manager.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction()
                .add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces the clip of cell position. Removes the cell's pair from trackIndex and
     * mRecordFileList and clears its track. Otherwise it appends the whole file, refreshes the
     * seek bar and time labels, applies the offset, reapplies template mVideoFxTemplateIndex to
     * all nine tracks and seeks to 0.
     */
    private void initTrackClip(int position, String recordFilePath) {
        Log.e("VocalThreeFra", "initTrackClip: " + position);
        switch (position) {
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
            case 5:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack6.removeAllClips();
                break;
            case 6:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 6) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack7.removeAllClips();
                break;
            case 7:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 7) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack8.removeAllClips();
                break;
            case 8:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 8) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack9.removeAllClips();
                break;
            default:
                break;
        }
        // An empty path only clears the cell.
        if (StringUtil.isEmpty(recordFilePath)) {
            return;
        }
        // The path and its cell are appended as a pair, keeping both lists at the same index.
        mRecordFileList.add(recordFilePath);
        switch (position) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, recordFilePath, 0, -1, null);

                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, recordFilePath, 0, -1, null);

                break;
            case 2:
                trackIndex.add(2);
                addVideoClip(mVideoTrack3, recordFilePath, 0, -1, null);

                break;
            case 3:
                trackIndex.add(3);
                addVideoClip(mVideoTrack4, recordFilePath, 0, -1, null);

                break;
            case 4:
                trackIndex.add(4);
                addVideoClip(mVideoTrack5, recordFilePath, 0, -1, null);

                break;
            case 5:
                trackIndex.add(5);
                addVideoClip(mVideoTrack6, recordFilePath, 0, -1, null);

                break;
            case 6:
                trackIndex.add(6);
                addVideoClip(mVideoTrack7, recordFilePath, 0, -1, null);

                break;
            case 7:
                trackIndex.add(7);
                addVideoClip(mVideoTrack8, recordFilePath, 0, -1, null);

                break;
            case 8:
                trackIndex.add(8);
                addVideoClip(mVideoTrack9, recordFilePath, 0, -1, null);

                break;
            default:
                break;
        }

        String endlTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        // The seek range is the new timeline length in microseconds.
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(endlTime);

        setTrimPointValue(position);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);

    }

    /*
     * 设置每一轨道的偏移点
     */
    private void setTrimPointValue(int position) {
        // Sets the cell's offset slider to the last non-empty weitiaozhi of a filelist entry with
        // that sort, or 0, which must parse as an int. setProgress fires setTrimPoint when the
        // value changes. The First minus Begin trim-in is applied after that and is the one that
        // stays. A never-recorded cell has both stamps 0.
        switch (position) {
            case 0:
                NvsVideoClip nvsVideoClip = mVideoTrack1.getClipByIndex(0);
                if (nvsVideoClip != null) {
                    int wtzOne = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzOne = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzOne == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(wtzOne);
                    }
                    nvsVideoClip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = nvsVideoClip.getTrimIn();
                    mTrimOutPointOne = nvsVideoClip.getTrimOut();
                }
                break;
            case 1:
                // Same steps for cell 1 with its own slider and stamps.
                NvsVideoClip nvsVideoClip2 = mVideoTrack2.getClipByIndex(0);
                if (nvsVideoClip2 != null) {
                    int wtzTwo = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzTwo = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzTwo == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(wtzTwo);
                    }
                    nvsVideoClip2.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoClip2.getTrimIn();
                    mTrimOutPointTwo = nvsVideoClip2.getTrimOut();
                }
                break;
            case 2:
                // Same steps for cell 2.
                NvsVideoClip nvsVideoClip3 = mVideoTrack3.getClipByIndex(0);
                if (nvsVideoClip3 != null) {
                    int wtzThree = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzThree = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzThree == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(wtzThree);
                    }
                    nvsVideoClip3.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoClip3.getTrimIn();
                    mTrimOutPointThree = nvsVideoClip3.getTrimOut();
                }
                break;
            case 3:
                // Same steps for cell 3.
                NvsVideoClip nvsVideoClip4 = mVideoTrack4.getClipByIndex(0);
                if (nvsVideoClip4 != null) {
                    int wtzFour = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 3) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzFour = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzFour == 0) {
                        talkTaiorFour.setProgress(0);
                    } else {
                        talkTaiorFour.setProgress(wtzFour);
                    }
                    nvsVideoClip4.changeTrimInPoint((FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = nvsVideoClip4.getTrimIn();
                    mTrimOutPointFour = nvsVideoClip4.getTrimOut();
                }
                break;
            case 4:
                // Same steps for cell 4.
                NvsVideoClip nvsVideoClip5 = mVideoTrack5.getClipByIndex(0);
                if (nvsVideoClip5 != null) {
                    int wtzFive = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 4) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzFive = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzFive == 0) {
                        talkTaiorFive.setProgress(0);
                    } else {
                        talkTaiorFive.setProgress(wtzFive);
                    }
                    nvsVideoClip5.changeTrimInPoint((FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = nvsVideoClip5.getTrimIn();
                    mTrimOutPointFive = nvsVideoClip5.getTrimOut();
                }
                break;
            case 5:
                // Same steps for cell 5.
                NvsVideoClip nvsVideoClip6 = mVideoTrack6.getClipByIndex(0);
                if (nvsVideoClip6 != null) {
                    int wtzSix = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 5) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzSix = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzSix == 0) {
                        talkTaiorSix.setProgress(0);
                    } else {
                        talkTaiorSix.setProgress(wtzSix);
                    }
                    nvsVideoClip6.changeTrimInPoint((SixFirstVideoTime - SixBeginVideoTime) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = nvsVideoClip6.getTrimIn();
                    mTrimOutPointSix = nvsVideoClip6.getTrimOut();
                }
                break;
            case 6:
                // Same steps for cell 6.
                NvsVideoClip nvsVideoClip7 = mVideoTrack7.getClipByIndex(0);
                if (nvsVideoClip7 != null) {
                    int wtzSeven = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 6) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzSeven = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzSeven == 0) {
                        talkTaiorSeven.setProgress(0);
                    } else {
                        talkTaiorSeven.setProgress(wtzSeven);
                    }
                    nvsVideoClip7.changeTrimInPoint((SevenFirstVideoTime - SevenBeginVideoTime) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = nvsVideoClip7.getTrimIn();
                    mTrimOutPointSeven = nvsVideoClip7.getTrimOut();
                }
                break;
            case 7:
                // Same steps for cell 7.
                NvsVideoClip nvsVideoClip8 = mVideoTrack8.getClipByIndex(0);
                if (nvsVideoClip8 != null) {
                    int wtzEight = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 7) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzEight = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzEight == 0) {
                        talkTaiorEight.setProgress(0);
                    } else {
                        talkTaiorEight.setProgress(wtzEight);
                    }
                    nvsVideoClip8.changeTrimInPoint((EightFirstVideoTime - EightBeginVideoTime) * 1000, true);
                    mVideoTrack8.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointEight = nvsVideoClip8.getTrimIn();
                    mTrimOutPointEight = nvsVideoClip8.getTrimOut();
                }
                break;
            case 8:
                // Same steps for cell 8.
                NvsVideoClip nvsVideoClip9 = mVideoTrack9.getClipByIndex(0);
                if (nvsVideoClip9 != null) {
                    int wtzNine = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 8) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzNine = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzNine == 0) {
                        talkTaiorNine.setProgress(0);
                    } else {
                        talkTaiorNine.setProgress(wtzNine);
                    }
                    nvsVideoClip9.changeTrimInPoint((NineFirstVideoTime - NineBeginVideoTime) * 1000, true);
                    mVideoTrack9.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointNine = nvsVideoClip9.getTrimIn();
                    mTrimOutPointNine = nvsVideoClip9.getTrimOut();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets Scale X and Scale Y on the first built-in Transform 2D effect of each clip on the
     * track, the effect addVideoClip appends. Clips without it stay unchanged.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scale) {
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);
                if (videoFx.getVideoFxType() == NvsVideoFx.VIDEOFX_TYPE_BUILTIN && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scale);
                    videoFx.setFloatVal("Scale Y", scale);
                    break;
                }
            }
        }
    }

    /**
     * Applies both trim points to clip 0 only when 0 ≤ trimIn < trimOut: (0, 5,000,000) is
     * applied, while (3,000,000, 3,000,000) is ignored. A null track or an empty track returns
     * without change.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimIn, long trimOut) {
        if (videoTrack == null)
            return;

        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);
        if (videoClip == null)
            return;

        if (trimIn >= 0 && trimOut > trimIn) {
            videoClip.changeTrimInPoint(trimIn, true);
            videoClip.changeTrimOutPoint(trimOut, true);
        }
    }


    /**
     * Appends the whole file when inPoint is below 0, outPoint is 0 or less, or outPoint does not
     * follow inPoint; otherwise it appends that range. Every call here passes 0 and -1, so whole
     * files. The clip gets wrap mode 0 and a Transform 2D effect for zooming. Parameters are
     * copied only from a non-null srcVideoFx, and every call passes null.
     */
    private void addVideoClip(NvsVideoTrack track, String videoPath, long inPoint, long outPoint, NvsVideoFx srcVideoFx) {
        NvsVideoClip clip = null;
        if (inPoint < 0 || outPoint <= 0 || outPoint <= inPoint)
            clip = track.appendClip(videoPath);
        else
            clip = track.appendClip(videoPath, inPoint, outPoint);
        // Makes clip 0 end at the timeline duration.
        track.changeOutPoint(0,mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        //Still images get no motion animation
        int videoType = getVideoType(videoPath);
        if (videoType == 2)
            clip.setImageMotionAnimationEnabled(false);

        //Copy the transform parameters of the source effect to the new clip
        NvsVideoFx nvsVideoFx = clip.appendBuiltinFx("Transform 2D");
        if (nvsVideoFx != null && srcVideoFx != null) {
            double scaleX = 0;
            double scaleY = 0;
            double rotation = 0;
            double transX = 0;
            double transY = 0;
            scaleX = srcVideoFx.getFloatVal("Scale X");
            scaleY = srcVideoFx.getFloatVal("Scale Y");
            rotation = srcVideoFx.getFloatVal("Rotation");
            transX = srcVideoFx.getFloatVal("Trans X");
            transY = srcVideoFx.getFloatVal("Trans Y");
            nvsVideoFx.setFloatVal("Scale X", scaleX);
            nvsVideoFx.setFloatVal("Scale Y", scaleY);
            nvsVideoFx.setFloatVal("Rotation", rotation);
            nvsVideoFx.setFloatVal("Trans X", transX);
            nvsVideoFx.setFloatVal("Trans Y", transY);
        }
    }

    /**
     * AV file type reported by the auxiliary context, or -1 when there is no file info.
     */
    private int getVideoType(String filepath) {
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(filepath);
        if (avFileInfo == null) {
            return -1;
        }
        return avFileInfo.getAVFileType();
    }

    /**
     * Loads the bundled template list from assets, then appends a downloaded list if one exists,
     * so template indices count the bundled ones first.
     */
    private void parseJsonFileInfo() {
        String rawFileDirName = "picinpic" + "/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(rawFileDirName, true);
        //Parsing the downloaded effect information
        String sdCardPath = PathUtils.getPicInPicDirPath() + "/" + "pipFileInfo.json";
        File PicInPicJsonFile = new File(sdCardPath);
        if(PicInPicJsonFile.exists()) {
            readPicInPicJsonFileInfo(sdCardPath, false);
        }
    }

    /**
     * Reads a template list from assets or a file, joining lines without separators. Appends one
     * template per entry with its name, bundle flag, cover path and installed package IDs. Any
     * exception is printed and ends reading, keeping the templates added so far.
     */
    private void readPicInPicJsonFileInfo(String pathName, boolean isAssetsPath) {
        try {
            InputStream is = null;
            if(isAssetsPath) {
                is = getActivity().getAssets().open(pathName);
            } else {
                is = new FileInputStream(pathName);
            }
            if(is == null) {
                return;
            }

            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReade = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            while ((line = bufferedReade.readLine()) != null) {
                builder.append(line);
            }
            bufferedReade.close();
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJasonFileInfo = fromJson(builder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> picInPicInfoArray = picInPicJasonFileInfo.getPipInfoList();
            int count = picInPicInfoArray.size();
            for (int i = 0; i < count; ++i) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList = picInPicInfoArray.get(i);
                picInPicTemplateAsset.setTemplateName(picInPicJsonFileInfoList.getName_Zh());
                picInPicTemplateAsset.setBundle(picInPicJsonFileInfoList.isBundle());

                StringBuilder packageDirPath = new StringBuilder();
                //设置封面的路径 和 将要安装的特效包名
                if(isAssetsPath) {
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + picInPicJsonFileInfoList.getCoverImageName());
                    packageDirPath.append("assets:/picinpic/");
                    packageDirPath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageDirPath.append("/");
                } else {
                    // For a downloaded list, covers and packages sit next to it:
                    // '/a/b/pipFileInfo.json' gives the root '/a/b/'.
                    String templateAssetRootDirPath = pathName.substring(0, pathName.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(templateAssetRootDirPath + picInPicJsonFileInfoList.getCoverImageName());
                    packageDirPath.append(templateAssetRootDirPath);
                    packageDirPath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageDirPath.append("/");
                }
                ArrayList<String> packageIDList = getPackageIdList(packageDirPath.toString(), picInPicJsonFileInfoList);
                picInPicTemplateAsset.setTempatePackageID(packageIDList);
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the entry's nine packages, each with its own license file from assets. Returns the
     * builder text of each install that succeeded, in order. The same builder serves every
     * install, and applyVideoFxTemplate reads positions 0 to 8 of the list as tracks 1 to 9.
     */
    private ArrayList<String> getPackageIdList(String dirPath, PicInPicTemplateAsset.PicInPicJsonFileInfoList singleAssetInfo) {
        ArrayList<String> ret = new ArrayList<>();
        StringBuilder packageIdBuilder = new StringBuilder();
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName1(), packageIdBuilder,"assets:/picinpic/nine/ECDE201C-8E11-49C8-83D0-75D197BA3977.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName2(), packageIdBuilder,"assets:/picinpic/nine/AFE34D74-5A61-44F6-A40D-5D0CE3444E1A.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName3(), packageIdBuilder,"assets:/picinpic/nine/90728A35-5FE1-46CE-A88F-2E76592EFB5D.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName4(), packageIdBuilder,"assets:/picinpic/nine/3F69D23E-FCF2-4E03-AF45-4180EF4A6E7A.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName5(), packageIdBuilder,"assets:/picinpic/nine/D2A0D57A-6E2D-46B9-B9AC-B64548B92E7C.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName6(), packageIdBuilder,"assets:/picinpic/nine/19FF5893-E9D0-434D-A997-B167F40E7362.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName7(), packageIdBuilder,"assets:/picinpic/nine/9A22B1F8-2FD7-4219-ABA5-C252F502BEE0.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName8(), packageIdBuilder,"assets:/picinpic/nine/10DDDEB8-83B7-4C40-86D1-65DD0C08EDB1.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName9(), packageIdBuilder,"assets:/picinpic/nine/546EF722-716B-4263-B957-2DDB989EF74C.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        return ret;
    }

    /**
     * Installs a package through the main context's asset manager with its license. Codes 0 and 2
     * count as success; any other code is logged and returns false.
     */
    private boolean installAssetPackage(String packagePath, StringBuilder builder, String licensePath) {
        int errorCode = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licensePath, 0, true, builder);
        if (errorCode != 0 && errorCode != 2) {
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = "+builder.toString() );
            return false;
        }
        //On result code 2 the package is upgraded instead
        if (errorCode == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licensePath, 0, true, builder);
        }
        return true;
    }

    /**
     * For each clip on track n of the nine tracks, removes the first effect of type 1 and appends
     * package ID n−1 of template index. Then remembers index. index must name a loaded template
     * with at least nine IDs.
     */
    private void applyVideoFxTemplate(int index) {
        int clipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }


         // Track 2 (cell 1) takes package ID 1; tracks 3 to 9 follow with IDs 2 to 8.
         clipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack3.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack4.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack4.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(3));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack5.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack5.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(4));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack6.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack6.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(5));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack7.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack7.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(6));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

        clipCount = mVideoTrack8.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack8.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(7));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack9.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack9.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(8));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }
        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes only the first effect of the given type; a null clip is ignored.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int videoFxType) {
        if (videoClip == null) {
            return;
        }
        int videoFxCount = videoClip.getFxCount();
        for (int i = 0; i < videoFxCount; i++) {
            NvsVideoFx fx = videoClip.getFxByIndex(i);
            if (fx.getVideoFxType() == videoFxType) {
                videoClip.removeFx(i);
                break;
            }
        }
    }


    /**
     * Countdown driven by START_COUNTING messages whose obj is the number to show. A positive
     * number disables the shutter and posts the next lower number one second later. At 0 the count
     * hides, and recording either stops when already running or starts. Starting uses a new path,
     * startRecording, playback from 0, a Begin stamp and, if enabled, back_service.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                int count = (int) msg.obj;
                tvCount.setText(count + "");
                if (count > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    //倒计时：一秒后再发下一个数
                    Message next = obtainMessage();
                    next.what = START_COUNTING;
                    next.obj = count - 1;
                    sendMessageDelayed(next, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    int engineState = getCurrentEngineState();
                    if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                    } else {
                        //开启录制
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // Without a record path no recording starts; the count is already hidden.
                        if(mCurRecordVideoPath == null)
                            return;

                        // mRecordType is 3002 throughout this class. A failed start returns before
                        // playback begins.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean result = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!result)
                                return;
                            changeRecordDisplay(RECORDING, false);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        // videoTrackCount is nine after createTimeline, so the other parts start
                        // playing together with the recording.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // The Begin stamp is taken right after playback starts.
                            // onRecordingFirstVideoFrameReached stamps First, and the difference
                            // becomes the trim-in.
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
                                case 6:
                                    SevenBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 7:
                                    EightBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 8:
                                    NineBeginVideoTime = System.currentTimeMillis();
                                    break;
                            }
                        }
                        // Starts the metronome service only when the popup last reported isDismiss
                        // true.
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
     * Removes mTimeline from the auxiliary context and clears the static reference. onDestroyView
     * calls it before setting nvsStreamingContext to null, which this needs.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Seeks the timeline to i microseconds with the fixed arguments 1 and 0. It does nothing once
     * the auxiliary context is released.
     */
    private void seekTimeline(long i) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, i, 1, 0);
        }

    }

    /**
     * Title text returned to TitleFragment.
     */
    @Override
    public String getTitleName() {
        return "录制";
    }




    /**
     * The remaining device and recording callbacks are left empty. Capability, resolution, device
     * error, stop, focus, recording error, finish and start events produce no reaction here.
     */
    @Override
    public void onCaptureDeviceCapsReady(int i) {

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

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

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
