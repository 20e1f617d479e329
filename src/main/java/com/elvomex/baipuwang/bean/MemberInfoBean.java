/*
 * Read-only, Serializable member detail with getters only. Unlike MemberBean it also carries
 * points, totals, dates and profile fields, and the two types share no base class.
 */
package com.elvomex.baipuwang.bean;

import java.io.Serializable;

/**
 * 会员详情（room/mem/read）
 */
public class MemberInfoBean implements Serializable {
    private String memId;
    private String memName;
    private String mobile;
    /**
     * sex and state are raw int codes, and this class defines no mapping from them to labels.
     */
    private int sex;
    private String levelId;
    private String levelName;
    private String memCardNo;
    private double money;
    private double point;
    /**
     * totalCount is the only boxed number, so it alone can be null; every other numeric field
     * reads as 0 when unset.
     */
    private Double totalCount;
    private int state;
    /**
     * createTime, passDate, birthday and lastBuyTime are kept as strings and never parsed in this
     * class.
     */
    private String createTime;
    private String passDate;
    private String birthday;
    private String avatar;
    private String faceImage;
    private String address;
    private String remark;
    /**
     * The totals are doubles, so a sum can show binary rounding error if it is displayed without
     * formatting.
     */
    private double totalPay;
    private double totalBuy;
    private double totalPoint;
    private String lastBuyTime;

    public String getMemId() {
        return memId;
    }

    public String getMemName() {
        return memName;
    }

    public String getMobile() {
        return mobile;
    }

    public int getSex() {
        return sex;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getMemCardNo() {
        return memCardNo;
    }

    public double getMoney() {
        return money;
    }

    public double getPoint() {
        return point;
    }

    public Double getTotalCount() {
        return totalCount;
    }

    public int getState() {
        return state;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPassDate() {
        return passDate;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getAddress() {
        return address;
    }

    public String getRemark() {
        return remark;
    }

    public double getTotalPay() {
        return totalPay;
    }

    public double getTotalBuy() {
        return totalBuy;
    }

    public double getTotalPoint() {
        return totalPoint;
    }

    public String getLastBuyTime() {
        return lastBuyTime;
    }
}
