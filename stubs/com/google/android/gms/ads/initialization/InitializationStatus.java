// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not here.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "InitializationStatus{ready}";
    }
}
