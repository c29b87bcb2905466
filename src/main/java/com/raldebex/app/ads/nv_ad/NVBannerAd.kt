/*
 * Fills an NVAdView with the house banner from NVAdConfig, an image that opens its link when
 * tapped. A missing or invalid banner leaves the container unchanged.
 */
package com.raldebex.app.ads.nv_ad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.ads.ui.NVAdView
import com.raldebex.app.databinding.NvBannerAdViewBinding
import com.raldebex.app.utils.Utility

class NVBannerAd(private val adConfig: NVAdConfig) {

    fun fillContainer(context: Context, adView: NVAdView) {
        val banner = adConfig.banner
        if (banner == null || !banner.validate()) return
        // Inflated with attachToRoot false, so the view takes its layout params from adView but is
        // added only after the old content has been removed.
        val binding = NvBannerAdViewBinding.inflate(LayoutInflater.from(context), adView, false)
        binding.imgMain.setImageURL(banner.imgUrl)
        binding.root.setOnClickListener { Utility.openURL(context, banner.linkUrl) }
        adView.removeAllViews()
        adView.addView(binding.root)
        adView.loadedAdClassName = NVBannerAd::class.java.name
        adView.visibility = View.VISIBLE
    }
}
