/*
 * Keeps one AdMob interstitial loaded and shows it on request. initialize creates and loads the ad
 * and must run before showAdIfAvailable, which otherwise just runs onFinish. The stored onFinish
 * runs when the ad closes, after which the next ad is loaded.
 */
package com.raldebex.app.ads.ad.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.raldebex.app.ads.helpers.AdmobAdHelper
import ir.dranenix.logger.Log

class AdmobInterstitialAd {

    private var interstitialAd: InterstitialAd? = null
    private var onFinish: Runnable? = null

    fun initialize(context: Context) {
        val ad = InterstitialAd(context)
        ad.adUnitId = AD_UNIT_ID
        ad.adListener = object : AdListener() {
            override fun onAdFailedToLoad(errorCode: Int) {
                Log.d(TAG, "onAdFailedToLoad: errorCode=$errorCode")
            }

            override fun onAdClosed() {
                val finish = onFinish
                // Cleared before running, so an onFinish stored by a show call made from inside
                // the callback is not wiped out.
                onFinish = null
                finish?.run()
                ad.loadAd(AdmobAdHelper.getAdRequest())
            }
        }
        interstitialAd = ad
        ad.loadAd(AdmobAdHelper.getAdRequest())
    }

    fun showAdIfAvailable(activity: Activity, onFinish: Runnable?) {
        val ad = interstitialAd
        // An ad still loading or never created counts as unavailable.
        if (ad == null || !ad.isLoaded) {
            Log.d(TAG, "showAdIfAvailable: not loaded")
            onFinish?.run()
            return
        }
        this.onFinish = onFinish
        ad.show()
    }

    private companion object {
        private const val TAG = "AdmobInterstitialAd"
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    }
}
