/*
 * Holds two static helpers: a network date lookup and the UMP consent flow. getDate reads the Date
 * header of a request to google.com on a background thread. It caches that date in time as
 * year*1000 + day of year, where -200 means no date yet. loadGooglePrivacyPolicy requests a
 * consent status update. Once that succeeds, it lets UMP show the consent form if one is required,
 * and logs any error.
 */
package com.fennotor.SdkTool;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.Locale;

public class OtherMethod {

    private static long time = -200;
    private static ConsentInformation consentInformation;

    public static void getDate(){

        Log.e("------getDate","getDate");
        // The first call only starts the fetch and reports nothing. A later call after a
        // successful fetch passes the cached value to runGetDateCallBack. A failed fetch resets
        // time to -200, so the next call tries again.
        if(time == -200){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL url = new URL("https://www.google.com");
                        URLConnection uc = url.openConnection();
                        // The connect timeout is 1000 ms; no read timeout is set.
                        uc.setConnectTimeout(1000);
                        uc.connect();
                        long date = uc.getDate();
                        ((HttpURLConnection) uc).disconnect();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(date);
                        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
                        int nowYear = calendar.get(Calendar.YEAR);
                        // For example, day 45 of year Y gives Y*1000 + 45, so later dates give
                        // larger values.
                        time = nowDay + nowYear * 1000;
                    } catch (Exception e) {
                        time = -200;
                    }
                }
            }).start();
        }
        else {

            NativeCallback.runGetDateCallBack(time);
        }
    }


    public static void loadGooglePrivacyPolicy(Activity activity){

        Log.w("ADS-Privacy", "地区编号：" + Locale.getDefault().getCountry());

        // Fetched once, then reused on later calls.
        if (consentInformation == null){
            consentInformation = UserMessagingPlatform.getConsentInformation(activity);
        }

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                () -> {
                    // Runs only after the status update succeeds. The form appears only when UMP
                    // says consent is required, and the callback gets null when it completes
                    // without error.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            activity,
                            (FormError formError) -> {
                                if (formError != null) {
                                    Log.e("ADS-Privacy", "error: " + formError.getMessage());
                                    return;
                                }
                                // Consent has been gathered.
                                Log.e("ADS-Privacy", "success: Consent has been gathered");
                            }
                    );
                },
                e -> Log.e("ADS-Privacy","error??: " + e.getMessage()));
    }
}
