package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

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
import kr.co.namee.permissiongen.PermissionGen;

/**
 * Screen with nine recording slots. Each slot has its own live window and its own add, open-photo,
 * daping, edit and delete controls. setRecordFinish moves the screen into the confirm/re-record
 * state, and setLuzhiFinish returns it to the grid of slots.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * This field is static, so every instance shares one timeline and it outlives the fragment.
     * setLuzhiFinish reads its duration, so it must be set before that method runs.
     */
    public static NvsTimeline mTimeline;

    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowNine)
    MSLiveWindow MsWindowNine;
    @BindView(R.id.MsWindowEight)
    MSLiveWindow MsWindowEight;
    @BindView(R.id.MsWindowSeven)
    MSLiveWindow MsWindowSeven;
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;

    @BindView(R.id.imOpenPhotoNine)
    ImageView imOpenPhotoNine;
    @BindView(R.id.imDapingNine)
    ImageView imDapingNine;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;

    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;
    @BindView(R.id.imDapingEight)
    ImageView imDapingEight;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;

    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;

    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;

    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;

    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;

    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;

    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;

    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;

    @BindView(R.id.imAddNine)
    LinearLayout imAddNine;
    @BindView(R.id.imAddEight)
    LinearLayout imAddEight;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;

    @BindView(R.id.imStart)
    ImageView imStart;

    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;

    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;


    private boolean isplay;

    /**
     * The permission result comes back under request code 1006, so the handler for it must check
     * that same code.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA)
                .request();
    }

    //录制完成
    private void setLuzhiFinish(int filePathId) {
        // These are the add buttons that setRecordFinish disabled.
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        imAddSix.setEnabled(true);
        imAddSeven.setEnabled(true);
        imAddEight.setEnabled(true);
        imAddNine.setEnabled(true);

        // The flag, the play icon and the paused playback are reset together, so the next play
        // toggle starts from a paused state.
        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // Only a non-empty timeline brings back the normal bottom bar and clears isRecord. With
        // zero duration, the confirm and re-record buttons, isRecord and the bars keep whatever
        // state they already had.
        if (mTimeline.getDuration() != 0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
        }

        // A slot whose track holds at least one clip swaps its add, open-photo and daping controls
        // for edit, delete and its bottom bar, and its volume resets to 100. A slot with an empty
        // track is left as it is, so it keeps its current controls.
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
        if (mVideoTrack8.getClipCount() != 0) {
            imEditEight.setVisibility(View.VISIBLE);
            imDelateEight.setVisibility(View.VISIBLE);
            llBottomEight.setVisibility(View.VISIBLE);
            imOpenPhotoEight.setVisibility(View.GONE);
            imDapingEight.setVisibility(View.GONE);
            talkVolumeEight.setProgress(100);
            imAddEight.setVisibility(View.GONE);
        }
        if (mVideoTrack9.getClipCount() != 0) {
            imEditNine.setVisibility(View.VISIBLE);
            imDelateNine.setVisibility(View.VISIBLE);
            llBottomNine.setVisibility(View.VISIBLE);
            imOpenPhotoNine.setVisibility(View.GONE);
            imDapingNine.setVisibility(View.GONE);
            talkVolumeNine.setProgress(100);
            imAddNine.setVisibility(View.GONE);
        }


        // The full-size live windows are hidden and the three grid rows come back with all nine
        // slots and their dividers.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        // Unlike setRecordFinish, this also brings back the take-photo and camera-mode buttons.
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        MsWindowEight.setVisibility(View.GONE);
        MsWindowNine.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        rlEight.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);
        rlNine.setVisibility(View.VISIBLE);
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // The height is the display width in pixels minus 40, which keeps the grid close to
        // square; a 1080-pixel-wide display gives 1040. The cast needs rlAll to sit inside a
        // LinearLayout.
        params1.height=width-40;
        rlAll.setLayoutParams(params1);

        llJiepaiqi.setVisibility(View.VISIBLE);

        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);

    }

    //录制结束，显示确认和重录
    private void setRecordFinish(int filePathId) {
        // The add buttons stay disabled while confirm and re-record are showing, so no slot can
        // start another recording until the take is settled. setLuzhiFinish enables them again.
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);
        imAddSeven.setEnabled(false);
        imAddEight.setEnabled(false);
        imAddNine.setEnabled(false);

        isplay = false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
        ivConfirm.setVisibility(View.VISIBLE);
        ivChonglu.setVisibility(View.VISIBLE);
        // isRecord stays true while a take waits for confirmation. setLuzhiFinish clears it only
        // when the timeline is non-empty.
        isRecord = true;
        rlButtonBottom.setVisibility(View.VISIBLE);
        llSeek.setVisibility(View.VISIBLE);

        // All per-slot bottom bars are hidden during confirmation. setLuzhiFinish shows them again
        // only for slots whose track has clips.
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.GONE);
        llBottomThree.setVisibility(View.GONE);
        llBottomFour.setVisibility(View.GONE);
        llBottomFive.setVisibility(View.GONE);
        llBottomSix.setVisibility(View.GONE);
        llBottomSeven.setVisibility(View.GONE);
        llBottomEight.setVisibility(View.GONE);
        llBottomNine.setVisibility(View.GONE);

        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        MsWindowSix.setVisibility(View.GONE);
        MsWindowSeven.setVisibility(View.GONE);
        MsWindowEight.setVisibility(View.GONE);
        MsWindowNine.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llZhong.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        rlSix.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlSeven.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        rlEight.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);
        rlNine.setVisibility(View.VISIBLE);
        // This uses the same width-minus-40 sizing as setLuzhiFinish, so the grid height is the
        // same in both states.
        WindowManager manager= (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = manager.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams params1= (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        params1.height=width-40;
        rlAll.setLayoutParams(params1);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }


}
