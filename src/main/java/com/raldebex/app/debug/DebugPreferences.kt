package com.raldebex.app.debug

import android.content.Context

import com.raldebex.app.preferences.parent.NVMemoryCachePreferences

/**
 * Utility class to keep DEBUG-related shared preferences in one place.
 */
class DebugPreferences(context: Context) : NVMemoryCachePreferences(context, "raldebex_debug", 1) {

    // region # Preference Method Declarations

    /** Whether admin mode is enabled. Defaults to `false`. */
    var adminModeEnabled: Boolean
    get() {
        return getBoolean(keyAdminModeEnabled, false)
    }
    set(value) {
        putBoolean(keyAdminModeEnabled, value)
    }

    /** Debug flag for the TV alert activity. Defaults to `false`. */
    var tvAlertShowActivity: Boolean
    get() {
        return getBoolean(keyTvAlertShowActivity, false)
    }
    set(value) {
        putBoolean(keyTvAlertShowActivity, value)
    }
    // endregion

    // region # Preference Keys

    private val keyAdminModeEnabled = "admin_mode_enabled"
    /**
     * These strings are the stored keys. Renaming one makes the property read its default and
     * leaves the old value behind.
     */
    private val keyTvAlertShowActivity = "tv_alert_show_activity"
    // endregion
}
