// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not here.
// What its interstitial and rewarded ads share: loads answer later on the main looper and fill
// unless a test switched fill off (then onAdFailedToLoad with "No fill."); a show calls
// onAdShowedFullScreenContent, reports one paid event, grants the reward (rewarded ads only), then
// calls onAdDismissedFullScreenContent.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Consumer;

public abstract class FullScreenAd {
    /** What one show earns: 0.005 USD, precise. */
    private static final long PAID_MICROS = 5000;
    private static boolean fill = true;

    private OnPaidEventListener paidEventListener;
    private FullScreenContentCallback fullScreenContentCallback;

    /** For tests: with fill off, every load fails. */
    public static void setFill(boolean fill) {
        FullScreenAd.fill = fill;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        paidEventListener = listener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    protected static <T extends FullScreenAd> void load(String adUnitId, T ad, Consumer<T> loaded,
                                                        Consumer<LoadAdError> failed) {
        Log.i("AdMob-stand-in", "load " + ad.getClass().getSimpleName() + " " + adUnitId + " fill=" + fill);
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                loaded.accept(ad);
            } else {
                failed.accept(new LoadAdError(3, "No fill."));
            }
        });
    }

    /**
     * Shows nothing and needs no user: every callback, the paid event and the reward fire in one
     * main-looper task, whereas real ads are dismissed only when the user closes them.
     */
    protected void play(Runnable reward) {
        new Handler(Looper.getMainLooper()).post(() -> {
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            if (paidEventListener != null) {
                paidEventListener.onPaidEvent(new AdValue(3, PAID_MICROS));
            }
            if (reward != null) {
                reward.run();
            }
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
