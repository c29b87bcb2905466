/*
 * Picks a colour swatch for an image. getUrlSwatchByProfile loads a URL as a Bitmap and builds a
 * Palette from it asynchronously. It then passes the palette to getSwatchByProfile, which tries
 * each swatch kind of a profile in order through getSwatch. The callback receives null when the
 * load fails, the bitmap is null or none of the listed swatches exists.
 */
package com.raldebex.app.palette

import android.content.Context
import android.graphics.Bitmap
import androidx.palette.graphics.Palette
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.raldebex.app.image_loader.NVGlideRequestListener
import com.raldebex.app.image_loader.NVImageLoader

object NVPaletteHelper {

    // Region Vars
    // /////////////////////////////////////////////////////////////////////////

    // Region Vars - DEBUG
    // ---------------------------------------------------------------------

    private const val TAG = "NVPaletteHelper"

    // /////////////////////////////////////////////////////////////////////////
    // Region Public Methods
    // /////////////////////////////////////////////////////////////////////////

    fun getUrlSwatchByProfile(context: Context, url: String, profile: NVPaletteProfile, callback: (swatch: Palette.Swatch?) -> Unit) {
        NVImageLoader.loadImageBitmap(context, url, object : NVGlideRequestListener<Bitmap> {
            override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (resource != null) {
                    val builder = Palette.from(resource)
                    // Palette generation with a listener runs in the background, so the callback
                    // fires later, after onResourceReady has already returned.
                    builder.generate { palette ->
                        callback(getSwatchByProfile(palette, profile))
                    }
                } else
                    callback(null)

                return super.onResourceReady(resource, model, target, dataSource, isFirstResource)
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                // A failed load still answers the callback with null, so a caller waiting for a
                // swatch is not left without a reply.
                callback(null)

                return super.onLoadFailed(e, model, target, isFirstResource)
            }
        })
    }

    fun getSwatchByProfile(palette: Palette?, profile: NVPaletteProfile): Palette.Swatch? {
        if(palette == null)
            return null

        // Order in the profile is priority. For BACKGROUND, a dominant swatch wins if it exists,
        // and the muted one is tried only when the dominant one is absent.
        for(swatch in profile.swatches) {
            val swatchFound = getSwatch(palette, swatch)
            if(swatchFound != null)
                return swatchFound
        }

        // Reached when the palette has none of the profile's swatches, or when the profile lists
        // none.
        return null
    }

    fun getSwatch(palette: Palette, swatch: NVPaletteSwatch): Palette.Swatch? {
        return when(swatch) {
            NVPaletteSwatch.MUTED -> palette.mutedSwatch
            NVPaletteSwatch.VIBRANT -> palette.vibrantSwatch
            NVPaletteSwatch.DOMINANT -> palette.dominantSwatch
            NVPaletteSwatch.LIGHT_VIBRANT -> palette.lightVibrantSwatch
            NVPaletteSwatch.DARK_VIBRANT -> palette.darkVibrantSwatch
            NVPaletteSwatch.LIGHT_MUTED -> palette.lightMutedSwatch
            NVPaletteSwatch.DARK_MUTED -> palette.darkMutedSwatch
        }
    }

}
