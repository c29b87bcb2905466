/*
 * The swatch kinds a Palette can yield, each mapped by NVPaletteHelper.getSwatch.
 */
package com.raldebex.app.palette

enum class NVPaletteSwatch {

    MUTED,
    VIBRANT,
    DOMINANT,
    LIGHT_VIBRANT,
    DARK_VIBRANT,
    LIGHT_MUTED,
    DARK_MUTED

}
