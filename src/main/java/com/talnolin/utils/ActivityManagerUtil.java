/*
 * Keeps a static list of open activities so every open instance of one activity class can be
 * finished at once; callers add each activity on creation and remove it when it finishes.
 */
package com.talnolin.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开Activity的记录:AppAct创建时加入,finish时移除
 */
public class ActivityManagerUtil {

    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭该类所有打开着的实例
     */
    public static void finishActivity(Class<?> cls) {
        // finish() removes the activity from the list, so iterate over a copy.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            // Exact class match only, so instances of a subclass of cls stay open.
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }
}
