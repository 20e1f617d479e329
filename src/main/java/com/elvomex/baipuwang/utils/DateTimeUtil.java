/*
 * Builds 15 consecutive days starting today. Each DateBean holds the yyyy-MM-dd text, a weekday
 * label and the day's offset from today.
 */
package com.elvomex.baipuwang.utils;

import com.elvomex.baipuwang.bean.DateBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimeUtil {
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 今天起 15 天，可预订的日期
     */
    public static List<DateBean> getPeroidTime() {
        List<DateBean> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < 15; i++) {
            // Offset 0 is labelled 今天. Other days map DAY_OF_WEEK, where 1 is Sunday, to WEEKS
            // index 0 to 6.
            String week = i == 0 ? "今天" : WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
            list.add(new DateBean(format.format(calendar.getTime()), week, i));
            // Calendar rolls over month and year ends, so later entries can fall in the next
            // month.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
