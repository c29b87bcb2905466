/*
 * Specialises the base adapter for MediaBase items and keeps an optional
 * RecyclerViewMediaBaseItemListener for subclasses to use. Its updateAuto passes old and new lists
 * to CoreDiffUtils, swaps in the new list, then remaps checked positions with the returned diff.
 */
package com.raldebex.app.adapter.parent;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.diff_utils.CoreDiffUtils;
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener;
import com.raldebex.app.objects.parents.MediaBase;

import java.util.List;

public abstract class AdapterBaseMediaBase<VH extends RecyclerView.ViewHolder> extends AdapterBase<MediaBase, VH> {

    protected RecyclerViewMediaBaseItemListener listener = null;

    public AdapterBaseMediaBase() {
    }

    public AdapterBaseMediaBase(RecyclerViewMediaBaseItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void updateAuto(List<MediaBase> data) {
        // The diff must be taken while dataList still holds the old items; replacing it first
        // would compare the new list with itself and lose the remapping of checks.
        DiffUtil.DiffResult diffResult = CoreDiffUtils.updateAutoMediaBase(dataList, data, this);
        dataList = data;
        moveCheckedIndices(diffResult);
    }

    public RecyclerViewMediaBaseItemListener getListener() {
        return listener;
    }

    /**
     * Returns this for chaining; null clears the listener.
     */
    public AdapterBaseMediaBase<VH> setListener(RecyclerViewMediaBaseItemListener listener) {
        this.listener = listener;
        return this;
    }
}
