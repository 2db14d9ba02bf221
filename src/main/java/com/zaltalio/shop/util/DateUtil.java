package com.zaltalio.shop.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates from the server come as strings of epoch milliseconds; they are shown in the device's
 * time zone.
 */
public class DateUtil {
    private static final String SECOND_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String formatSecondFromMillis(String millis) {
        return format(SECOND_PATTERN, Long.parseLong(millis));
    }

    public static String formatMinuteFromMillis(String millis) {
        return format("yyyy-MM-dd HH:mm", Long.parseLong(millis));
    }

    public static String formatDayFromMillis(String millis) {
        return format("yyyy-MM-dd", Long.parseLong(millis));
    }

    public static String formatLongMillis(long millis) {
        return format(SECOND_PATTERN, millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    /**
     * The span from one formatSecondFromMillis text to another (negative parts when to is
     * earlier); null when either does not parse.
     */
    public static TimeSpan getTimeDifference(String from, String to) {
        SimpleDateFormat parser = new SimpleDateFormat(SECOND_PATTERN);
        try {
            return new TimeSpan((parser.parse(to).getTime() - parser.parse(from).getTime()) / 1000);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Seconds as "X天Y小时Z分W秒", the label the countdowns start with. */
    public static String formatDuration(long seconds) {
        TimeSpan span = new TimeSpan(seconds);
        return span.getDays() + "天" + span.getHours() + "小时" + span.getMinutes() + "分" + span.getSeconds() + "秒";
    }

    public static class TimeSpan {
        private final long totalSeconds;

        TimeSpan(long totalSeconds) {
            this.totalSeconds = totalSeconds;
        }

        public long getDays() {
            return totalSeconds / 86400;
        }

        public long getHours() {
            return totalSeconds % 86400 / 3600;
        }

        public long getMinutes() {
            return totalSeconds % 3600 / 60;
        }

        public long getSeconds() {
            return totalSeconds % 60;
        }
    }
}
