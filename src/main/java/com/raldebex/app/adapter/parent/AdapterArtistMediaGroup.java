/*
 * Specialises the base adapter for Artist items and keeps an optional
 * RecyclerViewArtistItemListener for subclasses to use. Its updateAuto passes the old and new
 * lists to CoreDiffUtils, swaps in the new list, then remaps the checked positions with the diff
 * that comes back.
 */
package com.raldebex.app.adapter.parent;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener;
import com.raldebex.app.objects.Artist;

import java.util.List;

public abstract class AdapterArtistMediaGroup<VH extends RecyclerView.ViewHolder> extends AdapterBase<Artist, VH> {

    protected RecyclerViewArtistItemListener listener = null;

    public AdapterArtistMediaGroup() {
    }

    public AdapterArtistMediaGroup(RecyclerViewArtistItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateAuto(List<Artist> data) {
        // The diff is computed against the still-current old list, so dataList may only be
        // replaced after this call, and checked positions moved only after that.
        DiffUtil.DiffResult diffResult = CoreDiffUtils.updateAutoArtist(dataList, data, this);
        dataList = data;
        moveCheckedIndices(diffResult);
    }

    public RecyclerViewArtistItemListener getListener() {
        return listener;
    }

    /**
     * Returns this so calls can be chained; passing null simply clears the listener.
     */
    public AdapterArtistMediaGroup<VH> setListener(RecyclerViewArtistItemListener listener) {
        this.listener = listener;
        return this;
    }
}
