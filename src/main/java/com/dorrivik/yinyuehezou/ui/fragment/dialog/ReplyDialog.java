/*
 * A reply box that pops up from the bottom of the screen, built on BasePopupWindow. Builder
 * collects an optional hint and a flag for the bottom view, and build() calls the private
 * constructor. That constructor finds its views in the content view supplied by
 * onCreateContentView, then wires the send button. Tapping send trims the text and shakes the
 * field if nothing is left. Otherwise it hands the text to the listener, closes the keyboard and
 * dismisses. The listener has to be set before the user taps send.
 */
package com.dorrivik.yinyuehezou.ui.fragment.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;

import com.dorrivik.yinyuehezou.R;
import com.dorrivik.yinyuehezou.utils.AnimationUtils;
import com.dorrivik.yinyuehezou.utils.SoftKeyBoardUtils;

import razerdp.basepopup.BasePopupWindow;

public class ReplyDialog extends BasePopupWindow {
    /**
     * While this is null, tapping send does nothing at all, not even the shake on empty input.
     */
    private ReplyDialog.ReplyCommentEdtListener replyCommentEdtListener;

    public void setReplyCommentEdtListener(ReplyDialog.ReplyCommentEdtListener replyCommentEdtListener) {
        this.replyCommentEdtListener = replyCommentEdtListener;
    }


    /**
     * Used alone, this gives the bare layout: the hint is not applied, the bottom view stays as
     * the layout sets it, and the send button does nothing.
     */
    public ReplyDialog(Context context) {
        super(context);
    }

    private ReplyDialog(Context context, Builder builder) {
        this(context);
        EditText etContent = (EditText) findViewById(R.id.etContent);
        View bottomView = findViewById(R.id.bottomView);
        // A null or empty name keeps the hint that the layout defines.
        if (!TextUtils.isEmpty(builder.name)){
            etContent.setHint(builder.name);
        }
        // The flag defaults to false, so the bottom view is GONE unless the builder asked for it.
        bottomView.setVisibility(builder.show?View.VISIBLE:View.GONE);
        ((ImageView)findViewById(R.id.imSend)).setOnClickListener(v->{
            if (replyCommentEdtListener!=null){
                // The text is trimmed, so input of only spaces, such as "   ", counts as empty and
                // is rejected.
                String content = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    AnimationUtils.shakeAnimationView(etContent);
                    return;
                }
                // The listener gets the trimmed text before the keyboard is closed and the popup
                // dismissed.
                replyCommentEdtListener.onEdt(content);
                SoftKeyBoardUtils.closeSoftKeyBoard(context,etContent);
                dismiss();
            }
        });

        // The popup is anchored to the bottom, moves with the soft keyboard's height, and opens
        // the keyboard on etContent when shown.
        setPopupGravity(Gravity.BOTTOM);
        setClipChildren(true);
        //设置自动根据软键盘高度调整弹窗
        setAdjustInputMethod(true);

        //设置自动弹出软键盘
        setAutoShowInputMethod(etContent, true);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_reply);
    }

    @Override
    protected Animator onCreateShowAnimator() {
        // The translation runs from 0 to 0, so the view does not move; the show step only lasts
        // 500 ms and decelerates.
        ObjectAnimator btnAnimator =ObjectAnimator.ofFloat(
                getDisplayAnimateView(),
                View.TRANSLATION_Y,
                0,
                0);
        btnAnimator.setDuration(500);
        btnAnimator.setInterpolator(new DecelerateInterpolator());
        return btnAnimator;
    }

    @Override
    protected Animator onCreateDismissAnimator() {
        // Also 0 to 0: the dismiss takes 500 ms, with the view staying where it is.
        ObjectAnimator btnAnimator =ObjectAnimator.ofFloat(
                getDisplayAnimateView(),
                View.TRANSLATION_Y,
                0,
                0);
        btnAnimator.setDuration(500);
        btnAnimator.setInterpolator(new DecelerateInterpolator());
        return btnAnimator;
    }



    /**
     * Holds the settings that the private constructor reads once; later changes to a builder do
     * not affect a popup that is already built.
     */
    public static class Builder{
        private Context mContext;
        private String name;
        /**
         * When left false, the built popup hides its bottom view.
         */
        private boolean show = false;
        public Builder(Context context){
            mContext = context;
        }

        public Builder setName(String name){
            this.name = name;
            return this;
        }
        public Builder setShowBottomView(boolean show){
            this.show = show;
            return this;
        }

        public String getName(){
            return name;
        }

        /**
         * Each call builds a new popup from this builder's current name and flag.
         */
        public ReplyDialog build(){
            return new ReplyDialog(mContext,this);
        }
    }

    /**
     * Receives the non-empty, trimmed reply text when send is tapped.
     */
    public interface ReplyCommentEdtListener {
        void onEdt(String content);
    }
}
