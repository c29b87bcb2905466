/*
 * Click and long-click callbacks for MediaBase items; the long click also receives the list of
 * media currently visible.
 */
package com.raldebex.app.interfaces;

import com.raldebex.app.objects.parents.MediaBase;

import java.util.List;

public interface RecyclerViewMediaBaseItemListener {
    void onRecyclerViewItemClick(MediaBase media);

    void onRecyclerViewItemLongClick(MediaBase media, List<MediaBase> baseListVisible);
}
