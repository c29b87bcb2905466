/*
 * Plays one video at a time with ExoPlayer, shows its details, favorite and download controls, and
 * lists related videos that can be tapped to switch playback in place. A video arrives as JSON in
 * the MEDIA extra. fetchVideo resets the screen for it and loads relateds, either from the
 * download database or through TextAPICache, and for remote items it completes the media on a
 * background coroutine. Playback starts only in playTheCurrentVideoMedia, which resolves a URL
 * asynchronously and builds a fresh player each time, releasing the previous one. Download
 * progress comes in through DownloadManager listener callbacks keyed by postId, and new-download
 * events come over EventBus while the activity is resumed. currentPlayingVideoMedia is the shared
 * state that most controls and callbacks read.
 */
package com.raldebex.app.activity.player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.raldebex.app.R
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.video_media_base.AdapterVideoMediaList
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.api.deserializer.ApiRelatedDeserializer
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.SnackbarController
import com.raldebex.app.controller.ThemeController
import com.raldebex.app.controller.media.MediaController
import com.raldebex.app.controller.persist.DownloadController
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.customView.VideoCtrl
import com.raldebex.app.database.download.DownloadDbManager
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.ActivityVideoPlayerNewBinding
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.dialogs.DialogVideoQualitySelector
import com.raldebex.app.download.DownloadManager
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.network.okhttp3.NVOkHttpClient
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.permission.PermissionManager
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import com.raldebex.app.utils.ImageLoaderUtility
import com.raldebex.app.utils.Utility
import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.text_api_cache_auto.TextAPICache
import ir.dranenix.text_api_cache_auto.TextAPICacheListener
import ir.dranenix.text_api_cache_auto.TextAPICacheMode
import ir.dranenix.text_api_cache_auto.exceptions.InternetNotAvailableException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The activity is its own listener for related-list cache results, related-item clicks, video
 * quality changes, the download dialog and download progress, so each of those paths ends in one
 * of the override methods below.
 */
