/*
 * Tells DiffUtil that two albums are the same entry when their post IDs match, and unchanged when
 * their main content matches; the base class reads both lists by position.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.Album;

import java.util.List;

public class AlbumDiffCallback extends ListDiffCallback<Album> {

    public AlbumDiffCallback(List<Album> oldList, List<Album> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(Album oldItem, Album newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(Album oldItem, Album newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
