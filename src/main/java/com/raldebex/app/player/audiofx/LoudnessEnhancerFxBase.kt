/*
 * Wraps a platform loudness enhancer for one audio session, rebuilding it on session change or
 * re-enable and releasing it on disable.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.LoudnessEnhancer
import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

class LoudnessEnhancerFxBase: IAudioFxBase {

    private var currentAudioSessionId = 0

    private var loudnessEnhancer: LoudnessEnhancer = LoudnessEnhancer(currentAudioSessionId)

    private fun setupLoudnessEnhancer(sessionId: Int, enabled: Boolean = true) {
        destroy()
        currentAudioSessionId = sessionId
        loudnessEnhancer = LoudnessEnhancer(sessionId).apply {
            setEnabled(enabled)
        }
    }

    override var enabled: Boolean = true
        set(newValue) {
            field = newValue
            if (newValue) setupLoudnessEnhancer(currentAudioSessionId)
            else destroy()
        }

    internal var targetGain: Int
        get() = if (!enabled) 0 else loudnessEnhancer.targetGain.toInt()
        set(targetGain) {
            // Ignored while disabled, so the value is not kept for the next enable.
            if (!enabled) return
            loudnessEnhancer.setTargetGain(targetGain)
        }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        // A disabled enhancer just records the id; enabling later attaches to it.
        if (enabled) setupLoudnessEnhancer(sessionId)
        else currentAudioSessionId = sessionId
    }

    override fun destroy() {
        try {
            loudnessEnhancer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
