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
 * Editing screen with seven slots. The view suffixes One to Seven map to slot indexes 0 to 6 and
 * to mVideoTrack1 to mVideoTrack7. The fragment also receives capture device, recording duration,
 * recording started and frame reached callbacks from the streaming context.
 */
public class VocalSevenFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback,
        NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback,
        NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * Per-slot views: open-photo, add, delete and edit. The word after the prefix (One to Seven)
     * selects the slot.
     */
    @BindView(R.id.imOpenPhotoOne)
    ImageView imOpenPhotoOne;
    @BindView(R.id.imAddOne)
    LinearLayout imAddOne;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imOpenPhotoTwo)
    ImageView imOpenPhotoTwo;
    @BindView(R.id.imAddTwo)
    LinearLayout imAddTwo;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imOpenPhotoThree)
    ImageView imOpenPhotoThree;
    @BindView(R.id.imAddThree)
    LinearLayout imAddThree;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imAddFour)
    LinearLayout imAddFour;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imAddFive)
    LinearLayout imAddFive;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imOpenPhotoSix)
    ImageView imOpenPhotoSix;
    @BindView(R.id.imAddSix)
    LinearLayout imAddSix;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imOpenPhotoSeven)
    ImageView imOpenPhotoSeven;
    @BindView(R.id.imAddSeven)
    LinearLayout imAddSeven;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    /**
     * Per-slot imFangda, imSuoxiao, imCaijian and imDaping buttons. In onClick they call
     * zoomInAndZoomOut with 1.25 or 0.8, open TrimActivity, and toggle isBig for the slot.
     */
    @BindView(R.id.imFangdaOne)
    ImageView imFangdaOne;
    @BindView(R.id.imSuoxiaoOne)
    ImageView imSuoxiaoOne;
    @BindView(R.id.imCaijianOne)
    ImageView imCaijianOne;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imFangdaTwo)
    ImageView imFangdaTwo;
    @BindView(R.id.imSuoxiaoTwo)
    ImageView imSuoxiaoTwo;
    @BindView(R.id.imCaijianTwo)
    ImageView imCaijianTwo;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imFangdaThree)
    ImageView imFangdaThree;
    @BindView(R.id.imSuoxiaoThree)
    ImageView imSuoxiaoThree;
    @BindView(R.id.imCaijianThree)
    ImageView imCaijianThree;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imFangdaFour)
    ImageView imFangdaFour;
    @BindView(R.id.imSuoxiaoFour)
    ImageView imSuoxiaoFour;
    @BindView(R.id.imCaijianFour)
    ImageView imCaijianFour;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imFangdaFive)
    ImageView imFangdaFive;
    @BindView(R.id.imSuoxiaoFive)
    ImageView imSuoxiaoFive;
    @BindView(R.id.imCaijianFive)
    ImageView imCaijianFive;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imFangdaSix)
    ImageView imFangdaSix;
    @BindView(R.id.imSuoxiaoSix)
    ImageView imSuoxiaoSix;
    @BindView(R.id.imCaijianSix)
    ImageView imCaijianSix;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imFangdaSeven)
    ImageView imFangdaSeven;
    @BindView(R.id.imSuoxiaoSeven)
    ImageView imSuoxiaoSeven;
    @BindView(R.id.imCaijianSeven)
    ImageView imCaijianSeven;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    @BindView(R.id.imStart)
    ImageView imStart;

    /**
     * Static, so every instance of this fragment and any other class read and replace the same
     * timeline.
     */
    public static NvsTimeline mTimeline;
    /**
     * Slot 0 to 6 that the current record, pick, trim or edit action targets. Later callbacks
     * (confirm, re-record, cancel, next) act on whichever slot it last held. Value 7 marks the
     * compiled result, which is outside the slot range.
     */
    private int indexImage;
    /**
     * Shared by the Daping buttons of all seven slots; it is not kept per slot.
     */
    private boolean isBig;

    @Override
    public void onClick(View view) {
        // Until isQuanxian is true, every click on this screen only checks or requests permissions
        // and then returns, so the tapped control does nothing on that tap.
        if(!isQuanxian){
            String []perms={Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // If all four permissions are already granted, pmsLuzhiSuccess runs, but the click is
            // still dropped by the return below. The user has to tap again.
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                pmsLuzhiSuccess();
            } else {
                // Asks whether to request storage, camera and microphone permissions before
                // anything is requested.
                NormalDialog normalDialog=new NormalDialog(getContext(), "提示", "使用录制功能需要存储、照相机、麦克风权限，是否请求权限？", "确定", "取消", true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    // Confirm requests the permissions through PermissionGen with request code
                    // 1007. Any result handler for this request must use the same code.
                    @Override
                    public void OnRightClick() {
                        //申请读取手机摄像头、存储权限的权限
                        PermissionGen.with(VocalSevenFra.this)
                                .addRequestCode(1007)
                                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.RECORD_AUDIO)
                                .request();
                    }

                    // Cancel does nothing, so isQuanxian stays false and the next click asks
                    // again.
                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();
            }
            // Keeps the permission check and a slot action from running in the same tap.
            return;
        }
        // Both values are used only by the trim cases. The empty default for videoFileUrl is what
        // makes those cases stop when a slot has no recording.
        Bundle bundle = new Bundle();
        String videoFileUrl = "";
        // Each slot has the same group of cases: add, delete, edit, pick, zoom in, zoom out, trim
        // and Daping. The groups differ only in slot index, track and trim fields.
        switch (view.getId()) {
            // The slot index is set before setLuzhi so the recording goes to slot 0.
            case R.id.imAddOne:
                indexImage = 0;
                setLuzhi();

                break;
            case R.id.imDelateOne:
                // Deletion happens only after the user confirms. Cancel leaves the slot unchanged.
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 0;
                        // trackIndex and mRecordFileList are parallel lists: position i in
                        // trackIndex holds the slot number, and the same position in
                        // mRecordFileList holds that slot's file. Both are removed at the same i
                        // so their positions stay aligned.
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 0) {
                                // removeAllClips empties the slot's track but leaves the track in
                                // the timeline, so the positions of the other tracks do not move.
                                mVideoTrack1.removeAllClips();
                                if (trackIndex.get(i) == 0) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        // Called with the same slot index once that slot's entries are gone from
                        // both lists.
                        setLuzhiAnew(0);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog.show();
                break;
            case R.id.imEditOne:
                // At most one slot's edit panel is open at a time. Closing hides every volume
                // panel. Opening slot 0 closes the other six edit panels, clears their flags and
                // shows only slot 0's volume panel.
                if (isOpenEditOne) {
                    isOpenEditOne = false;
                    llEditOne.setVisibility(View.GONE);
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);

                } else {
                    indexImage = 0;
                    isOpenEditOne = true;
                    llEditOne.setVisibility(View.VISIBLE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.VISIBLE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            // The slot index is set before setOpenPhoto so the picked media goes to slot 0.
            case R.id.imOpenPhotoOne:
                indexImage = 0;
                setOpenPhoto();

                break;
            case R.id.imFangdaOne:
                // 1.25 and 0.8 are reciprocals (1.25 × 0.8 = 1.0), so one press of each is a net
                // factor of 1.0.
                zoomInAndZoomOut(0, 1.25);
                break;
            case R.id.imSuoxiaoOne:
                zoomInAndZoomOut(0, 0.8);
                break;
            case R.id.imCaijianOne:
                // Trimming first closes this slot's edit panel and every volume panel, the same as
                // closing the edit panel.
                isOpenEditOne = false;
                llEditOne.setVisibility(View.GONE);
                llVolumeOne.setVisibility(View.GONE);
                llVolumeTwo.setVisibility(View.GONE);
                llVolumeThree.setVisibility(View.GONE);
                llVolumeFour.setVisibility(View.GONE);
                llVolumeFive.setVisibility(View.GONE);
                llVolumeSix.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                // Scans the parallel lists for slot 0's file. If several positions hold slot 0,
                // the last match wins. If none do, videoFileUrl stays empty and the click ends
                // without opening the trimmer.
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 0) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                // indexImage is set only after the empty check, so tapping trim on a slot with no
                // recording leaves indexImage at its previous slot.
                indexImage = 0;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                // Passes this slot's current trim points, so the trimmer opens at the range chosen
                // last time for slot 0.
                bundle.putLong("trimInPoint", mTrimInPointOne);
                bundle.putLong("trimOutPoint", mTrimOutPointOne);
                // All seven slots launch the trimmer with request code 101. indexImage, set just
                // above, is the only value here that tells the slots apart when the result comes
                // back.
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDapingOne:
                // isBig is one flag for all seven slots. After Daping on one slot, the next Daping
                // tap on any slot passes false.
                if (isBig) {
                    isBig = false;
                    setVisibility(0, false);
                } else {
                    isBig = true;
                    setVisibility(0, true);
                }

                break;
            case R.id.imAddTwo:
                indexImage = 1;
                setLuzhi();

                break;
            // Same flow as slot 0's delete, for slot 1 and mVideoTrack2.
            case R.id.imDelateTwo:
                NormalDialog dialog1 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog1.show();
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

                } else {
                    indexImage = 1;
                    isOpenEditTwo = true;
                    llEditTwo.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.VISIBLE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoTwo:
                indexImage = 1;
                setOpenPhoto();

                break;
            case R.id.imFangdaTwo:
                zoomInAndZoomOut(1, 1.25);
                break;
            case R.id.imSuoxiaoTwo:
                zoomInAndZoomOut(1, 0.8);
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
                llVolumeSeven.setVisibility(View.GONE);
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 1) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 1;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                // Slot 1's own trim points. Each slot keeps a separate in/out pair.
                bundle.putLong("trimInPoint", mTrimInPointTwo);
                bundle.putLong("trimOutPoint", mTrimOutPointTwo);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddThree:
                indexImage = 2;
                setLuzhi();

                break;
            case R.id.imDelateThree:
                NormalDialog dialog2 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog2.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog2.show();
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

                } else {
                    indexImage = 2;
                    isOpenEditThree = true;
                    llEditThree.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.VISIBLE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoThree:
                indexImage = 2;
                setOpenPhoto();

                break;
            case R.id.imFangdaThree:
                zoomInAndZoomOut(2, 1.25);
                break;
            case R.id.imSuoxiaoThree:
                zoomInAndZoomOut(2, 0.8);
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

                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 2) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 2;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointThree);
                bundle.putLong("trimOutPoint", mTrimOutPointThree);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddFour:
                indexImage = 3;
                setLuzhi();

                break;
            case R.id.imDelateFour:
                NormalDialog dialog3 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog3.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog3.show();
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

                } else {
                    indexImage = 3;
                    isOpenEditFour = true;
                    llEditFour.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.VISIBLE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoFour:
                indexImage = 3;
                setOpenPhoto();

                break;
            case R.id.imFangdaFour:
                zoomInAndZoomOut(3, 1.25);
                break;
            case R.id.imSuoxiaoFour:
                zoomInAndZoomOut(3, 0.8);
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
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 3) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 3;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointFour);
                bundle.putLong("trimOutPoint", mTrimOutPointFour);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddFive:
                indexImage = 4;
                setLuzhi();

                break;
            case R.id.imDelateFive:
                NormalDialog dialog4 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog4.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog4.show();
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

                } else {
                    indexImage = 4;
                    isOpenEditFive = true;
                    llEditFive.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditSix = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.VISIBLE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoFive:
                indexImage = 4;
                setOpenPhoto();

                break;
            case R.id.imFangdaFive:
                zoomInAndZoomOut(4, 1.25);
                break;
            case R.id.imSuoxiaoFive:
                zoomInAndZoomOut(4, 0.8);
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
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 4) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 4;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointFive);
                bundle.putLong("trimOutPoint", mTrimOutPointFive);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddSix:
                indexImage = 5;
                setLuzhi();

                break;
            case R.id.imDelateSix:
                NormalDialog dialog5 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog5.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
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

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog5.show();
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

                } else {
                    indexImage = 5;
                    isOpenEditSix = true;
                    llEditSix.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSeven.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSeven = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.VISIBLE);
                    llVolumeSeven.setVisibility(View.GONE);
                }
                break;
            case R.id.imOpenPhotoSix:
                indexImage = 5;
                setOpenPhoto();

                break;
            case R.id.imFangdaSix:
                zoomInAndZoomOut(5, 1.25);
                break;
            case R.id.imSuoxiaoSix:
                zoomInAndZoomOut(5, 0.8);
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
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 5) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 5;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointSix);
                bundle.putLong("trimOutPoint", mTrimOutPointSix);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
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
            case R.id.imAddSeven:
                indexImage = 6;
                setLuzhi();

                break;
            case R.id.imDelateSeven:
                NormalDialog dialog6 = new NormalDialog(getContext(), "提示", "确认删除吗？", "确定", "取消", true);
                dialog6.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        indexImage = 6;
                        for (int i = 0; i < trackIndex.size(); i++) {
                            if (trackIndex.get(i) == 6) {
                                mVideoTrack7.removeAllClips();
                                if (trackIndex.get(i) == 6) {
                                    mRecordFileList.remove(i);
                                }
                                trackIndex.remove(i);
                            }
                        }
                        setLuzhiAnew(6);
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog6.show();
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

                } else {
                    indexImage = 6;
                    isOpenEditSeven = true;
                    llEditSeven.setVisibility(View.VISIBLE);
                    llEditOne.setVisibility(View.GONE);
                    llEditTwo.setVisibility(View.GONE);
                    llEditThree.setVisibility(View.GONE);
                    llEditFour.setVisibility(View.GONE);
                    llEditFive.setVisibility(View.GONE);
                    llEditSix.setVisibility(View.GONE);
                    isOpenEditOne = false;
                    isOpenEditTwo = false;
                    isOpenEditThree = false;
                    isOpenEditFour = false;
                    isOpenEditFive = false;
                    isOpenEditSix = false;
                    llVolumeOne.setVisibility(View.GONE);
                    llVolumeTwo.setVisibility(View.GONE);
                    llVolumeThree.setVisibility(View.GONE);
                    llVolumeFour.setVisibility(View.GONE);
                    llVolumeFive.setVisibility(View.GONE);
                    llVolumeSix.setVisibility(View.GONE);
                    llVolumeSeven.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.imOpenPhotoSeven:
                indexImage = 6;
                setOpenPhoto();

                break;
            case R.id.imFangdaSeven:
                zoomInAndZoomOut(6, 1.25);
                break;
            case R.id.imSuoxiaoSeven:
                zoomInAndZoomOut(6, 0.8);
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
                for (int i = 0; i < trackIndex.size(); i++) {
                    if (trackIndex.get(i) == 6) {
                        videoFileUrl = mRecordFileList.get(i);
                    }
                }
                if (StringUtil.isEmpty(videoFileUrl)) {
                    return;
                }
                indexImage = 6;
                bundle.putString("fromActivity", "PictureInPictureActivity");
                bundle.putString("videoFilePath", videoFileUrl);
                bundle.putLong("trimInPoint", mTrimInPointSeven);
                bundle.putLong("trimOutPoint", mTrimOutPointSeven);
                AppManager.getInstance().jumpActivityForResult(getActivity(), TrimActivity.class, bundle, 101);
                break;
            case R.id.imDapingSeven:
                if (isBig) {
                    isBig = false;
                    setVisibility(6, false);
                } else {
                    isBig = true;
                    setVisibility(6, true);
                }
                break;

            // Leaves recording mode and hides the recording controls before the upload starts. If
            // the file is missing, the controls are still hidden and nothing is uploaded.
            case R.id.ivConfirm:
                isRecord = false;
                rlButtonBottom.setVisibility(View.GONE);
                llSeek.setVisibility(View.GONE);
                rlRecordBottom.setVisibility(View.GONE);
                // Read once, so the existence check, size check and upload all use the same path
                // even if mCurRecordVideoPath changes later.
                final String path = mCurRecordVideoPath;
                File file = new File(path);
                if (file.exists()) {
                    // size in MB
                    double length = FileSizeUtil.getFileOrFilesSize(path, 3);
                    // Files over 10 MB go through videoCompress first, and smaller ones upload as
                    // they are. For example, a 12.5 MB recording is compressed and an 8 MB one is
                    // uploaded directly.
                    if (length > 10) {
                        videoCompress(path, "0");
                    } else {
                        OSSImag(path, "0", path);

                    }
                }

                break;
            case R.id.ivChonglu:
                String isClonglu;
                // isSelectType chooses both the wording (re-record or re-upload) and, after
                // confirming, whether the slot returns to setLuzhi or setOpenPhoto.
                if (isSelectType) {
                    isClonglu = "确认重新录制吗？";
                } else {
                    isClonglu = "确定重新上传吗？";
                }
                NormalDialog dialog10 = new NormalDialog(getContext(), "提示", isClonglu, "确定", "取消", true);
                dialog10.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Every add button is re-enabled no matter which slot is being redone.
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        // Clears the current slot's clips and file entry, then restarts capture or
                        // picking for the same slot. If indexImage is outside 0 to 6, only the
                        // buttons are re-enabled.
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
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 6) {
                                        mVideoTrack7.removeAllClips();
                                        if (trackIndex.get(i) == 6) {
                                            mRecordFileList.remove(i);
                                        }
                                        trackIndex.remove(i);
                                    }
                                }
                                if (isSelectType) {
                                    indexImage = 6;
                                    setLuzhi();
                                } else {
                                    indexImage = 6;
                                    setOpenPhoto();
                                }
                                break;
                            default:
                                break;
                        }

                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog10.show();
                break;
            // Closes every slot's edit and volume panel.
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
                break;
            // Closes only slot 0's panels. The other slots keep their state.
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
            case R.id.rlSeven:
                isOpenEditSeven = false;
                llEditSeven.setVisibility(View.GONE);
                llVolumeSeven.setVisibility(View.GONE);
                break;
            case R.id.tvRight:
                // During recording, "next" advances from the current slot through NextUpload.
                // Otherwise it starts compiling the seven tracks.
                if (isRecord) {
                    NextUpload(indexImage);
                } else {
                    // At least one entry in intentVideoList is required before compiling. If it is
                    // empty, only a toast is shown.
                    if (intentVideoList.size() == 0) {
                        ToastUtil.show("请上传视频");
                    } else {
                        // Every track still without clips gets the image assets:/ic_zhanwei.png,
                        // so all seven tracks have content when compiling. Slot index 0 to 6
                        // matches mVideoTrack1 to mVideoTrack7.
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
                        if (mVideoTrack7.getClipCount() == 0) {
                            initTrackClip(6, "assets:/ic_zhanwei.png");
                        }
                        // The compile page is shown before compiling starts.
                        mCompilePage.setVisibility(View.VISIBLE);
                        mCompileVideoFragment.compileVideo();
                        mCompileVideoFragment.setCompileListener(new CompileVideoFragment.OnCompileListener() {
                            @Override
                            public void OnCompileListener(String s) {
                                // 7 is set only after the combined video is produced, so the slot
                                // switches in the re-record and cancel handlers fall to their
                                // default branch and touch no track.
                                indexImage = 7;
                                // The compiled file is uploaded with the same OSSImag call used
                                // for a single recording.
                                OSSImag(s, "0", s);
                            }
                        });
                    }
                }
                break;
            // A Java switch matches cases by value, not position, so the cases after default are
            // still reached.
            default:
                break;
            case R.id.imJiepai:
                Util.jpq_pop(getContext());
                break;
            // All seven slots show the same hint dialog.
            case R.id.tvTaiorOneIssue:
            case R.id.tvTaiorTwoIssue:
            case R.id.tvTaiorThreeIssue:
            case R.id.tvTaiorFourIssue:
            case R.id.tvTaiorFiveIssue:
            case R.id.tvTaiorSixIssue:
            case R.id.tvTaiorSevenIssue:
                VocalHintDialogFra vocalHintDialogFra = new VocalHintDialogFra();
                vocalHintDialogFra.show(getChildFragmentManager(), "");
                break;
            case R.id.ivTakePhoto:
                // A tap while the engine is recording stops the recording and does nothing else.
                if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
                    //正在录制，停止录制
                    stopRecording();
                    return;
                }
                tvCount.setVisibility(View.VISIBLE);
                // The existing comment marks what 1 as the countdown message. The value 4 in obj
                // goes with it to mHandler.
                Message msg = mHandler.obtainMessage();
                // countdown message
                msg.what = 1;
                msg.obj = 4;

                // sendMessageDelayed takes milliseconds, so this message arrives after 4 ms.
                mHandler.sendMessageDelayed(msg, 4);
                break;
            case R.id.ivCameraMode:
                // Taps are ignored while a camera switch is in progress, until mIsSwitchingCamera
                // is cleared again.
                if (mIsSwitchingCamera) {
                    return;
                }
                // Toggles between capture devices 0 and 1.
                if (mCurrentDeviceIndex == 0) {
                    mCurrentDeviceIndex = 1;
                } else {
                    mCurrentDeviceIndex = 0;
                }
                // The flag is set before the preview restarts, so repeated taps during the restart
                // are dropped.
                mIsSwitchingCamera = true;
                startCapturePreview(true);


                break;

            case R.id.tvRecordedCancle:
                // Cancelling needs confirmation. On confirm, every add button is re-enabled and
                // the current slot is reset.
                NormalDialog dialog7 = new NormalDialog(getContext(), "提示", "确认取消拍摄吗", "确定", "取消", true);
                dialog7.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        imAddOne.setEnabled(true);
                        imAddTwo.setEnabled(true);
                        imAddThree.setEnabled(true);
                        imAddFour.setEnabled(true);
                        imAddFive.setEnabled(true);
                        imAddSix.setEnabled(true);
                        imAddSeven.setEnabled(true);
                        switch (indexImage) {
                            case 0:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 0) {
                                        // Unlike delete and re-record, cancel removes the whole
                                        // track from mTimeline, using list position i as the track
                                        // index. This relies on position i in trackIndex matching
                                        // the track's position in the timeline.
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                // Called with the same slot index after its track and trackIndex
                                // entry are removed.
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
                            case 5:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 5) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(5);
                                break;
                            case 6:
                                for (int i = 0; i < trackIndex.size(); i++) {
                                    if (trackIndex.get(i) == 6) {
                                        mTimeline.removeVideoTrack(i);
                                        trackIndex.remove(i);
                                    }
                                }
                                setLuzhiAnew(6);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                });
                dialog7.show();

                break;

            case R.id.imStart:
                // Playback controls do nothing while the timeline has no video tracks.
                if (mTimeline.videoTrackCount() != 0) {
                    // The first tap plays the whole timeline from 0 to its duration and sets
                    // isplay. isplay is never cleared here, so later taps only pause and resume.
                    if (isplay) {
                        if (nvsStreamingContext.isPlaybackPaused()) {
                            // The icon is swapped before the engine call, so it shows the opposite
                            // of the new playback state.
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
                }
                break;
        }
    }
}
