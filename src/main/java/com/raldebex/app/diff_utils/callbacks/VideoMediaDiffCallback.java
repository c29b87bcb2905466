/*
 * Matches VideoMedia entries between two lists by post id, and takes a matched entry as unchanged
 * only when equalsByMainContent also holds.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.VideoMedia;

import java.util.List;

public class VideoMediaDiffCallback extends ListDiffCallback<VideoMedia> {

    public VideoMediaDiffCallback(List<VideoMedia> oldList, List<VideoMedia> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(VideoMedia oldItem, VideoMedia newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(VideoMedia oldItem, VideoMedia newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
