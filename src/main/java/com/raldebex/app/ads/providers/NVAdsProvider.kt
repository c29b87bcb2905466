/*
 * Adapts the app's own ad objects, both built from one NVAdConfig, to the common provider
 * interface. Only banner and interstitial ads are backed by real objects: native requests are
 * served as banners, and rewarded requests answer NOT_AVAILABLE at once. The host reports the
 * interstitial activity opening and closing through onNVInterstitialOpened and
 * onNVInterstitialClosed, which forward to the interstitial object.
 */
package com.raldebex.app.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import com.raldebex.app.ads.NativeAdContainerType
import com.raldebex.app.ads.RewardedAdResponse
import com.raldebex.app.ads.interfaces.AdsProvider
import com.raldebex.app.ads.nv_ad.NVAdConfig
import com.raldebex.app.ads.nv_ad.NVBannerAd
import com.raldebex.app.ads.nv_ad.NVInterstitialAd
import com.raldebex.app.ads.ui.NVAdView
import java.util.function.Consumer

class NVAdsProvider(adConfig: NVAdConfig) : AdsProvider {

    private val bannerAd = NVBannerAd(adConfig)

    private val interstitialAd = NVInterstitialAd(adConfig)

    override fun initialize(application: Application) {

    }

    override fun showInterstitialIfAvailable(activity: Activity, onFinish: Runnable?) {
        interstitialAd.showInterstitialIfCanShow(activity, onFinish)
    }

    override fun fillWithBanner(context: Context, adView: NVAdView) {
        bannerAd.fillContainer(context, adView)
    }

    override fun fillWithNative(
        context: Context,
        adView: NVAdView,
        containerType: NativeAdContainerType
    ) {
        // The container type is ignored; every native request gets the banner fill.
        fillWithBanner(context, adView)
    }

    override fun fillAuto(context: Context, adView: NVAdView) {
        TODO("Not yet implemented")
    }

    override fun preloadRewardedAd(context: Context) {

    }

    override fun showRewardedAdIfAvailable(
        activity: Activity,
        consumer: Consumer<RewardedAdResponse?>?
    ) {
        // Rewarded ads are not supported, so the consumer is told NOT_AVAILABLE synchronously and
        // nothing is loaded.
        consumer?.accept(RewardedAdResponse.NOT_AVAILABLE)
    }

    override fun getVastTag(context: Context): String? {
        return null
    }

    fun onNVInterstitialOpened() {
        interstitialAd.onInterstitialActivityOpened()
    }

    fun onNVInterstitialClosed() {
        interstitialAd.onInterstitialActivityClosed()
    }

    companion object {
        private const val TAG = "NVAdsProvider"
    }
}
