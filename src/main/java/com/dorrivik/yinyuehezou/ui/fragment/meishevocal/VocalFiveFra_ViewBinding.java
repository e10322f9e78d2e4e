/*
 * Connects the fields of a VocalFiveFra fragment to views inside an inflated layout, and later
 * disconnects them. The constructor takes the fragment and a root view, looks up each layout id
 * under that root, and stores the view it finds in the fragment field of the same name, so the
 * fragment can use those fields once this object exists. unbind reverses this: it sets every one
 * of those fields back to null and clears the stored fragment reference, which also marks this
 * binding as spent. The only shared state is the target field, which is non-null from construction
 * until the first unbind and null afterwards.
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
 * Implements Unbinder, so a holder can keep it as that interface type and call unbind without
 * knowing the concrete fragment class; one instance serves one fragment and one view tree.
 */
public class VocalFiveFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It is set once in the constructor and reset to null
   * by unbind, where a null value signals that the bindings are already gone.
   */
  private VocalFiveFra target;

  /**
   * The source view's hierarchy must contain every id listed below, because none of the lookups is
   * optional. They run in order, and the first id that cannot be found, or whose view is not of
   * the requested class, stops the constructor with an exception from the ButterKnife helper. When
   * that happens, the fields assigned before the failing lookup stay set on the fragment and the
   * ones after it stay untouched, and no Unbinder is returned to clear them.
   */
  public VocalFiveFra_ViewBinding(VocalFiveFra target, View source) {
    this.target = target;

    // Each description string, such as "field 'tvJiepaiSet'", only feeds the exception message by
    // naming the fragment field whose view was missing or of the wrong class; it has no effect
    // when the lookup succeeds.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // Uses the untyped lookup, so the view under viLeft may be any View subclass; the same holds
    // for vi1, vi2, vi3, vi4, viRight, top and vitool below.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // The layout element under this id must be an NvsLiveWindow or a subclass of it, and the
    // fragment field must be declared with a compatible type, otherwise the cast check fails at
    // this line.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // MsWindowOne through MsWindowFive are requested as MSLiveWindow, while liveWindow above uses
    // NvsLiveWindow directly; changing the layout element for any of these ids means changing the
    // class argument here to match.
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // Despite the im prefix, imAddOne and its counterparts in the other groups are requested as
    // LinearLayout, so the layout element must be a LinearLayout or a subclass of it. An ImageView
    // under this id would make the lookup throw.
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
    // The groups are bound in the order One, Three, Four, Two, Five. Each lookup is independent of
    // the others, so the order does not change the result; it only decides which missing id is
    // reported first.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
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
    target.vi4 = Utils.findRequiredView(source, R.id.vi4, "field 'vi4'");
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
    // llYou, llShang and, later, llXia sit between the groups in the lookup order, but they are
    // found the same way: under the same root, not inside any group container.
    target.llYou = Utils.findRequiredViewAsType(source, R.id.llYou, "field 'llYou'", LinearLayout.class);
    target.llShang = Utils.findRequiredViewAsType(source, R.id.llShang, "field 'llShang'", LinearLayout.class);
    target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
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
    target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    target.MsWindowFive = Utils.findRequiredViewAsType(source, R.id.MsWindowFive, "field 'MsWindowFive'", MSLiveWindow.class);
    target.imAddFive = Utils.findRequiredViewAsType(source, R.id.imAddFive, "field 'imAddFive'", LinearLayout.class);
    target.imOpenPhotoFive = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoFive, "field 'imOpenPhotoFive'", ImageView.class);
    target.imFangdaFive = Utils.findRequiredViewAsType(source, R.id.imFangdaFive, "field 'imFangdaFive'", ImageView.class);
    target.imSuoxiaoFive = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoFive, "field 'imSuoxiaoFive'", ImageView.class);
    target.imCaijianFive = Utils.findRequiredViewAsType(source, R.id.imCaijianFive, "field 'imCaijianFive'", ImageView.class);
    target.llEditFive = Utils.findRequiredViewAsType(source, R.id.llEditFive, "field 'llEditFive'", LinearLayout.class);
    target.imEditFive = Utils.findRequiredViewAsType(source, R.id.imEditFive, "field 'imEditFive'", ImageView.class);
    target.imDelateFive = Utils.findRequiredViewAsType(source, R.id.imDelateFive, "field 'imDelateFive'", ImageView.class);
    target.imDapingFive = Utils.findRequiredViewAsType(source, R.id.imDapingFive, "field 'imDapingFive'", ImageView.class);
    target.llBottomFive = Utils.findRequiredViewAsType(source, R.id.llBottomFive, "field 'llBottomFive'", LinearLayout.class);
    target.rlFive = Utils.findRequiredViewAsType(source, R.id.rlFive, "field 'rlFive'", RelativeLayout.class);
    target.llXia = Utils.findRequiredViewAsType(source, R.id.llXia, "field 'llXia'", LinearLayout.class);
    // tvCount is the only TextView bound between the panel groups and the volume rows; like every
    // other lookup here it is required, not optional.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // Each talkVolume SeekBar is paired with the LinearLayout bound on the next line, and all five
    // pairs follow this pattern; adding a pair needs both a lookup here and a matching reset in
    // unbind.
    target.talkVolumeOne = Utils.findRequiredViewAsType(source, R.id.talkVolumeOne, "field 'talkVolumeOne'", SeekBar.class);
    target.llVolumeOne = Utils.findRequiredViewAsType(source, R.id.llVolumeOne, "field 'llVolumeOne'", LinearLayout.class);
    target.talkVolumeTwo = Utils.findRequiredViewAsType(source, R.id.talkVolumeTwo, "field 'talkVolumeTwo'", SeekBar.class);
    target.llVolumeTwo = Utils.findRequiredViewAsType(source, R.id.llVolumeTwo, "field 'llVolumeTwo'", LinearLayout.class);
    target.talkVolumeThree = Utils.findRequiredViewAsType(source, R.id.talkVolumeThree, "field 'talkVolumeThree'", SeekBar.class);
    target.llVolumeThree = Utils.findRequiredViewAsType(source, R.id.llVolumeThree, "field 'llVolumeThree'", LinearLayout.class);
    target.talkVolumeFour = Utils.findRequiredViewAsType(source, R.id.talkVolumeFour, "field 'talkVolumeFour'", SeekBar.class);
    target.llVolumeFour = Utils.findRequiredViewAsType(source, R.id.llVolumeFour, "field 'llVolumeFour'", LinearLayout.class);
    target.talkVolumeFive = Utils.findRequiredViewAsType(source, R.id.talkVolumeFive, "field 'talkVolumeFive'", SeekBar.class);
    target.llVolumeFive = Utils.findRequiredViewAsType(source, R.id.llVolumeFive, "field 'llVolumeFive'", LinearLayout.class);
    // llAll is a LinearLayout while rlAll above is a RelativeLayout; they are separate ids and
    // separate fields, so they refer to different views.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    // mCompilePage is requested as RelativeLayout; its field name carries the m prefix unlike its
    // neighbours, but the id and the field name still match one-to-one like all the rest.
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Each of the five Taior groups binds an Issue TextView, a plain TextView and a SeekBar, in
    // that order. Because the id name and the field name are identical throughout, renaming either
    // side in the layout or the fragment needs the same rename here.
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
    target.tvTaiorFiveIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorFiveIssue, "field 'tvTaiorFiveIssue'", TextView.class);
    target.tvTaiorFive = Utils.findRequiredViewAsType(source, R.id.tvTaiorFive, "field 'tvTaiorFive'", TextView.class);
    target.talkTaiorFive = Utils.findRequiredViewAsType(source, R.id.talkTaiorFive, "field 'talkTaiorFive'", SeekBar.class);
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // seekBar is a single SeekBar of its own, separate from the talkVolume and talkTaior bars
    // above.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    // After this last lookup every listed field holds a non-null view, since a required lookup
    // either returns a view or throws; fragment code can rely on that until unbind runs.
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Must be called at most once per instance. A second call finds target already null and throws
   * IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Reads the field into a local first, so the resets below still have the fragment to work on
    // after the field itself is cleared.
    VocalFiveFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so this object stops referring to the fragment and any
    // later call is stopped by the guard above.
    this.target = null;

    // The resets mirror the constructor's assignments in the same order, one for each field it
    // set. After this method the fragment holds no reference to any view from the source tree, and
    // fragment code that reads these fields afterwards gets null.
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
    target.vi4 = null;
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
    // These container fields are reset at the same position where they were bound; keeping the two
    // lists aligned makes a missing reset easy to spot when a field is added.
    target.llYou = null;
    target.llShang = null;
    target.vi3 = null;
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
    target.vi2 = null;
    target.MsWindowFive = null;
    target.imAddFive = null;
    target.imOpenPhotoFive = null;
    target.imFangdaFive = null;
    target.imSuoxiaoFive = null;
    target.imCaijianFive = null;
    target.llEditFive = null;
    target.imEditFive = null;
    target.imDelateFive = null;
    target.imDapingFive = null;
    target.llBottomFive = null;
    target.rlFive = null;
    target.llXia = null;
    target.tvCount = null;
    target.rlAll = null;
    // viRight is cleared like the typed fields, even though its lookup did no cast; every binding
    // is reset the same way regardless of how it was found.
    target.viRight = null;
    target.talkVolumeOne = null;
    target.llVolumeOne = null;
    target.talkVolumeTwo = null;
    target.llVolumeTwo = null;
    target.talkVolumeThree = null;
    target.llVolumeThree = null;
    target.talkVolumeFour = null;
    target.llVolumeFour = null;
    target.talkVolumeFive = null;
    target.llVolumeFive = null;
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
    target.tvTaiorFiveIssue = null;
    target.tvTaiorFive = null;
    target.talkTaiorFive = null;
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // Last reset. A field added to the constructor without a matching line here would keep
    // pointing at its view after unbind.
    target.llSeek = null;
  }
}
