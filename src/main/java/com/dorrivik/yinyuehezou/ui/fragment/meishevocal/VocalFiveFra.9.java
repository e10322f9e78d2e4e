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

/**
 * Recording screen that lays out five video tracks as picture-in-picture, applies a template per
 * track and starts recording after a countdown.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingDurationCallback {
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    private NvsStreamingContext nvsStreamingContext;
    private String mCurRecordVideoPath;

    public static NvsTimeline mTimeline;
    private NvsVideoTrack mVideoTrack1;//视频轨1
    private NvsVideoTrack mVideoTrack2;//视频轨2
    private NvsVideoTrack mVideoTrack3;//视频轨3
    private NvsVideoTrack mVideoTrack4;//视频轨4
    private NvsVideoTrack mVideoTrack5;//视频轨5

    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray;
    private int mVideoFxTemplateIndex;

    private int indexImage;//选择画面的下标
    private long mEachRecodingVideoTime;  //每段视频的时间
    private int mRecordType;
    private boolean isplay;
    private boolean isTimeTrue;//true 没结束定时器
    private boolean isDismissPlay;//退出后台是否开启音乐
    private long OneBeginVideoTime;//第一段视频开始
    private long TwoBeginVideoTime;//第2段视频开始
    private long ThreeBeginVideoTime;//第3段视频开始
    private long FourBeginVideoTime;//第4段视频开始
    private long FiveBeginVideoTime;//第5段视频开始


    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    /**
     * Appends one clip to the track and copies the 2D position of PiPVideoFx onto it. The trim
     * range is used only when trimIn >= 0, trimOut > 0 and trimOut > trimIn. Anything else, such
     * as trimIn 0 with trimOut 0, appends the whole file.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String videoFilePath, long trimIn, long trimOut, NvsVideoFx PiPVideoFx) {
        NvsVideoClip videoClip;
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn)
            videoClip = videoTrack.appendClip(videoFilePath, trimIn, trimOut);
        else
            videoClip = videoTrack.appendClip(videoFilePath);
        // This runs before the null check, so clip 0's out point is set to the current timeline
        // duration even when the append failed.
        videoTrack.changeOutPoint(0, mTimeline.getDuration());

        if (videoClip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        videoClip.setClipWrapMode(0);

        // getVideoType returns -1 when no file info is available, so such paths keep motion
        // animation enabled.
        int videoType = getVideoType(videoFilePath);
        // disable motion animation for images
        if (videoType == 2)
            videoClip.setImageMotionAnimationEnabled(false);

        NvsVideoFx videoFx = videoClip.appendBuiltinFx("Transform 2D");
        // If either effect is missing, the clip keeps the default transform and no position is
        // copied.
        if (videoFx == null || PiPVideoFx == null)
            return;

        //设置文件的PosInfo
        double scaleX = PiPVideoFx.getFloatVal("Scale X");
        double scaleY = PiPVideoFx.getFloatVal("Scale Y");
        double rot = PiPVideoFx.getFloatVal("Rotation");
        double transX = PiPVideoFx.getFloatVal("Trans X");
        double transY = PiPVideoFx.getFloatVal("Trans Y");

        videoFx.setFloatVal("Scale X", scaleX);
        videoFx.setFloatVal("Scale Y", scaleY);
        videoFx.setFloatVal("Rotation", rot);
        videoFx.setFloatVal("Trans X", transX);
        videoFx.setFloatVal("Trans Y", transY);
    }

    private int getVideoType(String path) {
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(path);
        return avFileInfo == null ? -1 : avFileInfo.getAVFileType();
    }

    /**
     * The bundled list is read first and the downloaded list is appended after it. Bundled
     * templates therefore always take the lowest indices in mPiPTemplateAssetsArray, which must
     * already exist.
     */
    private void parseJsonFileInfo() {
        //assets下的picinpic/pipFileInfo.json本地json文件
        String pipFilePath = "picinpic/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(pipFilePath, true);
        //PicInPic目录下的json文件
        String pipDirPath = PathUtils.getPicInPicDirPath() + "/";
        String pipOnLinePath = pipDirPath + "pipFileInfo.json";
        File onLineFile = new File(pipOnLinePath);
        if (onLineFile.exists())
            readPicInPicJsonFileInfo(pipOnLinePath, false);
    }

    /**
     * Any failure, whether a missing file, bad JSON or a failed install lookup, is caught here.
     * The array then keeps only the templates added before the failure.
     */
    private void readPicInPicJsonFileInfo(String pipFilePath, boolean isAsset) {
        try {
            InputStream inputStream;
            if (isAsset) {
                inputStream = getActivity().getAssets().open(pipFilePath);
            } else {
                inputStream = new FileInputStream(pipFilePath);
            }
            if (inputStream == null)
                return;
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators. This is enough for JSON, which does not
                // depend on line breaks.
                sb.append(line);
            }
            reader.close();
            String newStr = sb.toString();
            PicInPicTemplateAsset.PicInPicJsonFileInfo PiPJsonFileInfo = fromJson(newStr, PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> pipInfoList = PiPJsonFileInfo.getPipInfoList();
            int size = pipInfoList.size();
            for (int i = 0; i < size; i++) {
                PicInPicTemplateAsset templateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfo = pipInfoList.get(i);
                templateAsset.setTemplateName(pipInfo.getName_Zh());
                templateAsset.setBundle(pipInfo.isBundle());

                StringBuilder filePathBuilder = new StringBuilder();
                if (isAsset) {
                    String pipImagePath = "file:///android_asset/picinpic/" + pipInfo.getCoverImageName();
                    templateAsset.setTemplateCover(pipImagePath);
                    filePathBuilder.append("assets:/picinpic/");
                    filePathBuilder.append(pipInfo.getFileDirName()).append("/");
                } else {
                    // Downloaded files resolve against the JSON file's own directory. For example,
                    // "a/b/pipFileInfo.json" with cover "c.png" gives "a/b/c.png".
                    String pipCoverPath = pipFilePath.substring(0, pipFilePath.lastIndexOf("/") + 1) + pipInfo.getCoverImageName();
                    templateAsset.setTemplateCover(pipCoverPath);
                    filePathBuilder.append(pipFilePath, 0, pipFilePath.lastIndexOf("/") + 1);
                    filePathBuilder.append(pipInfo.getFileDirName()).append("/");
                }
                ArrayList<String> packageIdList = getPackageIdList(filePathBuilder.toString(), pipInfo);
                templateAsset.setTempatePackageID(packageIdList);
                mPiPTemplateAssetsArray.add(templateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package n is installed for track n, in order 1 to 5, and shares one packageId builder. A
     * failed install adds nothing, so later ids move up one index and the list can hold fewer than
     * five entries.
     */
    private ArrayList<String> getPackageIdList(String filePath, PicInPicTemplateAsset.PicInPicJsonFileInfoList pipInfo) {
        ArrayList<String> packageIdList = new ArrayList<>();
        StringBuilder packageId = new StringBuilder();
        String pipPackage1 = filePath + pipInfo.getPipPackageName1();
        // install asset package
        if (installAssetPackage(pipPackage1, packageId, "assets:/picinpic/five/6A6948A8-EAB1-422C-9004-0C61DD0B8D71.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage2 = filePath + pipInfo.getPipPackageName2();
        if (installAssetPackage(pipPackage2, packageId, "assets:/picinpic/five/056C6855-A449-464F-B26C-FD445A56A0C6.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage3 = filePath + pipInfo.getPipPackageName3();
        if (installAssetPackage(pipPackage3, packageId, "assets:/picinpic/five/E180316A-BDA4-4491-9677-CFBB19AC6087.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage4 = filePath + pipInfo.getPipPackageName4();
        if (installAssetPackage(pipPackage4, packageId, "assets:/picinpic/five/BA29A845-EA6A-4675-A29D-9237810361AC.lic"))
            packageIdList.add(packageId.toString());
        String pipPackage5 = filePath + pipInfo.getPipPackageName5();
        if (installAssetPackage(pipPackage5, packageId, "assets:/picinpic/five/EA92D464-C4FA-47E8-BC3B-33DA47F1C971.lic"))
            packageIdList.add(packageId.toString());

        return packageIdList;
    }

    private boolean installAssetPackage(String filePath, StringBuilder packageId, String verifyFilePath) {
        int errorCode = mStreamingContext.getAssetPackageManager().installAssetPackage(filePath, verifyFilePath, 0, true, packageId);
        // Only 0 and 2 count as success. On 2 the package is upgraded, and true is returned
        // whatever the upgrade result.
        if (errorCode != 0 && errorCode != 2) {
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = " + packageId.toString());
            return false;
        }
        // 2: already installed, upgrade instead
        if (errorCode == 2)
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(filePath, verifyFilePath, 0, true, packageId);
        return true;
    }

    /**
     * Track n receives package id index n-1 of the chosen template. templateIndex must be valid,
     * and the template must hold at least five ids, or get() throws.
     */
    private void applyVideoFxTemplate(int templateIndex) {
        NvsVideoClip firstPipVideoClip;
        int count = mVideoTrack1.getClipCount();
        for (int i = 0; i < count; i++) {
            firstPipVideoClip = mVideoTrack1.getClipByIndex(i);
            // Removing the previous type-1 effect first stops templates from stacking when a new
            // one is applied to the same clip.
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(0));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count1 = mVideoTrack2.getClipCount();
        for (int i = 0; i < count1; i++) {
            firstPipVideoClip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(1));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count2 = mVideoTrack3.getClipCount();
        for (int i = 0; i < count2; i++) {
            firstPipVideoClip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(2));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        int count3 = mVideoTrack4.getClipCount();
        for (int i = 0; i < count3; i++) {
            firstPipVideoClip = mVideoTrack4.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(3));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }

        int count4 = mVideoTrack5.getClipCount();
        for (int i = 0; i < count4; i++) {
            firstPipVideoClip = mVideoTrack5.getClipByIndex(i);
            removeVideoFx(firstPipVideoClip, 1);
            NvsVideoFx firstVideoFx = firstPipVideoClip.appendPackagedFx(mPiPTemplateAssetsArray.get(templateIndex).getTempatePackageID().get(4));
            if (firstVideoFx == null)
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
        }
        mVideoFxTemplateIndex = templateIndex;
    }

    /**
     * Removes only the first effect of fxType. Returning right after removal avoids walking
     * indices that have shifted.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int fxType) {
        if (videoClip == null)
            return;
        int count = videoClip.getFxCount();
        for (int index = 0; index < count; index++) {
            NvsVideoFx nvsFx = videoClip.getFxByIndex(index);
            if (nvsFx.getVideoFxType() == fxType) {
                videoClip.removeFx(index);
                return;
            }
        }
    }

    /**
     * mTimeline is static, so clearing it affects every instance of this fragment.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    private void seekTimeline(long timestamp) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, timestamp, 1, 0);
        }
    }

    @Override
    public String getTitleName() {
        return "录制";
    }


    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }


    /**
     * Countdown driver. A what == 1 message carries the seconds left, and each tick reposts value
     * - 1 after 1000 ms. For example, an obj of 3 shows 3, 2, 1 and 0 over about 3 s, then acts.
     */
    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // obj must be an Integer, or this cast throws.
                int value = (int) msg.obj;
                tvCount.setText(value + "");
                if (value > 0) {
                    isTimeTrue = true;
                    // The take-photo button is disabled on every tick above zero.
                    ivTakePhoto.setEnabled(false);
                    Message messageInfo = this.obtainMessage();
                    messageInfo.what = 1;
                    messageInfo.obj = value - 1;
                    sendMessageDelayed(messageInfo, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    // At zero, the same message either stops a running recording or starts a new
                    // one.
                    int engineState = getCurrentEngineState();
                    // 2: capture recording
                    if (engineState == 2) {
                        stopRecording();
                    } else {
                        // path of the new recording
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // With no output path the start is abandoned, and the play state and icon
                        // stay unchanged.
                        if (mCurRecordVideoPath == null)
                            return;
                        // Only record type 3002 starts the engine recording. If startRecording
                        // fails, playback is not started.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean ret = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!ret) {
                                return;
                            }
                            changeRecordDisplay(1, false);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        // The timeline is played from 0 to its full duration only when it holds
                        // video tracks. The start time is stored for the slot in indexImage, and
                        // values outside 0 to 4 store nothing.
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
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
                            }
                        }
                        // The background service is started only when isDismissPlay is set.
                        if (isDismissPlay) {
                            back_service.isplay = true;
                            back_service.seartService(getActivity());
                        }

                    }

                }
            }
        }
    }
}
