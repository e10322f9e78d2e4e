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

public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * Static, so one timeline is shared by every instance of this fragment. addVideoClip and the
     * countdown read its duration, so it must be set before either runs.
     */
    public static NvsTimeline mTimeline;

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;

    private NvsStreamingContext nvsStreamingContext;

    private int mRecordType; //录制类型
    private long mEachRecodingVideoTime;//每段录制视频的时间
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private NvsVideoTrack mVideoTrack8;
    private NvsVideoTrack mVideoTrack9;
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray;
    private int mVideoFxTemplateIndex;
    private String mCurRecordVideoPath;
    private int indexImage;
    private boolean isTimeTrue;
    private boolean isplay;
    private boolean isDismissPlay;
    private long OneBeginVideoTime=0;
    private long TwoBeginVideoTime=0;
    private long ThreeBeginVideoTime=0;
    private long FourBeginVideoTime=0;
    private long FiveBeginVideoTime=0;
    private long SixBeginVideoTime=0;
    private long SevenBeginVideoTime=0;
    private long EightBeginVideoTime=0;
    private long NineBeginVideoTime=0;


    /**
     * Appends one clip to the given track and gives it the source effect's 2D transform, so each
     * of the nine tracks can keep its own position and scale.
     */
    private void addVideoClip(NvsVideoTrack track, String videoPath, long inPoint, long outPoint, NvsVideoFx srcVideoFx) {
        NvsVideoClip clip = null;
        // An invalid range falls back to appending the whole file. For example, in 0 and out 0
        // appends the full file, and in 5000 with out 3000 does the same.
        if (inPoint < 0 || outPoint <= 0 || outPoint <= inPoint)
            clip = track.appendClip(videoPath);
        else
            clip = track.appendClip(videoPath, inPoint, outPoint);
        // This runs before the null check, so the track's first clip is set to the timeline's
        // current duration even when this append failed.
        track.changeOutPoint(0,mTimeline.getDuration());
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);

        //Still images get no motion animation
        int videoType = getVideoType(videoPath);
        if (videoType == 2)
            clip.setImageMotionAnimationEnabled(false);

        //Copy the transform parameters of the source effect to the new clip
        NvsVideoFx nvsVideoFx = clip.appendBuiltinFx("Transform 2D");
        // If either effect is null, the new Transform 2D is left at its defaults.
        if (nvsVideoFx != null && srcVideoFx != null) {
            double scaleX = 0;
            double scaleY = 0;
            double rotation = 0;
            double transX = 0;
            double transY = 0;
            scaleX = srcVideoFx.getFloatVal("Scale X");
            scaleY = srcVideoFx.getFloatVal("Scale Y");
            rotation = srcVideoFx.getFloatVal("Rotation");
            transX = srcVideoFx.getFloatVal("Trans X");
            transY = srcVideoFx.getFloatVal("Trans Y");
            nvsVideoFx.setFloatVal("Scale X", scaleX);
            nvsVideoFx.setFloatVal("Scale Y", scaleY);
            nvsVideoFx.setFloatVal("Rotation", rotation);
            nvsVideoFx.setFloatVal("Trans X", transX);
            nvsVideoFx.setFloatVal("Trans Y", transY);
        }
    }

    /**
     * Returns -1 when no file info is available, so an unreadable path never counts as a still
     * image.
     */
    private int getVideoType(String filepath) {
        NvsAVFileInfo avFileInfo = nvsStreamingContext.getAVFileInfo(filepath);
        if (avFileInfo == null) {
            return -1;
        }
        return avFileInfo.getAVFileType();
    }

    /**
     * Reads the built-in list first and the downloaded list second. Both go into
     * mPiPTemplateAssetsArray, so template indices count the built-in entries first. The
     * downloaded file is optional.
     */
    private void parseJsonFileInfo() {
        String rawFileDirName = "picinpic" + "/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(rawFileDirName, true);
        //Parsing the downloaded effect information
        String sdCardPath = PathUtils.getPicInPicDirPath() + "/" + "pipFileInfo.json";
        File PicInPicJsonFile = new File(sdCardPath);
        if(PicInPicJsonFile.exists()) {
            readPicInPicJsonFileInfo(sdCardPath, false);
        }
    }

    /**
     * Any exception, such as a missing file or malformed JSON, is only printed. Templates added
     * before the failure stay in the list.
     */
    private void readPicInPicJsonFileInfo(String pathName, boolean isAssetsPath) {
        try {
            InputStream is = null;
            if(isAssetsPath) {
                is = getActivity().getAssets().open(pathName);
            } else {
                is = new FileInputStream(pathName);
            }
            if(is == null) {
                return;
            }

            InputStreamReader inputStreamReader = new InputStreamReader(is, "UTF-8");
            BufferedReader bufferedReade = new BufferedReader(inputStreamReader);
            StringBuilder builder = new StringBuilder();
            String line = null;
            // Lines are joined with no separator between them.
            while ((line = bufferedReade.readLine()) != null) {
                builder.append(line);
            }
            bufferedReade.close();
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJasonFileInfo = fromJson(builder.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> picInPicInfoArray = picInPicJasonFileInfo.getPipInfoList();
            int count = picInPicInfoArray.size();
            for (int i = 0; i < count; ++i) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList = picInPicInfoArray.get(i);
                picInPicTemplateAsset.setTemplateName(picInPicJsonFileInfoList.getName_Zh());
                picInPicTemplateAsset.setBundle(picInPicJsonFileInfoList.isBundle());

                StringBuilder packageDirPath = new StringBuilder();
                //设置封面的路径 和 将要安装的特效包名
                if(isAssetsPath) {
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + picInPicJsonFileInfoList.getCoverImageName());
                    packageDirPath.append("assets:/picinpic/");
                    packageDirPath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageDirPath.append("/");
                } else {
                    // Keeps the directory part, trailing slash included. For example,
                    // "/a/b/pipFileInfo.json" becomes "/a/b/".
                    String templateAssetRootDirPath = pathName.substring(0, pathName.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(templateAssetRootDirPath + picInPicJsonFileInfoList.getCoverImageName());
                    packageDirPath.append(templateAssetRootDirPath);
                    packageDirPath.append(picInPicJsonFileInfoList.getFileDirName());
                    packageDirPath.append("/");
                }
                ArrayList<String> packageIDList = getPackageIdList(packageDirPath.toString(), picInPicJsonFileInfoList);
                picInPicTemplateAsset.setTempatePackageID(packageIDList);
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Installs the nine packages in order, each with its own licence. An id is added only when its
     * install succeeds. Position in the returned list is what applyVideoFxTemplate maps onto
     * tracks 1 to 9.
     */
    private ArrayList<String> getPackageIdList(String dirPath, PicInPicTemplateAsset.PicInPicJsonFileInfoList singleAssetInfo) {
        ArrayList<String> ret = new ArrayList<>();
        StringBuilder packageIdBuilder = new StringBuilder();
        // The same builder is handed to every install, so each added id is whatever that call left
        // in it.
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName1(), packageIdBuilder,"assets:/picinpic/nine/ECDE201C-8E11-49C8-83D0-75D197BA3977.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName2(), packageIdBuilder,"assets:/picinpic/nine/AFE34D74-5A61-44F6-A40D-5D0CE3444E1A.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName3(), packageIdBuilder,"assets:/picinpic/nine/90728A35-5FE1-46CE-A88F-2E76592EFB5D.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName4(), packageIdBuilder,"assets:/picinpic/nine/3F69D23E-FCF2-4E03-AF45-4180EF4A6E7A.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName5(), packageIdBuilder,"assets:/picinpic/nine/D2A0D57A-6E2D-46B9-B9AC-B64548B92E7C.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName6(), packageIdBuilder,"assets:/picinpic/nine/19FF5893-E9D0-434D-A997-B167F40E7362.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName7(), packageIdBuilder,"assets:/picinpic/nine/9A22B1F8-2FD7-4219-ABA5-C252F502BEE0.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName8(), packageIdBuilder,"assets:/picinpic/nine/10DDDEB8-83B7-4C40-86D1-65DD0C08EDB1.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        if (installAssetPackage(dirPath + singleAssetInfo.getPipPackageName9(), packageIdBuilder,"assets:/picinpic/nine/546EF722-716B-4263-B957-2DDB989EF74C.lic")) {
            ret.add(packageIdBuilder.toString());
        }
        return ret;
    }

    /**
     * Result codes 0 and 2 both count as success, and any other code returns false. The package id
     * is written into the builder.
     */
    private boolean installAssetPackage(String packagePath, StringBuilder builder, String licensePath) {
        int errorCode = mStreamingContext.getAssetPackageManager().installAssetPackage(packagePath, licensePath, 0, true, builder);
        if (errorCode != 0 && errorCode != 2) {
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = "+builder.toString() );
            return false;
        }
        //On result code 2 the package is upgraded instead
        if (errorCode == 2) {
            mStreamingContext.getAssetPackageManager().upgradeAssetPackage(packagePath, licensePath, 0, true, builder);
        }
        return true;
    }

    /**
     * Gives each track the package at its own position in the template's id list. The list must
     * hold at least nine ids, or get() throws once a track with clips is reached.
     */
    private void applyVideoFxTemplate(int index) {
        int clipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack1.getClipByIndex(i);
            // The previous template effect is removed first, so applying again replaces it rather
            // than stacking a second one.
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }


         clipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack2.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack3.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack3.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack4.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack4.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(3));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack5.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack5.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(4));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack6.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack6.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(5));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack7.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack7.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(6));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

        clipCount = mVideoTrack8.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack8.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(7));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }

         clipCount = mVideoTrack9.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip clip = mVideoTrack9.getClipByIndex(i);
            removeVideoFx(clip, 1);
            NvsVideoFx videoFx = clip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(8));
            if(videoFx == null) {
                Logger.e("VocalThreeFra","secondVideoFx append failed ");
            }
        }
        // Recorded only after all nine tracks have been processed.
        mVideoFxTemplateIndex = index;
    }

    /**
     * Removes only the first effect of the matching type and then stops. Stopping also avoids
     * reading indices that shifted after the removal.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int videoFxType) {
        if (videoClip == null) {
            return;
        }
        int videoFxCount = videoClip.getFxCount();
        for (int i = 0; i < videoFxCount; i++) {
            NvsVideoFx fx = videoClip.getFxByIndex(i);
            if (fx.getVideoFxType() == videoFxType) {
                videoClip.removeFx(i);
                break;
            }
        }
    }


    /**
     * Drives the on-screen countdown. A message with what 1 carries the remaining count in obj.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int count = (int) msg.obj;
                tvCount.setText(count + "");
                // Each step shows the count and posts the next one a second later. Starting at 3
                // shows 3, 2, 1, 0 over three seconds before recording starts or stops. The photo
                // button is disabled while the count is running.
                if (count > 0) {
                    isTimeTrue = true;
                    ivTakePhoto.setEnabled(false);
                    //倒计时：一秒后再发下一个数
                    Message next = obtainMessage();
                    next.what = 1;
                    next.obj = count - 1;
                    sendMessageDelayed(next, 1000);
                } else {
                    tvCount.setVisibility(View.GONE);
                    int engineState = getCurrentEngineState();
                    // When the engine reports state 2, the end of the countdown stops recording
                    // instead of starting it.
                    if (engineState == 2) {
                        stopRecording();
                    } else {
                        //开启录制
                        mCurRecordVideoPath = PathUtils.getRecordVideoPath();
                        // Without an output path, nothing is recorded and the timeline is not
                        // played.
                        if(mCurRecordVideoPath == null)
                            return;

                        // Only record type 3002 starts recording. If that start fails, the method
                        // returns before the play state or the playback change.
                        if (mRecordType == 3002) {
                            mEachRecodingVideoTime = 0;
                            boolean result = mStreamingContext.startRecording(mCurRecordVideoPath);
                            if (!result)
                                return;
                            changeRecordDisplay(1,false);
                        }
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        if (mTimeline.videoTrackCount() != 0) {
                            Log.e("VocalThreeFra", "handleMessage: " + mTimeline.videoTrackCount());
                            // Plays the whole timeline from 0 alongside the recording.
                            nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                            Log.e("Time", "handleMessage:开始录制时间 " + System.currentTimeMillis());
                            // indexImage chooses which of the nine start-time slots gets the
                            // wall-clock start. A value outside 0 to 8 stores nothing. This runs
                            // only when the timeline has tracks.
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
                                case 6:
                                    SevenBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 7:
                                    EightBeginVideoTime = System.currentTimeMillis();
                                    break;
                                case 8:
                                    NineBeginVideoTime = System.currentTimeMillis();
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

    /**
     * Clears the static field after removal, so every instance sees the timeline as gone.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }

    /**
     * Does nothing if the streaming context was never set.
     */
    private void seekTimeline(long i) {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.seekTimeline(mTimeline, i, 1, 0);
        }

    }

    @Override
    public String getTitleName() {
        return "录制";
    }




    @Override
    public void onCaptureDeviceCapsReady(int i) {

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

    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {

    }

    @Override
    public void onCaptureRecordingStarted(int i) {

    }

}
