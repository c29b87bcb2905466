/*
 * Shows a full-screen alert over the lock screen for a TV alarm. It reads an AlarmTvNotification
 * from JSON in the launching intent and fills in the header, clock, names and images. It then
 * starts a looping alarm sound, vibration, a two-second background flip timer and a three-minute
 * dismiss timer. Both buttons finish the screen; the dismiss timer first posts a missed-alarm
 * notification. onPause and onDestroy stop the sound, vibration and timers, but onPause skips this
 * once when the screen was off at creation.
 */
package com.raldebex.app.activity.tv

import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.core.view.get

import com.raldebex.app.R
import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.activity.parent.AppCompatActivityPrime
import com.raldebex.app.alarm.NVAlarmHelper
import com.raldebex.app.alarm.tv.AlarmTvNotification
import com.raldebex.app.controller.NotificationController
import com.raldebex.app.controller.error.ErrorController
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.ActivityTvAlarmAlertBinding
import com.raldebex.app.raw_data.json.GsonManager
import com.raldebex.app.utils.ImageLoaderUtility
import com.raldebex.app.vibration.VibrationHelper

import ir.dranenix.executor_support.ExecutorUtils

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatterBuilder
import java.util.Timer
import java.util.TimerTask

import jp.wasabeef.blurry.Blurry

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the focus listener only so it can be passed to the legacy requestAudioFocus call;
 * focus changes themselves are ignored.
 */
class ActivityTvAlarmAlert : AppCompatActivityPrime() , AudioManager.OnAudioFocusChangeListener {

