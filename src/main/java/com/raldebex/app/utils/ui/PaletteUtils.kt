/*
 * Picks one swatch from an androidx Palette through a fixed fallback chain. It returns null for a
 * null palette or when none of the four swatches exists.
 */
package com.raldebex.app.utils.ui

import androidx.palette.graphics.Palette

object PaletteUtils {

    @JvmStatic
    @JvmOverloads
    fun getSwatchAccordingly(palette: Palette?, strategy: PaletteStrategy = PaletteStrategy.DEFAULT): Palette.Swatch? {
        if (palette == null) return null
        // The chain runs dark muted, dark vibrant, dominant, then muted, the same order as
        // DEFAULT's numbers.
        var selectedSwatch = palette.darkMutedSwatch
        if (selectedSwatch == null) selectedSwatch = palette.darkVibrantSwatch
        if (selectedSwatch == null) selectedSwatch = palette.dominantSwatch
        if (selectedSwatch == null) selectedSwatch = palette.mutedSwatch
        return selectedSwatch
    }
}
