/*
 * Request body that the caller fills through setters and that is serialised as a whole; it has no
 * getters. The top-level fields carry member, date and money totals, list names the sessions being
 * settled by bill and venue id, roomOrderBillIncome holds the payment, and roomOrderLogs returns
 * the calculated session rows.
 */
package com.elvomex.baipuwang.bean;

import java.util.List;

/**
 * 预约结账 / 带支付保存预约的提交内容
 */
public class ConsumptionBean {
    private String billType;
    private String bookingDate;
    /**
     * All money fields are Strings, so the caller formats amounts before setting them.
     */
    private String costMoney;
    private String memId;
    private String memName;
    private String sendFlag;
    private String totalMoney;
    private String volumeMoney;
    private String remark;
    private List<Lists> list;
    private RoomOrderBillIncomeBean roomOrderBillIncome;
    /**
     * Typed as BookingCalculateBean.ListBean so that calculated rows can be passed back unchanged.
     */
    private List<BookingCalculateBean.ListBean> roomOrderLogs;

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setCostMoney(String costMoney) {
        this.costMoney = costMoney;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public void setSendFlag(String sendFlag) {
        this.sendFlag = sendFlag;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setVolumeMoney(String volumeMoney) {
        this.volumeMoney = volumeMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setList(List<Lists> list) {
        this.list = list;
    }

    public void setRoomOrderBillIncome(RoomOrderBillIncomeBean roomOrderBillIncome) {
        this.roomOrderBillIncome = roomOrderBillIncome;
    }

    public void setRoomOrderLogs(List<BookingCalculateBean.ListBean> roomOrderLogs) {
        this.roomOrderLogs = roomOrderLogs;
    }

    /**
     * 结账的一个场次
     */
    public static class Lists {
        private String billId;
        private String deskId;

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public void setDeskId(String deskId) {
            this.deskId = deskId;
        }
    }

    /**
     * 收款：支付方式编号和金额
     */
    public static class RoomOrderBillIncomeBean extends PostConsumeBean.roomOrderBillIncomeBean {
    }
}
