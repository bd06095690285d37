/*
 * Connects the game's ranking activities to YFRankListAgent. The public methods take JSON strings
 * from the script side, read the fields and call private wrappers, which send asynchronous agent
 * requests. Each result goes back through CocosJsbBridge.backFunc under a fixed event name
 * (commitEPAct, joinEPAct, fetchEPAct), with Enum.FAIL on failure. The constructor configures and
 * starts the agent, so the agent is started only once an ActTool has been built. A successful join
 * stores its room id in roomid, but commit and fetch take room_id from their own JSON instead.
 */
package com.fennotor.SdkTool;

import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.zenratra.rankinglist.YFRankListAgent;
import com.zenratra.rankinglist.d.ActivtyRoomInfo;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActTool {

    private static final String TAG = "=ACT=";
    private String roomid;

    private AppActivity mActivity;
    /**
     * Applies the agent's static settings (debug off, region flags, user geo "us"), starts it with
     * the application context, then sets the bid.
     */
    public ActTool(AppActivity appActivity) {
        mActivity = appActivity;

        Log.e(TAG, "ActTool初始化:");

        // SDK log打印开关
        YFRankListAgent.setDebug(false);
        // 填充地区
        YFRankListAgent.setInLand(false);
        // 设置用户所在地区
        YFRankListAgent.setUser_geo("us");
        // 初始化 入口
        YFRankListAgent.onApplicationCreate(mActivity.getApplication());
        // 客户必填字段
        YFRankListAgent.setRankListBid("YOUR_RANKLIST_BID");
    }

    // 提交活动信息（成绩）
    private void commitActivityScore(String userId,String activityId,String roomId,int score,String extendsInfo) {
        // Passes extendsInfo as the agent's extends field, with an empty string and the fixed
        // value 1 as the other extra arguments. On success the script gets Enum.SUCC, not the
        // agent's result text.
        YFRankListAgent.commitActivityScore(userId, activityId, roomId, extendsInfo, "", score,1, new JoinActivityCallBack() {

            @Override
            public void onSuccess(String result) {
                Log.e(TAG, userId+"commitActivityScore 提交活动榜信息成功" +result);
                CocosJsbBridge.backFunc("commitEPAct",Enum.SUCC.getValue());
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "commitActivityScore onFailed 提交活动失败！" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("commitEPAct",Enum.FAIL.getValue());
            }
        });
    }

    // 添加活动信息：[获取已经加入的活动房间的id]
    private void joinActivity(String userId,String activityId,int weight,long endTime) {
        Log.e(TAG, userId + "-joinActivity-添加活动信息获取加入的房间id: " + activityId);
        YFRankListAgent.joinActivity(userId, activityId, weight, endTime, 1,"", "extends_info_jion", 0, new JoinActivityCallBack() {

            @Override
            public void onSuccess(String roomID) {
                Log.e(TAG, "joinActivity 用户加入活动成功，对应房间 room_id:" + roomID);
                // Keeps the room id on this instance and also sends it to the script unchanged. A
                // successful joinEPAct therefore carries the room id rather than a status code.
                roomid=roomID;
                CocosJsbBridge.backFunc("joinEPAct",roomID);
            }

            @Override
            public void onFailed(int code, String msg) {

                Log.e(TAG, "joinActivity onFailed code" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("joinEPAct",Enum.FAIL.getValue());
            }
        });
    }

    // 查询用户所在活动房间信息
    private void fetchActivityroom(String activityId, String roomId) {
        YFRankListAgent.fetchActivityRoom(activityId, roomId, new FetchActivityRoomCallBack() {

            @Override
            public void onSuccess(List list) {

                // Appends "|user#extends" for each member, then drops the leading "|". For
                // example, members a and b with infos x and y give "a#x|b#y", and an empty room
                // sends "".
                String value = "";
                for (ActivtyRoomInfo info : (List<ActivtyRoomInfo>) list) {
                    String user_id = info.getUser_id();
                    String extends_info = info.getExtends_info();
                    value += "|" + user_id + "#" + extends_info;
                    Log.e(TAG, "fetchActivityRoom 当前查询活动房间信息成功 user_id:" + user_id + " extends_info:" + extends_info);
                }
                CocosJsbBridge.backFunc("fetchEPAct",value.isEmpty() ? value : value.substring(1));
            }
            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "fetchActivityRoom onFailed code" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("fetchEPAct",Enum.FAIL.getValue());
            }
        });
    }

    private void showRunTest(String context) {
    }

    /**
     * Needs user_id, activity_id, room_id, score and extends_info. A missing or wrongly typed
     * field throws JSONException, which is only printed, so no commitEPAct callback is sent.
     */
    public void commitEPAct(String json){
        Log.e(TAG, "收到来自ccc提交本玩家EP活动内容:" + json );
        try {
            JSONObject myjson = new JSONObject(json);
            String user_id=myjson.getString("user_id");
            String activity_id=myjson.getString("activity_id");
            String room_id=myjson.getString("room_id");
            int score=myjson.getInt("score");
            String extends_info=myjson.getString("extends_info");
            commitActivityScore(user_id,activity_id,room_id,score,extends_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs user_id, activity_id, weight and end_time. A parse failure is only printed, and no
     * joinEPAct callback follows.
     */
    public void joinEasproAct(String json){
        Log.e(TAG, "收到来自ccc请求加入EP活动:" + json);
        try {
            JSONObject myjson = new JSONObject(json);
            String user_id=myjson.getString("user_id");
            String activity_id=myjson.getString("activity_id");
            int weight=myjson.getInt("weight");
            long end_time=myjson.getLong("end_time");
            joinActivity(user_id,activity_id,weight,end_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs activity_id and room_id. A parse failure is only printed, and no fetchEPAct callback
     * follows.
     */
    public void fetchEasproAct(String json){
        Log.e(TAG, "收到来自ccc查询展示EP活动:" + json);
        try {
            JSONObject myjson = new JSONObject(json);
            String activity_id=myjson.getString("activity_id");
            String room_id=myjson.getString("room_id");
            fetchActivityroom(activity_id,room_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
