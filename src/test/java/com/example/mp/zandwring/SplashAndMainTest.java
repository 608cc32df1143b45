/*
 * Covers SpalashActivity's countdown, skip and routing, and MainActivity's tabs, update check and
 * first back press. The splash tests put login preferences in place, start the splash and wait up
 * to 20 s for it to finish, then read which activity it started. assertStarted consumes that
 * intent, so a second read shows whether anything else was started. The main-screen test bumps the
 * version in the server data file to raise the update dialog and restores the file in finally.
 */
package com.example.mp.zandwring;

import static com.example.mp.zandwring.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.activitys.SpalashActivity;
import com.example.mp.zandwring.fragments.HomeFragment;
import com.example.mp.zandwring.util.PrefUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The splash and the main screen against the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {

    /**
     * The single application context used for every preference read and write in these tests.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void server() throws Exception {
        LocalServer.dataFile();
    }

    @Test
    public void splashShowsTheVersionKeepsTheAdContactAndLogsInAfterTheCountdown() throws Exception {
        // register takes the password and returns the username, so the splash finds a password
        // login that the server accepts.
        PrefUtils.putString(app, "username", LocalServer.register("secret1"));
        PrefUtils.putString(app, "password", "secret1");
        // Taken before setup, so the elapsed-time check covers the whole countdown.
        long start = System.currentTimeMillis();
        ActivityController<SpalashActivity> c = Robolectric.buildActivity(SpalashActivity.class).setup();
        SpalashActivity s = c.get();
        assertEquals("当前版本为：1.0", ((TextView) s.findViewById(R.id.tv_vercode)).getText().toString());
        c.pause().stop().restart().resume(); // away and back without the ad: the countdown still decides
        // The splash stores kefu-weixin-001, which MembershipTest otherwise sets by hand.
        idleUntil(() -> "kefu-weixin-001".equals(PrefUtils.getString(app, "wxkf", "")));
        idleUntil(s::isFinishing, 20_000);
        // More than 4 s must pass, so the splash waited out its countdown instead of leaving as
        // soon as the login answered.
        assertTrue(System.currentTimeMillis() - start > 4_000);
        assertStarted(MainActivity.class, s);
        // Only one activity was started, so leaving and coming back above did not launch a second.
        assertNull(shadowOf(s).getNextStartedActivity());
        assertEquals("no", PrefUtils.getString(app, "huiyuan", ""));
        String expiry = PrefUtils.getString(app, "daoqishijian", "");
        // The stored expiry must parse as yyyy-MM-dd HH:mm:ss and be no later than now; a
        // malformed value fails with DateTimeParseException.
        assertFalse(LocalDateTime.parse(expiry, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).isAfter(LocalDateTime.now()));
        c.pause().stop().destroy();
    }

    @Test
    public void splashOpensLoginAfterTheCountdownWithoutALoginAndOnSkipWithAWrongOne() throws Exception {
        // With no stored login, the countdown ends on the login screen.
        ActivityController<SpalashActivity> none = Robolectric.buildActivity(SpalashActivity.class).setup();
        idleUntil(none.get()::isFinishing, 20_000);
        assertStarted(LoginActivity.class, none.get());
        none.pause().stop().destroy();

        PrefUtils.putInt(app, "isotherlogin", 1); // a QQ/WeChat login whose openid is gone
        ActivityController<SpalashActivity> noOpenid = Robolectric.buildActivity(SpalashActivity.class).setup();
        idleUntil(noOpenid.get()::isFinishing, 20_000);
        assertStarted(LoginActivity.class, noOpenid.get());
        noOpenid.pause().stop().destroy();
        // Reset, so the next case is treated as a password login.
        PrefUtils.putInt(app, "isotherlogin", 0);

        PrefUtils.putString(app, "username", LocalServer.register("secret1"));
        PrefUtils.putString(app, "password", "secret2");
        ActivityController<SpalashActivity> wrong = Robolectric.buildActivity(SpalashActivity.class).setup();
        // tv_timer skips the countdown. The splash stays open until the wrong password is refused,
        // and only then opens LoginActivity.
        wrong.get().findViewById(R.id.tv_timer).performClick();
        assertFalse(wrong.get().isFinishing());
        idleUntil(wrong.get()::isFinishing);
        assertStarted(LoginActivity.class, wrong.get());
        wrong.pause().stop().destroy();
    }

    @Test
    public void mainSwitchesTabsOffersOnlyANewerVersionAndAsksBeforeExit() throws Exception {
        Path data = LocalServer.dataFile();
        String original = Files.readString(data);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity m = c.get();
        try {
            // gxurl is written once the version check has answered. Only after that does the
            // missing dialog show that version 1 is not offered as newer.
            idleUntil(() -> !PrefUtils.getString(app, "gxurl", "").isEmpty());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            BottomNavigationBar bar = m.findViewById(R.id.bottom_navigation_bar);
            FragmentManager fm = m.getFragmentManager();
            bar.selectTab(1);
            shadowOf(Looper.getMainLooper()).idle();
            // Switching tabs hides and shows the fragments found by tag instead of replacing them.
            assertTrue(fm.findFragmentByTag("homeFragment").isHidden());
            assertFalse(fm.findFragmentByTag("mineFragment").isHidden());
            bar.selectTab(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(fm.findFragmentByTag("homeFragment").isHidden());
            assertTrue(fm.findFragmentByTag("mineFragment").isHidden());
            c.recreate(); // as after the process was killed: the restored fragments are reused
            m = c.get();
            // Exactly one HomeFragment must exist after recreate; a second would mean onCreate
            // added a new one next to the restored one.
            assertEquals(1, m.getFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());

            // The replace needs the exact text "version": 1, with that spacing; if the file is
            // formatted otherwise, nothing changes and no dialog appears.
            Files.writeString(data, original.replace("\"version\": 1,", "\"version\": 2,"));
            // Pausing and resuming makes MainActivity check the version again, now against version
            // 2.
            c.pause().resume();
            idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

            // Only the first press: the second one calls System.exit.
            m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(m.isFinishing());
        } finally {
            Files.writeString(data, original);
            c.pause().stop().destroy();
        }
    }

    private static void assertStarted(Class<?> type, Activity from) {
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }
}
