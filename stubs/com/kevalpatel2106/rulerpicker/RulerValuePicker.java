/*
 * Stand-in for RulerPicker (com.kevalpatel2106.rulerpicker) (not served by Maven): the ruler of
 * DialogBookPlaybackSpeedBinding and DialogBookSleepTimerDisabledBinding. It keeps a value between a minimum and a
 * maximum, draws one tick a value with the selected one in the middle, and a horizontal drag moves the value
 * (intermediate changes while dragging, the final one when the finger is lifted).
 */
package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RulerValuePicker extends View {

    private static final float TICK_SPACING_DP = 10f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float tickSpacing;
    private int minValue = 0;
    private int maxValue = 100;
    private int currentValue = 0;
    private float downX;
    private int downValue;
    private RulerValuePickerListener listener;

    public RulerValuePicker(Context context) {
        this(context, null);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        tickSpacing = TICK_SPACING_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setMinMaxValue(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        selectValue(currentValue);
    }

    public void selectValue(int value) {
        currentValue = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public void setValuePickerListener(RulerValuePickerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = currentValue;
                return true;
            case MotionEvent.ACTION_MOVE:
                selectValue(downValue + Math.round((downX - event.getX()) / tickSpacing));
                if (listener != null) listener.onIntermediateValueChange(currentValue);
                return true;
            case MotionEvent.ACTION_UP:
                if (listener != null) listener.onValueChange(currentValue);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float middle = getWidth() / 2f;
        for (int value = minValue; value <= maxValue; value++) {
            float x = middle + (value - currentValue) * tickSpacing;
            if (x < 0 || x > getWidth()) continue;
            float height = value == currentValue ? getHeight() : getHeight() / (value % 5 == 0 ? 2f : 4f);
            canvas.drawLine(x, 0, x, height, paint);
        }
    }
}
