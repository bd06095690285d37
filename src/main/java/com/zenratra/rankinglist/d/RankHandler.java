/*
 * Checks arguments and static configuration before each ranking or activity request and then
 * passes the call on to RequestHelper. Configuration sits in static fields, so setters called
 * through any path affect every later request. Each failed check calls the callback's onFailed
 * with a code and returns without a request: 301 for a missing ranking id or scores, 302 for a
 * missing bundle id or geo, 303 for a missing user id, and 304 for a missing activity or room id.
 * Only one instance exists, created lazily by a holder class.
 */
package com.zenratra.rankinglist.d;

import android.app.Application;
import android.text.TextUtils;

import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;
import com.zenratra.rankinglist.m.RankingListApi;
import com.zenratra.utils.AppUtils;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.StringUtils;

import java.util.List;

public class RankHandler implements RankingListApi {

  public static boolean isInland;
  /**
   * Starts empty, so every request fails with 302 until onApplicationCreate or setRankListBid sets
   * it.
   */
  private static String yfBundleid = ""; // bundle id
  /**
   * Only setUser_geo writes this; onApplicationCreate leaves it empty.
   */
  private static String user_geo = ""; // 地理位置

  @Override
  public void commitRankingScore(
      String rankingId, String userId, List<Integer> scores, String scoreVersion, CommitCallBack commitCallBack) {
    // Arguments are checked before configuration here, so a call with an empty scores list and no
    // bundle id fails with 301, not 302.
    if (StringUtils.isEmpty(rankingId) || scores == null || scores.size() == 0) {
      commitCallBack.onFailed(301, "ranking_id or scores is null ");
      return;
    }
    if (StringUtils.isEmpty(yfBundleid) || StringUtils.isEmpty(user_geo)) {
      commitCallBack.onFailed(302, "bundle_id or user_geo is null,please onApplicationCreate ");
      return;
    }
    if(StringUtils.isEmpty(userId)){
      commitCallBack.onFailed(303, "user_id is null ");
      return;
    }
    RequestHelper.commitRankingScore(yfBundleid, rankingId, userId, user_geo,scores,scoreVersion,commitCallBack);
  }

  @Override
  public void fetchActivity(String activityId, FetchActivityCallBack fetchActivityCallBack) {
    // In the fetch and join methods configuration is checked first, the reverse of
    // commitRankingScore, so an empty activityId before setup reports 302.
    if (StringUtils.isEmpty(yfBundleid)) {
      fetchActivityCallBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
      return;
    }
    if(StringUtils.isEmpty(activityId)){
      fetchActivityCallBack.onFailed(304, "activity_id is null ");
      return;
    }
    RequestHelper.fetchActivity(yfBundleid,activityId, fetchActivityCallBack);
  }

  @Override
  public void fetchActivityRoom(String activityId, String roomId, FetchActivityRoomCallBack fetchActivityRoomCallBack) {
    if (StringUtils.isEmpty(yfBundleid)) {
      fetchActivityRoomCallBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
      return;
    }
    // Either id being empty is enough to fail.
    if(StringUtils.isEmpty(activityId) || StringUtils.isEmpty(roomId)){
      fetchActivityRoomCallBack.onFailed(304, "room_id and activity_id is null ");
      return;
    }
    RequestHelper.fetchActivityRoom(yfBundleid,activityId,roomId, fetchActivityRoomCallBack);
  }

  @Override
  public void fetchRanking(String rankingId, int page, int pageSize, FetchRankingCallBack fetchRankingCallBack) {
    if (StringUtils.isEmpty(rankingId) ) {
      fetchRankingCallBack.onFailed(301,"ranking_id is null ");
      return;
    }
    // Geo is required here as in commitRankingScore, but the activity methods need only the bundle
    // id.
    if (StringUtils.isEmpty(yfBundleid)|| StringUtils.isEmpty(user_geo)) {
      fetchRankingCallBack.onFailed(302,"bundle_id or user_geo is null,please onApplicationCreate ");
      return;
    }
    RequestHelper.fetchRanking(yfBundleid,rankingId,user_geo, page,pageSize,fetchRankingCallBack);
  }

  @Override
  public void joinActivity(String userId, String activityId, int activeId, long startTime, int status, String userTag, String roomTag, int score,String roomMark, JoinActivityCallBack joinActivityCallBack) {
    if (StringUtils.isEmpty(yfBundleid)) {
      joinActivityCallBack.onFailed(302,"bundle_id is null,please onApplicationCreate ");
      return;
    }
    if(StringUtils.isEmpty(activityId)){
      joinActivityCallBack.onFailed(304, "activity_id is null ");
      return;
    }
    if (StringUtils.isEmpty(userId)){
      joinActivityCallBack.onFailed(303, "user_id is null ");
      return;
    }
    // userTag, roomTag and roomMark are not checked, so null values reach RequestHelper unchanged.
    RequestHelper.joinActivity(yfBundleid,userId,activityId,activeId,startTime,status,userTag,roomTag,score,roomMark,joinActivityCallBack);
  }

  /**
   * A null application throws instead of using a callback. The ZENRATRA_BUNDLEID meta-data wins,
   * with the package name as fallback, and this replaces any value set earlier with
   * setRankListBid.
   */
  public void onApplicationCreate(Application application) {
    if (application == null) {
      throw new RuntimeException("Application is null!");
    }
    yfBundleid = AppUtils.getMetaDataInApp(application, "ZENRATRA_BUNDLEID");
    if (TextUtils.isEmpty(yfBundleid)) {
      yfBundleid = application.getPackageName();
    }
    LogUtils.d("onApplicationCreate yfBundleid:" + yfBundleid);
    // Runs after the bundle id is chosen, so a failure inside init still leaves the new bundle id
    // in place.
    RequestHelper.init(application);
  }

  public static void setInLand(boolean isInland) {
    RankHandler.isInland = isInland;
  }

  public static void setRankListBid(String bid) {
    RankHandler.yfBundleid = bid;
  }

  public static void setUser_geo(String user_geo) {
    RankHandler.user_geo = user_geo;
  }

  /**
   * The JVM creates the instance when this holder class is first used, on the first getInstance
   * call, and class initialization makes that creation happen once even across threads.
   */
  private static abstract class SingletonHolder {
    private static final RankHandler instance = new RankHandler();
  }

  /**
   * Private so that the holder's instance is the only one.
   */
  private RankHandler() {
  }

  public static RankHandler getInstance() {
    return SingletonHolder.instance;
  }

}
