// Stand-in for the Adjust attribution SDK, a service that is not here: it logs the session
// start, resumes and pauses that it is told of.
package com.adjust.sdk;

import android.util.Log;

public class Adjust {
    private static final String TAG = "Adjust-stand-in";

    /**
     * Only logs; the real Adjust.onCreate starts attribution tracking.
     */
    public static void onCreate(AdjustConfig config) {
        Log.i(TAG, "onCreate token=" + config.appToken + " environment=" + config.environment);
    }

    public static void onResume() {
        Log.i(TAG, "onResume");
    }

    public static void onPause() {
        Log.i(TAG, "onPause");
    }
}
