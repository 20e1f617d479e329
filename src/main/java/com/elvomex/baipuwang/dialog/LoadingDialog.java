/*
 * Builds a loading dialog in code, with a spinner above a message in a centred vertical layout,
 * and returns it without showing it.
 */
package com.elvomex.baipuwang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog {
    /**
     * 一个转圈和提示文字，cancelable 为 1 时可返回键关闭
     */
    public static Dialog loadingDialog(Activity activity, String msg, int cancelable) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(activity));
        TextView text = new TextView(activity);
        // A null or empty msg falls back to the default loading text.
        text.setText(TextUtils.isEmpty(msg) ? "加载中..." : msg);
        layout.addView(text);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(layout);
        // Only the value 1 lets the back key cancel the dialog, and a touch outside never
        // dismisses it.
        dialog.setCancelable(cancelable == 1);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
