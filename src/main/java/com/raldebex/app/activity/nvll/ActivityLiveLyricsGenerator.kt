/*
 * Lets the user time lyrics for the song playing when the screen opens by stamping player
 * positions onto lines as it plays. onCreate records that song's postId, loads its lyrics string
 * on the IO dispatcher and passes it with the activity to a closure on the main dispatcher. The
 * three line buttons write startMs and stopMs on the shared nvll model, tell the adapter which
 * rows changed, and then call refreshControlsStates to enable buttons and scroll. EventBus events,
 * received only between onResume and onPause, keep the play toggle and seek bars in step with the
 * player and close the screen if playback leaves that song.
 */
package com.raldebex.app.activity.nvll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.raldebex.app.activity.nvll.domain.NVLLv1
import com.raldebex.app.adapter.nvll.AdapterNVLLv1GenerationLine
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.media.MediaControllerNew
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.customView.DialogLoading
import com.raldebex.app.databinding.ActivityLiveLyricsGeneratorBinding
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_NEXT
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_PAUSE
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_PLAY
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_PREVIOUS
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_REFRESH
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_RESUME
import com.raldebex.app.eventbus.EventBusEvent.EventType.EVENT_STOP
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.extensions.setProgressSafe
import com.raldebex.app.utils.Utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityLiveLyricsGenerator : AppCompatActivity() {

    companion object {
        private const val TAG = "ActivityLiveLyricsGenerator"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ActivityLiveLyricsGenerator::class.java)
        }
    }

    /**
     * Holds the postId of the song playing at creation; EVENT_PLAY compares against it, and a null
     * value closes the screen in initializeViews.
     */
    var postId: String? = null

    /**
     * Shared with adapterMain, so every change to a line here must be followed by
     * notifyItemChanged for the list to show it.
     */
    val nvll = NVLLv1()

    private lateinit var binding: ActivityLiveLyricsGeneratorBinding

    lateinit var adapterMain: AdapterNVLLv1GenerationLine

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLiveLyricsGeneratorBinding.inflate(layoutInflater)
        // Runs before initializeViews because that method reads postId and attaches adapterMain, a
        // lateinit that would throw if still unset.
        initialize()
        setContentView(binding.root)
        initializeViews()
    }

    private fun initialize() {
        val playingSongMedia = PlayerController.Player.currentPlayingSongMedia
        postId = playingSongMedia?.postId
        adapterMain = AdapterNVLLv1GenerationLine(this, nvll)
        // Writes REPEAT_ONE as the stored repeat mode on every entry to this screen.
        PreferencesController.setRepeatOne(this, PlayerController.RepeatMode.REPEAT_ONE)
    }

    private fun initializeViews() {
        // A null postId means no song media was playing, so there is nothing to time and the
        // screen closes at once.
        if (postId == null) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        binding.recyclerViewMain.adapter = adapterMain
        postId?.let {
            DialogLoading.show(this)
            // Load the lyrics in the background, then hand them to the main thread
            CoroutineScope(Dispatchers.IO).launch {
                val lyricsString = MediaControllerNew.getInstance()
                    .getLyricsString(this@ActivityLiveLyricsGenerator, it)

                withContext(
                    Dispatchers.Main,
                    ActivityLiveLyricsGeneratorShowLoadedLyricsClosure(
                        lyricsString,
                        this@ActivityLiveLyricsGenerator
                    )
                )
            }
        }
        binding.btnTogglePlayPause.setOnCheckedChangeListener { _, isChecked ->
            val isPlaying = PlayerController.isPlaying()
            // Setting isChecked from events fires this listener too; returning when the toggle
            // already matches the player stops those updates from calling resume or pause again.
            if (isPlaying == isChecked)
                return@setOnCheckedChangeListener

            if (isChecked)
                PlayerController.resume(this)
            else
                PlayerController.pause()
        }
        binding.seekBarTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, fromUser: Boolean) {
                // Programmatic progress updates from EVENT_REFRESH also land here, so only drags
                // by the user are sent to the player as seeks.
                if (!fromUser) return
                AppController.playerSeek(this@ActivityLiveLyricsGenerator, seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.seekBarPlaybackSpeed.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress 0..100 onto speed 0.2..2.5; updatePlaybackSpeedSeekbar maps the
                // same ranges the other way, so the bar and the player stay consistent.
                val playbackSpeed =
                    Utility.mapFloatValue(progress.toFloat(), 0f, 100f, 0.2f, 2.5f)
                binding.txtPlaybackSpeed.text = String.format("x%.2f", playbackSpeed)
                // The label follows every change, but the player speed is set only on user drags,
                // so the sync done on refresh cannot feed back into the player.
                if (!fromUser) {
                    return
                }
                PlayerController.Player.mediaPlayer.playbackSpeed = playbackSpeed
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        binding.btnLlFinishCurrentLine.setOnClickListener { onBtnFinishOpenLineClicked() }
        binding.btnLlNextLine.setOnClickListener { onBtnGoToNextLineClicked() }
        binding.btnLlPreviousLine.setOnClickListener { onBtnGoToPreviousLineClicked() }
        binding.btnCancel.setOnClickListener {
            Toast.makeText(this, "Generating Canceled", Toast.LENGTH_LONG).show()
            finish()
        }
        // The upload closure runs on the IO dispatcher with a loading dialog already shown.
        binding.btnDone.setOnClickListener {
            DialogLoading.show(this)
            CoroutineScope(Dispatchers.IO).launch(
                block = ActivityLiveLyricsGeneratorUploadLyricsClosure(this)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is tied to onResume and onPause, so events arrive only while the screen is
        // in the foreground.
        Utility.setEventBusRegistration(this, true)
    }

    override fun onPause() {
        super.onPause()
        // Playback speed goes back to normal whenever the screen leaves the foreground, so a
        // changed timing speed does not stay on the player.
        PlayerController.Player.mediaPlayer.playbackSpeed = 1f
        Utility.setEventBusRegistration(this, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventBusEvent: EventBusEvent?) {
        if (eventBusEvent == null) return
        when (eventBusEvent.eventType) {
            EVENT_PLAY -> {
                val playingSongMedia = PlayerController.Player.currentPlayingSongMedia
                // Timings belong to a single song, so playing any other postId closes the screen.
                if (playingSongMedia?.postId != postId) {
                    finishWithError()
                }
                binding.btnTogglePlayPause.isChecked = true
            }

            EVENT_PAUSE -> {
                binding.btnTogglePlayPause.isChecked = false
            }

            // Skipping forward, skipping back and stopping each end the session for the same
            // reason.
            EVENT_NEXT -> {
                finishWithError()
            }

            EVENT_PREVIOUS -> {
                finishWithError()
            }

            EVENT_STOP -> {
                finishWithError()
            }

            EVENT_RESUME -> {
                binding.btnTogglePlayPause.isChecked = true
            }

            EVENT_REFRESH -> {
                val dataMain = eventBusEvent.dataMain
                if (dataMain is EventRefreshData) {
                    binding.btnTogglePlayPause.isChecked = true
                    // While the user holds the seek bar, its max and progress are left alone so
                    // refreshes do not pull the thumb away from the finger.
                    if (!binding.seekBarTime.isPressed) {
                        binding.seekBarTime.max = dataMain.duration
                        binding.seekBarTime.setProgressSafe(dataMain.position)
                    }
                    binding.txtTimeDuration.text =
                        Utility.convertMillisecondToTimeString(dataMain.duration)
                    binding.txtTimeSpend.text = Utility.convertMillisecondToTimeString(dataMain.position)
                    // Keeps the speed bar matched to the player's actual speed on every refresh
                    // tick.
                    updatePlaybackSpeedSeekbar()
                }

            }

            else -> {}
        }
    }

    private fun updatePlaybackSpeedSeekbar() {
        val playbackSpeed = Utility.mapFloatValue(
            PlayerController.Player.mediaPlayer.playbackSpeed, 0.2f, 2.5f, 0f, 100f
        )
        binding.seekBarPlaybackSpeed.progress = playbackSpeed.toInt()
    }

    private fun getPlayerCurrentTimeMs(): Long {
        return PlayerController.Player.mediaPlayer.currentPositionLong
    }

    /**
     * Closes the open line at the current player position without starting another; for example,
     * at 12,340 ms the open line gets stopMs = 12340.
     */
    private fun onBtnFinishOpenLineClicked() {
        var openLine = nvll.openLine
        if (openLine != null) {
            val index = nvll.openLineIndex
            var stopTime = getPlayerCurrentTimeMs()
            openLine.stopMs = stopTime
            if (index >= 0) adapterMain.notifyItemChanged(index)
        }
        refreshControlsStates()
    }

    private fun onBtnGoToNextLineClicked() {
        // The position is read once so that the closed line's stopMs and the next line's startMs
        // are the same value, such as 12340 for both, leaving no gap between them.
        var playerCurrentTimeMs = getPlayerCurrentTimeMs()
        var openLine = nvll.openLine
        if (openLine != null) {
            val index = nvll.openLineIndex
            var stopTime = playerCurrentTimeMs
            openLine.stopMs = stopTime
            if (index >= 0) adapterMain.notifyItemChanged(index)
        }
        // Looked up only after the open line has been closed, so it reflects the model after that
        // change.
        var firstUntimedLine = nvll.firstUntimedLine
        if (firstUntimedLine != null) {
            val index = nvll.firstUntimedLineIndex
            val startTime = playerCurrentTimeMs
            firstUntimedLine.startMs = startTime
            if (index >= 0) adapterMain.notifyItemChanged(index)
        }
        refreshControlsStates()
    }

    /**
     * Steps timing back one line: an open line loses its startMs, and if no line is open the last
     * timed line loses both times.
     */
    private fun onBtnGoToPreviousLineClicked() {
        var openLine = nvll.openLine
        if (openLine != null) {
            val index = nvll.openLineIndex
            openLine.startMs = null
            adapterMain.notifyItemChanged(index)
        } else {
            val lastTimedLine = nvll.lastTimedLine
            if (lastTimedLine != null) {
                val index = nvll.lastTimedLineIndex
                lastTimedLine.startMs = null
                lastTimedLine.stopMs = null
                adapterMain.notifyItemChanged(index)
            }
        }
        // Queried again after the change above, so it is whatever nvll now reports as the last
        // timed line; clearing its stopMs leaves its start in place and makes it the one being
        // timed again.
        openLine = nvll.lastTimedLine
        if (openLine != null) {
            val index = nvll.lastTimedLineIndex
            openLine.stopMs = null
            if (index >= 0) adapterMain.notifyItemChanged(index)
        }
        refreshControlsStates()
    }

    /**
     * Called after every line edit so that buttons only allow actions that have a target in nvll.
     */
    private fun refreshControlsStates() {
        binding.btnLlFinishCurrentLine.isEnabled = nvll.openLine != null
        binding.btnLlNextLine.isEnabled = nvll.firstUntimedLine != null
        binding.btnLlPreviousLine.isEnabled = nvll.lastTimedLine != null
        // Done is enabled only when no line is open, none is untimed and at least one line exists;
        // an empty lyrics list can never be submitted.
        binding.btnDone.isEnabled = (
                nvll.openLine == null &&
                        nvll.firstUntimedLine == null &&
                        nvll.lines.isNotEmpty()
                )
        // Scrolls to the open line if there is one, otherwise to the first untimed line; an index
        // below zero means there is no such line.
        val index = nvll.openLineIndex
        if (index >= 0) binding.recyclerViewMain.smoothScrollToPosition(index)
        else {
            val firstUntimedLineIndex = nvll.firstUntimedLineIndex
            if (firstUntimedLineIndex >= 0) binding.recyclerViewMain.smoothScrollToPosition(
                firstUntimedLineIndex
            )
        }
    }

    private fun finishWithError() {
        Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show()
        finish()
    }
}
