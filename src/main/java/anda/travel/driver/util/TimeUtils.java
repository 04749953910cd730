/*
 * Formats millisecond timestamps through DateUtil, which uses the default locale and the device's
 * time zone.
 */
package anda.travel.driver.util;

import anda.travel.utils.DateUtil;

import java.util.Date;

/**
 * Formats timestamps (milliseconds).
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static String formatTime(long timestamp, String pattern) {
        return DateUtil.formatDate(new Date(timestamp), pattern);
    }

    /**
     * As yyyy-MM-dd HH:mm.
     */
    public static String formatDateTime(long timestamp) {
        // Example: timestamp 0 on a device set to UTC+8 gives "1970-01-01 08:00".
        return formatTime(timestamp, "yyyy-MM-dd HH:mm");
    }
}
