package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    @BindView(R.id.liveWindow)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.llBottomSeven)
    LinearLayout llBottomSeven;
    @BindView(R.id.llBottomEight)
    LinearLayout llBottomEight;
    @BindView(R.id.llBottomNine)
    LinearLayout llBottomNine;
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
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imAddEight)
    LinearLayout imAddEight;
    @BindView(R.id.imAddNine)
    LinearLayout imAddNine;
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
    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;
    @BindView(R.id.imOpenPhotoNine)
    ImageView imOpenPhotoNine;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    private boolean mIsSwitchingCamera;
    private String mCurRecordVideoPath;
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Static, so a second instance's createTimeline replaces the timeline the first instance and
     * its compile fragment still refer to.
     */
    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1,mVideoTrack2,mVideoTrack3,mVideoTrack4,mVideoTrack5,mVideoTrack6,mVideoTrack7,mVideoTrack8,mVideoTrack9;
    private CompileVideoFragment mCompileVideoFragment;

    /**
     * Recording limits in seconds: 300 for members, 120 for non-members.
     */
    private int MAX_VIDEO_TIME = 5 * 60;
    private int NO_VIP_MAX_VIDEO_TIME = 2 * 60;

    /**
     * Switches the controls between three states: 0 idle, 1 recording, 2 just stopped. Every state
     * disables all nine add buttons. Only the cell at indexImage (0 to 8) is touched; any other
     * index changes no cell.
     */
    private void changeRecordDisplay(int i, boolean isRecoded) {
        if (i == 0) {
            //非录制状态
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            switch (indexImage){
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
                case 7:
                    llBottomEight.setVisibility(View.VISIBLE);
                    imOpenPhotoEight.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    llBottomNine.setVisibility(View.VISIBLE);
                    imOpenPhotoNine.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (1 == i) {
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
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
            switch (indexImage){
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    // While recording, the open-photo icon of the active cell is hidden; state 0
                    // shows it again.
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
                case 7:
                    llBottomEight.setVisibility(View.VISIBLE);
                    imOpenPhotoEight.setVisibility(View.GONE);
                    break;
                case 8:
                    llBottomNine.setVisibility(View.VISIBLE);
                    imOpenPhotoNine.setVisibility(View.GONE);
                    break;
            }
        } else if (2 == i) {//停止录制
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String curRecordedFilePath = mCurRecordVideoPath;
            // The clip goes into the timeline only if the file was actually written. The cell is
            // still marked finished when it was not.
            if (new File(curRecordedFilePath).exists()) {
                initTrackClip(indexImage, curRecordedFilePath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            // Background playback is stopped once recording ends.
            if (back_service.isplay){
                back_service.stopplay();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            imAddSeven.setEnabled(false);
            imAddEight.setEnabled(false);
            imAddNine.setEnabled(false);
        }
    }

    @Override
    public void onCaptureDevicePreviewStarted(int i) {
        // The camera switch is considered finished only once the preview is running again.
        mIsSwitchingCamera = false;
    }

    private long mEachRecodingVideoTime;
    private long mAllRecordingTime;
    private boolean isSelectType;

    @Override
    public void onCaptureRecordingDuration(int i, long l) {
        // The record button stays disabled until the callback reports at least 2000, so a clip
        // cannot be stopped right after it starts.
        if (l >= 2000) {
            ivTakePhoto.setEnabled(true);
        }
        // Only the current clip's duration is kept here; mAllRecordingTime holds the earlier clips
        // and is added only for display.
        mEachRecodingVideoTime = l;
        String showTime = TimeFormatUtil.formatUsToString2(mAllRecordingTime + l);
        tvTimmingNum.setText(showTime);
        Log.e("VocalThreeFra", "onCaptureRecordingDuration: " + l);
        // ifvip must be set before recording reports its duration, or equals throws on null. "0"
        // marks a non-member, who gets the smaller of the two limits, 120 seconds with the current
        // values.
        if (ifvip.equals("0")) {//不是会员的时候只能录制两分钟视频
            int maxTime = MAX_VIDEO_TIME > NO_VIP_MAX_VIDEO_TIME ? NO_VIP_MAX_VIDEO_TIME : MAX_VIDEO_TIME;
            // The limit is checked on the formatted label, so it fires on whole seconds of the
            // running total (earlier clips plus this one), not of this clip alone.
            if (formatTurnSecond(showTime) >= maxTime) {
                ivTakePhoto.setEnabled(false);
                // The membership dialog appears at most once per fragment instance; later hits of
                // the limit only show the toast.
                if (!isShowLiang) {
                    isShowLiang = true;
                    NormalDialog dialog = new NormalDialog(getContext(),
                            "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                    dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnRightClick() {
                            //加入会员
                            ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                        }

                        @Override
                        public void OnLeftClick() {
                            //暂不加入
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtil.show("视频拍摄完成");
                }
                // Return right after stopping so nothing else runs in this callback once the limit
                // is reached.
                stopRecording();
                return;
            }
        }else {
            if (formatTurnSecond(showTime) >= MAX_VIDEO_TIME) {
                ivTakePhoto.setEnabled(false);
                ToastUtil.show("视频拍摄完成");
                stopRecording();
            }
        }
    }

    @Override
    public void onRecordingFirstVideoFrameReached(int i, long l) {
        Log.e("Time", "onRecordingFirstVideoFrameReached: 采集录制首帧获取到时间" + System.currentTimeMillis());
        switch (indexImage){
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
            case 7:
                EightFirstVideoTime=System.currentTimeMillis();
                break;
            case 8:
                NineFirstVideoTime=System.currentTimeMillis();
                break;
        }
    }

    /**
     * Converts an "m:ss" string from the timer label into whole seconds, e.g. "2:05" gives 2 * 60
     * + 5 = 125. The input must contain a colon with integers on both sides, or indexOf returns -1
     * and substring throws, or parseInt throws.
     */
    public long formatTurnSecond(String time) {
        int indextemp = time.indexOf(":");
        int m = Integer.parseInt(time.substring(0, indextemp));
        int s = Integer.parseInt(time.substring(indextemp + 1));
        int m2 = 60 * m;
        Log.e("VocalThreeFra", "formatTurnSecond: 时间== " + m2 + s);
        return m2 + s;
    }

    /**
     * Builds a 30 fps timeline with square pixels and 44.1 kHz stereo audio at edit resolution
     * mode 2, then adds one video track per cell. Returns false when the SDK gives no timeline.
     */
    private boolean createTimeline() {
        NvsVideoResolution videoEditRes = Util.getVideoEditResolution(2);
        TimelineData.instance().setVideoResolution(videoEditRes);
        TimelineData.instance().setMakeRatio(2);
        ParameterSettingValues parameterSettingValues = ParameterSettingValues.instance();
        // The compile resolution is set to 720 before the timeline is created.
        parameterSettingValues.setCompileVideoRes(720);
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        videoEditRes.bitDepth = parameterSettingValues.getBitDepth();
        Log.e("VocalThreeFra", "createTimeline: " + videoEditRes.imageWidth + "---" + videoEditRes.imageHeight);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        mTimeline = nvsStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        mTimeline.addWatermark(StringUtils.copyAssetGetFilePath(getContext(), "shuiyin1.png"), 0, 0, 1, 10, 40, 40);
        if (mTimeline == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to create timeline");
            return false;
        }
        liveWindow.setBackgroundColor(234f, 234f, 234f);
        // The live window is connected to the timeline before the tracks are appended.
        nvsStreamingContext.connectTimelineWithLiveWindow(mTimeline, liveWindow);
        // The tracks are appended in cell order, so mVideoTrack1 is track 0 and mVideoTrack9 is
        // track 8.
        mVideoTrack1 = mTimeline.appendVideoTrack();
        mVideoTrack2 = mTimeline.appendVideoTrack();
        mVideoTrack3 = mTimeline.appendVideoTrack();
        mVideoTrack4 = mTimeline.appendVideoTrack();
        mVideoTrack5 = mTimeline.appendVideoTrack();
        mVideoTrack6 = mTimeline.appendVideoTrack();
        mVideoTrack7 = mTimeline.appendVideoTrack();
        mVideoTrack8 = mTimeline.appendVideoTrack();
        mVideoTrack9 = mTimeline.appendVideoTrack();
        return true;
    }

    /**
     * Passes the current mTimeline and streaming context, so it must run after createTimeline has
     * succeeded. It uses the platform fragment manager, not a support one.
     */
    private void initCompileVideoFragment() {
        mCompileVideoFragment = new CompileVideoFragment();
        mCompileVideoFragment.setTimeline(mTimeline);
        mCompileVideoFragment.setStreamingContext(nvsStreamingContext);
        getActivity().getFragmentManager().beginTransaction()
                .add(R.id.mCompilePage, mCompileVideoFragment).commit();
        getActivity().getFragmentManager().beginTransaction().show(mCompileVideoFragment);
    }

    private boolean isShowLiang=false;
    private int indexImage;
    private long OneFirstVideoTime;
    private long TwoFirstVideoTime;
    private long ThreeFirstVideoTime;
    private long FourFirstVideoTime;
    private long FiveFirstVideoTime;
    private long SixFirstVideoTime;
    private long SevenFirstVideoTime;
    private long EightFirstVideoTime;
    private long NineFirstVideoTime;
    private String ifvip;
}
