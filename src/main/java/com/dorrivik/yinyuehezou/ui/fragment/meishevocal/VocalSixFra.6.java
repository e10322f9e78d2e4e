package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.StringUtils;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoTrack;
import io.rong.imkit.utils.videocompressor.VideoCompress;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Fragment for a six-cell vocal grid. Each cell's clip is compressed, uploaded to OSS and stored
 * in intentVideoList under its cell number (sort 0-5), and the six seek bars set each cell's
 * weitiaozhi value.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener
        , NvsStreamingContext.CaptureDeviceCallback
        , NvsStreamingContext.CaptureRecordingDurationCallback
        , NvsStreamingContext.CaptureRecordingStartedCallback
        , NvsStreamingContext.CaptureRecordingFrameReachedCallback
{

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

    private OssUtil ossUtil;

    /**
     * Cell being filled: 0-5 are grid cells, and 6 builds the publish bundle and leaves this
     * screen.
     */
    private int indexImage;
    private String outputDir;
    private ProgressDialog loadingDialog;

    private String selectType;

    private String intentType;

    private DataListBean mineVideoBean;

    /**
     * OSSImag keeps at most one entry per sort value by updating a match in place before adding
     * one.
     */
    private List<DataListBean> intentVideoList;

    private List<DataListBean> filelist;

    /**
     * Position in filelist for the sequential download chain; it advances by one after each upload
     * made with downType other than "0".
     */
    private int currentPoi;

    private ProgressDialog dialog;

    private String memberId;

    private boolean isQuanxian;

    /**
     * Compresses into outputDir under a name stamped to the second, e.g.
     * "VID_yyyyMMdd_HHmmss.mp4", then uploads. The original path is always passed on as localPath.
     */
    private void videoCompress(String videoPath, String downType) {
        loadingDialog.show();
        String sdf = "VID_";
        String fileName = sdf + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date()) + ".mp4";
        String outputFile = outputDir + File.separator + fileName;
        VideoCompress.compressVideo(mContext, videoPath, outputFile, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>", "成功大小" + StringUtils.getFileSize(outputFile) + "路径：" + outputFile);
                // Fall back to the original file when the compressed output is empty
                if (StringUtils.getFileSizeTwo(outputFile) < 1) {
                    // Uploads the untouched source, so the upload path and localPath are the same
                    // file.
                    OSSImag(videoPath, downType, videoPath);
                } else {
                    List<File> files = new ArrayList<>();
                    files.add(new File(outputFile));
                    // Uploads the compressed copy, but localPath still points at the original.
                    OSSImag(outputFile, downType, videoPath);
                }

            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
            }

            @Override
            public void onProgress(float percent) {
                // The cast truncates, so 45.8 percent shows as 45%.
                loadingDialog.setMessage("视频处理中" + (int) percent + "%，请稍候...");
            }
        });
    }

    private String jiepaiqiIfOpen;

    /**
     * Uploads path and records the resulting URL for indexImage. localPath is kept on the entry so
     * the clip can be found on the device.
     */
    private void OSSImag(String path, String downType, String localPath) {
        // Compression already shows the dialog, so it is only opened here when OSSImag is called
        // directly. This avoids a second show() over a visible dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(path, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                // Dialog and list changes must run on the main thread.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String id;
                        // "0" attributes the clip to the current user. Any other value attributes
                        // it to memberId and advances the download chain.
                        if (downType.equals("0")) {
                            id = userId;
                        } else {
                            id = memberId;
                            ++currentPoi;
                            // currentPoi is incremented before the check, so the next file is
                            // downloaded only while one remains.
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                // Only downType "1" closes the download dialog once the chain
                                // ends.
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }

                            }
                        }
                        loadingDialog.dismiss();
                        boolean isHave = false;
                        DataListBean dataBean = new DataListBean();
                        // Slots 0-5 update or add the clip of that grid cell; slot 6 opens the publish screen
                        switch (indexImage) {
                            case 0:
                                // The loop overwrites every entry with this sort, not just the
                                // first, and isHave stops a duplicate from being added.
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        // Only the first returned path is used.
                                        intentVideoList.get(i).video = allPath.get(0);
                                        // Cover image address is the uploaded URL with
                                        // AppConsts.ViDEOEND appended.
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean.sort = 0;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 1:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    // Each case builds a fresh bean. Only case 0 reuses the one
                                    // created above the switch.
                                    dataBean = new DataListBean();
                                    dataBean.sort = 1;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 2:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 2;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 3:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 3;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 4:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 4;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 5:
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        isHave = true;
                                        intentVideoList.get(i).memberId = id;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    }
                                }
                                if (!isHave) {
                                    dataBean = new DataListBean();
                                    dataBean.sort = 5;
                                    dataBean.memberId = id;
                                    dataBean.localPath = localPath;
                                    dataBean.video = allPath.get(0);
                                    dataBean.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataBean);
                                }
                                break;
                            case 6:
                                // Publishing needs a bean even when none was passed in. An
                                // existing one keeps its other fields.
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "6");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // Joined with a slash, so values 3 and 4 give "3/4".
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", back_service.BPM + "");
                                List<DataListBean.Items> item = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items = new DataListBean.Items();
                                    items.videoImg = intentVideoList.get(i).videoImg;
                                    items.video = intentVideoList.get(i).video;
                                    items.sort = intentVideoList.get(i).sort + "";
                                    items.memberId = intentVideoList.get(i).memberId;
                                    // Each cell's value comes from the seek bar of the same
                                    // number. Entries with a sort outside 0-5 keep weitiaozhi
                                    // unset.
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
                                    }
                                    item.add(items);
                                }
                                mineVideoBean.items = item;
                                mineVideoBean.video = allPath.get(0);
                                // Always "6" here, since this branch only runs for cell 6.
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                // The host activity is closed right after starting the publish
                                // screen, so back does not return here.
                                act.finish();
                                break;
                        }
                        // Runs for every cell, including 6 after finish() has been called.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast is shown.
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

    /**
     * Tracks for cells 0-5 in order; getDuration maps index 0 to mVideoTrack1 through index 5 to
     * mVideoTrack6.
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;

    /**
     * Gallery opens only when selectType is "0"; other values do nothing on this grant.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        if (selectType.equals("0")) {
            // Exactly one video, at least 2 seconds long, picked from the gallery without a camera
            // tile. The choice comes back under request code 188.
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setMaxVideoSelectNum(1)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1)
                    .isPreviewVideo(true)
                    .isGif(false)
                    .setFilterVideoMinSecond(2)
                    .isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3)
                    .isDisplayCamera(false)
                    .forResult(188);
        }
    }

    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        // A denied camera permission also clears the recording flag set by request 1007.
        isQuanxian = false;
    }

    /**
     * Duration of the given slot's track in seconds, rounded.
     */
    public int getDuration(int index) {
        long duration = 0;
        switch (index) {
            case 0:
                duration = mVideoTrack1.getDuration();
                break;
            case 1:
                duration = mVideoTrack2.getDuration();
                break;
            case 2:
                duration = mVideoTrack3.getDuration();
                break;
            case 3:
                duration = mVideoTrack4.getDuration();
                break;
            case 4:
                duration = mVideoTrack5.getDuration();
                break;
            case 5:
                duration = mVideoTrack6.getDuration();
                break;
        }
        // Track duration is in microseconds, rounded half up: 2,600,000 gives 3 and 2,400,000
        // gives 2. An index outside 0-5 returns 0.
        int seconds = (int) (duration / 1E06 + 0.5);
        return seconds;
    }

    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        // Records that recording permissions were granted. Request 1006's failure handler clears
        // it again.
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    /**
     * Called both as the permission callback and as the next step of the download chain from
     * OSSImag. currentPoi must be below filelist.size().
     */
    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }
}
