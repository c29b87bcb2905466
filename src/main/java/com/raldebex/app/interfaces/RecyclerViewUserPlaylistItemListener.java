/*
 * Receives click and long-click events for UserPlaylist items in a RecyclerView list.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.UserPlaylist;

public interface RecyclerViewUserPlaylistItemListener {
    void onRecyclerViewItemClick(UserPlaylist userPlaylist);

    void onRecyclerViewItemLongClick(UserPlaylist userPlaylist);
}
