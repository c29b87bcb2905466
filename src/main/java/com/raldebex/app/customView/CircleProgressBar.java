/*
 * Draws a ring with a 4dp stroke: a translucent white track, a white arc that starts at twelve
 * o'clock and runs clockwise over progress/100 of the circle, and the text in the middle.
 * setProgress clamps its value and setText turns null into an empty string; both invalidate, so
 * onDraw repaints with the new values. The geometry is worked out again on each draw from the
 * current size and padding.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A circular progress bar (0..100) with a text in its middle.
 */
public class CircleProgressBar extends View {

    /**
     * Progress is a percentage; 100 draws the full circle.
     */
    private static final float MAX_PROGRESS = 100f;

    private float progress = 0f;
    private String text = "";

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 4dp in pixels; for example, density 2.5 gives 10px.
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);
        // Alpha 64 of 255 gives white at about a quarter opacity.
        trackPaint.setColor(Color.argb(64, 255, 255, 255));

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);

        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0f, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A stroke is centered on its path, so the oval is inset by half the stroke width to keep
        // the whole stroke inside the view.
        float halfStroke = progressPaint.getStrokeWidth() / 2f;
        // Takes the largest square that fits the padded area, and left and top center it. For
        // example, a 200x120 view with no padding gives size 120, left 40 and top 0.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        arcRect.set(left + halfStroke, top + halfStroke, left + size - halfStroke, top + size - halfStroke);

        canvas.drawOval(arcRect, trackPaint);
        // -90 degrees is the top of the circle; the sweep is clockwise, so progress 25 gives 90
        // degrees.
        canvas.drawArc(arcRect, -90f, 360f * progress / MAX_PROGRESS, false, progressPaint);

        // The text height is a quarter of the ring's side.
        textPaint.setTextSize(size / 4f);
        // ascent is negative, so subtracting half of descent plus ascent lowers the baseline until
        // the glyphs sit vertically centered in the ring.
        float textY = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, arcRect.centerX(), textY, textPaint);
    }
}
