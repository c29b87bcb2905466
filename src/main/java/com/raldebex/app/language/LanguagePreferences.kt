/*
 * Stores the chosen app language as its locale code in a preferences store named
 * LanguagePreferences at version 1, and rebuilds it on read through Language.parseLocalCode.
 */
package com.raldebex.app.language

import android.content.Context
import com.raldebex.app.preferences.parent.NVMemoryCachePreferences

class LanguagePreferences(context: Context) : NVMemoryCachePreferences(
    context = context,
    localName = "LanguagePreferences",
    localVersion = 1
) {
    private val keySelectedLanguage = "selected_language"

    /**
     * Assigning null passes null to putString.
     */
    var selectedLanguage: Language?
        get() = Language.parseLocalCode(getString(keySelectedLanguage))
        set(value) { putString(keySelectedLanguage, value?.localeCode) }

    fun isLanguageSelected() = selectedLanguage != null
}
