/*
 * YFRemoteConfig calls both on the main thread; under auto update, onActiveComplete comes first
 * for the same fetch.
 */
package com.zenratra.sdk.cconfig.listener;

public interface ConfigStatusChangedListener {
    /**
     * The fetched values are now the active ones.
     */
    void onActiveComplete();

    /**
     * New values were fetched; they take effect on activeFetchConfig (or at once with auto update).
     */
    void onFetchComplete();
}
