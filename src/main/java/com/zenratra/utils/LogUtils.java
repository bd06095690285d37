/*
 * Both methods write under the zenratra tag. isDebug is static, so setDebug switches debug output
 * for every caller at once.
 */
package com.zenratra.utils;

import android.util.Log;

/**
 * d writes only while debug is on; e always writes.
 */
public class LogUtils {
    static boolean isDebug = false;
    static final String TAG = "zenratra";

    public static void setDebug(boolean isDebug) {
        LogUtils.isDebug = isDebug;
    }

    public static void d(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        // String.valueOf turns a null message into the text null.
        Log.e(TAG, String.valueOf(message));
    }
}
