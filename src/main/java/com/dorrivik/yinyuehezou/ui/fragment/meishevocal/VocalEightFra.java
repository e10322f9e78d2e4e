/*
 * Records and assembles an eight-cell video grid on one timeline with eight video tracks, where
 * cell 0 uses mVideoTrack1 and cell 7 uses mVideoTrack8. A cell is filled by downloading a
 * collaborator's clip, by recording with the camera, or by picking a gallery video. indexImage
 * names the cell that every shared helper acts on, and trackIndex and mRecordFileList are parallel
 * lists that map cells to file paths. Each placed clip is uploaded to OSS into intentVideoList.
 * tvRight compiles the timeline, uploads the result with indexImage 8 and passes everything to
 * PushVideoFra.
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
 * Implements the capture callbacks so that setStreamingCallback can register this fragment on
 * mStreamingContext for device, recording-duration, recording-started and first-frame events. Of
 * these, only preview-started, recording-duration and first-video-frame do any work. Playback and
 * compile run on the separate nvsStreamingContext.
 */
public class VocalEightFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    private static final String TAG = "VocalThreeFra";
    Unbinder unbinder;
    /**
     * Playback surface for the composed timeline. createTimeline connects mTimeline to it on
     * nvsStreamingContext, so all eight tracks appear here together with the watermark and
     * template effects.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.top)
    View top;
    /**
     * Opens the metronome popup through Util.jpq_pop. The popup reports back through the dismiss
     * listener set up in initView.
     */
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    /**
     * Shows the countdown digits that MyHandler writes before a recording starts, and is hidden
     * again when the count reaches zero.
     */
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Switches between capture devices 0 and 1. Taps are ignored while mIsSwitchingCamera is set.
     */
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    /**
     * Progress is in timeline microseconds. initTrackClip sets its max to the timeline duration,
     * playback callbacks move it, and releasing it plays from the chosen point.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;

    /**
     * Offset slider for cell 0. Its progress in milliseconds becomes the clip's trim-in through
     * setTrimPoint, and it is sent as weitiaozhi when the work is published. Each widget group
     * below repeats for cells 1 to 7 under the suffixes Two to Eight.
     */
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    /**
     * Opens VocalHintDialogFra. All eight ...Issue labels share this one handler.
     */
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    /**
     * Volume slider for cell 0. Progress divided by 100 becomes the left and right gain of clip 0,
     * and setLuzhiFinish sets it back to 100 when a clip is placed.
     */
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    /**
     * Shows talkTaiorOne's value followed by "ms".
     */
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    /**
     * Opens TrimActivity for cell 0's file with request code 101. onActivityResult loads the
     * trimmed file back into the cell stored in indexImage.
     */
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    /**
     * Asks for confirmation, then clears cell 0's clip and path entries and restores the empty
     * cell.
     */
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    /**
     * Starts camera recording into cell 0 through setLuzhi. During capture only the active cell's
     * add button stays enabled.
     */
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    /**
     * Switches between the enlarged single-cell layout for cell 0 and the full grid through
     * setVisibility.
     */
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    /**
     * Requests permissions with code 1006; once they are granted, the gallery picker fills cell 0.
     */
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    /**
     * Opens or closes cell 0's edit and volume panels, and closes every other cell's panels when
     * it opens.
     */
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    /**
     * Multiplies cell 0's Transform 2D scale by 1.25.
     */
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    /**
     * Multiplies cell 0's Transform 2D scale by 0.8.
     */
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    /**
     * Cell 0's button bar. It is shown while the cell has a clip or is recording, and hidden in
     * review.
     */
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    /**
     * Cell 0's edit panel holding the trim, zoom and delete controls; its visibility follows
     * isOpenEditOne.
     */
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;

    /**
     * Cell 1 widgets, with the same roles as the cell 0 group above, wired to mVideoTrack2 and the
     * Two trim and scale fields.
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
     * Cell 2 widgets, matching the cell 0 group and driving mVideoTrack3.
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
     * Cell 3 widgets, matching the cell 0 group and driving mVideoTrack4.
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
     * Cell 4 widgets, matching the cell 0 group and driving mVideoTrack5. Cells 4 to 7 sit in the
     * lower row, llXia.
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
     * Cell 5 widgets, matching the cell 0 group and driving mVideoTrack6.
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
     * Cell 6 widgets, matching the cell 0 group and driving mVideoTrack7.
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
     * Cell 7 widgets, matching the cell 0 group and driving mVideoTrack8.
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
     * Current playback position as text. PlaybackCallback2 updates it, and it is reset to 00:00
     * whenever a clip is added.
     */
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    /**
     * Timeline duration as text, set in initTrackClip after each clip is added.
     */
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    /**
     * Elapsed recording time written by onCaptureRecordingDuration. formatTurnSecond parses it
     * back to seconds to check the length limit, so its mm:ss form matters.
     */
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    /**
     * Recording controls. setLuzhi shows them, and they are hidden when a take ends or a cell is
     * reset.
     */
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    /**
     * Cancels the take in cell indexImage after a confirmation dialog.
     */
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    /**
     * Shutter. When the engine is recording it stops the take; otherwise it starts the countdown.
     * It is disabled during the countdown and for the first 2 s of a take.
     */
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    /**
     * Accepts the reviewed take and uploads it; see the ivConfirm case in onClick.
     */
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    /**
     * Review and playback bar, shown after a take or pick and after a clip is placed.
     */
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    /**
     * Cell containers in grid order. Tapping one closes its edit panels; setVisibility(num, true)
     * hides all but one of them.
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

    /**
     * Redo: clears the current cell and then records again or picks again, depending on
     * isSelectType.
     */
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    /**
     * Holds CompileVideoFragment. It is shown while compiling, and every compile listener callback
     * hides it.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    /**
     * Shows the metronome settings from back_service as BPM and jp1/jp2.
     */
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    /**
     * Metronome row. It is hidden in enlarged mode, and its height is counted back into rlAll
     * there.
     */
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;

    /**
     * Play and pause control for the composed timeline.
     */
    @BindView(R.id.imStart)
    ImageView imStart;
    /**
     * Leaves the screen through act.finishSelf; it has its own listener, so the permission gate in
     * onClick does not apply.
     */
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Shows "/" followed by the recording limit that setLuzhi chooses.
     */
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;

    /**
     * Starting value of the countdown. MyHandler shows 4, 3, 2 and 1 about a second apart and
     * starts recording when it reaches 0, roughly four seconds after the tap.
     */
    private static final int COUNT_NUMBER = 4;

    /**
     * Spacer whose height initView sets to the status bar height, so content starts below it.
     */
    @BindView(R.id.vitool)
    View vitool;
    /**
     * Separators between cells, hidden in enlarged mode and shown again when the grid returns.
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
    /**
     * Side spacers; they are hidden together with llJiepaiqi when a cell is enlarged.
     */
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Tapping the grid background closes every cell's edit and volume panels.
     */
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Per-cell volume panels. The imEdit handlers open at most one of them at a time.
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
    /**
     * Upper row of cells 0 to 3. Enlarging one of those cells keeps this row and hides llXia.
     */
    @BindView(R.id.llShang)
    LinearLayout llShang;
    /**
     * Lower row of cells 4 to 7. Enlarging one of those cells keeps this row and hides llShang.
     */
    @BindView(R.id.llXia)
    LinearLayout llXia;
    /**
     * Next step. With a reviewed take pending it uploads that take; otherwise it compiles and
     * publishes the whole grid.
     */
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Camera preview windows, one per cell. setLuzhi connects the capture preview to the active
     * cell's window, and the others stay hidden.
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

    /**
     * Runs the countdown and the recording start on the main thread. onDestroyView removes its
     * pending messages.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * memberId of the collaborator whose clip was downloaded last. OSSImag records it as the owner
     * when downType is not "0".
     */
    private String memberId;

    /**
     * Capture device passed to startCapturePreview. initCapture sets it to 1, and ivCameraMode
     * switches between 0 and 1.
     */
    private int mCurrentDeviceIndex;

    /**
     * Auxiliary context from createAuxiliaryStreamingContext(0). It holds the timeline, playback,
     * seeking and compile, while the inherited mStreamingContext runs camera capture and
     * recording.
     */
    private NvsStreamingContext nvsStreamingContext;

    /**
     * Set when a camera switch starts and cleared in onCaptureDevicePreviewStarted. While it is
     * true, further switch taps are ignored.
     */
    private boolean mIsSwitchingCamera;

    /**
     * Path of the latest take, pick or trimmed file. ivConfirm, NextUpload and RECORD_FINISH all
     * read it, so it must be set before they run.
     */
    private String mCurRecordVideoPath;

    /**
     * Non-cancellable progress dialog for compression and upload; both flows set its message text.
     */
    private ProgressDialog loadingDialog;

    /**
     * pmsSuccess opens the gallery only while this is "0", and nothing in the class assigns it
     * another value.
     */
    private String selectType = "0";
    /**
     * OSS uploader, created and started with OSSStas in initView before any upload can run.
     */
    private OssUtil ossUtil;
    private static final Gson m_gson = new Gson();
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Import dialog for collaborator downloads. retrofitDownload sets its max and progress in
     * whole megabytes.
     */
    private ProgressDialog dialog;

    /**
     * Public Downloads directory; videoCompress writes its VID_ files here.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * The active cell, 0 to 7. Handlers set it before calling shared helpers such as setLuzhi,
     * initTrackClip or OSSImag, which all act on it. The value 8 marks the compiled final video
     * inside OSSImag.
     */
    private int indexImage;

    /**
     * Optional work passed in. It supplies the starting metronome settings, and before publishing
     * it is filled with the items, the compiled video and geziNow.
     */
    private DataListBean mineVideoBean;
    /**
     * Becomes "1" once the metronome popup reports true, and is sent to PushVideoFra. Nothing sets
     * it back to "0".
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * true after a camera take and false after a gallery pick or a trim. ivChonglu uses it to
     * choose between recording again and picking again.
     */
    private boolean isSelectType = false;

    /**
     * One track per cell, appended in createTimeline in cell order. Every per-cell helper switches
     * on the cell to choose among these eight.
     */
    private NvsVideoTrack mVideoTrack1;
