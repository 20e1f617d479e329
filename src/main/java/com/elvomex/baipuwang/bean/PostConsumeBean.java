/*
 * Carries a bill payload (money totals, member and staff ids, print and send flags, consumed item
 * lines and payment entries), built through setters or decoded with objectFromData. Money comes in
 * two shapes: some amounts are Strings and others doubles. When written with Gson, the String ones
 * come out as quoted JSON strings and the double ones as bare numbers, and a caller must pass the
 * matching type to each setter. Payment appears both as a single roomOrderBillIncome and as a
 * roomOrderBillIncomes list, and nothing here keeps the two in step. Item lines are
 * RoomOrderDetailsBean entries, and every nested type implements Serializable, as the outer class
 * does.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class PostConsumeBean implements Serializable {

    /**
     * costMoney, volumeMoney, fractionMoney, manualMoney and totalMoney are Strings, so no parsing
     * or rounding happens here; a value such as "12.50" keeps its trailing zero and is written
     * quoted.
     */
    private String costMoney;
    /**
     * The discount, coupon and original amounts are doubles: an absent JSON key leaves 0.0, and
     * binary floating point means a value like 0.1 is not held exactly.
     */
    private double disCountRoomMoney;
    private double disCountGoodsMoney;

    private String couponsLogId;
    private double couponsMoney;
    private double originalMoney;
    private String volumeMoney;
    private String fractionMoney;
    private String manualMoney;
    private String remark;
    /**
     * Plain int flags with no range check; both are 0 when never set or absent from JSON.
     */
    private int printFlag;
    private int sendFlag;
    /**
     * Typed by the lower-case nested class, a different type from RoomOrderBillIncomesBean even
     * though both hold the same two fields, so moving data between them means copying field by
     * field.
     */
    private roomOrderBillIncomeBean roomOrderBillIncome;
    private List<RoomOrderBillIncomesBean> roomOrderBillIncomes;
    private List<RoomOrderDetailsBean> roomOrderDetails;
    private String billId;
    private String billType;
    private String memId;
    private String staffId;
    private String totalMoney;

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public roomOrderBillIncomeBean getRoomOrderBillIncome() {
        return roomOrderBillIncome;
    }

    public void setRoomOrderBillIncome(roomOrderBillIncomeBean roomOrderBillIncome) {
        this.roomOrderBillIncome = roomOrderBillIncome;
    }

    /**
     * Uses a new default Gson per call; a null argument returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PostConsumeBean objectFromData(String str) {

        return new Gson().fromJson(str, PostConsumeBean.class);
    }

    public String getCouponsLogId() {
        return couponsLogId;
    }

    public void setCouponsLogId(String couponsLogId) {
        this.couponsLogId = couponsLogId;
    }

    public double getCouponsMoney() {
        return couponsMoney;
    }

    public void setCouponsMoney(double couponsMoney) {
        this.couponsMoney = couponsMoney;
    }

    public double getDisCountGoodsMoney() {
        return disCountGoodsMoney;
    }

    public void setDisCountGoodsMoney(double disCountGoodsMoney) {
        this.disCountGoodsMoney = disCountGoodsMoney;
    }

    public double getDisCountRoomMoney() {
        return disCountRoomMoney;
    }

    public void setDisCountRoomMoney(double disCountRoomMoney) {
        this.disCountRoomMoney = disCountRoomMoney;
    }

    public String getFractionMoney() {
        return fractionMoney;
    }

    public void setFractionMoney(String fractionMoney) {
        this.fractionMoney = fractionMoney;
    }

    public String getManualMoney() {
        return manualMoney;
    }

    public void setManualMoney(String manualMoney) {
        this.manualMoney = manualMoney;
    }

    public double getOriginalMoney() {
        return originalMoney;
    }

    public void setOriginalMoney(double originalMoney) {
        this.originalMoney = originalMoney;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getCostMoney() {
        return costMoney;
    }

    public void setCostMoney(String costMoney) {
        this.costMoney = costMoney;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public int getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(int printFlag) {
        this.printFlag = printFlag;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSendFlag() {
        return sendFlag;
    }

    public void setSendFlag(int sendFlag) {
        this.sendFlag = sendFlag;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getVolumeMoney() {
        return volumeMoney;
    }

    public void setVolumeMoney(String volumeMoney) {
        this.volumeMoney = volumeMoney;
    }

    public List<RoomOrderBillIncomesBean> getRoomOrderBillIncomes() {
        return roomOrderBillIncomes;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show through this
     * bean.
     */
    public void setRoomOrderBillIncomes(List<RoomOrderBillIncomesBean> roomOrderBillIncomes) {
        this.roomOrderBillIncomes = roomOrderBillIncomes;
    }

    public List<RoomOrderDetailsBean> getRoomOrderDetails() {
        return roomOrderDetails;
    }

    public void setRoomOrderDetails(List<RoomOrderDetailsBean> roomOrderDetails) {
        this.roomOrderDetails = roomOrderDetails;
    }

    /**
     * One line item of the bill. qty and beforeqty are Strings while goodsNum is an int, so this
     * class never converts between the two kinds of count.
     */
    public static class RoomOrderDetailsBean implements Serializable {


        /**
         * A double, unlike the String totalMoney of the enclosing bill, so Gson writes 30 here as
         * 30.0 but the outer one as "30".
         */
        private double totalMoney;
        private String number;
        private String unit;
        private double purchasePrice;
        private String qty;
        private String beforeqty;
        private String passDate;
        private String goodsName;
        /**
         * Gson keys this field by its name, not by the isGive()/setGive accessors. Example:
         * {"isGive":true} sets it, while {"give":true} is ignored and leaves false.
         */
        private boolean isGive;
        private String goodsId;
        private int goodsNum;

        private double discountMoney;
        private String staffId;
        private double goodsPrice;
        private double discountPrice;
        private String timesId;

        public static RoomOrderDetailsBean objectFromData(String str) {

            return new Gson().fromJson(str, RoomOrderDetailsBean.class);
        }


        public double getPurchasePrice() {
            return purchasePrice;
        }

        public void setPurchasePrice(double purchasePrice) {
            this.purchasePrice = purchasePrice;
        }

        public String getQty() {
            return qty;
        }

        public void setQty(String qty) {
            this.qty = qty;
        }

        public String getBeforeqty() {
            return beforeqty;
        }

        public void setBeforeqty(String beforeqty) {
            this.beforeqty = beforeqty;
        }

        public String getPassDate() {
            return passDate;
        }

        public void setPassDate(String passDate) {
            this.passDate = passDate;
        }

        public String getTimesId() {
            return timesId;
        }

        public void setTimesId(String timesId) {
            this.timesId = timesId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public boolean isGive() {
            return isGive;
        }

        public void setGive(boolean give) {
            isGive = give;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public double getDiscountMoney() {
            return discountMoney;
        }

        public void setDiscountMoney(double discountMoney) {
            this.discountMoney = discountMoney;
        }

        public String getStaffId() {
            return staffId;
        }

        public void setStaffId(String staffId) {
            this.staffId = staffId;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }

    /**
     * Element type of roomOrderBillIncomes, scoped to PostConsumeBean; PostRechargeBean's class of
     * the same name is a separate type, so instances cannot be passed between the two beans.
     */
    public static class RoomOrderBillIncomesBean implements Serializable {

        private String numerical;
        private String payTypeId;

        public static RoomOrderBillIncomesBean objectFromData(String str) {

            return new Gson().fromJson(str, RoomOrderBillIncomesBean.class);
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }

        public String getNumerical() {
            return numerical;
        }

        public void setNumerical(String numerical) {
            this.numerical = numerical;
        }
    }

    /**
     * Same two String fields as the list element but no objectFromData; Gson still fills it when
     * the outer JSON has a roomOrderBillIncome key.
     */
    public static class roomOrderBillIncomeBean implements Serializable {

        private String numerical;
        private String payTypeId;

        public String getNumerical() {
            return numerical;
        }

        public void setNumerical(String numerical) {
            this.numerical = numerical;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }
    }
}
