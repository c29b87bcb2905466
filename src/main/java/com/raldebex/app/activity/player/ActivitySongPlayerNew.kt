/*
 * Runs the full-screen now-playing screen. It shows the current song's title, artist, cover,
 * timing and controls, plus a MotionLayout panel that expands either to an up-next queue or to an
 * info view with artist, lyrics and credits. It reads state from PlayerController,
 * PreferencesController and MyMusicDbManager, and sends user actions out through AppController,
 * the playlist manager and the download classes. While resumed, it listens on the event bus and
 * routes each player event to the matching refresh methods; onResume reruns those refreshes to
 * catch up on events sent while paused. Download progress arrives through DownloadManager listener
 * callbacks, and dialogs report back through the options-response and download-controller
 * interfaces.
 */
package com.raldebex.app.activity.player

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.SeekBar
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.raldebex.app.R
import com.raldebex.app.activity.old_stuff.ActivityAudio2Clip
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.song_media_base.AdapterSongMediaFullWidthReorder
import com.raldebex.app.ads.CoreAdsController
import com.raldebex.app.ads.NativeAdContainerType
import com.raldebex.app.clipboard.ClipboardController
import com.raldebex.app.command.ActivityCommand
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.SnackbarController
import com.raldebex.app.controller.ThemeController
import com.raldebex.app.controller.media.MediaControllerNew
import com.raldebex.app.controller.persist.DownloadController
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.ActivitySongPlayerNewBinding
import com.raldebex.app.dialogs.DialogAdd2UserPlaylist
import com.raldebex.app.dialogs.DialogAudioFx
import com.raldebex.app.dialogs.DialogLyrics
import com.raldebex.app.dialogs.DialogOptionMenu
import com.raldebex.app.dialogs.DialogSongPlayerOptions
import com.raldebex.app.download.DownloadManager
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.extensions.setProgressSafe
import com.raldebex.app.interfaces.ItemTouchHelperListener
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.permission.PermissionManager
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import com.raldebex.app.utils.SimpleItemTouchHelperCallBack
import com.raldebex.app.utils.Utility
import com.raldebex.app.utils.ui.PaletteUtils
import ir.dranenix.executor_support.ExecutorUtils
import it.sephiroth.android.library.uigestures.UIGestureRecognizerDelegate
import it.sephiroth.android.library.uigestures.UISwipeGestureRecognizer
import it.sephiroth.android.library.uigestures.setGestureDelegate
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements the item, touch-helper, download and options-dialog listener interfaces, so the
 * up-next adapter, the drag helper, the download classes and the options dialog all call back into
 * this one activity.
 */
