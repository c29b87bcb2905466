/*
 * Single callback signalling that a refresh is needed, implementable as a lambda.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface RefreshListener {
    void onRefreshNeeded();
}
