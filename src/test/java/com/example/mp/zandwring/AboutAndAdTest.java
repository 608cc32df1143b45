/*
 * Robolectric tests for two simple screens: the about screen's fixed name and version texts with
 * its back control, and the ad activity, which must load the URL given as the "url" extra in its
 * WebView with JavaScript on. Each test runs its activity through a full setup and tears it down
 * at the end.
 */
package com.example.mp.zandwring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.mp.zandwring.activitys.AdvertisementActivity;
import com.example.mp.zandwring.activitys.ForUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The about screen and the ad page. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndAdTest {

    @Test
    public void aboutShowsNameAndVersionAndBackCloses() {
        ActivityController<ForUsActivity> about = Robolectric.buildActivity(ForUsActivity.class).setup();
        ForUsActivity a = about.get();
        assertEquals("到账语音", ((TextView) a.findViewById(R.id.tv_name_fu)).getText().toString());
        assertEquals("版本 1.0", ((TextView) a.findViewById(R.id.tv_version_fu)).getText().toString());
        // The back click must finish the activity; isFinishing shows that, because Robolectric
        // does not destroy it on its own.
        a.findViewById(R.id.ll_back_fu).performClick();
        assertTrue(a.isFinishing());
        about.pause().stop().destroy();
    }

    @Test
    public void adPageShowsTheUrl() {
        // The address is only compared, never fetched: the shadow WebView records the last loaded
        // URL.
        String url = "http://127.0.0.1:8080/ad.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class).putExtra("url", url);
        ActivityController<AdvertisementActivity> ad = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup();
        WebView page = ad.get().findViewById(R.id.wv_ad);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        ad.pause().stop().destroy();
    }
}
