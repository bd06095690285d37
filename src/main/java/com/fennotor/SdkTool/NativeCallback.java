/*
 * Static callback entry points toward the script side. runHasCallback sends a fixed event through
 * JsbBridgeWrapper and ignores its arguments; the other methods have empty bodies.
 */
package com.fennotor.SdkTool;

import com.cocos.lib.JsbBridgeWrapper;

public class NativeCallback {
    public static void runHasCallback(int type,int code){
        JsbBridgeWrapper.getInstance().dispatchEventToScript("T1", "111111111");
    }
    public static void runVideoCallback(int code,int reward){
    }
    public static void runBuyCallback(int code,int goodId){
    }
    public static void runGetDateCallBack(long date){
    }

    public static void runGetUserPurchasesCallBack(int code){
    }
}
