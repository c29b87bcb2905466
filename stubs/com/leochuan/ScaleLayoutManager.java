/*
 * Stand-in for ViewPagerLayoutManager's ScaleLayoutManager (com.leochuan, not served by Maven): a carousel
 * RecyclerView.LayoutManager. Items sit one after another along the orientation, spaced by their size plus
 * itemSpace (negative: they overlap), with the current item centred. An item's scale and alpha go from
 * 1/maxAlpha at the centre to minScale/minAlpha one item away; at most maxVisibleItemCount items are laid
 * out, the nearer ones drawn on top. Scrolling moves the items by moveSpeed times the finger's distance and
 * settles on the nearest item; with setInfinite(true) the items repeat without end.
 */
package com.leochuan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Keeps the whole scroll state in one float, offset, counted in items. onLayoutChildren measures
 * adapter item 0 to fix interval, the pixels of one item step. layoutItems then places the items
 * nearest to offset. scrollBy turns pixels into items through moveSpeed and interval, then turns
 * the part it used back into pixels. onScrollStateChanged settles on a whole item by itself,
 * whereas the library leaves that to a CenterSnapHelper attached to the RecyclerView.
 */
public class ScaleLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;

    public static final class Builder {

        private final int itemSpace;
        private float minScale = 0.8f;
        private float minAlpha = 1f;
        private float maxAlpha = 1f;
        private float moveSpeed = 1f;
        private int maxVisibleItemCount = 3;
        private int orientation = HORIZONTAL;

        public Builder(Context context, int itemSpace) {
            this.itemSpace = itemSpace;
        }

        public Builder setMinScale(float minScale) {
            this.minScale = minScale;
            return this;
        }

        public Builder setMaxVisibleItemCount(int maxVisibleItemCount) {
            this.maxVisibleItemCount = maxVisibleItemCount;
            return this;
        }

        public Builder setMinAlpha(float minAlpha) {
            this.minAlpha = minAlpha;
            return this;
        }

        public Builder setMaxAlpha(float maxAlpha) {
            this.maxAlpha = maxAlpha;
            return this;
        }

        public Builder setMoveSpeed(float moveSpeed) {
            this.moveSpeed = moveSpeed;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public ScaleLayoutManager build() {
            return new ScaleLayoutManager(this);
        }
    }

    private final int itemSpace;
    private final float minScale;
    private final float minAlpha;
    private final float maxAlpha;
    private final float moveSpeed;
    private final int maxVisibleItemCount;
    private final boolean horizontal;
    private boolean infinite;
    /** Scroll position in items: item i is centred when offset == i. */
    private float offset;
    private int interval;
    private RecyclerView recyclerView;

    private ScaleLayoutManager(Builder builder) {
        itemSpace = builder.itemSpace;
        minScale = builder.minScale;
        minAlpha = builder.minAlpha;
        maxAlpha = builder.maxAlpha;
        moveSpeed = builder.moveSpeed;
        maxVisibleItemCount = builder.maxVisibleItemCount;
        horizontal = builder.orientation == HORIZONTAL;
    }

    public void setInfinite(boolean infinite) {
        this.infinite = infinite;
        requestLayout();
    }

    /** Adapter position of the item nearest to the centre. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        int position = Math.round(offset);
        return infinite ? Math.floorMod(position, count) : Math.max(0, Math.min(count - 1, position));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return horizontal;
    }

    @Override
    public boolean canScrollVertically() {
        return !horizontal;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        interval = Math.max(1, (horizontal ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first))
                + itemSpace);
        recycler.recycleView(first);
        if (!infinite) {
            offset = Math.max(0, Math.min(state.getItemCount() - 1, offset));
        }
        layoutItems(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getChildCount() == 0 || delta == 0) {
            return 0;
        }
        float change = delta * moveSpeed / interval;
        if (!infinite) {
            change = Math.max(-offset, Math.min(getItemCount() - 1 - offset, change));
        }
        offset += change;
        layoutItems(recycler);
        return Math.round(change * interval / moveSpeed);
    }

    @Override
    public void scrollToPosition(int position) {
        offset += shortestDistanceTo(position);
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = Math.round(shortestDistanceTo(position) * interval / moveSpeed);
        recyclerView.smoothScrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
    }

    @Override
    public void onScrollStateChanged(int state) {
        // settle on the nearest item once a drag or fling has stopped
        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null && interval > 0) {
            int distance = Math.round((Math.round(offset) - offset) * interval / moveSpeed);
            if (distance != 0) {
                recyclerView.smoothScrollBy(horizontal ? distance : 0, horizontal ? 0 : distance);
            }
        }
    }

    /** Items to scroll from the current offset to the given adapter position (the nearest copy when infinite). */
    private float shortestDistanceTo(int position) {
        int count = getItemCount();
        if (!infinite || count == 0) {
            return position - offset;
        }
        float distance = Math.floorMod(position - Math.round(offset), count);
        if (distance > count / 2f) {
            distance -= count;
        }
        return distance + Math.round(offset) - offset;
    }

    private void layoutItems(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        int centre = Math.round(offset);
        int half = maxVisibleItemCount / 2;
        // farthest first, so that nearer items are drawn on top
        List<Integer> slots = new ArrayList<>();
        for (int distance = half; distance >= 0; distance--) {
            slots.add(centre - distance);
            if (distance != 0) {
                slots.add(centre + distance);
            }
        }
        Set<Integer> added = new HashSet<>();
        for (int slot : slots) {
            int position = infinite ? Math.floorMod(slot, count) : slot;
            if (position < 0 || position >= count || !added.add(position)) {
                continue;
            }
            layoutItem(recycler.getViewForPosition(position), slot - offset);
        }
        for (RecyclerView.ViewHolder scrap : new ArrayList<>(recycler.getScrapList())) {
            removeAndRecycleView(scrap.itemView, recycler);
        }
    }

    private void layoutItem(View child, float itemsFromCentre) {
        addView(child);
        measureChildWithMargins(child, 0, 0);
        int width = getDecoratedMeasuredWidth(child);
        int height = getDecoratedMeasuredHeight(child);
        int shift = Math.round(itemsFromCentre * interval);
        int left = (getWidth() - getPaddingLeft() - getPaddingRight() - width) / 2 + getPaddingLeft()
                + (horizontal ? shift : 0);
        int top = (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2 + getPaddingTop()
                + (horizontal ? 0 : shift);
        layoutDecoratedWithMargins(child, left, top, left + width, top + height);
        float fraction = Math.min(1f, Math.abs(itemsFromCentre));
        float scale = 1f - (1f - minScale) * fraction;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(maxAlpha - (maxAlpha - minAlpha) * fraction);
    }
}
