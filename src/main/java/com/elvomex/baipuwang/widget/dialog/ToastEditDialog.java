/*
 * Wraps an AlertDialog with the given title and one text field from dialog_toast_edit. Cancel just
 * closes it; OK passes the typed text to back.onResponse.
 */
package com.elvomex.baipuwang.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.elvomex.baipuwang.R;
import com.elvomex.baipuwang.model.InterfaceBack;

/**
 * 输入框：确定后回调 onResponse(输入的文字)
 */
public class ToastEditDialog {
    private final AlertDialog dialog;

    public ToastEditDialog(Activity activity, String title, final InterfaceBack back) {
        // The root is null because the dialog takes the view through setView. The layout must
        // contain et_content.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_toast_edit, null);
        final EditText etContent = view.findViewById(R.id.et_content);
        // The text is read when OK is pressed, so the callback gets the current content; an empty
        // field gives an empty string.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> back.onResponse(etContent.getText().toString()))
                .create();
    }

    public void show() {
        dialog.show();
    }
}
