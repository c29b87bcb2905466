/*
 * A feed row that plays a preview of one song through its own NVPlayerZapPlayer and lets the user
 * zap the song with a double tap or the zap button. prepare sets the source, the zap icon and
 * preloading, and tints the visualizer from the cover palette. onScrolledOnScreen starts async
 * preparation and a polling timer. onPrepared plays from the offset only while the row is still on
 * screen. Each tick, the timer checks whether the preview window has passed, and onScrolledAway
 * pauses playback and stops the timer. Zap changes are reported through Delegate.
 */
package com.raldebex.app.adapter.zap.feed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.raldebex.app.R
import com.raldebex.app.controller.persist.MediaPlayerPreloadController
import com.raldebex.app.databinding.LayoutItemNvZapFeedBaseBinding
import com.raldebex.app.factory.GlideApp
import com.raldebex.app.objects.zap.ZappableSongMedia
import com.raldebex.app.player.NVPlayerZapPlayer
import com.raldebex.app.player.interfaces.NVAudioPlayerBaseDelegate
import com.raldebex.app.player.parent.NVAudioPlayerBase
import com.raldebex.app.utils.ui.PaletteUtils
import it.sephiroth.android.library.uigestures.UIGestureRecognizer
import it.sephiroth.android.library.uigestures.UIGestureRecognizerDelegate
import it.sephiroth.android.library.uigestures.UITapGestureRecognizer
import it.sephiroth.android.library.uigestures.setGestureDelegate
import java.util.Timer
import java.util.TimerTask

class ViewHolderZapFeed(private val context: Context,val binding : LayoutItemNvZapFeedBaseBinding) : RecyclerView.ViewHolder(binding.root) , NVAudioPlayerBaseDelegate {
    
    internal val player = NVPlayerZapPlayer(context,this,binding.barVisualizerMain.teeAudioProcessor)
    private val gestureRecognizerDelegate = UIGestureRecognizerDelegate()
    /**
     * Ignores any recognizer without the double-tap tag. A double tap only ever zaps and never
     * unzaps.
     */
    private val actionListener = { gestureRecognizer: UIGestureRecognizer ->
        if (gestureRecognizer.tag == DOUBLE_TAP_GESTURE_RECOGNIZER_TAG)
            this.zapCurrentSongMedia()
    }
    
    
    internal var currentPosition = 0
    private var extraDurationTime = 0
    
    init {
        val uiTapGestureRecognizer = UITapGestureRecognizer(this.context).apply {
            setTapsRequired(2)
            setTouchesRequired(1)
            setActionListener(this@ViewHolderZapFeed.actionListener)
            this.tag = DOUBLE_TAP_GESTURE_RECOGNIZER_TAG
        }
        
        gestureRecognizerDelegate.addGestureRecognizer(uiTapGestureRecognizer)
        setGestureDelegate(this.binding.imgMain, gestureRecognizerDelegate)
    
        
        // The button toggles the zap state, unlike the double tap.
        binding.imgBtnZap.setOnClickListener {
            when{
                isZapped -> this.unzapCurrentSongMedia()
                else -> this.zapCurrentSongMedia()
            }
        }
    
        // Every touch on the shield goes to the gesture delegate as if it were on imgMain.
        // Returning true consumes it, and the press state lets the timer hold the preview open.
        binding.viewShield.setOnTouchListener { _, motionEvent ->
            when(motionEvent.action){
                MotionEvent.ACTION_DOWN -> { this@ViewHolderZapFeed.isViewShieldTouching = true }
                MotionEvent.ACTION_UP,MotionEvent.ACTION_CANCEL -> { this@ViewHolderZapFeed.isViewShieldTouching = false }
            }
            gestureRecognizerDelegate.onTouchEvent(this@ViewHolderZapFeed.binding.imgMain,motionEvent) 
            true
        }
    }
    
