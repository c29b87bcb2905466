/*
 * Named, ordered lists of swatch kinds. NVPaletteHelper tries them first to last and keeps the
 * first one the palette has.
 */
package com.raldebex.app.palette

enum class NVPaletteProfile(val swatches: Array<NVPaletteSwatch>) {

    BACKGROUND(arrayOf(
                NVPaletteSwatch.DOMINANT,
                NVPaletteSwatch.MUTED,
                NVPaletteSwatch.VIBRANT,
                NVPaletteSwatch.DARK_MUTED,
                NVPaletteSwatch.DARK_VIBRANT,
                NVPaletteSwatch.LIGHT_MUTED,
                NVPaletteSwatch.LIGHT_VIBRANT)
    )

}
