/*
 * Connects each annotated view field of RecordedFra to its view in the inflated layout, and clears
 * those fields again on unbind. RecordedFra gets this object from ButterKnife.bind in onCreateView
 * and calls unbind on it in onDestroyView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.vocal;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.tencent.qcloud.tuikit.tuichat.component.video.UIKitVideoView;
import com.zhaoss.weixinrecorded.view.RecordView;

public class RecordedFra_ViewBinding implements Unbinder {
  private RecordedFra target;

  /**
   * Looks up every id under source; a missing view, or one of the wrong type, makes
   * findRequiredViewAsType throw, with the quoted field name in the message.
   */
  public RecordedFra_ViewBinding(RecordedFra target, View source) {
    this.target = target;

    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.ivFlashVideo = Utils.findRequiredViewAsType(source, R.id.iv_flash_video, "field 'ivFlashVideo'", ImageView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.rlRecordHeader = Utils.findRequiredViewAsType(source, R.id.rl_record_header, "field 'rlRecordHeader'", RelativeLayout.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tv_recorded_cancle, "field 'tvRecordedCancle'", TextView.class);
    target.recordView = Utils.findRequiredViewAsType(source, R.id.recordView, "field 'recordView'", RecordView.class);
    target.ivCameraStartTake = Utils.findRequiredViewAsType(source, R.id.iv_camera_start_take, "field 'ivCameraStartTake'", ImageView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.iv_camera_mode, "field 'ivCameraMode'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rl_record_bottom, "field 'rlRecordBottom'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", UIKitVideoView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
  }

  @Override
  public void unbind() {
    RecordedFra target = this.target;
    // A second unbind throws, so unbind may run only once per bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binder no longer holds the
    // fragment.
    this.target = null;

    // Nulling every field keeps the fragment from holding views after its view is destroyed, so
    // none of them may be used after onDestroyView.
    target.surfaceView = null;
    target.ivFlashVideo = null;
    target.imJiepai = null;
    target.rlRecordHeader = null;
    target.tvRecordedCancle = null;
    target.recordView = null;
    target.ivCameraStartTake = null;
    target.ivCameraMode = null;
    target.ivDelete = null;
    target.ivNext = null;
    target.rlRecordBottom = null;
    target.tvCount = null;
    target.mVideoView = null;
    target.tvJishi = null;
    target.chronometer = null;
  }
}
