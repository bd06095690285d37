/*
 * A Runnable that AdsTool.showVideo posts to the UI thread to show one rewarded ad. It passes
 * itself to RewardEarnedListener, so the reward handler can reach the owning tool and the slot
 * index.
 */
package com.fennotor.SdkTool;

import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardedAd;

class RewardedVideoShowTask implements Runnable {
    final AdsTool tool;
    final int index;
    final RewardedAd rewardedAd;

    @Override
    public void run() {
        Log.d("ADS-VIDEO", "运行开始：激励视频" + index);
        rewardedAd.show(tool.mActivity, new RewardEarnedListener(this));
    }

    RewardedVideoShowTask(AdsTool tool, int index, RewardedAd rewardedAd) {
        this.tool = tool;
        this.index = index;
        this.rewardedAd = rewardedAd;
    }
}
