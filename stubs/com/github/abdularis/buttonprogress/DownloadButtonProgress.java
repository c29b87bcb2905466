/*
 * Stand-in for ButtonProgress (com.github.abdularis:buttonprogress, not served by Maven): a download button
 * with four states (idle, indeterminate, determinate with a 0..100 progress, finished). It keeps its state,
 * draws the state's icon (platform download / cancel / done icons) with a plain progress ring, and on a click
 * tells its OnClickListeners which kind of button was clicked (idle, cancel while downloading, finish).
 */
package com.github.abdularis.buttonprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * XML attributes are ignored here, unlike the library, which reads its state, icons and colors
 * from the layout: the icons are always these platform drawables, and both ring colors start at
 * the same fixed color until the setters change them.
 */
public class DownloadButtonProgress extends View {

    public static final int STATE_IDLE = 1;
    public static final int STATE_INDETERMINATE = 2;
    public static final int STATE_DETERMINATE = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FINISH = STATE_FINISHED;

    private static final int MAX_PROGRESS = 100;

    public interface OnClickListener {
        void onIdleButtonClick(View view);

        void onCancelButtonClick(View view);

        void onFinishButtonClick(View view);
    }

    private final List<OnClickListener> clickListeners = new ArrayList<>();
    private final Drawable idleIcon;
    private final Drawable cancelIcon;
    private final Drawable finishIcon;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();
    private int currState = STATE_IDLE;
    private int currentProgress = 0;
    private int progressDeterminateColor = Color.rgb(0x00, 0x96, 0x88);
    private int progressIndeterminateColor = Color.rgb(0x00, 0x96, 0x88);

    public DownloadButtonProgress(Context context) {
        this(context, null);
    }

    public DownloadButtonProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleIcon = context.getDrawable(android.R.drawable.stat_sys_download).mutate();
        cancelIcon = context.getDrawable(android.R.drawable.ic_menu_close_clear_cancel).mutate();
        finishIcon = context.getDrawable(android.R.drawable.stat_sys_download_done).mutate();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setClickable(true);
    }

    public void setIdle() {
        setState(STATE_IDLE);
    }

    public void setIndeterminate() {
        setState(STATE_INDETERMINATE);
    }

    public void setDeterminate() {
        setState(STATE_DETERMINATE);
    }

    public void setFinish() {
        setState(STATE_FINISHED);
    }

    private void setState(int state) {
        currState = state;
        invalidate();
    }

    public int getCurrState() {
        return currState;
    }

    public void setCurrentProgress(int progress) {
        currentProgress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void addOnClickListener(OnClickListener listener) {
        clickListeners.add(listener);
    }

    public void removeOnClickListener(OnClickListener listener) {
        clickListeners.remove(listener);
    }

    public Drawable getIdleIcon() {
        return idleIcon;
    }

    public Drawable getFinishIcon() {
        return finishIcon;
    }

    public Drawable getCancelIcon() {
        return cancelIcon;
    }

    public void setProgressDeterminateColor(int color) {
        progressDeterminateColor = color;
        invalidate();
    }

    public void setProgressIndeterminateColor(int color) {
        progressIndeterminateColor = color;
        invalidate();
    }

    @Override
    public boolean performClick() {
        for (OnClickListener listener : new ArrayList<>(clickListeners)) {
            if (currState == STATE_IDLE) {
                listener.onIdleButtonClick(this);
            } else if (currState == STATE_FINISHED) {
                listener.onFinishButtonClick(this);
            } else {
                listener.onCancelButtonClick(this);
            }
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int size = Math.min(getWidth() - left - getPaddingRight(), getHeight() - top - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float inset = progressPaint.getStrokeWidth() / 2;
        ringBounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        Drawable icon = currState == STATE_IDLE ? idleIcon : currState == STATE_FINISHED ? finishIcon : cancelIcon;
        int iconInset = currState == STATE_IDLE || currState == STATE_FINISHED ? 0 : size / 4;
        icon.setBounds(left + iconInset, top + iconInset, left + size - iconInset, top + size - iconInset);
        icon.draw(canvas);
        if (currState == STATE_DETERMINATE) {
            progressPaint.setColor(progressDeterminateColor);
            canvas.drawArc(ringBounds, -90, 360f * currentProgress / MAX_PROGRESS, false, progressPaint);
        } else if (currState == STATE_INDETERMINATE) {
            progressPaint.setColor(progressIndeterminateColor);
            // The indeterminate ring is a quarter arc fixed at the top that never moves, unlike
            // the library, which spins it while the state lasts.
            canvas.drawArc(ringBounds, -90, 90, false, progressPaint);
        }
    }
}
