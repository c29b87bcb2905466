/*
 * Receives scroll changes from NestedScrollViewShadowCustom with the new and previous x and y
 * offsets.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.customView.NestedScrollViewShadowCustom;

@FunctionalInterface
public interface ScrollViewListener_OldStuff {
    void onScrollChanged(NestedScrollViewShadowCustom scrollView, int newX, int newY, int oldX, int oldY);
}
