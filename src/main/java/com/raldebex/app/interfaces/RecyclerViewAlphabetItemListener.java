/*
 * Receives a clicked item as a key and value string pair.
 */
package com.raldebex.app.interfaces;

@FunctionalInterface
public interface RecyclerViewAlphabetItemListener {
    void onRecyclerViewItemClick(String key, String value);
}
