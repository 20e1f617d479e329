/*
 * Carries a reservation request: booking dates and times, booker name and phone numbers, an
 * optional member reference, a desk type, and a list of desks that each carry a date and business
 * hours. Every scalar field is a String, so no date or number format is enforced and Gson copies
 * values as written. objectFromData decodes the whole tree and builds one ListBean for each
 * element of the list array.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class PostReserveOrderBean implements Serializable {

    /**
     * Dates and times are plain Strings; nothing checks bookingDate against bookingDateEnd or
     * arrival against leave time, so an end before its start is stored unchanged.
     */
    private String bookingDate;
    private String deskTypeId;
    private String memId;
    private String memName;
    private String mobile;
    private String remark;
    /**
     * The element class declares no fields, so Gson turns each entry of this JSON array into an
     * empty instance and writes each instance back as {}.
     */
    private List<RoomOrderBillIncomesBean> roomOrderBillIncomes;
    private String bookingArrivalTime;

    private String bookingDateEnd;
    private String bookingLeaveTimes;
    private String bookingMessage;
    private String bookingPersion;
    private String bookingPhone;
    private List<ListBean> list;

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getDeskTypeId() {
        return deskTypeId;
    }

    public void setDeskTypeId(String deskTypeId) {
        this.deskTypeId = deskTypeId;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<RoomOrderBillIncomesBean> getRoomOrderBillIncomes() {
        return roomOrderBillIncomes;
    }

    public void setRoomOrderBillIncomes(List<RoomOrderBillIncomesBean> roomOrderBillIncomes) {
        this.roomOrderBillIncomes = roomOrderBillIncomes;
    }

    /**
     * New default Gson per call; a null argument returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PostReserveOrderBean objectFromData(String str) {

        return new Gson().fromJson(str, PostReserveOrderBean.class);
    }

    public String getBookingArrivalTime() {
        return bookingArrivalTime;
    }

    public void setBookingArrivalTime(String bookingArrivalTime) {
        this.bookingArrivalTime = bookingArrivalTime;
    }

    public String getBookingDateEnd() {
        return bookingDateEnd;
    }

    public void setBookingDateEnd(String bookingDateEnd) {
        this.bookingDateEnd = bookingDateEnd;
    }

    public String getBookingLeaveTimes() {
        return bookingLeaveTimes;
    }

    public void setBookingLeaveTimes(String bookingLeaveTimes) {
        this.bookingLeaveTimes = bookingLeaveTimes;
    }

    public String getBookingMessage() {
        return bookingMessage;
    }

    public void setBookingMessage(String bookingMessage) {
        this.bookingMessage = bookingMessage;
    }

    public String getBookingPersion() {
        return bookingPersion;
    }

    public void setBookingPersion(String bookingPersion) {
        this.bookingPersion = bookingPersion;
    }

    public String getBookingPhone() {
        return bookingPhone;
    }

    public void setBookingPhone(String bookingPhone) {
        this.bookingPhone = bookingPhone;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One desk line of the reservation with its own bookingDate, which may differ from the outer
     * one; nothing here reconciles the two.
     */
    public static class ListBean implements Serializable{

        /**
         * Int flag with no range check; it reads 0 when the JSON omits it.
         */
        private int isDateLink;
        private String bookingDate;
        /**
         * Begin and end are Strings, so their format and order are whatever the caller or the JSON
         * supplies.
         */
        private String businessBegins;
        private String businessEnds;
        private String deskId;
        private String deskName;

        public int getIsDateLink() {
            return isDateLink;
        }

        public void setIsDateLink(int isDateLink) {
            this.isDateLink = isDateLink;
        }

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public void setBookingDate(String bookingDate) {
            this.bookingDate = bookingDate;
        }

        public String getBusinessBegins() {
            return businessBegins;
        }

        public void setBusinessBegins(String businessBegins) {
            this.businessBegins = businessBegins;
        }

        public String getBusinessEnds() {
            return businessEnds;
        }

        public void setBusinessEnds(String businessEnds) {
            this.businessEnds = businessEnds;
        }

        public String getDeskId() {
            return deskId;
        }

        public void setDeskId(String deskId) {
            this.deskId = deskId;
        }

        public String getDeskName() {
            return deskName;
        }

        public void setDeskName(String deskName) {
            this.deskName = deskName;
        }
    }

    /**
     * Declares no fields and is a separate type from the same-named classes in PostConsumeBean and
     * PostRechargeBean.
     */
    public static class RoomOrderBillIncomesBean {
    }
}
