// Stand-in for the Google Play billing helper, a store service that is not here. It answers
// unpaid: every purchase ends in onPurchaseFail with the user-cancelled code (1) and nothing is
// owned. Only a test's own call to setAnswerPaidForTest makes it answer paid. Answers come later,
// on the main looper.
package com.android.vending.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class GoogleBillingUtil {
    private static final String TAG = "Billing-stand-in";
    private static final int USER_CANCELED = 1;
    private static final GoogleBillingUtil instance = new GoogleBillingUtil();
    private static boolean answerPaid = false;

    private final Set<String> ownedSubs = new HashSet<>();
    private OnPurchaseFinishedListener onPurchaseFinishedListener;

    public interface OnPurchaseFinishedListener {
        void onPurchaseSuccess();

        void onPurchaseFail(int responseCode);

        void onPurchaseError();
    }

    public static GoogleBillingUtil getInstance() {
        return instance;
    }

    /** For tests only. */
    public static void setAnswerPaidForTest(boolean paid) {
        answerPaid = paid;
    }

    public GoogleBillingUtil init(Activity activity) {
        Log.i(TAG, "init");
        return this;
    }

    public void setOnPurchaseFinishedListener(OnPurchaseFinishedListener listener) {
        onPurchaseFinishedListener = listener;
    }

    public void purchaseInApp(Activity activity, String skuId) {
        purchase(skuId, "inapp");
    }

    public void purchaseSubs(Activity activity, String skuId) {
        purchase(skuId, "subs");
    }

    private void purchase(String skuId, String skuType) {
        Log.i(TAG, "purchase " + skuType + " " + skuId + (answerPaid ? " paid" : " unpaid"));
        OnPurchaseFinishedListener listener = onPurchaseFinishedListener;
        boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid && "subs".equals(skuType)) {
                ownedSubs.add(skuId);
            }
            if (listener == null) {
                return;
            }
            if (paid) {
                listener.onPurchaseSuccess();
            } else {
                listener.onPurchaseFail(USER_CANCELED);
            }
        });
    }

    /** How many subscriptions are owned. */
    public int getPurchasesSizeSubs() {
        return ownedSubs.size();
    }
}
