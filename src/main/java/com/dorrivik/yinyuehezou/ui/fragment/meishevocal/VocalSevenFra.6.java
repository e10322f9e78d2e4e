package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.mine.VipFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsStreamingContext;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Screen that fills seven clip slots (sort 0 to 6) from a picked or recorded video and uploads
 * each clip through OssUtil. Slot 7 sends all clips, with each slot's SeekBar value, to
 * PushVideoFra.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * In seconds; 120 is the two minutes named in the membership dialog.
     */
    private int NO_VIP_MAX_VIDEO_TIME = 120;

    private String mCurRecordVideoPath;

    private OssUtil ossUtil;
    private int indexImage;
    /**
     * Clips identified by their sort field, at most one entry per value 0 to 6 as kept by OSSImag.
     */
    private List<DataListBean> intentVideoList;
    private String intentType;
    private DataListBean mineVideoBean;
    private boolean isShowLiang;



    private List<DataListBean> filelist;
    /**
     * Index into filelist of the upload in progress for non-"0" types.
     */
    private int currentPoi;
    private List<LocalMedia> selectList;

    private String memberId;
    private boolean isSelectType;

    private String outputDir;
    private String jiepaiqiIfOpen;


    @BindView(R.id.talkTaiorOne)
    SeekBar talkTaiorOne;
    @BindView(R.id.talkTaiorTwo)
    SeekBar talkTaiorTwo;
    @BindView(R.id.talkTaiorThree)
    SeekBar talkTaiorThree;
    @BindView(R.id.talkTaiorFour)
    SeekBar talkTaiorFour;
    @BindView(R.id.talkTaiorFive)
    SeekBar talkTaiorFive;
    @BindView(R.id.talkTaiorSix)
    SeekBar talkTaiorSix;
    @BindView(R.id.talkTaiorSeven)
    SeekBar talkTaiorSeven;

    private ProgressDialog dialog;
    private ProgressDialog loadingDialog;

    private String ifvip;


    /**
     * Handles two results. Request 188 is the media picker, with durations checked against the
     * member or non-member limit. Request 101 returns a finished file path. Either one stores the
     * clip into slot indexImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188 && resultCode == Activity.RESULT_OK) {// 视频
            ArrayList<String> mList = new ArrayList<>();
            selectList = PictureSelector.obtainSelectorList(data);
            for (int i = 0; i < selectList.size(); i++) {
                if (StringUtil.isNoEmpty(selectList.get(i).getRealPath()))
                    mList.add(selectList.get(i).getRealPath());
                else if (StringUtil.isNoEmpty(selectList.get(i).getPath())) {
                    mList.add(selectList.get(i).getPath());
                }
            }
            if (!mList.isEmpty()) {
                NvsAVFileInfo fileInfo;
                // Default limit in seconds (300, five minutes). It applies when no earlier slot
                // has a local file to measure.
                int bj = 300;
                String imgPath = "";
                // The first slot with a non-empty localPath is the reference. Its duration becomes
                // the upper limit for the new clip.
                if (intentVideoList.size() != 0) {
                    for (int j = 0; j < intentVideoList.size(); j++) {
                        if (!StringUtil.isEmpty(intentVideoList.get(j).localPath)) {
                            imgPath = intentVideoList.get(j).localPath;
                            break;
                        }
                    }
                }
                // ifvip must be non-null here or this throws. Members are limited to the reference
                // duration, or to 300 s without one. Non-members get the same value capped at
                // NO_VIP_MAX_VIDEO_TIME.
                if (ifvip.equals("1")) {
                    if (!StringUtil.isEmpty(imgPath)) {
                        fileInfo = mStreamingContext.getAVFileInfo(imgPath);
                        // getVideoStreamDuration returns microseconds. Dividing by 1,000,000
                        // truncates to whole seconds, so 125,600,000 becomes 125.
                        bj = (int) (fileInfo.getVideoStreamDuration(0) / 1000000L); //秒
                    }
                    // Only the first selected item is checked and used; any further items in the
                    // selection are ignored. A duration equal to the limit is accepted.
                    NvsAVFileInfo mNvsAVFileInfo1 = mStreamingContext.getAVFileInfo(mList.get(0));
                    int videoDuration = (int) (mNvsAVFileInfo1.getVideoStreamDuration(0) / 1000000L);
                    if (videoDuration <= bj) {
                        String path = mList.get(0);
                        // If the file is not on disk, nothing happens. No clip is set and no
                        // message is shown.
                        if (new File(path).exists()) {
                            mCurRecordVideoPath = mList.get(0);
                            initTrackClip(indexImage, mList.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    } else {
                        ToastUtil.show("选择的视频时长过长，请重新选择");
                    }
                } else {
                    String finalImgPath = imgPath;
                    int videoDuration = bj;
                    if (!StringUtil.isEmpty(finalImgPath)) {
                        fileInfo = mStreamingContext.getAVFileInfo(finalImgPath);
                        videoDuration = (int) (fileInfo.getVideoStreamDuration(0) / 1000000L);
                    }

                    // 非会员时长上限
                    if (videoDuration > NO_VIP_MAX_VIDEO_TIME) {
                        // For example, a 180 s reference is capped to 120, and a 90 s reference
                        // stays 90.
                        videoDuration = NO_VIP_MAX_VIDEO_TIME;
                    }

                    NvsAVFileInfo mNvsAVFileInfo1 = mStreamingContext.getAVFileInfo(mList.get(0));
                    int nowTime = (int) (mNvsAVFileInfo1.getVideoStreamDuration(0) / 1000000L);
                    if (nowTime <= videoDuration) {
                        String path = mList.get(0);
                        if (new File(path).exists()) {
                            mCurRecordVideoPath = mList.get(0);
                            initTrackClip(indexImage, mList.get(0));
                            isSelectType = false;
                            setRecordFinish(indexImage);
                        }
                    } else {
                        // The membership dialog appears only the first time a clip is too long in
                        // this fragment instance. Later rejections show only the toast.
                        if (!isShowLiang) {
                            isShowLiang = true;

                            new NormalDialog(getContext(), "提示", "非会员最多只能录制2分钟视频，加入会员可增加录制时长至5分钟，并享受更多会员权益，是否加入？", "加入会员", "暂不加入", true)
                                    .setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                    }
                }
            }
        } else if (requestCode == 101) {
            // Result of request 101, where the finished file path arrives in the "destFilePath"
            // extra. A missing intent, an empty path or a missing file leaves the slot unchanged.
            if (data == null) {
                return;
            }
            String url = data.getStringExtra("destFilePath");
            if (StringUtil.isEmpty(url)) {
                return;
            }
            String path = url;
            if (new File(path).exists()) {
                FileSizeUtil.getFileOrFilesSize(path, 3);
                mCurRecordVideoPath = path;
                initTrackClip(indexImage, path);
                isSelectType = false;
                setRecordFinish(indexImage);
            }
        }
    }






    /**
     * Compresses path into outputDir, then uploads the result. The loading dialog stays open from
     * compression through upload.
     */
    private void videoCompress(String path, String type) {
        loadingDialog.show();
        // Output names have one-second resolution. Two compressions started within the same second
        // write to the same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext()));
        String destPath = outputDir + File.separator + "VID_" + sdf.format(new Date()) + ".mp4";
        VideoCompress.compressVideo(mContext, path, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(destPath) + "路径：" + destPath);


                long fileSize = StringUtils.getFileSizeTwo(destPath);
                // A compressed output below 1 is treated as a failed compression, and the original
                // file is uploaded instead. Both branches pass the original path as localPath2, so
                // the slot's localPath points at the source file, not the compressed copy.
                if (fileSize < 1) {
                    OSSImag(path, type, path);
                } else {
                    ArrayList<File> fileList = new ArrayList<>();
                    File file = new File(destPath);
                    fileList.add(file);
                    OSSImag(destPath, type, path);
                }
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
            }

            @Override
            public void onProgress(float percent) {
                // percent is truncated, so 42.9 shows as 42.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    /**
     * Uploads path and records the returned URL in the slot given by indexImage. localPath2 is
     * saved as that slot's local path.
     */
    private void OSSImag(String path, String type, String localPath2) {
        // When called from videoCompress the dialog is already showing. This branch only shows it
        // for direct uploads.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> list) {
                // The UI work in this callback, dialogs and intentVideoList, is posted to the main
                // thread.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String member;
                        // Type "0" credits the clip to the current user. Any other type credits it
                        // to memberId and advances currentPoi through filelist, calling
                        // pmsStoreSuccess for the next entry until all are done. The dialog is
                        // dismissed at the end only for type "1".
                        if (type.equals("0"))
                            member = userId;
                        else {
                            member = memberId;
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                if (type.equals("1"))
                                    dialog.dismiss();
                            }
                        }
                        loadingDialog.dismiss();
                        int index;
                        DataListBean videoClipBean = new DataListBean();
                        // Slots 0 to 6 keep their clip in intentVideoList under the matching sort
                        // value. Every entry with that sort is overwritten, and a new entry is
                        // appended only when none exists. Slot 7 instead hands the whole set to
                        // PushVideoFra.
                        switch (indexImage) {
                            case 0:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        // list.get(0) is the uploaded URL, and an empty list would
                                        // throw here. videoImg is that URL with AppConsts.ViDEOEND
                                        // appended.
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 0;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 1:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 1;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 2:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 2;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 3:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 3;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 4:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 4;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 5:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 5;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 6:
                                index = 0;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 6) {
                                        intentVideoList.get(i).memberId = member;
                                        intentVideoList.get(i).localPath = localPath2;
                                        intentVideoList.get(i).video = list.get(0);
                                        intentVideoList.get(i).videoImg = list.get(0) + AppConsts.ViDEOEND;
                                        index = 1;
                                    }
                                }
                                if (index == 0) {
                                    videoClipBean.sort = 6;
                                    videoClipBean.memberId = member;
                                    videoClipBean.localPath = localPath2;
                                    videoClipBean.video = list.get(0);
                                    videoClipBean.videoImg = list.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(videoClipBean);
                                }
                                break;
                            case 7:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle pushVideoBundle = new Bundle();
                                pushVideoBundle.putString("video", list.get(0));
                                pushVideoBundle.putString("intentType", intentType);
                                pushVideoBundle.putString("type", "7");
                                pushVideoBundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // Stored as "jp1/jp2"; for example, 4 and 4 give "4/4".
                                pushVideoBundle.putString("jiepaiqiJiepai", String.valueOf(back_service.jp1) + "/" + String.valueOf(back_service.jp2));
                                pushVideoBundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));

                                List<DataListBean.Items> itemsList = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items = new DataListBean.Items();
                                    items.videoImg = intentVideoList.get(i).videoImg;
                                    items.video = intentVideoList.get(i).video;
                                    items.sort = intentVideoList.get(i).sort + "";
                                    items.memberId = intentVideoList.get(i).memberId;
                                    // Each item carries the progress of its slot's SeekBar, sort 0
                                    // mapping to talkTaiorOne through sort 6 to talkTaiorSeven.
                                    // Entries with any other sort leave weitiaozhi unset.
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            items.weitiaozhi = talkTaiorOne.getProgress() + "";
                                            break;
                                        case 1:
                                            items.weitiaozhi = talkTaiorTwo.getProgress() + "";
                                            break;
                                        case 2:
                                            items.weitiaozhi = talkTaiorThree.getProgress() + "";
                                            break;
                                        case 3:
                                            items.weitiaozhi = talkTaiorFour.getProgress() + "";
                                            break;
                                        case 4:
                                            items.weitiaozhi = talkTaiorFive.getProgress() + "";
                                            break;
                                        case 5:
                                            items.weitiaozhi = talkTaiorSix.getProgress() + "";
                                            break;
                                        case 6:
                                            items.weitiaozhi = talkTaiorSeven.getProgress() + "";
                                            break;
                                        default:
                                            break;
                                    }
                                    itemsList.add(items);
                                }
                                mineVideoBean.items = itemsList;
                                mineVideoBean.video = list.get(0);
                                // Inside case 7 this is always "7".
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                pushVideoBundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, pushVideoBundle);
                                // The hosting activity is finished after PushVideoFra is started,
                                // so going back does not return here.
                                act.finish();
                                break;
                            default:
                                break;
                        }
                        // Runs for every slot, including 7, where it runs after the activity has
                        // been asked to finish.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(int progress) {
                loadingDialog.setMessage("视频上传中" + progress + "%，请稍候...");
            }
        });
    }
}
