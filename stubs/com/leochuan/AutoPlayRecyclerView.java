/*
 * Stand-in for ViewPagerLayoutManager (com.leochuan, rouchuan's ViewPagerLayoutManager, not served by Maven):
 * the RecyclerView the app puts its ScaleLayoutManager carousel in (LayoutSongPlayerNewBinding); the app uses
 * only the RecyclerView API on it, so it is a plain RecyclerView.
 */
package com.leochuan;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library's view, this one never scrolls on its own.
 */
public class AutoPlayRecyclerView extends RecyclerView {

    public AutoPlayRecyclerView(Context context) {
        super(context);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
