/*
 * Builds its children in code: a start date view, a "至" label and an end date view. Each date view
 * is tied to one Calendar field. A dialog's callback writes the picked day into that Calendar,
 * refreshes both texts, then passes both formatted dates to the listener.
 */
package anda.travel.driver.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date range picker: shows a start and an end date (yyyy-MM-dd), from the first day of this month
 * to today at first. Tapping a date opens a date dialog; a new date is reported to the
 * {@link DateListener} with the whole range.
 */
public class TimeTable extends LinearLayout {

    public interface DateListener {
        void onDateChanged(String startDate, String endDate);
    }

    private static final String PATTERN = "yyyy-MM-dd";

    /**
     * Both calendars begin at the moment of construction; only their dates are shown.
     */
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final TextView startView;
    private final TextView endView;
    private DateListener dateListener;

    public TimeTable(Context context) {
        this(context, null);
    }

    public TimeTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Example: built on the 17th, start moves to the 1st of that month while end stays on the
        // 17th.
        start.set(Calendar.DAY_OF_MONTH, 1);
        startView = addDateView(context, start);
        TextView to = new TextView(context);
        to.setText("至");
        addView(to);
        endView = addDateView(context, end);
        // refresh reads both views, so it can run only after both date views exist; earlier it
        // would hit a null field.
        refresh();
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public String getStartDate() {
        return format(start);
    }

    public String getEndDate() {
        return format(end);
    }

    private TextView addDateView(Context context, Calendar date) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels: at density 2.0 the padding is 24px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // Calendar and DatePickerDialog both count months from 0, so the month passes through
        // unconverted.
        view.setOnClickListener(v -> new DatePickerDialog(context, (picker, year, month, day) -> {
            date.set(year, month, day);
            refresh();
            // With no listener set, a change only updates the shown text.
            if (dateListener != null) {
                dateListener.onDateChanged(getStartDate(), getEndDate());
            }
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
        // Width 0 with weight 1 splits the width the label leaves equally between the two date
        // views.
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    private void refresh() {
        startView.setText(getStartDate());
        endView.setText(getEndDate());
    }

    private static String format(Calendar date) {
        return new SimpleDateFormat(PATTERN, Locale.getDefault()).format(date.getTime());
    }
}
