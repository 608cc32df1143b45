/*
 * Does process-wide setup when the app starts. It initialises the xUtils library in debug mode and
 * starts PostService with startType 1, as a foreground service on Android O and later and as a
 * plain service before that. It then creates the Tencent instance held in the static mTencent
 * field, which other code reads through getmTencent or replaces through setmTencent. VER and map
 * are static as well, so they live as long as the process.
 */
package com.example.mp.zandwring.application;

import android.app.Application;
import android.content.Intent;
import android.os.Build;

import com.example.mp.zandwring.services.PostService;
import com.tencent.tauth.Tencent;

import java.util.Map;

import org.xutils.x;

public class MainApplication extends Application {

    public static  String VER="1";

    private Intent intent;

    public static  Tencent mTencent;

    public static Map<String,Long> map;

    public static  Tencent getmTencent() {
        return mTencent;
    }

    public static void setmTencent(Tencent mTencent) {
        MainApplication.mTencent = mTencent;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        intent = new Intent(this, PostService.class);

        x.Ext.init(this);
        x.Ext.setDebug(true);

        intent.putExtra("startType",1);

        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            getApplicationContext().startForegroundService(intent);
        }else{
            getApplicationContext().startService(intent);
        }

        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MainApplication.this.getApplicationContext());
    }

}
