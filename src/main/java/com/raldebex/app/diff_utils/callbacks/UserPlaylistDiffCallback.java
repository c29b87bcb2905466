/*
 * Matches UserPlaylist entries between two lists by name, so a playlist that keeps its name stays
 * the same item; it counts as unchanged only when equalsByMainContent also holds.
 */
package com.raldebex.app.diff_utils.callbacks;

import com.raldebex.app.objects.UserPlaylist;

import java.util.List;

public class UserPlaylistDiffCallback extends ListDiffCallback<UserPlaylist> {

    public UserPlaylistDiffCallback(List<UserPlaylist> oldList, List<UserPlaylist> newList) {
        super(oldList, newList);
    }

    @Override
    boolean isSameItem(UserPlaylist oldItem, UserPlaylist newItem) {
        return oldItem.equalsByName(newItem);
    }

    @Override
    boolean hasSameContents(UserPlaylist oldItem, UserPlaylist newItem) {
        return oldItem.equalsByMainContent(newItem);
    }
}