private NvsVideoTrack mVideoTrack2;
private NvsVideoTrack mVideoTrack3;
private NvsVideoTrack mVideoTrack4;
private NvsVideoTrack mVideoTrack5;
private NvsVideoTrack mVideoTrack6;
private NvsVideoTrack mVideoTrack7;
private NvsVideoTrack mVideoTrack8;
    /**
     * Preview aspect ratio, 1:1, passed to startCapturePreview.
     */
    private int wide = 1;
    private int high = 1;

    /**
     * MyHandler starts a recording only while this equals 3002.
     */
    private int mRecordType = 3002;
    /**
     * Recording limit in seconds. setLuzhi sets it from the first uploaded clip's track length, or
     * to 300.
     */
    private int MAX_VIDEO_TIME = 5 * 60;   // 300秒
    /**
     * Cap for non-members. Their limit is the smaller of this value and MAX_VIDEO_TIME.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;   // 120秒
    /**
     * Values for changeRecordDisplay: the ready-to-record layout, the recording layout and the
     * finished-take layout.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;

    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Static, so every instance of the class shares it; removeTimeline sets it to null in
     * onDestroyView. CompileVideoFragment receives the same object.
     */
    public static NvsTimeline mTimeline;

    /**
     * Paths kept parallel to trackIndex: entry i is the file shown in cell trackIndex.get(i). Both
     * lists must be added to and removed from together.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Length of the current take in microseconds, kept up to date by onCaptureRecordingDuration.
     */
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4000000;

    /**
     * Sum of earlier takes in microseconds. setLuzhi resets it to 0, stopRecording adds the
     * finished take, and the displayed time is this sum plus the running take.
     */
    private long mAllRecordingTime = 0;
    private static final int START_COUNTING = 1;

    /**
     * Templates parsed from pipFileInfo.json. applyVideoFxTemplate takes package ids 0 to 7 of
     * entry mVideoFxTemplateIndex.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();

    /**
     * Template applied to all tracks. The value 6 requires the parsed list to hold at least seven
     * templates.
     */
    private int mVideoFxTemplateIndex = 6;

    /**
     * One enlarged flag shared by all cells, so any cell's enlarge button toggles from this shared
     * state.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * Index into filelist of the clip now being downloaded. It moves forward after each download,
     * whether it succeeded or failed.
     */
    private int currentPoi = 0;
    /**
     * Clips of other participants passed in as "filelist". Each sort value names the cell the clip
     * goes into, and weitiaozhi gives its stored offset.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Uploaded clips, one per sort value; OSSImag and retrofitDownload update an existing entry
     * rather than add a second. These become the items sent to PushVideoFra.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    private boolean isTimeTrue = false;
    private String intentType;

    /**
     * Whether playback has started. While it is false, imStart plays from 0 instead of pausing or
     * resuming, and edits set it false so the next tap replays.
     */
    private boolean isplay = false;
    /**
     * Last value the metronome popup reported. When true, starting a recording also starts the
     * back_service click service.
     */
    private boolean isDismissPlay = false;
    /**
     * Set once camera, storage and audio permissions are granted. Until then, every click in
     * onClick only requests them.
     */
    private boolean isQuanxian = false;
    /**
     * Per-cell edit-panel flags. Opening one panel clears all the others.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    private boolean isOpenEditFive = false;
    private boolean isOpenEditSix = false;
    private boolean isOpenEditSeven = false;
    private boolean isOpenEditEight = false;

    /**
     * Per-cell trim in and out points in microseconds, read back from the clip after each change
     * and passed to TrimActivity.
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

    /**
     * Cell number of each entry in mRecordFileList, added and removed at the same indexes.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Running Transform 2D scale per cell. Each zoom multiplies it, so 1.0 × 1.25 × 0.8 returns to
     * 1.0.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    private double mFirScaleValueThree = 1.0;
    private double mFirScaleValueFour = 1.0;
    private double mFirScaleValueFive = 1.0;
    private double mFirScaleValueSix = 1.0;
    private double mFirScaleValueSeven = 1.0;
    private double mFirScaleValueEight = 1.0;
    /**
     * true from a finished take or pick until it is confirmed or reset. tvRight then uploads the
     * take instead of compiling.
     */
    private boolean isRecord = false;
    /**
     * Wall-clock milliseconds per cell: Begin is when timeline playback started with the
     * recording, First is when the take's first frame arrived. setTrimPointValue uses their
     * difference as the default trim-in.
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
    /**
     * The non-member upsell dialog is shown once per screen; later hits of the limit show a toast
     * instead.
     */
    private boolean isShowLiang = false;
    /**
     * Read from the "isvip" preference with "0" as default. The picker treats "1" as a member, and
     * the recorder treats "0" as a non-member.
     */
    private String ifvip = "0";

    public VocalEightFra() {

    }

    /**
     * Shared Gson used to read the template list json.
     */
    private static <T> T fromJson(String s, Class<T> c) {
        return m_gson.fromJson(s, c);
    }

    /**
     * Views must be bound before initView, which touches nearly every bound field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_eight, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Sets up the screen in a fixed order. The auxiliary context comes before createTimeline, the
     * templates before any clip, and the compile fragment and listeners after the timeline. If
     * timeline creation fails it returns early and registers no listeners.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // Keeps the display on while the screen is open, for long takes and playback.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reads the platform status_bar_height resource. If the id is not found, the spacer height
        // stays 0.
        int statueHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statueHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        lp.height = statueHeight;
        vitool.setLayoutParams(lp);

        // The grid height is screen width minus 40 px. setLuzhi, setLuzhiFinish, setRecordFinish
        // and setVisibility(…, false) restore the same value.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        lps.height = width-40;
        rlAll.setLayoutParams(lps);

        ifvip = SharePrefUtil.getString(getContext(),"isvip","0");

        // Playback and compile use this separate context so they can run while mStreamingContext
        // drives the camera.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        // The metronome popup reports through this listener. true sets jiepaiqiIfOpen to "1", and
        // the label is refreshed from back_service either way.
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

        // Resets the shared metronome values to 120 BPM at 1/4 each time the screen opens, before
        // mineVideoBean can override them.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;

        tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing "filelist" argument leaves an empty list, so no downloads start.
        if (getArguments().getSerializable("filelist") != null){
            filelist = (List) getArguments().getSerializable("filelist");
        }else {
            filelist = new ArrayList<>();
        }

        // mineVideoBean may be null; it is created later in OSSImag if needed.
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");

        intentType = getArguments().getString("intentType");

        // When jiepaiqiBpm is set, jiepaiqiJiepai must be "a/b" with two integers; "3/4", for
        // example, gives jp1 3 and jp2 4. Any other form throws here.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)){
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] strings = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(strings[0]);
            back_service.jp2 = Integer.parseInt(strings[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);
        }

        // Shows delete and edit buttons for each cell named by an incoming clip's sort. Sorts
        // outside 0 to 7 are ignored.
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
            }
        }

        // With incoming clips, granted storage and camera permission go straight to
        // pmsStoreSuccess, which downloads the clips one at a time. Otherwise the user is asked
        // first, and a grant arrives through code 1008.
        if (filelist.size() != 0){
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
                        PermissionGen.with(VocalEightFra.this)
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

        // OSSStas starts the uploader so OSSImag can be called later.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If the timeline cannot be created, the rest of setup, including every listener below, is
        // skipped.
        boolean isNormalVideo = createTimeline();
        if (!isNormalVideo) {

            return;
        }
        // Must come before any clip is added, because initTrackClip applies template
        // mVideoFxTemplateIndex from the list parsed here.
        parseJsonFileInfo();

        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every compile outcome hides the compile page. The output path arrives separately,
            // through setCompileListener set when tvRight starts compiling.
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

        // Both stop and end-of-file reset the play icon. Only end-of-file clears isplay, so the
        // next tap replays from 0.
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
        // Keeps the time label and seek bar in step with playback; the position l is in
        // microseconds, the same unit as the bar's max.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String s = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(s);
                seekBar.setProgress(new BigDecimal(l).intValue());

            }

        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Releasing the bar plays from the chosen microsecond to the end of the timeline.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });

        // Maps slider progress to gain. 0 mutes; any other value becomes progress/100 rounded to
        // two places, so 75 gives 0.75 and 100 gives 1.0. Only clip 0 changes, and the track must
        // hold a clip when the slider moves.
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

        // Same gain mapping for cell 1 on mVideoTrack2.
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


        // Every change, including a programmatic setProgress from setTrimPointValue, updates the
        // label and moves cell 0's trim-in to progress × 1000 µs; 250 gives a 250 ms offset.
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

        // Same offset handling for cell 1.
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

        // Same offset handling for cell 2.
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

        // Same offset handling for cell 3.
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

        // Same offset handling for cell 4.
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

        // Same offset handling for cell 5.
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

        // Same offset handling for cell 6.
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

        // Same offset handling for cell 7.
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


        // Everything below goes through onClick, so the permission gate at its start applies to
        // all of these views.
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
        imAddSeven.setOnClickListener(this);
        imAddEight.setOnClickListener(this);

        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imOpenPhotoSix.setOnClickListener(this);
        imOpenPhotoSeven.setOnClickListener(this);
        imOpenPhotoEight.setOnClickListener(this);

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


        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        imDapingSix.setOnClickListener(this);
        imDapingSeven.setOnClickListener(this);
        imDapingEight.setOnClickListener(this);

        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlSeven.setOnClickListener(this);
        rlEight.setOnClickListener(this);

        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        tvTaiorSixIssue.setOnClickListener(this);
        tvTaiorSevenIssue.setOnClickListener(this);
        tvTaiorEightIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);

        tvRight.setOnClickListener(this);
        // Has its own listener, so leaving the screen never waits on the permission check.
        imFinish.setOnClickListener(v -> act.finishSelf());

    }

    /**
     * Central handler for every registered view except imFinish. While isQuanxian is false, a
     * click only checks or requests camera, storage and audio permission and then returns, so the
     * click's own action never runs on that tap.
     */
    @Override
    public void onClick(View v) {
        if (isQuanxian==false){
            String  ss[]={Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // If the permissions are already held, pmsLuzhiSuccess sets isQuanxian and the next
            // tap performs its action.
            if (EasyPermissions.hasPermissions(mContext, ss)) {
                 pmsLuzhiSuccess();
            }else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The grant result comes back through onRequestPermissionsResult and
                        // PermissionGen to the code 1007 handlers.
                        PermissionGen.with(VocalEightFra.this).addRequestCode(1007).permissions(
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
        // Filled only by the trim cases, for TrimActivity.
        Bundle bundle = new Bundle();
        String PIPRecordVideoPath;
        switch (v.getId()){
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            // indexImage must be set before setOpenPhoto, because the gallery result in
            // onActivityResult is placed into cell indexImage.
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
            // The first tap plays from 0 to the end. Later taps pause or resume until end-of-file
            // or an edit clears isplay.
            case R.id.imStart:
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
            // Closes cell 0's panels and finds its file through trackIndex, using the last match;
            // with no file it returns. TrimActivity receives the current trim points and answers
            // with request code 101, which onActivityResult loads back into cell indexImage.
            case R.id.imCaijianOne:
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
            // Cell 1 version of the trim flow, using mTrimInPointTwo and mTrimOutPointTwo.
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
            // Cell 2 version of the trim flow.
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
            // Cell 3 version of the trim flow.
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
            // Cell 4 version of the trim flow.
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
            // Cell 5 version of the trim flow.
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
            // Cell 6 version of the trim flow.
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
            // Cell 7 version of the trim flow.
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
            // After confirmation it clears cell 0's track and removes its entries from
            // mRecordFileList and trackIndex together. setLuzhiAnew(0) then drops cell 0 from
            // intentVideoList and restores the empty-cell layout. Cancelling changes nothing.
            case R.id.imDelateOne:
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
            // Same delete flow for cell 1 and mVideoTrack2.
            case R.id.imDelateTwo:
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
            // Same delete flow for cell 2.
            case R.id.imDelateThree:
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
            // Same delete flow for cell 3.
            case R.id.imDelateFour:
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
            // Same delete flow for cell 4.
            case R.id.imDelateFive:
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
            // Same delete flow for cell 5.
            case R.id.imDelateSix:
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
            // Same delete flow for cell 6.
            case R.id.imDelateSeven:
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
            // Same delete flow for cell 7.
            case R.id.imDelateEight:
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
            // 0.8 shrinks the cell's picture and 1.25 enlarges it. zoomInAndZoomOut multiplies the
            // stored scale, so one tap of each restores the earlier size.
            case R.id.imSuoxiaoOne:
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
            case R.id.imFangdaSeven:
                zoomInAndZoomOut(6, 1.25);
                break;
            case R.id.imFangdaEight:
                zoomInAndZoomOut(7, 1.25);
                break;
            // Switches cell 0 between the enlarged layout and the grid. isBig is shared, so the
            // next tap on any cell acts on that shared state.
            case R.id.imDapingOne:
                if(isBig){
                    isBig = false;
                    setVisibility(0,false);
                }else {
                    isBig = true;
                    setVisibility(0,true);
                }
                break;
            case R.id.imDapingTwo:
                if(isBig){
                    isBig = false;
                    setVisibility(1,false);
                }else {
                    isBig = true;
                    setVisibility(1,true);
                }
                break;
            case R.id.imDapingThree:
                if(isBig){
                    isBig = false;
                    setVisibility(2,false);
                }else {
                    isBig = true;
                    setVisibility(2,true);
                }
                break;
            case R.id.imDapingFour:
                if(isBig){
                    isBig = false;
                    setVisibility(3,false);
                }else {
                    isBig = true;
                    setVisibility(3,true);
                }
                break;
            case R.id.imDapingFive:
                if(isBig){
                    isBig = false;
                    setVisibility(4,false);
                }else {
                    isBig = true;
                    setVisibility(4,true);
                }
                break;
            case R.id.imDapingSix:
                if(isBig){
                    isBig = false;
                    setVisibility(5,false);
                }else {
                    isBig = true;
                    setVisibility(5,true);
                }
                break;
            case R.id.imDapingSeven:
                if(isBig){
                    isBig = false;
                    setVisibility(6,false);
                }else {
                    isBig = true;
                    setVisibility(6,true);
                }
                break;
            case R.id.imDapingEight:
                if(isBig){
                    isBig = false;
                    setVisibility(7,false);
                }else {
                    isBig = true;
                    setVisibility(7,true);
                }
                break;
            // Sets the target cell and then prepares the camera for it in setLuzhi, which reads
            // indexImage.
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
            case R.id.imAddSeven:
                indexImage = 6;
                setLuzhi();
                break;
            case R.id.imAddEight:
                indexImage = 7;
                setLuzhi();
                break;
            // All eight help labels open the same hint dialog.
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
            case R.id.tvTaiorSevenIssue:
            case R.id.tvTaiorEightIssue:
                VocalHintDialogFra mheFragment = new VocalHintDialogFra();
                mheFragment.show(getChildFragmentManager(), "");
                break;
            // Background tap: closes every cell's edit and volume panels and clears all the open
            // flags.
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
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                break;
            // Tapping a cell closes only that cell's panels.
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
            // Opening sets indexImage to 0 and shows only cell 0's edit and volume panels. Closing
            // hides every volume panel and leaves indexImage as it was.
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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 1, which sets indexImage to 1 when opening.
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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);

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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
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
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 6.
            case R.id.imEditSeven:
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
                } else {
                    indexImage = 6;
                    isOpenEditSeven = true;
                    llEditSeven.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.VISIBLE);
                    llVolumeEight.setVisibility(View.GONE);
                }
                break;
            // Same panel toggle for cell 7.
            case R.id.imEditEight:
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
                } else {
                    indexImage = 7;
                    isOpenEditEight = true;
                    llEditEight.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.VISIBLE);
                }
                break;
            // While recording, the tap stops the take. Otherwise it shows tvCount and queues
            // START_COUNTING with COUNT_NUMBER, and MyHandler counts down before recording.
            case R.id.ivTakePhoto:
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    Message message = mHandler.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = COUNT_NUMBER;
                    // Delay in milliseconds, so the first digit appears almost at once.
                    int delayTime = 4;
                    mHandler.sendMessageDelayed(message, delayTime);
                }
                break;
            // With isRecord set, NextUpload puts the reviewed take into cell indexImage and
            // uploads it. Otherwise compiling needs at least one uploaded clip in intentVideoList.
            case R.id.tvRight:
                if (isRecord) {
                    NextUpload(indexImage);
                } else {

                    if (intentVideoList.size()==0){
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    // Each empty track gets the ic_zhanwei.png asset through initTrackClip, so all
                    // eight tracks hold a clip when compiling starts. These assets are also
                    // recorded in trackIndex and mRecordFileList.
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
                    // Shows the compile page and starts compiling. The output path is uploaded
                    // with indexImage 8, which OSSImag handles as the finished work.
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String outPutPath) {
                            indexImage = 8;
                            OSSImag(outPutPath,"0",outPutPath);
                        }
                    });

                }
                break;
            // After confirmation it re-enables all add buttons, clears cell indexImage's clip and
            // entries, and resets that cell through setLuzhiAnew.
            case R.id.tvRecordedCancle:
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
                        // The same clearing as the delete buttons, chosen by the cell that was
                        // being recorded.
                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==0){
                                        mVideoTrack1.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(0);
                                break;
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
                        }

                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            // The prompt depends on isSelectType. After confirmation the cell is cleared, and then
            // either camera recording (after a take) or the gallery flow (after a pick or trim)
            // starts again for the same cell.
            case R.id.ivChonglu:
                String  title;
                if(isSelectType){
                    title="确认重新录制吗？";
                }else{
                    title="确定重新上传吗？";
                }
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
                        // Each branch clears its own track and list entries, then sets indexImage
                        // again before calling setLuzhi or setOpenPhoto, because both helpers read
                        // it.
                        switch (indexImage) {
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
                        }

                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            // Leaves review and uploads the take. Files over 10 MB are compressed first; smaller
            // files go straight to OSSImag with downType "0". If the file is missing, only the
            // bars are hidden.
            case R.id.ivConfirm:
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                // The local copy shadows the field; the path is read once for this upload.
                String  mCurRecordVideoPath = this.mCurRecordVideoPath;
                if (new File(mCurRecordVideoPath).exists()) {
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(mCurRecordVideoPath, FileSizeUtil.SIZETYPE_MB);
                    if (fileOrFilesSize > 10) {
                        videoCompress(mCurRecordVideoPath,0+"");
                    }else{
                        OSSImag(mCurRecordVideoPath,"0",mCurRecordVideoPath);
                    }
                }
                break;
            // Ignored while a switch is pending. Otherwise it flips between device 0 and 1 and
            // restarts the preview; onCaptureDevicePreviewStarted then clears the flag.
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
        }
    }

    /**
     * Sets cell i's trim-in to str milliseconds (str × 1000 µs), stretches clip 0's out point to
     * the timeline duration, and saves the resulting trim in and out. "300" gives
     * changeTrimInPoint(300000). str must parse as an int. An empty track changes nothing except
     * isplay.
     */
    private void setTrimPoint(int i, String str) {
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
        }
        // Any offset change means the next play starts from 0.
        isplay = false;
    }

    /**
     * Prepares camera recording in cell indexImage. It closes all panels, hides edit and delete
     * buttons, picks the time limit, seeks playback to 0, resets mAllRecordingTime, and connects
     * the preview to the cell's MSLiveWindow. Only that cell's add button stays enabled.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEditOne=false;
        isOpenEditTwo=false;
        isOpenEditThree=false;
        isOpenEditFour=false;
        isOpenEditFive=false;
        isOpenEditSix=false;
        isOpenEditSeven=false;
        isOpenEditEight=false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llEditSeven.setVisibility(View.GONE);
        llEditEight.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        llVolumeSeven.setVisibility(View.GONE);
        llVolumeEight.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imEditSeven.setVisibility(View.GONE);
        imEditEight.setVisibility(View.GONE);

        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);
        imDelateSeven.setVisibility(View.GONE);
        imDelateEight.setVisibility(View.GONE);

        // The limit follows the first uploaded clip's cell track length in whole seconds; 95.4 s
        // gives 95 and 95.6 s gives 96. It falls back to 300 when that track is empty or nothing
        // has been uploaded yet.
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
        // Seeking to 0 makes a new take start in step with the existing cells.
        if(mTimeline.getDuration()!=0){
            nvsStreamingContext.seekTimeline(mTimeline,0,1,0);
        }
        // The displayed time starts again from 00:00 for this cell.
        mAllRecordingTime = 0L;
        // Each branch starts the preview in the chosen cell's window, shows its pick and enlarge
        // buttons, and enables only that cell's add button.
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                break;
            case 6:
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
                break;
            case 7:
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
                break;
        }
        // Restores the full grid height and every cell, then shows the record bar and hides the
        // review bar.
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
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Only requests permissions. On a grant PermissionGen calls pmsSuccess through code 1006; on
     * refusal it calls pmsFail.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Restores the grid after a clip has been placed. It re-enables the add buttons, pauses
     * playback, and shows the play bar when the timeline has length. For each filled track it
     * shows edit and delete, hides pick and enlarge, and sets volume to 100. All preview windows
     * are hidden.
     */
    private void setLuzhiFinish(int filePathId) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);
        imAddSeven.setEnabled(true);
        imAddEight.setEnabled(true);

        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // With no clips the timeline has no length, so the play bar stays hidden.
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
            // setProgress fires the volume listener when the value changes, so the clip's gain
            // also becomes 1.0.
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
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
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
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params1.height=width-40;
        rlAll.setLayoutParams(params1);

        llJiepaiqi.setVisibility(View.VISIBLE);

        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);

    }

    /**
     * Enters review after a take, pick or trim. It disables the add buttons, sets isRecord, shows
     * confirm, redo and the play bar, and hides every cell's button bar and preview window.
     */
    private void setRecordFinish(int filePathId) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);
        imAddSeven.setEnabled(false);
        imAddEight.setEnabled(false);

        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        // While this is true, tvRight uploads the reviewed take instead of compiling.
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

        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        MsWindowEight.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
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
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params1.height=width-40;
        rlAll.setLayoutParams(params1);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * With isok true it enlarges cell num: the background turns transparent, only that cell and
     * its row stay visible, and the metronome row and side spacers are hidden. With isok false it
     * restores the grey background, every cell and the width-minus-40 height.
     */
    private void setVisibility(int num,boolean isok) {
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
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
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
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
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
                    break;
                case 3:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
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
                    break;
                case 4:
                    // Cells 4 to 7 live in llXia, so their branches hide the upper row instead.
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    break;
                case 6:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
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
                    break;
                case 7:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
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
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            // getHeight returns the last laid-out size, so llJiepaiqi's height is still counted
            // even though it was just hidden.
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            linearParams1.height=llAll.getHeight()+llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件rlAll
        }else{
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
        }
    }

    /**
     * Multiplies the cell's stored scale by scaleFactor and writes it to the Transform 2D of every
     * clip on that track. Two enlarge taps from 1.0 give 1.25 and then 1.5625. It then seeks to 0
     * so the change is drawn.
     */
    private void zoomInAndZoomOut(int num, double scaleFactor) {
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
        }
        long timeStamp=0;
        seekTimeline(timeStamp);
    }

    /**
     * Resets the screen after cell type was cleared. It hides the countdown, record and compile UI
     * and seeks to 0. It then sets the buttons by whether any track still has clips, drops the
     * cell from intentVideoList, and shows the cell's add button again.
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

        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;

        mCompilePage.setVisibility(View.GONE);

        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }

        // If every track is empty, the play bar is hidden, redo and confirm are shown, and all add
        // buttons are enabled. Otherwise each add button is enabled only for an empty track.
        if (mVideoTrack1.getClipCount() == 0 &&
        mVideoTrack2.getClipCount() == 0 &&
                mVideoTrack3.getClipCount() == 0 &&
                mVideoTrack4.getClipCount() == 0 &&
                mVideoTrack5.getClipCount() == 0 &&
                mVideoTrack6.getClipCount() == 0 &&
                mVideoTrack7.getClipCount() == 0 &&
                mVideoTrack8.getClipCount() == 0)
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


        }

        // Removes the cleared cell's uploaded entry, so publishing no longer includes it.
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

        // Cleared playback state means the next play starts from 0.
        isplay = false;
        switch (type) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                // INVISIBLE keeps the window's space in the layout while hiding the old preview.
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
        }
    }

    /**
     * Handles the gallery pick (188) and TrimActivity (101). Both load the file into cell
     * indexImage, mark isSelectType false and enter review through setRecordFinish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            // Prefers the real path, then the path. Only the first selected path is used.
            selectList = PictureSelector.obtainSelectorList(data);
            for (int ii = 0; ii < selectList.size(); ii++) {
                if (StringUtil.isNoEmpty(selectList.get(ii).getRealPath())) {
                    pathList.add(selectList.get(ii).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(ii).getPath())) {
                    pathList.add(selectList.get(ii).getPath());
                }
            }
            if (!pathList.isEmpty()) {
                // The length limit comes from the first uploaded clip that has a localPath;
                // downloaded clips have none.
                String intentLatest = "";
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            intentLatest = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                // Members may pick up to that clip's length in whole seconds, or 300 with no
                // reference. Both lengths are truncated, so a 95.9 s reference allows picks up to
                // 95 s.
                if (ifvip.equals("1")) {
                    int maxLimitTime = 5 * 60;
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
                    // Non-members get the same reference capped at 120 s, so a 200 s reference
                    // still allows only 120 and a 121 s pick is refused.
                    int maxLimitTime = 5 * 60;
                    if (!StringUtil.isEmpty(intentLatest)) {
                        maxLimitTime = (int) (mStreamingContext.getAVFileInfo(intentLatest).
                                getVideoStreamDuration(0) / 1000000);
                    }

                    if (maxLimitTime > NO_VIP_MAX_VIDEO_TIME) {
                        maxLimitTime = NO_VIP_MAX_VIDEO_TIME;
                    }
                    int temp = (int) (mStreamingContext.getAVFileInfo(pathList.get(0)).
                            getVideoStreamDuration(0) / 1000000);

                    if (temp > maxLimitTime) {
                        // The upsell dialog appears once; later long picks show a toast.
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
                // A missing file changes nothing; otherwise the pick becomes the current file for
                // confirm and upload.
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
            // Null data, or an empty or missing destFilePath, leaves everything unchanged.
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

            // The trimmed file replaces the cell's clip and waits in review for confirm.
            mCurRecordVideoPath = destFilePath;
            initTrackClip(indexImage, destFilePath);
            isSelectType = false;
            setRecordFinish(indexImage);
        }
    }

    /**
     * Compresses files into Downloads as VID_yyyyMMdd_HHmmss.mp4 and uploads the result. If
     * StringUtils.getFileSizeTwo gives under 1 for the output, the original is uploaded instead.
     * The original path is passed as localPath in both branches. On failure the dialog closes and
     * a toast is shown.
     */
    private void videoCompress(final String files, String downType) {
        loadingDialog.show();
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
                Log.e(">>>", "失败");
                loadingDialog.dismiss();
                ToastUtil.show("视频处理失败");

            }

            @Override
            public void onProgress(float percent) {
                // The progress percent is cut to a whole number for the message.
                loadingDialog.setMessage("视频处理中" + ((int) percent) + "%，请稍候...");

            }
        });
    }

    /**
     * Opens the gallery for one video of at least 2 seconds, without a camera entry. The choice
     * returns to onActivityResult as request 188.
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
     * Uploads filePath and, on the UI thread, records the result for cell indexImage. The remote
     * URL, the cover URL, localPath and the owner go into the intentVideoList entry with the same
     * sort, or into a new entry. indexImage 8 builds the publish bundle instead. Failure toasts
     * and closes the dialog.
     */
    private void OSSImag(String filePath, String downType, String localPath) {
        // videoCompress already shows the dialog, so it is only shown here when needed.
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
                        // "0" marks the user's own clip, owned by userId. Any other downType
                        // counts as a downloaded clip: the owner is memberId, and the download
                        // queue moves on.
                        if (downType.equals("0")) {
                            userIds = userId;
                        } else {
                            userIds = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // The dialog closes before the list update, and setLuzhiFinish runs after
                        // any branch.
                        loadingDialog.dismiss();
                        DataListBean items = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                boolean samePosition1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 0) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        // The cover URL is the video URL with AppConsts.ViDEOEND
                                        // appended.
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 1:
                                // Same update-or-add for cell 1.
                                boolean samePosition2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 1) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 2:
                                // Same update-or-add for cell 2.
                                boolean samePosition3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 2) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 3:
                                // Same update-or-add for cell 3.
                                boolean samePosition4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 3) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 4:
                                // Same update-or-add for cell 4.
                                boolean samePosition5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 4) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 5:
                                // Same update-or-add for cell 5.
                                boolean samePosition6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 5) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 6:
                                // Same update-or-add for cell 6.
                                boolean samePosition7 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 6) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            case 7:
                                // Same update-or-add for cell 7.
                                boolean samePosition8 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 7) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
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
                            // Final work: the bundle carries the compiled URL, intentType, the
                            // metronome state and one item per uploaded clip. Each item's
                            // weitiaozhi is its cell's offset slider value, so cell 2 with
                            // talkTaiorThree at 150 sends sort "2" and weitiaozhi "150".
                            case 8:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "8");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                List<DataListBean.Items> list = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items1 = new DataListBean.Items();
                                    items1.videoImg = intentVideoList.get(i).videoImg;
                                    items1.video = intentVideoList.get(i).video;
                                    items1.sort = intentVideoList.get(i).sort + "";
                                    items1.memberId = intentVideoList.get(i).memberId;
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
                                    }
                                    list.add(items1);
                                }
                                mineVideoBean.items = list;
                                mineVideoBean.video = allPath.get(0);
                                // indexImage is 8 in this branch, so geziNow is "8".
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                // PushVideoFra is started before this screen finishes.
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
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
                        ToastUtil.show("\u4e0a\u4f20\u5931\u8d25");
                        loadingDialog.dismiss();
                    }
                });
            }

            // Shows upload progress as a whole percent.
            @Override
            public void onProgres(int progress) {
                loadingDialog.setMessage("\u89c6\u9891\u4e0a\u4f20\u4e2d" + progress + "%\uff0c\u8bf7\u7a0d\u5019...");
            }
        });
    }

    /**
     * Length of a cell's track in seconds, rounded to the nearest whole second: 95 600 000 µs
     * gives 95.6 + 0.5, cut to 96. An unknown index returns 0, and so does an empty track.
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
            default:
                return 0;
        }
        return (int) (fileDur / 1E06 + 0.5);
    }

    /**
     * Refusal clears isQuanxian, so later clicks ask for permission again.
     */
    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Downloads filelist entry currentPoi. initView calls it for the first clip, and it runs again
     * after each finished or failed download until currentPoi reaches the end.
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
     * From here on, onClick performs each click's own action.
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
     * Downloads one collaborator clip with Retrofit and shows progress in whole megabytes. The
     * file is saved in the external cache download folder and loaded into its cell. The cell's
     * intentVideoList entry gets the original URL and the collaborator's memberId without a new
     * upload.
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
                // Integer megabytes: 5 767 168 bytes gives 5. Files under 1 MB show 0 of 0.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });

        downloadInterface.download(video).enqueue(new Callback<ResponseBody>() {
            @Override

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File saveFile = new File(path);
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    // With no body the clip is skipped with a toast and the next one starts.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }

                    InputStream inputStream = response.body().byteStream();

                    // The millisecond timestamp gives each saved download its own name.
                    File file = new File(saveFile, "音乐合奏-" + System.currentTimeMillis() + ".mp4");

                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    // Copies in 1 KB chunks; finally closes both streams even when a read fails.
                    try {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                        bis.close();
                        inputStream.close();
                    }
                    if (file.getAbsolutePath() != null) {
                        // Loads the file into the clip's sort cell before indexImage is changed,
                        // then restores that cell's normal layout.
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: " + mVideoTrack1.getDuration());
                        // indexImage and memberId are set from the downloaded entry, so later code
                        // treats that cell as current.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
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
                        }
                        // Moves to the next entry, or closes the import dialog after the last one.
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                        } else {
                            dialog.dismiss();
                        }

                    }
                } catch (
                        IOException e) {
                    // A write failure skips this clip and continues with the next.
                    e.printStackTrace();
                    loadNextPart();
                }
            }

            // A network failure also moves on, so one bad link does not stop the rest.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                loadNextPart();
            }
        });

    }

    /**
     * Shared skip step: it advances currentPoi and downloads the next clip, or closes the dialog
     * at the end.
     */
    private void loadNextPart() {
        currentPoi++;
        if (currentPoi < filelist.size()) {
            pmsStoreSuccess();
        } else {
            dialog.dismiss();
        }
    }

    /**
     * Hands results to PermissionGen, which calls the annotated methods for codes 1006, 1007 and
     * 1008.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(VocalEightFra.this, requestCode, permissions, grantResults);
    }

    /**
     * Coming back pauses playback and clears isplay, so imStart plays from 0 next.
     */
    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    /**
     * An active recording is stopped when the screen pauses, and the delayed finish step still
     * loads the take into its cell.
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
     * Stops the capture context, detaches its callbacks, clears the path list and stops the
     * metronome service if it is playing.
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
     * Loads the pending take mCurRecordVideoPath into cell i, leaves review and uploads it,
     * compressing first when it is over 10 MB. A missing file returns with nothing changed.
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
     * Order matters here. Pending countdown messages are removed so MyHandler cannot start a
     * recording, and the timeline is removed while nvsStreamingContext still exists. The metronome
     * and capture are stopped, then both contexts are cleared and the views unbound.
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
     * Registers this fragment for capture callbacks, connects the camera preview to the given cell
     * window, and starts the preview on device 1. With no capture device or a failed connection,
     * the preview stays off.
     */
    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) {
            return;
        }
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
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * Passing true detaches all four callbacks, so the context no longer calls into a destroyed
     * fragment.
     */
    private void setStreamingCallback(boolean release) {
        mStreamingContext.setCaptureDeviceCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(release ? null : this);
    }

    /**
     * Starts the preview when reCapture is true or the engine is not already previewing, using the
     * 1:1 ratio and the resolution grade from ParameterSettingValues. It returns false only when
     * the engine refuses.
     */
    private boolean startCapturePreview(boolean reCapture) {
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (reCapture || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational videoPreviewRatio = new NvsRational(wide, high);

            int deviceIndex = mCurrentDeviceIndex;
            int captureFlags = 8236;

            if (!mStreamingContext.startCapturePreview(deviceIndex, videoResGrade, captureFlags, videoPreviewRatio)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * Engine state of the capture context. onClick, onPause and MyHandler use it to tell recording
     * from preview.
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    /**
     * Stops capture, then 100 ms later on the main thread adds the take's length to
     * mAllRecordingTime and applies RECORD_FINISH, which loads the file into the cell.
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
     * RECORD_DEFAULT is the ready layout with the start icon and the cell's pick button. RECORDING
     * hides cancel, the camera switch and pick, and shows the stop icon. RECORD_FINISH loads the
     * take and enters review. All three disable every add button.
     */
    private void changeRecordDisplay(int recordState, boolean isRecoded) {
        if (recordState == RECORD_DEFAULT) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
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
            }
        } else if (RECORD_FINISH == recordState) {//停止录制
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String curRecordedFilePath = mCurRecordVideoPath;
            // The take goes into cell indexImage only if its file exists. It is marked as a camera
            // take so redo records again, and the metronome service is stopped.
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
        }
    }

    /**
     * Preview is up on the new device, so camera switching is allowed again.
     */
    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        mIsSwitchingCamera = false;
    }

    /**
     * Receives the take's length l in µs. The shutter can stop the take once l reaches 2 s. The
     * shown time is earlier takes plus l. Non-members stop at the smaller of MAX_VIDEO_TIME and
     * 120 s, members at MAX_VIDEO_TIME; MAX 95 gives 95 for both, while MAX 300 gives a non-member
     * 120.
     */
    @Override
    public void onCaptureRecordingDuration(int i, long l) {
        if (l >= 2000000) {
            ivTakePhoto.setEnabled(true);
        }
        mEachRecodingVideoTime = l;
        String showTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + l);
        tvTimmingNum.setText(showTime);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + l);
        if (ifvip.equals("0")) {//不是会员的时候只能录制两分钟视频
            int maxTime = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            // Compares whole seconds parsed from the shown mm:ss text, so the stop happens in the
            // first callback at or past the limit.
            if (formatTurnSecond(showTime) >= maxTime) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(),
                            "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }

                        @Override
                        public void OnLeftClick() {
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                // Stops after the dialog or toast and returns, so the limit is handled once per
                // callback.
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
     * Stamps the first frame's wall-clock time for the active cell. Its difference from the
     * matching Begin time sets the default trim-in.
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
        }
    }

    /**
     * Parses "mm:ss" into seconds, so "02:05" gives 125. It needs a colon and integer parts; other
     * text throws NumberFormatException or StringIndexOutOfBoundsException.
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
     * Builds the timeline on nvsStreamingContext with the resolution from
     * Util.getVideoEditResolution(2), square pixels, 30 fps and 44.1 kHz stereo. It adds the
     * shuiyin1.png watermark, connects liveWindow and appends eight empty tracks in cell order. It
     * returns false if the timeline cannot be created.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        // The compile output height is set to 720 for CompileVideoFragment.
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
        // The watermark is copied from assets to a file path before use, so it appears in playback
        // and in the compiled video.
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1, 10, 40, 40);
        liveWindow.setBackgroundColor(234f, 234f, 234f);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        // The append order defines the cell order: the first track is cell 0.
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();
        mVideoTrack7 = mTimeline.appendVideoTrack();
        mVideoTrack8 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Adds CompileVideoFragment into mCompilePage with this timeline and the auxiliary context,
     * using the activity's framework FragmentManager.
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
     * Replaces cell position's clip. It drops the cell's old entries and clips, and for a
     * non-empty path records it, appends the file and refreshes the seek bar and duration text. It
     * then sets the trim default, applies the template to every track and seeks to 0. An empty
     * path only clears the cell.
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
            default:
                break;
        }
        if (StringUtil.isEmpty(recordFilePath)) {
            return;
        }
        // The path and cell number are appended together so the two lists stay index-aligned.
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
            default:
                break;
        }

        String endlTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        // The bar's max is the timeline duration in microseconds, the same unit playback reports.
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(endlTime);

        // The trim default comes before the template so that both apply to the fresh clip, and the
        // seek redraws the result.
        setTrimPointValue(position);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);

    }

    /**
     * Sets the first trim-in of a new clip. A non-empty weitiaozhi in the incoming filelist entry
     * with the same sort wins, in milliseconds. Otherwise the Begin-to-First gap is used: 1 000
     * and 1 180 give 180 ms, that is 180 000 µs. It then saves the trim in and out and stretches
     * the clip to the timeline.
     */
    private void setTrimPointValue(int position) {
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
                    // Setting the slider fires its listener, which calls setTrimPoint first; the
                    // changeTrimInPoint below then sets the final value.
                    if (wtzOne == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(wtzOne);
                    }
                    nvsVideoClip.changeTrimInPoint(wtzOne != 0 ? wtzOne * 1000L : (OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = nvsVideoClip.getTrimIn();
                    mTrimOutPointOne = nvsVideoClip.getTrimOut();
                }
                break;
            // Same trim default for cell 1.
            case 1:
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
                    nvsVideoClip2.changeTrimInPoint(wtzTwo != 0 ? wtzTwo * 1000L : (TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoClip2.getTrimIn();
                    mTrimOutPointTwo = nvsVideoClip2.getTrimOut();
                }
                break;
            // Same trim default for cell 2.
            case 2:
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
                    nvsVideoClip3.changeTrimInPoint(wtzThree != 0 ? wtzThree * 1000L : (ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoClip3.getTrimIn();
                    mTrimOutPointThree = nvsVideoClip3.getTrimOut();
                }
                break;
            // Same trim default for cell 3.
            case 3:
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
                    nvsVideoClip4.changeTrimInPoint(wtzFour != 0 ? wtzFour * 1000L : (FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = nvsVideoClip4.getTrimIn();
                    mTrimOutPointFour = nvsVideoClip4.getTrimOut();
                }
                break;
            // Same trim default for cell 4.
            case 4:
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
                    nvsVideoClip5.changeTrimInPoint(wtzFive != 0 ? wtzFive * 1000L : (FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = nvsVideoClip5.getTrimIn();
                    mTrimOutPointFive = nvsVideoClip5.getTrimOut();
                }
                break;
            // Same trim default for cell 5.
            case 5:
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
                    nvsVideoClip6.changeTrimInPoint(wtzSix != 0 ? wtzSix * 1000L : (SixFirstVideoTime - SixBeginVideoTime) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = nvsVideoClip6.getTrimIn();
                    mTrimOutPointSix = nvsVideoClip6.getTrimOut();
                }
                break;
            // Same trim default for cell 6.
            case 6:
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
                    nvsVideoClip7.changeTrimInPoint(wtzSeven != 0 ? wtzSeven * 1000L : (SevenFirstVideoTime - SevenBeginVideoTime) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = nvsVideoClip7.getTrimIn();
                    mTrimOutPointSeven = nvsVideoClip7.getTrimOut();
                }
                break;
            // Same trim default for cell 7.
            case 7:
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
                    nvsVideoClip8.changeTrimInPoint(wtzEight != 0 ? wtzEight * 1000L : (EightFirstVideoTime - EightBeginVideoTime) * 1000, true);
                    mVideoTrack8.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointEight = nvsVideoClip8.getTrimIn();
                    mTrimOutPointEight = nvsVideoClip8.getTrimOut();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Writes scale to Scale X and Scale Y of the first built-in Transform 2D effect on every clip
     * of the track; clips without one are left alone.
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
     * Applies trimIn and trimOut to clip 0 only when 0 ≤ trimIn < trimOut. A null or empty track
     * returns without change.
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
     * Appends the whole file when the range is invalid; initTrackClip passes 0 and -1. It
     * stretches clip 0 to the timeline duration and sets wrap mode. Type 2 disables motion
     * animation. It then adds a Transform 2D, copying srcVideoFx's values when one is given;
     * otherwise the defaults stay until a zoom.
     */
    private void addVideoClip(NvsVideoTrack track, String videoPath, long inPoint, long outPoint, NvsVideoFx srcVideoFx) {
        NvsVideoClip clip = null;
        if (inPoint < 0 || outPoint <= 0 || outPoint <= inPoint)
            clip = track.appendClip(videoPath);
        else
            clip = track.appendClip(videoPath, inPoint, outPoint);
        // Runs before the null check, so the first clip is stretched even if this append failed.
        track.changeOutPoint(0,mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        int videoType = getVideoType(videoPath);
        if (videoType == 2)
            clip.setImageMotionAnimationEnabled(false);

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
     * Returns -1 when the file cannot be read, which addVideoClip treats like any non-2 type.
     */
    private int getVideoType(String filepath) {
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(filepath);
        if (avFileInfo == null) {
            return -1;
        }
        return avFileInfo.getAVFileType();
    }

    /**
     * Loads templates from assets first, then from the external pip directory if its json exists.
     * Both loads append, so asset templates keep the low indexes and mVideoFxTemplateIndex counts
     * from them.
     */
    private void parseJsonFileInfo() {
        String rawFileDirName = "picinpic" + "/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(rawFileDirName, true);
        String sdCardPath = PathUtils.getPicInPicDirPath() + "/" + "pipFileInfo.json";
        File PicInPicJsonFile = new File(sdCardPath);
        if(PicInPicJsonFile.exists()) {
            readPicInPicJsonFileInfo(sdCardPath, false);
        }
    }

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
                if(isAssetsPath) {
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + picInPicJsonFileInfoList.getCoverImageName());
                    packageDirPath.append("assets:/picinpic/");
                    packageDirPath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageDirPath.append("/");
                } else {
                    // Keeps everything up to and including the last "/", so the covers and package
                    // folders resolve next to the json.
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
     * Installs the entry's eight packages, each with its own license from assets:/picinpic/eight,
     * and collects the ids that install. A failure shifts the later ids down, so
     * applyVideoFxTemplate's get(0) to get(7) needs all eight to succeed.
     */
    private ArrayList<String> getPackageIdList(String dirPath, PicInPicTemplateAsset.PicInPicJsonFileInfoList singleAssetInfo) {
        ArrayList<String> ret = new ArrayList<>();
        StringBuilder packageIdBuilder = new StringBuilder();
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName1(), packageIdBuilder,"assets:/picinpic/eight/pip8_1.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName2(), packageIdBuilder,"assets:/picinpic/eight/pip8_2.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName3(), packageIdBuilder,"assets:/picinpic/eight/pip8_3.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName4(), packageIdBuilder,"assets:/picinpic/eight/pip8_4.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName5(), packageIdBuilder,"assets:/picinpic/eight/pip8_5.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName6(), packageIdBuilder,"assets:/picinpic/eight/pip8_6.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName7(), packageIdBuilder,"assets:/picinpic/eight/pip8_7.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName8(), packageIdBuilder,"assets:/picinpic/eight/pip8_8.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        return ret;
    }

    /**
     * Codes 0 and 2 count as installed, and code 2 also runs upgradeAssetPackage. Any other code
     * is logged and returns false, so that package id is left out.
     */
    private boolean installAssetPackage(String packagePath, StringBuilder builder, String licensePath) {
        int errorCode = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licensePath, 0, true, builder);
        if (errorCode != 0 && errorCode != 2) {
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = "+builder.toString() );
            return false;
        }
        if (errorCode == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licensePath, 0, true, builder);
        }
        return true;
    }

    /**
     * For each track n from 0 to 7, it removes one type 1 effect from every clip and appends
     * package id n of the chosen template, so each cell has its own package. It then stores index
     * as the template in use.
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
        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes only the first effect of the given type, then stops; a null clip returns.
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
     * Runs the countdown and recording start. While the count is positive it shows the count,
     * disables the shutter and reposts count − 1 a second later. At 0 it hides tvCount and stops a
     * running recording or starts one to a new path. A new take plays the timeline from 0, stamps
     * the Begin time and may start the metronome.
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
                        // Without a record path nothing starts, and tvCount is already hidden.
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if(mCurRecordVideoPath == null)
                            return;

                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            // Recording starts before playback, so the recorded take is in step
                            // with the other cells from the shared start.
                            boolean result = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!result)
                                return;
                            changeRecordDisplay(RECORDING, false);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // The Begin stamp for the active cell pairs with
                            // onRecordingFirstVideoFrameReached to set the default offset.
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
                            }
                        }
                        // The metronome click plays only if the popup last reported true.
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
     * Removes the timeline from the auxiliary context and clears the shared static reference.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Shows frame i in liveWindow; it does nothing once nvsStreamingContext has been cleared.
     */
    private void seekTimeline(long i) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, i, 1, 0);
        }

    }

    @Override
    public String getTitleName() {
        return "录制";
    }

    /**
     * Required by the capture callback interfaces. These handlers take no action.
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
