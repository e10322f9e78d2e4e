/*
 * Shows a bottom popup with a text field for writing a reply. A Builder collects an optional hint
 * and whether to show the bottom view, then build() runs the private constructor that applies them
 * and wires the buttons. Tapping send trims the text and shakes the field if it is empty.
 * Otherwise it hands the text to the listener, closes the keyboard and dismisses. The close button
 * dismisses without calling the listener.
 */
package com.dorrivik.yinyuehezou.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AnimationUtils;
import com.dorrivik.yinyuehezou.utils.SoftKeyBoardUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReplyCommentEdtPop extends BasePopupWindow {

    /**
     * Read when send is tapped, so it may be set after build() but must be set before the user
     * sends.
     */
    private ReplyCommentEdtListener replyCommentEdtListener;

    public void setReplyCommentEdtListener(ReplyCommentEdtListener replyCommentEdtListener) {
        this.replyCommentEdtListener = replyCommentEdtListener;
    }


    public static class Builder {
        private Context mContext;
        /**
         * Defaults to false, which hides bottomView.
         */
        private boolean show = false;
        private String name;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setShowBottomView(boolean isShow) {
            show = isShow;
            return this;
        }

        public String getName() {
            return name;
        }

        /**
         * Only this path applies the hint, the visibility and the click handlers; the public
         * one-argument constructor wires none of them.
         */
        public ReplyCommentEdtPop build() {
            return new ReplyCommentEdtPop(mContext, this);
        }
    }

    public interface ReplyCommentEdtListener {
        void onEdt(String trim);
    }

    public ReplyCommentEdtPop(Context context) {
        super(context);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_comment_reply);
    }

    private ReplyCommentEdtPop(Context context, Builder builder) {
        this(context);
        EditText etComment = findViewById(R.id.etComment);
        View bottomView = findViewById(R.id.bottomView);
        ImageView ivClose = findViewById(R.id.ivClose);
        // A null or empty name keeps whatever hint the layout defines.
        if (!TextUtils.isEmpty(builder.name)) {
            etComment.setHint(builder.name);
        }
        bottomView.setVisibility(builder.show ? View.VISIBLE : View.GONE);
        ImageView ivSend = findViewById(R.id.ivSend);
        // With no listener set, a tap does nothing at all, not even the shake.
        ivSend.setOnClickListener(v -> {
            if (replyCommentEdtListener != null) {
                // Trimmed before the check, so whitespace-only input counts as empty and is never
                // sent.
                String trim = etComment.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    AnimationUtils.shakeAnimationView(etComment);
                } else {
                    replyCommentEdtListener.onEdt(trim);
                    SoftKeyBoardUtils.closeSoftKeyBoard(context, etComment);
                    dismiss();
                }
            }
        });


        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                etComment.getText().toString().trim();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // Anchors the popup to the bottom of the screen and asks the base popup to adjust itself
        // for the soft keyboard.
        setPopupGravity(Gravity.BOTTOM);
        setClipChildren(false);

        setAdjustInputMethod(true);
    }


    @Override
    protected Animator onCreateShowAnimator() {
        // Animates translationY from 0 to 0 over 500 ms, so the popup appears in place without
        // sliding.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0f, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        // Mirrors the show animator, leaving the popup in place while it is dismissed.
        ObjectAnimator animator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0f, 0f);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        return animator;
    }
}
