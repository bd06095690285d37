/*
 * Routes game analytics points to three back ends: the YF data agent gets named events and user
 * properties, Facebook app events gets level and purchase events, and Firebase gets ad revenue.
 * The constructor starts all three. The YF agent becomes usable only once its init callback
 * reports success; until then runPoint and the runUser methods log and return without sending.
 * runPoint dispatches on the point name, and payment points also produce a Facebook purchase.
 * onPaidEvent keeps an unreported ad-revenue total in shared preferences between calls.
 */
package com.fennotor.SdkTool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.zenratra.sdk.dataacqu.YFDataAgent;
import com.zenratra.sdk.dataacqu.listener.AcquInitCallBack;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.FennoTorSdk;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PointTool {

    private static final String TAG = "=POINT=";
    private static final String TAG2 = "=POINT=FB=";
    private AppActivity mActivity;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Static and null until the init success callback sets it; runPoint and the runUser methods
     * check it before sending anything.
     */
    public static YFDataAgent yfDataAgent;
    /**
     * The preference file and its key share one name, and the stored float is ad revenue not yet
     * reported.
     */
    private SharedPreferences taichiPref;
    private SharedPreferences.Editor taichiSharedPreferencesEditor;

    /**
     * Static and set by the constructor, so the Facebook log methods throw a NullPointerException
     * if called before any PointTool is built.
     */
    public static AppEventsLogger logger;

    public PointTool(AppActivity act){
        mActivity = act;

        Log.e(TAG,"PointTool初始化:");
        YFDataAgent.setLogSwitch(true);
        //初始化数据收集
        YFDataAgent.init(mActivity, new AcquInitCallBack() {
            @Override
            public void onInitFailed(String s) {
                Log.d(TAG,">>> 初始化失败埋点");
            }

            @Override
            public void onInitSuccess() {
                Log.d(TAG,">>> 初始化成功埋点实例");
                yfDataAgent = YFDataAgent.sharedInstance("YOUR_YF_DATA_APP_ID");
                FennoTorSdk.easproID = YFDataAgent.getDataFid();
                Log.d(TAG,">>> 获取fid:"+FennoTorSdk.easproID);
                FennoTorSdk.initConfig();
            }
        });

        FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
        AppEventsLogger.activateApp(mActivity.getApplication());
        logger = AppEventsLogger.newLogger(mActivity);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(act);

        // The editor is created once and reused by every onPaidEvent call.
        taichiPref = act.getSharedPreferences("TaichiTroasCache",Context.MODE_PRIVATE);
        taichiSharedPreferencesEditor = taichiPref.edit();
    }


    /**
     * Sends the level string unchanged as the Facebook achieved-level parameter; runUserInfo calls
     * it when the user data carries user_current_level.
     */
    public void logAchievedLevelEvent(String levelStr){
        Log.e(TAG2,"关卡变更:"+levelStr);
        Bundle parameters = new Bundle();
        parameters.putString(AppEventsConstants.EVENT_PARAM_LEVEL, levelStr); // String. 游戏内关卡
        logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL, parameters);
    }


    //支付成功返回的订单类型
    public void logPurchasedEvent(String contentType,String contentID,double amount){
        // Reports one item in USD whatever the caller's currency. The amount goes through
        // BigDecimal.valueOf, so 4.99 stays 4.99 rather than its binary expansion.
        Log.e(TAG2,"支付 contentType:"+contentType);
        Log.e(TAG2,"支付 contentId:"+contentID);
        Log.e(TAG2,"支付 price:"+amount);
        Bundle parameters = new Bundle();
        parameters.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType); // 购买的内容类型
        parameters.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentID); // 要购买的商品标识
        parameters.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
        logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"), parameters);
    }

    public void onPaidEvent(AdValue adValue) {
        Bundle bundle = new Bundle();
        // Converts micros to currency units: 2500 micros becomes 0.0025.
        double currencyAmount = ((double) adValue.getValueMicros()) / 1000000;
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, currencyAmount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
        // Precision codes 0 to 3 map to names; any other code is sent as Invalid rather than
        // dropped.
        switch (adValue.getPrecisionType()) {
            case 0:
                bundle.putString("precisionType", "UNKNOWN");
                break;
            case 1:
                bundle.putString("precisionType", "ESTIMATED");
                break;
            case 2:
                bundle.putString("precisionType", "PUBLISHER_PROVIDED");
                break;
            case 3:
                bundle.putString("precisionType", "PRECISE");
                break;
            default:
                bundle.putString("precisionType", "Invalid");
                break;
        }
        mFirebaseAnalytics.logEvent("Ad_Impression_Revenue", bundle);


        // Adds this impression to the unreported total; the sum is narrowed to float on
        // assignment.
        float taichiTotalAmount = taichiPref.getFloat("TaichiTroasCache",0);
        taichiTotalAmount += currencyAmount;

        // Batch threshold: with 0.008 stored and 0.0025 arriving, 0.0105 is reported as one
        // Total_Ads_Revenue_001 event and the store resets to 0. With 0.004 stored, the new 0.0065
        // is saved and nothing is sent.
        if(taichiTotalAmount >= 0.01){
            Bundle totalBundle = new Bundle();
            totalBundle.putDouble(FirebaseAnalytics.Param.VALUE, taichiTotalAmount);
            totalBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            mFirebaseAnalytics.logEvent("Total_Ads_Revenue_001", totalBundle);
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache",0);
        }else {
            taichiSharedPreferencesEditor.putFloat("TaichiTroasCache",taichiTotalAmount);
        }
        // commit writes synchronously, so the updated total is stored before the next impression
        // reads it.
        taichiSharedPreferencesEditor.commit();
    }

    /**
     * pointName must not be null. Names other than the three user-property names and eas_iap are
     * forwarded unchanged as events.
     */
    public void runPoint(String pointName, String pointData){
        if(yfDataAgent == null){
            Log.e(TAG,"没有埋点实例？");
            return;
        }
        if(pointName.equals("runUserFirst")){
            this.runUserFirst(pointData);
        }
        else if(pointName.equals("runUserInfo")){
            this.runUserInfo(pointData);
        }
        else if(pointName.equals("runUserAdd")){
            this.runUserAdd(pointData);
        }
        else if (pointName.equals("eas_iap")){
            // A missing or mistyped eas_pay_status throws before trackEvents, and so does a
            // missing reason or amount on a paid status; in those cases the point is neither
            // tracked nor reported.
            try {
                JSONObject o = new JSONObject(pointData);
                int pay_status = o.getInt("eas_pay_status");
                // Only status 1 also reports a Facebook purchase, and its content id comes from
                // FennoTorSdk.payOrderId, not from pointData.
                if(pay_status == 1){
                    String reason = o.getString("eas_pay_reason");
                    String proid = FennoTorSdk.payOrderId;
                    double cost = o.getDouble("eas_pay_amount");
                    logPurchasedEvent(reason,proid,cost);
                }

                // The order id is added for every status, so non-paid outcomes are tracked with it
                // too.
                o.put("eas_orderid", FennoTorSdk.payOrderId);
                Log.e(TAG,pointName + " 埋点支付 " + o.toString());
                YFDataAgent.trackEvents(pointName,o.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else{
            Log.e(TAG,pointName + " 埋点 " + pointData);
            YFDataAgent.trackEvents(pointName,pointData);
        }
    }

    public void runUserAdd(String pointData){
        if(yfDataAgent == null){
            Log.e(TAG,"没有埋点实例？");
            return;
        }
        yfDataAgent.userAdd(pointData);
        Log.e(TAG,"runUserAdd=====" + pointData);
    }

    public void runUserFirst(String pointData){
        if(yfDataAgent == null){
            Log.e(TAG,"没有埋点实例？");
            return;
        }
        yfDataAgent.userSetOnce(pointData);
        Log.e(TAG,"runUserFirst=====" + pointData);
    }

    public void runUserInfo(String pointData){
        if(yfDataAgent == null){
            Log.e(TAG,"没有埋点实例？");
            return;
        }
        // This is a substring test, not a key test: any text containing the word triggers parsing.
        // A parse failure is only printed, so the userSet below still runs.
        if (pointData.contains("user_current_level")){
            try {
                JSONObject ob = new JSONObject(pointData);
                logAchievedLevelEvent(ob.getString("user_current_level"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // An empty payload is replaced by the app's version name, sent as {"current_version":
        // versionName}; if the package lookup throws, nothing is sent.
        if(pointData.equals("")){
            try {
                PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                HashMap<String, Object> obj = new HashMap<>();
                obj.put("current_version",packageInfo.versionName);
                yfDataAgent.userSet(new JSONObject(obj).toString());
                Log.e(TAG,"runUserInfo=====" + pointData);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        else{
            yfDataAgent.userSet(pointData);
        }
    }
}
