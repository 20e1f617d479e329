/*
 * Each constant wraps one six-digit code string and getV returns it unchanged, so T880402.getV()
 * is "880402" and T880410.getV() is "880410".
 */
package com.elvomex.baipuwang.model;

/**
 * 权限编码，对应登录用户 menus 中的值
 */
public enum UserRoleType {
    T880101("880101"),//用户管理
    T880102("880102"),//角色管理
    T880103("880103"),//会员等级
    T880104("880104"),//基础设置
    T880105("880105"),//云打印
    T880106("880106"),//打印设置
    T880107("880107"),//意见反馈
    T880402("880402"),//会员充次
    T880408("880408"),//会员停用/启用
    T880409("880409"),//积分变动
    T880410("880410");//积分兑换

    private final String v;

    UserRoleType(String v) {
        this.v = v;
    }

    public String getV() {
        return v;
    }
}
