/*
 * Shows a loading dialog and keeps a reference to it, so that closeDialog can dismiss it later.
 */
package com.elvomex.baipuwang.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * 请求时的加载框
 */
public class DialogUtils {
    private Dialog dialog;

    public Dialog createLoadingDialog(Activity activity, String msg, boolean cancelable) {
        // When the activity is null or finishing, returns null without showing a dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        dialog = LoadingDialog.loadingDialog(activity, msg, cancelable ? 1 : 0);
        dialog.show();
        return dialog;
    }

    public void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
