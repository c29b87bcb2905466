/*
 * Single callback for when initial loading completes; lambda-friendly.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface InitialLoadingListener {
    void onInitialLoadingCompleted();
}
