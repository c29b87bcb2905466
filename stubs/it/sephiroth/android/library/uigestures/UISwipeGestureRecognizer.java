/*
 * Stand-in for UIGestureRecognizer (it.sephiroth.android.library.uigestures, not served by Maven): recognises a
 * one-finger swipe in one of the directions set in direction (a bit mask; the app uses 2 for left and 4 for
 * right): released after moving more than the paging touch slop, mostly horizontally, faster than the minimum
 * fling velocity.
 */
package it.sephiroth.android.library.uigestures;

import android.content.Context;
import android.view.MotionEvent;

public class UISwipeGestureRecognizer extends UIGestureRecognizer {

    public static final int LEFT = 2;
    public static final int RIGHT = 4;

    private int direction = RIGHT;
    private float downX;
    private float downY;
    private boolean multiTouch;

    public UISwipeGestureRecognizer(Context context) {
        super(context);
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                multiTouch = true;
                break;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                long duration = Math.max(1, event.getEventTime() - event.getDownTime());
                float velocity = Math.abs(dx) * 1000f / duration;
                if (multiTouch || Math.abs(dx) <= viewConfiguration.getScaledPagingTouchSlop()
                        || Math.abs(dx) <= Math.abs(dy)
                        || velocity < viewConfiguration.getScaledMinimumFlingVelocity()) {
                    break;
                }
                if ((direction & (dx < 0 ? LEFT : RIGHT)) != 0) {
                    fireActionEvent();
                }
                break;
            default:
                break;
        }
    }
}
