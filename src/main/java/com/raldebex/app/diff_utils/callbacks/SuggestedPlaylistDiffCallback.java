/*
 * Pairs suggested playlists by post ID and treats one as changed only when its getCreationDateLong
 * values differ, so edits that keep that value are not reported as changes.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.suggested_playlist.objects.SuggestedPlaylist;

import java.util.List;

public class SuggestedPlaylistDiffCallback extends ListDiffCallback<SuggestedPlaylist> {

    public SuggestedPlaylistDiffCallback(List<SuggestedPlaylist> oldList, List<SuggestedPlaylist> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(SuggestedPlaylist oldItem, SuggestedPlaylist newItem) {
        return oldItem.equalsByPostId(newItem);
    }

    @Override
    boolean hasSameContents(SuggestedPlaylist oldItem, SuggestedPlaylist newItem) {
        return oldItem.getCreationDateLong() == newItem.getCreationDateLong();
    }
}
