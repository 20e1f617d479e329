/*
 * Immutable date built from a Calendar, with a 1-based month. Factory methods give today, a given
 * date, the same day some years ahead, or a date parsed from text. Text that cannot be parsed
 * falls back to today, with an optional extra day added.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一个日期，month 从 1 开始
 */
public class DateEntity {
    /**
     * Anchored only at the start, so trailing text such as a time is allowed; month and day may
     * have one or two digits.
     */
    private static final Pattern DAY = Pattern.compile("^(\\d{4})-(\\d{1,2})-(\\d{1,2})");
    private final int year;
    private final int month;
    private final int day;

    DateEntity(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, so the stored month is one higher.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static DateEntity target(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, including the time. set is lenient, so month 2 with day 30
        // rolls into March instead of failing.
        calendar.clear();
        calendar.set(year, month - 1, day);
        return new DateEntity(calendar);
    }

    public static DateEntity today() {
        return new DateEntity(Calendar.getInstance());
    }

    /** 今天起 years 年后的同一天 */
    public static DateEntity yearOnFuture(int years) {
        // Calendar.add keeps the day within the target month, so February 29 plus one year gives
        // February 28.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new DateEntity(calendar);
    }

    /** "yyyy-MM-dd"（后面可带时间）；读不出日期时为今天 */
    public static DateEntity stringDay(String text) {
        return new DateEntity(parse(text));
    }

    /** "yyyy-MM-dd" 的后一天；读不出日期时为明天 */
    public static DateEntity stringDayAddOne(String text) {
        Calendar calendar = parse(text);
        // Adding a day rolls over month and year ends, so day 31 of a 31-day month becomes day 1
        // of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return new DateEntity(calendar);
    }

    private static Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        // null is read as empty text, which does not match, so the calendar stays at today.
        Matcher m = DAY.matcher(text == null ? "" : text);
        if (m.find()) {
            calendar.clear();
            // The parsed values go into a lenient calendar, so month 13 rolls into January of the
            // next year.
            calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)));
        }
        return calendar;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
