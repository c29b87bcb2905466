/*
 * Shows a full-screen image ad that arrives as a JSON extra, and reports when it opens and closes
 * to the ads controller. Callers build the launch intent with getIntent, which serializes the ad
 * config, and onCreate parses it back, finishing at once if it is missing or invalid. Each resume
 * reports an open and starts a main-thread timer. After the configured delay, the timer shows the
 * close button and sets canBeDismissed, which gates back navigation. Destruction reports the
 * close.
 */
package com.raldebex.app.activity.nv_ad

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.nv_ad.NVAdConfig
import com.raldebex.app.databinding.ActivityNvinterstitialAdBinding
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.utils.Utility
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityNVInterstitialAd : AppCompatActivity() {
    private lateinit var binding: ActivityNvinterstitialAdBinding
    private var canBeDismissed = false
    private var timerJob: Job? = null

    /**
     * This default wait before dismissal is replaced in handleIntent by the ad's own value.
     */
    private var dismissDelayMs: Long = 5000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNvinterstitialAdBinding.inflate(layoutInflater)
        initializeViews()
        setContentView(binding.root)
        handleIntent()
    }

    private fun initializeViews() {
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    private fun handleIntent() {
        val simpleAdJson = intent.getStringExtra(KEY_SIMPLE_AD_JSON)
        if (simpleAdJson == null) {
            finish()
            return
        }
        val simpleAd = GsonManager.gsonDefault.fromJson(simpleAdJson, NVAdConfig.DelayedSimpleAd::class.java)
        // The image and the click target both need their URLs, so a null in either one closes the
        // activity just like a failed validate().
        if (simpleAd == null || !simpleAd.validate() || simpleAd.imgUrl == null || simpleAd.linkUrl == null) {
            finish()
            return
        }
        // A missing delay in the ad falls back to the same 5000 ms default.
        dismissDelayMs = simpleAd.dismissDelayMs ?: 5000L
        binding.imgMain.setImageURL(simpleAd.imgUrl)
        binding.root.setOnClickListener {
            Utility.openURL(this, simpleAd.linkUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        onOpened()
    }

    override fun onPause() {
        super.onPause()
        canBeDismissed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        onClosed()
    }

    private fun onOpened() {
        CoreAdsController.getInstance().onNVInterstitialOpened()
        // The close button appears and back is allowed only after the delay has passed
        timerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(dismissDelayMs)
            canBeDismissed = true
            binding.btnClose.visibility = View.VISIBLE
        }
    }

    private fun onClosed() {
        CoreAdsController.getInstance().onNVInterstitialClosed()
    }

    override fun onBackPressed() {
        // Back presses are ignored until the timer or onPause has set the flag.
        if (!canBeDismissed) return
        super.onBackPressed()
    }

    companion object {

        private const val KEY_SIMPLE_AD_JSON = "KEY_SIMPLE_AD_JSON"

        fun getIntent(activity: Activity, simpleAd: NVAdConfig.DelayedSimpleAd): Intent {
            val intent = Intent(activity, ActivityNVInterstitialAd::class.java)
            // The ad travels as JSON text under this key, and handleIntent parses it back.
            intent.putExtra(KEY_SIMPLE_AD_JSON, simpleAd.toJson())
            return intent
        }

    }

}
