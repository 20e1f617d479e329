/*
 * Called by DatimePicker, which always passes 0 for second.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract;

/**
 * 选定日期时间，month 从 1 开始
 */
public interface OnDatimePickedListener {
    void onDatimePicked(int year, int month, int day, int hour, int minute, int second);
}
