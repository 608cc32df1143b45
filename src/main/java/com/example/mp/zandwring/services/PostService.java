/*
 * Runs as a started service that listens on the default EventBus for MessageEvent posts and acts
 * on each event's title: it opens LoginActivity, shows a toast with the event's message, or stops
 * itself. On Android O and newer it creates a notification channel and runs in the foreground. It
 * registers in onCreate and unregisters in onDestroy, so events reach it only while it is alive.
 * All toasts go through one shared static Toast.
 */
package com.example.mp.zandwring.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.Toast;

import com.example.mp.zandwring.R;
import com.example.mp.zandwring.activitys.LoginActivity;
import com.example.mp.zandwring.util.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostService extends Service {

    private static Toast sixflyToast;
    int stop = 0;
    private Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Below Android O no channel or foreground notification is set up, and the service runs as
        // a plain background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ONE_ID = "access_log_channel";
            String CHANNEL_ONE_NAME = "channel_1";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            //注册一个NotificationChannel
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

            Notification notification = new Notification.Builder(PostService.this)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.logo)
                    .setContentTitle(getString(R.string.app_name))
                    .build();

            // The notification ID passed to startForeground must be nonzero.
            startForeground(1, notification);

        }
        // With the default @Subscribe thread mode, EventBus delivers on the posting thread, so
        // toast work is sent to the main looper through this handler.
        handler = new Handler(Looper.getMainLooper());
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        stop = 1;
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {//接收消息的方法
        switch (event.title) {
            case "重复登录":
                // A service has no activity task of its own, so the new-task flag is required
                // here.
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // started from a service
                startActivity(intent);
                break;
            case "stopdialog":
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getApplicationContext(), event.message);
                    }
                });
                break;
            case "stopService":
                // stopSelf leads to onDestroy, which unregisters this service from EventBus.
                stopSelf();
                break;
            case "toToast":
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showToast(getApplicationContext(), event.message);
                    }
                });
                break;

        }
    }

    public static void showToast(Context context, String text) {
        // The first call builds the Toast with that call's context, and later calls reuse that
        // instance. A rapid second message replaces the text shown instead of queuing a new toast.
        if (sixflyToast == null) {
            sixflyToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            sixflyToast.setText(text);
            sixflyToast.setDuration(Toast.LENGTH_SHORT);
        }
        sixflyToast.show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service can only be started.
        return null;
    }
}
