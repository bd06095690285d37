/*
 * Pairs an InterstitialAd with an int state. The ad reference is fixed at construction, and only
 * the state can change afterwards.
 */
package com.fennotor.admob_ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class CustomIntersAd {
    private InterstitialAd IntersAd;
    private int State;

    public CustomIntersAd(InterstitialAd ad, int state) {
        this.IntersAd = ad;
        this.State = state;
    }

    public InterstitialAd getIntersAd() {
        return IntersAd;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

}
