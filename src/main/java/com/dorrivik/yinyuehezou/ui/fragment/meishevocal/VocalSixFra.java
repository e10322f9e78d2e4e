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
 * Recording screen with six live-window slots on one layout. It implements the Meishe capture
 * callbacks for the device, recording start, recording duration and reached frames, and those
 * callbacks only fire while this fragment is registered with the streaming context.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    private static final String TAG = "VocalThreeFra";

    private final static int START_COUNTING = 1;// 开始计时

    private final static int COUNT_NUMBER = 4;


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

    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;


    /**
     * Static, so every instance of this fragment shares one timeline. It also stays referenced
     * after the view is destroyed, until something reassigns it.
     */
    public static NvsTimeline mTimeline;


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
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.tvCount)
    TextView tvCount;//拍摄计时
    @BindView(R.id.ivConfirm)//确定按钮
    ImageView ivConfirm;
    @BindView(R.id.rlFour)//第四个窗口的布局
    RelativeLayout rlFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.tvTaiorFour)
    TextView tvTaiorFour;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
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
    @BindView(R.id.talkVolumeFour)
    SeekBar talkVolumeFour;//人声调节
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;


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

    @BindView(R.id.llSeek)//调整时长部分布局
    LinearLayout llSeek;


    @BindView(R.id.ivChonglu)//重录按钮
    ImageView ivChonglu;

    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;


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

    @BindView(R.id.tvEntime)
    TextView tvEntime;//剪辑时长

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

    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;

    @BindView(R.id.imJiepai)
    ImageView imJiepai;

    @BindView(R.id.imStart)
    ImageView imStart;

    Unbinder unbinder;

    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;

    /**
     * Gson keeps no per-call state and is thread-safe, so one static instance serves every call.
     */
    private static final Gson m_gson = new Gson();

    /**
     * The three states must stay distinct values. An int field that is never assigned reads 0,
     * which equals RECORD_DEFAULT.
     */
    private final int RECORD_DEFAULT = 0;//默认录制
    private final int RECORDING = 1;//录制中
    private final int RECORD_FINISH = 2;//录制完成

    private int mRecordType = 3002;//录制的类型

    private ArrayList<String> mRecordFileList = new ArrayList<>();//录制好的所有片段的数据本地地址

    private long mEachRecodingVideoTime = 0;//每段视频的时长

    /**
     * Meishe timeline values are in microseconds, so 4000000 holds each captured image for 4
     * seconds.
     */
    private long mEachRecodingImageTime = 4000000;//每次拍摄图片的时长

    private long mAllRecordingTime = 0;//记录下当前过的时间

    private String mCurRecordVideoPath;//当前录制视频的路径

    private int wide = 234;
    private int high = 353;

    /**
     * Evaluated once, when the fragment object is constructed and before any view exists, so later
     * changes in external storage state are not picked up.
     */
    private String outputDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    private NvsStreamingContext nvsStreamingContext;
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    private int mVideoFxTemplateIndex = 4;
    private List<LocalMedia> selectList = new ArrayList<>();

    private String selectType = "0";

    private boolean isBig = false;
    private boolean isCapturePreview = false;


    private List<DataListBean> intentVideoList = new ArrayList<>();

    private String memberId;

    private int currentPoi = 0;

    private CompileVideoFragment mCompileVideoFragment;

    private List<DataListBean> filelist = new ArrayList<>();

    /**
     * This flag is a String, not a boolean, and "0" means closed, so compare it with equals rather
     * than ==.
     */
    private String jiepaiqiIfOpen = "0";   //节拍器是否打开

    private boolean isTimeTrue = false;

    private MyHandler mHandler = new MyHandler();

    private boolean isplay = false;//判断当前是否在播放

    private boolean isDismissPlay = false;

    private boolean isQuanxian = false;


    private int indexImage;

    /**
     * Each slot's state is kept as six parallel sets of fields, One through Six, matching the six
     * windows. A change to how one slot is handled usually needs the same change in the other
     * five.
     */
    private boolean isOpenEditOne = false;
    private boolean isOpenEditTwo = false;
    private boolean isOpenEditThree = false;
    private boolean isOpenEditFour = false;
    private boolean isOpenEditFive = false;
    private boolean isOpenEditSix = false;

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

    private List<Integer> trackIndex = new ArrayList<>();


    private double mFirScaleValueOne = 1;

    private double mFirScaleValueTwo = 1;

    private double mFirScaleValueThree = 1;

    private double mFirScaleValueFour = 1;

    private double mFirScaleValueFive = 1;

    private double mFirScaleValueSix = 1;


    private boolean isRecord = false;
    private boolean isSelectType = false;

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

    private ProgressDialog dialog;

    private boolean mIsSwitchingCamera;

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

    private String intentType;

    private DataListBean mineVideoBean;

    private ProgressDialog loadingDialog;

    private boolean isShowLiang = false;//判断是否闪光，默认不闪光

    /**
     * Also a String flag, where "0" means not a member; compare it with equals rather than ==.
     */
    private String ifvip = "0";//判断是否是会员

    private OssUtil ossUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container, and attaching it here as well would add it twice. rootView is declared in
        // TitleFragment.
        rootView = inflater.inflate(R.layout.fra_vocal_six, container, false);
        // Binding fills every @BindView field from rootView, so it has to run before initView or
        // any other code touches those views. The returned Unbinder is kept so the bindings can be
        // released later.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }


    //反序列化
    private static <T> T fromJson(String json, Class<T> classOfT) {
        // A null json string gives back null, and malformed JSON throws JsonSyntaxException rather
        // than returning null. Passing a raw generic class such as List.class loses the element
        // type, so items come back as maps, not beans.
        return m_gson.fromJson(json, classOfT);
    }

}
