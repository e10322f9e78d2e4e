/*
 * Runs a seven-slot recording and compositing screen in which slot k is shown through the k-th
 * video track of one shared timeline. A slot gets its content from camera capture, the gallery, a
 * trim result or a part downloaded from the arguments, and the timeline plays through a packaged
 * picture-in-picture template. New content waits for confirm or redo, then OSSImag uploads it and
 * records its URL in intentVideoList. Without a pending take, the right title button fills empty
 * tracks, compiles, uploads and opens the next screen. indexImage selects the slot, and trackIndex
 * and mRecordFileList stay parallel.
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
import java.io.File;
import com.meicam.sdk.NvsVideoClip;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import android.graphics.Color;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.meicam.sdk.NvsAVFileInfo;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.text.SimpleDateFormat;
import java.util.Date;
import com.luck.picture.lib.config.SelectMimeType;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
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
import kr.co.namee.permissiongen.PermissionSuccess;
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
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.meicam.sdk.NvsVideoFx;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import android.os.Handler;

/**
 * The four interfaces below are the capture-device, recording-duration, recording-started and
 * first-frame callbacks of the streaming SDK. setStreamingCallback registers or removes this
 * fragment for all four on mStreamingContext at once, so any new capture callback must be added
 * there as well.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.llShang)
    LinearLayout llShang;

    /**
     * A single Gson instance serves every parse in the class. fromJson wraps it so
     * readPicInPicJsonFileInfo can turn the whole template JSON text into a PicInPicJsonFileInfo
     * in one call.
     */
    private static final Gson m_gson = new Gson();

    private static <T> T fromJson(String s, Class<T> c) {
        return m_gson.fromJson(s, c);
    }

    private static final String TAG = "VocalThreeFra";

    /**
     * Seven capture preview windows, one per slot, ordered One to Seven as slots 0 to 6. setLuzhi
     * connects the camera preview to the window of the chosen slot and shows it, while
     * setLuzhiFinish and setRecordFinish hide all seven again and setLuzhiAnew makes a cleared
     * slot's window INVISIBLE.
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


    /**
     * The controls for slot 0 start here, and each of the seven slots repeats the same set. imAdd
     * starts capture, imOpenPhoto opens the gallery, imEdit toggles the slot's edit and volume
     * panels, imDaping enlarges the slot, imCaijian opens trimming, imSuoxiao and imFangda scale
     * by 0.8 and 1.25, and imDelate clears the slot after a confirm dialog.
     */
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    /**
     * talkVolume progress becomes a gain of progress divided by 100 on clip 0 of the slot's track.
     * talkTaior progress is a trim-in offset in milliseconds applied through setTrimPoint and
     * echoed in tvTaior with an "ms" suffix.
     */
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    /**
     * A tap on any of the seven Issue labels opens the same VocalHintDialogFra. onClick routes all
     * seven ids to one shared case.
     */
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;


    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;

    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.talkVolumeThree)
    SeekBar talkVolumeThree;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.tvTaiorThree)
    TextView tvTaiorThree;
    @BindView(R.id.tvTaiorThreeIssue)
    TextView tvTaiorThreeIssue;

    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    @BindView(R.id.tvTaiorFourIssue)
    TextView tvTaiorFourIssue;

    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.talkVolumeFive)
    SeekBar talkVolumeFive;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.tvTaiorFive)
    TextView tvTaiorFive;
    @BindView(R.id.tvTaiorFiveIssue)
    TextView tvTaiorFiveIssue;

    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
    @BindView(R.id.imSuoxiaoSix)
    ImageView imSuoxiaoSix;
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.talkVolumeSix)
    SeekBar talkVolumeSix;
    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;
    @BindView(R.id.tvTaiorSix)
    TextView tvTaiorSix;
    @BindView(R.id.tvTaiorSixIssue)
    TextView tvTaiorSixIssue;


    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imCaijianSeven)
    ImageView imCaijianSeven;
    @BindView(R.id.imSuoxiaoSeven)
    ImageView imSuoxiaoSeven;
    @BindView(R.id.imFangdaSeven)
    ImageView imFangdaSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.talkVolumeSeven)
    SeekBar talkVolumeSeven;
    @BindView(R.id.talkTaiorSeven)
    SeekBar talkTaiorSeven;
    @BindView(R.id.tvTaiorSeven)
    TextView tvTaiorSeven;
    @BindView(R.id.tvTaiorSevenIssue)
    TextView tvTaiorSevenIssue;


    @BindView(R.id.top)
    View top;
    /**
     * A tap on llAll closes every slot's edit and volume panel. When a slot is enlarged, llAll's
     * measured height, plus llJiepaiqi's, becomes rlAll's height.
     */
    @BindView(R.id.llAll)
    LinearLayout llAll;
    /**
     * Value of Message.what for every countdown step that MyHandler posts to itself. handleMessage
     * ignores any message with a different what.
     */
    private static final int START_COUNTING = 1;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;

    /**
     * Starting value of the countdown. The handler shows 4, 3, 2, 1 and then 0 one second apart,
     * so the take begins about four seconds after the take button is tapped.
     */
    private static final int COUNT_NUMBER = 4;
    /**
     * Playback window for the combined timeline. createTimeline connects it to nvsStreamingContext
     * and sets its background, and it shows the seven tracks under the packaged effects.
     */
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    /**
     * Shown while a capture is set up or finished and hidden while recording runs. Its confirm
     * dialog empties the slot indexImage points to and restores that cell.
     */
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    /**
     * Grid rows: llShang holds slots 0 and 1, llZhong holds slots 2 and 3, and llXia holds slots
     * 4, 5 and 6. setVisibility shows only the row and cell of an enlarged slot.
     */
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.llZhong)
    LinearLayout llZhong;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Shows the cap for the current take after a slash. setLuzhi rewrites it each time capture is
     * prepared, from the value it derives for MAX_VIDEO_TIME.
     */
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    /**
     * Bar holding tvJiepaiSet and the imJiepai button. setVisibility hides it when a slot is
     * enlarged and adds its height to rlAll, and every restore path shows it again.
     */
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.rlSix)
    RelativeLayout rlSix;
    @BindView(R.id.rlSeven)
    RelativeLayout rlSeven;
    /**
     * Play and pause button for the timeline. Its icon flips between the play and pause mipmaps,
     * and isplay tells whether playback was already started from 0.
     */
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvCount)
    TextView tvCount;
    /**
     * Capture strip with the take button, camera switch, cancel and elapsed time. setLuzhi shows
     * it, and both the finish paths and the confirm paths hide it.
     */
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    /**
     * Elapsed time of the running take. onCaptureRecordingDuration rewrites it on each callback
     * and parses it back with formatTurnSecond to check the cap.
     */
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    /**
     * Position in the timeline in microseconds, so its max is the timeline duration cast to int.
     * An int holds up to 2,147,483,647 µs, which is about 35 min 47 s of timeline.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    /**
     * Holds the playback bar and, after a new take or pick, ivConfirm and ivChonglu.
     * setRecordFinish shows the latter two and setLuzhiFinish hides them.
     */
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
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
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;

    /**
     * Spacer that initView resizes to the status bar height. It stays zero high when the platform
     * dimen lookup finds nothing.
     */
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    /**
     * Container of the slot grid. Its height is screen width minus 40 pixels in the normal layout,
     * or llAll plus llJiepaiqi when one slot is enlarged.
     */
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    /**
     * For each slot, llBottom is the strip under the cell and llEdit is the zoom, trim and delete
     * panel that imEdit opens. llVolume holds the volume and delay sliders shown together with
     * llEdit.
     */
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.llEditSix)
    LinearLayout llEditSix;
    @BindView(R.id.llVolumeSix)
    LinearLayout llVolumeSix;
    @BindView(R.id.llBottomSeven)
    LinearLayout llBottomSeven;
    @BindView(R.id.llEditSeven)
    LinearLayout llEditSeven;
    @BindView(R.id.llVolumeSeven)
    LinearLayout llVolumeSeven;

    /**
     * Container that initCompileVideoFragment fills with CompileVideoFragment. It is made visible
     * when tvRight starts a compile, and every compile listener hides it again.
     */
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Auxiliary streaming context created from mStreamingContext. The timeline, playback, seeking
     * and compiling use it, while capture, recording and asset installs go through
     * mStreamingContext.
     */
    private NvsStreamingContext nvsStreamingContext;
    Unbinder unbinder;

    /**
     * Capture device index passed to startCapturePreview. initCapture sets it to 1, and
     * ivCameraMode toggles it between 0 and 1.
     */
    private int mCurrentDeviceIndex;
    /**
     * Set when a camera switch starts and cleared in onCaptureDevicePreviewStarted. While it is
     * true, further ivCameraMode taps are ignored, so only one switch runs at a time.
     */
    private boolean mIsSwitchingCamera;
    /**
     * Download progress dialog, not cancelable. pmsStoreSuccess shows it for each part,
     * retrofitDownload updates it in MB, and the end of the download chain dismisses it.
     */
    private ProgressDialog dialog;
    /**
     * Slot that every action acts on, 0 to 6, with 7 marking the compiled result inside OSSImag.
     * It is set before setLuzhi, setOpenPhoto, trim launches and uploads so that callbacks
     * arriving later land on the right slot.
     */
    private int indexImage;
    /**
     * Taken from the arguments and passed unchanged to PushVideoFra in the compiled-result branch
     * of OSSImag.
     */
    private String intentType;
    /**
     * Display states for changeRecordDisplay: before a take, while recording, and after the take
     * has stopped.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    /**
     * Path of the latest take, gallery pick or trim result. ivConfirm and NextUpload upload this
     * file, and changeRecordDisplay puts it on the slot's track once a take ends.
     */
    private String mCurRecordVideoPath;
    /**
     * Compared with 3002 when the countdown reaches zero. Only on a match does the handler start
     * recording and switch to the RECORDING display.
     */
    private int mRecordType = 3002;
    /**
     * File paths kept parallel to trackIndex: entry i is the file on the track named by
     * trackIndex.get(i). initTrackClip appends to both lists, and every removal takes the same
     * index out of both.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Length in microseconds of the take in progress, as last reported by
     * onCaptureRecordingDuration. The handler zeroes it before recording starts, and stopRecording
     * adds it to mAllRecordingTime.
     */
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4000000;
    /**
     * Sum of finished takes, in microseconds, since setLuzhi last reset it. The elapsed label
     * shows this sum plus the current take.
     */
    private long mAllRecordingTime = 0;
    /**
     * Pixel aspect ratio for the capture preview, read by startCapturePreview. setLuzhi sets
     * 353:234 for slots 0 to 3 and 1:1 for slots 4 to 6.
     */
    private int wide = 1;
    private int high = 1;
    /**
     * Public Downloads directory, computed once per instance. videoCompress writes its VID_ output
     * files here.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Static, so a single timeline is shared by every instance of this class and can be reached
     * without an instance. removeTimeline sets it back to null when the view is torn down.
     */
    public static NvsTimeline mTimeline;
    /**
     * Templates parsed from the asset JSON first and then from the optional external JSON, in that
     * order. Each entry holds the package ids that applyVideoFxTemplate assigns track by track.
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * Index into mPiPTemplateAssetsArray, so 5 is the sixth parsed template. applyVideoFxTemplate
     * needs at least six entries, and that entry needs one package id for each track that has
     * clips, or get throws.
     */
    private int mVideoFxTemplateIndex = 5;

    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * pmsSuccess opens the gallery only while this equals "0".
     */
    private String selectType = "0";
    /**
     * Seven tracks in append order: mVideoTrack1 is slot 0 through mVideoTrack7 for slot 6. Each
     * slot keeps at most one clip on its track, because initTrackClip empties the track before it
     * appends.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    /**
     * One flag shared by all slots. Whichever slot's enlarge button is tapped, a true value makes
     * that tap restore the full grid instead of enlarging.
     */
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    /**
     * One DataListBean per filled slot, matched by sort. It holds the uploaded or downloaded URL,
     * the member id and the local path, and the compiled-result branch turns it into the items
     * list sent to PushVideoFra.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    /**
     * Index into filelist of the part being downloaded. It is advanced after each success or
     * failure, and the chain stops when it reaches filelist.size().
     */
    private int currentPoi = 0;
    /**
     * Read from the arguments. It can supply saved BPM and jp1/jp2 values, and in the
     * compiled-result branch it is created when absent and sent on with items and video set.
     */
    private DataListBean mineVideoBean;
    /**
     * Parts passed in the arguments, each with sort (its slot), video URL, memberId and an
     * optional weitiaozhi delay. They are downloaded in list order and placed on the track of
     * their sort.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Becomes "1" the first time the dismiss callback reports true and is never reset in this
     * class. It is sent to PushVideoFra with the BPM and jp1/jp2 values.
     */
    private String jiepaiqiIfOpen = "0";
    private boolean isTimeTrue = false;//是否计时
    private MyHandler mHandler = new MyHandler();
    /**
     * True once playback was started from 0 by imStart or by the countdown. While false, the next
     * imStart tap plays from 0 instead of toggling pause; trims, zooms, finishes and onResume
     * reset it.
     */
    private boolean isplay = false;
    /**
     * Set by the dismiss callback registered in initView. When it is true at the moment recording
     * starts, the handler sets back_service.isplay and starts back_service.
     */
    private boolean isDismissPlay = false;
    /**
     * Gate checked at the top of onClick. Until pmsLuzhiSuccess sets it, taps only run the
     * permission check, and pmsFail clears it again.
     */
    private boolean isQuanxian = false;
    /**
     * Cap in seconds for a take. It starts at 300, and setLuzhi replaces it with the rounded
     * length of a reference track when one exists.
     */
    private int MAX_VIDEO_TIME = 300;
    /**
     * Cap in seconds for non-VIP users. It bounds both camera takes and gallery picks, whichever
     * of the two limits is smaller.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    /**
     * Member id of the downloaded part being placed. It is written into intentVideoList, and
     * OSSImag uses it when the upload type is not "0".
     */
    private String memberId;
    private OssUtil ossUtil;
    /**
     * Non-cancelable progress dialog shared by compression and upload. OSSImag shows it only if
     * compression has not already shown it.
     */
    private ProgressDialog loadingDialog;
    /**
     * At most one of these seven flags is true at a time, because opening one slot's edit panel
     * clears the other six.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    private boolean isOpenEditFive = false;
    private boolean isOpenEditSix = false;
    private boolean isOpenEditSeven = false;
    //分段规定的开始时间
    private long mTrimInPointOne = 0;
    //分段规定的结束时间
    private long mTrimOutPointOne = 0;
    //分段规定的开始时间
    private long mTrimInPointTwo = 0;
    //分段规定的结束时间
    private long mTrimOutPointTwo = 0;
    //分段规定的开始时间
    private long mTrimInPointThree = 0;
    //分段规定的结束时间
    private long mTrimOutPointThree = 0;
    //分段规定的开始时间
    private long mTrimInPointFour = 0;
    //分段规定的结束时间
    private long mTrimOutPointFour = 0;
    //分段规定的开始时间
    private long mTrimInPointFive = 0;
    //分段规定的结束时间
    private long mTrimOutPointFive = 0;
    //分段规定的开始时间
    private long mTrimInPointSix = 0;
    //分段规定的结束时间
    private long mTrimOutPointSix = 0;
    //分段规定的开始时间
    private long mTrimInPointSeven = 0;
    //分段规定的结束时间
    private long mTrimOutPointSeven = 0;

    /**
     * Slot number for each entry of mRecordFileList, at the same index. A slot appears at most
     * once after initTrackClip, so a search by slot finds that slot's file.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Scale factor per slot, multiplied by each zoom tap and written to the slot's Transform 2D
     * effect. Example: 1.0 × 1.25 = 1.25, then × 0.8 = 1.0 again.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    private double mFirScaleValueThree = 1.0;
    private double mFirScaleValueFour = 1.0;
    private double mFirScaleValueFive = 1.0;
    private double mFirScaleValueSix = 1.0;
    private double mFirScaleValueSeven = 1.0;
    /**
     * True while a new take or pick awaits confirmation. tvRight then calls NextUpload for the
     * current slot instead of compiling the timeline.
     */
    private boolean isRecord = false;
    /**
     * True after a camera take and false after a gallery pick or trim result. ivChonglu uses it to
     * choose the dialog text and whether to recapture or reopen the gallery.
     */
    private boolean isSelectType = false;


    /**
     * Wall-clock milliseconds per slot: Begin is stored when recording and playback start, and
     * First when the first recorded frame arrives. With no saved delay, setTrimPointValue turns
     * First minus Begin into the clip's trim-in.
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
    /**
     * Makes the membership dialog appear only once per fragment. Later over-limit events show a
     * toast instead.
     */
    private boolean isShowLiang = false;
    /**
     * Read from SharePrefUtil under "isvip" with default "0". Gallery limits test for "1", and the
     * recording cap tests for "0".
     */
    private String ifvip = "0";//记录会员状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fra_vocal_seven and binds the @BindView fields before initView runs, because
        // initView reads those views from its first line on.
        rootView = inflater.inflate(R.layout.fra_vocal_seven, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }



    /**
     * Sets up the screen once: layout sizes, beat values, arguments, the download of passed parts,
     * the upload client, the timeline with its tracks and templates, the compile page, playback
     * and slider listeners, and click wiring. If createTimeline fails, the method returns early,
     * so none of the listeners or clicks below are attached.
     */
    private void initView() {
        act.hindNaviBar();

        setImmersionBar();

        //设置屏幕常亮
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Reads the status bar height from the platform dimen "status_bar_height". resourceId is 0
        // when that dimen is missing, leaving the height at 0.
        int statusBarHeight = 0;  // 获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) vitool.getLayoutParams(); //取控件当前的布局参数
        linearParams.height = statusBarHeight;// 控件的高强制设成状态栏高度
        vitool.setLayoutParams(linearParams); //使设置好的布局参数应用到控件

        WindowManager wm = (WindowManager) getActivity()
                .getSystemService(Context.WINDOW_SERVICE);

        // rlAll height is screen width minus 40 pixels. Example: a display 1080 pixels wide gives
        // a height of 1040.
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams(); //取控件当前的布局参数
        linearParams1.height = width - 40;// 控件的高强制设成屏幕宽度减40
        rlAll.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件

        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Auxiliary context 0 of the main context. The timeline, playback and compile use it while
        // capture runs on mStreamingContext, and the countdown handler runs both at once.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        //当接拍器设置隐藏或者显示的时候 进行的一些操作
        new Util().setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean dismiss) {
                if (dismiss) {
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = dismiss;
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
            }
        });

        // Defaults of 120 BPM and 1/4, written into the static back_service fields. The block
        // below replaces them when mineVideoBean carries saved values.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        // Progress dialog for downloading passed parts. retrofitDownload sets its max and progress
        // in whole MB.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        //判断传过来的值是不是空
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }

        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");

        // The saved beat is an "a/b" text. Example: "3/4" gives jp1 = 3 and jp2 = 4. A value
        // without "/" throws ArrayIndexOutOfBoundsException and a non-number throws
        // NumberFormatException, and neither is caught here.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] jp = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(jp[0]);
            back_service.jp2 = Integer.parseInt(jp[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }

        // 已有视频的位置显示编辑和删除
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
            }
        }

        //判断存储相机权限 没有的话先申请
        if (filelist.size() != 0) {
            String[] perms = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                //已经打开权限
                pmsStoreSuccess();
            } else {
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalSevenFra.this)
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


        // Upload client built once and reused by every OSSImag call.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        // setIndeterminate and both cancel flags are set so the dialog cannot be dismissed by the
        // user while compression or upload is in progress.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // Without a timeline nothing below can work, so setup stops here and the screen stays
        // without listeners.
        if (!createTimeline()) {
            return;
        }
        // Must run before any initTrackClip, because initTrackClip applies template
        // mVideoFxTemplateIndex from the list this fills. The download chain started above reaches
        // initTrackClip only after its asynchronous download completes.
        parseJsonFileInfo();
        // Runs after createTimeline because the compile fragment is handed mTimeline and
        // nvsStreamingContext when it is created.
        initCompileVideoFragment();  //生成编译页面
        if (mCompileVideoFragment != null) {
            // Every way a compile can end hides the compile page. The output path arrives
            // separately, through the OnCompileListener that tvRight sets when it starts a
            // compile.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileCompleted(NvsTimeline nvsTimeline, boolean success) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline nvsTimeline, int progress) {

                }

                @Override
                public void compileFailed(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFinished(NvsTimeline nvsTimeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        // Stop only resets the icon, while EOF also clears isplay, so the next imStart tap plays
        // from 0 instead of resuming.
        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }
        });
        // Position l is in microseconds and goes straight into the seek bar. Example: 12,500,000
        // µs sets progress 12,500,000 on a bar whose max is the timeline duration.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                String currentTime = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(currentTime);
                BigDecimal bigDecimal = new BigDecimal(l);
                seekBar.setProgress(bigDecimal.intValue());

            }
        });

        // Only release matters: playback restarts from the chosen position to the end, with the
        // pause icon shown. isplay is left as it was.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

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

        /**
         * 音量调整
         */
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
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

        // Same mapping for slot 1 on mVideoTrack2. Example: progress 80 gives gain 0.80 on both
        // channels.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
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

        // Same mapping for slot 2 on mVideoTrack3, with zero sent as an explicit 0.0 gain.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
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

        // Same mapping for slot 3 on mVideoTrack4. BigDecimal keeps the division exact before the
        // two-place scale, so 7 gives 0.07.
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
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

        // Same mapping for slot 4 on mVideoTrack5.
        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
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

        // Same mapping for slot 5 on mVideoTrack6.
        talkVolumeSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Same mapping for slot 6 on mVideoTrack7.
        talkVolumeSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                if (i == 0) {
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(0.0f, 0.0f);
                } else {
                    BigDecimal bigDecimal = new BigDecimal(i);
                    BigDecimal divide = bigDecimal.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        /**
         * 修剪
         */

        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for user drags and for setProgress calls alike, so setTrimPointValue's slider
            // update also passes through setTrimPoint. Example: 250 shows "250ms" and sets a
            // trim-in of 250,000 µs.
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

        // Delay slider for slot 1, applied to clip 0 of mVideoTrack2 through setTrimPoint.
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

        // Delay slider for slot 2, applied to mVideoTrack3.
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

        // Delay slider for slot 3, applied to mVideoTrack4.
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

        // Delay slider for slot 4, applied to mVideoTrack5.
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

        // Delay slider for slot 5, applied to mVideoTrack6.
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

        // Delay slider for slot 6, applied to mVideoTrack7. In the compiled-result branch its
        // progress is sent as weitiaozhi for sort 6.
        talkTaiorSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                tvTaiorSeven.setText(String.valueOf(i) + "ms");
                setTrimPoint(6, String.valueOf(i));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Every clickable view routes to onClick, which switches on the view id. imFinish is the
        // exception: it closes the host directly and skips the permission gate.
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
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imOpenPhotoSix.setOnClickListener(this);
        imOpenPhotoSeven.setOnClickListener(this);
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
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        imDapingSix.setOnClickListener(this);
        imDapingSeven.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlSeven.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        tvTaiorSixIssue.setOnClickListener(this);
        tvTaiorSevenIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        imFinish.setOnClickListener(view -> act.finishSelf());
    }

    /**
     * Central click handler. Each slot case sets indexImage before starting work that finishes
     * later, such as capture, gallery, trim or upload, so the callbacks read the right slot.
     */
    @Override
    public void onClick(View view) {
        // Until isQuanxian is true, a tap only checks camera, storage and microphone permissions
        // and then returns. If they are already granted, pmsLuzhiSuccess sets the flag, so the
        // next tap performs its action.
        if(!isQuanxian){
            String []perms={Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                NormalDialog normalDialog=new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        //申请读取手机摄像头、存储权限的权限
                        PermissionGen.with(VocalSevenFra.this)
                                .addRequestCode(1007)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                .request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();
            }
            return;
        }
        // bundle and videoFileUrl are filled only by the trim cases. An empty videoFileUrl means
        // the slot has no file and the trim case returns early.
        Bundle bundle = new Bundle();
        String videoFileUrl = "";
        switch (view.getId()) {
            // Selects slot 0, then setLuzhi prepares capture in that slot's window.
            case R.id.imAddOne:
                indexImage = 0;
                setLuzhi();

                break;
            case R.id.imDelateOne:
                // On confirm, the slot's track is emptied and its entries leave both parallel
                // lists at the same index. setLuzhiAnew(0) then resets the cell and removes the
                // slot from intentVideoList.
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog.show();
                break;
            case R.id.imEditOne:
                // Toggle: the second tap closes this panel and all volume panels, while opening it
                // closes every other slot's panels and shows this slot's volume sliders.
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
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoOne:
                // Selects slot 0 for the gallery flow: request code 1006, then pmsSuccess, then
                // onActivityResult with code 188.
                indexImage = 0;
                setOpenPhoto();

                break;
            case R.id.imFangdaOne:
                // Scales slot 0 by 1.25 per tap through zoomInAndZoomOut. imSuoxiao divides again
                // with 0.8.
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imSuoxiaoOne:
                zoomInAndZoomOut(0, 0.8);
                break;
            case R.id.imCaijianOne:
                // Closes the panels, looks up slot 0's file in the parallel lists and opens
                // TrimActivity with the stored trim points under request 101. A result with
                // destFilePath replaces the slot's clip in onActivityResult.
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 0;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDapingOne:
                // isBig is shared by all slots, so this tap either enlarges slot 0 or restores the
                // grid, whichever slot was enlarged before.
                if (isBig) {
                    isBig = false;
                    setVisibility(0, false);
                } else {
                    isBig = true;
                    setVisibility(0, true);
                }

                break;
            case R.id.imAddTwo:
                // Selects slot 1 and prepares capture in MsWindowTwo with the 353:234 ratio.
                indexImage = 1;
                setLuzhi();

                break;
            case R.id.imDelateTwo:
                // Delete for slot 1: empties mVideoTrack2, drops its entries from both lists and
                // lets setLuzhiAnew(1) restore the cell.
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog1.show();
                break;
            case R.id.imEditTwo:
                // Edit toggle for slot 1. Opening it shows llEditTwo and llVolumeTwo and closes
                // the other six panels.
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
                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoTwo:
                indexImage = 1;
                setOpenPhoto();

                break;
            case R.id.imFangdaTwo:
                // Zoom for slot 1, updating mFirScaleValueTwo and its Transform 2D effect.
                zoomInAndZoomOut(1, 1.25);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.8);
                break;
            case R.id.imCaijianTwo:
                // Trim for slot 1, passing mTrimInPointTwo and mTrimOutPointTwo as the range to
                // start from.
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddThree:
                // Selects slot 2 and prepares capture in MsWindowThree.
                indexImage = 2;
                setLuzhi();

                break;
            case R.id.imDelateThree:
                // Delete for slot 2 on mVideoTrack3, followed by setLuzhiAnew(2).
                NormalDialog dialog2 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog2.show();
                break;
            case R.id.imEditThree:
                // Edit toggle for slot 2. Opening it shows llEditThree and llVolumeThree.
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
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoThree:
                indexImage = 2;
                setOpenPhoto();

                break;
            case R.id.imFangdaThree:
                // Zoom for slot 2 on mFirScaleValueThree.
                zoomInAndZoomOut(2, 1.25);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.8);
                break;
            case R.id.imCaijianThree:
                // Trim for slot 2 with mTrimInPointThree and mTrimOutPointThree.
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);

                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddFour:
                // Selects slot 3 and prepares capture in MsWindowFour, still with the 353:234
                // ratio.
                indexImage = 3;
                setLuzhi();

                break;
            case R.id.imDelateFour:
                // Delete for slot 3 on mVideoTrack4, followed by setLuzhiAnew(3).
                NormalDialog dialog3 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog3.show();
                break;
            case R.id.imEditFour:
                // Edit toggle for slot 3 with llEditFour and llVolumeFour.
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
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoFour:
                indexImage = 3;
                setOpenPhoto();

                break;
            case R.id.imFangdaFour:
                zoomInAndZoomOut(3, 1.25);
                break;
            case R.id.imSuoxiaoFour:
                zoomInAndZoomOut(3, 0.8);
                break;
            case R.id.imCaijianFour:
                // Trim for slot 3 with mTrimInPointFour and mTrimOutPointFour.
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 3;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddFive:
                // Selects slot 4, the first slot captured with a 1:1 ratio.
                indexImage = 4;
                setLuzhi();

                break;
            case R.id.imDelateFive:
                // Delete for slot 4 on mVideoTrack5, followed by setLuzhiAnew(4).
                NormalDialog dialog4 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog4.show();
                break;
            case R.id.imEditFive:
                // Edit toggle for slot 4 with llEditFive and llVolumeFive.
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
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoFive:
                indexImage = 4;
                setOpenPhoto();

                break;
            case R.id.imFangdaFive:
                zoomInAndZoomOut(4, 1.25);
                break;
            case R.id.imSuoxiaoFive:
                zoomInAndZoomOut(4, 0.8);
                break;
            case R.id.imCaijianFive:
                // Trim for slot 4 with mTrimInPointFive and mTrimOutPointFive.
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 4) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 4;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddSix:
                // Selects slot 5 and prepares capture in MsWindowSix at 1:1.
                indexImage = 5;
                setLuzhi();

                break;
            case R.id.imDelateSix:
                // Delete for slot 5 on mVideoTrack6, followed by setLuzhiAnew(5).
                NormalDialog dialog5 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog5.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog5.show();
                break;
            case R.id.imEditSix:
                // Edit toggle for slot 5 with llEditSix and llVolumeSix.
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
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoSix:
                indexImage = 5;
                setOpenPhoto();

                break;
            case R.id.imFangdaSix:
                zoomInAndZoomOut(5, 1.25);
                break;
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.8);
                break;
            case R.id.imCaijianSix:
                // Trim for slot 5 with mTrimInPointSix and mTrimOutPointSix.
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 5;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddSeven:
                // Selects slot 6 and prepares capture in MsWindowSeven at 1:1.
                indexImage = 6;
                setLuzhi();

                break;
            case R.id.imDelateSeven:
                // Delete for slot 6 on mVideoTrack7, followed by setLuzhiAnew(6).
                NormalDialog dialog6 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog6.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 6;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 6) {
                                mVideoTrack7.removeAllClips();
                                if (trackIndex.get(i) == 6) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(6);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog6.show();
                break;
            case R.id.imEditSeven:
                // Edit toggle for slot 6 with llEditSeven and llVolumeSeven.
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
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imOpenPhotoSeven:
                indexImage = 6;
                setOpenPhoto();

                break;
            case R.id.imFangdaSeven:
                zoomInAndZoomOut(6, 1.25);
                break;
            case R.id.imSuoxiaoSeven:
                zoomInAndZoomOut(6, 0.8);
                break;
            case R.id.imCaijianSeven:
                // Trim for slot 6 with mTrimInPointSeven and mTrimOutPointSeven.
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 6) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 6;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointSeven);
                bundle.putLong("trimOutPoint", mTrimOutPointSeven);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDapingSeven:
                if (isBig) {
                    isBig = false;
                    setVisibility(6, false);
                } else {
                    isBig = true;
                    setVisibility(6, true);
                }
                break;

            case R.id.ivConfirm:
                // Accepts the pending take or pick: clears isRecord and hides the bars, then sends
                // files over 10 MB through videoCompress and smaller ones straight to OSSImag.
                // Example: 12.3 MB is compressed first, while 8 MB is uploaded as is. If the file
                // is missing, nothing is uploaded and the bars stay hidden.
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                final String path = mCurRecordVideoPath;
                File file = new File(path);
                if (file.exists()) {
                    // size in MB
                    double length = FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
                    if (length > 10) {
                        videoCompress(path, "0");
                    } else {
                        OSSImag(path, "0", path);

                    }
                }

                break;
            case R.id.ivChonglu:
                String isClonglu;
                // The prompt reflects how the slot was filled: a camera take asks to record again,
                // while a gallery pick or trim result asks to upload again.
                if (isSelectType) {
                    isClonglu = "确认重新录制吗？";
                } else {
                    isClonglu = "确定重新上传吗？";
                }
                NormalDialog dialog10 = new NormalDialog(getContext(), "提示", isClonglu, "确定", "取消", true);
                dialog10.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // On confirm, all add buttons are enabled again, the slot indexImage
                        // points to is emptied in its track and in both lists, and the same source
                        // is reopened: capture when isSelectType is true, the gallery otherwise.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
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
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 6) {
                                        mVideoTrack7.removeAllClips();
                                        if (trackIndex.get(i) == 6) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 6;
                                    setLuzhi();
                                } else {
                                    indexImage = 6;
                                    setOpenPhoto();
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog10.show();
                break;
            case R.id.llAll:
                // Closes every slot's edit and volume panel and clears all seven isOpenEdit flags.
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
                break;
            case R.id.rlOne:
                // A tap on a cell closes only that cell's own panels.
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
            case R.id.tvRight:
                // Two modes. With a take awaiting confirmation, the current slot is uploaded
                // through NextUpload; otherwise the whole timeline is compiled and published.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    // Compiling needs at least one recorded or downloaded part in intentVideoList.
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                    } else {
                        // Each empty track gets the placeholder image through initTrackClip, so
                        // every track has a clip when the template effects are applied and the
                        // timeline is compiled. These placeholders also enter trackIndex and
                        // mRecordFileList.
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
                        if (mVideoTrack7.getClipCount() == 0) {
                            initTrackClip(6, "assets:/ic_zhanwei.png");
                        }
                        // The compile page becomes visible before compileVideo starts. Its end
                        // listeners hide it again.
                        mCompilePage.setVisibility(View.VISIBLE);
                        mCompileVideoFragment.compileVideo();
                        // The compiled file path goes to OSSImag with indexImage 7, whose branch
                        // builds the bundle for PushVideoFra and finishes the activity.
                        mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                            @Override
                            public void OnCompileListener(String s) {
                                indexImage = 7;
                                OSSImag(s, "0", s);
                            }
                        });
                    }
                }
                break;
            default:
                break;
            case R.id.imJiepai:
                // Opens the beat settings popup. Its result comes back through the dismiss
                // callback registered in initView.
                Util.jpq_pop(getContext());
                break;
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
            case R.id.tvTaiorSevenIssue:
                VocalHintDialogFra vocalHintDialogFra = new VocalHintDialogFra();
                vocalHintDialogFra.show(getChildFragmentManager(), "");
                break;
            case R.id.ivTakePhoto:
                // A tap during recording stops the take. Otherwise the countdown digits are shown
                // and the first countdown message is posted 4 ms later; MyHandler then starts
                // recording when the count reaches 0.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    //正在录制，停止录制
                    stopRecording();
                    return;
                }
                tvCount.setVisibility(View.VISIBLE);
                Message msg = mHandler.obtainMessage();
                // countdown message
                msg.what = START_COUNTING;
                msg.obj = COUNT_NUMBER;

                mHandler.sendMessageDelayed(msg, 4);
                break;
            case R.id.ivCameraMode:
                // The switch restarts preview with force true on the other device index.
                // onCaptureDevicePreviewStarted clears mIsSwitchingCamera when it is done.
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

            case R.id.tvRecordedCancle:
                // Confirm empties the slot indexImage points to and re-enables all seven add
                // buttons before the slot's cell is restored.
                NormalDialog dialog7 = new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true);
                dialog7.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 0) {
                                        // Like delete and re-record, cancel empties the slot's own
                                        // track and removes its file entry at the same position i,
                                        // so the other tracks and both lists stay aligned.
                                        mVideoTrack1.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                // Called with the same slot index after its clips and list
                                // entries are removed.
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
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mVideoTrack6.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(5);
                                break;
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 6) {
                                        mVideoTrack7.removeAllClips();
                                        mRecordFileList.remove(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(6);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog7.show();

                break;

            case R.id.imStart:
                // The first tap plays the whole timeline from 0 and sets isplay. Later taps toggle
                // pause and resume until EOF, a trim, a zoom or a finish resets isplay.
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
        }
    }

    /**
     * Applies a delay in milliseconds from a slider to clip 0 of the slot's track. Example: "40"
     * becomes a trim-in of 40,000 µs, and the clip's out point is then stretched to the timeline
     * duration. The resulting trim in and out are stored for the trim screen, and an empty track
     * is left alone.
     */
    private void setTrimPoint(int i, String positon) {
        switch (i) {
            case 0:
                NvsVideoClip clipOne = mVideoTrack1.getClipByIndex(0);
                if (clipOne != null) {
                    clipOne.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clipOne.getTrimIn();
                    mTrimOutPointOne = clipOne.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clipTwo = mVideoTrack2.getClipByIndex(0);
                if (clipTwo != null) {
                    clipTwo.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clipTwo.getTrimIn();
                    mTrimOutPointTwo = clipTwo.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clipThree = mVideoTrack3.getClipByIndex(0);
                if (clipThree != null) {
                    clipThree.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clipThree.getTrimIn();
                    mTrimOutPointThree = clipThree.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clipFour = mVideoTrack4.getClipByIndex(0);
                if (clipFour != null) {
                    clipFour.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clipFour.getTrimIn();
                    mTrimOutPointFour = clipFour.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clipFive = mVideoTrack5.getClipByIndex(0);
                if (clipFive != null) {
                    clipFive.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clipFive.getTrimIn();
                    mTrimOutPointFive = clipFive.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clipSix = mVideoTrack6.getClipByIndex(0);
                if (clipSix != null) {
                    clipSix.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clipSix.getTrimIn();
                    mTrimOutPointSix = clipSix.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip clipSeven = mVideoTrack7.getClipByIndex(0);
                if (clipSeven != null) {
                    clipSeven.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = clipSeven.getTrimIn();
                    mTrimOutPointSeven = clipSeven.getTrimOut();
                }
                break;
        }
        // The timeline has changed, so the next imStart tap starts over from 0 instead of
        // resuming.
        isplay = false;
    }

    //重录
    private void setLuzhi() {
        // Prepares capture for slot indexImage. It closes every edit panel and hides edit and
        // delete, derives the take cap, rewinds the timeline, connects the camera preview to the
        // slot's window with the slot's aspect ratio, enables only that slot's add button and
        // shows the capture strip.
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        isOpenEditFour = false;
        isOpenEditFive = false;
        isOpenEditSix = false;
        isOpenEditSeven = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llEditSeven.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        llVolumeSeven.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imEditSeven.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);
        imDelateSeven.setVisibility(View.GONE);
        // The cap becomes the rounded length, in seconds, of the track whose sort is first in
        // intentVideoList, or 300 when there is none or it is empty. Example: a 93.6 s part gives
        // 94, shown after the slash as formatted by DateTimeUtil.
        if (intentVideoList.size() != 0) {
            int audioDuration = getDuration(intentVideoList.get(0).sort);
            if (audioDuration > 0) {
                MAX_VIDEO_TIME = audioDuration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Rewinds only a timeline with content, so playback started with the take lines up from
        // position 0.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // Resets the sum of earlier takes, so the elapsed label and the cap count from zero for
        // this slot.
        mAllRecordingTime = 0;
        switch (indexImage) {
            case 0:
                // wide and high are set before initCapture because startCapturePreview reads them
                // for the preview's pixel aspect ratio.
                wide = 353;
                high = 234;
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
                break;
            case 1:
                wide = 353;
                high = 234;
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
                break;
            case 2:
                wide = 353;
                high = 234;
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
                break;
            case 3:
                wide = 353;
                high = 234;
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
                break;
            case 4:
                // Slots 4 to 6 capture at 1:1, unlike the 353:234 ratio of slots 0 to 3.
                wide = 1;
                high = 1;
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
                break;
            case 5:
                wide = 1;
                high = 1;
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
                break;
            case 6:
                wide = 1;
                high = 1;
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
                break;
        }
        // 按屏幕宽度设置 rlAll 的高度
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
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
        llZhong.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        // Clears the elapsed label before the new take's duration callbacks start writing to it.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    //申请存储和相机权限
    private void setOpenPhoto() {
        // Requests code 1006. On grant, PermissionGen calls pmsSuccess, which opens the gallery;
        // on refusal, pmsFail clears isQuanxian.
        PermissionGen.with(VocalSevenFra.this)
                .addRequestCode(1006)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    private void setLuzhiFinish(int p) {
        // Returns the grid to its idle state after a slot gets content. It enables every add
        // button, pauses playback and shows the playback bar when the timeline has any length. For
        // each filled track it shows edit and delete, hides gallery and enlarge, and sets volume
        // to 100, giving gain 1.00 through the slider listener.
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);
        imAddSeven.setEnabled(true);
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
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        // All capture windows are hidden here, so no slot cell keeps showing a camera preview once
        // content is in place.
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        // 按屏幕宽度设置 rlAll 的高度
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    private void setRecordFinish(int sort) {
        // Review state after a take, pick or trim result. Add buttons are disabled, playback is
        // paused, the capture strip is hidden, ivConfirm and ivChonglu appear, and isRecord is set
        // so tvRight uploads the pending file instead of compiling.
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);
        imAddSeven.setEnabled(false);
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
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        // Restores the normal grid height of screen width minus 40 pixels after any enlarge.
        WindowManager wm = (WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE));
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams1.height = width - 40;
        rlAll.setLayoutParams(layoutParams1);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    private void setVisibility(int position,boolean isDelate){
        // True enlarges one slot: only its row and cell stay visible, the background becomes fully
        // transparent and the beat bar is hidden. False restores all rows, cells and spacers, the
        // light grey background and the width-based height.
        if (isDelate){
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (position){
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 6:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            // getHeight returns the size from the last layout pass, so llJiepaiqi's height from
            // before it was hidden is still counted. Example: llAll at 900 plus the bar at 120
            // gives rlAll a height of 1020.
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams1.height = llAll.getHeight()+ llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams1);
        }else{
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE));
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams1.height = width - 40;
            rlAll.setLayoutParams(layoutParams1);

            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);

            llShang.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            vi2.setVisibility(View.VISIBLE);
            llZhong.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            vi3.setVisibility(View.VISIBLE);
            rlFour.setVisibility(View.VISIBLE);
            vi4.setVisibility(View.VISIBLE);
            llXia.setVisibility(View.VISIBLE);
            rlFive.setVisibility(View.VISIBLE);
            vi5.setVisibility(View.VISIBLE);
            rlSix.setVisibility(View.VISIBLE);
            vi6.setVisibility(View.VISIBLE);
            rlSeven.setVisibility(View.VISIBLE);
        }

    }

    private void zoomInAndZoomOut(int type, double value) {
        // Multiplies the slot's scale by value and writes it to the Transform 2D effect of each
        // clip on that track. Example: two taps on 1.25 give 1.5625, and one tap on 0.8 then gives
        // 1.25.
        isplay = false;
        switch (type) {
            case 0: {
                mFirScaleValueOne *= value;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            }
            case 1: {
                mFirScaleValueTwo *= value;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            }
            case 2: {
                mFirScaleValueThree *= value;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            }
            case 3: {
                mFirScaleValueFour *= value;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            }
            case 4: {
                mFirScaleValueFive *= value;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
            }
            case 5: {
                mFirScaleValueSix *= value;
                updateTransform2DFx(mVideoTrack6, mFirScaleValueSix);
                break;
            }
            case 6: {
                mFirScaleValueSeven *= value;
                updateTransform2DFx(mVideoTrack7, mFirScaleValueSeven);
                break;
            }
        }
        // Moves the playhead back to 0, matching isplay = false set above, so the next play starts
        // over.
        seekTimeline(0);

    }

    private void setLuzhiAnew(int sort) {
        // Restores the grid after a slot is emptied by delete or cancel. It shows the spacers,
        // hides the capture strip and compile page, and rewinds the timeline. It then sets the
        // playback bar and add buttons from which tracks still hold clips, drops the slot from
        // intentVideoList, and returns the slot's cell to its add state.
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With every track empty there is nothing to play, so the playback bar is hidden and all
        // seven add buttons are enabled.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0
                && mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0 && mVideoTrack6.getClipCount() == 0 && mVideoTrack7.getClipCount() == 0) {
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
        } else {
            // With content left, playback stays available, and only slots whose track is empty
            // accept a new add.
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
            if (mVideoTrack7.getClipCount() == 0) {
                imAddSeven.setEnabled(true);
            } else {
                imAddSeven.setEnabled(false);
            }
        }
        // Removes the intentVideoList entry for this slot, so compiling and publishing no longer
        // include it.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == sort) {
                intentVideoList.remove(i);
            }
        }

        // Shows edit and delete on each slot that still has a clip.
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
        isplay = false;
        // INVISIBLE, unlike GONE, keeps the window's space in the layout, so the cell keeps its
        // size while the add button shows.
        switch (sort) {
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
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {// 视频
            ArrayList<String> mList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            // Prefers the real path and falls back to the plain path. An item with neither is
            // skipped, and only the first collected path is used further on.
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath()))
                    mList.add(selectList.get(i).getRealPath());
                else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    mList.add(selectList.get(i).getPath());
                }
            }
            if (!mList.isEmpty()) {
                NvsAVFileInfo fileInfo;
                // Default limit of 300 seconds when there is no reference part.
                int bj = 300;
                String imgPath = "";
                // The reference is the first intentVideoList entry with a local path.
                // retrofitDownload does not set localPath, so the reference comes from content
                // uploaded through OSSImag.
                if (intentVideoList.size() != 0) {
                    for (int j = 0; j < intentVideoList.size(); j++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(j).localPath)) {
                            imgPath = intentVideoList.get(j).localPath;
                            break;
                        }
                    }
                }
                // VIP: the limit is the reference's length in whole seconds, truncated by integer
                // division, or 300 without a reference. Example: 95,700,000 µs gives 95, so a pick
                // of 95.9 s passes and one of 96 s does not.
                if (ifvip.equals("1")) {
                    if (!StringUtil.isEmpty(imgPath)) {
                        fileInfo = mStreamingContext.getAVFileInfo(imgPath);
                        bj = (int) (fileInfo.getVideoStreamDuration(0) / 1000000L); //秒
                    }
                    NvsAVFileInfo mNvsAVFileInfo1 = mStreamingContext.getAVFileInfo(mList.get(0));
                    int videoDuration = (int) (mNvsAVFileInfo1.getVideoStreamDuration(0) / 1000000L);
                    if (videoDuration <= bj) {
                        String path = mList.get(0);
                        if (new File(path).exists()) {
                            mCurRecordVideoPath = mList.get(0);
                            initTrackClip(indexImage, mList.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    } else {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                    }
                } else {
                    // Non-VIP: the limit is the reference length or 300, capped at
                    // NO_VIP_MAX_VIDEO_TIME. Example: a 90 s reference gives 90, and no reference
                    // gives min(300, 120) = 120.
                    String finalImgPath = imgPath;
                    int videoDuration = bj;
                    if (!StringUtil.isEmpty(finalImgPath)) {
                        fileInfo = mStreamingContext.getAVFileInfo(finalImgPath);
                        videoDuration = (int) (fileInfo.getVideoStreamDuration(0) / 1000000L);
                    }

                    // 非会员时长上限
                    if (videoDuration > NO_VIP_MAX_VIDEO_TIME) {
                        videoDuration = NO_VIP_MAX_VIDEO_TIME;
                    }

                    NvsAVFileInfo mNvsAVFileInfo1 = mStreamingContext.getAVFileInfo(mList.get(0));
                    int nowTime = (int) (mNvsAVFileInfo1.getVideoStreamDuration(0) / 1000000L);
                    if (nowTime <= videoDuration) {
                        String path = mList.get(0);
                        if (new File(path).exists()) {
                            mCurRecordVideoPath = mList.get(0);
                            initTrackClip(indexImage, mList.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    } else {
                        // The first over-limit pick offers the membership screen through a dialog.
                        // Later ones only show a toast.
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
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                    }
                }
            }
        } else if (requestCode == 101) {
            // A trim result without data or without destFilePath is ignored and the slot keeps its
            // clip.
            if (data == null) {
                return;
            }
            String url = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(url)) {
                return;
            }
            String path = url;
            if (new File(path).exists()) {
                FileSizeUtil.getFileOrFilesSize(path, FileSizeUtil.SIZETYPE_MB);
                // The trimmed file replaces the slot's clip, and isSelectType false makes a later
                // redo reopen the gallery rather than the camera.
                mCurRecordVideoPath = path;
                initTrackClip(indexImage, path);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }






    private void videoCompress(String path, String type) {
        // Compresses path into the Downloads directory under a VID_ name followed by the
        // yyyyMMdd_HHmmss time and .mp4, then uploads the result. The original path is always
        // passed as the local path stored for the slot.
        loadingDialog.show();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        String destPath = outputDir + File.separator + "VID_" + sdf.format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(destPath) + "路径：" + destPath);


                // If the compressed file's size from StringUtils.getFileSizeTwo is below 1, the
                // original file is uploaded instead of the output.
                long fileSize = StringUtils.getFileSizeTwo(destPath);
                if (fileSize < 1) {
                    OSSImag(path, type, path);
                } else {
                    ArrayList<File> fileList = new ArrayList<>();
                    File file = new File(destPath);
                    fileList.add(file);
                    OSSImag(destPath, type, path);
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

    private void OSSImag(String path, String type, String localPath2) {
        // Compression may already have shown the dialog with its own text, so the dialog is only
        // shown and relabelled when it is hidden.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> list) {
                // The upload result is handled on the UI thread, because it changes views and
                // fragment state.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Type "0" stores the current user's id. Any other type stores memberId,
                        // advances currentPoi, continues the download chain and dismisses the
                        // download dialog when the chain is done.
                        String member;
                        if (type.equals("0"))
                            member = userId;
                        else {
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
                        // For each slot, index marks whether an entry with this sort already
                        // exists. Matching entries are updated with member, local path and URL;
                        // otherwise one new entry is appended, so each slot has a single entry.
                        int index;
                        DataListBean videoClipBean = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        // The preview image URL is the uploaded video URL with the
                                        // AppConsts.ViDEOEND suffix appended.
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 0;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 1:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 1;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 2:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 2;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 3:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 3;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 4:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 4;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 5:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 5;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 6:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 6) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 6;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 7:
                                // indexImage 7 means the compiled output was uploaded. The publish
                                // bundle is built from it, and mineVideoBean is created when none
                                // was passed in.
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle pushVideoBundle = new Bundle();
                                pushVideoBundle.putString("video", list.get(0));
                                pushVideoBundle.putString("intentType", intentType);
                                pushVideoBundle.putString("type", "7");
                                pushVideoBundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // Beat values go out as text. Example: jp1 3, jp2 4 and 120 BPM
                                // give "3/4" and "120".
                                pushVideoBundle.putString("jiepaiqiJiepai", String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2));
                                pushVideoBundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));

                                // One item per filled slot, and each item's weitiaozhi is that
                                // slot's delay slider progress in milliseconds as text.
                                List<DataListBean.Items> itemsList = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items = new DataListBean.Items();
                                    items.videoImg = intentVideoList.get(i).videoImg;
                                    items.video = intentVideoList.get(i).video;
                                    items.sort = intentVideoList.get(i).sort + "";
                                    items.memberId = intentVideoList.get(i).memberId;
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
                                        case 6:
                                            items.weitiaozhi = talkTaiorSeven.getProgress() + "";
                                            break;
                                        default:
                                            break;
                                    }
                                    itemsList.add(items);
                                }
                                mineVideoBean.items = itemsList;
                                mineVideoBean.video = list.get(0);
                                // indexImage is 7 in this branch, so geziNow is "7".
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                pushVideoBundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, pushVideoBundle);
                                // After the activity is finished, setLuzhiFinish below still runs
                                // on the views of this fragment.
                                act.finish();
                                break;
                            default:
                                break;
                        }
                        // Every successful upload ends by returning the grid to its idle state for
                        // the slot just handled.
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
            public void onProgres(int progress) {
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }

    @PermissionSuccess(requestCode = 1006)

    public void pmsSuccess() {
        // Single-video gallery selection with a minimum of one item and videos under 2 seconds
        // filtered out. It shows 3 columns, has no camera entry, and returns under request 188.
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
     * 获取视轨轨道视频时长
     */
    public int getDuration(int index) {
        // Returns the slot track's length in whole seconds, rounded half up. Example: 12,400,000
        // µs gives 12.9, which becomes 12, while 12,600,000 µs gives 13.1, which becomes 13. An
        // index outside 0 to 6 returns 0.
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
            case 6:
                duration = mVideoTrack7.getDuration();
                break;
        }
        return (int) (duration / 1E06 + 0.5);
    }

    @PermissionFail(requestCode = 1006)

    public void pmsFail() {
        // On refusal of the gallery permissions, isQuanxian is cleared, so the next tap runs the
        // permission check again.
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    @PermissionSuccess(requestCode = 1008)

    public void pmsStoreSuccess() {
        // Downloads filelist[currentPoi] and needs currentPoi to be below filelist.size().
        // retrofitDownload and loadNextPart call this again for each following part.
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    @PermissionFail(requestCode = 1008)

    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }


    @PermissionSuccess(requestCode = 1007)

    public void pmsLuzhiSuccess() {
        // Opens the onClick gate. The tap that triggered the check has already returned, so the
        // next tap performs its action.
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)

    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }


    //从网络上下载视频
    private void retrofitDownload(String fileUrl) {
        // Downloads one part, writes it to the cache, places it on its slot's track and records
        // its URL, then continues with the next part. The client gets its progress interceptor
        // from ProgressHelper, and Retrofit delivers the callbacks on the Android main thread.
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build();
        DownLoadService downloadService = retrofit.create(DownLoadService.class);
        // Sizes are shown in whole MB by integer division. Example: 3,670,016 bytes, 3.5 MB, show
        // as 3.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });
        downloadService.download(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Parts are saved under the app's external cache in a "download" folder, which
                    // is created if it does not exist.
                    String destFileDir = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dir = new File(destFileDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // When there is no body, this entry is skipped and the next one is fetched.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    // The current time in milliseconds in the file name keeps each download in its
                    // own file.
                    File videoFile = new File(dir, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    // try-with-resources closes all three streams even when a read or write fails.
                    // Copying runs in 1 KB chunks, with a flush after each write.
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(videoFile);
                         BufferedInputStream bis = new BufferedInputStream(is)) {
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    }

                    if (videoFile.getAbsolutePath() != null) {
                        // The local file goes onto the track of the part's sort. setLuzhiFinish
                        // then shows that slot's edit, delete and volume controls.
                        initTrackClip(filelist.get(currentPoi).sort, videoFile.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: "+mVideoTrack1.getDuration() );
                        // indexImage and memberId follow the part just placed, so the bookkeeping
                        // below targets the slot of its sort.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                        // The remote URL, not the local file, is stored as the slot's video, and
                        // the slot is updated in place when it already has an entry.
                        switch (indexImage) {  //需要根据当前的sort值来进行赋值添加到合奏集合之中
                            case 0:
                                boolean has0 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has0 = true;
                                    }
                                }
                                if (!has0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 1:
                                boolean has1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has1 = true;
                                    }
                                }
                                if (!has1) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 2:
                                boolean has2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has2 = true;
                                    }
                                }
                                if (!has2) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 3:
                                boolean has3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has3 = true;
                                    }
                                }
                                if (!has3) {
                                    dataListBean.sort = 3;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 4:
                                boolean has4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has4 = true;
                                    }
                                }
                                if (!has4) {
                                    dataListBean.sort = 4;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 5:
                                boolean has5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has5 = true;
                                    }
                                }
                                if (!has5) {
                                    dataListBean.sort = 5;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 6:
                                boolean has6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 6) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has6 = true;
                                    }
                                }
                                if (!has6) {
                                    dataListBean.sort = 6;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                        }

                        // Moves on to the next part, or ends the chain and closes the download
                        // dialog.
                        currentPoi++;
                        if (currentPoi < filelist.size())
                            pmsStoreSuccess();
                        else {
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
                // A network failure also skips to the next part, so a single bad URL does not stop
                // the chain.
                ToastUtil.show("视频下载失败");
                loadNextPart();
            }
        });


    }

    private void loadNextPart() {
        // Advances past the current part and either downloads the next or closes the dialog. It is
        // called from every failure path of the download chain.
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
        // PermissionGen dispatches the result to the methods annotated with the matching request
        // code: 1006 for the gallery, 1007 for the recording gate and 1008 for downloads.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen leaves playback paused, and isplay false makes the next play
        // start from 0.
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 2: engine is recording
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();

    }


    @Override
    public void onDestroy() {
        // This is guarded because onDestroyView runs before onDestroy in the fragment lifecycle
        // and sets mStreamingContext to null.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // Clears the file list, which the lifecycle method above runs before the super call, and
        // stops back_service if it is still playing.
        mRecordFileList.clear();
        if (back_service.isplay) {

            back_service.stopplay();
        }
        super.onDestroy();

    }

    private void NextUpload(int index) {

        // Uploads the pending take for slot index. initTrackClip runs first, so the clip, trim
        // slider, template effect and seek bar are rebuilt before the upload. The size rule then
        // matches ivConfirm: over 10 MB is compressed, anything else is uploaded directly, and a
        // missing file does nothing.
        String filePath = mCurRecordVideoPath;
        if (new File(filePath).exists()) {

            // size in MB
            double mb = FileSizeUtil.getFileOrFilesSize(filePath, FileSizeUtil.SIZETYPE_MB);
            initTrackClip(index, filePath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (mb > 10) {
                videoCompress(filePath, "0");
            } else {
                OSSImag(filePath, "0", filePath);
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any pending countdown message, so MyHandler cannot touch views or streaming
        // contexts after they are released below.
        mHandler.removeCallbacksAndMessages(null);
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // Removes the timeline while nvsStreamingContext is still set, because removeTimeline does
        // nothing once it is null.
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }


    /**
     * 开始预览
     */
    private void initCapture(MSLiveWindow recodLiveWindow) {
        // Starts camera preview inside the given slot window. It does nothing without the main
        // context or when no capture device exists, and it stops if connecting the window fails.
        if (null == mStreamingContext) {
            return;
        }

        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }

        if (recodLiveWindow instanceof MSLiveWindow) {
            boolean result = mStreamingContext.connectCapturePreviewWithLiveWindow(recodLiveWindow);
            if (!result) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            // Every new capture starts on device index 1 with a forced preview start. ivCameraMode
            // can switch to index 0 afterwards.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }


    /**
     * Called with false by initCapture before preview starts, and with true in onDestroy and
     * onDestroyView so no capture callback reaches this fragment after teardown.
     */
    private void setStreamingCallback(boolean remove) {
        // true detaches the callbacks by passing null, and false registers this fragment. The
        // frame-reached callback is set here as well.
        mStreamingContext.setCaptureDeviceCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(remove ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(remove ? null : this);
    }

    private boolean startCapturePreview(boolean force) {
        // Returns false only when the preview fails to start. With force false, an engine already
        // in capture preview is left alone and true is returned.
        int captureVideoResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1: engine is already in capture preview
        if (force || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            // Built from the ratio setLuzhi chose. Example: slots 0 to 3 pass 353/234, and slots 4
            // to 6 pass 1/1.
            NvsRational framePixelAspectRatio = new NvsRational(wide, high);
            boolean result = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, captureVideoResolutionGrade, 8236,
                    framePixelAspectRatio);
            if (!result) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前的引擎状态
     */
    private int getCurrentEngineState() {
        // Read directly from mStreamingContext, the context that runs capture and recording.
        return mStreamingContext.getStreamingEngineState();
    }


    /**
     * 停止录制
     */
    private void stopRecording() {
        // Stops the take, then 100 ms later on the main thread adds its length to the running
        // total and switches the display to the finished state, which puts the file on the slot's
        // track.
        mStreamingContext.stopRecording();
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                mAllRecordingTime += mEachRecodingVideoTime;
                changeRecordDisplay(RECORD_FINISH, false);
            }
        });
    }

    private void changeRecordDisplay(int status, boolean commitEnable) {
        // RECORD_DEFAULT shows the start icon, cancel and camera switch and disables every add
        // button. RECORDING shows the stop icon and hides cancel, switch and the gallery button.
        // RECORD_FINISH loads the take onto its slot and enters review.
        if (status == RECORD_DEFAULT) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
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
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    llBottomSeven.setVisibility(View.VISIBLE);
                    imOpenPhotoSeven.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (RECORDING == status) {
            // While recording, only the take button remains usable, and the slot's gallery button
            // is hidden so the source cannot change mid-take.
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
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.GONE);
                    break;
                case 6:
                    llBottomSeven.setVisibility(View.VISIBLE);
                    imOpenPhotoSeven.setVisibility(View.GONE);
                    break;
            }
        } else if (RECORD_FINISH == status) {
            // The finished take goes onto the slot's track if its file exists. isSelectType true
            // makes a redo return to the camera, and back_service is stopped if it is playing.
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            // 将系统生成的录像file添加到timeline上面拼接起来
            String path = mCurRecordVideoPath;
            if (new File(path).exists()) {
                initTrackClip(indexImage, path);
            }
            isSelectType=true;
            setRecordFinish(indexImage);
            if (back_service.isplay) {
                back_service.stopplay();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
        }
    }

    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        // Ends a camera switch, so ivCameraMode accepts taps again.
        mIsSwitchingCamera = false;
    }



    @Override
    public void onCaptureRecordingDuration(int index, long duration) {
        // The take button is only enabled once the reported duration reaches 2,000,000 µs (2 s),
        // which prevents stopping a take instantly.
        if (duration >= 2000000L) {
            ivTakePhoto.setEnabled(true);
        }
        // The elapsed label shows earlier takes plus this one. Example: 0 µs earlier and
        // 65,000,000 µs now give a label that formatTurnSecond reads as 65 seconds.
        mEachRecodingVideoTime = duration;
        String nowStr = TimeFormatUtil.formatUsToString2(mAllRecordingTime + mEachRecodingVideoTime);
        tvTimmingNum.setText(nowStr);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: "+duration);
        // Non-VIP: the cap is the smaller of MAX_VIDEO_TIME and NO_VIP_MAX_VIDEO_TIME. Example:
        // 300 against 120 gives 120, and 95 against 120 gives 95. On reaching it, the take button
        // is disabled, a dialog or a toast is shown, and the take stops.
        if (ifvip.equals("0")){
            int i = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            if (formatTurnSecond(nowStr)>=i) {
                ivTakePhoto.setEnabled(false);
                if (!isShowLiang) {
                    isShowLiang=true;
                    new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，" +
                            "加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
        }else {
            // VIP users are capped by MAX_VIDEO_TIME alone, with the same stop and disable
            // sequence and no membership dialog.
            if (formatTurnSecond(nowStr)>=MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
                return;
            }
        }
    }

    @Override
    public void onRecordingFirstVideoFrameReached(int i, long l) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间"+System.currentTimeMillis());
        switch (indexImage) {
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

        }
    }

    public long formatTurnSecond(String timmingStr) {
        //00:00
        int index = timmingStr.indexOf(":");
        int i = Integer.parseInt(timmingStr.substring(0,index));
        int s =Integer.parseInt(timmingStr.substring(index+1));
        int temp = i*60;
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " +temp+s );
        return temp+s;
    }

    private boolean createTimeline() {
        // Builds the timeline on nvsStreamingContext from the edit resolution for value 2, at 30
        // fps and 44,100 Hz stereo with a compile resolution of 720. It then adds the watermark,
        // connects the live window and appends the seven tracks. It returns false when creation
        // fails.
        int used = 2;

        NvsVideoResolution videoResolution = Util.getVideoEditResolution(used);
        TimelineData.instance().setVideoResolution(videoResolution);
        TimelineData.instance().setMakeRatio(used);

        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);

        videoResolution.imagePAR = new NvsRational(1, 1);

        NvsRational videoFps = new NvsRational(30, 1);
        videoResolution.bitDepth = parameterSettingValues.getBitDepth();
        Log.e("VocalThreeFra", "createTimeline: "+videoResolution.imageWidth+"---"+videoResolution.imageHeight );
        NvsAudioResolution audioResolution = new NvsAudioResolution();
        audioResolution.sampleRate = 44100;
        audioResolution.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoResolution, videoFps, audioResolution);

        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        // The watermark image is copied out of the assets first, and the file path that comes back
        // is what the timeline receives.
        String watermarkPath = StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png");
        mTimeline.addWatermark(watermarkPath, 0, 0, 1, 10, 40, 40);

        // A light grey background, RGB 234 on each channel, fills the live window wherever no clip
        // covers it.
        liveWindow.setBackgroundColor(234, 234, 234);

        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        //创建七条视频轨道
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();
        mVideoTrack7 = mTimeline.appendVideoTrack();


        return true;
    }

    private void initCompileVideoFragment() {
        // The compile page is added through the activity's FragmentManager into mCompilePage and
        // shares the timeline and context used for playback.
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    private void initTrackClip(int whichClickImage, String path) {

        // Replaces the content of one slot. It drops the slot's entries from both parallel lists
        // and empties its track, then appends path and the slot number and adds the clip.
        // Afterwards it resets the seek bar to the new timeline length, applies the saved or
        // measured delay and the template effects, and seeks to 0.
        Log.e("VocalThreeFra", "initTrackClip: " + whichClickImage);
        switch (whichClickImage) {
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
        }
        // An empty path only clears the slot, and it leaves the seek bar and effects as they were.
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // The path and the slot number are appended together, keeping both lists at equal length.
        mRecordFileList.add(path);
        switch (whichClickImage) {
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
            case 3:
                trackIndex.add(3);
                addVideoClip(mVideoTrack4, path, 0, -1, null);
                break;
            case 4:
                trackIndex.add(4);
                addVideoClip(mVideoTrack5, path, 0, -1, null);
                break;
            case 5:
                trackIndex.add(5);
                addVideoClip(mVideoTrack6, path, 0, -1, null);
                break;
            case 6:
                trackIndex.add(6);
                addVideoClip(mVideoTrack7, path, 0, -1, null);
                break;
        }


        // The end label and seek bar max both come from the new timeline duration. Example:
        // 125,000,000 µs gives a bar max of 125,000,000.
        String nowStr = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());

        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(nowStr);
        // Delay first, then template effects on every track, then a seek to 0, so the first frame
        // shown already includes both.
        setTrimPointValue(whichClickImage);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * Sets the first clip's trim-in for slot i. A delay saved in filelist under the slot's sort is
     * used as milliseconds; without one, the difference between the slot's first-frame and begin
     * times is used. The out point is then stretched to the timeline duration and the new trim
     * points are stored.
     */
    private void setTrimPointValue(int i) {
        switch (i) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    int weiTiaoZhiOne = 0;
                    // When several parts share sort 0, the last one wins. A non-numeric weitiaozhi
                    // makes Integer.parseInt throw.
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 0){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiOne = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    // setProgress fires the slider listener, which applies this value through
                    // setTrimPoint before the trim-in below replaces it.
                    if (weiTiaoZhiOne == 0){
                        talkTaiorOne.setProgress(0);
                    }else {
                        talkTaiorOne.setProgress(weiTiaoZhiOne);
                    }
                    // A saved delay is kept as the trim-in, as the slider shows it. Without one,
                    // the difference of the two times is scaled by 1000 before it is used as a
                    // trim point. For example, 1500 - 500 = 1000 becomes 1,000,000.
                    clip.changeTrimInPoint(weiTiaoZhiOne != 0 ? weiTiaoZhiOne * 1000L : (OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (clip1 != null) {
                    // Slot 1 repeats the slot 0 rule on mVideoTrack2, using TwoFirstVideoTime and
                    // TwoBeginVideoTime when no delay was saved.
                    int weiTiaoZhiTwo = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 1){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiTwo = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiTwo == 0){
                        talkTaiorTwo.setProgress(0);
                    }else {
                        talkTaiorTwo.setProgress(weiTiaoZhiTwo);
                    }
                    clip1.changeTrimInPoint(weiTiaoZhiTwo != 0 ? weiTiaoZhiTwo * 1000L : (TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip2 = mVideoTrack3.getClipByIndex(0);
                if (clip2 != null) {
                    // Slot 2 repeats the rule on mVideoTrack3 with the Three times.
                    int weiTiaoZhiThree = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 2){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiThree = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiThree == 0){
                        talkTaiorThree.setProgress(0);
                    }else {
                        talkTaiorThree.setProgress(weiTiaoZhiThree);
                    }
                    clip2.changeTrimInPoint(weiTiaoZhiThree != 0 ? weiTiaoZhiThree * 1000L : (ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip2.getTrimIn();
                    mTrimOutPointThree = clip2.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip3 = mVideoTrack4.getClipByIndex(0);
                if (clip3 != null) {
                    // Slot 3 repeats the rule on mVideoTrack4 with the Four times.
                    int weiTiaoZhiFour = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 3){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiFour = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiFour == 0){
                        talkTaiorFour.setProgress(0);
                    }else {
                        talkTaiorFour.setProgress(weiTiaoZhiFour);
                    }
                    clip3.changeTrimInPoint(weiTiaoZhiFour != 0 ? weiTiaoZhiFour * 1000L : (FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip3.getTrimIn();
                    mTrimOutPointFour = clip3.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip4 = mVideoTrack5.getClipByIndex(0);
                if (clip4 != null) {
                    // Slot 4 repeats the rule on mVideoTrack5 with the Five times.
                    int weiTiaoZhiFive = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 4){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiFive = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiFive == 0){
                        talkTaiorFive.setProgress(0);
                    }else {
                        talkTaiorFive.setProgress(weiTiaoZhiFive);
                    }
                    clip4.changeTrimInPoint(weiTiaoZhiFive != 0 ? weiTiaoZhiFive * 1000L : (FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip4.getTrimIn();
                    mTrimOutPointFive = clip4.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clip5 = mVideoTrack6.getClipByIndex(0);
                if (clip5 != null) {
                    // Slot 5 repeats the rule on mVideoTrack6 with the Six times.
                    int weiTiaoZhiSix = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 5){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiSix = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiSix == 0){
                        talkTaiorSix.setProgress(0);
                    }else {
                        talkTaiorSix.setProgress(weiTiaoZhiSix);
                    }
                    clip5.changeTrimInPoint(weiTiaoZhiSix != 0 ? weiTiaoZhiSix * 1000L : (SixFirstVideoTime - SixBeginVideoTime) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clip5.getTrimIn();
                    mTrimOutPointSix = clip5.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip clip6 = mVideoTrack7.getClipByIndex(0);
                if (clip6 != null) {
                    // Slot 6 repeats the rule on mVideoTrack7 with the Seven times.
                    int weiTiaoZhiSeven = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 6){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiSeven = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiSeven == 0){
                        talkTaiorSeven.setProgress(0);
                    }else {
                        talkTaiorSeven.setProgress(weiTiaoZhiSeven);
                    }
                    clip6.changeTrimInPoint(weiTiaoZhiSeven != 0 ? weiTiaoZhiSeven * 1000L : (SevenFirstVideoTime - SevenBeginVideoTime) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = clip6.getTrimIn();
                    mTrimOutPointSeven = clip6.getTrimOut();
                }
                break;
        }
    }

    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        // For every clip on the track, the first built-in effect named "Transform 2D" gets the
        // same value on both axes, so scaling stays uniform. addVideoClip appends that effect to
        // every new clip.
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);
                if (videoFx.getVideoFxType() == 0 && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimPointIn, long trimPointOut) {
        // Changes both trim points of the track's first clip only when in is at least 0 and out is
        // greater than in. A null track, an empty track or an invalid range leaves everything
        // unchanged.
        if (videoTrack == null) {
            return;
        }

        NvsVideoClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }

        if (trimPointIn >= 0 && trimPointOut > trimPointIn) {
            clip.changeTrimInPoint(trimPointIn, true);
            clip.changeTrimOutPoint(trimPointOut, true);
        }
    }

    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long trimIn, long trimOut, NvsVideoFx oldFx) {
        // With a valid range the clip is appended with it; otherwise, as with the 0 and -1 that
        // initTrackClip passes, the whole file is appended. Either way the out point is then set
        // to the timeline duration.
        NvsVideoClip clip = null;
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn) {
            clip = videoTrack.appendClip(filePath, trimIn, trimOut);
            videoTrack.changeOutPoint(0, mTimeline.getDuration());
        } else {
            clip = videoTrack.appendClip(filePath);
            videoTrack.changeOutPoint(0, mTimeline.getDuration());
        }
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        // Wrap mode 0 is set on every clip whether its content is an image or a video.
        clip.setClipWrapMode(0);
        //如果是图片，则关闭图片动画
        int videoType = getVideoType(filePath);
        if (videoType == 2) {
            clip.setImageMotionAnimationEnabled(false);
        }
        // Each clip gets its own Transform 2D effect, which zoomInAndZoomOut later scales. Given
        // oldFx, scale, rotation and translation are copied from it.
        NvsVideoFx fx = clip.appendBuiltinFx("Transform 2D");
        if (fx != null && oldFx != null) {
            double scaleX = oldFx.getFloatVal("Scale X");
            double scaleY = oldFx.getFloatVal("Scale Y");
            double rotation = oldFx.getFloatVal("Rotation");
            double transX = oldFx.getFloatVal("Trans X");
            double transY = oldFx.getFloatVal("Trans Y");
            fx.setFloatVal("Scale X", scaleX);
            fx.setFloatVal("Scale Y", scaleY);
            fx.setFloatVal("Rotation", rotation);
            fx.setFloatVal("Trans X", transX);
            fx.setFloatVal("Trans Y", transY);
        }
    }

    private int getVideoType(String filePath) {
        // Returns the file type reported by getAVFileInfo, or -1 when no information is available
        // for the path.
        NvsAVFileInfo aVFileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (aVFileInfo == null)
            return -1;

        return aVFileInfo.getAVFileType();
    }

    private void parseJsonFileInfo() {
        //解析内置资源
        String jsonInfoFilePath  = "picinpic" + "/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(jsonInfoFilePath,true);
        //解析外部资源
        String pipDirPath = PathUtils.getPicInPicDirPath() + "/";
        jsonInfoFilePath = pipDirPath + "pipFileInfo.json";
        File jsonFile = new File(jsonInfoFilePath);
        if (jsonFile.exists()) {
            readPicInPicJsonFileInfo(jsonInfoFilePath, false);
        }
    }

    private void readPicInPicJsonFileInfo(String jsonInfoFilePath, boolean bIsFromAssets) {
        // Reads one template JSON, from the assets or from a file, and adds a
        // PicInPicTemplateAsset for each entry. Any exception, from I/O, parsing or installing, is
        // printed and ends the reading of this file without an error reaching the caller.
        try {
            //步骤1：读取 json 文件
            InputStream localInputSteam;
            if (bIsFromAssets) {
                localInputSteam = getActivity().getAssets().open(jsonInfoFilePath);
            } else {
                localInputSteam = new FileInputStream(jsonInfoFilePath);
            }
            if (localInputSteam == null) {
                return;
            }
            BufferedReader localBufferedReder;
            // Lines are joined without separators, which does not affect the JSON text that Gson
            // reads.
            localBufferedReder = new BufferedReader(new InputStreamReader(localInputSteam, "UTF-8"));
            StringBuilder jsonFileInfoContent = new StringBuilder();
            String line;
            while ((line = localBufferedReder.readLine()) != null) {
                jsonFileInfoContent.append(line);
            }
            localBufferedReder.close();
            //步骤2：解析获取的所有特效的信息
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJsonFileInfo = fromJson(jsonFileInfoContent.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> picInPicJsonFileInfoLists = picInPicJsonFileInfo.getPipInfoList();
            int count = picInPicJsonFileInfoLists.size();
            for (int i = 0; i < count; i++) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList singleFilterFileInfo = picInPicJsonFileInfoLists.get(i);
                picInPicTemplateAsset.setTemplateName(singleFilterFileInfo.getName_Zh());
                picInPicTemplateAsset.setBundle(singleFilterFileInfo.isBundle());
                StringBuilder templateDir = new StringBuilder();
                if (bIsFromAssets) {
                    // Asset templates use an android_asset URL for the cover and an "assets:/"
                    // prefix for the package directory. External ones use the directory containing
                    // the JSON file for both.
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + singleFilterFileInfo.getCoverImageName());
                    templateDir.append("assets:/picinpic/");
                    templateDir.append(singleFilterFileInfo.getFileDirName());
                    templateDir.append("/");
                } else {
                    String pipDirPath = jsonInfoFilePath.substring(0, jsonInfoFilePath.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(pipDirPath + singleFilterFileInfo.getCoverImageName());
                    templateDir.append(pipDirPath);
                    templateDir.append(singleFilterFileInfo.getFileDirName());
                    templateDir.append("/");
                }
                picInPicTemplateAsset.setTempatePackageID(getPackageIdList(templateDir.toString(),singleFilterFileInfo));
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> getPackageIdList(String templateDir,PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList){
        // Installs the seven packages named in the entry, each with its own license file from the
        // assets, and collects the ids of those that succeed in order. The same builder is passed
        // to every install, and its content is read right after each success.
        ArrayList<String> packageIDArray = new ArrayList<>();
        StringBuilder packageID = new StringBuilder();
        //第一个图
        boolean bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName1(), packageID, "assets:/picinpic/seven/F3464DE8-71F2-4D4D-8CE7-B7D746A09F55.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        //第二个图
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName2(), packageID, "assets:/picinpic/seven/15D6F248-2E0C-4CA0-A991-70CAD46E2AC9.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        //第三个图
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName3(), packageID, "assets:/picinpic/seven/25722BB4-14D9-49A9-B707-CEACA71C1FB8.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName4(), packageID, "assets:/picinpic/seven/23FC1B70-FB7B-40D5-A46D-253A7CC05269.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName5(), packageID, "assets:/picinpic/seven/4B790764-6078-4033-8434-B9FE8A44F39F.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName6(), packageID, "assets:/picinpic/seven/9CF34A9D-BD60-4E02-9904-5119386DF5B1.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName7(), packageID, "assets:/picinpic/seven/D97EE82B-72B9-49EC-9482-C589D3B57122.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        return packageIDArray;
    }

    private boolean installAssetPackage(String templatePath, StringBuilder packageID, String licensePath) {
        // Returns true for results 0 and 2, and result 2 also runs an upgrade with the same
        // arguments. Any other result is logged together with the builder's current text and
        // returns false.
        boolean bSuccess = false;
        int error = mStreamingContext.getAssetPackageManager().installAssetPackage(templatePath, licensePath, 0, true, packageID);
        // 0：安装成功，2：已安装，需要升级
        if (error == 0 || error == 2) {
            bSuccess = true;
            if (error == 2)
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(templatePath, licensePath, 0, true, packageID);
        } else {
            bSuccess = false;
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = " + packageID.toString());
        }
        return bSuccess;
    }

    private void applyVideoFxTemplate(int index){
        // For each track, every clip loses its first packaged effect and gets the package id of
        // the template at index matching its track number: track 1 uses id 0 and track 7 uses id
        // 6. An empty track is skipped.
        int clipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack1.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack2.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack3.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack3.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack4.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack4.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(3));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack5.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack5.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(4));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack6.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack6.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(5));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack7.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack7.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(6));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        // Stored, so later initTrackClip calls apply the same template again.
        mVideoFxTemplateIndex = index;
    }

    private void removeVideoFx(NvsVideoClip videoClip, int nFxType) {
        // Removes only the first effect of the given type and stops there. A null clip, or a clip
        // without such an effect, is left unchanged.
        if (videoClip == null) {
            return;
        }

        int nFxCount = videoClip.getFxCount();
        for (int i = 0; i < nFxCount; i++) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx.getVideoFxType() == nFxType) {
                videoClip.removeFx(i);
                return;
            }
        }
    }

    private void removeTimeline() {
        // The timeline is removed from nvsStreamingContext and the static field cleared, but only
        // while that context still exists.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    private void seekTimeline(long timeStamp) {
        // Seeks with the same flags used everywhere else in this class. Nothing happens after the
        // contexts have been released.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timeStamp, 1, 0);
        }
    }


    @Override
    public String getTitleName() {
        // Title shown by the TitleFragment base.
        return "录制";
    }


    /**
     * Runs the take countdown. Each message carries the number to show; above zero it disables the
     * take button and reposts itself one lower after 1000 ms. At zero it hides the digits and
     * either stops a running take or starts a new one together with timeline playback.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                // Example sequence from the click: 4 at about 0 s, 3 at 1 s, 2 at 2 s, 1 at 3 s
                // and 0 at 4 s, when recording starts.
                int count = (int) msg.obj;  //倒计时时间
                tvCount.setText(count + ""); //显示倒计时
                if (count > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message message = this.obtainMessage();
                    message.what = START_COUNTING;
                    message.obj = count - 1;
                    this.sendMessageDelayed(message, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);   //隐藏倒计时
                    // A count that reaches zero while the engine is recording stops the take
                    // instead of starting a new one.
                    int engineState = getCurrentEngineState();  //获取引擎当前是否在录制
                    if (engineState == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {   //在录制中
                        stopRecording(); //停止录制
                    } else {
                        //获取录制视频路径
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // A null path from PathUtils ends the countdown without recording, and the
                        // digits are already hidden.
                        if (mCurRecordVideoPath == null) {
                            return;
                        }

                        if (mRecordType == 3002) {    //录制类型
                            mEachRecodingVideoTime = 0;
                            // If recording fails to start, the display stays unchanged and
                            // playback is not started.
                            boolean isStartRecording = mStreamingContext.startRecording(mCurRecordVideoPath);   //开始录制

                            if (!isStartRecording) {
                                return;
                            }
                            changeRecordDisplay(RECORDING, false); //改变UI状态
                        }

                        // Playback starts with the take so the existing parts play along from 0.
                        // isplay and the pause icon reflect this.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);   //录制中显示暂停按钮
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // The begin time per slot is taken right after playback starts.
                            // onRecordingFirstVideoFrameReached stores the matching first-frame
                            // time for the same slot.
                            switch (indexImage) {   //记录各个动作开始录制的时间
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

                            }

                        }

                        // back_service starts only when the dismiss callback last reported true.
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
     * The remaining capture callbacks have empty bodies. They exist because the implemented SDK
     * interfaces declare them.
     */
    @Override
    public void onCaptureDeviceError(int i, int i1) {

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
    public void onCaptureDeviceStopped(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }


}
