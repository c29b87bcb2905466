package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;

/** A squared {@link ImageViewRoundedCustom} that takes its side from the smaller of its measured width and height.
 */
public class ImageViewRoundedSquaredCustomPrime extends ImageViewRoundedCustom {

    public ImageViewRoundedSquaredCustomPrime(Context context) {
        super(context);
    }

    public ImageViewRoundedSquaredCustomPrime(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewRoundedSquaredCustomPrime(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth(),
                height = getMeasuredHeight();
        int side = (height == 0) ? width : Math.min(width, height);
        setMeasuredDimension(side, side);
    }
}
