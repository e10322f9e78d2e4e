// Stand-in for BasePopup 2.x's BasePopupWindow (razerdp.basepopup): a popup whose content view the
// subclass makes in onCreateContentView() (called by the constructor, so findViewById works right
// after it), shown over the activity at the popup gravity, with optional show/dismiss animators and
// an input field that may get the keyboard on show.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View contentView;
    private final PopupWindow window;
    private int gravity = Gravity.CENTER;
    private EditText autoShowInputView;

    public BasePopupWindow(Context context) {
        this.context = context;
        contentView = onCreateContentView();
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract View onCreateContentView();

    /** Inflates a layout as the popup's content, keeping its root layout parameters. */
    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    protected View getDisplayAnimateView() {
        return contentView;
    }

    protected Animator onCreateShowAnimator() {
        return null;
    }

    protected Animator onCreateDismissAnimator() {
        return null;
    }

    public BasePopupWindow setPopupGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        if (contentView instanceof ViewGroup) {
            ((ViewGroup) contentView).setClipChildren(clipChildren);
        }
        return this;
    }

    /** Whether the popup moves up with the soft keyboard. */
    public BasePopupWindow setAdjustInputMethod(boolean adjust) {
        window.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(adjust ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        return this;
    }

    /** Focuses editText and opens the keyboard for it each time the popup shows. */
    public BasePopupWindow setAutoShowInputMethod(EditText editText, boolean autoShow) {
        autoShowInputView = autoShow ? editText : null;
        return this;
    }

    public void showPopupWindow() {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        View anchor = ((Activity) c).getWindow().getDecorView();
        window.showAtLocation(anchor, gravity, 0, 0);
        Animator animator = onCreateShowAnimator();
        if (animator != null) {
            animator.start();
        }
        if (autoShowInputView != null) {
            autoShowInputView.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(autoShowInputView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void dismiss() {
        Animator animator = onCreateDismissAnimator();
        if (animator == null) {
            window.dismiss();
            return;
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                window.dismiss();
            }
        });
        animator.start();
    }
}
