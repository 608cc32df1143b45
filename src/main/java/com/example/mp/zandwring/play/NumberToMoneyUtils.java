package com.example.mp.zandwring.play;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an amount into the units it is spoken in: 10000 is 一 万 元, 1005 is 一 千 零 五 元,
 * 12.5 is 十 二 点 五 元.
 */
public class NumberToMoneyUtils {

    private static final String DIGITS = "零一二三四五六七八九";
    private static final String[] POWERS = {"", "十", "百", "千"};
    private static final String[] GROUPS = {"", "万", "亿"};

    public static List<String> toMoneyUnit(Context context, String amount) {
        String[] parts = amount.trim().split("\\.", -1);
        String integer = parts[0].replaceFirst("^0+", "");
        String decimals = parts.length > 1 ? parts[1].replaceFirst("0+$", "") : "";
        StringBuilder spoken = new StringBuilder();
        if (integer.isEmpty()) {
            spoken.append('零');
        } else {
            int groups = (integer.length() + 3) / 4;
            boolean zero = false;
            for (int g = groups - 1; g >= 0; g--) {
                int end = integer.length() - g * 4;
                int value = Integer.parseInt(integer.substring(Math.max(0, end - 4), end));
                if (value == 0) {
                    zero = spoken.length() > 0;
                    continue;
                }
                if (zero || (spoken.length() > 0 && value < 1000)) {
                    spoken.append('零');
                }
                spoken.append(group(value)).append(GROUPS[g]);
                zero = false;
            }
            if (spoken.length() > 1 && spoken.charAt(0) == '一' && spoken.charAt(1) == '十') {
                spoken.deleteCharAt(0);
            }
        }
        if (!decimals.isEmpty()) {
            spoken.append('点');
            for (char c : decimals.toCharArray()) {
                spoken.append(DIGITS.charAt(c - '0'));
            }
        }
        spoken.append('元');
        List<String> units = new ArrayList<>();
        for (char c : spoken.toString().toCharArray()) {
            units.add(String.valueOf(c));
        }
        return units;
    }

    /** 1 to 9999 with the zeros inside read once: 1005 is 一千零五. */
    private static String group(int value) {
        StringBuilder out = new StringBuilder();
        boolean zero = false;
        for (int p = 3; p >= 0; p--) {
            int digit = value / (int) Math.pow(10, p) % 10;
            if (digit == 0) {
                zero = out.length() > 0;
            } else {
                if (zero) {
                    out.append('零');
                    zero = false;
                }
                out.append(DIGITS.charAt(digit)).append(POWERS[p]);
            }
        }
        return out.toString();
    }
}
