/*
 * Sets PdfReaderDownFra's two view fields from its inflated root and clears them again. It acts as
 * the Unbinder that ButterKnife.bind returns in onCreateView.
 */
package com.dorrivik.yinyuehezou.ui.fragment.system;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.yinyuehezou.R;

import es.voghdev.pdfviewpager.library.PDFViewPager;

public class PdfReaderDownFra_ViewBinding implements Unbinder {
    private PdfReaderDownFra target;

    @UiThread
    public PdfReaderDownFra_ViewBinding(PdfReaderDownFra target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
        // another type.
        target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", PDFViewPager.class);
        target.pdf_root = Utils.findRequiredViewAsType(source, R.id.remote_pdf_root, "field 'pdf_root'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PdfReaderDownFra target = this.target;
        // A second unbind throws because the first one nulls target. The null pdf_root it leaves
        // is what onSuccess tests.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pdfViewPager = null;
        target.pdf_root = null;

    }
}
