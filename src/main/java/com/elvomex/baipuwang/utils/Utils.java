/*
 * Holds the application context set by init for toasts, and builds random digit strings.
 */
package com.elvomex.baipuwang.utils;

import android.content.Context;

import java.util.Random;

public class Utils {
    private static Context context;

    public static void init(Context c) {
        // Only the application context is stored, so no screen is kept in memory by this static
        // field.
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 随机数字串（10位）
     */
    public static String ranNum() {
        // Each of the ten positions draws a digit from 0 to 9 and a leading zero is kept, so the
        // result is always ten characters long.
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
