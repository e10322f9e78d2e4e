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
import android.widget.TextView;

import butterknife.BindView;
import com.luck.picture.lib.basic.PictureSelector;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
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
 * Fragment for recording vocals across five video tracks.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * This field is static, so one timeline is shared by every instance of this fragment and
     * outlives any single one.
     */
    public static NvsTimeline mTimeline;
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
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.llAll)
    LinearLayout llAll;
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
    @BindView(R.id.llJiepaiqi)
    LinearLayout llJiepaiqi;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.llShang)
    LinearLayout llShang;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llXia)
    LinearLayout llXia;
    @BindView(R.id.llYou)
    LinearLayout llYou;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    private String mCurRecordVideoPath;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsStreamingContext nvsStreamingContext;
    // 录制时候的控制
    private boolean isRecord; // 正在录制
    /**
     * indexImage is the slot from 0 to 4 that onActivityResult fills with the picked or recorded
     * clip.
     */
    private int indexImage; // 选择录制的哪一个
    /**
     * Each slot has its own running scale factor, and it is changed only by multiplying in
     * zoomInAndZoomOut.
     */
    private double mFirScaleValueOne;
    private double mFirScaleValueTwo;
    private double mFirScaleValueThree;
    private double mFirScaleValueFour;
    private double mFirScaleValueFive;

    private boolean isplay;
    // 接收传递参数
    private List<DataListBean> intentVideoList;

    //放大或缩小
    private void setVisibility(int index, boolean flag) {

        // When flag is true, only the tile at index and the rows that contain it stay shown, so
        // that tile fills the enlarged area. Tiles 0, 2 and 3 sit under llShang, and 2 and 3 also
        // sit under llYou. Tiles 1 and 4 sit under llXia. An index outside 0 to 4 hides no tiles
        // but still enlarges the area.
        if (flag) {
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            switch (index) {
                case 0:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    break;
            }
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);

            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams(); // 取控件rlAll当前的布局参数
            // The heights read here come from the last layout pass, so llJiepaiqi still reports
            // its shown height even though it was just hidden. For example, 900 + 120 gives 1020
            // px, which takes over the space it gives up.
            linearParams1.height = llAll.getHeight() + llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams1); // 使设置好的布局参数应用到控件rlAll上

        } else {
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            // The grid height is the screen width in pixels minus 40 px, for example 1080 gives
            // 1040. The 40 is raw pixels, not dp.
            int windownum = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams(); // 取控件rlAll当前的布局参数
            linearParams1.height = windownum - 40;
            rlAll.setLayoutParams(linearParams1); // 使设置好的布局参数应用到控件rlAll上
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
        }
    }

    /**
     * scaleValue multiplies the slot's running scale, so repeated calls compound: 1.0 × 1.1 × 1.1
     * = 1.21. An index outside 0 to 4 changes nothing but still seeks to 0, which redraws the
     * preview.
     */
    private void zoomInAndZoomOut(int index, double scaleValue) {
        isplay = false;
        switch (index) {
            case 0://1
                mFirScaleValueOne *= scaleValue;
                updateTransform2DFx(mVideoTrack1, mFirScaleValueOne);
                break;
            case 1://2
                mFirScaleValueTwo *= scaleValue;
                updateTransform2DFx(mVideoTrack2, mFirScaleValueTwo);
                break;
            case 2://3
                mFirScaleValueThree *= scaleValue;
                updateTransform2DFx(mVideoTrack3, mFirScaleValueThree);
                break;
            case 3://4
                mFirScaleValueFour *= scaleValue;
                updateTransform2DFx(mVideoTrack4, mFirScaleValueFour);
                break;
            case 4: //5
                mFirScaleValueFive *= scaleValue;
                updateTransform2DFx(mVideoTrack5, mFirScaleValueFive);
                break;
        }
        seekTimeline(0);
    }


    //复拍
    private void setLuzhiAnew(int index) {
        // This resets the screen to record slot index again. It leaves recording mode, rewinds the
        // preview, and restores the grid dividers.
        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);
        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;
        mCompilePage.setVisibility(View.GONE);
        // An empty timeline is not rewound, because there is no frame to seek to.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }
        // With all five tracks empty, the bottom button row and seek bar are hidden and every add
        // button is enabled. Otherwise an add button is enabled only for a track with no clip, so
        // a filled slot cannot take a second clip.
        if (mVideoTrack1.getClipCount() == 0 && mVideoTrack2.getClipCount() == 0 &&
                mVideoTrack3.getClipCount() == 0 && mVideoTrack4.getClipCount() == 0 && mVideoTrack5.getClipCount() == 0) {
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


        }
        // This drops the incoming video whose sort equals this slot. It then no longer serves as
        // the length reference in onActivityResult when the slot is filled again.
        for (int i = 0; i < intentVideoList.size(); i++) { //移除该位置对应的传入视频
            if (intentVideoList.get(i).sort == index) {
                intentVideoList.remove(i);
            }
        }
        // Edit and delete controls are reshown for every track that has a clip. The switch below
        // then hides them again for the slot being redone, so this block must run before it.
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
        isplay = false;

        // The slot being redone goes back to showing its add button. Its preview is set INVISIBLE,
        // not GONE, so it keeps its layout space and the other tiles do not resize.
        switch (index) {

            case 0:
                rlOne.setVisibility(View.VISIBLE);
                imAddOne.setVisibility(View.VISIBLE);
                llBottomOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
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
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 is the local-video picker and needs RESULT_OK. Each item contributes its
        // real path, or its plain path when the real path is empty. Only the first collected path
        // is checked and used, even when several items were picked.
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) { //本地视频选中
            List<String> mSelectPath = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath())) {
                    mSelectPath.add(selectList.get(i).getRealPath());

                } else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    mSelectPath.add(selectList.get(i).getPath());
                }
            }
            if (!mSelectPath.isEmpty()) {
                String SelectPath = "";
                // The first incoming video with a non-empty localPath sets the length cap for the
                // new clip. When there is none, the cap stays at 300 seconds.
                if (intentVideoList.size() != 0) { //获取最大录制时长标准
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            SelectPath = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                if (ifvip.equals("1")) { //判断是否是会员，增加限制
                    int maxVideoLength = 300; //会员最大可选择5分钟
                    if (!StringUtil.isEmpty(SelectPath)) {
                        // The duration divided by 1,000,000 is in whole seconds, and the int cast
                        // truncates. For example, 183,900,000 becomes 183, so a clip a fraction of
                        // a second too long can still pass the comparison below.
                        maxVideoLength = (int) ((mStreamingContext.getAVFileInfo(SelectPath).getVideoStreamDuration(0)) / 1000000L);
                    }
                    if ((int) (mStreamingContext.getAVFileInfo(mSelectPath.get(0)).getVideoStreamDuration(0) / 1000000L) > maxVideoLength) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                    } else {
                        // A path whose file does not exist is dropped with no message, and the
                        // slot stays unchanged.
                        if (new File(mSelectPath.get(0)).exists()) {
                            mCurRecordVideoPath = mSelectPath.get(0);
                            // The clip goes into slot indexImage, so indexImage must already point
                            // at the tapped slot before the picker opens.
                            initTrackClip(indexImage, mSelectPath.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    }
                } else {
                    int maxVideoLength = 300;
                    if (!StringUtil.isEmpty(SelectPath)) {
                        maxVideoLength = (int) ((mStreamingContext.getAVFileInfo(SelectPath).getVideoStreamDuration(0)) / 1000000L);
                    }
                    // Non-members get the smaller of the reference length and
                    // NO_VIP_MAX_VIDEO_TIME, so a short reference video can lower the cap further.
                    if (maxVideoLength > NO_VIP_MAX_VIDEO_TIME) { //非会员时长上限
                        maxVideoLength = NO_VIP_MAX_VIDEO_TIME;
                    }
                    if ((int) (mStreamingContext.getAVFileInfo(mSelectPath.get(0)).getVideoStreamDuration(0) / 1000000L) > maxVideoLength) {
                        // The membership dialog is offered only while isShowLiang is false. Once
                        // it has been shown, later over-long picks only get a toast.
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

                    } else {
                        if (new File(mSelectPath.get(0)).exists()) {
                            mCurRecordVideoPath = mSelectPath.get(0);
                            initTrackClip(indexImage, mSelectPath.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    }
                }


            }
        } else if (requestCode == 101) {//相机录制的视频
            // The camera result is used whatever the result code is. A cancelled capture stops
            // only at the checks for missing data, an empty destFilePath, or a missing file.
            if (data == null) {
                return;
            }
            String mPath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(mPath)) return;
            if (!new File(mPath).exists()) {
                return;
            } else {
                FileSizeUtil.getFileOrFilesSize(mPath, 3);
                mCurRecordVideoPath = mPath;
                // This is the same finish sequence as the picker branch: set the current path,
                // fill the track, clear isSelectType, then switch the slot to its recorded state.
                initTrackClip(indexImage, mPath);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }

    }
}
