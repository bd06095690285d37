/*
 * Turns each ranking or activity call into a JSON body and a POST, then maps the server's reply
 * onto the caller's callback. Each public method builds its body with request, which always adds
 * bundle_id. It hands that body to send together with a lambda that shapes the data part of the
 * answer. send does the HTTP call on a fresh thread and posts the outcome to the main looper, so
 * init must run first to set serverUrl.
 */
package com.zenratra.rankinglist.d;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.HttpUtils;
import com.zenratra.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the ranking requests as JSON over HTTP, each on its own thread, to the server named by the
 * ZENRATRA_RANK_URL meta-data. The server answers {"code":0,"data":…} or {"code":n,"msg":…}.
 * Callbacks run on the main thread: a non-zero code, an HTTP error status or a network error comes
 * back as onFailed(code, message), with -1 for a network error.
 */
public class RequestHelper {

    /**
     * Null until init runs. send would then join it as the text null, the URL fails to parse, and
     * the call reports -1.
     */
    private static String serverUrl;

    /**
     * Shapes the data part of a code 0 answer. Anything it throws, such as a failed cast or a
     * missing key, is reported as onFailed(-2, …).
     */
    private interface Answer {
        void onData(Object data) throws Exception;
    }

    private interface Failure {
        void onFailed(int code, String msg);
    }

    public static void init(Application application) {
        serverUrl = AppUtils.getMetaDataInApp(application, "ZENRATRA_RANK_URL");
        LogUtils.d("RequestHelper serverUrl:" + serverUrl);
    }

    public static void commitRankingScore(String bundleId, String rankingId, String userId, String userGeo,
                                          List<Integer> scores, String scoreVersion, CommitCallBack callBack) {
        JSONObject body = request(bundleId, "ranking_id", rankingId, "user_id", userId, "user_geo", userGeo,
                "scores", new JSONArray(scores), "score_version", scoreVersion);
        // String.valueOf hands any data type over as its JSON text, so an object, an array or a
        // number all reach onSuccess as a string.
        send("/ranking/commit", body, data -> callBack.onSuccess(String.valueOf(data)), callBack::onFailed);
    }

    public static void fetchActivity(String bundleId, String activityId, FetchActivityCallBack callBack) {
        JSONObject body = request(bundleId, "activity_id", activityId);
        send("/activity/fetch", body, data -> callBack.onSuccess(String.valueOf(data)), callBack::onFailed);
    }

    public static void fetchActivityRoom(String bundleId, String activityId, String roomId,
                                         FetchActivityRoomCallBack callBack) {
        JSONObject body = request(bundleId, "activity_id", activityId, "room_id", roomId);
        send("/activity/room", body, data -> {
            // data must be an array of objects that each have user_id. A missing extends_info
            // falls back to an empty string, while a missing user_id or a non-array data ends in
            // onFailed(-2).
            JSONArray rows = (JSONArray) data;
            List<ActivtyRoomInfo> list = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                list.add(new ActivtyRoomInfo(row.getString("user_id"), row.optString("extends_info")));
            }
            callBack.onSuccess(list);
        }, callBack::onFailed);
    }

    public static void fetchRanking(String bundleId, String rankingId, String userGeo, int page, int pageSize,
                                    FetchRankingCallBack callBack) {
        JSONObject body = request(bundleId, "ranking_id", rankingId, "user_geo", userGeo,
                "page", page, "page_size", pageSize);
        send("/ranking/fetch", body, data -> callBack.onSuccess(String.valueOf(data)), callBack::onFailed);
    }

    public static void joinActivity(String bundleId, String userId, String activityId, int activeId, long startTime,
                                    int status, String userTag, String roomTag, int score, String roomMark,
                                    JoinActivityCallBack callBack) {
        JSONObject body = request(bundleId, "user_id", userId, "activity_id", activityId, "active_id", activeId,
                "start_time", startTime, "status", status, "user_tag", userTag, "room_tag", roomTag,
                "score", score, "room_mark", roomMark);
        // Only room_id is taken from the answer's data object; a missing one ends in onFailed(-2).
        send("/activity/join", body, data -> callBack.onSuccess(((JSONObject) data).getString("room_id")),
                callBack::onFailed);
    }

    /**
     * The request body: bundle_id, then the given name and value pairs; null values are left out.
     */
    private static JSONObject request(String bundleId, Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            body.put("bundle_id", bundleId);
            // Even positions are names and odd positions their values. An odd count makes pairs[i
            // + 1] throw; the catch below logs it and leaves the body with the pairs put so far.
            for (int i = 0; i < pairs.length; i += 2) {
                body.putOpt((String) pairs[i], pairs[i + 1]);
            }
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        return body;
    }

    private static void send(String path, JSONObject body, Answer answer, Failure failure) {
        // Built on the calling thread but tied to the main looper, so every callback below runs on
        // the main thread whichever thread made the call.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject result = new JSONObject(HttpUtils.post(serverUrl + path, body.toString()));
                // A reply without a code field counts as -2, so it takes the failure path instead
                // of being read as a success.
                int code = result.optInt("code", -2);
                main.post(() -> {
                    try {
                        if (code != 0) {
                            failure.onFailed(code, result.optString("msg"));
                        } else {
                            // get throws when data is absent, and the catch turns that into
                            // onFailed(-2). An exception thrown by the callback itself lands there
                            // too.
                            answer.onData(result.get("data"));
                        }
                    } catch (Exception e) {
                        failure.onFailed(-2, "bad answer: " + e.getMessage());
                    }
                });
            } catch (HttpUtils.HttpError e) {
                main.post(() -> failure.onFailed(e.status, e.getMessage()));
            } catch (Exception e) {
                LogUtils.e(path + " failed: " + e);
                main.post(() -> failure.onFailed(-1, String.valueOf(e)));
            }
        }).start();
    }
}
