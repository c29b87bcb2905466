/*
 * Turns on vertical fading edges, which the framework draws only on a side that has more content
 * to scroll to. When no fading length is set, it uses 16dp.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/** A NestedScrollView that shades (fades) its top and bottom edges where more content can be scrolled to.
 */
public class NestedScrollViewShadowCustom extends NestedScrollView {

    public NestedScrollViewShadowCustom(Context context) {
        super(context);
        init();
    }

    public NestedScrollViewShadowCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NestedScrollViewShadowCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalFadingEdgeEnabled(true);
        // For example, density 3 gives 48px.
        if (getVerticalFadingEdgeLength() == 0)
            setFadingEdgeLength((int) (16 * getResources().getDisplayMetrics().density));
    }
}