class ActivityVideoPlayerNew : AppCompatActivityPrime(), TextAPICacheListener,
    RecyclerViewMediaBaseItemListener, VideoCtrl.IVideoControl,
    DownloadController.DownloadControllerListener,
    DownloadManager.DownloadListener {

    companion object {
        internal const val TAG = "ActivityVideoPlayerNew"
    }

    /**
     * This list object is handed to the adapter and is cleared and refilled in place, so the
     * adapter and the activity always refer to the same instance.
     */
    private val relatedList: MutableList<VideoMedia> = ArrayList()
    /**
     * Created on the first fillViews call and reused afterwards.
     */
    private var adapterRelateds: AdapterVideoMediaList? = null
    /**
     * Replaced by fetchVideo and, after completion, by the completed copy. Playback, sharing,
     * favorites and downloads all act on whatever this holds at the moment they run.
     */
    private var currentPlayingVideoMedia: VideoMedia? = null
    /**
     * Rebuilt on every playTheCurrentVideoMedia call; the previous instance is stopped and
     * released first.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Built once in onCreate and released in onDestroy. Each new player is attached to it during
     * playback setup.
     */
    private var adsLoader: ImaAdsLoader? = null

    private lateinit var binding: ActivityVideoPlayerNewBinding
    /**
     * The order matters: the theme is applied before inflation so the views pick it up, and the
     * binding exists before initializeIntent runs fetchVideo, which writes into the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeController.onActivityCreateSetTheme(this)
        binding = ActivityVideoPlayerNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeViews()
        initializeIntent()
        Utility.removeTranslucent(this)
        initializeAdLoader()
        if (ThemeController.getThemeName(this) == ThemeController.ThemeName.THEME_CUSTOM_01) {
            this.setNavigationBarColor(resources.getColor(R.color.colorWhitePure))
        }
    }

    /**
     * The EventBus subscription is active only between onResume and onPause, so onEvent fires only
     * while the screen is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        refreshImgMyMusic()
        showAds()
        Utility.setEventBusRegistration(this, true)
    }

    /**
     * Pausing keeps the player's position. The download listener is detached here, and fetchVideo
     * re-registers it only when the current item is queued or downloading.
     */
    override fun onPause() {
        super.onPause()
        player?.pause()
        DownloadManager(this).removeListener(this)
        Utility.setEventBusRegistration(this, false)
    }

    /**
     * The player and ad loader are released here and nowhere else for the ad loader; the player is
     * also released before each rebuild.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        adsLoader?.release()
    }

    /**
     * Rotation drives the layout: landscape adds the window fullscreen flag and lets the video
     * fill the screen, while portrait clears the flag and restores the surrounding panels.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setFullScreenModeActive(false)
        } else {
            getWindow()
                .addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setFullScreenModeActive(true)
        }
    }

    private fun showAds() {
        CoreAdsController.getInstance()
            .fillWithNative(this, binding.layoutAds)
    }

    private fun showNativeAds() {
        CoreAdsController.getInstance()
            .fillWithNative(this, binding.layoutAds)
    }

    /**
     * When active, the top and bottom panels are hidden and the video container fills its parent.
     * Otherwise the container gets a 16:9 height from the device width.
     */
    private fun setFullScreenModeActive(active: Boolean) {
        if (active) {
            binding.layoutContentTopContainer.visibility = View.GONE
            binding.layoutContentBottomContainer.visibility = View.GONE
            binding.layoutContentMainContainer.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
        } else {
            resources.getDimension(R.dimen.dimen_300dp)
            // Integer arithmetic: a 1080 px wide device gives 1080 * 9 / 16 = 9720 / 16 = 607 px,
            // since the .5 is dropped.
            val height = (Utility.getDeviceWidth(this) * 9 / 16)
            binding.layoutContentTopContainer.visibility = View.VISIBLE
            binding.layoutContentBottomContainer.visibility = View.VISIBLE
            binding.layoutContentMainContainer.layoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
        }
    }

    /**
     * Expects the video as Gson JSON in the MEDIA extra. A missing or empty extra, or JSON that
     * parses to null, shows a toast and closes the activity before any view is filled.
     */
    private fun initializeIntent() {
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra("MEDIA"))) {
            Utility.toastLong(this, resources.getString(R.string.toast_media_not_found_error))
            finish()
            return
        }
        val json = intent.getStringExtra("MEDIA")
        val videoMedia = GsonManager.gsonDefault.fromJson(json, VideoMedia::class.java)
        if (videoMedia == null) {
            Utility.toastLong(this, resources.getString(R.string.toast_media_not_found_error))
            finish()
            return
        }

        fetchVideo(videoMedia)
    }

    /**
     * Preload, VAST load and media load timeouts are each 10 seconds. Both listeners fall back to
     * plain playback from position 0 with showVastAds false, so an ad error or a paused ad does
     * not leave the screen without video.
     */
    private fun initializeAdLoader() {
        val imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
        adsLoader = ImaAdsLoader.Builder( /* context= */this)
            .setAdPreloadTimeoutMs(10000)
            .setVastLoadTimeoutMs(10_000)
            .setMediaLoadTimeoutMs(10_000)
            .setAdErrorListener { event: AdErrorEvent ->
                Log.d(TAG, "initializeAdLoader: AdErrorListener: $event")
                playTheCurrentVideoMedia(0, false)
            }.setAdEventListener { event: AdEvent ->
                Log.d(TAG, "initializeAdLoader: AdEventListener: $event")
                if (event.type == AdEvent.AdEventType.PAUSED) {
                    playTheCurrentVideoMedia(0, false)
                }
            }
            .setImaSdkSettings(imaSdkSettings)
            .setDebugModeEnabled(false)
            .build()
    }

    /**
     * For local items the relateds come from the download database, and a null result returns
     * early, keeping the previous list. Remote items go through TextAPICache in MOST_OFFLINE_MODE
     * with the activity passed for both arguments, so the results arrive later in onCacheLoaded or
     * onCacheError.
     */
    private fun loadRelatedsForVideoMedia(videoMedia: VideoMedia) {
        if (videoMedia.isLocal) {
            val relateds = DownloadDbManager(this)
                .getRelatedVideoMediasForVideoMedia(videoMedia)
                ?: return
            // Cleared and refilled rather than reassigned, because the adapter holds this same
            // list.
            relatedList.clear()
            relatedList.addAll(relateds)
            fillViews()
        } else {
            TextAPICache(
                this,
                this,
                TextAPICacheMode.MOST_OFFLINE_MODE
            ).get(ApiRaldebex.URLGenerator.getRelatedMediaVideo(videoMedia.postId))
        }
    }

    /**
     * Resets the screen for a new item without starting playback. The old player is stopped and
     * released, orientation is locked to portrait, the poster and play overlay come back, and the
     * user must press play or rely on the completion step.
     */
    private fun fetchVideo(videoMedia: VideoMedia) {
        player?.stop()
        player?.release()
        setFullScreenEnabledActive(false)
        currentPlayingVideoMedia = videoMedia

        loadRelatedsForVideoMedia(videoMedia)
        Utility.showFileNotFoundErrorIfNeeded(this, videoMedia)
        ImageLoaderUtility.loadImage(
            videoMedia.getImageCoverLink(),
            binding.imgMain,
            null
        )
        // Locale.ENGLISH keeps the digits Western regardless of the device locale; a playsCount of
        // 1200 shows as "1200 Views".
        binding.txtInfoPlaysCount.text =
            String.format(Locale.ENGLISH, "%s Views", videoMedia.playsCount)
        binding.txtInfoMediaName.text = videoMedia.mediaName
        binding.txtTitle.text = videoMedia.artistName

        // Only remote items are completed over the network; local items are used as they were
        // passed in.
        if (!videoMedia.isLocal) {
            completeCurrentVideoMedia()
        }

        binding.imgMain.visibility = View.VISIBLE
        binding.imgBack.visibility = View.VISIBLE
        binding.imgPlay.visibility = View.VISIBLE
        refreshImgMyMusic()
        refreshDownloadButtonProgressDownload(videoMedia)
    }

    private fun prepareAdsLoader() {
        val vastTag = CoreAdsController.getInstance().getVastTag(this)
        vastTag?.let {
            Log.d(TAG, "prepareAdsLoader: flag-01: vastTag=$it")
        }
    }

    /**
     * The listener is removed first so that a video which is no longer current stops driving the
     * button. It is registered again only for QUEUED or DOWNLOADING.
     */
    private fun refreshDownloadButtonProgressDownload(videoMedia: VideoMedia?) {
        if (videoMedia == null) {
            return
        }
        val dm = DownloadManager(this)
        dm.removeListener(this)
        val currentState = dm.getDownloadStatus(videoMedia)
        when (currentState) {
            DownloadManager.DownloadStatus.QUEUED, DownloadManager.DownloadStatus.DOWNLOADING -> {
                dm.registerListenerForPostIdIfNotExits(videoMedia.postId, this)
                setDownloadButtonProgressState(currentState)
            }
            DownloadManager.DownloadStatus.NONE -> {
                setDownloadButtonProgressState(currentState)
            }
            // DOWNLOADED alone does not mean finished. After a 500 ms delay on the main looper,
            // the button shows finished only if every quality is available offline; otherwise it
            // shows idle so the remaining qualities can still be downloaded.
            DownloadManager.DownloadStatus.DOWNLOADED -> {
                ExecutorUtils.postOnMainLooper({
                    if (videoMedia.areAllQualitiesAvailableOffline(this)) {
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED)
                    } else {
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.NONE)
                    }
                }, 500)
            }
            else -> {
            }
        }
    }

    /**
     * Maps each status to one visual mode of the download button; any other status leaves the
     * button unchanged.
     */
    private fun setDownloadButtonProgressState(status: DownloadManager.DownloadStatus) {
        when (status) {
            DownloadManager.DownloadStatus.QUEUED ->
                binding.downloadButtonProgressCtrlDownload.setIndeterminate()
            DownloadManager.DownloadStatus.DOWNLOADING ->
                binding.downloadButtonProgressCtrlDownload.setDeterminate()
            DownloadManager.DownloadStatus.NONE ->
                binding.downloadButtonProgressCtrlDownload.setIdle()
            DownloadManager.DownloadStatus.DOWNLOADED ->
                binding.downloadButtonProgressCtrlDownload.setFinish()
            else -> {
            }
        }
    }

    /**
     * The branch follows the button's own state number. State 1 opens the download dialog, or asks
     * for storage permission first. States 2 and 3 cancel the current download. State 4 only shows
     * the already-downloaded toast. Exceptions are printed and swallowed.
     */
    private fun downloadButtonPressed() {
        try {
            when (binding.downloadButtonProgressCtrlDownload.getCurrState()) {
                1 -> {
                    val permissionManager = PermissionManager(this)
                    val hasStorageWritePermission = permissionManager.checkPermissionForWriteExternalStorage()
                    val hasStorageReadPermission = permissionManager.checkPermissionForReadExternalStorage()
                    // The dialog opens only when both read and write storage permission are held;
                    // otherwise permission is requested and the user has to tap again.
                    val hasStoragePermission = hasStorageWritePermission
                            && hasStorageReadPermission

                    if (hasStoragePermission) {
                        DownloadController(
                            this,
                            currentPlayingVideoMedia,
                            this
                        ).setColorDialogBackground(Color.BLACK).show()
                    } else {
                        permissionManager.requestPermissionForReadAndWriteExternalStorageIfNeeded()
                    }
                }
                2 -> {
                    DownloadManager(this).cancelDownload(currentPlayingVideoMedia)
                }
                3 -> {
                    DownloadManager(this).cancelDownload(currentPlayingVideoMedia)
                }
                4 -> {
                    Utility.toastLong(this,
                        resources.getString(R.string.toast_already_downloaded_message))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * When enabled, USER orientation lets the sensor rotate the screen, and onConfigurationChanged
     * then switches the layout. When disabled, the screen is locked to portrait.
     */
    internal fun setFullScreenEnabledActive(enabled: Boolean) {
        if (enabled) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * The media is completed on the IO dispatcher, and then on Main it replaces
     * currentPlayingVideoMedia only if that field still holds the same object that was read. If
     * the user switched to another video in the meantime, the field no longer matches,
     * stillCurrent is false, and the result is dropped.
     */
    private fun completeCurrentVideoMedia() {
        CoroutineScope(Dispatchers.IO).launch {
            currentPlayingVideoMedia?.let {
                val completed = MediaController.getCompletedMedia(it) as VideoMedia
                val stillCurrent = withContext(Dispatchers.Main) {
                    if (currentPlayingVideoMedia === it) currentPlayingVideoMedia = completed
                    currentPlayingVideoMedia === completed
                }
                if (!stillCurrent) return@let

                // The closure object is the block passed to withContext, so it runs on the main
                // dispatcher and only for a media that is still current.
                withContext(
                    Dispatchers.Main,
                    ActivityVideoPlayerNewReplayIfAutoPlayClosure(this@ActivityVideoPlayerNew)
                )
            }
        }
    }

    /**
     * seek is a position in milliseconds; values of 0 or below start from the beginning. The URL
     * is resolved asynchronously, and a null URL returns before anything is touched.
     */
    internal fun playTheCurrentVideoMedia(seek: Int = 0, showVastAds: Boolean = true) {
        // VAST ads are not requested on playback, whatever showVastAds says
        val prepareAds = false
        currentPlayingVideoMedia?.getPlayableVideoUrlAccordinglyAsync(this) { url ->
            Log.d(TAG, "playTheCurrentVideoMedia: url=$url")
            if (url == null) return@getPlayableVideoUrlAccordinglyAsync
            // Player work happens on the main looper. The old player is stopped and released
            // before the URL is checked, so an empty URL leaves no player running and keeps the
            // poster visible.
            ExecutorUtils.tryRunOnMainLooper {
                player?.stop()
                player?.release()

                if (TextUtils.isEmpty(url)) {
                    return@tryRunOnMainLooper
                }

                binding.imgMain.visibility = View.GONE
                binding.imgBack.visibility = View.GONE
                binding.imgPlay.visibility = View.GONE

                val okHttpClient = NVOkHttpClient()
                // Each HTTP request made by the data source is executed as an NVOkHttpClient call.
                val httpDataSourceFactory: HttpDataSource.Factory =
                    OkHttpDataSource.Factory { request: Request ->
                        okHttpClient
                            .newCall(request)
                    }
                // This factory handles non-HTTP URIs itself and sends HTTP ones through the OkHttp
                // factory, so one factory serves both local files and streamed URLs.
                val dataSourceFactory = DefaultDataSourceFactory(
                    this /* context= */,
                    null,
                    httpDataSourceFactory
                )
                val defaultMediaSourceFactory = DefaultMediaSourceFactory(dataSourceFactory).apply {
                    if (prepareAds) {
                        setAdsLoaderProvider {
                            adsLoader
                        }
                    }
                    setAdViewProvider(binding.playerViewMain)
                }
                // Buffer durations in ms are min 2000, max 5000, 2000 before starting playback and
                // 2000 after a rebuffer. A target of -1 lets ExoPlayer compute the byte budget
                // itself, and with time not prioritized over size, that byte limit can stop
                // loading before 2000 ms are buffered.
                val loadControl = DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator( /* trimOnReset= */true,
                        C.DEFAULT_BUFFER_SEGMENT_SIZE))
                    .setBufferDurationsMs(2000,
                        5000,
                        2000,
                        2000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(false)
                    .build()
                player = SimpleExoPlayer.Builder(this)
                    .setMediaSourceFactory(defaultMediaSourceFactory)
                    .setLoadControl(loadControl)
                    .build()
                player?.addListener(ActivityVideoPlayerNewExitFullScreenOnEndClosure(this@ActivityVideoPlayerNew))

                // Pauses the app's music, radio and book players so only this video plays audio.
                AppController.playerPause(this)
                AppController.radioPlayerPause(this)
                AppController.bookPlayerPause(this)
                binding.playerViewMain.player = player
                adsLoader?.setPlayer(player)
                val builder = MediaItem.Builder().setUri(url)

                if (prepareAds) {
                    CoreAdsController.getInstance()
                        .getVastTag(this)
                        ?.let {
                            builder.setAdTagUri(it)
                        }
                }

                player?.setMediaItem(builder.build())
                player?.prepare()
                player?.playWhenReady = true

                // onVideoSettingsChanged resumes from here; for example, a position of 125000 ms
                // continues at 2:05 in the new quality.
                if (seek > 0) {
                    player?.seekTo(seek.toLong())
                }

                // Orientation is unlocked only once a player exists; until then fetchVideo keeps
                // the screen in portrait.
                setFullScreenEnabledActive(true)
                // Applies the saved repeat-one preference to the new player, since each rebuild
                // starts with default settings.
                refreshLoopingState()

                val imgFullScreen: ImageButton? =
                    binding.playerViewMain.findViewById(R.id.btnFullScreen)
                imgFullScreen?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // With auto-rotate on, the activity first forces the opposite orientation
                        // to make the switch happen now, then sets USER so the sensor can rotate
                        // back later. With auto-rotate off, only a hint toast is shown.
                        if (Settings.System.getInt(getContentResolver(),
                                Settings.System.ACCELEROMETER_ROTATION,
                                0) == 1) {
                            if (resources.configuration.orientation ==
                                Configuration.ORIENTATION_PORTRAIT
                            ) {
                                requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
                                requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            } else {
                                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                requestedOrientation =
                                    ActivityInfo.SCREEN_ORIENTATION_USER
                            }
                        } else {
                            Utility.toastLong(this@ActivityVideoPlayerNew,
                                resources.getString(R.string.toast_full_screen_hint_error))
                        }
                    }
                })

                val imgSettings: ImageButton? =
                    binding.playerViewMain.findViewById(R.id.btnVideoQuality)
                // The quality dialog reports back through onVideoSettingsChanged, which rebuilds
                // playback at the current position.
                imgSettings?.setOnClickListener {
                    currentPlayingVideoMedia?.let {
                        DialogVideoQualitySelector(
                            this,
                            this@ActivityVideoPlayerNew,
                            it
                        ).show()
                    }
                }
                // Runs only after a player was built for a non-empty URL.
                currentPlayingVideoMedia?.hitMedia(this)
            }
        }
    }

    private fun initializeViews() {

        // Sets the same 16:9 container height as setFullScreenModeActive(false) before any
        // rotation happens.
        binding.layoutContentMainContainer.layoutParams.height = Utility.getDeviceWidth(this) * 9 / 16

        binding.imgBack.setOnClickListener({
            onBackPressed()
        })
        binding.imgRepeatOne.setImageResource(if (PreferencesController.isVideoRepeatOne(
                this
            )
        ) R.drawable.ic_repeat_active else R.drawable.ic_repeat_inactive)
        // toggleVideoRepeatOne returns the new value, which sets the icon. refreshLoopingState
        // then applies it to the running player straight away.
        binding.imgRepeatOne.setOnClickListener(View.OnClickListener { v: View? ->
            binding.imgRepeatOne.setImageResource(if (PreferencesController.toggleVideoRepeatOne(
                    this
                )
            ) R.drawable.ic_repeat_active else R.drawable.ic_repeat_inactive)
            refreshLoopingState()
        })
        // toggleToMyMusic returns the new membership state, which drives both the icon and the
        // snackbar.
        binding.imgMyMusic.setOnClickListener(View.OnClickListener { v: View? ->
            currentPlayingVideoMedia?.let {
                refreshImgMyMusic(MyMusicDbManager(this).toggleToMyMusic(it),
                    true)
            }
        })
        binding.imgShare.setOnClickListener(View.OnClickListener { v: View? ->
            Utility.shareLink(currentPlayingVideoMedia!!.shareUrl, this)
        })
        binding.imgMain.setOnClickListener({
        })
        binding.imgPlay.setOnClickListener({
            playTheCurrentVideoMedia()
        })
        binding.downloadButtonProgressCtrlDownload.setOnClickListener({
            downloadButtonPressed()
        })
    }

    /**
     * Reads membership from the database and forwards it. The snackbar is off by default, so
     * resume and video changes only update the icon.
     */
    private fun refreshImgMyMusic(showSnackbar: Boolean = false) {
        currentPlayingVideoMedia?.let {
            refreshImgMyMusic(
                MyMusicDbManager(this).isInMyMusic(it),
                showSnackbar
            )
        }
    }

    /**
     * Returns without changes if no video is current, because the Open action needs the media.
     */
    private fun refreshImgMyMusic(inMyMusic: Boolean, showSnackbar: Boolean) {
        val videoMedia = currentPlayingVideoMedia ?: return
        binding.imgMyMusic.setImageResource(
            if (inMyMusic) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive
        )
        if (showSnackbar) {
            val snackbar = SnackbarDefault(this, binding.layoutContainerRoot, LinearLayout.HORIZONTAL)
            snackbar.setImageAnimation(
                if (inMyMusic)
                    SnackbarImageAnimation.ADDED_TO_FAVORITES
                else
                    SnackbarImageAnimation.REMOVED_FROM_FAVORITES
            )
            snackbar.setText(if (inMyMusic) getString(R.string.txt_video_added_to_favorites) else getString(R.string.txt_video_removed_from_favorites))
            // When the item was added, the action finishes the activity with an OK result that
            // opens favorites. When it was removed, Undo clicks the favorite button again, which
            // toggles the item back in and shows a new snackbar.
            if (inMyMusic) {
                snackbar.setActionText("Open")
                snackbar.setActionClickListener {
                    ActivityCommand.finishActivityWithOkResultOpeningFavorites(
                        this,
                        videoMedia
                    )
                }
            } else {
                snackbar.setActionText("Undo")
                snackbar.setActionClickListener {
                    binding.imgMyMusic.performClick()
                }
            }
            snackbar.show()
        }
    }

    /**
     * Does nothing before the first player exists; playTheCurrentVideoMedia calls it again after
     * each rebuild.
     */
    private fun refreshLoopingState() {
        if (player == null) return
        try {
            player!!.repeatMode =
                if (PreferencesController.isVideoRepeatOne(this)) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Always posts to the main looper, so it can be called from any thread. Clearing the recycled
     * pool keeps old item views out of the new list.
     */
    private fun fillViews() {
        ExecutorUtils.runOnMainLooper {
            binding.recyclerViewRelateds.getRecycledViewPool()
                .clear()
            if (adapterRelateds == null) {
                adapterRelateds = AdapterVideoMediaList(this@ActivityVideoPlayerNew,
                    relatedList,
                    this@ActivityVideoPlayerNew)
                binding.recyclerViewRelateds.adapter = adapterRelateds
            } else {
                adapterRelateds!!.setVideoMediaList(relatedList)
                adapterRelateds!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * Empty cache data returns without touching the list, so the previous relateds stay on screen.
     */
    override fun onCacheLoaded(url: String, cacheName: String, cacheData: String) {
        if (TextUtils.isEmpty(cacheData)) {
            return
        }
        val videoMediaRelateds = ApiRelatedDeserializer.instance
            .dVideoMediaRelateds(cacheData)

        relatedList.clear()
        relatedList.addAll(videoMediaRelateds)
        runOnUiThread {
            fillViews()
        }
    }

    /**
     * Only a missing connection is reported to the user; other errors are ignored and the list
     * keeps its contents.
     */
    override fun onCacheError(url: String, cacheName: String, e: Exception) {
        if (e is InternetNotAvailableException) {
            Utility.showInternetNotAvailableError(this)
        }
    }

    /**
     * A tap on a related video switches this screen to it through fetchVideo instead of opening
     * another activity; other media types are ignored.
     */
    override fun onRecyclerViewItemClick(media: MediaBase) {
        if (media is VideoMedia) {
            fetchVideo(media)
        }
    }

    override fun onRecyclerViewItemLongClick(media: MediaBase, mediaBaseList: List<MediaBase>) {
        DialogOptionMenu(this, this, media).show()
    }

    /**
     * The chosen quality is not passed on. The position is read from the player, or 0 when none
     * exists, and playback is rebuilt there so the URL is resolved again.
     */
    override fun onVideoSettingsChanged(videoQuality: VideoMedia.VideoQuality) {
        val currentPosition = if (player == null) 0L else player!!.currentPosition
        playTheCurrentVideoMedia(currentPosition.toInt())
    }

    override fun onDownloadStateChanged(status: DownloadManager.DownloadStatus,
                                        downloadProgressPercentage: Int,
                                        downloadPostId: String) {
        ir.dranenix.logger.Log.d(TAG,
            "onDownloadStateChanged: flag-00: status= " + status.name + "  progress= " + downloadProgressPercentage + "    postId= " + downloadPostId)
        // DOWNLOADED goes back through refreshDownloadButtonProgressDownload so that the
        // all-qualities check decides between finished and idle.
        if (status == DownloadManager.DownloadStatus.DOWNLOADED) {
            refreshDownloadButtonProgressDownload(currentPlayingVideoMedia)
        } else {
            setDownloadButtonProgressState(status)
        }

        // The percentage is used only while downloading; other statuses ignore it.
        if (status == DownloadManager.DownloadStatus.DOWNLOADING) {
            binding.downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage)
        }
    }

    /**
     * Nothing happens unless a quality was chosen. The button shows QUEUED at once, and the
     * download starts and its listener is registered only after a 1000 ms delay on the main
     * looper.
     */
    override fun onDownload(mediaBase: MediaBase) {
        if (mediaBase !is VideoMedia) return
        ir.dranenix.logger.Log.d(TAG,
            "onDownload: flag-00_VideoMedia:\n" + GsonManager.gsonDefault
                .toJson(mediaBase))
        ir.dranenix.logger.Log.d(TAG, "onDownload: flag-01")
        if (mediaBase.downloadQuality == null) return
        ir.dranenix.logger.Log.d(TAG, "onDownload: flag-02")
        val dm = DownloadManager(this)
        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED)
        ir.dranenix.logger.Log.d(TAG, "onDownload: flag-03")

        ExecutorUtils.postOnMainLooper({
            dm.download(mediaBase)
            dm.registerListenerForPostIdIfNotExits(mediaBase.postId, this)
        }, 1000)
    }

    /**
     * Delivered on the main thread. A null event is ignored, and only the new-media-downloaded
     * type is handled, by showing a snackbar in the root layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {
        ir.dranenix.logger.Log.d(TAG, "onEvent: flag-00")
        if (event == null) return
        if (event.eventType == EventBusEvent.EventType.EVENT_NEW_MEDIA_DOWNLOADED) {
            SnackbarController.onNewMediaDownloadedEventReceived(
                this,
                binding.layoutContainerRoot,
                event
            )
        }
    }
}
