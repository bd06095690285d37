/*
 * Shared Robolectric setup for tests that talk to the app through the script bridge. Before each
 * test, startApp brings up the server at the manifest's rank URL and sets the ad fill and billing
 * answers. launch then installs a fresh Jsb2Ts listener that decodes every reply into replies, and
 * builds the activity. Answers from request threads only reach the bridge when the main looper
 * runs, so every wait goes through awaitTrue, which idles the looper between checks.
 */
package com.cocos.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.vending.billing.GoogleBillingUtil;
import com.cocos.lib.JsbBridgeWrapper;
import com.google.android.gms.ads.FullScreenAd;
import com.google.gson.Gson;
import com.zenratra.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import stubserver.StubServer;

/**
 * Starts the app as the engine would and plays the script's side of the bridge.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    /**
     * CopyOnWriteArrayList lets values iterate while the listener adds a reply, without a
     * ConcurrentModificationException.
     */
    protected final List<CocosDataVo> replies = new CopyOnWriteArrayList<>();
    protected AppActivity activity;
    protected ActivityController<AppActivity> controller;

    @Before
    public void startApp() throws Exception {
        StubServer.start(rankUrl());
        FullScreenAd.setFill(true);
        GoogleBillingUtil.setAnswerPaidForTest(false);
        activity = launch();
    }

    protected static String rankUrl() {
        return AppUtils.getMetaDataInApp(RuntimeEnvironment.getApplication(), "ZENRATRA_RANK_URL");
    }

    /** A fresh bridge, then AppActivity through its whole start. */
    protected AppActivity launch() {
        // The bridge is a shared instance, so listeners left by an earlier launch are dropped
        // before the new one is added.
        JsbBridgeWrapper.getInstance().removeAllListeners();
        JsbBridgeWrapper.getInstance().addNativeEventListener("Jsb2Ts",
                arg -> replies.add(new Gson().fromJson(arg, CocosDataVo.class)));
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        return controller.get();
    }

    protected void send(String name, String value) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative("Ts2Jsb", new Gson().toJson(new CocosDataVo(name, value)));
        // Runs only the main-thread work already queued. A reply that depends on a background
        // request needs await instead.
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /** The values replied under name, in order. */
    protected List<String> values(String name) {
        List<String> values = new ArrayList<>();
        for (CocosDataVo reply : replies) {
            if (reply.getName().equals(name)) {
                values.add(reply.getValue());
            }
        }
        return values;
    }

    /** Runs the main looper until a reply under name has come; returns the values under name. */
    protected List<String> await(String name) {
        awaitTrue(() -> !values(name).isEmpty());
        return values(name);
    }

    protected static void awaitTrue(BooleanSupplier condition) {
        // Polls every 10 ms for up to 10 seconds. The test fails with timed out once the deadline
        // passes while the condition is still false.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets background answers that might come arrive. */
    protected static void settle() {
        // Waits a fixed 300 ms while still idling the looper, so answers that arrive late are
        // delivered before the test looks.
        long end = System.currentTimeMillis() + 300;
        awaitTrue(() -> System.currentTimeMillis() > end);
    }

    protected static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private SharedPreferences dataAgent() {
        return activity.getApplicationContext().getSharedPreferences("yf_data_agent", Context.MODE_PRIVATE);
    }

    /** The properties of each event that the data agent recorded under name. */
    protected List<JSONObject> events(String name) throws Exception {
        // Events are kept as one JSON array under the events key. With nothing recorded, the text
        // defaults to [] and gives an empty list.
        JSONArray all = new JSONArray(dataAgent().getString("events", "[]"));
        List<JSONObject> events = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("event").equals(name)) {
                // Each entry needs both event and properties, or getString and getJSONObject
                // throw.
                events.add(all.getJSONObject(i).getJSONObject("properties"));
            }
        }
        return events;
    }

    protected JSONObject userProperties() throws Exception {
        // user_properties defaults to {} when nothing is stored.
        return new JSONObject(dataAgent().getString("user_properties", "{}"));
    }
}
