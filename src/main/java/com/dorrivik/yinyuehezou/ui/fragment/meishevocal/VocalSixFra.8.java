package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.dorrivik.yinyuehezou.view.NormalDialog;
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
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Recording screen for up to six takes, each placed on its own video track of one shared timeline.
 * It implements the capture callbacks so it can track elapsed time and first-frame timing per
 * take.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {


    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;


    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;//起始时间

    @BindView(R.id.tvEntime)
    TextView tvEntime;//结束时间

    @BindView(R.id.seekBar)
    SeekBar seekBar;//拖动条

    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;//剪辑条

    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;//剪辑条

    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;//剪辑条

    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;//剪辑条

    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;//剪辑条

    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;//剪辑条
    /**
     * Recording limits in whole seconds, compared against formatTurnSecond; 300 is 5 minutes for
     * members and 120 is 2 minutes for others, matching the dialog text.
     */
    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;


    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    private NvsStreamingContext nvsStreamingContext;
    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;

    private ArrayList<String> mRecordFileList;
    private long mEachRecodingVideoTime;
    //生成视频的片段
    private CompileVideoFragment mCompileVideoFragment;
    private long mAllRecordingTime;
    private int mVideoFxTemplateIndex;

    private List<DataListBean> filelist;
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

    private List<Integer> trackIndex;

    private long OneBeginVideoTime;
    private long OneFirstVideoTime;
    private long TwoBeginVideoTime;
    private long TwoFirstVideoTime;
    private long ThreeBeginVideoTime;
    private long ThreeFirstVideoTime;
    private long FourBeginVideoTime;
    private long FourFirstVideoTime;
    private long FiveBeginVideoTime;
    private long FiveFirstVideoTime;
    private long SixBeginVideoTime;
    private long SixFirstVideoTime;
    private boolean isShowLiang;
    private String ifvip;

    /**
     * Runs on each duration tick of the current take. The value is added to mAllRecordingTime and
     * formatted as microseconds, so the on-screen clock shows earlier takes plus this one.
     */
    @Override
    public void onCaptureRecordingDuration(int i, long time) {

        // The capture button is only re-enabled once the current take has reported a duration of
        // at least 2000.
        if (time >= 2000) {
            ivTakePhoto.setEnabled(true);
        }

        mEachRecodingVideoTime = time;
        // The limit check below parses this formatted string back into seconds, so it acts at
        // whole-second granularity; e.g. 125,400,000 us shows as "02:05" and counts as 125.
        long l = mAllRecordingTime + time;
        String value = TimeFormatUtil.formatUsToString2(l);
        tvTimmingNum.setText(value);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + time);
        // ifvip must be set before recording starts. Only "0" takes the non-member limit; every
        // other value uses MAX_VIDEO_TIME.
        if (ifvip.equals("0")) {
            //未开通会员
            int mianfeitime = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            if (formatTurnSecond(value) >= mianfeitime) {//未开通会员，免费时间为2分钟
                ivTakePhoto.setEnabled(false);
                // isShowLiang makes the upgrade dialog appear only once per fragment instance;
                // later hits of the limit only show a toast. Both paths stop recording.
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
                stopRecording();
            }
        } else {
            if (formatTurnSecond(value) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }

    }


    /**
     * Stores the wall-clock time in ms at which the first frame of the current take arrived, in
     * the slot chosen by indexImage. setTrimPointValue subtracts the matching *BeginVideoTime from
     * it to trim the start-up delay off the clip.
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
     * Slot of the take being recorded, 0 to 5. Any other value leaves every first-frame time
     * unchanged.
     */
    private int indexImage;

    /**
     * Expects "m:ss" or "mm:ss" with exactly one colon, e.g. "02:05" -> 2*60+5 = 125. Input with
     * no colon makes substring throw.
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
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);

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
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        //水印底部
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1.0F, 10, 40, 40);

        liveWindow.setBackgroundColor(234.0F, 234.0F, 234.0F);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);

        // 向 timeline 中添加视频轨道
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();

        return true;
    }


    //初始化发布界面的控件
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);

        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces the take in slot index with mRecordFilePath. trackIndex and mRecordFileList are
     * parallel lists: position i in both refers to the same take, so removals are done at the same
     * position in both. An empty path only clears the slot and returns before the seek bar and
     * preview are refreshed.
     */
    private void initTrackClip(int index, final String mRecordFilePath) {
        Log.e("VocalThreeFra", "initTrackClip: " + index);
        switch (index) {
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
        }
        if (StringUtil.isEmpty(mRecordFilePath)) {
            return;
        }
        // The file is added to the list before its slot number, keeping the two lists aligned.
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

        // The seek bar spans the whole timeline, not just this take, and is reset to the start
        // along with the preview.
        String duration = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(duration);
        // Trim points must be set after the clip is on the track, and the fx template is reapplied
        // afterwards so it covers the trimmed clip.
        setTrimPointValue(index);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * For one slot, restores its slider value from filelist and trims the start-up delay from the
     * clip. Only the first clip on the track is touched, and an empty track is skipped.
     */
    private void setTrimPointValue(int index) {
        switch (index) {
            case 0:
                final NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (null != clip) {
                    {
                        int weitiaozhi = 0;
                        // The entry whose sort equals the slot supplies the value; if several
                        // match, the last one wins. An empty value leaves 0, and a non-numeric
                        // value makes parseInt throw.
                        for (int i = 0; i < filelist.size(); i++) {
                            if (filelist.get(i).sort == 0) {
                                if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                    weitiaozhi = Integer.parseInt(filelist.get(i).weitiaozhi);
                                }
                            }
                        }
                        if (weitiaozhi == 0) {
                            talkTaiorOne.setProgress(0);
                        } else {
                            talkTaiorOne.setProgress(weitiaozhi);
                        }
                        // Delay in ms times 1000 gives microseconds; e.g. begin 10,000 and first
                        // frame 10,350 give a trim-in of 350,000. The out point is then stretched
                        // to the full timeline duration.
                        clip.changeTrimInPoint((OneFirstVideoTime -OneBeginVideoTime) *1000, true);
                        mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());//截取位置，参数：要截取的clip索引，截取到的长度
                    }

                    // The resulting trim range is kept so later adjustments can start from it.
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
                        // Same trim as slot 0, using this slot's begin and first-frame times.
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
                        // Same trim as slot 0, using this slot's begin and first-frame times.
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
                        // Same trim as slot 0, using this slot's begin and first-frame times.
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
                        // Same trim as slot 0, using this slot's begin and first-frame times.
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
                        // Same trim as slot 0, using this slot's begin and first-frame times.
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
     * Applies one uniform scale to both axes through the built-in "Transform 2D" fx of every clip
     * on the track. Clips without that fx are left as they are.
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
                    // Only the first matching fx on each clip is changed.
                    break;
                }
            }
        }
    }

    /**
     * Retrims only the first clip of the track. A null track or missing clip is ignored, and so is
     * any range with a negative in point or an out point not after the in point.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long inPoint, long outPoint) {
        if (videoTrack == null) {
            return;
        }

        NvsVideoClip videoClip = videoTrack.getClipByIndex(0);

        if (null != videoClip && inPoint >= 0 && outPoint > inPoint) {
            // The in point is changed before the out point.
            videoClip.changeTrimInPoint(inPoint, true);
            videoClip.changeTrimOutPoint(outPoint, true);
        }
    }


}