class ActivitySongPlayerNew : AppCompatActivityPrime(), RecyclerViewMediaBaseItemListener, ItemTouchHelperListener,
    DownloadManager.DownloadListener, DownloadController.DownloadControllerListener,
    DialogSongPlayerOptions.DialogSongPlayerOptionsResponseListener {
    /**
     * Assigned in onCreate right after initialize(). Every view access goes through it, so no code
     * that touches views may run before setContentView.
     */
    internal lateinit var binding: ActivitySongPlayerNewBinding

    // comment: Up next stuff
    private lateinit var adapterUpNext: AdapterSongMediaFullWidthReorder
    /**
     * Holds a copy of the player playlist with the current song removed. refreshUpNext replaces it
     * with a new list, and onItemMove reorders it in place.
     */
    private var upNextPlaylist: MutableList<SongMedia> = ArrayList()
    /**
     * Still null when the adapter is constructed in initialize(). The adapter receives the real
     * helper afterwards through setItemTouchHelper.
     */
    private var itemTouchHelperMainNowPlaying: ItemTouchHelper? = null

    /**
     * Maps the two MotionLayout constraint-set ids to named states. NONE (-1) stands for any other
     * current id; the click handlers treat it as do-nothing and setMotionLayoutCurrentState
     * ignores it.
     */
    private enum class MotionLayoutState (val resId: Int) {
        COLLAPSED(R.id.main),
        EXPANDED(R.id.extra),
        NONE(-1)
    }

    /**
     * The order matters: theme, then adapter and touch helper, then binding and views, then the
     * theme-specific navigation bar color.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the binding is inflated, so whatever it applies to the activity is already
        // in place when the views are created.
        ThemeController.onActivityCreateSetTheme(this)

        // comment: initialize data and views
        initialize()
        // initialize() must run before this, because initializeViews hands adapterUpNext and the
        // touch helper to the recycler view.
        binding = ActivitySongPlayerNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeViews()

        // Runs after initializeViews, so for this theme the primary color replaces the navigation
        // bar color set there.
        if (ThemeController.getThemeName(this) == ThemeController.ThemeName.THEME_CUSTOM_01) {
            setNavigationBarColor(
                UIController.ColorHelper.getColorWithCommonName(
                    this,
                    UIController.ColorHelper.CommonColorName.COLOR_PRIMARY
                )
            )
        }
    }

    /**
     * The event bus is registered only between onResume and onPause, so events sent while paused
     * never arrive. These four refreshes bring song, button, queue and info up to date before
     * registration resumes.
     */
    override fun onResume() {
        super.onResume()
        // comment: refresh
        refreshCurrentPlayingSongMedia()
        refreshBtnPlayPause()
        refreshUpNext()
        refreshExtraInfo()
        // comment: register activity to event bus to receive events
        Utility.setEventBusRegistration(this, true)
        // comment: always load ads on resume
        loadAds()
    }

    /**
     * Pairs with the registration in onResume. From here until the next resume, no player event
     * reaches this activity.
     */
    override fun onPause() {
        super.onPause()
        Utility.setEventBusRegistration(this, false)
    }

    /**
     * The exit animation is set after super.finish(), so every path that closes the screen uses
     * it, including EVENT_CLOSE and EVENT_STOP.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fading_slide_down_prime)
    }

    /**
     * Creates the adapter and the touch helper, which depend on each other. The adapter is built
     * first with a null helper, the helper is built around the adapter, and the helper is then
     * passed back into the adapter.
     */
    private fun initialize() {
        // comment: initialize adapter for recyclerview up next
        adapterUpNext = AdapterSongMediaFullWidthReorder(
            this, upNextPlaylist, this, this,
            itemTouchHelperMainNowPlaying, true, false
        )
        // The callback wraps the adapter, so drags reported by the helper reach the adapter, which
        // reports moves back through onItemMove.
        val simpleItemTouchHelperCallBack = SimpleItemTouchHelperCallBack(adapterUpNext)
        itemTouchHelperMainNowPlaying = ItemTouchHelper(simpleItemTouchHelperCallBack)
        adapterUpNext.setItemTouchHelper(itemTouchHelperMainNowPlaying)
    }

    /**
     * Wires every listener and sizing rule once per creation. Most handlers read the player's
     * current song at click time rather than capturing it here, so they stay correct after song
     * changes.
     */
    private fun initializeViews() {
        addTranslucent()
        setNavigationBarColor(resources.getColor(R.color.colorRelatedsBackground))

        (binding.layoutContainerTop.layoutParams as? ConstraintLayout.LayoutParams?)?.topMargin =
            Utility.getStatusBarHeight(this) + resources.getDimensionPixelSize(R.dimen.dimen_small)

        // Swipes on the cover image step through the playlist. The recognizer named left calls
        // playerPrevious and the one named right calls playerNext; the direction codes are passed
        // to the library as given.
        val gestureDelegate = UIGestureRecognizerDelegate()
        val gestureLeft = UISwipeGestureRecognizer(this)
        val gestureRight = UISwipeGestureRecognizer(this)
        gestureLeft.direction = 2
        gestureRight.direction = 4
        gestureLeft.setActionListener {
            AppController.playerPrevious(this)
        }
        gestureRight.setActionListener {
            AppController.playerNext(this)
        }
        gestureDelegate.addGestureRecognizer(gestureLeft)
        gestureDelegate.addGestureRecognizer(gestureRight)
        binding.imgMain.setGestureDelegate(gestureDelegate)

        // Only the release of a drag issues a seek; see seekBarChangeListener.
        binding.seekBarMain.setOnSeekBarChangeListener(seekBarChangeListener)

        // Main and secondary buttons run the same action, one pair each for seek backward, seek
        // forward and play/pause. Either view can be the visible one in a given layout state.
        binding.btnSeekBackward.setOnClickListener {
            AppController.playerSeekBackward(this)
        }
        binding.btnSeekBackwardSecondary.setOnClickListener {
            AppController.playerSeekBackward(this)
        }

        binding.btnSeekForward.setOnClickListener {
            AppController.playerSeekForward(this)
        }
        binding.btnSeekForwardSecondary.setOnClickListener {
            AppController.playerSeekForward(this)
        }

        binding.btnPlayPause.setOnClickListener {
            AppController.playerToggle(this)
        }
        binding.btnPlayPauseSecondary.setOnClickListener {
            AppController.playerToggle(this)
        }

        // Toggles the current song in the favorites database. Does nothing when no song is
        // playing.
        binding.btnFavorite.setOnClickListener {
            // comment: get this song that is currently playing from player
            val songMedia = PlayerController.Player.currentPlayingSongMedia
            if (songMedia == null) return@setOnClickListener
            // comment: receive value from function and show animation
            // use this value for setting image to button favorite
            val isAdded = MyMusicDbManager(this).toggleToMyMusic(songMedia)
            refreshBtnFavorite(isAdded, true)
        }

        binding.btnInfo.setOnClickListener {
            expandToInfo()
        }

        binding.downloadButtonProgressCtrlDownload.setOnClickListener {
            downloadButtonPressed()
        }

        binding.btnOptions.setOnClickListener {
            DialogSongPlayerOptions(this, this).show()
        }

        // toggleShuffle flips the stored flag and returns the new value, which sets the icon
        // directly.
        binding.btnShuffle.setOnClickListener {
            val isShuffling = PreferencesController.toggleShuffle(this)
            // comment: refresh shuffle
            refreshBtnShuffle(isShuffling)
        }

        binding.btnRepeatOne.setOnClickListener {
            val repeatMode = PreferencesController.toggleRepeatOne(this)
            // Only REPEAT_ONE counts as active; any other RepeatMode returned by the toggle shows
            // the inactive icon.
            val isRepeatOne = repeatMode == PlayerController.RepeatMode.REPEAT_ONE
            // comment: refresh repeat one
            refreshBtnRepeatOne(isRepeatOne)
        }

        // comment: start: logic for transform motion layout
        binding.btnExpandCollapse.setOnClickListener {
            // Toggles the panel: COLLAPSED goes to the up-next view and EXPANDED collapses. NONE
            // does nothing, so clicks are ignored whenever the current id is neither constraint
            // set.
            when (getMotionLayoutCurrentState()) {
                MotionLayoutState.COLLAPSED -> expandToUpNext()

                MotionLayoutState.EXPANDED -> collapseToNormal()

                else -> {}
            }
        }
        // Same toggle as the button, so tapping the header anywhere works too.
        binding.layoutContainerExtraHeader.setOnClickListener {
            when (getMotionLayoutCurrentState()) {
                MotionLayoutState.COLLAPSED -> expandToUpNext()

                MotionLayoutState.EXPANDED -> collapseToNormal()

                else -> {}
            }
        }
        // Forwards raw touches on the header to the MotionLayout so a drag there drives the
        // transition. The motion layout's return value decides whether the touch is consumed.
        binding.layoutContainerExtraHeader.setOnTouchListener { v, event ->
            binding.motionLayoutMain.onTouchEvent(event)
        }
        // Keeps the expand button and header fades in step with the panel while it moves, then
        // snaps the final visibilities, alphas and texts when a transition ends.
        binding.motionLayoutMain.addTransitionListener(object : MotionLayout.TransitionListener {
            override fun onTransitionChange(
                layout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
                // The rotation follows transition progress, negated, with 0 to 180 degrees as the
                // target range passed to Utility.mapFloatValue.
                binding.btnExpandCollapse.rotation =
                    -Utility.mapFloatValue(progress, 0f, 1f, 0f, 180f)

                // Cross-fades two header lines. With progress 0.25, the up-next title has alpha
                // 0.25 and the next-song line has alpha 0.75.
                binding.txtUpNextTitle.alpha = progress
                binding.layoutContainerNextSong.alpha = 1f - progress

            }

            override fun onTransitionStarted(layout: MotionLayout?, startId: Int, endId: Int) {}

            // Re-reads the state from the layout instead of trusting currentId, so only the two
            // known constraint sets change views.
            override fun onTransitionCompleted(layout: MotionLayout?, currentId: Int) {
                val currentState = getMotionLayoutCurrentState()
                when (currentState) {
                    // Collapsed resets the panel so the up-next container is the default content,
                    // and hides repeat and shuffle until the next expansion.
                    MotionLayoutState.COLLAPSED -> {
                        binding.btnExpandCollapse.rotation = 1f
                        binding.layoutContainerExtraInfo.root.visibility = View.GONE
                        binding.layoutContainerUpNext.visibility = View.VISIBLE

                        binding.txtUpNextTitle.alpha = 0f
                        binding.layoutContainerNextSong.alpha = 1f

                        binding.btnRepeatOne.visibility = View.GONE
                        binding.btnShuffle.visibility = View.GONE
                    }

                    // Repeat and shuffle icons are refreshed from preferences on each expansion,
                    // since their toggles may have changed elsewhere while the panel was
                    // collapsed.
                    MotionLayoutState.EXPANDED -> {
                        binding.btnExpandCollapse.rotation = 180f
                        refreshBtnRepeatOne()
                        refreshBtnShuffle()

                        binding.txtUpNextTitle.alpha = 1f
                        binding.layoutContainerNextSong.alpha = 0f

                        // isInfoExpanded depends on the visibilities that expandToInfo sets before
                        // starting the transition. In the info view the header shows the play
                        // count and repeat/shuffle stay hidden; in the up-next view they are
                        // shown.
                        if (isInfoExpanded()) {
                            val songMedia = PlayerController.Player.currentPlayingSongMedia
                            if (songMedia != null) {
                                val playsText = "${songMedia.playsCountKMGT} plays"
                                binding.txtUpNextTitle.setTextIfDifferent(playsText)
                            }
                        } else {
                            binding.btnRepeatOne.visibility = View.VISIBLE
                            binding.btnShuffle.visibility = View.VISIBLE
                            binding.txtUpNextTitle.setTextIfDifferent(R.string.txt_up_next)
                        }
                    }

                    else -> {}
                }
            }

            // Only logs; no trigger id changes any view.
            override fun onTransitionTrigger(
                layout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
                Log.d(
                    TAG,
                    "onTransitionTrigger: flag-00: state:${getMotionLayoutCurrentState().name} p1:$triggerId p2:$positive p3:$progress"
                )
            }

        })
        // comment: end---->

        // comment: set adapter for recyclerview up next
        binding.recyclerViewUpNext.setAdapter(adapterUpNext)
        // comment: attach adapter to item touch helper class
        itemTouchHelperMainNowPlaying?.attachToRecyclerView(binding.recyclerViewUpNext)

        // Lets the user zoom the lyrics text; the credits text is left as is.
        binding.layoutContainerExtraInfo.txtLyrics.setZoomEnabled(true)
        // comment: start: copy data listeners
        binding.layoutContainerExtraInfo.layoutContainerLyricsTitle.setOnLongClickListener {
            // While the lyrics loading animation is visible the text is not final. The long press
            // then returns false, leaving the event unconsumed and copying nothing.
            if (binding.layoutContainerExtraInfo.loadingAnimationLyrics.visibility == View.VISIBLE) return@setOnLongClickListener false
            ClipboardController.instance.saveToClipboard(
                this,
                text = binding.layoutContainerExtraInfo.txtLyrics.text
            )
            val sd = SnackbarDefault(this, binding.layoutContainerRoot, 0)
            sd.setImageAnimation(SnackbarImageAnimation.COPY_TO_CLIPBOARD)
            sd.setText(getString(R.string.txt_lyrics_copied_to_clipboard))
            sd.show()
            true
        }
        binding.layoutContainerExtraInfo.layoutContainerCreditsTitle.setOnLongClickListener {
            // Same guard and copy flow as for lyrics, but using the credits loading animation and
            // text.
            if (binding.layoutContainerExtraInfo.loadingAnimationCredit.visibility == View.VISIBLE) return@setOnLongClickListener false
            ClipboardController.instance.saveToClipboard(
                this,
                text = binding.layoutContainerExtraInfo.txtCredits.text
            )
            val sd = SnackbarDefault(this, binding.layoutContainerRoot, 0)
            sd.setImageAnimation(SnackbarImageAnimation.COPY_TO_CLIPBOARD)
            sd.setText(getString(R.string.txt_credits_copied_to_clipboard))
            sd.show()
            true
        }
        binding.layoutContainerExtraInfo.btnCopyLyrics.setOnClickListener {
            // Button form of the lyrics copy. It has the same loading guard but no return value to
            // report.
            if (binding.layoutContainerExtraInfo.loadingAnimationLyrics.visibility == View.VISIBLE) return@setOnClickListener
            ClipboardController.instance.saveToClipboard(
                this,
                text = binding.layoutContainerExtraInfo.txtLyrics.text
            )
            val sd = SnackbarDefault(this, binding.layoutContainerRoot, 0)
            sd.setImageAnimation(SnackbarImageAnimation.COPY_TO_CLIPBOARD)
            sd.setText(getString(R.string.txt_lyrics_copied_to_clipboard))
            sd.show()
        }
        // comment: end---->
    }

    /**
     * Nothing happens while the thumb moves. Only onStopTrackingTouch seeks, so a drag sends one
     * seek when released, and refreshTimingStuff leaves the bar alone while it is pressed.
     */
    private val seekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seek: SeekBar) {
        }

        override fun onStopTrackingTouch(seek: SeekBar) {
            // progress is in the same unit as seekBarMain.max, which refreshTimingStuff sets to
            // the song duration.
            AppController.playerSeek(this@ActivitySongPlayerNew, seek.progress)
        }
    }

    /**
     * Sizes the ad container by the device's height-to-width ratio before asking CoreAdsController
     * to fill it. Runs on every resume, so each return to the screen requests a native ad again.
     */
    private fun loadAds() {
        val deviceAspectRatioHW = Utility.getDeviceAspectRatioHW(this)
        Log.d(TAG, "loadAds: aspectRatioHW: $deviceAspectRatioHW")

        val type = when {
            // The negated comparison sends ratios at or below 1.8, and a NaN ratio, to the compact
            // branch. A ratio of 1.78 gives COMPACT with the smaller height; a ratio of 2.22 gives
            // REGULAR with 120dp.
            !(deviceAspectRatioHW > 1.8f) -> {
                binding.layoutAds.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_xxvs_large)

                NativeAdContainerType.COMPACT
            }

            else -> {
                binding.layoutAds.layoutParams.height =
                    resources.getDimensionPixelSize(R.dimen.dimen_120dp)

                NativeAdContainerType.REGULAR
            }
        }

        // comment: load ads
        CoreAdsController.getInstance().fillWithNative(this, binding.layoutAds, type)
    }

    /**
     * True only when all three hold: the panel has finished in EXPANDED, the info view is visible,
     * and the up-next container is not. Mid-transition the state is not EXPANDED, so the result is
     * false.
     */
    private fun isInfoExpanded(): Boolean {
        return getMotionLayoutCurrentState() == MotionLayoutState.EXPANDED &&
                binding.layoutContainerExtraInfo.root.visibility == View.VISIBLE &&
                binding.layoutContainerUpNext.visibility != View.VISIBLE
    }

    // comment: Views refresh functions ---->
    private fun refreshCurrentPlayingSongMedia(songMedia: SongMedia? = PlayerController.Player.currentPlayingSongMedia) {
        // The default argument applies only when the caller omits it. onEvent passes a safe-cast
        // result, so an event whose dataMain is not a SongMedia arrives as null and leaves the
        // screen unchanged.
        if (songMedia == null) return

        // setTextIfDifferent writes only when the text changed, so repeated refreshes with the
        // same song leave the views as they are.
        binding.txtMediaName.setTextIfDifferent(songMedia.mediaName)
        binding.txtArtistName.setTextIfDifferent(songMedia.artistName)

        // comment: load image and then calculate palette and set it to imgBackgroundBlur
        binding.imgMain.setImageURL(songMedia.imageCoverLink, postLoad = { bitmap ->
            Palette.from(bitmap).generate { palette ->
                val swatch =
                    if (palette != null && palette.dominantSwatch != null) palette.dominantSwatch
                    else PaletteUtils.getSwatchAccordingly(palette)

                // Uses the dominant swatch first and the PaletteUtils choice otherwise. When both
                // are null, plain black fills the background.
                if (swatch != null) {
                    binding.imgBackgroundBlur.setImageDrawable(ColorDrawable(swatch.rgb))
                } else {
                    binding.imgBackgroundBlur.setImageDrawable(ColorDrawable(Color.BLACK))
                }
            }
        })

        // refreshBtnFavorite reads the player's current song, not the songMedia argument. The
        // download button uses the argument.
        refreshBtnFavorite()
        refreshDownloadButtonProgressDownload(songMedia)
    }

    /**
     * The default is evaluated at each call, so a call without an argument asks the player for its
     * current state.
     */
    private fun refreshBtnPlayPause(isPlaying: Boolean = PlayerController.isPlaying()) {
        val res = when (isPlaying) {
            true -> R.drawable.ic_pause_circle_outline
            else -> R.drawable.ic_play_circle_outline
        }
        binding.btnPlayPause.setImageResourceIfDifferent(res)
        binding.btnPlayPauseSecondary.setImageResourceIfDifferent(res)
    }

    /**
     * A null isFavorite means look the value up in the database. showSnackbar is true only after a
     * user toggle, so passive refreshes change just the icon.
     */
    private fun refreshBtnFavorite(isFavorite: Boolean? = null, showSnackbar: Boolean = false) {
        val isFavorite = isFavorite ?: MyMusicDbManager(this).isInMyMusic(
            PlayerController.Player.currentPlayingSongMedia
        )

        val res = when (isFavorite) {
            true -> R.drawable.ic_favorite_active
            else -> R.drawable.ic_favorite_inactive
        }

        binding.btnFavorite.setImageResourceIfDifferent(res)

        if (showSnackbar) {
            // The icon is already updated at this point. When nothing is playing, the function
            // ends here without a snackbar.
            val songMedia = PlayerController.Player.currentPlayingSongMedia ?: return
            val sd = SnackbarDefault(this, binding.layoutContainerRoot, 0)
            sd.setImageAnimation(
                if (isFavorite) SnackbarImageAnimation.ADDED_TO_FAVORITES
                else SnackbarImageAnimation.REMOVED_FROM_FAVORITES
            )
            val txt =
                if (isFavorite) getString(R.string.txt_song_added_to_favorites)
                else getString(R.string.txt_song_removed_from_favorites)
            sd.setText(txt)
            // After adding, the action opens the favorites list by finishing this activity with an
            // OK result. After removing, it offers undo.
            if (isFavorite) {
                sd.setActionText("Open")
                sd.setActionClickListener {
                    ActivityCommand.finishActivityWithOkResultOpeningFavorites(this, songMedia)
                }
            } else {
                sd.setActionText("Undo")
                // Undo replays the favorite button's click. That toggles the database entry again
                // and shows the opposite snackbar.
                sd.setActionClickListener { binding.btnFavorite.performClick() }
            }
            sd.show()
        }
    }

    /**
     * Values carried by a refresh event take priority; either one may be missing and fall back to
     * the player. Both are in milliseconds, as the time-string conversion treats them.
     */
    private fun refreshTimingStuff(eventRefreshData: EventRefreshData? = null) {
        // comment: extract data
        val duration = eventRefreshData?.duration
            ?: PlayerController.Player.getCurrentSongMediaDuration()

        val position: Int = eventRefreshData?.position
            ?: PlayerController.Player.getCurrentPosition()

        // comment: if user is scrubbing the seekbar
        if (binding.seekBarMain.isPressed) return

        // max is set before progress so setProgressSafe clamps against the new range. The return
        // just above keeps the bar still while the user holds it, so a drag is not pulled back by
        // incoming refresh events.
        binding.seekBarMain.max = duration
        binding.seekBarMain.setProgressSafe(position)

        val durationText = Utility.convertMillisecondToTimeString(duration.toLong())
        binding.txtTimeDuration.setTextIfDifferent(durationText)

        val positionText = Utility.convertMillisecondToTimeString(position.toLong())
        binding.txtTimeSpend.setTextIfDifferent(positionText)
    }

    /**
     * A null argument means read the stored repeat mode. Only REPEAT_ONE selects the active icon.
     */
    private fun refreshBtnRepeatOne(isRepeatOne: Boolean? = null) {
        val isRepeatOne = isRepeatOne
            ?: (PreferencesController.getRepeatOne(this) == PlayerController.RepeatMode.REPEAT_ONE)

        val imgRes =
            if (isRepeatOne) R.drawable.ic_repeat_one_active
            else R.drawable.ic_repeat_one_inactive_tinted

        binding.btnRepeatOne.setImageResourceIfDifferent(imgRes)
    }

    /**
     * A null argument means read the stored shuffle flag.
     */
    private fun refreshBtnShuffle(isShuffling: Boolean? = null) {
        val isShuffling = isShuffling ?: PreferencesController.getShuffle(this)

        val imgRes =
            if (isShuffling) R.drawable.ic_shuffle_active
            else R.drawable.ic_shuffle_inactive_tinted

        binding.btnShuffle.setImageResourceIfDifferent(imgRes)
    }

    // comment: Up Next functions ---->

    private fun refreshUpNext(updateAdapter: Boolean = true) {
        // comment: Copy the whole playlist
        upNextPlaylist = PlayerController.PlaylistManager.getCopyOfPlaylist()
        // comment: Remove the current playing song cause it is being shown at top
        val currentPlayingSongMedia = PlayerController.Player.currentPlayingSongMedia
        // Matching is by post id, not object identity, and only the first match is removed. If the
        // playlist holds the current song twice, the later copy stays in up next.
        if (currentPlayingSongMedia != null) {
            val index = upNextPlaylist.indexOfFirst {
                currentPlayingSongMedia.equalsByPostId(it)
            }
            if (index != -1) {
                upNextPlaylist.removeAt(index)
            }
        }

        // The first visible position is taken before the update. With no visible item the layout
        // manager reports -1, so no scroll follows.
        if (updateAdapter) {
            // comment: Get the index of the first visible item before updating the adapter
            var position: Int? =
                (binding.recyclerViewUpNext.layoutManager as? LinearLayoutManager?)?.findFirstVisibleItemPosition()

            // comment: Update the adapter with the new upNextPlaylist
            adapterUpNext.updateAuto(upNextPlaylist)

            // The 500 ms delay lets the adapter apply the new list first. The list scrolls to the
            // top only if the first item was visible before, so a user scrolled further down stays
            // in place.
            ExecutorUtils.postOnMainLooper({
                // comment: Check if the first item was visible before the update and if so, scroll to top
                if (position != null && position == 0) {
                    binding.recyclerViewUpNext.smoothScrollToPosition(0)
                }
            }, 500)
        }

        // comment: Update TxtUpNext
        refreshTxtUpNext()
    }

    /**
     * Fills the info view's artist, lyrics and credits sections. Each section either shows text
     * cached on the SongMedia or shows a loader while a background coroutine fetches it and hands
     * the result to a main-thread closure.
     */
    private fun refreshExtraInfo() {
        // comment: method for getting lyrics and credits
        // comment: called on every resume and every song play

        val songMedia = PlayerController.Player.currentPlayingSongMedia ?: return

        val artistId = songMedia.artistId
        // With no artist id, the artist section stays hidden and no fetch starts.
        if (artistId.isNullOrEmpty()) {
            binding.layoutContainerExtraInfo.layoutContainerArtist.visibility = GONE
        } else {
            // If the info view is already open, the header switches to this song's play count at
            // once instead of waiting for a transition.
            if (isInfoExpanded()) {
                val playsText = "${songMedia.playsCountKMGT} plays"
                binding.txtUpNextTitle.setTextIfDifferent(playsText)
            }
            // Hidden until the artist closure runs with fetched data. A song change therefore
            // never shows the previous artist in the meantime.
            binding.layoutContainerExtraInfo.layoutContainerArtist.visibility = GONE
            CoroutineScope(Dispatchers.IO).launch {
                val artistInfo =
                    MediaControllerNew.getInstance().getArtistCompact(this@ActivitySongPlayerNew, songMedia.artistId)
                // A null result switches nothing to the main thread, so the section stays hidden.
                if (artistInfo != null) {
                    withContext(
                        Dispatchers.Main,
                        ActivitySongPlayerNewShowExtraInfoArtistClosure(this@ActivitySongPlayerNew, artistInfo)
                    )
                }
            }
        }

        val lyricsSaved = songMedia.lyrics
        // Cached lyrics show at once. The loader is set INVISIBLE rather than GONE, and the copy
        // guards treat that as ready.
        if (!lyricsSaved.isNullOrEmpty()) {
            binding.layoutContainerExtraInfo.txtLyrics.setText(songMedia.lyrics)
            binding.layoutContainerExtraInfo.txtLyrics.visibility = VISIBLE
            binding.layoutContainerExtraInfo.btnCopyLyrics.visibility = VISIBLE
            binding.layoutContainerExtraInfo.loadingAnimationLyrics.visibility = View.INVISIBLE
            binding.layoutContainerExtraInfo.layoutContainerLyricsTitle.visibility = View.VISIBLE
        } else {
            // No cached lyrics: the title stays visible with the loader until the fetch returns.
            binding.layoutContainerExtraInfo.txtLyrics.visibility = GONE
            binding.layoutContainerExtraInfo.btnCopyLyrics.visibility = GONE
            binding.layoutContainerExtraInfo.layoutContainerLyricsTitle.visibility = View.VISIBLE
            binding.layoutContainerExtraInfo.loadingAnimationLyrics.visibility = View.VISIBLE

            // comment: load lyrics
            CoroutineScope(Dispatchers.IO).launch {
                val postIdMedia = songMedia.postId
                val lyrics = MediaControllerNew.getInstance().getLyricsString(this@ActivitySongPlayerNew, postIdMedia)
                // A null result is stored as an empty string. That still counts as missing, so the
                // next refresh fetches again.
                songMedia.lyrics = lyrics ?: ""

                // The closure receives the raw result, which may be null. songMedia was updated
                // first, so a refresh on the main thread afterwards finds any text already cached.
                withContext(
                    Dispatchers.Main,
                    ActivitySongPlayerNewShowExtraInfoLyricsClosure(this@ActivitySongPlayerNew, lyrics)
                )
            }
        }

        val descriptionSaved = songMedia.description
        // Same cache-or-fetch flow as lyrics, applied to the description that fills the credits
        // section.
        if (!descriptionSaved.isNullOrEmpty()) {
            binding.layoutContainerExtraInfo.layoutContainerCreditsTitle.visibility = View.VISIBLE
            binding.layoutContainerExtraInfo.txtCredits.setText(songMedia.description)
            binding.layoutContainerExtraInfo.txtCredits.visibility = VISIBLE
            binding.layoutContainerExtraInfo.loadingAnimationCredit.visibility = View.INVISIBLE
        } else {
            binding.layoutContainerExtraInfo.txtCredits.visibility = GONE
            binding.layoutContainerExtraInfo.layoutContainerCreditsTitle.visibility = View.VISIBLE
            binding.layoutContainerExtraInfo.loadingAnimationCredit.visibility = View.VISIBLE

            // comment: load description
            CoroutineScope(Dispatchers.IO).launch {
                val postIdMedia = songMedia.postId
                val description = MediaControllerNew.getInstance().getDescriptionString(this@ActivitySongPlayerNew, postIdMedia)
                // Like the lyrics, a null description is stored as an empty string and is fetched
                // again on the next refresh.
                songMedia.description = description ?: ""

                withContext(
                    Dispatchers.Main,
                    ActivitySongPlayerNewShowExtraInfoCreditsClosure(this@ActivitySongPlayerNew, description)
                )
            }
        }
    }

    /**
     * The default is the head of upNextPlaylist at call time. That is why onItemMove and
     * refreshUpNext update the list before calling this.
     */
    private fun refreshTxtUpNext(nextSongMedia: SongMedia? = upNextPlaylist.firstOrNull()) {
        val nextSongMedia = nextSongMedia
        if (nextSongMedia != null) {
            // For a next song with artist A and title B, the line reads "Next: A • B". An empty
            // queue shows the pull-up hint instead.
            val upNextText = "Next: ${nextSongMedia.artistName} • ${nextSongMedia.mediaName}"
            binding.txtUpNext.setTextIfDifferent(upNextText)
        } else {
            binding.txtUpNext.setTextIfDifferent("Pull up to see what's next...")
        }
    }

    /**
     * Acts only from COLLAPSED; calls from any other state return without change.
     */
    private fun expandToUpNext() {
        val currentState = getMotionLayoutCurrentState()
        if (currentState != MotionLayoutState.COLLAPSED) {
            return
        }
        setMotionLayoutCurrentState(MotionLayoutState.EXPANDED)
        binding.layoutContainerUpNext.visibility = View.VISIBLE
        binding.layoutContainerExtraInfo.root.visibility = View.GONE
        // The queue is refreshed after the transition starts, so it is current when the panel
        // opens.
        refreshUpNext()
    }

    /**
     * Visibilities are set before the transition so that onTransitionCompleted and isInfoExpanded
     * see the info branch when it finishes.
     */
    private fun expandToInfo() {
        val currentState = getMotionLayoutCurrentState()
        if (currentState != MotionLayoutState.COLLAPSED) {
            return
        }
        binding.layoutContainerExtraInfo.root.visibility = View.VISIBLE
        binding.layoutContainerUpNext.visibility = View.GONE
        setMotionLayoutCurrentState(MotionLayoutState.EXPANDED)
    }

    /**
     * Acts only from EXPANDED; onTransitionCompleted restores the collapsed views.
     */
    private fun collapseToNormal() {
        val currentState = getMotionLayoutCurrentState()
        if (currentState != MotionLayoutState.EXPANDED) {
            return
        }
        setMotionLayoutCurrentState(MotionLayoutState.COLLAPSED)
    }

    /**
     * Converts MotionLayout's current id; any id other than the two constraint sets maps to NONE.
     */
    private fun getMotionLayoutCurrentState(): MotionLayoutState {
        return when (binding.motionLayoutMain.currentState) {
            MotionLayoutState.COLLAPSED.resId -> MotionLayoutState.COLLAPSED
            MotionLayoutState.EXPANDED.resId -> MotionLayoutState.EXPANDED
            else -> MotionLayoutState.NONE
        }
    }

    /**
     * NONE has no constraint set, so it is logged and ignored.
     */
    private fun setMotionLayoutCurrentState(value: MotionLayoutState) {
        Log.d(TAG, "ActivitySongPlayer:motionLayoutCurrentState_set: value: $value ")
        if (value == MotionLayoutState.NONE) {
            return
        }
        binding.motionLayoutMain.transitionToState(value.resId)
    }

    /**
     * Back first collapses an expanded panel and leaves the screen only from another state.
     */
    override fun onBackPressed() {
        if (getMotionLayoutCurrentState() == MotionLayoutState.EXPANDED) {
            // comment: go back up to normal motion layout
            collapseToNormal()
            return
        }

        super.onBackPressed()
    }

    /**
     * MAIN_ORDERED delivers each event on the main thread in posting order, so view updates here
     * need no thread switch.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: EventBusEvent?) {
        if (event == null) return
        when (event.eventType) {
            EventBusEvent.EventType.EVENT_REFRESH -> {
                // A refresh event without EventRefreshData yields null, and refreshTimingStuff
                // then asks the player for both values.
                val eventRefreshData = (event.dataMain as? EventRefreshData?)
                refreshTimingStuff(eventRefreshData)
                refreshBtnPlayPause()
            }

            // A new song needs a full refresh: header, button, queue and extra info. The button is
            // forced to playing instead of asking the player.
            EventBusEvent.EventType.EVENT_PLAY -> {
                val songMedia = (event.dataMain as? SongMedia?)
                refreshCurrentPlayingSongMedia(songMedia)
                refreshBtnPlayPause(true)
                refreshUpNext()
                refreshExtraInfo()
            }

            // Resuming keeps the same queue, so only the song views and the button are refreshed.
            EventBusEvent.EventType.EVENT_RESUME -> {
                val songMedia = (event.dataMain as? SongMedia?)
                refreshCurrentPlayingSongMedia(songMedia)
                refreshBtnPlayPause(true)
            }

            EventBusEvent.EventType.EVENT_PAUSE -> {
                refreshBtnPlayPause(false)
            }

            // Closing or stopping playback leaves the screen; the overridden finish() plays the
            // exit animation.
            EventBusEvent.EventType.EVENT_CLOSE,
            EventBusEvent.EventType.EVENT_STOP -> {
                finish()
            }

            EventBusEvent.EventType.EVENT_PLAYLIST_UPDATED -> {
                refreshUpNext()
            }

            EventBusEvent.EventType.EVENT_NEW_MEDIA_DOWNLOADED -> {
                SnackbarController.onNewMediaDownloadedEventReceived(this, binding.layoutContainerRoot, event)
            }

            else -> {}
        }
    }

    /**
     * The clicked item is looked up in the full playlist, not in upNextPlaylist. The playlist
     * manager then plays from that index, shifting the queue.
     */
    override fun onRecyclerViewItemClick(mediaBase: MediaBase?) {
        // comment: Up next item click
        val songMedia = mediaBase as? SongMedia ?: return
        // comment: Handle mediaBase element click
        val songMediaIndexInPlaylist =
            PlayerController.PlaylistManager.getIndexOfSongMediaInPlaylist(songMedia)
        PlayerController.PlaylistManager.playSongMediaWithIndexInPlaylistShift(
            this,
            songMediaIndexInPlaylist
        )
    }

    /**
     * A null item is ignored; otherwise the option menu opens for the long-pressed item.
     */
    override fun onRecyclerViewItemLongClick(
        mediaBase: MediaBase?,
        mediaBaseSubList: List<MediaBase>?
    ) {
        // comment: Up next item long click
        if (mediaBase == null) return
        // comment: Handle mediaBase element long click
        DialogOptionMenu(this, this, mediaBase).show()
    }

    /**
     * Applies a drag step to both lists and to the adapter, then updates the next-song line, since
     * the head of the queue may have changed.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        Log.d(TAG, "onItemMove: from:$fromPosition to:$toPosition")
        // comment: Saving position changes to playlist
        Collections.swap(upNextPlaylist, fromPosition, toPosition)
        // The +1 offset treats the player playlist as the up-next list with one extra entry ahead
        // of it. Moving up-next item 0 to 2 swaps playlist items 1 and 3.
        Collections.swap(
            PlayerController.PlaylistManager.songMediaPlayList,
            fromPosition + 1, toPosition + 1
        )

        // Only a move is notified, so the adapter animates the row without rebinding the whole
        // list.
        adapterUpNext.notifyItemMoved(fromPosition, toPosition)

        // comment: Need to call this to refresh next song media text under player
        refreshTxtUpNext()
    }

    // comment: DownloadButtonProgress functions ---->

    private fun refreshDownloadButtonProgressDownload(songMedia: SongMedia?) {
        // Without a song nothing changes, and the button keeps its previous state.
        if (songMedia == null) return

        // A new DownloadManager is created per call. Removing this listener first means it ends up
        // registered again only while the song is queued or downloading.
        val downloadManager = DownloadManager(this)
        downloadManager.removeListener(this)
        val downloadStatus = downloadManager.getDownloadStatus(songMedia)


        ir.dranenix.logger.Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-downloadStatus:     ${downloadStatus.name}")
        // Any status outside the four handled values leaves the button as it is.
        if (downloadStatus == null) return
        when (downloadStatus) {
            DownloadManager.DownloadStatus.NONE -> {
                setDownloadButtonProgressState(downloadStatus)
            }

            DownloadManager.DownloadStatus.QUEUED,
            DownloadManager.DownloadStatus.DOWNLOADING -> {
                downloadManager.registerListenerForPostIdIfNotExits(songMedia.postId, this)
                setDownloadButtonProgressState(downloadStatus)
            }

            // A finished download counts only if every requested quality exists offline; otherwise
            // the button falls back to idle. The check runs 500 ms later on the main looper.
            DownloadManager.DownloadStatus.DOWNLOADED -> {
                // comment: check if all requested qualities are available
                ExecutorUtils.postOnMainLooper({
                    if (songMedia.areAllQualitiesAvailableOffline(this)) {
                        ir.dranenix.logger.Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-01")
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.DOWNLOADED)
                    } else {
                        ir.dranenix.logger.Log.d(TAG, "refreshDownloadButtonProgressDownload: flag-02")
                        setDownloadButtonProgressState(DownloadManager.DownloadStatus.NONE)
                    }
                }, 500)
            }

            else -> {}
        }
    }

    /**
     * Maps download status to the button's display mode. Any other status leaves the button
     * unchanged.
     */
    private fun setDownloadButtonProgressState(downloadStatus: DownloadManager.DownloadStatus) {
        when (downloadStatus) {
            DownloadManager.DownloadStatus.NONE -> binding.downloadButtonProgressCtrlDownload.setIdle()
            DownloadManager.DownloadStatus.DOWNLOADED -> binding.downloadButtonProgressCtrlDownload.setFinish()
            DownloadManager.DownloadStatus.QUEUED -> binding.downloadButtonProgressCtrlDownload.setIndeterminate()
            DownloadManager.DownloadStatus.DOWNLOADING -> binding.downloadButtonProgressCtrlDownload.setDeterminate()
            else -> {}
        }
    }

    /**
     * Acts on the button's current state code. A value of 1 opens the download dialog, 2 or 3
     * cancels the running download, 4 shows the already-downloaded toast, and any other value does
     * nothing. forUpload is false for every call here.
     */
    private fun downloadButtonPressed(forUpload: Boolean = false) {
        if (PlayerController.Player.currentPlayingSongMedia == null) return
        val currState = binding.downloadButtonProgressCtrlDownload.currState
        if (currState == 1) {
            ir.dranenix.logger.Log.d(TAG, "downloadButtonPressed: flag-STATE_IDLE")
            val downloadController = DownloadController(
                this, PlayerController.Player.currentPlayingSongMedia,
                forUpload, this
            )
            downloadController.show()
        } else if (currState == 2 || currState == 3) {
            ir.dranenix.logger.Log.d(TAG, "downloadButtonPressed: flag-STATE_INDETERMINATE-STATE_DETERMINATE")
            DownloadManager(this).cancelDownload(PlayerController.Player.currentPlayingSongMedia)
        } else if (currState == 4) {
            ir.dranenix.logger.Log.d(TAG, "downloadButtonPressed: flag-STATE_FINISHED")
            Utility.toastLong(this, resources.getString(R.string.toast_already_downloaded_message))
        }
    }

    /**
     * DOWNLOADED goes through refreshDownloadButtonProgressDownload so the quality check decides
     * between finished and idle. Other statuses are shown directly, and a percentage is applied
     * only while DOWNLOADING.
     */
    override fun onDownloadStateChanged(
        downloadStatus: DownloadManager.DownloadStatus,
        downloadProgressPercentage: Int,
        downloadPostId: String
    ) {
        // comment: Set the download manager button progress data
        // comment: Check if downloading, and then set progress percentage
        ir.dranenix.logger.Log.d(
            TAG,
            "onDownloadStateChanged: flag-00: status= ${downloadStatus.name}" +
                    "  progress= ${downloadProgressPercentage}" +
                    "    postId= ${downloadPostId}"
        )

        if (downloadStatus == DownloadManager.DownloadStatus.DOWNLOADED) {
            refreshDownloadButtonProgressDownload(PlayerController.Player.currentPlayingSongMedia)
        } else {
            setDownloadButtonProgressState(downloadStatus)
        }

        if (downloadStatus == DownloadManager.DownloadStatus.DOWNLOADING) {
            binding.downloadButtonProgressCtrlDownload.setCurrentProgress(downloadProgressPercentage)
        }
    }

    override fun onDownload(mediaBase: MediaBase?) {
        val downloadManager = DownloadManager(this)
        // The button shows queued at once, before the delayed download call below.
        setDownloadButtonProgressState(DownloadManager.DownloadStatus.QUEUED)


        // The cast throws if the dialog reports something other than a SongMedia.
        val songMedia = mediaBase as SongMedia
        // A song without a chosen quality gets the stored default quality before downloading.
        if (songMedia.downloadQuality == null) {
            songMedia.downloadQuality = PreferencesController.getSongQuality(this)
        }

        // The download starts 1000 ms later, followed by listener registration for this post id so
        // progress updates reach onDownloadStateChanged.
        ExecutorUtils.postOnMainLooper({
            downloadManager.download(songMedia)
            downloadManager.registerListenerForPostIdIfNotExits(songMedia.postId, this)
        }, 1000)
    }

    // comment: triple dot (3dot) menu work flags and functions---->
    private fun openAudio2Clip() {
        // A duration of 0 or less means the song is not ready yet, so only a toast is shown.
        if (PlayerController.Player.getCurrentSongMediaDuration() > 0) {
            val permissionManager = PermissionManager(this)
            val readPermissionGranted =
                permissionManager.checkPermissionForWriteExternalStorage() &&
                        permissionManager.checkPermissionForReadExternalStorage()
            // Both write and read storage must be granted. Otherwise both are requested, and
            // onRequestPermissionsResult calls this method again when the first result is granted.
            if (readPermissionGranted) {
                // ActivityAudio2Clip receives the song and duration through its static fields, so
                // they are set before the activity starts.
                ActivityAudio2Clip.selectedMedia = PlayerController.Player.currentPlayingSongMedia
                ActivityAudio2Clip.DURATION = PlayerController.Player.getCurrentSongMediaDuration()
                startActivity(Intent(this, ActivityAudio2Clip::class.java))
            } else {
                ActivityCompat.requestPermissions(
                    this, arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ), PERMISSION_CODE_AUDIO2CLIP
                )
            }
        } else {
            Toast.makeText(this, "Wait to Prepare Song", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Routes each option chosen in the player options dialog. A null or unlisted response does
     * nothing.
     */
    override fun onDialogSongPlayerOptionsResponse(response: DialogSongPlayerOptions.DialogSongPlayerOptionsResponse?) {
        when (response) {
            // Share and add-to-playlist need a current song and are skipped without one.
            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.SHARE -> {
                val currentPlayingSongMedia = PlayerController.Player.currentPlayingSongMedia
                if (currentPlayingSongMedia != null) {
                    Utility.shareLinkPrime(currentPlayingSongMedia.shareUrl, this)
                }
            }

            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.ADD_2_USER_PLAYLIST -> {
                val currentPlayingSongMedia = PlayerController.Player.currentPlayingSongMedia
                if (currentPlayingSongMedia != null) {
                    DialogAdd2UserPlaylist(this, currentPlayingSongMedia).show()
                }
            }

            // The same lyrics dialog serves both options; true opens it for credits, false for
            // lyrics.
            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.VIEW_CREDITS -> {
                DialogLyrics(this, PlayerController.Player.currentPlayingSongMedia, true).show()
            }

            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.VIEW_LYRICS -> {
                DialogLyrics(this, PlayerController.Player.currentPlayingSongMedia, false).show()
            }

            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.EQUALIZER -> {
                DialogAudioFx(this).show()
            }

            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.CREATE_MUSIC_CLIP -> {
                openAudio2Clip()
            }

            DialogSongPlayerOptions.DialogSongPlayerOptionsResponse.CREATE_DUBSMASH -> {
                AppController.openDubsmashActivity(this)
            }

            else -> {}
        }
    }

    // comment: permissions callbacks (onRequestPermissionsResult)---->
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first grant result is checked. An empty result array throws on index 0, and the
        // catch below absorbs it.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // A grant for code 87 opens the dubsmash activity. A grant for
            // PERMISSION_CODE_AUDIO2CLIP reruns openAudio2Clip, which checks both permissions
            // again.
            if (requestCode == 87 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppController.openDubsmashActivity(this)
            } else if (requestCode == PERMISSION_CODE_AUDIO2CLIP && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAudio2Clip()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val TAG = "ActivitySongPlayerNew"

        /**
         * Must match the request code used in openAudio2Clip and checked in
         * onRequestPermissionsResult.
         */
        private const val PERMISSION_CODE_AUDIO2CLIP = 88
    }
}
