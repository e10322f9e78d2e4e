/*
 * Binds the views of one inflated layout to the fields of a VocalEightFra instance, and later lets
 * go of them. The constructor looks up each view by its resource id inside the given source view.
 * Where a class is given, it casts the view to that class, then writes the view straight into the
 * fragment's field. unbind drops this object's reference to the fragment and sets every one of
 * those fields back to null. The two methods must stay in step: a field bound in the constructor
 * has to be cleared in unbind, and unbind may succeed only once per binding object.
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
 * Implements the ButterKnife Unbinder contract, so the owner keeps one object and calls unbind
 * when the layout is gone. The constructor assigns the fragment's fields directly from this
 * package, so those fields cannot be private in VocalEightFra. Every field name below must also
 * match the name the fragment declares.
 */
public class VocalEightFra_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields receive the views. The constructor sets it and the first unbind
   * clears it, and that null is how a second unbind is detected.
   */
  private VocalEightFra target;

  /**
   * Runs every lookup eagerly, in the order written, against source, which must be a view whose
   * tree contains all the ids below. Each Utils call throws IllegalStateException naming the
   * quoted field when its id is missing. findRequiredViewAsType also throws when the found view is
   * not an instance of the class given. A layout edit that removes or retypes one of these views
   * therefore fails here at bind time, not later as a null or a bad cast.
   */
  public VocalEightFra_ViewBinding(VocalEightFra target, View source) {
    // Stored before any lookup, so a failure part-way through leaves the fields assigned so far
    // already written on the fragment. A null target would throw at the first field write below,
    // so a constructor that completes always leaves this non-null.
    this.target = target;

    // The class in the last argument is the type the view is cast to. The matching fragment field
    // must be declared as that class or a supertype, or the assignment will not compile.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // findRequiredView does no cast and returns a plain View, so only the presence of the id is
    // checked. The same holds for vi1 to vi7, viRight, top and vitool, and their fields must be
    // typed to accept a View.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // The only lookup typed as the SDK's NvsLiveWindow; the eight slot windows below use
    // MSLiveWindow instead.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // First of eight slot groups with the same twelve lookups, suffixed One through Eight. Each
    // starts with an MSLiveWindow and ends with the RelativeLayout rl, and in between come imAdd,
    // imOpenPhoto, imFangda, imSuoxiao, imCaijian, llEdit, imEdit, imDelate, imDaping and
    // llBottom.
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // imAdd is cast to LinearLayout in every slot even though its siblings are ImageViews.
    // Changing its view type in the layout needs the same change here and in the fragment field,
    // or the bind throws.
    target.imAddOne = Utils.findRequiredViewAsType(source, R.id.imAddOne, "field 'imAddOne'", LinearLayout.class);
    target.imOpenPhotoOne = Utils.findRequiredViewAsType(source, R.id.imOpenPhotoOne, "field 'imOpenPhotoOne'", ImageView.class);
    target.imFangdaOne = Utils.findRequiredViewAsType(source, R.id.imFangdaOne, "field 'imFangdaOne'", ImageView.class);
    target.imSuoxiaoOne = Utils.findRequiredViewAsType(source, R.id.imSuoxiaoOne, "field 'imSuoxiaoOne'", ImageView.class);
    target.imCaijianOne = Utils.findRequiredViewAsType(source, R.id.imCaijianOne, "field 'imCaijianOne'", ImageView.class);
    // llEdit and llBottom are the two LinearLayouts inside each slot group besides imAdd. The
    // ImageViews between them are typed so the fragment can use ImageView methods on them without
    // a cast.
    target.llEditOne = Utils.findRequiredViewAsType(source, R.id.llEditOne, "field 'llEditOne'", LinearLayout.class);
    target.imEditOne = Utils.findRequiredViewAsType(source, R.id.imEditOne, "field 'imEditOne'", ImageView.class);
    target.imDelateOne = Utils.findRequiredViewAsType(source, R.id.imDelateOne, "field 'imDelateOne'", ImageView.class);
    target.imDapingOne = Utils.findRequiredViewAsType(source, R.id.imDapingOne, "field 'imDapingOne'", ImageView.class);
    target.llBottomOne = Utils.findRequiredViewAsType(source, R.id.llBottomOne, "field 'llBottomOne'", LinearLayout.class);
    // rl closes each slot group and is the only RelativeLayout in the group.
    target.rlOne = Utils.findRequiredViewAsType(source, R.id.rlOne, "field 'rlOne'", RelativeLayout.class);
    // Untyped view placed between the first and second slot groups.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    // Second slot group: same twelve ids and types as the first, with only the suffix changed.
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
    // Untyped view between the second and third slot groups.
    target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    // Third slot group, same shape as the first.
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
    // The view bound between the third and fourth groups is vi4, and vi3 comes later, after
    // llShang. The numbers in these field names do not follow slot order, so match them by
    // resource id.
    target.vi4 = Utils.findRequiredView(source, R.id.vi4, "field 'vi4'");
    // Fourth slot group, same shape as the first.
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
    // llShang follows the fourth slot group, and llXia is bound after the eighth; both are cast to
    // LinearLayout.
    target.llShang = Utils.findRequiredViewAsType(source, R.id.llShang, "field 'llShang'", LinearLayout.class);
    target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
    // Fifth slot group, same shape as the first.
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
    // Sixth slot group, same shape as the first.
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
    target.vi6 = Utils.findRequiredView(source, R.id.vi6, "field 'vi6'");
    // Seventh slot group, same shape as the first.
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
    // Eighth and last slot group, same shape as the first.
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
    target.llXia = Utils.findRequiredViewAsType(source, R.id.llXia, "field 'llXia'", LinearLayout.class);
    // tvCount, rlAll and viRight are the three lookups between the slot groups and the volume
    // controls.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // Eight pairs follow, one per suffix One to Eight: a SeekBar named talkVolume and a
    // LinearLayout named llVolume. The count matches the eight slot groups, and the SeekBar cast
    // lets the fragment read and set progress with no further cast.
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
    // llAll is a single LinearLayout bound after the last volume pair.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // Nine lookups follow for the start image, two text labels and several ImageViews, and a few
    // of these names are spelled oddly. Each quoted name must equal both the resource id and the
    // fragment's field name, so renaming one means changing all three places.
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    // rlRecordBottom, mCompilePage and rlButtonBottom are the RelativeLayouts of this part. The
    // untyped top and the ImageView ivChonglu sit between them.
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Eight triples follow, one per suffix: a TextView named with Issue, a plain TextView, and a
    // SeekBar named talkTaior. The layout must therefore contain twenty-four views with these ids.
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
    // vitool is the last untyped lookup. After it come imFinish and tvRight, then tvBeginTime,
    // seekBar and tvEntime, then the LinearLayout llSeek.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // This SeekBar has no suffix and is separate from the sixteen numbered talkVolume and
    // talkTaior SeekBars above.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    // Last lookup; after this line every field on the fragment listed here refers to a view in
    // source.
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Releases the fragment's references to every bound view, so the fragment no longer keeps the
   * old view tree reachable through these fields. Any fragment code that reads one of them after
   * this call sees null. It is not idempotent: the first call succeeds and any later call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local because this.target is cleared before the fields are nulled, and that
    // nulling still needs the fragment.
    VocalEightFra target = this.target;
    // Null here can only mean unbind already ran, since a constructor that completed left it
    // non-null. A repeated call therefore fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work; this null is what the guard above sees on any later call.
    this.target = null;

    // Nulls each bound field in the same order the constructor assigned it, one line per field. A
    // view binding added or removed in the constructor needs the matching line added or removed
    // here.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    // viLeft is nulled with the header fields, as it was bound among them.
    target.viLeft = null;
    target.liveWindow = null;
    // The eight slot groups are cleared next, twelve fields each, in the order One through Eight,
    // with the untyped views and llShang between groups as in the constructor.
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
    // llShang is cleared between the fourth and fifth slot groups, in the same place it was bound.
    target.llShang = null;
    target.vi3 = null;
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
    // llXia, tvCount, rlAll and viRight are cleared after the eighth slot group, as in the
    // constructor.
    target.llXia = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    // The eight talkVolume and llVolume pairs are cleared here.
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
    // llAll and the recording controls that follow are cleared in bind order.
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
    // The eight Issue, plain TextView and talkTaior triples are cleared here.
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
    // The remaining untyped view and the time-bar controls are cleared last, ending with llSeek,
    // the last field bound in the constructor.
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    target.llSeek = null;
  }
}
