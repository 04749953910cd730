package anda.travel.driver.widget.dialog.datepicker;

import anda.travel.driver.util.DateFormatUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Dialog with scroll wheels for year, month, day and, when asked for, hour, minute and second.
 * Confirming reports the chosen moment to the {@link Callback}; a day before the begin time is
 * raised to it.
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Dialog dialog;
    private final Callback callback;
    private final long nowTime;
    private final long beginTime;
    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private final NumberPicker minutePicker;
    private final NumberPicker secondPicker;
    private boolean showDate = true;
    private boolean showTime;
    private boolean showSeconds;
    private boolean scrollLoop = true;

    /**
     * @param nowTime   the moment selected at first when {@link #show} gets no readable text
     * @param beginTime the earliest day that can be chosen
     * @param minYear   how many years before nowTime's year the year wheel starts
     * @param maxYear   how many years after nowTime's year the year wheel ends
     */
    public CustomDatePicker(Context context, Callback callback, long nowTime, long beginTime,
                            int minYear, int maxYear) {
        this.callback = callback;
        this.nowTime = nowTime;
        this.beginTime = beginTime;
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(nowTime);
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(beginTime);
        int thisYear = now.get(Calendar.YEAR);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // No year earlier than begin's year is offered, and the upper end is never below this
        // year. With minYear 10, maxYear 1 and begin two years back, the wheel runs from Y-2 to
        // Y+1, where Y is this year.
        yearPicker = addWheel(context, wheels, Math.max(thisYear - minYear, begin.get(Calendar.YEAR)),
                Math.max(thisYear + maxYear, thisYear));
        monthPicker = addWheel(context, wheels, 1, 12);
        // 31 holds only until updateDayRange fits the day wheel to the chosen month.
        dayPicker = addWheel(context, wheels, 1, 31);
        hourPicker = addWheel(context, wheels, 0, 23);
        minutePicker = addWheel(context, wheels, 0, 59);
        secondPicker = addWheel(context, wheels, 0, 59);
        // A change of year or month recomputes the number of days. setValue does not fire this
        // listener, so show calls updateDayRange itself.
        NumberPicker.OnValueChangeListener dayRange = (picker, oldVal, newVal) -> updateDayRange();
        yearPicker.setOnValueChangedListener(dayRange);
        monthPicker.setOnValueChangedListener(dayRange);

        dialog = new Dialog(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            // The dialog closes before the callback runs, so it is closed even if the callback
            // throws.
            dialog.dismiss();
            this.callback.onTimeSelected(getSelectedTime());
        });
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheels);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    /**
     * Takes effect at the next show, where setWheel applies it to every wheel.
     */
    public void setScrollLoop(boolean loop) {
        scrollLoop = loop;
    }

    /**
     * Adds the hour and minute wheels to the date wheels.
     */
    public void setShowTime(boolean show) {
        showTime = show;
    }

    public void setShowSeconds(boolean show) {
        showSeconds = show;
    }

    /**
     * Shows only the time of day, on 0-23 hour wheels, without the date wheels.
     */
    public void setShow24HourTime(boolean show) {
        // true also hides the date wheels and false shows them again; the seconds wheel still
        // needs setShowSeconds.
        showTime = show;
        showDate = !show;
    }

    /**
     * Whether a tap outside or the back key closes the dialog.
     */
    public void setCancelOnTouch(boolean cancel) {
        dialog.setCancelable(cancel);
        dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Opens the dialog with the moment in the text (as made by DateFormatUtils.formatDate)
     * selected.
     */
    public void show(String time) {
        long selected = DateFormatUtils.parseDate(time);
        Calendar calendar = Calendar.getInstance();
        // Unreadable or null text selects nowTime.
        calendar.setTimeInMillis(selected < 0 ? nowTime : selected);
        setWheel(yearPicker, calendar.get(Calendar.YEAR), showDate);
        setWheel(monthPicker, calendar.get(Calendar.MONTH) + 1, showDate);
        // This must run between month and day. The day wheel has to fit the new month first, or a
        // 31 could land on a wrong day within a shorter month left over from the last show.
        updateDayRange();
        setWheel(dayPicker, calendar.get(Calendar.DAY_OF_MONTH), showDate);
        setWheel(hourPicker, calendar.get(Calendar.HOUR_OF_DAY), showTime);
        setWheel(minutePicker, calendar.get(Calendar.MINUTE), showTime);
        // The seconds wheel shows only when both showTime and showSeconds are set.
        setWheel(secondPicker, calendar.get(Calendar.SECOND), showTime && showSeconds);
        dialog.show();
    }

    private long getSelectedTime() {
        Calendar calendar = Calendar.getInstance();
        // Starting from nowTime keeps its date when only the time wheels are shown.
        calendar.setTimeInMillis(nowTime);
        if (showDate) {
            // Only the date fields change here; the lines below replace nowTime's time.
            calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
        }
        // Without the time wheels, the moment is midnight of the chosen day.
        calendar.set(Calendar.HOUR_OF_DAY, showTime ? hourPicker.getValue() : 0);
        calendar.set(Calendar.MINUTE, showTime ? minutePicker.getValue() : 0);
        calendar.set(Calendar.SECOND, showTime && showSeconds ? secondPicker.getValue() : 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar beginDay = Calendar.getInstance();
        beginDay.setTimeInMillis(beginTime);
        // Begin is cut to midnight, so any moment on begin's own day passes.
        beginDay.set(Calendar.HOUR_OF_DAY, 0);
        beginDay.set(Calendar.MINUTE, 0);
        beginDay.set(Calendar.SECOND, 0);
        beginDay.set(Calendar.MILLISECOND, 0);
        if (showDate && calendar.before(beginDay)) {
            // An earlier day gives beginTime itself, with its own time of day, not the picked
            // time. Time-only picks are never raised.
            return beginTime;
        }
        return calendar.getTimeInMillis();
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current day and time, so setting day 1 below fixes the month exactly.
        // February of a leap year then gives 29.
        calendar.clear();
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Changing the range resets the wheel's wrapping, so the preference is applied again.
        dayPicker.setWrapSelectorWheel(scrollLoop);
    }

    private void setWheel(NumberPicker picker, int value, boolean visible) {
        picker.setWrapSelectorWheel(scrollLoop);
        picker.setValue(value);
        picker.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    private static NumberPicker addWheel(Context context, LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Stops the wheel's inner text field from taking focus, so tapping a wheel does not bring
        // up a keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker);
        return picker;
    }
}
