/*
 * Called by DatePicker with the values of the year, month and day wheels.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract;

/**
 * 选定日期，month 从 1 开始
 */
public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
