/*
 * Serializable member record that ItemArr also embeds as roomMemCard. memId and memName are the
 * only settable fields, so a caller can build a walk-in booker without a server record.
 */
package com.elvomex.baipuwang.bean;

import java.io.Serializable;

/**
 * 会员：会员列表的一行，预约收款时的预订人（memId 为"散客"时是散客），场次上预订人的会员卡
 */
public class MemberBean implements Serializable {
    private String memId;
    private String memName;
    private String mobile;
    private String avatar;
    private String levelName;
    private String memCardNo;
    /**
     * Primitive double, so an unset balance reads as 0.
     */
    private double money;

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

    public String getAvatar() {
        return avatar;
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
}
