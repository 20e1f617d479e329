/*
 * Subclass of the library switch whose listener receives this subclass type instead of the
 * library's. setOnCheckedChangeListener wraps the given listener in a library listener that
 * forwards each change together with SwitchButton.this, so callers need no cast.
 */
package com.elvomex.baipuwang.widget.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关：com.suke.widget.SwitchButton，回调里给出的是本类
 */
public class SwitchButton extends com.suke.widget.SwitchButton {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(new com.suke.widget.SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.suke.widget.SwitchButton view, boolean isChecked) {
                listener.onCheckedChanged(SwitchButton.this, isChecked);
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
