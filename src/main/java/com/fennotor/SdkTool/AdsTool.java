/*
 * Loads and shows AdMob interstitial and rewarded ads for a Cocos game, and reports each outcome
 * back to the game through CocosJsbBridge.backFunc. The constructor sets consent flags and then
 * starts the SDK; both ad kinds begin loading only once SDK initialization completes. Each kind
 * walks a ladder of ad unit ids from its highest index down to 0, skipping a level whose failure
 * count is not a power of two, and restarts from the top 30 seconds after a level-0 failure.
 * Loaded ads alternate between two slots. The show methods fill static tracking fields, which
 * runPoint sends once as an "eas_ad" event.
 */
package com.fennotor.SdkTool;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.fennotor.FennoTorSdk;
import com.fennotor.admob_ads.ADState;
import com.fennotor.admob_ads.CustomIntersAd;
import com.fennotor.admob_ads.CustomRewardedAd;
import com.fennotor.admob_ads.MyLog;
import com.unity3d.ads.metadata.MetaData;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsTool {
    private static final String TAG = "ADS-INTERS";
    private static final String TAG2 = "ADS-VIDEO";

    private static final String TAG3 = "ADS-POINT";
    /**
     * Set only by the SDK init callback; until then both load paths log and return without
     * requesting anything.
     */
    private boolean mInit = false;
    private boolean mIntersLock = true; //true表示插屏广告锁定，false表示插屏广告解锁
    private boolean mIntersLoading = false;//true 表示插屏加载中
    /**
     * Slot holding the newest interstitial; each successful load flips it, so showInters always
     * reads the latest ad.
     */
    private int mIntersIndex = 0;
    /**
     * Two slots let a new ad load into one slot while the ad in the other slot is still on screen.
     */
    private CustomIntersAd[] mInters = new CustomIntersAd[2];
    /**
     * The array index is the level: mIntersLevel selects the unit to load, and runPoint reports
     * the same index as AdLevel.
     */
    private final String[] mIntersIds = {
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
    };

    private int mIntersLevel = 0;//表示插屏广告级别
    /**
     * Reset to 0 when that level loads; skipped attempts also add one.
     */
    private int[] mIntersLevelPower = {0, 0};//每个级别加载错误都会 +1

    private final int mIntersGapTime = 30; //加载失败后的重试间隔 30 秒
    ////////////////插屏广告/////////////

    private int mIntersLoadingIndex = 1;//默认从 1级别 开始加载，失败会自动加载 0 级别的

    AppActivity mActivity;
    private AdRequest mIntersAdRequest;
    private AdRequest mVideoAdRequest;
    private boolean mVideoLoading = false;
    private int mVideoIndex = 0;

    /**
     * Package-private so that RewardEarnedListener can clear a slot through
     * RewardedVideoShowTask.tool.
     */
    CustomRewardedAd[] mVideos = new CustomRewardedAd[2];

    /**
     * Three levels. Loading starts at index 2, and runPoint names levels 0, 1 and 2 low, middle
     * and high.
     */
    private final String[] mVideoIds = {

            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            "ca-app-pub-0000000000000000/0000000005",

    };

    private final int mVideoGapTime = 30; //加载失败后的重试间隔 30 秒

    private int[] mVideoLevelPower = {0, 0, 0};//每个级别加载错误都会 +1

    private int mVideoLevel = 2;//表示激励视频广告级别

    private int mVideoLoadingIndex = 2;//默认从 2级别 开始加载，失败会逐级降到 0 级别

    // 广告打点参数
    private static String AdType;
    /**
     * Together with AdType, these static fields hold one pending tracking record shared by every
     * instance and by RewardEarnedListener; the show methods fill it and runPoint sends and clears
     * it.
     */
    private static String PointObj;
    private static int AdLevel;
    /**
     * -1 (set by cleanPoint) means not shown; 1 after the show callback. runPoint sends the real
     * level and unit id only when it is 1.
     */
    private static int AdShowed;

    /**
     * Package-private static so that RewardEarnedListener can set it when the reward is granted;
     * it is sent as eas_ad_isplayover.
     */
    static boolean AdPlayEnd;

    /**
     * Consent flags for the AppLovin and Unity mediation SDKs are set before MobileAds.initialize.
     */
    public AdsTool(AppActivity activity) {
        mActivity = activity;
        Log.e(TAG, "AdsTool初始化:");
        // CCPA GDPR 隐私授权
        AppLovinPrivacySettings.setHasUserConsent(true, mActivity);
        AppLovinPrivacySettings.setDoNotSell(true, mActivity);

        MetaData metaData = new MetaData(activity);
        metaData.set("gdpr.consent", Boolean.TRUE);
        metaData.commit();
        MetaData metaData2 = new MetaData(activity);
        metaData2.set("privacy.consent", Boolean.TRUE);
        metaData2.commit();
        // One request object per ad kind, reused for every load of that kind.
        mIntersAdRequest = new AdRequest.Builder().build();
        mVideoAdRequest = new AdRequest.Builder().build();
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                Log.i(TAG, "广告初始化完成" + initializationStatus.toString());
                // mInit must be true before these calls, because both load methods return early
                // while it is false.
                mInit = true;
                Loadinters();
                loadVideo();
            }
        });
    }

    /**
     * 清空广告打点属性值
     */
    private void cleanPoint() {
        // Clearing PointObj turns any later runPoint call into a no-op until a show method fills
        // the record again.
        PointObj = null;
        AdType = "insert";
        AdShowed = -1;
        // 打点，广告播放结束
        AdPlayEnd = false;
    }

    public void UnlockInters() {
        mIntersLock = false; //解锁广告播放
        Log.i(TAG, "解锁插屏广告");
    }

    // 过滤是2的幂次方，就1次2次4次8次  为了避免重复刷广告，还有优化这个的加载逻辑
    public boolean isPowerOfTwo(int number) {
        if (number < 0) {
            return false;
        }
        if (number == 0) {
            return true;
        }
        return (number & (number - 1)) == 0;

    }

    public boolean hasInters(int id) {
        Log.e("---------hasInters", "index" + id);
        return false;
    }

    /**
     * Chooses which level to request and leaves the actual request to LoadintersCall; it is called
     * again from the failure callback and after each show.
     */
    public void Loadinters() {
        if (!mInit) {
            Log.i(TAG, "加载插屏广告失败，需等待初始化完成！");
            return;
        }

        // Trace for level 1: it fails with count 0 and the count becomes 1, which is still a
        // power, so it is retried on the next cycle. It fails again (count 2, a power), so it is
        // retried once more. That failure makes the count 3, so the next cycle skips it and bumps
        // it to 4. Level 1 is therefore requested at counts 0, 1, 2, 4, 8 and so on, while level 0
        // is never skipped.
        if (!isPowerOfTwo(mIntersLevelPower[mIntersLoadingIndex]) && mIntersLoadingIndex != 0) {
            Log.i(TAG, "-loadInters-  本次不请求 " + mIntersLoadingIndex + "  当前值：" + mIntersLevelPower[mIntersLoadingIndex]);
            // Counting the skip moves the level toward its next power of two, so a skipped level
            // is eventually retried.
            mIntersLevelPower[mIntersLoadingIndex]++;
            mIntersLoadingIndex--;
            // The recursion stops at index 0, because the condition excludes it.
            Loadinters();

        } else {

            // Fixed here for the request that follows; the failure handler, runPoint (through
            // AdLevel) and the success reset all read this value.
            mIntersLevel = mIntersLoadingIndex;

            Log.i(TAG, "-loadInters-  取值： " + mIntersLevel + "  当前累计：" + mIntersLevelPower[mIntersLoadingIndex]);

            LoadintersCall();
        }


    }

    /**
     * Requests the ad unit for mIntersLevel unless the current slot already holds a ready ad or a
     * request is in flight, so at most one interstitial load runs at a time.
     */
    public void LoadintersCall() {

        if (mInters != null) {
            if (mInters[mIntersIndex] != null) {
                if (mInters[mIntersIndex].getState() == ADState.READY.getValue()) {
                    Log.i(TAG, "----Loadinters---0---重复加载插屏，当前存在插屏广告 " + mIntersIndex + "  等级：" + mIntersLevel);
                    return;
                }
            }
        }
        if (mIntersLoading) {
            Log.i(TAG, "----Loadinters--=---加载中！ " + mIntersLevel);
            return;
        }

        final String uid = mIntersIds[mIntersLevel];//当前要加载的uid

        // Set before the request; each of the two load callbacks clears it, which allows the next
        // load.
        mIntersLoading = true;
        Log.i(TAG, "Loadinters-加载插屏 " + mIntersLoadingIndex + "等级index：" + mIntersLevel + "=" + "   uid： " + uid);

        InterstitialAd.load(mActivity, uid, mIntersAdRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The slot is flipped before the store. For example, if slot 0 holds an ad now
                // playing, the new ad goes into slot 1 and mIntersIndex becomes 1.
                mIntersIndex = mIntersIndex == 1 ? 0 : 1;
                Log.i(TAG, "加载插屏成功 onAdLoaded:" + " " + mIntersIndex + " 等级" + mIntersLevel);
                CustomIntersAd mIntersAd = new CustomIntersAd(interstitialAd, ADState.READY.getValue());
                mInters[mIntersIndex] = mIntersAd;
                mIntersLoading = false;
                mIntersLevelPower[mIntersLevel] = 0; //权重清零，按普通加载来
                // After a success, the next load starts the ladder from level 1 again.
                mIntersLoadingIndex = 1; //第一次加载成功， 那么按普通加载
                // Ad revenue events are forwarded to FennoTorSdk.onPaidEvent.
                interstitialAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        FennoTorSdk.onPaidEvent(adValue);
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, loadAdError.toString());
                Log.i(TAG, "加载插屏 失败 " + "onAdFailedToLoad");
                mIntersLoading = false;
                mIntersLevelPower[mIntersLevel]++;//累计值加一
                mIntersLoadingIndex--;
                // Clamped so that after a level-0 failure the index stays at 0 until the delayed
                // task resets it.
                if (mIntersLoadingIndex < 0) {
                    mIntersLoadingIndex = 0;
                }
                // Above level 0, the next lower level is tried at once. A level-0 failure waits
                // mIntersGapTime seconds (30), then restarts from level 1 on the main thread.
                if (mIntersLevel > 0) {
                    Log.d(TAG, "加载插屏失败后马上重新加载:" + mIntersLevel);
                    Loadinters();

                } else {
                    Log.d(TAG, "加载插屏广告 失败 " + "任务在1分钟后执行:" + mIntersGapTime);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        // Restarts the ladder at the top; Loadinters still applies the
                        // power-of-two skip to level 1.
                        mIntersLoadingIndex = 1;
                        Loadinters();
                    }, TimeUnit.SECONDS.toMillis(mIntersGapTime));
                }
            }
        });
    }

    /**
     * Same ladder as Loadinters, with three levels starting at 2. For example, if level 2 fails
     * (count 1), level 1 is tried at once; if it fails, level 0 is tried at once; if that fails
     * too, retryLoad runs 30 seconds later and restarts from 2.
     */
    public void loadVideo() {
        if (!mInit) {
            Log.i(TAG2, "加载激励视频失败，需等待初始化完成！");
            return;
        }
        if (!isPowerOfTwo(mVideoLevelPower[mVideoLoadingIndex]) && mVideoLoadingIndex != 0) {
            Log.i(TAG2, "-loadVideo-  本次不请求 " + mVideoLoadingIndex + "  当前值：" + mVideoLevelPower[mVideoLoadingIndex]);
            mVideoLevelPower[mVideoLoadingIndex]++;
            mVideoLoadingIndex--;
            loadVideo();
        } else {
            mVideoLevel = mVideoLoadingIndex;
            Log.i(TAG2, "-loadVideo-  取值： " + mVideoLevel + "  当前累计：" + mVideoLevelPower[mVideoLoadingIndex]);
            loadVideoCall();
        }

    }

    /**
     * A slot whose ad is playing is in PLAYING state, not READY, so its guard lets the next video
     * load while one is on screen.
     */
    private void loadVideoCall() {
        CustomRewardedAd tmp = null;
        if (mVideos != null) {
            tmp = mVideos[mVideoIndex];
            if (tmp != null) {
                if (tmp.getState() == ADState.READY.getValue()) {
                    Log.i(TAG2, "----loadVideo--=--重复加载视频，当前存在激励视频广告 " + mVideoIndex + "  等级：" + mVideoLevel);
                    return;
                }
            }
        }
        if (mVideoLoading) {
            Log.i(TAG2, "----loadVideo--=---加载中！ " + mVideoLevel);
            return;
        }
        final String videoId = mVideoIds[mVideoLevel];
        Log.i(TAG2, "----loadVideo---=---加载激励视频 等级index：" + mVideoLevel + "= uid： " + videoId);
        mVideoLoading = true;
        RewardedAd.load(mActivity, videoId, mVideoAdRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd rewardedAd) {
                // The new video goes into the other slot, so showVideo's captured idx still points
                // at an ad that is playing.
                mVideoIndex = mVideoIndex == 1 ? 0 : 1;
                Log.d(TAG2, "加载激励视频广告 成功 Ad was loaded: " + mVideoIndex + " 等级" + mVideoLevel + rewardedAd.toString());
                mVideos[mVideoIndex] = new CustomRewardedAd(rewardedAd, ADState.READY.getValue());
                mVideoLoading = false;
                mVideoLevelPower[mVideoLevel] = 0;
                mVideoLoadingIndex = 2;

                // Tells the game a rewarded video is now available; showVideo sends 0 when it
                // consumes one.
                CocosJsbBridge.backFunc("hadVideo", 1);
                rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        FennoTorSdk.onPaidEvent(adValue);
                    }
                });
            }

            // Resets to the top level before loading; used only by the delayed retry after a
            // level-0 failure.
            private void retryLoad() {
                mVideoLoadingIndex = 2;
                loadVideo();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {

                Log.d(TAG2, loadAdError.toString());
                Log.d(TAG2, "加载激励视频失败 Wrong loaded 等级index：" + mVideoLevel + "= uid： " + videoId);
                mVideoLoading = false;
                mVideoLevelPower[mVideoLevel]++; //累计值加一
                mVideoLoadingIndex--;
                if (mVideoLoadingIndex < 0) {
                    mVideoLoadingIndex = 0;
                }
                // Above level 0 the next lower level is tried at once; a level-0 failure waits
                // mVideoGapTime seconds.
                if (mVideoLevel > 0) {
                    Log.d(TAG2, "加载视频失败后马上重新加载:" + mVideoLevel);
                    loadVideo();
                } else {
                    Log.d(TAG2, "加载激励视频广告 失败 " + "任务在1分钟后执行:" + mVideoGapTime);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> retryLoad(), TimeUnit.SECONDS.toMillis(mVideoGapTime));
                }


            }

        });

    }

    /**
     * Shows the ready interstitial in the current slot and reports dismiss, fail or load state to
     * the game. With nothing ready, it sends a "not shown" tracking record and starts a load.
     */
    public void showInters(String point) {
        Log.d(TAG, "showInters 展示插屏 " + "The ad ready to show！！！！.");
        CustomIntersAd interstitialAd = null;
        if (mInters != null) {
            interstitialAd = mInters[mIntersIndex];
            if (interstitialAd != null) {
                if (interstitialAd.getState() == ADState.READY.getValue()) {
                    InterstitialAd mInterstitialAd = mInters[mIntersIndex].getIntersAd();

                    if (mInterstitialAd != null) {
                        //打点
                        try {
                            JSONObject data = new JSONObject();
                            // A counter event is sent each time a ready ad is found, before the ad
                            // is shown.
                            data.put("total_insert_num", 1);
                            FennoTorSdk.runPoint("runUserAdd", data.toString());
                        } catch (JSONException pE) {
                            pE.printStackTrace();
                        }
                        //打点，重置
                        cleanPoint();//待提交的广告打点对象清空
                        // point must be JSON object text, because runPoint parses it with new
                        // JSONObject.
                        PointObj = point;
                        AdType = "insert";
                        AdLevel = mIntersLevel;

                        // onAdShowedFullScreenContent calls Loadinters, whose success flips
                        // mIntersIndex; idx keeps the slot of the ad being shown.
                        final int idx = mIntersIndex;//防止延迟和值的改动
                        Log.d(TAG, "准备运行插屏广告" + idx);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(TAG, "The ad was dismissed.播放结束");
                                // The tracking record is sent after the game is told.
                                CocosJsbBridge.backFunc("showInters", Enum.SUCC.getValue());
                                // 打点
                                runPoint();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "插屏播放失败" + idx);
                                CocosJsbBridge.backFunc("showInters", Enum.FAIL.getValue());
                                // The failed ad's slot is emptied so the READY guard in
                                // LoadintersCall does not block the replacement load.
                                mInters[idx] = null;
                                Loadinters();
                                // 打点
                                runPoint();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Emptied before Loadinters for the same reason, so the next ad
                                // loads while this one plays.
                                mInters[idx] = null;
                                Log.d(TAG, "播放开始-成功。重新请求一个新的插屏广告");
                                Loadinters();
                                AdShowed = 1;
                                AdPlayEnd = true;
                            }
                        });
                    } else {
                        MyLog.e(TAG, "T插屏还没有加载");
                        // 还不能加载
                        CocosJsbBridge.backFunc("showInters", Enum.LOAD.getValue());
                        Loadinters();
                    }
                    // The SDK show call is posted to the UI thread.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "开始运行插屏播放");
                            mInterstitialAd.show(mActivity);
                        }
                    });
                    return;
                }
            }
        }

        // 没有好的插屏广告
        cleanPoint();//待提交的广告打点对象清空
        // No ready ad: the record is sent at once with AdShowed -1, so runPoint reports level and
        // id as "NULL".
        PointObj = point;
        AdType = "insert";
        AdLevel = mIntersLevel;
        runPoint();
        Loadinters();
        Log.e(TAG, "没有加载好的插屏广告" + mIntersIndex);
        CocosJsbBridge.backFunc("showInters", Enum.LOAD.getValue());
    }


    /**
     * Mirrors showInters for rewarded ads. The reward itself is reported by RewardEarnedListener,
     * and the slot is cleared on reward, dismiss or failure.
     */
    public void showVideo(String point) {
        RewardedAd videoAd = null;
        if (mVideos != null) {
            CustomRewardedAd tmp = mVideos[mVideoIndex];
            if (tmp != null) {
                if (tmp.getState() == ADState.READY.getValue()) {

                    videoAd = mVideos[mVideoIndex].getRewardedAd();
                    if (videoAd != null) {
                        //打点
                        try {
                            JSONObject data = new JSONObject();
                            data.put("total_reward_num", 1);
                            FennoTorSdk.runPoint("runUserAdd", data.toString());
                        } catch (JSONException pE) {
                            pE.printStackTrace();
                        }
                        cleanPoint();//待提交的广告打点对象清空
                        PointObj = point;
                        AdType = "reward";
                        AdLevel = mVideoLevel;

                        // Captured for the same reason as in showInters: the loadVideo started by
                        // the show callback can flip mVideoIndex.
                        final int idx = mVideoIndex;
                        videoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdClicked() {
                                // Called when a click is recorded for an ad.
                                Log.d(TAG2, "Ad was clicked.");
                                // Clicks are reported to the game only; no tracking record is
                                // sent.
                                CocosJsbBridge.backFunc("showVideo", Enum.CLICKED.getValue());
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                Log.d(TAG2, "视频广告销毁");
                                // May already be null if RewardEarnedListener cleared it when
                                // granting the reward.
                                if (mVideos[idx] != null) {
                                    mVideos[idx] = null;
                                }
                                //打点
                                runPoint();
                                // 回调dismiss
                                CocosJsbBridge.backFunc("showVideo", Enum.DISMISSED.getValue());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when ad fails to show.
                                Log.e(TAG2, "Ad failed to show fullscreen content.");
                                Log.e(TAG2, "Ad failed to show fullscreen content===." + adError);
                                if (mVideos[idx] != null) {
                                    mVideos[idx] = null;
                                }
                                loadVideo();
                                runPoint();
                                // 回调播放失败
                                CocosJsbBridge.backFunc("showVideo", Enum.FAIL.getValue());
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d(TAG2, "Ad recorded an impression.");

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d(TAG2, "开始播放广告：" + idx);
                                // Switching to PLAYING instead of clearing the slot lets
                                // loadVideoCall pass its READY guard and fetch the next ad.
                                mVideos[idx].setState(ADState.PLAYING.getValue());
                                AdShowed = 1;
                                loadVideo();
                                // LOAD_SUCC here means playback has started; the reward result
                                // comes later as SUCC from RewardEarnedListener.
                                CocosJsbBridge.backFunc("showVideo", Enum.LOAD_SUCC.getValue());
                            }
                        });
                        // The task shows the ad with a RewardEarnedListener bound to this tool and
                        // slot idx.
                        Runnable task = new RewardedVideoShowTask(this, idx, videoAd);
                        mActivity.runOnUiThread(task);
                        CocosJsbBridge.backFunc("hadVideo", 0);
                    } else {
                        Log.d(TAG2, "The rewarded ad wasn't ready yet.");
                    }
                    return;
                }
            }
        }
        // No ready video: a "not shown" record is sent at once and a new load is started.
        cleanPoint();//待提交的广告打点对象清空
        PointObj = point;
        AdType = "reward";
        AdLevel = mVideoLevel;
        runPoint();
        loadVideo();
        Log.e(TAG2, "没有加载好的激励视频广告" + mVideoIndex);
        CocosJsbBridge.backFunc("showVideo", Enum.LOAD.getValue());
    }

    /**
     * Sends the pending record at most once: cleanPoint runs after each attempt, so when several
     * callbacks of one show call this, only the first sends.
     */
    private void runPoint() {
        if (PointObj != null) {
            try {
                String level;
                String id;
                if (AdShowed == 1) {
                    // AdLevel indexes the names directly, so interstitial levels 0 and 1 map to
                    // low and middle, and video levels 0 to 2 map to low through high.
                    level = new String[]{"low", "middle", "high"}[AdLevel];
                    id = AdType == "insert" ? mIntersIds[AdLevel] : mVideoIds[AdLevel];
                } else {
                    level = "NULL";
                    id = "NULL";
                }
                // 拿到该对象，将新的参数填入对象最后
                JSONObject data = new JSONObject(PointObj);
                data.put("eas_ad_union_type", "AdMob");
                data.put("eas_ad_placement_id", id);
                data.put("eas_ad_type", AdType);
                data.put("eas_ad_isplayover", AdPlayEnd);
                data.put("adv_value", level);
                data.put("is_adv_play", AdShowed);
                Log.e(TAG3, "广告埋点:" + data.toString());
                FennoTorSdk.runPoint("eas_ad", data.toString());
            } catch (JSONException pE) {
                pE.printStackTrace();
                Log.e(TAG3, "广告埋点失败！" + PointObj);

            }
            // Runs after both success and failure, so a failed record is dropped rather than
            // retried.
            cleanPoint();
        }
    }
}
