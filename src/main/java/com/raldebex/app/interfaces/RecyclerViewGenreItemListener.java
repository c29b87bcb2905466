/*
 * Receives click and long-click events for Genre items in a RecyclerView.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.Genre;

public interface RecyclerViewGenreItemListener {
    void onRecyclerViewItemClick(Genre genre);

    void onRecyclerViewItemLongClick(Genre genre);
}
