package com.elvomex.baipuwang.bean;

/**
 * 按预约查到的会员
 */
public class QueryByCodeBean extends MemberBean {
}
