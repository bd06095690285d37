/*
 * Gives callers one static entry point to the ranking and activity features: each method forwards
 * its arguments to the RankHandler singleton. Setup runs through onApplicationCreate,
 * setRankListBid, setUser_geo and setInLand, which write static state on RankHandler; that state
 * is checked by the request methods. Without a bundle id every request fails with code 302, and
 * without a geo commitRankingScore and fetchRanking fail the same way. Results and failures always
 * arrive through the callback passed in.
 */
package com.zenratra.rankinglist;

import android.app.Application;

import com.zenratra.rankinglist.d.RankHandler;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;
import com.zenratra.utils.DLog;
import com.zenratra.utils.LogUtils;

import java.util.List;

public class YFRankListAgent {

  /**
   * Values for the activeId argument of joinActivity and joinActivityAndComit; commitActivityScore
   * always sends NOT_ACTIVE.
   */
  public static final int IS_ACTIVE = 1;
  public static final int NOT_ACTIVE = 0;

  /**
   * Turns debug output on or off in both logging helpers together.
   */
  public static void setDebug(boolean isDebug) {
    DLog.setDebug(isDebug);
    LogUtils.setDebug(isDebug);
  }

  public static void commitActivityScore(
      String userId,
      String activityId,
      String roomMark,
      String roomTag,
      String userTag,
      int score,
      int status,
      JoinActivityCallBack joinActivityCallBack) {

    // Reuses the join request to submit a score: activeId is fixed to NOT_ACTIVE (0) and startTime
    // to 0, and roomMark is passed through so the score goes with that room.
    RankHandler.getInstance()
        .joinActivity(
            userId,
            activityId,
            NOT_ACTIVE,
            0L,
            status,
            userTag,
            roomTag,
            score,
            roomMark,
            joinActivityCallBack);
  }

  public static void commitRankingScore(
      String rankingId,
      String userId,
      List<Integer> scores,
      String scoreVersion,
      CommitCallBack commitCallBack) {
    // Empty rankingId, null or empty scores, a missing bundle id or geo, or an empty userId end in
    // onFailed instead of a request.
    RankHandler.getInstance().commitRankingScore(rankingId, userId, scores, scoreVersion, commitCallBack);
  }

  public static void fetchActivity(String activityId, FetchActivityCallBack fetchActivityCallBack) {
    RankHandler.getInstance().fetchActivity(activityId, fetchActivityCallBack);
  }

  public static void fetchActivityRoom(
      String activityId, String roomId, FetchActivityRoomCallBack fetchActivityRoomCallBack) {
    RankHandler.getInstance().fetchActivityRoom(activityId, roomId, fetchActivityRoomCallBack);
  }

  public static void fetchRanking(
      String rankingId, int page, int pageSize, FetchRankingCallBack fetchRankingCallBack) {
    // Page numbering and size limits are left to the request layer; no range check is made here.
    RankHandler.getInstance().fetchRanking(rankingId, page, pageSize, fetchRankingCallBack);
  }

  public static void joinActivity(
      String userId,
      String activityId,
      int activeId,
      long startTime,
      int status,
      String userTag,
      String roomTag,
      int score,
      JoinActivityCallBack joinActivityCallBack) {
    // Same request as joinActivityAndComit, but roomMark is always null here.
    RankHandler.getInstance()
        .joinActivity(
            userId,
            activityId,
            activeId,
            startTime,
            status,
            userTag,
            roomTag,
            score,
            null,
            joinActivityCallBack);
  }

  public static void joinActivityAndComit(
      String userId,
      String activityId,
      int activeId,
      long startTime,
      int status,
      String userTag,
      String roomTag,
      int score,
      String roomMark,
      JoinActivityCallBack joinActivityCallBack) {

    // Same as joinActivity except that the caller's roomMark is sent instead of null.
    RankHandler.getInstance()
        .joinActivity(
            userId,
            activityId,
            activeId,
            startTime,
            status,
            userTag,
            roomTag,
            score,
            roomMark,
            joinActivityCallBack);
  }

  public static void onApplicationCreate(Application application) {
    // Sets the bundle id from the manifest or package name and initializes the request layer; call
    // it before any request.
    RankHandler.getInstance().onApplicationCreate(application);
  }

  public static void setInLand(boolean isInLand) {
    RankHandler.setInLand(isInLand);
  }

  /**
   * Replaces the bundle id used by every later request.
   */
  public static void setRankListBid(String rankListBid) {
    RankHandler.setRankListBid(rankListBid);
  }

  /**
   * Needed before commitRankingScore or fetchRanking, which both fail with 302 while the geo is
   * empty.
   */
  public static void setUser_geo(String geo) {
    RankHandler.setUser_geo(geo);
  }
}
