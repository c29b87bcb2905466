/*
 * Stand-in for BubbleNavigation (com.gauravk.bubblenavigation) (not served by Maven): the bar that holds the
 * BubbleToggleViews; the app only inflates it (ActivityMainBackupBinding), so it is a plain LinearLayout.
 */
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleNavigationLinearView extends LinearLayout {

    public BubbleNavigationLinearView(Context context) {
        super(context);
    }

    public BubbleNavigationLinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
