/*
 * Wraps a platform bass boost bound to one audio session, recreating it when the session changes
 * or the effect is re-enabled and releasing it when disabled. While disabled, reads return
 * defaults and writes are ignored, so the released instance is not used.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.BassBoost
import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

class BassBoosterFxBase(private val priority: Int): IAudioFxBase {

    private var currentSessionId = 0

    private var bassBoost: BassBoost = BassBoost(priority, currentSessionId)

    internal val isSupported: Boolean
        get() {
            if (!enabled) return false
            return bassBoost.strengthSupported
        }

    private fun setupBassBoost(sessionId: Int, enabled: Boolean = true) {
        destroy()
        currentSessionId = sessionId
        bassBoost = BassBoost(priority, sessionId).apply {
            setEnabled(enabled)
        }
    }

    override var enabled: Boolean = true
        set(newValue) {
            field = newValue
            if (newValue) setupBassBoost(currentSessionId)
            else destroy()
        }

    internal var strength: Short
        get() {
            if (!enabled) return 0
            return bassBoost.roundedStrength }
        set(strength) {
            if (!enabled) return
            // Clamps to 0..1000 before applying: 1500 sets 1000, -20 sets 0, 400 sets 400.
            if (strength > 1000) bassBoost.setStrength(1000)
            else if (strength < 0) bassBoost.setStrength(0)
            else bassBoost.setStrength(strength)
        }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        // When disabled, only the id is stored so the next enable builds the effect on this
        // session.
        if (enabled) setupBassBoost(sessionId)
        else currentSessionId = sessionId
    }

    override fun destroy() {
        try {
            bassBoost.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
