/*
 * Gives each palette swatch an integer, defaulting to -1; DEFAULT sets dark muted 0, dark vibrant
 * 1, dominant 2 and muted 3.
 */
package com.raldebex.app.utils.ui

enum class PaletteStrategy constructor(
    internal val pVibrant: Int = -1,
    internal val pLightVibrant: Int = -1,
    internal val pDarkVibrant: Int = -1,
    internal val pMuted: Int = -1,
    internal val pLightMuted: Int = -1,
    internal val pDarkMuted: Int = -1,
    internal val pDominant: Int = -1
) {
    DEFAULT(-1, -1, 1, 3, -1, 0, 2)
}
