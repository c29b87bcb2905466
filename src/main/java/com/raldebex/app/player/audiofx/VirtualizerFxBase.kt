/*
 * Wraps an Android Virtualizer effect with the same lifecycle as the preset reverb. It is built on
 * session 0 and rebuilt on the current session when enabled, or when the session changes while
 * enabled; disabling releases it. While off, strength reads give 0, support reads give false and
 * writes are dropped.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.Virtualizer
import android.util.Log

import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

open class VirtualizerFxBase(private val priority: Int) : IAudioFxBase {

    private var virtualizer = Virtualizer(priority, 0)
    private var currentSessionId: Int = 0
    override var enabled = true
        set(value) {
            field = value
            if (value)
                setupVirtualizer(currentSessionId)
            else
                destroy()
        }
    /**
     * Releases the previous instance before building one on sessionId, so at most one effect is
     * held; the earlier strength is not copied to the new one.
     */
    private fun setupVirtualizer(sessionId: Int, enabled: Boolean = true) {
        destroy()
        currentSessionId = sessionId
        virtualizer = Virtualizer(priority, sessionId)
        virtualizer.enabled = enabled

    }

    /**
     * Reports false while disabled, so the released instance is never queried.
     */
    internal val isSupported: Boolean
        get() {
            if (!enabled)
                return false
            else
                return virtualizer.strengthSupported
        }

    internal var strength: Short
        get() {
            if (!enabled)
                return 0
            else
                return virtualizer.roundedStrength
        }
        set(value) {
            // Writes made while disabled are dropped; otherwise out-of-range values are clamped,
            // so 1500 becomes 1000 and -20 becomes 0.
            if (!enabled)
                return
            else {
                Log.d("test", "strenght: ${value}")
                // Clamp to the valid strength range 0..1000
                if (value > 1000)
                    virtualizer.setStrength(1000)
                else if (value < 0)
                    virtualizer.setStrength(0)
                else
                    virtualizer.setStrength(value)
            }
        }

    /**
     * While disabled, only the id is stored, so enabling later attaches to this session.
     */
    override fun onAudioSessionIdChanged(sessionId: Int) {
        if (enabled)
            setupVirtualizer(sessionId)
        else
            currentSessionId = sessionId
    }

    /**
     * Release errors are printed and swallowed, so a rebuild or a disable still goes ahead.
     */
    override fun destroy() {
        try {
            virtualizer.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
