package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.Genre;

import java.util.List;

public class GenreDiffCallback extends DiffUtil.Callback {

    private final List<Genre> oldList;
    private final List<Genre> newList;

    public GenreDiffCallback(List<Genre> oldList, List<Genre> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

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
        return oldList.get(oldItemPosition).equalsByTermId(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsByMainContent(newList.get(newItemPosition));
    }
}
