/*
 * Abstract adapter base that stores an optional item cap; getLimitedItemCount clamps a real count
 * to that cap, and the -1 sentinel means no cap.
 */
package com.raldebex.app.adapter.tools;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewAdapterLimitable<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected static final int DEFAULT_ITEM_LIMIT_COUNT = -1;

    private int itemLimitCount = DEFAULT_ITEM_LIMIT_COUNT;

    /**
     * Returns the smaller of the real count and the cap: cap 5 with 8 items gives 5, and cap 5
     * with 3 items gives 3.
     */
    protected int getLimitedItemCount(int realItemCount) {
        if( itemLimitCount == DEFAULT_ITEM_LIMIT_COUNT )
            return realItemCount;
        else {
            if( realItemCount > itemLimitCount )
                return itemLimitCount;
            else
                return realItemCount;
        }
    }

    public int getItemLimitCount() {
        return itemLimitCount;
    }

    public RecyclerViewAdapterLimitable setItemLimitCount(int itemLimitCount) {
        this.itemLimitCount = itemLimitCount;
        return this;
    }
}
