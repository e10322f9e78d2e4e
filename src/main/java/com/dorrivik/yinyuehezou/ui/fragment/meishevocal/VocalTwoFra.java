/*
 * Runs a two-box ensemble recording screen. Boxes 0 and 1 are the two video tracks of one Meishe
 * timeline, and each box is filled by a camera take, a gallery pick, a trim result, or a video
 * downloaded from the "filelist" argument. The field indexImage picks the box each action targets,
 * and the parallel lists trackIndex and mRecordFileList record which local file sits in which box.
 * While a take records, the auxiliary context plays the timeline; the gap between playback start
 * and the first recorded frame becomes that clip's trim-in. Each new clip is uploaded to OSS and
 * kept per box in intentVideoList, and the right-hand button compiles, uploads and publishes the
 * mix.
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
 * Implements four Meishe capture callback interfaces. setStreamingCallback attaches this fragment
 * to the capture context for all four, or detaches it. Only preview-started, recording-duration
 * and first-frame-reached carry logic; the other callbacks are left empty.
 */
public class VocalTwoFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * The log tag reads a different class name from this class, so log filters must use this exact
     * string, which is also hard-coded in the Logger calls further down.
     */
    private static final String TAG = "VocalThreeFra";
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.talkVolume)
    SeekBar talkVolume;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.talkVolumeTwo)
    SeekBar talkVolumeTwo;
    @BindView(R.id.top)
    View top;
    /**
     * Created and started with OSSStas in initView before any upload can begin; OSSImag uses it
     * for every upload, both for single clips and for the compiled result.
     */
    private OssUtil ossUtil;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llVolume)
    LinearLayout llVolume;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    /**
     * Owner id of the video currently being imported, copied from filelist in retrofitDownload;
     * the non-"0" branch of OSSImag also reads it when tagging an uploaded entry.
     */
    private String memberId;
    /**
     * Index into filelist of the part being downloaded. It advances once per finished, failed or
     * skipped part, and the import dialog closes when it reaches filelist.size(). It is never
     * reset, so the download chain runs once per fragment instance.
     */
    private int currentPoi = 0;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
    @BindView(R.id.tvTaiorTwo)
    TextView tvTaiorTwo;
    @BindView(R.id.tvTaiorOneIssue)
    TextView tvTaiorOneIssue;
    @BindView(R.id.tvTaiorTwoIssue)
    TextView tvTaiorTwoIssue;
    /**
     * Videos handed in through the arguments. Each entry's sort picks box 0 or 1. Its suofangzhi,
     * weitiaozhi and shengyinzhi strings restore the scale, the offset in milliseconds and the
     * volume when initTrackFirstClip places the downloaded file.
     */
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * Becomes "1" once the metronome dialog is dismissed with its confirm flag set; it is
     * forwarded unchanged to PushVideoFra in the publish bundle.
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * Static, so a single timeline reference is shared by every instance of this class;
     * removeTimeline nulls it when the view is destroyed, and other holders of the field see null
     * afterwards.
     */
    public static NvsTimeline mTimeline;
    /**
     * Message id for countdown ticks. MyHandler re-posts the message with the count lowered by one
     * each second until it reaches zero.
     */
    private static final int START_COUNTING = 1;
    /**
     * The first countdown value. The handler shows 4, 3, 2, 1 and 0 one second apart and starts
     * recording on 0, about four seconds after the press.
     */
    private static final int COUNT_NUMBER = 4;
    private boolean isTimeTrue = false;
    /**
     * Inner Handler bound to the main looper through the implicit constructor; onDestroyView
     * clears its queue so that no tick reaches unbound views.
     */
    private MyHandler mHandler = new MyHandler();
    /**
     * Decides what the play button does. When true it toggles pause and resume; when false it
     * starts playback from zero. Most edit operations reset it, so the next press replays the mix
     * from the start.
     */
    private boolean isplay = false;
    /**
     * When true, the countdown also starts the metronome service at the moment recording begins.
     * It is set from the metronome dialog's dismiss callback.
     */
    private boolean isDismissPlay = false;
    /**
     * Shared by compression and upload. It cannot be cancelled, so it stays on screen until a
     * success or failure callback dismisses it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Gate for onClick. Until pmsLuzhiSuccess sets it, every click only checks or requests the
     * camera, storage and microphone permissions and then returns. pmsFail sets it back to false.
     */
    private boolean isQuanxian = false;
    /**
     * Progress dialog for the import chain. Its maximum and progress are whole megabytes, as set
     * in retrofitDownload's progress handler.
     */
    private ProgressDialog dialog;
    /**
     * Tracks whether each box's edit panel and volume panel are open. Opening one box's panels
     * closes the other box's panels.
     */
    private boolean isOpenEditOne, isOpenEditTwo;
    /**
     * Trim points in microseconds, read back from the clip after every change. The trim buttons
     * pass them to TrimActivity so that it opens on the current range.
     */
    private long mTrimInPointOne = 0;
    private long mTrimOutPointOne = 0;
    private long mTrimInPointTwo = 0;
    private long mTrimOutPointTwo = 0;
    /**
     * trackIndex.get(i) names the box of mRecordFileList.get(i). Both lists are added to and
     * removed from at the same index, so they stay the same length. The removal loops expect at
     * most one entry per box.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Per-box zoom factors starting at 1.0. They are multiplied by 1.25 or 0.80, written into the
     * clip's Transform 2D effect, and sent to the publish screen as suofangzhi.
     */
    private double mFirScaleValueOne = 1.0, mFirScaleValueTwo = 1.0;
    /**
     * True while a fresh take or pick is shown in a box but not yet uploaded. It makes the
     * right-hand button upload that clip instead of compiling the mix.
     */
    private boolean isRecord;
    /**
     * True when the last clip came from the camera, false when it came from the gallery or a trim.
     * It picks the redo dialog's wording and whether redo reopens the camera or the gallery.
     */
    private boolean isSelectType;
    /**
     * Wall-clock milliseconds per box. Begin is stamped when playback starts together with
     * recording, and First when the first recorded frame arrives; setTrimPointValue turns their
     * difference into the clip's trim-in.
     */
    private long OneBeginVideoTime = 0;
    private long OneFirstVideoTime = 0;
    private long TwoBeginVideoTime = 0;
    private long TwoFirstVideoTime = 0;
    /**
     * Passed through unchanged to PushVideoFra in the publish bundle.
     */
    private String intentType;
    /**
     * Optional incoming record. Its metronome settings are read in initView; on the final upload
     * it is filled with the per-box items and the compiled video and forwarded to the publish
     * screen.
     */
    private DataListBean mineVideoBean;

    // 摄像头相关
    private int mCurrentDeviceIndex;
    /**
     * Set when a camera switch starts and cleared in onCaptureDevicePreviewStarted; switch clicks
     * that arrive while it is true are ignored.
     */
    private boolean mIsSwitchingCamera;
    /**
     * Local file of the latest take, pick or trim. The confirm button and NextUpload upload
     * whatever this points to at that moment.
     */
    private String mCurRecordVideoPath;
    //录制时间
    private int MAX_VIDEO_TIME = 5 * 60;
    //非会员录制时间
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;

    /**
     * The three display states handled by changeRecordDisplay: idle, recording, and finished.
     * RECORDING is applied when recording starts and RECORD_FINISH 100 ms after a stop.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    // 3002为视频录制
    private int mRecordType = 3002;
    /**
     * Local file paths placed in the boxes, kept index-aligned with trackIndex; the trim buttons
     * look up a box's file here.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    /**
     * Duration in microseconds of the current take, taken from the recording-duration callback.
     * stopRecording adds it to mAllRecordingTime 100 ms after the stop.
     */
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4 * 1000 * 1000;
    /**
     * Microseconds summed over the finished takes since setLuzhi reset it. The current take's
     * duration is added to it for the on-screen timer and for the length limit.
     */
    private long mAllRecordingTime = 0;
    /**
     * Width and height used as the aspect-ratio rational when capture preview starts, giving
     * 356:714.
     */
    private int wide = 356;
    private int high = 714;

    @BindView(R.id.llSeek)
    LinearLayout llSeek;

    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    Unbinder unbinder;
    /**
     * Auxiliary context created from the capture context. It owns the timeline and handles
     * playback, seeking and file-type lookups, while mStreamingContext handles capture, recording
     * and asset installation.
     */
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Appended in createTimeline, in this order: mVideoTrack1 holds box 0 and mVideoTrack2 holds
     * box 1.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;

    /**
     * 画中画数据源
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * One shared Gson instance, used only to parse the picture-in-picture template JSON.
     */
    private static final Gson m_gson = new Gson();

    private static <T> T fromJson(String json, Class<T> clzss) {
        return m_gson.fromJson(json, clzss);
    }

    /**
     * Index into mPiPTemplateAssetsArray. applyVideoFxTemplate is only called with this field's
     * own value, so it remains 0 here.
     */
    private int mVideoFxTemplateIndex = 0;

    /**
     * Result of the last gallery selection; only its first path is used.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Stays "0" in this class, which is the only value for which pmsSuccess opens the gallery.
     */
    private String selectType = "0";//0视频，1录制
    /**
     * A single flag shared by both boxes' enlarge buttons, so enlarging one box and then pressing
     * the other box's button shrinks the view instead.
     */
    private boolean isBig = false;
    private int indexImage;//0第一个图，1第二个图，2编译完成的图
    private boolean isCapturePreview = false;

    /**
     * At most one entry per box, because uploads and downloads update an existing entry with the
     * same sort instead of adding a second. setLuzhiAnew removes a box's entry. Compiling needs at
     * least one entry, and the first entry's box sets the recording length limit.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views must be bound before initView, because initView reads and wires the bound
        // fields straight away.
        rootView = inflater.inflate(R.layout.fra_vocal_two, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    /**
     * Order matters here. The arguments are read before the permission check can start a download,
     * and the timeline and templates are built before any listener can touch a track. A download
     * started here completes asynchronously, after this method has returned and the tracks exist.
     */
    private void initView() {
        // Hides the navigation bar, applies the immersive bar and keeps the screen on for the
        // whole recording session.
        act.hindNaviBar();
        setImmersionBar();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        //获取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status-bar height stays 0 when the platform resource is missing; the spacer view
        // vitool is sized to it.
        int statusHeight = 0;
        if (resourceId > 0) {
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LinearLayout.LayoutParams parama = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        parama.height = statusHeight;
        vitool.setLayoutParams(parama);

        // The box area's height is the screen width minus 40 px, e.g. 1080 gives 1040. The finish
        // methods repeat this calculation to undo an enlarged box.
        int screenWith = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWith - 40;
        rlAll.setLayoutParams(params);

        // Member flag from preferences. The gallery check treats only "1" as a member, while the
        // recording limit treats any value other than "0" as a member.
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");
        // 创建一个流媒体上下文
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        // When the metronome dialog closes with isDismiss true, the metronome is marked as used
        // and will start with the next recording. The label is refreshed in either case because
        // the dialog may have changed the static settings.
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

        // BPM and beat are static fields of back_service, so they are reset to 120 and 1/4 each
        // time this screen is built, before any incoming record overrides them.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing list becomes an empty one, so the loops below and the download chain see size
        // 0 and do nothing.
        if (getArguments().getSerializable("filelist") != null) {
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        } else {
            filelist = new ArrayList<>();
        }

        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // The beat string is split at "/"; for example "3/4" gives jp1 = 3 and jp2 = 4. Both parts
        // must be integers whenever jiepaiqiBpm is non-empty.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] jiepais = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(jiepais[0]);
            back_service.jp2 = Integer.parseInt(jiepais[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }

        // Boxes that will receive an imported video show their edit and delete icons straight
        // away. Sort values other than 0 and 1 match no case and are ignored.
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
            }
        }

        // Importing needs the camera and storage permissions. Request code 1008 maps to
        // pmsStoreSuccess and pmsStoreFail, so declining the dialog or the system prompt means no
        // download starts.
        if (filelist.size() != 0) {
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsStoreSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalTwoFra.this)
                                .addRequestCode(1008)
                                .permissions(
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

        // The OSS client must be ready before the first upload, which can happen as soon as a take
        // is confirmed.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        // Indeterminate and not cancellable; videoCompress and OSSImag reuse it and only change
        // its message as they go.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If the timeline cannot be created, the method stops here and every listener below stays
        // unset.
        if (!createTimeline()) {
            return;
        }

        // The templates must be loaded before any clip is placed, because initTrackClip applies
        // template 0 to every clip.
        parseJsonFileInfo();
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            // Every outcome of compiling hides the compile page; progress is not shown.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileCompleted(NvsTimeline timeline, boolean isRender) {
                    mCompilePage.setVisibility(View.GONE);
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
                public void compileProgress(NvsTimeline timeline, int progress) {

                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        // Playback stop only resets the icon, while reaching the end also clears isplay so that
        // the next press replays from zero.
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
        // The position l is in microseconds. The seek bar's maximum is set to the timeline
        // duration in microseconds, so l maps straight to progress. intValue holds up to about
        // 2147 seconds, well above the 300-second limit.
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long l) {
                String starttime = TimeFormatUtil.formatUsToString2(l);//格式化转换时间
                tvBeginTime.setText(starttime);
                seekBar.setProgress(new BigDecimal(l).intValue());
            }
        });

        // Releasing the seek bar plays from the chosen microsecond to the end at normal speed;
        // isplay is left unchanged.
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
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(),
                        1, false, 0);
            }
        });

        // Maps the bar to a gain of progress / 100, rounded to two places with HALF_EVEN; for
        // example 75 gives 0.75 on both channels. The track must already hold a clip when this
        // listener fires.
        talkVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(progress);
                    BigDecimal bigDecimal2 = new BigDecimal(100);
                    BigDecimal BigDecimalVolume = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(BigDecimalVolume.floatValue(), BigDecimalVolume.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Same mapping as box 0, but a missing clip in box 1 is tolerated and the change is then
        // ignored.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    if (mVideoTrack2.getClipByIndex(0) != null) {
                        mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                    }
                } else {
                    BigDecimal bigDecimal1 = new BigDecimal(progress);
                    BigDecimal bigDecimal2 = new BigDecimal(100);
                    BigDecimal BigDecimalVolume = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_EVEN);
                    if (mVideoTrack2.getClipByIndex(0) != null) {
                        mVideoTrack2.getClipByIndex(0).setVolumeGain(BigDecimalVolume.floatValue(), BigDecimalVolume.floatValue());
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The progress is an offset in milliseconds. The label shows it, and setTrimPoint writes
        // it to the box's clip as an absolute trim-in.
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorOne.setText(progress + "ms");
                setTrimPoint(0, progress + "");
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
                tvTaiorTwo.setText(progress + "ms");
                setTrimPoint(1, progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All buttons share onClick, so they all pass through the permission gate and the
        // fast-click filter before being dispatched.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);

        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);

        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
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
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);

        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        // Closing bypasses onClick, so it works without permissions and without the fast-click
        // filter.
        imFinish.setOnClickListener(view -> act.finishSelf());
    }

    /**
     * Dispatches every button. The clips affected are chosen by the view id and, for confirm, redo
     * and cancel, by the current indexImage.
     */
    @Override
    public void onClick(View view) {
        // Even when the permissions are already held, the click that finds this only sets
        // isQuanxian and returns, so the next click is the first one acted on.
        if (!isQuanxian) {
            String[] perms = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {

                    @Override
                    public void OnRightClick() {
                        PermissionGen.with(VocalTwoFra.this)
                                .addRequestCode(1007)
                                .permissions(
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

        // Repeated taps inside FastClickUtil's window are dropped, which keeps double taps from
        // starting two countdowns or two uploads.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Only the two trim cases fill this bundle, with the source path and the current trim
        // range.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Tapping a box closes that box's edit and volume panels; tapping the whole area
            // closes both boxes' panels.
            case R.id.rlTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                break;
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
                new VocalHintDialogFra().show(getChildFragmentManager(), "");

                break;
            case R.id.rlOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                break;
            case R.id.llAll:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);

                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                break;
            case R.id.ivCameraMode:
                if (mIsSwitchingCamera) {
                    return;
                }

                // Toggles between device 0 and device 1. The flag set below blocks further
                // switches until the preview-started callback clears it.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                mIsSwitchingCamera = true;

                startCapturePreview(true);
                break;

            case R.id.tvRecordedCancle: {
                // Confirming drops the current box's clip and file entry and returns that box to
                // the add state; cancelling the dialog changes nothing.
                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {

                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);

                        switch (indexImage) {
                            case 0:
                                // At most one entry per box is expected, so the single removal
                                // inside the loop clears the box's file and its index together.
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
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            }
            case R.id.ivTakePhoto: {
                // 2为正在录制
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    stopRecording();
                } else {
                    tvCount.setVisibility(View.VISIBLE);
                    Message msg = mHandler.obtainMessage();
                    msg.what = START_COUNTING;
                    msg.obj = COUNT_NUMBER;
                    // The first tick is delayed by COUNT_NUMBER milliseconds, that is 4 ms, after
                    // which MyHandler steps the count down once per second.
                    mHandler.sendMessageDelayed(msg, COUNT_NUMBER);
                }
                break;
            }
            case R.id.ivConfirm: {
                // Confirming leaves the preview state. The file is uploaded directly, or
                // compressed first when it is larger than 10 MB; for example 14.2 MB is compressed
                // and 8 MB is uploaded as is.
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String path1 = mCurRecordVideoPath;
                File fileRecord = new File(path1);
                // A missing file leaves the panels hidden and uploads nothing.
                if (fileRecord.exists()) {
                    double filesize = FileSizeUtil.getFileOrFilesSize(path1, FileSizeUtil.SIZETYPE_MB);//单位MB
                    if (filesize > 10) {
                        videoCompress(path1, "0");
                    } else {
                        OSSImag(path1, "0", path1);
                    }
                }
                break;
            }
            case R.id.ivChonglu: {
                // The wording depends on whether the current clip came from the camera or the
                // gallery; confirming clears the box and reopens the same source.
                String msg = "确定重新上传吗？";
                if (isSelectType) {
                    msg = "确认重新录制吗？";
                }
                new NormalDialog(getContext(), "提示", msg, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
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
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
                break;
            }
            case R.id.tvRight:
                // With an unconfirmed take on screen, this button uploads that take; otherwise it
                // compiles the mix, which needs at least one uploaded video.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    // Empty boxes get a placeholder image from the assets so the compiled layout
                    // still has two tracks.
                    if (mVideoTrack1.getClipCount() == 0) {
                        initTrackClip(0, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack2.getClipCount() == 0) {
                        initTrackClip(1, "assets:/ic_zhanwei.png");
                    }
                    mCompilePage.setVisibility(View.VISIBLE);
                    // The compile listener hands back the output path, which is uploaded with
                    // indexImage 2 so that OSSImag builds the publish bundle.
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String comfilePath) {
                            indexImage = 2;
                            OSSImag(comfilePath, "0", comfilePath);
                        }
                    });
                }


                break;
            case R.id.imJiepai:
                // Opens the metronome popup; closing it reports back through the dismiss listener
                // set in initView.
                Util.jpq_pop(getContext());
                break;
            case R.id.imOpenPhotoOne:
                indexImage = 0;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoTwo:
                indexImage = 1;
                setOpenPhoto();
                break;
            case R.id.imStart://播放
                // Needs at least one video track. The first press plays from zero; later presses
                // toggle pause and resume until isplay is cleared again.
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
            case R.id.imAddOne:
                // Each add button selects its box and opens the camera in it.
                indexImage = 0;
                setLuzhi();
                break;
            case R.id.imAddTwo:
                indexImage = 1;
                setLuzhi();
                break;
            case R.id.imEditOne:
                // A second press on the same edit button closes its panels; opening box 0's panels
                // also selects box 0 and closes box 1's panels.
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);

                    isOpenEditTwo = false;
                    llVolume.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditTwo:
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolume.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    llVolume.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.imFangdaOne:
                // 1.25 and 0.80 cancel each other, so one zoom in and one zoom out bring the
                // factor back to its previous value.
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imSuoxiaoOne:
                zoomInAndZoomOut(0, 0.80);
                break;
            case R.id.imCaijianOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                String path = "";
                // Looks up the box's file in the parallel lists; when no file is found, nothing
                // opens.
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
                // Request code 101 brings TrimActivity's destFilePath back to onActivityResult,
                // where it replaces this box's clip.
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDelateOne:
                // Confirming clears box 0's clip and file entry, and setLuzhiAnew also drops its
                // uploaded entry from intentVideoList.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        for (int j = 0; j < trackIndex.size(); j++) {
                            if (trackIndex.get(j) == 0) {
                                mVideoTrack1.removeAllClips();
                                if (trackIndex.get(j) == 0) {
                                    mRecordFileList.remove(j);
                                }
                                trackIndex.remove(j);
                            }
                        }
                        setLuzhiAnew(0);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();

                break;
            case R.id.imFangdaTwo:
                zoomInAndZoomOut(1, 1.25);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.80);
                break;
            case R.id.imCaijianTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                String path1 = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        path1 = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(path1)) {
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", path1);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDelateTwo:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 1;
                        for (int j = 0; j < trackIndex.size(); j++) {
                            if (trackIndex.get(j) == 1) {
                                mVideoTrack2.removeAllClips();
                                if (trackIndex.get(j) == 1) {
                                    mRecordFileList.remove(j);
                                }
                                trackIndex.remove(j);
                            }
                        }
                        setLuzhiAnew(1);
                    }

                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDapingOne:
                // Flips the shared isBig flag and enlarges or restores the view around box 0.
                if (isBig) {
                    isBig = false;
                    setVisibility(0, isBig);
                } else {
                    isBig = true;
                    setVisibility(0, isBig);
                }
                break;
            case R.id.imDapingTwo:
                if (isBig) {
                    isBig = false;
                    setVisibility(1, isBig);
                } else {
                    isBig = true;
                    setVisibility(1, isBig);
                }

                break;
        }
    }


    /**
     * 双缝调整
     *
     * @param i:0第一个框框，1第二个框框
     * @param progress
     */
    private void setTrimPoint(int i, String progress) {
        NvsVideoClip clip;
        switch (i) {
            case 0:
                clip = mVideoTrack1.getClipByIndex(0);
                if (clip == null) {
                    break;
                }
                // The offset in milliseconds times 1000 gives microseconds; for example 150
                // becomes 150000. It replaces any trim derived from timestamps, and changeOutPoint
                // then stretches the clip back to the timeline's length.
                clip.changeTrimInPoint(Integer.parseInt(progress) * 1000, true);
                mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                mTrimInPointOne = clip.getTrimIn();
                mTrimOutPointOne = clip.getTrimOut();
                break;
            case 1:
                clip = mVideoTrack2.getClipByIndex(0);
                if (clip == null) {
                    break;
                }
                //两个参数模式：设置入点  boolean类型，表示是否同时设置trackClip图片的入点
                clip.changeTrimInPoint(Integer.parseInt(progress) * 1000, true);
                mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                mTrimInPointTwo = clip.getTrimIn();
                mTrimOutPointTwo = clip.getTrimOut();
                break;
        }
        // Any offset change makes the next press of the play button restart from zero.
        isplay = false;
    }

    /**
     * 打开相机录制
     */
    private void setLuzhi() {
        // Puts the chosen box into camera mode. The edit and delete icons of both boxes are hidden
        // and the panels closed while recording is possible.
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llVolume.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);

        // The limit is the rounded length of the track named by the first uploaded entry; for
        // example 94.6 s gives 95, shown as "/01:35". A zero length or no uploads falls back to
        // 300 seconds.
        if (intentVideoList.size() != 0) {
            int maxT = getDuration(intentVideoList.get(0).sort);
            if (maxT > 0) {
                MAX_VIDEO_TIME = maxT;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 60 * 5;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 60 * 5;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Seeking to zero shows the other box's first frame as recording is about to begin.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
        // Starts the timer's running total from zero for this box.
        mAllRecordingTime = 0;
        // The camera preview is connected to the selected box's window, and the other box's add
        // button is disabled while recording.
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
                break;
        }

        // The box area returns to its normal height in case a box was enlarged before.
        int screenWith = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWith - 40;
        rlAll.setLayoutParams(params);

        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }


    /**
     * 打开相册
     */
    private void setOpenPhoto() {
        // Request code 1006 routes a grant to pmsSuccess, which opens the gallery, and a denial to
        // pmsFail.
        PermissionGen.with(VocalTwoFra.this)
                .addRequestCode(1006)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).request();
    }

    /**
     * 录制，剪辑，编辑完成
     */
    private void setLuzhiFinish(int sort) {
        // Returns to the editing state after an upload or import. Playback is paused and the
        // confirm and redo buttons are hidden. Each box that holds a clip shows its edit tools,
        // and its volume bar is set to 100, which through the listener applies a gain of 1.0.
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The timeline bar and playback controls are shown only when the timeline has content.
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
            talkVolume.setProgress(100);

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
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);

        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);

        int screenWith = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWith - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * 录制完成
     */
    private void setRecordFinish(int sort) {
        // Shows the new clip for review. Both add buttons stay disabled and isRecord is true until
        // the clip is confirmed, redone or cancelled.
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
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
        tvTimmingNum.setText("00:00");

        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);

        int screenWith = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWith - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * 是否放大显示单个画面
     *
     * @param trackIndex
     * @param isBig
     */
    private void setVisibility(int trackIndex, boolean isBig) {
        // The enlarged height is the measured height of llAll plus the metronome bar, so the views
        // must already be laid out when this runs.
        if (isBig) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (trackIndex) {
                case 0:
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    break;
                case 1:
                    rlTwo.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    break;
            }

            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            params1.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(params1);
        } else {
            // Restoring brings back the grey background, the normal height, the metronome bar and
            // both boxes.
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            int screenWith = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            params.height = screenWith - 40;
            rlAll.setLayoutParams(params);
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);
            rlOne.setVisibility(View.VISIBLE);
            vi1.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 缩放收缩
     *
     * @param index
     */
    private void zoomInAndZoomOut(int index, double Scale) {
        // The factor compounds; starting from 1.0, two zoom-ins give 1.5625. The Transform 2D
        // effect that addVideoClip appended receives the new value.
        isplay = false;
        switch (index) {
            case 0:
                mFirScaleValueOne *= Scale;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo *= Scale;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
        }
        // Seeking to zero redraws the preview with the new scale.
        seekTimeline(0);
    }

    /**
     * 重新录制，重新拍摄，取消
     *
     * @param trackIndex
     */
    private void setLuzhiAnew(int trackIndex) {
        // Returns the given box to its empty state after a delete, cancel or redo and recomputes
        // the bottom bar from both tracks' clip counts.
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        }
        // With both tracks empty the playback bar is hidden and both add buttons are enabled;
        // otherwise only boxes without a clip can be added to.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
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
        }
        // Drops the box's uploaded entry so that compiling and the recording limit no longer count
        // it.
        for (int i = 0; i < intentVideoList.size(); i++) {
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

        isplay = false;
        // The window is set INVISIBLE rather than GONE, so the box keeps its size while the add
        // button shows.
        switch (trackIndex) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolume.setVisibility(View.GONE);
                MsWindowOne.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rlTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.VISIBLE);
                llBottomTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                MsWindowTwo.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the gallery pick (request 188) and the trim result (request 101). Either result
        // replaces the current box's clip and enters the review state with isSelectType false.
        super.onActivityResult(requestCode, resultCode, data);

        // 188为选择视频的请求码
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            // Each selection contributes its real path when present, otherwise its path.
            List<String> pictureList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath()))
                    pictureList.add(selectList.get(i).getRealPath());
                else if (StringUtil.isNoEmpty(selectList.get(i).getPath()))
                    pictureList.add(selectList.get(i).getPath());
            }
            if (!pictureList.isEmpty()) {
                String video = "";
                // The reference length comes from the first uploaded entry that has a local path.
                // Imported videos carry none, so they do not set this limit.
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            video = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }

                // For members the pick may not be longer than the reference, or 300 seconds when
                // there is none. Both lengths are truncated to whole seconds; for example 95.7 s
                // against 96.4 s gives 95 against 96, and the pick is rejected.
                if (ifvip.equals("1")) {
                    int durationOne = 5 * 60;
                    if (!StringUtil.isEmpty(video)) {
                        NvsAVFileInfo avFileInfoone = mStreamingContext.getAVFileInfo(video);
                        durationOne = (int) (avFileInfoone.getVideoStreamDuration(0) / 1000000);
                    }
                    NvsAVFileInfo mCurrentAVFileInfo = mStreamingContext.getAVFileInfo(pictureList.get(0));
                    int duration2 = (int) (mCurrentAVFileInfo.getVideoStreamDuration(0) / 1000000);
                    if (duration2 > durationOne) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    int durationOne = 5 * 60;
                    if (!StringUtil.isEmpty(video)) {
                        NvsAVFileInfo avFileInfoone = mStreamingContext.getAVFileInfo(video);
                        durationOne = (int) (avFileInfoone.getVideoStreamDuration(0) / 1000000);
                    }
                    // Non-members are also capped at 120 seconds; for example a reference of 300 s
                    // becomes a limit of 120 s.
                    durationOne = durationOne > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : durationOne;
                    NvsAVFileInfo mCurrentAVFileInfo = mStreamingContext.getAVFileInfo(pictureList.get(0));
                    int duration2 = (int) (mCurrentAVFileInfo.getVideoStreamDuration(0) / 1000000);
                    if (duration2 > durationOne) {
                        // The membership offer is shown once per fragment instance, sharing its
                        // flag with the recording limit; later long picks only get a toast.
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

                // Only an existing file is placed, so an unreadable pick leaves the box unchanged.
                File videFile = new File(pictureList.get(0));
                if (videFile.exists()) {
                    mCurRecordVideoPath = pictureList.get(0);
                    initTrackClip(indexImage, pictureList.get(0));
                    isSelectType = false;
                    setRecordFinish(indexImage);
                }
            }
        } else if (requestCode == 101) {
            // An empty destination path leaves the box unchanged.
            if (data == null)//如果没有选择视频或者没有执行裁剪，，返回null 导致java.lang.NullPointerException
                return;
            String destFilePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(destFilePath)) {
                return;
            }
            File videFile = new File(destFilePath);
            if (videFile.exists()) {
                FileSizeUtil.getFileOrFilesSize(destFilePath, FileSizeUtil.SIZETYPE_MB);
                mCurRecordVideoPath = destFilePath;
                initTrackClip(indexImage, destFilePath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }

    /**
     * Compresses into the external cache as VID_ plus a yyyyMMdd_HHmmss timestamp and uploads the
     * result, reporting progress in the shared dialog.
     */
    private void videoCompress(String path, String type) {
        loadingDialog.show();
        String descPath = getActivity().getExternalCacheDir().getAbsolutePath() + "/VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, path, descPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                String format = "成功大小" + StringUtils.getFileSize(descPath) + "路径：" + descPath;
                Log.e(">>>", format);
                double filesize2 = StringUtils.getFileSizeTwo(descPath);// M
                // If compression gives less than 1 MB the original file is uploaded instead.
                // localPath always stays the original file in both branches.
                if (filesize2 < 1) {
                    OSSImag(path, type, path);
                } else {
                    List<File> CompressFileNames = new ArrayList<>();
                    CompressFileNames.add(new File(descPath));
                    OSSImag(descPath, type, path);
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

    /**
     * Uploads a file and, on success, updates the box chosen by indexImage. The index is read when
     * the upload finishes, not when it started, and localPath is kept separately from the uploaded
     * path.
     */
    private void OSSImag(String path, String downType, String localPath) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String memberId;
                        // "0" marks the user's own clip. Any other value uses the imported owner's
                        // id and advances the import chain in the same way as loadNextPart.
                        if (downType.equals("0")) {//选择视频或录制
                            memberId = userId;
                        } else {//下载视频
                            memberId = VocalTwoFra.this.memberId;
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
                        DataListBean bean = new DataListBean();
                        // Updates the existing entry for the box, or adds a new one, so each box
                        // keeps a single entry. videoImg is the uploaded URL plus the AppConsts
                        // suffix.
                        switch (indexImage) {
                            case 0:
                                boolean ifRepeat = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        ifRepeat = true;
                                    }
                                }
                                if (!ifRepeat) {
                                    bean.sort = 0;
                                    bean.memberId = memberId;
                                    bean.localPath = localPath;
                                    bean.video = allPath.get(0);
                                    bean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                            case 1:
                                boolean ifRepeat1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        ifRepeat1 = true;
                                    }
                                }
                                if (!ifRepeat1) {
                                    bean.sort = 1;
                                    bean.memberId = memberId;
                                    bean.localPath = localPath;
                                    bean.video = allPath.get(0);
                                    bean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                            case 2:
                                // The compiled upload builds the publish bundle from the metronome
                                // settings and, for each box, its offset, volume and scale; then
                                // the current activity is finished.
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "2");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", back_service.BPM + "");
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
                                            items.shengyinzhi = talkVolume.getProgress() + "";
                                            items.suofangzhi = mFirScaleValueOne + "";
                                            break;
                                        case 1:
                                            items.weitiaozhi = talkTaiorTwo.getProgress() + "";
                                            items.shengyinzhi = talkVolumeTwo.getProgress() + "";
                                            items.suofangzhi = mFirScaleValueTwo + "";
                                            break;
                                    }
                                    itemsList.add(items);
                                }
                                mineVideoBean.items = itemsList;
                                mineVideoBean.video = allPath.get(0);
                                mineVideoBean.geziNow = indexImage + "";
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                act.finish();
                                break;
                        }
                        // Runs after every case, including the publish case, restoring the editing
                        // layout.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                // A failure only closes the dialog and shows a toast; the box's clip and
                // intentVideoList stay unchanged, so the user can confirm again.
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
     * Shared by the gallery check and the recording limit, so the membership dialog appears at
     * most once per fragment instance.
     */
    private boolean isShowLiang = false;

    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        // Opens a single-video gallery without a camera entry that hides clips shorter than 2
        // seconds; the result returns as request code 188.
        if (selectType.equals("0")) {
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())//如果只想显示视频可以用ofVideo()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxVideoSelectNum(1)//视频最多选1个
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1)
                    .isPreviewVideo(true)//视频点圆圈播放
                    .isGif(false)//要不要显示动画图
                    .setFilterVideoMinSecond(2)//过滤2秒以内的视频
                    .isMaxSelectEnabledMask(true)//选满之后其他按钮都蒙版
                    .setImageSpanCount(3)//一行三个
                    .isDisplayCamera(false)//不显示拍照按钮
                    .forResult(188);
        }
    }

    /**
     * Converts the track length from microseconds to seconds, rounding half up by adding 0.5; for
     * example 90,600,000 µs gives 91. An unknown sort gives 0.
     */
    public int getDuration(int sort) {
        double secondDuration = 0L;
        switch (sort) {
            case 0:
                secondDuration = mVideoTrack1.getDuration() / 1000000.0;
                break;
            case 1:
                secondDuration = mVideoTrack2.getDuration() / 1000000.0;
                break;
        }
        return (int) (secondDuration + 0.5);
    }


    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        // Also closes the click gate, so the next click checks the permissions again.
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        // Downloads filelist[currentPoi]; each finished or skipped part calls this again for the
        // next index.
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        // Only opens the click gate; the click that triggered the check is not replayed.
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * fileUrl is the video URL, used as the download path relative to Url.WebIP.
     */
    private void retrofitDownload(String fileUrl) {
        // A new client is built for every part. The base URL must end in "/", and fileUrl is
        // resolved against it.
        DownLoadService retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")//设置baseurl ，必须以”/“结尾，否则报错
                .client(ProgressHelper.addProgress(null).build())
                .build()
                .create(DownLoadService.class);

        // The progress handler is set statically on ProgressHelper, and the last one set receives
        // the updates.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Whole megabytes by integer division; for example 5,767,168 bytes gives 5, and
                // anything under 1 MB shows 0.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });

        Call<ResponseBody> call = retrofit.download(fileUrl);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                try {
                    // Parts go to a download folder in the external cache, which is created on
                    // first use.
                    String destFileDir = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File pptPath = new File(destFileDir);
                    if (!pptPath.exists()) {
                        pptPath.mkdirs();
                    }
                    // A missing body skips this part; the remaining parts are still downloaded.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        loadNextPart();
                        return;
                    }
                    // The file name is made unique by the current millisecond, so repeated imports
                    // never overwrite each other.
                    File file = new File(pptPath, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(file);
                         BufferedInputStream bis = new BufferedInputStream(is)) {
                        // Copies in 1 KB chunks. The try-with-resources closes both streams even
                        // when a read fails, and the IOException handler then skips to the next
                        // part.
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = bis.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            fos.flush();
                        }
                    }

                    if (file.getAbsolutePath() != null) {
                        // Places the file in the box named by the part's sort and restores its
                        // saved scale, offset and volume before the editing layout is shown.
                        initTrackFirstClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e(TAG, "onResponse: " + mVideoTrack1.getDuration());

                        boolean ifRepeat1;
                        // Switches indexImage to the imported box and records the remote URL
                        // without a local path, keeping one entry per box.
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean bean = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                ifRepeat1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        ifRepeat1 = true;
                                    }
                                }
                                if (!ifRepeat1) {
                                    bean.sort = 0;
                                    bean.memberId = memberId;
                                    bean.video = fileUrl;
                                    bean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                            case 1:
                                ifRepeat1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        ifRepeat1 = true;
                                    }
                                }
                                if (!ifRepeat1) {
                                    bean.sort = 1;
                                    bean.memberId = memberId;
                                    bean.video = fileUrl;
                                    bean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                        }

                        // Advances to the next part or, after the last one, closes the import
                        // dialog.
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
     * Skips the current part of the download chain: starts the next one, or closes the progress
     * dialog after the last.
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
        // Forwards the result so PermissionGen can call the annotated method for request 1006,
        // 1007 or 1008.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen leaves playback paused, so the next press replays from zero.
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 2为正在录制
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onDestroy() {
        // Stops capture and detaches the callbacks if the context is still set, clears the file
        // list and stops the metronome if it is playing.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay) {
            back_service.stopplay();
            if (back_service.pool != null) {
                back_service.pool.release();
            }
        }
        super.onDestroy();
    }

    /**
     * 拍摄上传压缩
     *
     * @param index
     */
    private void NextUpload(int index) {
        // Uploads the take under review. The clip is first placed again in the given box, then the
        // file is compressed above 10 MB or uploaded as is.
        String path1 = mCurRecordVideoPath;
        File fileRecord = new File(path1);
        if (fileRecord.exists()) {
            double filesize = FileSizeUtil.getFileOrFilesSize(path1, FileSizeUtil.SIZETYPE_MB);//单位MB
            initTrackClip(index, path1);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            if (filesize > 10) {
                videoCompress(path1, "0");
            } else {
                OSSImag(path1, "0", path1);
            }
        }
    }

    private String ifvip = "0";

    @Override
    public void onDestroyView() {
        // Order matters: queued ticks are cleared, the timeline is removed while
        // nvsStreamingContext still exists, and the contexts are released before the views are
        // unbound.
        super.onDestroyView();
        // Pending countdown ticks would touch the unbound views.
        mHandler.removeCallbacksAndMessages(null);
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
            if (back_service.pool != null) {
                back_service.pool.release();
            }
        }
        // onDestroy runs after this, so capture is stopped and the callbacks detached here.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        // The handler accesses mStreamingContext as TitleFragment.mStreamingContext, so it is a
        // static field; nulling it clears it for every user of that field.
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }

    /**
     * Attaches the callbacks, connects the capture preview to the given box's window and forces
     * the preview to start. Without a capture context or camera device it does nothing.
     */
    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null)
            return;

        setStreamingCallback(false);

        int deviceCount = mStreamingContext.getCaptureDeviceCount();
        if (deviceCount == 0) {
            return;
        }

        if (liveWindow instanceof MSLiveWindow) {
            boolean isSuccess = mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow);
            if (!isSuccess) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            // Every time a box opens, the device index is set to 1, replacing any choice made with
            // the camera switch.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * 设置采集回调
     *
     * @param cancel
     */
    private void setStreamingCallback(boolean cancel) {
        // Passing true detaches these four callbacks.
        mStreamingContext.setCaptureDeviceCallback(cancel ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(cancel ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(cancel ? null : this);
        mStreamingContext.setCaptureRecordingFrameReachedCallback(cancel ? null : this);
    }

    /**
     * 开启预览
     *
     * @param isForce 是否强制开启，false时已在预览状态则不重新开启
     */
    private boolean startCapturePreview(boolean isForce) {
        // Restarts the preview only when forced or when the engine is not already previewing. Its
        // false result is only logged by the callers.
        int videoRes = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (isForce || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational rate = new NvsRational(wide, high);
            boolean stat = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoRes, 8236, rate);

            if (!stat) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }

        return true;
    }

    /**
     * 获取当期运行引擎状态
     */
    private int getCurrentEngineState() {
        // Engine state of the capture context. The take button, the countdown and onPause compare
        // it with the recording state.
        return mStreamingContext.getStreamingEngineState();
    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceStopped(int deviceIndex) {
    }

    @Override
    public void onCaptureDeviceError(int deviceIndex, int errorCode) {
    }

    @Override
    public void onCaptureRecordingStarted(int deviceIndex) {
    }

    @Override
    public void onCaptureRecordingFinished(int deviceIndex) {

    }


    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDevicePreviewStarted(int deviceIndex) {
        // Ends a camera switch so the switch button responds again.
        mIsSwitchingCamera = false;
    }

    /**
     * 录制计时回调
     *
     * @param i
     * @param l
     */
    @Override
    public void onCaptureRecordingDuration(int i, long l) {
        // l is the current take's duration in microseconds, as its sum with mAllRecordingTime
        // passed to formatUsToString2 shows. The shutter is re-enabled from 2 s (2000 × 1000 µs) on.
        if (l >= 2000 * 1000)
            ivTakePhoto.setEnabled(true);
        mEachRecodingVideoTime = l;
        String tiingMing = TimeFormatUtil.formatUsToString2(mAllRecordingTime + l);

        //录制时间
        tvTimmingNum.setText(tiingMing);

        // For non-members the limit is the smaller of MAX_VIDEO_TIME and 120 s; for example 300
        // and 120 give 120. The elapsed time is the formatted timer parsed back into seconds.
        if (ifvip.equals("0")) {//非会员2分钟
            int durationNO = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            if (formatTurnSecond(tiingMing) >= durationNO) {
                ivTakePhoto.setEnabled(false);
                // The first time the limit is hit, the membership offer is shown; later only a
                // toast. In both cases the shutter is disabled and recording stops.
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
                    ToastUtil.show("视频拍摄完成");
                }
                stopRecording();
                return;
            }
        } else {//会员5分钟
            // Members stop at MAX_VIDEO_TIME, which setLuzhi derives from the first uploaded
            // video.
            if (formatTurnSecond(tiingMing) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    @Override
    public void onRecordingFirstVideoFrameReached(int i, long l) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        // Stamps the first-frame time for the box being recorded; setTrimPointValue subtracts the
        // playback start time from it.
        switch (indexImage) {
            case 0:
                OneFirstVideoTime = System.currentTimeMillis();
                break;
            case 1:
                TwoFirstVideoTime = System.currentTimeMillis();
                break;
        }
    }

    /**
     * Drives the countdown on the main looper. Each tick shows the remaining count and disables
     * the shutter; zero starts the recording and the playback along with it.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == START_COUNTING) {
                // Trace: the press posts 4, which shows "4" and posts 3 one second later, and so
                // on down to 0, which hides the counter and starts recording.
                int restNumber = (Integer) msg.obj;
                tvCount.setText("" + restNumber);
                if (restNumber > 0) {
                    isTimeTrue = true;
                    //开始倒计时
                    ivTakePhoto.setEnabled(false);
                    Message nextMsg = this.obtainMessage();
                    nextMsg.what = START_COUNTING;
                    nextMsg.obj = restNumber - 1;
                    sendMessageDelayed(nextMsg, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    // 2为正在录制
                    if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                        stopRecording();
                        return;
                    }

                    // Without a record path the countdown ends and nothing records.
                    mCurRecordVideoPath = PathUtils.getRecordVideoPath();//录制用
                    if (mCurRecordVideoPath == null)
                        return;


                    if (mRecordType == 3002) {
                        mEachRecodingVideoTime = 0;

                        // If recording fails to start the method returns; the display stays idle
                        // and playback does not begin.
                        if (!TitleFragment.mStreamingContext.startRecording(mCurRecordVideoPath)) {
                            return;
                        }

                        changeRecordDisplay(RECORDING, false);
                    }
                    isplay = true;
                    imStart.setImageResource(R.mipmap.ic_zanting_black);
                    // Playback starts right after recording, and the timestamp stored here pairs
                    // with the first-frame time to compute the trim-in.
                    if (mTimeline.videoTrackCount() != 0) {
                        Log.e(TAG, "handleMessage: " + mTimeline.videoTrackCount());
                        nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(),
                                1, false, 0);
                        switch (indexImage) {
                            case 0:
                                OneBeginVideoTime = System.currentTimeMillis();
                                break;
                            case 1:
                                TwoBeginVideoTime = System.currentTimeMillis();
                                break;
                        }
                    }
                    // The metronome service starts only if the user confirmed the metronome dialog
                    // earlier.
                    if (isDismissPlay) {
                        back_service.isplay = true;
                        back_service.seartService(getActivity());
                    }
                }
            }
        }
    }

    /**
     * Splits at the first colon into minutes and seconds; for example "03:25" gives 3 × 60 + 25 =
     * 205. The text must hold an integer before and after the colon.
     */
    public long formatTurnSecond(String mformattedTime) {
        int first = mformattedTime.indexOf(":");
        String startTime = mformattedTime.substring(0, first);
        String endTime = mformattedTime.substring(first + 1);
        // 转成秒
        return Integer.parseInt(startTime) * 60 + Integer.parseInt(endTime);
    }

    private boolean createTimeline() {
        // Builds an editing resolution from grade 2, ratio mode 2 and a 720 compile resolution,
        // with square pixels, 30 fps and 44.1 kHz stereo audio.
        int videoRes = 2;
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(videoRes);
        TimelineData.instance().setVideoResolution(videoEditRes);
        int ratioMode = 2;
        TimelineData.instance().setMakeRatio(ratioMode);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);
        videoEditRes.imagePAR = new NvsRational(1, 1);

        NvsRational rational = new NvsRational(30, 1);
        int bitDepth = parameterSettingValues.getBitDepth();
        videoEditRes.bitDepth = bitDepth;

        Logger.d("bitDepth=" + bitDepth);
        NvsAudioResolution audioRes = new NvsAudioResolution();
        audioRes.sampleRate = 44100;
        audioRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, rational, audioRes);
        // Returns false when the SDK cannot create the timeline, which makes initView stop before
        // wiring any listeners.
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        // The watermark is copied out of the assets and added to the timeline, so it appears in
        // the preview and in the compiled output.
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, (float) 1, 10, 40, 40);


        liveWindow.setBackgroundColor(234, 234, 234);
        // The main preview window shows the timeline on a light grey background; the two tracks
        // below become boxes 0 and 1.
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();

        return true;
    }

    private CompileVideoFragment mCompileVideoFragment;

    private void initCompileVideoFragment() {
        // Gives the compile fragment the same timeline and context, and puts it into the
        // mCompilePage container through the activity's fragment manager.
        mCompileVideoFragment = new CompileVideoFragment();

        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }


    /**
     * 初始化素材
     *
     * @param sort
     * @param filePath
     */
    private void initTrackClip(int sort, String filePath) {
        // Replaces the box's clip: drops its old file entry, empties the track, then appends the
        // new file, resets the seek bar, applies the trim-in, the template effect and a seek to
        // zero.
        Log.e(TAG, "initTrackClip: " + sort);
        switch (sort) {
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
        }

        // An empty path leaves the box cleared and its bookkeeping removed.
        if (StringUtil.isEmpty(filePath)) {
            return;
        }

        // The file and its box index are added together, keeping the two lists aligned.
        mRecordFileList.add(filePath);
        switch (sort) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, filePath, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, filePath, 0, -1, null);
                break;
        }

        String star = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        // The bar's maximum is the timeline duration in microseconds, so positions from the
        // playback callback fit it directly.
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(star);
        //初始化进度条
        setTrimPointValue(sort);
        //应用模板
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        // Seeks to zero so the preview shows the updated composition.
        seekTimeline(0);
    }

    /**
     * 进入编辑
     *
     * @param sort
     * @param filePath
     */
    private void initTrackFirstClip(int sort, String filePath) {
        // Same placement as initTrackClip, followed by restoring the saved scale, offset and
        // volume for each box from filelist.
        switch (sort) {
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
        }

        if (StringUtil.isEmpty(filePath)) {
            return;
        }

        mRecordFileList.add(filePath);
        switch (sort) {
            case 0:
                trackIndex.add(0);
                addVideoClip(mVideoTrack1, filePath, 0, -1, null);
                break;
            case 1:
                trackIndex.add(1);
                addVideoClip(mVideoTrack2, filePath, 0, -1, null);
                break;
        }

        String star = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(star);
        setTrimPointValue(sort);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);

        // Empty strings fall back to scale unchanged, offset 0 and volume 100. Setting the bars
        // runs their listeners, which apply the trim and the gain.
        for (int i = 0; i < filelist.size(); i++) {
            switch (filelist.get(i).sort) {
                case 0:
                    if (StringUtils.isNotEmpty(filelist.get(i).suofangzhi)) {
                        mFirScaleValueOne = Double.parseDouble(filelist.get(i).suofangzhi);
                        updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                    }

                    int weitiaozhiOne = 0;
                    weitiaozhiOne = StringUtils.isNotEmpty(filelist.get(i).weitiaozhi) ? Integer.parseInt(filelist.get(i).weitiaozhi) : 0;
                    talkTaiorOne.setProgress(weitiaozhiOne);

                    int shengyinzhiOne = 100;
                    shengyinzhiOne = StringUtils.isNotEmpty(filelist.get(i).shengyinzhi) ? Integer.parseInt(filelist.get(i).shengyinzhi) : 100;
                    talkVolume.setProgress(shengyinzhiOne);
                    break;
                case 1:
                    if (StringUtils.isNotEmpty(filelist.get(i).suofangzhi)) {
                        mFirScaleValueTwo = Double.parseDouble(filelist.get(i).suofangzhi);
                        updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                    }

                    int weitiaozhi = 0;
                    weitiaozhi = StringUtils.isNotEmpty(filelist.get(i).weitiaozhi) ? Integer.parseInt(filelist.get(i).weitiaozhi) : 0;
                    talkTaiorTwo.setProgress(weitiaozhi);

                    int shengyinzhi = 100;
                    shengyinzhi = StringUtils.isNotEmpty(filelist.get(i).shengyinzhi) ? Integer.parseInt(filelist.get(i).shengyinzhi) : 100;
                    talkVolumeTwo.setProgress(shengyinzhi);
                    break;
            }
        }
    }

    /**
     * 双缝参数调整
     *
     * @param sort
     */
    private void setTrimPointValue(int sort) {
        // Sets a freshly placed clip's trim-in from the recording timestamps. Box 1 also adds the
        // offset saved for it in filelist.
        long duration;
        NvsVideoClip clip;
        switch (sort) {
            case 0:
                clip = mVideoTrack1.getClipByIndex(0);
                if (clip == null) {
                    return;
                }
                // The difference in milliseconds times 1000 gives microseconds; for example a
                // first frame 180 ms after playback start trims 180,000 µs.
                clip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                mTrimInPointOne = clip.getTrimIn();
                mTrimOutPointOne = clip.getTrimOut();
                break;
            case 1:
                clip = mVideoTrack2.getClipByIndex(0);
                if (clip == null) {
                    return;
                }

                int weitiaozhi = 0;
                for (int i = 0; i < filelist.size(); i++) {
                    if (filelist.get(i).sort == 1 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                        weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                    }
                }
                // Setting the offset bar may run setTrimPoint through its listener. The timestamp
                // trim below is applied afterwards and keeps that offset.
                if (weitiaozhi == 0) {
                    talkTaiorTwo.setProgress(0);
                } else {
                    talkTaiorTwo.setProgress(weitiaozhi);
                }
                // For example a 120 ms gap and a saved offset of 50 ms trim 120,000 + 50,000 =
                // 170,000 µs.
                long messend = TwoFirstVideoTime - TwoBeginVideoTime;
                duration = messend * 1000 + weitiaozhi * 1000L;
                //两个参数模式：设置入点  boolean类型，表示是否同时设置trackClip图片的入点
                clip.changeTrimInPoint(duration, true);
                mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                mTrimInPointTwo = clip.getTrimIn();
                mTrimOutPointTwo = clip.getTrimOut();
                break;
        }
    }

    /**
     * Writes the same factor into Scale X and Scale Y of the first built-in Transform 2D effect on
     * every clip of the track.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        int clipCount = videoTrack.getClipCount();
        for (int index = 0; index < clipCount; ++index) {
            NvsVideoClip clip = videoTrack.getClipByIndex(index);
            int count = clip.getFxCount();
            for (int i = 0; i < count; i++) {
                NvsVideoFx fx = clip.getFxByIndex(i);
                int fxtype = fx.getVideoFxType();
                // 0为内建特效
                if (fxtype == 0) {
                    String name = fx.getBuiltinVideoFxName();
                    // Type 0 marks a built-in effect; only the first one named Transform 2D on
                    // each clip is changed.
                    if (name.equals("Transform 2D")) {
                        //设置缩放
                        fx.setFloatVal("Scale X", scaleValue);
                        fx.setFloatVal("Scale Y", scaleValue);
                        break;
                    }
                }
            }
        }

    }

    /**
     * 设置素材的入点和出点
     *
     * @param videoTrack
     * @param trimInPoint
     * @param trimOutPoint
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimInPoint, long trimOutPoint) {
        if (videoTrack == null)
            return;
        NvsVideoClip clip = videoTrack.getClipByIndex(0);
        if (clip == null || trimInPoint < 0 || trimOutPoint <= trimInPoint)
            return;

        clip.changeTrimInPoint(trimInPoint, true);
        clip.changeTrimOutPoint(trimOutPoint, true);
    }


    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long trimIn, long trimOut, NvsVideoFx theFx) {
        NvsVideoClip clip = null;
        // A valid range appends only that part of the file; the callers here pass 0 and -1, so the
        // whole file is appended.
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn) {
            clip = videoTrack.appendClip(filePath, trimIn, trimOut);
        } else {
            clip = videoTrack.appendClip(filePath);
        }
        // The track's first clip is given the current timeline duration as its out point, so both
        // boxes cover the same length.
        videoTrack.changeOutPoint(0, mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        //图片素材关闭图片动画
        if (getVideoType(filePath) == NvsAVFileInfo.AV_FILE_TYPE_IMAGE) {
            // Images, such as the placeholder, have their motion animation switched off so they
            // stay still.
            clip.setImageMotionAnimationEnabled(false);
        }

        //设置画中画默认的缩放，旋转，位移
        NvsVideoFx transform2DFx = clip.appendBuiltinFx("Transform 2D");
        // Every clip gets a Transform 2D effect for zooming; values are copied from theFx only
        // when one is passed, and the callers here pass null.
        if (transform2DFx != null && theFx != null) {
            double scaleXValue = theFx.getFloatVal("Scale X");
            double scaleYValue = theFx.getFloatVal("Scale Y");
            double rotationValue = theFx.getFloatVal("Rotation");
            double transXValue = theFx.getFloatVal("Trans X");
            double transYValue = theFx.getFloatVal("Trans Y");
            transform2DFx.setFloatVal("Scale X", scaleXValue);
            transform2DFx.setFloatVal("Scale Y", scaleYValue);
            transform2DFx.setFloatVal("Rotation", rotationValue);
            transform2DFx.setFloatVal("Trans X", transXValue);
            transform2DFx.setFloatVal("Trans Y", transYValue);
        }
    }

    /**
     * 获取文件属性
     *
     * @param filePath
     */
    private int getVideoType(String filePath) {
        // Returns -1 when the SDK cannot read the file, which addVideoClip then treats as not an
        // image.
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (avFileInfo == null)
            return -1;

        return avFileInfo.getAVFileType();
    }

    /**
     * 解析内部Json文件
     */
    private void parseJsonFileInfo() {
        // Loads the bundled template list from the assets first, then adds any list found in the
        // local template directory.
        String srcPicInPicRootDir = "picinpic" + "/";
        String srcPicInPicJsonFileName = srcPicInPicRootDir + "pipFileInfo.json";
        readPicInPicJsonFileInfo(srcPicInPicJsonFileName, true);

        String srcPicInPicRootDir2 = PathUtils.getPicInPicDirPath() + "/";

        String picInfoFile = srcPicInPicRootDir2 + "pipFileInfo.json";
        File localJsonFile = new File(picInfoFile);
        if (localJsonFile != null && localJsonFile.exists())
            readPicInPicJsonFileInfo(picInfoFile, false);
    }

    /**
     * 读取json文件
     *
     * @param picInPicJsonFileName
     * @param inAssets
     */
    private void readPicInPicJsonFileInfo(String picInPicJsonFileName, boolean inAssets) {
        // The whole JSON is joined line by line; any read or parse error is only printed, which
        // leaves fewer or no templates loaded.
        try {
            InputStream inputStream = null;
            if (inAssets)
                inputStream = getActivity().getAssets().open(picInPicJsonFileName);
            else
                inputStream = new FileInputStream(picInPicJsonFileName);
            if (inputStream == null)
                return;

            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String eachLine = null;
            StringBuilder fileInfoSb = new StringBuilder();
            while ((eachLine = reader.readLine()) != null) {
                fileInfoSb.append(eachLine);
            }

            reader.close();
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJsonFileInfo = fromJson(fileInfoSb.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);

            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> infoLists = picInPicJsonFileInfo.getPipInfoList();
            int infoListSize = infoLists.size();
            for (int i = 0; i < infoListSize; i++) {
                PicInPicTemplateAsset asset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList fileInfoList = infoLists.get(i);
                asset.setTemplateName(fileInfoList.getName_Zh());
                asset.setBundle(fileInfoList.isBundle());
                StringBuilder fileDirNameSb = new StringBuilder();

                // Asset templates use asset URLs for the cover and the package folder; local
                // templates use the folder the JSON file sits in.
                if (inAssets) {
                    asset.setTemplateCover("file:///android_asset/picinpic/" + fileInfoList.getCoverImageName());
                    fileDirNameSb.append("assets:/picinpic/");
                    fileDirNameSb.append(fileInfoList.getFileDirName());
                    fileDirNameSb.append("/");
                } else {
                    String picInPicRootDir = picInPicJsonFileName.substring(0, picInPicJsonFileName.lastIndexOf("/") + 1);
                    asset.setTemplateCover(picInPicRootDir + fileInfoList.getCoverImageName());
                    fileDirNameSb.append(picInPicRootDir);
                    fileDirNameSb.append(fileInfoList.getFileDirName());
                    fileDirNameSb.append("/");
                }

                ArrayList<String> packageIdList = getPackageIdList(fileDirNameSb.toString(), fileInfoList);
                asset.setTempatePackageID(packageIdList);
                mPiPTemplateAssetsArray.add(asset);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取fx路劲
     *
     * @param folderPath
     * @param fileInfoList
     */
    private ArrayList<String> getPackageIdList(String folderPath, PicInPicTemplateAsset.PicInPicJsonFileInfoList fileInfoList) {
        // Installs the template's two effect packages, each with its license file from the assets.
        // When both install, index 0 holds the first package's ID and index 1 the second's, which
        // applyVideoFxTemplate uses for boxes 0 and 1.
        ArrayList<String> strings = new ArrayList<>();
        StringBuilder uuidString = new StringBuilder();
        boolean isInstalled;
        //安装第一个特效
        String packagePath1 = folderPath + fileInfoList.getPipPackageName1();
        String licensePath = "assets:/picinpic/two/662B4C55-AAE4-467A-8244-189DF25215F6.lic";
        isInstalled = installAssetPackage(packagePath1, uuidString, licensePath);
        if (isInstalled)
            strings.add(uuidString.toString());
        //安装第二个特效
        String packagePath2 = folderPath + fileInfoList.getPipPackageName2();
        String licensePath2 = "assets:/picinpic/two/6005DA2E-6141-49F8-92A3-41F02F32870A.lic";
        isInstalled = installAssetPackage(packagePath2, uuidString, licensePath2);
        if (isInstalled)
            strings.add(uuidString.toString());
        if (isInstalled)
            strings.add(uuidString.toString());

        return strings;
    }

    //安装特效，0为安装成功，2为已安装
    private boolean installAssetPackage(String packagePath, StringBuilder uuidString, String licensePath) {
        // The SDK writes the package ID into uuidString. An already-installed package is upgraded
        // in place and still counts as a success.
        int error = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licensePath, 0, true, uuidString);
        boolean result = false;

        if (error == 0 || error == 2) {
            result = true;
            if (error == 2)
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licensePath, 0, true, uuidString);
        } else {
            Logger.e(TAG, "PicInPic installAssetPackage Failed = " + uuidString.toString());
        }

        return result;
    }

    /**
     * 应用主题资源包
     *
     * @param index
     */
    private void applyVideoFxTemplate(int index) {
        // Replaces each clip's first type-1 effect with the template's package for that box: ID 0
        // for box 0 and ID 1 for box 1. The template must therefore hold at least two package IDs.
        NvsVideoClip videoClip;
        //清除之前的特效，并应用最新选择的特效
        int getOneClipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < getOneClipCount; i++) {
            videoClip = mVideoTrack1.getClipByIndex(i);
            removeVideoFx(videoClip, 1);
            NvsVideoFx videoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (videoFx == null)
                Logger.e(TAG, "secondVideoFx append failed ");
        }
        int getTwoClipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < getTwoClipCount; i++) {
            videoClip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(videoClip, 1);
            NvsVideoFx videoFx = videoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if (videoFx == null)
                Logger.e(TAG, "secondVideoFx append failed ");
        }
        mVideoFxTemplateIndex = index;
    }


    /**
     * 删除主题
     *
     * @param lastClip
     * @param fxType
     */
    private void removeVideoFx(NvsVideoClip lastClip, int fxType) {
        // Removes only the first effect of the given type, so a clip holding two such effects
        // keeps the second one.
        if (lastClip == null)
            return;
        NvsVideoFx fx = null;
        int lastClipFxCount = lastClip.getFxCount();
        for (int index = 0; index < lastClipFxCount; ++index) {
            fx = lastClip.getFxByIndex(index);
            if (fx.getVideoFxType() == fxType) {
                lastClip.removeFx(index);
                break;
            }
        }
    }

    private void removeTimeline() {
        // Needs the auxiliary context to remove the timeline, so it must run before that context
        // is nulled.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    private void seekTimeline(long timeStamp) {
        // A no-op once the auxiliary context has been released.
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timeStamp, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE,
                    0);
        }
    }

    /**
     * 修改UI状态与操作
     *
     * @param recordState 录制状态
     * @param recordOver  录制是否结束
     */
    private void changeRecordDisplay(int recordState, boolean recordOver) {
        // Applies the button layout for one of the three recording states; the finished state also
        // places the take in the box and stops the metronome.
        if (RECORD_DEFAULT == recordState) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            tvRecordedCancle.setVisibility(View.VISIBLE);//取消
            ivCameraMode.setVisibility(View.VISIBLE);//切换摄像头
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
            }

        } else if (RECORDING == recordState) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);

            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            switch (indexImage) {
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.GONE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.GONE);
                    break;
            }
        } else if (RECORD_FINISH == recordState) {
            // Puts the finished file in the current box if it exists, marks the clip as a camera
            // take and enters the review state.
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);//转换成为开始录制背景图片
            String path = mCurRecordVideoPath;
            File file = new File(path);
            if (file.exists()) {
                initTrackClip(indexImage, path);
            }
            isSelectType = true;
            setRecordFinish(indexImage);

            if (back_service.isplay) {
                back_service.stopplay();
                if (back_service.pool != null) {
                    back_service.pool.release();
                }
            }

            // Both add buttons stay disabled until the take is confirmed, redone or cancelled.
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
        }
    }

    /**
     * 停止采集与录制
     */
    private void stopRecording() {
        // Stops the take at once, but after 100 ms on the main thread adds its duration to the
        // running total and switches to the finished display, giving the engine time to finish the
        // file.
        mStreamingContext.stopRecording();
        //延迟100毫秒之后结束录制状态
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mAllRecordingTime += mEachRecodingVideoTime;
                        changeRecordDisplay(RECORD_FINISH, true);
                    }
                });
    }

    @Override
    public String getTitleName() {
        return "录制";
    }
}
