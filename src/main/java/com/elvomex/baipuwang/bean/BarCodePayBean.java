/*
 * Result holder with getters only, so its values come from deserialisation and never from code.
 */
package com.elvomex.baipuwang.bean;

/**
 * 付款码支付 / 查询的结果：result_code "01" 成功，"03" 等待付款，其余失败
 */
public class BarCodePayBean {
    private String result_code;
    private String out_trade_no;
    private String return_msg;

    public String getResult_code() {
        return result_code;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getReturn_msg() {
        return return_msg;
    }
}
