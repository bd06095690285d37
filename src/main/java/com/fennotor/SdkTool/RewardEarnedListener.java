/*
 * Handles the reward grant for a rewarded ad started by RewardedVideoShowTask. It clears that ad's
 * slot in the owning AdsTool, marks play-end in the shared tracking state, and reports SUCC to the
 * game.
 */
package com.fennotor.SdkTool;

import android.util.Log;

import com.cocos.game.CocosJsbBridge;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

class RewardEarnedListener implements OnUserEarnedRewardListener {
    final RewardedVideoShowTask task;

    @Override
    public void onUserEarnedReward(RewardItem item) {
        Log.d("ADS-VIDEO", "播放激励视频结束获得奖励");
        int rewardAmount = item.getAmount();
        String rewardType = item.getType();
        if (task.tool.mVideos[task.index] != null) {
            task.tool.mVideos[task.index] = null;
        }
        Log.d("ADS-VIDEO", "播放激励视频结束获得奖励1: " + rewardAmount);
        Log.d("ADS-VIDEO", "播放激励视频结束获得奖励2: " + rewardType);
        // runPoint later sends this value as eas_ad_isplayover.
        AdsTool.AdPlayEnd = true;

        CocosJsbBridge.backFunc("showVideo", Enum.SUCC.getValue());

    }

    RewardEarnedListener(RewardedVideoShowTask task) {
        this.task = task;
    }
}
