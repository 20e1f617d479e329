/*
 * Turns hour and minute values into the text shown on the wheels.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract;

/**
 * 时、分在滚轮上的显示文字
 */
public interface TimeFormatter {
    String formatHour(int hour);

    String formatMinute(int minute);
}
