/*
 * Stand-in for UIGestureRecognizer (it.sephiroth.android.library.uigestures, not served by Maven): holds the
 * recognisers of a view and feeds each of them the view's MotionEvents (its onTouchEvent is the view's
 * OnTouchListener, see setGestureDelegate).
 */
package it.sephiroth.android.library.uigestures;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class UIGestureRecognizerDelegate {

    private final List<UIGestureRecognizer> recognizers = new ArrayList<>();

    public void addGestureRecognizer(UIGestureRecognizer recognizer) {
        recognizers.add(recognizer);
    }

    /** Passes the event to every recogniser; true (the touch is used) while there are recognisers. */
    public boolean onTouchEvent(View view, MotionEvent event) {
        for (UIGestureRecognizer recognizer : recognizers) {
            recognizer.onTouchEvent(event);
        }
        return !recognizers.isEmpty();
    }
}
