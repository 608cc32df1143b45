/*
 * Calls MyALipayUtils.onResult with a map holding resultStatus 9000, without going through the
 * Alipay SDK. PayActivity must then record huiyuan as yes and finish.
 */
package com.example.mp.zandwring.alipays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.mp.zandwring.LocalServer;
import com.example.mp.zandwring.activitys.PayActivity;
import com.example.mp.zandwring.util.PrefUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Alipay's paid result (9000), delivered by the test itself since no payment completes here. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {

    @Test
    public void paidResultMakesAMember() throws Exception {
        LocalServer.dataFile();
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class).setup();
        // The preference and finishing are checked without idling, so onResult takes effect on the
        // calling thread.
        MyALipayUtils.onResult(pay.get(), Map.of("resultStatus", "9000"));
        assertEquals("yes", PrefUtils.getString(pay.get(), "huiyuan", ""));
        assertTrue(pay.get().isFinishing());
        pay.pause().stop().destroy();
    }
}
