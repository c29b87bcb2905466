package com.raldebex.app.ads.nv_ad

import com.google.gson.annotations.SerializedName
import com.raldebex.app.raw_data.json.GsonManager

/**
 * The app's own (house) ads: a banner and a delayed-dismiss interstitial, each an image that opens a link.
 */
class NVAdConfig(
    @SerializedName("banner") val banner: SimpleAd?,
    @SerializedName("interstitial") val interstitial: DelayedSimpleAd?
) {
    open class SimpleAd(
        @SerializedName("img_url") val imgUrl: String?,
        @SerializedName("link_url") val linkUrl: String?
    ) {
        fun validate(): Boolean = !imgUrl.isNullOrBlank() && !linkUrl.isNullOrBlank()

        fun toJson(): String = GsonManager.gsonDefault.toJson(this)
    }

    class DelayedSimpleAd(
        imgUrl: String?,
        linkUrl: String?,
        @SerializedName("dismiss_delay_ms") val dismissDelayMs: Long?
    ) : SimpleAd(imgUrl, linkUrl)
}
