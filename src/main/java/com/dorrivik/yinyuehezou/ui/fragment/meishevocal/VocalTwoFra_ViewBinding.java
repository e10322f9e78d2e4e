/*
 * Connects views in an inflated layout to the fields of a VocalTwoFra instance, and later
 * disconnects them. The constructor walks a fixed list of resource ids, looks each one up under
 * the given root view and writes the result straight into the matching target field. unbind then
 * writes null into the same fields. The calls must come in order: bind once through the
 * constructor, then unbind once, because the binding holds the target only until the first unbind.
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

/**
 * Implements ButterKnife's Unbinder, so the fragment can keep this object and release every bound
 * view with one call.
 */
public class VocalTwoFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call; unbind treats a null value as the sign
   * that the fields were already cleared.
   */
  private VocalTwoFra target;

  /**
   * Every lookup searches below source, so source must be the root of a layout that contains all
   * of these ids. Each lookup is required: if no view is found, the library throws
   * IllegalStateException naming the field from the description string. Construction stops there,
   * leaving earlier fields assigned and later ones untouched. Fields are assigned directly, so
   * none of them can be private in VocalTwoFra.
   */
  public VocalTwoFra_ViewBinding(VocalTwoFra target, View source) {
    this.target = target;

    // The class argument is checked against the view that was found. If the layout has a view of
    // another type under this id, binding throws here instead of failing later at first use.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // Plain View lookup with no type check, so the field may be declared as View and any widget
    // with this id is accepted.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // Typed to the com.meicam.sdk NvsLiveWindow, while the two windows bound next use
    // MSLiveWindow. The layout element behind each id must be that class or a subclass for the
    // cast to pass.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    target.imAddOne = Utils.findRequiredViewAsType(source, R.id.imAddOne, "field 'imAddOne'", LinearLayout.class);
    target.imOpenPhotoOne = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoOne, "field 'imOpenPhotoOne'", ImageView.class);
    target.imEditOne = Utils.findRequiredViewAsType(source, R.id.imEditOne, "field 'imEditOne'", ImageView.class);
    target.imFangdaOne = Utils.findRequiredViewAsType(source, R.id.imFangdaOne, "field 'imFangdaOne'", ImageView.class);
    target.imSuoxiaoOne = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoOne, "field 'imSuoxiaoOne'", ImageView.class);
    target.imCaijianOne = Utils.findRequiredViewAsType(source, R.id.imCaijianOne, "field 'imCaijianOne'", ImageView.class);
    target.llEditOne = Utils.findRequiredViewAsType(source, R.id.llEditOne, "field 'llEditOne'", LinearLayout.class);
    target.imDelateOne = Utils.findRequiredViewAsType(source, R.id.imDelateOne, "field 'imDelateOne'", ImageView.class);
    target.imDapingOne = Utils.findRequiredViewAsType(source, R.id.imDapingOne, "field 'imDapingOne'", ImageView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.llBottomOne, "field 'llBottomOne'", LinearLayout.class);
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    // The fields from MsWindowTwo through rlTwo repeat the previous block's ids with Two in place
    // of One. A layout change to one side usually needs the same change here for the other side.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    target.MsWindowTwo = Utils.findRequiredViewAsType(source, R.id.MsWindowTwo, "field 'MsWindowTwo'", MSLiveWindow.class);
    target.imAddTwo = Utils.findRequiredViewAsType(source, R.id.imAddTwo, "field 'imAddTwo'", LinearLayout.class);
    target.imOpenPhotoTwo = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoTwo, "field 'imOpenPhotoTwo'", ImageView.class);
    target.imEditTwo = Utils.findRequiredViewAsType(source, R.id.imEditTwo, "field 'imEditTwo'", ImageView.class);
    target.imFangdaTwo = Utils.findRequiredViewAsType(source, R.id.imFangdaTwo, "field 'imFangdaTwo'", ImageView.class);
    target.imSuoxiaoTwo = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoTwo, "field 'imSuoxiaoTwo'", ImageView.class);
    target.imCaijianTwo = Utils.findRequiredViewAsType(source, R.id.imCaijianTwo, "field 'imCaijianTwo'", ImageView.class);
    target.llEditTwo = Utils.findRequiredViewAsType(source, R.id.llEditTwo, "field 'llEditTwo'", LinearLayout.class);
    target.imDelateTwo = Utils.findRequiredViewAsType(source, R.id.imDelateTwo, "field 'imDelateTwo'", ImageView.class);
    target.imDapingTwo = Utils.findRequiredViewAsType(source, R.id.imDapingTwo, "field 'imDapingTwo'", ImageView.class);
    target.llBottomTwo = Utils.findRequiredViewAsType(source, R.id.llBottomTwo, "field 'llBottomTwo'", LinearLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    // talkVolume, talkVolumeTwo, talkTaiorOne, talkTaiorTwo and seekBar are all SeekBars found
    // only by id. Swapping two of these ids in the layout would still bind without error.
    target.talkVolume = Utils.findRequiredViewAsType(source, R.id.talkVolume, "field 'talkVolume'", SeekBar.class);
    target.llVolume = Utils.findRequiredViewAsType(source, R.id.llVolume, "field 'llVolume'", LinearLayout.class);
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
    // Bound as a plain View like viLeft, vi1, viRight and vitool, so its layout element can be any
    // widget type.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.talkVolumeTwo = Utils.findRequiredViewAsType(source, R.id.talkVolumeTwo, "field 'talkVolumeTwo'", SeekBar.class);
    target.llVolumeTwo = Utils.findRequiredViewAsType(source, R.id.llVolumeTwo, "field 'llVolumeTwo'", LinearLayout.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.tvTaiorOneIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorOneIssue, "field 'tvTaiorOneIssue'", TextView.class);
    target.tvTaiorOne = Utils.findRequiredViewAsType(source, R.id.tvTaiorOne, "field 'tvTaiorOne'", TextView.class);
    target.talkTaiorOne = Utils.findRequiredViewAsType(source, R.id.talkTaiorOne, "field 'talkTaiorOne'", SeekBar.class);
    target.tvTaiorTwoIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwoIssue, "field 'tvTaiorTwoIssue'", TextView.class);
    target.tvTaiorTwo = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwo, "field 'tvTaiorTwo'", TextView.class);
    target.talkTaiorTwo = Utils.findRequiredViewAsType(source, R.id.talkTaiorTwo, "field 'talkTaiorTwo'", SeekBar.class);
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // Lookups are independent of one another, so this order does not change the result. It only
    // decides which missing id is reported first when several are absent.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binding object; the constructor is the only place that sets
   * target, so a cleared binding cannot be reused.
   */
  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the view fields are reset, while the fields
    // are still reachable through the local.
    VocalTwoFra target = this.target;
    // A second call finds the field already null and throws this exception instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor sets is reset here, in the same order, so the fragment keeps
    // no references to these views after unbinding. An id added to the constructor needs a
    // matching line here, or its view stays referenced.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    target.viLeft = null;
    target.liveWindow = null;
    target.MsWindowOne = null;
    target.imAddOne = null;
    target.imOpenPhotoOne = null;
    target.imEditOne = null;
    target.imFangdaOne = null;
    target.imSuoxiaoOne = null;
    target.imCaijianOne = null;
    target.llEditOne = null;
    target.imDelateOne = null;
    target.imDapingOne = null;
    target.llBottomOne = null;
    target.rlOne = null;
    target.vi1 = null;
    target.MsWindowTwo = null;
    target.imAddTwo = null;
    target.imOpenPhotoTwo = null;
    target.imEditTwo = null;
    target.imFangdaTwo = null;
    target.imSuoxiaoTwo = null;
    target.imCaijianTwo = null;
    target.llEditTwo = null;
    target.imDelateTwo = null;
    target.imDapingTwo = null;
    target.llBottomTwo = null;
    target.rlTwo = null;
    target.tvCount = null;
    target.rlAll = null;
    target.talkVolume = null;
    target.llVolume = null;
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
    target.top = null;
    target.talkVolumeTwo = null;
    target.llVolumeTwo = null;
    target.rlButtonBottom = null;
    target.ivChonglu = null;
    target.tvTaiorOneIssue = null;
    target.tvTaiorOne = null;
    target.talkTaiorOne = null;
    target.tvTaiorTwoIssue = null;
    target.tvTaiorTwo = null;
    target.talkTaiorTwo = null;
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // Last field reset; after this the object only marks a cleared binding, since target stays
    // null and any further unbind throws.
    target.llSeek = null;
  }
}
