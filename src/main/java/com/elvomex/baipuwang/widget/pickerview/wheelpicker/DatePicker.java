package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DateWheelLayout;

/**
 * 选日期
 */
public class DatePicker extends PickerDialog {
    private final DateWheelLayout wheelLayout;
    private OnDatePickedListener onDatePickedListener;

    public DatePicker(Activity activity) {
        this(activity, new DateWheelLayout(activity));
    }

    private DatePicker(Activity activity, DateWheelLayout wheelLayout) {
        super(activity, wheelLayout);
        this.wheelLayout = wheelLayout;
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
        this.onDatePickedListener = onDatePickedListener;
    }

    public DateWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    @Override
    void onPicked() {
        if (onDatePickedListener != null) {
            int[] date = wheelLayout.getSelected();
            onDatePickedListener.onDatePicked(date[0], date[1], date[2]);
        }
    }
}
