/*
 * Connects the views of an inflated layout to the view fields of a VocalOneFra, and later releases
 * them. The constructor looks up each view by its R.id in the given source view and stores it
 * straight into the matching field of the target. unbind() then clears those same fields and drops
 * the target. The two must be called in that order, and unbind() at most once. The single target
 * field is the only state, and it is null once the bindings are cleared.
 */
package com.dorrivik.yinyuehezou.ui.fragment.meishevocal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.meishe.MSLiveWindow;
import com.meicam.sdk.NvsLiveWindow;

public class VocalOneFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. The constructor sets it and unbind() sets it to null,
   * which is how unbind() detects a second call.
   */
  private VocalOneFra target;

  /**
   * Every lookup below goes through ButterKnife's Utils. It throws IllegalStateException naming
   * the quoted field when an id is missing from source or the view has a different type. So one
   * bad id aborts the constructor, and the fields assigned before it stay set on target.
   */
  public VocalOneFra_ViewBinding(VocalOneFra target, View source) {
    this.target = target;

    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so viLeft (and likewise viRight, top and
    // vitool) must be declared as View or a supertype in VocalOneFra.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // liveWindow and MsWindowOne are looked up from separate ids and stored as NvsLiveWindow and
    // MSLiveWindow respectively, so the layout must contain both views with those types.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // imAddOne is checked against LinearLayout, not ImageView, so the view under R.id.imAddOne
    // must be a LinearLayout for this lookup to pass.
    target.imAddOne = Utils.findRequiredViewAsType(source, R.id.imAddOne, "field 'imAddOne'", LinearLayout.class);
    target.imOpenPhotoOne = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoOne, "field 'imOpenPhotoOne'", ImageView.class);
    target.imFangdaOne = Utils.findRequiredViewAsType(source, R.id.imFangdaOne, "field 'imFangdaOne'", ImageView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.llBottomOne, "field 'llBottomOne'", LinearLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    target.imEdit = Utils.findRequiredViewAsType(source, R.id.imEdit, "field 'imEdit'", ImageView.class);
    target.imSuoxiao = Utils.findRequiredViewAsType(source, R.id.imSuoxiao, "field 'imSuoxiao'", ImageView.class);
    target.imCaijian = Utils.findRequiredViewAsType(source, R.id.imCaijian, "field 'imCaijian'", ImageView.class);
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.llEdit, "field 'llEdit'", LinearLayout.class);
    target.imDelate = Utils.findRequiredViewAsType(source, R.id.imDelate, "field 'imDelate'", ImageView.class);
    // rlBottomOne is likewise checked as a LinearLayout, whereas fields such as rlOne and rlAll
    // are checked as RelativeLayout.
    target.rlBottomOne = Utils.findRequiredViewAsType(source, R.id.rlBottomOne, "field 'rlBottomOne'", LinearLayout.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.talkVolume = Utils.findRequiredViewAsType(source, R.id.talkVolume, "field 'talkVolume'", SeekBar.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'llVolume'", LinearLayout.class);
    target.imDaping = Utils.findRequiredViewAsType(source, R.id.imDaping, "field 'imDaping'", ImageView.class);
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing it, so the field assignments below still have an
    // object to write to.
    VocalOneFra target = this.target;
    // A second unbind() finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, in the same order, so VocalOneFra no longer holds
    // these views. Code in the fragment that reads them after this point sees null.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    target.viLeft = null;
    target.liveWindow = null;
    target.MsWindowOne = null;
    target.imAddOne = null;
    target.imOpenPhotoOne = null;
    target.imFangdaOne = null;
    target.llBottomOne = null;
    target.rlOne = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    target.llAll = null;
    target.imStart = null;
    target.tvTimmingNum = null;
    target.tvJishi = null;
    target.ivTakePhoto = null;
    target.tvRecordedCancle = null;
    target.ivCameraMode = null;
    target.ivConfirm = null;
    target.rlRecordBottom = null;
    target.mCompilePage = null;
    target.imEdit = null;
    target.imSuoxiao = null;
    target.imCaijian = null;
    target.llEdit = null;
    target.imDelate = null;
    target.rlBottomOne = null;
    target.top = null;
    target.talkVolume = null;
    target.llVolume = null;
    target.imDaping = null;
    target.ivChonglu = null;
    target.rlButtonBottom = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    target.llSeek = null;
    target.imFinish = null;
    target.tvRight = null;
    target.vitool = null;
  }
}
