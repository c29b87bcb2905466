/*
 * Identifies genres by term ID rather than post ID, and counts a matched genre as unchanged when
 * its main content is equal.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.Genre;

import java.util.List;

public class GenreDiffCallback extends ListDiffCallback<Genre> {

    public GenreDiffCallback(List<Genre> oldList, List<Genre> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(Genre oldItem, Genre newItem) {
        return oldItem.equalsByTermId(newItem);
    }

    @Override
    boolean hasSameContents(Genre oldItem, Genre newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
