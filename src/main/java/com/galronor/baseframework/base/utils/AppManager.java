/*
 * Eagerly created singleton that tracks live activities in creation order. Every method
 * synchronizes on the instance, so calls from different threads see a consistent stack.
 */
package com.galronor.baseframework.base.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity创建时入栈，销毁时出栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        // Removes by equality, and an activity that was never added is simply ignored.
        activityStack.remove(activity);
    }

    /**
     * 栈顶（最后创建且未销毁）的Activity；栈为空时为null
     */
    public synchronized Activity getCurrActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public synchronized boolean isExist(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Matches the exact runtime class only, so an instance of a subclass of cls does not
            // count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }
}
