package anda.travel.driver.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats timestamps (milliseconds).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatTime(long timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timestamp));
    }

    /**
     * As yyyy-MM-dd HH:mm.
     */
    public static String formatDateTime(long timestamp) {
        return formatTime(timestamp, "yyyy-MM-dd HH:mm");
    }
}
