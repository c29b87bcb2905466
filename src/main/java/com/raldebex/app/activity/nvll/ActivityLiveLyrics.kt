/*
 * Shows time-synced lyrics for the song the shared player is currently playing, and offers a
 * button that opens the lyrics generator. On creation it reads the current post id and fetches the
 * lyrics JSON in an IO coroutine. The response is a wrapper whose contents field holds a second
 * JSON document, and the parsed NVLLv1 goes to a new adapter on the main thread. onNewNVLL then
 * schedules player messages at each line's start and stop time so highlighting follows playback,
 * and onDestroy cancels them. EventBus events, received only between onResume and onPause, keep
 * the play toggle, seek bar and time labels in step with the player.
 */
package com.raldebex.app.activity.nvll

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import com.google.android.exoplayer2.PlayerMessage
import com.google.android.exoplayer2.SimpleExoPlayer
import com.raldebex.app.activity.nvll.domain.NVLLWrapper
import com.raldebex.app.activity.nvll.domain.NVLLv1
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.adapter.nvll.AdapterNVLLv1DisplayLine
import com.raldebex.app.api.ApiRaldebex
import com.raldebex.app.controller.AppController
import com.raldebex.app.controller.player.PlayerController
import com.raldebex.app.customView.DialogLoading
import com.raldebex.app.databinding.ActivityLiveLyricsBinding
import com.raldebex.app.eventbus.EventBusEvent
import com.raldebex.app.eventbus.EventBusEvent.EventType
import com.raldebex.app.eventbus.EventRefreshData
import com.raldebex.app.extensions.setProgressSafe
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.utils.Utility

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ActivityLiveLyrics : AppCompatActivityPrime() {
    private val TAG = "ActivityLiveLyrics"
    /**
     * Read once in initialize; null means nothing is playing, and the screen then closes itself in
     * initializeViews.
     */
    private var postId: String? = null

    lateinit var binding: ActivityLiveLyricsBinding
    /**
     * Starts with an empty NVLLv1 so the recycler view has an adapter before the fetch finishes;
     * it is replaced once the lyrics parse.
     */
    lateinit var adapterMain: AdapterNVLLv1DisplayLine
    /**
     * Stays null until parsing succeeds, so the player message target does nothing before then.
     */
    var nvllv1: NVLLv1? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        binding = ActivityLiveLyricsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeViews()
    }
    private fun initialize() {
        postId = PlayerController.Player.currentPlayingSongMedia?.postId
        adapterMain = AdapterNVLLv1DisplayLine(this, NVLLv1())
    }
    private fun initializeViews() {
        // finish() does not end this method, so the return is needed to keep the listeners and the
        // fetch from starting with a null id.
        if (postId == null) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        binding.btnMakeLyrics.setOnClickListener {
            startActivity(ActivityLiveLyricsGenerator.getIntent(this))
        }

        binding.recyclerViewMain.adapter = adapterMain
        binding.btnTogglePlayPause.setOnCheckedChangeListener { _, isChecked ->
            if (PlayerController.isPlaying() == isChecked) return@setOnCheckedChangeListener
            if (isChecked) PlayerController.resume(this) else PlayerController.pause()
        }
        binding.seekBarTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress set by refresh events also lands here; only user drags seek the player.
                if (!fromUser) return
                AppController.playerSeek(this@ActivityLiveLyrics, seekBar.progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Every exit path of the coroutine below dismisses this dialog on the main thread.
        DialogLoading.show(this)
        CoroutineScope(Dispatchers.IO).launch {
            val url = "https://lyrics.example/api/nvll/NVLL.php/getLL?post_id=${postId}&preferred_version=1"
            val jsonString: String? = ApiRaldebex.Tools.getHttpJSON(url)
            Log.d(TAG, "initializeViews: jsonString=\n$jsonString")
            // A null response, an unparsable wrapper, a missing contents field or unparsable
            // contents all end the same way: the dialog closes and the make-lyrics button appears.
            if (jsonString == null) {
                withContext(Dispatchers.Main) {
                    DialogLoading.dismiss()
                    binding.btnMakeLyrics.visibility = View.VISIBLE
                }
                return@launch
            }
            val wrapper: NVLLWrapper? = try {
                GsonManager.gsonDefault.fromJson(jsonString, NVLLWrapper::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "initializeViews: parse failed", e)
                null
            }
            if (wrapper?.contents == null) {
                withContext(Dispatchers.Main) {
                    DialogLoading.dismiss()
                    binding.btnMakeLyrics.visibility = View.VISIBLE
                }
                return@launch
            }
            // contents is itself a JSON string, so it is parsed a second time into NVLLv1.
            val lv: NVLLv1 = try {
                GsonManager.gsonDefault.fromJson(wrapper.contents, NVLLv1::class.java)
            } catch (e: Exception) {
                Log.e(TAG, "initializeViews: parse failed", e)
                withContext(Dispatchers.Main) {
                    DialogLoading.dismiss()
                    binding.btnMakeLyrics.visibility = View.VISIBLE
                }
                return@launch
            }

            // The binding and adapter are touched only on the main thread; a fresh adapter is set
            // rather than filling the empty one.
            withContext(Dispatchers.Main) {
                DialogLoading.dismiss()
                nvllv1 = lv
                adapterMain = AdapterNVLLv1DisplayLine(this@ActivityLiveLyrics, lv)
                binding.recyclerViewMain.adapter = adapterMain
                onNewNVLL(lv)
            }
        }

    }

    // Delivered at each line's start and stop position; refreshes the lines whose playing state changed.
    private val playerMessageTarget: PlayerMessage.Target = PlayerMessage.Target { messageType: Int, payload: Any? ->
        Log.d(TAG, "playerMessageTarget: invoke: flag-00")
        // The indices returned by setIsNowPlayingLines go to notifyItemChanged, so only those rows
        // rebind; a null nvllv1 gives null and nothing is redrawn.
        val currentPosition: Long = PlayerController.Player.mediaPlayer.getCurrentPositionLong()
        val changes: List<Int>? = nvllv1?.setIsNowPlayingLines(currentPosition)
        if (changes != null) {
            Log.d(TAG, "playerMessageTarget: invoke: flag-01: changes=$changes")
            for (i in changes) adapterMain.notifyItemChanged(i)
        }
    }

    /**
     * Holds each message sent so onDestroy can cancel them all.
     */
    private val sentPlayerMessages: MutableList<PlayerMessage> = mutableListOf()

    internal fun onNewNVLL(nvll: NVLLv1) {
        // With no player instance no messages are scheduled, so lines are never highlighted.
        val player: SimpleExoPlayer = PlayerController.Player.mediaPlayer.player ?: return
        for (line in nvll.lines) {
            if (line.startMs != null) {
                // A line with startMs 12000 and stopMs 15500 gets two messages, at 12000 ms and
                // 15500 ms. setDeleteAfterDelivery(false) keeps each one so it can fire again
                // after seeking back, and the main looper runs the target on the UI thread where
                // the adapter may be notified.
                sentPlayerMessages += player
                    .createMessage(playerMessageTarget)
                    .setPosition(line.startMs!!)
                    .setLooper(Looper.getMainLooper())
                    .setDeleteAfterDelivery(false).send()
            }
            if (line.stopMs != null) {
                sentPlayerMessages += player
                    .createMessage(playerMessageTarget)
                    .setPosition(line.stopMs!!)
                    .setLooper(Looper.getMainLooper())
                    .setDeleteAfterDelivery(false).send()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback speed is reset to 1f both when the screen resumes and when it pauses.
        PlayerController.Player.mediaPlayer.setPlaybackSpeed(1f)
        Utility.setEventBusRegistration(this, true)
    }
    override fun onPause() {
        super.onPause()
        PlayerController.Player.mediaPlayer.setPlaybackSpeed(1f)
        Utility.setEventBusRegistration(this, false)
    }
    override fun onDestroy() {
        // Cancelling before super.onDestroy stops messages from reaching the target after the
        // activity is gone.
        for (message in sentPlayerMessages) message.cancel()
        sentPlayerMessages.clear()
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventBusEvent?) {
        if (event == null) return
        when (event.eventType) {
            EventType.EVENT_PLAY -> {
                binding.btnTogglePlayPause.isChecked = true
            }
            EventType.EVENT_PAUSE -> {
                binding.btnTogglePlayPause.isChecked = false
            }
            EventType.EVENT_RESUME -> {
                binding.btnTogglePlayPause.isChecked = true
            }
            EventType.EVENT_REFRESH -> {
                val data: EventRefreshData? = event.dataMain as? EventRefreshData
                if (data == null) return
                // A refresh implies playback, so the toggle is checked; the toggle listener's
                // guard keeps this from calling resume again.
                binding.btnTogglePlayPause.isChecked = true
                // While the user holds the seek bar, refreshes do not move it, so the thumb does
                // not jump under the finger; the labels still update. With duration 180000 and
                // position 65000, max becomes 180000 and progress 65000.
                if (!binding.seekBarTime.isPressed) {
                    binding.seekBarTime.max = data.duration
                    binding.seekBarTime.setProgressSafe(data.position)
                }
                binding.txtTimeDuration.text = Utility.convertMillisecondToTimeString(data.duration)
                binding.txtTimeSpend.text = Utility.convertMillisecondToTimeString(data.position)
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ActivityLiveLyrics::class.java)
        }
    }
}
