/*
 * Compares mixed media items by post ID for identity and by main content for change, using the
 * base class's lookups by position in the old and new lists.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.parents.MediaBase;

import java.util.List;

public class MediaBaseDiffCallback extends ListDiffCallback<MediaBase> {

    public MediaBaseDiffCallback(List<MediaBase> oldList, List<MediaBase> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(MediaBase oldItem, MediaBase newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(MediaBase oldItem, MediaBase newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
