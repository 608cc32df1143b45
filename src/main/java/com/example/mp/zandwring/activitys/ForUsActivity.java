/*
 * Fills the about screen with the app's label and the versionName after its prefix, and closes
 * when the back row is tapped.
 */
package com.example.mp.zandwring.activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.util.Common;

/**
 * About us: the app's name and version.
 */
public class ForUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below need this layout in place. When getVerName can't read the package, the
        // version text shows only its prefix.
        setContentView(R.layout.activity_for_us);
        ((TextView) findViewById(R.id.tv_name_fu)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version_fu)).setText("版本 " + Common.getVerName(this));
        findViewById(R.id.ll_back_fu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
