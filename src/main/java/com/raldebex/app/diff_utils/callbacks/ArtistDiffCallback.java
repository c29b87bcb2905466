/*
 * Matches artists by post ID, then treats a matched artist as unchanged when its name is equal, so
 * changes to other fields are not reported.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.Artist;

import java.util.List;

public class ArtistDiffCallback extends ListDiffCallback<Artist> {

    public ArtistDiffCallback(List<Artist> oldList, List<Artist> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(Artist oldItem, Artist newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(Artist oldItem, Artist newItem) {
        return oldItem.equalsByName(newItem);
    }
}
