/*
 * Maps a provider name to one of the two ad provider types, ignoring case; a null or unrecognised
 * name gives null rather than throwing.
 */
package com.raldebex.app.ads.providers

import java.util.Locale

enum class AdProviderType(internal val rawValue: String) {
    ADMOB("ADMOB"),
    TAPSELL("TAPSELL");

    companion object {
        internal fun parseRawValue(rawValue: String?): AdProviderType? {
            if (rawValue == null) return null
            val raw = rawValue.uppercase(Locale.getDefault())
            return when (raw) {
                ADMOB.rawValue -> ADMOB
                TAPSELL.rawValue -> TAPSELL
                else -> null
            }
        }
    }
}
