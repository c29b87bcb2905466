package com.raldebex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.raldebex.app.interfaces.ImageListenerBase;
import com.raldebex.app.interfaces.ImageListenerPrime;
import com.raldebex.app.objects.parents.MediaBase;

import ir.dranenix.logger.Log;

public class ImageLoaderUtility {

    private static final String TAG = "ImageLoaderUtility";

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /** Loads the image into the view. */
    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null);
    }

    /** Loads the image into the view, then hands the loaded bitmap to the listener (if any). */
    public static void loadImage(String url, ImageView imageView, @Nullable ImageListenerBase listener) {
        Glide.with(imageView)
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e(TAG, "loadImage: failed: " + url);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null)
                            listener.onImageLoaded(resource);
                        return false;
                    }
                })
                .into(imageView);
    }

    /** Loads the big image (imageCoverLink), showing the small one (imageLink) until it is there. */
    public static void loadImage(String imageCoverLink, String imageLink, ImageView imageView) {
        Glide.with(imageView)
                .load(imageCoverLink)
                .thumbnail(Glide.with(imageView).load(imageLink))
                .into(imageView);
    }

    /** Loads the media image into the view: the cover in the player, else the small image. */
    public static void loadImage(ImageView imageView, MediaBase mediaBase, boolean isPlayer) {
        if (mediaBase == null)
            return;

        loadImage(isPlayer ? mediaBase.getImageCoverLink() : mediaBase.getImageLink(), imageView);
    }

    /**
     * Loads the image as a bitmap, from any thread. The listener gets the bitmap (on the main thread), or null when
     * loading failed; an {@link ImageListenerPrime} is told first that loading has started.
     */
    public static void loadImage(Context context, String url, ImageListenerBase listener) {
        if (listener instanceof ImageListenerPrime)
            ((ImageListenerPrime) listener).onImageStarted();

        Glide.with(context.getApplicationContext())
                .asBitmap()
                .load(url)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        Log.e(TAG, "loadImage: failed: " + url);
                        if (listener != null)
                            MAIN_HANDLER.post(() -> listener.onImageLoaded(null));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null)
                            MAIN_HANDLER.post(() -> listener.onImageLoaded(resource));
                        return false;
                    }
                })
                .submit();
    }

    /** Loads the image and waits for it; not for the main thread. Returns null when loading failed. */
    @Nullable
    public static Bitmap loadImageSync(Context context, String url) {
        try {
            return Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (Exception e) {
            Log.e(TAG, "loadImageSync: " + e);
            return null;
        }
    }
}
