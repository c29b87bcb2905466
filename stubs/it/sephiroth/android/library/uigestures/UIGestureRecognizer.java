/*
 * Stand-in for UIGestureRecognizer (it.sephiroth.android.library.uigestures, not served by Maven): the base of the
 * recognisers. A recogniser is fed the MotionEvents of a view by its UIGestureRecognizerDelegate and calls its
 * actionListener (a Kotlin function, as the library declares it) each time it recognises its gesture.
 * Written in Java so that Kotlin callers can use both the property syntax and the setters.
 */
package it.sephiroth.android.library.uigestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class UIGestureRecognizer {

    protected final ViewConfiguration viewConfiguration;
    private Object tag;
    private Function1<UIGestureRecognizer, Unit> actionListener;

    protected UIGestureRecognizer(Context context) {
        viewConfiguration = ViewConfiguration.get(context);
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Function1<UIGestureRecognizer, Unit> getActionListener() {
        return actionListener;
    }

    public void setActionListener(Function1<UIGestureRecognizer, Unit> actionListener) {
        this.actionListener = actionListener;
    }

    /** Called by the subclasses when they have recognised their gesture. */
    protected final void fireActionEvent() {
        if (actionListener != null) {
            actionListener.invoke(this);
        }
    }

    /** Follows one MotionEvent of the view the recogniser is attached to. */
    abstract void onTouchEvent(MotionEvent event);
}
