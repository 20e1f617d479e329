package com.elvomex.baipuwang.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 提示框：确定后回调 onResponse
 */
public class NoticeDialog {
    private final AlertDialog dialog;

    public NoticeDialog(Activity activity, String message, final InterfaceBack back) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> back.onResponse(null))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
