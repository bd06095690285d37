/*
 * Pairs a RewardedAd with an int state. The ad reference is fixed at construction, and only the
 * state can change afterwards.
 */
package com.fennotor.admob_ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class CustomRewardedAd {

    private RewardedAd rewardedAd;
    private int State;

    public CustomRewardedAd(RewardedAd rewardedAd, int state) {
        this.rewardedAd = rewardedAd;
        this.State = state;
    }

    public RewardedAd getRewardedAd() {
        return rewardedAd;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

}
