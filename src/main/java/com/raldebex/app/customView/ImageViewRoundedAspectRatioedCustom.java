/*
 * Lets the base class measure the width, then sets the height to match the drawable's intrinsic
 * aspect ratio.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

/** An {@link ImageViewRoundedCustom} whose height follows the aspect ratio of the image it shows.
 */
public class ImageViewRoundedAspectRatioedCustom extends ImageViewRoundedCustom {

    public ImageViewRoundedAspectRatioedCustom(Context context) {
        super(context);
    }

    public ImageViewRoundedAspectRatioedCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundedAspectRatioedCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Drawable drawable = getDrawable();
        // With no drawable, or one with no intrinsic size (such as a ColorDrawable, which reports
        // -1), the base measurement is kept.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0)
            return;

        int width = getMeasuredWidth();
        // Uses integer math; for example, a width of 300 with a 400x200 image gives a height of
        // 150.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
