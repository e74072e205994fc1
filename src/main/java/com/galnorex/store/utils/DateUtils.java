/*
 * Turns timestamps into date strings. formatStringTimeToDate takes a numeric string in seconds
 * plus a pattern chosen by the caller. long2Str takes milliseconds and picks a date-only or a
 * date-with-minutes pattern, formatted in the China locale.
 */
package com.galnorex.store.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final String DATE_FORMAT_PATTERN_YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMAT_PATTERN_YMD = "yyyy-MM-dd";

    /**
     * Empty, non-numeric, zero or negative input gives an empty string. A valid value counts
     * seconds and is multiplied by 1000, so "5" is formatted as 5000 ms after the epoch.
     */
    public static String formatStringTimeToDate(String timeInMillis, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        if (TextUtils.isEmpty(timeInMillis)) {
            return "";
        }
        try {
            long date = Long.parseLong(timeInMillis);
            return date > 0 ? sdf.format(new Date(date * 1000L)) : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static String long2Str(long timeInMillis, boolean withTime) {
        // withTime true adds hours and minutes to the date; false gives the date alone.
        return long2Str(timeInMillis, getFormatPattern(withTime));
    }

    private static String getFormatPattern(boolean withTime) {
        if (withTime) return DATE_FORMAT_PATTERN_YMD_HM;
        return DATE_FORMAT_PATTERN_YMD;
    }

    private static String long2Str(long timeInMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(timeInMillis));
    }
}
