/*
 * Exercises LoginActivity's QQ and WeChat sign-in paths. Each test gets a fresh LoginActivity from
 * loginScreen, and close tears it down. QQ answers come from the QQ button or from the activity's
 * private BaseUiListener, created by reflection. WeChat answers come from WXEntryActivity, started
 * with an intent from WeChatAnswer.to. Success means LoginActivity finishes, starts MainActivity
 * and stores openid, username, isotherlogin and huiyuan; failure means none of that happens.
 */
package com.example.mp.zandwring;

import static com.example.mp.zandwring.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.util.PrefUtils;
import com.example.mp.zandwring.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.lang.reflect.Constructor;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** QQ sign-in and WeChat sign-in from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Built anew for each test by loginScreen and destroyed by close, so tests must not destroy it
     * themselves.
     */
    private ActivityController<LoginActivity> login;
    private LoginActivity l;

    @Before
    public void loginScreen() throws Exception {
        LocalServer.dataFile();
        login = Robolectric.buildActivity(LoginActivity.class).setup();
        l = login.get();
    }

    @After
    public void close() {
        login.pause().stop().destroy();
    }

    /**
     * Reads the preferences file named here. The QQ sign-in is expected to copy the openid and
     * nickname it holds into the app's own preferences.
     */
    private SharedPreferences qqAccount() {
        return l.getSharedPreferences("qq_sdk_standin", 0);
    }

    @Test
    public void qqSignInOpensMain() throws Exception {
        l.findViewById(R.id.img_qqlogin).performClick();
        idleUntil(l::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        assertEquals(qqAccount().getString("openid", null), PrefUtils.getString(l, "openid", ""));
        assertEquals(qqAccount().getString("nickname", null), PrefUtils.getString(l, "username", ""));
        // isotherlogin 1 marks a QQ or WeChat login. With it set, the splash in SplashAndMainTest
        // also needs an openid, or it routes to LoginActivity.
        assertEquals(1, PrefUtils.getInt(l, "isotherlogin", 0));
        assertEquals("no", PrefUtils.getString(l, "huiyuan", ""));
    }

    @Test
    public void qqRefusalCancelOrErrorStaysOnLogin() throws Exception {
        // QQ's other answers, delivered by the test itself to the screen's own listener
        Constructor<?> make = Class.forName(LoginActivity.class.getName() + "$BaseUiListener")
                .getDeclaredConstructor(LoginActivity.class);
        // The listener class is private, so it must be made accessible before newInstance; the
        // LoginActivity passed in is its enclosing instance.
        make.setAccessible(true);
        IUiListener qq = (IUiListener) make.newInstance(l);
        // This nonzero ret, a cancel and an error must all leave the screen open, start nothing
        // and store no openid.
        qq.onComplete(new JSONObject("{\"ret\":100030,\"msg\":\"refused\"}"));
        qq.onCancel();
        qq.onError(new UiError(-6, "network error", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(l.isFinishing());
        assertNull(shadowOf(l).getNextStartedActivity());
        assertEquals("", PrefUtils.getString(l, "openid", ""));
    }

    @Test
    public void weChatSignInOpensMain() throws Exception {
        l.findViewById(R.id.img_wxlogin).performClick();
        // Without a WeChat client, the button only toasts; the test then plays WeChat's side
        // itself.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // nanoTime makes the openid differ on every run, so the assertion cannot pass on a value
        // left over from earlier.
        resp.openId = "wx-" + System.nanoTime();
        ActivityController<WXEntryActivity> wx =
                Robolectric.buildActivity(WXEntryActivity.class, WeChatAnswer.to(WXEntryActivity.class, resp)).setup();
        // WXEntryActivity finishes during setup, while LoginActivity completes the sign-in later,
        // hence the wait on isFinishing.
        assertTrue(wx.get().isFinishing());
        idleUntil(l::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        assertEquals(resp.openId, PrefUtils.getString(l, "openid", ""));
        wx.pause().stop().destroy();
    }

    @Test
    public void weChatCancelJustCloses() {
        SendAuth.Resp cancelled = new SendAuth.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        cancelled.openId = "wx-cancelled";
        ActivityController<WXEntryActivity> wx =
                Robolectric.buildActivity(WXEntryActivity.class, WeChatAnswer.to(WXEntryActivity.class, cancelled)).setup();
        assertTrue(wx.get().isFinishing());
        wx.pause().stop().destroy();
        // After a cancel, WXEntryActivity still closes, but no openid may be stored and the login
        // screen stays open.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrefUtils.getString(l, "openid", ""));
        assertFalse(l.isFinishing());
    }
}
