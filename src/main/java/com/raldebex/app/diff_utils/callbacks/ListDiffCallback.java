package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** A DiffUtil callback over an old and a new list: each subclass says when two items are one and when they look alike. */
abstract class ListDiffCallback<T> extends DiffUtil.Callback {

    private final List<T> oldList;
    private final List<T> newList;

    ListDiffCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    abstract boolean isSameItem(T oldItem, T newItem);

    abstract boolean hasSameContents(T oldItem, T newItem);

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return isSameItem(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return hasSameContents(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
