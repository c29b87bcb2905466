/*
 * Wraps one shared ads provider behind a singleton and decides, call by call, whether ads are
 * shown. Every show, fill, preload and VAST call first asks VIPController.isVIP and, for VIP
 * users, returns the neutral result itself instead of reaching the provider. initialize is called
 * from NVApplication.onCreate.
 */
package com.raldebex.app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import com.raldebex.app.ads.interfaces.AdsProvider
import com.raldebex.app.ads.providers.AdmobAdsProvider
import com.raldebex.app.ads.providers.NVAdsProvider
import com.raldebex.app.ads.ui.NVAdView
import com.raldebex.app.controller.VIPController
import ir.dranenix.logger.Log
import java.util.function.Consumer

/**
 * Single entry point of the app's ads: VIP users get none, everyone else gets them from the ads provider.
 */
class CoreAdsController private constructor() {

    /**
     * Fixed to the AdMob provider for the life of the singleton.
     */
    private val adsProvider: AdsProvider = AdmobAdsProvider()

    fun initialize(application: Application) {
        Log.d(TAG, "initialize: flag-00")
        adsProvider.initialize(application)
    }

    fun showInterstitialIfAvailable(activity: Activity, onFinish: Runnable?) {
        if (VIPController.isVIP(activity)) {
            // VIP users still get onFinish, so the caller's next step runs as if the ad had
            // closed.
            onFinish?.run()
            return
        }
        adsProvider.showInterstitialIfAvailable(activity, onFinish)
    }

    /**
     * Java callers can omit containerType, which then defaults to REGULAR.
     */
    @JvmOverloads
    fun fillWithNative(
        context: Context,
        adView: NVAdView,
        containerType: NativeAdContainerType = NativeAdContainerType.REGULAR
    ) {
        if (VIPController.isVIP(context)) return
        adsProvider.fillWithNative(context, adView, containerType)
    }

    fun preloadRewardedAd(context: Context) {
        if (VIPController.isVIP(context)) return
        adsProvider.preloadRewardedAd(context)
    }

    fun showRewardedAdIfAvailable(activity: Activity, consumer: Consumer<RewardedAdResponse?>?) {
        if (VIPController.isVIP(activity)) {
            // VIP users get NOT_AVAILABLE at once, so a waiting consumer is not left hanging.
            consumer?.accept(RewardedAdResponse.NOT_AVAILABLE)
            return
        }
        adsProvider.showRewardedAdIfAvailable(activity, consumer)
    }

    fun getVastTag(context: Context): String? {
        if (VIPController.isVIP(context)) return null
        return adsProvider.getVastTag(context)
    }

    /**
     * Does nothing unless the provider is an NVAdsProvider; the same holds for
     * onNVInterstitialClosed.
     */
    fun onNVInterstitialOpened() {
        (adsProvider as? NVAdsProvider)?.onNVInterstitialOpened()
    }

    fun onNVInterstitialClosed() {
        (adsProvider as? NVAdsProvider)?.onNVInterstitialClosed()
    }

    companion object {
        private const val TAG = "CoreAdsController"

        @JvmField
        val instance: CoreAdsController = CoreAdsController()

        @JvmStatic
        fun getInstance(): CoreAdsController = instance
    }
}
