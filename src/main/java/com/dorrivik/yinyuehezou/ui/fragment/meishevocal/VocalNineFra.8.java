package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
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
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//美摄录制
public class VocalNineFra extends TitleFragment implements NvsStreamingContext.CaptureDeviceCallback , View.OnClickListener,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * Static, so every instance of this fragment shares the same timeline.
     */
    public static NvsTimeline mTimeline;

    @BindView(R.id.MsWindowOne)
    MSLiveWindow MsWindowOne;

    private NvsVideoTrack mVideoTrack1;

    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;

    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;

    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;

    //加减
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;


    //底部编辑
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;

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

    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.llVolumeSix)
    LinearLayout llVolumeSix;
    @BindView(R.id.llBottomSix)
    LinearLayout llBottomSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.llVolumeSeven)
    LinearLayout llVolumeSeven;
    @BindView(R.id.llBottomSeven)
    LinearLayout llBottomSeven;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.llVolumeEight)
    LinearLayout llVolumeEight;
    @BindView(R.id.llBottomEight)
    LinearLayout llBottomEight;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;
    @BindView(R.id.llVolumeNine)
    LinearLayout llVolumeNine;
    @BindView(R.id.llBottomNine)
    LinearLayout llBottomNine;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;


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


    private boolean isplay = false;


    /**
     * Resets slot `type` (0 to 8, in MsWindowOne to MsWindowNine order) to its empty state after
     * its recording is discarded, and rebuilds the shared controls from what the nine tracks now
     * hold. Any other value still refreshes the shared controls but leaves every slot's own views
     * as they are.
     */
    private void setLuzhiAnew(int type) {

        viLeft.setVisibility(View.VISIBLE);
        viRight.setVisibility(View.VISIBLE);
        rlAll.setVisibility(View.VISIBLE);

        vi1.setVisibility(View.VISIBLE);
        vi4.setVisibility(View.VISIBLE);
        vi3.setVisibility(View.VISIBLE);
        vi2.setVisibility(View.VISIBLE);
        vi5.setVisibility(View.VISIBLE);
        vi6.setVisibility(View.VISIBLE);
        vi7.setVisibility(View.VISIBLE);
        vi8.setVisibility(View.VISIBLE);



        tvCount.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);
        isRecord = false;

        mCompilePage.setVisibility(View.GONE);

        // The seek back to the start is skipped when the timeline has no content.
        if (mTimeline.getDuration() != 0) {
            nvsStreamingContext.seekTimeline(mTimeline, 0, 1, 0);
        }

        // The page returns to its initial layout only when all nine tracks are empty. In that case
        // every add button is enabled again.
        if (mVideoTrack1.getClipCount() == 0 &&
        mVideoTrack2.getClipCount() == 0 &&
                mVideoTrack3.getClipCount() == 0 &&
                mVideoTrack4.getClipCount() == 0 &&
                mVideoTrack5.getClipCount() == 0 &&
                mVideoTrack6.getClipCount() == 0 &&
                mVideoTrack7.getClipCount() == 0 &&
                mVideoTrack8.getClipCount() == 0 &&
                mVideoTrack9.getClipCount() == 0)
        {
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
            imAddEight.setEnabled(true);
            imAddNine.setEnabled(true);
        } else {
            // At least one slot holds a clip here. Only slots whose track is still empty keep an
            // enabled add button, so a filled slot cannot be given a second clip through its add
            // button.
            rlButtonBottom.setVisibility(View.VISIBLE);
            llSeek.setVisibility(View.VISIBLE);
            imStart.setVisibility(View.VISIBLE);
            ivChonglu.setVisibility(View.GONE);
            ivConfirm.setVisibility(View.GONE);
            if(mVideoTrack1.getClipCount() == 0){
                imAddOne.setEnabled(true);
            }else {
                imAddOne.setEnabled(false);
            }

            if(mVideoTrack2.getClipCount() == 0){
                imAddTwo.setEnabled(true);
            }else {
                imAddTwo.setEnabled(false);
            }

            if(mVideoTrack3.getClipCount() == 0){
                imAddThree.setEnabled(true);
            }else {
                imAddThree.setEnabled(false);
            }

            if(mVideoTrack4.getClipCount() == 0){
                imAddFour.setEnabled(true);
            }else {
                imAddFour.setEnabled(false);
            }

            if(mVideoTrack5.getClipCount() == 0){
                imAddFive.setEnabled(true);
            }else {
                imAddFive.setEnabled(false);
            }

            if(mVideoTrack6.getClipCount() == 0){
                imAddSix.setEnabled(true);
            }else {
                imAddSix.setEnabled(false);
            }

            if(mVideoTrack7.getClipCount() == 0){
                imAddSeven.setEnabled(true);
            }else {
                imAddSeven.setEnabled(false);
            }

            if(mVideoTrack8.getClipCount() == 0){
                imAddEight.setEnabled(true);
            }else {
                imAddEight.setEnabled(false);
            }

            if(mVideoTrack9.getClipCount() == 0){
                imAddNine.setEnabled(true);
            }else {
                imAddNine.setEnabled(false);
            }

        }

        // Drops the entries whose sort equals the slot being reset, so intentVideoList no longer
        // lists it.
        for (int i = 0; i < intentVideoList.size(); i++) {
            if(intentVideoList.get(i).sort == type){
                intentVideoList.remove(i);
            }
        }

        // Shows the edit and delete bar for every slot that holds a clip. This must run before the
        // switch below, because the switch hides the bar again for the slot being reset.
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
        if (mVideoTrack8.getClipCount() != 0) {
            llBottomEight.setVisibility(View.VISIBLE);
            imEditEight.setVisibility(View.VISIBLE);
            imDelateEight.setVisibility(View.VISIBLE);
        }
        if (mVideoTrack9.getClipCount() != 0) {
            llBottomNine.setVisibility(View.VISIBLE);
            imEditNine.setVisibility(View.VISIBLE);
            imDelateNine.setVisibility(View.VISIBLE);
        }

        // Playback is treated as stopped after a reset.
        isplay = false;
        //取消凸显
        switch (type) {
            // Brings back the add placeholder for the reset slot. Its preview window is made
            // INVISIBLE rather than GONE, so it keeps its space in the layout.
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
            case 7:
                rlEight.setVisibility(View.VISIBLE);
                imAddEight.setVisibility(View.VISIBLE);
                llBottomEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                MsWindowEight.setVisibility(View.INVISIBLE);
                break;
            case 8:
                rlNine.setVisibility(View.VISIBLE);
                imAddNine.setVisibility(View.VISIBLE);
                llBottomNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                MsWindowNine.setVisibility(View.INVISIBLE);
                break;
        }
    }


    /**
     * Request 188 returns picks from PictureSelector. Request 101 returns a file path in the
     * "destFilePath" extra. Both routes end by loading the file into slot indexImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {
            List<String> pathList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            // The real path is preferred over the plain path. A picked item with neither is
            // skipped.
            for (int ii = 0; ii < selectList.size(); ii++) {
                if (StringUtil.isNoEmpty(selectList.get(ii).getRealPath())) {
                    pathList.add(selectList.get(ii).getRealPath());
                } else if (StringUtil.isNoEmpty(selectList.get(ii).getPath())) {
                    pathList.add(selectList.get(ii).getPath());
                }
            }
            // Nothing happens when no usable path came back. When several were picked, only the
            // first is used.
            if (!pathList.isEmpty()) {
                String intentLatest = "";
                // The first entry in intentVideoList with a non-empty localPath is the reference
                // video. Its length becomes the upper limit for the picked one.
                if (intentVideoList.size() != 0) {
                    for (int i = 0; i < intentVideoList.size(); i++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(i).localPath)) {
                            intentLatest = intentVideoList.get(i).localPath;
                            break;
                        }
                    }
                }
                //如果是会员
                if (ifvip.equals("1")) {
                    //截取视频的限制为5分钟
                    int maxLimitTime = 5 * 60;
                    if (!StringUtil.isEmpty(intentLatest)) {
                        // The stream duration is divided by 1,000,000 and truncated to whole
                        // seconds; for example, 95,500,000 gives 95. For members the limit is the
                        // reference length, even when that exceeds 300 seconds, and 300 seconds
                        // only when there is no reference.
                        maxLimitTime = (int) (mStreamingContext.getAVFileInfo(intentLatest).
                                getVideoStreamDuration(0) / 1000000);
                    } else {
                        maxLimitTime = 5 * 60;
                    }

                    // Only the first video stream of the picked file is measured.
                    int temp = (int) (mStreamingContext.getAVFileInfo(pathList.get(0)).
                            getVideoStreamDuration(0) / 1000000);

                    // The check is strictly greater than, so a video whose truncated length equals
                    // the limit is accepted. For example, with a limit of 120, a 120.9-second
                    // video counts as 120 and passes.
                    if (temp > maxLimitTime) {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                        return;
                    }
                } else {
                    int maxLimitTime = 5 * 60;
                    if (!StringUtil.isEmpty(intentLatest)) {
                        maxLimitTime = (int) (mStreamingContext.getAVFileInfo(intentLatest).
                                getVideoStreamDuration(0) / 1000000);
                    }

                    //非会员不超过 NO_VIP_MAX_VIDEO_TIME
                    if (maxLimitTime > NO_VIP_MAX_VIDEO_TIME) {
                        maxLimitTime = NO_VIP_MAX_VIDEO_TIME;
                    }
                    int temp = (int) (mStreamingContext.getAVFileInfo(pathList.get(0)).
                            getVideoStreamDuration(0) / 1000000);

                    if (temp > maxLimitTime) {
                        // The membership dialog is offered once, while isShowLiang is unset. After
                        // that, a video that is too long only gets the toast. Either way, the pick
                        // is rejected.
                        if (!isShowLiang) {
                            isShowLiang = true;
                            NormalDialog dialog = new NormalDialog(getContext(), "提示",
                                    "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true);
                            dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                                @Override
                                public void OnLeftClick() {

                                }

                                @Override
                                public void OnRightClick() {
                                    // Accepting opens the membership page. The rejected pick is
                                    // not kept.
                                    ActivitySwitcher.startFragment(
                                            getActivity(),
                                            VipFra.class
                                    );
                                }
                            }).show();
                        } else {
                            ToastUtil.show("选择的视频时长过长，请重新选择");
                        }
                        return;
                    }
                }
                // The file is checked before any state changes, so a missing file leaves
                // mCurRecordVideoPath and the slot untouched.
                File file = new File(pathList.get(0));
                if (!file.exists()) {
                    return;
                }
                mCurRecordVideoPath = pathList.get(0);
                // The clip goes into slot indexImage before setRecordFinish updates that same
                // slot.
                initTrackClip(indexImage, pathList.get(0));
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        } else if (requestCode == 101) {
            // This branch does not check resultCode. A missing intent, an empty path or a file
            // that does not exist makes it return without changes.
            if (data == null) {
                return;
            }
            String destFilePath = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(destFilePath)) {
                return;
            }

            File file = new File(destFilePath);
            if (!file.exists()) {
                return;
            }
            FileSizeUtil.getFileOrFilesSize(destFilePath, 3);

            mCurRecordVideoPath = destFilePath;
            initTrackClip(indexImage, destFilePath);
            isSelectType = false;
            setRecordFinish(indexImage);
        }
    }

    /**
     * 视频压缩
     */
    private void videoCompress(final String files, String downType) {
        // The loading dialog stays up through compression and upload. onSuccess only changes its
        // message.
        loadingDialog.show();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        String videoName = "VID_" + format.format(new Date());
        final String videoTargetPath = outputDir + File.separator + videoName + ".mp4";
        VideoCompress.compressVideo(mContext, files, videoTargetPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功" + "大小" + StringUtils.getFileSize(videoTargetPath) + "路径：" + videoTargetPath);
                // When the compressed output measures below 1 in the unit getFileSizeTwo reports,
                // the original file is uploaded instead.
                if (StringUtils.getFileSizeTwo(videoTargetPath) < 1) {
                    // The original path is always passed as the third argument, whichever file is
                    // uploaded.
                    OSSImag(files, downType, files);
                    return;
                }
                List<File> file = new ArrayList<File>();
                file.add(new File(videoTargetPath));
                // The list built just above is not used by this call.
                OSSImag(videoTargetPath, downType, files);
            }

            @Override
            public void onFail() {
                // On failure the callback only logs.
                Log.e(">>>", "失败");

            }

            @Override
            public void onProgress(float percent) {
                // The percentage is truncated to a whole number; for example, 42.7 shows as 42.
                loadingDialog.setMessage("视频处理中" + ((int) percent) + "%，请稍候...");

            }
        });
    }


}
