/*
 * isDebug is static and off by default, so nothing is written under the DLog tag until
 * setDebug(true) is called.
 */
package com.zenratra.utils;

import android.util.Log;

/**
 * Debug log of the ranking list, written only while debug is on.
 */
public class DLog {
    static boolean isDebug = false;

    public static void setDebug(boolean isDebug) {
        DLog.isDebug = isDebug;
    }

    public static void d(String message) {
        if (isDebug) {
            Log.d("DLog", message);
        }
    }
}
