// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not here.
// Initialisation completes later, on the main looper, as the real SDK's does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Only logs and calls back; real MobileAds also starts the SDK.
        Log.i("AdMob-stand-in", "initialize");
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }
}
