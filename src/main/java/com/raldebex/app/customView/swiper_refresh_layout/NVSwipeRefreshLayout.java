/*
 * Lets horizontal child lists keep sideways drags while vertical pulls still reach the refresh
 * gesture. ACTION_DOWN records the touch point; each later move compares horizontal and vertical
 * travel from it. Once a gesture counts as horizontal, none of its remaining events is intercepted
 * until UP, CANCEL or the next DOWN clears the flag.
 */
package com.raldebex.app.customView.swiper_refresh_layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** A SwipeRefreshLayout that leaves horizontal swipes to its children (the horizontal lists of a home page)
 * and only starts a refresh on a mostly vertical pull.
 */
public class NVSwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Density-scaled distance that horizontal travel must exceed before a drag counts as sideways.
     */
    private final int touchSlop;
    private float startX;
    private float startY;
    private boolean isHorizontalDrag;

    public NVSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public NVSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isHorizontalDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Returning before the superclass call means it sees none of this gesture's later
                // moves, so a refresh pull cannot begin mid-swipe.
                if (isHorizontalDrag)
                    return false;

                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 8 px, dx 12 and dy 5 marks the drag horizontal, while dx 6 and dy
                // 20, or a tie such as dx 10 and dy 10, falls through to the superclass.
                if (dx > touchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
