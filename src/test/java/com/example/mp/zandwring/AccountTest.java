package com.example.mp.zandwring;

import static com.example.mp.zandwring.LocalServer.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.activitys.RegActivity;
import com.example.mp.zandwring.util.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J7 register and J3 password login against the server's replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void server() throws Exception {
        LocalServer.dataFile();
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = "139" + System.nanoTime() % 100_000_000;
        ActivityController<RegActivity> reg = Robolectric.buildActivity(RegActivity.class).setup();
        RegActivity r = reg.get();
        ((EditText) r.findViewById(R.id.ed_usename_reg)).setText(phone);
        r.findViewById(R.id.bt_tomsg_reg).performClick();
        idleUntil(() -> LocalServer.smsCode(phone) != null);
        ((EditText) r.findViewById(R.id.ed_yzm_reg)).setText(LocalServer.smsCode(phone));
        ((EditText) r.findViewById(R.id.ed_pwd_reg)).setText("secret1");
        r.findViewById(R.id.btn_reg_reg).performClick();
        idleUntil(() -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));
        reg.pause().stop().destroy();

        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity l = login.get();
        ((EditText) l.findViewById(R.id.ed_usename_la)).setText(phone);
        ((EditText) l.findViewById(R.id.ed_pwd_la)).setText("secret1");
        l.findViewById(R.id.btn_login_la).performClick();
        idleUntil(l::isFinishing);
        Intent next = shadowOf(l).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, PrefUtils.getString(l, "username", ""));
        assertEquals("secret1", PrefUtils.getString(l, "password", ""));
        assertEquals("no", PrefUtils.getString(l, "huiyuan", ""));
        assertFalse(PrefUtils.getString(l, "daoqishijian", "").isEmpty());
        login.pause().stop().destroy();
    }
}
