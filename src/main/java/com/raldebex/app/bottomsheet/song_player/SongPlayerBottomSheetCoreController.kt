/*
 * Drives a music-player bottom sheet that has two faces: a full player and a compact quick-action
 * bar. The controller registers itself as the sheet's BottomSheetBehavior callback and wires the
 * full player's controls. It reads every shown value back from PlayerController,
 * PreferencesController or MyMusicDbManager. Player events enter through onEvent, which sends them
 * to the full player, the bar, or both, depending on the sheet's current state. A horizontal
 * carousel mirrors the player's playlist, and settling the carousel on an item plays that song.
 * onSlide cross-fades the two faces, and onStateChanged brings the full player up to date whenever
 * the sheet reaches expanded.
 */
package com.raldebex.app.bottomsheet.song_player

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.leochuan.ScaleLayoutManager
import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.AdapterSliderSongPlayer
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.controller.player.PlayerController.RepeatMode
import com.raldebex.app.database.my_music.MyMusicDbManager
import com.raldebex.app.databinding.LayoutSongPlayerNewBinding
import com.raldebex.app.dialogs.DialogAudioFx
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventBusEvent.EventType
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.extensions.equalsSequentially
import com.raldebex.app.extensions.setProgressSafe
import com.raldebex.app.objects.SongMedia
import com.raldebex.app.snackbar.SnackbarDefault
import com.raldebex.app.snackbar.SnackbarImageAnimation
import com.raldebex.app.utils.Utility

/**
 * The controller keeps no playback state of its own apart from the carousel snapshot, so any
 * refresh method can be called again at any time. Each call shows whatever the player, the
 * preferences or the database hold at that moment.
 */
