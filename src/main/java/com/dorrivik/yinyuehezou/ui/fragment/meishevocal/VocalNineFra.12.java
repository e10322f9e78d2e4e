package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen that lays nine recorded takes over one timeline, each on its own video track (track N
 * holds slot N-1), and keeps a slider, a progress bar and trim points per slot.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * Static, so every instance of this fragment shares one timeline; tracks and durations read
     * here reflect whichever instance last changed it.
     */
    public static NvsTimeline mTimeline;

    private NvsVideoTrack mVideoTrack1, mVideoTrack2, mVideoTrack3, mVideoTrack4, mVideoTrack5, mVideoTrack6, mVideoTrack7, mVideoTrack8, mVideoTrack9;


    private int mVideoFxTemplateIndex;

    /**
     * Trim points read back from clip 0 of the matching track after setTrimPointValue, in the
     * timeline's time unit.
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
     * Entries are matched to slots by their sort field (0 to 8), and weitiaozhi supplies that
     * slot's starting slider value.
     */
    private List<DataListBean> filelist;
    /**
     * Parallel to mRecordFileList: the entry at index i names the slot whose file path sits at
     * index i in mRecordFileList. Both lists must be added to and removed from at the same index.
     */
    private List<Integer> trackIndex;

    /**
     * Begin and First times are kept in milliseconds; setTrimPointValue multiplies their
     * difference by 1000 to get microseconds.
     */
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

    private long SevenBeginVideoTime;
    private long SevenFirstVideoTime;

    private long EightBeginVideoTime;
    private long EightFirstVideoTime;

    private long NineBeginVideoTime;
    private long NineFirstVideoTime;

    /**
     * Playback bar whose maximum is the timeline duration; the talkTaior bars below are one per
     * slot, set from weitiaozhi.
     */
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;
    @BindView(R.id.talkTaiorSeven)
    SeekBar talkTaiorSeven;
    @BindView(R.id.talkTaiorEight)
    SeekBar talkTaiorEight;
    @BindView(R.id.talkTaiorNine)
    SeekBar talkTaiorNine;


    private ArrayList<String> mRecordFileList;

    /**
     * Replaces the recording in one slot (0 to 8). The slot is always cleared first, so an empty
     * path removes the take without adding a new one. Any other position clears nothing and adds
     * nothing, but the path is still appended to mRecordFileList.
     */
    private void initTrackClip(int position, String recordFilePath) {
        Log.e("VocalThreeFra", "initTrackClip: " + position);
        switch (position) {
            case 0:
                // Drops this slot's entry from both parallel lists at the same index so they stay
                // aligned. This method removes matches before it adds, so it never adds a second
                // entry for the same slot itself.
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
            case 8:
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 8) {
                        trackIndex.remove(i);
                        mRecordFileList.remove(i);
                    }
                }
                mVideoTrack9.removeAllClips();
                break;
            default:
                break;
        }
        // Return after clearing: the track stays empty and the bar and trim values are left as
        // they were.
        if (StringUtil.isEmpty(recordFilePath)) {
            return;
        }
        // The path and its slot number are appended together, keeping index i in both lists
        // paired.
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
            case 8:
                trackIndex.add(8);
                addVideoClip(mVideoTrack9, recordFilePath, 0, -1, null);

                break;
            default:
                break;
        }

        // Duration is re-read here because adding or removing a clip can change the timeline
        // length. The bar works in the same microsecond unit, so progress maps straight to a
        // timeline position.
        String endlTime = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());
        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(endlTime);

        // Order matters. Trim is set on the clip just added before the effect template is
        // reapplied over the new track content, and the view is sought to 0 last so the first
        // frame shown matches the reset bar.
        setTrimPointValue(position);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);

    }

    /*
     * 设置每一轨道的偏移点
     */
    private void setTrimPointValue(int position) {
        // Each case reads only clip 0 of its track. An empty track leaves the slider and the
        // stored trim points untouched.
        switch (position) {
            case 0:
                NvsVideoClip nvsVideoClip = mVideoTrack1.getClipByIndex(0);
                if (nvsVideoClip != null) {
                    int wtzOne = 0;
                    // When several entries share this sort value, the last one wins. A non-numeric
                    // weitiaozhi throws NumberFormatException from parseInt.
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 0) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzOne = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzOne == 0) {
                        talkTaiorOne.setProgress(0);
                    } else {
                        talkTaiorOne.setProgress(wtzOne);
                    }
                    // Skips the lead-in of the recording. Example: First 5200 ms and Begin 3000 ms
                    // give (5200-3000)*1000 = 2,200,000 µs, so playback starts 2.2 s into the
                    // file. The clip's end is then set to the timeline duration so every track
                    // stops at the same point.
                    nvsVideoClip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    // Stored from what the clip reports after both changes, rather than from the
                    // values passed in.
                    mTrimInPointOne = nvsVideoClip.getTrimIn();
                    mTrimOutPointOne = nvsVideoClip.getTrimOut();
                }
                break;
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
                    nvsVideoClip2.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoClip2.getTrimIn();
                    mTrimOutPointTwo = nvsVideoClip2.getTrimOut();
                }
                break;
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
                    nvsVideoClip3.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoClip3.getTrimIn();
                    mTrimOutPointThree = nvsVideoClip3.getTrimOut();
                }
                break;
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
                    nvsVideoClip4.changeTrimInPoint((FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = nvsVideoClip4.getTrimIn();
                    mTrimOutPointFour = nvsVideoClip4.getTrimOut();
                }
                break;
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
                    nvsVideoClip5.changeTrimInPoint((FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = nvsVideoClip5.getTrimIn();
                    mTrimOutPointFive = nvsVideoClip5.getTrimOut();
                }
                break;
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
                    nvsVideoClip6.changeTrimInPoint((SixFirstVideoTime - SixBeginVideoTime) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = nvsVideoClip6.getTrimIn();
                    mTrimOutPointSix = nvsVideoClip6.getTrimOut();
                }
                break;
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
                    nvsVideoClip7.changeTrimInPoint((SevenFirstVideoTime - SevenBeginVideoTime) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = nvsVideoClip7.getTrimIn();
                    mTrimOutPointSeven = nvsVideoClip7.getTrimOut();
                }
                break;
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
                    nvsVideoClip8.changeTrimInPoint((EightFirstVideoTime - EightBeginVideoTime) * 1000, true);
                    mVideoTrack8.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointEight = nvsVideoClip8.getTrimIn();
                    mTrimOutPointEight = nvsVideoClip8.getTrimOut();
                }
                break;
            case 8:
                NvsVideoClip nvsVideoClip9 = mVideoTrack9.getClipByIndex(0);
                if (nvsVideoClip9 != null) {
                    int wtzNine = 0;
                    for (int i = 0; i < filelist.size(); i++) {
                        if (filelist.get(i).sort == 8) {
                            if (StringUtils.isNotEmpty(filelist.get(i).weitiaozhi)) {
                                wtzNine = Integer.parseInt(filelist.get(i).weitiaozhi);
                            }
                        }
                    }
                    if (wtzNine == 0) {
                        talkTaiorNine.setProgress(0);
                    } else {
                        talkTaiorNine.setProgress(wtzNine);
                    }
                    nvsVideoClip9.changeTrimInPoint((NineFirstVideoTime - NineBeginVideoTime) * 1000, true);
                    mVideoTrack9.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointNine = nvsVideoClip9.getTrimIn();
                    mTrimOutPointNine = nvsVideoClip9.getTrimOut();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets both Scale X and Scale Y of the built-in "Transform 2D" effect to the same value, so
     * the picture scales without changing its aspect ratio. Clips that lack that effect are left
     * unchanged.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scale) {
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);
                // Only the first matching effect on each clip is updated; the break moves on to
                // the next clip.
                if (videoFx.getVideoFxType() == NvsVideoFx.VIDEOFX_TYPE_BUILTIN && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scale);
                    videoFx.setFloatVal("Scale Y", scale);
                    break;
                }
            }
        }
    }

    /**
     * Applies a trim pair to the first clip of a track. A null track, an empty track, a negative
     * trimIn, or a trimOut not greater than trimIn makes the call do nothing, with no error.
     * Example: (0, 3,000,000) is applied; (2,000,000, 2,000,000) is ignored.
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

}
