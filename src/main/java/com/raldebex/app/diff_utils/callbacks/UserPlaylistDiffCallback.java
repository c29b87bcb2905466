package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.UserPlaylist;

import java.util.List;

public class UserPlaylistDiffCallback extends DiffUtil.Callback {

    private final List<UserPlaylist> oldList;
    private final List<UserPlaylist> newList;

    public UserPlaylistDiffCallback(List<UserPlaylist> oldList, List<UserPlaylist> newList) {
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
        return oldList.get(oldItemPosition).equalsByName(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equalsByMainContent(newList.get(newItemPosition));
    }
}
