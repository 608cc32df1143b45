/*
 * Runs Alipay's payV2 with the order string on a worker thread, then hands the result map to the
 * activity's UI thread. There onResult either posts a "PlayFinish" MessageEvent or shows the
 * failure toast. Instances come only from ALiPayBuilder, since the constructor is private.
 */
package com.example.mp.zandwring.alipays;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.example.mp.zandwring.util.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Pays an order string that the server signed with the Alipay SDK. A paid result (resultStatus
 * 9000) posts "PlayFinish".
 */
public class MyALipayUtils {

    private MyALipayUtils() {
    }

    public void toALiPay(final Activity activity, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // PayTask blocks until Alipay answers, so it runs off the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onResult(activity, result);
                    }
                });
            }
        }).start();
    }

    static void onResult(Activity activity, Map<String, String> result) {
        // Comparing from the literal means a result with no resultStatus counts as a failure
        // instead of throwing.
        if ("9000".equals(result.get("resultStatus"))) {
            EventBus.getDefault().post(new MessageEvent("PlayFinish", "支付成功"));
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes no settings; build only returns a new instance.
     */
    public static class ALiPayBuilder {
        public MyALipayUtils build() {
            return new MyALipayUtils();
        }
    }
}
