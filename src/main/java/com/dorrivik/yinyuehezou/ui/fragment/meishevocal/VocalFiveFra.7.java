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
 * Recording screen with five video slots, indexed 0 to 4 by indexImage. Clips are recorded or
 * downloaded, placed on the matching track slot, and tracked in intentVideoList.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    Unbinder unbinder;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.tvRecordedCancle)
    TextView tvRecordedCancle;
    @BindView(R.id.rlButtonBottom)
    RelativeLayout rlButtonBottom;
    @BindView(R.id.rlRecordBottom)
    RelativeLayout rlRecordBottom;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.llBottomThree)
    LinearLayout llBottomThree;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.llBottomFour)
    LinearLayout llBottomFour;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.llBottomFive)
    LinearLayout llBottomFive;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    private int mCurrentDeviceIndex;
    private boolean mIsSwitchingCamera;
    private long mEachRecodingVideoTime;
    private String mCurRecordVideoPath;


    private ArrayList<String> mRecordFileList; // 录制的文件列表
    private long mAllRecordingTime;
    private NvsVideoTrack mVideoTrack1;
    private NvsStreamingContext nvsStreamingContext;
    private int indexImage;//当前操作的视频位置 0-4
    private int wide;
    private int high;
    private List<DataListBean> filelist;//下载地址
    private List<DataListBean> intentVideoList;
    private int currentPoi;
    private ProgressDialog dialog;
    private String memberId;
    private boolean isplay;
    private boolean isRecord;
    private boolean isSelectType;

    /**
     * 下载视频并加入到对应位置的轨道
     */
    private void retrofitDownload(String fileUrl) {
        // Builds a new Retrofit instance for each download. Retrofit requires the base URL to end
        // in "/", which is why the slash is appended.
        DownLoadService service = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(Url.WebIP + "/")
                .client(ProgressHelper.addProgress(null).build())
                .build()
                .create(DownLoadService.class);
        // The progress handler is installed before enqueue so the first bytes are reported; dialog
        // must already exist, because every progress tick dereferences it.
        ProgressHelper.setProgressHandler(new DownloadProgressHandler() {
            @Override
            protected void onProgress(long bytesRead, long contentLength, boolean done) {
                //以MB显示进度
                dialog.setMax((int) (contentLength / 1024L) / 1024);
                dialog.setProgress((int) (bytesRead / 1024L) / 1024);
            }
        });
        // Downloads run one at a time: each successful response advances currentPoi and then calls
        // pmsStoreSuccess while items remain.
        service.download(fileUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Dereferences getActivity(), so the fragment must still be attached when the
                    // response arrives; only IOException is caught below.
                    String dirPath = getActivity().getExternalCacheDir().getAbsolutePath() + "/download";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // With no body the method returns before currentPoi advances, so the remaining
                    // items are not fetched and the dialog stays open.
                    if (response.body() == null) {
                        ToastUtil.show("\u89c6\u9891\u94fe\u63a5\u5df2\u8fc7\u671f");
                        return;
                    }
                    InputStream inputStream = response.body().byteStream();
                    // The millisecond timestamp keeps repeated downloads of the same URL from
                    // overwriting each other in the shared download directory.
                    File videoFile = new File(dir, "\u97f3\u4e50\u5408\u594f-" + System.currentTimeMillis() + ".mp4");
                    FileOutputStream outputStream = new FileOutputStream(videoFile);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = bufferedInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                        outputStream.flush();
                    }
                    outputStream.close();
                    bufferedInputStream.close();
                    inputStream.close();
                    if (videoFile.getAbsolutePath() != null) {
                        // The item's sort value, not currentPoi, chooses the track slot.
                        // currentPoi only indexes filelist.
                        initTrackClip(filelist.get(currentPoi).sort, videoFile.getAbsolutePath());
                        setLuzhiFinish(filelist.get(currentPoi).sort);
                        Log.e("VocalThreeFra", "onResponse: " + mVideoTrack1.getDuration());
                        indexImage = filelist.get(currentPoi).sort;
                        memberId = filelist.get(currentPoi).memberId;
                        DataListBean bean = new DataListBean();
                        // Only sort values 0 to 4 touch intentVideoList. Other values are skipped,
                        // but currentPoi still advances.
                        switch (indexImage) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                //已有该位置则更新，否则新增
                                boolean found = false;
                                // There is no break, so every entry with this sort is updated, not
                                // just the first one.
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    if (intentVideoList.get(i).sort == indexImage) {
                                        intentVideoList.get(i).memberId = memberId;
                                        intentVideoList.get(i).video = fileUrl;
                                        intentVideoList.get(i).videoImg = fileUrl + AppConsts.ViDEOEND;
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    bean.sort = indexImage;
                                    bean.memberId = memberId;
                                    bean.video = fileUrl;
                                    bean.videoImg = fileUrl + AppConsts.ViDEOEND;
                                    intentVideoList.add(bean);
                                }
                                break;
                        }
                        currentPoi++;
                        if (currentPoi < filelist.size()) {
                            pmsStoreSuccess();
                            return;
                        }
                        // The dialog is dismissed only after the last item in filelist has been
                        // placed.
                        dialog.dismiss();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, which leaves the dialog open and ends the download chain.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionGen.onRequestPermissionsResult(VocalFiveFra.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the fragment never restarts playback by itself; the user has to start it
        // again.
        isplay=false;
        nvsStreamingContext.pausePlayback();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only engine state 2 triggers stopRecording here; in every other state, pausing just
        // halts playback.
        if(getCurrentEngineState() == 2)
            stopRecording();
        isplay=false;
        nvsStreamingContext.pausePlayback();

    }

    @Override
    public void onDestroy() {
        // onDestroyView runs before onDestroy and sets mStreamingContext to null, so this block
        // runs only if that step did not happen. The callbacks are detached after stop so the
        // engine holds no reference to this fragment.
        if (mStreamingContext != null) {
            mStreamingContext.stop();
            setStreamingCallback(true);
        }
        mRecordFileList.clear();
        if (back_service.isplay){
            back_service.stopplay();
        }
        super.onDestroy();
    }


    private void initCapture(MSLiveWindow liveWindow) {
        if (mStreamingContext == null) {
            return;
        }
        //产生一个capture转台回调
        setStreamingCallback(false);

        if (mStreamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        // Because the parameter is already typed MSLiveWindow, this check only rejects null.
        if (liveWindow instanceof MSLiveWindow) {//首先将liveWindow与caplture预览连接起
            if (!mStreamingContext.connectCapturePreviewWithLiveWindow(liveWindow)) {
                Log.e("TAG", "Failed to connect capture preview with livewindow!");
                return;
            }

            // Preview always starts on device index 1. force skips the state check in
            // startCapturePreview.
            mCurrentDeviceIndex = 1;
            startCapturePreview(true);
        }
    }

    /**
     * 设置回调
     *
     * @param removeMode true设置为空
     *                   false设置接口
     */
    private void setStreamingCallback(boolean removeMode) {
        mStreamingContext.setCaptureDeviceCallback(removeMode ? null : this);
        mStreamingContext.setCaptureRecordingDurationCallback(removeMode ? null : this);
        mStreamingContext.setCaptureRecordingStartedCallback(removeMode ? null : this);
    }

    /**
     * When force is false, preview starts only if the engine is not already in capture preview.
     * The display ratio is wide:high, so both must be set first.
     */
    private boolean startCapturePreview(boolean force) {
        boolean ret = true;
        int videoResGrade = ParameterSettingValues.instance().getCaptureResolutionGrade();
        if (force || (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW)) {
            NvsRational videoDisplayRatio = new NvsRational(wide, high);
            ret = mStreamingContext.startCapturePreview(mCurrentDeviceIndex, videoResGrade,
                    8236, videoDisplayRatio);
            if (!ret) {
                Log.e("TAG", "Failed to start capture preview!");
            }
        }
        return ret;
    }


    private int getCurrentEngineState() {
        return mStreamingContext.getStreamingEngineState();
    }

    private void stopRecording() {
        mStreamingContext.stopRecording();
        // The per-segment time is added and the UI switched 100 ms after stopRecording, on the
        // main thread. Each stop adds mEachRecodingVideoTime to mAllRecordingTime once.
        Observable.just(1)
                .delay(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        //实际拍摄时间
                        mAllRecordingTime += mEachRecodingVideoTime;
                        //修改当前录制显示
                        changeRecordDisplay(2, false);
                    }
                });
    }


    /**
     * 按钮模式显示
     *
     * @param type 是0，拍摄 1，录像 2 切换下个按钮
     */
    private void changeRecordDisplay(final int type, boolean isRecordOver) {
        // type 0 is ready to record, 1 is recording, and 2 is a finished take. Any other value
        // changes nothing.
        if (type == 0) {
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);

            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivCameraMode.setVisibility(View.VISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            // An indexImage outside 0 to 4 leaves every slot's views unchanged.
            switch (indexImage) {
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

            }
        }
        //1 录制中 不显示按钮  显示color 录制框
        else if (1 == type) {
            tvRecordedCancle.setVisibility(View.INVISIBLE);
            ivCameraMode.setVisibility(View.INVISIBLE);
            ivTakePhoto.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_stop_record);
            ivConfirm.setVisibility(View.INVISIBLE);
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
            switch (indexImage) {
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
            }
        }
        //切换
        else if (2 == type) {
            tvRecordedCancle.setVisibility(View.VISIBLE);
            ivTakePhoto.setImageResource(R.mipmap.icon_camera_start_record);

            String reFilePath = mCurRecordVideoPath;

            // A take whose file is missing is not placed on the track, but isSelectType and
            // setRecordFinish still run.
            if (new File(reFilePath).exists()) {
                initTrackClip(indexImage, reFilePath);
            }
            isSelectType = true;
            setRecordFinish(indexImage);
            if (back_service.isplay){
                back_service.stopplay();
            }
            // All five add buttons are disabled in every mode, so slot selection stays locked
            // until something else re-enables it.
            imAddOne.setEnabled(false);
            imAddTwo.setEnabled(false);
            imAddThree.setEnabled(false);
            imAddFour.setEnabled(false);
            imAddFive.setEnabled(false);
        }
    }

    @Override
    public void onCaptureDevicePreviewStarted(int captureDeviceIndex) {
        // Clears the flag once the new camera's preview is running, so the next camera switch is
        // accepted.
        mIsSwitchingCamera = false;
    }

    private void NextUpload(int indexImage) {
        String strVideoPath = mCurRecordVideoPath;
        // Does nothing if the take was not written. Otherwise the clip goes on the track before it
        // is uploaded.
        if (new File(strVideoPath).exists()) {
            //文件大小，单位MB
            double videoSize = FileSizeUtil.getFileOrFilesSize(strVideoPath, 3);
            initTrackClip(indexImage, strVideoPath);
            isRecord = false;
            rlButtonBottom.setVisibility(View.GONE);
            llSeek.setVisibility(View.GONE);
            rlRecordBottom.setVisibility(View.GONE);
            // Files over 10 MB go through videoCompress; smaller ones are uploaded directly with
            // the same path passed twice.
            if (videoSize > 10) {//视频大于10M压缩
                videoCompress(strVideoPath, "0");
            } else {
                OSSImag(strVideoPath, "0", strVideoPath);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timeline is removed while the contexts are still set, the contexts are cleared next,
        // and views are unbound last so earlier steps can still reach them.
        removeTimeline();
        if (back_service.isplay){
            back_service.stopplay();
        }
        mStreamingContext = null;
        nvsStreamingContext=null;
         unbinder.unbind();
    }
}
