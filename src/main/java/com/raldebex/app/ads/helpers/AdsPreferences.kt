/*
 * Persists the preferred ad provider in the NVAdsPreferences store as its raw string value and
 * converts it back through AdProviderType.parseRawValue on read.
 */
package com.raldebex.app.ads.helpers

import android.content.Context
import com.raldebex.app.ads.providers.AdProviderType
import com.raldebex.app.preferences.parent.NVPreferencesBase

class AdsPreferences(context: Context) : NVPreferencesBase(context, "NVAdsPreferences") {
    private val keyPreferredAdProvider = "preferred_ad_provider"

    /**
     * The getter parses again on every read, so nothing is cached here.
     */
    internal var preferredAdProvider: AdProviderType?
        get() = AdProviderType.parseRawValue(getString(keyPreferredAdProvider))
        set(value) {
            putString(keyPreferredAdProvider, value?.rawValue)
        }

    internal fun removePreferredAdProvider() {
        remove(keyPreferredAdProvider)
    }

}
