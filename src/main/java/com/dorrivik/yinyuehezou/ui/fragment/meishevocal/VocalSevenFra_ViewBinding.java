/*
 * Looks up every view the VocalSevenFra screen uses inside a given root view and stores each one
 * in a field of that fragment, then clears all of those fields again on unbind. The constructor
 * does all lookups eagerly, one after another, so a layout that lacks any listed id, or holds a
 * view of the wrong class under it, fails when the binding is built rather than when the field is
 * first used. Most views come in seven numbered groups, One through Seven: a window with its
 * control views, a volume bar pair and a Taior text and seek bar triple. Unnumbered controls and a
 * seek bar row with two text views come after the groups. The binding owns its target only from
 * construction until the single allowed call to unbind, and both methods must list the same
 * fields.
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
 * Implements ButterKnife's Unbinder, so the fragment can keep this one object and later drop every
 * view reference it holds through a single unbind call.
 */
public class VocalSevenFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and never null until unbind runs; unbind sets it to null and then uses
   * that null to reject any further call.
   */
  private VocalSevenFra target;

  /**
   * source is the root under which each id is searched, and target must already exist. Its fields
   * are written directly from this class, so none of them may be private. Lookups run top to
   * bottom; the first one that fails throws, leaving the fields above it already set and those
   * below it unchanged.
   */
  public VocalSevenFra_ViewBinding(VocalSevenFra target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. A
    // missing id or a view of another class throws IllegalStateException, and the description
    // string, here "field 'tvJiepaiSet'", is what names the field in that message.
    target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
    target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
    target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
    // Plain findRequiredView does the same lookup but with no cast, so viLeft, like the other
    // views bound this way, is held as a View and any kind of view under that id is accepted.
    target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
    // liveWindow is typed as the Meicam SDK's NvsLiveWindow, while the seven numbered windows
    // below are typed as the project's MSLiveWindow. The layout must supply each id with a view of
    // the matching class or the cast check throws.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
    // Group One starts here. It binds an MSLiveWindow, the add layout, seven image views, the
    // llEdit and llBottom layouts and the RelativeLayout rlOne. The six groups after it repeat
    // this same set and order with only the number in each name and id changed.
    target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
    // Despite the im prefix, imAddOne and its six counterparts are bound as LinearLayout. The view
    // behind R.id.imAddOne must therefore be a LinearLayout or a subclass, and the field in the
    // fragment must accept that type.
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
    // vi1 to vi6 are bound one between each pair of neighbouring groups, so there is one fewer of
    // them than groups. Like viLeft they use the uncast lookup and are held as View.
    target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
    // Group Two mirrors group One view for view. Changing what a group binds usually means editing
    // all seven blocks here and the seven matching blocks in unbind.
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
    // llShang is bound after group Two, llZhong after group Four and llXia after group Seven. That
    // only reflects the order of this list, because each lookup is by id and does not depend on
    // where the view sits in the hierarchy.
    target.llShang = Utils.findRequiredViewAsType(source, R.id.llShang, "field 'llShang'", LinearLayout.class);
    target.vi2 = Utils.findRequiredView(source, R.id.vi2, "field 'vi2'");
    // Group Three starts here, with the same views as group One under Three names and ids.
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
    target.vi3 = Utils.findRequiredView(source, R.id.vi3, "field 'vi3'");
    // Group Four starts here and is followed by llZhong and vi4.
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
    target.llZhong = Utils.findRequiredViewAsType(source, R.id.llZhong, "field 'llZhong'", LinearLayout.class);
    target.vi4 = Utils.findRequiredView(source, R.id.vi4, "field 'vi4'");
    // Group Five starts here, with the same set of views under Five ids.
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
    // Group Six starts here, followed by vi6. It is the last group that has a separator after it.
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
    // Group Seven is the last window group. No vi7 follows it, and llXia comes next instead.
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
    target.llXia = Utils.findRequiredViewAsType(source, R.id.llXia, "field 'llXia'", LinearLayout.class);
    // tvCount, rlAll and viRight are single views after the groups. viRight, like viLeft, is bound
    // without a cast.
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
    // The volume controls come in seven SeekBar and LinearLayout pairs, from talkVolumeOne with
    // llVolumeOne to talkVolumeSeven with llVolumeSeven, numbered like the window groups.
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
    // llAll and the controls after it are unnumbered and bound once each. Ids must be unique in
    // the layout, because a lookup returns the first match under source and a duplicate id would
    // bind the wrong view.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.imStart = Utils.findRequiredViewAsType(source, R.id.imStart, "field 'imStart'", ImageView.class);
    target.tvTimmingNum = Utils.findRequiredViewAsType(source, R.id.tvTimmingNum, "field 'tvTimmingNum'", TextView.class);
    target.tvJishi = Utils.findRequiredViewAsType(source, R.id.tvJishi, "field 'tvJishi'", TextView.class);
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.ivTakePhoto, "field 'ivTakePhoto'", ImageView.class);
    target.tvRecordedCancle = Utils.findRequiredViewAsType(source, R.id.tvRecordedCancle, "field 'tvRecordedCancle'", TextView.class);
    target.ivCameraMode = Utils.findRequiredViewAsType(source, R.id.ivCameraMode, "field 'ivCameraMode'", ImageView.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
    target.rlRecordBottom = Utils.findRequiredViewAsType(source, R.id.rlRecordBottom, "field 'rlRecordBottom'", RelativeLayout.class);
    // mCompilePage is bound as RelativeLayout like the other rl containers, even though its name
    // has an m prefix.
    target.mCompilePage = Utils.findRequiredViewAsType(source, R.id.mCompilePage, "field 'mCompilePage'", RelativeLayout.class);
    // top is bound as a plain View, like vitool further down. It is an ordinary field of the
    // fragment and is unrelated to View's getTop method.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
    target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
    // Seven Taior triples follow, each made of an Issue TextView, a plain TextView and a SeekBar,
    // numbered One to Seven in the same order as the window groups.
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
    // vitool is the last uncast view in the list, so it accepts any view class under its id.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    // seekBar is a separate SeekBar from the talkVolume and talkTaior bars. It is bound between
    // tvBeginTime and tvEntime, and llSeek comes after all three.
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
    target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
  }

  /**
   * Clears every view reference the constructor set, so that the fragment no longer holds this
   * view hierarchy once the binding is released.
   */
  @Override
  public void unbind() {
    // Copies the field into a local before clearing it, so the nulling below can still reach the
    // fragment after this binding has dropped its own reference.
    VocalSevenFra target = this.target;
    // A second call finds target already null and throws instead of returning quietly, so each
    // binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binding's own reference first means that if this Unbinder object is kept
    // somewhere, it no longer keeps the fragment reachable.
    this.target = null;

    // Each field set in the constructor is set to null here, in the same order. After this,
    // fragment code that reads any of these fields gets null and must check before use. A field
    // bound in the constructor but left out here would keep its view alive.
    target.tvJiepaiSet = null;
    target.imJiepai = null;
    target.llJiepaiqi = null;
    target.viLeft = null;
    target.liveWindow = null;
    // Both the NvsLiveWindow and the first MSLiveWindow are released here. Only the references are
    // cleared; the views themselves are not touched.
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
    // llShang is cleared between groups Two and Three, matching its position in the constructor.
    target.llShang = null;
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
    // llZhong and vi4 are cleared after group Four, in constructor order.
    target.llZhong = null;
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
    // llXia closes the group section here, just as it does in the constructor.
    target.llXia = null;
    target.tvCount = null;
    target.rlAll = null;
    target.viRight = null;
    // The seven volume bar and layout pairs are cleared in the same pairs and order as they were
    // bound.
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
    target.llAll = null;
    // The unnumbered controls from imStart to rlButtonBottom follow, in constructor order.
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
    // The seven Taior triples are released, Issue text first, then text, then SeekBar, for One
    // through Seven.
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
    target.vitool = null;
    target.imFinish = null;
    target.tvRight = null;
    target.tvBeginTime = null;
    target.seekBar = null;
    target.tvEntime = null;
    // llSeek is the last field in both lists. A newly bound view needs a matching line in both the
    // constructor and here, or its reference would outlive unbind.
    target.llSeek = null;
  }
}
