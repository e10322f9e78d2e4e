/*
 * Binds the view fields of a VocalThreeThreeFra to views found by id under a root view, and later
 * clears them. The constructor takes the fragment and the root, looks up each id with
 * ButterKnife's required-view helpers, and writes each result straight into a fragment field.
 * Those fields must therefore be reachable from this package and of a type the found view can be
 * cast to. unbind reverses the work by nulling the same fields and dropping the fragment
 * reference, after which a second call fails. The only state kept is that target reference, which
 * records whether the binding is still live.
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
 * Implements ButterKnife's Unbinder, so the holder of this object can release all bound views with
 * one unbind call.
 */
public class VocalThreeThreeFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses it to detect a
   * repeated call.
   */
  private VocalThreeThreeFra target;

  /**
   * source must be the root that contains every id looked up below. Nothing is attached to the
   * views here: no listeners or state, only references.
   */
  public VocalThreeThreeFra_ViewBinding(VocalThreeThreeFra target, View source) {
    // Saved before any lookup, so if a lookup throws, the object still points at the partly bound
    // fragment.
    this.target = target;

    // If the id is absent, findRequiredViewAsType throws IllegalStateException with the quoted
    // field text in its message. It also throws if the view is not a TextView. A failure stops the
    // constructor midway: earlier fields stay set and later ones keep their old values.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // findRequiredView returns a plain View with no cast, so any view type under viLeft passes and
    // only the missing-id check applies.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // The cast target is the SDK's NvsLiveWindow, so a subclass placed under this id passes too.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // The resource id MsWindowOne differs in case from the field name. The quoted text only feeds
    // the error message, so renaming the id means changing both this R reference and the layout.
    target.msLiveWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'msLiveWindowOne'", MSLiveWindow.class);
    // Though named like the image views around it, imAddOne is cast to LinearLayout. Changing that
    // layout element to another widget type makes binding throw here.
    target.imAddOne = Utils.findRequiredViewAsType(source, R.id.imAddOne, "field 'imAddOne'", LinearLayout.class);
    target.imOpenPhotoOne = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoOne, "field 'imOpenPhotoOne'", ImageView.class);
    target.imFangdaOne = Utils.findRequiredViewAsType(source, R.id.imFangdaOne, "field 'imFangdaOne'", ImageView.class);
    target.imSuoxiaoOne = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoOne, "field 'imSuoxiaoOne'", ImageView.class);
    target.imCaijianOne = Utils.findRequiredViewAsType(source, R.id.imCaijianOne, "field 'imCaijianOne'", ImageView.class);
    target.llEditOne = Utils.findRequiredViewAsType(source, R.id.llEditOne, "field 'llEditOne'", LinearLayout.class);
    target.imEditOne = Utils.findRequiredViewAsType(source, R.id.imEditOne, "field 'imEditOne'", ImageView.class);
    target.imDelateOne = Utils.findRequiredViewAsType(source, R.id.imDelateOne, "field 'imDelateOne'", ImageView.class);
    target.imDapingOne = Utils.findRequiredViewAsType(source, R.id.imDapingOne, "field 'imDapingOne'", ImageView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.llBottomOne, "field 'llBottomOne'", LinearLayout.class);
    // The groups ending in One, Two and Three repeat the same pattern of ids. A control added to
    // one slot needs its own lookup here and its own null assignment in unbind.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    target.msLiveWindowTwo = Utils.findRequiredViewAsType(source, R.id.MsWindowTwo, "field 'msLiveWindowTwo'", MSLiveWindow.class);
    // Cast to LinearLayout like imAddOne, with the same type rule.
    target.imAddTwo = Utils.findRequiredViewAsType(source, R.id.imAddTwo, "field 'imAddTwo'", LinearLayout.class);
    target.imOpenPhotoTwo = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoTwo, "field 'imOpenPhotoTwo'", ImageView.class);
    target.imFangdaTwo = Utils.findRequiredViewAsType(source, R.id.imFangdaTwo, "field 'imFangdaTwo'", ImageView.class);
    target.imSuoxiaoTwo = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoTwo, "field 'imSuoxiaoTwo'", ImageView.class);
    target.imCaijianTwo = Utils.findRequiredViewAsType(source, R.id.imCaijianTwo, "field 'imCaijianTwo'", ImageView.class);
    target.llEditTwo = Utils.findRequiredViewAsType(source, R.id.llEditTwo, "field 'llEditTwo'", LinearLayout.class);
    target.imEditTwo = Utils.findRequiredViewAsType(source, R.id.imEditTwo, "field 'imEditTwo'", ImageView.class);
    target.imDelateTwo = Utils.findRequiredViewAsType(source, R.id.imDelateTwo, "field 'imDelateTwo'", ImageView.class);
    target.imDapingTwo = Utils.findRequiredViewAsType(source, R.id.imDapingTwo, "field 'imDapingTwo'", ImageView.class);
    target.llBottomTwo = Utils.findRequiredViewAsType(source, R.id.llBottomTwo, "field 'llBottomTwo'", LinearLayout.class);
    target.rlTwo = Utils.findRequiredViewAsType(source, R.id.rlTwo, "field 'rlTwo'", RelativeLayout.class);
    target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    target.msLiveWindowThree = Utils.findRequiredViewAsType(source, R.id.MsWindowThree, "field 'msLiveWindowThree'", MSLiveWindow.class);
    // The third slot's add control is also a LinearLayout, matching the other two slots.
    target.imAddThree = Utils.findRequiredViewAsType(source, R.id.imAddThree, "field 'imAddThree'", LinearLayout.class);
    target.imOpenPhotoThree = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoThree, "field 'imOpenPhotoThree'", ImageView.class);
    target.imFangdaThree = Utils.findRequiredViewAsType(source, R.id.imFangdaThree, "field 'imFangdaThree'", ImageView.class);
    target.imSuoxiaoThree = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoThree, "field 'imSuoxiaoThree'", ImageView.class);
    target.imCaijianThree = Utils.findRequiredViewAsType(source, R.id.imCaijianThree, "field 'imCaijianThree'", ImageView.class);
    target.llEditThree = Utils.findRequiredViewAsType(source, R.id.llEditThree, "field 'llEditThree'", LinearLayout.class);
    target.imEditThree = Utils.findRequiredViewAsType(source, R.id.imEditThree, "field 'imEditThree'", ImageView.class);
    target.imDelateThree = Utils.findRequiredViewAsType(source, R.id.imDelateThree, "field 'imDelateThree'", ImageView.class);
    target.imDapingThree = Utils.findRequiredViewAsType(source, R.id.imDapingThree, "field 'imDapingThree'", ImageView.class);
    target.llBottomThree = Utils.findRequiredViewAsType(source, R.id.llBottomThree, "field 'llBottomThree'", LinearLayout.class);
    target.rlThree = Utils.findRequiredViewAsType(source, R.id.rlThree, "field 'rlThree'", RelativeLayout.class);
    // From here on, the lookups fetch controls that carry no One/Two/Three suffix, followed by
    // suffixed SeekBars and text views.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // Three SeekBars, each paired with a LinearLayout of the same suffix. Each pair is bound as
    // two separate lookups, so removing one from the layout breaks binding even if the other
    // remains.
    target.talkVolumeOne = Utils.findRequiredViewAsType(source, R.id.talkVolumeOne, "field 'talkVolumeOne'", SeekBar.class);
    target.llVolumeOne = Utils.findRequiredViewAsType(source, R.id.llVolumeOne, "field 'llVolumeOne'", LinearLayout.class);
    target.talkVolumeTwo = Utils.findRequiredViewAsType(source, R.id.talkVolumeTwo, "field 'talkVolumeTwo'", SeekBar.class);
    target.llVolumeTwo = Utils.findRequiredViewAsType(source, R.id.llVolumeTwo, "field 'llVolumeTwo'", LinearLayout.class);
    target.talkVolumeThree = Utils.findRequiredViewAsType(source, R.id.talkVolumeThree, "field 'talkVolumeThree'", SeekBar.class);
    target.llVolumeThree = Utils.findRequiredViewAsType(source, R.id.llVolumeThree, "field 'llVolumeThree'", LinearLayout.class);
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
    // Bound as a plain View, so only its presence is checked.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.llLeft, "field 'llLeft'", LinearLayout.class);
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Each suffix gets two TextViews and a SeekBar, bound in that order for One, Two and Three.
    target.tvTaiorOneIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorOneIssue, "field 'tvTaiorOneIssue'", TextView.class);
    target.tvTaiorOne = Utils.findRequiredViewAsType(source, R.id.tvTaiorOne, "field 'tvTaiorOne'", TextView.class);
    target.talkTaiorOne = Utils.findRequiredViewAsType(source, R.id.talkTaiorOne, "field 'talkTaiorOne'", SeekBar.class);
    target.tvTaiorTwoIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwoIssue, "field 'tvTaiorTwoIssue'", TextView.class);
    target.tvTaiorTwo = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwo, "field 'tvTaiorTwo'", TextView.class);
    target.talkTaiorTwo = Utils.findRequiredViewAsType(source, R.id.talkTaiorTwo, "field 'talkTaiorTwo'", SeekBar.class);
    target.tvTaiorThreeIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorThreeIssue, "field 'tvTaiorThreeIssue'", TextView.class);
    target.tvTaiorThree = Utils.findRequiredViewAsType(source, R.id.tvTaiorThree, "field 'tvTaiorThree'", TextView.class);
    target.talkTaiorThree = Utils.findRequiredViewAsType(source, R.id.talkTaiorThree, "field 'talkTaiorThree'", SeekBar.class);
    // Another untyped lookup: vitool can be any view class.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // seekBar, tvBeginTime and tvEntime are bound as independent fields. Nothing here links the
    // bar to the two text views.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    // The final lookup. If it succeeds, every field listed above is non-null.
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Call it at most once, after the view tree is no longer used, since it nulls every field the
   * constructor set.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be reached after this.target is cleared on the
    // next lines.
    VocalThreeThreeFra target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above fails on any later call even if a
    // line below were to throw.
    this.target = null;

    // Nulling releases the fragment's references to the views, so the fragment can outlive its
    // view tree without keeping it reachable. Code in the fragment that reads these fields after
    // unbind gets null.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    target.viLeft = null;
    target.liveWindow = null;
    target.msLiveWindowOne = null;
    target.imAddOne = null;
    target.imOpenPhotoOne = null;
    target.imFangdaOne = null;
    target.imSuoxiaoOne = null;
    target.imCaijianOne = null;
    target.llEditOne = null;
    target.imEditOne = null;
    target.imDelateOne = null;
    target.imDapingOne = null;
    target.llBottomOne = null;
    target.rlOne = null;
    target.vi1 = null;
    target.msLiveWindowTwo = null;
    target.imAddTwo = null;
    target.imOpenPhotoTwo = null;
    target.imFangdaTwo = null;
    target.imSuoxiaoTwo = null;
    target.imCaijianTwo = null;
    target.llEditTwo = null;
    target.imEditTwo = null;
    target.imDelateTwo = null;
    target.imDapingTwo = null;
    target.llBottomTwo = null;
    target.rlTwo = null;
    target.vi2 = null;
    target.msLiveWindowThree = null;
    target.imAddThree = null;
    target.imOpenPhotoThree = null;
    target.imFangdaThree = null;
    target.imSuoxiaoThree = null;
    target.imCaijianThree = null;
    target.llEditThree = null;
    target.imEditThree = null;
    target.imDelateThree = null;
    target.imDapingThree = null;
    target.llBottomThree = null;
    target.rlThree = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    // The volume SeekBars and their layouts are cleared in the same order they were bound.
    target.talkVolumeOne = null;
    target.llVolumeOne = null;
    target.talkVolumeTwo = null;
    target.llVolumeTwo = null;
    target.talkVolumeThree = null;
    target.llVolumeThree = null;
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
    target.llLeft = null;
    target.ivChonglu = null;
    target.rlButtonBottom = null;
    // The One/Two/Three text views and SeekBars are reset in the same sequence as in the
    // constructor.
    target.tvTaiorOneIssue = null;
    target.tvTaiorOne = null;
    target.talkTaiorOne = null;
    target.tvTaiorTwoIssue = null;
    target.tvTaiorTwo = null;
    target.talkTaiorTwo = null;
    target.tvTaiorThreeIssue = null;
    target.tvTaiorThree = null;
    target.talkTaiorThree = null;
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // Matches the last lookup in the constructor. A field added there also needs a null line here,
    // or the fragment keeps that view reachable after unbind.
    target.llSeek = null;
  }
}