    companion object {
        private const val TAG = "ActivityTvAlarmAlert"
        @JvmStatic
        val KEY_ALARM_TV_NOTIFICATION_OBJ = "KEY_ALARM_TV_NOTIFICATION_OBJ"
    }
    /**
     * Stays null until onCreate ends. It is true when the screen was off at creation, so the first
     * onPause after that only clears the flag and leaves the alarm running.
     */
    private var wasDeviceSleep :Boolean? = null
    private lateinit var binding: ActivityTvAlarmAlertBinding
    private val timerBackgroundImageInterval = 2 * 1000L
    /**
     * 3 * 60 * 1000 = 180000 ms, the time before an unanswered alarm is treated as missed.
     */
    private val timerDismissInterval         = 3 * 60 * 1000L
    private var tvNotification: AlarmTvNotification? = null
    private var mediaPlayer: MediaPlayer? = null
    private var vibrationHelper: VibrationHelper? = null
    private var timerBackgroundImage : Timer? = null
    private var timerDismiss : Timer? = null
    /**
     * initialize must run before initializeViews, because the view setup reads tvNotification and
     * starts sound, vibration and timers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialize()
        binding = ActivityTvAlarmAlertBinding.inflate(layoutInflater)
        initializeViews()
        this.setContentView(binding.root)
        this.enableShowWhenLocked()
        wasDeviceSleep = ! isScreenOn()
        Log.d(TAG, "onCreate: locked=$wasDeviceSleep screenOn=${isScreenOn()}")

    }

    private fun initialize() {
        // With no extra, tvNotification stays null, and initializeViews then calls finish.
        intent.getStringExtra(KEY_ALARM_TV_NOTIFICATION_OBJ)?.let {
            tvNotification = GsonManager.gsonDefault.fromJson(it, AlarmTvNotification::class.java)
        }
    }

    private fun initializeViews() {
        this.removeStatusBarAndNavigationBarBackground()
        binding.layoutContainerMain.setPadding(
            binding.layoutContainerMain.paddingStart,
            this@ActivityTvAlarmAlert.getStatusBarHeight(),
            binding.layoutContainerMain.paddingEnd,
            this@ActivityTvAlarmAlert.getNavigationBarHeight()
        )
        // finish does not return from this method: the fill-in block below is skipped, but sound,
        // vibration and the dismiss timer are still started further down.
        if (tvNotification == null) this.finish()
        binding.btnDismiss.setOnClickListener {
            finish()
        }

        binding.btnOpenTv.setOnClickListener {
            val intentMain = Intent(this , ActivityMain::class.java)
            intentMain.putExtra("KEY_OPEN_TV", true)
            // These flags start ActivityMain as the root of a new task, clearing the existing one,
            // so this alert is not left behind it.
            intentMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intentMain)
            finish()
        }

        val alarmTvNotification = tvNotification
        if (alarmTvNotification != null){
            // header shows how long until the next alert starts
            val firstNextAlert = alarmTvNotification.getFirstNextAlertWithDelay()
            if (firstNextAlert != null) {
                val beforeStartMs = firstNextAlert.calculateGetBeforeStartDurationMs()
                // A zero delay means the alert has started. Otherwise the minutes are truncated:
                // for example, 150000 ms gives 150000 / 1000 / 60 = 2 minutes.
                if (beforeStartMs == 0L) {
                    binding.txtHeader.text = "Playing now"
                } else {
                    binding.txtHeader.text = "Playing in ${beforeStartMs / 1000 / 60} minutes"
                }
            } else {
                binding.txtHeader.visibility = View.GONE
            }

            //set time
            val formatter = DateTimeFormatterBuilder()
                .appendPattern("HH")
                .appendLiteral(":")
                .appendPattern("mm")
                .toFormatter()
            // Set once with a 24-hour HH:mm pattern, for example "19:05", and not refreshed while
            // the screen stays open.
            binding.txtTime.text = ZonedDateTime.now().toLocalTime().format(formatter)

            binding.txtArtistName.text = alarmTvNotification.videoPlay.artistName
            binding.txtMediaName.text  = alarmTvNotification.videoPlay.mediaName

            val imageLink = alarmTvNotification.videoPlay.imageLinkSomehow
            if (imageLink != null) {
                binding.imgMain.setImageURL(imageLink)

                (binding.imgBackgroundMain[1] as? ImageView)?.apply {
                    // The image is loaded on an IO coroutine to keep the main thread free, then
                    // blurred on the main thread into the second child (index 1) of the background
                    // flipper.
                    CoroutineScope(Dispatchers.IO).launch {
                        val image = ImageLoaderUtility.loadImageSync(this@ActivityTvAlarmAlert, imageLink)
                        image?.let { img ->
                            withContext(Dispatchers.Main) {
                                Blurry.with(this@ActivityTvAlarmAlert)
                                    .radius(UIController.BLURRING_RADIUS)
                                    .sampling(UIController.BLURRING_SAMPLING)
                                    .from(img)
                                    .into(this@apply)
                            }
                        }
                    }
                    // Only started when an image link exists, so without an image the background
                    // never flips.
                    fireBackgroundTimer()
                }
            } else {
                binding.imgMain.visibility = View.GONE
            }

        }

        playRingtone()
        startVibrating()
        // Cancels any existing dismiss timer before making a new one, so only one missed-alarm
        // countdown is ever pending.
        cancelDismissTimer()

        // The daemon timer fires once after 180000 ms. It posts onAlarmMissed to the main looper
        // because that method touches views.
        timerDismiss = Timer(true).apply {
            this.schedule(object : TimerTask() {
                override fun run() {
                    Log.d(TAG, "run: flag-00")
                    ExecutorUtils.tryRunOnMainLooper { onAlarmMissed() }
                }
            }, timerDismissInterval)
        }
    }

    /**
     * Failures while building the missed notification are only printed, so the screen still closes
     * through the same dismiss path as a user tap.
     */
    private fun onAlarmMissed(){
        tvNotification?.let {
            try {
                NotificationController.createMissedTvAlarm(this, it)
            } catch (ex : Exception){
                ex.printStackTrace()
            }
        }
        binding.btnDismiss.performClick()
    }

