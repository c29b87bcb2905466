/*
 * Receives click and long-click events for SuggestedPlaylist items shown in a RecyclerView list.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

public interface RecyclerViewSuggestedPlaylistItemListener {
    void onRecyclerViewItemClick(SuggestedPlaylist suggestedPlaylist);

    void onRecyclerViewItemLongClick(SuggestedPlaylist suggestedPlaylist);
}
