/*
 * Starts Glide image loads from a URL, one method decoding to a Bitmap and the other to a
 * Drawable; each logs the URL and hands the result or failure to the caller's RequestListener.
 */
package com.raldebex.app.image_loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import com.bumptech.glide.request.RequestListener
import com.raldebex.app.factory.GlideApp

object NVImageLoader {
    private const val TAG = "NVImageLoader"

    fun loadImageBitmap(
        context: Context,
        url: String,
        listener: RequestListener<Bitmap>
    ) {
        Log.d(TAG, "loadImageBitmap: url= $url")
        // submit() starts the load without a view target and the returned future is dropped, so
        // the listener is the only way the result reaches the caller.
        GlideApp
            .with(context)
            .asBitmap()
            .load(url)
            .listener(listener)
            .submit()
    }


    fun loadImageDrawable(
        context: Context,
        url: String,
        listener: RequestListener<Drawable>
    ) {
        Log.d(TAG, "loadImageDrawable: url= $url")
        GlideApp
            .with(context)
            .asDrawable()
            .load(url)
            .listener(listener)
            .submit()
    }

}
