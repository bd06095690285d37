/*
 * Keeps two generations of config and AB test values: what the last fetch brought and what the app
 * currently reads. init fetches on a worker thread and hands the data part to onFetched on the
 * main thread. activeFetchConfig moves the fetched pair into the active pair and notifies the
 * listeners, and the getters only ever read the active pair. Settings and listeners are read when
 * a fetch lands, so a listener set afterwards is not told of that fetch.
 */
package com.zenratra.sdk.cconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenratra.sdk.cconfig.listener.ABTestConfigChangedListener;
import com.zenratra.sdk.cconfig.listener.ConfigStatusChangedListener;
import com.zenratra.sdk.cconfig.utils.ParmUtils;
import com.zenratra.sdk.cconfig.utils.YLog;
import com.zenratra.utils.HttpUtils;

import org.json.JSONObject;

/**
 * Remote config: init fetches the values from the config server named by the ZENRATRA_CONFIG_URL
 * meta-data, sending ParmUtils.getCofigField; the server answers
 * {"code":0,"data":{"config":{…},"abtest":{…}}}. Fetched values become active on
 * activeFetchConfig, or by themselves with auto update. Listeners run on the main thread.
 */
public class YFRemoteConfig {
    private static final YFRemoteConfig instance = new YFRemoteConfig();

    private RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder().build();
    private ConfigStatusChangedListener statusChangedListener;
    private ABTestConfigChangedListener abTestChangedListener;
    private boolean abTestEnabled = false;

    /**
     * Pending values from the last fetch; null means nothing is waiting to be activated.
     */
    private JSONObject fetchedConfig;
    private JSONObject fetchedABTest;
    /**
     * These start empty, and activeFetchConfig only ever puts objects in them, so the getters need
     * no null check.
     */
    private JSONObject activeConfig = new JSONObject();
    private JSONObject activeABTest = new JSONObject();

    public static YFRemoteConfig getInstance() {
        return instance;
    }

    public void setConfigSettings(RemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public void setOnNewConfigfecthed(ConfigStatusChangedListener listener) {
        statusChangedListener = listener;
    }

    public void setABTestEnble(boolean enabled) {
        abTestEnabled = enabled;
    }

    public void setABTestOnNewConfigfecthed(ABTestConfigChangedListener listener) {
        abTestChangedListener = listener;
    }

    /**
     * Starts the fetch off the main thread; a failed fetch is logged and changes nothing.
     */
    public void init(Context context) {
        String url = ParmUtils.getMetaData(context, "ZENRATRA_CONFIG_URL");
        // The URL and the request text are both read on the calling thread, before the worker
        // starts.
        String request = ParmUtils.getCofigField(context).toString();
        YLog.d("fetch config from " + url + ": " + request);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The code field is not read here: only the presence of a data object decides
                // success. A missing data part is logged like a network error, and no listener
                // hears of it.
                JSONObject data = new JSONObject(HttpUtils.post(url, request)).getJSONObject("data");
                main.post(() -> onFetched(data));
            } catch (Exception e) {
                YLog.e("fetch config failed: " + e);
            }
        }).start();
    }

    private void onFetched(JSONObject data) {
        // optJSONObject gives null for a part that is absent or not an object, which leaves that
        // side with nothing pending.
        fetchedConfig = data.optJSONObject("config");
        fetchedABTest = data.optJSONObject("abtest");
        // With auto update on, onActiveComplete fires inside this call, before the onFetchComplete
        // below.
        if (configSettings.isAutoUpdateModeEnabled()) {
            activeFetchConfig();
        }
        if (statusChangedListener != null) {
            statusChangedListener.onFetchComplete();
        }
    }

    /**
     * Makes the last fetched values the active ones; does nothing when no new fetch is waiting.
     */
    public void activeFetchConfig() {
        if (fetchedConfig == null && fetchedABTest == null) {
            return;
        }
        // A side missing from the fetch becomes an empty object, so a fetch that has only config
        // clears the active AB test values.
        activeConfig = fetchedConfig == null ? new JSONObject() : fetchedConfig;
        activeABTest = fetchedABTest == null ? new JSONObject() : fetchedABTest;
        // Clearing the pending pair makes a second call without a new fetch return at the check
        // above.
        fetchedConfig = null;
        fetchedABTest = null;
        if (statusChangedListener != null) {
            statusChangedListener.onActiveComplete();
        }
        if (abTestEnabled && activeABTest.length() > 0 && abTestChangedListener != null) {
            abTestChangedListener.onActiveComplete();
        }
    }

    /**
     * The active AB test value, or defaultValue when there is none or AB testing is off.
     */
    public String getABTestValue(String key, String defaultValue) {
        // optString turns non-string values into text, so a stored 3 comes back as "3".
        return abTestEnabled && activeABTest.has(key) ? activeABTest.optString(key) : defaultValue;
    }

    /**
     * The active config value, or null.
     */
    public String getConfigValue(String key) {
        return activeConfig.has(key) ? activeConfig.optString(key) : null;
    }
}
