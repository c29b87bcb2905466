/*
 * Reports an item moved between two int positions, implementable as a lambda.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface ItemTouchHelperListener {
    void onItemMove(int fromPosition, int toPosition);
}
