/*
 * Serializable venue-type summary whose server fields are read-only; only postion can be set, and
 * the two home adapters set it on a click.
 */
package com.elvomex.baipuwang.bean;

import java.io.Serializable;

/**
 * 预订首页的一个场地类型：名称、场地数、当天空闲场次数
 */
public class ReserveHomeBean implements Serializable {
    private String typeId;
    private String typeName;
    /**
     * The counts are primitive ints, so a missing count shows as 0 in the list text.
     */
    private int deskNum;
    private int freeNum;
    /** 在列表中的位置，点击时由适配器设置 */
    private int postion;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getDeskNum() {
        return deskNum;
    }

    public int getFreeNum() {
        return freeNum;
    }

    public int getPostion() {
        return postion;
    }

    public void setPostion(int postion) {
        this.postion = postion;
    }
}
