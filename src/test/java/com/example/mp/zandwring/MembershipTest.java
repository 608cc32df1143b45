/*
 * Drives the mine tab and PayActivity under Robolectric after a QQ sign-in on LoginActivity.
 * signInByQq runs the login screen until it finishes and hands its MainActivity intent to the
 * tests. mineTab, pay and marks click through the UI and idle the main looper, so posted work has
 * run before anything is asserted. Payment outcomes are injected by payAnswer, which launches
 * WXPayEntryActivity with a built PayResp. They are then read back through the huiyuan preference,
 * PayActivity.isFinishing and the lasttime text on the mine tab.
 */
package com.example.mp.zandwring;

import static com.example.mp.zandwring.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.mp.zandwring.activitys.ForUsActivity;
import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.activitys.PayActivity;
import com.example.mp.zandwring.util.PrefUtils;
import com.example.mp.zandwring.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine screen and the membership payment, for a user signed in by QQ. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * Every test starts after LocalServer.dataFile() has run; noPriceFromTheServerShowsNone later
     * edits the file this same call returns.
     */
    @Before
    public void server() throws Exception {
        LocalServer.dataFile();
    }

    /** The intent that QQ sign-in starts MainActivity with. */
    private static Intent signInByQq() throws Exception {
        // Waiting on isFinishing instead of a single idle lets the sign-in take however many
        // looper turns it needs. The intent LoginActivity then started is returned, so tests
        // launch MainActivity with the same extras the app would pass, and the login controller is
        // torn down first.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.get().findViewById(R.id.img_qqlogin).performClick();
        idleUntil(login.get()::isFinishing);
        Intent main = shadowOf(login.get()).getNextStartedActivity();
        login.pause().stop().destroy();
        return main;
    }

    /**
     * Tab index 1 shows mineFragment, as SplashAndMainTest checks. Idling lets the fragment
     * transaction commit, so the mine views can be found afterwards.
     */
    private static MainActivity mineTab(ActivityController<MainActivity> main) {
        ((BottomNavigationBar) main.get().findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        return main.get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next intent from the shadow's queue, so a second call returns the start after
     * it; a NullPointerException follows if nothing was started.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * WXPayEntryActivity is built from WeChatAnswer.to and run through its whole lifecycle at
     * once, so its handling of errCode has happened by the time this returns.
     */
    private static void payAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Robolectric.buildActivity(WXPayEntryActivity.class, WeChatAnswer.to(WXPayEntryActivity.class, resp))
                .setup().pause().stop().destroy();
    }

    /** bt_pay_pa and the confirm dialog's 确定. */
    private static void pay(PayActivity p) {
        // Idles first so pending work settles before the click. The click must open the confirm
        // dialog, and its positive button pays with whichever row marks selected last.
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(R.id.bt_pay_pa).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认支付？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** wxgou's and zfbgou's marks after a click. */
    private static List<Integer> marks(PayActivity p, int click) {
        // Returns the drawable resource each mark was created from after clicking the given row,
        // in the order wxgou then zfbgou. For example, a click on ll_zfb is expected to give
        // [huigou, lvgou].
        shadowOf(Looper.getMainLooper()).idle();
        p.findViewById(click).performClick();
        return List.of(shadowOf(p.findViewById(R.id.wxgou).getBackground()).getCreatedFromResId(),
                shadowOf(p.findViewById(R.id.zfbgou).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mineScreen() throws Exception {
        Intent intent = signInByQq();
        // Both values must be in place before MainActivity is set up, because the mine tab reads
        // them when it is built.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "wxkf", "kefu-weixin-001"); // kept by the splash from the ad
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "password", "secret1"); // left by a password login
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity m = mineTab(main);
        // The expected values come from the preferences the sign-in stored, not from fixed
        // strings, since the server's data decides them.
        assertEquals(PrefUtils.getString(m, "username", "?"), text(m, R.id.mine_username));
        assertEquals("到期时间：" + PrefUtils.getString(m, "daoqishijian", "?"), text(m, R.id.lasttime));
        assertEquals("kefu-weixin-001", text(m, R.id.tv_wxkf));
        m.findViewById(R.id.rl_gywm).performClick();
        assertEquals(ForUsActivity.class.getName(), started(m));
        shadowOf(Looper.getMainLooper()).idle();
        m.findViewById(R.id.tc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // tc signs out. The stored password must be blanked, LoginActivity started and
        // MainActivity finishing.
        assertEquals("", PrefUtils.getString(m, "password", "?"));
        // started already consumed ForUsActivity's intent, so this reads the start that came after
        // it.
        assertEquals(LoginActivity.class.getName(), started(m));
        assertTrue(m.isFinishing());
        main.pause().stop().destroy();
    }

    @Test
    public void weChatPaymentStaysUnpaidUntilWeChatAnswersPaid() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, signInByQq()).setup();
        MainActivity m = mineTab(main);
        m.findViewById(R.id.rl_cz).performClick();
        // PayActivity is built from the intent that rl_cz made MainActivity start, as the system
        // would launch it.
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class, shadowOf(m).getNextStartedActivity()).setup();
        PayActivity p = pay.get();
        // The price arrives from the server, so the test waits until it reads ¥30 before touching
        // the payment rows.
        idleUntil(() -> text(p, R.id.tv_money_pa).equals("¥30"));
        assertEquals(List.of(R.drawable.huigou, R.drawable.lvgou), marks(p, R.id.ll_zfb));
        // ll_wx is clicked last, which leaves WeChat selected for pay below.
        assertEquals(List.of(R.drawable.lvgou, R.drawable.huigou), marks(p, R.id.ll_wx));
        pay(p);
        // Robolectric has no WeChat client, so paying only toasts; the user must stay unpaid and
        // the screen must stay open.
        idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("no", PrefUtils.getString(p, "huiyuan", ""));
        assertFalse(p.isFinishing());

        payAnswer(PayResp.ErrCode.ERR_OK); // the test's own paid answer
        // The paid answer alone sets huiyuan to yes, finishes PayActivity and rewrites lasttime in
        // the MainActivity that is still open. The membership change therefore reaches views
        // outside the payment screen.
        assertEquals("yes", PrefUtils.getString(p, "huiyuan", ""));
        assertTrue(p.isFinishing());
        assertEquals("永久会员", text(m, R.id.lasttime));
        pay.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void failedPaymentsLeaveTheUserUnpaid() throws Exception {
        // Only the preferences that sign-in leaves behind matter here; the returned intent is
        // dropped and PayActivity is built without one.
        signInByQq();
        ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class).setup();
        PayActivity p = pay.get();
        // Alipay: the real SDK's PayTask on its thread. Robolectric's device clock has just started,
        // so the SDK takes the call for a repeat inside its 3 s guard and answers 5000, unpaid.
        marks(p, R.id.ll_zfb);
        pay(p);
        idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(p.isFinishing());

        // Cleared so the next assertion can only see the toast from WeChat's answer, not the
        // earlier Alipay toast with the same text.
        ShadowToast.reset();
        payAnswer(PayResp.ErrCode.ERR_COMM); // WeChat answers that the payment failed
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals("no", PrefUtils.getString(p, "huiyuan", ""));
        pay.pause().stop().destroy();
    }

    @Test
    public void noPriceFromTheServerShowsNone() throws Exception {
        Path data = LocalServer.dataFile();
        String saved = Files.readString(data);
        JsonObject noPrice = JsonParser.parseString(saved).getAsJsonObject();
        noPrice.remove("price");
        // The price key is removed from the server data in place; finally writes the saved text
        // back, so later tests see the original.
        Files.writeString(data, noPrice.toString());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline()); // the request runs at once
        try {
            ActivityController<PayActivity> pay = Robolectric.buildActivity(PayActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // A missing price leaves the amount text empty rather than showing a default.
            assertEquals("", text(pay.get(), R.id.tv_money_pa));
            pay.pause().stop().destroy();
        } finally {
            // Resetting restores the normal IO scheduler for later tests even when an assertion
            // fails.
            RxJavaPlugins.reset();
            Files.writeString(data, saved);
        }
    }
}
