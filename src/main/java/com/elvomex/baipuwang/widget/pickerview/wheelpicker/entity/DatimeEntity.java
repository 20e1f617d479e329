/*
 * Immutable date and time to the minute, taken from a single Calendar. It is made from the current
 * moment or from the same moment some years ahead.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity;

import java.util.Calendar;

/**
 * 一个日期时间（到分钟），month 从 1 开始
 */
public class DatimeEntity {
    private final DateEntity date;
    private final int hour;
    private final int minute;

    private DatimeEntity(Calendar calendar) {
        // The date and the time fields come from the same calendar, so they describe one instant.
        date = new DateEntity(calendar);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
    }

    public static DatimeEntity now() {
        return new DatimeEntity(Calendar.getInstance());
    }

    /** 此刻起 years 年后的同一时刻 */
    public static DatimeEntity yearOnFuture(int years) {
        // Calendar.add keeps the day within the target month, and hour and minute stay as they are
        // now.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, years);
        return new DatimeEntity(calendar);
    }

    public DateEntity getDate() {
        return date;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
