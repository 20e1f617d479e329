package com.elvomex.baipuwang.dialog;

/**
 * 预约修改弹框；只有 ReserveHomeItemActivity 中未使用的字段 reserveUpdateDialog 用到这个类型
 */
public class ReserveUpdateDialog {
}
