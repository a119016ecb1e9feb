package com.calrevo.gdgps.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in "yyyy-MM-dd HH:mm:ss", the form the server takes and string2Time reads back.
 */
public class CalendarUtil {

    public static String convertToYYYYMMDDHHMMSS(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    public static String convertToHHmmss(Date date) {
        return new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
    }

    public static Date string2Time(String text) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text);
    }

    /**
     * Whole seconds from t1 to t2, both in milliseconds.
     */
    public static long compareSecond(long t1, long t2) {
        return Math.abs(t2 - t1) / 1000;
    }

    /**
     * Seconds as "DD:HH:MM:SS", for example 90061 gives "01:01:01:01".
     */
    public static String convertSecond2DDHHMMSS(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d:%02d", seconds / 86400, seconds % 86400 / 3600,
                seconds % 3600 / 60, seconds % 60);
    }

    /**
     * "DD:HH:MM:SS" as text with the unit labels (day, hour, minute, second), leaving out the
     * leading zero parts: "00:01:05:00" gives 1 hour-label 5 minute-label 0 second-label.
     */
    public static String formatTime(String[] units, String ddhhmmss) {
        String[] parts = ddhhmmss.split(":");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length && i < units.length; i++) {
            long value = Long.parseLong(parts[i]);
            if (value > 0 || sb.length() > 0 || i == parts.length - 1) {
                sb.append(value).append(units[i]);
            }
        }
        return sb.toString();
    }
}
