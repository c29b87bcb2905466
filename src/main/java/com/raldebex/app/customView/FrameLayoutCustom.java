/*
 * Frame layout that can reshape its measured size to a fixed width-to-height ratio read from XML;
 * without the attribute it measures like a plain FrameLayout.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.raldebex.app.R;

public class FrameLayoutCustom extends FrameLayout {

    // -1 means no aspect ratio is enforced
    private static final float DEFAULT_ASPECT_RATIO = -1.F;
    /**
     * Only the constructors that take attributes call init, so a layout created in code keeps -1.
     */
    private float aspectRatio = DEFAULT_ASPECT_RATIO;

    public FrameLayoutCustom(Context context) {
        super(context);
    }

    public FrameLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public FrameLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public FrameLayoutCustom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyle){

        // The attribute defaults to -1, the same sentinel, so leaving it out turns the ratio off.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FrameLayoutCustom, defStyle, 0);

        // aspect ratio attribute
        aspectRatio = a.getFloat(0, -1f);

        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatio == DEFAULT_ASPECT_RATIO)
            return;

            int width = getMeasuredWidth(),
                    height = getMeasuredHeight();

            // The shorter side is kept and the longer one is recomputed: with ratio 2 and a
            // measured 300x600, height becomes 150; with 600x300, width becomes 600. Equal sides
            // take the width branch.
            if (height>width)
                height =(int)  (width / aspectRatio);

            else
                width =(int)  (height * aspectRatio);

        setMeasuredDimension(width, height);
    }
}
