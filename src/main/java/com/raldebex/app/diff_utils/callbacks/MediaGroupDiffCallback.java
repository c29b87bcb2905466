/*
 * Matches groups by post ID and counts a matched group as changed only when its download media
 * count differs, for example 3 against 4; no other field is compared.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.parents.MediaGroup;

import java.util.List;

public class MediaGroupDiffCallback extends ListDiffCallback<MediaGroup> {

    public MediaGroupDiffCallback(List<MediaGroup> oldList, List<MediaGroup> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(MediaGroup oldItem, MediaGroup newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(MediaGroup oldItem, MediaGroup newItem) {
        return oldItem.getDownloadMediaCount() == newItem.getDownloadMediaCount();
    }
}
