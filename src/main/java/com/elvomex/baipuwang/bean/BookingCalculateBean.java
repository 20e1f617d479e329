/*
 * Holds the calculated sessions in list; roomOrderLogs has a setter but no getter, so it can be
 * written but not read back.
 */
package com.elvomex.baipuwang.bean;

import java.util.List;

/**
 * 预约算费的结果：每个场次一条（场地、时段、预订人、金额），保存预约时原样交回
 */
public class BookingCalculateBean {
    private List<ListBean> list;
    private List<ListBean> roomOrderLogs;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setRoomOrderLogs(List<ListBean> roomOrderLogs) {
        this.roomOrderLogs = roomOrderLogs;
    }

    /**
     * ListBean has no accessors, so its fields are only filled and carried by serialisation; money
     * is a boxed Double and may be null.
     */
    public static class ListBean {
        private String billId;
        private String bookingDate;
        private String businessBegins;
        private String businessEnds;
        private String deskId;
        private String deskName;
        private String deskTypeId;
        private String memId;
        private String memName;
        private String mobile;
        private String remark;
        private Double money;
    }
}
