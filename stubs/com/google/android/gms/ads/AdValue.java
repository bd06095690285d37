// Stand-in for the Google Mobile Ads SDK (AdMob), an ad service that is not here.
package com.google.android.gms.ads;

/**
 * One paid event's value, in USD micros. Precision: 0 unknown, 1 estimated, 2 publisher provided, 3 precise.
 */
public class AdValue {
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
