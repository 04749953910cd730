package anda.travel.driver.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Converts between timestamps (milliseconds) and the texts the pickers show.
 */
public final class DateFormatUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    private DateFormatUtils() {
    }

    /**
     * @param withTime true gives yyyy-MM-dd HH:mm, false yyyy-MM-dd
     */
    public static String formatDate(long timestamp, boolean withTime) {
        return TimeUtils.formatTime(timestamp, withTime ? DATE_TIME : DATE);
    }

    /**
     * @param is24Hour true gives HH:mm, false hh:mm a
     */
    public static String formatTime(long timestamp, boolean is24Hour) {
        return TimeUtils.formatTime(timestamp, is24Hour ? "HH:mm" : "hh:mm a");
    }

    /**
     * Reads a text made by {@link #formatDate}; -1 when it is neither form.
     */
    public static long parseDate(String text) {
        // Date-time goes first: parse reads only a prefix of the text, so the date form would also
        // accept "yyyy-MM-dd HH:mm" text and drop its time.
        for (String pattern : new String[]{DATE_TIME, DATE}) {
            try {
                // A fresh formatter per call, since SimpleDateFormat is not thread-safe.
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
                // Non-lenient parsing rejects impossible dates such as 30th February instead of
                // rolling them over.
                format.setLenient(false);
                return format.parse(text).getTime();
            } catch (ParseException | NullPointerException e) {
                // try the next form
            }
        }
        // Also reached for null text, because each form's NullPointerException is caught.
        return -1;
    }
}
