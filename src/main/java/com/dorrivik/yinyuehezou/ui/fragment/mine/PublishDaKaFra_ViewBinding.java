/*
 * Fills nine view fields of a PublishDaKaFra from an inflated layout and later clears them. The
 * constructor looks up each id under the given root and casts it to the field's type. unbind nulls
 * the same fields and works only once.
 */
package com.dorrivik.yinyuehezou.ui.fragment.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.ruffian.library.widget.RTextView;

public class PublishDaKaFra_ViewBinding implements Unbinder {
  private PublishDaKaFra target;

  /**
   * Each lookup throws if the id is missing under source or the view is not of the requested
   * class, so the layout must contain all nine ids with matching types.
   */
  public PublishDaKaFra_ViewBinding(PublishDaKaFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.rtDay = Utils.findRequiredViewAsType(source, R.id.rtDay, "field 'rtDay'", RTextView.class);
    target.rtNation = Utils.findRequiredViewAsType(source, R.id.rtNation, "field 'rtNation'", RTextView.class);
    target.rtWest = Utils.findRequiredViewAsType(source, R.id.rtWest, "field 'rtWest'", RTextView.class);
    target.rtTime = Utils.findRequiredViewAsType(source, R.id.rtTime, "field 'rtTime'", RTextView.class);
    target.ivAddVideo = Utils.findRequiredViewAsType(source, R.id.ivAddVideo, "field 'ivAddVideo'", QMUIRadiusImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btnPublish, "field 'btnPublish'", Button.class);
    target.btHuati = Utils.findRequiredViewAsType(source, R.id.btHuati, "field 'btHuati'", Button.class);
  }

  @Override
  public void unbind() {
    // this.target is nulled before the fields are cleared, so a second unbind call reaches the
    // null check above and throws instead of running again.
    PublishDaKaFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rtDay = null;
    target.rtNation = null;
    target.rtWest = null;
    target.rtTime = null;
    target.ivAddVideo = null;
    target.tvTips = null;
    target.btnPublish = null;
    target.btHuati = null;
  }
}
