package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import java.util.List;

/**
 * Screen with seven preview cells, each backed by its own video track. Slot indices 0 to 6 used by
 * the methods below map to rlOne..rlSeven, MsWindowOne..MsWindowSeven and
 * mVideoTrack1..mVideoTrack7 in that order. Any other index matches no switch case and changes
 * nothing for a slot. The cells sit in three rows: llShang holds slots 0 and 1, llZhong holds
 * slots 2 and 3, and llXia holds slots 4, 5 and 6.
 */
public class VocalSevenFra  extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llZhong)
    LinearLayout llZhong;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;
    @BindView(R.id.rlSix)
    RelativeLayout rlSix;
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.rlSeven)
    RelativeLayout rlSeven;
    @BindView(R.id.MsWindowSeven)
    MSLiveWindow MsWindowSeven;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.imStart)
    ImageView imStart;

    @BindView(R.id.tvTimmingNum)
    TextView tvTimmingNum;
    private NvsStreamingContext nvsStreamingContext;
    public static NvsTimeline mTimeline;
    private boolean isplay,isRecord;
    private boolean isTimeTrue;

    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    /**
     * Accumulated scale for each track. zoomInAndZoomOut multiplies into these values and never
     * resets them.
     */
    private double mFirScaleValueOne;
    private double mFirScaleValueTwo;
    private double mFirScaleValueThree;
    private double mFirScaleValueFour;
    private double mFirScaleValueFive;
    private double mFirScaleValueSix;
    private double mFirScaleValueSeven;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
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
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.vi5)
    View vi5;
    @BindView(R.id.vi6)
    View vi6;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Entries are matched to slots by their sort field, which uses the same 0 to 6 index as the
     * cells.
     */
    private List<DataListBean> intentVideoList;

    /**
     * Returns the screen to the full seven-cell grid after recording ends. Every add button is
     * disabled, playback is paused, the timer text is reset and all live windows are hidden.
     * isRecord is left true, while setLuzhiAnew sets it back to false.
     */
    private void setRecordFinish(int sort) {
        imAddOne.setEnabled(false);
        imAddTwo.setEnabled(false);
        imAddThree.setEnabled(false);
        imAddFour.setEnabled(false);
        imAddFive.setEnabled(false);
        imAddSix.setEnabled(false);
        imAddSeven.setEnabled(false);
        // isplay is cleared together with the pause so the flag and the play icon agree with the
        // stopped playback.
        isplay = false;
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
        llBottomSix.setVisibility(View.GONE);
        llBottomSeven.setVisibility(View.GONE);
        tvTimmingNum.setText("00:00");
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
        // The grid height follows the display width, so the area stays roughly square. For
        // example, a 1080 px wide display gives a height of 1040 px.
        WindowManager wm = (WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE));
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        layoutParams1.height = width - 40;
        rlAll.setLayoutParams(layoutParams1);
        llJiepaiqi.setVisibility(View.VISIBLE);
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
    }

    /**
     * With isDelate true, only the cell at position and its row container stay visible, and the
     * grid shrinks to fit around them. With isDelate false, all seven cells and the vi views
     * return, and the width-based height is restored.
     */
    private void setVisibility(int position,boolean isDelate){
        if (isDelate){
            // A fully transparent background is used in single-cell mode. The grey #f1f1f1
            // background is used only for the full grid.
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (position){
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    break;
                case 6:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.VISIBLE);
                    break;
            }
            // llJiepaiqi is hidden before its height is read on the next lines. getHeight still
            // returns the size from the last layout pass, so the sum still counts its space until
            // the next layout runs.
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // The single cell takes the combined height of llAll and llJiepaiqi. It does not use
            // the width-based size from the else branch.
            layoutParams1.height = llAll.getHeight()+ llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams1);
        }else{
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            WindowManager wm = (WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE));
            int width = wm.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            layoutParams1.height = width - 40;
            rlAll.setLayoutParams(layoutParams1);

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
        }

    }

    /**
     * Scales the track for slot type by value, relative to its current scale. For example,
     * starting from 1.0 and calling twice with 1.1 gives 1.21. A value of 1 changes nothing. A
     * value of 0 leaves the scale at 0 for every later call, because later factors multiply into
     * it.
     */
    private void zoomInAndZoomOut(int type, double value) {
        // isplay is cleared because this method ends by seeking instead of resuming playback.
        isplay = false;
        switch (type) {
            case 0: {
                mFirScaleValueOne *= value;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            }
            case 1: {
                mFirScaleValueTwo *= value;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            }
            case 2: {
                mFirScaleValueThree *= value;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            }
            case 3: {
                mFirScaleValueFour *= value;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            }
            case 4: {
                mFirScaleValueFive *= value;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
            }
            case 5: {
                mFirScaleValueSix *= value;
                updateTransform2DFx(mVideoTrack6, mFirScaleValueSix);
                break;
            }
            case 6: {
                mFirScaleValueSeven *= value;
                updateTransform2DFx(mVideoTrack7, mFirScaleValueSeven);
                break;
            }
        }
        // This runs for every type, including one that matched no case.
        seekTimeline(0);

    }

    /**
     * Resets slot sort so it can be recorded again. Controls for the other slots are rebuilt from
     * their tracks' clip counts.
     */
    private void setLuzhiAnew(int sort) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        // The seek is skipped when the timeline has zero duration.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // When no track holds any clip, the bottom bar and llSeek are hidden and every add button
        // is enabled again.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0
                && mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0 && mVideoTrack6.getClipCount() == 0 && mVideoTrack7.getClipCount() == 0) {
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.VISIBLE);
            ivConfirm.setVisibility(View.VISIBLE);
            imAddOne.setEnabled(true);
            imAddTwo.setEnabled(true);
            imAddThree.setEnabled(true);
            imAddFour.setEnabled(true);
            imAddFive.setEnabled(true);
            imAddSix.setEnabled(true);
            imAddSeven.setEnabled(true);
        } else {
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            if (mVideoTrack1.getClipCount() == 0) {
                imAddOne.setEnabled(true);
            } else {
                imAddOne.setEnabled(false);
            }
            if (mVideoTrack2.getClipCount() == 0) {
                imAddTwo.setEnabled(true);
            } else {
                imAddTwo.setEnabled(false);
            }
            if (mVideoTrack3.getClipCount() == 0) {
                imAddThree.setEnabled(true);
            } else {
                imAddThree.setEnabled(false);
            }
            if (mVideoTrack4.getClipCount() == 0) {
                imAddFour.setEnabled(true);
            } else {
                imAddFour.setEnabled(false);
            }
            if (mVideoTrack5.getClipCount() == 0) {
                imAddFive.setEnabled(true);
            } else {
                imAddFive.setEnabled(false);
            }
            if (mVideoTrack6.getClipCount() == 0) {
                imAddSix.setEnabled(true);
            } else {
                imAddSix.setEnabled(false);
            }
            if (mVideoTrack7.getClipCount() == 0) {
                imAddSeven.setEnabled(true);
            } else {
                imAddSeven.setEnabled(false);
            }
        }
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == sort) {
                intentVideoList.remove(i);
            }
        }

        // Slots that hold clips get their bottom, edit and delete controls shown again.
        if (mVideoTrack1.getClipCount() != 0) {
            llBottomOne.setVisibility(View.VISIBLE);
            imEditOne.setVisibility(View.VISIBLE);
            imDelateOne.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack2.getClipCount() != 0) {
            llBottomTwo.setVisibility(View.VISIBLE);
            imEditTwo.setVisibility(View.VISIBLE);
            imDelateTwo.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack3.getClipCount() != 0) {
            llBottomThree.setVisibility(View.VISIBLE);
            imEditThree.setVisibility(View.VISIBLE);
            imDelateThree.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack4.getClipCount() != 0) {
            llBottomFour.setVisibility(View.VISIBLE);
            imEditFour.setVisibility(View.VISIBLE);
            imDelateFour.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack5.getClipCount() != 0) {
            llBottomFive.setVisibility(View.VISIBLE);
            imEditFive.setVisibility(View.VISIBLE);
            imDelateFive.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack6.getClipCount() != 0) {
            llBottomSix.setVisibility(View.VISIBLE);
            imEditSix.setVisibility(View.VISIBLE);
            imDelateSix.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack7.getClipCount() != 0) {
            llBottomSeven.setVisibility(View.VISIBLE);
            imEditSeven.setVisibility(View.VISIBLE);
            imDelateSeven.setVisibility(View.VISIBLE);
        }
        // The switch runs after the clip checks above. Because of this order, the slot being reset
        // ends with its bottom and volume bars hidden and its add button visible, even if its
        // track still holds clips.
        isplay = false;
        switch (sort) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the window's space in the cell while it shows
                // nothing.
                MsWindowOne.setVisibility(View.INVISIBLE);
                break;
            case 1:
                rlTwo.setVisibility(View.VISIBLE);
                imAddTwo.setVisibility(View.VISIBLE);
                llBottomTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                MsWindowTwo.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rlThree.setVisibility(View.VISIBLE);
                imAddThree.setVisibility(View.VISIBLE);
                llBottomThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                MsWindowThree.setVisibility(View.INVISIBLE);
                break;
            case 3:
                rlFour.setVisibility(View.VISIBLE);
                imAddFour.setVisibility(View.VISIBLE);
                llBottomFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                MsWindowFour.setVisibility(View.INVISIBLE);
                break;
            case 4:
                rlFive.setVisibility(View.VISIBLE);
                imAddFive.setVisibility(View.VISIBLE);
                llBottomFive.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                MsWindowFive.setVisibility(View.INVISIBLE);
                break;
            case 5:
                rlSix.setVisibility(View.VISIBLE);
                imAddSix.setVisibility(View.VISIBLE);
                llBottomSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                MsWindowSix.setVisibility(View.INVISIBLE);
                break;
            case 6:
                rlSeven.setVisibility(View.VISIBLE);
                imAddSeven.setVisibility(View.VISIBLE);
                llBottomSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                MsWindowSeven.setVisibility(View.INVISIBLE);
                break;
        }
    }


}
