package com.dorrivik.yinyuehezou.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows at most maxLines lines of its original text, ending in "...展开" when
 * the text is longer; tapping 展开 shows the whole text followed by "收起", which folds it again.
 * The text is laid out against the width given to initWidth, or against the view's own width
 * once it is measured.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = " 收起";

    private CharSequence mOriginalText = "";
    private int mMaxLines = Integer.MAX_VALUE;
    private int mInitWidth;
    private boolean mExpanded;
    private int mOpenSuffixColor = Color.parseColor("#F23030");
    private int mCloseSuffixColor = Color.parseColor("#F23030");

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The field initializer runs after the parent constructor has passed maxLines to
        // setMaxLines, so the layout's value is read again here.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines}, android.R.attr.textViewStyle, 0);
        mMaxLines = a.getInt(0, Integer.MAX_VALUE);
        a.recycle();
    }

    public void initWidth(int width) {
        mInitWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setOpenSuffixColor(int color) {
        mOpenSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        mCloseSuffixColor = color;
    }

    public void setOriginalText(CharSequence originalText) {
        mOriginalText = originalText == null ? "" : originalText;
        mExpanded = false;
        int width = mInitWidth > 0 ? mInitWidth : getWidth();
        if (width > 0) {
            render(width);
        } else {
            setText(mOriginalText);
            post(() -> {
                if (getWidth() > 0) {
                    render(getWidth());
                }
            });
        }
    }

    private void render(int width) {
        int textWidth = width - getPaddingLeft() - getPaddingRight();
        if (textWidth <= 0) {
            setText(mOriginalText);
            return;
        }
        StaticLayout layout = makeLayout(mOriginalText, textWidth);
        if (layout.getLineCount() <= mMaxLines) {
            setText(mOriginalText);
            return;
        }
        if (mExpanded) {
            SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText);
            appendSuffix(builder, CLOSE_SUFFIX, mCloseSuffixColor, width);
            setText(builder);
            return;
        }
        // Cut the text at the end of the last visible line, then drop characters until the
        // ellipsis and the suffix fit on that line too.
        int end = layout.getLineEnd(mMaxLines - 1);
        SpannableStringBuilder builder = new SpannableStringBuilder(mOriginalText.subSequence(0, end));
        while (builder.length() > 0) {
            SpannableStringBuilder trial = new SpannableStringBuilder(builder).append(ELLIPSIS).append(OPEN_SUFFIX);
            if (makeLayout(trial, textWidth).getLineCount() <= mMaxLines) {
                break;
            }
            builder.delete(Character.offsetByCodePoints(builder, builder.length(), -1), builder.length());
        }
        builder.append(ELLIPSIS);
        appendSuffix(builder, OPEN_SUFFIX, mOpenSuffixColor, width);
        setText(builder);
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color, final int width) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render(width);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private StaticLayout makeLayout(CharSequence text, int width) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return StaticLayout.Builder.obtain(text, 0, text.length(), getPaint(), width)
                    .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                    .setIncludePad(getIncludeFontPadding())
                    .build();
        }
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
