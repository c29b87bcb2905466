/*
 * Image view that returns the Bitmap behind its current drawable, or null when no drawable is set.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewBitmapCustom extends AppCompatImageView {

    public ImageViewBitmapCustom(Context context) {
        super(context);
    }

    public ImageViewBitmapCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewBitmapCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    ///////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////  HELPER FUNCTIONS  /////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////

    public Bitmap getBitmap() {

        Drawable drawable = getDrawable();

        // An empty view gives null rather than an exception.
        if (drawable == null)
            return null;

        // Precondition: the drawable must be a BitmapDrawable, for example one set through
        // setImageBitmap; any other drawable type makes this cast throw ClassCastException.
        return ((BitmapDrawable) drawable).getBitmap();
    }
}
