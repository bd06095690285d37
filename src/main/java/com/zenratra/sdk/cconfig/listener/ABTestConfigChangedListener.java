/*
 * YFRemoteConfig calls this on the main thread, and only while AB testing is enabled.
 */
package com.zenratra.sdk.cconfig.listener;

public interface ABTestConfigChangedListener {
    /**
     * New AB test values are now active.
     */
    void onActiveComplete();
}
