/*
 * Option picker preloaded with 男 and 女, plus 保密 when includeSecrecy is true; the listener receives
 * the position and the chosen String.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;

import java.util.Arrays;

/**
 * 选性别："男"、"女"（includeSecrecy 时再加"保密"），选中的项是 String
 */
public class SexPicker extends OptionPicker {

    public SexPicker(Activity activity, boolean includeSecrecy) {
        super(activity);
        setData(includeSecrecy ? Arrays.asList("男", "女", "保密") : Arrays.asList("男", "女"));
    }
}
