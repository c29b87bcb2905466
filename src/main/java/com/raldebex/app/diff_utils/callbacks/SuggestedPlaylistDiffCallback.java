package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import java.util.List;

public class SuggestedPlaylistDiffCallback extends DiffUtil.Callback {

    private final List<SuggestedPlaylist> oldList;
    private final List<SuggestedPlaylist> newList;

    public SuggestedPlaylistDiffCallback(List<SuggestedPlaylist> oldList, List<SuggestedPlaylist> newList) {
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
        return oldList.get(oldItemPosition).getCreationDateLong() == newList.get(newItemPosition).getCreationDateLong();
    }
}
