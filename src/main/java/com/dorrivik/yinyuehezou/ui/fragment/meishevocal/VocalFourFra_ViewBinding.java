/*
 * Connects the widgets of an inflated layout to the view fields of a VocalFourFra and later
 * detaches them. The constructor looks up each id under the given source view and stores the
 * result straight into the target's fields, casting it to the declared widget type. unbind then
 * sets those same fields back to null. The two calls must come in that order, and unbind can
 * succeed only once per binding, since a second call finds no target and throws. Most lookups
 * repeat one pattern for four panels suffixed One to Four, followed by controls shared across
 * them.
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
 * Implements ButterKnife's Unbinder, so whoever holds this object calls unbind to drop the view
 * references. The binding keeps only the target, not the source view.
 */
public class VocalFourFra_ViewBinding implements Unbinder {
  /**
   * The object whose fields receive the views. It is non-null from construction until the first
   * unbind and null afterwards, which is how unbind detects a repeated call.
   */
  private VocalFourFra target;

  /**
   * Binds eagerly: every lookup runs here, so source must already contain the whole layout.
   * Because this class assigns target fields directly, each of those fields must be non-private in
   * VocalFourFra, and this class must stay in the same package.
   */
  public VocalFourFra_ViewBinding(VocalFourFra target, View source) {
    // Stored before any lookup. If a later lookup throws, the constructor never returns, so no
    // Unbinder exists to clear the fields that were already assigned.
    this.target = target;

    // findRequiredViewAsType finds the view by id under source and casts it to the given class. A
    // missing id or a view of another type ends in an IllegalStateException whose message includes
    // the quoted field text, rather than leaving a null field.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // findRequiredView returns the plain View with no cast, so the layout may use any widget type
    // for this id; only its absence is an error.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // The cast accepts NvsLiveWindow or any subclass of it. The panels below ask for MSLiveWindow
    // instead, so their ids must be declared with that class or one derived from it.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // First of four panels. Each panel binds the same controls in the same order: window, add
    // container, photo and size buttons, edit row, bottom row, outer RelativeLayout. Adding a
    // control to one panel normally means adding it to all four here and again in unbind.
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // Despite its im prefix, this id is bound as a LinearLayout. Changing the layout element to an
    // ImageView would make the cast fail at bind time.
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
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    // A plain View bound between panel groups. Like the other vi fields, it is untyped, so only
    // its presence is checked.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    // Second panel, bound with the same sequence and types as the first.
    target.MsWindowTwo = Utils.findRequiredViewAsType(source, R.id.MsWindowTwo, "field 'MsWindowTwo'", MSLiveWindow.class);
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
    // Bound after the first two panels, just as llXia is bound after the last two; both must be
    // LinearLayouts.
    target.llShang = Utils.findRequiredViewAsType(source, R.id.llShang, "field 'llShang'", LinearLayout.class);
    target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
    // Third panel, preceded by vi3 and followed by vi2. The numbering of the vi fields does not
    // follow binding order, so match them by name, not by number.
    target.MsWindowThree = Utils.findRequiredViewAsType(source, R.id.MsWindowThree, "field 'MsWindowThree'", MSLiveWindow.class);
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
    target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    // Fourth and last panel group. Its suffix Four pairs it with talkVolumeFour and tvTaiorFour
    // further down.
    target.MsWindowFour = Utils.findRequiredViewAsType(source, R.id.MsWindowFour, "field 'MsWindowFour'", MSLiveWindow.class);
    target.imAddFour = Utils.findRequiredViewAsType(source, R.id.imAddFour, "field 'imAddFour'", LinearLayout.class);
    target.imOpenPhotoFour = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoFour, "field 'imOpenPhotoFour'", ImageView.class);
    target.imFangdaFour = Utils.findRequiredViewAsType(source, R.id.imFangdaFour, "field 'imFangdaFour'", ImageView.class);
    target.imSuoxiaoFour = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoFour, "field 'imSuoxiaoFour'", ImageView.class);
    target.imCaijianFour = Utils.findRequiredViewAsType(source, R.id.imCaijianFour, "field 'imCaijianFour'", ImageView.class);
    target.llEditFour = Utils.findRequiredViewAsType(source, R.id.llEditFour, "field 'llEditFour'", LinearLayout.class);
    target.imEditFour = Utils.findRequiredViewAsType(source, R.id.imEditFour, "field 'imEditFour'", ImageView.class);
    target.imDelateFour = Utils.findRequiredViewAsType(source, R.id.imDelateFour, "field 'imDelateFour'", ImageView.class);
    target.imDapingFour = Utils.findRequiredViewAsType(source, R.id.imDapingFour, "field 'imDapingFour'", ImageView.class);
    target.llBottomFour = Utils.findRequiredViewAsType(source, R.id.llBottomFour, "field 'llBottomFour'", LinearLayout.class);
    target.rlFour = Utils.findRequiredViewAsType(source, R.id.rlFour, "field 'rlFour'", RelativeLayout.class);
    target.llXia = Utils.findRequiredViewAsType(source, R.id.llXia, "field 'llXia'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // Volume sliders and their rows come in One to Four pairs that match the panels by suffix.
    // Each SeekBar lookup fails if the layout uses a different widget for that id.
    target.talkVolumeOne = Utils.findRequiredViewAsType(source, R.id.talkVolumeOne, "field 'talkVolumeOne'", SeekBar.class);
    target.llVolumeOne = Utils.findRequiredViewAsType(source, R.id.llVolumeOne, "field 'llVolumeOne'", LinearLayout.class);
    target.talkVolumeTwo = Utils.findRequiredViewAsType(source, R.id.talkVolumeTwo, "field 'talkVolumeTwo'", SeekBar.class);
    target.llVolumeTwo = Utils.findRequiredViewAsType(source, R.id.llVolumeTwo, "field 'llVolumeTwo'", LinearLayout.class);
    target.talkVolumeThree = Utils.findRequiredViewAsType(source, R.id.talkVolumeThree, "field 'talkVolumeThree'", SeekBar.class);
    target.llVolumeThree = Utils.findRequiredViewAsType(source, R.id.llVolumeThree, "field 'llVolumeThree'", LinearLayout.class);
    target.talkVolumeFour = Utils.findRequiredViewAsType(source, R.id.talkVolumeFour, "field 'talkVolumeFour'", SeekBar.class);
    target.llVolumeFour = Utils.findRequiredViewAsType(source, R.id.llVolumeFour, "field 'llVolumeFour'", LinearLayout.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // Start, timing and capture controls come next. Each is cast to a concrete type, so swapping,
    // say, an ImageView for a TextView in the layout fails here.
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    // top is bound untyped, so any view class is accepted for it.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Four more groups of TextView, TextView and SeekBar, again suffixed One to Four. These
    // SeekBars are separate fields from the talkVolume sliders above.
    target.tvTaiorOneIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorOneIssue, "field 'tvTaiorOneIssue'", TextView.class);
    target.tvTaiorOne = Utils.findRequiredViewAsType(source, R.id.tvTaiorOne, "field 'tvTaiorOne'", TextView.class);
    target.talkTaiorOne = Utils.findRequiredViewAsType(source, R.id.talkTaiorOne, "field 'talkTaiorOne'", SeekBar.class);
    target.tvTaiorTwoIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwoIssue, "field 'tvTaiorTwoIssue'", TextView.class);
    target.tvTaiorTwo = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwo, "field 'tvTaiorTwo'", TextView.class);
    target.talkTaiorTwo = Utils.findRequiredViewAsType(source, R.id.talkTaiorTwo, "field 'talkTaiorTwo'", SeekBar.class);
    target.tvTaiorThreeIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorThreeIssue, "field 'tvTaiorThreeIssue'", TextView.class);
    target.tvTaiorThree = Utils.findRequiredViewAsType(source, R.id.tvTaiorThree, "field 'tvTaiorThree'", TextView.class);
    target.talkTaiorThree = Utils.findRequiredViewAsType(source, R.id.talkTaiorThree, "field 'talkTaiorThree'", SeekBar.class);
    target.tvTaiorFourIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorFourIssue, "field 'tvTaiorFourIssue'", TextView.class);
    target.tvTaiorFour = Utils.findRequiredViewAsType(source, R.id.tvTaiorFour, "field 'tvTaiorFour'", TextView.class);
    target.talkTaiorFour = Utils.findRequiredViewAsType(source, R.id.talkTaiorFour, "field 'talkTaiorFour'", SeekBar.class);
    // vitool is another untyped View, checked only for presence.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // The last block binds a row of tvBeginTime, seekBar and tvEntime inside llSeek. llSeek is
    // also the last field cleared in unbind.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Clears the view references so the target no longer holds widgets from this layout. After it
   * returns, every field this binding set is null on the target, so any later use must check for
   * null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local first, so the null check and the field clearing below use the
    // same reference.
    VocalFourFra target = this.target;
    // A second call finds this.target already null and throws with this message instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so the binding is marked spent as soon as the check passes,
    // even while the target's fields are still being reset.
    this.target = null;

    // Resets the fields in the same order the constructor assigned them. The order has no effect,
    // but keeping it parallel makes a missing line easy to spot when a binding is added or
    // removed.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    target.viLeft = null;
    target.liveWindow = null;
    target.MsWindowOne = null;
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
    target.MsWindowTwo = null;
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
    // Cleared between the second and third panel groups, mirroring where it was bound.
    target.llShang = null;
    target.vi3 = null;
    target.MsWindowThree = null;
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
    target.vi2 = null;
    target.MsWindowFour = null;
    target.imAddFour = null;
    target.imOpenPhotoFour = null;
    target.imFangdaFour = null;
    target.imSuoxiaoFour = null;
    target.imCaijianFour = null;
    target.llEditFour = null;
    target.imEditFour = null;
    target.imDelateFour = null;
    target.imDapingFour = null;
    target.llBottomFour = null;
    target.rlFour = null;
    target.llXia = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    // Nulling the field only drops the target's reference; the SeekBar itself is left unchanged.
    target.talkVolumeOne = null;
    target.llVolumeOne = null;
    target.talkVolumeTwo = null;
    target.llVolumeTwo = null;
    target.talkVolumeThree = null;
    target.llVolumeThree = null;
    target.talkVolumeFour = null;
    target.llVolumeFour = null;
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
    target.ivChonglu = null;
    target.rlButtonBottom = null;
    // The TextView, TextView and SeekBar groups are cleared in their One to Four binding order.
    target.tvTaiorOneIssue = null;
    target.tvTaiorOne = null;
    target.talkTaiorOne = null;
    target.tvTaiorTwoIssue = null;
    target.tvTaiorTwo = null;
    target.talkTaiorTwo = null;
    target.tvTaiorThreeIssue = null;
    target.tvTaiorThree = null;
    target.talkTaiorThree = null;
    target.tvTaiorFourIssue = null;
    target.tvTaiorFour = null;
    target.talkTaiorFour = null;
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // Last reset. Any field added to the constructor needs a matching null here, or the target
    // keeps that view after unbind.
    target.llSeek = null;
  }
}
