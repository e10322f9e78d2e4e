package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import kr.co.namee.permissiongen.PermissionGen;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Editing screen with nine slots, named One to Nine. Each slot has its own Edit, Delate, Add,
 * OpenPhoto, Fangda, Suoxiao, Caijian, Daping and rl views, plus a volume bar and a Taior bar.
 * Slot indices used in code are zero-based, so One is 0 and Nine is 8. The class also takes the
 * capture device and recording callbacks of the Meishe streaming context.
 */
public class VocalNineFra extends TitleFragment implements View.OnClickListener, NvsStreamingContext.CaptureDeviceCallback, NvsStreamingContext.CaptureRecordingDurationCallback, NvsStreamingContext.CaptureRecordingStartedCallback, NvsStreamingContext.CaptureRecordingFrameReachedCallback {
    @BindView(R.id.imEditOne)
    ImageView imEditOne;
    @BindView(R.id.imEditTwo)
    ImageView imEditTwo;
    @BindView(R.id.imEditThree)
    ImageView imEditThree;
    @BindView(R.id.imEditFour)
    ImageView imEditFour;
    @BindView(R.id.imEditFive)
    ImageView imEditFive;
    @BindView(R.id.imEditSix)
    ImageView imEditSix;
    @BindView(R.id.imEditSeven)
    ImageView imEditSeven;
    @BindView(R.id.imEditEight)
    ImageView imEditEight;
    @BindView(R.id.imEditNine)
    ImageView imEditNine;
    @BindView(R.id.imDapingOne)
    ImageView imDapingOne;
    @BindView(R.id.imDapingTwo)
    ImageView imDapingTwo;
    @BindView(R.id.imDapingThree)
    ImageView imDapingThree;
    @BindView(R.id.imDapingFour)
    ImageView imDapingFour;
    @BindView(R.id.imDapingFive)
    ImageView imDapingFive;
    @BindView(R.id.imDapingSix)
    ImageView imDapingSix;
    @BindView(R.id.imDapingSeven)
    ImageView imDapingSeven;
    @BindView(R.id.imDapingEight)
    ImageView imDapingEight;
    @BindView(R.id.imDapingNine)
    ImageView imDapingNine;
    @BindView(R.id.imDelateNine)
    ImageView imDelateNine;
    @BindView(R.id.imDelateEight)
    ImageView imDelateEight;
    @BindView(R.id.imDelateSeven)
    ImageView imDelateSeven;
    @BindView(R.id.imDelateOne)
    ImageView imDelateOne;
    @BindView(R.id.imDelateTwo)
    ImageView imDelateTwo;
    @BindView(R.id.imDelateThree)
    ImageView imDelateThree;
    @BindView(R.id.imDelateFour)
    ImageView imDelateFour;
    @BindView(R.id.imDelateFive)
    ImageView imDelateFive;
    @BindView(R.id.imDelateSix)
    ImageView imDelateSix;

    /**
     * This field is static, so every instance of the fragment and any other class share one
     * timeline. Its value outlives this fragment.
     */
    public static NvsTimeline mTimeline;
    private ProgressDialog dialog;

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

    @BindView(R.id.imOpenPhotoEight)
    ImageView imOpenPhotoEight;
    @BindView(R.id.imOpenPhotoFive)
    ImageView imOpenPhotoFive;
    @BindView(R.id.imOpenPhotoFour)
    ImageView imOpenPhotoFour;
    @BindView(R.id.imOpenPhotoNine)
    ImageView imOpenPhotoNine;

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