    /**
     * The setter keeps the zap icon in step with the flag on every assignment.
     */
    private var isZapped = false ; set(value) { field = value ; binding.imgBtnZap.setImageResource(if(value) R.drawable.ic_zap_active else R.drawable.ic_zap_base) }
    
    /**
     * This is the same object as the adapter's list entry, so zapping changes isZapped on the item
     * the adapter holds.
     */
    internal var songMedia : ZappableSongMedia? = null
    internal var delegate : Delegate? = null
    /**
     * When this is null, no check is pending; the timer task reads it to tell whether it was
     * cancelled.
     */
    private var timerMain : Timer? = null
    internal var onFinishListener : Runnable? = null
    private var isViewShieldTouching = false
    /**
     * A preparation that finishes after the row scrolled away does not start audio.
     */
    private var isOnScreen = false
    
    /**
     * Called on every bind. It sets up the source but leaves preparation and playback to
     * onScrolledOnScreen.
     */
    internal fun prepare(songMedia: ZappableSongMedia) {
        player.setDataSource(songMedia.downloadLink)
        isZapped = songMedia.isZapped
        MediaPlayerPreloadController.preloadZapSongMedia(context,songMedia.downloadLink)
    

        GlideApp.with(context).asBitmap().load(songMedia.imageLink).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
            
            }
    
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val palette = Palette.from(resource).generate()
                // If no swatch is found, the bars keep their earlier color, which on a recycled
                // holder may be the previous song's.
                val swatch = PaletteUtils.getSwatchAccordingly(palette = palette) ?: return
                
