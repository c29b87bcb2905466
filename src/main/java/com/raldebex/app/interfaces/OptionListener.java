/*
 * No-argument callback for an option click, implementable as a lambda.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface OptionListener {
    void onOptionClicked();
}
