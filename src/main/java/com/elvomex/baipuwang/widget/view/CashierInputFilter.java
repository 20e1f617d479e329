/*
 * A money input filter for cash entry that forwards maxDigits to MoneyInputFilter, always with
 * true as the second argument and null as the third.
 */
package com.elvomex.baipuwang.widget.view;

import com.elvomex.baipuwang.utils.MoneyInputFilter;

/**
 * 收银金额输入：整数部分最多 maxDigits 位，小数最多两位
 */
public class CashierInputFilter extends MoneyInputFilter {
    public CashierInputFilter(int maxDigits) {
        super(maxDigits, true, null);
    }
}
