/*
 * Five wheels for year, month, day, hour and minute. setRange turns each DatimeEntity into a
 * five-int array in wheel order and passes the start both as the lower bound and as the shown
 * value, so the picker opens at its first allowed moment. setTimeFormatter changes only the labels
 * of the hour and minute wheels.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget;

import android.content.Context;
import android.widget.NumberPicker;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.TimeFormatter;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.entity.DatimeEntity;

/**
 * 年、月、日、时、分五个滚轮，从起点开始
 */
public class DatimeWheelLayout extends BaseWheelLayout {

    public DatimeWheelLayout(Context context) {
        super(context, R.id.wheel_year, R.id.wheel_month, R.id.wheel_day, R.id.wheel_hour, R.id.wheel_minute);
        // The default window runs from the current moment to ten years ahead.
        setRange(DatimeEntity.now(), DatimeEntity.yearOnFuture(10));
    }

    /** 0：24 小时制的时和分，这里只有这一种 */
    public void setTimeMode(int timeMode) {
    }

    public void setRange(DatimeEntity start, DatimeEntity end) {
        setFields(fields(start), fields(end), fields(start));
    }

    public void setTimeFormatter(final TimeFormatter formatter) {
        // Indexes 3 and 4 are the hour and minute positions in the constructor's id list. The
        // formatter changes how a value is labelled, not the value itself.
        wheels[3].setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatter.formatHour(value);
            }
        });
        wheels[4].setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatter.formatMinute(value);
            }
        });
    }

    /**
     * The order of the array entries must follow the wheel id order: year, month, day, hour,
     * minute.
     */
    private static int[] fields(DatimeEntity time) {
        return new int[]{time.getDate().getYear(), time.getDate().getMonth(), time.getDate().getDay(),
                time.getHour(), time.getMinute()};
    }
}
