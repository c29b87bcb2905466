/*
 * Single refresh action a component performs on request, implementable as a lambda.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface Refreshable {
    void onRefresh();
}
