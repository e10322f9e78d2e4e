/*
 * Wires the views of one fragment's layout into fields of a VocalNineFra instance and later
 * releases them, following the ButterKnife Unbinder contract. The constructor takes the fragment
 * and a root view. It looks up each id under that root with ButterKnife's Utils helpers and stores
 * each result straight into a fragment field, so those fields must be visible from this package.
 * unbind() then drops the binding's own reference and sets each field the constructor assigned
 * back to null. The expected sequence is one construction after the layout exists, use of the
 * fields while the view is alive, and a single unbind() when the view goes away; a second unbind()
 * throws.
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
 * Holds the one fragment it bound so that unbind() can reach it later. Because it implements
 * Unbinder, a caller can keep this object under the interface type and release the views without
 * knowing the concrete class.
 */
public class VocalNineFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind(). Null afterwards marks that the bindings
   * were cleared, and any later unbind() must then fail.
   */
  private VocalNineFra target;

  /**
   * Precondition: source must be the view, or an ancestor of it, that contains every id looked up
   * below, because each lookup searches only source and its descendants. target must be non-null,
   * or the first field assignment throws NullPointerException. The fragment reference is stored
   * before any lookup. If a lookup throws partway, the fields already assigned stay set on the
   * fragment, and the caller never receives this binding.
   */
  public VocalNineFra_ViewBinding(VocalNineFra target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class. If the id
    // is absent, or the view there is not of that class, it throws IllegalStateException, and the
    // message quotes the third argument, here field 'tvJiepaiSet'. That quoted name is only text,
    // so renaming a field without editing its string leaves error messages pointing at the old
    // name.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // findRequiredView only checks that the id is present and returns a plain View with no cast.
    // viLeft, vi1 to vi8, viRight, top and vitool are all bound this way, so any view type at
    // those ids is accepted.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // liveWindow is checked against NvsLiveWindow, while the nine panel windows below are checked
    // against MSLiveWindow. The layout must supply the matching class, or a subclass, at each id,
    // or binding fails with that field's name.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // Starts the first of nine panel blocks, One through Nine. Each block binds the same twelve
    // ids in the same order: MsWindow, imAdd, imOpenPhoto, imFangda, imSuoxiao, imCaijian, llEdit,
    // imEdit, imDelate, imDaping, llBottom and rl. Any field added to a block here also needs a
    // matching null assignment in unbind(), or the fragment keeps that view after release.
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // Every imAdd id is cast to LinearLayout, not ImageView, in all nine panel blocks. The layout
    // must therefore place a LinearLayout, or a subclass, at each imAdd id. The field must also be
    // declared as LinearLayout or a supertype for this assignment to compile.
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
    // vi1 is bound as an untyped View between panels One and Two. vi2 through vi8 sit between the
    // later panels in the same way, one separator before each panel from Two to Nine.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    // Panel Two repeats panel One's twelve ids with the Two suffix, in the same order and with the
    // same cast for each position.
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
    // llShang is bound right after panel Three. llZhong after panel Six and llXia after panel Nine
    // follow the same placement, one LinearLayout after every third panel.
    target.llShang = Utils.findRequiredViewAsType(source, R.id.llShang, "field 'llShang'", LinearLayout.class);
    target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
    // Panels Four to Six repeat the same twelve-id pattern, each preceded by its own separator
    // view.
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
    target.vi4 = Utils.findRequiredView(source, R.id.vi4, "field 'vi4'");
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
    target.vi5 = Utils.findRequiredView(source, R.id.vi5, "field 'vi5'");
    target.MsWindowSix = Utils.findRequiredViewAsType(source, R.id.MsWindowSix, "field 'MsWindowSix'", MSLiveWindow.class);
    target.imAddSix = Utils.findRequiredViewAsType(source, R.id.imAddSix, "field 'imAddSix'", LinearLayout.class);
    target.imOpenPhotoSix = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoSix, "field 'imOpenPhotoSix'", ImageView.class);
    target.imFangdaSix = Utils.findRequiredViewAsType(source, R.id.imFangdaSix, "field 'imFangdaSix'", ImageView.class);
    target.imSuoxiaoSix = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoSix, "field 'imSuoxiaoSix'", ImageView.class);
    target.imCaijianSix = Utils.findRequiredViewAsType(source, R.id.imCaijianSix, "field 'imCaijianSix'", ImageView.class);
    target.llEditSix = Utils.findRequiredViewAsType(source, R.id.llEditSix, "field 'llEditSix'", LinearLayout.class);
    target.imEditSix = Utils.findRequiredViewAsType(source, R.id.imEditSix, "field 'imEditSix'", ImageView.class);
    target.imDelateSix = Utils.findRequiredViewAsType(source, R.id.imDelateSix, "field 'imDelateSix'", ImageView.class);
    target.imDapingSix = Utils.findRequiredViewAsType(source, R.id.imDapingSix, "field 'imDapingSix'", ImageView.class);
    target.llBottomSix = Utils.findRequiredViewAsType(source, R.id.llBottomSix, "field 'llBottomSix'", LinearLayout.class);
    target.rlSix = Utils.findRequiredViewAsType(source, R.id.rlSix, "field 'rlSix'", RelativeLayout.class);
    // llZhong follows panel Six, matching where llShang follows panel Three.
    target.llZhong = Utils.findRequiredViewAsType(source, R.id.llZhong, "field 'llZhong'", LinearLayout.class);
    target.vi6 = Utils.findRequiredView(source, R.id.vi6, "field 'vi6'");
    // Panels Seven to Nine complete the set, with vi7 and vi8 as the last separators. There is no
    // vi9; panel Nine is followed by llXia instead.
    target.MsWindowSeven = Utils.findRequiredViewAsType(source, R.id.MsWindowSeven, "field 'MsWindowSeven'", MSLiveWindow.class);
    target.imAddSeven = Utils.findRequiredViewAsType(source, R.id.imAddSeven, "field 'imAddSeven'", LinearLayout.class);
    target.imOpenPhotoSeven = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoSeven, "field 'imOpenPhotoSeven'", ImageView.class);
    target.imFangdaSeven = Utils.findRequiredViewAsType(source, R.id.imFangdaSeven, "field 'imFangdaSeven'", ImageView.class);
    target.imSuoxiaoSeven = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoSeven, "field 'imSuoxiaoSeven'", ImageView.class);
    target.imCaijianSeven = Utils.findRequiredViewAsType(source, R.id.imCaijianSeven, "field 'imCaijianSeven'", ImageView.class);
    target.llEditSeven = Utils.findRequiredViewAsType(source, R.id.llEditSeven, "field 'llEditSeven'", LinearLayout.class);
    target.imEditSeven = Utils.findRequiredViewAsType(source, R.id.imEditSeven, "field 'imEditSeven'", ImageView.class);
    target.imDelateSeven = Utils.findRequiredViewAsType(source, R.id.imDelateSeven, "field 'imDelateSeven'", ImageView.class);
    target.imDapingSeven = Utils.findRequiredViewAsType(source, R.id.imDapingSeven, "field 'imDapingSeven'", ImageView.class);
    target.llBottomSeven = Utils.findRequiredViewAsType(source, R.id.llBottomSeven, "field 'llBottomSeven'", LinearLayout.class);
    target.rlSeven = Utils.findRequiredViewAsType(source, R.id.rlSeven, "field 'rlSeven'", RelativeLayout.class);
    target.vi7 = Utils.findRequiredView(source, R.id.vi7, "field 'vi7'");
    target.MsWindowEight = Utils.findRequiredViewAsType(source, R.id.MsWindowEight, "field 'MsWindowEight'", MSLiveWindow.class);
    target.imAddEight = Utils.findRequiredViewAsType(source, R.id.imAddEight, "field 'imAddEight'", LinearLayout.class);
    target.imOpenPhotoEight = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoEight, "field 'imOpenPhotoEight'", ImageView.class);
    target.imFangdaEight = Utils.findRequiredViewAsType(source, R.id.imFangdaEight, "field 'imFangdaEight'", ImageView.class);
    target.imSuoxiaoEight = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoEight, "field 'imSuoxiaoEight'", ImageView.class);
    target.imCaijianEight = Utils.findRequiredViewAsType(source, R.id.imCaijianEight, "field 'imCaijianEight'", ImageView.class);
    target.llEditEight = Utils.findRequiredViewAsType(source, R.id.llEditEight, "field 'llEditEight'", LinearLayout.class);
    target.imEditEight = Utils.findRequiredViewAsType(source, R.id.imEditEight, "field 'imEditEight'", ImageView.class);
    target.imDelateEight = Utils.findRequiredViewAsType(source, R.id.imDelateEight, "field 'imDelateEight'", ImageView.class);
    target.imDapingEight = Utils.findRequiredViewAsType(source, R.id.imDapingEight, "field 'imDapingEight'", ImageView.class);
    target.llBottomEight = Utils.findRequiredViewAsType(source, R.id.llBottomEight, "field 'llBottomEight'", LinearLayout.class);
    target.rlEight = Utils.findRequiredViewAsType(source, R.id.rlEight, "field 'rlEight'", RelativeLayout.class);
    target.vi8 = Utils.findRequiredView(source, R.id.vi8, "field 'vi8'");
    target.MsWindowNine = Utils.findRequiredViewAsType(source, R.id.MsWindowNine, "field 'MsWindowNine'", MSLiveWindow.class);
    target.imAddNine = Utils.findRequiredViewAsType(source, R.id.imAddNine, "field 'imAddNine'", LinearLayout.class);
    target.imOpenPhotoNine = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoNine, "field 'imOpenPhotoNine'", ImageView.class);
    target.imFangdaNine = Utils.findRequiredViewAsType(source, R.id.imFangdaNine, "field 'imFangdaNine'", ImageView.class);
    target.imSuoxiaoNine = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoNine, "field 'imSuoxiaoNine'", ImageView.class);
    target.imCaijianNine = Utils.findRequiredViewAsType(source, R.id.imCaijianNine, "field 'imCaijianNine'", ImageView.class);
    target.llEditNine = Utils.findRequiredViewAsType(source, R.id.llEditNine, "field 'llEditNine'", LinearLayout.class);
    target.imEditNine = Utils.findRequiredViewAsType(source, R.id.imEditNine, "field 'imEditNine'", ImageView.class);
    target.imDelateNine = Utils.findRequiredViewAsType(source, R.id.imDelateNine, "field 'imDelateNine'", ImageView.class);
    target.imDapingNine = Utils.findRequiredViewAsType(source, R.id.imDapingNine, "field 'imDapingNine'", ImageView.class);
    target.llBottomNine = Utils.findRequiredViewAsType(source, R.id.llBottomNine, "field 'llBottomNine'", LinearLayout.class);
    target.rlNine = Utils.findRequiredViewAsType(source, R.id.rlNine, "field 'rlNine'", RelativeLayout.class);
    // llXia follows panel Nine, and the lookups after it are no longer part of the panel blocks.
    target.llXia = Utils.findRequiredViewAsType(source, R.id.llXia, "field 'llXia'", LinearLayout.class);
    // tvCount, rlAll and the untyped viRight are each bound once rather than per panel.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // Volume controls come in nine pairs, a talkVolume SeekBar followed by an llVolume
    // LinearLayout, with suffixes One through Nine in the same order as the panels. Both halves of
    // every pair must exist in the layout with those exact types.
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
    target.talkVolumeSix = Utils.findRequiredViewAsType(source, R.id.talkVolumeSix, "field 'talkVolumeSix'", SeekBar.class);
    target.llVolumeSix = Utils.findRequiredViewAsType(source, R.id.llVolumeSix, "field 'llVolumeSix'", LinearLayout.class);
    target.talkVolumeSeven = Utils.findRequiredViewAsType(source, R.id.talkVolumeSeven, "field 'talkVolumeSeven'", SeekBar.class);
    target.llVolumeSeven = Utils.findRequiredViewAsType(source, R.id.llVolumeSeven, "field 'llVolumeSeven'", LinearLayout.class);
    target.talkVolumeEight = Utils.findRequiredViewAsType(source, R.id.talkVolumeEight, "field 'talkVolumeEight'", SeekBar.class);
    target.llVolumeEight = Utils.findRequiredViewAsType(source, R.id.llVolumeEight, "field 'llVolumeEight'", LinearLayout.class);
    target.talkVolumeNine = Utils.findRequiredViewAsType(source, R.id.talkVolumeNine, "field 'talkVolumeNine'", SeekBar.class);
    target.llVolumeNine = Utils.findRequiredViewAsType(source, R.id.llVolumeNine, "field 'llVolumeNine'", LinearLayout.class);
    // llAll closes the volume group. The ids after it are single controls, each bound once.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // imStart through mCompilePage are single views of mixed types, ImageView, TextView and
    // RelativeLayout, as given in each call. A type mismatch at any of these ids throws with that
    // field's name.
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    // top is another untyped lookup, so only its presence is checked.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Nine Taior groups follow, One through Nine. Each group binds two TextViews, the Issue one
    // first, and then a SeekBar. The three ids in a group differ only in the number word.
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
    target.tvTaiorSixIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorSixIssue, "field 'tvTaiorSixIssue'", TextView.class);
    target.tvTaiorSix = Utils.findRequiredViewAsType(source, R.id.tvTaiorSix, "field 'tvTaiorSix'", TextView.class);
    target.talkTaiorSix = Utils.findRequiredViewAsType(source, R.id.talkTaiorSix, "field 'talkTaiorSix'", SeekBar.class);
    target.tvTaiorSevenIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorSevenIssue, "field 'tvTaiorSevenIssue'", TextView.class);
    target.tvTaiorSeven = Utils.findRequiredViewAsType(source, R.id.tvTaiorSeven, "field 'tvTaiorSeven'", TextView.class);
    target.talkTaiorSeven = Utils.findRequiredViewAsType(source, R.id.talkTaiorSeven, "field 'talkTaiorSeven'", SeekBar.class);
    target.tvTaiorEightIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorEightIssue, "field 'tvTaiorEightIssue'", TextView.class);
    target.tvTaiorEight = Utils.findRequiredViewAsType(source, R.id.tvTaiorEight, "field 'tvTaiorEight'", TextView.class);
    target.talkTaiorEight = Utils.findRequiredViewAsType(source, R.id.talkTaiorEight, "field 'talkTaiorEight'", SeekBar.class);
    target.tvTaiorNineIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorNineIssue, "field 'tvTaiorNineIssue'", TextView.class);
    target.tvTaiorNine = Utils.findRequiredViewAsType(source, R.id.tvTaiorNine, "field 'tvTaiorNine'", TextView.class);
    target.talkTaiorNine = Utils.findRequiredViewAsType(source, R.id.talkTaiorNine, "field 'talkTaiorNine'", SeekBar.class);
    // vitool is the last untyped lookup. The remaining ids bind an ImageView, TextViews, a SeekBar
    // and a LinearLayout.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // seekBar is bound between tvBeginTime and tvEntime. It is a separate field from every
    // talkVolume and talkTaior SeekBar above.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    // llSeek is the last lookup. Once this line runs without throwing, every field assigned in
    // this constructor is non-null on the fragment.
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Releases the views exactly once. A second call on the same binding throws
   * IllegalStateException, so the release path must run only once per binding. The bound fields
   * are null afterwards, so no code may read them after this runs.
   */
  @Override
  public void unbind() {
    // Copies the reference into a local first. This lets the field be cleared before the per-field
    // nulling below, while the local still reaches the fragment.
    VocalNineFra target = this.target;
    // A null here means unbind() already ran. Failing at once keeps a double release from passing
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field writes means the binding stops referencing the
    // fragment, and any later unbind() call hits the check above.
    this.target = null;

    // Nulls each field in the same order the constructor assigned it, so the two lists can be
    // compared line by line. A field bound above but missing here would keep its view reachable
    // from the fragment after release.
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
    target.vi2 = null;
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
    // llShang is cleared between panels Three and Four, mirroring where it was bound.
    target.llShang = null;
    target.vi3 = null;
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
    target.vi4 = null;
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
    target.vi5 = null;
    target.MsWindowSix = null;
    target.imAddSix = null;
    target.imOpenPhotoSix = null;
    target.imFangdaSix = null;
    target.imSuoxiaoSix = null;
    target.imCaijianSix = null;
    target.llEditSix = null;
    target.imEditSix = null;
    target.imDelateSix = null;
    target.imDapingSix = null;
    target.llBottomSix = null;
    target.rlSix = null;
    target.llZhong = null;
    target.vi6 = null;
    target.MsWindowSeven = null;
    target.imAddSeven = null;
    target.imOpenPhotoSeven = null;
    target.imFangdaSeven = null;
    target.imSuoxiaoSeven = null;
    target.imCaijianSeven = null;
    target.llEditSeven = null;
    target.imEditSeven = null;
    target.imDelateSeven = null;
    target.imDapingSeven = null;
    target.llBottomSeven = null;
    target.rlSeven = null;
    target.vi7 = null;
    target.MsWindowEight = null;
    target.imAddEight = null;
    target.imOpenPhotoEight = null;
    target.imFangdaEight = null;
    target.imSuoxiaoEight = null;
    target.imCaijianEight = null;
    target.llEditEight = null;
    target.imEditEight = null;
    target.imDelateEight = null;
    target.imDapingEight = null;
    target.llBottomEight = null;
    target.rlEight = null;
    target.vi8 = null;
    target.MsWindowNine = null;
    target.imAddNine = null;
    target.imOpenPhotoNine = null;
    target.imFangdaNine = null;
    target.imSuoxiaoNine = null;
    target.imCaijianNine = null;
    target.llEditNine = null;
    target.imEditNine = null;
    target.imDelateNine = null;
    target.imDapingNine = null;
    target.llBottomNine = null;
    target.rlNine = null;
    target.llXia = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    // The nine volume pairs are cleared as SeekBar then LinearLayout, matching the order in which
    // they were bound.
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
    target.talkVolumeSix = null;
    target.llVolumeSix = null;
    target.talkVolumeSeven = null;
    target.llVolumeSeven = null;
    target.talkVolumeEight = null;
    target.llVolumeEight = null;
    target.talkVolumeNine = null;
    target.llVolumeNine = null;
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
    // The nine Taior groups are cleared as Issue text, then text, then SeekBar, mirroring the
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
    target.tvTaiorFourIssue = null;
    target.tvTaiorFour = null;
    target.talkTaiorFour = null;
    target.tvTaiorFiveIssue = null;
    target.tvTaiorFive = null;
    target.talkTaiorFive = null;
    target.tvTaiorSixIssue = null;
    target.tvTaiorSix = null;
    target.talkTaiorSix = null;
    target.tvTaiorSevenIssue = null;
    target.tvTaiorSeven = null;
    target.talkTaiorSeven = null;
    target.tvTaiorEightIssue = null;
    target.tvTaiorEight = null;
    target.talkTaiorEight = null;
    target.tvTaiorNineIssue = null;
    target.tvTaiorNine = null;
    target.talkTaiorNine = null;
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // llSeek is the last field cleared. After this line, no field the constructor set still points
    // at a view.
    target.llSeek = null;
  }
}
