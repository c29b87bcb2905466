/*
 * Plays a live HLS TV stream with ExoPlayer next to a schedule timeline that is loaded as JSON
 * through a text API cache. onResume builds a fresh player and requests the timeline, and onPause
 * releases the player and cancels both timers. The cached JSON is turned into a playlist, pushed
 * into the timeline adapter, and a daemon timer is scheduled for the start of the next item. The
 * player controls fade in and out by alpha, and a timer hides them again after three seconds.
 * Orientation changes resize the player area and switch immersive system UI on or off.
 */
package com.raldebex.app.activity.tv

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.raldebex.app.R
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.tv.AdapterTvSimpleSchedule
import com.raldebex.app.adapter.tv.AdapterTvTimeline
import com.raldebex.app.alarm.NVAlarmHelper
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.tv.ApiTvDeserializer
import com.raldebex.app.controller.AppController
import com.raldebex.app.customView.switcher.ImageSwitcherCustom
import com.raldebex.app.databinding.ActivityTvNewBinding
import com.raldebex.app.objects.tv.TvVideoPlay
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.text_api_cache_auto.TextApiCacheNew
import ir.dranenix.text_api_cache_auto.TextApiCacheNewDelegate
import ir.dranenix.text_api_cache_auto.TextApiCacheResult
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as its own player listener, for play-state and error callbacks, and as the cache delegate
 * that receives the timeline JSON in onApiCacheResult.
 */
class ActivityTVNew: AppCompatActivityPrime(), Player.EventListener, TextApiCacheNewDelegate {

    companion object{
        private const val TAG = "ActivityTVNew"
        /**
         * Length of each fade of the controls overlay.
         */
        private const val CONTROLS_ANIMATION_DURATION_MS = 300L
        /**
         * How long the controls stay visible after showController before the auto-hide timer hides
         * them.
         */
        private const val CONTROLS_VISIBILITY_DURATION_MS = 3000L
    }

    private lateinit var binding: ActivityTvNewBinding

    lateinit var coordinatorLayout: CoordinatorLayout

    private var player: SimpleExoPlayer? = null

    /**
     * Updated only in onConfigurationChanged, so it stays portrait until the first change arrives;
     * hideSystemUI does nothing while it is portrait.
     */
    private var orientation: Int = Configuration.ORIENTATION_PORTRAIT

    /**
     * Armed by refreshTimerTimeline for the next item's start time.
     */
    private var timerTimeline: Timer? = null
    /**
     * Auto-hide timer for the controls, replaced on every showController call.
     */
    private var timerUI: Timer? = null

    private lateinit var adapterSchedules: AdapterTvSimpleSchedule

