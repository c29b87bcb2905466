package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.Artist;

import java.util.List;

public class ArtistDiffCallback extends DiffUtil.Callback {

    private final List<Artist> oldList;
    private final List<Artist> newList;

    public ArtistDiffCallback(List<Artist> oldList, List<Artist> newList) {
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
        return oldList.get(oldItemPosition).equalsByPostId(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsByName(newList.get(newItemPosition));
    }
}
