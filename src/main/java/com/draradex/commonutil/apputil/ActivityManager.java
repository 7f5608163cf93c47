/*
 * Process-wide singleton that keeps activities in a stack. Screens push and remove themselves, and
 * the pop methods finish screens from the top down, so the order of pushes decides the order of
 * finishing.
 */
package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open screens that pushed themselves, the newest on top.
 */
public class ActivityManager {

    private static final ActivityManager stackManager = new ActivityManager();

    /**
     * Each activity appears at most once, because pushActivity removes it before pushing.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getStackManager() {
        return stackManager;
    }

    public void pushActivity(Activity activity) {
        // Removing first moves a screen that pushes again to the top instead of listing it twice.
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    /**
     * Takes the screen off the stack without finishing it.
     */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the screens above the newest one of that class, which then is on top; where no
     * screen of that class is open, every screen on the stack is finished.
     */
    public void popTopActivitys(Class<?> cls) {
        // Compares the exact runtime class, so a subclass of cls does not stop the loop. For
        // example, with A, B and C pushed, popTopActivitys(A.class) finishes C, then B, and leaves
        // A.
        while (!activityStack.isEmpty() && activityStack.peek().getClass() != cls) {
            activityStack.pop().finish();
        }
    }

    public void popAllActivitys() {
        while (!activityStack.isEmpty()) {
            // Popped before finish, so the stack no longer holds the finished screen.
            activityStack.pop().finish();
        }
    }
}
