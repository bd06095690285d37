/*
 * Ties the activity's lifecycle to FennoTorSdk: onCreate starts the SDK tools before the bridge
 * opens, and resume and pause are passed on after the platform's own handling.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import com.fennotor.FennoTorSdk;

/**
 * The launcher activity: starts the SDK tools, then opens the script bridge.
 */
public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FennoTorSdk.initSDKTool(this);
        CocosJsbBridge.Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FennoTorSdk.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FennoTorSdk.onActivityPause(this);
    }
}
