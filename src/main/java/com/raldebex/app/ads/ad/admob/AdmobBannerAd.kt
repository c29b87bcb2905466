/*
 * Loads an AdMob banner into an NVAdView: the view's old children are removed, the new banner is
 * added, and a load starts with the AdmobAdHelper request. On load the NVAdView records this class
 * name and becomes visible; on failure the error code is logged and the NavaAdListener is told,
 * with this class.
 */
package com.raldebex.app.ads.ad.admob

import android.content.Context
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.raldebex.app.R
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.ads.interfaces.NavaAdListener
import com.raldebex.app.ads.ui.NVAdView
import ir.dranenix.logger.Log

class AdmobBannerAd(private val listener: NavaAdListener) {

    fun fillContainer(context: Context, adView: NVAdView) {
        val bannerView = AdView(context)
        // Home containers get the larger banner size, all others the standard one.
        bannerView.adSize = if (adView.isForHome) AdSize.LARGE_BANNER else AdSize.BANNER
        bannerView.adUnitId = context.getString(R.string.banner_ad_unit_id_test)
        bannerView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                adView.loadedAdClassName = AdmobBannerAd::class.java.name
                adView.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d(TAG, "onAdFailedToLoad: errorCode=$errorCode")
                listener.onAdFailed2Load(context, adView, AdmobBannerAd::class.java)
            }
        }
        adView.removeAllViews()
        adView.addView(bannerView)
        bannerView.loadAd(AdmobAdHelper.getAdRequest())
    }

    private companion object {
        private const val TAG = "AdmobBannerAd"
    }
}
