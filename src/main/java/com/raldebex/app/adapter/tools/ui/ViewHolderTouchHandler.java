/*
 * Binds click and long-click behaviour to one view and holds a press animation that grows and
 * shrinks the view's padding. The constructor records the view's starting padding and registers
 * standard click and long-click listeners that call whichever runnables are stored when the event
 * arrives. The touch listener built in initialize routes down, up and cancel events to actionDown,
 * actionUp and actionCancel. Those three share one ValueAnimator field, and stopAnimator clears it
 * before a new animator replaces it.
 */
package com.raldebex.app.adapter.tools.ui;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

public class ViewHolderTouchHandler {
    private final static String TAG = ViewHolderTouchHandler.class.getSimpleName();

    /**
     * System long-press timeout in milliseconds, used as the grow animation's duration so that the
     * animation ends when a long press would.
     */
    private static final int LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();

    /**
     * Padding captured once at construction, before any animation changes it; every shrink
     * animation returns to its top value.
     */
    private final PaddingBox initialPaddingBox;
    private View viewContainer;
    private int extraPadding;

    private Runnable onClickRunnable;
    private Runnable onLongClickRunnable;

    private ValueAnimator valueAnimatorMain = null;

    public ViewHolderTouchHandler (View viewContainer) {
        this(viewContainer, null, null);
    }

    public ViewHolderTouchHandler (View viewContainer,
                                   Runnable onClickRunnable,
                                   Runnable onLongClickRunnable) {
        this(viewContainer, onClickRunnable, onLongClickRunnable, 10);
    }

    public ViewHolderTouchHandler (View viewContainer,
                                   Runnable onClickRunnable,
                                   Runnable onLongClickRunnable,
                                   int extraPadding) {
        this.onClickRunnable = onClickRunnable;
        this.onLongClickRunnable = onLongClickRunnable;
        this.viewContainer = viewContainer;
        this.extraPadding = extraPadding;

        initialPaddingBox = new PaddingBox(viewContainer);

        initializePrime();
    }

    /**
     * The lambdas read the runnable fields on each event, so runnables set later through the
     * setters take effect without registering again. The long-click listener returns false when no
     * runnable is set, which leaves the event unconsumed.
     */
    private void initializePrime() {
        this.viewContainer.setOnClickListener(view -> {
            if( onClickRunnable != null )
                onClickRunnable.run();
        });

        this.viewContainer.setOnLongClickListener(view -> {
            if( onLongClickRunnable != null ){
                onLongClickRunnable.run();
                return true;
            }

            return false;
        });
    }

    private void initialize() {
        View.OnTouchListener handler = (view, event) -> {
            // Masking with 0xFF, the value of ACTION_MASK, drops the pointer index bits so that
            // multi-touch events match the POINTER cases. Every branch returns true and consumes
            // the whole gesture, so while this listener is set the view's own click handling from
            // initializePrime gets no events.
            switch (event.getAction() & 0xFF){
                case MotionEvent.ACTION_DOWN:
                    Log.d(TAG, "initialize: flag-ACTION_DOWN");
                    actionDown();
                    return true;

                case MotionEvent.ACTION_UP:
                    Log.d(TAG, "initialize: flag-ACTION_UP");

                    actionUp();
                    return true;

                // POINTER_DOWN and POINTER_UP fall through to the MOVE case, so they only log and
                // are consumed.
                case MotionEvent.ACTION_POINTER_DOWN:
                    Log.d(TAG, "initialize: flag-ACTION_POINTER_DOWN");
                case MotionEvent.ACTION_POINTER_UP:
                    Log.d(TAG, "initialize: flag-ACTION_POINTER_UP");
                case MotionEvent.ACTION_MOVE:
                    Log.d(TAG, "initialize: flag-ACTION_MOVE");
                    return true;

                // OUTSIDE falls through to CANCEL, so both cases restore the padding.
                case MotionEvent.ACTION_OUTSIDE:
                    Log.d(TAG, "initialize: flag-ACTION_OUTSIDE");
                case MotionEvent.ACTION_CANCEL:
                    Log.d(TAG, "initialize: flag-ACTION_CANCEL");
                    actionCancel();
                    return true;

                default:
                    return true;
            }
        };

        this.viewContainer.setOnTouchListener(handler);
    }

