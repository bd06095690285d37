/*
 * Forwards to ParmUtils.getMetaData. RequestHelper and the tests read the server URLs through this
 * method.
 */
package com.zenratra.utils;

import android.content.Context;

import com.zenratra.sdk.cconfig.utils.ParmUtils;

/**
 * Reads the app's manifest settings.
 */
public class AppUtils {

    /**
     * The string value of the manifest's application meta-data key, or null when it is missing.
     */
    public static String getMetaDataInApp(Context context, String key) {
        return ParmUtils.getMetaData(context, key);
    }
}
