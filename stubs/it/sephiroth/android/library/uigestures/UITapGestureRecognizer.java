/*
 * Stand-in for UIGestureRecognizer (it.sephiroth.android.library.uigestures, not served by Maven): recognises
 * tapsRequired taps (each a press and release that does not move beyond the touch slop and is shorter than a
 * long press, the next one starting within the double-tap timeout) made with touchesRequired fingers.
 */
package it.sephiroth.android.library.uigestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * tapCount carries over from one gesture to the next. It restarts when a press comes more than the
 * double-tap timeout after the last counted release, and on a failed release or a cancel. The
 * finger count is the most pointers seen since the press.
 */
public class UITapGestureRecognizer extends UIGestureRecognizer {

    private int tapsRequired = 1;
    private int touchesRequired = 1;
    private int tapCount;
    private long lastTapUpTime;
    private float downX;
    private float downY;
    private int maxTouches;
    private boolean failed;

    public UITapGestureRecognizer(Context context) {
        super(context);
    }

    public int getTapsRequired() {
        return tapsRequired;
    }

    public void setTapsRequired(int tapsRequired) {
        this.tapsRequired = tapsRequired;
    }

    public int getTouchesRequired() {
        return touchesRequired;
    }

    public void setTouchesRequired(int touchesRequired) {
        this.touchesRequired = touchesRequired;
    }

    @Override
    void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (event.getEventTime() - lastTapUpTime > ViewConfiguration.getDoubleTapTimeout()) {
                    tapCount = 0;
                }
                downX = event.getX();
                downY = event.getY();
                maxTouches = 1;
                failed = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                maxTouches = Math.max(maxTouches, event.getPointerCount());
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > viewConfiguration.getScaledTouchSlop()) {
                    failed = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (failed || maxTouches != touchesRequired
                        || event.getEventTime() - event.getDownTime() > ViewConfiguration.getLongPressTimeout()) {
                    tapCount = 0;
                    break;
                }
                tapCount++;
                lastTapUpTime = event.getEventTime();
                if (tapCount == tapsRequired) {
                    tapCount = 0;
                    fireActionEvent();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tapCount = 0;
                break;
            default:
                break;
        }
    }
}
