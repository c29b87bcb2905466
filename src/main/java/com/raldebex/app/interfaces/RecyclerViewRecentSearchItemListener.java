/*
 * Receives a query string when a recent search or its delete control is clicked.
 */
package com.raldebex.app.interfaces;

public interface RecyclerViewRecentSearchItemListener {
    void onRecyclerViewItemClick(String query);

    void onRecyclerViewItemDeleteClick(String query);
}
