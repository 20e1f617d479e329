/*
 * Three wheels for year, month and day, built from the ids handed to BaseWheelLayout. setRange
 * flattens each DateEntity into a {year, month, day} array and passes start, end and default to
 * setFields in that order. The constructor opens the picker on today, with a range of today
 * through thirty years ahead.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget;

import android.content.Context;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;

/**
 * 年、月、日三个滚轮
 */
public class DateWheelLayout extends BaseWheelLayout {

    public DateWheelLayout(Context context) {
        super(context, R.id.wheel_year, R.id.wheel_month, R.id.wheel_day);
        setRange(DateEntity.today(), DateEntity.yearOnFuture(30), DateEntity.today());
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        setFields(fields(start), fields(end), fields(defaultValue));
    }

    /**
     * The array order must match the order of the wheel ids given to super: year, month, day.
     */
    private static int[] fields(DateEntity date) {
        return new int[]{date.getYear(), date.getMonth(), date.getDay()};
    }
}
