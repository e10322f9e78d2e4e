package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.thread.PictureThreadUtils;
import com.dorrivik.yinyuehezou.AppConsts;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.biz.ActivitySwitcher;
import com.dorrivik.yinyuehezou.imageloader.GlideEngine;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.PushVideoFra;
import com.dorrivik.yinyuehezou.utils.OSSCallback;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.ToastUtil;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsVideoTrack;
import java.util.ArrayList;
import java.util.List;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Nine-cell vocal screen. One NvsVideoTrack and one SeekBar belong to each cell 0 to 8. Uploaded
 * clips are kept in intentVideoList, keyed by each entry's sort (the cell index).
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    private ProgressDialog loadingDialog;

    private List<DataListBean> intentVideoList;//各格子的视频信息列表
    private String jiepaiqiIfOpen;//节拍器是否开启
    private String intentType;
    private String memberId;
    private int indexImage = 0;//当前操作的格子位置
    private DataListBean mineVideoBean;//传递给下一页的数据
    private String selectType;
    /**
     * Position in filelist of the file being uploaded in batch mode. It is advanced only by a
     * successful upload with downType other than "0".
     */
    private int currentPoi;
    //九个格子对应的视频轨道
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;
    private NvsVideoTrack mVideoTrack6;
    private NvsVideoTrack mVideoTrack7;
    private NvsVideoTrack mVideoTrack8;
    private NvsVideoTrack mVideoTrack9;
    /**
     * Batch dialog, separate from loadingDialog. It is dismissed only after the last filelist
     * entry has uploaded with downType "1".
     */
    private ProgressDialog dialog;
    /**
     * Files uploaded one after another by pmsStoreSuccess and OSSImag, indexed by currentPoi.
     */
    private List<DataListBean> filelist;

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

    @BindView(R.id.talkTaiorEight)
    SeekBar talkTaiorEight;

    @BindView(R.id.talkTaiorNine)
    SeekBar talkTaiorNine;

    private OssUtil ossUtil;

    /**
     * Runs once permission request 1006 is granted. The gallery opens only when selectType is "0";
     * any other value does nothing, and a null selectType throws.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsSuccess() {
        if (selectType.equals("0")) {
            // Exactly one video can be picked, the camera entry is hidden, and the pick comes back
            // with request code 188.
            PictureSelector.create(getActivity())
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                    .setMaxVideoSelectNum(1)//视频最大可选择数
                    .setMaxSelectNum(1)//最大图片选择数量
                    .setMinSelectNum(1)//最小选择数量
                    .setMinVideoSelectNum(1)//视频最小选择数量
                    .isPreviewVideo(true)//是否可预览视频
                    .isGif(false)//是否显示 GIF 图片
                    .setFilterVideoMinSecond(2)// 视频过滤秒数，小于该秒数的不显示
                    .isMaxSelectEnabledMask(true)//达到最大选择数量是否启用蒙层效果
                    .setImageSpanCount(3)// 每行显示个数 int
                    .isDisplayCamera(false)//是否显示相机按钮
                    .forResult(188);
        }
    }

    /**
     * Uploads one file and records the returned address for the cell at indexImage. A downType of
     * "0" credits the clip to the signed-in userId. Any other downType credits memberId and
     * advances the filelist batch by one.
     */
    private void OSSImag(String filePath, String downType, String localPath) {
        // The dialog is shown only if not already showing, so back-to-back uploads in a batch
        // reuse one dialog instead of stacking shows.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage("\u6b63\u5728\u4e0a\u4f20\uff0c\u8bf7\u7a0d\u7b49...");
            loadingDialog.show();
        }
        ossUtil.uploadImage(filePath, new OSSCallback() {
            @Override
            public void onSuccess(List<String> allPath) {
                // The upload result is applied on the UI thread because the dialogs, SeekBars and
                // intentVideoList are all touched below.
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String userIds;
                        if (downType.equals("0")) {
                            userIds = userId;
                        } else {
                            userIds = memberId;
                            //继续处理下一个文件
                            currentPoi++;
                            if (currentPoi < filelist.size()) {
                                pmsStoreSuccess();
                            } else {
                                // Only downType "1" dismisses the batch dialog once the last file
                                // is done. Other non-"0" values leave it showing.
                                if (downType.equals("1")) {
                                    dialog.dismiss();
                                }
                            }
                        }
                        // loadingDialog closes after every successful upload, even when a batch
                        // continues. The next upload reopens it.
                        loadingDialog.dismiss();
                        // This bean is only used when the cell has no entry yet, so it is appended
                        // at most once per upload.
                        DataListBean items = new DataListBean();
                        switch (indexImage) {
                            case 0:
                                // Cases 0 to 8 follow one rule: every entry whose sort equals the
                                // cell index is overwritten. A new entry is appended only when
                                // none matches, so duplicates passed in are all updated and no
                                // second entry is added.
                                boolean samePosition1 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 0) {
                                        //排序和传递过来的一致则保存相应的数据
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        // The cover address is the uploaded video address with
                                        // AppConsts.ViDEOEND appended, not a separately uploaded
                                        // image.
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition1 = true;
                                    }
                                }
                                if (!samePosition1) {
                                    items.sort = 0;
                                    items.memberId = userIds;
                                    items.localPath = localPath;
                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 1:
                                boolean samePosition2 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 1) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition2 = true;
                                    }
                                }
                                if (!samePosition2) {
                                    items.sort = 1;
                                    items.memberId = userIds;
                                    items.localPath = localPath;
                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 2:
                                boolean samePosition3 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 2) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition3 = true;
                                    }
                                }
                                if (!samePosition3) {
                                    items.sort = 2;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 3:
                                boolean samePosition4 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 3) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;
                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition4 = true;
                                    }
                                }
                                if (!samePosition4) {
                                    items.sort = 3;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 4:
                                boolean samePosition5 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 4) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition5 = true;
                                    }
                                }
                                if (!samePosition5) {
                                    items.sort = 4;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 5:
                                boolean samePosition6 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 5) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition6 = true;
                                    }
                                }
                                if (!samePosition6) {
                                    items.sort = 5;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 6:
                                boolean samePosition7 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 6) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition7 = true;
                                    }
                                }
                                if (!samePosition7) {
                                    items.sort = 6;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 7:
                                boolean samePosition8 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 7) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition8 = true;
                                    }
                                }
                                if (!samePosition8) {
                                    items.sort = 7;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            case 8:
                                boolean samePosition9 = false;
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    int sort = intentVideoList.get(i).sort;
                                    if (sort == 8) {
                                        intentVideoList.get(i).memberId = userIds;
                                        intentVideoList.get(i).localPath = localPath;

                                        intentVideoList.get(i).video = allPath.get(0);
                                        intentVideoList.get(i).videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                        //这里如果有数据则将数据修改
                                        samePosition9 = true;
                                    }
                                }
                                if (!samePosition9) {
                                    items.sort = 8;
                                    items.memberId = userIds;
                                    items.localPath = localPath;

                                    items.video = allPath.get(0);
                                    items.videoImg = allPath.get(0) + AppConsts.ViDEOEND;
                                    intentVideoList.add(items);
                                }
                                break;
                            // Index 9 is not a grid cell. It is the finished composite, so the
                            // cell entries are only read here and handed on to the next page.
                            case 9:
                                //保存完后才传递
                                if (mineVideoBean == null) {
                                    // An existing mineVideoBean is reused, so any fields set
                                    // earlier that are not overwritten below are carried on to
                                    // PushVideoFra.
                                    mineVideoBean = new DataListBean();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("video", allPath.get(0));
                                bundle.putString("intentType", intentType);
                                bundle.putString("type", "9");
                                bundle.putString("jiepaiqiIfOpen", jiepaiqiIfOpen);
                                // The beat is sent as "jp1/jp2", e.g. "4/4" when both values are
                                // 4. BPM is sent as its decimal string.
                                bundle.putString("jiepaiqiJiepai", back_service.jp1 + "/" + back_service.jp2);
                                bundle.putString("jiepaiqiBpm", String.valueOf(back_service.BPM));
                                // Items are built in intentVideoList order, not sorted by cell, so
                                // their order matches the order the cells were first filled.
                                List<DataListBean.Items> list = new ArrayList<>();
                                for (int i = 0; i < intentVideoList.size(); i++) {
                                    DataListBean.Items items1 = new DataListBean.Items();
                                    items1.videoImg = intentVideoList.get(i).videoImg;
                                    items1.video = intentVideoList.get(i).video;
                                    // sort travels as a string in Items, e.g. 3 becomes "3", while
                                    // DataListBean keeps it as an int.
                                    items1.sort = intentVideoList.get(i).sort + "";
                                    items1.memberId = intentVideoList.get(i).memberId;
                                    // Each cell's adjustment value is the progress of the SeekBar
                                    // with the same position: sort 0 reads talkTaiorOne, up to
                                    // sort 8 reading talkTaiorNine. A sort outside 0 to 8 leaves
                                    // weitiaozhi unset.
                                    switch (intentVideoList.get(i).sort) {
                                        case 0:
                                            int poition0 = talkTaiorOne.getProgress();
                                            items1.weitiaozhi = poition0 + "";
                                            break;
                                        case 1:
                                            int poition1 = talkTaiorTwo.getProgress();
                                            items1.weitiaozhi = poition1 + "";
                                            break;
                                        case 2:
                                            int poition2 = talkTaiorThree.getProgress();
                                            items1.weitiaozhi = poition2 + "";
                                            break;
                                        case 3:
                                            int poition3 = talkTaiorFour.getProgress();
                                            items1.weitiaozhi = poition3 + "";
                                            break;
                                        case 4:
                                            int poition4 = talkTaiorFive.getProgress();
                                            items1.weitiaozhi = poition4 + "";
                                            break;
                                        case 5:
                                            int poition5 = talkTaiorSix.getProgress();
                                            items1.weitiaozhi = poition5 + "";
                                            break;
                                        case 6:
                                            int poition6 = talkTaiorSeven.getProgress();
                                            items1.weitiaozhi = poition6 + "";
                                            break;
                                        case 7:
                                            int poition7 = talkTaiorEight.getProgress();
                                            items1.weitiaozhi = poition7 + "";
                                            break;
                                        case 8:
                                            int poition8 = talkTaiorNine.getProgress();
                                            items1.weitiaozhi = poition8 + "";
                                            break;
                                    }
                                    list.add(items1);
                                }
                                mineVideoBean.items = list;
                                mineVideoBean.video = allPath.get(0);
                                // indexImage is 9 in this branch, so geziNow is always "9" here.
                                mineVideoBean.geziNow = String.valueOf(indexImage);
                                bundle.putSerializable("mineVideoBean", mineVideoBean);
                                ActivitySwitcher.startFragment(getActivity(), PushVideoFra.class, bundle);
                                // The hosting activity is finished right after the next page is
                                // started, so this screen is not returned to.
                                act.finish();
                                break;
                        }
                        // This runs after every case, including case 9 where act.finish() has
                        // already been called.
                        setLuzhiFinish(indexImage);
                    }
                });
            }

            @Override
            public void onFailure(ClientException clientException, ServiceException serviceException) {
                PictureThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("\u4e0a\u4f20\u5931\u8d25");
                    }
                });
            }

            @Override
            public void onProgres(int progress) {
                // The progress number is spliced into the message, e.g. 45 shows as 45% inside the
                // text.
                loadingDialog.setMessage("\u89c6\u9891\u4e0a\u4f20\u4e2d" + progress + "%\uff0c\u8bf7\u7a0d\u5019...");
            }
        });
    }

    /**
     * Returns the length in whole seconds of cell text's video track (0 to 8). Any other index
     * returns 0. Microseconds are rounded to nearest: 2,400,000 gives 2.9 truncated to 2, and
     * 2,500,000 gives 3.0, i.e. 3. A cell whose track was never created throws instead of
     * returning 0.
     */
    public int getDuration(int text) {
        long fileDur = 0;
        switch (text) {
            case 0:
                fileDur = mVideoTrack1.getDuration();
                break;
            case 1:
                fileDur = mVideoTrack2.getDuration();
                break;
            case 2:
                fileDur = mVideoTrack3.getDuration();
                break;
            case 3:
                fileDur = mVideoTrack4.getDuration();
                break;
            case 4:
                fileDur = mVideoTrack5.getDuration();
                break;
            case 5:
                fileDur = mVideoTrack6.getDuration();
                break;
            case 6:
                fileDur = mVideoTrack7.getDuration();
                break;
            case 7:
                fileDur = mVideoTrack8.getDuration();
                break;
            case 8:
                fileDur = mVideoTrack9.getDuration();
                break;
            default:
                return 0;
        }
        // microseconds to seconds, rounded
        return (int) (fileDur / 1E06 + 0.5);
    }

}
