/*
 * Base dialog for the pickers, with a wheel view on top and an OK text below. Tapping OK closes
 * the dialog and then calls the subclass's onPicked, which reads the wheel and reports the
 * selection.
 */
package com.elvomex.baipuwang.widget.pickerview.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvomex.baipuwang.R;

/**
 * 选择器的对话框：上面是滚轮 wheel（一个或一排），下面是"确定"（picker_ok），点确定后关闭并交出所选
 */
abstract class PickerDialog<W extends View> extends Dialog {
    /**
     * Package-private, so subclasses read and configure the wheel directly.
     */
    final W wheel;

    PickerDialog(Activity activity, W wheel) {
        super(activity);
        this.wheel = wheel;
        // This must come before setContentView, because Android refuses window features once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(wheel);
        TextView ok = new TextView(activity);
        ok.setId(R.id.picker_ok);
        ok.setText("确定");
        ok.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, not dp.
        ok.setPadding(0, 24, 0, 24);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, so the listener runs after dismissal.
                dismiss();
                onPicked();
            }
        });
        root.addView(ok);
        setContentView(root);
    }

    abstract void onPicked();
}
