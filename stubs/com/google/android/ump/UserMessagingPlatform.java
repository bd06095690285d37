// Stand-in for the User Messaging Platform (consent) SDK, a Google service that is not here. No
// consent form is ever required: an update succeeds, and loadAndShowConsentFormIfRequired reports
// the form dismissed with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
                                                        ConsentForm.OnConsentFormDismissedListener listener) {
        // The SDK first shows a form when consent is required.
        listener.onConsentFormDismissed(null);
    }
}
