/*
 * toMoneyUnit splits the amount at the decimal point. It drops leading zeros of the integer and
 * trailing zeros of the fraction, reads the integer through whole and group, and reads each
 * fraction digit on its own. Every character of the result is returned as its own unit for the
 * audio.
 */
package com.example.mp.zandwring.play;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns an amount into the units it is spoken in: 10000 is 一 万 元, 1005 is 一 千 零 五 元,
 * 12.5 is 十 二 点 五 元. Above 亿 the count of 亿 is read like any number (一万五千亿); the decimal
 * point may be "." or "," (a numberDecimal field takes the separator of the device's locale).
 */
public class NumberToMoneyUtils {

    private static final String DIGITS = "零一二三四五六七八九";
    private static final String[] POWERS = {"", "十", "百", "千"};

    public static List<String> toMoneyUnit(Context context, String amount) {
        // The -1 limit keeps an empty part after the separator: "5." gives ["5", ""], so decimals
        // is empty and no 点 is read.
        String[] parts = amount.trim().split("[.,]", -1);
        String integer = parts[0].replaceFirst("^0+", "");
        String decimals = parts.length > 1 ? parts[1].replaceFirst("0+$", "") : "";
        // An integer of only zeros, or an empty one as in ".5", is read as 零.
        StringBuilder spoken = new StringBuilder(integer.isEmpty() ? "零" : whole(integer));
        // A leading 一十 is read as 十: 12 comes out of whole as 一十二 and 100000 as 一十万, and they
        // become 十二 and 十万.
        if (spoken.length() > 1 && spoken.charAt(0) == '一' && spoken.charAt(1) == '十') {
            spoken.deleteCharAt(0);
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

    /**
     * A whole number without leading zeros: what stands above the last eight digits counts 亿, above
     * the last four 万; a zero is read where the lower part has leading zeros (一亿零一万).
     */
    private static String whole(String number) {
        // For 100010000, k is 8. high is 一亿, and low 00010000 becomes 10000, which is shorter than
        // 8, so 零 is added, then 一万: 一亿零一万.
        int k = number.length() > 8 ? 8 : number.length() > 4 ? 4 : 0;
        if (k == 0) {
            return group(Integer.parseInt(number));
        }
        String high = whole(number.substring(0, number.length() - k)) + (k == 8 ? "亿" : "万");
        String low = number.substring(number.length() - k).replaceFirst("^0+", "");
        return low.isEmpty() ? high : high + (low.length() < k ? "零" : "") + whole(low);
    }

    /** 1 to 9999 with the zeros inside read once: 1005 is 一千零五. */
    private static String group(int value) {
        StringBuilder out = new StringBuilder();
        // zero marks a gap after a digit already written, and it is read only when a nonzero digit
        // follows. So 1050 is 一千零五十, and trailing zeros stay silent.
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
