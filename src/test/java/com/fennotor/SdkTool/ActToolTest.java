/*
 * Checks the ranking and activity features both through bridge messages and through
 * YFRankListAgent directly, against the server that AppHarness starts. The helpers ask, join,
 * commit and fetch each send one message and return the first reply under the same name. call
 * wraps a direct agent call in an Answer and waits on the main looper until a result or a failure
 * code arrives. The activity id is new for each test instance, so rooms from earlier tests never
 * show up in a fetch.
 */
package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppHarness;
import com.zenratra.rankinglist.YFRankListAgent;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.junit.Test;

import stubserver.StubServer;

public class ActToolTest extends AppHarness {
    /**
     * The text that a bridge reply carries for a failure, taken from Enum so that it follows
     * FAIL's number.
     */
    private static final String FAIL = String.valueOf(Enum.FAIL.getValue());
    private final String act = "act" + System.nanoTime();

    private static class Answer implements CommitCallBack, FetchActivityCallBack, FetchActivityRoomCallBack,
            FetchRankingCallBack, JoinActivityCallBack {
        /**
         * Set by whichever callback fires. code stays 0 on success, so a failure reported with
         * code 0 would look like no answer, and call would time out.
         */
        volatile String result;
        volatile int code;

        @Override
        public void onSuccess(String result) {
            this.result = result;
        }

        @Override
        public void onSuccess(List list) {
            this.result = String.valueOf(list);
        }

        @Override
        public void onFailed(int code, String msg) {
            this.code = code;
        }
    }

    private static Answer call(Consumer<Answer> request) {
        Answer answer = new Answer();
        request.accept(answer);
        awaitTrue(() -> answer.result != null || answer.code != 0);
        return answer;
    }

    private String ask(String name, String json) {
        // replies is cleared first so that get(0) is the reply to this message and not an earlier
        // one under the same name.
        replies.clear();
        send(name, json);
        return await(name).get(0);
    }

    private String join(String user, String activityId) {
        return ask("joinEPAct", "{\"user_id\":\"" + user + "\",\"activity_id\":\"" + activityId + "\",\"weight\":1,\"end_time\":0}");
    }

    private String commit(String user, String room, int score, String info) {
        return ask("commitEPAct", "{\"user_id\":\"" + user + "\",\"activity_id\":\"" + act + "\",\"room_id\":\"" + room
                + "\",\"score\":" + score + ",\"extends_info\":\"" + info + "\"}");
    }

    private String fetch(String room) {
        return ask("fetchEPAct", "{\"activity_id\":\"" + act + "\",\"room_id\":\"" + room + "\"}");
    }

    @Test
    public void usersJoinOneRoomCommitAndFetchItBestFirst() {
        // Two joins of one activity land in the same room, and that room's id comes back as the
        // reply text.
        String room = join("u1", act);
        assertEquals(room, join("u2", act));
        String succ = String.valueOf(Enum.SUCC.getValue());
        assertEquals(succ, commit("u1", room, 10, "lv10"));
        assertEquals(succ, commit("u2", room, 20, "lv20"));
        // Rows come best first as user#extends_info joined by |, so u2 with 20 comes before u1
        // with 10.
        assertEquals("u2#lv20|u1#lv10", fetch(room));
    }

    @Test
    public void emptyRoomIsFetchedAsEmptyText() {
        String room = join("u1", act);
        // The only commit goes to another room, so this room has no rows and the reply is empty
        // text.
        commit("u1", "other", 1, "x");
        assertEquals("", fetch(room));
    }

    @Test
    public void joinWithoutActivityFails() {
        assertEquals(FAIL, join("u1", ""));
        // The failure is also logged under the =ACT= tag, with the code and message shown.
        assertTrue(logs("=ACT=").contains("joinActivity onFailed code304 msg:activity_id is null "));
    }

    @Test
    public void joinFailsWhileServerIsDown() throws Exception {
        // The server is stopped so the request fails at the network level; finally restarts it so
        // later tests find it running.
        StubServer.stop();
        try {
            assertEquals(FAIL, join("u1", act));
        } finally {
            StubServer.start(rankUrl());
        }
    }

