/*
 * Immutable option pair whose value also serves as its wheel-picker label through TextProvider.
 */
package com.elvomex.baipuwang.bean;

import com.elvomex.baipuwang.widget.pickerview.wheelview.contract.TextProvider;

/**
 * 选项：key 为提交的值，value 为显示的文字
 */
public class PublicKeyValueBean implements TextProvider {
    private String key;
    private String value;

    public PublicKeyValueBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns value rather than key, so the picker shows the label while the caller still reads
     * getKey.
     */
    @Override
    public String provideText() {
        return value;
    }
}
