/*
 * Holds one process-wide ImaAdsLoader, built with IMA debug mode on by the first initialize call.
 */
package com.raldebex.app.ads.helpers

import android.content.Context
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader

class ImaAdHelper private constructor() {
    private var adLoader: ImaAdsLoader? = null

    internal fun initialize(context: Context) {
        // Later calls keep the existing loader, so it stays built with the first context passed.
        if (adLoader == null) {
            adLoader =
                ImaAdsLoader.Builder(context).setDebugModeEnabled(true).build()
        }
    }

    internal fun preload(adTagUri: String?) {

    }

    companion object {
        private val instance: ImaAdHelper = ImaAdHelper()
        fun getInstance() = instance
    }
}