class SongPlayerBottomSheetCoreController(
    internal val activity: ActivityMain, internal val binding: LayoutSongPlayerNewBinding, internal val parentCoordinatorLayout: CoordinatorLayout
) : BottomSheetCallback() {

    companion object {
        private const val LOCK_DURATION = 2000
        private const val PERMISSION_CODE_AUDIO2CLIP = 88
        /**
         * Tag for the Log.d traces that follow event routing and the sheet callbacks.
         */
        private const val TAG = "SongPlayerBottomSheetCr"
    }

    /**
     * setViewVisibilityState acts on CLOSED, COLLAPSED_DOWN and EXPANDED. COLLAPSED_UP falls into
     * the empty else branch and changes nothing.
     */
    internal enum class ViewVisibilityState {
        CLOSED, COLLAPSED_DOWN, EXPANDED, COLLAPSED_UP
    }

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless binding.root sits in a
     * CoordinatorLayout whose layout params carry a BottomSheetBehavior, so the binding must
     * already be attached that way.
     */
    private val behavior: BottomSheetBehavior<CoordinatorLayout> = BottomSheetBehavior.from(binding.root)

    /**
     * Set once in initializePlayer. The volume code reaches it through null checks, so a null
     * value just leaves the volume bar unsynced.
     */
    private var audioManager: AudioManager? = null
    /**
     * Built in initializePlayer, which init runs before initializeViewsPlayer attaches it to the
     * RecyclerView; touching it earlier would throw.
     */
    private lateinit var adapterSliderSongPlayer: AdapterSliderSongPlayer
    /**
     * Created only on the first playlist change seen by refreshSliderSongMedia. Until then the
     * scroll listener falls back to position 0 and the jump check falls back to -1.
     */
    private var scaleLayoutManager: ScaleLayoutManager? = null

    @SuppressLint("NotifyDataSetChanged")
    private var sliderPlaylist: List<SongMedia> = emptyList()

    /**
     * Turns a carousel swipe into playback of the song the carousel comes to rest on.
     */
    private val sliderOnScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Acts only when scrolling becomes idle, so a fling across several items issues one
            // play request rather than one per item passed.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return

            try {
                val currentPosition = scaleLayoutManager?.currentPosition ?: 0

                // Guards an empty or shorter snapshot. With zero songs, position 0 is not below
                // size 0, so the listener returns.
                if (currentPosition >= sliderPlaylist.size) return

                // The snapshot item is mapped back to its index in the player's own playlist, and
                // that index is what the playlist manager plays.
                val indexOfSongMediaInPlaylist = PlayerController.PlaylistManager.getIndexOfSongMediaInPlaylist(
                    sliderPlaylist[currentPosition]
                )

                PlayerController.PlaylistManager.playSongMediaWithIndexInPlaylistShift(activity, indexOfSongMediaInPlaylist)
            } catch (e: Exception) {
                e.printStackTrace()
                // On any failure the carousel is snapped back to the song the player reports as
                // current, so it never rests on a song that is not playing.
                refreshSliderSongMedia()
            }
        }
    }

    /**
     * Order matters here: initializePlayer creates the audio manager and the adapter that
     * initializeViewsPlayer uses, and the callback is registered before any view can change the
     * sheet state.
     */
    init {
        behavior.addBottomSheetCallback(this)
        initializePlayer()
        initializeQuickAction()
        initializeViewsQuickAction()
        initializeViewsPlayer()
    }

    /**
     * In this class it is called only with CLOSED, from onEventQuickAction on stop or close
     * events, which hides the whole sheet root.
     */
    private fun setViewVisibilityState(viewVisibilityState: ViewVisibilityState) {
        when (viewVisibilityState) {
            ViewVisibilityState.CLOSED -> binding.root.visibility = View.GONE
            ViewVisibilityState.COLLAPSED_DOWN -> {
                binding.root.visibility = View.GONE
                behavior.state = STATE_COLLAPSED
            }
            ViewVisibilityState.EXPANDED -> {
                binding.root.visibility = View.GONE
                behavior.state = STATE_EXPANDED
            }
            else -> {}
        }
    }

    private fun initializePlayer() {
        // Cached because the volume bar's range, initial value and every change all go through
        // this one manager.
        audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        adapterSliderSongPlayer = AdapterSliderSongPlayer(activity, sliderPlaylist)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initializeViewsPlayer() {
        binding.recyclerViewSlider.adapter = adapterSliderSongPlayer

        val deviceWidth = Utility.getDeviceWidth(activity)
        // The carousel container's height is set to the device width to keep it square, for
        // example 1080 px wide gives 1080 px tall.
        binding.layoutCarouselContainer.layoutParams.height = deviceWidth //it should be a square image

        binding.imgSeekForward.setOnClickListener { AppController.playerNext(activity) }
        binding.imgSeekBackward.setOnClickListener { AppController.playerSeekBackward(activity) }

        binding.imgShare.setOnClickListener {
            // With nothing playing the tap does nothing; the same early exit guards the favorite
            // button.
            val currentSongMedia = PlayerController.Player.currentPlayingSongMedia ?: return@setOnClickListener
            Utility.shareLinkPrime(currentSongMedia.shareUrl, activity)
        }

        binding.imgEqualizer.setOnClickListener { DialogAudioFx(activity).show() }

        binding.imgFavorite.setOnClickListener {
            val currentSongMedia = PlayerController.Player.currentPlayingSongMedia ?: return@setOnClickListener
            val myMusicDbManager = MyMusicDbManager(activity)
            // The toggle is written first, and refreshImgFavorite then reads membership back from
            // the database, so the icon and snackbar show the stored result rather than a guess.
            myMusicDbManager.toggleToMyMusic(currentSongMedia)
            refreshImgFavorite(currentSongMedia, true)
        }

        binding.imgRepeatOne.setOnClickListener {
            PreferencesController.toggleRepeatOne(activity)
            refreshImgRepeatOne()
        }

        binding.imgPlayPause.setOnClickListener {
            AppController.playerToggle(activity)
            // The icon is re-read from PlayerController.isPlaying instead of being flipped
            // locally. Later play, pause and refresh events set it again as well.
            refreshImgPlayPause()
        }

        binding.imgShuffle.setOnClickListener {
            PreferencesController.toggleShuffle(activity)
            refreshImgShuffle()
        }

        binding.imgVolumeDown.setOnClickListener {
            binding.seekBarVolume.setProgressSafe(0)
        }

        binding.seekBarMain.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Seeks only when the finger lifts, so dragging the thumb does not send a seek for
                // every step. The progress shares units with the max that refreshSeekBarMain sets
                // from the duration.
                AppController.playerSeek(activity, binding.seekBarMain.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
        })

        //audio manager
        if (audioManager != null) {
            // Using the stream's own maximum makes progress equal the volume index one to one;
            // with a maximum of 15, progress 15 is the loudest step.
            binding.seekBarVolume.max = audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            binding.seekBarVolume.setProgressSafe(audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC))
        }

        // This listener is attached after the initial progress is set, so the startup sync does
        // not write the volume back to the stream.
        binding.seekBarVolume.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

            // fromUser is ignored, so progress set from code, as the volume-down and volume-up
            // buttons do, also reaches the music stream. Flags 0 asks for no system volume UI.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }
        })

        binding.imgVolumeUp.setOnClickListener {
            binding.seekBarVolume.setProgressSafe(binding.seekBarVolume.max)
        }
    }

    private fun refreshImgRepeatOne() {
        // Repeat mode is stored in preferences, and the icon is active only for REPEAT_ONE.
        val isRepeatMode = PreferencesController.getRepeatOne(activity) == RepeatMode.REPEAT_ONE
        binding.imgRepeatOne.setImageResource(
            if (isRepeatMode) {
                R.drawable.ic_repeat_one_active
            } else {
                R.drawable.ic_repeat_one_inactive
            }
        )
    }

    private fun refreshImgShuffle() {
        binding.imgShuffle.setImageResource(
            if (PreferencesController.getShuffle(activity)) {
                R.drawable.ic_shuffle_active
            } else {
                R.drawable.ic_shuffle_inactive
            }
        )
    }

    private fun refreshImgFavorite(
        songMedia: SongMedia, showSnackbar: Boolean
    ) {
        // Membership is read from the database on every call, so the icon always follows the
        // stored list and not a cached flag.
        val myMusicDbManager = MyMusicDbManager(activity)
        val isFavoriteSong = myMusicDbManager.isInMyMusic(songMedia)
        binding.imgFavorite.setImageResource(
            if (isFavoriteSong) {
                R.drawable.ic_favorite_active
            } else {
                R.drawable.ic_favorite_inactive
            }
        )

        if (showSnackbar) {
            val snackbarDefault = SnackbarDefault(activity, parentCoordinatorLayout, -1)

            snackbarDefault.setImageAnimation(
                if (isFavoriteSong) {
                    SnackbarImageAnimation.ADDED_TO_FAVORITES
                } else {
                    SnackbarImageAnimation.REMOVED_FROM_FAVORITES
                }
            )

            snackbarDefault.setText(
                if (isFavoriteSong) {
                    activity.getString(R.string.txt_song_added_to_favorites)
                } else {
                    activity.getString(R.string.txt_song_removed_from_favorites)
                }
            )

            if (isFavoriteSong) {
                snackbarDefault.setActionText("Open")
                snackbarDefault.setActionClickListener {
                }
            } else {
                snackbarDefault.setActionText("Undo")
                // Undo clicks the favorite button again, which toggles the song back and shows a
                // second snackbar for the removal or re-adding.
                snackbarDefault.setActionClickListener { binding.imgFavorite.performClick() }
            }

            snackbarDefault.show()
        }
    }

    private fun refreshImgPlayPause() {
        binding.imgPlayPause.setImageResource(
            if (PlayerController.isPlaying()) {
                R.drawable.ic_pause_circle_outline
            } else {
                R.drawable.ic_play_circle_outline
            }
        )
    }

    /**
     * The trailing also runs even when nothing is playing, because it receives the null result.
     * refreshSliderSongMedia then returns early on its own null check.
     */
    private fun refreshCurrentSongMediaInfo() = PlayerController.Player.currentPlayingSongMedia?.also { currentSongMedia ->
        binding.txtInfoArtistName.setTextIfDifferent(currentSongMedia.artistName)
        binding.txtInfoMediaName.setTextIfDifferent(currentSongMedia.mediaName)
        // TextUtils.isEmpty is true for both null and empty, so a missing count is shown as "1
        // Plays".
        if (TextUtils.isEmpty(currentSongMedia.playsCount)) {
            binding.txtInfoPlaysCount.setTextIfDifferent(String.format("%s Plays", "1"))
        } else {
            binding.txtInfoPlaysCount.setTextIfDifferent(String.format("%s Plays", currentSongMedia.playsCount))
        }
    }.also {
        refreshSliderSongMedia()
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun refreshSliderSongMedia() {
        // With no current song the carousel keeps its present contents and position.
        val currentSongMedia = PlayerController.Player.currentPlayingSongMedia ?: return

        val playerPlaylist = PlayerController.PlaylistManager.songMediaPlayList

        //get position
        val indexOfCurrentSongMedia = playerPlaylist.indexOfFirst {
            it.equalsByPostId(currentSongMedia)
        }

        //compare current playlist to audioClip slider playlist
        if (sliderPlaylist.equalsSequentially(playerPlaylist).not()) {
            //set slider playlist
            sliderPlaylist = playerPlaylist

            //calculate arguments & settings
            val mOffset: Int = activity.resources.getDimension(R.dimen.dimen_xxxxx_large).toInt()

            //create the layout manager once
            if (scaleLayoutManager == null) {
                // The layout manager is configured once. Later playlist changes only swap the
                // adapter data, so scale, alpha and offset settings stay as built here, with about
                // three items visible and side items scaled down to 0.8.
                scaleLayoutManager = ScaleLayoutManager.Builder(activity, -mOffset).setMinScale(0.8f).setMaxVisibleItemCount(3).setMinAlpha(0.7f).setMaxAlpha(1f).setMoveSpeed(0.7f).setOrientation(ScaleLayoutManager.HORIZONTAL).build()

                // Infinite mode lets the carousel wrap past either end of the playlist.
                scaleLayoutManager?.setInfinite(true)
                binding.recyclerViewSlider.layoutManager = scaleLayoutManager
            }

            //notify data set changed
            adapterSliderSongPlayer.updateAuto(playerPlaylist)
        }

        //remove scroll listener && restart it later
        binding.recyclerViewSlider.removeOnScrollListener(sliderOnScrollListener)

        //now set position if not equals to current
        if (indexOfCurrentSongMedia != -1 && indexOfCurrentSongMedia != (scaleLayoutManager?.currentPosition ?: -1)) {
            // Runs while the scroll listener is detached, so the controller's own repositioning to
            // the playing song is not handled as a user choice that would start playback again.
            binding.recyclerViewSlider.scrollToPosition(indexOfCurrentSongMedia)
        }

        //restart scroll listener
        binding.recyclerViewSlider.addOnScrollListener(sliderOnScrollListener)
    }

    /**
     * Without an event the values are read straight from the player, which is what seek, resume
     * and expand do. EVENT_REFRESH passes its own duration and position instead.
     */
    private fun refreshSeekBarMain(eventRefreshData: EventRefreshData? = null) {
        val duration = eventRefreshData?.duration ?: PlayerController.Player.getCurrentSongMediaDuration()
        val position = eventRefreshData?.position ?: PlayerController.Player.getCurrentPosition()

        //check if everything is all right
        if (duration > 0 && position > 0 && binding.seekBarMain.isPressed.not()) {
            // Reached only when duration and position are both above zero and the user is not
            // holding the bar. A position of 0 at the very start of a song therefore leaves the
            // previous values shown, and a held thumb is never pulled away from the finger.
            binding.seekBarMain.max = duration
            binding.seekBarMain.setProgressSafe(position)

            //set text view
            binding.txtTimeDuration.setTextIfDifferent(Utility.convertMillisecondToTimeString(duration.toLong()))
            // Both labels use the same millisecond-to-text conversion as the bar's max and
            // progress, so text and thumb always agree.
            binding.txtTimeSpend.setTextIfDifferent(Utility.convertMillisecondToTimeString(position.toLong()))
        }
    }

    // QUICK ACTION
    private fun initializeQuickAction() {

    }

    private fun initializeViewsQuickAction() {
        // Tapping anywhere on the bar expands the sheet, and onStateChanged then refreshes the
        // full player.
        binding.layoutQuickAction.root.setOnClickListener { behavior.state = STATE_EXPANDED }
    }

    private fun refreshQuickAction() {
    }

    /**
     * While playing, the close button's width shrinks to 0, and while paused it grows to
     * dimen_xv_large. The early returns skip the animation when the width is already at its
     * target, for example when playing with a width of 0.
     */
    private fun setIsPlayingQuickAction(isPlaying: Boolean) {
        binding.layoutQuickAction.imgPlayPauseQuickAction.setImageResource(
            if (isPlaying) {
                R.drawable.ic_pause
            } else {
                R.drawable.ic_play
            }
        )

        val currentWidth = binding.layoutQuickAction.imgCloseQuickAction.layoutParams.width
        val targetWidth = activity.resources.getDimension(R.dimen.dimen_xv_large).toInt()
        if (isPlaying && currentWidth == 0) return
        if (isPlaying.not() && currentWidth == targetWidth) return

        //ready to animate
        val animator = if (isPlaying) {
            // The animation starts from the measured width and not from the layout-params width,
            // so it continues from the size actually drawn even mid-animation.
            ValueAnimator.ofInt(binding.layoutQuickAction.imgCloseQuickAction.measuredWidth, 0)
        } else {
            ValueAnimator.ofInt(binding.layoutQuickAction.imgCloseQuickAction.measuredWidth, targetWidth)
        }
        animator.addUpdateListener { valueAnimator ->
            binding.layoutQuickAction.imgCloseQuickAction.layoutParams =
                binding.layoutQuickAction.imgCloseQuickAction.layoutParams.apply {
                    // The cast requires the close button's parent to be a LinearLayout, otherwise
                    // it throws ClassCastException. Reassigning layoutParams is what asks for a
                    // new layout on each frame.
                    width = valueAnimator.animatedValue as Int
                } as LinearLayout.LayoutParams
        }
        // The platform's short animation time keeps this in step with other system transitions.
        animator.duration = activity.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    private fun onEventQuickAction(event: EventBusEvent?) {
        if (event == null) return
        when (event.eventType) {
            EventType.EVENT_REFRESH, EventType.EVENT_SEEK -> {
                val dataMain = event.dataMain
                // Refresh and seek events update the bar only when they carry EventRefreshData.
                // Any other payload leaves the bar untouched.
                if (dataMain is EventRefreshData) {
                    setIsPlayingQuickAction(PlayerController.isPlaying())
                    dataMain.let { data ->
                        binding.layoutQuickAction.seekBarMainQuickAction.max = data.duration
                        binding.layoutQuickAction.seekBarMainQuickAction.setProgressSafe(data.position)
                    }
                    refreshQuickAction()
                }
            }
            EventType.EVENT_PLAY, EventType.EVENT_RESUME -> {
                setIsPlayingQuickAction(true)
                refreshQuickAction()
            }
            EventType.EVENT_PAUSE -> setIsPlayingQuickAction(false)
            // Stop and close hide the whole sheet root, not only the bar.
            EventType.EVENT_STOP, EventType.EVENT_CLOSE -> setViewVisibilityState(ViewVisibilityState.CLOSED)
            else -> {}
        }
    }
    // QUICK ACTION

    private fun onEventPlayer(event: EventBusEvent?) {
        if (event == null) return
        // Only the events listed here reach the full player. Everything else, including stop and
        // close, is left to onEventQuickAction.
        when (event.eventType) {
            EventType.EVENT_REFRESH -> {
                val dataMain = event.dataMain
                // The play/pause icon is refreshed even when the payload is not EventRefreshData.
                if (dataMain is EventRefreshData) refreshSeekBarMain(dataMain)
                refreshImgPlayPause()
            }
            EventType.EVENT_SEEK -> refreshSeekBarMain()
            EventType.EVENT_PLAY -> {
                // Play is the only event that reloads the title, artist, plays count and carousel
                // position, because a new song may have started.
                refreshCurrentSongMediaInfo()
                refreshImgPlayPause()
            }
            EventType.EVENT_RESUME -> {
                refreshSeekBarMain()
                refreshImgPlayPause()
            }
            EventType.EVENT_PAUSE -> refreshImgPlayPause()
            else -> {}
        }
    }

    /**
     * Events are routed by the sheet state. For example, a pause while collapsed updates only the
     * bar icon, and the full player catches up through the refresh in onStateChanged when it is
     * next expanded.
     */
    internal fun onEvent(event: EventBusEvent?) {
        Log.d(TAG, "onEvent: flag-00")
        when (behavior.state) {
            STATE_HALF_EXPANDED, STATE_SETTLING, STATE_DRAGGING -> {
                Log.d(TAG, "onEvent: flag-STATE_HALF_EXPANDED, STATE_SETTLING, STATE_DRAGGING")
                onEventPlayer(event)
                onEventQuickAction(event)
            }
            STATE_EXPANDED -> {
                Log.d(TAG, "onEvent: flag-STATE_EXPANDED")
                onEventPlayer(event)
            }
            STATE_COLLAPSED -> {
                Log.d(TAG, "onEvent: flag-STATE_COLLAPSED")
                onEventQuickAction(event)
            }
            // While hidden, events are only logged, so neither view changes.
            STATE_HIDDEN -> Log.d(TAG, "onEvent: flag-STATE_HIDDEN")
        }
    }

    // CALLBACK PARENT
    internal fun onBackPressed(): Boolean = if (behavior.state != STATE_COLLAPSED) {
        // Any state other than collapsed is turned into collapsed and the press is consumed. When
        // already collapsed, false lets the activity handle back as usual.
        behavior.state = STATE_COLLAPSED
        true
    } else false

    // CALLBACK BOTTOM SHEET
    @SuppressLint("SwitchIntDef")
    private var recentlyState = 0

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        Log.d(TAG, "onStateChanged: newState:${newState}")
        // On reaching expanded, the bar is hidden and dragging is turned off, so from then on the
        // sheet leaves expanded only through code such as onBackPressed. Every other state shows
        // the bar and allows dragging again.
        recentlyState = newState

        // close views
        binding.layoutQuickAction.root.visibility = if (newState == STATE_EXPANDED) View.GONE else View.VISIBLE

        // control sliding
        behavior.isDraggable = newState != STATE_EXPANDED

        // when not in dragging & settling mood
        if (newState == STATE_DRAGGING || newState == STATE_SETTLING) return

        // refresh data
        when (newState) {
            // Only the expanded state triggers a refresh, which covers the events the full player
            // missed while collapsed.
            STATE_EXPANDED -> {
                // An offset of 0 lets the expanded sheet reach the very top of the parent.
                behavior.expandedOffset = 0

                // refresh
                refreshCurrentSongMediaInfo()
                refreshSeekBarMain()
                refreshImgPlayPause()

                PlayerController.Player.currentPlayingSongMedia?.let {
                    refreshImgFavorite(it, false)
                }
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        Log.d(TAG, "onSlide: slideOffset:${slideOffset}")
        // slideOffset runs from 0 when collapsed to 1 when expanded, so at 0.25 the bar is drawn
        // at alpha 0.75 and the player contents at 0.25.
        binding.layoutQuickAction.root.alpha = 1 - slideOffset
        binding.layoutContainerSongPlayerContents.alpha = slideOffset
    }
    // CALLBACK BOTTOM SHEET
}
