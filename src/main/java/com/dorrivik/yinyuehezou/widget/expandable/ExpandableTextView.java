/*
 * Builds the shown text from mContent in render. buildLinks turns self links and topic tags into
 * ClickableSpans, then a StaticLayout at the view's inner width decides whether the text fits in
 * FOLDED_LINES or is cut and given a toggle span. setContent and setNeedSelf render again; the
 * toggle's click flips mExpanded and renders, and setContent always starts folded.
 * LinkMovementMethod, set by both constructors, lets the spans receive taps.
 */
package com.dorrivik.yinyuehezou.widget.expandable;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Post text of the swipe players. Topic tags ("#name") become links reported as
 * LinkType.LINK_TYPE; with needSelf, "[text](value)" shows text and is reported as LinkType.SELF
 * with value as selfContent. Text longer than four lines is folded behind "展开" and unfolded
 * behind "收起", in the expand and contract colours.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 4;
    /**
     * Group 1 is the shown text and group 2 the value, and neither may hold the brackets of its
     * own pair: "[琴谱](42)" shows 琴谱 with selfContent 42.
     */
    private static final Pattern SELF_PATTERN = Pattern.compile("\\[([^\\[\\]]+)\\]\\(([^()]+)\\)");
    /**
     * A tag runs from "#" to the next "#", "@" or whitespace, so "#吉他#钢琴 好" yields "#吉他" and
     * "#钢琴".
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#@\\s]+");

    private String mContent = "";
    private boolean mNeedSelf;
    private boolean mExpanded;
    /**
     * Also the colour of every link span, read when a span is drawn rather than when it is built.
     */
    private int mExpandTextColor = Color.parseColor("#999999");
    private int mContractTextColor = Color.parseColor("#999999");
    private OnLinkClickListener mLinkClickListener;

    public ExpandableTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        mLinkClickListener = listener;
    }

    public void setExpandTextColor(int color) {
        mExpandTextColor = color;
    }

    public void setContractTextColor(int color) {
        mContractTextColor = color;
    }

    public void setNeedSelf(boolean needSelf) {
        mNeedSelf = needSelf;
        render();
    }

    public void setContent(String content) {
        mContent = content == null ? "" : content;
        mExpanded = false;
        render();
        // Before the first layout the width is 0 and render shows the whole text unfolded; the
        // posted call runs after layout and folds it.
        if (getWidth() == 0) {
            post(this::render);
        }
    }

    private void render() {
        SpannableStringBuilder full = buildLinks(mContent);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            setText(full);
            return;
        }
        StaticLayout layout = new StaticLayout(full, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        // Four lines or fewer need no toggle in either state.
        if (layout.getLineCount() <= FOLDED_LINES) {
            setText(full);
            return;
        }
        if (mExpanded) {
            appendToggle(full, "  收起", mContractTextColor);
            setText(full);
            return;
        }
        // getLineEnd of line index 3 is the offset just past the fourth line, so the cut keeps
        // exactly what the first four lines hold.
        SpannableStringBuilder folded = new SpannableStringBuilder(full.subSequence(0, layout.getLineEnd(FOLDED_LINES - 1)));
        // Drops one code point at a time, never half a surrogate pair, until the cut text plus
        // "...展开" lays out in four lines; an empty cut ends the loop.
        while (folded.length() > 0) {
            SpannableStringBuilder trial = new SpannableStringBuilder(folded).append("...展开");
            StaticLayout trialLayout = new StaticLayout(trial, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (trialLayout.getLineCount() <= FOLDED_LINES) {
                break;
            }
            folded.delete(Character.offsetByCodePoints(folded, folded.length(), -1), folded.length());
        }
        // The ellipsis stays plain and only the toggle word gets the span, matching the trial text
        // measured above.
        folded.append("...");
        appendToggle(folded, "展开", mExpandTextColor);
        setText(folded);
    }

    private SpannableStringBuilder buildLinks(String content) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int last = 0;
        if (mNeedSelf) {
            Matcher self = SELF_PATTERN.matcher(content);
            while (self.find()) {
                // Copies the plain text before the match and replaces the bracket form by its
                // shown text, so offsets in builder differ from those in content.
                builder.append(content, last, self.start());
                int start = builder.length();
                builder.append(self.group(1));
                setLink(builder, start, builder.length(), LinkType.SELF, self.group(1), self.group(2));
                last = self.end();
            }
        }
        builder.append(content, last, content.length());
        // Tags are found in the built text; a tag overlapping a self link's span is skipped, so
        // "[看#吉他](7)" links only as SELF.
        Matcher topic = TOPIC_PATTERN.matcher(builder.toString());
        while (topic.find()) {
            if (builder.getSpans(topic.start(), topic.end(), ClickableSpan.class).length == 0) {
                setLink(builder, topic.start(), topic.end(), LinkType.LINK_TYPE, topic.group(), null);
            }
        }
        return builder;
    }

    private void setLink(SpannableStringBuilder builder, int start, int end, final LinkType type, final String content, final String selfContent) {
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (mLinkClickListener != null) {
                    mLinkClickListener.onLinkClickListener(type, content, selfContent);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(mExpandTextColor);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void appendToggle(SpannableStringBuilder builder, String text, final int color) {
        int start = builder.length();
        builder.append(text);
        // The toggle's colour is captured now, so a colour set later shows only after the next
        // render.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                mExpanded = !mExpanded;
                render();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
