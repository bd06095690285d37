// Stand-in for the User Messaging Platform (consent) SDK, a Google service that is not here. No
// consent form is ever required: an update succeeds, and loadAndShowConsentFormIfRequired reports
// the form dismissed with no error.
package com.google.android.ump;

/**
 * Has no error code, unlike the SDK.
 */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
