/*
 * Uses the ID comparison for both checks, so a blog with a matching ID always counts as unchanged,
 * and only insertions, removals and moves are reported.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.Blog;

import java.util.List;

public class BlogDiffCallback extends ListDiffCallback<Blog> {

    public BlogDiffCallback(List<Blog> oldList, List<Blog> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(Blog oldItem, Blog newItem) {
        return oldItem.equalsById(newItem);
    }

    @Override
    boolean hasSameContents(Blog oldItem, Blog newItem) {
        return oldItem.equalsById(newItem);
    }
}
