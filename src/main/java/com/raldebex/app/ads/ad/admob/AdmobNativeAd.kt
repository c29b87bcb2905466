/*
 * Loads one AdMob unified native ad for each fillContainer call and renders it into an NVAdView.
 * fillContainer builds an AdLoader: a successful load hands the ad to show, and a failed load is
 * reported to the NavaAdListener given at construction, with this class as the ad type. show picks
 * the regular or compact layout, copies the ad's assets into it, registers those asset views with
 * a UnifiedNativeAdView, and then swaps that view in as the container's only content.
 */
package com.raldebex.app.ads.ad.admob

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.raldebex.app.ads.NativeAdContainerType
import com.raldebex.app.ads.helpers.AdmobAdHelper
import com.raldebex.app.ads.interfaces.NavaAdListener
import com.raldebex.app.ads.ui.NVAdView
import com.raldebex.app.databinding.LayoutAdmobUnifiedNativeAdViewBinding
import com.raldebex.app.databinding.LayoutAdmobUnifiedNativeAdViewCompactBinding
import ir.dranenix.logger.Log

class AdmobNativeAd(private val listener: NavaAdListener) {

    /**
     * Returns at once; the result arrives later through the loader callbacks, either as a call to
     * show or as a failure report to the listener.
     */
    fun fillContainer(context: Context, adView: NVAdView, containerType: NativeAdContainerType) {
        AdLoader.Builder(context, AD_UNIT_ID)
            .forUnifiedNativeAd { nativeAd -> show(context, adView, containerType, nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(errorCode: Int) {
                    Log.d(TAG, "onAdFailedToLoad: errorCode=$errorCode")
                    // On failure the container's content and visibility are left as they were; the
                    // listener gets the container and this class so it can decide what to do next.
                    listener.onAdFailed2Load(context, adView, AdmobNativeAd::class.java)
                }
            })
            .build()
            .loadAd(AdmobAdHelper.getAdRequest())
    }

    private fun show(context: Context, adView: NVAdView, containerType: NativeAdContainerType, nativeAd: UnifiedNativeAd) {
        val inflater = LayoutInflater.from(context)
        val nativeAdView = UnifiedNativeAdView(context)
        // The regular layout also shows the price and the star rating; the compact layout has
        // views for neither.
        when (containerType) {
            NativeAdContainerType.REGULAR -> {
                val binding = LayoutAdmobUnifiedNativeAdViewBinding.inflate(inflater)
                binding.txtAdAppHeadline.text = nativeAd.headline
                binding.txtAdAppBody.text = nativeAd.body
                binding.txtAdAppPrice.text = nativeAd.price
                binding.btnAdAppAction.text = nativeAd.callToAction
                binding.imgAdAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                // starRating is nullable; when it is absent the rating bar keeps the rating its
                // layout gives it.
                nativeAd.starRating?.let { binding.ratingBarAdAppRating.rating = it.toFloat() }
                nativeAdView.addView(binding.root)
                // Each asset view is registered with the native ad view so the SDK knows which
                // view holds which asset.
                nativeAdView.headlineView = binding.txtAdAppHeadline
                nativeAdView.bodyView = binding.txtAdAppBody
                nativeAdView.priceView = binding.txtAdAppPrice
                nativeAdView.callToActionView = binding.btnAdAppAction
                nativeAdView.iconView = binding.imgAdAppIcon
                nativeAdView.starRatingView = binding.ratingBarAdAppRating
            }
            NativeAdContainerType.COMPACT -> {
                val binding = LayoutAdmobUnifiedNativeAdViewCompactBinding.inflate(inflater)
                binding.txtAdAppHeadline.text = nativeAd.headline
                binding.txtAdAppBody.text = nativeAd.body
                binding.btnAdAppAction.text = nativeAd.callToAction
                binding.imgAdAppIcon.setImageDrawable(nativeAd.icon?.drawable)
                nativeAdView.addView(binding.root)
                nativeAdView.headlineView = binding.txtAdAppHeadline
                nativeAdView.bodyView = binding.txtAdAppBody
                nativeAdView.callToActionView = binding.btnAdAppAction
                nativeAdView.iconView = binding.imgAdAppIcon
            }
        }
        // Called after the asset views are registered, binding the ad to the view tree built
        // above.
        nativeAdView.setNativeAd(nativeAd)
        // Clears any earlier ad so the container holds only this one.
        adView.removeAllViews()
        adView.addView(nativeAdView)
        // Records which ad source filled this container.
        adView.loadedAdClassName = AdmobNativeAd::class.java.name
        adView.visibility = View.VISIBLE
    }

    private companion object {
        private const val TAG = "AdmobNativeAd"
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110"
    }
}
