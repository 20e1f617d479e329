/*
 * Immutable date-strip entry whose values are fixed at construction; DateAdapter shows allDate
 * from its sixth character on, so allDate must be at least five characters long.
 */
package com.elvomex.baipuwang.bean;

/**
 * 日期条的一项
 */
public class DateBean {
    private String allDate;
    private String week;
    private int postion;

    public DateBean(String allDate, String week, int postion) {
        this.allDate = allDate;
        this.week = week;
        this.postion = postion;
    }

    public String getAllDate() {
        return allDate;
    }

    public String getWeek() {
        return week;
    }

    public int getPostion() {
        return postion;
    }
}
