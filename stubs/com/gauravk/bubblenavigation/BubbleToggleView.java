/*
 * Stand-in for BubbleNavigation (com.gauravk.bubblenavigation) (not served by Maven): one item of a
 * BubbleNavigationLinearView; the app only inflates it (ActivityMainBackupBinding), so it is a plain
 * FrameLayout.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleToggleView extends FrameLayout {

    public BubbleToggleView(Context context) {
        super(context);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
