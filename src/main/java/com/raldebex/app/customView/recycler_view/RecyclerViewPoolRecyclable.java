package com.raldebex.app.customView.recycler_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that gives its item views back to its RecycledViewPool when it leaves the window, so a pool
 * shared between lists (or kept across a page change) can reuse them instead of inflating new ones.
 */
public class RecyclerViewPoolRecyclable extends RecyclerView {

    public RecyclerViewPoolRecyclable(Context context) {
        super(context);
    }

    public RecyclerViewPoolRecyclable(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewPoolRecyclable(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof LinearLayoutManager)
            ((LinearLayoutManager) layout).setRecycleChildrenOnDetach(true);
        super.setLayoutManager(layout);
    }
}
