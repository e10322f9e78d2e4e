package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.meishe.TimelineData;
import com.dorrivik.yinyuehezou.service.back_service;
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
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.orhanobut.logger.Logger;
import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 7人
 */

public class VocalSevenFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.llBottomSeven)
    LinearLayout llBottomSeven;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Static, so the timeline outlives this instance and is shared by every VocalSevenFra.
     */
    public static NvsTimeline mTimeline;
    //最大录制时长(秒)
    private int MAX_VIDEO_TIME = 300;
    private int NO_VIP_MAX_VIDEO_TIME = 120;
    private boolean mIsSwitchingCamera;//是否正在切换摄像头
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private String mCurRecordVideoPath;
    private long mEachRecodingVideoTime;//录像下每一段录像的时长
    private long mAllRecordingTime;
    private ArrayList<String> mRecordFileList;
    private int mVideoFxTemplateIndex;
    private CompileVideoFragment mCompileVideoFragment;
    /**
     * Slot number (0..6) for each entry of mRecordFileList, at the same position.
     */
    private List<Integer> trackIndex;

    private boolean isSelectType;
    private long OneFirstVideoTime;
    private long TwoFirstVideoTime;
    private long ThreeFirstVideoTime;
    private long FourFirstVideoTime;
    private long FiveFirstVideoTime;
    private long SixFirstVideoTime;
    private long SevenFirstVideoTime;
    private int indexImage;

    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEntime)
    TextView tvEntime;
    private boolean isShowLiang;
    private String ifvip;

    /**
     * Updates controls for the recording state. Status 0 means ready to record, 1 means recording,
     * and 2 means a take has finished. Every state disables all seven add slots. indexImage picks
     * the slot whose bottom bar is shown.
     */
    private void changeRecordDisplay(int status, boolean commitEnable) {
        if (status == 0) {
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
        } else if (1 == status) {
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
        } else if (2 == status) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            // 将系统生成的录像file添加到timeline上面拼接起来
            String path = mCurRecordVideoPath;
            // The clip is attached only when the recorded file exists. The slot is still marked
            // finished either way.
            if (new File(path).exists()) {
                initTrackClip(indexImage, path);
            }
            // Marks that at least one take has been placed on a track.
            isSelectType=true;
            setRecordFinish(indexImage);
            // Background playback is stopped once a take ends.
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
        // The camera switch is treated as finished once the new preview starts.
        mIsSwitchingCamera = false;
    }



    @Override
    public void onCaptureRecordingDuration(int index, long duration) {
        // The take button is only enabled once the reported duration reaches 2000, which prevents
        // stopping a take instantly.
        if (duration >= 2000L) {
            ivTakePhoto.setEnabled(true);
        }
        mEachRecodingVideoTime = duration;
        // The shown time is the total of earlier takes plus the current segment, so the caps below
        // apply to that sum.
        String nowStr = TimeFormatUtil.formatUsToString2(mAllRecordingTime + mEachRecodingVideoTime);
        tvTimmingNum.setText(nowStr);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: "+duration);
        if (ifvip.equals("0")){
            // The non-VIP cap is the smaller of the two limits: min(300, 120) = 120 seconds, which
            // matches the dialog's 2-minute text.
            int i = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            // The comparison uses the parsed display string, so it has whole-second resolution:
            // "02:00" gives 120 and stops recording.
            if (formatTurnSecond(nowStr)>=i) {
                ivTakePhoto.setEnabled(false);
                // isShowLiang is never reset in this class, so the membership dialog appears at
                // most once per fragment. Later hits of the cap only show a toast.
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
                // Returns right after stopping so nothing else runs for this callback once the cap
                // is reached.
                stopRecording();
                return;
            }
        }else {
            if (formatTurnSecond(nowStr)>=MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
                return;
            }
        }
    }
    /**
     * Stores the wall-clock time in milliseconds at which the current slot's first frame arrived.
     * The callback's own time argument is not used.
     */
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
    /**
     * Parses the "m:ss" display string into whole seconds, e.g. "02:05" gives 2*60+5 = 125. A
     * string without a colon makes substring(0, -1) throw. A non-numeric part throws
     * NumberFormatException.
     */
    public long formatTurnSecond(String timmingStr) {
        //00:00
        int index = timmingStr.indexOf(":");
        int i = Integer.parseInt(timmingStr.substring(0,index));
        int s =Integer.parseInt(timmingStr.substring(index+1));
        int temp = i*60;
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " +temp+s );
        return temp+s;
    }
    /**
     * Builds the shared timeline: resolution mode 2, 30 fps, 44.1 kHz stereo audio, a watermark
     * and seven video tracks. Returns false, leaving the tracks unset, when the streaming context
     * returns no timeline.
     */
    private boolean createTimeline() {
        int used = 2;

        NvsVideoResolution videoResolution = Util.getVideoEditResolution(used);
        TimelineData.instance().setVideoResolution(videoResolution);
        TimelineData.instance().setMakeRatio(used);

        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        parameterSettingValues.setCompileVideoRes(720);

        // Square pixels and 30 fps, independent of the resolution chosen by
        // Util.getVideoEditResolution.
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
        // The watermark asset is copied to a file because addWatermark takes a file path.
        String watermarkPath = StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png");
        mTimeline.addWatermark(watermarkPath, 0, 0, 1, 10, 40, 40);

        liveWindow.setBackgroundColor(234, 234, 234);

        // The live window is connected before the tracks are created, so the preview shows the
        // timeline as it is built.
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

    /**
     * Depends on the static mTimeline and nvsStreamingContext. Calling this before createTimeline
     * succeeds would give the compile fragment a null timeline.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction().add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    /**
     * Replaces the clip in one slot. trackIndex and mRecordFileList are parallel: entry i of
     * trackIndex is the slot that recorded entry i of mRecordFileList. Both must be removed and
     * added together. An empty path only clears the slot and returns before the seek bar is reset.
     */
    private void initTrackClip(int whichClickImage, String path) {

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
        if (StringUtil.isEmpty(path)) {
            return;
        }
        // The path is added here and the slot number is added in the switch below, so both lists
        // grow by one together.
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


        // The seek bar and end label cover the whole timeline, which spans the longest clip across
        // all seven tracks.
        String nowStr = TimeFormatUtil.formatUsToString2(mTimeline.getDuration());

        seekBar.setMax(new BigDecimal(mTimeline.getDuration()).intValue());
        tvBeginTime.setText("00:00");
        seekBar.setProgress(0);
        tvEntime.setText(nowStr);
        // Trim points and the effect template are reapplied after every new clip, then the preview
        // is moved back to the start.
        setTrimPointValue(whichClickImage);
        applyVideoFxTemplate(mVideoFxTemplateIndex);
        seekTimeline(0);
    }

}
