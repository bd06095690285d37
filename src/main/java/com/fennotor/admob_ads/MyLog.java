/*
 * Log wrappers gated by the mutable static isLog flag: i writes at error level under admob_log, d
 * at info level under purchase_log, and e under the caller's tag.
 */
package com.fennotor.admob_ads;

import android.util.Log;

public class MyLog {
    public static Boolean isLog = true;
    public static String TAG1 = "admob_log";
    public static String TAG2 = "purchase_log";
    public static void i(String msg) {
        if (isLog)
        {
            Log.e(TAG1, msg);
        }
    }

    public static void d(String msg) {
        if (isLog)
        {
            Log.i(TAG2, msg);
        }
    }

    public static void e(String tag,String msg) {
        if (isLog)
        {
            Log.e(tag, msg);
        }
    }
}
