package com.raldebex.app.diff_utils.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import com.raldebex.app.objects.VideoMedia;

import java.util.List;

public class VideoMediaDiffCallback extends DiffUtil.Callback {

    private final List<VideoMedia> oldList;
    private final List<VideoMedia> newList;

    public VideoMediaDiffCallback(List<VideoMedia> oldList, List<VideoMedia> newList) {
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
