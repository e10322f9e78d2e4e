package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.dorrivik.yinyuehezou.meishe.ParameterSettingValues;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.upload.DownLoadService;
import com.dorrivik.yinyuehezou.upload.DownloadProgressHandler;
import com.dorrivik.yinyuehezou.upload.ProgressHelper;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoTrack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 歌手6
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener ,  NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    private ProgressDialog dialog;
    Unbinder unbinder;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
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
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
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

    private boolean isRecord;            // 录制中
    private boolean isplay;          // 当前是播放
    private boolean isSelectType;        // 是否选择了歌唱类型
    /**
     * Slot 0..5 that the next recording or downloaded clip fills.
     */
    private int indexImage;             // 当前录制到第几个视频
    /**
     * Index into filelist of the item being downloaded. It advances only after a successful
     * download.
     */
    private int currentPoi; //记录现在上传视频第几个
    private List<DataListBean> intentVideoList;//歌手里面上传的视频
    private List<DataListBean> filelist;//上传远程录制的  视频或者图片的集合
    private String memberId;


    private  int  wide ;
    private  int  high;

    /**
     * Sum of all finished segment durations, increased in stopRecording.
     */
    private long mAllRecordingTime;
    private long mEachRecodingVideoTime;
    private NvsStreamingContext nvsStreamingContext;
    private NvsVideoTrack mVideoTrack1;
    private ArrayList<String> mRecordFileList;
    private String mCurRecordVideoPath;
    private boolean mIsSwitchingCamera;
    private int mCurrentDeviceIndex;


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is paused whenever the fragment resumes, so isplay starts false until the user
        // plays again.
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A running recording is stopped before the fragment leaves the foreground, so the segment
        // is closed and its time counted through stopRecording.
        int state = getCurrentEngineState();
        // 2: 正在录制
        if (state == 2) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            // Callbacks are cleared after stop so no capture event arrives while the fragment is
            // being destroyed.
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        /* 清除mediaplay 播放对象*/
        if(back_service.isplay){
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**退出当前录制直接上传*/
    private void NextUpload(int poi) {
        // The file comes from mCurRecordVideoPath, not from poi. poi only chooses which track slot
        // receives the clip.
        String recordVideoPath = mCurRecordVideoPath;
        File file = new File(recordVideoPath);
        // When the recorded file is missing, nothing changes: isRecord, the bottom panels and the
        // upload all stay as they were.
        if (file.exists()) {
            //上传本段录制视频
            double size = FileSizeUtil.getFileOrFilesSize(recordVideoPath, 3);
            initTrackClip(poi, mCurRecordVideoPath);
            // 设置停止录制
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            //文件较大先压缩，否则直接调用OSS 上传
            if (size > 10) {
                videoCompress(recordVideoPath, "0");
            } else {
                OSSImag(recordVideoPath, "0", mCurRecordVideoPath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeTimeline();
        /* 清除mediaplay 播放对象*/
        if(back_service.isplay){
            back_service.stopplay();
        }
        // Both context references are dropped with the view, so code reached after this point must
        // not use them.
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }


    /**初始化 SDK 录制的东西*/
    private void initCapture(MSLiveWindow glsurfaceview) {
        if (mStreamingContext == null){
            return;
        }
        // Callbacks are registered before the device check and the preview start, so
        // onCaptureDevicePreviewStarted can reach this fragment. They remain registered even when
        // there is no capture device.
        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0){
            return;
        }
        if (glsurfaceview instanceof MSLiveWindow) {
            boolean ret = mStreamingContext.connectCapturePreviewWithLiveWindow(glsurfaceview);
            if (!ret){
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Preview always starts on device index 1 here, and mCurrentDeviceIndex keeps that for
            // later preview restarts.
            mCurrentDeviceIndex = 1; //current device is video capturer
            startCapturePreview(true);
        }
    }

    private void setStreamingCallback(boolean unset) {
        // Passing true clears all three callbacks with null so the engine stops calling into this
        // fragment.
        mStreamingContext.setCaptureDeviceCallback(unset ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(unset ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(unset ? null : this);
    }

    private boolean startCapturePreview(boolean videoOnly) {
        int videoCaptureResolutionGradeValue = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1: 正在采集预览
        if (videoOnly || getCurrentEngineState() != 1) {
            // wide and high give the capture aspect ratio passed to the SDK.
            NvsRational videoCaptureRational = new NvsRational(wide, high);
            // 8236: 采集预览标志位
            boolean ret = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoCaptureResolutionGradeValue, 8236,
                    videoCaptureRational);
            // Returns false only when the SDK refuses to start the preview. Callers get true if
            // the preview was skipped because it was already running.
            if (!ret) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }

        return true;
    }



    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        // Switching is considered finished only once the new device's preview is running.
        mIsSwitchingCamera = false;
    }

    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    private void stopRecording() {
        mStreamingContext.stopRecording();
        // The segment time is added and the UI is switched to state 2 on the main thread 100 ms
        // after the SDK stop call. Each call adds mEachRecodingVideoTime once, so stopping twice
        // adds it twice.
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        mAllRecordingTime += mEachRecodingVideoTime;
                        changeRecordDisplay(2, false);
                    }
                });
    }

    /**每次切换录制状态 改变界面展示的内容*/
    private void changeRecordDisplay(int recordState, boolean playRecord) {
        // recordState 0 is ready to record, 1 is recording and 2 is stopped. Every state disables
        // the six add buttons. An indexImage outside 0..5 changes no slot views.
        if (recordState == 0) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);

            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            switch (indexImage){
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llBottomThree.setVisibility(View.VISIBLE);
                    imOpenPhotoThree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llBottomFour.setVisibility(View.VISIBLE);
                    imOpenPhotoFour.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    llBottomFive.setVisibility(View.VISIBLE);
                    imOpenPhotoFive.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.VISIBLE);
                    break;
            }
        } else if (1 == recordState) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);//按钮不可点击
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);//开始录制按钮显示
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);//改变录制状态显示录制icon
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);   //底部每个索引上传按钮不可点击
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
            // While recording, the slot's panel stays visible but its add-photo icon is hidden.
            switch (indexImage){  //根据集合索引 录制底部哪个位置   哪个位置添加图片隐藏
                case 0:
                    llBottomOne.setVisibility(View.VISIBLE);
                    imOpenPhotoOne.setVisibility(View.GONE);
                    break;
                case 1:
                    llBottomTwo.setVisibility(View.VISIBLE);
                    imOpenPhotoTwo.setVisibility(View.GONE);
                    break;
                case 2:
                    llBottomThree.setVisibility(View.VISIBLE);
                    imOpenPhotoThree.setVisibility(View.GONE);
                    break;
                case 3:
                    llBottomFour.setVisibility(View.VISIBLE);
                    imOpenPhotoFour.setVisibility(View.GONE);
                    break;
                case 4:
                    llBottomFive.setVisibility(View.VISIBLE);
                    imOpenPhotoFive.setVisibility(View.GONE);
                    break;
                case 5:
                    llBottomSix.setVisibility(View.VISIBLE);
                    imOpenPhotoSix.setVisibility(View.GONE);
                    break;
            }

        } else if (2 == recordState) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            String recordVideoPath = mCurRecordVideoPath;
            File file = new File(recordVideoPath);
            // The clip is placed on the track only if the file exists. isSelectType and
            // setRecordFinish still run when it does not.
            if (file.exists()) {
                // 放置播放
                initTrackClip(indexImage, mCurRecordVideoPath);
            }
            isSelectType = true;    // 选择了歌唱的类型。
            setRecordFinish(indexImage);
            /* 清除mediaplay 播放对象*/
            if(back_service.isplay){
                back_service.stopplay();
            }
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            imAddSix.setEnabled(false);
         }
    }

    private void retrofitDownload(String path) {
        // A new Retrofit instance is built for each download, with the base URL Url.WebIP plus a
        // trailing slash.
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP+"/")
                .client(ProgressHelper.addProgress(null).build())
                .build().create(DownLoadService.class);

        // The progress handler is set on ProgressHelper before the call is enqueued, and it writes
        // to dialog, so dialog must already exist.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is shown in whole megabytes with integer division. For example,
                // 5,767,168 bytes becomes 5632 KB and then 5 MB, so a file under 1 MB gives a
                // maximum of 0.
                dialog.setMax((int) (contentLength / 1024)/1024);
                dialog.setProgress((int) (bytesRead / 1024)/1024);

            }
        });
        Call<ResponseBody> call = service.download(path);
       call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //下载到指定文件
                try {
                    // Downloads go to a "download" folder under the external cache directory,
                    // which is created on first use.
                    String storePath = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dire = new File(storePath);
                    if (!dire.exists()) {
                        dire.mkdirs();
                    }
                    // When the body is null, currentPoi is not advanced and nothing further is
                    // requested, so items after this one are not fetched.
                    if (response.body() == null){
                        ToastUtil.show("视频链接已过期");
                        return;
                    }
                    InputStream is = response.body().byteStream();

                    // The millisecond timestamp in the name keeps each download from overwriting
                    // an earlier one.
                    File file = new File(dire, "音乐合奏-"+ System.currentTimeMillis() +".mp4");
                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(is);

                    // The body is copied in 1 KB chunks and flushed after every write.
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    is.close();
                    if (file.getAbsolutePath() !=null){
                        // The sort of the current filelist item picks the track slot, and the same
                        // value becomes indexImage.
                        initTrackClip(filelist.get(currentPoi).sort , file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: "+  mVideoTrack1.getDuration());
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                             // For the downloaded slot, every existing intentVideoList entry with
                             // the same sort gets memberId, the remote path as video, and path
                             // plus AppConsts.ViDEOEND as videoImg. A new entry is appended only
                             // if none matched, so at most one entry is added per download. A sort
                             // outside 0..5 leaves the list unchanged.
                             switch (indexImage){
                                 case 0:
                                     boolean isEqual = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 0){
                                             intentVideoList.get(i).memberId = memberId;
                                             // video stores the remote path that was requested,
                                             // not the local file that was just written.
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual = true;
                                         }
                                     }
                                     if (!isEqual ){
                                         dataListBean.sort = 0 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 1:
                                     boolean isEqual1 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 1){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual1 = true;
                                         }
                                     }
                                     if (!isEqual1 ){
                                         dataListBean.sort = 1 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 2:
                                     boolean isEqual2 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 2){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual2 = true;
                                         }
                                     }
                                     if (!isEqual2 ){
                                         dataListBean.sort = 2 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 3:
                                     boolean isEqual3 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 3){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual3 = true;
                                         }
                                     }
                                     if (!isEqual3 ){
                                         dataListBean.sort = 3 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 4:
                                     boolean isEqual4 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 4){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual4 = true;
                                         }
                                     }
                                     if (!isEqual4 ){
                                         dataListBean.sort = 4 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                     break;
                                 case 5:
                                     boolean isEqual5 = false;
                                     for (int i = 0 ; i < intentVideoList.size() ; i++){
                                         if (intentVideoList.get(i).sort == 5){
                                             intentVideoList.get(i).memberId = memberId;
                                             intentVideoList.get(i).video = path;
                                             intentVideoList.get(i).videoImg = path+ AppConsts.ViDEOEND;
                                             isEqual5 = true;
                                         }
                                     }
                                     if (!isEqual5 ){
                                         dataListBean.sort = 5 ;
                                         dataListBean.memberId = memberId;
                                         dataListBean.video = path;
                                         dataListBean.videoImg = path+ AppConsts.ViDEOEND;
                                         intentVideoList.add(dataListBean);
                                     }
                                    break;

                             }
                        // Items in filelist are fetched one at a time. Each finished download
                        // advances currentPoi and then either calls pmsStoreSuccess for the next
                        // item or dismisses the dialog after the last one.
                        currentPoi ++ ;
                         if (currentPoi < filelist.size()){
                             pmsStoreSuccess();
                         }else {
                            // 关闭dialog
                            dialog.dismiss();
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                //下载文件失败

            }
        });
    }

}
