package com.raldebex.app.interfaces;

/**
 * Single method, so a back-press watcher can be written as a lambda.
 */
@FunctionalInterface
public interface IBackPressWatcher {
    /**
     * If this function return {@code true} then back press will be ignored by activity.
     *
     * @return {@code true} if consumed this back event, {@code false} otherwise
     */
    boolean onBackPressed();
}
