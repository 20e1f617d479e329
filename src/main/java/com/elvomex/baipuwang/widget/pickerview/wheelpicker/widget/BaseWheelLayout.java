/*
 * A horizontal row of NumberPickers, one per id, in field order: year, month, day, then hour and
 * minute. setFields stores the bounds and applies an initial value. Every change on any wheel
 * applies the bounds again to the current selection, so the ranges of later wheels follow the
 * earlier ones.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.widget;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * 一排滚轮（年、月、日[、时、分]），值始终落在 start..end 之间：前面的轮子停在起点（终点）时，
 * 后面的轮子从起点（到终点）开始（结束），日的上限随年月变化。
 */
abstract class BaseWheelLayout extends LinearLayout {
    /**
     * Lowest value for a field that is not held to its start: year 0, month 1, day 1, hour 0,
     * minute 0, indexed by wheel position.
     */
    private static final int[] LOWEST = {0, 1, 1, 0, 0};
    final NumberPicker[] wheels;
    private int[] start;
    private int[] end;

    BaseWheelLayout(Context context, int... ids) {
        super(context);
        setOrientation(HORIZONTAL);
        wheels = new NumberPicker[ids.length];
        for (int i = 0; i < ids.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setId(ids[i]);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Any change recomputes every wheel from the current selection, not just the
                    // wheel that moved.
                    apply(getSelected());
                }
            });
            // A width of 0 with weight 1 gives every wheel an equal share of the row.
            addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
    }

    /** Each array holds the fields in wheel order; the wheels move to value, kept inside start..end. */
    void setFields(int[] start, int[] end, int[] value) {
        // start and end need at least as many entries as there are wheels. setFields must be
        // called before a wheel can change, because apply reads these bounds.
        this.start = start;
        this.end = end;
        apply(value);
    }

    /** 0：年月日，这里只有这一种 */
    public void setDateMode(int dateMode) {
    }

    public void setDateLabel(String year, String month, String day) {
        setLabel(0, year);
        setLabel(1, month);
        setLabel(2, day);
    }

    private void setLabel(int wheel, final String label) {
        wheels[wheel].setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                // The label is appended to the number, so 5 with "月" shows "5月".
                return value + label;
            }
        });
    }

    /** 各轮的值，按轮的次序 */
    public int[] getSelected() {
        int[] values = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            values[i] = wheels[i].getValue();
        }
        return values;
    }

    /**
     * Walks the wheels in order. A wheel uses start[i] as its minimum only while every earlier
     * wheel sits exactly on its start field, and end[i] as its maximum only while every earlier
     * wheel sits on its end field; otherwise it uses LOWEST or highest. With a range ending today,
     * choosing this year caps the month at this month, and choosing this month too caps the day at
     * today.
     */
    private void apply(int[] want) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            int low = atStart ? start[i] : LOWEST[i];
            int high = atEnd ? end[i] : highest(i, want);
            int value = Math.max(low, Math.min(high, want[i]));
            // The clamped value is written back, so highest for the day uses the clamped year and
            // month.
            want[i] = value;
            wheels[i].setMinValue(low);
            wheels[i].setMaxValue(high);
            wheels[i].setValue(value);
            atStart &= value == start[i];
            atEnd &= value == end[i];
        }
    }

    /**
     * Upper bound for a field not held to its end: 12 for months, the length of the chosen month
     * for days (29 for February in a leap year), 23 for hours and 59 for minutes. Field 0 never
     * gets here, because the first wheel always starts held to end.
     */
    private static int highest(int field, int[] values) {
        switch (field) {
            case 1:
                return 12;
            case 2:
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                // values[1] is the 1-based month, so 1 is subtracted for Calendar.
                calendar.set(values[0], values[1] - 1, 1);
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