    /**
     * When the flag is not set, this releases the player and nulls it, cancels both timers and
     * stops vibration, so leaving the screen silences the alarm.
     */
    override fun onPause() {
        super.onPause()
        if (wasDeviceSleep == true){
            wasDeviceSleep = false
        }else{
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
            cancelBackgroundTimer()
            cancelDismissTimer()
            stopVibrating()
        }
    }

    /**
     * Repeats the cleanup, because onPause may have skipped it. It then calls updateAllAlarms on
     * an IO coroutine, since this screen's alarm has finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            stopVibrating()
            cancelDismissTimer()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            cancelBackgroundTimer()
            CoroutineScope(Dispatchers.IO).launch {
                val helper = NVAlarmHelper(this@ActivityTvAlarmAlert)
                helper.updateAllAlarms()
            }
        } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Left empty, so losing audio focus does not pause or stop the alarm sound.
     */
    override fun onAudioFocusChange(focusChange: Int) {}

    /**
     * Audio focus is requested before the player is created and started. A failed focus request is
     * only reported, and the sound still plays.
     */
    private fun playRingtone() {
        requestAudioFocus()
        // Builds an android.resource URI from the package name and the raw resource id of
        // alarm_sound.
        val uri = Uri.parse("android.resource://$packageName/" + R.raw.alarm_sound)
        // Music content played with alarm usage
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .setUsage(AudioAttributes.USAGE_ALARM)
            .build()
        val audioSessionId = (getSystemService(Context.AUDIO_SERVICE) as AudioManager).generateAudioSessionId()
        // A fresh session id is used for each play. The player loops until onPause or onDestroy
        // stops it.
        val media = MediaPlayer.create(this, uri, null, audioAttributes, audioSessionId).apply {
            this.isLooping = true
            this.setAudioAttributes(audioAttributes)
        }
        mediaPlayer = media
        mediaPlayer?.start()
    }

    /**
     * Stops any earlier helper first, so repeated calls never leave two vibrations running.
     */
    private fun startVibrating(){
        stopVibrating()
        vibrationHelper = VibrationHelper(this).apply { this.vibrateIndefinitely() }
    }
    private fun stopVibrating(){
        vibrationHelper?.cancelVibration()
        vibrationHelper = null
    }

    /**
     * Works as a chain of one-shot timers. Each run posts showNext to the main thread, then calls
     * this method again, which cancels the current timer and schedules the next flip 2 s later.
     * The chain continues until cancelBackgroundTimer runs.
     */
    private fun fireBackgroundTimer(){
        cancelBackgroundTimer()
        timerBackgroundImage = Timer(true).apply {
            this.schedule(object : TimerTask() {
                override fun run() {
                    ExecutorUtils.runOnMainLooper {
                        binding.imgBackgroundMain.showNext()
                    }
                    fireBackgroundTimer()
                }
            }, timerBackgroundImageInterval)
        }
    }

    /**
     * cancel stops further runs, purge drops the cancelled tasks, and nulling the field makes
     * repeated calls do nothing.
     */
    private fun cancelBackgroundTimer(){
        timerBackgroundImage?.cancel()
        timerBackgroundImage?.purge()
        timerBackgroundImage = null
    }

    private fun cancelDismissTimer(){
        timerDismiss?.cancel()
        timerDismiss?.purge()
        timerDismiss = null
    }

    private fun requestAudioFocus() {
        try {
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // From API 26 a focus request is built from attributes with the alarm legacy stream.
            // Older releases use the stream-based call with this activity as the listener. In both
            // branches the returned result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // For API level 26 (Oreo) and above, use AudioFocusRequest
                val audioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .setLegacyStreamType(AudioManager.STREAM_ALARM)
                    .build()

                audioManager.requestAudioFocus(
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(audioAttributes)
                        .build()
                )

            } else {
                // For older API levels, use the deprecated requestAudioFocus method
                audioManager.requestAudioFocus(
                    this,
                    AudioManager.STREAM_ALARM,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors are printed and sent through ErrorController, and playback goes ahead anyway.
            ErrorController.reportError2Firebase(e, this)
        }
    }

}
