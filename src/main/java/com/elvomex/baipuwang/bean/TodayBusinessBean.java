/*
 * Models a daily business summary decoded from JSON by Gson, split into four sections for
 * bookings, goods sales, tickets and members, each holding an amount and a count. The outer
 * objectFromData fills all four nested objects in one pass from their keys. A section whose key is
 * missing or null is left null, so callers need a null check before reading it.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class TodayBusinessBean implements Serializable {

    private TodayBooking todayBooking;
    private GoodsSale goodsSale;
    private TodayTicket todayTicket;
    private TodayMem todayMem;

    public static TodayBusinessBean objectFromData(String str) {

        return new Gson().fromJson(str, TodayBusinessBean.class);
    }

    public void setTodayBooking(TodayBooking todayBooking) {
        this.todayBooking = todayBooking;
    }

    public TodayBooking getTodayBooking() {
        return todayBooking;
    }

    public void setGoodsSale(GoodsSale goodsSale) {
        this.goodsSale = goodsSale;
    }

    public GoodsSale getGoodsSale() {
        return goodsSale;
    }

    public void setTodayTicket(TodayTicket todayTicket) {
        this.todayTicket = todayTicket;
    }

    public TodayTicket getTodayTicket() {
        return todayTicket;
    }

    public void setTodayMem(TodayMem todayMem) {
        this.todayMem = todayMem;
    }

    public TodayMem getTodayMem() {
        return todayMem;
    }

    public static class TodayBooking implements Serializable {

        /**
         * money is Object, so a JSON number comes back as a Double and a quoted amount as a
         * String; for example "money": 15.5 gives the Double 15.5, while "money": "15.50" gives
         * that String.
         */
        private Object money;
        /**
         * num stays 0 when absent or null, and a fractional JSON value here makes Gson throw.
         */
        private int num;

        /**
         * The outer objectFromData does not go through this method; Gson decodes the nested
         * section reflectively from the field type.
         */
        public static TodayBooking objectFromData(String str) {

            return new Gson().fromJson(str, TodayBooking.class);
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getMoney() {
            return money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    /**
     * Same shape as TodayBooking but a separate type, so one cannot stand in for another, and a
     * field change in one section does not carry over to the others.
     */
    public static class GoodsSale implements Serializable {

        private Object money;
        private int num;

        public static GoodsSale objectFromData(String str) {

            return new Gson().fromJson(str, GoodsSale.class);
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getMoney() {
            return money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    public static class TodayTicket implements Serializable {

        private Object money;
        private int num;

        public static TodayTicket objectFromData(String str) {

            return new Gson().fromJson(str, TodayTicket.class);
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getMoney() {
            return money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }

    public static class TodayMem implements Serializable {

        private Object money;
        private int num;

        public static TodayMem objectFromData(String str) {

            return new Gson().fromJson(str, TodayMem.class);
        }

        public void setMoney(Object money) {
            this.money = money;
        }

        public Object getMoney() {
            return money;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getNum() {
            return num;
        }
    }
}
