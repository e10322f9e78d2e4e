// Stand-in for AutoLinkTextView's AutoLinkTextView: a TextView that finds the links of its modes in
// the text given to setAutoLinkText, colours them and reports taps on them.
package com.luseen.autolinklibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * setAutoLinkText builds its spans only for the modes added so far, so a mode added later applies
 * only on the next call. The colour is read at draw time, so a later setHashtagModeColor shows on
 * the next redraw. Null text shows as empty.
 */
public class AutoLinkTextView extends AppCompatTextView {
    private final List<AutoLinkMode> modes = new ArrayList<>();
    private int hashtagModeColor = Color.BLUE;
    private AutoLinkOnClickListener listener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addAutoLinkMode(AutoLinkMode... autoLinkModes) {
        for (AutoLinkMode mode : autoLinkModes) {
            if (!modes.contains(mode)) {
                modes.add(mode);
            }
        }
    }

    public void setHashtagModeColor(int color) {
        hashtagModeColor = color;
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener listener) {
        this.listener = listener;
    }

    public void setAutoLinkText(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (final AutoLinkMode mode : modes) {
            Matcher matcher = mode.pattern.matcher(spannable);
            while (matcher.find()) {
                final String matched = matcher.group();
                spannable.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        if (listener != null) {
                            listener.onAutoLinkTextClick(mode, matched);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(hashtagModeColor);
                        ds.setUnderlineText(false);
                    }
                }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannable);
    }
}
