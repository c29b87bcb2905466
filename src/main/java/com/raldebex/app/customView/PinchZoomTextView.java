/*
 * A ScaleGestureDetector multiplies a running scale, clamped to 0.5..3, and applies baseTextSize
 * times that scale in pixels. Touches go to the detector only while zoom is enabled; otherwise the
 * normal TextView handling runs unchanged.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose text size can be changed with a two finger pinch, when zooming is enabled.
 */
public class PinchZoomTextView extends AppCompatTextView {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3f;

    private boolean zoomEnabled = false;
    private float baseTextSize;
    private float scale = 1f;
    private ScaleGestureDetector scaleDetector;

    public PinchZoomTextView(Context context) {
        super(context);
        init(context);
    }

    public PinchZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinchZoomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Captured once, in pixels, at construction; every scale is relative to this size.
        baseTextSize = getTextSize();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, scale 2.5 times a factor of 1.5 gives 3.75, which is clamped to 3,
                // so the text is three times its base size.
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // The unit is COMPLEX_UNIT_PX because getTextSize returns pixels; the default
                // unit, sp, would scale the size again.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
                return true;
            }
        });
    }

    public void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled)
            return super.onTouchEvent(event);

        // The detector sees every event, from the first finger down, so it can track the pointers.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() > 1) {
            // keep the pinch from being taken by a scrolling parent:
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        // Returning true for ACTION_DOWN keeps the later events of the gesture, including the
        // second pointer, coming to this view even when the TextView itself would not consume
        // them.
        return super.onTouchEvent(event) || event.getAction() == MotionEvent.ACTION_DOWN;
    }
}
