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

/**
 * Screen with nine slots, One to Nine. Each slot has its own set of bound views, an MSLiveWindow,
 * an NvsVideoTrack, an isOpenEdit flag, a trim in and out pair and an mFirScaleValue. Every set is
 * a separate named field, so adding or removing a slot means editing each set by hand. The
 * fragment implements the four capture callbacks itself, so it can be passed directly as the
 * listener for each.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    private static final String TAG = "VocalThreeFra";
    Unbinder unbinder;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.seekBar)
    SeekBar seekBar;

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

    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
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
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;

    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;


    private static final int COUNT_NUMBER = 4;

    @BindView(R.id.vitool)
    View vitool;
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
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.llAll)
    LinearLayout llAll;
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
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llZhong)
    LinearLayout llZhong;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.tvRight)
    TextView tvRight;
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

    private MyHandler mHandler;

    private String memberId;

    /**
     * The device index defaults to 0 until assigned.
     */
    private int mCurrentDeviceIndex;

    private NvsStreamingContext nvsStreamingContext;

    private boolean mIsSwitchingCamera;

    private String mCurRecordVideoPath;

    private ProgressDialog loadingDialog;

    private String selectType;
    private OssUtil ossUtil;
    /**
     * One Gson is shared by every instance of this fragment. Gson keeps no per-call state, so
     * using it from several threads at once is allowed.
     */
    private static final Gson m_gson = new Gson();
    private List<LocalMedia> selectList;



    private ProgressDialog dialog;

    private String outputDir;


    private int indexImage;

    private DataListBean mineVideoBean;
    private String jiepaiqiIfOpen;
    private boolean isSelectType;





    /**
     * There are nine tracks, numbered 1 to 9 to match the One to Nine field sets. Each stays null
     * until assigned, so a slot's track must be checked before use.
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
    private int wide;
    private int high;


    /************************拍摄图像********************************/
    private int mRecordType;
    /**
     * Both limits are in seconds: 5 * 60 = 300 and 2 * 60 = 120. Despite the constant-style names
     * they are non-final instance fields, so each fragment instance has its own copy and either
     * value can be reassigned.
     */
    private int MAX_VIDEO_TIME = 5 * 60;   // 300秒
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;   // 120秒
    /**
     * These are blank finals. Each must be assigned exactly once on every constructor path before
     * the constructor returns, or the class does not compile. None of them can be set later from a
     * click handler or a capture callback.
     */
    private final int RECORD_DEFAULT;
    private final int RECORDING;
    private final int RECORD_FINISH;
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
    private ArrayList<String> mRecordFileList;
    // 累计拍摄时⻓
    private long mEachRecodingVideoTime;
    private long mEachRecodingImageTime;

    private long mAllRecordingTime;
    private static final int START_COUNTING = 1;


    // picture in picture
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray;

    // current visible video fx template index
    private int mVideoFxTemplateIndex;

    private boolean isBig;
    private boolean isCapturePreview;
    /************************编译********************************/
    private int currentPoi;
    /**
     * Both lists are null until assigned, so reading either one earlier throws
     * NullPointerException.
     */
    private List<DataListBean> filelist;
    private List<DataListBean> intentVideoList;
    private boolean isTimeTrue;
    private String intentType;


    /**
     * All of these flags start false, including the nine per-slot edit flags, One to Nine.
     */
    private boolean isplay;
    private boolean isDismissPlay;
    private boolean isQuanxian;
    private boolean isOpenEditOne;
    private boolean isOpenEditTwo;
    private boolean isOpenEditThree;
    private boolean isOpenEditFour;
    private boolean isOpenEditFive;
    private boolean isOpenEditSix;
    private boolean isOpenEditSeven;
    private boolean isOpenEditEight;
    private boolean isOpenEditNine;



    /**
     * Every trim point defaults to 0 until assigned, so an untouched slot has its in point and out
     * point both at 0. Keep each In and Out pair paired with the slot of the same number.
     */
    private long mTrimInPointOne;
    private long mTrimOutPointOne;

    private long mTrimInPointTwo;
    private long mTrimOutPointTwo;
    private long mTrimInPointThree;
    private long mTrimOutPointThree;
    private long mTrimInPointFour;
    private long mTrimOutPointFour;
    private long mTrimInPointFive;
    private long mTrimOutPointFive;
    private long mTrimInPointSix;
    private long mTrimOutPointSix;
    private long mTrimInPointSeven;
    private long mTrimOutPointSeven;
    private long mTrimInPointEight;
    private long mTrimOutPointEight;
    private long mTrimInPointNine;
    private long mTrimOutPointNine;


    /**
     * This list holds boxed Integers. remove(int) removes by position, while
     * remove(Integer.valueOf(n)) removes by value. Choosing the wrong overload drops a different
     * entry or throws IndexOutOfBoundsException.
     */
    private List<Integer> trackIndex;
    /**
     * Each scale value starts at 0.0 until assigned, so all nine slots begin with the same value.
     */
    private double mFirScaleValueOne;
    private double mFirScaleValueTwo;
    private double mFirScaleValueThree;
    private double mFirScaleValueFour;
    private double mFirScaleValueFive;
    private double mFirScaleValueSix;
    private double mFirScaleValueSeven;
    private double mFirScaleValueEight;
    private double mFirScaleValueNine;
    private boolean isRecord;

  }
