package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cocos.game.AppHarness;
import com.fennotor.FennoTorSdk;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class PointToolTest extends AppHarness {

    @Test
    public void easproIdIsTheSameOnTheNextStart() {
        send("easpro_id", "");
        List<String> first = values("easpro_id");
        launch();
        // Replies are not cleared across launch, so the second reply comes after the new start and
        // must equal the first.
        send("easpro_id", "");
        List<String> both = values("easpro_id");
        assertEquals(2, both.size());
        assertFalse(first.get(0).isEmpty());
        assertEquals(first.get(0), both.get(1));
    }

    @Test
    public void pointIsRecordedUnderItsName() throws Exception {
        send("eas_level", "{\"eas_level\":3}");
        assertEquals(3, events("eas_level").get(0).getInt("eas_level"));
    }

    @Test
    public void pointBeforeAgentIsReadyIsDropped() throws Exception {
        // With no agent, both the point and the user add are dropped.
        PointTool.yfDataAgent = null;
        send("eas_level", "{\"eas_level\":3}");
        send("runUserAdd", "{\"total_insert_num\":1}");
        assertTrue(events("eas_level").isEmpty());
        assertEquals(0, userProperties().length());
    }

    @Test
    public void runUserAddAddsUp() throws Exception {
        send("runUserAdd", "{\"total_insert_num\":1}");
        // Adds accumulate: 1 + 1 gives 2.
        send("runUserAdd", "{\"total_insert_num\":1}");
        assertEquals(2, userProperties().getInt("total_insert_num"));
    }

    @Test
    public void runUserFirstSetsOnceAndRunUserInfoOverwrites() throws Exception {
        send("runUserFirst", "{\"first_level\":\"1\"}");
        // runUserFirst keeps the first value, so 2 is ignored; runUserInfo then overwrites it with
        // 5, and its user_current_level also sends Facebook a level-achieved event for level 5.
        send("runUserFirst", "{\"first_level\":\"2\"}");
        assertEquals("1", userProperties().getString("first_level"));
        send("runUserInfo", "{\"first_level\":\"5\",\"user_current_level\":\"5\"}");
        assertEquals("5", userProperties().getString("first_level"));
        assertTrue(logs("Facebook-stand-in").toString().contains("logEvent fb_mobile_level_achieved Bundle[{fb_level=5}]"));
    }

    @Test
    public void emptyRunUserInfoSetsTheAppVersion() throws Exception {
        // Even an empty runUserInfo sets current_version to the app version.
        send("runUserInfo", "");
        assertEquals("1.0", userProperties().getString("current_version"));
    }

    @Test
    public void paidIapIsRecordedWithOrderIdAndSentToFacebook() throws Exception {
        FennoTorSdk.payOrderId = "GPA.1";
        // Status 1 is paid: the event carries payOrderId, and Facebook gets a 0.99 USD purchase
        // with the order id as content id.
        send("eas_iap", "{\"eas_pay_status\":1,\"eas_pay_reason\":\"shop\",\"eas_pay_amount\":0.99}");
        JSONObject iap = events("eas_iap").get(0);
        assertEquals("GPA.1", iap.getString("eas_orderid"));
        assertEquals("shop", iap.getString("eas_pay_reason"));
        String purchase = logs("Facebook-stand-in").get(logs("Facebook-stand-in").size() - 1);
        assertTrue(purchase, purchase.startsWith("logPurchase 0.99 USD") && purchase.contains("fb_content_id=GPA.1"));
    }

    @Test
    public void unpaidIapIsRecordedButNotSentToFacebook() throws Exception {
        FennoTorSdk.payOrderId = "GPA.2";
        // Status 0 still records the event with the order id but sends Facebook no purchase.
        send("eas_iap", "{\"eas_pay_status\":0}");
        assertEquals("GPA.2", events("eas_iap").get(0).getString("eas_orderid"));
        assertFalse(logs("Facebook-stand-in").toString().contains("logPurchase"));
    }
}
