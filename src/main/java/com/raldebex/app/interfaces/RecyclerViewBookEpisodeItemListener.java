/*
 * Receives click and long-click events for BookEpisodeBase items in a RecyclerView list.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.book.objects.base.BookEpisodeBase;

public interface RecyclerViewBookEpisodeItemListener {
    void onRecyclerViewItemClick(BookEpisodeBase bookEpisode);

    void onRecyclerViewItemLongClick(BookEpisodeBase bookEpisode);
}
