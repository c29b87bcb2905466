/*
 * Sets a horizontal LinearLayoutManager and a PagerSnapHelper, so one page settles at a time.
 * MetalAdapter sizes each item in onBindViewHolder from the display width, narrower than the
 * screen, and adds an outer margin only to the first and last items so those can be centered too.
 * A subclass that overrides onBindViewHolder has to call super to keep this sizing.
 * MetalViewHolder keeps the item root that the adapter resizes.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal RecyclerView that pages one item at a time; each item is a bit narrower than the screen so
 * its neighbours peek in from the sides.
 */
public class MetalRecyclerViewPager extends RecyclerView {

    public MetalRecyclerViewPager(Context context) {
        super(context);
        init(context);
    }

    public MetalRecyclerViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MetalRecyclerViewPager(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // After a fling or a drag, the PagerSnapHelper settles the item nearest the center into
        // the center.
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public static abstract class MetalAdapter<VH extends MetalViewHolder> extends RecyclerView.Adapter<VH> {

        // part of the screen width left to the neighbour items on each side
        private static final float PEEK_FRACTION = 0.1f;

        private final DisplayMetrics metrics;

        public MetalAdapter(@NonNull DisplayMetrics metrics) {
            this.metrics = metrics;
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            // For example, a width of 1080px gives a peek of 108 and an item width of 864; the
            // first item gets a left margin of 108 and the last a right margin of 108.
            int peek = (int) (metrics.widthPixels * PEEK_FRACTION);
            // The cast requires the item root's layout params to be MarginLayoutParams, which
            // RecyclerView.LayoutParams are.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rootLayout.getLayoutParams();
            params.width = metrics.widthPixels - 2 * peek;
            params.leftMargin = position == 0 ? peek : 0;
            // Margins are set back to 0 for middle positions because holders are reused; a list
            // with one item gets both margins.
            params.rightMargin = position == getItemCount() - 1 ? peek : 0;
            holder.rootLayout.setLayoutParams(params);
        }
    }

    public static abstract class MetalViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private, and read by MetalAdapter when it binds an item.
         */
        final View rootLayout;

        public MetalViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView;
        }
    }
}
