package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.Manifest;
import android.content.Context;
import android.util.Log;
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
 * Fragment with five recording slots. Each slot has its own live window, add button, edit and
 * delete controls and volume row, and each maps to one of mVideoTrack1..mVideoTrack5 in the shared
 * timeline.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener , NvsStreamingContext.CaptureDeviceCallback
        , NvsStreamingContext.CaptureRecordingDurationCallback
        , NvsStreamingContext.CaptureRecordingStartedCallback
        , NvsStreamingContext.CaptureRecordingFrameReachedCallback {


    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;

    /**
     * Static, so one timeline is shared by every instance of this class and stays referenced after
     * the fragment is gone.
     */
    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private int wide;

    /**
     * Moves the trim-in point of the single clip in the slot's track (position 0..4). A position
     * outside that range or an empty track changes no clip, but isplay is still cleared.
     */
    private void setTrimPoint(int position,String trim) {
        switch (position) {
            case 0:
                NvsVideoClip videoClip = mVideoTrack1.getClipByIndex(0);
                if (videoClip != null) {
                    // trim is multiplied by 1000 before use, so "1500" becomes 1,500,000.
                    // Integer.parseInt throws on an empty or non-numeric string. The multiply is
                    // done in int, so trim must stay at or below 2,147,483 to avoid wrapping.
                    videoClip.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    // After the trim-in moves, the clip's out point is reset to the whole timeline
                    // duration so the clip still ends with the timeline.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    // Both trim values are read back from the clip after the change rather than
                    // taken from the request, so the fields match what the clip holds.
                    mTrimInPointOne=videoClip.getTrimIn();
                    mTrimOutPointOne= videoClip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip videoClip1 = mVideoTrack2.getClipByIndex(0);
                if (videoClip1 != null) {
                    videoClip1.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo=videoClip1.getTrimIn();
                    mTrimOutPointTwo= videoClip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip videoClip2 = mVideoTrack3.getClipByIndex(0);
                if (videoClip2 != null) {
                    videoClip2.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree=videoClip2.getTrimIn();
                    mTrimOutPointThree= videoClip2.getTrimOut();
                }

                break;
            case 3:
                NvsVideoClip videoClip3 = mVideoTrack4.getClipByIndex(0);
                if (videoClip3 != null) {
                    videoClip3.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour=videoClip3.getTrimIn();
                    mTrimOutPointFour= videoClip3.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip videoClip4 = mVideoTrack5.getClipByIndex(0);
                if (videoClip4 != null) {
                    videoClip4.changeTrimInPoint(Integer.parseInt(trim)*1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive=videoClip4.getTrimIn();
                    mTrimOutPointFive= videoClip4.getTrimOut();
                }
                break;
        }
        isplay=false;
    }

    /**
     * Puts the slot chosen by indexImage into live-capture mode. It hides every slot's edit,
     * volume and delete controls, restores the time limit, seeks back to the start and starts
     * capture in that slot's window.
     */
    private void setLuzhi() {
        ivTakePhoto.setEnabled(true);
        isOpenEditOne=false;
        isOpenEditTwo=false;
        isOpenEditThree=false;
        isOpenEditFour=false;
        isOpenEditFive=false;
        llEditOne.setVisibility(View.GONE);
        llEditTwo.setVisibility(View.GONE);
        llEditThree.setVisibility(View.GONE);
        llEditFour.setVisibility(View.GONE);
        llEditFive.setVisibility(View.GONE);
        llVolumeOne.setVisibility(View.GONE);
        llVolumeTwo.setVisibility(View.GONE);
        llVolumeThree.setVisibility(View.GONE);
        llVolumeFour.setVisibility(View.GONE);
        llVolumeFive.setVisibility(View.GONE);
        imEditOne.setVisibility(View.GONE);
        imEditTwo.setVisibility(View.GONE);
        imEditThree.setVisibility(View.GONE);
        imEditFour.setVisibility(View.GONE);
        imEditFive.setVisibility(View.GONE);
        imDelateOne.setVisibility(View.GONE);
        imDelateTwo.setVisibility(View.GONE);
        imDelateThree.setVisibility(View.GONE);
        imDelateFour.setVisibility(View.GONE);
        imDelateFive.setVisibility(View.GONE);
        //重置最大数
        if (intentVideoList.size() != 0) {
            // The limit comes from the first entry of intentVideoList only; later entries are not
            // consulted.
            int duration = getDuration(intentVideoList.get(0).sort);
            if (duration > 0) {
                MAX_VIDEO_TIME = duration;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            } else {
                // Falls back to 5 * 60 = 300 seconds when that duration is zero or negative, and
                // also when the list is empty below.
                MAX_VIDEO_TIME = 5 * 60;
                tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
            }
        } else {
            MAX_VIDEO_TIME = 5 * 60;
            tvJishi.setText("/" + DateTimeUtil.formatSecondsTo00(MAX_VIDEO_TIME));
        }

        //回滚到初始点
        if (mTimeline.getDuration()!=0){
            // The seek runs only when the timeline has content; an empty timeline is left as it
            // is.
            nvsStreamingContext.seekTimeline(mTimeline, 0,
                    1, 0);
        }
        // The accumulated recording time restarts at zero for each new capture session.
        mAllRecordingTime = 0;
        switch (indexImage) {
            case 0:
                // Slot 0 uses 353 x 471 and slots 1 to 4 use 354 x 235. These are assigned before
                // initCapture runs for the slot.
                wide = 353;
                high = 471;
                MsWindowOne.setFillMode(1);
                initCapture(MsWindowOne);
                MsWindowOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.GONE);
                llBottomOne.setVisibility(View.VISIBLE);
                imOpenPhotoOne.setVisibility(View.VISIBLE);
                imDapingOne.setVisibility(View.VISIBLE);
                // Only the selected slot's add button stays enabled, so no other slot can be
                // picked while capturing. An indexImage outside 0..4 starts no capture and leaves
                // these states unchanged.
                imAddOne.setEnabled(true);
                imAddTwo.setEnabled(false);
                imAddThree.setEnabled(false);
                imAddFour.setEnabled(false);
                imAddFive.setEnabled(false);
                break;
            case 1:
                wide = 354;
                high = 235;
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
                break;
            case 2:
                wide = 354;
                high = 235;
                Log.e("VocalThreeFra", "setLuzhi: "+wide+"---"+high );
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
                break;
            case 3:
                wide = 354;
                high = 235;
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
                break;
            case 4:
                wide = 354;
                high = 235;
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
                break;
        }
        //校正窗口高度：屏幕宽度减 40
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        // The cast requires rlAll's parent to be a LinearLayout, or it throws ClassCastException.
        // getActivity() must be non-null, so the fragment must be attached. Example: a 1080 px
        // wide display gives a height of 1040 px.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        Log.e("VocalThreeFra", "setLuzhi: "+view.getWidth()+"----"+view.getHeight() );
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);

        // The elapsed-time label restarts at 00:00. Review controls are hidden and capture
        // controls are shown.
        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.VISIBLE);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
    }

    /**
     * Asks for storage and camera permissions together. The result comes back tagged with request
     * code 1006.
     */
    private void setOpenPhoto() {
        PermissionGen.with(this)
                .addRequestCode(1006)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .request();

    }

    /**
     * Leaves capture mode and shows the review state. All add buttons are enabled again, playback
     * is paused, and each slot whose track now holds a clip gets its edit and delete controls.
     */
    private void setLuzhiFinish(int type) {
        imAddOne.setEnabled(true);
        imAddTwo.setEnabled(true);
        imAddThree.setEnabled(true);
        imAddFour.setEnabled(true);
        imAddFive.setEnabled(true);
        isplay=false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        // The playback bar and seek row appear only when the timeline has content. With an empty
        // timeline they keep their previous visibility.
        if (mTimeline.getDuration()!=0) {
            ivConfirm.setVisibility(View.GONE);
            ivChonglu.setVisibility(View.GONE);
            isRecord = false;
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);

        }

        // A slot counts as filled when its track has at least one clip. Filled slots hide the
        // capture buttons and the add button.
        if (mVideoTrack1.getClipCount()!=0) {
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
            llBottomOne.setVisibility(View.VISIBLE);
            imOpenPhotoOne.setVisibility(View.GONE);
            imDapingOne.setVisibility(View.GONE);
            // The volume control is set back to 100 each time this runs, so an earlier adjustment
            // on a filled slot is not kept.
            talkVolumeOne.setProgress(100);
            imAddOne.setVisibility(View.GONE);
        }
        if (mVideoTrack2.getClipCount()!=0) {
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
            llBottomTwo.setVisibility(View.VISIBLE);
            imOpenPhotoTwo.setVisibility(View.GONE);
            imDapingTwo.setVisibility(View.GONE);
            talkVolumeTwo.setProgress(100);
            imAddTwo.setVisibility(View.GONE);
        }
        if (mVideoTrack3.getClipCount()!=0) {
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
            llBottomThree.setVisibility(View.VISIBLE);
            imOpenPhotoThree.setVisibility(View.GONE);
            imDapingThree.setVisibility(View.GONE);
            talkVolumeThree.setProgress(100);
            imAddThree.setVisibility(View.GONE);
        }

        if (mVideoTrack4.getClipCount()!=0) {
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
            llBottomFour.setVisibility(View.VISIBLE);
            imOpenPhotoFour.setVisibility(View.GONE);
            imDapingFour.setVisibility(View.GONE);
            talkVolumeFour.setProgress(100);
            imAddFour.setVisibility(View.GONE);
        }
        if (mVideoTrack5.getClipCount()!=0) {
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
            llBottomFive.setVisibility(View.VISIBLE);
            imOpenPhotoFive.setVisibility(View.GONE);
            imDapingFive.setVisibility(View.GONE);
            talkVolumeFive.setProgress(100);
            imAddFive.setVisibility(View.GONE);
        }

        tvTimmingNum.setText("00:00");
        rlRecordBottom.setVisibility(View.GONE);
        ivTakePhoto.setVisibility(View.VISIBLE);
        ivCameraMode.setVisibility(View.VISIBLE);
        // Every live window is hidden, so no slot shows a camera preview in this state.
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        //校正窗口高度：屏幕宽度减 40
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the state right after a take, with confirm and re-record buttons. Unlike
     * setLuzhiFinish, every add button is disabled and isRecord is set, so no slot can be picked
     * until the take is resolved.
     */
    private void setRecordFinish(int type) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        isplay=false;
        imStart.setImageResource(R.mipmap.ic_bofang_black);
        nvsStreamingContext.pausePlayback();
        isTimeTrue = false;
        rlRecordBottom.setVisibility(View.GONE);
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
        tvTimmingNum.setText("00:00");
        MsWindowOne.setVisibility(View.GONE);
        MsWindowTwo.setVisibility(View.GONE);
        MsWindowThree.setVisibility(View.GONE);
        MsWindowFour.setVisibility(View.GONE);
        MsWindowFive.setVisibility(View.GONE);
        llShang.setVisibility(View.VISIBLE);
        rlOne.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        llYou.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        llXia.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        rlFive.setVisibility(View.VISIBLE);
        // Same sizing as in setLuzhi: rlAll's parent must be a LinearLayout, and a 1080 px wide
        // display gives 1040 px.
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        View view = rlAll;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.height = width - 40; //这里便进行了高度的重新设置
        view.setLayoutParams(params);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * Selected slot, 0..4. Both setLuzhi and setTrimPoint use that range.
     */
    private int indexImage;
    private boolean isplay;
    /**
     * Trim points per slot as last read back from the clip in setTrimPoint, on the same scale as
     * the multiplied trim value.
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
}
