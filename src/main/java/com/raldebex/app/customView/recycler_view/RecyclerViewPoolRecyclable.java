package com.raldebex.app.customView.recycler_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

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
}
