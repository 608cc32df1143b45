/*
 * Checks NumberToMoneyUtils.toMoneyUnit, which turns an amount string into the list of clip names
 * to play; say joins them with spaces, so each expected string lists the clips in order.
 */
package com.example.mp.zandwring;

import static org.junit.Assert.assertEquals;

import com.example.mp.zandwring.play.NumberToMoneyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The spoken units of an amount: one clip each, in the order they are played. */
@RunWith(RobolectricTestRunner.class)
public class NumberToMoneyUtilsTest {

    @Test
    public void wholeAmountsReadEachZeroOnceAndTenWithoutOneAtTheStart() {
        assertEquals("零 元", say("0"));
        assertEquals("十 五 元", say("15"));
        // A run of zeros inside the number is read as one 零. For example, 10010 gives 一 万 零 一 十,
        // keeping 一 before 十 because it is not the leading digit.
        assertEquals("一 千 零 五 元", say("1005"));
        assertEquals("一 万 零 一 十 元", say("10010"));
        assertEquals("一 百 一 十 万 元", say("1100000"));
        assertEquals("一 百 万 一 千 元", say("1001000"));
        assertEquals("一 亿 零 一 万 元", say("100010000"));
        assertEquals("十 亿 零 五 百 万 元", say("1005000000"));
        assertEquals("一 万 五 千 亿 元", say("1500000000000"));
    }

    @Test
    public void decimalsAreReadDigitByDigitWithoutTrailingZeros() {
        assertEquals("十 二 点 五 元", say("12.50"));
        assertEquals("零 点 零 五 元", say("0.05"));
        assertEquals("五 元", say("5.00"));
        // A comma is taken as the decimal separator and reads the same as 12.50.
        assertEquals("十 二 点 五 元", say("12,5"));
    }

    private static String say(String amount) {
        return String.join(" ", NumberToMoneyUtils.toMoneyUnit(RuntimeEnvironment.getApplication(), amount));
    }
}
