/*
 * Holds one desk type record decoded from JSON by Gson, with shop, booking, business-hours and
 * interval fields, and offers the desk type name as its text through TextProvider. objectFromData
 * is the entry point: Gson fills each field whose JSON key matches the field name and leaves the
 * rest at null or zero. After that, the getters and setters only read and write fields, with no
 * checks.
 */
package com.elvomex.baipuwang.bean;

import com.google.gson.Gson;
import com.elvomex.baipuwang.widget.pickerview.wheelview.contract.TextProvider;

import java.io.Serializable;

/**
 * Serializable, so an instance can go through Java serialization. That works only while every
 * Object field holds a serializable value, so a setter given any other kind of object makes
 * writing the instance fail.
 */
public class RoomTypeManagerBean implements Serializable,TextProvider {

    /**
     * Fields typed Object take whatever Gson builds for the JSON value: a String, a Double for any
     * number, a Boolean, a map for an object or a list for an array. Reading one therefore needs a
     * type check; for example "shopId": 12 arrives as the Double 12.0.
     */
    private Object operationId;
    private Object operationName;
    private Object merchantId;
    private Object shopId;
    private Object shopName;
    private Object createTime;
    private Object updateTime;
    private Object remark;
    private Object deleted;
    /**
     * Decoded from the JSON "params" object; ParamsBean declares no fields, so every key inside it
     * is dropped and only whether it was present or null survives.
     */
    private ParamsBean params;
    private String deskTypeId;
    private String deskTypeName;
    /**
     * Primitive int and double fields stay 0 when the key is absent or null, so a zero cannot be
     * told apart from a missing value. A fractional number such as 2.5 sent for an int field makes
     * Gson throw rather than round.
     */
    private int deskTypeSort;
    private int deskNum;
    private Object billingRulesId;
    private Object billingRulesName;
    private double bookingMoney;
    /**
     * Business hours stay as raw strings; nothing here parses them or compares begin with end.
     */
    private String businessBegin;
    private String businessEnd;
    private int timeInterval;
    private Object deskLists;
    private Object deskTypePricingList;

    /**
     * Creates a new Gson on each call. Null input returns null, malformed JSON throws
     * JsonSyntaxException, and JSON keys with no matching field are ignored.
     */
    public static RoomTypeManagerBean objectFromData(String str) {

        return new Gson().fromJson(str, RoomTypeManagerBean.class);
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

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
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

    public String getDeskTypeId() {
        return deskTypeId;
    }

    public void setDeskTypeId(String deskTypeId) {
        this.deskTypeId = deskTypeId;
    }

    public String getDeskTypeName() {
        return deskTypeName;
    }

    public void setDeskTypeName(String deskTypeName) {
        this.deskTypeName = deskTypeName;
    }

    public int getDeskTypeSort() {
        return deskTypeSort;
    }

    public void setDeskTypeSort(int deskTypeSort) {
        this.deskTypeSort = deskTypeSort;
    }

    public int getDeskNum() {
        return deskNum;
    }

    public void setDeskNum(int deskNum) {
        this.deskNum = deskNum;
    }

    public Object getBillingRulesId() {
        return billingRulesId;
    }

    public void setBillingRulesId(Object billingRulesId) {
        this.billingRulesId = billingRulesId;
    }

    public Object getBillingRulesName() {
        return billingRulesName;
    }

    public void setBillingRulesName(Object billingRulesName) {
        this.billingRulesName = billingRulesName;
    }

    public double getBookingMoney() {
        return bookingMoney;
    }

    public void setBookingMoney(double bookingMoney) {
        this.bookingMoney = bookingMoney;
    }

    public String getBusinessBegin() {
        return businessBegin;
    }

    public void setBusinessBegin(String businessBegin) {
        this.businessBegin = businessBegin;
    }

    public String getBusinessEnd() {
        return businessEnd;
    }

    public void setBusinessEnd(String businessEnd) {
        this.businessEnd = businessEnd;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public Object getDeskLists() {
        return deskLists;
    }

    public void setDeskLists(Object deskLists) {
        this.deskLists = deskLists;
    }

    public Object getDeskTypePricingList() {
        return deskTypePricingList;
    }

    public void setDeskTypePricingList(Object deskTypePricingList) {
        this.deskTypePricingList = deskTypePricingList;
    }

    /**
     * The text given for this item is deskTypeName, which is null when the JSON carried no desk
     * type name.
     */
    @Override
    public String provideText() {
        return deskTypeName;
    }

    public static class ParamsBean implements Serializable {

        public static ParamsBean objectFromData(String str) {

            return new Gson().fromJson(str, ParamsBean.class);
        }
    }


}
