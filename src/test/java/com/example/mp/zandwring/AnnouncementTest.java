/*
 * Drives the home screen's announcement buttons and checks what reaches the media player, the file
 * system and the ringtone settings. Every MediaPlayer the app creates is captured through a shadow
 * create listener, so a test sees whether and what was played without audio. Announcements are
 * files in the zandwring folder of external storage built from clips in the app's tts assets, and
 * clips() rebuilds the expected bytes from those same assets. Membership and its expiry are set in
 * preferences before each tap.
 */
package com.example.mp.zandwring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.EditText;

import com.example.mp.zandwring.activitys.MainActivity;
import com.example.mp.zandwring.activitys.PayActivity;
import com.example.mp.zandwring.util.PrefUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home screen's announcement, played now, after a delay, or set as a ringtone. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {

    /**
     * Shadows of created players, in creation order; empty means nothing was played.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openHome() {
        // Every source reports 1000 ms duration and no preparation delay, so prepare and start
        // succeed for any file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Registered before the activity is built, so players created during setup are caught too.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs what the home screen posted during setup before any tap.
        idle();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    @Test
    public void memberHearsTheWeChatPrefixThenTheAmount() throws IOException {
        // Membership is read at tap time, so setting it after setup takes effect.
        PrefUtils.putString(activity, "huiyuan", "yes");
        tap(R.id.bt_wx_bf_10w);
        assertPlaying("WX十万元");
        // The file name is the spoken text, and its content must be the clips joined in speech
        // order with nothing between them.
        assertArrayEquals(clips("WX", "shi", "wan", "yuan"), Files.readAllBytes(announcement("WX十万元").toPath()));
    }

    @Test
    public void nonMembersAreSentToPaymentUntilAMembershipRunsInTheFuture() {
        PrefUtils.putString(activity, "huiyuan", "no");
        // A past expiry with "no" membership: every button, the ringtone one with an amount
        // entered too, must send the user to PayActivity with a toast.
        PrefUtils.putString(activity, "daoqishijian", "2020-01-01 00:00:00");
        ((EditText) activity.findViewById(R.id.ed_zfb)).setText("5");
        for (int button : new int[] {R.id.bt_wx_bf_10w, R.id.bt_zfb_ycbf_1w, R.id.bt_zfb_ring}) {
            tap(button);
            assertEquals(PayActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // One toast per tap and no dialog or player, so the check comes before anything is built
        // or asked.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请先开通会员后使用此功能", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(players.isEmpty());

        // The same "no" flag with a future expiry is enough to play, so the expiry decides and not
        // the flag alone.
        PrefUtils.putString(activity, "daoqishijian", "2099-01-01 00:00:00");
        tap(R.id.bt_wx_bf_10w);
        assertPlaying("WX十万元");
    }

    @Test
    public void emptyCustomAmountAsksForOne() {
        PrefUtils.putString(activity, "huiyuan", "yes");
        // With the amount fields empty, the custom-amount buttons and the ringtone button all stop
        // at the toast.
        for (int button : new int[] {R.id.bt_wx_bf_zdy, R.id.bt_zfb_ycbf_zdy, R.id.bt_zfb_ring}) {
            tap(button);
        }
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(players.isEmpty());
    }

    @Test
    public void delayedAnnouncementPlaysWhenTheCountdownEnds() throws InterruptedException {
        PrefUtils.putString(activity, "huiyuan", "yes");
        tap(R.id.bt_wx_ycbf_1w);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("2");
        long start = System.currentTimeMillis();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Right after confirming, nothing plays yet.
        assertTrue(players.isEmpty());
        // The countdown runs on real time, so the test sleeps and idles the looper in turns, for
        // up to 10 s.
        while (players.isEmpty() && System.currentTimeMillis() - start < 10_000) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(System.currentTimeMillis() - start >= 1500);
        assertPlaying("WX一万元");
    }

    @Test
    public void leavingTheScreenEndsTheDelayedAnnouncementQuietly() throws InterruptedException {
        PrefUtils.putString(activity, "huiyuan", "yes");
        // An exception on another thread does not fail the test by itself, so the JVM-wide handler
        // collects it for the final assert.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            tap(R.id.bt_wx_ycbf_1w);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText("1");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // Removes the home fragment while the countdown of "1" is running; commitNow applies
            // it at once.
            activity.getFragmentManager().beginTransaction()
                    .remove(activity.getFragmentManager().findFragmentByTag("homeFragment")).commitNow();
            // Sleeps past the one-unit delay, so a countdown still alive would have fired.
            Thread.sleep(2000);
            idle();
        } finally {
            // Restored even when a step throws, since the handler is shared by the whole JVM.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals(List.of(), crashes);
        assertTrue(players.isEmpty());
    }

    @Test
    public void ringtoneBecomesTheChosenDefault() throws IOException {
        PrefUtils.putString(activity, "huiyuan", "yes");
        // Grants WRITE_SETTINGS through AppOpsManager, so the app goes straight to the kinds
        // dialog.
        writeSettings(AppOpsManager.MODE_ALLOWED);
        ((EditText) activity.findViewById(R.id.ed_zfb)).setText("1005");
        tap(R.id.bt_zfb_ring);
        // 1005 is spoken as 一千零五: prefix B, then 1, qian, one 0 for the empty hundreds and tens,
        // 5, yuan.
        byte[] expected = clips("B", "1", "qian", "0", "5", "yuan");
        assertArrayEquals(expected, Files.readAllBytes(announcement("B一千零五元").toPath()));

        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(kinds).clickOnItem(2); // 通知铃声
        kinds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the chosen kind is set: the notification default gets the file while the ringtone
        // default stays null.
        Uri notification = RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION);
        // Reading through the resolver proves the default points at the same bytes as the
        // announcement file.
        try (InputStream in = activity.getContentResolver().openInputStream(notification)) {
            assertArrayEquals(expected, in.readAllBytes());
        }
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("设置通知铃声成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ringtoneThatMediaStoreRefusesIsNotSet() {
        // Registers RefusingProvider under the "media" authority, so MediaStore inserts return
        // null.
        Robolectric.buildContentProvider(RefusingProvider.class).create("media");
        PrefUtils.putString(activity, "huiyuan", "yes");
        writeSettings(AppOpsManager.MODE_ALLOWED);
        ((EditText) activity.findViewById(R.id.ed_wx)).setText("3");
        tap(R.id.bt_wx_ring);
        AlertDialog kinds = ShadowAlertDialog.getLatestAlertDialog();
        // No item is picked, so the default kind, the ringtone, is the one that fails, as the
        // toast says.
        kinds.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        assertEquals("设置铃声失败！", ShadowToast.getTextOfLatestToast());
    }

    /** A MediaStore that takes no new rows, as when the file is registered already. */
    public static class RefusingProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Null is the refusal the app sees from the insert.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ringtoneWithoutWriteSettingsLeadsToThatSetting() {
        PrefUtils.putString(activity, "huiyuan", "yes");
        // MODE_ERRORED denies WRITE_SETTINGS, so the app must explain and lead to the system page.
        writeSettings(AppOpsManager.MODE_ERRORED);
        ((EditText) activity.findViewById(R.id.ed_wx)).setText("8");
        tap(R.id.bt_wx_ring);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("温馨提示", shadowOf(hint).getTitle().toString());
        hint.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        // The settings page is opened for this app's own package.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    /**
     * Idles after each click, so handlers and what they post finish before any assert.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void writeSettings(int mode) {
        shadowOf(activity.getSystemService(AppOpsManager.class))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), mode);
    }

    /**
     * Exactly one player, given the announcement file and started.
     */
    private void assertPlaying(String name) {
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(announcement(name).getAbsolutePath()), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    private static File announcement(String name) {
        return new File(Environment.getExternalStorageDirectory(), "zandwring/" + name + ".mp3");
    }

    /**
     * Joins the asset clips in the given order, giving the expected bytes of an announcement.
     */
    private byte[] clips(String... names) throws IOException {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (String name : names) {
            try (InputStream in = activity.getAssets().open("tts/" + name + ".mp3")) {
                all.write(in.readAllBytes());
            }
        }
        return all.toByteArray();
    }
}
