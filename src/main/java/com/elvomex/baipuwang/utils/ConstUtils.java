/*
 * Formats dates and times as zero-padded text, rounds decimal strings to two places and checks
 * mobile numbers.
 */
package com.elvomex.baipuwang.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class ConstUtils {
    /**
     * yyyy-MM-dd
     */
    public static String getTime(int year, int month, int day) {
        // The month is used as given, so callers pass 1 for January; a value of 7 prints as "07".
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    public static String getYMD(int year, int month, int day) {
        return getTime(year, month, day);
    }

    /**
     * yyyy-MM-dd HH:mm，withSecond 时加上 :00
     */
    public static String getTimeHour(int year, int month, int day, int hour, int minute, boolean withSecond) {
        // Hour 9 and minute 5 add " 09:05", followed by ":00" when withSecond is true.
        return getTime(year, month, day) + String.format(Locale.CHINA, " %02d:%02d", hour, minute) + (withSecond ? ":00" : "");
    }

    /**
     * 保留两位小数
     */
    public static String stringToDecimal(String s) {
        // Rounds HALF_UP, so "2.345" gives "2.35" and "3" gives "3.00"; text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(s).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static boolean isTelPhoneNumber(String s) {
        // Accepts exactly eleven digits that start with 1 and have 3 to 9 as the second digit;
        // null gives false.
        return s != null && s.matches("^1[3-9]\\d{9}$");
    }
}
