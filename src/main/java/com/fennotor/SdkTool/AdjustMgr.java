/*
 * Starts Adjust in production mode when built, and passes activity pause and resume to it so it
 * can track sessions.
 */
package com.fennotor.SdkTool;

import android.app.Activity;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.cocos.game.AppActivity;

    public final class AdjustMgr {
        private static final String TAG = "SDK-ADJUST";

        private AppActivity mActivity;
        public AdjustMgr(AppActivity appActivity) {
            mActivity = appActivity;

            Log.e(TAG, "AdjustMgr初始化:");
            AdjustConfig config = new AdjustConfig(mActivity,"YOUR_ADJUST_APP_TOKEN", "production");
            Adjust.onCreate(config);
        }

        public void onActivityPause(Activity activity) {
            Adjust.onPause();
        }

        public void onActivityResume(Activity activity) {
            Adjust.onResume();
        }
}
