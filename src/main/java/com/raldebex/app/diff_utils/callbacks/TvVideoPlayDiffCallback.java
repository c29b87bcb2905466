/*
 * Tells ListDiffCallback how to match TvVideoPlay entries between the old and new list: two
 * entries are one item when equals holds, and unchanged when equalsByContent also holds.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.tv.TvVideoPlay;

import java.util.List;

public class TvVideoPlayDiffCallback extends ListDiffCallback<TvVideoPlay> {

    public TvVideoPlayDiffCallback(List<TvVideoPlay> oldList, List<TvVideoPlay> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(TvVideoPlay oldItem, TvVideoPlay newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    boolean hasSameContents(TvVideoPlay oldItem, TvVideoPlay newItem) {
        return oldItem.equalsByContent(newItem);
    }
}
