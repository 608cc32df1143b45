/*
 * Parses the time with a fresh formatter in the device's time zone and compares it with now. A
 * null time, or one that doesn't match the pattern, returns false.
 */
package com.example.mp.zandwring.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /** True while the given "yyyy-MM-dd HH:mm:ss" time is still in the future; false when it can't be read. */
    public static boolean judgeCurrTime(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() > System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
