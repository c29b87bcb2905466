package com.raldebex.app.adapter.tools;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.dranenix.logger.Log;

/** A LinearLayoutManager that survives the "Inconsistency detected" crash of RecyclerView, which happens when the
 * data behind an adapter changes while a layout pass is running; the pass is dropped and the next one fixes it.
 * It can be set from a layout (app:layoutManager).
 */
public class LinearLayoutManagerCustom extends LinearLayoutManager {
    private static final String TAG = "LinearLayoutManagerCust";

    public LinearLayoutManagerCustom(Context context) {
        super(context);
    }

    public LinearLayoutManagerCustom(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LinearLayoutManagerCustom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "onLayoutChildren: " + e.getMessage());
        }
    }
}
