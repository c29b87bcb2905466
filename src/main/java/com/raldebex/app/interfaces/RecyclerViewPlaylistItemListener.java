/*
 * Receives click and long-click events for Playlist items in a RecyclerView.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.Playlist;

public interface RecyclerViewPlaylistItemListener {
    void onRecyclerViewItemClick(Playlist playlist);

    void onRecyclerViewItemLongClick(Playlist playlist);
}
