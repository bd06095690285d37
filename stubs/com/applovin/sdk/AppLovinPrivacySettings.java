// Stand-in for AppLovin's privacy settings (an ad network's SDK that is not here): it keeps the
// flags it is given and logs them.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    /**
     * Only stored and logged; real AppLovin applies consent to its ad requests.
     */
    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
        Log.i("AppLovin-stand-in", "hasUserConsent=" + hasUserConsent);
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
        Log.i("AppLovin-stand-in", "doNotSell=" + doNotSell);
    }
}
