package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
import android.Manifest;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import java.io.File;
import kr.co.namee.permissiongen.PermissionGen;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * This fragment drives five recording slots, indices 0 to 4, that share one NvsTimeline, one track
 * per slot. It receives the streaming context's capture device and recording callbacks.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    /**
     * This field is static, so every instance of this fragment shares one timeline.
     */
    public static NvsTimeline mTimeline;//时间线
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    /**
     * The slot that the next action targets: 0 to 4 for the five slots. The cancel dialog, the
     * retake dialog, NextUpload and the trim result all read it. It is set to 5 only after the
     * combined compile, which is outside the slot range.
     */
    private int indexImage;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;//拍摄
    @BindView(R.id.llAll)
    LinearLayout llAll;//音量空白
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;//剪裁
    @BindView(R.id.llEditThree)
    LinearLayout llEditThree;
    @BindView(R.id.llEditTwo)
    LinearLayout llEditTwo;
    @BindView(R.id.llSeek)
    LinearLayout llSeek;
    @BindView(R.id.llVolumeFive)
    LinearLayout llVolumeFive;
    @BindView(R.id.llVolumeFour)
    LinearLayout llVolumeFour;
    @BindView(R.id.llVolumeOne)
    LinearLayout llVolumeOne;
    @BindView(R.id.llVolumeThree)
    LinearLayout llVolumeThree;
    @BindView(R.id.llVolumeTwo)
    LinearLayout llVolumeTwo;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;

    @Override
    public void onClick(View view) {
        // Until isQuanxian is set, every click only runs the permission check. The action of the
        // tapped control does not run on this tap, even when the permissions are already granted.
        if (!isQuanxian) {
            String[] ss = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"
                    , "android.permission.WRITE_EXTERNAL_STORAGE"};
            // With all four permissions already granted, pmsLuzhiSuccess runs without asking the
            // user.
            if (EasyPermissions.hasPermissions(mContext, ss)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示",
                        "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The request code 1007 is the key the permission result is matched on, so
                        // it must match the handler for the result. The right button is "确定"; the
                        // left button does nothing.
                        PermissionGen.with(VocalFiveFra.this).addRequestCode(1007)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO).request();
                    }
                }).show();
            }
        } else {
            // 防止快速点击点击
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The bundle is created on every click, but only the trim cases fill it and pass it
            // on.
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.imAddOne:
                    // The slot index is stored before setLuzhi or setOpenPhoto runs, so those
                    // calls see the tapped slot.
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
                // All five issue labels open the same hint dialog, shown with an empty tag.
                case R.id.tvTaiorOneIssue:
                case R.id.tvTaiorTwoIssue:
                case R.id.tvTaiorThreeIssue:
                case R.id.tvTaiorFourIssue:
                case R.id.tvTaiorFiveIssue:
                    new VocalHintDialogFra().show(getChildFragmentManager(), "");
                    break;
                // The open flags are cleared together with the panels, so the next Edit tap on any
                // slot opens its panel instead of closing it.
                case R.id.llAll://全体隐藏剪辑和音量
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
                    break;
                // Tapping a slot's own area closes only that slot's panels and flag.
                case R.id.rlOne:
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
                case R.id.imJiepai:
                    Util.jpq_pop(getContext());
                    break;
                case R.id.imStart:
                    // The button does nothing until mTimeline has at least one video track.
                    if (mTimeline.videoTrackCount() != 0) {
                        // After the first start, isplay stays true. Later taps only toggle between
                        // pause and resume and never restart from 0.
                        if (isplay) {
                            //如果在播放,判断是否暂停
                            if (nvsStreamingContext.isPlaybackPaused()) {
                                //设置图标
                                imStart.setImageResource(R.mipmap.ic_zanting_black);
                                nvsStreamingContext.resumePlayback();
                            } else {
                                //暂停
                                imStart.setImageResource(R.mipmap.ic_bofang_black);
                                nvsStreamingContext.pausePlayback();
                            }
                        } else {
                            //改变图标，启动播放
                            isplay = true;
                            imStart.setImageResource(R.mipmap.ic_zanting_black);
                            // The whole timeline plays, from 0 to its current duration.
                            nvsStreamingContext.playbackTimeline(mTimeline, 0,
                                    mTimeline.getDuration(), 1, false, 0);
                        }
                    }
                    break;
                // Trim hides this slot's edit panel and every volume panel before it looks up the
                // file.
                case R.id.imCaijianOne:
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path = "";
                    // trackIndex and mRecordFileList are parallel lists: entry i of trackIndex is
                    // the slot number (0 to 4) that the file at mRecordFileList position i belongs
                    // to. The loop does not stop at the first match, so the last entry for slot 0
                    // wins. For example, with trackIndex [2, 0] and mRecordFileList [a, b], slot 0
                    // gets path b.
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 0) {
                            path = mRecordFileList.get(i);
                        }
                    }
                    // When no recorded file belongs to this slot, the method returns before
                    // indexImage is set and before TrimActivity opens. The panels were already
                    // hidden above.
                    if (StringUtil.isEmpty(path)) {
                        return;
                    }
                    // indexImage is set only once a path is found, so the trim result for request
                    // 101 applies to this slot.
                    indexImage = 0;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path);
                    bundle.putLong("trimInPoint", mTrimInPointOne);
                    bundle.putLong("trimOutPoint", mTrimOutPointOne);
                    // Request code 101 is shared by all five trim buttons. Only indexImage tells
                    // which slot the result belongs to, so it must not change before the result
                    // arrives.
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianTwo:
                    isOpenEditTwo = false;
                    llEditTwo.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path2 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 1) {
                            path2 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path2)) {
                        return;
                    }
                    indexImage = 1;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path2);
                    bundle.putLong("trimInPoint", mTrimInPointTwo);
                    bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianThree:
                    isOpenEditThree = false;
                    llEditThree.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path3 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 2) {
                            path3 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path3)) {
                        return;
                    }
                    indexImage = 2;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path3);
                    bundle.putLong("trimInPoint", mTrimInPointThree);
                    bundle.putLong("trimOutPoint", mTrimOutPointThree);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianFour:
                    isOpenEditFour = false;
                    llEditFour.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path4 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 3) {
                            path4 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path4)) {
                        return;
                    }
                    indexImage = 3;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path4);
                    bundle.putLong("trimInPoint", mTrimInPointFour);
                    bundle.putLong("trimOutPoint", mTrimOutPointFour);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                case R.id.imCaijianFive:
                    isOpenEditFive = false;
                    llEditFive.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    String path5 = "";
                    for (int i = 0; i < trackIndex.size(); i++) {
                        if (trackIndex.get(i) == 4) {
                            path5 = mRecordFileList.get(i);
                        }
                    }
                    if (StringUtil.isEmpty(path5)) {
                        return;
                    }
                    indexImage = 4;
                    bundle.putString("fromActivity", "PictureInPictureActivity");
                    bundle.putString("videoFilePath", path5);
                    bundle.putLong("trimInPoint", mTrimInPointFive);
                    bundle.putLong("trimOutPoint", mTrimOutPointFive);
                    AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                    break;
                // Opening one slot's edit panel closes the edit panels and clears the open flags
                // of the other four. It shows only this slot's volume panel, so at most one slot
                // is open at a time. The second tap on the same slot closes everything and leaves
                // indexImage as it was.
                case R.id.imEditFive://剪辑和音量
                    if (isOpenEditFive) {
                        isOpenEditFive = false;
                        llEditFive.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 4;
                        isOpenEditFive = true;
                        llEditFive.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.VISIBLE);
                    }
                    break;
                case R.id.imEditOne:
                    if (isOpenEditOne) {
                        isOpenEditOne = false;
                        llEditOne.setVisibility(View.GONE);
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
                    } else {
                        indexImage = 0;
                        isOpenEditOne = true;
                        llEditOne.setVisibility(View.VISIBLE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.VISIBLE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                    } else {
                        indexImage = 1;
                        isOpenEditTwo = true;
                        llEditTwo.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditThree = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.VISIBLE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                    } else {
                        indexImage = 2;
                        isOpenEditThree = true;
                        llEditThree.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditFour.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditFour = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.VISIBLE);
                        llVolumeFour.setVisibility(View.GONE);
                        llVolumeFive.setVisibility(View.GONE);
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
                    } else {
                        indexImage = 3;
                        isOpenEditFour = true;
                        llEditFour.setVisibility(View.VISIBLE);
                        llEditOne.setVisibility(View.GONE);
                        llEditTwo.setVisibility(View.GONE);
                        llEditThree.setVisibility(View.GONE);
                        llEditFive.setVisibility(View.GONE);
                        isOpenEditOne = false;
                        isOpenEditTwo = false;
                        isOpenEditThree = false;
                        isOpenEditFive = false;
                        llVolumeOne.setVisibility(View.GONE);
                        llVolumeTwo.setVisibility(View.GONE);
                        llVolumeThree.setVisibility(View.GONE);
                        llVolumeFour.setVisibility(View.VISIBLE);
                        llVolumeFive.setVisibility(View.GONE);
                    }
                    break;
                // One isBig flag is shared by all five slots. After any slot goes big, the next
                // Daping tap on any slot calls setVisibility with false for that slot's index, not
                // for the slot that was enlarged.
                case R.id.imDapingOne://大屏
                    if (isBig) {
                        isBig = false;
                        setVisibility(0, false);
                    } else {
                        isBig = true;
                        setVisibility(0, true);
                    }
                    break;
                case R.id.imDapingTwo:
                    if (isBig) {
                        isBig = false;
                        setVisibility(1, false);
                    } else {
                        isBig = true;
                        setVisibility(1, true);
                    }
                    break;
                case R.id.imDapingThree:
                    if (isBig) {
                        isBig = false;
                        setVisibility(2, false);
                    } else {
                        isBig = true;
                        setVisibility(2, true);
                    }
                    break;
                case R.id.imDapingFour:
                    if (isBig) {
                        isBig = false;
                        setVisibility(3, false);
                    } else {
                        isBig = true;
                        setVisibility(3, true);
                    }
                    break;
                case R.id.imDapingFive:
                    if (isBig) {
                        isBig = false;
                        setVisibility(4, false);
                    } else {
                        isBig = true;
                        setVisibility(4, true);
                    }
                    break;
                // Deleting a slot clears the clips on that slot's track but keeps the track. It
                // drops the matching file and trackIndex entries, then setLuzhiAnew(0) resets the
                // slot. Nothing happens unless the right button is pressed.
                case R.id.imDelateOne:
                    NormalDialog normalDialog = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 0;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 0) {
                                    mVideoTrack1.removeAllClips();
                                    if (trackIndex.get(i) == 0) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(0);
                        }
                    });
                    normalDialog.show();
                    break;
                case R.id.imDelateTwo:
                    NormalDialog normalDialog2 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 1;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 1) {
                                    mVideoTrack2.removeAllClips();
                                    if (trackIndex.get(i) == 1) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(1);
                        }
                    });
                    normalDialog2.show();
                    break;
                case R.id.imDelateThree:
                    NormalDialog normalDialog3 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 2;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 2) {
                                    mVideoTrack3.removeAllClips();
                                    if (trackIndex.get(i) == 2) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(2);
                        }
                    });
                    normalDialog3.show();
                    break;
                case R.id.imDelateFour:
                    NormalDialog normalDialog4 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 3;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 3) {
                                        mVideoTrack4.removeAllClips();
                                    if (trackIndex.get(i) == 3) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(3);
                        }
                    });
                    normalDialog4.show();
                    break;
                case R.id.imDelateFive:
                    NormalDialog normalDialog5 = new NormalDialog(getContext(), "提示",
                            "确认删除吗？", "确定", "取消", true);
                    normalDialog5.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            indexImage = 4;
                            for (int i = 0; i < trackIndex.size(); i++) {
                                if (trackIndex.get(i) == 4) {
                                    mVideoTrack5.removeAllClips();
                                    if (trackIndex.get(i) == 4) {
                                        mRecordFileList.remove(i);
                                    }
                                    trackIndex.remove(i);
                                }
                            }
                            setLuzhiAnew(4);
                        }
                    });
                    normalDialog5.show();
                    break;
                // The zoom-in factor 1.25 and the zoom-out factor 0.8 are reciprocals (1.25 × 0.8
                // = 1.0). Keep them paired if either one changes.
                case R.id.imFangdaOne://放大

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
                case R.id.imSuoxiaoOne://缩小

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
                case R.id.ivTakePhoto://录制
                    //正在录制状态
                    if (getCurrentEngineState() == 2) {
                        stopRecording();
                    }else {
                        // When not recording, the counter view is shown and message 1 is posted to
                        // mHandler 4 ms later, carrying 4 as its obj. The recording itself is not
                        // started here.
                        tvCount.setVisibility(View.VISIBLE);
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        message.obj = 4;
                        mHandler.sendMessageDelayed(message, 4);
                    }
                    break;
                // isRecord is cleared and the bottom controls are hidden before the file check.
                // When the recorded file does not exist, the controls stay hidden and nothing is
                // uploaded.
                case R.id.ivConfirm://下一步确认预览
                    isRecord = false;
                    rlButtonBottom.setVisibility(View.GONE);
                    llSeek.setVisibility(View.GONE);
                    rlRecordBottom.setVisibility(View.GONE);
                    String videoPathstr = mCurRecordVideoPath;
                    File file = new File(videoPathstr);
                    if (file.exists()) {
                        // Files whose size, measured in unit 3, is above 10 go through
                        // videoCompress first. Smaller files are passed straight to OSSImag, with
                        // the path given twice.
                        double size = FileSizeUtil.getFileOrFilesSize(videoPathstr, 3);
                        if (size > 10) {
                            videoCompress(videoPathstr, "0");
                        } else {
                            OSSImag(videoPathstr, "0", videoPathstr);
                        }
                    }
                    break;
                // Cancel re-enables all five add buttons first, so another slot can be chosen. It
                // then clears only the slot in indexImage before setLuzhiAnew resets it.
                case R.id.tvRecordedCancle:
                    NormalDialog normalDialog6 = new NormalDialog(getContext(), "提示",
                            "确认取消拍摄吗",
                            "确定", "取消", true);
                    normalDialog6.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            imAddThree.setEnabled(true);
                            imAddFour.setEnabled(true);
                            imAddFive.setEnabled(true);
                            switch (indexImage) {
                                case 0:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 0) {
                                            // The position i in trackIndex is passed straight to
                                            // removeVideoTrack, so this only hits the right track
                                            // while the order of trackIndex matches the track
                                            // order in mTimeline. This removes the whole track,
                                            // while the delete and retake paths only clear its
                                            // clips. mRecordFileList is not touched here.
                                            mTimeline.removeVideoTrack(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(0);
                                    break;
                                case 1:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 1) {
                                            mTimeline.removeVideoTrack(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(1);
                                    break;
                                case 2:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 2) {
                                            mTimeline.removeVideoTrack(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(2);
                                    break;
                                case 3:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 3) {
                                            mTimeline.removeVideoTrack(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(3);
                                    break;
                                case 4:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 4) {
                                            mTimeline.removeVideoTrack(i);
                                            trackIndex.remove(i);
                                        }
                                    }
                                    setLuzhiAnew(4);
                                    break;
                            }

                        }
                    });
                    normalDialog6.show();
                    break;
                // The hint text follows isSelectType: true means the slot was recorded, false
                // means it was uploaded. The same flag decides which path runs again after the
                // slot is cleared.
                case R.id.ivChonglu://重新录制或上传
                    String hint;
                    if (isSelectType){
                        hint="确认重新录制吗？";
                    }else {
                        hint="确定重新上传吗？";
                    }
                    NormalDialog normalDialog2chon = new NormalDialog(getContext(), "提示",
                            hint,
                            "确定", "取消", true);
                    normalDialog2chon.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {
                        }

                        @Override
                        public void OnRightClick() {
                            imAddOne.setEnabled(true);
                            imAddTwo.setEnabled(true);
                            imAddThree.setEnabled(true);
                            imAddFour.setEnabled(true);
                            imAddFive.setEnabled(true);
                            switch (indexImage) {
                                case 0:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 0) {
                                            mVideoTrack1.removeAllClips();
                                            if (trackIndex.get(i) == 0) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    // The retake reopens the same source it came from: setLuzhi
                                    // when recorded, setOpenPhoto when picked. indexImage is set
                                    // again just before the call.
                                    if (isSelectType){
                                        indexImage=0;
                                        setLuzhi();
                                    }else {
                                        indexImage=0;
                                        setOpenPhoto();
                                    }
                                    break;
                                case 1:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 1) {
                                            mVideoTrack2.removeAllClips();
                                            if (trackIndex.get(i) == 1) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType){
                                        indexImage=1;
                                        setLuzhi();
                                    }else {
                                        indexImage=1;
                                        setOpenPhoto();
                                    }
                                    break;
                                case 2:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 2) {
                                            mVideoTrack3.removeAllClips();
                                            if (trackIndex.get(i) == 2) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType){
                                        indexImage=2;
                                        setLuzhi();
                                    }else {
                                        indexImage=2;
                                        setOpenPhoto();
                                    }
                                    break;
                                case 3:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 3) {
                                            mVideoTrack4.removeAllClips();
                                            if (trackIndex.get(i) == 3) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType){
                                        indexImage=3;
                                        setLuzhi();
                                    }else {
                                        indexImage=3;
                                        setOpenPhoto();
                                    }
                                    break;
                                case 4:
                                    for (int i = 0; i < trackIndex.size(); i++) {
                                        if (trackIndex.get(i) == 4) {
                                            mVideoTrack5.removeAllClips();
                                            if (trackIndex.get(i) == 4) {
                                                mRecordFileList.remove(i);
                                            }
                                            trackIndex.remove(i);
                                        }
                                    }
                                    if (isSelectType){
                                        indexImage=4;
                                        setLuzhi();
                                    }else {
                                        indexImage=4;
                                        setOpenPhoto();
                                    }
                                    break;
                            }
                        }
                    });
                    normalDialog2chon.show();
                    break;
                // While mIsSwitchingCamera is set, taps are ignored, so a second switch cannot
                // start during one that is in progress.
                case R.id.ivCameraMode:
                    //切换摄像头
                    if (mIsSwitchingCamera) {
                        return;
                    }

                    // Only device indices 0 and 1 are used. Any value other than 0 switches to 0.
                    if (mCurrentDeviceIndex == 0) {
                        mCurrentDeviceIndex = 1;
                    } else {
                        mCurrentDeviceIndex = 0;
                    }
                    mIsSwitchingCamera = true;
                    // The preview restarts with the new mCurrentDeviceIndex. The flag set just
                    // above must be cleared again before another switch can happen.
                    startCapturePreview(true);
                    break;
                // In record mode this uploads only the current slot through NextUpload and
                // returns. Otherwise it needs at least one entry in intentVideoList, then shows a
                // toast and stops if there is none.
                case R.id.tvRight:
                    if (isRecord){
                        NextUpload(indexImage);
                        return;
                    }
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    // Any track still without clips gets the placeholder image, so all five tracks
                    // hold content before the compile starts. The check runs per track, so
                    // recorded tracks are left as they are.
                    if (mVideoTrack1.getClipCount() == 0) {
                        initTrackClip(0, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack2.getClipCount() == 0) {
                        initTrackClip(1, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack3.getClipCount() == 0) {
                        initTrackClip(2, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack4.getClipCount() == 0) {
                        initTrackClip(3, "assets:/ic_zhanwei.png");
                    }
                    if (mVideoTrack5.getClipCount() == 0) {
                        initTrackClip(4, "assets:/ic_zhanwei.png");
                    }
                    // The compile page is shown before compiling starts. The listener then uploads
                    // the output path it receives.
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String mCompilePath) {
                            // indexImage is set to 5, past the slot range 0 to 4, so the upload
                            // that follows is told apart from a single-slot upload. The compiled
                            // file path is passed as both the source and the third argument.
                            indexImage = 5;
                            OSSImag(mCompilePath, "0", mCompilePath);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
