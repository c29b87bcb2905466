/*
 * Scales the image so it covers the whole view, centered horizontally and pinned to the top, so
 * any overflow is cut off at the bottom. Images come from a URL or a MediaBase cover link. The
 * matrix is worked out in setFrame on each layout, and setImageDrawable requests a layout so a new
 * image gets its matrix. setImageURL skips empty URLs and the URL it loaded last.
 */
package com.raldebex.app.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.raldebex.app.objects.parents.MediaBase;
import com.raldebex.app.utils.ImageLoaderUtility;

/** An ImageView that scales its image to fill the view and crops it from the bottom, so the top stays visible.
 */
public class ImageViewTopCropCustom extends AppCompatImageView {

    // caching last loaded url:
    protected String lastUrl = null;

    public ImageViewTopCropCustom(Context context) {
        super(context);
        // The MATRIX scale type is needed so the matrix set in setFrame is actually used.
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTopCropCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public ImageViewTopCropCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setImageURL(String url) {

        // To optimize loadings:
        if (TextUtils.isEmpty(url) || url.equals(lastUrl))
            return;

        // Set before the load starts, so a second call with the same URL is skipped even while the
        // first load is still running.
        lastUrl = url;
        ImageLoaderUtility.loadImage(url, this);
    }

    public void setImage(MediaBase mediaBase) {

        setImageURL(mediaBase.getImageCoverLink());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int viewWidth = r - l - getPaddingLeft() - getPaddingRight();
            int viewHeight = b - t - getPaddingTop() - getPaddingBottom();
            // Taking the larger ratio makes the image cover both dimensions. For example, a
            // 300x300 view and a 600x900 image give ratios 0.5 and 0.333, so the scale is 0.5; the
            // image becomes 300x450 and its bottom 150px are cut.
            float scale = Math.max((float) viewWidth / drawable.getIntrinsicWidth(),
                    (float) viewHeight / drawable.getIntrinsicHeight());

            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // A y offset of 0 keeps the image's top edge at the view's top.
            matrix.postTranslate((viewWidth - drawable.getIntrinsicWidth() * scale) / 2f, 0f);
            setImageMatrix(matrix);
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // the matrix for the new image is computed in the next layout pass (setFrame):
        requestLayout();
    }
}
