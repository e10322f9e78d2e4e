package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fragment that previews and records from the camera through the streaming context and adds clips
 * to a video track. It downloads the other clips listed in filelist and records each one's slot by
 * its sort value in intentVideoList.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback{

    private int mCurrentDeviceIndex; //当前画面

    private ProgressDialog dialog;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    private NvsStreamingContext nvsStreamingContext;
    private boolean isQuanxian;
    private boolean isRecord;

    private String mCurRecordVideoPath;
    private ArrayList<String> mRecordFileList;
    private int indexImage;
    private String memberId;
    private List<DataListBean> intentVideoList;
    private long mEachRecodingVideoTime;
    private long mAllRecordingTime;
    private int wide;
    private int high;

    private List<DataListBean> filelist;
    private int currentPoi;

    // 第一条视频轨道
    private NvsVideoTrack mVideoTrack1;




    @PermissionFail(requestCode = 1006)
    public void pmsFail() {
        ToastUtil.show("请检查相机权限~");
        isQuanxian = false;
    }

    /**
     * Entered both when storage permission 1008 is granted and from the download chain. filelist
     * must hold an entry at currentPoi, and dialog must already exist.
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

    /**
     * isQuanxian is set true only by code 1007 and set false only by code 1006.
     */
    @PermissionSuccess(requestCode = 1007)
    public void pmsLuzhiSuccess() {
        isQuanxian = true;
    }

    @PermissionFail(requestCode = 1007)
    public void pmsLuzhiFail() {
        ToastUtil.show("使用录制功能需要存储和照相机权限");
    }


    private void retrofitDownload(String video) {
        OkHttpClient.Builder builder = ProgressHelper.addProgress(null);
        Retrofit.Builder retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(builder.build());

        DownLoadService downloadInterface = retrofit.build().create(DownLoadService.class);
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                // Both values are whole megabytes from integer division, e.g. 5,242,880 bytes
                // gives 5. A file under 1 MB gives a max of 0.
                dialog.setMax((int) (contentLength / 1024) / 1024);
                dialog.setProgress((int) (bytesRead / 1024) / 1024);
            }
        });

        // Retrofit delivers this callback on the main thread, so the dialog, the track and
        // intentVideoList are touched here without switching threads. The chain of downloads only
        // moves on from inside this callback.
        downloadInterface.download(video).enqueue(new Callback<ResponseBody>() {
            @Override

            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                try {
                    String path = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File saveFile = new File(path);
                    //如果目录不存在就新建一个目录
                    if (!saveFile.exists()) {
                        saveFile.mkdirs();
                    }
                    // Returning here leaves currentPoi unchanged, so no later entry in filelist is
                    // downloaded in this pass.
                    if (response.body() == null) {
                        ToastUtil.show("视频链接已过期");
                        return;
                    }

                    InputStream inputStream = response.body().byteStream();


                    // The timestamp in the name keeps repeated downloads of the same clip from
                    // overwriting each other.
                    File file = new File(saveFile, "音乐合奏-" + System.currentTimeMillis() + ".mp4");

                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedInputStream bis = new BufferedInputStream(inputStream);
                    byte[] buffer = new byte[1024];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();
                    }
                    fos.close();
                    bis.close();
                    inputStream.close();
                    if (file.getAbsolutePath() != null) {
                        // 添加视频    素材路径      要插入的位置
                        initTrackClip(filelist.get(currentPoi).sort, file.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: " + mVideoTrack1.getDuration());
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean dataListBean = new DataListBean();
                        // Only sort values 0 to 8 are recorded; any other sort adds the clip to
                        // the track but leaves intentVideoList unchanged. Every entry already
                        // holding the same sort is overwritten. A new bean is appended only when
                        // none matched, so each slot ends up with at most one added entry.
                        switch (indexImage) {
                            case 0:
                                boolean s0 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==0) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s0 = true;
                                    }
                                }
                                if (!s0) {
                                    dataListBean.sort = 0;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            case 1:
                                boolean s1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==1) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s1 = true;
                                    }
                                }
                                if (!s1) {
                                    dataListBean.sort = 1;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 2:
                                boolean s2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==2) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s2 = true;
                                    }
                                }
                                if (!s2) {
                                    dataListBean.sort = 2;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            case 3:
                                boolean s3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==3) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s3 = true;
                                    }
                                }
                                if (!s3) {
                                    dataListBean.sort = 3;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }

                                break;
                            case 4:
                                boolean s4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==4) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s4 = true;
                                    }
                                }
                                if (!s4) {
                                    dataListBean.sort = 4;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;
                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 5:
                                boolean s5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==5) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s5 = true;
                                    }
                                }
                                if (!s5) {
                                    dataListBean.sort = 5;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 6:
                                boolean s6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==6) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s6 = true;
                                    }
                                }
                                if (!s6) {
                                    dataListBean.sort = 6;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 7:
                                boolean s7 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==7) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s7 = true;
                                    }
                                }
                                if (!s7) {

                                    dataListBean.sort = 7;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                            case 8:
                                boolean s8 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort==8) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = video;
                                        intentVideoList.get(i).videoImg = video+AppConsts.ViDEOEND;
                                        s8 = true;
                                    }
                                }
                                if (!s8) {
                                    dataListBean.sort = 8;
                                    dataListBean.memberId = memberId;
                                    dataListBean.video = video;
                                    dataListBean.videoImg = video+AppConsts.ViDEOEND;

                                    intentVideoList.add(dataListBean);
                                }
                                break;
                        }
                        // Downloads run one after another: each success advances currentPoi and
                        // re-enters pmsStoreSuccess for the next entry. The dialog is dismissed
                        // only after the last entry of filelist has been handled.
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                        } else {
                            dialog.dismiss();
                        }

                    }
                } catch (
                        IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });

    }

    private boolean isplay;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to PermissionGen is what invokes the @PermissionSuccess and @PermissionFail
        // methods for codes 1006, 1007 and 1008.
        PermissionGen.onRequestPermissionsResult(VocalNineFra.this, requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        isplay = false;
        // Playback is paused and isplay reset each time the fragment resumes, so nothing starts
        // playing on its own.
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 2：正在录制
        if (getCurrentEngineState() == 2) {
            stopRecording();
        }
        isplay = false;
        nvsStreamingContext.pausePlayback();
    }


    @Override
    public void onDestroy() {
        // onDestroyView runs before onDestroy and sets mStreamingContext to null, so this check
        // keeps the stop and the callback release from hitting a null reference. The context is
        // stopped before its callbacks are cleared.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay) {
            back_service.stopplay();
        }
        super.onDestroy();
    }

    /**
     * Returns silently when the recorded file is missing, and the track and UI are left as they
     * were. Otherwise the clip is first added to the track at position i and the bottom controls
     * are hidden. Only then is it either compressed or uploaded directly.
     */
    private void NextUpload(int i) {
        String filePath = mCurRecordVideoPath;//拿到视频
        File fileOne = new File(filePath);
        if (!fileOne.exists()) {
            return;
        }
        double fileSize = FileSizeUtil.getFileOrFilesSize(filePath, 3);
        initTrackClip(i, filePath);
        isRecord = false;
        rlButtonBottom.setVisibility(View.GONE);
        llSeek.setVisibility(View.GONE);
        rlRecordBottom.setVisibility(View.GONE);

        // The threshold of 10 is compared in the unit selected by passing 3 to getFileOrFilesSize.
        // When compression is chosen, OSSImag is not called here.
        if (fileSize > 10) {//文件过大就先压缩
            videoCompress(filePath, "0");
        } else {
            OSSImag(filePath, "0", filePath);
        }
    }


    /**
     * The timeline is removed while the streaming context is still referenced; both references are
     * cleared afterwards. After unbind, the ButterKnife-bound views must not be used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeTimeline();
        //停止服务
        if (back_service.isplay) {
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext = null;

        unbinder.unbind();
    }

    Unbinder unbinder;

    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) {
            return;
        }
        // Callbacks are registered before the device count is checked, so they stay set even when
        // there is no capture device.
        setStreamingCallback(false);
        int captureDeviceCount = mStreamingContext.getCaptureDeviceCount();
        if (captureDeviceCount == 0) {
            return;
        }

        // For a non-null argument this is always true; it is false only when liveWindow is null.
        if (liveWindow instanceof MSLiveWindow) {
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }
            // Preview always starts on device index 1. reCapture is true, so the preview restarts
            // even if the engine is already previewing.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * With release true every callback is set to null, so the streaming context stops calling back
     * into this fragment. Only the device, duration and recording-started callbacks are handled
     * here.
     */
    private void setStreamingCallback(boolean release) {
        mStreamingContext.setCaptureDeviceCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(release ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(release ? null : this);
    }

    private boolean startCapturePreview(boolean reCapture) {
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        // 1：正在采集预览
        if (reCapture || getCurrentEngineState() != 1) {
            NvsRational videoPreviewRatio = new NvsRational(wide, high);

            int deviceIndex = mCurrentDeviceIndex;
            // 采集预览标志位
            int captureFlags = 8236;

            if (!mStreamingContext.startCapturePreview(deviceIndex, videoResGrade, captureFlags, videoPreviewRatio)) {
                Log.e("TAG", "Failed to start capture preview!");
                return false;
            }
        }
        return true;
    }

    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }



    /**
     * The running total and the display update happen 100 ms after stopRecording, on the main
     * thread. mEachRecodingVideoTime is read at that moment, not at the moment recording stopped.
     * mAllRecordingTime accumulates across every recorded segment.
     */
    private void stopRecording() {
        mStreamingContext.stopRecording();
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
}