                this@ViewHolderZapFeed.binding.barVisualizerMain.barsColor = swatch.titleTextColor
            }
        })
    }

    internal fun release() {
        Log.d(TAG, "release: ")
        this.player.release()
    }

    /**
     * The animation plays before the early return, so repeated double taps replay it without
     * notifying the delegate again.
     */
    private fun zapCurrentSongMedia() {
        this.startZapAnimation()
        if(isZapped) return
        this.songMedia?.also {
            it.isZapped = true
            this@ViewHolderZapFeed.delegate?.onSongMediaZapStateChanged(it,true)
        }
        this.isZapped = true
    }

    /**
     * Has no animation and does nothing when the song is not zapped.
     */
    private fun unzapCurrentSongMedia() {
        if(isZapped == false) return
        this.songMedia?.also {
            it.isZapped = false
            this@ViewHolderZapFeed.delegate?.onSongMediaZapStateChanged(it,false)
        }
        this.isZapped = false
    }
    
    private fun startZapAnimation() {
        AnimationUtils.loadAnimation(this.context, R.anim.zoom_in_fade_in_bouncing).also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Alpha is reset because the previous run faded it to 0.
                    this@ViewHolderZapFeed.binding.imgZapped.setAlpha(1f)
                    this@ViewHolderZapFeed.binding.imgZapped.visibility = View.VISIBLE
                }
                
                override fun onAnimationEnd(animation: Animation?) {
                    // After the zoom, the image waits 500 ms, fades out over 500 ms, then is
                    // hidden.
                    this@ViewHolderZapFeed.binding.imgZapped.animate().alpha(0f).setStartDelay(500).setDuration(500).setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                        this@ViewHolderZapFeed.binding.imgZapped.visibility = View.GONE
                    }
                }
                
                override fun onAnimationRepeat(animation: Animation?) { }
            })
    
            this@ViewHolderZapFeed.binding.imgZapped.startAnimation(animation)
        }
    }

    /**
     * Runs the same zoom, wait, fade and hide sequence as startZapAnimation, but on txtExtraTime.
     */
    private fun startExtraTimeAnimation() {
        AnimationUtils.loadAnimation(this.context, R.anim.zoom_in_fade_in_bouncing).also { animation ->
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    this@ViewHolderZapFeed.binding.txtExtraTime.setAlpha(1f)
                    this@ViewHolderZapFeed.binding.txtExtraTime.visibility = View.VISIBLE
                }
                
                override fun onAnimationEnd(animation: Animation?) {
                    this@ViewHolderZapFeed.binding.txtExtraTime.animate().alpha(0f).setStartDelay(500).setDuration(500).setInterpolator(AccelerateDecelerateInterpolator()).withEndAction {
                        this@ViewHolderZapFeed.binding.txtExtraTime.visibility = View.GONE
                    }
                }
                
                override fun onAnimationRepeat(animation: Animation?) { }
            })
            
            this@ViewHolderZapFeed.binding.txtExtraTime.startAnimation(animation)
        }
    }

    internal fun onScrolledOnScreen() {
        this.isOnScreen = true
        // Playback begins later, in onPrepared, so audio starts only once the player is ready.
        this.player.prepareAsync()
    
        this.activateTimer()
    }

    internal fun onScrolledAway() {
        this.isOnScreen = false
        this.player.pause()
        
        this.deactivateTimer()
        // Clears the bars so a row that scrolls back in does not show stale levels.
        binding.barVisualizerMain.resetBytes()
    }

    override fun onPrepared(player: NVAudioPlayerBase) {
        super.onPrepared(player)
        // Starts PLAYER_OFFSET_MS, or 15000 ms, into the track.
        if(this.isOnScreen) this@ViewHolderZapFeed.player.play(PLAYER_OFFSET_MS)
    }

    // Checks periodically whether the preview window has ended; finishes unless the shield is being touched.
    @Synchronized
    private fun activateTimer() {
        // Cancels any existing timer first, so at most one check is pending.
        this.deactivateTimer()
        try {
            this.timerMain = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() = synchronized(this@ViewHolderZapFeed) {
                        // deactivateTimer locks on the same holder, so a tick that runs after
                        // cancellation sees null and stops.
                        if(this@ViewHolderZapFeed.timerMain == null) return@synchronized
                        this@ViewHolderZapFeed.player.postOnPlayerHandler {
                            // With extraDurationTime at 0, this fires once the position reaches
                            // 15000 + 10000 = 25000 ms. Because ticks are 5000 ms apart, detection
                            // can lag by up to 5 s.
                            if(this@ViewHolderZapFeed.player.currentPosition + this@ViewHolderZapFeed.extraDurationTime * PLAYER_DURATION_MS >= PLAYER_OFFSET_MS + PLAYER_DURATION_MS) {
                                // Holding the shield keeps the preview playing and shows the
                                // extra-time label on each tick instead of finishing.
                                if(this@ViewHolderZapFeed.isViewShieldTouching) this@ViewHolderZapFeed.startExtraTimeAnimation() else this@ViewHolderZapFeed.onFinishListener?.run()
                            }
                        }
                        // Cancels the Timer running this task and schedules a fresh one 5000 ms
                        // out. Checks repeat until deactivateTimer clears timerMain.
                        this@ViewHolderZapFeed.activateTimer()
                    }
                },TIMER_DELAY_MS.toLong())
            }
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    @Synchronized
    private fun deactivateTimer() {
        // Does nothing when no timer is active.
        val toBeCanceledTimer = this.timerMain ?: return
        
        try {
            toBeCanceledTimer.purge()
            toBeCanceledTimer.cancel()
            
            this.timerMain = null
        } catch (ex: Exception) { ex.printStackTrace() }
    }

    /**
     * Receives each zap or unzap, with the song already updated.
     */
    interface Delegate{
        fun onSongMediaZapStateChanged(songMedia: ZappableSongMedia,isZapped: Boolean)
    }
    
    companion object {
        
        private const val TAG = "ViewHolderMain"
        private const val DOUBLE_TAP_GESTURE_RECOGNIZER_TAG: Short = 0x01
        
        /**
         * The gap between window checks.
         */
        private const val TIMER_DELAY_MS = 5000
        /**
         * Length of the preview window after the offset.
         */
        private const val PLAYER_DURATION_MS = 10000
        /**
         * Playback starts this far into the track.
         */
        private const val PLAYER_OFFSET_MS = 15000
    }
}
