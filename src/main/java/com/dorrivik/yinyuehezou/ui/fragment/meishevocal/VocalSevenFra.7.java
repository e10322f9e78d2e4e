package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.Unbinder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.http.Url;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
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

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class VocalSevenFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    Unbinder unbinder;

    private NvsStreamingContext nvsStreamingContext;

    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;

    /**
     * Running total of every stopped recording segment, increased in stopRecording.
     */
    private long mAllRecordingTime;
    private long mEachRecodingVideoTime;
    private int mCurrentDeviceIndex;

    private int wide;
    private int high;

    private String selectType;

    private List<DataListBean> intentVideoList;

    private boolean isQuanxian;

    /**
     * Index into filelist of the download in progress. It advances by one after each successful
     * response.
     */
    private int currentPoi;
    private List<DataListBean> filelist;

    //视频上传时  设置七个位置
    private int indexImage;
    private String memberId;


    private ProgressDialog dialog;


    private String mCurRecordVideoPath;
    /**
     * Cleared in onDestroy, so it must be created before the fragment is destroyed.
     */
    private ArrayList<String> mRecordFileList;


    private boolean isplay;
    private boolean isRecord;

    @PermissionSuccess(requestCode = 1006)

    public void pmsSuccess() {
        // Only selectType "0" opens the picker. selectType must be set before permission 1006 is
        // granted, since a null value throws here.
        if (selectType.equals("0")) {
            // Exactly one video can be picked, and videos shorter than 2 seconds are filtered out.
            // The result comes back under request code 188.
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

    /**
     * 获取视轨轨道视频时长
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
            case 6:
                duration = mVideoTrack7.getDuration();
                break;
        }
        // The track duration is divided by 1E06 and rounded half up to whole seconds. For example,
        // 2,400,000 becomes 2 and 2,600,000 becomes 3. An index outside 0..6 matches no case and
        // returns 0.
        return (int) (duration / 1E06 + 0.5);
    }

    @PermissionFail(requestCode = 1006)

    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    @PermissionSuccess(requestCode = 1008)

    public void pmsStoreSuccess() {
        // Precondition: dialog is created and currentPoi is a valid index into filelist. This
        // method also serves as the step that advances the sequential download chain.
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


    //从网络上下载视频
    private void retrofitDownload(String fileUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build();
        DownLoadService downloadService = retrofit.create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Progress is counted in whole megabytes, truncated. For example, 5,767,168 bytes
                // gives 5, and a file under 1 MB gives a max of 0, so the bar shows no steps.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });
        downloadService.download(fileUrl).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String destFileDir = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dir = new File(destFileDir);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // When there is no body, this returns before currentPoi is advanced, so the
                    // remaining entries in filelist are not downloaded.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        return;
                    }
                    InputStream is = response.body().byteStream();
                    // The timestamp in the name keeps each download in its own file, so files
                    // fetched in sequence do not overwrite each other.
                    File videoFile = new File(dir, "音乐合奏-" + System.currentTimeMillis() + ".mp4");
                    FileOutputStream fos = new FileOutputStream(videoFile);
                    BufferedInputStream bis = new BufferedInputStream(is);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    is.close();

                    if (videoFile.getAbsolutePath() != null) {
                        // sort picks the track slot for this file, and the same value becomes
                        // indexImage below. All reads of filelist.get(currentPoi) must come before
                        // currentPoi++, or they would read the next entry.
                        initTrackClip(filelist.get(currentPoi).sort, videoFile.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: "+mVideoTrack1.getDuration() );
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                        // The list is updated by sort, which gives one slot per position 0..6.
                        // Every entry already holding this sort gets the new memberId and URL. A
                        // new bean is appended only if none exists. A sort outside 0..6 changes
                        // nothing in the list.
                        switch (indexImage) {  //需要根据当前的sort值来进行赋值添加到合奏集合之中
                            case 0:
                                boolean has0 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has0 = true;
                                    }
                                }
                                if (!has0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 1:
                                boolean has1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has1 = true;
                                    }
                                }
                                if (!has1) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 2:
                                boolean has2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has2 = true;
                                    }
                                }
                                if (!has2) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;

                            case 3:
                                boolean has3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 3) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has3 = true;
                                    }
                                }
                                if (!has3) {
                                    dataListBean.sort = 3;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 4:
                                boolean has4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 4) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has4 = true;
                                    }
                                }
                                if (!has4) {
                                    dataListBean.sort = 4;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 5:
                                boolean has5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 5) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has5 = true;
                                    }
                                }
                                if (!has5) {
                                    dataListBean.sort = 5;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;

                            case 6:
                                boolean has6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == 6) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        has6 = true;
                                    }
                                }
                                if (!has6) {
                                    dataListBean.sort = 6;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = fileUrl;
                                    dataListBean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                        }

                        // Downloads run one at a time. Each finished response starts the next
                        // through pmsStoreSuccess, and the dialog is dismissed only after the last
                        // entry.
                        currentPoi++;
                        if (currentPoi < filelist.size())
                            pmsStoreSuccess();
                        else {
                            dialog.dismiss();

                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to PermissionGen is what invokes the annotated success and fail
        // methods for codes 1006, 1007 and 1008.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }


    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        // Preview playback is always paused on return, so the fragment never resumes into a
        // playing state.
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onPause() {
        super.onPause();
        // 2: engine is recording
        if (getCurrentEngineState() == 2) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();

    }


    @Override
    public void onDestroy() {
        if (mStreamingContext != null) {
            // The capture is stopped before the callbacks are detached; passing true clears them.
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay) {

            back_service.stopplay();
        }
        super.onDestroy();

    }

    private void NextUpload(int index) {

        String filePath = mCurRecordVideoPath;
        // If the recording file is missing, nothing happens: no track clip is added and no upload
        // starts.
        if (new File(filePath).exists()) {

            // size in MB
            double mb = FileSizeUtil.getFileOrFilesSize(filePath, 3);
            // The recording is placed on its track before upload, so the preview shows it while
            // the compress or upload step runs.
            initTrackClip(index, filePath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            // Files over 10 MB are compressed first, and smaller ones are uploaded directly.
            if (mb > 10) {
                videoCompress(filePath, "0");
            } else {
                OSSImag(filePath, "0", filePath);
            }

        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeTimeline();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        // Both references are cleared here, so any later call that reaches them without a null
        // check will throw.
        mStreamingContext = null;
        nvsStreamingContext = null;
        unbinder.unbind();
    }


    /**
     * 开始预览
     */
    private void initCapture(MSLiveWindow recodLiveWindow) {
        // Preview is not started without a context or without any capture device.
        if (null == mStreamingContext) {
            return;
        }

        setStreamingCallback(false);
        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }

        if (recodLiveWindow instanceof MSLiveWindow) {
            // The preview must be connected to the window before capture starts. If the connection
            // fails, preview is not started.
            boolean result = mStreamingContext.connectCapturePreviewWithLiveWindow(recodLiveWindow);
            if (!result) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            mCurrentDeviceIndex = 1;
            // Passing true forces a restart, so the preview picks up mCurrentDeviceIndex even if
            // the engine is already previewing.
            startCapturePreview(true);
        }
    }


    private void setStreamingCallback(boolean isResume) {
        // true detaches the callbacks by passing null, and false registers this fragment. The
        // frame-reached callback is not set here.
        mStreamingContext.setCaptureDeviceCallback(isResume ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(isResume ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(isResume ? null : this);
    }

    private boolean startCapturePreview(boolean force) {
        int captureVideoResolutionGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1: engine is already in capture preview
        if (force || getCurrentEngineState() != 1) {
            // The frame pixel aspect ratio is taken from wide:high, so both must be set and high
            // must be non-zero before this is called.
            NvsRational framePixelAspectRatio = new NvsRational(wide, high);
            boolean result = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, captureVideoResolutionGrade, 8236,
                    framePixelAspectRatio);
            if (!result) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取当前的引擎状态
     */
    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }


    /**
     * 停止录制
     */
    private void stopRecording() {
        mStreamingContext.stopRecording();
        // The total is updated 100 ms later on the main thread, not when this method returns. Code
        // reading mAllRecordingTime straight after stopRecording sees the old value.
        Observable.just(1).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // Each segment's time is added once per stop, so mAllRecordingTime is the sum of
                // all recorded segments.
                mAllRecordingTime += mEachRecodingVideoTime;
                changeRecordDisplay(2, false);
            }
        });
    }


}
