/*
 * Pairs old and new songs by post ID, then calls a pair changed when its main content differs;
 * DiffUtil asks the content check only for pairs that passed the ID check.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.SongMedia;

import java.util.List;

public class SongMediaDiffCallback extends ListDiffCallback<SongMedia> {

    public SongMediaDiffCallback(List<SongMedia> oldList, List<SongMedia> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(SongMedia oldItem, SongMedia newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(SongMedia oldItem, SongMedia newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
