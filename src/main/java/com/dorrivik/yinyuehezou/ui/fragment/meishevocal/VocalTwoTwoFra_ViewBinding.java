/*
 * Wires the views of an inflated layout into the fields of a VocalTwoTwoFra, then clears them
 * again. The constructor looks up each view by its resource id under the given root view and
 * assigns it to the matching field of the target. unbind nulls those same fields so the fragment
 * no longer holds the view tree. Calls must come in that order: construct once after the layout
 * exists, then unbind once; a second unbind throws. The target reference is the only state and
 * marks whether the bindings are still live.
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
 * Implements ButterKnife's Unbinder so the fragment can keep this object and release its views
 * through the common unbind call.
 */
public class VocalTwoTwoFra_ViewBinding implements Unbinder {
    /**
     * Holds the fragment while the bindings are live; unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    private VocalTwoTwoFra target;

    /**
     * Every lookup below is required. If source has no view with the id, or the view is not of the
     * requested class, ButterKnife throws an IllegalStateException whose message includes the
     * quoted field description, so a layout missing any of these ids cannot be bound at all. The
     * fields are written directly, so they must not be private in VocalTwoTwoFra.
     */
    public VocalTwoTwoFra_ViewBinding(VocalTwoTwoFra target, View source) {
        this.target = target;

        target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
        target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
        target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
        // findRequiredView returns a plain View with no cast, so this field accepts any view type
        // in the layout; vi1, viRight, top and vitool are bound the same way.
        target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
        // The SDK's NvsLiveWindow and the app's MSLiveWindow are bound to separate ids, so the
        // layout must carry both kinds of window at once.
        target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
        target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
        // This is cast to LinearLayout despite its prefix, so the element with this id must be a
        // LinearLayout or a subclass of it; imAddTwo follows the same rule.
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
        target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
        // The second group repeats the first group's ids with a Two suffix, one field per control,
        // so a change to one panel's layout needs the matching change in the other.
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
        // Five SeekBars are bound in all: talkVolume and talkVolumeTwo, each with its own
        // container, then talkTaiorOne, talkTaiorTwo and seekBar further down.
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
        // Bound as a plain View like viLeft, so any view type under this id is accepted.
        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        target.talkVolumeTwo = Utils.findRequiredViewAsType(source, R.id.talkVolumeTwo, "field 'talkVolumeTwo'", SeekBar.class);
        target.llVolumeTwo = Utils.findRequiredViewAsType(source, R.id.llVolumeTwo, "field 'llVolumeTwo'", LinearLayout.class);
        target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
        target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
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
        // The seek row's SeekBar sits between the TextViews tvBeginTime and tvEntime inside
        // llSeek. This class only finds these views and sets no listeners on them.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
        target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
    }

    /**
     * After this runs, every bound field reads null, so fragment code that touches these views
     * later must check for null first.
     */
    @Override
    public void unbind() {
        // Copied into a local first so that the field can be cleared before the views are, while
        // the local still reaches the fragment.
        VocalTwoTwoFra target = this.target;
        // A second call finds the field already null and fails here, rather than silently nulling
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the views means this binding stops referencing the fragment
        // even if a later step were to fail.
        this.target = null;

        // Each field set in the constructor is nulled here in the same order, so the fragment
        // stops referencing the view hierarchy; a field added to the constructor needs a matching
        // line here.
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
        target.ivChonglu = null;
        target.rlButtonBottom = null;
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
        // Last of the bindings; the target's fields stay null until a new binding is built with a
        // fresh source view.
        target.llSeek = null;
    }
}
