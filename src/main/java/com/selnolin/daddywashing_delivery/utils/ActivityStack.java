package com.selnolin.daddywashing_delivery.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The activities that are open, pushed in onCreate and popped in onDestroy, so they can all be
 * closed at once (exit, log out).
 */
public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityStack getScreenManager() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Empties the stack first, so the popActivity calls of the finishing activities find nothing.
     */
    public void popAllActivitys() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
