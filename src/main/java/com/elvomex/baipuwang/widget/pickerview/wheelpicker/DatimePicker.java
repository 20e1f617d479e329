package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnDatimePickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget.DatimeWheelLayout;

/**
 * 选日期和时间（到分钟，秒为 0）
 */
public class DatimePicker extends PickerDialog {
    private final DatimeWheelLayout wheelLayout;
    private OnDatimePickedListener onDatimePickedListener;

    public DatimePicker(Activity activity) {
        this(activity, new DatimeWheelLayout(activity));
    }

    private DatimePicker(Activity activity, DatimeWheelLayout wheelLayout) {
        super(activity, wheelLayout);
        this.wheelLayout = wheelLayout;
    }

    public DatimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnDatimePickedListener(OnDatimePickedListener onDatimePickedListener) {
        this.onDatimePickedListener = onDatimePickedListener;
    }

    @Override
    void onPicked() {
        if (onDatimePickedListener != null) {
            int[] time = wheelLayout.getSelected();
            onDatimePickedListener.onDatimePicked(time[0], time[1], time[2], time[3], time[4], 0);
        }
    }
}
