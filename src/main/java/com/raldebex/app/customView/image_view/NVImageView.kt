package com.raldebex.app.customView.image_view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.makeramen.roundedimageview.RoundedImageView
import com.raldebex.app.factory.GlideApp
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.parents.MediaBase
import ir.dranenix.logger.Log

/** Rounded image view that loads its image from a url or a media, optionally keeping an aspect ratio. */
class NVImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundedImageView(context, attrs, defStyle) {

    companion object {
        private const val TAG = "NVImageView"
        /**
         * Any negative sentinel works here, because onMeasure only compares against this exact
         * value.
         */
        private const val NO_ASPECT_RATIO = -1f
        /**
         * The blur is made by shrinking the bitmap by this factor and letting it be stretched back
         * with filtering.
         */
        private const val BLUR_DOWNSCALE = 16
    }

    // caching last loaded url:
    private var lastUrl: String? = null
    private var aspectRatio = NO_ASPECT_RATIO
    private var isVideoPlayShown = false
    /**
     * Alpha 200 of 255 keeps the play sign slightly see-through over the image.
     */
    private val playPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 200 }

    /** Width / height ratio kept while measuring. */
    fun setAspectRatio(aspectRatio: Float) {
        // An unchanged ratio skips requestLayout, which would cost a layout pass for nothing.
        if (this.aspectRatio == aspectRatio) return
        this.aspectRatio = aspectRatio
        requestLayout()
    }

    @JvmOverloads
    fun setImageURL(
        url: String?,
        mustCircleCrop: Boolean = false,
        mustBlurBackground: Boolean = false,
        history: Boolean = true,
        postLoad: ((Bitmap) -> Unit)? = null
    ) {
        if (url.isNullOrEmpty()) return
        // The same url is not loaded twice. A postLoad callback always forces a load, because it
        // needs a bitmap.
        if (url == lastUrl && postLoad == null) return

        // lastUrl is set before the request, so late results of earlier urls can be told apart.
        lastUrl = url
        // without history the previous image is dropped at once instead of staying until the new one is ready
        if (!history) setImageDrawable(null)

        var request = GlideApp.with(context).asBitmap().load(url)
        if (mustCircleCrop) request = request.circleCrop()
        request.into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // A slower earlier request can finish after a newer one. Its bitmap is dropped so
                // the newest url wins.
                if (url != lastUrl) return
                setImageBitmap(resource)
                if (mustBlurBackground) background = blurred(resource)
                postLoad?.invoke(resource)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                Log.w(TAG, "onLoadFailed: url: $url")
                // Clearing lastUrl lets the same url be tried again on the next call.
                if (url == lastUrl) lastUrl = null
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }

    /**
     * Loads the image of a media.
     *
     * @param thumb Loads the small image (imageLink) instead of the cover (imageCoverLink).
     * @param enableVideoPlay Shows a play sign over the image when the media is a video.
     * @param allowToIncreaseLevelSize Falls back to the other size of image when the asked one is missing.
     */
    @JvmOverloads
    fun setImage(
        item: MediaBase,
        mustCircleCrop: Boolean = false,
        mustBlurBackground: Boolean = false,
        thumb: Boolean = true,
        history: Boolean = true,
        enableVideoPlay: Boolean = true,
        allowToIncreaseLevelSize: Boolean = true
    ) {
        // With allowToIncreaseLevelSize, a missing small image falls back to the cover and the
        // reverse.
        var url = if (thumb) item.imageLink else item.imageCoverLink
        if (url.isNullOrEmpty() && allowToIncreaseLevelSize)
            url = if (thumb) item.imageCoverLink else item.imageLink

        val showPlay = enableVideoPlay && item is VideoMedia
        // invalidate only when the play sign's state flips, to avoid needless redraws.
        if (showPlay != isVideoPlayShown) {
            isVideoPlayShown = showPlay
            invalidate()
        }

        // No postLoad is passed, so asking again for the current url does nothing.
        setImageURL(url, mustCircleCrop, mustBlurBackground, history)
    }

    /**
     * Example: an 800x600 bitmap becomes 50x37. The filtered drawable is blurry once it is
     * stretched to fill the background.
     */
    private fun blurred(bitmap: Bitmap): Drawable {
        val small = Bitmap.createScaledBitmap(
            bitmap,
            (bitmap.width / BLUR_DOWNSCALE).coerceAtLeast(1),
            (bitmap.height / BLUR_DOWNSCALE).coerceAtLeast(1),
            true
        )
        return BitmapDrawable(resources, small).apply { isFilterBitmap = true }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Without a ratio the size from the parent is kept as measured.
        if (aspectRatio == NO_ASPECT_RATIO) return

        // Width is kept and height is derived from it. Example: width 1080 with ratio 16/9 gives
        // height 607.
        setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isVideoPlayShown) return

        // a play triangle in the middle, a quarter of the smaller side wide
        val side = minOf(width, height) / 4f
        val cx = width / 2f
        val cy = height / 2f
        val path = Path().apply {
            moveTo(cx - side / 2f, cy - side / 2f)
            lineTo(cx + side / 2f, cy)
            lineTo(cx - side / 2f, cy + side / 2f)
            close()
        }
        canvas.drawPath(path, playPaint)
    }
}
