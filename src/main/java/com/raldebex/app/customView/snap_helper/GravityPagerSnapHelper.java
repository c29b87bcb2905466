/*
 * Lets a paging RecyclerView snap either to the list's start edge or to the stock PagerSnapHelper
 * position, chosen once in the constructor. Both overridden hooks test the same gravity value, so
 * the chosen snap view and the scroll distance to it always come from the same strategy.
 */
package com.raldebex.app.customView.snap_helper;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A {@link PagerSnapHelper} that snaps the item to the start edge of the list
 * ({@link Gravity#START}, the default) or to its center ({@link Gravity#CENTER}).
 */
public class GravityPagerSnapHelper extends PagerSnapHelper {

    /**
     * Only an exact match with Gravity.START selects start snapping.
     */
    private final int gravity;

    public GravityPagerSnapHelper() {
        this(Gravity.START);
    }

    public GravityPagerSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // Any other value, such as Gravity.END or Gravity.LEFT (which is not equal to START),
        // falls back to the inherited PagerSnapHelper behaviour, not only CENTER.
        if (gravity != Gravity.START)
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);

        return GravityLinearSnapHelper.distanceToStart(layoutManager, targetView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (gravity != Gravity.START)
            return super.findSnapView(layoutManager);

        return GravityLinearSnapHelper.findStartView(layoutManager);
    }
}
