/*
 * Single-column picker backed by a NumberPicker whose indexes 0 to n-1 map directly onto the data
 * list. setData builds the displayed text, setDefaultValue selects by position or by matching
 * text, and OK hands the selected index and item to the listener.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;
import android.widget.NumberPicker;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.widget.pickerview.wheelpicker.contract.OnOptionPickedListener;
import com.elvomex.baipuwang.widget.pickerview.wheelview.contract.TextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 从一列选项中选一项；选项显示 TextProvider 的文字，否则 toString()。没有选项时确定不回调
 */
public class OptionPicker extends PickerDialog<NumberPicker> {
    /**
     * Starts as an empty list, so setDefaultValue and onPicked work even before setData is called.
     */
    private List<?> data = new ArrayList<>();
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity, new NumberPicker(activity));
        wheel.setId(R.id.wheel_option);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    public void setData(List<?> data) {
        this.data = data;
        String[] texts = new String[data.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = text(data.get(i));
        }
        // The old displayed values are cleared before the range changes, so the old array never
        // has to cover a larger new range.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // With no data the range is 0 to 0 and the wheel shows the number 0; onPicked then reports
        // nothing because data is empty.
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length > 0 ? texts : null);
        wheel.setValue(0);
    }

    /** 按位置选中 */
    public void setDefaultValue(int position) {
        // Positions outside the data are ignored and the current selection stays.
        if (position >= 0 && position < data.size()) {
            wheel.setValue(position);
        }
    }

    /** 选中显示文字与 value 相同的那一项 */
    public void setDefaultValue(Object value) {
        // Items are compared by their display text, so the String "女" matches an item whose text
        // is "女"; with duplicates the first match wins, and with no match nothing changes.
        for (int i = 0; i < data.size(); i++) {
            if (text(data.get(i)).equals(text(value))) {
                wheel.setValue(i);
                return;
            }
        }
    }

    @Override
    void onPicked() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            // The minimum value is 0, so the wheel value is also the index into data.
            onOptionPickedListener.onOptionPicked(wheel.getValue(), data.get(wheel.getValue()));
        }
    }

    private static String text(Object item) {
        // A null item shows as "null".
        return item instanceof TextProvider ? ((TextProvider) item).provideText() : String.valueOf(item);
    }
}
