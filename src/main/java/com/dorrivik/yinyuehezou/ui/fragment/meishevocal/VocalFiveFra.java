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
 * 美声录制五个窗口
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * The binding handle is null until onCreateView has called ButterKnife.bind.
     */
    Unbinder unbinder;
    private final static String TAG = "VocalThreeFra";

    /**
     * This field is static, so one timeline is shared by every instance of this fragment and
     * outlives any single view. A timeline assigned by one instance is what all others read.
     */
    public static NvsTimeline mTimeline;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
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
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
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
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.top)
    View top;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.tvJishi)
    TextView tvJishi;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvJiepaiSet)
    TextView tvJiepaiSet;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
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
     * One static Gson instance serves every fromJson call across all instances of the fragment.
     */
    private static final Gson m_gson = new Gson();
    private NvsStreamingContext nvsStreamingContext;
    private OssUtil ossUtil;
    private String memberId;//用户ID
    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    //    镜头切换
    private boolean mIsSwitchingCamera;
    private int mCurrentDeviceIndex;

    private String mCurRecordVideoPath;
    /**
     * These three record states must stay distinct values: 0 for default, 1 for recording and 2
     * for finished.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;//录制拍摄状态
    private final int RECORD_FINISH = 2;//录制结束状态
    private int mRecordType = 3002;
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * This per-segment duration is in microseconds and starts at 0 before any recording.
     */
    private long mEachRecodingVideoTime = 0; //每次录制视频的时长单位微秒
    /**
     * The value is in microseconds, so 4000000 means each photo takes 4 seconds in the recording.
     */
    private long mEachRecodingImageTime = 4000000; //每次录制照片的时长单位微秒
    /**
     * The total is in microseconds and starts at 0. For example, two 4000000 photo segments add up
     * to 8000000, which is 8 seconds.
     */
    private long mAllRecordingTime = 0;  //已经录制的时长，单位微秒
    private static final int START_COUNTING = 1;
    private static final int COUNT_NUMBER = 4;
    private int wide = 1;
    private int high = 1;
    /*视频编辑*/
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    /**
     * This path is resolved once, when the fragment object is constructed, before onCreateView
     * runs. It points to the public Downloads directory and does not change afterwards.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    private ProgressDialog dialog;

    private int mVideoFxTemplateIndex = 3;
    private List<LocalMedia> selectList = new ArrayList<>();//选择的图片或者视频的数据
    private String selectType = "0";//选择的类型
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    private List<DataListBean> intentVideoList = new ArrayList<>();
    private String intentType;
    private int indexImage;
    private DataListBean mineVideoBean;
    private int currentPoi = 0;
    private List<DataListBean> filelist = new ArrayList<>();
    private String jiepaiqiIfOpen = "0";
    /*计时*/
    private boolean isTimeTrue = false;
    private ProgressDialog loadingDialog;
    /**
     * The handler is created together with the fragment object, not in onCreateView, so it already
     * exists before any view is bound.
     */
    private MyHandler mHandler = new MyHandler();

    private boolean isplay = false;
    private boolean isDismissPlay = false;//关闭播放bool

    private boolean isQuanxian = false;//判断是否有了文件权限
    /**
     * There is one open flag for each of the five edit layouts. All start as false, meaning no
     * edit layout is open.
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
    private List<Integer> trackIndex = new ArrayList<>();
    /*音量*/
    private double mFirScaleValueOne = 1;
    private double mFirScaleValueTwo = 1;
    private double mFirScaleValueThree = 1;
    private double mFirScaleValueFour = 1;
    private double mFirScaleValueFive = 1;
    private boolean isRecord = false;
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
    private String ifvip = "0";

    /**
     * This parses with the single shared Gson instance. Malformed JSON makes Gson throw
     * JsonSyntaxException rather than return a partial object.
     */
    private static <T> T fromJson(String jsonStr, Class<T> clz) {
        return m_gson.fromJson(jsonStr, clz);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pass false for attachToRoot because the fragment manager attaches the returned view to
        // the container itself. Attaching it here as well would give the view a parent twice,
        // which Android rejects.
        rootView = inflater.inflate(R.layout.fra_vocal_five, container, false);
        // Binding must come after inflation and before initView, because the @BindView fields stay
        // null until ButterKnife fills them from rootView. The returned Unbinder is kept so those
        // bindings can be released when the view goes away.
        unbinder = ButterKnife.bind(this, rootView);
        // initView runs only once every @BindView field is set. If it is moved above the bind
        // call, it will see null views.
        initView();
        return rootView;
    }
}
