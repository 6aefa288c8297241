/*
 * Stand-in for the EaseUI controller (com.easemob.easeui.controller.EaseUI).
 * Keeps the app's screens that are in the foreground (pushActivity/popActivity) and the
 * new-message notifier, which stays quiet while one of them is showing.
 */
package com.easemob.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.easemob.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    private static final EaseUI INSTANCE = new EaseUI();

    private final List<Activity> mActivities = new ArrayList<Activity>();

    private final EaseNotifier mNotifier = new EaseNotifier();

    private Context mAppContext;

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public EaseNotifier getNotifier() {
        return mNotifier;
    }

    public synchronized void pushActivity(Activity activity) {
        mAppContext = activity.getApplicationContext();
        if (!mActivities.contains(activity)) {
            mActivities.add(0, activity);
        }
    }

    public synchronized void popActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public synchronized boolean hasForegroundActivities() {
        return !mActivities.isEmpty();
    }

    /** The application, known from the first pushed screen; null before. */
    public synchronized Context getContext() {
        return mAppContext;
    }
}
