/*
 * Loads the page whose address comes in the intent's "url" extra into the layout's WebView, with
 * JavaScript switched on.
 */
package com.example.mp.zandwring.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.mp.zandwring.R;

/**
 * Shows the ad's page (the "url" extra) inside the app.
 */
public class AdvertisementActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        WebView webView = findViewById(R.id.wv_ad);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
