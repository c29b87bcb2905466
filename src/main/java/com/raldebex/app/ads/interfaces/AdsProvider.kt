/*
 * Common contract for an ad source: initialization, interstitials, filling an NVAdView with a
 * banner, a native ad or an automatic choice, preloading and showing rewarded ads, and looking up
 * a VAST tag. The completion callbacks onFinish and consumer are nullable.
 */
package com.raldebex.app.ads.interfaces

import android.app.Activity
import android.app.Application
import android.content.Context
import com.raldebex.app.ads.NativeAdContainerType
import com.raldebex.app.ads.RewardedAdResponse
import com.raldebex.app.ads.ui.NVAdView
import java.util.function.Consumer

interface AdsProvider {
    fun initialize(application: Application)

    fun showInterstitialIfAvailable(activity: Activity, onFinish: Runnable?)

    fun fillWithBanner(context: Context, adView: NVAdView)

    fun fillWithNative(context: Context, adView: NVAdView, containerType: NativeAdContainerType)

    fun fillAuto(context: Context, adView: NVAdView)

    fun preloadRewardedAd(context: Context)

    fun showRewardedAdIfAvailable(activity: Activity, consumer: Consumer<RewardedAdResponse?>?)

    fun getVastTag(context: Context): String?
}
