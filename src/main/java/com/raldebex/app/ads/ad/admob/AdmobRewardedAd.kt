/*
 * Keeps one AdMob rewarded ad loaded in advance and shows it on demand. initialize creates a new
 * RewardedAd, starts its load and stores it at once, before loading finishes. showAdIfAvailable
 * checks isLoaded and reports exactly one RewardedAdResponse to the optional consumer. After the
 * ad is closed, initialize runs again so a next ad starts loading.
 */
package com.raldebex.app.ads.ad.admob

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.raldebex.app.ads.RewardedAdResponse
import com.raldebex.app.ads.helpers.AdmobAdHelper
import ir.dranenix.logger.Log
import java.util.function.Consumer

class AdmobRewardedAd {

    /**
     * Null until initialize has been called.
     */
    private var rewardedAd: RewardedAd? = null

    fun initialize(context: Context) {
        val ad = RewardedAd(context, AD_UNIT_ID)
        ad.loadAd(AdmobAdHelper.getAdRequest(), object : RewardedAdLoadCallback() {
            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                Log.d(TAG, "onRewardedAdFailedToLoad: errorCode=$errorCode")
            }
        })
        // Stored before the load completes, so showAdIfAvailable has to check isLoaded rather than
        // only test for null.
        rewardedAd = ad
    }

    fun showAdIfAvailable(activity: Activity, consumer: Consumer<RewardedAdResponse?>?) {
        val ad = rewardedAd
        // Covers both cases: initialize never called, and an ad that is still loading or failed to
        // load.
        if (ad == null || !ad.isLoaded) {
            Log.d(TAG, "showAdIfAvailable: not loaded")
            consumer?.accept(RewardedAdResponse.NOT_AVAILABLE)
            return
        }
        ad.show(activity, object : RewardedAdCallback() {
            // A new callback object is made for each show, so a reward earned in an earlier show
            // cannot carry over.
            private var isRewarded = false

            override fun onUserEarnedReward(rewardItem: RewardItem) {
                isRewarded = true
            }

            override fun onRewardedAdClosed() {
                // For example, a reward earned and then the ad closed gives REWARDED; closing
                // before any reward gives DISMISSED.
                consumer?.accept(if (isRewarded) RewardedAdResponse.REWARDED else RewardedAdResponse.DISMISSED)
                initialize(activity)
            }

            // Reports FAILED; rewardedAd is left as it is.
            override fun onRewardedAdFailedToShow(errorCode: Int) {
                Log.d(TAG, "onRewardedAdFailedToShow: errorCode=$errorCode")
                consumer?.accept(RewardedAdResponse.FAILED)
            }
        })
    }

    private companion object {
        private const val TAG = "AdmobRewardedAd"
        private const val AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"
    }
}
