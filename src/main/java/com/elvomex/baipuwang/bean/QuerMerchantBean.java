/*
 * Read-only merchant record with a single int status, which reads as 0 when unset.
 */
package com.elvomex.baipuwang.bean;

/**
 * 商户信息
 */
public class QuerMerchantBean {
    //扫码支付开通状态，10 为已开通
    private int lcswStatus;

    public int getLcswStatus() {
        return lcswStatus;
    }
}
