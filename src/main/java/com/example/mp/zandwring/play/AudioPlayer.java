/*
 * Keeps one MediaPlayer for the whole app. Each startPlay moves to the main thread if needed,
 * composes the file through NumberToMoneyUtils and AudioComposeHelper, and replaces the previous
 * player with a new one that plays the file.
 */
package com.example.mp.zandwring.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

/**
 * Plays "WeChat/Alipay received <amount> yuan": the prefix clip that the "zorw" setting chooses,
 * then each unit's clip, one after another, joined by AudioComposeHelper. Calls from other threads (the
 * delayed announcement's Timer) are handed to the main thread, where the player and its toast belong.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private MediaPlayer mediaPlayer;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void startPlay(final Context context, final String amount) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call to the main looper and returns, so the code below always runs
            // there.
            new Handler(Looper.getMainLooper()).post(() -> startPlay(context, amount));
            return;
        }
        try {
            String path = new AudioComposeHelper(context, NumberToMoneyUtils.toMoneyUnit(context, amount))
                    .getAudioFile().getAbsolutePath();
            if (mediaPlayer != null) {
                // Releasing the old player stops an announcement that is still playing, before the
                // new one starts.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }
}
