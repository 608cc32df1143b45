/*
 * Counts down on the main thread with one Runnable that re-posts itself every second. count sets
 * the remaining time, disables the button and shows the seconds. tick takes away a second each
 * time until zero restores the button. The two keys in MainApplication.map hold the time left and
 * when it was saved: onDestroy writes them and onCreate consumes them. onCreate also creates the
 * map, which onDestroy needs to exist.
 */
package com.example.mp.zandwring.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import com.example.mp.zandwring.application.MainApplication;

import java.util.HashMap;

/**
 * A button that counts down after start(): disabled, showing the seconds left, then back to its
 * text. The remaining time outlives the screen in MainApplication.map (onDestroy keeps it,
 * onCreate resumes it).
 */
public class TimeButton extends Button {

    private static final String TIME = "time";
    private static final String CTIME = "ctime";

    private long lenght = 60 * 1000L;
    private String textAfter = "秒";
    private String textBefore = "获取验证码";
    private long left;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // With 60000 ms, count shows 60秒, the ticks show 59秒 down to 1秒, and the tick that
            // reaches 0 re-enables the button with textBefore.
            left -= 1000;
            if (left <= 0) {
                left = 0;
                setEnabled(true);
                setText(textBefore);
            } else {
                setText(left / 1000 + textAfter);
                handler.postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton setTextAfter(String textAfter) {
        this.textAfter = textAfter;
        return this;
    }

    public TimeButton setTextBefore(String textBefore) {
        this.textBefore = textBefore;
        return this;
    }

    public TimeButton setLenght(long lenght) {
        this.lenght = lenght;
        return this;
    }

    public void start() {
        count(lenght);
    }

    private void count(long millis) {
        // Removes a pending tick first, so a second start restarts the count instead of running
        // two ticks at once.
        handler.removeCallbacks(tick);
        left = millis;
        setEnabled(false);
        setText(left / 1000 + textAfter);
        handler.postDelayed(tick, 1000);
    }

    /** Resumes a countdown that a closed screen left running. */
    public void onCreate(Bundle savedInstanceState) {
        if (MainApplication.map == null) {
            MainApplication.map = new HashMap<>();
        }
        // remove consumes the stored values, so they resume a countdown only once.
        Long time = MainApplication.map.remove(TIME);
        Long ctime = MainApplication.map.remove(CTIME);
        if (time != null && ctime != null) {
            // If 45000 ms were saved and the screen reopens 10000 ms later, rest is 35000 and the
            // count resumes at 35秒. Under one second, nothing resumes.
            long rest = time - (System.currentTimeMillis() - ctime);
            if (rest >= 1000) {
                count(rest);
            }
        }
    }

    /** Keeps the remaining time for the next screen that shows this button. */
    public void onDestroy() {
        // Stops the ticks so that no update reaches the button after its screen is gone.
        handler.removeCallbacks(tick);
        if (left > 0) {
            MainApplication.map.put(TIME, left);
            MainApplication.map.put(CTIME, System.currentTimeMillis());
        }
    }
}
