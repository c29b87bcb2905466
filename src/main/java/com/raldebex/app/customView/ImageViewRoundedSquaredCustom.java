/*
 * Makes the view square, using the width the base class measured.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;

/** An {@link ImageViewRoundedCustom} that is always as tall as it is wide.
 */
public class ImageViewRoundedSquaredCustom extends ImageViewRoundedCustom {

    public ImageViewRoundedSquaredCustom(Context context) {
        super(context);
    }

    public ImageViewRoundedSquaredCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundedSquaredCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // The height spec is ignored, so a measured 240x100 becomes 240x240 even when the parent
        // fixed the height.
        setMeasuredDimension(width, width);
    }
}
