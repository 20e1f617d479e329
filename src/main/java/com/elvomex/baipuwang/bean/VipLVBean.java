/*
 * Models one membership level decoded from JSON by Gson: thresholds, point and discount rates, a
 * default flag and a list of goods quantities in countArray. objectFromData fills matching fields
 * by name and builds each countArray element as a CountArrayBean, using the field's declared
 * generic type. The getters and setters then expose the fields unchanged, with no range or
 * consistency checks.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Both nested types are Serializable too, so writing out an instance does not fail on params or on
 * countArray elements. Success still depends on each Object field holding a serializable value.
 */
public class VipLVBean implements Serializable {

    /**
     * Object-typed fields get Gson's generic result: a Double for any number, a String, a Boolean,
     * a map or a list. For example, a value of 5 in fastPercent reads back as the Double 5.0 and
     * needs a cast before use.
     */
    private Object operationId;
    private Object operationName;
    private Object merchantId;
    private Object shopId;
    private Object shopName;
    private Object createTime;
    private Object updateTime;
    /**
     * remark is a String here, so a JSON number or boolean for it is read as its text, while a
     * JSON object or array makes Gson throw.
     */
    private String remark;
    private Object deleted;
    private ParamsBean params;
    private String levelId;
    private String levelName;
    /**
     * Doubles and ints keep 0 when the key is missing or null, so a level with no startValue
     * cannot be told apart from one that starts at 0.
     */
    private double startValue;
    private int startPoint;
    /**
     * pointPercent is an int, unlike the double rates around it, so a JSON value such as 1.5 makes
     * parsing throw rather than being truncated.
     */
    private int pointPercent;
    private Object pointInfo;
    private double rechargePoint;
    private double consumptionPoint;
    private double discountPercent;
    private Object fastPercent;
    private double roomDiscount;
    /**
     * startCount is held as a String even though startValue is numeric, so any number in it has to
     * be parsed by whoever reads it.
     */
    private String startCount;
    private double saleMoney;
    private Object signGive;
    private Object wechartImage;
    private Object consumptionRules;
    /**
     * isDefault is a plain int; nothing here checks its value or that only one level carries it.
     */
    private int isDefault;
    /**
     * A missing or null key leaves countArray null, while [] gives an empty list, so readers must
     * handle both cases before iterating.
     */
    private List<CountArrayBean> countArray;

    /**
     * Creates a new Gson for each call. Null input returns null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static VipLVBean objectFromData(String str) {

        return new Gson().fromJson(str, VipLVBean.class);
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

    public int getPointPercent() {
        return pointPercent;
    }

    public void setPointPercent(int pointPercent) {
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

    public Object getFastPercent() {
        return fastPercent;
    }

    public void setFastPercent(Object fastPercent) {
        this.fastPercent = fastPercent;
    }

    public double getRoomDiscount() {
        return roomDiscount;
    }

    public void setRoomDiscount(double roomDiscount) {
        this.roomDiscount = roomDiscount;
    }

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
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

    public List<CountArrayBean> getCountArray() {
        return countArray;
    }

    public void setCountArray(List<CountArrayBean> countArray) {
        this.countArray = countArray;
    }

    public static class ParamsBean implements Serializable {

        public static ParamsBean objectFromData(String str) {

            return new Gson().fromJson(str, ParamsBean.class);
        }
    }

    /**
     * One goods entry in countArray: an id, a name and a quantity. qty defaults to 0 and the
     * strings to null when their keys are absent.
     */
    public static class CountArrayBean  implements Serializable{

        private String goodsId;
        private int qty;
        private String goodsName;

        public static CountArrayBean objectFromData(String str) {

            return new Gson().fromJson(str, CountArrayBean.class);
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
