/*
 * Shared ad constants: placement and native-style codes, three AdMob ad unit ids collected into
 * adList, and two mutable static flag arrays.
 */
package com.fennotor.admob_ads;

public class FINAL_STRING {

    public static final int ADLOCATION_INTERS_SPIN = 0;
    public static final int ADLOCATION_INTERS_WIN = 2;

    public static final int NATIVESTYLE_BIG = 11;
    public static final int NATIVESTYLE_SMALL = 12;
    public static final int NATIVESTYLE_MINDDLE = 13;
    public static final int NATIVESTYLE_APP = 6;


    /**
     * Both arrays have three slots, matching adList's length. All slots start false, and because
     * the arrays are static and mutable they are shared process-wide.
     */
    public static Boolean[] isLoading = new Boolean[]{false,false,false};
    public static Boolean[] isLoadOk = new Boolean[]{false, false, false};


    public static final String Admob_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String Admob_INTERS = "ca-app-pub-3940256099942544/1033173712";
    public static final String Admob_REWARDVIDEO_1 = "ca-app-pub-3940256099942544/5224354917";

    /**
     * Holds the same value as Admob_INTERS.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * The order is banner, interstitial, rewarded, so an index into adList picks that format.
     */
    public final static String[] adList = {Admob_BANNER, Admob_INTERS, Admob_REWARDVIDEO_1};

}
