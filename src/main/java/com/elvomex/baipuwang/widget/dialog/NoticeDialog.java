/*
 * The same confirm dialog as ToastDialog under another name: Cancel closes it, and OK calls
 * back.onResponse with null.
 */
package com.elvomex.baipuwang.widget.dialog;

import android.app.Activity;

import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 提示框：与 ToastDialog 相同，确定后回调 onResponse
 */
public class NoticeDialog extends ToastDialog {
    public NoticeDialog(Activity activity, String message, InterfaceBack back) {
        super(activity, message, back);
    }
}
