/*
 * Builds one announcement file by copying MP3 assets end to end: the prefix clip first, then one
 * clip per unit. Each unit character is mapped to its clip through the parallel UNITS and CLIPS
 * tables. The file is named after the prefix and the units, so the same announcement writes over
 * the same file.
 */
package com.example.mp.zandwring.play;

import android.content.Context;
import android.os.Environment;

import com.example.mp.zandwring.util.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins the announcement's clips (assets tts/*.mp3, plain MPEG frames) into one MP3 file: the
 * prefix chosen by the "zorw" setting (WX: WeChat received, B: Alipay received), then one clip
 * per spoken unit.
 */
public class AudioComposeHelper {

    /**
     * A character's index in UNITS picks the clip name at the same index in CLIPS, so both tables
     * must keep the same order and length, 17.
     */
    private static final String UNITS = "零一二三四五六七八九十百千万亿点元";
    private static final String[] CLIPS = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "shi", "bai", "qian", "wan", "yi", "dian", "yuan"};

    private final Context context;
    private final List<String> units;

    public AudioComposeHelper(Context context, List<String> units) {
        this.context = context;
        this.units = units;
    }

    /** The asset of a unit, or of the prefix "WX" or "B". */
    static String clip(String unit) {
        int i = UNITS.indexOf(unit);
        // For "五" the index is 5, giving tts/5.mp3, and "元" gives tts/yuan.mp3. "WX" is not a
        // single character of UNITS, so it stays as it is: tts/WX.mp3.
        return "tts/" + (i < 0 ? unit : CLIPS[i]) + ".mp3";
    }

    /** Writes prefix and units into one file on external storage and returns it. */
    public File getAudioFile() throws IOException {
        String prefix = PrefUtils.getString(context, "zorw", "WX");
        File dir = new File(Environment.getExternalStorageDirectory(), "zandwring");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        StringBuilder name = new StringBuilder(prefix);
        for (String unit : units) {
            name.append(unit);
        }
        File file = new File(dir, name + ".mp3");
        // Opening the stream truncates an earlier file of the same name, and a missing asset
        // throws IOException out of getAudioFile.
        try (OutputStream out = new FileOutputStream(file)) {
            copy(clip(prefix), out);
            for (String unit : units) {
                copy(clip(unit), out);
            }
        }
        return file;
    }

    private void copy(String asset, OutputStream out) throws IOException {
        try (InputStream in = context.getAssets().open(asset)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
