/*
 * Receives click and long-click events for Artist items in a RecyclerView.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.Artist;

public interface RecyclerViewArtistItemListener {
    void onRecyclerViewItemClick(Artist artist);

    void onRecyclerViewItemLongClick(Artist artist);
}
