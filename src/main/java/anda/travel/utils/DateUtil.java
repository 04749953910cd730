package anda.travel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public final class DateUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private DateUtil() {
    }

    public static String formatDate(Date date, String pattern) {
        // A new formatter is made on each call because a shared SimpleDateFormat is not
        // thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Time of day, as HH:mm.
     */
    public static String getTimeText(Date date) {
        return formatDate(date, "HH:mm");
    }

    /**
     * Time left from now to target as "x天x小时x分钟" (leading zero units left out);
     * "时间有误" when target is already past.
     */
    public static String getRemainTime(long now, long target) {
        long diff = target - now;
        if (diff < 0) {
            return "时间有误";
        }
        // For example, a diff of 90,061,000 ms gives 1 day, 1 hour and 1 minute. Leftover seconds
        // are dropped, not rounded.
        long days = diff / DAY;
        long hours = diff % DAY / HOUR;
        long minutes = diff % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        // Hours show whenever days do, even at 0, as in "2天0小时5分钟". Minutes always show, so a diff
        // under a minute gives "0分钟".
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        sb.append(minutes).append("分钟");
        return sb.toString();
    }
}
