package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.bean.DataListBean;
import com.dorrivik.yinyuehezou.meishe.TimeFormatUtil;
import com.dorrivik.yinyuehezou.service.back_service;
import com.dorrivik.yinyuehezou.ui.fragment.TitleFragment;
import com.dorrivik.yinyuehezou.ui.fragment.vocal.CompileVideoFragment;
import com.dorrivik.yinyuehezou.utils.OssUtil;
import com.dorrivik.yinyuehezou.utils.SharePrefUtil;
import com.dorrivik.yinyuehezou.utils.Util;
import com.dorrivik.yinyuehezou.view.NormalDialog;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import kr.co.namee.permissiongen.PermissionGen;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Recording and editing screen for up to five clips, with slots indexed 0 to 4 and backed by
 * mVideoTrack1 to mVideoTrack5. It also receives capture-device and recording callbacks from the
 * streaming SDK.
 */
public class VocalFiveFra extends TitleFragment implements View.OnClickListener,
        NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback,
        NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {

    /**
     * This is static, so every instance of this fragment shares one timeline, and a new instance
     * replaces the one an older instance built.
     */
    public static NvsTimeline mTimeline;
    private List<DataListBean> filelist;
    private ProgressDialog dialog;
    private OssUtil ossUtil;
    private ProgressDialog loadingDialog;
    private DataListBean mineVideoBean;
    private String intentType;
    private NvsStreamingContext nvsStreamingContext;

    private CompileVideoFragment mCompileVideoFragment;
    private NvsVideoTrack mVideoTrack1;
    private NvsVideoTrack mVideoTrack2;
    private NvsVideoTrack mVideoTrack3;
    private NvsVideoTrack mVideoTrack4;
    private NvsVideoTrack mVideoTrack5;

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
    @BindView(R.id.imFinish)
    ImageView imFinish;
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
    @BindView(R.id.ivCameraMode)
    ImageView ivCameraMode;
    @BindView(R.id.ivChonglu)
    ImageView ivChonglu;
    @BindView(R.id.ivConfirm)
    ImageView ivConfirm;
    @BindView(R.id.ivTakePhoto)
    ImageView ivTakePhoto;
    @BindView(R.id.llAll)
    LinearLayout llAll;
    @BindView(R.id.mCompilePage)
    RelativeLayout mCompilePage;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.rlFive)
    RelativeLayout rlFive;
    @BindView(R.id.rlFour)
    RelativeLayout rlFour;
    @BindView(R.id.rlOne)
    RelativeLayout rlOne;

    // Reads the arguments and sets up the beat, volume and trim controls, the playback callbacks and the click listeners.
    private void initView() {
        // Order matters. Arguments are read and the timeline is created before any listener that
        // touches the tracks is attached.
        act.hindNaviBar();
        setImmersionBar();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        int result = 0;
        // If the platform has no status_bar_height resource, the spacer height stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The cast requires vitool's parent to be a LinearLayout. The same applies to rlAll below.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = result;
        vitool.setLayoutParams(params);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // The height is taken from the screen width in raw pixels, not dp. For example, a 1080 px
        // wide screen gives a 1040 px tall area.
        layoutParams.height = width - 40;
        rlAll.setLayoutParams(layoutParams);

        // This falls back to "0" when no VIP flag has been stored.
        ifvip = SharePrefUtil.getString(getContext(), "isvip", "0");

        // Playback and its callbacks run on this auxiliary context, not on mStreamingContext.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        //节拍器
        Util util = new Util();
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismissPlay) {
                // The metronome flag is only ever set to "1" here. Dismissing without play leaves
                // its previous value.
                if (isDismissPlay == true){
                    jiepaiqiIfOpen = "1";
                }
                VocalFiveFra.this.isDismissPlay = isDismissPlay;

                // The label is rebuilt from the shared back_service fields after the metronome
                // dialog closes.
                tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

            }
        });
        // The shared metronome state is reset to 120 BPM, 1/4 on every open, so settings from a
        // previous screen do not carry over. The saved values below override these defaults.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;
        tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);

        //加载框
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        // The import dialog cannot be dismissed with the back button.
        dialog.setCancelable(false);

        // A missing list becomes an empty one, so the slot loop and the size check below never see
        // null.
        if (getArguments().getSerializable("filelist") != null){
            filelist = (List<DataListBean>) getArguments().getSerializable("filelist");
        }else {
            filelist = new ArrayList<>();
        }
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");
        intentType = getArguments().getString("intentType");
        // Only the BPM is checked for emptiness. jiepaiqiJiepai must then hold two integers joined
        // by "/", such as "3/4", or parsing throws.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)) {
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] split = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(split[0]);
            back_service.jp2 = Integer.parseInt(split[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: " + back_service.BPM + "  " + back_service.jp1 + "/" + back_service.jp2);
        }

        // Each existing file shows the delete and edit buttons of the slot named by its sort
        // value. Values outside 0 to 4 are ignored, and duplicate sorts just show the same slot
        // again.
        for (int i = 0; i < filelist.size(); i++) {
            switch (filelist.get(i).sort) {
                case 0:
                    imDelateOne.setVisibility(View.VISIBLE);
                    imEditOne.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    imDelateTwo.setVisibility(View.VISIBLE);
                    imEditTwo.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imDelateThree.setVisibility(View.VISIBLE);
                    imEditThree.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    imDelateFour.setVisibility(View.VISIBLE);
                    imEditFour.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    imDelateFive.setVisibility(View.VISIBLE);
                    imEditFive.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Permissions are checked only when there are existing files. An empty list skips the
        // check entirely.
        if (filelist.size() != 0) {
            //权限检测
            String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            if (EasyPermissions.hasPermissions(mContext, perms)) {
                // This runs directly when all three permissions are already held, with no prompt.
                pmsStoreSuccess();
            } else {
                // This local dialog shadows the import-progress field of the same name.
                NormalDialog dialog = new NormalDialog(getContext(), "提示", "使用录制功能需要存储和照相机权限，是否请求权限？", "确定", "取消", true);
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // The result of this request arrives under request code 1008. Declining in
                        // the prompt does nothing, and the user is not asked again here.
                        PermissionGen.with(VocalFiveFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                .request();
                    }

                    @Override
                    public void OnLeftClick() {

                    }
                }).show();
            }
        }
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        //加载框
        loadingDialog = new ProgressDialog(getContext());
        // The loading dialog can be closed neither by touching outside nor with back, so the code
        // must dismiss it.
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If the timeline cannot be created, everything below is skipped. That includes every
        // click listener, even the finish button.
        if (!createTimeline()) {
            return;
        }
        // This must run after the timeline and tracks exist.
        parseJsonFileInfo();
        initCompileVideoFragment();
        if (mCompileVideoFragment != null) {
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileProgress(NvsTimeline timeline, int progress) {

                }

                @Override
                public void compileFinished(NvsTimeline timeline) {
                    // Every compile outcome (finished, failed, completed or cancelled) hides the
                    // compile page the same way.
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline timeline) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean isSuccess) {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }
            });
        }

        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackStopped(NvsTimeline timeline) {
                // A stop only swaps the icon. Only reaching the end clears isplay.
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(NvsTimeline timeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }

            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {

            }
        });

        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline timeline, long timeStamp) {
                String string = TimeFormatUtil.formatUsToString2(timeStamp);
                tvBeginTime.setText(string);
                // Progress holds microseconds in an int, which covers positions up to
                // Integer.MAX_VALUE µs, about 35.8 minutes.
                seekBar.setProgress(new BigDecimal(timeStamp).intValue());

            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                imStart.setImageResource(R.mipmap.ic_zanting_black);
                // Releasing the bar restarts playback from the chosen microsecond to the end of
                // the timeline and shows the pause icon.
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });

        // Volume bars map progress to gain as progress / 100 rounded to two places, so 75 gives
        // 0.75. The same gain is applied to both channels, and 0 sets silence directly. Only clip
        // 0 of the track is changed, so the track must already hold a clip.
        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same progress-to-gain mapping as slot one, applied to mVideoTrack2.
        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mVideoTrack3.
        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mVideoTrack4.
        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Same mapping, applied to mVideoTrack5.
        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0) {
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0, 0);
                } else {
                    BigDecimal bigDecimalProgress = new BigDecimal(progress);
                    BigDecimal bigDecimal1 = new BigDecimal(100);
                    BigDecimal divide = bigDecimalProgress.divide(bigDecimal1).setScale(2, RoundingMode.HALF_EVEN);
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(divide.floatValue(), divide.floatValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Trim bars show their value in milliseconds and pass it to setTrimPoint as a string, with
        // the slot index 0 to 4. This fires on every change, including while dragging.
        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorOne.setText(String.valueOf(progress) + "ms");
                setTrimPoint(0, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Slot index 1.
        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorTwo.setText(String.valueOf(progress) + "ms");
                setTrimPoint(1, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Slot index 2.
        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorThree.setText(String.valueOf(progress) + "ms");
                setTrimPoint(2, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Slot index 3.
        talkTaiorFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFour.setText(String.valueOf(progress) + "ms");
                setTrimPoint(3, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Slot index 4.
        talkTaiorFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFive.setText(String.valueOf(progress) + "ms");
                setTrimPoint(4, String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All of these views are handled in one onClick switch. A view added to the layout does
        // nothing until it is registered here.
        imJiepai.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivConfirm.setOnClickListener(this);
        ivChonglu.setOnClickListener(this);
        ivCameraMode.setOnClickListener(this);
        imStart.setOnClickListener(this);
        tvRecordedCancle.setOnClickListener(this);
        imAddOne.setOnClickListener(this);
        imAddTwo.setOnClickListener(this);
        imAddThree.setOnClickListener(this);
        imAddFour.setOnClickListener(this);
        imAddFive.setOnClickListener(this);
        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imEditOne.setOnClickListener(this);
        imFangdaOne.setOnClickListener(this);
        imSuoxiaoOne.setOnClickListener(this);
        imCaijianOne.setOnClickListener(this);
        imDelateOne.setOnClickListener(this);
        imEditTwo.setOnClickListener(this);
        imFangdaTwo.setOnClickListener(this);
        imSuoxiaoTwo.setOnClickListener(this);
        imCaijianTwo.setOnClickListener(this);
        imDelateTwo.setOnClickListener(this);
        imEditThree.setOnClickListener(this);
        imFangdaThree.setOnClickListener(this);
        imSuoxiaoThree.setOnClickListener(this);
        imCaijianThree.setOnClickListener(this);
        imDelateThree.setOnClickListener(this);
        imEditFour.setOnClickListener(this);
        imFangdaFour.setOnClickListener(this);
        imSuoxiaoFour.setOnClickListener(this);
        imCaijianFour.setOnClickListener(this);
        imDelateFour.setOnClickListener(this);
        imEditFive.setOnClickListener(this);
        imFangdaFive.setOnClickListener(this);
        imSuoxiaoFive.setOnClickListener(this);
        imCaijianFive.setOnClickListener(this);
        imDelateFive.setOnClickListener(this);
        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        llAll.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Finish bypasses onClick and closes the host activity directly.
        imFinish.setOnClickListener(view -> act.finishSelf());
    }

}
