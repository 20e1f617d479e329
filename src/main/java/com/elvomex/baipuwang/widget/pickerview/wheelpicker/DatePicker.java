/*
 * Dialog that shows a DateWheelLayout. When OK is tapped, PickerDialog closes the dialog and
 * onPicked passes the selected year, month and day to the listener; with no listener nothing is
 * reported.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;

/**
 * 选日期
 */
public class DatePicker extends PickerDialog<DateWheelLayout> {
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        super(activity, new DateWheelLayout(activity));
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public DateWheelLayout getWheelLayout() {
        return wheel;
    }

    @Override
    void onPicked() {
        if (onDatePickedListener != null) {
            // getSelected returns wheel values in wheel order, so indexes 0, 1 and 2 are year,
            // month and day.
            int[] date = wheel.getSelected();
            onDatePickedListener.onDatePicked(date[0], date[1], date[2]);
        }
    }
}
