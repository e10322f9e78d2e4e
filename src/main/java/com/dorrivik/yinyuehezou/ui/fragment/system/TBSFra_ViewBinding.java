/*
 * Fills TBSFra's pdfViewPager and pdf_root from the inflated root and nulls them on unbind. It
 * serves as the Unbinder that ButterKnife.bind returns in onCreateView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class TBSFra_ViewBinding implements Unbinder {
    private TBSFra target;

    @UiThread
    public TBSFra_ViewBinding(TBSFra target, View source) {
        this.target = target;

        // Throws if a required id is missing or its view has another type.
        target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
        target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TBSFra target = this.target;
        // Unbinding twice throws because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfViewPager = null;
        target.pdf_root = null;

    }
}
