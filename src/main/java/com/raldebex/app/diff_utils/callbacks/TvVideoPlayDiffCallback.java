package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.tv.TvVideoPlay;

import java.util.List;

public class TvVideoPlayDiffCallback extends DiffUtil.Callback {

    private final List<TvVideoPlay> oldList;
    private final List<TvVideoPlay> newList;

    public TvVideoPlayDiffCallback(List<TvVideoPlay> oldList, List<TvVideoPlay> newList) {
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
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsByContent(newList.get(newItemPosition));
    }
}
