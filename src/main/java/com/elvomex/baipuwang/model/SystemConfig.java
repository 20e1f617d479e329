/*
 * Holds shop configuration entries in static fields that handleSystem fills from the config list
 * the server returns, and that any code reads afterwards. Each field keeps the whole ConfigsBean,
 * not just its value, and stays null until a list containing its key has been handled.
 */
package com.elvomex.baipuwang.model;

import com.elvomex.baipuwang.bean.GetInfo;

import java.util.List;

public class SystemConfig {
    /**
     * This field is set from the entry with key "MemPay", and nonmemberPayMode from "FitPay". Key
     * names differ from field names, so search handleSystem, not the field name, when tracing
     * where a setting comes from.
     */
    public static GetInfo.ConfigsBean memberPayMode;
    public static GetInfo.ConfigsBean nonmemberPayMode;
    public static GetInfo.ConfigsBean defaultPay;
    public static GetInfo.ConfigsBean initPasswordMode;//初始密码
    public static GetInfo.ConfigsBean IsVerifyPwdMode;//密码模式

    public static GetInfo.ConfigsBean IsCardNoMode;//是否需要核对卡号

    public static GetInfo.ConfigsBean IsInitMemMode;//初始会员编号是否可修改

    public static GetInfo.ConfigsBean GiveEditMode;//允许修改赠送

    public static GetInfo.ConfigsBean FitCostMode;//非会员模式是否需要开单金额

    public static GetInfo.ConfigsBean DecimalMode;//允许修小数点

    public static GetInfo.ConfigsBean IsUnitPriceEditMode;//允许修会员自定义单价

    public static GetInfo.ConfigsBean IsZero;//会员余额不为0是否可停卡

    public static GetInfo.ConfigsBean IsSuperPwd;//超时开放；是否需要超级密码

    public static GetInfo.ConfigsBean SuperPwd;//超时开放；超级密码

    public static GetInfo.ConfigsBean CloseLight;//开放时间；灯光自动关闭分钟

    public static GetInfo.ConfigsBean LeaveStopHour;//开放时间；离开停放时长

    public static GetInfo.ConfigsBean LeaveRemind;//开放时间；离开超时提醒


    public static GetInfo.ConfigsBean EarlyDay;//开放时间；提前开放天数

    public static GetInfo.ConfigsBean EarlyMinutes;//开放时间；提前开放分钟

    public static GetInfo.ConfigsBean RemindMinutes;//开放时间；超时后多少分钟提醒

    public static GetInfo.ConfigsBean AutoTurnLight;//开放时间；自走禁停时间段亮灯设置值 3不亮 非3  亮灯

    //个控参数处理
    public static void handleSystem(List<GetInfo.ConfigsBean> sysBean) {
        // sysBean and its elements must be non-null, since the loop walks the list and calls
        // getSysKey on each entry. Keys match case-sensitively and unknown keys are skipped. If a
        // key appears twice, the later entry wins because each match just reassigns the field.
        // Fields whose key is absent from this list keep whatever an earlier call stored.
        for (GetInfo.ConfigsBean configsBean : sysBean) {
            // Comparing from the literal side means an entry whose getSysKey is null matches no
            // branch instead of throwing.
            if ("MemPay".equals(configsBean.getSysKey())) {
                memberPayMode = configsBean;
            } else if ("FitPay".equals(configsBean.getSysKey())) {
                nonmemberPayMode = configsBean;
            } else if ("IsDefaultPay".equals(configsBean.getSysKey())) {//非会员默认付款方式
                defaultPay = configsBean;
            } else if ("initPassword".equals(configsBean.getSysKey())) {
                initPasswordMode = configsBean;
            } else if ("IsVerifyPwd".equals(configsBean.getSysKey())) {
                IsVerifyPwdMode = configsBean;
            } else if ("IsCardNo".equals(configsBean.getSysKey())) {
                IsCardNoMode = configsBean;
            } else if ("IsInitMem".equals(configsBean.getSysKey())) {
                IsInitMemMode = configsBean;
            } else if ("GiveEdit".equals(configsBean.getSysKey())) {
                GiveEditMode = configsBean;
            } else if ("FitCost".equals(configsBean.getSysKey())) {
                FitCostMode = configsBean;
            } else if ("Decimal".equals(configsBean.getSysKey())) {//允许修小数点
                DecimalMode = configsBean;
            } else if ("IsUnitPriceEdit".equals(configsBean.getSysKey())) {//允许对按次自定义单价进行修改
                IsUnitPriceEditMode = configsBean;
            } else if ("IsZero".equals(configsBean.getSysKey())) {//会员余额不为0是否可停卡
                IsZero = configsBean;
            } else if ("IsSuperPwd".equals(configsBean.getSysKey())) {//超时开放；是否需要超级密码
                IsSuperPwd = configsBean;
            } else if ("SuperPwd".equals(configsBean.getSysKey())) {//超时开放；超级密码
                SuperPwd = configsBean;
            } else if ("CloseLight".equals(configsBean.getSysKey())) {//开放时间；灯光自动关闭分钟
                CloseLight = configsBean;
            } else if ("LeaveStopHour".equals(configsBean.getSysKey())) {//开放时间；离开停放时长
                LeaveStopHour = configsBean;
            } else if ("LeaveRemind".equals(configsBean.getSysKey())) {//开放时间；离开超时提醒
                LeaveRemind = configsBean;
            } else if ("EarlyDay".equals(configsBean.getSysKey())) {//开放时间；提前开放天数
                EarlyDay = configsBean;
            } else if ("EarlyMinutes".equals(configsBean.getSysKey())) {//开放时间；提前开放分钟
                EarlyMinutes = configsBean;
            } else if ("RemindMinutes".equals(configsBean.getSysKey())) {//开放时间；超时后多少分钟提醒
                RemindMinutes = configsBean;
            } else if ("AutoTurnLight".equals(configsBean.getSysKey())) {//开放时间；自走禁停时间段亮灯设置值 3不亮 非3  亮灯
                AutoTurnLight = configsBean;
            }
        }
    }

}
