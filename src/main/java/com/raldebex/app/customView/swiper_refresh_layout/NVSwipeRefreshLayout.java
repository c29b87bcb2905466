package com.raldebex.app.customView.swiper_refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class NVSwipeRefreshLayout extends SwipeRefreshLayout {

    public NVSwipeRefreshLayout(Context context) {
        super(context);
    }

    public NVSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
