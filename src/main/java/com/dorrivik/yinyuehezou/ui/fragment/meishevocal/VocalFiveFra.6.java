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
 * Fragment with five clip slots, indexed 0 to 4, whose upload results are kept in intentVideoList.
 * Index 5 stands for the finished combined video, which is handed on to PushVideoFra. It also
 * receives the capture callbacks of NvsStreamingContext.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {


    /**
     * Selects which slot an upload belongs to: 0 to 4 is a clip slot, 5 is the finished video. Any
     * other value updates no entry in OSSImag.
     */
    private int indexImage;

    /**
     * Returns the length of a slot's track in whole seconds, rounded to the nearest second. Track
     * durations are in microseconds, so 2,600,000 gives 2.6 + 0.5 = 3.1, which truncates to 3. A
     * slot outside 0 to 4 gives 0.
     */
    public int getDuration(int geziNow) {
        long ll = 0;
        switch (geziNow) {
            case 0:
                ll = mVideoTrack1.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 1:
                ll = mVideoTrack2.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 2:
                ll = mVideoTrack3.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 3:
                ll = mVideoTrack4.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
            case 4:
                ll = mVideoTrack5.getDuration();
                return (int) ((ll / 1000000.0) + 0.5);
        }
        return 0;
    }


    /**
     * Compresses a clip and then uploads it. The dialog stays open from compression through
     * upload, and OSSImag dismisses it. downType is passed through unchanged to OSSImag.
     */
    private void videoCompress(String sourceFile, String downType) {
        loadingDialog.show();
        // The output name is the time to the second, for example VID_20240105_143012.mp4.
        String destPath = outputDir + File.separator + "VID_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", StringUtils.getLocale(getContext())).format(new Date())
                + ".mp4";
        VideoCompress.compressVideo(mContext, sourceFile, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                Log.e(">>>", "开始");
            }

            @Override
            public void onSuccess() {
                loadingDialog.setMessage("正在上传，请稍等...");
                Log.e(">>>","成功大小"+StringUtils.getFileSize(destPath)+"路径："+destPath);
                // An empty compressed file means compression gave nothing usable: upload the original
                if(StringUtils.getFileSizeTwo(destPath)<1){
                    // The original path is still passed as localPath, so each entry always records
                    // the source file and never the compressed copy.
                    OSSImag(sourceFile, downType, sourceFile);
                }else{
                    List<File> files = new ArrayList<File>();
                    files.add(new File(destPath));
                    OSSImag(destPath,downType,sourceFile);
                }
            }

            @Override
            public void onFail() {
                Log.e(">>>", "失败");
            }

            @Override
            public void onProgress(float percent) {
                // The percentage is truncated, so 42.7 shows as 42.
                int k=(int) percent;
                loadingDialog.setMessage("视频处理中"+k+"%，请稍候...");

            }
        });
    }
    private ProgressDialog loadingDialog;

    /**
     * Uploads one file and stores the resulting URL in the slot given by indexImage. For index 5
     * it opens the publish screen instead. The callbacks do their UI work by posting it to the
     * main thread.
     */
    private void OSSImag(String filePath, String downType, String localPath) {
        // When called after compression the dialog is already showing, so only the message
        // changes.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("正在上传，请稍等...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(final List<String> allPath) {
                // The result list must hold at least one URL, because only allPath.get(0) is read.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String memberId1="";
                        // "0": own recording; otherwise a downloaded clip of another member
                        if(downType.equals("0")){
                            memberId1=userId;
                        }else{
                            memberId1=memberId;
                            // Moving to the next clip and starting its download happens before
                            // this clip is stored. The chain goes on one clip per successful
                            // upload until filelist is used up.
                            currentPoi++;
                            // download the next clip, if any
                            if (currentPoi< filelist.size()) {
                                pmsStoreSuccess();
                            }else{
                                if(downType.equals("1")){
                                    dialog.dismiss();
                                }
                            }
                        }
                        loadingDialog.dismiss();
                        DataListBean dataListBean1 = new DataListBean();
                        boolean iszucun=false;
                        // For slots 0 to 4 the rule is the same. Every existing entry with that
                        // sort gets the new URL. A new entry is added only when none matches, so
                        // repeated uploads to a slot never add a second entry.
                        switch (indexImage) {
                            case 0:
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==0){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        // The cover image URL is the video URL with the
                                        // AppConsts.ViDEOEND suffix appended.
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 0;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 1:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==1){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 1;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 2:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==2){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 2;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 3:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==3){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 3;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 4:
                                iszucun=false;
                                for(int i=0;i<intentVideoList.size();i++){
                                    if(intentVideoList.get(i).sort==4){
                                        intentVideoList.get(i).memberId=memberId1;
                                        intentVideoList.get(i).localPath=localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        iszucun=true;
                                    }
                                }
                                if(!iszucun) {
                                    dataListBean1.sort = 4;
                                    dataListBean1.memberId = memberId1;
                                    dataListBean1.localPath = localPath;
                                    dataListBean1.video = allPath.get(0);
                                    dataListBean1.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean1);
                                }
                                break;
                            case 5:
                                if (mineVideoBean == null) {
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "5");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // The two values are joined with a slash, so 3 and 4 become "3/4".
                                bundle.putString("jiepaiqiJiepai", back_service.jp1+"/"+back_service.jp2);

                                bundle.putString("jiepaiqiBpm",String.valueOf(back_service.BPM));


                                // Builds one item per stored slot. Each item carries the current
                                // progress of that slot's SeekBar as its weitiaozhi value. A sort
                                // outside 0 to 4 leaves weitiaozhi unset.
                                List<DataListBean.Items> iteamList=new ArrayList<>();
                                for(int i=0;i<intentVideoList.size();i++){
                                    DataListBean.Items items=new DataListBean.Items();
                                    items.videoImg=intentVideoList.get(i).videoImg;
                                    items.video=intentVideoList.get(i).video;
                                    items.sort=""+intentVideoList.get(i).sort;
                                    items.memberId=intentVideoList.get(i).memberId;
                                    switch (intentVideoList.get(i).sort){
                                        case 0:
                                            items.weitiaozhi=""+talkTaiorOne.getProgress();
                                            break;
                                        case 1:
                                            items.weitiaozhi=""+talkTaiorTwo.getProgress();
                                            break;
                                        case 2:
                                            items.weitiaozhi=""+talkTaiorThree.getProgress();
                                            break;
                                        case 3:
                                            items.weitiaozhi=""+talkTaiorFour.getProgress();
                                            break;
                                        case 4:
                                            items.weitiaozhi=""+talkTaiorFive.getProgress();
                                            break;
                                    }
                                    iteamList.add(items);
                                }
                                mineVideoBean.items = iteamList;
                                mineVideoBean.video = allPath.get(0);
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean",mineVideoBean);

                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                // The hosting activity is closed once the publish screen has been
                                // started, so there is no return to this screen.
                                act.finish();
                                break;
                        }
                        // This runs for every index, including 5 after the activity has been asked
                        // to finish.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientExcepion, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("上传失败");
                    }
                });
            }

            @Override
            public void onProgres(final int pro) {
                loadingDialog.setMessage("视频上传中" + pro + "%，请稍候...");

            }
        });
    }
    private OssUtil ossUtil;

    private ProgressDialog dialog;
    private DataListBean mineVideoBean;
    /**
     * Index into filelist of the clip currently being downloaded. It only increases, once per
     * successful upload that is not the user's own recording.
     */
    private int currentPoi;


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
    private String jiepaiqiIfOpen;

    /**
     * Runs when permission request 1006 is granted. It opens the gallery only when selectType is
     * "0". The gallery allows exactly one video, hides clips shorter than 2 seconds, and returns
     * its result under request code 188.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {

        if (selectType.equals("0")) {
            PictureSelector.create(getActivity()).openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine()).setMaxVideoSelectNum(1)
                    .setMaxSelectNum(1)
                    .setMinSelectNum(1)
                    .setMinVideoSelectNum(1).isPreviewVideo(true)
                    .isGif(false).setFilterVideoMinSecond(2).isMaxSelectEnabledMask(true)
                    .setImageSpanCount(3).isDisplayCamera(false).forResult(188);

        }
    }

    private String selectType;
    /**
     * Set true only when request 1007 is granted, and set false only when request 1006 fails.
     */
    private boolean isQuanxian;

    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    @PermissionSuccess(requestCode = 1008)
    public void pmsStoreSuccess() {
        dialog.show();
        retrofitDownload(filelist.get(currentPoi).video);
    }

    @PermissionFail(requestCode = 1008)
    public void pmsStoreFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }

    private List<DataListBean> intentVideoList;
    private List<DataListBean> filelist;
    private String memberId;
    /**
     * Directory where compressed clips are written.
     */
    private String outputDir;

    private String intentType;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
}
