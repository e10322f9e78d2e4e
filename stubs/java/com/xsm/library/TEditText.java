// Stand-in for TEditText (com.xsm.library): an EditText that holds tags (TObject); setObject adds a
// tag to its list and inserts the tag's text, coloured as a link, and its rule at the cursor.
package com.xsm.library;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

public class TEditText extends AppCompatEditText {
    private final List<TObject> objects = new ArrayList<>();

    public TEditText(Context context) {
        super(context);
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<TObject> getObjects() {
        return objects;
    }

    public void setObject(TObject object) {
        objects.add(object);
        String text = object.getObjectText() == null ? "" : object.getObjectText();
        String rule = object.getObjectRule() == null ? "" : object.getObjectRule();
        Editable editable = getText();
        int start = Math.max(0, getSelectionStart());
        editable.insert(start, text + rule);
        editable.setSpan(new ForegroundColorSpan(getLinkTextColors().getDefaultColor()),
                start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setSelection(start + text.length() + rule.length());
    }
}
