/*
 * position indexes the list given to OptionPicker.setData, and item is the element at that
 * position.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract;

/**
 * 选定一项：位置和该项本身
 */
public interface OnOptionPickedListener {
    void onOptionPicked(int position, Object item);
}
