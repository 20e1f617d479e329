/*
 * Holds one membership-level record decoded from JSON by Gson and offers its level name as the
 * label for a wheel picker through TextProvider. objectFromData is the entry point: Gson matches
 * each JSON key to the field of the same name, so a key that is not present leaves its field at
 * the Java default (0, 0.0, false or null). Fields typed Object take whatever generic value Gson
 * builds for them, so a caller casting them must allow for any of those shapes. The checked flag
 * goes through Gson and Java serialization like the other fields, and is read from JSON when a
 * checked key is present.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;
import com.elvomex.baipuwang.widget.pickerview.wheelview.contract.TextProvider;

import java.io.Serializable;

public class MemebrLvListBean implements Serializable, TextProvider {
    /**
     * The thresholds and rates below are stored exactly as the JSON supplies them; nothing here
     * range-checks or cross-checks them, so a zero or negative value is kept as is.
     */
    private double startNum;
    private int useBuyDesk;
    private int useBuyGoods;
    private int useBuyTicket;
    private double startValue;
    private int startPoint;
    private double pointPercent;
    /**
     * For Object-typed fields like this one, Gson picks the value's class at parse time: a JSON
     * object becomes a map, an array a list, a number a Double, and a JSON null stays null.
     */
    private Object pointInfo;
    private double rechargePoint;
    private double consumptionPoint;
    private double discountPercent;
    private double roomDiscount;
    private double saleMoney;
    private Object saleMoneyRecharge;
    private Object signGive;
    private Object wechartImage;
    private Object consumptionRules;

    /**
     * params is decoded into ParamsBean, which declares no fields, so every key inside the JSON
     * params object is dropped; the field stays null when the key is missing or null.
     */
    private ParamsBean params;
    private String levelId;
    private String levelName;
    private Object operationId;
    private Object operationName;
    private Object merchantId;
    private Object shopId;
    private Object shopName;
    private Object createTime;
    private Object updateTime;
    private String remark;
    private Object deleted;
    /**
     * isDefault, cardType, validity and validityUnit are plain ints copied from JSON; this class
     * gives no meaning to their codes, and an absent key reads as 0.
     */
    private int isDefault;
    private int cardType;
    private int validity;
    private int validityUnit;
    /**
     * Changes only through setChecked or a checked JSON key; it is neither transient nor excluded,
     * so Gson writes it and Java serialization keeps it.
     */
    private boolean    checked;

    public double getStartNum() {
        return startNum;
    }

    public void setStartNum(double startNum) {
        this.startNum = startNum;
    }

    public int getUseBuyDesk() {
        return useBuyDesk;
    }

    public void setUseBuyDesk(int useBuyDesk) {
        this.useBuyDesk = useBuyDesk;
    }

    public int getUseBuyGoods() {
        return useBuyGoods;
    }

    public void setUseBuyGoods(int useBuyGoods) {
        this.useBuyGoods = useBuyGoods;
    }

    public int getUseBuyTicket() {
        return useBuyTicket;
    }

    public void setUseBuyTicket(int useBuyTicket) {
        this.useBuyTicket = useBuyTicket;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public int getValidityUnit() {
        return validityUnit;
    }

    public void setValidityUnit(int validityUnit) {
        this.validityUnit = validityUnit;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Object getSaleMoneyRecharge() {
        return saleMoneyRecharge;
    }

    public void setSaleMoneyRecharge(Object saleMoneyRecharge) {
        this.saleMoneyRecharge = saleMoneyRecharge;
    }

    /**
     * Builds a fresh default Gson on every call, so no custom adapters or naming policy apply.
     * Example: {"levelName":"Gold","startNum":5} yields levelName "Gold", startNum 5.0 and 0 for
     * every other number; a null argument returns null and malformed JSON throws
     * JsonSyntaxException.
     */
    public static MemebrLvListBean objectFromData(String str) {

        return new Gson().fromJson(str, MemebrLvListBean.class);
    }

    public Object getOperationId() {
        return operationId;
    }

    public void setOperationId(Object operationId) {
        this.operationId = operationId;
    }

    public Object getOperationName() {
        return operationName;
    }

    public void setOperationName(Object operationName) {
        this.operationName = operationName;
    }

    public Object getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(Object merchantId) {
        this.merchantId = merchantId;
    }

    public Object getShopId() {
        return shopId;
    }

    public void setShopId(Object shopId) {
        this.shopId = shopId;
    }

    public Object getShopName() {
        return shopName;
    }

    public void setShopName(Object shopName) {
        this.shopName = shopName;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Object getDeleted() {
        return deleted;
    }

    public void setDeleted(Object deleted) {
        this.deleted = deleted;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public double getStartValue() {
        return startValue;
    }

    public void setStartValue(double startValue) {
        this.startValue = startValue;
    }

    public int getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(int startPoint) {
        this.startPoint = startPoint;
    }

    public double getPointPercent() {
        return pointPercent;
    }

    public void setPointPercent(double pointPercent) {
        this.pointPercent = pointPercent;
    }

    public Object getPointInfo() {
        return pointInfo;
    }

    public void setPointInfo(Object pointInfo) {
        this.pointInfo = pointInfo;
    }

    public double getRechargePoint() {
        return rechargePoint;
    }

    public void setRechargePoint(double rechargePoint) {
        this.rechargePoint = rechargePoint;
    }

    public double getConsumptionPoint() {
        return consumptionPoint;
    }

    public void setConsumptionPoint(double consumptionPoint) {
        this.consumptionPoint = consumptionPoint;
    }

    public double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public double getRoomDiscount() {
        return roomDiscount;
    }

    public void setRoomDiscount(double roomDiscount) {
        this.roomDiscount = roomDiscount;
    }

    public double getSaleMoney() {
        return saleMoney;
    }

    public void setSaleMoney(double saleMoney) {
        this.saleMoney = saleMoney;
    }

    public Object getSignGive() {
        return signGive;
    }

    public void setSignGive(Object signGive) {
        this.signGive = signGive;
    }

    public Object getWechartImage() {
        return wechartImage;
    }

    public void setWechartImage(Object wechartImage) {
        this.wechartImage = wechartImage;
    }

    public Object getConsumptionRules() {
        return consumptionRules;
    }

    public void setConsumptionRules(Object consumptionRules) {
        this.consumptionRules = consumptionRules;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Returns levelName unchanged, so the picker label is null when the JSON had no levelName.
     */
    @Override
    public String provideText() {
        return levelName;
    }

    public static class ParamsBean implements Serializable {

        /**
         * Because ParamsBean has no fields, this checks only the JSON syntax and discards all
         * content.
         */
        public static ParamsBean objectFromData(String str) {

            return new Gson().fromJson(str, ParamsBean.class);
        }
    }
}
