/*
 * Shows toasts with the context stored by Utils, so Utils.init must run first; show(String) always
 * uses the short duration.
 */
package com.elvomex.baipuwang.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId, int duration) {
        Toast.makeText(Utils.getContext(), resId, duration).show();
    }
}
