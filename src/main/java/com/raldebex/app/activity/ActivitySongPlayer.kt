/*
 * Drives a full-screen now-playing screen. It shows the current song, a horizontal carousel of the
 * play queue, a reorderable list of the other queued songs, seek and volume bars, and download and
 * favourites controls. The screen is rebuilt in onResume and then kept current by EventBus events
 * from the player and by download-state callbacks. Most actions go through the static
 * PlayerController, AppController and PreferencesController, so the screen holds only view state
 * and copies of the playlist. Order matters in a few places: the theme is applied before
 * inflation, the slider adapter exists before the views are wired, and the bus and download
 * listeners are attached in onResume and detached in onPause.
 */
package com.raldebex.app.activity

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.activity.old_stuff.ActivityAudio2Clip
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.AdapterSliderSongPlayer
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorder
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.SnackbarController
import com.raldebex.app.controller.ThemeController
import com.raldebex.app.controller.persist.DownloadController
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.database.download.DownloadDbManager
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.ActivitySongPlayerBinding
import com.raldebex.app.debug.DebugPreferences
import com.raldebex.app.dialogs.DialogAdd2UserPlaylist
import com.raldebex.app.dialogs.DialogAlertYesNo
import com.raldebex.app.dialogs.DialogAudioFx
import com.raldebex.app.dialogs.DialogBuyDownloadSong
import com.raldebex.app.dialogs.DialogLyrics
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.dialogs.DialogSongPlayerOptions
import com.raldebex.app.dialogs.DialogSongPlayerOptions.DialogSongPlayerOptionsResponse
import com.raldebex.app.download.DownloadManager
import com.raldebex.app.download.DownloadManager.DownloadStatus
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventBusEvent.EventType
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.fragment.FragmentArtist
import com.raldebex.app.interfaces.ItemTouchHelperListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.layout_manager.NVScaleLayoutManager
import com.raldebex.app.objects.Artist
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.old_stuff.lyrics.LyricsController
import com.raldebex.app.palette.NVPaletteHelper
import com.raldebex.app.palette.NVPaletteProfile
import com.raldebex.app.permission.PermissionManager
import com.raldebex.app.service.ServiceMain
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack
import com.raldebex.app.utils.Utility

import ir.dranenix.executor_support.ExecutorUtils
import ir.dranenix.logger.Log

import java.util.Collections

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own listener for download dialogs, download progress, the options dialog, list item
 * clicks and drag-to-reorder moves, so each of those callbacks lands in a method of this class.
 */
class ActivitySongPlayer : AppCompatActivityPrime(), DownloadController.DownloadControllerListener, DownloadManager.DownloadListener, DialogSongPlayerOptions.DialogSongPlayerOptionsResponseListener, RecyclerViewMediaBaseItemListener, ItemTouchHelperListener {

    /**
     * View binding for the screen, created in onCreate; every view access below goes through it,
     * so no method may run before onCreate sets it.
     */
    private lateinit var binding: ActivitySongPlayerBinding
    /**
     * Rebuilt on every refreshRelatedsData call, so any reference to an older adapter goes stale
     * once the list is refreshed.
     */
    private var adapterMainNowPlaying: AdapterSongMediaFullWidthReorder? = null
    /**
     * Created in initialize() before the views are wired, because initializeViews assigns it to
     * the slider RecyclerView and refreshSliderView compares against it by identity.
     */
    private lateinit var adapterSliderSongPlayer: AdapterSliderSongPlayer
    private var lyricsController: LyricsController? = null
    private var audioManager: AudioManager? = null
    /**
     * Replaced along with the adapter on each refresh; the adapter is built with the previous
     * helper and is then given the new one.
     */
    private var itemTouchHelperMainNowPlaying: ItemTouchHelper? = null

    private lateinit var mediaBrowser: MediaBrowserCompat

