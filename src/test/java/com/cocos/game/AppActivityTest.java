/*
 * Checks startup and two bridge requests on an activity that AppHarness launches before each test.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.Locale;

import org.junit.Test;

public class AppActivityTest extends AppHarness {

    @Test
    public void startRoutesScriptMessageAndRepliesOnJsb2Ts() {
        // The default locale is set before sending, so the single deviceLanguage reply is en.
        Locale.setDefault(Locale.ENGLISH);
        send("deviceLanguage", "");
        assertEquals("[en]", values("deviceLanguage").toString());
    }

    @Test
    public void rateStartsStorePageOfThisPackage() {
        send("rate", "");
        // The rate request starts a view intent for a store page of the app's own package, aimed
        // at the store app.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.cocos.game", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
    }

    @Test
    public void startAsksConsentAndTracksSessionsWithAdjust() {
        // These log lines come from the start in AppHarness. setup drives create and resume, so
        // the tracker log holds two entries before pause adds a third at index 2.
        assertTrue(logs("ADS-Privacy").contains("success: Consent has been gathered"));
        assertEquals("[onCreate token=YOUR_ADJUST_APP_TOKEN environment=production, onResume]",
                logs("Adjust-stand-in").toString());
        controller.pause();
        assertEquals("onPause", logs("Adjust-stand-in").get(2));
    }
}
