/*
 * isDebug is static and off by default, so setDebug switches YFABTest output for every caller at
 * once.
 */
package com.zenratra.sdk.cconfig.abtest.utils;

import android.util.Log;

/**
 * Log of the AB test part, written only while debug is on.
 */
public class ABLog {
    static boolean isDebug = false;

    public static void setDebug(boolean isDebug) {
        ABLog.isDebug = isDebug;
    }

    public static void d(String message) {
        if (isDebug) {
            Log.d("YFABTest", message);
        }
    }
}
