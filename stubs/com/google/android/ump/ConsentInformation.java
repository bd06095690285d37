// Stand-in for the User Messaging Platform (consent) SDK, a Google service that is not here. No
// consent form is ever required: an update succeeds, and loadAndShowConsentFormIfRequired reports
// the form dismissed with no error.
package com.google.android.ump;

import android.app.Activity;
import android.util.Log;

public class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener success,
                                         OnConsentInfoUpdateFailureListener failure) {
        Log.i("UMP-stand-in", "requestConsentInfoUpdate underAge=" + params.isTagForUnderAgeOfConsent());
        // Succeeds at once without asking a server; the SDK calls back later and may fail.
        success.onConsentInfoUpdateSuccess();
    }
}
