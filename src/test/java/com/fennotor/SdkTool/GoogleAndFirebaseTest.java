package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.GoogleBillingUtil;
import com.cocos.game.AppHarness;
import com.fennotor.FennoTorSdk;

import org.junit.Test;

public class GoogleAndFirebaseTest extends AppHarness {

    @Test
    public void payInAppIsAnsweredUnpaid() {
        FennoTorSdk.payOrderId = "old";
        // 99 becomes in-app product 099, and 1000999 below becomes subscription 999; an unpaid
        // answer clears payOrderId and replies 1.
        send("pay", "99");
        assertEquals("", FennoTorSdk.payOrderId);
        assertEquals("purchase inapp com.free.hospital.story.099 unpaid", logs("Billing-stand-in").get(1));
        assertEquals("[1]", values("pay").toString());
    }

    @Test
    public void paySubscriptionAnsweredPaidRepliesSucc() {
        GoogleBillingUtil.setAnswerPaidForTest(true);
        send("pay", "1000999");
        assertEquals("purchase subs com.free.hospital.story.sub.999 paid", logs("Billing-stand-in").get(1));
        assertEquals("[" + Enum.SUCC.getValue() + "]", values("pay").toString());
    }

    @Test
    public void payForGoodsNotSoldStartsNothing() {
        // 100 names no product that is sold, so no purchase is started and nothing is replied.
        send("pay", "100");
        settle();
        assertEquals("[init]", logs("Billing-stand-in").toString());
        assertTrue(values("pay").isEmpty());
    }
}
