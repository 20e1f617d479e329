/*
 * Contract for an option that supplies the text its wheel row shows.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelview.contract;

/**
 * 选项在滚轮上显示的文字
 */
public interface TextProvider {
    String provideText();
}
