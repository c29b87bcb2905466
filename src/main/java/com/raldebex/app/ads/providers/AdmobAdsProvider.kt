/*
 * Routes the app's ad calls to AdMob-backed banner, interstitial, native and rewarded ad objects,
 * one of each created with the provider and kept for its lifetime. Initialization starts the
 * Mobile Ads SDK and prepares the interstitial only once the SDK reports completion. Each public
 * call wraps its ad object in try/catch so an exception is printed and, for interstitial and
 * rewarded shows, the caller's callback still runs. The banner and native objects get this
 * provider as their listener, and a native load failure is answered by filling the same view with
 * a banner.
 */
package com.raldebex.app.ads.providers

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.raldebex.app.ads.NativeAdContainerType
import com.raldebex.app.ads.RewardedAdResponse
import com.raldebex.app.ads.ad.admob.AdmobBannerAd
import com.raldebex.app.ads.ad.admob.AdmobInterstitialAd
import com.raldebex.app.ads.ad.admob.AdmobNativeAd
import com.raldebex.app.ads.ad.admob.AdmobRewardedAd
import com.raldebex.app.ads.interfaces.AdsProvider
import com.raldebex.app.ads.interfaces.NavaAdListener
import com.raldebex.app.ads.ui.NVAdView
import com.raldebex.app.controller.error.ErrorController.reportError2Firebase
import java.util.function.Consumer

class AdmobAdsProvider : AdsProvider, NavaAdListener {

    private val bannerAd = AdmobBannerAd(this)
    private val interstitialAd = AdmobInterstitialAd()
    private val nativeAd: AdmobNativeAd = AdmobNativeAd(this)
    private val rewardedAd: AdmobRewardedAd = AdmobRewardedAd()


    override fun initialize(application: Application) {
        MobileAds.initialize(application.baseContext) { initializationStatus: InitializationStatus ->
            Log.d(TAG, "initializeAdMob: ${initializationStatus.adapterStatusMap}")
            // Runs inside the SDK completion callback, so the interstitial is not prepared until
            // MobileAds has finished initializing.
            interstitialAd.initialize(application.baseContext)
        }
    }

    override fun showInterstitialIfAvailable(
            activity: Activity,
            onFinish: Runnable?
    ) {
        try {
            interstitialAd.showAdIfAvailable(activity, onFinish)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError2Firebase(e, activity)
            // Runs onFinish on failure so the caller's flow continues even though no ad was shown.
            onFinish?.run()
        }
    }

    override fun fillWithBanner(context: Context, adView: NVAdView) {
        try {
            bannerAd.fillContainer(context, adView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun fillWithNative(
            context: Context,
            adView: NVAdView,
            containerType: NativeAdContainerType
    ) {
        try {
            nativeAd.fillContainer(context, adView, containerType)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError2Firebase(e, context)
        }
    }

    override fun fillAuto(context: Context, adView: NVAdView) {
        // Auto fill always requests a REGULAR native ad; if that fails to load, onAdFailed2Load
        // falls back to a banner in the same view.
        fillWithNative(context, adView, NativeAdContainerType.REGULAR)
    }

    override fun preloadRewardedAd(context: Context) {
        try {
            // Delegates to the rewarded ad's initialize; any exception is reported to Firebase
            // instead of reaching the caller.
            rewardedAd.initialize(context)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError2Firebase(e, context)
        }
    }

    override fun showRewardedAdIfAvailable(
            activity: Activity,
            consumer: Consumer<RewardedAdResponse?>?
    ) {
        try {
            rewardedAd.showAdIfAvailable(activity, consumer)
        } catch (e: Exception) {
            e.printStackTrace()
            reportError2Firebase(e, activity)
            // Answers FAILED so the consumer still gets a result when showing throws.
            consumer?.accept(RewardedAdResponse.FAILED)
        }
    }

    /**
     * Called back by the banner and native ad objects. The match is on the runtime class of the
     * held ad objects, so a native failure, for example one coming from fillAuto, leads to a
     * banner fill.
     */
    override fun onAdFailed2Load(context: Context, adView: NVAdView, adType: Class<*>) {
        Log.d(TAG, "onAdFailed2Load: flag-00: adType=${adType.simpleName}")
        when (adType) {
            nativeAd::class.java -> {
                fillWithBanner(context, adView)
            }
            bannerAd::class.java -> {

            }
        }
    }

    override fun getVastTag(context: Context): String? {
        // This provider supplies no VAST tag; callers always receive null.
        return null
    }

    private companion object {
        @Deprecated("")
        private const val TAG = "AdmobAdProvider"
    }
}
