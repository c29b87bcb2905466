package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.tv.TvSimpleSchedule;

import java.util.List;

public class TvSimpleScheduleDiffCallback extends DiffUtil.Callback {

    private final List<TvSimpleSchedule> oldList;
    private final List<TvSimpleSchedule> newList;

    public TvSimpleScheduleDiffCallback(List<TvSimpleSchedule> oldList, List<TvSimpleSchedule> newList) {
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
        return oldList.get(oldItemPosition).equalsByContent(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
