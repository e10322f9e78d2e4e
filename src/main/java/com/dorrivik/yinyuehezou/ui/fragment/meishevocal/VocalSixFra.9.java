package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.dorrivik.yinyuehezou.meishe.PicInPicTemplateAsset;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;
import com.orhanobut.logger.Logger;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class VocalSixFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    @Override
    public String getTitleName() {
        return "录制";
    }

    /**
     * 画中画合成
     */
    public static NvsTimeline mTimeline;

    private String mCurRecordVideoPath;
    private int mRecordType;
    private NvsStreamingContext nvsStreamingContext;

    private long mEachRecodingVideoTime;
    /**
     * 画中画配置数据
     */
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray;
    private int mVideoFxTemplateIndex;

    @BindView(R.id.imStart)
    ImageView imStart;

    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.tvCount)
    TextView tvCount;

    /**
     * 视频轨道
     */
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;

    private boolean isTimeTrue;

    /**
     * 是否开始播放
     */
    private boolean isplay;
    /**
     * 界面销毁时是否播放
     */
    private boolean isDismissPlay;

    private long OneBeginVideoTime;
    private long TwoBeginVideoTime;
    private long ThreeBeginVideoTime;
    private long FourBeginVideoTime;
    private long FiveBeginVideoTime;
    private long SixBeginVideoTime;


    /*
     * 添加录制视频到timeline
     *
     * @param track
     * @param videoPath
     * @param inPoint
     * @param outPoint
     * @param videoFx
     */
    private void addVideoClip(NvsVideoTrack track, String videoPath, long inPoint, long outPoint, NvsVideoFx videoFx) {
        NvsVideoClip clip = null;
        // A trim range is used only when both points are valid and in order. Otherwise the whole
        // file is appended.
        if (inPoint >= 0 && outPoint > 0 && (outPoint > inPoint)) {
            clip = track.appendClip(videoPath, inPoint, outPoint);
        } else {
            clip = track.appendClip(videoPath);
        }

        // This runs before the null check, so the out point of clip 0 is stretched to the timeline
        // duration even when the append failed.
        track.changeOutPoint(0, mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        int videoType = getVideoType(videoPath);
        // 2 = 图片文件
        if(videoType == 2){
            //关闭图片的动画模式
            clip.setImageMotionAnimationEnabled(false);
        }
        NvsVideoFx videoFx2D = clip.appendBuiltinFx("Transform 2D");
        // The five transform values are copied from the template effect only when both effects
        // exist. If either is missing, the new Transform 2D keeps its defaults.
        if (videoFx2D != null && videoFx != null) {
            double scaleX = videoFx.getFloatVal("Scale X");
            double scaleY = videoFx.getFloatVal("Scale Y");
            double rotation = videoFx.getFloatVal("Rotation");
            double transX = videoFx.getFloatVal("Trans X");
            double transY = videoFx.getFloatVal("Trans Y");
            //根据模板文件中的参数设置特效参数
            videoFx2D.setFloatVal("Scale X", scaleX);
            videoFx2D.setFloatVal("Scale Y", scaleY);
            videoFx2D.setFloatVal("Rotation", rotation);
            videoFx2D.setFloatVal("Trans X", transX);
            videoFx2D.setFloatVal("Trans Y", transY);
        }
    }

    private int getVideoType(String videoPath) {
        NvsAVFileInfo info = nvsStreamingContext.getAVFileInfo(videoPath);
        if (info == null) {
            // A return of -1 means the file could not be inspected, and it never matches the image
            // type 2.
            return -1;
        }
        return info.getAVFileType();
    }

    //添加并解析画中画配置文件
    private void parseJsonFileInfo() {
        final String pipJsonfileName = "picinpic/" + "pipFileInfo.json";
        // Entries from the bundled asset file are added first and entries from the local directory
        // after them, all in one list. A given template index therefore points to the same bundled
        // template whether or not the local file exists.
        readPicInPicJsonFileInfo(pipJsonfileName, true);
        String strPipJsonFilePath = PathUtils.getPicInPicDirPath() + "/";
        strPipJsonFilePath = strPipJsonFilePath + "pipFileInfo.json";
        if (new File(strPipJsonFilePath).exists()) {
            readPicInPicJsonFileInfo(strPipJsonFilePath, false);
        }
    }

    private void readPicInPicJsonFileInfo(String pipJsonfileName, boolean isInAssetsDir) {
        try {
            InputStream is = null;
            if (isInAssetsDir) {
                is = getActivity().getAssets().open(pipJsonfileName);
            } else {
                is = new FileInputStream(pipJsonfileName);
            }

            if (is == null) {
                return;
            }

            BufferedReader bf = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = bf.readLine()) != null) {
                // Lines are joined without separators. This is harmless for JSON, but it would
                // merge lines of any text that depends on line breaks.
                builder.append(line);
            }
            bf.close();
            String strJson = builder.toString();
            PicInPicTemplateAsset.PicInPicJsonFileInfo pipJsonFileInfo = fromJson(strJson, PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> pipInfoLists = pipJsonFileInfo.getPipInfoList();
            int pipInfoSize = pipInfoLists.size();
            for (int k = 0; k < pipInfoSize; ++k) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfoList = pipInfoLists.get(k);
                picInPicTemplateAsset.setTemplateName(pipInfoList.getName_Zh());
                picInPicTemplateAsset.setBundle(pipInfoList.isBundle());
                //封面
                String strFileDir = "";
                if (isInAssetsDir) {
                    // Covers use the android_asset URL form, while package paths use the
                    // "assets:/" prefix that the asset package manager takes.
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + pipInfoList.getCoverImageName());
                    strFileDir = "assets:/picinpic/" + pipInfoList.getFileDirName() + "/";
                } else {
                    // This keeps the directory of the JSON file with its trailing slash. For
                    // example, "/x/y/pipFileInfo.json" gives "/x/y/", and covers and packages are
                    // resolved next to the file.
                    String strImagePath = pipJsonfileName.substring(0, pipJsonfileName.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(strImagePath + pipInfoList.getCoverImageName());
                    strFileDir = strImagePath + pipInfoList.getFileDirName() + "/";
                }
                ArrayList<String> arrayList = getPackageIdList(strFileDir, pipInfoList);
                picInPicTemplateAsset.setTempatePackageID(arrayList);
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ArrayList<String> getPackageIdList(String path, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfoList) {
        ArrayList<String> arrayList = new ArrayList<>();
        StringBuilder builder = new StringBuilder();
        // The same builder receives each package id, and each id is copied out with toString right
        // after its install. List positions follow the order of successful installs, and
        // applyVideoFxTemplate reads positions 0 to 5 for tracks 1 to 6, so it needs all six to
        // have succeeded.
        if (installAssetPackage(path + pipInfoList.getPipPackageName1(), builder, "assets:/picinpic/six/49BE9BD0-F0F4-4AEF-92CB-23AD23DA9762.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName2(), builder, "assets:/picinpic/six/128999D6-86E1-46BE-B6E5-738DD87E2BC1.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName3(), builder, "assets:/picinpic/six/E4F657B1-1594-4DC2-8C27-A6645CCEE9BD.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName4(), builder, "assets:/picinpic/six/8E989842-A53B-4F84-BFCF-CAFA200F9F8A.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName5(), builder, "assets:/picinpic/six/25BE239A-6382-4B46-9B57-D1EAC96C5B1A.lic")) {
            arrayList.add(builder.toString());
        }

        if (installAssetPackage(path + pipInfoList.getPipPackageName6(), builder, "assets:/picinpic/six/518BB407-8661-4BD7-B572-E2DAC87FA289.lic")) {
            arrayList.add(builder.toString());
        }

        return arrayList;
    }

    private boolean installAssetPackage(String sourcePath, StringBuilder outPackageId, String LicPath) {
        int retCode = mStreamingContext.getAssetPackageManager().installAssetPackage(sourcePath, LicPath,
                0, true, outPackageId);

        // 0 = 安装成功, 2 = 已安装
        if (retCode != 0 &&
                retCode != 2) {
            String strInfo = "PicInPic installAssetPackage Failed = " + outPackageId.toString();
            Logger.e("VocalThreeFra", strInfo);
            return false;
        }

        // Code 2 still counts as success; the package is upgraded in place, and the method returns
        // true without checking the upgrade result.
        if (retCode == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(sourcePath, LicPath, 0, true, outPackageId);
        }

        return true;
    }

    private void applyVideoFxTemplate(int templateIndex) {

        int size =mVideoTrack1.getClipCount();
        int effectSize = 1;

        for (int k = 0; k < size; ++k) {
            NvsVideoClip clip = mVideoTrack1.getClipByIndex(k);

            //先移除包装特效，再增加特效
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                // Track 1 takes package id 0, track 2 takes id 1, and so on up to track 6 with id
                // 5. The template must therefore hold at least six ids.
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(0));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size2 =mVideoTrack2.getClipCount();
        for (int k = 0; k < size2; ++k) {
            NvsVideoClip clip = mVideoTrack2.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(1));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size3 =mVideoTrack3.getClipCount();
        for (int k = 0; k < size3; ++k) {
            NvsVideoClip clip = mVideoTrack3.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(2));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }
        int size4 =mVideoTrack4.getClipCount();
        for (int k = 0; k < size4; ++k) {
            NvsVideoClip clip = mVideoTrack4.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(3));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size5 =mVideoTrack5.getClipCount();
        for (int k = 0; k < size5; ++k) {
            NvsVideoClip clip = mVideoTrack5.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(4));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }

        int size6 =mVideoTrack6.getClipCount();
        for (int k = 0; k < size6; ++k) {
            NvsVideoClip clip = mVideoTrack6.getClipByIndex(k);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = null;
            for (int m = 0; m < effectSize; ++m) {
                videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(5));
                if (videoFx == null) {
                    Logger.e("VocalThreeFra", "secondVideoFx append failed ");
                }
            }
        }
        // The index is stored only after all six tracks have been processed.
        mVideoFxTemplateIndex = templateIndex;

    }

    private void removeVideoFx(NvsVideoClip clip, int fxType) {
        if (clip == null) {
            return;
        }

        int builtInVideoFxCount = clip.getFxCount();
        for (int i = 0; i < builtInVideoFxCount; i++) {
            NvsVideoFx BuiltInVideoFx = clip.getFxByIndex(i);
            if (BuiltInVideoFx.getVideoFxType() == fxType) {
                clip.removeFx(i);
                // Only the first effect of the given type is removed. Stopping here also avoids
                // reading indices that shift after removeFx.
                break;
            }
        }
    }

    /*释放上一个Timeline对象*/
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            // mTimeline is static, so clearing it here affects every instance of this fragment.
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /*将Timeline定位到指定时间戳*/
    private void seekTimeline(long timestamp) {
        if (nvsStreamingContext != null) {
            // This seeks the shared static timeline and does nothing while the context is null.
            nvsStreamingContext.seekTimeline(mTimeline, timestamp, 1, 0);
        }
    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    //录制相关回调，录制开始
    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    //录制状态回调，录制结束
    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    //录制错误
    @Override
    public void onCaptureRecordingError(int i) {

    }


    private int indexImage;


    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int i = (Integer) msg.obj;
                tvCount.setText(i + "");
                if (i > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    Message message2 = obtainMessage();
                    message2.what = 1;
                    // Each tick reschedules itself with one less after a second. Starting at 3
                    // shows 3, 2, 1, 0 over three seconds, and the photo button stays disabled
                    // during the count.
                    message2.obj = i - 1;
                    this.sendMessageDelayed(message2, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    int engineState = getCurrentEngineState();
                    // 2 = 正在录制
                    if (engineState == 2) {
                        stopRecording();
                    } else {
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        if (mCurRecordVideoPath == null) {
                            return;
                        }
                        // Recording starts only for type 3002. If startRecording fails, the method
                        // returns before playback, so the timeline does not play without a
                        // recording.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean ret = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (ret == false) {
                                return;
                            }
                            changeRecordDisplay(1, false);
                        }

                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);

                        //开始播放时间线
                        if (mTimeline.videoTrackCount() != 0){
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            // The timeline plays from 0 to its full duration, so playback runs
                            // alongside the recording.
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // The wall-clock start time is stored in the slot given by indexImage.
                            // Values outside 0 to 5 store nothing.
                            switch (indexImage) {
                                case 0:
                                    OneBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 1:
                                    TwoBeginVideoTime = System.currentTimeMillis();
                                    break;
                            case 2:
                                ThreeBeginVideoTime = System.currentTimeMillis();
                                break;
                            case 3:
                                FourBeginVideoTime = System.currentTimeMillis();
                                break;
                            case 4:
                                FiveBeginVideoTime = System.currentTimeMillis();
                                break;
                            case 5:
                                SixBeginVideoTime = System.currentTimeMillis();
                                break;
                            }

                        }

                        //界面销毁时，开启后台服务播放音乐
                        if (isDismissPlay){
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }
                    }
                }
            }
        }
    }


}
