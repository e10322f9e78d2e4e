package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;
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
import com.dorrivik.yinyuehezou.videoplay.aliyun.FastClickUtil;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import java.io.File;
import kr.co.namee.permissiongen.PermissionGen;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * A six-slot screen. Each slot can be filled by recording through the NvsStreamingContext capture
 * callbacks or by picking a file, and can then be trimmed, deleted, re-recorded, zoomed, enlarged
 * or given its own volume panel. The filled slots are compiled into one video and uploaded.
 */
public class VocalSixFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback
        , NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext
        .CaptureRecordingFrameReachedCallback {

    /**
     * This timeline is static, so one timeline is shared by every instance of this fragment and
     * stays reachable after the fragment's view is gone.
     */
    public static NvsTimeline mTimeline;
    /**
     * Per-slot views follow the suffixes One to Six, and these map to slot indexes 0 to 5. The
     * same indexes select mVideoTrack1 to mVideoTrack6 and the values stored in trackIndex.
     */
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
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
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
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
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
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
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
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
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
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
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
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
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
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
    @BindView(R.id.imSuoxiaoSix)
    ImageView imSuoxiaoSix;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.llEditFive)
    LinearLayout llEditFive;
    @BindView(R.id.llEditFour)
    LinearLayout llEditFour;
    @BindView(R.id.llEditOne)
    LinearLayout llEditOne;
    @BindView(R.id.llEditSix)
    LinearLayout llEditSix;

    /**
     * This is the path of the most recent recording; the confirm button uploads this file.
     */
    private String mCurRecordVideoPath;

    /**
     * A single handler serves every button. A slot-specific button first sets indexImage, and the
     * shared helpers (setLuzhi, setOpenPhoto, setLuzhiAnew) then act on that slot.
     */
    @Override
    public void onClick(View view) {
        // Every click goes through this permission gate first. While isQuanxian is false, the
        // tapped button's own action never runs: the click either goes to pmsLuzhiSuccess, when
        // all four permissions are already granted, or to a dialog asking the user to request
        // them. In both cases this click is then consumed.
        if (!isQuanxian) {
            String[] perms = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO",
                    "android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                        // 1007 is the request code under which the permission result comes back
                        // for this request.
                        PermissionGen.with(VocalSixFra.this).addRequestCode(1007).permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO").request();

                    }
                }).show();
            }
            return;
        }
        // The fast-click filter runs only after the permission gate, so taps that end in the
        // permission dialog are not throttled. Rapid repeat taps on any slot button are dropped,
        // which keeps dialogs and activities from being opened twice.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        Bundle bundle;
        String videoFilePath;
        switch (view.getId()) {
            // All six hint buttons open the same dialog; the slot does not change its content.
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
                VocalHintDialogFra vocalHintDialogFra = new VocalHintDialogFra();
                vocalHintDialogFra.show(getChildFragmentManager(), "");
                break;
            // Tapping a slot's area closes only that slot's edit and volume panels and leaves the
            // other slots as they are.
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
            case R.id.rlSix:
                isOpenEditSix = false;
                llEditSix.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                break;
            // The slot is chosen by setting indexImage before setLuzhi, which reads it to know
            // where the recording goes.
            case R.id.imAddOne:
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
            // The same slot selection is used for picking a file instead of recording one.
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
            case R.id.imCaijianOne:
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                // trackIndex and mRecordFileList are kept as parallel lists: entry i of trackIndex
                // is the slot (0 to 5) that owns the file at mRecordFileList.get(i), so both lists
                // must always be added to and removed from together. The loop does not stop at the
                // first match, so if a slot has more than one entry, the file of the last matching
                // entry is used.
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                // A slot with no recorded file cannot be trimmed. The panels above are already
                // hidden, but indexImage is left unchanged.
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                // indexImage is only set after a file is found, so tapping trim on an empty slot
                // does not move the current slot.
                indexImage = 0;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                // Request code 101 is the same for all six slots, so the result cannot tell which
                // slot it belongs to. indexImage, set just above, carries that information;
                // nothing may change indexImage between this launch and the returned result, or
                // the trim is applied to the wrong slot.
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
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 1;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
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
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 2;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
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
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 3;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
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
                llVolumeSix.setVisibility(View.GONE);
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 4) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 4;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
                videoFilePath = "";
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        videoFilePath = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFilePath)) {
                    return;
                }
                indexImage = 5;
                bundle = new Bundle();
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFilePath);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDelateOne:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 0) {
                                // Deleting a slot empties its mVideoTrack but keeps the track in
                                // the timeline. The track can then be filled again by
                                // setLuzhiAnew, and the fixed mapping of mVideoTrack1 to
                                // mVideoTrack6 onto slots 0 to 5 is preserved.
                                mVideoTrack1.removeAllClips();
                                if (trackIndex.get(i) == 0) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(0);
                    }
                }).show();
                break;
            case R.id.imDelateTwo:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            case R.id.imDelateThree:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            case R.id.imDelateFour:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            case R.id.imDelateFive:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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
                }).show();
                break;
            case R.id.imDelateSix:
                new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        indexImage = 5;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 5) {
                                mVideoTrack6.removeAllClips();
                                if (trackIndex.get(i) == 5) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(5);
                    }
                }).show();
                break;
            case R.id.ivChonglu:
                // isSelectType decides the wording here and also the branch in the switch below:
                // true means the slot was recorded, false means it was uploaded.
                String hint = isSelectType ? "确认重新录制吗？" : "确定重新上传吗？";

                new NormalDialog(getContext(), "提示", hint, "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                        // All six add buttons are enabled again before the slot is cleared, so any
                        // slot can be filled afterwards.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);

                        // Re-recording clears the current slot, meaning its track clips plus its
                        // entries in both parallel lists. It then restarts capture for the same
                        // slot, either by recording or by picking from the gallery depending on
                        // isSelectType.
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
                                if (isSelectType) {
                                    indexImage = 0;
                                    setLuzhi();
                                } else {
                                    indexImage = 0;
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
                                if (isSelectType) {
                                    indexImage = 1;
                                    setLuzhi();
                                } else {
                                    indexImage = 1;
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
                                if (isSelectType) {
                                    indexImage = 2;
                                    setLuzhi();
                                } else {
                                    indexImage = 2;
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
                                if (isSelectType) {
                                    indexImage = 3;
                                    setLuzhi();
                                } else {
                                    indexImage = 3;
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
                                if (isSelectType) {
                                    indexImage = 4;
                                    setLuzhi();
                                } else {
                                    indexImage = 4;
                                    setOpenPhoto();
                                }
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mVideoTrack6.removeAllClips();
                                        if (trackIndex.get(i) == 5) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 5;
                                    setLuzhi();
                                } else {
                                    indexImage = 5;
                                    setOpenPhoto();
                                }
                                break;
                            default:
                                break;
                        }

                    }
                }).show();
                break;

            case R.id.ivCameraMode:
                // mIsSwitchingCamera stays true from here until it is cleared elsewhere. Taps that
                // arrive while a switch is in progress are ignored, so startCapturePreview is not
                // re-entered with a half-switched device.
                if (mIsSwitchingCamera) {
                    return;
                }
                // Only device indexes 0 and 1 are used, so each tap flips between the two cameras.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                mIsSwitchingCamera = true;
                startCapturePreview(true);
                break;
            case R.id.ivTakePhoto:
                // engine state 2: currently recording
                if (getCurrentEngineState() == 2) {
                    stopRecording();
                } else {
                    // The text view is made visible before the delayed message is posted, so the
                    // handler's what = 1 branch finds it already shown when recording is not yet
                    // running.
                    tvCount.setVisibility(View.VISIBLE);
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    message.obj = 4;
                    mHandler.sendMessageDelayed(message, 4);
                }
                break;
            case R.id.ivConfirm:
                // isRecord is cleared before the upload starts, so a later tvRight tap takes the
                // compile branch instead of NextUpload.
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                String path = mCurRecordVideoPath;

                File file = new File(path);
                // If the recorded file is missing, nothing is uploaded, but the bottom panels
                // above have already been hidden and isRecord has been cleared.
                if (file.exists()) {
                    // size in MB
                    double size = FileSizeUtil.getFileOrFilesSize(path, 3);
                    // Files over 10 MB are compressed before upload, and smaller files are
                    // uploaded directly. For example, a 12.5 MB file goes to videoCompress and an
                    // 8 MB file goes to OSSImag.
                    if (size > 10) {
                        videoCompress(path, "0");
                    } else {
                        OSSImag(path, "0", path);
                    }
                }

                break;

            case R.id.imStart:
                // With no video tracks in the timeline there is nothing to play, so the tap is
                // ignored.
                if (mTimeline.videoTrackCount() == 0) {
                    return;
                }
                // isplay marks that playback has been started once. The first tap plays the whole
                // timeline from 0 to its duration, and later taps only pause or resume, swapping
                // the icon each time.
                if (isplay) {
                    if (nvsStreamingContext.isPlaybackPaused()) {
                        imStart.setImageResource(R.mipmap.ic_zanting_black);
                        nvsStreamingContext.resumePlayback();
                    } else {
                        imStart.setImageResource(R.mipmap.ic_bofang_black);
                        nvsStreamingContext.pausePlayback();
                    }
                } else {
                    isplay = true;
                    imStart.setImageResource(R.mipmap.ic_zanting_black);
                    nvsStreamingContext.playbackTimeline(mTimeline, 0, mTimeline.getDuration(), 1, false, 0);
                }
                break;

            case R.id.imDapingOne:
                // isBig is a single flag shared by all six slots, not one per slot. After slot 0
                // is enlarged, pressing the enlarge button of any other slot clears the flag and
                // calls setVisibility with false for that other slot.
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
            case R.id.imDapingSix:
                if (isBig) {
                    isBig = false;
                    setVisibility(5, false);
                } else {
                    isBig = true;
                    setVisibility(5, true);
                }
                break;
            case R.id.imEditOne:
                // At most one slot's edit panel is open at a time. Opening one closes the other
                // five edit panels, clears their isOpenEdit flags, shows only this slot's volume
                // panel and makes this slot the current indexImage. Closing it hides all six
                // volume panels.
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);

                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;

                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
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

                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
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

                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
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

                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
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

                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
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

                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);

                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imSuoxiaoOne:
                // The shrink factor 0.80 and the enlarge factor 1.25 are reciprocals (0.80 × 1.25
                // = 1.0), so one press of each gives back the starting factor.
                zoomInAndZoomOut(0, 0.80);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.80);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.80);
                break;
            case R.id.imSuoxiaoFour:
                zoomInAndZoomOut(3, 0.80);
                break;
            case R.id.imSuoxiaoFive:
                zoomInAndZoomOut(4, 0.80);
                break;
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.80);
                break;
            case R.id.imFangdaOne:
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
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;

            case R.id.tvRecordedCancle:

                new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true).setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {

                        // The add buttons are enabled again so that, after cancelling, any slot
                        // can be chosen for the next capture.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);

                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 0) {
                                        // Here the whole video track is removed from mTimeline,
                                        // not just its clips. The position i in trackIndex is used
                                        // as the timeline's track index, which relies on timeline
                                        // track i matching trackIndex entry i. mRecordFileList is
                                        // not touched on this path, unlike the delete and
                                        // re-record paths.
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                // setLuzhiAnew receives indexImage, which at this point still
                                // holds the slot whose case matched.
                                setLuzhiAnew(indexImage);
                                break;

                            case 1:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 1) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 2:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 2) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;

                            case 3:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 3) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 4:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 4) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(indexImage);
                                break;


                            default:
                                break;
                        }

                    }
                }).show();

                break;
            // Tapping the outer layout closes every slot's edit and volume panel at once.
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
                break;
            case R.id.tvRight:
                // When isRecord is true, the current slot is handed on through NextUpload instead
                // of compiling all six tracks.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    // Compiling needs at least one provided video. With an empty intentVideoList
                    // the user only gets a toast, and the placeholder tracks are not created.
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                        return;
                    }
                    // Every one of the six tracks must hold a clip before compiling. An empty slot
                    // therefore gets the placeholder image, so the composed layout keeps all six
                    // positions even when fewer than six videos were provided.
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
                    if (mVideoTrack6.getClipCount() == 0) {
                        initTrackClip(5, "assets:/ic_zhanwei.png");
                    }
                    mCompilePage.setVisibility(View.VISIBLE);
                    mCompileVideoFragment.compileVideo();
                    // The listener is set on the same fragment instance whose compileVideo was
                    // just started. Its url is uploaded in the same way as a single recording.
                    mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                        @Override
                        public void OnCompileListener(String url) {
                            // Slot indexes are 0 to 5, so 6 marks the compiled whole rather than
                            // any single slot. With 6 set, the per-slot switch blocks for
                            // re-recording and cancelling match no case and do nothing.
                            indexImage = 6;
                            OSSImag(url, "0", url);

                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    /**
     * indexImage is the slot, 0 to 5, that the current or next action targets. It is 6 after the
     * compiled video is handed to upload.
     */
    private int indexImage;

}
