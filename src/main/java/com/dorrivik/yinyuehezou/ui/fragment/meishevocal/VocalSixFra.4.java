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
 * Six-slot grid in which each slot records or shows one video track of the shared timeline. The
 * class receives capture and recording callbacks from the streaming context.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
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
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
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
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.llEditSix)
    LinearLayout llEditSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    /**
     * Static, so this timeline is shared by every instance of the class and outlives any single
     * fragment. All six tracks belong to it.
     */
    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private boolean isplay;
    /**
     * The last trim-in and trim-out read back from each slot's clip, one pair per slot, set in
     * setTrimPoint.
     */
    private long mTrimInPointOne,mTrimInPointTwo,mTrimInPointThree,mTrimInPointFour,mTrimInPointFive,mTrimInPointSix,mTrimOutPointOne,mTrimOutPointTwo,mTrimOutPointThree,mTrimOutPointFour,mTrimOutPointFive,mTrimOutPointSix;

    /**
     * Moves the trim-in of the single clip on the track for slot index. Slots 0..5 map to tracks
     * 1..6. Any other index changes nothing except the play flag.
     */
    private void setTrimPoint(int index, String s) {
        switch (index) {
            case 0:
                // An empty track returns a null clip. That slot is then left unchanged, but isplay
                // is still cleared below.
                NvsVideoClip clip1 = mVideoTrack1.getClipByIndex(0);
                if (clip1!=null) {
                    // s is parsed as whole milliseconds and scaled by 1000 into the timeline's
                    // microsecond units, so "1500" becomes 1,500,000. The product is computed in
                    // int, so s must stay at or below 2147483. A null, empty or non-numeric s
                    // throws NumberFormatException before the clip is touched.
                    clip1.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    // After the trim-in moves, clip 0's out point is stretched back to the full
                    // timeline duration, so every slot keeps spanning the whole composition.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    // The trim values are read back from the clip, not computed from s, so the
                    // stored pair always matches what the clip actually holds.
                    mTrimInPointOne = clip1.getTrimIn();
                    mTrimOutPointOne = clip1.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip2 = mVideoTrack2.getClipByIndex(0);
                if (clip2!=null) {
                    clip2.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip2.getTrimIn();
                    mTrimOutPointTwo = clip2.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip3 = mVideoTrack3.getClipByIndex(0);
                if (clip3!=null) {
                    clip3.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip3.getTrimIn();
                    mTrimOutPointThree = clip3.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip4 = mVideoTrack4.getClipByIndex(0);
                if (clip4!=null) {
                    clip4.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip4.getTrimIn();
                    mTrimOutPointFour = clip4.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip5 = mVideoTrack5.getClipByIndex(0);
                if (clip5!=null) {
                    clip5.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip5.getTrimIn();
                    mTrimOutPointFive = clip5.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clip6 = mVideoTrack6.getClipByIndex(0);
                if (clip6!=null) {
                    clip6.changeTrimInPoint(Integer.parseInt(s) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clip6.getTrimIn();
                    mTrimOutPointSix = clip6.getTrimOut();
                }
                break;


        }

        // Runs for every index, including an empty slot or one out of range. Whatever is playing
        // is treated as stopped after a trim request.
        isplay = false;
    }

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
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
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
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    /**
     * The slot, 0..5, that setLuzhi prepares for recording.
     */
    private int indexImage;

    /**
     * Prepares the slot chosen by indexImage for recording. It hides all edit, volume and delete
     * controls on the six slots, sets the time limit and rewinds the timeline. It then opens the
     * camera preview in that slot's window and shows the recording bar.
     */
    private void setLuzhi() {
        //记录是否可以继续点击拍照按钮
        ivTakePhoto.setEnabled(true);
        //关闭编辑引导图的开关
        isOpenEditOne = false;
        isOpenEditTwo = false;
        isOpenEditThree = false;
        isOpenEditFour = false;
        isOpenEditFive = false;
        isOpenEditSix = false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);

        // When a source list is present, the recording limit follows the duration for its first
        // entry's sort value. Zero or a negative result falls back to the same 300 s cap as the
        // empty-list branch.
        if (intentVideoList.size() != 0) {
            int duration = getDuration(intentVideoList.get(0).sort);
            if (duration > 0) {
                MAX_VIDEO_TIME = duration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                // 5 * 60 = 300 seconds.
                MAX_VIDEO_TIME = 5 * 60;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            //300秒
            MAX_VIDEO_TIME = 5 * 60;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }

        //时间线轴跳到0的位置
        if (mTimeline.getDuration() != 0) {
            // The seek only runs when the timeline has content. Recording then always starts from
            // position 0 with the counter reset just below.
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        //记录归零
        mAllRecordingTime = 0;

        // Only the slot being recorded gets a preview window and keeps its add button enabled. The
        // other five are disabled so no second slot can be started mid-recording. If indexImage is
        // outside 0..5, no capture preview is started, but the layout below is still reset.
        switch (indexImage) {
            case 0:
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);

                // This lock stays until setLuzhiFinish re-enables all six, or setRecordFinish
                // disables all six.
                imAddOne.setEnabled(true);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);

                break;
            case 1:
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

                break;
            case 2:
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
                break;
            case 3:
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

                break;
            case 4:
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
                break;
            case 5:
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

                break;

        }

        // The grid is kept square-ish: its height is the screen width minus 40 px, so a 1080 px
        // wide screen gives 1040. The same sizing is repeated in both finish methods.
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        // The confirm and re-record bar stays hidden while capturing. isRecord turns true only in
        // setRecordFinish.
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * The permission result comes back tagged with request code 1006, so the handler for it must
     * use the same code.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this).addRequestCode(1006).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA).request();

    }

    /**
     * Returns the grid to its idle state after a take is kept or recording is left. Add buttons
     * are re-enabled, playback is paused and every preview window is hidden.
     */
    private void setLuzhiFinish(int index) {


        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);


        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The playback bar only appears once the timeline holds something, and confirm and
        // re-record are hidden because no take is pending.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }
        // Only slots whose track has a clip switch to edit and delete controls with volume reset
        // to 100. Empty slots keep whatever state they had.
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

        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);

        // All six preview windows are hidden here. The camera preview only shows again when
        // setLuzhi reopens one slot.
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Called when a take ends and waits for confirm or re-record. All add buttons stay disabled so
     * no other slot can be opened until the user decides.
     */
    private void setRecordFinish(int index) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);


        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        // Confirm and re-record are shown together, and isRecord marks that a take is awaiting
        // that choice.
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);

        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.GONE);
        llBottomThree.setVisibility(View.GONE);
        llBottomFour.setVisibility(View.GONE);
        llBottomFive.setVisibility(View.GONE);
        llBottomSix.setVisibility(View.GONE);

        tvTimmingNum.setText("00:00");


        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params.height = screenWidth - 40;
        rlAll.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }
}