    /**
     * Copy of the player playlist with the current song removed; it backs the reorder list and is
     * swapped in step with the real playlist in onItemMove.
     */
    private var playlistSongMediaListNowPlaying: MutableList<SongMedia>? = null
    /**
     * Layout manager attached to the carousel; its currentPosition is read when a scroll settles
     * to decide which song the user landed on.
     */
    private var scaleLayoutManager: NVScaleLayoutManager? = null
    private var scaleLayoutManagerTop: NVScaleLayoutManager? = null
    /**
     * Turns a settled carousel swipe into playback: once the scroll goes idle, the centred item is
     * looked up in the player's playlist by identity of the song and played from that index.
     */
    private val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    // Falls back to position 0 when no layout manager exists yet.
                    val adapterPos = scaleLayoutManager?.currentPosition ?: 0
                    // The infinite layout can report a position outside the current list, for
                    // example 5 when the carousel holds 3 songs, and such a position is ignored.
                    if (adapterPos >= carouselPlaylist.size) return
                    PlayerController.PlaylistManager.playSongMediaWithIndexInPlaylistShift(this@ActivitySongPlayer, PlayerController.PlaylistManager.getIndexOfSongMediaInPlaylist(carouselPlaylist[adapterPos]))
                } catch (e: Exception) {
                    // If playback fails, the carousel is snapped back to the song that is actually
                    // playing.
                    e.printStackTrace()
                    refreshSliderView()
                }
            }
        }
    }
    /**
     * Snapshot of the playlist shown in the carousel. refreshSliderView replaces it only on a hard
     * reset or when its songs differ by post id from the live playlist, so a pure reorder keeps
     * the old order unless a hard reset is asked for.
     */
    private var carouselPlaylist: List<SongMedia> = emptyList()

    /**
     * Seeks once, when the finger lifts, rather than on every progress change, so dragging does
     * not flood the player with seek calls.
     */
    private val seekBarChangeListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Progress uses the same units as EventRefreshData.position, which the refresh event
            // also writes into this bar.
            AppController.playerSeek(this@ActivitySongPlayer, seekBar.progress)
        }
    }
    /**
     * When the media browser connects to ServiceMain, a controller for its session is attached to
     * this activity; failures are only logged, and the screen keeps working through the static
     * controllers.
     */
    private val connectionCallbacks: MediaBrowserCompat.ConnectionCallback = object : MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            super.onConnected()
            try {
                val mediaControllerCompat = MediaControllerCompat(this@ActivitySongPlayer, mediaBrowser.sessionToken)
                MediaControllerCompat.setMediaController(this@ActivitySongPlayer, mediaControllerCompat)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onConnectionSuspended() {
            Log.d(TAG, "onConnectionSuspended: flag-00")
            super.onConnectionSuspended()
        }

        override fun onConnectionFailed() {
            Log.d(TAG, "onConnectionFailed: flag-00")
            super.onConnectionFailed()
        }
    }

    /**
     * Sets up the screen in a fixed order. The theme goes before inflation, the slider adapter
     * before initializeViews assigns it, and the AudioManager before initializeViews reads the
     * volume from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        android.util.Log.d(TAG, "onCreate: flag-00  [LC]")
        super.onCreate(savedInstanceState)
        ThemeController.onActivityCreateSetTheme(this)
        initialize()
        binding = ActivitySongPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The browser targets ServiceMain; onStop disconnects it.
        mediaBrowser = MediaBrowserCompat(this, ComponentName(this, ServiceMain::class.java), connectionCallbacks, null)
        handleIntent()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        initializeViews()
        // Runs after the views exist so the window flags change on a live layout.
        Utility.removeTranslucent(this)
    }

    /**
     * While the lyrics container is visible, a back press goes to closeLyricsAndInfo instead of
     * leaving the screen.
     */
    public override fun onBackPressed() {
        if (binding.layoutLyricsContainer.root.visibility == View.VISIBLE) {
            closeLyricsAndInfo()
            return
        }
        super.onBackPressed()
    }

    /**
     * Called on each resume, so the ad slot is filled again every time the screen returns.
     */
    private fun showNativeAds() {
        CoreAdsController.getInstance().fillWithNative(this, binding.layoutAds)
    }

    /**
     * Undoes the registrations made in onResume, so no bus event or download callback reaches a
     * paused screen.
     */
    override fun onPause() {
        super.onPause()
        Utility.setEventBusRegistration(this, false)
        DownloadManager(this).removeListener(this)
    }

    /**
     * Pairs with the media browser created in onCreate.
     */
    override fun onStop() {
        super.onStop()
        mediaBrowser.disconnect()
    }

    /**
     * Code 87 opens the dubsmash screen and PERMISSION_CODE_AUDIO2CLIP retries openAudio2Clip.
     * Only the first result is checked, and an empty result array throws inside the try and is
     * only logged.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            if (requestCode == 87 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permissions granted for dubsmash activity
                AppController.openDubsmashActivity(this)
            } else if (requestCode == PERMISSION_CODE_AUDIO2CLIP && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAudio2Clip()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebuilds everything from player state, because events sent while paused were not received.
     * The current media is refreshed before the bus is registered, then the controls and the queue
     * list follow.
     */
    override fun onResume() {
        super.onResume()
        refreshCurrentPlayingMedia()
        Utility.setEventBusRegistration(this, true)
        showNativeAds()
        refreshCtrlImages()
        refreshRelatedsData()
    }

    /**
     * The adapter starts with the empty carouselPlaylist; refreshSliderView later swaps in real
     * data through updateAuto.
     */
    private fun initialize() {
        adapterSliderSongPlayer = AdapterSliderSongPlayer(
            this,
            carouselPlaylist as List<SongMedia>
        )
    }

    /**
     * Wires every control. Buttons mostly delegate to static controllers and refresh only the
     * icons they affect.
     */
    private fun initializeViews() {
        super.removeStatusBarAndNavigationBarBackground()
        // The spacer views take the system bar heights because the status and navigation bar
        // backgrounds were just removed and content draws behind them.
        binding.spaceBottomNavigationBar.layoutParams.height = super.getNavigationBarHeight()
        binding.spaceTopStatusBar.layoutParams.height = super.getStatusBarHeight()
        val recyclerViewSlider = binding.recyclerViewSlider
        recyclerViewSlider.adapter = adapterSliderSongPlayer
        // The bar maps one-to-one onto music stream volume steps, so a maximum of 15 gives a bar
        // from 0 to 15.
        val maxVolume = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val currentVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.seekBarVolume.max = maxVolume
        binding.seekBarVolume.progress = currentVolume
        binding.seekBarVolume.keyProgressIncrement = 2
        binding.imgVolumeDown.setOnClickListener {
            // Animated progress changes need API 24 (N); older versions set the value directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.seekBarVolume.setProgress(0, true)
            } else {
                binding.seekBarVolume.progress = 0
            }
        }
        binding.imgVolumeUp.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.seekBarVolume.setProgress(binding.seekBarVolume.max, true)
            } else {
                binding.seekBarVolume.progress = binding.seekBarVolume.max
            }
        }
        // fromUser is ignored, so any progress change, including those from the buttons and volume
        // keys, writes the stream volume. Flag 0 changes it without showing the system volume UI.
        binding.seekBarVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                audioManager!!.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    progress,
                    0
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.recyclerViewRelateds.setHasFixedSize(true)
        // The live lyrics button appears only when the debug admin mode is on.
        binding.imgLiveLyrics.visibility = if (DebugPreferences(this).adminModeEnabled) View.VISIBLE else View.GONE
        binding.imgLiveLyrics.setOnClickListener { AppController.openLiveLyricsActivity(this) }
        binding.imgDownloadNowPlaying.setOnClickListener {
            // On confirm, the playlist is filtered through the download database, and each
            // remaining song is queued at LQ, with its own download link reused as the LQ link.
            // The list is then redrawn in download mode.
            DialogBuyDownloadSong(this, { _ ->
                // Queue the playlist songs for download in low quality
                val downloadSongMediaListSolid = DownloadDbManager(this).getFilteredDownloadSongMediaListSolid(PlayerController.PlaylistManager.getCopyOfPlaylist())
                val downloadManager = DownloadManager(this)
                for (songMedia in downloadSongMediaListSolid) {
                    downloadManager.download(songMedia.setDownloadLqLink(songMedia.downloadLink).setDownloadQuality(SongMedia.SongQuality.LQ))
                }
                refreshRelatedsData(false, true)
            }, true).show()
        }
        binding.imgAdd2UserPlaylistNowPlaying.setOnClickListener {
            // After a yes, a copy of the whole playlist goes to the playlist picker; the first
            // song's image link is set to its cover link before the picker sees it.
            DialogAlertYesNo(
                this,
                "Do you want to add all the songs to a playlist?",
                { dialog: DialogInterface ->
                    val songMediaList = PlayerController.PlaylistManager.getCopyOfPlaylist()
                    if (songMediaList.size > 0) songMediaList[0].setImageLink(songMediaList[0].imageCoverLink)
                    DialogAdd2UserPlaylist(this, songMediaList).show()
                    dialog.dismiss()
                }).show()
        }
        // Flips reorder mode by rebuilding the list adapter with the opposite flag. After leaving
        // reorder mode, preloading is restarted, and the icon is tinted red while reordering is
        // active.
        binding.imgReorderNowPlaying.setOnClickListener {
            val isInSort = !adapterMainNowPlaying!!.isInReorderMode
            refreshRelatedsData(isInSort, false)
            if (!adapterMainNowPlaying!!.isInReorderMode) PlayerController.PlaylistManager.prefetchPreloadAuto(this)
            binding.imgReorderNowPlaying.setColorFilter(if (adapterMainNowPlaying!!.isInReorderMode) this.theme.resources.getColor(R.color.colorRedPure) else UIController.ColorHelper.getColorWithCommonName(this, UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT))
        }
        lyricsController = LyricsController(this, binding.layoutLyricsContainer.root)
        binding.seekBarMain.setOnSeekBarChangeListener(seekBarChangeListener)
        binding.downloadButtonProgressCtrlDownload.setOnClickListener { downloadButtonPressed() }
        binding.imgMyMusic.setOnClickListener {
            // Toggles the current song in favourites, then re-reads the stored state so the icon
            // and snackbar reflect what was actually saved.
            MyMusicDbManager(this).toggleToMyMusic(PlayerController.Player.currentPlayingSongMedia!!)
            refreshImgMyMusic(PlayerController.Player.currentPlayingSongMedia, true)
        }
        binding.imgOptions.setOnClickListener { DialogSongPlayerOptions(this, this).show() }
        binding.imgShuffle.setOnClickListener {
            // toggleShuffle returns the new state, which picks the icon directly.
            val isShuffle = PreferencesController.toggleShuffle(this)
            binding.imgShuffle.setImageResource(if (isShuffle) R.drawable.ic_shuffle_active else R.drawable.ic_shuffle_inactive)
        }
        binding.imgPrevious.setOnClickListener { AppController.playerPrevious(this) }
        binding.imgPlayPause.setOnClickListener { AppController.playerToggle(this) }
        binding.imgNext.setOnClickListener { AppController.playerNext(this) }
        binding.imgRepeatOne.setOnClickListener {
            val repeatMode = PreferencesController.toggleRepeatOne(this)
            refreshImgRepeatOne(repeatMode)
        }
        binding.imgLyrics.setOnClickListener { toggleSongLyrics() }
        // Needs a playing song with an artist id. The screen then finishes with an OK result that
        // asks the caller to push the artist fragment.
        binding.imgArtist.setOnClickListener {
            if (PlayerController.Player.currentPlayingSongMedia == null || !PlayerController.Player.currentPlayingSongMedia!!.hasArtistId()) {
                Utility.toastLong(this, this.getString(R.string.txt_artist_page_not_found))
                return@setOnClickListener
            }
            ActivityCommand.finishActivityWithOkResultPushingFragment(
                this, FragmentArtist.getInstance(
                    Artist(
                        PlayerController.Player.currentPlayingSongMedia!!.artistId,
                        PlayerController.Player.currentPlayingSongMedia!!.artistName
                    )
                )
            )
        }
        binding.imgShare.setOnClickListener {
            // Sharing silently does nothing when no song is playing.
            if (PlayerController.Player.currentPlayingSongMedia == null) return@setOnClickListener
            Utility.shareLinkPrime(PlayerController.Player.currentPlayingSongMedia!!.shareUrl, this)
        }
        binding.imgAdd2UserPlaylist.setOnClickListener {
            val media = PlayerController.Player.currentPlayingSongMedia
            if (media != null) DialogAdd2UserPlaylist(this, media).show()
        }
        // Runs last so the carousel container takes its final square size after all other layout
        // settings.
        setCarouselContainerSize()
    }

    /**
     * A duration of 0 or less means the song is not prepared yet and only a toast is shown.
     * Otherwise, storage permissions are requested under code 88 when either is missing, and
     * onRequestPermissionsResult calls this method again once they are granted.
     */
    private fun openAudio2Clip() {
        if (PlayerController.Player.getCurrentSongMediaDuration() > 0) {
            val permissionManager = PermissionManager(this)
            if (!permissionManager.checkPermissionForWriteExternalStorage() || !permissionManager.checkPermissionForReadExternalStorage()) ActivityCompat.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                PERMISSION_CODE_AUDIO2CLIP
            ) else {
                // ActivityAudio2Clip reads its input from these static fields, so they must be set
                // before the activity starts.
                ActivityAudio2Clip.selectedMedia = PlayerController.Player.currentPlayingSongMedia
                ActivityAudio2Clip.DURATION = PlayerController.Player.getCurrentSongMediaDuration()
                startActivity(Intent(this, ActivityAudio2Clip::class.java))
            }
        } else Toast.makeText(this, "Wait to Prepare Song", Toast.LENGTH_SHORT).show()
    }

    /**
     * The default argument reads the player state at call time; event handlers pass an explicit
     * value instead because the event already says whether playback runs.
     */
    private fun refreshCtrlImages(isPlaying: Boolean = PlayerController.isPlaying()) {
        binding.imgShuffle.setImageResource(if (PreferencesController.getShuffle(this)) R.drawable.ic_shuffle_active else R.drawable.ic_shuffle_inactive)
        val repeatMode = PreferencesController.getRepeatOne(this)
        refreshImgRepeatOne(repeatMode)
        binding.imgPlayPause.setImageResource(if (isPlaying) R.drawable.ic_pause_circle_outline else R.drawable.ic_play_circle_outline)
    }

    /* The carousel container should be a square */
    private fun setCarouselContainerSize() {
        // The height is set to the device width, making the container square as long as it spans
        // the full width.
        val deviceWidth = Utility.getDeviceWidth(this)
        binding.layoutCarouselContainer.layoutParams.height = deviceWidth
    }

    /**
     * Back and both volume keys return true to consume the key; any other key returns false, and
     * super.onKeyDown is never called.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> try {
                onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            KeyEvent.KEYCODE_VOLUME_UP -> try {
                // Moves the stream one step without a sound or vibration, then copies the new
                // level into the bar; the bar's listener writes that same level back.
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
                binding.seekBarVolume.progress = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> try {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
                binding.seekBarVolume.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            else -> return false
        }
        return true
    }

    /**
     * Only REPEAT_ONE and NONE change the icon; any other mode leaves the current image as it is.
     */
    private fun refreshImgRepeatOne(repeatMode: PlayerController.RepeatMode) {
        when (repeatMode) {
            PlayerController.RepeatMode.REPEAT_ONE -> binding.imgRepeatOne.setImageResource(R.drawable.ic_repeat_active)

            PlayerController.RepeatMode.NONE -> binding.imgRepeatOne.setImageResource(R.drawable.ic_repeat_inactive)

            else -> {}
        }
    }

    /* REFRESHING THE DOWNLOAD-BUTTON-PROGRESS BASED ON STATE */
    private fun refreshDownloadButtonProgressDownload(songMedia: SongMedia?) {
        // Detaches this screen from earlier download callbacks first, so only a song that is still
        // in progress gets a listener again below.
        if (songMedia == null) return
        val downloadManager = DownloadManager(this)
        downloadManager.removeListener(this)
        val downloadStatus = downloadManager.getDownloadStatus(songMedia)
        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     " + downloadStatus?.name)
        if (downloadStatus == null) return
        when (downloadStatus) {
            DownloadStatus.DOWNLOADING, DownloadStatus.QUEUED -> {
                downloadManager.registerListenerForPostIdIfNotExits(songMedia.postId, this)
                setDownloadButtonProgressState(downloadStatus)
            }

            DownloadStatus.NONE -> setDownloadButtonProgressState(downloadStatus)
            // For a finished download, the offline check runs 500 ms later. The button shows
            // finished only when every quality is stored and goes back to idle otherwise.
            DownloadStatus.DOWNLOADED ->
                ExecutorUtils.postOnMainLooper({
                    if (songMedia.areAllQualitiesAvailableOffline(this)) {
                        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-01")
                        this.setDownloadButtonProgressState(DownloadStatus.DOWNLOADED)
                    } else {
                        Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-02")
                        this.setDownloadButtonProgressState(DownloadStatus.NONE)
                    }
                }, 500L)

            else -> {}
        }
    }

    /**
     * Acts on the button's current state: idle opens the download dialog, in-progress states
     * cancel, and finished only shows a toast.
     */
    private fun downloadButtonPressed(isForUpload: Boolean = false) {
        if (PlayerController.Player.currentPlayingSongMedia == null) return
        // Button states: 1 idle, 2 indeterminate, 3 determinate, 4 finished
        when (binding.downloadButtonProgressCtrlDownload.currState) {
            1 -> {
                Log.d(TAG, "downloadButtonPressed: flag-STATE_IDLE")
                DownloadController(this, PlayerController.Player.currentPlayingSongMedia, isForUpload, this).show()
            }

            2, 3 -> {
                Log.d(TAG, "downloadButtonPressed: flag-STATE_INDETERMINATE-STATE_DETERMINATE")
                DownloadManager(this).cancelDownload(PlayerController.Player.currentPlayingSongMedia)
            }

            4 -> {
                Log.d(TAG, "downloadButtonPressed: flag-STATE_FINISHED")
                Utility.toastLong(this, resources.getString(R.string.toast_already_downloaded_message))
            }
        }
    }

    /**
     * DOWNLOADING shows a determinate bar, QUEUED an indeterminate one, NONE idle and DOWNLOADED
     * finished; any other status leaves the button unchanged.
     */
    private fun setDownloadButtonProgressState(downloadStatus: DownloadStatus) {
        when (downloadStatus) {
            DownloadStatus.DOWNLOADING -> binding.downloadButtonProgressCtrlDownload.setDeterminate()
            DownloadStatus.QUEUED -> binding.downloadButtonProgressCtrlDownload.setIndeterminate()
            DownloadStatus.NONE -> binding.downloadButtonProgressCtrlDownload.setIdle()
            DownloadStatus.DOWNLOADED -> binding.downloadButtonProgressCtrlDownload.setFinish()
            else -> {}
        }
    }

    /**
     * Does nothing when no song is playing.
     */
    private fun refreshSliderView() {
        val songMedia = PlayerController.Player.currentPlayingSongMedia ?: return
        refreshSliderView(songMedia, false)
    }

    /**
     * Re-syncs the carousel with the player: it may replace the carousel list, finds the song's
     * index, pushes the data to the adapter and scrolls there.
     */
    private fun refreshSliderView(songMedia: SongMedia?, hardReset: Boolean = false) {
        android.util.Log.d(TAG, "refreshSliderView: flag-00")
        try {
            // Skips the refresh while the user is dragging or the carousel is settling, so a
            // refresh does not fight an active swipe.
            if (binding.recyclerViewSlider.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
            if (binding.recyclerViewSlider.adapter !== adapterSliderSongPlayer) return  // check for singular adapter in carousel
            val copyOfPlaylist = PlayerController.PlaylistManager.getCopyOfPlaylist()
            // Replaces the snapshot only when forced or when the two lists do not hold the same
            // songs by post id; a reorder of the same songs therefore needs hardReset to show up.
            if (hardReset || !SongMedia.containEachOtherByPostId(ArrayList<MediaBase>(copyOfPlaylist), ArrayList<MediaBase>(carouselPlaylist))) carouselPlaylist = copyOfPlaylist
            // Stays -1 when the song is not in the carousel list, and that value is passed to the
            // scroll call as is.
            var selectedPosition = -1
            for (i in carouselPlaylist.indices) {
                if (carouselPlaylist[i].equalsByPostId(songMedia)) {
                    selectedPosition = i
                    break
                }
            }
            val dimension = resources.getDimension(R.dimen.dimen_xxxxx_large)
            // The layout managers are built only once, on the first pass where the snapshot is a
            // different list instance from the adapter's.
            if (carouselPlaylist !== adapterSliderSongPlayer.songMediaList) {
                // A negative margin the size of dimen_xxxxx_large pulls the neighbouring items in
                // so they overlap the centred one.
                val layoutMarginOffset = -dimension.toInt()
                if (scaleLayoutManager == null) {
                    scaleLayoutManager = NVScaleLayoutManager.Builder(this, layoutMarginOffset)
                        .setMinScale(0.8f)
                        .setMaxVisibleItemCount(3)
                        .setMinAlpha(0.7f)
                        .setMaxAlpha(1f)
                        .setMoveSpeed(0.7f)
                        .setOrientation(LinearLayout.HORIZONTAL)
                        .build()
                    scaleLayoutManager?.setInfinite(true)
                    binding.recyclerViewSlider.layoutManager = scaleLayoutManager
                }
                if (scaleLayoutManagerTop == null) {
                    scaleLayoutManagerTop = NVScaleLayoutManager.Builder(this, layoutMarginOffset)
                        .setMinScale(0.8f)
                        .setMaxVisibleItemCount(3)
                        .setMinAlpha(0.7f)
                        .setMaxAlpha(1f)
                        .setMoveSpeed(0.7f)
                        .setOrientation(LinearLayout.HORIZONTAL)
                        .build()
                    scaleLayoutManagerTop?.setInfinite(true)
                }
            }
            // The settle listener is detached while the data is replaced and the scroll starts, so
            // these changes are not taken as a user choice while it is off.
            binding.recyclerViewSlider.removeOnScrollListener(onScrollListener)
            adapterSliderSongPlayer.updateAuto(carouselPlaylist)
            binding.recyclerViewSlider.smoothScrollToPosition(selectedPosition)
            binding.recyclerViewSlider.addOnScrollListener(onScrollListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setTxtInfoPlaysText(plays: String?) {
        // A null or empty count shows "1 Plays".
        if (plays == null || TextUtils.isEmpty(plays)) binding.txtInfoPlaysCount.text = String.format("%s Plays", 1)
        else
            binding.txtInfoPlaysCount.text = String.format("%s Plays", plays)
    }

    /**
     * Defaults to the player's current song. The title bar shows the artist name and the info line
     * the media name.
     */
    private fun refreshCurrentPlayingMedia(songMedia: SongMedia? = PlayerController.Player.currentPlayingSongMedia) {
        if (songMedia == null) return
        binding.txtTitle.text = songMedia.artistName
        binding.txtInfoMediaName.text = songMedia.mediaName
        setTxtInfoPlaysText(songMedia.playsCount)
        refreshImgMyMusic(songMedia, false)
        refreshSliderView(songMedia, false)
        refreshDownloadButtonProgressDownload(songMedia)
        refreshBackgroundBlur(songMedia.imageCoverLink)
    }

    private fun refreshImgMyMusic(songMedia: SongMedia?, showSnackbar: Boolean = false) {
        // Reads favourites from the database on each call, so the icon always reflects what is
        // stored.
        val isInMyMusic = MyMusicDbManager(this).isInMyMusic(songMedia)
        binding.imgMyMusic.setImageResource(if (isInMyMusic) R.drawable.ic_favorite_active else R.drawable.ic_favorite_inactive)
        if (!showSnackbar) return
        val snackbar = SnackbarDefault(this, binding.layoutContainerRoot, 0)
        snackbar.setImageAnimation(if (isInMyMusic) SnackbarImageAnimation.ADDED_TO_FAVORITES else SnackbarImageAnimation.REMOVED_FROM_FAVORITES)
        val text = if (isInMyMusic) getString(R.string.txt_song_added_to_favorites) else getString(R.string.txt_song_removed_from_favorites)
        snackbar.setText(text)
        if (isInMyMusic) {
            snackbar.setActionText("Open")
            // Open finishes the screen with a result that opens favourites at this song. Undo
            // instead clicks the favourite icon again, which toggles the song back.
            snackbar.setActionClickListener { ActivityCommand.finishActivityWithOkResultOpeningFavorites(this, songMedia!!) }
        } else {
            snackbar.setActionText("Undo")
            snackbar.setActionClickListener { binding.imgMyMusic.performClick() }
        }
        snackbar.show()
        (snackbar.viewDefault!!.findViewById<CardView>(R.id.cardViewMain).layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = super.getNavigationBarHeight()
    }

    private fun closeLyricsAndInfo() {}
    /**
     * The third argument is false here and true in toggleSongInfo; otherwise both open the same
     * dialog for the current song.
     */
    private fun toggleSongLyrics() {
        DialogLyrics(this, PlayerController.Player.currentPlayingSongMedia, false).show()
    }

    private fun toggleSongInfo() {
        DialogLyrics(this, PlayerController.Player.currentPlayingSongMedia, true).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        android.util.Log.d(TAG, "onDestroy: flag-00 [LC]")
    }

    private fun handleIntent() {}
    /**
     * Builds the "other songs" list: a copy of the playlist with the current song removed by post
     * id, shown in a new adapter that has the requested reorder and download modes.
     */
    private fun refreshRelatedsData(inReOrderMode: Boolean = false, inDownloadMode: Boolean = false) {
        val currentSongMedia = PlayerController.Player.currentPlayingSongMedia
        playlistSongMediaListNowPlaying = PlayerController.PlaylistManager.getCopyOfPlaylist()
        if (currentSongMedia != null && playlistSongMediaListNowPlaying != null) {
            for (item in playlistSongMediaListNowPlaying!!) {
                if (currentSongMedia.equalsByPostId(item)) {
                    // Removing inside the for loop is followed at once by break, so iteration
                    // never continues over the changed list.
                    playlistSongMediaListNowPlaying!!.remove(item)
                    break
                }
            }
        }
        // The adapter gets the previous touch helper, which is null on the first call, because the
        // new helper needs the adapter. It is handed the new helper right after.
        adapterMainNowPlaying = AdapterSongMediaFullWidthReorder(this, playlistSongMediaListNowPlaying, this, this, itemTouchHelperMainNowPlaying, inReOrderMode, inDownloadMode)
        itemTouchHelperMainNowPlaying = ItemTouchHelper(SimpleItemTouchHelperCallBack(adapterMainNowPlaying as ItemTouchHelperListener?))
        adapterMainNowPlaying!!.setItemTouchHelper(itemTouchHelperMainNowPlaying)
        binding.recyclerViewRelateds.adapter = adapterMainNowPlaying
        // Attaching the new helper to the RecyclerView is what turns on dragging for the fresh
        // adapter.
        itemTouchHelperMainNowPlaying!!.attachToRecyclerView(binding.recyclerViewRelateds)
    }

    /**
     * Runs on the main thread, so every branch can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {
        if (event == null) return
        Log.d(TAG, "onEvent: flag-01-EventType:" + event.eventType.name)
        when (event.eventType) {
            // Progress ticks refresh the controls and carousel, then the seek bar and times. The
            // bar is left alone while it is pressed, so a drag is not overwritten before
            // onStopTrackingTouch seeks.
            EventType.EVENT_REFRESH -> {
                if (event.dataMain is EventRefreshData) {
                    refreshCtrlImages()
                    refreshSliderView()
                    val eventRefreshData = event.dataMain as EventRefreshData
                    if (!binding.seekBarMain.isPressed) {
                        binding.seekBarMain.max = eventRefreshData.duration
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.seekBarMain.setProgress(eventRefreshData.position, true)
                        } else {
                            binding.seekBarMain.progress = eventRefreshData.position
                        }
                    }
                    binding.txtTimeDuration.text = Utility.convertMillisecondToTimeString(eventRefreshData.duration)
                    binding.txtTimeSpend.text = Utility.convertMillisecondToTimeString(eventRefreshData.position)
                }
            }

            // For LOCK_DURATION ms after a new song starts, the previous button ignores taps and a
            // shield view covers the carousel, so the new track cannot be changed right away.
            EventType.EVENT_PLAY -> {
                binding.imgPrevious.isClickable = false
                binding.viewCarouselShield.visibility = View.VISIBLE
                ExecutorUtils.postOnMainLooper({
                    binding.imgPrevious.isClickable = true
                    binding.viewCarouselShield.visibility = View.GONE
                }, LOCK_DURATION.toLong())
                refreshCtrlImages(true)
                if (event.dataMain is SongMedia) {
                    val songMedia = event.dataMain as SongMedia
                    refreshCurrentPlayingMedia(songMedia)
                }
                refreshRelatedsData()
            }

            EventType.EVENT_RESUME -> {
                refreshCtrlImages(true)
                if (event.dataMain is SongMedia) {
                    val songMedia = event.dataMain as SongMedia
                    refreshCurrentPlayingMedia(songMedia)
                }
                refreshRelatedsData()
            }

            EventType.EVENT_PAUSE -> refreshCtrlImages(false)
            // Both close and stop finish the screen as well as resetting the play icon.
            EventType.EVENT_CLOSE, EventType.EVENT_STOP -> {
                refreshCtrlImages(false)
                finish()
            }

            EventType.EVENT_PLAYLIST_UPDATED -> {
                // Requires a current song; the carousel is refreshed without a hard reset, so only
                // a change in the set of songs replaces its list.
                refreshSliderView(PlayerController.Player.currentPlayingSongMedia!!, false)
                refreshRelatedsData()
            }

            // The navigation bar height is passed so the snackbar can clear that bar.
            EventType.EVENT_NEW_MEDIA_DOWNLOADED -> SnackbarController.onNewMediaDownloadedEventReceived(this, binding.layoutContainerRoot, event, this.navigationBarHeight.toLong())

            else -> {}
        }
    }

    /**
     * Fills the background with the swatch colour that the palette helper picks for the cover URL
     * under the BACKGROUND profile; a null swatch keeps the previous background.
     */
    private fun refreshBackgroundBlur(imageUrl: String?) {
        if (imageUrl == null) return
        NVPaletteHelper.getUrlSwatchByProfile(
            this, imageUrl, NVPaletteProfile.BACKGROUND
        ) { swatch: Palette.Swatch? ->
            if (swatch == null) return@getUrlSwatchByProfile
            binding.imgBackgroundBlur.setImageDrawable(ColorDrawable(swatch.rgb))
        }
    }

    /* DOWNLOAD LISTENER */
    override fun onDownloadStateChanged(status: DownloadStatus, downloadProgressPercentage: Int, downloadPostId: String) {
        // DOWNLOADED goes through the full refresh so the check for all qualities decides the
        // final button state. Any other status is shown directly, and DOWNLOADING also shows the
        // percentage.
        Log.d(TAG, String.format("onDownloadStateChanged: flag-00: status= %s  progress= %s    postId= %s", status.name, downloadProgressPercentage, downloadPostId))
        if (status == DownloadStatus.DOWNLOADED) refreshDownloadButtonProgressDownload(PlayerController.Player.currentPlayingSongMedia)
        else setDownloadButtonProgressState(status)
        if (status == DownloadStatus.DOWNLOADING) binding.downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage)
    }

    /* END DOWNLOAD LISTENER */
    /* Download controller listener */
    override fun onDownload(mediaBase: MediaBase) {
        // Shows the queued state at once, fills in the preferred quality when the song has none,
        // and queues the download 1000 ms later along with the progress listener for its post id.
        val downloadManager = DownloadManager(this)
        setDownloadButtonProgressState(DownloadStatus.QUEUED)
        val finalSongMedia = mediaBase as SongMedia
        if (finalSongMedia.downloadQuality == null) finalSongMedia.setDownloadQuality(PreferencesController.getSongQuality(this))
        ExecutorUtils.postOnMainLooper({
            downloadManager.download(finalSongMedia)
            downloadManager.registerListenerForPostIdIfNotExits(finalSongMedia.postId, this)
        }, 1000L)
    }

    /* END DOWNLOAD CONTROLLER LISTENER */
    /* DIALOG SONG PLAYER OPTIONS */
    override fun onDialogSongPlayerOptionsResponse(response: DialogSongPlayerOptionsResponse) {
        // Most options reuse the buttons' own click handlers through callOnClick, so the null
        // checks and behaviour stay in one place.
        when (response) {
            DialogSongPlayerOptionsResponse.VIEW_LYRICS -> binding.imgLyrics.callOnClick()
            DialogSongPlayerOptionsResponse.VIEW_CREDITS -> toggleSongInfo()
            DialogSongPlayerOptionsResponse.ADD_2_USER_PLAYLIST -> binding.imgAdd2UserPlaylist.callOnClick()
            DialogSongPlayerOptionsResponse.DOWNLOAD -> downloadButtonPressed()
            DialogSongPlayerOptionsResponse.GO_TO_ARTIST_PAGE -> binding.imgArtist.callOnClick()
            DialogSongPlayerOptionsResponse.EQUALIZER ->
                DialogAudioFx(this).show()

            DialogSongPlayerOptionsResponse.CREATE_MUSIC_CLIP -> openAudio2Clip()
            DialogSongPlayerOptionsResponse.CREATE_DUBSMASH -> AppController.openDubsmashActivity(this)
            DialogSongPlayerOptionsResponse.SHARE -> binding.imgShare.callOnClick()
            else -> {}
        }
    }

    /* END DIALOG SONG PLAYER OPTIONS */
    /* RecyclerView More */
    override fun onRecyclerViewItemClick(media: MediaBase) {
        // Plays the tapped song from its index in the player's playlist, not its position in this
        // list, which excludes the current song.
        PlayerController.PlaylistManager.playSongMediaWithIndexInPlaylistShift(this, PlayerController.PlaylistManager.getIndexOfSongMediaInPlaylist(media as SongMedia))
    }

    override fun onRecyclerViewItemLongClick(media: MediaBase, mediaBaseList: List<MediaBase>) {
        DialogOptionMenu(this, this, media).show()
    }

    /* END RecyclerView More */

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // Swaps the local list and the player playlist together. The +1 offset assumes the current
        // song, which is missing from the local list, sits at index 0 of the player playlist;
        // moving from 0 to 1 here swaps playlist indices 1 and 2.
        if (playlistSongMediaListNowPlaying != null) {
            Collections.swap(
                playlistSongMediaListNowPlaying,
                fromPosition,
                toPosition
            )
        }
        Collections.swap(
            PlayerController.PlaylistManager.songMediaPlayList,
            (fromPosition + 1),
            (toPosition + 1)
        )
        adapterMainNowPlaying!!.notifyItemMoved(fromPosition, toPosition)

        /* Refresh the slider view */
        refreshSliderView(PlayerController.Player.currentPlayingSongMedia!!, true)
    }

    companion object {
        private val TAG = "ActivitySongPlayer"
        /**
         * Milliseconds the previous button and carousel stay locked after EVENT_PLAY.
         */
        private const val LOCK_DURATION = 2000
        /**
         * Request code checked in onRequestPermissionsResult to resume openAudio2Clip.
         */
        private const val PERMISSION_CODE_AUDIO2CLIP = 88
    }
}
