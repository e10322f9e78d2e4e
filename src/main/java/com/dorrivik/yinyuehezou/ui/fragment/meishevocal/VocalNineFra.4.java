package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.AppManager;
import com.dorrivik.yinyuehezou.ui.activity.TrimActivity;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.dialog.VocalHintDialogFra;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.dorrivik.yinyuehezou.utils.FileSizeUtil;
import com.dorrivik.yinyuehezou.utils.StringUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import java.io.File;
import kr.co.namee.permissiongen.PermissionGen;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 九宫格合唱
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback,NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback,NvsStreamingContext.CaptureRecordingFrameReachedCallback{

    /**
     * Static, so the timeline is shared by every instance of this fragment and lives on after the
     * view is gone.
     */
    public static NvsTimeline mTimeline;
    /**
     * Bound views for the nine cells. The word in each name (One to Nine) is the cell, and it maps
     * to index 0 to 8 throughout onClick.
     */
    @BindView(R.id.imAddEight)
    LinearLayout imAddEight;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddNine)
    LinearLayout imAddNine;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imCaijianEight)
    ImageView imCaijianEight;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imCaijianNine)
    ImageView imCaijianNine;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imCaijianSeven)
    ImageView imCaijianSeven;
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDapingEight)
    ImageView imDapingEight;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imDapingNine)
    ImageView imDapingNine;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imFangdaEight)
    ImageView imFangdaEight;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imFangdaNine)
    ImageView imFangdaNine;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imFangdaSeven)
    ImageView imFangdaSeven;
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    /**
     * Opens the popup from Util. It needs no cell to be selected.
     */
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imOpenPhotoNine)
    ImageView imOpenPhotoNine;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    /**
     * Play and pause for the whole timeline, not for a single cell.
     */
    @BindView(R.id.imStart)
    ImageView imStart;

    /**
     * Single click handler for every control of the nine-cell screen. Cells One to Nine are
     * indexes 0 to 8 in indexImage, trackIndex and the calls that take a cell number.
     */
    @Override
    public void onClick(View v) {
        // Every tap, whatever the button, passes this permission gate first. While isQuanxian is
        // false the tap is consumed. If the permissions are already held, pmsLuzhiSuccess runs and
        // the method still returns, so the user has to tap again for the button to act.
        if (isQuanxian==false){
            // Camera, microphone and both storage permissions are checked together. hasPermissions
            // is true only when every entry in the array is granted.
            String  ss[]={Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, ss)) {
                 pmsLuzhiSuccess();
            }else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Request code 1007 is what the permission result has to be matched
                        // against. Changing it here means changing the matching handler too.
                        PermissionGen.with(VocalNineFra.this).addRequestCode(1007).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO).request();


                    }
                    // Declining leaves permissions unchanged, and the tap has no further effect.
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
            }
            return;
        }
        // One Bundle serves the whole switch; only the trim cases fill it and send it.
        Bundle bundle = new Bundle();
        // Holds the file of the cell chosen for trimming. Each trim case resets it to an empty
        // string before the lookup, so a cell without a file is detected.
        String PIPRecordVideoPath;
        switch (v.getId()){
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            // indexImage must be set before setOpenPhoto, which fills the cell it names. Cell One
            // is 0 and cell Nine is 8.
            case R.id.imOpenPhotoOne:
                indexImage = 0;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoTwo:
                indexImage = 1;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoThree:
                indexImage = 2;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoFour:
                indexImage = 3;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoFive:
                indexImage = 4;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoSix:
                indexImage = 5;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoSeven:
                indexImage = 6;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoEight:
                indexImage = 7;
                setOpenPhoto();
                break;
            case R.id.imOpenPhotoNine:
                indexImage = 8;
                setOpenPhoto();
                break;

                //开始跟暂停按钮
            case R.id.imStart:
                // Play does nothing until the timeline holds at least one video track.
                if(mTimeline.videoTrackCount()!=0){
                    if(isplay){
                        if(nvsStreamingContext.isPlaybackPaused()){
                            // The icon shows the state being entered: ic_zanting_black while
                            // playing, ic_bofang_black while paused.
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            nvsStreamingContext.resumePlayback();
                        }else{
                            imStart.setImageResource(R.mipmap.ic_bofang_black);
                            nvsStreamingContext.pausePlayback();
                        }
                    }else{
                        // The first tap plays the whole timeline from 0 to its duration. Later
                        // taps only pause or resume, so playback is never restarted from 0 by this
                        // button.
                        isplay = true;
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        nvsStreamingContext.playbackTimeline(mTimeline, 0,mTimeline.getDuration(), 1, false, 0);
                    }
                }
                break;
            //编辑裁剪按钮
            case R.id.imCaijianOne:
                // Opening the trim screen closes this cell's editor and every volume panel first.
                // The panels stay closed when the user comes back.
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                PIPRecordVideoPath = "";
                // trackIndex and mRecordFileList are parallel lists. Entry i of trackIndex names
                // the cell (0 to 8) whose recorded file is entry i of mRecordFileList. The loop
                // keeps the last match, so if a cell were listed twice, the later file would be
                // the one trimmed.
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==0){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                // A cell with no recording opens no trim screen. Its panels have already been
                // hidden by then.
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                // indexImage is set before leaving, so the result for request code 101 can be
                // applied to this cell.
                indexImage = 0;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                // The trim screen receives the cell's file and its current in and out points, so a
                // second trim starts from the previous cut.
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                // Request code 101 is shared by all nine cells; indexImage is what tells the
                // results apart.
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            // Same steps as cell One, for cell index 1 with its own trim points.
            case R.id.imCaijianTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==1){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==2){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==3){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 3;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianFive:
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==4){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 4;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==5){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 5;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianSeven:
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==6){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 6;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointSeven);
                bundle.putLong("trimOutPoint", mTrimOutPointSeven);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianEight:
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==7){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 7;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointEight);
                bundle.putLong("trimOutPoint", mTrimOutPointEight);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            case R.id.imCaijianNine:
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);

                PIPRecordVideoPath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if(trackIndex.get(i)==8){
                        PIPRecordVideoPath = mRecordFileList.get(i);
                    }
                }
                if(StringUtil.isEmpty(PIPRecordVideoPath)){
                    return;
                }
                indexImage = 8;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", PIPRecordVideoPath);
                bundle.putLong("trimInPoint", mTrimInPointNine);
                bundle.putLong("trimOutPoint", mTrimOutPointNine);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class,bundle,101);
                break;
            //编辑删除按钮
            case R.id.imDelateOne:
                // Deletion runs only after the user confirms. Cancelling the dialog leaves the
                // cell unchanged.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            // Set before the loop so that setLuzhiAnew and anything reading
                            // indexImage afterwards act on cell 0.
                            indexImage = 0;
                            // The cell's clips and its entries in both parallel lists are removed
                            // at the same position. This keeps entry i of trackIndex pointing at
                            // entry i of mRecordFileList for the cells that remain.
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==0){
                                    // Only the clips go. The track object stays on the timeline,
                                    // so the other cells keep their own track variables.
                                    mVideoTrack1.removeAllClips();
                                    if(trackIndex.get(i)==0){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            // Resets cell 0 for a new take once its clips and list entries are
                            // gone.
                            setLuzhiAnew(0);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateTwo:
                // Same deletion steps as cell One, for cell index 1 and mVideoTrack2.
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 1;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==1){
                                    mVideoTrack2.removeAllClips();
                                    if(trackIndex.get(i)==1){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(1);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateThree:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 2;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==2){
                                    mVideoTrack3.removeAllClips();
                                    if(trackIndex.get(i)==2){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(2);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();

                break;
            case R.id.imDelateFour:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 3;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==3){
                                    mVideoTrack4.removeAllClips();
                                    if(trackIndex.get(i)==3){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(3);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateFive:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 4;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==4){
                                    mVideoTrack5.removeAllClips();
                                    if(trackIndex.get(i)==4){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(4);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateSix:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 5;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==5){
                                    mVideoTrack6.removeAllClips();
                                    if(trackIndex.get(i)==5){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(5);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateSeven:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 6;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==6){
                                    mVideoTrack7.removeAllClips();
                                    if(trackIndex.get(i)==6){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(6);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateEight:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 7;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==7){
                                    mVideoTrack8.removeAllClips();
                                    if(trackIndex.get(i)==7){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(7);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            case R.id.imDelateNine:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                            indexImage = 8;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if(trackIndex.get(i)==8){
                                    mVideoTrack9.removeAllClips();
                                    if(trackIndex.get(i)==8){
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);;
                                }
                            }
                            setLuzhiAnew(8);
                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;

            //缩小按钮
            case R.id.imSuoxiaoOne:
                // 0.8 and 1.25 are reciprocals (0.8 × 1.25 = 1.0), so one zoom-out undoes one
                // zoom-in. Two zoom-ins give 1.25 × 1.25 = 1.5625.
                zoomInAndZoomOut(0, 0.8);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.8);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.8);
                break;
            case R.id.imSuoxiaoFour:
                zoomInAndZoomOut(3, 0.8);
                break;
            case R.id.imSuoxiaoFive:
                zoomInAndZoomOut(4, 0.8);
                break;
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.8);
                break;
            case R.id.imSuoxiaoSeven:
                zoomInAndZoomOut(6, 0.8);
                break;
            case R.id.imSuoxiaoEight:
                zoomInAndZoomOut(7, 0.8);
                break;
            case R.id.imSuoxiaoNine:
                zoomInAndZoomOut(8, 0.8);
                break;
            //放大按钮
            case R.id.imFangdaOne:
                // Zoom-in factor for each cell, paired with the 0.8 zoom-out above. Changing one
                // without the other stops the two buttons from cancelling out.
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imFangdaTwo:
                zoomInAndZoomOut(1, 1.25);
                break;
            case R.id.imFangdaThree:
                zoomInAndZoomOut(2, 1.25);
                break;
            case R.id.imFangdaFour:
                zoomInAndZoomOut(3, 1.25);
                break;
            case R.id.imFangdaFive:
                zoomInAndZoomOut(4, 1.25);
                break;
            case R.id.imFangdaSix:
                zoomInAndZoomOut(5, 1.25);
                break;
            case R.id.imFangdaSeven:
                zoomInAndZoomOut(6, 1.25);
                break;
            case R.id.imFangdaEight:
                zoomInAndZoomOut(7, 1.25);
                break;
            case R.id.imFangdaNine:
                zoomInAndZoomOut(8, 1.25);
                break;
            //大屏按钮
            case R.id.imDapingOne:
                // isBig is a single flag shared by all nine cells, not one per cell. After
                // enlarging one cell, the next big-screen tap on any cell passes false for that
                // cell.
                if(isBig){
                    isBig = false;
                    setVisibility(0,false);
                }else {
                    isBig = true;
                    setVisibility(0,true);
                }
                break;
            case R.id.imDapingTwo:
                if(isBig){
                    isBig = false;
                    setVisibility(1,false);
                }else {
                    isBig = true;
                    setVisibility(1,true);
                }
                break;
            case R.id.imDapingThree:
                if(isBig){
                    isBig = false;
                    setVisibility(2,false);
                }else {
                    isBig = true;
                    setVisibility(2,true);
                }
                break;
            case R.id.imDapingFour:
                if(isBig){
                    isBig = false;
                    setVisibility(3,false);
                }else {
                    isBig = true;
                    setVisibility(3,true);
                }
                break;
            case R.id.imDapingFive:
                if(isBig){
                    isBig = false;
                    setVisibility(4,false);
                }else {
                    isBig = true;
                    setVisibility(4,true);
                }
                break;
            case R.id.imDapingSix:
                if(isBig){
                    isBig = false;
                    setVisibility(5,false);
                }else {
                    isBig = true;
                    setVisibility(5,true);
                }
                break;
            case R.id.imDapingSeven:
                if(isBig){
                    isBig = false;
                    setVisibility(6,false);
                }else {
                    isBig = true;
                    setVisibility(6,true);
                }
                break;
            case R.id.imDapingEight:
                if(isBig){
                    isBig = false;
                    setVisibility(7,false);
                }else {
                    isBig = true;
                    setVisibility(7,true);
                }
                break;
            case R.id.imDapingNine:
                if(isBig){
                    isBig = false;
                    setVisibility(8,false);
                }else {
                    isBig = true;
                    setVisibility(8,true);
                }
                break;


            //添加视频按钮
            case R.id.imAddOne:
                // indexImage must be set before setLuzhi, which records into the cell it names.
                // Cell One is 0 and cell Nine is 8.
                indexImage = 0;
                setLuzhi();
                break;
            case R.id.imAddTwo:
                indexImage = 1;
                setLuzhi();
                break;
            case R.id.imAddThree:
                indexImage = 2;
                setLuzhi();
                break;
            case R.id.imAddFour:
                indexImage = 3;
                setLuzhi();
                break;
            case R.id.imAddFive:
                indexImage = 4;
                setLuzhi();
                break;
            case R.id.imAddSix:
                indexImage = 5;
                setLuzhi();
                break;
            case R.id.imAddSeven:
                indexImage = 6;
                setLuzhi();
                break;
            case R.id.imAddEight:
                indexImage = 7;
                setLuzhi();
                break;
            case R.id.imAddNine:
                indexImage = 8;
                setLuzhi();
                break;

                //提示按钮
            case R.id.tvTaiorOneIssue:
            // All nine hint buttons open the same dialog, with no per-cell content.
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
            case R.id.tvTaiorSevenIssue:
            case R.id.tvTaiorEightIssue:
            case R.id.tvTaiorNineIssue:
                // 弹出提示弹框
                VocalHintDialogFra mheFragment = new VocalHintDialogFra();
                mheFragment.show(getChildFragmentManager(), "");
                break;
            // Tapping the background closes all nine edit and volume panels. indexImage is left as
            // it was.
            case R.id.llAll:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                break;
            // 编辑片段的显示与隐藏
            case R.id.rlOne:
                // Tapping a cell closes only that cell's edit and volume panels, leaving any other
                // state untouched.
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                break;
            case R.id.rlTwo:
                isOpenEditTwo = false;
                llEditTwo.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                break;
            case R.id.rlThree:
                isOpenEditThree = false;
                llEditThree.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                break;
            case R.id.rlFour:
                isOpenEditFour = false;
                llEditFour.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                break;
            case R.id.rlFive:
                isOpenEditFive = false;
                llEditFive.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                break;
            case R.id.rlSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                break;
            case R.id.rlSeven:
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                break;
            case R.id.rlEight:
                isOpenEditEight = false;
                llEditEight.setVisibility(View.GONE);
                llVolumeEight.setVisibility(View.GONE);
                break;
            case R.id.rlNine:
                isOpenEditNine = false;
                llEditNine.setVisibility(View.GONE);
                llVolumeNine.setVisibility(View.GONE);
                break;

            //编辑编辑按钮
            case R.id.imEditOne:
                // The edit buttons keep at most one cell's edit panel and volume panel open.
                // Opening one closes the other eight and clears their isOpenEdit flags.
                if (isOpenEditOne) {
                    // Closing a cell's editor hides every volume panel, not only this cell's.
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    // indexImage follows the cell whose editor is opened, so later actions such as
                    // trim or zoom act on that cell.
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    // Every other isOpenEdit flag is cleared. Otherwise their next tap would take
                    // the close branch while the panel is already hidden.
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    // Only the opened cell's volume panel is shown; the other eight are hidden.
                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditTwo:
                if (isOpenEditTwo) {
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditThree:
                if (isOpenEditThree) {
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);

                }
                break;
            case R.id.imEditFour:
                if (isOpenEditFour) {
                    isOpenEditFour = false;
                    llEditFour.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditFive:
                if (isOpenEditFive) {
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditSix:
                if (isOpenEditSix) {
                    isOpenEditSix = false;
                    llEditSix.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditSeven:
                if (isOpenEditSeven) {
                    isOpenEditSeven = false;
                    llEditSeven.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 6;
                    isOpenEditSeven = true;
                    llEditSeven.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditEight = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.VISIBLE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditEight:
                if (isOpenEditEight) {
                    isOpenEditEight = false;
                    llEditEight.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 7;
                    isOpenEditEight = true;
                    llEditEight.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditNine.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditNine = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.VISIBLE);
                    llVolumeNine.setVisibility(View.GONE);
                }
                break;
            case R.id.imEditNine:
                if (isOpenEditNine) {
                    isOpenEditNine = false;
                    llEditNine.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.GONE);
                } else {
                    indexImage = 8;
                    isOpenEditNine = true;
                    llEditNine.setVisibility(View.VISIBLE);
                    // 其他编辑界面及偏号
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    llEditEight.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    isOpenEditEight = false;

                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                    llVolumeEight.setVisibility(View.GONE);
                    llVolumeNine.setVisibility(View.VISIBLE);
                }
                break;

                //拍摄按钮
            case R.id.ivTakePhoto:
                // When the engine reports state 2 this tap stops recording. In any other state it
                // starts the countdown instead.
                if (getCurrentEngineState() == 2) {
                    stopRecording();
                } else {
                    // The countdown view is shown before the first message is posted, so it is
                    // visible when the handler starts updating it.
                    tvCount.setVisibility(View.VISIBLE);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    // The handler receives what = 1 with 4 as its payload.
                    message.obj = 4;
                    // sendMessageDelayed takes milliseconds, so this first message runs after 4
                    // ms, effectively at once.
                    int delayTime = 4;
                    mHandler.sendMessageDelayed(message, delayTime);
                }
                break;
                //合唱完成
            case R.id.tvRight:
                // While isRecord is true, the finish button uploads the current cell's take
                // through NextUpload instead of compiling the grid.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {

                    // At least one uploaded video is required. With an empty intentVideoList a
                    // toast is shown and nothing is compiled.
                    if (intentVideoList.size()==0){
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    //判断中间是否有空着的轨道
                    if (mVideoTrack1.getClipCount()==0){
                        // Each empty track gets the placeholder image before compiling, so a gap
                        // anywhere in the nine cells still renders as a tile rather than leaving
                        // the track empty.
                        initTrackClip(0,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack2.getClipCount()==0){
                        initTrackClip(1,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack3.getClipCount()==0){
                        initTrackClip(2,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack4.getClipCount()==0){
                        initTrackClip(3,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack5.getClipCount()==0){
                        initTrackClip(4,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack6.getClipCount()==0){
                        initTrackClip(5,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack7.getClipCount()==0){
                        initTrackClip(6,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack8.getClipCount()==0){
                        initTrackClip(7,"assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack9.getClipCount()==0){
                        initTrackClip(8,"assets:/ic_zhanwei.png");
                    }
                    // The compile page is made visible before compiling starts. The listener
                    // receives the path of the finished file.
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    // The listener is set after compileVideo is called. It uploads the output path
                    // with the same "0" tag used for a single cell's upload.
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String outPutPath) {
                            // 9 lies outside the cell range 0 to 8. It marks this upload as the
                            // compiled grid video rather than the take of a single cell.
                            indexImage = 9;
                            OSSImag(outPutPath,"0",outPutPath);
                        }
                    });

                }
                break;
            //取消拍摄
            case R.id.tvRecordedCancle:
                // Cancelling a take runs only after confirmation. The cell is then reset through
                // setLuzhiAnew for the cell in indexImage.
                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // All nine add buttons are enabled again, so any cell can start a new take
                        // once the current one is dropped.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        imAddEight.setEnabled(true);
                        imAddNine.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                // Here the position in trackIndex is passed to removeVideoTrack as
                                // a timeline track index. So trackIndex has to list cells in the
                                // same order as the timeline's video tracks.
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==0){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(0);
                                break;
                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==1){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(1);
                                break;
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==2){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(2);
                                break;
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==3){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(3);
                                break;
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==4){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(4);
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==5){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(5);
                                break;
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==6){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(6);
                                break;
                            case 7:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==7){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(7);
                                break;
                            case 8:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==8){
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(8);
                                break;
                        }

                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
                // 重新拍摄
            case R.id.ivChonglu:
                String  title;
                // isSelectType picks both the dialog text and the refill path. True re-records the
                // cell through setLuzhi; false picks a file again through setOpenPhoto.
                if(isSelectType){
                    title="确认重新录制吗？";
                }else{
                    title="确定重新上传吗？";
                }
                // Confirming clears the current cell and immediately refills it through the same
                // path it was filled by.
                new NormalDialog(getContext(), "提示", title, "确定", "取消",true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        imAddEight.setEnabled(true);
                        imAddNine.setEnabled(true);
                        // indexImage decides which cell is cleared and refilled. It must still
                        // hold the cell the user was working on when the dialog is confirmed.
                        switch (indexImage) {
                            case 0:
                                // Same clearing steps as the delete button: clips removed, file
                                // and index dropped at one position. The cell is refilled straight
                                // after instead of reset.
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==0){
                                        mVideoTrack1.removeAllClips();
                                        if(trackIndex.get(i)==0){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                // indexImage is set again before the refill call, so setLuzhi or
                                // setOpenPhoto targets the cell just cleared.
                                if(isSelectType){
                                    indexImage = 0;
                                    setLuzhi();
                                }else{
                                    indexImage = 0;
                                    setOpenPhoto();
                                }
                                break;
                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==1){
                                        mVideoTrack2.removeAllClips();
                                        if(trackIndex.get(i)==1){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 1;
                                    setLuzhi();
                                }else{
                                    indexImage = 1;
                                    setOpenPhoto();
                                }
                                break;
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==2){
                                        mVideoTrack3.removeAllClips();
                                        if(trackIndex.get(i)==2){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 2;
                                    setLuzhi();
                                }else{
                                    indexImage = 2;
                                    setOpenPhoto();
                                }
                                break;
                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==3){
                                        mVideoTrack4.removeAllClips();
                                        if(trackIndex.get(i)==3){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 3;
                                    setLuzhi();

                                }else{
                                    indexImage = 3;
                                    setOpenPhoto();
                                }
                                break;
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==4){
                                        mVideoTrack5.removeAllClips();
                                        if(trackIndex.get(i)==4){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 4;
                                    setLuzhi();

                                }else{
                                    indexImage = 4;
                                    setOpenPhoto();
                                }
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==5){
                                        mVideoTrack6.removeAllClips();
                                        if(trackIndex.get(i)==5){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 5;
                                    setLuzhi();

                                }else{
                                    indexImage = 5;
                                    setOpenPhoto();
                                }
                                break;
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==6){
                                        mVideoTrack7.removeAllClips();
                                        if(trackIndex.get(i)==6){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 6;
                                    setLuzhi();
                                }else{
                                    indexImage = 6;
                                    setOpenPhoto();
                                }
                                break;
                            case 7:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==7){
                                        mVideoTrack8.removeAllClips();
                                        if(trackIndex.get(i)==7){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 7;
                                    setLuzhi();
                                }else{
                                    indexImage = 7;
                                    setOpenPhoto();
                                }
                                break;
                            case 8:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if(trackIndex.get(i)==8){
                                        mVideoTrack9.removeAllClips();
                                        if(trackIndex.get(i)==8){
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);;
                                    }
                                }
                                if(isSelectType){
                                    indexImage = 8;
                                    setLuzhi();
                                }else{
                                    indexImage = 8;
                                    setOpenPhoto();
                                }
                                break;
                        }

                    }
                    @Override
                    public void OnLeftClick() {
                    }
                }).show();
                break;
            // Confirms the current take: leaves recording mode, then uploads the file, compressing
            // it first if it is large.
            case R.id.ivConfirm:
                // isRecord is cleared and the bottom controls are hidden before the file check. If
                // the file is missing, nothing is uploaded but the screen has already left
                // recording mode.
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                // This local copy shadows the field and takes its value at the moment of the tap.
                String  mCurRecordVideoPath = this.mCurRecordVideoPath;
                if (new File(mCurRecordVideoPath).exists()) {
                    // 3: size in MB
                    double fileOrFilesSize = FileSizeUtil.getFileOrFilesSize(mCurRecordVideoPath, 3);
                    // The existing note gives the unit as MB, so anything over 10 MB is compressed
                    // before upload. For example, 12.5 MB goes through videoCompress, while 8 MB
                    // or exactly 10 MB is uploaded as is.
                    if (fileOrFilesSize > 10) {
                        videoCompress(mCurRecordVideoPath,0+"");
                    }else{
                        //直接上传oss
                        OSSImag(mCurRecordVideoPath,"0",mCurRecordVideoPath);
                    }
                }
                break;
            // Switches between the two capture devices by restarting the capture preview.
            case R.id.ivCameraMode:
                // Taps are ignored while a switch is under way. The flag is set below and has to
                // be cleared once the switch finishes, otherwise this button stays inert.
                if (mIsSwitchingCamera) {
                    return;
                }

                // Toggles between device 0 and device 1. Any index other than 0 becomes 0.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                mIsSwitchingCamera = true;
                // The preview is restarted with the new device index. mIsSwitchingCamera is set
                // just before so a second tap cannot start another restart meanwhile.
                startCapturePreview(true);
                break;
        }
    }
}
