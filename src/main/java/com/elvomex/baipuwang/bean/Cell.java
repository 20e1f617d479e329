package com.elvomex.baipuwang.bean;

/**
 * 场次（看板上的一格）；只有 ReserveHomeItemActivity 中未使用的字段 reserveBean 用到这个类型
 */
public class Cell {
}
