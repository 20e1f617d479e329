/*
 * Dialog that shows a DatimeWheelLayout. After OK closes it, onPicked passes year, month, day,
 * hour and minute from the wheels to the listener, with the second always 0. With no listener
 * nothing is reported.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatimePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DatimeWheelLayout;

/**
 * 选日期和时间（到分钟，秒为 0）
 */
public class DatimePicker extends PickerDialog<DatimeWheelLayout> {
    private OnDatimePickedListener onDatimePickedListener;

    public DatimePicker(Activity activity) {
        super(activity, new DatimeWheelLayout(activity));
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheel;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener onDatimePickedListener) {
        this.onDatimePickedListener = onDatimePickedListener;
    }

    @Override
    void onPicked() {
        if (onDatimePickedListener != null) {
            // Indexes 0 to 4 are the wheels in order: year, month, day, hour and minute.
            int[] time = wheel.getSelected();
            onDatimePickedListener.onDatimePicked(time[0], time[1], time[2], time[3], time[4], 0);
        }
    }
}
