package com.raldebex.app.customView.image_view;

import android.content.Context;
import android.util.AttributeSet;

import com.raldebex.app.customView.ImageViewRoundedCustom;

public class NVImageView extends ImageViewRoundedCustom {

    public NVImageView(Context context) {
        super(context);
    }

    public NVImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NVImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
