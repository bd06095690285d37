// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not here.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
