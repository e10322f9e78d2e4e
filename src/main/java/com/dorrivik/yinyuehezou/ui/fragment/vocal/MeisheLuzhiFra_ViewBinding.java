/*
 * Connects MeisheLuzhiFra's view fields to views inside an inflated layout and clears them again
 * later. The constructor looks up each id under source, checks that the view exists and has the
 * expected type, and stores it on the target. unbind sets the same fields back to null and can run
 * only once per binding.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;

public class MeisheLuzhiFra_ViewBinding implements Unbinder {
    private MeisheLuzhiFra target;

    public MeisheLuzhiFra_ViewBinding(MeisheLuzhiFra target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when an id is missing from the
        // layout or its view has another type, so the layout must contain all fourteen ids.
        target.mLiveWindow = Utils.findRequiredViewAsType(source, R.id.lw_window, "field 'mLiveWindow'", MSLiveWindow.class);
        target.ivFlashVideo = Utils.findRequiredViewAsType(source, R.id.iv_flash_video, "field 'ivFlashVideo'", ImageView.class);
        target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
        target.rlRecordHeader = Utils.findRequiredViewAsType(source, R.id.rl_record_header, "field 'rlRecordHeader'", RelativeLayout.class);
        target.tvTimingNum = Utils.findRequiredViewAsType(source, R.id.tv_timing_num, "field 'tvTimingNum'", TextView.class);
        target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
        target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tv_recorded_cancle, "field 'tvRecordedCancle'", TextView.class);
        target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
        target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.iv_camera_mode, "field 'ivCameraMode'", ImageView.class);
        target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", ImageView.class);
        target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rl_record_bottom, "field 'rlRecordBottom'", RelativeLayout.class);
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", UIKitVideoView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MeisheLuzhiFra target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's view fields are null, so code that runs later, such as the
        // delayed step in stopRecording, has to check them before use.
        target.mLiveWindow = null;
        target.ivFlashVideo = null;
        target.imJiepai = null;
        target.rlRecordHeader = null;
        target.tvTimingNum = null;
        target.tvJishi = null;
        target.tvRecordedCancle = null;
        target.ivTakePhoto = null;
        target.ivCameraMode = null;
        target.ivConfirm = null;
        target.rlRecordBottom = null;
        target.mainLayout = null;
        target.mVideoView = null;
        target.tvCount = null;
    }
}
