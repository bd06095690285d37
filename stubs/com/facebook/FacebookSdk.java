// Stand-in for the Facebook SDK, a service that is not here.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    /**
     * Only logs; the real call initialises the SDK.
     */
    public static void sdkInitialize(Context context) {
        Log.i("Facebook-stand-in", "sdkInitialize");
    }
}
