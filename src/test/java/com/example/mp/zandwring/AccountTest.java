/*
 * Runs the account screens against the server from LocalServer, clicking through real activities
 * and waiting on the main looper until the answer shows as a toast, an enabled button or a started
 * activity. SMS codes are read from what the server prints, so registration and reset use the code
 * it really issued. Every activity begun through start is torn down after each test. The last test
 * drives BaseObserver and WhenTheError with a failing Observable to check the shared error path.
 */
package com.example.mp.zandwring;

import static com.example.mp.zandwring.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.mp.zandwring.activitys.ForgetPasswordActivity;
import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.activitys.RegActivity;
import com.example.mp.zandwring.net.BaseObserver;
import com.example.mp.zandwring.net.CMBoy;
import com.example.mp.zandwring.net.WhenTheError;
import com.example.mp.zandwring.util.DIYDialog;
import com.example.mp.zandwring.util.PrefUtils;

import io.reactivex.Observable;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, password login, QQ groups, forgotten password; BaseObserver/WhenTheError. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Controllers of every activity a test started, in start order, for destroy() to tear down.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void server() throws Exception {
        // Starts the server on first use in the JVM; later calls just return its data file.
        LocalServer.dataFile();
    }

    @After
    public void destroy() {
        started.forEach(c -> c.pause().stop().destroy());
    }

    @Test
    public void registerThenLogIn() throws Exception {
        // The clock keeps numbers apart between runs in one JVM; e.g. nanoTime ending in
        // 1234567890 gives 1234567890 % 100_000_000 = 34567890, so "13934567890", and a smaller
        // remainder gives a shorter number.
        String phone = "139" + System.nanoTime() % 100_000_000;
        RegActivity r = start(RegActivity.class, null);
        TextView button = r.findViewById(R.id.bt_tomsg_reg);
        type(r, R.id.ed_usename_reg, phone);
        // Asking for a code starts a 60-second countdown that disables the button at once, before
        // the server answers.
        button.performClick();
        assertFalse(button.isEnabled());
        assertEquals("60秒", button.getText().toString());
        // The code exists only once the server has handled the request and printed it.
        idleUntil(() -> LocalServer.smsCode(phone) != null);
        type(r, R.id.ed_yzm_reg, LocalServer.smsCode(phone));
        type(r, R.id.ed_pwd_reg, "secret1");
        type(r, R.id.ed_qrpwd_reg, "secret1");
        r.findViewById(R.id.btn_reg_reg).performClick();
        toast("注册成功");
        // Advances the looper's clock past the countdown; 61 s lets the last tick that restores
        // the label run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());

        LoginActivity l = logIn(phone, "secret1");
        idleUntil(l::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(l).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the credentials and membership fields; a new account reads
        // "no" for membership and already has an expiry time.
        assertEquals(phone, PrefUtils.getString(l, "username", ""));
        assertEquals("secret1", PrefUtils.getString(l, "password", ""));
        assertEquals("no", PrefUtils.getString(l, "huiyuan", ""));
        assertFalse(PrefUtils.getString(l, "daoqishijian", "").isEmpty());
    }

    @Test
    public void registrationRefusesMismatchedPasswordsAWrongCodeThenATakenPhone() throws Exception {
        String phone = "138" + System.nanoTime() % 100_000_000;
        RegActivity r = start(RegActivity.class, null);
        type(r, R.id.ed_usename_reg, phone);
        r.findViewById(R.id.bt_tomsg_reg).performClick();
        // Waiting for this toast makes sure the server issued a code before smsCode reads it.
        toast("验证码已发送");
        type(r, R.id.ed_pwd_reg, "secret1");
        type(r, R.id.ed_qrpwd_reg, "secret2");
        type(r, R.id.ed_yzm_reg, LocalServer.smsCode(phone));
        r.findViewById(R.id.btn_reg_reg).performClick();
        // The code typed was correct, so the mismatch is refused before the code is checked.
        toast("两次输入的密码不一致");
        type(r, R.id.ed_qrpwd_reg, "secret1");
        // The "x" prefix makes the code wrong while the passwords now match.
        type(r, R.id.ed_yzm_reg, "x" + LocalServer.smsCode(phone));
        r.findViewById(R.id.btn_reg_reg).performClick();
        toast("验证码错误");
        // The progress dialog opened for the failed request must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(r, R.id.ed_yzm_reg, LocalServer.smsCode(phone));
        r.findViewById(R.id.btn_reg_reg).performClick();
        toast("注册成功");
        // Same phone and same valid code a second time: the server now refuses the duplicate.
        r.findViewById(R.id.btn_reg_reg).performClick();
        toast("该手机号已注册");
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        // register creates the account through the API, so only the login screen is driven here.
        LoginActivity l = logIn(LocalServer.register("secret1"), "secret2");
        toast("用户名或密码错误");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(l.isFinishing());
        assertNull(shadowOf(l).getNextStartedActivity());
        // A refused login must not store the password that was tried.
        assertEquals("", PrefUtils.getString(l, "password", ""));
    }

    @Test
    public void loginScreenListsTheAdsQqGroups() throws Exception {
        RecyclerView groups = start(LoginActivity.class, null).findViewById(R.id.rv_la);
        // The list is filled from the server, whose data gives two groups; the second row is
        // checked.
        idleUntil(() -> groups.getChildCount() == 2);
        assertEquals("QQ群2：100000002", ((TextView) groups.getChildAt(1).findViewById(R.id.qqwa)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        String phone = LocalServer.register("secret1");
        LoginActivity l = start(LoginActivity.class, null);
        l.findViewById(R.id.tv_forget_la).performClick();
        // The click only starts ForgetPasswordActivity; that intent is used here to build a real
        // one.
        Intent forget = shadowOf(l).getNextStartedActivity();
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class, forget);
        // Lets work posted during setup run before typing.
        shadowOf(Looper.getMainLooper()).idle();
        type(f, R.id.ed_usename_fp, phone);
        f.findViewById(R.id.bt_tomsg_fp).performClick();
        toast("验证码已发送");
        type(f, R.id.ed_pwd_fp, "secret2");
        // A code of "x" can never match, so the first reset is refused.
        type(f, R.id.ed_yzm_fp, "x");
        f.findViewById(R.id.btn_reset_fp).performClick();
        toast("验证码错误");
        type(f, R.id.ed_yzm_fp, LocalServer.smsCode(phone));
        f.findViewById(R.id.btn_reset_fp).performClick();
        toast("密码已重置");

        // The new password must now be accepted by the server.
        LoginActivity again = logIn(phone, "secret2");
        idleUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedRequestEndsTheDialogAndShowsAMessage() {
        // A bare Activity serves only as the context for the dialog and the toast.
        Activity a = start(Activity.class, null);
        DIYDialog dialog = new DIYDialog(a);
        dialog.showProgressDialog();
        List<String> bad = new ArrayList<>();
        // error() signals onError during subscribe, so the asserts below need no idling.
        Observable.<CMBoy>error(new IOException()).subscribe(new BaseObserver<CMBoy>("登录", dialog) {
            @Override
            protected void onHandleSuccess(CMBoy boy, String json) {
                fail();
            }

            @Override
            protected void onHandleError(CMBoy boy) {
                new WhenTheError() {
                    @Override
                    protected void bad(String msg) {
                        bad.add(msg);
                    }
                }.whatToDo(a, boy);
            }
        });
        // On failure BaseObserver must close the dialog, and WhenTheError must both show the
        // message and pass it to bad.
        assertFalse(dialog.isShowing());
        assertEquals("登录失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("登录失败，请检查网络"), bad);
    }

    /**
     * setup runs create, start and resume; the controller is recorded for teardown.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    private LoginActivity logIn(String phone, String pwd) {
        LoginActivity l = start(LoginActivity.class, null);
        type(l, R.id.ed_usename_la, phone);
        type(l, R.id.ed_pwd_la, pwd);
        l.findViewById(R.id.btn_login_la).performClick();
        return l;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Only the latest toast counts, so this passes at once if the step before already showed the
     * same text.
     */
    private static void toast(String text) throws InterruptedException {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