    private void actionDown() {
        stopAnimator();

        // setPadding writes one value to all four sides, so the animation runs only when the
        // starting padding is equal on every side.
        if( initialPaddingBox.isUnique() ){
            // Example: with a starting padding of 8 on all sides and an extraPadding of 10, the
            // padding grows from the current top value to 18 over the long-press timeout.
            final int afterPaddingPx = initialPaddingBox.getTop() + extraPadding;

            final int beforePaddingPx = viewContainer.getPaddingTop();
            valueAnimatorMain = ValueAnimator.ofInt(beforePaddingPx, afterPaddingPx);
            valueAnimatorMain.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimatorMain.setDuration(LONG_PRESS_TIMEOUT);
            valueAnimatorMain.addUpdateListener(valueAnimator -> {
                final int valuePx = (Integer) valueAnimator.getAnimatedValue();
                viewContainer.setPadding(valuePx, valuePx, valuePx, valuePx);

                // Reaching the end value means the press lasted the full timeout, so the
                // long-click runnable runs. The field is nulled first so that the stopAnimator
                // call inside actionCancel leaves this running animator alone before the shrink
                // starts.
                if( valuePx == afterPaddingPx ){
                    if( onLongClickRunnable != null )
                        onLongClickRunnable.run();
                    valueAnimatorMain = null;
                    actionCancel();
                }
            });

            valueAnimatorMain.start();
        }
    }

    private void actionUp() {
        // The click runnable runs only while an animator is held in valueAnimatorMain; the return
        // animation starts either way.
        if( valueAnimatorMain != null ) {
            if( onClickRunnable != null )
                onClickRunnable.run();
        }

        actionCancel();
    }

    /**
     * Animates from wherever the padding stands now back to the captured top value, using
     * ValueAnimator's default duration, and clears the field once the end value arrives.
     */
    private void actionCancel() {
        stopAnimator();

        if( initialPaddingBox.isUnique() ){

            final int beforePaddingPx = viewContainer.getPaddingTop();
            valueAnimatorMain = ValueAnimator.ofInt(beforePaddingPx, initialPaddingBox.getTop());
            valueAnimatorMain.setInterpolator(new AccelerateDecelerateInterpolator());
            valueAnimatorMain.addUpdateListener(valueAnimator -> {
                final int valuePx = (Integer) valueAnimator.getAnimatedValue();
                viewContainer.setPadding(valuePx, valuePx, valuePx, valuePx);

                if( valuePx == initialPaddingBox.getTop() )
                    valueAnimatorMain = null;
            });

            valueAnimatorMain.start();
        }
    }

    /**
     * Pausing and then cancelling stops further update callbacks, so a stopped animator never
     * reaches its end-value branch; nulling the field marks that no animation is active.
     */
    private void stopAnimator() {
        if( valueAnimatorMain != null ){
            valueAnimatorMain.pause();
            valueAnimatorMain.cancel();

            valueAnimatorMain = null;
        }
    }

    public Runnable getOnClickRunnable() {
        return onClickRunnable;
    }

    public ViewHolderTouchHandler setOnClickRunnable(Runnable onClickRunnable) {
        this.onClickRunnable = onClickRunnable;
        return this;
    }

    public Runnable getOnLongClickRunnable() {
        return onLongClickRunnable;
    }

    public ViewHolderTouchHandler setOnLongClickRunnable(Runnable onLongClickRunnable) {
        this.onLongClickRunnable = onLongClickRunnable;
        return this;
    }

    public View getViewContainer() {
        return viewContainer;
    }

    public ViewHolderTouchHandler setViewContainer(View viewContainer) {
        this.viewContainer = viewContainer;
        return this;
    }

    public int getExtraPadding() {
        return extraPadding;
    }

    public ViewHolderTouchHandler setExtraPadding(int extraPadding) {
        this.extraPadding = extraPadding;
        return this;
    }

    static class PaddingBox {
        private int top, bottom, left, right;

        public PaddingBox (View view) {
            this(view.getPaddingTop(), view.getPaddingBottom(),
                    view.getPaddingLeft(), view.getPaddingRight());
        }

        public PaddingBox(int top, int bottom, int left, int right) {
            this.top = top;
            this.bottom = bottom;
            this.left = left;
            this.right = right;
        }

        /**
         * True only when all four sides are equal. Sides of 8, 8, 8, 8 give true, while top 8,
         * bottom 8, left 4, right 4 give false because bottom differs from left.
         */
        public boolean isUnique () {
            return top == bottom && left == right && bottom == left;
        }

        public int getTop() {
            return top;
        }

        public PaddingBox setTop(int top) {
            this.top = top;
            return this;
        }

        public int getBottom() {
            return bottom;
        }

        public PaddingBox setBottom(int bottom) {
            this.bottom = bottom;
            return this;
        }

        public int getLeft() {
            return left;
        }

        public PaddingBox setLeft(int left) {
            this.left = left;
            return this;
        }

        public int getRight() {
            return right;
        }

        public PaddingBox setRight(int right) {
            this.right = right;
            return this;
        }
    }
}
