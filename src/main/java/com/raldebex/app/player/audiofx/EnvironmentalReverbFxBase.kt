/*
 * Wraps an Android EnvironmentalReverb effect bound to one audio session and rebuilds it when the
 * session changes or the effect is re-enabled. The enabled flag drives its lifecycle: turning it
 * off releases the effect, and turning it on creates a fresh one on the remembered session id. The
 * reverb parameters pass through to the live effect only while enabled.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.EnvironmentalReverb
import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

class EnvironmentalReverbFxBase(private val priority: Int): IAudioFxBase {

    private var currentSessionId = 0

    /**
     * Created at construction on session 0, before any real session id has been supplied.
     */
    private var environmentalReverb: EnvironmentalReverb = EnvironmentalReverb(priority, currentSessionId)


    private fun setupEnvironmentalReverb(sessionId: Int, enabled: Boolean = true) {
        // Releases the previous instance first, so each rebuild leaves only one effect holding
        // native resources.
        destroy()
        currentSessionId = sessionId
        environmentalReverb = EnvironmentalReverb(priority, sessionId).apply {
            setEnabled(enabled)
        }
    }

    override var enabled: Boolean = true
        set(newValue) {
            field = newValue
            // Parameter values written before disabling are not reapplied to the rebuilt instance.
            if (newValue) setupEnvironmentalReverb(currentSessionId)
            else destroy()
        }

    /**
     * While disabled, reads return 0 and writes are dropped, so the released effect is never
     * touched.
     */
    internal var decayHFRatio: Short
        get() = if (enabled) environmentalReverb.decayHFRatio else 0
        set(value) { if (enabled) environmentalReverb.decayHFRatio = value }
    internal var decayTime: Int
        get() = if (enabled) environmentalReverb.decayTime else 0
        set(value) { if (enabled) environmentalReverb.decayTime = value }
    internal var density: Short
        get() = if (enabled) environmentalReverb.density else 0
        set(value) { if (enabled) environmentalReverb.density = value }
    internal var diffusion: Short
        get() = if (enabled) environmentalReverb.diffusion else 0
        set(value) { if (enabled) environmentalReverb.diffusion = value }
    internal var reflectionsDelay: Int
        get() = if (enabled) environmentalReverb.reflectionsDelay else 0
        set(value) { if (enabled) environmentalReverb.reflectionsDelay = value }
    internal var reflectionsLevel: Short
        get() = if (enabled) environmentalReverb.reflectionsLevel else 0
        set(value) { if (enabled) environmentalReverb.reflectionsLevel = value }
    internal var reverbDelay: Int
        get() = if (enabled) environmentalReverb.reverbDelay else 0
        set(value) { if (enabled) environmentalReverb.reverbDelay = value }
    internal var reverbLevel: Short
        get() = if (enabled) environmentalReverb.reverbLevel else 0
        set(value) { if (enabled) environmentalReverb.reverbLevel = value }
    internal var roomHFLevel: Short
        get() = if (enabled) environmentalReverb.roomHFLevel else 0
        set(value) { if (enabled) environmentalReverb.roomHFLevel = value }
    internal var roomLevel: Short
        get() = if (enabled) environmentalReverb.roomLevel else 0
        set(value) { if (enabled) environmentalReverb.roomLevel = value }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        // When disabled, only the id is stored, so the next enable attaches to the latest session.
        if (enabled) setupEnvironmentalReverb(sessionId)
        else currentSessionId = sessionId
    }

    override fun destroy() {
        // Any exception from release is printed rather than thrown, so callers such as the enabled
        // setter carry on regardless.
        try {
            environmentalReverb.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
