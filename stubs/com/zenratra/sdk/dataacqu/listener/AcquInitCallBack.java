// Part of the stand-in for the data acquisition SDK (see YFDataAgent).
package com.zenratra.sdk.dataacqu.listener;

public interface AcquInitCallBack {
    void onInitSuccess();

    void onInitFailed(String msg);
}
