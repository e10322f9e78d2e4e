/*
 * Connects a VocalThreeTwoFra instance to the views of its inflated layout and later releases
 * them. The constructor resolves each layout id against the given root view and writes the result
 * straight into a field of the fragment, so those fields must be reachable from this package and
 * the layout must contain every listed id. unbind reverses this by nulling the same fields and
 * forgetting the fragment, and it succeeds only once per binding. The constructor must run before
 * any code reads the fields, and after unbind those fields hold null.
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
 * Holds the link between one fragment instance and one view tree; a fresh layout inflation needs a
 * new binding, because unbind empties this object and a second unbind throws.
 */
public class VocalThreeTwoFra_ViewBinding implements Unbinder {
    /**
     * The bound fragment is non-null from construction until unbind clears it, and unbind relies
     * on that null value to detect a repeated call.
     */
    private VocalThreeTwoFra target;

    /**
     * Every lookup searches the subtree rooted at source, so source must be the inflated layout's
     * root or an ancestor of all these ids. Lookups run in order and stop at the first failure,
     * which leaves earlier fields of target assigned and later ones untouched.
     */
    public VocalThreeTwoFra_ViewBinding(VocalThreeTwoFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent under source
        // or when the found view cannot be cast to the given class. The quoted text goes into that
        // exception's message, so a failure can be traced to its field.
        target.tvJiepaiSet = Utils.findRequiredViewAsType(source, R.id.tvJiepaiSet, "field 'tvJiepaiSet'", TextView.class);
        target.imJiepai = Utils.findRequiredViewAsType(source, R.id.imJiepai, "field 'imJiepai'", ImageView.class);
        target.llJiepaiqi = Utils.findRequiredViewAsType(source, R.id.llJiepaiqi, "field 'llJiepaiqi'", LinearLayout.class);
        // findRequiredView applies the same absent-id check but performs no cast, so the field
        // receives a plain View whatever widget the layout declares there.
        target.viLeft = Utils.findRequiredView(source, R.id.viLeft, "field 'viLeft'");
        // The cast class here comes from the com.meicam.sdk package, while the three numbered
        // windows below use the app's own MSLiveWindow. The layout must declare each id with a
        // class assignable to the one named, otherwise the cast check fails when the binding is
        // built.
        target.liveWindow = Utils.findRequiredViewAsType(source, R.id.liveWindow, "field 'liveWindow'", NvsLiveWindow.class);
        target.MsWindowOne = Utils.findRequiredViewAsType(source, R.id.MsWindowOne, "field 'MsWindowOne'", MSLiveWindow.class);
        // Although the field name begins with im, the element is cast to LinearLayout, so the
        // layout must declare a LinearLayout or a subclass there; imAddTwo and imAddThree follow
        // the same rule.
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
        target.vi1 = Utils.findRequiredView(source, R.id.vi1, "field 'vi1'");
        // The Two group binds the same kinds of views as the One group, each with the same cast
        // class. A layout change to one group's element types needs the matching cast class here
        // to change as well.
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
        // The Three group completes the set; each group has twelve lookups, from its MSLiveWindow
        // through its RelativeLayout.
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
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
        target.viRight = Utils.findRequiredView(source, R.id.viRight, "field 'viRight'");
        // The volume SeekBars and their LinearLayout rows are bound in One, Two, Three order, with
        // each bar followed by its row.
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
        // top is another lookup without a cast, so fragment code can use only View methods on it
        // unless it casts the field itself.
        target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
        target.ivChonglu = Utils.findRequiredViewAsType(source, R.id.ivChonglu, "field 'ivChonglu'", ImageView.class);
        target.rlButtonBottom = Utils.findRequiredViewAsType(source, R.id.rlButtonBottom, "field 'rlButtonBottom'", RelativeLayout.class);
        // Each Issue TextView, plain TextView and talkTaior SeekBar is bound as a triple, in One,
        // Two, Three order.
        target.tvTaiorOneIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorOneIssue, "field 'tvTaiorOneIssue'", TextView.class);
        target.tvTaiorOne = Utils.findRequiredViewAsType(source, R.id.tvTaiorOne, "field 'tvTaiorOne'", TextView.class);
        target.talkTaiorOne = Utils.findRequiredViewAsType(source, R.id.talkTaiorOne, "field 'talkTaiorOne'", SeekBar.class);
        target.tvTaiorTwoIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwoIssue, "field 'tvTaiorTwoIssue'", TextView.class);
        target.tvTaiorTwo = Utils.findRequiredViewAsType(source, R.id.tvTaiorTwo, "field 'tvTaiorTwo'", TextView.class);
        target.talkTaiorTwo = Utils.findRequiredViewAsType(source, R.id.talkTaiorTwo, "field 'talkTaiorTwo'", SeekBar.class);
        target.tvTaiorThreeIssue = Utils.findRequiredViewAsType(source, R.id.tvTaiorThreeIssue, "field 'tvTaiorThreeIssue'", TextView.class);
        target.tvTaiorThree = Utils.findRequiredViewAsType(source, R.id.tvTaiorThree, "field 'tvTaiorThree'", TextView.class);
        target.talkTaiorThree = Utils.findRequiredViewAsType(source, R.id.talkTaiorThree, "field 'talkTaiorThree'", SeekBar.class);
        // vitool is the last lookup without a cast; every lookup after it is checked against its
        // class.
        target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
        target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvEntime = Utils.findRequiredViewAsType(source, R.id.tvEntime, "field 'tvEntime'", TextView.class);
        // Once this last lookup succeeds, every field named in the constructor is non-null, which
        // is the state that unbind reverses.
        target.llSeek = Utils.findRequiredViewAsType(source, R.id.llSeek, "field 'llSeek'", LinearLayout.class);
    }

    /**
     * Releases the view references so the fragment no longer keeps the view tree reachable through
     * its fields once those views are discarded. Call it once for each constructed binding.
     */
    @Override
    public void unbind() {
        // Copies the field into a local first, so the method can clear this.target before touching
        // the fragment and still reach the fragment afterwards.
        VocalThreeTwoFra target = this.target;
        // A second call finds target already null and throws instead of doing nothing, which
        // exposes a double unbind in the fragment's lifecycle code.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the fragment here also stops this binding object from keeping the fragment
        // reachable.
        this.target = null;

        // Fields are reset in the same order they were bound, one null for each lookup in the
        // constructor. A field added to the constructor needs a matching reset here, or the
        // fragment keeps that view after unbind.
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
        target.tvCount = null;
        target.rlAll = null;
        target.viRight = null;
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
        target.llBottom = null;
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
        target.vitool = null;
        target.imFinish = null;
        target.tvRight = null;
        target.tvBeginTime = null;
        target.seekBar = null;
        target.tvEntime = null;
        // After this last reset every bound field of the fragment is null, so fragment code that
        // runs after unbind must check these fields before using them.
        target.llSeek = null;
    }
}
