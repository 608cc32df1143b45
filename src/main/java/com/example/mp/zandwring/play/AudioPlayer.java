package com.example.mp.zandwring.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

import java.io.IOException;

/**
 * Plays "WeChat/Alipay received <amount> yuan": the prefix clip that the "zorw" setting chooses,
 * then each unit's clip, one after another, joined by AudioComposeHelper.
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

    public void startPlay(Context context, String amount) {
        try {
            String path = new AudioComposeHelper(context, NumberToMoneyUtils.toMoneyUnit(context, amount))
                    .getAudioFile2().getAbsolutePath();
            if (mediaPlayer != null) {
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
