package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.Album;

import java.util.List;

public class AlbumDiffCallback extends DiffUtil.Callback {

    private final List<Album> oldList;
    private final List<Album> newList;

    public AlbumDiffCallback(List<Album> oldList, List<Album> newList) {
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
        return oldList.get(oldItemPosition).equalsByMainContent(newList.get(newItemPosition));
    }
}
