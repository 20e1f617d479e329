/*
 * Booking board response made of three lists that together describe a grid: deskArr supplies the
 * column headers, timeArr the row headers, and itemArr the nested sessions. Each ItemArr mixes
 * server data (bill, member, money, status) with two client-side selection flags, so the same
 * objects serve both for display and for the picking state that RoomReserveAdapter highlights.
 */
package com.elvomex.baipuwang.bean;

import java.util.List;

/**
 * 预约看板：deskArr 场地（表头，只有 deskId、deskName），timeArr 时段（左侧），itemArr 每个场地一行、每个时段一格
 */
public class GetBookingBoardBean {
    private List<List<ItemArr>> itemArr;
    /**
     * Headers use PostReserveOrderBean.ListBean, the same base class that ItemArr extends, so a
     * header and a session share the venue fields.
     */
    private List<PostReserveOrderBean.ListBean> deskArr;
    private List<TimeArr> timeArr;

    /**
     * Returns the live nested list, so a change to a session, such as setting choose, is seen by
     * every holder of this bean.
     */
    public List<List<ItemArr>> getItemArr() {
        return itemArr;
    }

    /**
     * setItemArr, setDeskArr and setTimeArr each replace a list reference outright, and nothing
     * keeps the three lists consistent with each other.
     */
    public void setItemArr(List<List<ItemArr>> itemArr) {
        this.itemArr = itemArr;
    }

    public List<PostReserveOrderBean.ListBean> getDeskArr() {
        return deskArr;
    }

    public void setDeskArr(List<PostReserveOrderBean.ListBean> deskArr) {
        this.deskArr = deskArr;
    }

    public List<TimeArr> getTimeArr() {
        return timeArr;
    }

    public void setTimeArr(List<TimeArr> timeArr) {
        this.timeArr = timeArr;
    }

    /**
     * 时段 begin–end（HH:mm）
     */
    public static class TimeArr {
        /**
         * Stored as strings with no setters; RoomReserveAdapter only joins them with a hyphen for
         * the row label.
         */
        private String begin;
        private String end;

        public String getBegin() {
            return begin;
        }

        public String getEnd() {
            return end;
        }
    }

    /**
     * 一个场次：场地和时段（bookingDate、businessBegins/Ends、deskId、deskName）在父类里。
     * status：0 空闲，6 锁定，5/9/11 已预订未付，2/4/7/8/10 使用中（4 已支付）；
     * choose / choose2 是界面上的选中标记；roomMemCard 是预订人的会员卡
     */
    public static class ItemArr extends PostReserveOrderBean.ListBean {
        /**
         * id, billId, associatedBillId and billCode are separate fields with no link between them
         * enforced here. CalcBillBean.ListBean inherits everything in this class, so any field
         * change here affects that type too.
         */
        private String associatedBillId;
        private String billCode;
        private String billId;
        private String billPayTime;
        /**
         * The money fields are boxed Doubles and can be null; ReserveSubmitAdapter checks getMoney
         * for null before formatting it.
         */
        private Double bookingMoney;
        private String bookingPayStatus;
        private String id;
        /**
         * Both flags default to false; RoomReserveAdapter highlights a cell when either one is
         * true, so clearing a selection means clearing both.
         */
        private boolean choose;
        private boolean choose2;
        /**
         * RoomReserveAdapter adds memName under the status label for sessions that are not free;
         * roomMemCard holds a separate MemberBean.
         */
        private String memId;
        private String memName;
        private String mobile;
        private MemberBean roomMemCard;
        private String roomMemLevel;
        private String serviceStatus;
        /**
         * A primitive int that defaults to 0, the free code, so an ItemArr built without a status
         * shows as free.
         */
        private int status;
        /**
         * Separate from bookingMoney; ReserveSubmitAdapter displays money, not bookingMoney.
         */
        private Double money;
        private String lockId;
        private String deskLink;
        private String remark;

        public String getAssociatedBillId() {
            return associatedBillId;
        }

        public void setAssociatedBillId(String associatedBillId) {
            this.associatedBillId = associatedBillId;
        }

        public String getBillCode() {
            return billCode;
        }

        public void setBillCode(String billCode) {
            this.billCode = billCode;
        }

        public String getBillId() {
            return billId;
        }

        public void setBillId(String billId) {
            this.billId = billId;
        }

        public String getBillPayTime() {
            return billPayTime;
        }

        public void setBillPayTime(String billPayTime) {
            this.billPayTime = billPayTime;
        }

        public Double getBookingMoney() {
            return bookingMoney;
        }

        public void setBookingMoney(Double bookingMoney) {
            this.bookingMoney = bookingMoney;
        }

        public String getBookingPayStatus() {
            return bookingPayStatus;
        }

        public void setBookingPayStatus(String bookingPayStatus) {
            this.bookingPayStatus = bookingPayStatus;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isChoose() {
            return choose;
        }

        /**
         * Setting the flag does not repaint anything; the panel must rebind the cell before
         * RoomReserveAdapter shows the new colour.
         */
        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        public boolean isChoose2() {
            return choose2;
        }

        public void setChoose2(boolean choose2) {
            this.choose2 = choose2;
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

        public MemberBean getRoomMemCard() {
            return roomMemCard;
        }

        public void setRoomMemCard(MemberBean roomMemCard) {
            this.roomMemCard = roomMemCard;
        }

        public String getRoomMemLevel() {
            return roomMemLevel;
        }

        public void setRoomMemLevel(String roomMemLevel) {
            this.roomMemLevel = roomMemLevel;
        }

        public String getServiceStatus() {
            return serviceStatus;
        }

        public void setServiceStatus(String serviceStatus) {
            this.serviceStatus = serviceStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public String getLockId() {
            return lockId;
        }

        public void setLockId(String lockId) {
            this.lockId = lockId;
        }

        public String getDeskLink() {
            return deskLink;
        }

        public void setDeskLink(String deskLink) {
            this.deskLink = deskLink;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
