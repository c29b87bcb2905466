/*
 * Shows the house interstitial by starting ActivityNVInterstitialAd, and keeps the caller's
 * onFinish until that activity reports it has closed. While one is showing, isShowing blocks a
 * second show. When nothing can be shown, onFinish runs at once.
 */
package com.raldebex.app.ads.nv_ad

import android.app.Activity
import com.raldebex.app.activity.nv_ad.ActivityNVInterstitialAd

class NVInterstitialAd(private val adConfig: NVAdConfig) {

    private var isShowing = false
    private var onFinish: Runnable? = null

    fun showInterstitialIfCanShow(activity: Activity, onFinish: Runnable?) {
        val interstitial = adConfig.interstitial
        if (isShowing || interstitial == null || !interstitial.validate()) {
            onFinish?.run()
            return
        }
        this.onFinish = onFinish
        isShowing = true
        activity.startActivity(ActivityNVInterstitialAd.getIntent(activity, interstitial))
    }

    fun onInterstitialActivityOpened() {
        isShowing = true
    }

    fun onInterstitialActivityClosed() {
        isShowing = false
        // Cleared before it runs, so onFinish runs at most once per show even if the close is
        // reported twice.
        val finish = onFinish
        onFinish = null
        finish?.run()
    }
}
