/*
 * A Dialog that uses SweetAlert's alert_dialog style with a caller-supplied layout. Size setters
 * change the window's layout attributes directly. Optional animation resources run on the content
 * view: the enter one on every start, the exit one only through dismissDialog. A dismissing flag
 * keeps repeated dismissDialog calls from stacking exit animations, and onStart clears it each
 * time the dialog is shown again.
 */
package anda.travel.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * A dialog in SweetAlert's style that shows a layout of its own, with a chosen size and
 * animations for showing and for {@link #dismissDialog()}.
 */
public class ExSweetAlertDialog extends Dialog {

    private final View contentView;
    private int enterAnim;
    private int exitAnim;
    private boolean dismissing;

    public ExSweetAlertDialog(Context context, int layoutResId) {
        // Uses SweetAlert's alert_dialog theme so this dialog looks like the library's own
        // dialogs.
        super(context, cn.pedant.SweetAlert.R.style.alert_dialog);
        contentView = View.inflate(context, layoutResId, null);
        setContentView(contentView);
    }

    /**
     * Takes pixels or a LayoutParams constant such as MATCH_PARENT; it changes the live window
     * attributes, so it works before or after show.
     */
    public void setWidth(int width) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        window.setAttributes(params);
    }

    public void setHeight(int height) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = height;
        window.setAttributes(params);
    }

    /**
     * 0, the default, means no enter animation.
     */
    public void setEnterAnim(int animResId) {
        enterAnim = animResId;
    }

    /**
     * 0, the default, means dismissDialog closes at once.
     */
    public void setExitAnim(int animResId) {
        exitAnim = animResId;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Clears the flag so a dialog that was dismissed with its animation and shown again can
        // animate out again.
        dismissing = false;
        if (enterAnim != 0) {
            contentView.startAnimation(AnimationUtils.loadAnimation(getContext(), enterAnim));
        }
    }

    /**
     * Plays the exit animation, if any, then dismisses.
     */
    public void dismissDialog() {
        // Without an exit animation there is nothing to wait for. The plain dismiss() also skips
        // the animation whenever it is called directly.
        if (exitAnim == 0) {
            dismiss();
            return;
        }
        // A second call while the exit animation runs is ignored, so only one dismiss is
        // scheduled.
        if (dismissing) {
            return;
        }
        dismissing = true;
        Animation animation = AnimationUtils.loadAnimation(getContext(), exitAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Posting to the view defers dismiss until after the animation callback returns,
                // rather than removing the window from inside it.
                contentView.post(ExSweetAlertDialog.this::dismiss);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        contentView.startAnimation(animation);
    }
}
