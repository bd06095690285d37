/*
 * Declares the ranking and activity calls without the bundle id or geo that RequestHelper's
 * methods take explicitly, so an implementation has to supply those itself. Each outcome arrives
 * through the callback passed as the last argument.
 */
package com.zenratra.rankinglist.m;

import java.util.List;

public interface RankingListApi {
    void commitRankingScore(String rankingId, String userId, List<Integer> scores, String scoreVersion, CommitCallBack commitCallBack);

    void fetchActivity(String activityId, FetchActivityCallBack fetchActivityCallBack);

    void fetchActivityRoom(String activityId, String roomId, FetchActivityRoomCallBack fetchActivityRoomCallBack);

    void fetchRanking(String rankingId, int page, int pageSize, FetchRankingCallBack fetchRankingCallBack);

    void joinActivity(String userId, String activityId, int activeId, long startTime, int status, String userTag, String roomTag, int score, String roomMark, JoinActivityCallBack joinActivityCallBack);
}
