/*
 * Receives click and long-click events for Album items in a RecyclerView.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.Album;

public interface RecyclerViewAlbumItemListener {
    void onRecyclerViewItemClick(Album album);

    void onRecyclerViewItemLongClick(Album album);
}
