package com.raldebex.app.language

import android.content.Context
import android.content.res.Configuration
import ir.dranenix.logger.Log
import java.util.Locale

/** The app language the user picked, and putting it on the resources of a context. */
class LanguageManager private constructor() {

    companion object {
        private const val TAG = "LanguageManager"

        /** The language until the user has picked one. */
        private val LANGUAGE_DEFAULT = Language.ENGLISH

        @JvmField
        val shared = LanguageManager()
    }

    fun isLanguageSelected(context: Context): Boolean = LanguagePreferences(context).isLanguageSelected()

    fun getCurrentLanguage(context: Context): Language =
        LanguagePreferences(context).selectedLanguage ?: LANGUAGE_DEFAULT

    fun userSelectedLanguage(context: Context, language: Language) {
        Log.d(TAG, "userSelectedLanguage: ${language.localeCode}")
        LanguagePreferences(context).selectedLanguage = language
        changeLocaleAccordingly(context)
    }

    /** Puts the current language on the resources of the context, so its strings and layouts follow it. */
    @Suppress("DEPRECATION")
    fun changeLocaleAccordingly(context: Context) {
        val locale = Locale(getCurrentLanguage(context).localeCode)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
