package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import com.google.gson.Gson;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.PicInPicTemplateAsset;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsStreamingContext;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for a nine-slot layout: it takes clicks plus the NvsStreamingContext capture-device and
 * recording callbacks, and keeps per-slot state in nine parallel field sets named One to Nine.
 */
public class VocalNineFra extends TitleFragment implements
        View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * One static Gson serves every instance; Gson holds no per-call state, so sharing it is fine.
     */
    private static final Gson m_gson = new Gson();
    Unbinder unbinder;

    /**
     * Recording states; these three values are the only ones defined here.
     */
    private final int RECORD_DEFAULT = 0;
    private final int RECORDING = 1;
    private final int RECORD_FINISH = 2;
    private int mRecordType = 3002;
    private ArrayList<String> mRecordFileList = new ArrayList<>();
    private long mEachRecodingVideoTime = 0;
    private long mEachRecodingImageTime = 4000000;
    private long mAllRecordingTime = 0;
    private int wide = 1;
    private int high = 1;
    /**
     * Resolved once, when the fragment object is constructed, to the public Downloads directory.
     */
    private String outputDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray = new ArrayList<>();
    private int mVideoFxTemplateIndex = 7;
    private List<LocalMedia> selectList = new ArrayList<>();
    private String selectType = "0";
    private boolean isBig = false;
    private boolean isCapturePreview = false;
    private List<DataListBean> intentVideoList = new ArrayList<>();
    private int currentPoi = 0;
    private List<DataListBean> filelist = new ArrayList<>();
    private String jiepaiqiIfOpen = "0";
    private boolean isTimeTrue = false;
    private MyHandler mHandler = new MyHandler();
    private boolean isplay = false;
    private boolean isDismissPlay = false;
    private boolean isQuanxian = false;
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
     * In and out trim points per slot, paired by suffix; all start at 0.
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
    private List<Integer> trackIndex = new ArrayList<>();
    /**
     * Each slot's scale value starts at 1.0.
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
    private long SevenBeginVideoTime = 0;
    private long SevenFirstVideoTime = 0;
    private long EightBeginVideoTime = 0;
    private long EightFirstVideoTime = 0;
    private long NineBeginVideoTime = 0;
    private long NineFirstVideoTime = 0;
    private boolean isShowLiang = false;
    private String ifvip = "0";

    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay.
     */
    public VocalNineFra() {

    }

    /**
     * Malformed JSON throws JsonSyntaxException instead of returning null.
     */
    private static <T> T fromJson(String s, Class<T> c) {
        return m_gson.fromJson(s, c);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fra_vocal_nine, container, false);
        // Binding runs before initView, so @BindView fields are already set when it runs; the
        // Unbinder is kept so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

}
