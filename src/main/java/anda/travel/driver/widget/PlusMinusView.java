/*
 * A compound view that holds a whole-number amount between 0 and 999, shows it with a "元" suffix,
 * and lets the minus and plus buttons step it by one. The constructor inflates and binds the
 * layout, then refreshView syncs the text and the buttons' selected states. Button taps go through
 * increment or decrement and then notifyValueChange, which reports the new value to the single
 * registered ChangeListener.
 */
package anda.travel.driver.widget;

import anda.travel.driver.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PlusMinusView extends LinearLayout {

    public final static int MIN_VALUE = 0;
    public final static int MAX_VALUE = 999;

    private int value;

    @BindView(R.id.imgMinus)
    ImageView mImgMinus;
    @BindView(R.id.imgPlus)
    ImageView mImgPlus;
    @BindView(R.id.tvInput)
    TextView mTvInput;

    ChangeListener changeListener;

    public PlusMinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand. ButterKnife binding
     * must run before refreshView, because refreshView writes into the bound views.
     */
    public void initView(Context context) {
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.layout_plus_minus, this, false);
        ButterKnife.bind(this, contentView);
        addView(contentView);
        refreshView();
    }

    /**
     * Each tap first updates and redraws the value, then reports it. Tapping plus at 999 still
     * notifies, with 999.
     */
    @OnClick({R.id.imgMinus, R.id.imgPlus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgMinus:
                decrement();
                notifyValueChange();
                break;
            case R.id.imgPlus:
                increment();
                notifyValueChange();
                break;
        }
    }

    /**
     * The value is capped at MAX_VALUE. For example, 998 becomes 999, and 999 stays 999.
     */
    public void increment() {
        if (value >= MAX_VALUE)
            value = MAX_VALUE;
        else
            ++value;
        refreshView();
    }

    public void decrement() {
        if (value <= MIN_VALUE)
            value = MIN_VALUE;
        else
            --value;
        refreshView();
    }

    /**
     * Selected states drive the buttons' look. For value 0 the text reads "0元", the text and minus
     * are unselected, and plus is selected. At 999 plus becomes unselected.
     */
    public void refreshView() {
        mTvInput.setText(value + "元");
        mTvInput.setSelected(value > 0);
        mImgMinus.setSelected(value > 0);
        mImgPlus.setSelected(value < MAX_VALUE);
    }

    public void setCenterListener(final OnClickListener listener) {
        mTvInput.setOnClickListener(listener);
    }

    /**
     * The given value is stored without range checks, redrawn, and then always reported, even if
     * it is unchanged.
     */
    public void setCurrentValue(int value) {
        this.value = value;
        refreshView();
        notifyValueChange();
    }

    /**
     * Nothing happens until setChangeListener has supplied a listener.
     */
    public void notifyValueChange() {
        if (changeListener != null)
            changeListener.onValueChange(value);
    }

    public void setChangeListener(ChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public interface ChangeListener {

        void onValueChange(int value);
    }
}
