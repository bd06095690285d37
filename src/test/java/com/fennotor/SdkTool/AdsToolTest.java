package com.fennotor.SdkTool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.cocos.game.AppHarness;
import com.fennotor.FennoTorSdk;
import com.fennotor.admob_ads.ADState;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenAd;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsToolTest extends AppHarness {
    /**
     * The interstitial unit tried first: with no fill, start asks for it and then for the unit
     * ending 0001, so it sits one level above level 0.
     */
    private static final String INTERS_1 = "ca-app-pub-0000000000000000/0000000002";

    private static String value(Enum e) {
        return String.valueOf(e.getValue());
    }

    /** The ad units that loads of the kind (InterstitialAd, RewardedAd) asked for. */
    private List<String> loads(String kind) {
        // Each load logs "load <ad class> <unit> fill=<bool>", so word 2 of a matching line is the
        // unit, oldest load first.
        List<String> units = new ArrayList<>();
        for (String message : logs("AdMob-stand-in")) {
            if (message.startsWith("load " + kind)) {
                units.add(message.split(" ")[2]);
            }
        }
        return units;
    }

    private float revenueCache() {
        // The running revenue total in USD, kept as a float under TaichiTroasCache; -1 means
        // nothing was ever stored.
        return activity.getSharedPreferences("TaichiTroasCache", Context.MODE_PRIVATE).getFloat("TaichiTroasCache", -1);
    }

    @Test
    public void loadVideoAfterFailedStartLoadsLevelZero() {
        FullScreenAd.setFill(false);
        replies.clear();
        launch();
        assertTrue(values("hadVideo").isEmpty());
        FullScreenAd.setFill(true);
        // The failed start left rewarded loading at level 0, so with fill back on this load asks
        // for that level's unit (ending 0003) and answers hadVideo once with 1.
        send("loadVideo", "");
        assertEquals("[1]", values("hadVideo").toString());
        List<String> loads = loads("RewardedAd");
        assertEquals("ca-app-pub-0000000000000000/0000000003", loads.get(loads.size() - 1));
    }

    @Test
    public void showVideoPlaysRewardsAndReportsHighLevelAd() throws Exception {
        replies.clear();
        // The replies follow FullScreenAd.play's order: loaded, shown, then dismissed.
        send("showVideo", "{\"eas_level\":3}");
        assertEquals(List.of(value(Enum.LOAD_SUCC), value(Enum.SUCC), value(Enum.DISMISSED)), values("showVideo"));
        assertEquals("[0, 1]", values("hadVideo").toString());
        JSONObject point = events("eas_ad").get(0);
        assertEquals(3, point.getInt("eas_level"));
        assertEquals(1, point.getInt("is_adv_play"));
        assertEquals("high", point.getString("adv_value"));
        assertEquals("ca-app-pub-0000000000000000/0000000005", point.getString("eas_ad_placement_id"));
        assertEquals("reward", point.getString("eas_ad_type"));
        assertTrue(point.getBoolean("eas_ad_isplayover"));
    }

    @Test
    public void showIntersPlaysAndReportsAd() throws Exception {
        send("showInters", "{\"eas_level\":3}");
        assertEquals(List.of(value(Enum.SUCC)), values("showInters"));
        JSONObject point = events("eas_ad").get(0);
        assertEquals(1, point.getInt("is_adv_play"));
        // An interstitial from the level-1 unit is reported as middle value with type insert.
        assertEquals("middle", point.getString("adv_value"));
        assertEquals(INTERS_1, point.getString("eas_ad_placement_id"));
        assertEquals("insert", point.getString("eas_ad_type"));
    }

    @Test
    public void showIntersWithoutFillRepliesLoadAndReportsNull() throws Exception {
        FullScreenAd.setFill(false);
        launch();
        send("showInters", "{\"eas_level\":3}");
        // With nothing loaded the show answers LOAD only, and the point records no play: -1, NULL
        // value and unit, not played over.
        assertEquals(List.of(value(Enum.LOAD)), values("showInters"));
        JSONObject point = events("eas_ad").get(0);
        assertEquals(-1, point.getInt("is_adv_play"));
        assertEquals("NULL", point.getString("adv_value"));
        assertEquals("NULL", point.getString("eas_ad_placement_id"));
        assertFalse(point.getBoolean("eas_ad_isplayover"));
    }

    @Test
    public void shownAdsReportRevenue() {
        send("showVideo", "{}");
        // One show pays 5000 micros, that is 0.005 USD, which is below 0.01, so it stays in the
        // cache.
        assertEquals(0.005f, revenueCache(), 1e-6);
        assertTrue(logs("Firebase-stand-in").get(0).startsWith("logEvent Ad_Impression_Revenue"));
    }

    @Test
    public void revenueIsSummedBelowOneCentAndLoggedAndResetAtIt() {
        // Each event is 4000 micros, or 0.004 USD: two make 0.008, still under 0.01, so only the
        // cache grows and no total is logged.
        FennoTorSdk.onPaidEvent(new AdValue(3, 4000));
        FennoTorSdk.onPaidEvent(new AdValue(3, 4000));
        assertEquals(0.008f, revenueCache(), 1e-6);
        assertFalse(logs("Firebase-stand-in").toString().contains("Total_Ads_Revenue_001"));
        // The third brings the sum to 0.012, which reaches 0.01: Total_Ads_Revenue_001 is logged
        // with 0.012 and the cache drops to 0.
        FennoTorSdk.onPaidEvent(new AdValue(3, 4000));
        assertEquals(0f, revenueCache(), 0);
        String total = logs("Firebase-stand-in").get(3);
        assertTrue(total, total.startsWith("logEvent Total_Ads_Revenue_001") && total.contains("value=0.012"));
    }

    @Test
    public void precisionCodesAreNamed() {
        // Codes 0 to 3 have names; 9 lies outside them and must be logged as Invalid.
        for (int precision : new int[]{0, 1, 2, 3, 9}) {
            FennoTorSdk.onPaidEvent(new AdValue(precision, 1));
        }
        String logged = logs("Firebase-stand-in").toString();
        for (String name : new String[]{"UNKNOWN", "ESTIMATED", "PUBLISHER_PROVIDED", "PRECISE", "Invalid"}) {
            assertTrue(name, logged.contains("precisionType=" + name));
        }
    }

    @Test
    public void failedLoadsStepDownEachLevelToZero() {
        FullScreenAd.setFill(false);
        ShadowLog.clear();
        launch();
        // Each no-fill failure steps one level down and stops at level 0: two interstitial levels
        // and three rewarded ones, top first.
        assertEquals(List.of(INTERS_1, "ca-app-pub-0000000000000000/0000000001"), loads("InterstitialAd"));
        assertEquals(List.of("ca-app-pub-0000000000000000/0000000005", "ca-app-pub-0000000000000000/0000000004",
                "ca-app-pub-0000000000000000/0000000003"), loads("RewardedAd"));
    }

    @Test
    public void levelZeroFailuresRetryOnTheMainLooperAfterThirtySeconds() {
        FullScreenAd.setFill(false);
        launch();
        FullScreenAd.setFill(true);
        ShadowLog.clear();
        replies.clear();
        // Level-0 failures post a retry 30 seconds later on the main looper; advancing the clock
        // runs it, and the retry starts again from each kind's top unit, which now fills.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(List.of(INTERS_1), loads("InterstitialAd"));
        assertEquals(List.of("ca-app-pub-0000000000000000/0000000005"), loads("RewardedAd"));
        assertEquals("[1]", values("hadVideo").toString());
    }

    /**
     * Level 1 keeps failing while level 0 fills: level 1 is asked for only at failure counts 0, 1,
     * 2, 4 and 8.
     */
    @Test
    public void failingLevelIsRequestedAtPowersOfTwo() {
        FullScreenAd.setFill(false);
        AdsTool ads = new AdsTool(activity);
        idle();
        List<Boolean> requested = new ArrayList<>();
        for (int cycle = 1; cycle <= 8; cycle++) {
            // Fill is on only while Loadinters runs, so the ad it loads fills; it is off again
            // before the show, so any level-1 request the show sets off fails and adds to that
            // level's failure count.
            FullScreenAd.setFill(true);
            ads.Loadinters();
            idle();
            FullScreenAd.setFill(false);
            int before = loads("InterstitialAd").lastIndexOf(INTERS_1);
            ads.showInters("{}");
            idle();
            requested.add(loads("InterstitialAd").lastIndexOf(INTERS_1) > before);
        }
        // The start is failure count 0 and each cycle adds one, so cycles 1, 2, 4 and 8 are the
        // ones that ask again.
        assertEquals(List.of(true, true, false, true, false, false, false, true), requested);
    }

    @Test
    public void newVideoGoesToTheOtherSlot() {
        AdsTool ads = new AdsTool(activity);
        idle();
        // The first video lands in slot 1; a show empties that slot and the replacement goes to
        // slot 0.
        assertNull(ads.mVideos[0]);
        assertEquals(ADState.READY.getValue(), ads.mVideos[1].getState());
        ads.showVideo("{}");
        idle();
        assertEquals(ADState.READY.getValue(), ads.mVideos[0].getState());
        assertNull(ads.mVideos[1]);
    }
}
