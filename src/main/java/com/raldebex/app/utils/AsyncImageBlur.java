package com.raldebex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.raldebex.app.controller.ui.UIController;

import java.lang.ref.WeakReference;

/** Blurs a bitmap off the main thread and shows the result in the image view. */
public class AsyncImageBlur extends AsyncTask<Object, Object, Object> {

    /** Size of the blurred copy, relative to the bitmap. */
    private static final float BLUR_SCALE = 0.1f;

    private final WeakReference<Context> contextReference;
    private final WeakReference<ImageView> imageViewReference;
    private final int radius;
    private final Bitmap bitmap;

    /**
     * @param radius blur radius; 0 for the app's default ({@link UIController#BLURRING_RADIUS})
     */
    public AsyncImageBlur(Context context, int radius, ImageView imageView, Bitmap bitmap) {
        this.contextReference = new WeakReference<>(context);
        this.radius = radius > 0 ? radius : UIController.BLURRING_RADIUS;
        this.imageViewReference = new WeakReference<>(imageView);
        this.bitmap = bitmap;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        if (bitmap == null)
            return null;

        return Utility.fastBlur(bitmap, BLUR_SCALE, radius);
    }

    @Override
    protected void onPostExecute(Object result) {
        ImageView imageView = imageViewReference.get();
        if (result == null || imageView == null || contextReference.get() == null)
            return;

        imageView.setImageBitmap((Bitmap) result);
    }
}