    @Test
    public void checksRejectInTheirOrder() {
        // Each line checks which code wins when several inputs are bad. An empty ranking id or an
        // empty score list gives 301, even though the user check alone would give 303.
        assertEquals(301, call(a -> YFRankListAgent.commitRankingScore("", "u1", List.of(1), "v", a)).code);
        assertEquals(301, call(a -> YFRankListAgent.commitRankingScore("rk", "u1", List.of(), "v", a)).code);
        assertEquals(303, call(a -> YFRankListAgent.commitRankingScore("rk", "", List.of(1), "v", a)).code);
        assertEquals(301, call(a -> YFRankListAgent.fetchRanking("", 1, 10, a)).code);
        assertEquals(304, call(a -> YFRankListAgent.fetchActivity("", a)).code);
        assertEquals(304, call(a -> YFRankListAgent.fetchActivityRoom(act, "", a)).code);
        assertEquals(304, call(a -> YFRankListAgent.joinActivity("", "", 1, 0, 1, "", "", 0, a)).code);
        assertEquals(303, call(a -> YFRankListAgent.joinActivity("", act, 1, 0, 1, "", "", 0, a)).code);
        // A blank geo makes ranking calls return 302 once the ranking id and user are valid. The
        // setting stays for the rest of this test.
        YFRankListAgent.setUser_geo("");
        assertEquals(302, call(a -> YFRankListAgent.commitRankingScore("rk", "u1", List.of(1), "v", a)).code);
        assertEquals(302, call(a -> YFRankListAgent.fetchRanking("rk", 1, 10, a)).code);
        // With the bundle id blank, commit still answers 301 for an empty ranking id first.
        // Activity calls now answer 302 ahead of their activity id check, which gave 304.
        YFRankListAgent.setRankListBid("");
        assertEquals(301, call(a -> YFRankListAgent.commitRankingScore("", "u1", List.of(1), "v", a)).code);
        assertEquals(302, call(a -> YFRankListAgent.fetchActivity("", a)).code);
        assertEquals(302, call(a -> YFRankListAgent.joinActivity("u1", "", 1, 0, 1, "", "", 0, a)).code);
    }

    @Test
    public void rankingIsPagedBestFirstAndActivityListsItsRooms() throws Exception {
        String ranking = "rk" + System.nanoTime();
        // Worked case: u1 scores 5, u2 scores 9 and u3 scores 7. Page 1 of size 2 is u2 then u3,
        // and page 2 holds u1, so pages count from 1.
        int[] scores = {5, 9, 7};
        for (int i = 0; i < scores.length; i++) {
            int score = scores[i];
            String user = "u" + (i + 1);
            // Code 0 here means onSuccess ran.
            assertEquals(0, call(a -> YFRankListAgent.commitRankingScore(ranking, user, List.of(score), "v", a)).code);
        }
        assertEquals(List.of("u2", "u3"), users(call(a -> YFRankListAgent.fetchRanking(ranking, 1, 2, a)).result));
        assertEquals(List.of("u1"), users(call(a -> YFRankListAgent.fetchRanking(ranking, 2, 2, a)).result));
        // joinActivityAndComit answers with the room given as roomMark. fetchActivity then lists
        // that room with one member.
        assertEquals("roomA", call(a -> YFRankListAgent.joinActivityAndComit("u1", act, 1, 0, 1, "", "tag", 3, "roomA", a)).result);
        assertEquals("[{\"room_id\":\"roomA\",\"size\":1}]", call(a -> YFRankListAgent.fetchActivity(act, a)).result);
    }

    /**
     * Pulls user_id from each row of a fetchRanking answer, in the answer's order.
     */
    private static List<String> users(String result) throws Exception {
        JSONArray rows = new JSONArray(result);
        List<String> users = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            users.add(rows.getJSONObject(i).getString("user_id"));
        }
        return users;
    }
}
