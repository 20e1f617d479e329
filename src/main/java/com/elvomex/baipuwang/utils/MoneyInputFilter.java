/*
 * Input filter for money fields. Each edit is checked on the text the field would hold afterwards,
 * not on the typed characters alone.
 */
package com.elvomex.baipuwang.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 金额输入：整数部分最多 maxDigits 位，小数最多两位
 */
public class MoneyInputFilter implements InputFilter {
    private final int maxDigits;
    private final boolean allowDecimal;
    private String message;

    public MoneyInputFilter(int maxDigits, boolean allowDecimal, String message) {
        this.maxDigits = maxDigits;
        this.allowDecimal = allowDecimal;
        this.message = message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Joins the text before the replaced range, the new characters and the text after it.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        String pattern = allowDecimal ? "\\d*(\\.\\d{0,2})?" : "\\d*";
        // Returning the old text of the range cancels the edit; with decimals allowed, changing
        // "12.3" to "12.345" breaks the two-decimal rule and is refused.
        if (!result.matches(pattern)) {
            return dest.subSequence(dstart, dend);
        }
        // The integer part is the text before the first dot, and limit -1 keeps empty pieces. With
        // maxDigits 6, a seventh integer digit shows the message, if any, and is refused.
        if (result.split("\\.", -1)[0].length() > maxDigits) {
            if (message != null) {
                ToastUtils.show(message);
            }
            return dest.subSequence(dstart, dend);
        }
        // null tells the framework to accept the edit as typed.
        return null;
    }
}
