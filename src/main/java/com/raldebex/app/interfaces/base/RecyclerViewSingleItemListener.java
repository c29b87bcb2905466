/*
 * Callback that hands a single clicked list item of type T to its receiver.
 */
package com.raldebex.app.interfaces.base;

@FunctionalInterface
public interface RecyclerViewSingleItemListener<T> {
  void onRecyclerViewItemClick(T item);
}
