// Part of the stand-in for the data acquisition SDK (see YFDataAgent): its version and, once
// init has run, the device id.
package com.zenratra.sdk.dataacqu;

public class SystemProps {
    private static final SystemProps instance = new SystemProps();

    public String __sdk_version = "stand-in-1.0";
    public String __did;

    public static SystemProps getInstance() {
        return instance;
    }
}