    /**
     * Internal rather than private, unlike the schedule adapter.
     */
    internal lateinit var adapterTimeline: AdapterTvTimeline

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initializeViews, which hands adapterTimeline to the RecyclerView; the
        // lateinit adapter would throw if it were still unset.
        initialize()
        binding = ActivityTvNewBinding.inflate(layoutInflater)
        coordinatorLayout = binding.root
        setContentView(binding.root)
        initializeViews()
        removeTranslucent()
    }

    override fun onResume() {
        super.onResume()
        // A new player is built on every resume because onPause has already released the previous
        // one.
        initializePlayer()
        // Uses the default forceOnline = false, so the cache may answer without a network request.
        refreshData()
        NVAlarmHelper(this).updateAllAlarmsJvm()
    }

    /**
     * The result comes back asynchronously through onApiCacheResult because this activity is
     * passed as the delegate.
     */
    private fun refreshData(forceOnline: Boolean = false){
        TextApiCacheNew.getInstance().get(
            this,
            ApiRaldebex.TvApi.URLGenerator.getTimelineJson(),
            forceOnline = forceOnline,
            delegate = this
        )
    }

    private fun initialize(){
        this.adapterSchedules = AdapterTvSimpleSchedule(this)
        this.adapterTimeline = AdapterTvTimeline(this)
    }

    private fun initializeViews(){
        initializeControllers()
        setScreenOrientationSensor()
        binding.recyclerViewTvSimpleSchedules.adapter = adapterTimeline
        binding.txtManageAlarms.setOnClickListener {
            AppController.openTvManageAlarmsActivity(this)
        }
    }

    /**
     * In landscape the player container, the player view and the controls overlay all match the
     * parent. In portrait the container wraps its content, and the player and the overlay get a
     * height of 0.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
            binding.layoutContainerPlayer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.playerViewMain.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            binding.layoutContainerControls.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            showSystemUI()
            binding.layoutContainerPlayer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.playerViewMain.layoutParams.height = 0
            binding.layoutContainerControls.layoutParams.height = 0
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * for a moment. It returns early in portrait, so calls from hideController leave the bars
     * visible there.
     */
    @Suppress("DEPRECATION")
    private fun hideSystemUI() {
        // Enables sticky immersive mode.

        if (orientation == Configuration.ORIENTATION_PORTRAIT) return
        
        binding.playerViewMain.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // Keep the layout stable when the system bars hide and show.
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                // Hide the nav bar and status bar
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    @Suppress("DEPRECATION")
    private fun showSystemUI() {
        // Clears every flag set by hideSystemUI, which brings both bars back.
        binding.playerViewMain.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    private fun initializePlayer(){
        // Stops and releases any previous instance before a new one replaces the field.
        resetPlayer()
        player = SimpleExoPlayer.Builder(
            this,
            DefaultRenderersFactory(this)
        ).build()
        // Without this registration, onIsPlayingChanged would never update the play/pause icon or
        // the controls.
        player?.addListener(this)

        // The second argument is the user-agent string sent with the HLS requests.
        val dataSourceFactory = DefaultDataSourceFactory(
            this,
            "Raldebex Android TV Player"
        )

        val urlTvPlay = ApiRaldebex.getTvStreamHlsUrlPrepared()

        Log.d(TAG, "initializePlayer: TV-HLS-URL= $urlTvPlay")

        val hlsMediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
            Uri.parse(urlTvPlay)
        )
        // The stream is prepared and buffered but does not start until the play button sets
        // playWhenReady to true.
        player?.playWhenReady = false
        player?.prepare(hlsMediaSource)
        binding.playerViewMain.player = player
    }

    /**
     * Safe calls make this a no-op before the first player exists; the reference itself is not
     * cleared here.
     */
    private fun resetPlayer() {
        player?.stop()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        resetPlayer()
        cancelTimerUI()
        cancelTimerTimeline()
    }

    private fun initializeControllers(){
        // Taps toggle only at alpha 1 or 0 exactly, so a tap during a fade, at an alpha in
        // between, does nothing.
        binding.layoutContainerControls.setOnClickListener {
            if(it.alpha == 1F){
                hideController()
            }else if(it.alpha == 0F){
                showController()
            }
        }
        // If the player is null or not playing, the tap takes the else branch and asks it to play,
        // and the icon switches to pause straight away.
        binding.imgPlayPause.setOnClickListener {
            val exoPlayer = player
            val button = (it as? ImageSwitcherCustom)
            if(exoPlayer != null && exoPlayer.isPlaying) {
                exoPlayer.playWhenReady = false
                val state = exoPlayer.playbackState
                button?.setImageResourceIfDifferent(R.drawable.ic_play)
            }else {
                exoPlayer?.playWhenReady = true
                val state = exoPlayer?.playbackState
                button?.setImageResourceIfDifferent(R.drawable.ic_pause)
            }
        }
        // Changing requestedOrientation leads to the layout switch in onConfigurationChanged.
        binding.imgFullscreen.setOnClickListener {
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            }else{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
    }



    /**
     * Fades in only when the overlay is not already fully visible, always starting from alpha 0.
     * The timer is reset on every call, so each show gives another three seconds. With autoHide
     * false the controls stay up until they are hidden.
     */
    private fun showController(autoHide: Boolean = true, onFinish: (()->Unit)? = null){
        if(binding.layoutContainerControls.alpha != 1F) {
            showSystemUI()
            binding.layoutContainerControls.alpha = 0F
            binding.layoutContainerControls.animate().alpha(1F)
                .setDuration(CONTROLS_ANIMATION_DURATION_MS).setInterpolator(
                    AccelerateDecelerateInterpolator()
                ).setListener(
                    ActivityTVNewShowControllerClosure(onFinish)
                ).start()
        }
        cancelTimerUI()
        if(autoHide) {
            timerUI = Timer()
            timerUI?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the view change is posted back
                    // to the main looper.
                    ExecutorUtils.runOnMainLooper {
                        hideController()
                    }
                }
            }, CONTROLS_VISIBILITY_DURATION_MS)
        }
    }

    private fun cancelTimerUI() {
        timerUI?.cancel()
        timerUI?.purge()
        timerUI = null
    }

    /**
     * Mirrors showController, and also cancels any pending auto-hide so no timer fires after a
     * manual hide.
     */
    private fun hideController(onFinish: (()->Unit)? = null) {
        if (binding.layoutContainerControls.alpha != 0F){
            hideSystemUI()
            binding.layoutContainerControls.alpha = 1F
            binding.layoutContainerControls.animate()
                .alpha(0F)
                .setDuration(CONTROLS_ANIMATION_DURATION_MS)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(ActivityTVNewHideControllerClosure(onFinish)).start()

        }
        cancelTimerUI()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        Log.d(TAG, "onPlayerStateChanged: flag-00")
    }

    /**
     * Passing isPlaying as autoHide means the controls hide after three seconds during playback
     * but stay visible while paused.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        ExecutorUtils.runOnMainLooper {
            binding.imgPlayPause.setImageResourceIfDifferent(if(isPlaying) R.drawable.ic_pause
            else R.drawable.ic_play)
            showController(isPlaying)
        }
        Log.d(TAG, "onIsPlayingChanged: flag-00")

    }

    /**
     * Errors are only logged; playback is not retried.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        Log.d(TAG, "onPlayerError: flag-00")
        error.printStackTrace()
    }

    /**
     * A failed fetch or an empty playlist returns early, so the adapter keeps its earlier data.
     * Exceptions from the deserializer are caught and printed.
     */
    override fun onApiCacheResult(result: TextApiCacheResult) {
        try{
            if(!result.success) return

            val videoPlaylist = ApiTvDeserializer.instance.dTvVideoPlayList(result.result)

            if(videoPlaylist.isEmpty()){
                return
            }
            adapterTimeline.updateAuto(
                newData = videoPlaylist.toMutableList()
            )
            refreshTimerTimeline(videoPlaylist)
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Runs on the Default dispatcher. If no item is marked as now playing, indexOfFirst gives -1
     * and the first item becomes "next". Example: with four items and index 1 playing, next is
     * index 2; with index 3 playing, getOrNull(4) is null and no timer is set.
     */
    internal fun refreshTimerTimeline(videoPlayList: List<TvVideoPlay>) {
        CoroutineScope(Dispatchers.Default).launch{
            cancelTimerTimeline()

            val activeIndex = videoPlayList.indexOfFirst{ it.isNowPlaying }

            val next = videoPlayList.getOrNull(activeIndex + 1) ?: return@launch

            // Example: next starts at 20:00:00 and it is now 19:58:30, so delayMs is 90000.
            val delayMs = next.startZonedDateTimeSystem.toInstant().toEpochMilli() - ZonedDateTime.now().toInstant().toEpochMilli()
            Log.d(TAG, "refreshTimerTimeline: " +
                    "nextName=${next.mediaName} delay=$delayMs " +
                    "current=${ZonedDateTime.now().format(DateTimeFormatter.ISO_ZONED_DATE_TIME)} " +
                    "nextStart=${next.startZonedDateTimeSystem.format(DateTimeFormatter.ISO_ZONED_DATE_TIME)}")

            // A negative delay means the next item's start has already passed, so no timer is
            // scheduled.
            if(delayMs < 0) return@launch

            // A daemon timer does not keep the process alive; onPause cancels it.
            timerTimeline = Timer(true).apply {
                schedule(ActivityTVNewRefreshTimelineAtNextPlayClosure(this@ActivityTVNew, videoPlayList), delayMs)
            }
        }
    }

    /**
     * Cancel stops the timer's future tasks, purge drops them from its queue, and the field is
     * cleared so the next refresh starts fresh.
     */
    private fun cancelTimerTimeline(){
        timerTimeline?.cancel()
        timerTimeline?.purge()
        timerTimeline = null
    }


}
