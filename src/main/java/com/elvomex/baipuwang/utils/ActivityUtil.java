/*
 * Process-wide list of open screens. TitleBarActivity adds each screen on create, and
 * finishAllActivity finishes every listed screen that is not already finishing and then empties
 * the list.
 */
package com.elvomex.baipuwang.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的界面，退出登录或登录过期时一并关闭
 */
public class ActivityUtil {
    /**
     * Eager singleton, created when the class loads.
     */
    private static final ActivityUtil instance = new ActivityUtil();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityUtil getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, because removing items inside the for-each would
        // throw ConcurrentModificationException.
        activities.clear();
    }
}
