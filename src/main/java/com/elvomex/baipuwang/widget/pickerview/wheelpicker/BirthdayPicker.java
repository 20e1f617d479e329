/*
 * Date picker limited to the range from 1900-01-01 to today, with 年, 月 and 日 labels. It starts
 * with today selected.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DateEntity;

/**
 * 选生日：1900-01-01 到今天
 */
public class BirthdayPicker extends DatePicker {
    private static final DateEntity FIRST = DateEntity.target(1900, 1, 1);

    public BirthdayPicker(Activity activity) {
        super(activity);
        getWheelLayout().setDateLabel("年", "月", "日");
        getWheelLayout().setRange(FIRST, DateEntity.today(), DateEntity.today());
    }

    /** month 从 1 开始 */
    public void setDefaultValue(int year, int month, int day) {
        // Sets the same range again, with the given day as the selection.
        getWheelLayout().setRange(FIRST, DateEntity.today(), DateEntity.target(year, month, day));
    }
}
