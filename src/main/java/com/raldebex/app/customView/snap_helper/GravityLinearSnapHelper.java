/*
 * With any gravity other than START, it uses the center snapping of LinearSnapHelper. With START,
 * findSnapView picks the attached child whose decorated start is nearest the padded start of the
 * list, and calculateDistanceToFinalSnap returns the offset that lines that child up with it. Once
 * the last item is fully visible, no snap target is returned, so the end of the list is not pulled
 * back.
 */
package com.raldebex.app.customView.snap_helper;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A {@link LinearSnapHelper} that snaps the nearest item to the start edge of the list
 * (the default, {@link Gravity#START}) or to its center ({@link Gravity#CENTER}).
 */
public class GravityLinearSnapHelper extends LinearSnapHelper {

    /**
     * Any value other than Gravity.START gives the base class's center snapping.
     */
    private final int gravity;

    public GravityLinearSnapHelper() {
        this(Gravity.START);
    }

    public GravityLinearSnapHelper(int gravity) {
        this.gravity = gravity;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        if (gravity != Gravity.START)
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);

        return distanceToStart(layoutManager, targetView);
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (gravity != Gravity.START)
            return super.findSnapView(layoutManager);

        return findStartView(layoutManager);
    }

    static int[] distanceToStart(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally())
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        if (layoutManager.canScrollVertically())
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        return out;
    }

    /** The child whose start edge is closest to the start of the list; none when the end of the list is shown. */
    static View findStartView(RecyclerView.LayoutManager layoutManager) {
        // Gives no snap target for other layout managers or when no child is attached.
        if (!(layoutManager instanceof LinearLayoutManager) || layoutManager.getChildCount() == 0)
            return null;

        LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
        // When the last item is fully on screen, snapping a child to the start would scroll back
        // away from the end; returning null leaves the list where it is.
        if (linear.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1)
            return null;

        boolean horizontal = layoutManager.canScrollHorizontally();
        int start = horizontal ? layoutManager.getPaddingLeft() : layoutManager.getPaddingTop();
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            // Only attached, laid out children are checked.
            View child = layoutManager.getChildAt(i);
            int childStart = horizontal ? layoutManager.getDecoratedLeft(child) : layoutManager.getDecoratedTop(child);
            // Uses the absolute distance, so a child partly scrolled past the start still counts;
            // for example, -40 beats 200.
            int distance = Math.abs(childStart - start);
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }
}
