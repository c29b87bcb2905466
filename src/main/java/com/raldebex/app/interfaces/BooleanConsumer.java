/*
 * Boolean counterpart of Consumer that takes a primitive value and returns nothing.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface BooleanConsumer {
    void accept(boolean value);
}
