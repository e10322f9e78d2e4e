/*
 * Fills the view fields of a PushDakaFra from its inflated layout and later nulls them so the
 * fragment holds no views after its view is gone. The constructor is the only place the fields are
 * set. They stay valid until unbind, which detaches the target before nulling every field. Calling
 * unbind a second time throws, so each binding instance is cleared exactly once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.fra;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ruffian.library.widget.RTextView;

public class PushDakaFra_ViewBinding implements Unbinder {
  private PushDakaFra target;

  /**
   * Each lookup is required: an id that is absent from the source view, or a view that does not
   * match the field's type, throws during construction. The fragment therefore cannot be bound to
   * a layout that is missing any of these sixteen views.
   */
  public PushDakaFra_ViewBinding(PushDakaFra target, View source) {
    this.target = target;

    // The first five fields are rounded text views from the widget library, so the layout must
    // declare that class for these ids rather than a plain TextView.
    target.rtDay = Utils.findRequiredViewAsType(source, R.id.rtDay, "field 'rtDay'", RTextView.class);
    target.rtTime = Utils.findRequiredViewAsType(source, R.id.rtTime, "field 'rtTime'", RTextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tvSelect, "field 'tvSelect'", RTextView.class);
    target.tvBegin = Utils.findRequiredViewAsType(source, R.id.tvBegin, "field 'tvBegin'", RTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", RTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.tvLook = Utils.findRequiredViewAsType(source, R.id.tvLook, "field 'tvLook'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.llLook, "field 'llLook'", LinearLayout.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", Button.class);
    // The field name and the layout id differ here: mChronometer is bound to the id chronometer,
    // so renaming either side must keep this pair in step.
    target.mChronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometer'", Chronometer.class);
    // The cast requires the layout to use the rounded image class for this id; a plain ImageView
    // would fail the type check.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", RoundedImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so the field can be nulled before the individual views
    // are released.
    PushDakaFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding no longer refers to the fragment, and a repeated unbind fails on
    // the null check.
    this.target = null;

    target.rtDay = null;
    target.rtTime = null;
    target.tvSelect = null;
    target.tvBegin = null;
    target.tvEnd = null;
    target.tvTime = null;
    target.etContent = null;
    target.ryImage = null;
    target.tvLook = null;
    target.llLook = null;
    target.btnPublish = null;
    target.mChronometer = null;
    target.ivImage = null;
    target.ivVideo = null;
    target.ivDelete = null;
    target.flVideo = null;
  }
}
