package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import kr.co.namee.permissiongen.PermissionGen;

/**
 * Fragment with seven cells, each pairing an MSLiveWindow preview with its own video track (cell 0
 * with mVideoTrack1 through cell 6 with mVideoTrack7). It registers for the streaming context's
 * capture device, recording duration, recording started and frame reached callbacks.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * Static, so one timeline is shared by every instance of this fragment. setTrimPoint and both
     * reset methods read its duration, so it must be set before any of them runs.
     */
    public static NvsTimeline mTimeline;

    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;

    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;

    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;

    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;

    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;

    @BindView(R.id.imEditFive)
    ImageView imEditFive;

    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;

    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;

    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;

    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;

    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;

    @BindView(R.id.imEditSix)
    ImageView imEditSix;

    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;

    @BindView(R.id.MsWindowSeven)
    MSLiveWindow MsWindowSeven;

    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;

    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;

    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;

    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;

    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;

    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;

    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;

    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;

    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;

    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;

    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;

    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;

    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;

    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;

    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;

    @BindView(R.id.imEditThree)
    ImageView imEditThree;

    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;

    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;

    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;

    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;

    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;

    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;

    @BindView(R.id.imEditFour)
    ImageView imEditFour;

    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;

    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;

    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;

    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;

    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;

    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;

    @BindView(R.id.imEditOne)
    ImageView imEditOne;

    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;

    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    private boolean isplay;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private NvsStreamingContext nvsStreamingContext;
    /**
     * Cached trim in/out for each cell's clip. They are written only by setTrimPoint, after the
     * clip has applied the change.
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
    /**
     * The cell (0..6) that setLuzhi opens capture on.
     */
    private int indexImage;

    /**
     * Moves the trim-in of the first clip on track i+1. positon must be a decimal integer string,
     * or Integer.parseInt throws NumberFormatException. It is scaled by 1000, so "1500" becomes
     * 1500000. With an empty track, or an i outside 0..6, nothing changes except isplay.
     */
    private void setTrimPoint(int i, String positon) {
        switch (i) {
            case 0:
                // Only clip index 0 is trimmed; any later clips on the track are left as they are.
                NvsVideoClip clipOne = mVideoTrack1.getClipByIndex(0);
                if (clipOne != null) {
                    // The trim-in moves first. changeOutPoint then stretches the clip's end on the
                    // track back to the full timeline duration, so moving the start does not
                    // shorten the clip's span on the timeline. Both trims are read back
                    // afterwards, so the fields hold what the clip reports, not the requested
                    // value.
                    clipOne.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clipOne.getTrimIn();
                    mTrimOutPointOne = clipOne.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clipTwo = mVideoTrack2.getClipByIndex(0);
                if (clipTwo != null) {
                    clipTwo.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clipTwo.getTrimIn();
                    mTrimOutPointTwo = clipTwo.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clipThree = mVideoTrack3.getClipByIndex(0);
                if (clipThree != null) {
                    clipThree.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clipThree.getTrimIn();
                    mTrimOutPointThree = clipThree.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clipFour = mVideoTrack4.getClipByIndex(0);
                if (clipFour != null) {
                    clipFour.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clipFour.getTrimIn();
                    mTrimOutPointFour = clipFour.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clipFive = mVideoTrack5.getClipByIndex(0);
                if (clipFive != null) {
                    clipFive.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clipFive.getTrimIn();
                    mTrimOutPointFive = clipFive.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clipSix = mVideoTrack6.getClipByIndex(0);
                if (clipSix != null) {
                    clipSix.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clipSix.getTrimIn();
                    mTrimOutPointSix = clipSix.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip clipSeven = mVideoTrack7.getClipByIndex(0);
                if (clipSeven != null) {
                    clipSeven.changeTrimInPoint(Integer.parseInt(positon) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = clipSeven.getTrimIn();
                    mTrimOutPointSeven = clipSeven.getTrimOut();
                }
                break;
        }
        // This is reset even when no clip was trimmed, so after any call the play flag reads as
        // stopped.
        isplay = false;
    }

    //重录
    private void setLuzhi() {
        // Puts the fragment back into recording mode for cell indexImage. It clears every edit and
        // volume panel, hides edit and delete on all seven cells, recomputes the time cap and
        // opens capture on the chosen cell only.
        ivTakePhoto.setEnabled(true);
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        isOpenEditFour = false;
        isOpenEditFive = false;
        isOpenEditSix = false;
        isOpenEditSeven = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llEditSeven.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        llVolumeSeven.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imEditSeven.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);
        imDelateSeven.setVisibility(View.GONE);
        // MAX_VIDEO_TIME follows the first entry's audio duration. It falls back to 300 when the
        // list is empty or that duration is 0 or negative. The cap is shown after "/" through
        // formatSecondsTo00, so it is counted in seconds.
        if (intentVideoList.size() != 0) {
            int audioDuration = getDuration(intentVideoList.get(0).sort);
            if (audioDuration > 0) {
                MAX_VIDEO_TIME = audioDuration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // The preview is put back at position 0 for the new take. This is skipped on an empty
        // timeline.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // The running total of recorded time starts again from 0 for this take.
        mAllRecordingTime = 0;
        // Cells 0-3 set wide/high to 353 and 234; cells 4-6 set them to 1 and 1. Only the chosen
        // cell's add button stays enabled, so no other cell can be picked while this one is
        // capturing. An indexImage outside 0..6 opens no capture and leaves all add buttons as
        // they were.
        switch (indexImage) {
            case 0:
                wide = 353;
                high = 234;
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(true);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                break;
            case 1:
                wide = 353;
                high = 234;
                MsWindowTwo.setFillMode(1);
                initCapture(MsWindowTwo);
                MsWindowTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.GONE);
                llBottomTwo.setVisibility(View.VISIBLE);
                imOpenPhotoTwo.setVisibility(View.VISIBLE);
                imDapingTwo.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(true);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                break;
            case 2:
                wide = 353;
                high = 234;
                MsWindowThree.setFillMode(1);
                initCapture(MsWindowThree);
                MsWindowThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.GONE);
                llBottomThree.setVisibility(View.VISIBLE);
                imOpenPhotoThree.setVisibility(View.VISIBLE);
                imDapingThree.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(true);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                break;
            case 3:
                wide = 353;
                high = 234;
                MsWindowFour.setFillMode(1);
                initCapture(MsWindowFour);
                MsWindowFour.setVisibility(View.VISIBLE);
                imAddFour.setVisibility(View.GONE);
                llBottomFour.setVisibility(View.VISIBLE);
                imOpenPhotoFour.setVisibility(View.VISIBLE);
                imDapingFour.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(true);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                break;
            case 4:
                wide = 1;
                high = 1;
                MsWindowFive.setFillMode(1);
                initCapture(MsWindowFive);
                MsWindowFive.setVisibility(View.VISIBLE);
                imAddFive.setVisibility(View.GONE);
                llBottomFive.setVisibility(View.VISIBLE);
                imOpenPhotoFive.setVisibility(View.VISIBLE);
                imDapingFive.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(true);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                break;
            case 5:
                wide = 1;
                high = 1;
                MsWindowSix.setFillMode(1);
                initCapture(MsWindowSix);
                MsWindowSix.setVisibility(View.VISIBLE);
                imAddSix.setVisibility(View.GONE);
                llBottomSix.setVisibility(View.VISIBLE);
                imOpenPhotoSix.setVisibility(View.VISIBLE);
                imDapingSix.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(true);
                imAddSeven.setEnabled(false);
                break;
            case 6:
                wide = 1;
                high = 1;
                MsWindowSeven.setFillMode(1);
                initCapture(MsWindowSeven);
                MsWindowSeven.setVisibility(View.VISIBLE);
                imAddSeven.setVisibility(View.GONE);
                llBottomSeven.setVisibility(View.VISIBLE);
                imOpenPhotoSeven.setVisibility(View.VISIBLE);
                imDapingSeven.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(true);
                break;
        }
        // 按屏幕宽度设置 rlAll 的高度
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // The height is the screen width minus 40 pixels; a 1080-pixel-wide screen gives 1040.
        int width = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        // With isRecord false and rlButtonBottom and llSeek hidden, the playback controls stay off
        // until setLuzhiFinish shows them again.
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    //申请存储和相机权限
    private void setOpenPhoto() {
        // Request code 1006 routes the result to the PermissionGen handler tied to the same code,
        // so the two must change together.
        PermissionGen.with(VocalSevenFra.this)
                .addRequestCode(1006)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .request();
    }

    /**
     * Leaves recording mode. It unlocks every add button, pauses playback and switches each cell
     * that now has a clip to its edit state. Cells whose track is still empty keep whatever state
     * they had.
     */
    private void setLuzhiFinish(int p) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);
        imAddSeven.setEnabled(true);
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The playback bar and seek bar appear only once the timeline has content. On an empty
        // timeline they keep their previous visibility.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        // For each track holding a clip, edit and delete are shown, and add, open photo and daping
        // are hidden. The volume slider is set back to 100 on every call, so any earlier volume
        // change on that cell is overwritten.
        if (mVideoTrack1.getClipCount() != 0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);
            talkVolumeOne.setProgress(100);
            imAddOne.setVisibility(View.GONE);
        }
        if (mVideoTrack2.getClipCount() != 0) {
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            imOpenPhotoTwo.setVisibility(View.GONE);
            imDapingTwo.setVisibility(View.GONE);
            talkVolumeTwo.setProgress(100);
            imAddTwo.setVisibility(View.GONE);
        }
        if (mVideoTrack3.getClipCount() != 0) {
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
            llBottomThree.setVisibility(View.VISIBLE);
            imOpenPhotoThree.setVisibility(View.GONE);
            imDapingThree.setVisibility(View.GONE);
            talkVolumeThree.setProgress(100);
            imAddThree.setVisibility(View.GONE);
        }
        if (mVideoTrack4.getClipCount() != 0) {
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
            llBottomFour.setVisibility(View.VISIBLE);
            imOpenPhotoFour.setVisibility(View.GONE);
            imDapingFour.setVisibility(View.GONE);
            talkVolumeFour.setProgress(100);
            imAddFour.setVisibility(View.GONE);
        }
        if (mVideoTrack5.getClipCount() != 0) {
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
            llBottomFive.setVisibility(View.VISIBLE);
            imOpenPhotoFive.setVisibility(View.GONE);
            imDapingFive.setVisibility(View.GONE);
            talkVolumeFive.setProgress(100);
            imAddFive.setVisibility(View.GONE);
        }
        if (mVideoTrack6.getClipCount() != 0) {
            imEditSix.setVisibility(View.VISIBLE);
            imDelateSix.setVisibility(View.VISIBLE);
            llBottomSix.setVisibility(View.VISIBLE);
            imOpenPhotoSix.setVisibility(View.GONE);
            imDapingSix.setVisibility(View.GONE);
            talkVolumeSix.setProgress(100);
            imAddSix.setVisibility(View.GONE);
        }
        if (mVideoTrack7.getClipCount() != 0) {
            imEditSeven.setVisibility(View.VISIBLE);
            imDelateSeven.setVisibility(View.VISIBLE);
            llBottomSeven.setVisibility(View.VISIBLE);
            imOpenPhotoSeven.setVisibility(View.GONE);
            imDapingSeven.setVisibility(View.GONE);
            talkVolumeSeven.setProgress(100);
            imAddSeven.setVisibility(View.GONE);
        }
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        // All seven live windows are hidden, whichever cell was recording, and the grid rows and
        // dividers below are shown again.
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        // 按屏幕宽度设置 rlAll 的高度
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // This uses the same width-minus-40 height rule as setLuzhi; change both together so the
        // grid keeps one size across modes.
        int width = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }
}
