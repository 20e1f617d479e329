/*
 * Carries a recharge request (member id, pay, total and privilege amounts, print and send flags,
 * staff id and payment entries), filled through setters or decoded by objectFromData. Its payment
 * classes have the same shape as PostConsumeBean's but are declared separately, so their types are
 * not shared with that bean.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class PostRechargeBean implements Serializable{

    /**
     * Gson uses the field name, so the JSON key is isRecharge even though the accessors are
     * isIsRecharge and setIsRecharge; an absent key reads as false.
     */
    private boolean isRecharge;
    private String memId;
    /**
     * Amounts are Strings, so nothing here parses, validates or rounds them; "100" and "100.00"
     * are kept as written.
     */
    private String payMoney;
    private String totalMoney;
    private String privilegeMoney;
    private String remark;
    private int printFlag;
    private int sendFlag;
    private roomOrderBillIncomeBean roomOrderBillIncome;
    private List<RoomOrderBillIncomesBean> roomOrderBillIncomes;
    private String staffId;

    public roomOrderBillIncomeBean getRoomOrderBillIncome() {
        return roomOrderBillIncome;
    }

    public void setRoomOrderBillIncome(roomOrderBillIncomeBean roomOrderBillIncome) {
        this.roomOrderBillIncome = roomOrderBillIncome;
    }

    /**
     * Fresh default Gson per call: a null argument gives null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static PostRechargeBean objectFromData(String str) {

        return new Gson().fromJson(str, PostRechargeBean.class);
    }

    public boolean isIsRecharge() {
        return isRecharge;
    }

    public void setIsRecharge(boolean isRecharge) {
        this.isRecharge = isRecharge;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public int getPrintFlag() {
        return printFlag;
    }

    public void setPrintFlag(int printFlag) {
        this.printFlag = printFlag;
    }

    public String getPrivilegeMoney() {
        return privilegeMoney;
    }

    public void setPrivilegeMoney(String privilegeMoney) {
        this.privilegeMoney = privilegeMoney;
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

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public List<RoomOrderBillIncomesBean> getRoomOrderBillIncomes() {
        return roomOrderBillIncomes;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible here.
     */
    public void setRoomOrderBillIncomes(List<RoomOrderBillIncomesBean> roomOrderBillIncomes) {
        this.roomOrderBillIncomes = roomOrderBillIncomes;
    }

    /**
     * List element type, separate from PostConsumeBean.RoomOrderBillIncomesBean despite having the
     * same fields.
     */
    public static class RoomOrderBillIncomesBean implements Serializable{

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
     * Single-entry counterpart with the same two fields and no parse helper.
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
