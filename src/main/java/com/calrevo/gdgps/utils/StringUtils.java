/*
 * A null CharSequence counts as empty; whitespace-only text such as " " does not count as empty.
 */
package com.calrevo.gdgps.utils;

/**
 * Null-safe text checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }
}
