/*
 * Stand-in for MaterialRangeBar (com.appyvet:materialrangebar, not served by Maven): a bar of ticks from
 * tickStart to tickEnd (one unit apart) with two thumbs. It keeps the left and right tick indices, moves the
 * nearer thumb when touched, draws the bar, the selected range and the pins with their formatted labels, and
 * tells its OnRangeBarChangeListener.
 */
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex,
                                   String leftThumbValue, String rightThumbValue);

        void onTouchStarted(RangeBar rangeBar);

        void onTouchEnded(RangeBar rangeBar);
    }

    public final PinView mLeftThumb = new PinView();
    public final PinView mRightThumb = new PinView();

    private float tickStart = 0;
    private float tickEnd = 5;
    private int leftIndex = 0;
    private int rightIndex = 5;
    private IRangeBarFormatter formatter;
    private OnRangeBarChangeListener listener;
    private PinView draggedThumb;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(thumbRadius / 4);
        rangePaint.setColor(Color.rgb(0x00, 0x96, 0x88));
        rangePaint.setStrokeWidth(thumbRadius / 2);
        labelPaint.setColor(Color.DKGRAY);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        setRangePinsByIndices(leftIndex, rightIndex);
    }

    public void setTickEnd(float tickEnd) {
        this.tickEnd = tickEnd;
        setRangePinsByIndices(leftIndex, rightIndex);
    }

    /**
     * Out-of-range indices are clamped here into 0 to tick count minus 1, with right never below
     * left and no error, whereas MaterialRangeBar's setRangePinsByIndices throws
     * IllegalArgumentException for indices out of range.
     */
    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        int last = getTickCount() - 1;
        leftIndex = Math.max(0, Math.min(leftPinIndex, last));
        rightIndex = Math.max(leftIndex, Math.min(rightPinIndex, last));
        notifyRangeChanged();
        invalidate();
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        setRangePinsByIndices(Math.round(leftPinValue - tickStart), Math.round(rightPinValue - tickStart));
    }

    public void setFormatter(IRangeBarFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Ticks are always one unit apart in this stub; MaterialRangeBar spaces them by a tick
     * interval that has its own setter.
     */
    private int getTickCount() {
        return Math.max(1, (int) Math.floor(tickEnd - tickStart) + 1);
    }

    private String valueOf(int index) {
        float value = tickStart + index;
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private String labelOf(PinView thumb, int index) {
        IRangeBarFormatter pinFormatter = thumb.getFormatter() != null ? thumb.getFormatter() : formatter;
        return pinFormatter != null ? pinFormatter.format(valueOf(index)) : valueOf(index);
    }

    private void notifyRangeChanged() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueOf(leftIndex), valueOf(rightIndex));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - thumbRadius - barLeft());
    }

    private float xOf(int index) {
        int last = getTickCount() - 1;
        return barLeft() + (last == 0 ? 0 : barWidth() * index / last);
    }

    private int indexAt(float x) {
        int last = getTickCount() - 1;
        return Math.max(0, Math.min(last, Math.round((x - barLeft()) / barWidth() * last)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + labelPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - getPaddingBottom() - thumbRadius * 1.5f;
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, barPaint);
        float left = xOf(leftIndex);
        float right = xOf(rightIndex);
        canvas.drawLine(left, y, right, y, rangePaint);
        canvas.drawCircle(left, y, thumbRadius, rangePaint);
        canvas.drawCircle(right, y, thumbRadius, rangePaint);
        float labelY = y - thumbRadius * 1.5f;
        canvas.drawText(labelOf(mLeftThumb, leftIndex), left, labelY, labelPaint);
        canvas.drawText(labelOf(mRightThumb, rightIndex), right, labelY, labelPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                draggedThumb = Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) && index <= rightIndex
                        ? mLeftThumb : mRightThumb;
                if (listener != null) {
                    listener.onTouchStarted(this);
                }
                moveDraggedThumb(index);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedThumb(index);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveDraggedThumb(index);
                draggedThumb = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onTouchEnded(this);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDraggedThumb(int index) {
        if (draggedThumb == null) {
            return;
        }
        int newLeft = draggedThumb == mLeftThumb ? Math.min(index, rightIndex) : leftIndex;
        int newRight = draggedThumb == mRightThumb ? Math.max(index, leftIndex) : rightIndex;
        if (newLeft != leftIndex || newRight != rightIndex) {
            leftIndex = newLeft;
            rightIndex = newRight;
            notifyRangeChanged();
            invalidate();
        }
    }
}
