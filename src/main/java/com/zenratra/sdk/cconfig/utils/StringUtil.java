/*
 * isNotBlank is the negation of isBlank, so null counts as blank and fails isNotBlank.
 */
package com.zenratra.sdk.cconfig.utils;

public class StringUtil {

    /**
     * True for null, "" and text of white space only.
     */
    public static boolean isBlank(String s) {
        // trim also drops tabs and newlines, so "\t\n" counts as blank.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }
}
