/*
 * Static entry point the game calls into. initSDKTool stores the activity and builds one helper
 * per concern: billing and analytics, ads, remote config, event points, Adjust and ranking
 * activities. Most other methods forward to one of those helpers. The helpers live in static
 * fields set only by initSDKTool, so it must run before any forwarding call, or those calls hit
 * null fields. While the private isTest flag is true, the analytics, config and rating entry
 * points return without doing anything.
 */
package com.fennotor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.android.vending.billing.GoogleBillingUtil;
import com.cocos.game.AppActivity;
import com.google.android.gms.ads.AdValue;
import com.fennotor.SdkTool.ActTool;
import com.fennotor.SdkTool.AdjustMgr;
import com.fennotor.SdkTool.AdsTool;
import com.fennotor.SdkTool.AppUpDate;
import com.fennotor.SdkTool.ConfigTool;
import com.fennotor.SdkTool.GoogleAndFirebase;
import com.fennotor.SdkTool.OtherMethod;
import com.fennotor.SdkTool.PointTool;

/**
 * FennoTorSdk类在android平台对应的接口
 */
public class FennoTorSdk {

    public static FennoTorSdk _instance;

    public static AppActivity mActivity;

    public static String payOrderId;
    public static String easproID;

    private static boolean isTest = false;

    private static GoogleAndFirebase googleAndFirebase;
    private static AdsTool adsTool;
    private static ConfigTool configTool;
    private static PointTool pointTool;
    private static AdjustMgr adjustMgr;
    private static ActTool actTool;


    public static void UnlockInters(){
        adsTool.UnlockInters();
    }

    /**
     * Must run once, before any other entry point. Building ConfigTool fetches nothing yet,
     * because remote config only starts in initConfig. This method also initializes the billing
     * singleton and starts the consent request.
     */
    public static void initSDKTool(AppActivity appActivity){
        Log.e("ADS-","initSDKTool 初始化");
        mActivity = appActivity;
        googleAndFirebase = new GoogleAndFirebase(mActivity);
        adsTool = new AdsTool(mActivity);
        configTool = new ConfigTool(mActivity);
        pointTool = new PointTool(mActivity);
        adjustMgr = new AdjustMgr(mActivity);
        actTool = new ActTool(mActivity);

        GoogleBillingUtil.getInstance().init(mActivity);
        OtherMethod.loadGooglePrivacyPolicy(mActivity);
    }

    /**
     * Forwards the host activity's resume and pause so Adjust can track sessions.
     */
    public static void onActivityResume(Activity activity) {
        adjustMgr.onActivityResume(activity);
    }

    public static void onActivityPause(Activity activity) {
        adjustMgr.onActivityPause(activity);
    }

    /**
     * Forwards ad revenue values to PointTool, unless isTest is set.
     */
    public static void onPaidEvent(AdValue adValue){
        if( isTest ){
            return;
        }
        pointTool.onPaidEvent(adValue);
    }

    public static void runPoint(String name,String data){
        if( isTest ){
            return;
        }
        pointTool.runPoint(name,data);
    }

    public static boolean isUpDate(){
        return AppUpDate.isUpDate();
    }

    public static void initConfig(){
        if( isTest ){
            return;
        }
        configTool.initConfig();
    }

    public static void setCnfName(String json){
        configTool.setCnfName(json);
    }

    public static void loadVideo(){
        adsTool.loadVideo();
    }

    public static void showVideo(String id){
        adsTool.showVideo(id);
    }

    public static boolean hasInters(int id){
        return adsTool.hasInters(id);
    }

    public static void showInters(String id){
        adsTool.showInters(id);
    }

    public static void getDate(){
    }

    public static void dataPoint(String place,int max, int now){
    }

    /**
     * Clears payOrderId before each purchase. The result arrives later through the 'pay' script
     * callback that GoogleAndFirebase registers.
     */
    public static void buyGoods(String goodsId) {
        payOrderId="";
        googleAndFirebase.buyGoods(goodsId);
    }

    public static void rateGame() {
        if( isTest ){
            return;
        }
        String url = "market://details?id=" + mActivity.getPackageName();
        Uri uri = Uri.parse(url);
        if (uri != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            try {
                mActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Each of these three takes a JSON string that ActTool parses. Results return asynchronously
     * through script callbacks.
     */
    public static void commitEPAct(String jsonOb){
        actTool.commitEPAct(jsonOb);
    }

    public static void joinEasproAct(String jsonOb){
        actTool.joinEasproAct(jsonOb);
    }

    public static void fetchEasproAct(String jsonOb){
        actTool.fetchEasproAct(jsonOb);
    }
}
