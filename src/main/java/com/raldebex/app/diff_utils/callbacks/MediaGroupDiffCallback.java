package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.parents.MediaGroup;

import java.util.List;

public class MediaGroupDiffCallback extends DiffUtil.Callback {

    private final List<MediaGroup> oldList;
    private final List<MediaGroup> newList;

    public MediaGroupDiffCallback(List<MediaGroup> oldList, List<MediaGroup> newList) {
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
        return oldList.get(oldItemPosition).getDownloadMediaCount() == newList.get(newItemPosition).getDownloadMediaCount();
    }
}
