/*
 * get wraps the zenratra_cache preferences file on each call, so every instance sees the same
 * stored values. This class only reads them.
 */
package com.zenratra.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDKs' shared key-value cache, kept in the app's preferences.
 */
public class CacheUtils {
    private final SharedPreferences preferences;

    private CacheUtils(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static CacheUtils get(Context context) {
        return new CacheUtils(context.getSharedPreferences("zenratra_cache", Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // Null when the key was never stored.
        return preferences.getString(key, null);
    }

    public long getLong(String key, long defaultValue) {
        // Gives defaultValue when the key is absent. SharedPreferences throws ClassCastException
        // if the key holds a non-long value.
        return preferences.getLong(key, defaultValue);
    }
}
