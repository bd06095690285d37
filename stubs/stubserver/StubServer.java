// Stand-in for the maker's ranking and remote-config servers, which are not here: one small HTTP
// server on this machine, on the port of the URL it is started with (the manifest's
// ZENRATRA_RANK_URL). It keeps rooms and rankings in memory and answers JSON, {"code":0,"data":…}
// or {"code":n,"msg":…}.
//   /activity/join   puts the user in a room of the activity: room_mark's room (made if new; the
//                    user leaves any other room there), else the user's room there, else the newest room while it has space, else a new one; keeps
//                    the user's score and room_tag (as extends_info); answers {"room_id":…}
//   /activity/room   that room's rows, best score first
//   /activity/fetch  the activity's rooms
//   /ranking/commit  keeps a user's scores
//   /ranking/fetch   the ranking, best first, page (from 1) by page_size
//   /config          the plain and AB values of the data file (system property stub.config,
//                    else stubs/remote-config.json), read again on each request
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StubServer {
    static final int ROOM_SIZE = 50;

    private static HttpServer server;

    /** Rooms by activity, oldest first; a room's rows by user. */
    private final Map<String, Map<String, Map<String, JSONObject>>> activities = new HashMap<>();
    /** Scores by ranking, by user. */
    private final Map<String, Map<String, JSONArray>> rankings = new HashMap<>();
    private int roomCount = 0;

    /** Starts the server unless it runs already (also when another class loader started it). */
    public static synchronized void start(String url) throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", URI.create(url).getPort()), 0);
        } catch (BindException e) {
            System.out.println("StubServer: " + url + " is served already");
            return;
        }
        StubServer state = new StubServer();
        server.createContext("/", state::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            Object data;
            synchronized (this) {
                data = answer(exchange.getRequestURI().getPath(), request);
            }
            answer = data == null ? error(404, "no such request")
                    : new JSONObject().put("code", 0).put("data", data);
        } catch (RequestError e) {
            answer = error(e.code, e.getMessage());
        } catch (JSONException e) {
            answer = error(400, "bad request: " + e.getMessage());
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, JSONObject request) throws JSONException, IOException {
        switch (path) {
            case "/activity/join":
                return join(request);
            case "/activity/room":
                return room(request);
            case "/activity/fetch":
                return fetchActivity(request);
            case "/ranking/commit":
                rankings.computeIfAbsent(request.getString("ranking_id"), k -> new HashMap<>())
                        .put(request.getString("user_id"), request.getJSONArray("scores"));
                return new JSONObject();
            case "/ranking/fetch":
                return fetchRanking(request);
            case "/config":
                String file = System.getProperty("stub.config", "stubs/remote-config.json");
                return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    private JSONObject join(JSONObject request) throws JSONException {
        String userId = request.getString("user_id");
        Map<String, Map<String, JSONObject>> rooms = activities.computeIfAbsent(request.getString("activity_id"),
                k -> new LinkedHashMap<>());
        String roomId = request.optString("room_mark");
        if (roomId.isEmpty()) {
            String newest = null;
            for (Map.Entry<String, Map<String, JSONObject>> room : rooms.entrySet()) {
                newest = room.getKey();
                if (room.getValue().containsKey(userId)) {
                    roomId = newest;
                }
            }
            if (roomId.isEmpty()) {
                roomId = newest != null && rooms.get(newest).size() < ROOM_SIZE ? newest : "room" + (++roomCount);
            }
        }
        for (Map<String, JSONObject> room : rooms.values()) {
            room.remove(userId);
        }
        rooms.computeIfAbsent(roomId, k -> new LinkedHashMap<>()).put(userId, new JSONObject()
                .put("user_id", userId)
                .put("score", request.optInt("score"))
                .put("extends_info", request.optString("room_tag")));
        return new JSONObject().put("room_id", roomId);
    }

    private JSONArray room(JSONObject request) throws JSONException {
        Map<String, JSONObject> room = activities.getOrDefault(request.getString("activity_id"), new HashMap<>())
                .get(request.getString("room_id"));
        if (room == null) {
            throw new RequestError(404, "no such room");
        }
        List<JSONObject> rows = new ArrayList<>(room.values());
        rows.sort((a, b) -> Integer.compare(b.optInt("score"), a.optInt("score")));
        return new JSONArray(rows);
    }

    private JSONArray fetchActivity(JSONObject request) throws JSONException {
        JSONArray rooms = new JSONArray();
        for (Map.Entry<String, Map<String, JSONObject>> room
                : activities.getOrDefault(request.getString("activity_id"), new HashMap<>()).entrySet()) {
            rooms.put(new JSONObject().put("room_id", room.getKey()).put("size", room.getValue().size()));
        }
        return rooms;
    }

    private JSONArray fetchRanking(JSONObject request) throws JSONException {
        List<JSONObject> entries = new ArrayList<>();
        for (Map.Entry<String, JSONArray> entry
                : rankings.getOrDefault(request.getString("ranking_id"), new HashMap<>()).entrySet()) {
            entries.add(new JSONObject().put("user_id", entry.getKey()).put("scores", entry.getValue()));
        }
        entries.sort((a, b) -> compareScores(b.optJSONArray("scores"), a.optJSONArray("scores")));
        int pageSize = Math.max(1, request.optInt("page_size", 10));
        int from = Math.max(0, request.optInt("page", 1) - 1) * pageSize;
        JSONArray page = new JSONArray();
        for (int i = from; i < Math.min(entries.size(), from + pageSize); i++) {
            page.put(entries.get(i).put("rank", i + 1));
        }
        return page;
    }

    /** Score lists compare by their first score, then the next, and so on. */
    static int compareScores(JSONArray a, JSONArray b) {
        for (int i = 0; i < Math.min(a.length(), b.length()); i++) {
            int c = Long.compare(a.optLong(i), b.optLong(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.length(), b.length());
    }

    private static JSONObject error(int code, String msg) {
        try {
            return new JSONObject().put("code", code).put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static class RequestError extends JSONException {
        final int code;

        RequestError(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
