package com.raldebex.app.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.raldebex.app.interfaces.ItemTouchHelperListener;

/**
 * Reordering of list items by dragging them up and down; every move is handed to the listener (which swaps the
 * items and notifies the adapter). Dragging is started by the adapters themselves (from a handle), so long press
 * dragging and swiping are off.
 */
public class SimpleItemTouchHelperCallBack extends ItemTouchHelper.Callback {

    private final ItemTouchHelperListener itemTouchHelperListener;

    public SimpleItemTouchHelperCallBack(ItemTouchHelperListener itemTouchHelperListener) {
        this.itemTouchHelperListener = itemTouchHelperListener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        if (itemTouchHelperListener != null)
            itemTouchHelperListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
