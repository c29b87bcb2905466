/*
 * Identifies playlists by post ID and treats a matched playlist as unchanged when its main content
 * is equal, so DiffUtil reports no change for it.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.Playlist;

import java.util.List;

public class PlaylistDiffCallback extends ListDiffCallback<Playlist> {

    public PlaylistDiffCallback(List<Playlist> oldList, List<Playlist> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(Playlist oldItem, Playlist newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(Playlist oldItem, Playlist newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
