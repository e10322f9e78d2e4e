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

/**
 * A recording screen with seven video slots. It implements four NvsStreamingContext capture
 * callbacks so it can be handed to the streaming context as the receiver for device,
 * recording-start, duration and frame events.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.llShang)
    LinearLayout llShang;

    /**
     * A single Gson is shared by all instances. Gson keeps no per-call state, so sharing one
     * across calls is fine.
     */
    private static final Gson m_gson = new Gson();

    /**
     * Returns null for null input, and throws a JsonSyntaxException when the text does not parse
     * as the given class.
     */
    private static <T> T fromJson(String s, Class<T> c) {
        return m_gson.fromJson(s, c);
    }

    private static final String TAG = "VocalThreeFra";

    /**
     * There are seven preview windows, one per slot. The suffix One to Seven links each window to
     * its own control group, video track (mVideoTrack1 to 7), trim points, scale value and time
     * pair. Keep those suffixes aligned whenever a slot is changed.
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
     * This is the control group for slot One. Slots Two to Seven repeat the same twelve views with
     * their own suffix. Adding or removing a slot also means touching its rl, llBottom, llEdit and
     * llVolume containers, its isOpenEdit flag, its trim points, its scale value and its
     * Begin/First times.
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
    @BindView(R.id.talkVolumeOne)
    SeekBar talkVolumeOne;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.tvTaiorOne)
    TextView tvTaiorOne;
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
    @BindView(R.id.llAll)
    LinearLayout llAll;
    private static final int START_COUNTING = 1;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;

    private static final int COUNT_NUMBER = 4;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.llZhong)
    LinearLayout llZhong;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.rlSix)
    RelativeLayout rlSix;
    @BindView(R.id.rlSeven)
    RelativeLayout rlSeven;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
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
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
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

    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    private CompileVideoFragment mCompileVideoFragment;
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Holds the ButterKnife binding made in onCreateView. Calling unbind() clears the bound view
     * fields, so no field may be used after that.
     */
    Unbinder unbinder;

    private int mCurrentDeviceIndex;
    private boolean mIsSwitchingCamera;
    private ProgressDialog dialog;
    private int indexImage;
    private String intentType;
    /**
     * These three record states must keep distinct values, because they are compared against one
     * another.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    private String mCurRecordVideoPath;
    private int mRecordType = 3002;
    /**
     * This collects recorded file paths in the order they are recorded.
     */
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    private long mEachRecodingVideoTime = 0;
    /**
     * The per-image duration is 4000000, in the timeline's own time unit. The per-video duration
     * starts at zero.
     */
    private long mEachRecodingImageTime = 4000000;
    /**
     * The running total across all recordings. It starts at zero.
     */
    private long mAllRecordingTime = 0;
    /**
     * Both start at 1, so a ratio built from them is 1 until they are changed.
     */
    private int wide = 1;
    private int high = 1;
    /**
     * This is resolved once, when the fragment object is constructed. It points at the public
     * Downloads directory and is not re-read afterwards.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    /**
     * Static, so all instances of this fragment share one timeline. It stays alive after the
     * fragment's view is gone, and opening a second instance replaces the first one's value.
     */
    public static NvsTimeline mTimeline;
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    /**
     * This is an index into mPiPTemplateAssetsArray. It only points at a real entry once that list
     * holds more than five items.
     */
    private int mVideoFxTemplateIndex = 5;

    /**
     * Picked media items. selectType starts at "0".
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String selectType = "0";
    /**
     * There is one track per slot, numbered to match the slot suffixes. Each stays null until a
     * timeline is built.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private boolean isBig = false;
    /**
     * These flags all start false and are set as the screen changes mode.
     */
    private boolean isCapturePreview = false;
    /**
     * intentVideoList holds the incoming videos. currentPoi is a position in such a list and
     * starts at zero.
     */
    private List<DataListBean> intentVideoList = new ArrayList<>();
    private int currentPoi = 0;
    private DataListBean mineVideoBean;
    private List<DataListBean> filelist = new ArrayList<>();
    /**
     * A string flag that starts as "0".
     */
    private String jiepaiqiIfOpen = "0";
    /**
     * Timing is off by default.
     */
    private boolean isTimeTrue = false;//是否计时
    private MyHandler mHandler = new MyHandler();
    private boolean isplay = false;
    private boolean isDismissPlay = false;
    private boolean isQuanxian = false;
    /**
     * There are two duration caps: 300 for members and 120 for everyone else. ifvip decides which
     * one applies and starts at "0".
     */
    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    private String memberId;
    private OssUtil ossUtil;
    private ProgressDialog loadingDialog;
    /**
     * One edit-panel flag per slot, all closed at start.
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
     * Track positions in use. Starts empty.
     */
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * There is one scale value per slot. Each starts at 1.0, so a slot that has never been resized
     * multiplies by one and stays unchanged.
     */
    private double mFirScaleValueOne = 1.0;
    private double mFirScaleValueTwo = 1.0;
    private double mFirScaleValueThree = 1.0;
    private double mFirScaleValueFour = 1.0;
    private double mFirScaleValueFive = 1.0;
    private double mFirScaleValueSix = 1.0;
    private double mFirScaleValueSeven = 1.0;
    private boolean isRecord = false;
    private boolean isSelectType = false;


    /**
     * Begin and First times come in one pair per slot. All are zero until that slot gets content.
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
    private boolean isShowLiang = false;
    private String ifvip = "0";//记录会员状态

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_vocal_seven, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


}
