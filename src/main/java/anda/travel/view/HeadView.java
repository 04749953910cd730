/*
 * Inflates the view_head layout into itself, then sets the background and a minimum height. It
 * wires the left button to finish the hosting activity. The setters only change the text or
 * visibility of the three child views. The right text view is handed out so callers can set its
 * text and click handling.
 */
package anda.travel.view;

import anda.travel.driver.R;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title bar: a back button on the left that closes the screen, the title in the middle and an
 * optional text button on the right.
 */
public class HeadView extends RelativeLayout {

    private final TextView leftView;
    private final TextView titleView;
    private final TextView rightView;

    public HeadView(Context context) {
        this(context, null);
    }

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_head, this);
        setBackgroundResource(R.color.lib_head_bg);
        // Converts 48 dp to pixels for the current density, e.g. 144 px at a density of 3.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        leftView = (TextView) findViewById(R.id.head_left);
        titleView = (TextView) findViewById(R.id.head_title);
        rightView = (TextView) findViewById(R.id.head_right);
        leftView.setOnClickListener(v -> {
            // The context may be a wrapper rather than the Activity itself; in that case the back
            // button does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden button takes no space and the title can shift.
        leftView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRightTxtVisibility(boolean visible) {
        rightView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public TextView getRightTextView() {
        return rightView;
    }
}
