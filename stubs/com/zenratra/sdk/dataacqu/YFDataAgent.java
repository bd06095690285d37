// Stand-in for the data acquisition SDK, whose code and server are not here: a small working
// replacement that keeps everything on the device, in the preferences file "yf_data_agent".
// init gives the device an id that lasts across starts ("fid") and reports success later on the
// main looper; trackEvents appends {"event","properties","time"} to "events"; userAdd adds
// numbers to the user's properties ("user_properties"), userSetOnce sets only those not yet set,
// userSet overwrites. Text that is not a JSON object is logged and dropped.
package com.zenratra.sdk.dataacqu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenratra.sdk.dataacqu.listener.AcquInitCallBack;

import java.util.Iterator;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YFDataAgent {
    private static final String TAG = "YFDataAgent";
    private static boolean logSwitch = false;
    private static SharedPreferences store;

    private interface Merge {
        void apply(JSONObject user, String key, Object value) throws JSONException;
    }

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static void init(Context context, AcquInitCallBack callBack) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("yf_data_agent", Context.MODE_PRIVATE);
        new Handler(Looper.getMainLooper()).post(() -> {
            String fid = prefs.getString("fid", null);
            if (fid == null) {
                fid = UUID.randomUUID().toString();
                prefs.edit().putString("fid", fid).commit();
            }
            SystemProps.getInstance().__did = fid;
            store = prefs;
            callBack.onInitSuccess();
        });
    }

    public static YFDataAgent sharedInstance(String appId) {
        log("sharedInstance " + appId);
        return new YFDataAgent();
    }

    /** The device's id, or null before init has succeeded. */
    public static String getDataFid() {
        return store == null ? null : store.getString("fid", null);
    }

    public static synchronized void trackEvents(String eventName, String json) {
        JSONObject properties = parse(json);
        if (properties == null || store == null) {
            return;
        }
        try {
            JSONArray events = new JSONArray(store.getString("events", "[]"));
            events.put(new JSONObject().put("event", eventName).put("properties", properties)
                    .put("time", System.currentTimeMillis()));
            store.edit().putString("events", events.toString()).commit();
            log("track " + eventName + " " + properties);
        } catch (JSONException e) {
            Log.e(TAG, "track " + eventName + " dropped: " + e.getMessage());
        }
    }

    public void userAdd(String json) {
        updateUser("userAdd", json, (user, key, value) -> {
            double sum = user.optDouble(key, 0) + ((Number) value).doubleValue();
            user.put(key, sum == Math.rint(sum) ? (Object) (long) sum : (Object) sum);
        });
    }

    public void userSetOnce(String json) {
        updateUser("userSetOnce", json, (user, key, value) -> {
            if (!user.has(key)) {
                user.put(key, value);
            }
        });
    }

    public void userSet(String json) {
        updateUser("userSet", json, JSONObject::put);
    }

    private static synchronized void updateUser(String operation, String json, Merge merge) {
        JSONObject changes = parse(json);
        if (changes == null || store == null) {
            return;
        }
        try {
            JSONObject user = new JSONObject(store.getString("user_properties", "{}"));
            for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
                String key = keys.next();
                merge.apply(user, key, changes.get(key));
            }
            store.edit().putString("user_properties", user.toString()).commit();
            log(operation + " " + changes + " -> " + user);
        } catch (JSONException | ClassCastException e) {
            Log.e(TAG, operation + " " + json + " dropped: " + e);
        }
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            Log.e(TAG, "not a JSON object, dropped: " + json);
            return null;
        }
    }

    private static void log(String message) {
        if (logSwitch) {
            Log.i(TAG, message);
        }
    }
}
