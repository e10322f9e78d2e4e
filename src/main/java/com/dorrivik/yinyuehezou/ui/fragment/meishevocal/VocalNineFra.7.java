package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoTrack;

/**
 * Fragment that lays out nine preview cells in three rows of three and receives the
 * NvsStreamingContext capture callbacks. Cell index num runs 0 to 8: row = num / 3, column = num %
 * 3.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    @BindView(R.id.llAll)
    LinearLayout llAll;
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
    @BindView(R.id.vi1)
    View vi1;
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.vi2)
    View vi2;
    @BindView(R.id.rlThree)
    RelativeLayout rlThree;
    @BindView(R.id.vi3)
    View vi3;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.vi4)
    View vi4;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.vi5)
    View vi5;
    @BindView(R.id.rlSix)
    RelativeLayout rlSix;
    @BindView(R.id.vi6)
    View vi6;
    @BindView(R.id.rlSeven)
    RelativeLayout rlSeven;
    @BindView(R.id.vi7)
    View vi7;
    @BindView(R.id.rlEight)
    RelativeLayout rlEight;
    @BindView(R.id.vi8)
    View vi8;
    @BindView(R.id.rlNine)
    RelativeLayout rlNine;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.viLeft)
    View viLeft;
    @BindView(R.id.viRight)
    View viRight;
    /**
     * Cleared by zoomInAndZoomOut before it seeks.
     */
    private boolean isplay;//是否在播放

    /**
     * One cumulative scale per cell, index 0 to 8. Each zoom multiplies the stored value rather
     * than replacing it, so the value reflects every earlier zoom on that cell.
     */
    private double mFirScaleValueOne=0.0d;
    private double mFirScaleValueTwo=0.0d;
    private double mFirScaleValueThree=0.0d;
    private double mFirScaleValueFour=0.0d;
    private double mFirScaleValueFive=0.0d;
    private double mFirScaleValueSix=0.0d;
    private double mFirScaleValueSeven=0.0d;
    private double mFirScaleValueEight=0.0d;
    private double mFirScaleValueNine=0.0d;

    /**
     * mVideoTrackN belongs to cell index N - 1. It must stay paired with the scale field of the
     * same number.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private NvsVideoTrack mVideoTrack8;
    private NvsVideoTrack mVideoTrack9;

    // isok为true时只显示第num个方框，否则恢复九宫格布局
    private void setVisibility(int num,boolean isok) {
        // Single-cell mode shows only the chosen cell. Its row container stays visible, and every
        // other row, every other cell and all vi views are set to GONE.
        if(isok){//剪切的时候的布局
            // Fully transparent in single-cell mode, light grey in grid mode.
            rlAll.setBackgroundColor(Color.parseColor("#00000000"));
            // The row follows from num / 3 and the column from num % 3. For example, num 4 is row
            // 1 (llZhong), column 1 (rlFive). A num outside 0 to 8 matches no case, so cell
            // visibility keeps its previous state while the steps below still run.
            switch (num){
                case 0://只显示左上角的项目
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.VISIBLE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 1:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.VISIBLE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 2:
                    llShang.setVisibility(View.VISIBLE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.VISIBLE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 3:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.VISIBLE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 4:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.VISIBLE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 5:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.VISIBLE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.VISIBLE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.GONE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 6:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.VISIBLE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 7:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.VISIBLE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.GONE);
                    break;
                case 8:
                    llShang.setVisibility(View.GONE);
                    rlOne.setVisibility(View.GONE);
                    vi1.setVisibility(View.GONE);
                    rlTwo.setVisibility(View.GONE);
                    vi2.setVisibility(View.GONE);
                    rlThree.setVisibility(View.GONE);
                    vi3.setVisibility(View.GONE);
                    llZhong.setVisibility(View.GONE);
                    rlFour.setVisibility(View.GONE);
                    vi4.setVisibility(View.GONE);
                    rlFive.setVisibility(View.GONE);
                    vi5.setVisibility(View.GONE);
                    rlSix.setVisibility(View.GONE);
                    vi6.setVisibility(View.GONE);
                    llXia.setVisibility(View.VISIBLE);
                    rlSeven.setVisibility(View.GONE);
                    vi7.setVisibility(View.GONE);
                    rlEight.setVisibility(View.GONE);
                    vi8.setVisibility(View.GONE);
                    rlNine.setVisibility(View.VISIBLE);
                    break;
            }
            // These three are hidden here and made visible again only in the grid branch.
            llJiepaiqi.setVisibility(View.GONE);
            viLeft.setVisibility(View.GONE);
            viRight.setVisibility(View.GONE);
            // getHeight returns sizes from the last layout pass, and setting llJiepaiqi to GONE
            // just above does not change that until the next pass. This reading therefore still
            // includes the strip's height, and rlAll grows by that much. If this runs before the
            // first layout, both heights are 0 and rlAll gets height 0.
            LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // For example, llAll at 1200 px and llJiepaiqi at 150 px give rlAll 1350 px.
            linearParams1.height=llAll.getHeight()+llJiepaiqi.getHeight();
            rlAll.setLayoutParams(linearParams1); //使设置好的布局参数应用到控件rlAll
        }else{
            rlAll.setBackgroundColor(Color.parseColor("#f1f1f1"));
            // Needs the fragment to be attached, because the window service comes from
            // getActivity().
            WindowManager wm1 = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            // Despite its name, this holds the display width. It is used so the grid's height
            // follows the screen width.
            int height = wm1.getDefaultDisplay().getWidth();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
            // Makes the grid 40 px shorter than the screen is wide. On a 1080 px wide display
            // rlAll becomes 1040 px high.
            linearParams.height=height-40;
            rlAll.setLayoutParams(linearParams); //使设置好的布局参数应用到控件rlAll
            llJiepaiqi.setVisibility(View.VISIBLE);
            viLeft.setVisibility(View.VISIBLE);
            viRight.setVisibility(View.VISIBLE);

            // Grid mode restores every row, cell and vi view. This undoes whatever cell the
            // single-cell branch last left visible.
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
        }
    }

    // 按系数缩放第num个视频轨道
    private void zoomInAndZoomOut(int num, double scaleFactor) {
        isplay=false;
        double scaleValue;//要进行放大和缩小的系数
        switch (num) {
            case 0:
                // Store before applying so the next call builds on this result.
                scaleValue = scaleFactor * mFirScaleValueOne;
                mFirScaleValueOne = scaleValue;
                updateTransform2DFx(mVideoTrack1, scaleValue);
                break;

            case 1:
                scaleValue = scaleFactor * mFirScaleValueTwo;
                mFirScaleValueTwo = scaleValue;
                updateTransform2DFx(mVideoTrack2, scaleValue);
                break;
            case 2:
                scaleValue = scaleFactor * mFirScaleValueThree;
                mFirScaleValueThree = scaleValue;
                updateTransform2DFx(mVideoTrack3, scaleValue);
                break;
            case 3:
                scaleValue = scaleFactor * mFirScaleValueFour;
                mFirScaleValueFour = scaleValue;
                updateTransform2DFx(mVideoTrack4, scaleValue);
                break;

            case 4:
                scaleValue = scaleFactor * mFirScaleValueFive;
                mFirScaleValueFive = scaleValue;
                updateTransform2DFx(mVideoTrack5, scaleValue);
                break;
            case 5:
                scaleValue = scaleFactor * mFirScaleValueSix;
                mFirScaleValueSix = scaleValue;
                updateTransform2DFx(mVideoTrack6, scaleValue);
                break;
            case 6:
                scaleValue = scaleFactor * mFirScaleValueSeven;
                mFirScaleValueSeven = scaleValue;
                updateTransform2DFx(mVideoTrack7, scaleValue);
                break;
            case 7:
                scaleValue = scaleFactor * mFirScaleValueEight;
                mFirScaleValueEight = scaleValue;
                updateTransform2DFx(mVideoTrack8, scaleValue);
                break;
            case 8:
                scaleValue = scaleFactor * mFirScaleValueNine;
                mFirScaleValueNine = scaleValue;
                updateTransform2DFx(mVideoTrack9, scaleValue);
                break;
        }
        // Every zoom, on any cell, seeks to timestamp 0 afterwards.
        long timeStamp=0;
        seekTimeline(timeStamp);
    }
}
