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
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoTrack;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

/**
 * 九人合作
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;

    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;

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

    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imDapingEight)
    ImageView imDapingEight;
    @BindView(R.id.imDapingNine)
    ImageView imDapingNine;

   @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;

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
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.MsWindowSeven)
    MSLiveWindow MsWindowSeven;
    @BindView(R.id.MsWindowEight)
    MSLiveWindow MsWindowEight;
    @BindView(R.id.MsWindowNine)
    MSLiveWindow MsWindowNine;

    /**
     * Index of the grid slot being recorded, 0 to 8; setLuzhi acts only on the slot it names, and
     * any other value opens no capture preview.
     */
    private int indexImage = 0;
    /**
     * Static, so every instance of this fragment shares one timeline; setTrimPoint and setLuzhi
     * both read its duration.
     */
    public static NvsTimeline mTimeline;
    /**
     * One track per slot; setTrimPoint dereferences them without a null check, so a track must
     * exist before its slot is trimmed.
     */
    private NvsVideoTrack mVideoTrack1=null;
    private NvsVideoTrack mVideoTrack2=null;
    private NvsVideoTrack mVideoTrack3=null;
    private NvsVideoTrack mVideoTrack4=null;
    private NvsVideoTrack mVideoTrack5=null;
    private NvsVideoTrack mVideoTrack6=null;
    private NvsVideoTrack mVideoTrack7=null;
    private NvsVideoTrack mVideoTrack8=null;
    private NvsVideoTrack mVideoTrack9=null;
    private boolean  isplay ;
    /**
     * Trim in and out of each track's first clip, in the units the clip reports; they stay 0 until
     * setTrimPoint changes that slot.
     */
    private long mTrimInPointOne = 0L;
    private long mTrimOutPointOne = 0L;
    private long mTrimInPointTwo = 0L;
    private long mTrimOutPointTwo = 0L;
    private long mTrimInPointThree = 0L;
    private long mTrimOutPointThree = 0L;
    private long mTrimInPointFour = 0L;
    private long mTrimOutPointFour = 0L;
    private long mTrimInPointFive = 0L;
    private long mTrimOutPointFive = 0L;
    private long mTrimInPointSix = 0L;
    private long mTrimOutPointSix = 0L;
    private long mTrimInPointSeven = 0L;
    private long mTrimOutPointSeven = 0L;
    private long mTrimInPointEight = 0L;
    private long mTrimOutPointEight = 0L;
    private long mTrimInPointNine = 0L;
    private long mTrimOutPointNine = 0L;

    /**
     * 修改第 i 路视频的裁剪入点（str 为毫秒，乘 1000 转为微秒）
     */
    private void setTrimPoint(int i, String str) {
        // Slot index i runs 0 to 8 and maps to track 1 to 9; any other value changes no clip but
        // still clears isplay.
        switch (i) {
            case 0:
                // Only the first clip of the track is trimmed; if the track has no clip, nothing
                // changes for this slot.
                NvsVideoClip nvsVideoOne = mVideoTrack1.getClipByIndex(0);
                if (nvsVideoOne != null) {
                    // str must be a decimal integer or parseInt throws. The product is computed as
                    // an int, so str must stay at or below 2147483 ms to fit; "1500" becomes
                    // 1500000.
                    nvsVideoOne.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    // Moving the trim-in point changes the clip's length on the track, so its out
                    // point is set back to the timeline's current duration.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    // Read back from the clip rather than derived from str, so the stored values
                    // match whatever the clip actually holds after the change.
                    mTrimInPointOne = nvsVideoOne.getTrimIn();
                    mTrimOutPointOne = nvsVideoOne.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip nvsVideoTwo = mVideoTrack2.getClipByIndex(0);
                if (nvsVideoTwo != null) {
                    nvsVideoTwo.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = nvsVideoTwo.getTrimIn();
                    mTrimOutPointTwo = nvsVideoTwo.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip nvsVideoThree = mVideoTrack3.getClipByIndex(0);
                if (nvsVideoThree != null) {
                    nvsVideoThree.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = nvsVideoThree.getTrimIn();
                    mTrimOutPointThree = nvsVideoThree.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip nvsVideoFour = mVideoTrack4.getClipByIndex(0);
                if (nvsVideoFour != null) {
                    nvsVideoFour.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = nvsVideoFour.getTrimIn();
                    mTrimOutPointFour = nvsVideoFour.getTrimOut();
                }

                break;
            case 4:
                NvsVideoClip nvsVideoFive = mVideoTrack5.getClipByIndex(0);
                if (nvsVideoFive != null) {
                    nvsVideoFive.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = nvsVideoFive.getTrimIn();
                    mTrimOutPointFive = nvsVideoFive.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip nvsVideoSix = mVideoTrack6.getClipByIndex(0);
                if (nvsVideoSix != null) {
                    nvsVideoSix.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = nvsVideoSix.getTrimIn();
                    mTrimOutPointSix = nvsVideoSix.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip nvsVideoSeven = mVideoTrack7.getClipByIndex(0);
                if (nvsVideoSeven != null) {
                    nvsVideoSeven.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = nvsVideoSeven.getTrimIn();
                    mTrimOutPointSeven = nvsVideoSeven.getTrimOut();
                }
                break;
            case 7:
                NvsVideoClip nvsVideoEight = mVideoTrack8.getClipByIndex(0);
                if (nvsVideoEight != null) {
                    nvsVideoEight.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack8.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointEight = nvsVideoEight.getTrimIn();
                    mTrimOutPointEight = nvsVideoEight.getTrimOut();
                }
                break;
            case 8:
                NvsVideoClip nvsVideoNine = mVideoTrack9.getClipByIndex(0);
                if (nvsVideoNine != null) {
                    nvsVideoNine.changeTrimInPoint(Integer.parseInt(str) * 1000, true);
                    mVideoTrack9.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointNine = nvsVideoNine.getTrimIn();
                    mTrimOutPointNine = nvsVideoNine.getTrimOut();
                }
                break;
        }
        // Cleared on every call, including when no clip was found or i was out of range.
        isplay = false;
    }

    /**
     * Puts the screen into recording mode for slot indexImage: all edit panels closed, record
     * length limit set, preview rewound, and camera capture bound to that slot's window.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        // Clears the edit state of all nine slots so no edit or volume panel stays open while
        // recording.
        isOpenEditOne=false;
        isOpenEditTwo=false;
        isOpenEditThree=false;
        isOpenEditFour=false;
        isOpenEditFive=false;
        isOpenEditSix=false;
        isOpenEditSeven=false;
        isOpenEditEight=false;
        isOpenEditNine=false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llEditSix.setVisibility(View.GONE);
        llEditSeven.setVisibility(View.GONE);
        llEditEight.setVisibility(View.GONE);
        llEditNine.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        llVolumeSix.setVisibility(View.GONE);
        llVolumeSeven.setVisibility(View.GONE);
        llVolumeEight.setVisibility(View.GONE);
        llVolumeNine.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imEditSix.setVisibility(View.GONE);
        imEditSeven.setVisibility(View.GONE);
        imEditEight.setVisibility(View.GONE);
        imEditNine.setVisibility(View.GONE);

        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        imDelateSix.setVisibility(View.GONE);
        imDelateSeven.setVisibility(View.GONE);
        imDelateEight.setVisibility(View.GONE);
        imDelateNine.setVisibility(View.GONE);

        // The record length limit follows the duration of the first incoming video; 300 is the
        // fallback when the list is empty or the duration is not positive.
        if (intentVideoList.size() != 0) {
            // The lookup takes the sort field of the first list element, not its position in the
            // list.
            int synTime = getDuration(intentVideoList.get(0).sort);
            if ( synTime > 0) {
                MAX_VIDEO_TIME = synTime;
                // The same "/" plus formatted limit text is written on all three branches, so the
                // label always reflects MAX_VIDEO_TIME.
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                MAX_VIDEO_TIME = 300;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 300;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }
        // Only seeks when the timeline has content; with a zero duration there is nothing to
        // rewind.
        if(mTimeline.getDuration()!=0){
            // Rewinds the preview to time 0 so the existing parts start from the beginning along
            // with the new recording.
            nvsStreamingContext.seekTimeline(mTimeline,0,1,0);
        }
        // The accumulated recording time restarts at 0 for each new take.
        mAllRecordingTime = 0L;
        // Only the slot named by indexImage gets a live preview. Its add button is the only one
        // left enabled, so no other slot can be started during this take.
        switch (indexImage) {
            case 0:
                // Fill mode is set before initCapture binds the camera to this window.
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                // The add placeholder is hidden because the live window now fills this slot.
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
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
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
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 6:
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
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(false);
                break;
            case 7:
                MsWindowEight.setFillMode(1);
                initCapture(MsWindowEight);
                MsWindowEight.setVisibility(View.VISIBLE);
                imAddEight.setVisibility(View.GONE);
                llBottomEight.setVisibility(View.VISIBLE);
                imOpenPhotoEight.setVisibility(View.VISIBLE);
                imDapingEight.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(true);
                imAddNine.setEnabled(false);
                break;
            case 8:
                MsWindowNine.setFillMode(1);
                initCapture(MsWindowNine);
                MsWindowNine.setVisibility(View.VISIBLE);
                imAddNine.setVisibility(View.GONE);
                llBottomNine.setVisibility(View.VISIBLE);
                imOpenPhotoNine.setVisibility(View.VISIBLE);
                imDapingNine.setVisibility(View.VISIBLE);
                imAddOne.setEnabled(false);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                imAddSix.setEnabled(false);
                imAddSeven.setEnabled(false);
                imAddEight.setEnabled(false);
                imAddNine.setEnabled(true);
                break;
        }
        // getActivity() is dereferenced here, so this method must only run while the fragment is
        // attached.
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // The grid container is made 40 px shorter than the screen width, keeping it close to
        // square; a 1080 px wide screen gives a height of 1040 px.
        linearParams.height = width - 40;
        rlAll.setLayoutParams(linearParams);
        // The rows and cells are all made visible again, together with the dividers between them.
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
        // The running timer text restarts at 00:00, matching mAllRecordingTime being reset above.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        // Recording has not started yet; this only prepares the controls, and the record bottom
        // bar replaces the button bar and seek bar.
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }
}
