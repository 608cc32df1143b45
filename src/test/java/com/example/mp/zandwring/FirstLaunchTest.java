/*
 * Checks the first-launch gate: on the first run FirstActivity asks for storage permission and
 * keeps the user until the agreement checkbox is ticked, then marks the run in preferences and
 * moves on to the splash; with the mark present it forwards at once. The "first" preference is the
 * only state shared between runs, and ButterKnife's click debounce must be let to reset by idling
 * the main looper.
 */
package com.example.mp.zandwring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.CheckBox;

import com.example.mp.zandwring.activitys.FirstActivity;
import com.example.mp.zandwring.activitys.SpalashActivity;
import com.example.mp.zandwring.util.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agreement screen on the first run, straight to the splash later. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void firstRunAsksForTheAgreementBeforeTheSplash() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // The storage permission is asked for on create; Robolectric records the request and
        // starts the system's request intent.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        // Nothing else starts before consent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.tv_smzc).performClick();
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("隐私政策和用户协议", shadowOf(privacy).getTitle().toString());
        privacy.dismiss();

        // With the checkbox unticked, the button shows a reminder dialog and neither moves on nor
        // records consent.
        activity.findViewById(R.id.button_first).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("温馨提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertEquals("", PrefUtils.getString(activity, "first", "")); // no consent yet: asked again next run

        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.button_first).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's click debouncing is static: let it re-enable
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpalashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Consent writes "666" to "first", the value laterRunsGoStraightToTheSplash seeds.
        assertEquals("666", PrefUtils.getString(activity, "first", ""));
        // ButterKnife's click debounce is a static flag that a posted task sets again: run it, or
        // every later test's clicks in this JVM are ignored.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void laterRunsGoStraightToTheSplash() {
        // Seeding the mark before create makes the activity forward on create.
        PrefUtils.putString(RuntimeEnvironment.getApplication(), "first", "666");
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpalashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
