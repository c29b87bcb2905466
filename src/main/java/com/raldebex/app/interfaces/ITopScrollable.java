/*
 * Single-method contract for scrolling back to the top, usable as a lambda.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface ITopScrollable {
    void scrollToTop();
}
