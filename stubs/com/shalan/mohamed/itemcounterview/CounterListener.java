/*
 * Stand-in for ItemCounterView (com.shalan.mohamed:itemcounterview, not served by Maven): told the new value
 * of an IncDecView after its "+" or "-" button was pressed.
 */
package com.shalan.mohamed.itemcounterview;

public interface CounterListener {
    void onIncClick(String counterValue);

    void onDecClick(String counterValue);
}
