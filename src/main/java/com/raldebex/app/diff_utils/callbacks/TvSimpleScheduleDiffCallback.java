/*
 * Identity here is content equality, so a schedule whose content changes is reported as a removal
 * plus an insertion rather than a change; the content check then uses equals.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.tv.TvSimpleSchedule;

import java.util.List;

public class TvSimpleScheduleDiffCallback extends ListDiffCallback<TvSimpleSchedule> {

    public TvSimpleScheduleDiffCallback(List<TvSimpleSchedule> oldList, List<TvSimpleSchedule> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(TvSimpleSchedule oldItem, TvSimpleSchedule newItem) {
        return oldItem.equalsByContent(newItem);
    }

    @Override
    boolean hasSameContents(TvSimpleSchedule oldItem, TvSimpleSchedule newItem) {
        return oldItem.equals(newItem);
    }
}
