package com.elvomex.baipuwang.bean;

import java.util.List;

/**
 * 排钟计算的结果：所选预约的全部场次及其场地费
 */
public class CalcBillBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String associatedBillId;
        private String billCode;
        private String billId;
        private String billPayTime;
        private String bookingDate;
        private Double roomMoney;
        private String businessBegins;
        private String businessEnds;
        private String deskId;
        private String deskName;
        private String memId;
        private String memName;
        private String mobile;
        private GetBookingBoardBean.RoomMemCard roomMemCard;
        private String roomMemLevel;
        private String remark;

        public String getAssociatedBillId() {
            return associatedBillId;
        }

        public String getBillCode() {
            return billCode;
        }

        public String getBillId() {
            return billId;
        }

        public String getBillPayTime() {
            return billPayTime;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public Double getRoomMoney() {
            return roomMoney;
        }

        public String getBusinessBegins() {
            return businessBegins;
        }

        public String getBusinessEnds() {
            return businessEnds;
        }

        public String getDeskId() {
            return deskId;
        }

        public String getDeskName() {
            return deskName;
        }

        public String getMemId() {
            return memId;
        }

        public String getMemName() {
            return memName;
        }

        public String getMobile() {
            return mobile;
        }

        public GetBookingBoardBean.RoomMemCard getRoomMemCard() {
            return roomMemCard;
        }

        public String getRoomMemLevel() {
            return roomMemLevel;
        }

        public String getRemark() {
            return remark;
        }
    }
}
