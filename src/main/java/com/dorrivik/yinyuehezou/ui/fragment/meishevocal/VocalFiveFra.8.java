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

public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    private NvsStreamingContext nvsStreamingContext;
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    private ArrayList<String> mRecordFileList;

    private long mEachRecodingVideoTime;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    private long mAllRecordingTime;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    private int mVideoFxTemplateIndex;
    private CompileVideoFragment mCompileVideoFragment;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;

    private List<DataListBean> filelist;
    @Override
    public void onCaptureRecordingDuration(int milliSecond, long totalTime) {
        //录制开始2秒以上才可以开始录制下一个片段
        if (totalTime >= 2000) {
            ivTakePhoto.setEnabled(true);
        }
        // Kept so the length of this segment is known once recording stops.
        mEachRecodingVideoTime = totalTime;
        // mAllRecordingTime holds the earlier segments, and totalTime is the segment now being
        // recorded.
        String showTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + totalTime);
        tvTimmingNum.setText(showTime);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + totalTime);
        if (ifvip.equals("0")) {
            // Takes the smaller of the two limits. With 300 and 120, non-members stop at 120
            // seconds.
            int max_num = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            // showTime is the total across all segments, so the limit applies to the whole
            // recording and not to one segment. For example, "02:00" becomes 120, which reaches
            // the limit.
            if (formatTurnSecond(showTime) >= max_num) {
                ivTakePhoto.setEnabled(false);
                // isShowLiang makes the membership dialog appear only once. Later hits of the
                // limit only show a toast.
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog normalDialog = new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
            }
        } else {

            // Members are only stopped by MAX_VIDEO_TIME.
            if (formatTurnSecond(showTime) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }

        }


    }

    private int indexImage;

    @Override
    public void onRecordingFirstVideoFrameReached(int milliSecond, long totalTime) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        // indexImage picks which of the five segments gets the first-frame stamp. Any value
        // outside 0 to 4 records nothing.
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
        }


    }

    /**
     * Expects "minutes:seconds". For example, "03:25" gives 3 * 60 + 25 = 185. A string with no
     * ':' makes substring(0, -1) throw StringIndexOutOfBoundsException, and non-numeric parts make
     * parseInt throw.
     */
    public long formatTurnSecond(String timer) {
        int indexM = timer.indexOf(":");
        int m = Integer.parseInt(timer.substring(0, indexM)) * 60;
        int s = Integer.parseInt(timer.substring(indexM + 1));
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " + m + s);
        return m + s;
    }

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
    private boolean isShowLiang;
    private String ifvip;


    /**
     * 创建NvsTimeline对象
     *
     * @return 创建成功返回true
     */
    private boolean createTimeline() {
        // The resolution preset and the make ratio both use 2 so the timeline and TimelineData
        // describe the same shape.
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);
        // Square pixels, so the preview and compiled output are not stretched.
        videoEditRes.imagePAR = new NvsRational(1, 1);
        // Fixed 30 frames per second for the edit timeline.
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Log.e("VocalThreeFra", "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        // Audio is 44.1 kHz stereo.
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1, 10, 40, 40);
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        // Light gray is shown wherever no video covers the live window.
        liveWindow.setBackgroundColor((float) 234, (float) 234, (float) 234);
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        //Track 0
        mVideoTrack1 = mTimeline.appendVideoTrack();
        //Track 1
        mVideoTrack2 = mTimeline.appendVideoTrack();
        //Track 2
        mVideoTrack3 = mTimeline.appendVideoTrack();
        //Track 3
        mVideoTrack4 = mTimeline.appendVideoTrack();
        //Track 4
        mVideoTrack5 = mTimeline.appendVideoTrack();
        return true;
    }

    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        // The compile page shares this timeline and context, so it must be set up after
        // createTimeline has run.
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage,mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces whatever is on the track for index, 0 to 4, with filePath. trackIndex and
     * mRecordFileList are kept as parallel lists, so an entry is always removed from both at the
     * same position. An empty filePath only clears the track and returns before the timeline
     * display is refreshed.
     */
    private void initTrackClip(int index, String filePath) {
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
        }
        if (StringUtil.isEmpty(filePath)){return;}

        // Added together with the trackIndex entry below so both lists stay aligned.
        mRecordFileList.add(filePath);

        //把新录制的视频添加到对应轨道
        switch (index) {
            case 0:
                this.trackIndex.add(0);
                addVideoClip(mVideoTrack1, filePath, 0, -1, null);
                break;
            case 1:
                this.trackIndex.add(1);
                addVideoClip(mVideoTrack2, filePath, 0, -1, null);
                break;
            case 2:
                this.trackIndex.add(2);
                addVideoClip(mVideoTrack3, filePath, 0, -1, null);
                break;
            case 3:
                this.trackIndex.add(3);
                addVideoClip(mVideoTrack4, filePath, 0, -1, null);
                break;
            case 4:
                this.trackIndex.add(4);
                addVideoClip(mVideoTrack5, filePath, 0, -1, null);
                break;
        }
        // Timeline durations are in microseconds, so the seek bar's int maximum holds about 2147
        // seconds. The 300-second cap gives 300000000, which fits.
        String showTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(showTime);
        // These steps must run in this order. Trimming needs the clip that was just added, the
        // effect template is re-applied to the new clip, and seeking to 0 refreshes the preview.
        setTrimPointValue(index);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

    /**
     * The slider value comes from the last filelist entry whose sort equals index and whose
     * weitiaozhi is non-empty. If nothing matches, the slider is set to 0. A non-numeric
     * weitiaozhi makes parseInt throw NumberFormatException.
     */
    private void setTrimPointValue(int index) {
        //设置入点
        switch (index) {
            case 0:
                NvsVideoClip clip1 = mVideoTrack1.getClipByIndex(0);
                if (clip1 != null) {
                    int fivePercent = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            fivePercent = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (fivePercent == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(fivePercent);
                    }
                    // First...VideoTime is a System.currentTimeMillis stamp taken when the first
                    // recorded frame arrives, so the gap to the begin stamp is in milliseconds.
                    // Multiplying by 1000 turns it into the microseconds the timeline uses and
                    // trims off the lead-in before real footage. For example, a begin of 1000 ms
                    // and a first frame at 1350 ms give 350 ms, which trims 350000 µs.
                    clip1.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    // Clip 0's out point is set to the current timeline duration so this track
                    // ends together with the others.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    // The applied trim points are cached per track after the SDK has adjusted
                    // them.
                    mTrimInPointOne = clip1.getTrimIn();
                    mTrimOutPointOne = clip1.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2 != null) {
                    int fivePercent = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 1 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            fivePercent = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (fivePercent == 0) {
                        talkTaiorTwo.setProgress(0);
                    } else {
                        talkTaiorTwo.setProgress(fivePercent);
                    }
                    clip2.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3 != null) {
                    int fivePercent = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 2 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            fivePercent = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (fivePercent == 0) {
                        talkTaiorThree.setProgress(0);
                    } else {
                        talkTaiorThree.setProgress(fivePercent);
                    }
                    clip3.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip4 = mVideoTrack4.getClipByIndex(0);
                if (clip4 != null) {
                    int fivePercent = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 3 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            fivePercent = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (fivePercent == 0) {
                        talkTaiorFour.setProgress(0);
                    } else {
                        talkTaiorFour.setProgress(fivePercent);
                    }
                    clip4.changeTrimInPoint((FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());

                    mTrimInPointFour = clip4.getTrimIn();
                    mTrimOutPointFour = clip4.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip5 = mVideoTrack5.getClipByIndex(0);
                if (clip5 != null) {
                    int fivePercent = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 4 && StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                            fivePercent = Integer.parseInt(filelist.get(i).weitiaozhi);
                        }
                    }
                    if (fivePercent == 0) {
                        talkTaiorFive.setProgress(0);
                    } else {
                        talkTaiorFive.setProgress(fivePercent);
                    }
                    clip5.changeTrimInPoint((FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip5.getTrimIn();
                    mTrimOutPointFive = clip5.getTrimOut();
                }
                break;
        }


    }

    /**
     * 设置Transform2D特效
     * @param videoTrack 视频轨道
     * @param transform2D 缩放值
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double transform2D ) {
        // Only built-in effects (type 0) named "Transform 2D" are changed, and only the first one
        // on each clip. X and Y get the same value, so scaling is uniform. Clips without that
        // effect are left as they are.
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx nvsVideoFx = videoClip.getFxByIndex(j);
                if (nvsVideoFx.getVideoFxType() == 0 && nvsVideoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                        nvsVideoFx.setFloatVal("Scale X", transform2D);
                        nvsVideoFx.setFloatVal("Scale Y", transform2D);
                    break;
                }
            }
        }
    }
    /**
     * Only the first clip on the track is trimmed. A null track, an empty track, a negative in, or
     * an out that is not after in returns silently and changes nothing.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long in, long out) {

        if (videoTrack == null) {
            return;
        }
        NvsVideoClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }
        if (in < 0 || out <= in) {
            return;
        }
        // The in point is applied before the out point, and both use the same bool flag.
        clip.changeTrimInPoint(in, true);
        clip.changeTrimOutPoint(out, true);

    }

}
