package com.elvomex.baipuwang.bean;

/**
 * 按预约查到的会员
 */
public class QueryByCodeBean {
    private String memName;
    private String memCardNo;

    public String getMemName() {
        return memName;
    }

    public String getMemCardNo() {
        return memCardNo;
    }
}
