/*
 * Stand-in for UIGestureRecognizer (it.sephiroth.android.library.uigestures, not served by Maven): attaches a
 * UIGestureRecognizerDelegate to a view as its OnTouchListener, both as an extension (view.setGestureDelegate)
 * and as a plain function (setGestureDelegate(view, delegate)), as the app calls it both ways.
 */
@file:JvmName("GestureDelegate")

package it.sephiroth.android.library.uigestures

import android.view.View

@JvmName("setGestureDelegateOnView")
fun View.setGestureDelegate(delegate: UIGestureRecognizerDelegate) {
    setOnTouchListener { view, event -> delegate.onTouchEvent(view, event) }
}

fun setGestureDelegate(view: View, delegate: UIGestureRecognizerDelegate) {
    view.setGestureDelegate(delegate)
}
