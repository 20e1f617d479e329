/*
 * Shows hours as the plain number plus 点 and pads minutes to two digits plus 分, so 8 becomes "8点"
 * and 5 becomes "05分".
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.impl;

import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.TimeFormatter;

/**
 * 带单位的时间：8点、05分
 */
public class UnitTimeFormatter implements TimeFormatter {
    @Override
    public String formatHour(int hour) {
        return hour + "点";
    }

    @Override
    public String formatMinute(int minute) {
        return (minute < 10 ? "0" : "") + minute + "分";
    }
}
