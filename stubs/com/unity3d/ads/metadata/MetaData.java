// Stand-in for Unity Ads' MetaData (an ad network's SDK that is not here): commit keeps the values
// set on it and logs them.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private static final Map<String, Object> committed = new HashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public void set(String key, Object value) {
        values.put(key, value);
    }

    public void commit() {
        committed.putAll(values);
        Log.i("UnityAds-stand-in", "metadata " + committed);
    }
}
