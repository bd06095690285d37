/*
 * Holds the Firebase Analytics instance and starts Google Play purchases. buyGoods moves to the UI
 * thread and registers a purchase listener on the shared billing singleton. It then looks for the
 * entry in GameConfig.SKU_MAP whose id matches the requested key, and launches an in-app or
 * subscription purchase for it. Results return to the script as "pay" callbacks carrying
 * Enum.SUCC, Enum.FAIL or the raw failure code.
 */
package com.fennotor.SdkTool;

import android.util.Log;

import com.android.vending.billing.GoogleBillingUtil;
import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fennotor.database.KeyValue;
import com.fennotor.purchase.GameConfig;

public class GoogleAndFirebase {

    static private FirebaseAnalytics mFirebaseAnalytics;
    private AppActivity mActivity;

    public GoogleAndFirebase(AppActivity appActivity) {
        mActivity = appActivity;
        // Stored in a static field, so each new instance replaces the shared reference.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);

    }

    public void buyGoods(String productKey) {

        Log.e("----buyGoods", "productKey:" + productKey );
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Registered before the purchase is launched, so this purchase's result can reach
                // the script.
                GoogleBillingUtil.getInstance().setOnPurchaseFinishedListener(new GoogleBillingUtil.OnPurchaseFinishedListener() {
                    @Override
                    public void onPurchaseError() {
                        Log.i("_log", "buyGoods : onPurchaseError C:" );
                        CocosJsbBridge.backFunc("pay",Enum.FAIL.getValue());
                    }

                    @Override
                    public void onPurchaseSuccess() {
                        Log.i("_log", "buyGoods : onPurchaseSuccess A" );
                        CocosJsbBridge.backFunc("pay",Enum.SUCC.getValue());
                    }

                    @Override
                    public void onPurchaseFail(int code) {
                        Log.i("_log", "buyGoods : onPurchaseFail B:" + code );
                        CocosJsbBridge.backFunc("pay",code);
                    }
                });

                Log.i("_log", "buyGoodsReady : " + productKey);
                for (KeyValue goods : GameConfig.SKU_MAP.values()) {
                    // productKey must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException. Only the first matching entry is used. An unknown id,
                    // or a type other than inapp or subs, launches nothing and sends no callback.
                    if (goods.getID() == Integer.parseInt(productKey)) {
                        if (goods.getType() == "inapp") {
                            GoogleBillingUtil.getInstance().purchaseInApp(mActivity, goods.getStrand());
                        } else if (goods.getType() == "subs") {
                            GoogleBillingUtil.getInstance().purchaseSubs(mActivity, goods.getStrand());
                        }
                        break;
                    }
                }
            }

        });
    }

    public void getUserPurchases() {
        // Runs the subscription purchase query off the main thread; its result is not used here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                GoogleBillingUtil.getInstance().getPurchasesSizeSubs();

            }
        }).start();
    }


}
