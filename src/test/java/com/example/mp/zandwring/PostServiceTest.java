/*
 * Creates PostService under Robolectric and drives it only through EventBus MessageEvents,
 * checking one reaction per message. toToast and stopdialog each toast their text, 重复登录 starts
 * LoginActivity, and stopService makes the service stop itself. The service must already be in the
 * foreground with a notification right after create.
 */
package com.example.mp.zandwring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.services.PostService;
import com.example.mp.zandwring.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The background service's notification, its toasts, the repeated-login return and its stop. */
@RunWith(RobolectricTestRunner.class)
public class PostServiceTest {

    @Test
    public void showsToastsFromAnyThreadAndStopsOnRequest() throws Exception {
        ServiceController<PostService> controller = Robolectric.buildService(PostService.class).create();
        PostService service = controller.get();
        try {
            assertNotNull(shadowOf(service).getLastForegroundNotification());

            // The post comes from another thread, and the toast still appears once the main looper
            // is idled, so the service hands toasts over to the main thread. join ensures the post
            // has happened before idling.
            Thread sender = new Thread(() -> EventBus.getDefault().post(new MessageEvent("toToast", "已到账")));
            sender.start();
            sender.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("已到账", ShadowToast.getTextOfLatestToast());

            EventBus.getDefault().post(new MessageEvent("stopdialog", "网络错误"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("网络错误", ShadowToast.getTextOfLatestToast());

            // No idle comes before the start is read, so this reaction takes effect during post
            // itself, as does stopService below.
            EventBus.getDefault().post(new MessageEvent("重复登录", ""));
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(service).getNextStartedActivity().getComponent().getClassName());

            EventBus.getDefault().post(new MessageEvent("stopService", ""));
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            // Destroyed even when an assertion fails, so the service does not outlive the test.
            controller.destroy();
        }
    }
}
