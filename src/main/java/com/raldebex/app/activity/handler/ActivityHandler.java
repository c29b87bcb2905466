/*
 * Creates an empty activity stack that each handler instance owns from construction.
 */
package com.raldebex.app.activity.handler;

import android.app.Activity;

import java.util.Stack;

public class ActivityHandler {
    private final Stack<Activity> activityStack;

    public ActivityHandler() {
        activityStack = new Stack<>();
    }
}
