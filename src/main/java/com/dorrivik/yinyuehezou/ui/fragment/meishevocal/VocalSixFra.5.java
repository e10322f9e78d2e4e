package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Six-cell screen: each cell has its own video track, live window, add, edit and delete controls,
 * and its own scale value.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * Static, so one timeline is held across instances of this fragment.
     */
    public static NvsTimeline mTimeline;

    @BindView(R.id.MsWindowFive)
    MSLiveWindow MsWindowFive;
    @BindView(R.id.MsWindowFour)
    MSLiveWindow MsWindowFour;
    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;
    @BindView(R.id.MsWindowSix)
    MSLiveWindow MsWindowSix;
    @BindView(R.id.MsWindowThree)
    MSLiveWindow MsWindowThree;
    @BindView(R.id.MsWindowTwo)
    MSLiveWindow MsWindowTwo;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeSix)
    LinearLayout llVolumeSix;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlSix)
    RelativeLayout rlSix;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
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
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;

    private NvsStreamingContext nvsStreamingContext;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;

    private double mFirScaleValueOne;
    private double mFirScaleValueTwo;
    private double mFirScaleValueThree;
    private double mFirScaleValueFour;
    private double mFirScaleValueFive;
    private double mFirScaleValueSix;
    private boolean isplay;

    /**
     * flag true collapses to the single cell given by index (0-2 sit in the top row llShang, 3-5
     * in the bottom row llXia); false shows all six cells with their dividers. With flag true, an
     * index outside 0-5 changes only the background, the metronome bar and the side views.
     */
    private void setVisibility(int index, boolean flag) {
        if(flag){//收起签
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index){
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();

            // getHeight() still returns the size from the last layout pass, so the metronome bar's
            // height is counted even though it was hidden just above; the collapsed area covers
            // the grid plus that bar.
            layoutParams.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(layoutParams);
        }else {//展开签
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // Expanded height is the screen width minus 40 px, e.g. a 1080 px wide screen gives
            // 1040.
            layoutParams.height = width - 40;
            rlAll.setLayoutParams(layoutParams);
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
        }
    }

    /**
     * type picks the track (0-5); any other value changes no scale but still clears isplay and
     * seeks.
     */
    private void zoomInAndZoomOut(int type, double scale) {
        isplay = false;
        switch (type) {
            case 0:
                // Scales compound: starting from 1.0, two pinches of 1.2 give 1.44. A scale of 0
                // leaves the value at 0 for every later call.
                mFirScaleValueOne = scale * mFirScaleValueOne;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1:
                mFirScaleValueTwo = scale * mFirScaleValueTwo;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2:
                mFirScaleValueThree = scale * mFirScaleValueThree;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            case 3:
                mFirScaleValueFour = scale * mFirScaleValueFour;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            case 4:
                mFirScaleValueFive = scale * mFirScaleValueFive;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
            case 5:
                mFirScaleValueSix = scale * mFirScaleValueSix;
                updateTransform2DFx(mVideoTrack6, mFirScaleValueSix);
                break;
        }
        // Seeking to 0 redraws the first frame so the new transform shows while playback is
        // flagged off.
        seekTimeline(0);
    }

    /**
     * Resets the cell at index so it can be filled again, and rebuilds the buttons from which
     * tracks still hold clips.
     */
    private void setLuzhiAnew(int index) {
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);

        // Seek only when the timeline has content; an empty timeline is left alone.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With no clip in any track the screen returns to its start state and every add button is
        // enabled.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 && mVideoTrack3.getClipCount() == 0 &&
                mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0 && mVideoTrack6.getClipCount() == 0) {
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
        } else {
            // Otherwise only slots whose track is empty may take a new video.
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
        }


        // Drops the stored entry whose sort matches the slot being re-recorded.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if (intentVideoList.get(i).sort == index) {
                intentVideoList.remove(i);
            }
        }

        // This runs before the switch below, so the reset slot's bottom bar ends up hidden even if
        // its track still holds clips.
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

        isplay = false;
        switch (index) {
            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the window's space, so the grid does not
                // reflow.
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
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 188 is the video picker result; 101 is the edited-video result.
        if (requestCode == 188) {//视频选择
            if (resultCode == Activity.RESULT_OK) {

                List<String> mShowImagListInfo = new ArrayList<>();
                selectList = PictureSelector.obtainSelectorList(data);
                // Prefers the real path and falls back to getPath(); items with neither are
                // skipped.
                for (int i = 0; i < selectList.size(); i++) {
                    if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                        mShowImagListInfo.add(selectList.get(i).getRealPath());
                    } else {
                        if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                            mShowImagListInfo.add(selectList.get(i).getPath());
                        }
                    }
                }
                if (!mShowImagListInfo.isEmpty()) {
                    String firstPath = "";
                    // firstPath is the first stored entry with a local path; empty means no slot
                    // has been filled yet.
                    if (intentVideoList.size() != 0) {
                        for (int i = 0; i < intentVideoList.size(); i++) {
                            if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                                firstPath = intentVideoList.get(i).localPath;
                                break;
                            }
                        }
                    }
                    // Members: the limit is the first clip's length, or 300 s (5 minutes) when
                    // there is none.
                    if (ifvip.equals("1")) {//是会员（300S=5分钟）
                        int NoVipMaxVideo = 300;
                        if(!StringUtil.isEmpty(firstPath)){
                            // The first stored clip's length caps the new pick so every cell
                            // matches it. The duration is divided by 1,000,000 and truncated, e.g.
                            // 95,600,000 gives 95 seconds.
                            NoVipMaxVideo = (int) (mStreamingContext.getAVFileInfo(firstPath).getVideoStreamDuration(0) / 1000000L);
                        }
                        // Only the first picked file is checked and used.
                        int selectTime = (int) (mStreamingContext.getAVFileInfo(mShowImagListInfo.get(0)).getVideoStreamDuration(0) / 1000000L);
                        if (selectTime > NoVipMaxVideo) {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                            return;
                        }
                    } else {//不是会员
                        int NoVipMaxVideo = 300;
                        if(!StringUtil.isEmpty(firstPath)){
                            NoVipMaxVideo = (int) (mStreamingContext.getAVFileInfo(firstPath).getVideoStreamDuration(0) / 1000000L);
                        }
                        // Non-members get the smaller of the first clip's length and
                        // NO_VIP_MAX_VIDEO_TIME; with no earlier clip the start value is 300.
                        if (NoVipMaxVideo > NO_VIP_MAX_VIDEO_TIME) {
                            NoVipMaxVideo = NO_VIP_MAX_VIDEO_TIME;
                        }
                        int selectTime = (int) (mStreamingContext.getAVFileInfo(mShowImagListInfo.get(0)).getVideoStreamDuration(0) / 1000000L);
                        if (selectTime > NoVipMaxVideo) {
                            // The dialog appears only while isShowLiang is false; later too-long
                            // picks just show the toast. Either way the pick is dropped.
                            if (!isShowLiang) {
                                isShowLiang = true;
                                new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                    @Override
                                    public void OnRightClick() {
                                        ActivitySwitcher.startFragment(getActivity(), VipFra.class);
                                    }

                                    @Override
                                    public void OnLeftClick() {

                                    }
                                }).show();
                            } else {
                                ToastUtil.show("选择的视频时长过长，请重新选择");
                            }
                            return;
                        }
                    }
                    // A path that no longer exists on disk is ignored without a message.
                    File file = new File(mShowImagListInfo.get(0));
                    if (file.exists()) {
                        mCurRecordVideoPath = mShowImagListInfo.get(0);
                        // Both branches end the same way: the file becomes the current recording
                        // for indexImage and that slot is marked finished.
                        initTrackClip(indexImage, mShowImagListInfo.get(0));
                        isSelectType = false;
                        setRecordFinish(indexImage);
                    }
                }
            }
        } else if (requestCode == 101) {//美摄处理
            // Edit result: missing data or an empty destFilePath ends here with no change.
            if (data == null) {
                return;
            }
            String mShowVideoUrl = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(mShowVideoUrl)) {
                return;
            }
            File file = new File(mShowVideoUrl);
            if (file.exists()) {
                FileSizeUtil.getFileOrFilesSize(mShowVideoUrl, 3);
                mCurRecordVideoPath = mShowVideoUrl;
                initTrackClip(indexImage, mShowVideoUrl);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }
}