    @BindView(R.id.imStart)
    ImageView imStart;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.imJiepai)
    ImageView imJiepai;
    /**
     * Sets up the whole screen once. The steps run in this order: window and layout sizes,
     * metronome defaults, arguments, slot badges, the permission prompt, the timeline, and then
     * the listeners. getArguments() must not be null, because it is dereferenced without a check.
     */
    private void initView() {
        act.hindNaviBar();
        setImmersionBar();
        // The keep-screen-on flag is set on the host activity's window and remains until it is
        // cleared.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The status bar height is looked up by resource name. If the name is not found, the
        // height stays 0, and vitool collapses to zero height.
        int statueHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statueHeight = getResources().getDimensionPixelSize(resourceId);
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        lp.height = statueHeight;
        vitool.setLayoutParams(lp);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) rlAll.getLayoutParams();
        // The grid height is the screen width minus 40 raw pixels, not dp. For example, a 1080 px
        // wide screen gives 1040 px. rlAll must sit inside a LinearLayout for this cast.
        lps.height = width-40;
        rlAll.setLayoutParams(lps);

        // ifvip falls back to "0" when nothing is stored under "isvip".
        ifvip = SharePrefUtil.getString(getContext(),"isvip","0");

        // Playback on this screen runs on an auxiliary context created from mStreamingContext with
        // flag 0. The playback callbacks and playbackTimeline calls below all go to
        // nvsStreamingContext, not to mStreamingContext.
        nvsStreamingContext = mStreamingContext.createAuxiliaryStreamingContext(0);

        Util util = new Util();
        util.setOnDismissClickListener(new Util.OnDismissClickListener() {
            @Override
            public void OnDismissClickListener(boolean isDismiss) {
                // jiepaiqiIfOpen only changes to "1", when the dialog reports true. A false
                // dismissal leaves it as it was but still updates isDismissPlay and the label.
                if (isDismiss == true){
                    jiepaiqiIfOpen = "1";
                }
                isDismissPlay = isDismiss;
                // The label shows the current static metronome values, for example "BPM: 120  1/4"
                // with the defaults below.
                tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);
            }
        });

        // The back_service metronome fields are static, so they keep whatever value an earlier
        // screen left. They are reset here before a saved setting can override them.
        back_service.BPM = 120;
        back_service.jp1 = 1;
        back_service.jp2 = 4;

        tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);

        // This import dialog cannot be cancelled by the back key and must be dismissed in code.
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("正在导入视频");
        dialog.setCancelable(false);

        // A missing "filelist" argument becomes an empty list, so the loop and size check below
        // never see null.
        if (getArguments().getSerializable("filelist") != null){
            filelist = (List) getArguments().getSerializable("filelist");
        }else {
            filelist = new ArrayList<>();
        }

        // mineVideoBean may be null. Only the metronome block below checks for that.
        mineVideoBean = (DataListBean) getArguments().getSerializable("mineVideoBean");

        intentType = getArguments().getString("intentType");

        // A saved metronome setting from mineVideoBean replaces the 120, 1/4 defaults. Only
        // jiepaiqiBpm is checked for emptiness. jiepaiqiJiepai must still hold two integers split
        // by "/", for example "3/4" gives jp1 = 3 and jp2 = 4. A missing part throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        if (mineVideoBean != null && !TextUtils.isEmpty(mineVideoBean.jiepaiqiBpm)){
            back_service.BPM = Integer.parseInt(mineVideoBean.jiepaiqiBpm);
            String[] strings = mineVideoBean.jiepaiqiJiepai.split("/");
            back_service.jp1 = Integer.parseInt(strings[0]);
            back_service.jp2 = Integer.parseInt(strings[1]);
            tvJiepaiSet.setText("当前节拍器设置 BPM: "+back_service.BPM+"  "+back_service.jp1+"/"+back_service.jp2);
        }

        // sort is the zero-based slot of each file, from 0 to 8. Only the Delate and Edit icons
        // for occupied slots are shown here. Any sort outside 0 to 8 is ignored. Two files with
        // the same sort just show the same slot again.
        for (int i = 0; i < filelist.size(); i++) {
            switch (filelist.get(i).sort){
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
                case 5:
                    imDelateSix.setVisibility(View.VISIBLE);
                    imEditSix.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    imDelateSeven.setVisibility(View.VISIBLE);
                    imEditSeven.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    imDelateEight.setVisibility(View.VISIBLE);
                    imEditEight.setVisibility(View.VISIBLE);
                    break;
                case 8:
                    imDelateNine.setVisibility(View.VISIBLE);
                    imEditNine.setVisibility(View.VISIBLE);
                    break;
            }
        }

        //加入素材请求存储权限
        if (filelist.size() != 0){
            String [] permission = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // If all three permissions are already granted, loading continues at once, with no
            // dialog.
            if (EasyPermissions.hasPermissions(mContext,permission)){
                pmsStoreSuccess();
            }else {
                NormalDialog normalDialog = new NormalDialog(getContext(),"提示","使用录制功能需要存储和照相机权限，是否请求权限？","确定","取消",true);
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnRightClick() {
                        // Request code 1008 identifies this request when PermissionGen delivers
                        // the result. The result handler must use the same code.
                        PermissionGen.with(VocalNineFra.this)
                                .addRequestCode(1008)
                                .permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                )
                                .request();
                    }

                    // Cancelling the dialog does nothing, so pmsStoreSuccess is not called and the
                    // passed files are not loaded from here.
                    @Override
                    public void OnLeftClick() {

                    }
                });
                normalDialog.show();

            }
        }

        // The OSS client is created and started before the timeline, whether or not any files were
        // passed in.
        ossUtil = new OssUtil(getContext());
        ossUtil.OSSStas();

        //创建进度加载框
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("视频处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);

        // If createTimeline reports false, initView returns here. Everything below is then never
        // attached: the compile listener, the playback callbacks, the seek, volume and trim bars,
        // and every click listener, including imFinish.
        boolean isNormalVideo = createTimeline();
        if (!isNormalVideo) {

            return;
        }
        parseJsonFileInfo();

        initCompileVideoFragment();
        // initCompileVideoFragment may leave mCompileVideoFragment null. In that case no compile
        // listener is attached.
        if (mCompileVideoFragment != null) {
            // Every outcome, whether finished, failed, completed or cancelled, hides mCompilePage.
            // Progress updates are ignored.
            mCompileVideoFragment.setCompileVideoListener(new CompileVideoFragment.OnCompileVideoListener() {
                @Override
                public void compileFinished(NvsTimeline timeline) {

                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileFailed(NvsTimeline timeline) {

                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileCompleted(NvsTimeline timeline, boolean enableHevcEncoding) {
                    mCompilePage.setVisibility(View.GONE);

                }

                @Override
                public void compileVideoCancel() {
                    mCompilePage.setVisibility(View.GONE);
                }

                @Override
                public void compileProgress(NvsTimeline timeline, int progress) {

                }

            });
        }

        nvsStreamingContext.setPlaybackCallback(new NvsStreamingContext.PlaybackCallback() {
            @Override
            public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

            }

            @Override
            public void onPlaybackStopped(NvsTimeline nvsTimeline) {
                // Stopping only resets the icon and leaves isplay as it was. Reaching the end also
                // clears isplay.
                imStart.setImageResource(R.mipmap.ic_bofang_black);
            }

            @Override
            public void onPlaybackEOF(final NvsTimeline nvsTimeline) {
                imStart.setImageResource(R.mipmap.ic_bofang_black);
                isplay = false;
            }

        });
        nvsStreamingContext.setPlaybackCallback2(new NvsStreamingContext.PlaybackCallback2() {
            @Override
            public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
                // The position l is in microseconds. The seek bar stores it directly as an int, so
                // its range ends at Integer.MAX_VALUE microseconds, about 35.8 minutes. The seek
                // handler below reads the same unit back as the start position.
                String s = TimeFormatUtil.formatUsToString2(l);
                tvBeginTime.setText(s);
                seekBar.setProgress(new BigDecimal(l).intValue());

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
                // Playback restarts from the dropped position and runs to the end of the timeline.
                // The icon switches to the pause image before playback starts. isplay is not
                // changed here.
                nvsStreamingContext.playbackTimeline(mTimeline, seekBar.getProgress(), mTimeline.getDuration(), 1, false, 0);
            }
        });

        talkVolumeOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 sets both channels to a gain of 0, which is the same result the
                // division branch would give.
                if (progress == 0){
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    // Gain is progress / 100, rounded to two places with HALF_EVEN. For example,
                    // progress 75 gives 0.75 and progress 150 gives 1.50. Dividing by 100 always
                    // terminates, so divide cannot throw. The same gain goes to the left and right
                    // channels. mVideoTrack1 must already hold a clip at index 0, or
                    // getClipByIndex(0) yields nothing to set.
                    BigDecimal settingValue1 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack1.getClipByIndex(0).setVolumeGain(settingValue1.floatValue(), settingValue1.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue2 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack2.getClipByIndex(0).setVolumeGain(settingValue2.floatValue(), settingValue2.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue3 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack3.getClipByIndex(0).setVolumeGain(settingValue3.floatValue(), settingValue3.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue4 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack4.getClipByIndex(0).setVolumeGain(settingValue4.floatValue(), settingValue4.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue5 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack5.getClipByIndex(0).setVolumeGain(settingValue5.floatValue(), settingValue5.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue6 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack6.getClipByIndex(0).setVolumeGain(settingValue6.floatValue(), settingValue6.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue7 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack7.getClipByIndex(0).setVolumeGain(settingValue7.floatValue(), settingValue7.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeEight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack8.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue8 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack8.getClipByIndex(0).setVolumeGain(settingValue8.floatValue(), settingValue8.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkVolumeNine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress == 0){
                    mVideoTrack9.getClipByIndex(0).setVolumeGain(0, 0);
                }else {
                    BigDecimal settingValue9 =new BigDecimal(progress).divide(new BigDecimal(100)).setScale(2,RoundingMode.HALF_EVEN);
                    mVideoTrack9.getClipByIndex(0).setVolumeGain(settingValue9.floatValue(), settingValue9.floatValue());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar value is taken as milliseconds and passed as a string, with zero-based
                // slot index 0 for slot One. This runs on every change, whether from the user or
                // from code, so each step of a drag calls setTrimPoint again.
                tvTaiorOne.setText(String.valueOf(progress)+"ms");
                setTrimPoint(0,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorTwo.setText(String.valueOf(progress)+"ms");
                setTrimPoint(1,String.valueOf(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorThree.setText(String.valueOf(progress)+"ms");
                setTrimPoint(2,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorFour.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFour.setText(String.valueOf(progress)+"ms");
                setTrimPoint(3,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorFive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorFive.setText(String.valueOf(progress)+"ms");
                setTrimPoint(4,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorSix.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorSix.setText(String.valueOf(progress)+"ms");
                setTrimPoint(5,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorSeven.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorSeven.setText(String.valueOf(progress)+"ms");
                setTrimPoint(6,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorEight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorEight.setText(String.valueOf(progress)+"ms");
                setTrimPoint(7,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        talkTaiorNine.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvTaiorNine.setText(String.valueOf(progress)+"ms");
                setTrimPoint(8,String.valueOf(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // All these views route to this fragment's onClick. imFinish is the only exception: it
        // closes the activity through its own lambda.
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
        imAddSix.setOnClickListener(this);
        imAddSeven.setOnClickListener(this);
        imAddEight.setOnClickListener(this);
        imAddNine.setOnClickListener(this);

        imOpenPhotoOne.setOnClickListener(this);
        imOpenPhotoTwo.setOnClickListener(this);
        imOpenPhotoThree.setOnClickListener(this);
        imOpenPhotoFour.setOnClickListener(this);
        imOpenPhotoFive.setOnClickListener(this);
        imOpenPhotoSix.setOnClickListener(this);
        imOpenPhotoSeven.setOnClickListener(this);
        imOpenPhotoEight.setOnClickListener(this);
        imOpenPhotoNine.setOnClickListener(this);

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

        imEditSix.setOnClickListener(this);
        imFangdaSix.setOnClickListener(this);
        imSuoxiaoSix.setOnClickListener(this);
        imCaijianSix.setOnClickListener(this);
        imDelateSix.setOnClickListener(this);

        imEditSeven.setOnClickListener(this);
        imFangdaSeven.setOnClickListener(this);
        imSuoxiaoSeven.setOnClickListener(this);
        imCaijianSeven.setOnClickListener(this);
        imDelateSeven.setOnClickListener(this);

        imEditEight.setOnClickListener(this);
        imFangdaEight.setOnClickListener(this);
        imSuoxiaoEight.setOnClickListener(this);
        imCaijianEight.setOnClickListener(this);
        imDelateEight.setOnClickListener(this);

        imEditNine.setOnClickListener(this);
        imFangdaNine.setOnClickListener(this);
        imSuoxiaoNine.setOnClickListener(this);
        imCaijianNine.setOnClickListener(this);
        imDelateNine.setOnClickListener(this);

        imDapingOne.setOnClickListener(this);
        imDapingTwo.setOnClickListener(this);
        imDapingThree.setOnClickListener(this);
        imDapingFour.setOnClickListener(this);
        imDapingFive.setOnClickListener(this);
        imDapingSix.setOnClickListener(this);
        imDapingSeven.setOnClickListener(this);
        imDapingEight.setOnClickListener(this);
        imDapingNine.setOnClickListener(this);

        rlOne.setOnClickListener(this);
        rlTwo.setOnClickListener(this);
        rlThree.setOnClickListener(this);
        rlFour.setOnClickListener(this);
        rlFive.setOnClickListener(this);
        rlSix.setOnClickListener(this);
        rlSeven.setOnClickListener(this);
        rlEight.setOnClickListener(this);
        rlNine.setOnClickListener(this);

        tvTaiorOneIssue.setOnClickListener(this);
        tvTaiorTwoIssue.setOnClickListener(this);
        tvTaiorThreeIssue.setOnClickListener(this);
        tvTaiorFourIssue.setOnClickListener(this);
        tvTaiorFiveIssue.setOnClickListener(this);
        tvTaiorSixIssue.setOnClickListener(this);
        tvTaiorSevenIssue.setOnClickListener(this);
        tvTaiorEightIssue.setOnClickListener(this);
        tvTaiorNineIssue.setOnClickListener(this);
        // llAll shares the same onClick handler as the slot views.
        llAll.setOnClickListener(this);

        tvRight.setOnClickListener(this);
        imFinish.setOnClickListener(v -> act.finishSelf());

    }
}
