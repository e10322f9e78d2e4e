package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.PathUtils;
import com.dorrivik.yinyuehezou.meishe.PicInPicTemplateAsset;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.utils.StringUtils;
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
import java.util.List;

/**
 * Edits one timeline with seven video tracks, one per performer slot. Each track is paired with
 * one seek bar and with the filelist entries of the matching sort value.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback
        , NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback
        , NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private NvsStreamingContext nvsStreamingContext;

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
    private List<DataListBean> filelist;

    /**
     * Trim-in and trim-out of each track's first clip, as read back from the clip in
     * setTrimPointValue.
     */
    private long mTrimInPointOne;
    private long mTrimOutPointOne;
    private long mTrimInPointTwo;
    private long mTrimOutPointTwo;
    private long mTrimInPointThree;
    private long mTrimOutPointThree;
    private long mTrimInPointFour;
    private long mTrimOutPointFour;
    private long mTrimInPointFive;
    private long mTrimOutPointFive;
    private long mTrimInPointSix;
    private long mTrimOutPointSix;
    private long mTrimInPointSeven;
    private long mTrimOutPointSeven;

    /**
     * For each slot, First minus Begin, times 1000, becomes the trim-in of that track's first
     * clip.
     */
    private long OneFirstVideoTime;
    private long TwoFirstVideoTime;
    private long ThreeFirstVideoTime;
    private long FourFirstVideoTime;
    private long FiveFirstVideoTime;
    private long SixFirstVideoTime;
    private long SevenFirstVideoTime;
    private long OneBeginVideoTime;
    private long TwoBeginVideoTime;
    private long ThreeBeginVideoTime;
    private long FourBeginVideoTime;
    private long FiveBeginVideoTime;
    private long SixBeginVideoTime;
    private long SevenBeginVideoTime;
    /**
     * Sets up the track for one performer slot: i values 0 to 6 map to mVideoTrack1 to
     * mVideoTrack7, to the seek bars talkTaiorOne to talkTaiorSeven, and to the filelist entries
     * with sort 0 to 6. Any other i does nothing.
     */
    private void setTrimPointValue(int i) {
        switch (i) {
            case 0:
                NvsVideoClip clip = mVideoTrack1.getClipByIndex(0);
                if (clip != null) {
                    int weiTiaoZhiOne = 0;
                    // When several entries share the same sort, the last non-empty weitiaozhi
                    // wins. A value that is not an integer makes parseInt throw
                    // NumberFormatException, and nothing in this method catches it.
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 0){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiOne = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    // With no matching entry, or only empty values, the bar is set to 0.
                    if (weiTiaoZhiOne == 0){
                        talkTaiorOne.setProgress(0);
                    }else {
                        talkTaiorOne.setProgress(weiTiaoZhiOne);
                    }
                    // The difference of the two times is scaled by 1000 before it is used as a
                    // trim point. For example, 1500 - 500 = 1000 becomes 1,000,000.
                    clip.changeTrimInPoint((OneFirstVideoTime - OneBeginVideoTime) * 1000, true);
                    // The out point is stretched to the whole timeline after the trim-in change.
                    // The trim values are read back only after both steps, so the stored fields
                    // hold what the clip ended up with, not what was requested.
                    mVideoTrack1.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointOne = clip.getTrimIn();
                    mTrimOutPointOne = clip.getTrimOut();
                }
                break;
            case 1:
                NvsVideoClip clip1 = mVideoTrack2.getClipByIndex(0);
                if (clip1 != null) {
                    int weiTiaoZhiTwo = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 1){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiTwo = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiTwo == 0){
                        talkTaiorTwo.setProgress(0);
                    }else {
                        talkTaiorTwo.setProgress(weiTiaoZhiTwo);
                    }
                    clip1.changeTrimInPoint((TwoFirstVideoTime - TwoBeginVideoTime) * 1000, true);
                    mVideoTrack2.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointTwo = clip1.getTrimIn();
                    mTrimOutPointTwo = clip1.getTrimOut();
                }
                break;
            case 2:
                NvsVideoClip clip2 = mVideoTrack3.getClipByIndex(0);
                if (clip2 != null) {
                    int weiTiaoZhiThree = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 2){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiThree = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiThree == 0){
                        talkTaiorThree.setProgress(0);
                    }else {
                        talkTaiorThree.setProgress(weiTiaoZhiThree);
                    }
                    clip2.changeTrimInPoint((ThreeFirstVideoTime - ThreeBeginVideoTime) * 1000, true);
                    mVideoTrack3.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointThree = clip2.getTrimIn();
                    mTrimOutPointThree = clip2.getTrimOut();
                }
                break;
            case 3:
                NvsVideoClip clip3 = mVideoTrack4.getClipByIndex(0);
                if (clip3 != null) {
                    int weiTiaoZhiFour = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 3){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiFour = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiFour == 0){
                        talkTaiorFour.setProgress(0);
                    }else {
                        talkTaiorFour.setProgress(weiTiaoZhiFour);
                    }
                    clip3.changeTrimInPoint((FourFirstVideoTime - FourBeginVideoTime) * 1000, true);
                    mVideoTrack4.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFour = clip3.getTrimIn();
                    mTrimOutPointFour = clip3.getTrimOut();
                }
                break;
            case 4:
                NvsVideoClip clip4 = mVideoTrack5.getClipByIndex(0);
                if (clip4 != null) {
                    int weiTiaoZhiFive = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 4){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiFive = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiFive == 0){
                        talkTaiorFive.setProgress(0);
                    }else {
                        talkTaiorFive.setProgress(weiTiaoZhiFive);
                    }
                    clip4.changeTrimInPoint((FiveFirstVideoTime - FiveBeginVideoTime) * 1000, true);
                    mVideoTrack5.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointFive = clip4.getTrimIn();
                    mTrimOutPointFive = clip4.getTrimOut();
                }
                break;
            case 5:
                NvsVideoClip clip5 = mVideoTrack6.getClipByIndex(0);
                if (clip5 != null) {
                    int weiTiaoZhiSix = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 5){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiSix = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiSix == 0){
                        talkTaiorSix.setProgress(0);
                    }else {
                        talkTaiorSix.setProgress(weiTiaoZhiSix);
                    }
                    clip5.changeTrimInPoint((SixFirstVideoTime - SixBeginVideoTime) * 1000, true);
                    mVideoTrack6.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSix = clip5.getTrimIn();
                    mTrimOutPointSix = clip5.getTrimOut();
                }
                break;
            case 6:
                NvsVideoClip clip6 = mVideoTrack7.getClipByIndex(0);
                if (clip6 != null) {
                    int weiTiaoZhiSeven = 0;
                    for (int k = 0; k < filelist.size(); k++) {
                        if (filelist.get(k).sort == 6){
                            if (StringUtils.isNotEmpty(filelist.get(k).weitiaozhi)){
                                weiTiaoZhiSeven = Integer.parseInt(filelist.get(k).weitiaozhi);
                            }
                        }
                    }
                    if (weiTiaoZhiSeven == 0){
                        talkTaiorSeven.setProgress(0);
                    }else {
                        talkTaiorSeven.setProgress(weiTiaoZhiSeven);
                    }
                    clip6.changeTrimInPoint((SevenFirstVideoTime - SevenBeginVideoTime) * 1000, true);
                    mVideoTrack7.changeOutPoint(0, mTimeline.getDuration());
                    mTrimInPointSeven = clip6.getTrimIn();
                    mTrimOutPointSeven = clip6.getTrimOut();
                }
                break;
        }
    }

    /**
     * Only the first built-in "Transform 2D" effect on each clip is changed. X and Y receive the
     * same value, so the aspect ratio is kept.
     */
    private void updateTransform2DFx(NvsVideoTrack videoTrack, double scaleValue) {
        int clipCount = videoTrack.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip videoClip = videoTrack.getClipByIndex(i);
            int fxCount = videoClip.getFxCount();
            for (int j = 0; j < fxCount; j++) {
                NvsVideoFx videoFx = videoClip.getFxByIndex(j);
                if (videoFx.getVideoFxType() == 0 && videoFx.getBuiltinVideoFxName().equals("Transform 2D")) {
                    videoFx.setFloatVal("Scale X", scaleValue);
                    videoFx.setFloatVal("Scale Y", scaleValue);
                    break;
                }
            }
        }
    }

    /**
     * Acts on the first clip only. A range with a negative in point, or with out not after in, is
     * ignored without any error.
     */
    private void changeVideoClipTrimPoint(NvsVideoTrack videoTrack, long trimPointIn, long trimPointOut) {
        if (videoTrack == null) {
            return;
        }

        NvsVideoClip clip = videoTrack.getClipByIndex(0);
        if (clip == null) {
            return;
        }

        if (trimPointIn >= 0 && trimPointOut > trimPointIn) {
            clip.changeTrimInPoint(trimPointIn, true);
            clip.changeTrimOutPoint(trimPointOut, true);
        }
    }

    /**
     * Appends filePath as a new clip and extends the track to the timeline's length. An invalid
     * range falls back to the whole file: trimIn 0 with trimOut 0 appends the full file.
     */
    private void addVideoClip(NvsVideoTrack videoTrack, String filePath, long trimIn, long trimOut, NvsVideoFx oldFx) {
        NvsVideoClip clip = null;
        if (trimIn >= 0 && trimOut > 0 && trimOut > trimIn) {
            clip = videoTrack.appendClip(filePath, trimIn, trimOut);
            videoTrack.changeOutPoint(0, mTimeline.getDuration());
        } else {
            clip = videoTrack.appendClip(filePath);
            videoTrack.changeOutPoint(0, mTimeline.getDuration());
        }
        // If the append fails, the clip gets neither the wrap mode nor a Transform 2D effect.
        if (clip == null) {
            Logger.e("VocalThreeFra", "PicInPic failed to append clip");
            return;
        }
        clip.setClipWrapMode(0);
        //如果是图片，则关闭图片动画
        int videoType = getVideoType(filePath);
        if (videoType == 2) {
            clip.setImageMotionAnimationEnabled(false);
        }
        NvsVideoFx fx = clip.appendBuiltinFx("Transform 2D");
        // Copies scale, rotation and translation from the clip being replaced, so the new clip
        // keeps its on-screen placement. With no oldFx, the new effect keeps its default values.
        if (fx != null && oldFx != null) {
            double scaleX = oldFx.getFloatVal("Scale X");
            double scaleY = oldFx.getFloatVal("Scale Y");
            double rotation = oldFx.getFloatVal("Rotation");
            double transX = oldFx.getFloatVal("Trans X");
            double transY = oldFx.getFloatVal("Trans Y");
            fx.setFloatVal("Scale X", scaleX);
            fx.setFloatVal("Scale Y", scaleY);
            fx.setFloatVal("Rotation", rotation);
            fx.setFloatVal("Trans X", transX);
            fx.setFloatVal("Trans Y", transY);
        }
    }

    /**
     * Returns -1 when the SDK cannot read the file's info. This never equals the image type that
     * addVideoClip checks for.
     */
    private int getVideoType(String filePath) {
        NvsAVFileInfo aVFileInfo = nvsStreamingContext.getAVFileInfo(filePath);
        if (aVFileInfo == null)
            return -1;

        return aVFileInfo.getAVFileType();
    }

    private int mVideoFxTemplateIndex;
    public static NvsTimeline mTimeline;
    private ArrayList<PicInPicTemplateAsset> mPiPTemplateAssetsArray;
    /**
     * Built-in entries are read first, then the external file if it exists. Both append to
     * mPiPTemplateAssetsArray, so template indices count the built-in ones first. The list must
     * already exist before this is called.
     */
    private void parseJsonFileInfo() {
        //解析内置资源
        String jsonInfoFilePath  = "picinpic" + "/" + "pipFileInfo.json";
        readPicInPicJsonFileInfo(jsonInfoFilePath,true);
        //解析外部资源
        String pipDirPath = PathUtils.getPicInPicDirPath() + "/";
        jsonInfoFilePath = pipDirPath + "pipFileInfo.json";
        File jsonFile = new File(jsonInfoFilePath);
        if (jsonFile.exists()) {
            readPicInPicJsonFileInfo(jsonInfoFilePath, false);
        }
    }
    /**
     * Any exception is only printed. Templates added before the failure stay in the list.
     */
    private void readPicInPicJsonFileInfo(String jsonInfoFilePath, boolean bIsFromAssets) {
        try {
            //步骤1：读取 json 文件
            InputStream localInputSteam;
            if (bIsFromAssets) {
                localInputSteam = getActivity().getAssets().open(jsonInfoFilePath);
            } else {
                localInputSteam = new FileInputStream(jsonInfoFilePath);
            }
            if (localInputSteam == null) {
                return;
            }
            BufferedReader localBufferedReder;
            localBufferedReder = new BufferedReader(new InputStreamReader(localInputSteam, "UTF-8"));
            StringBuilder jsonFileInfoContent = new StringBuilder();
            String line;
            // Lines are joined without line breaks, which is harmless for JSON.
            while ((line = localBufferedReder.readLine()) != null) {
                jsonFileInfoContent.append(line);
            }
            localBufferedReder.close();
            //步骤2：解析获取的所有特效的信息
            PicInPicTemplateAsset.PicInPicJsonFileInfo picInPicJsonFileInfo = fromJson(jsonFileInfoContent.toString(), PicInPicTemplateAsset.PicInPicJsonFileInfo.class);
            ArrayList<PicInPicTemplateAsset.PicInPicJsonFileInfoList> picInPicJsonFileInfoLists = picInPicJsonFileInfo.getPipInfoList();
            int count = picInPicJsonFileInfoLists.size();
            for (int i = 0; i < count; i++) {
                PicInPicTemplateAsset picInPicTemplateAsset = new PicInPicTemplateAsset();
                PicInPicTemplateAsset.PicInPicJsonFileInfoList singleFilterFileInfo = picInPicJsonFileInfoLists.get(i);
                picInPicTemplateAsset.setTemplateName(singleFilterFileInfo.getName_Zh());
                picInPicTemplateAsset.setBundle(singleFilterFileInfo.isBundle());
                StringBuilder templateDir = new StringBuilder();
                if (bIsFromAssets) {
                    picInPicTemplateAsset.setTemplateCover("file:///android_asset/picinpic/" + singleFilterFileInfo.getCoverImageName());
                    templateDir.append("assets:/picinpic/");
                    templateDir.append(singleFilterFileInfo.getFileDirName());
                    templateDir.append("/");
                } else {
                    // Keeps the directory including its trailing slash. For example,
                    // "/x/pip/pipFileInfo.json" gives "/x/pip/".
                    String pipDirPath = jsonInfoFilePath.substring(0, jsonInfoFilePath.lastIndexOf("/") + 1);
                    picInPicTemplateAsset.setTemplateCover(pipDirPath + singleFilterFileInfo.getCoverImageName());
                    templateDir.append(pipDirPath);
                    templateDir.append(singleFilterFileInfo.getFileDirName());
                    templateDir.append("/");
                }
                picInPicTemplateAsset.setTempatePackageID(getPackageIdList(templateDir.toString(),singleFilterFileInfo));
                mPiPTemplateAssetsArray.add(picInPicTemplateAsset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Installs the seven per-track packages of one template in track order. A failed install is
     * skipped, not stored as a placeholder, so the list can be shorter than seven and every later
     * ID moves down one slot. applyVideoFxTemplate reads positions 0 to 6, so it relies on all
     * seven succeeding.
     */
    private ArrayList<String> getPackageIdList(String templateDir,PicInPicTemplateAsset.PicInPicJsonFileInfoList picInPicJsonFileInfoList){
        ArrayList<String> packageIDArray = new ArrayList<>();
        StringBuilder packageID = new StringBuilder();
        //第一个图
        boolean bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName1(), packageID, "assets:/picinpic/seven/F3464DE8-71F2-4D4D-8CE7-B7D746A09F55.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        //第二个图
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName2(), packageID, "assets:/picinpic/seven/15D6F248-2E0C-4CA0-A991-70CAD46E2AC9.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        //第三个图
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName3(), packageID, "assets:/picinpic/seven/25722BB4-14D9-49A9-B707-CEACA71C1FB8.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName4(), packageID, "assets:/picinpic/seven/23FC1B70-FB7B-40D5-A46D-253A7CC05269.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName5(), packageID, "assets:/picinpic/seven/4B790764-6078-4033-8434-B9FE8A44F39F.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName6(), packageID, "assets:/picinpic/seven/9CF34A9D-BD60-4E02-9904-5119386DF5B1.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        bSuccess = installAssetPackage(templateDir + picInPicJsonFileInfoList.getPipPackageName7(), packageID, "assets:/picinpic/seven/D97EE82B-72B9-49EC-9482-C589D3B57122.lic");
        if (bSuccess) {
            packageIDArray.add(packageID.toString());
        }
        return packageIDArray;
    }
    /**
     * Returns true for both a fresh install and an already-installed package. For an installed one
     * the upgrade is attempted, but its outcome does not change the return value.
     */
    private boolean installAssetPackage(String templatePath, StringBuilder packageID, String licensePath) {
        boolean bSuccess = false;
        int error = mStreamingContext.getAssetPackageManager().installAssetPackage(templatePath, licensePath, 0, true, packageID);
        // 0：安装成功，2：已安装，需要升级
        if (error == 0 || error == 2) {
            bSuccess = true;
            if (error == 2)
                mStreamingContext.getAssetPackageManager().upgradeAssetPackage(templatePath, licensePath, 0, true, packageID);
        } else {
            bSuccess = false;
            Logger.e("VocalThreeFra", "PicInPic installAssetPackage Failed = " + packageID.toString());
        }
        return bSuccess;
    }
    /**
     * Gives track N the package at position N-1 of the chosen template, so track 1 gets get(0) and
     * track 7 gets get(6). index must be a valid position in mPiPTemplateAssetsArray, and that
     * entry must hold seven package IDs.
     */
    private void applyVideoFxTemplate(int index){
        int clipCount = mVideoTrack1.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack1.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(0));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack2.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack2.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(1));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack3.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack3.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(2));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack4.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack4.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(3));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack5.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack5.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(4));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack6.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack6.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(5));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        clipCount = mVideoTrack7.getClipCount();
        for (int i = 0; i < clipCount; i++) {
            NvsVideoClip singleClip = mVideoTrack7.getClipByIndex(i);
            //遍历当前的所有特效，并且删除掉包装特效
            removeVideoFx(singleClip, 1);
            //添加图片片中片特效
            NvsVideoFx secondVideoFx = singleClip.appendPackagedFx(mPiPTemplateAssetsArray.get(index).getTempatePackageID().get(6));
            if (secondVideoFx == null) {
                Logger.e("VocalThreeFra", "secondVideoFx append failed ");
            }
        }
        // Recorded only after all seven tracks have been processed. A clip whose append failed is
        // logged but does not stop the others.
        mVideoFxTemplateIndex = index;
    }
    /**
     * Removes at most one effect, the first whose type matches, then returns. Returning straight
     * away also keeps the loop from indexing past a count that the removal has made stale.
     */
    private void removeVideoFx(NvsVideoClip videoClip, int nFxType) {
        if (videoClip == null) {
            return;
        }

        int nFxCount = videoClip.getFxCount();
        for (int i = 0; i < nFxCount; i++) {
            NvsVideoFx videoFx = videoClip.getFxByIndex(i);
            if (videoFx.getVideoFxType() == nFxType) {
                videoClip.removeFx(i);
                return;
            }
        }
    }
    /**
     * mTimeline is static and so is shared by every instance. It is cleared only when
     * nvsStreamingContext is set; otherwise it keeps its old value.
     */
    private void removeTimeline() {
        if (nvsStreamingContext != null) {
            nvsStreamingContext.removeTimeline(mTimeline);
            mTimeline = null;
        }
    }
}
