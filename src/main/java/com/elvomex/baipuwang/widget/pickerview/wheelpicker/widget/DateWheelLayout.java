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

    /** 0：年月日，这里只有这一种 */
    public void setDateMode(int dateMode) {
    }

    public void setDateLabel(String year, String month, String day) {
        setLabel(0, year);
        setLabel(1, month);
        setLabel(2, day);
    }

    public void setRange(DateEntity start, DateEntity end, DateEntity defaultValue) {
        setFields(fields(start), fields(end), fields(defaultValue));
    }

    /** 年、月、日 */
    public int[] getSelected() {
        return values();
    }

    private static int[] fields(DateEntity date) {
        return new int[]{date.getYear(), date.getMonth(), date.getDay()};
    }
}
