/*
 * Result holder whose list items reuse every session field of ItemArr and add the venue fee.
 */
package com.elvomex.baipuwang.bean;

import java.util.List;

/**
 * 排钟计算的结果：所选预约的全部场次及其场地费
 */
public class CalcBillBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一个场次，场地费在 roomMoney
     */
    public static class ListBean extends GetBookingBoardBean.ItemArr {
        private Double roomMoney;

        /**
         * Boxed Double that can be null, so callers must check it before unboxing.
         */
        public Double getRoomMoney() {
            return roomMoney;
        }
    }
}
