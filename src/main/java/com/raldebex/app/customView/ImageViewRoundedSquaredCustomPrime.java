package com.raldebex.app.customView;

import android.content.Context;
import android.util.AttributeSet;

/** A squared {@link ImageViewRoundedCustom} that takes its side from whichever dimension its parent fixes:
 * the height when only the height is exact (e.g. in a horizontal list of fixed height), the width otherwise.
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

        boolean isHeightFixedOnly = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY;
        int side = isHeightFixedOnly ? getMeasuredHeight() : getMeasuredWidth();
        setMeasuredDimension(side, side);
    }
}
