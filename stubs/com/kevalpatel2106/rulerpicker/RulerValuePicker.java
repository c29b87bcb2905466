/*
 * Stand-in for RulerPicker (com.kevalpatel2106.rulerpicker) (not served by Maven): a view in
 * DialogBookPlaybackSpeedBinding and DialogBookSleepTimerDisabledBinding; the app calls nothing on it, so it is
 * a plain View.
 */
package com.kevalpatel2106.rulerpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RulerValuePicker extends View {

    public RulerValuePicker(Context context) {
        super(context);
    }

    public RulerValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
