/*
 * Callback an ad source uses to report a failed load, naming the container it was filling and the
 * source class.
 */
package com.raldebex.app.ads.interfaces

import android.content.Context
import com.raldebex.app.ads.ui.NVAdView

interface NavaAdListener {
    fun onAdFailed2Load(context: Context, adView: NVAdView, adType: Class<*>)
}
