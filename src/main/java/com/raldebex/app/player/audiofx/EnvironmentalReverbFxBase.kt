/*
 * Wraps a platform environmental reverb tied to one audio session, rebuilding it on session
 * changes or re-enable and releasing it on disable. The tuning properties are plain fields copied
 * once from the reverb created at construction.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.EnvironmentalReverb
import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

class EnvironmentalReverbFxBase(private val priority: Int): IAudioFxBase {

    private var currentSessionId = 0

    private var environmentalReverb: EnvironmentalReverb = EnvironmentalReverb(priority, currentSessionId)


    /**
     * Releases the previous instance first so each wrapper holds one reverb, then binds to the new
     * session.
     */
    private fun setupEnvironmentalReverb(sessionId: Int, enabled: Boolean = true) {
        destroy()
        currentSessionId = sessionId
        environmentalReverb = EnvironmentalReverb(priority, sessionId).apply {
            setEnabled(enabled)
        }
    }

    override var enabled: Boolean = true
        set(newValue) {
            field = newValue
            if (newValue) setupEnvironmentalReverb(currentSessionId)
            else destroy()
        }

    /**
     * Read once from the session-0 reverb during construction; assigning these fields does not
     * call the reverb.
     */
    internal var decayHFRatio = environmentalReverb.decayHFRatio
    internal var decayTime = environmentalReverb.decayTime
    internal var density = environmentalReverb.density
    internal var diffusion = environmentalReverb.diffusion
    internal var reflectionsDelay = environmentalReverb.reflectionsDelay
    internal var reflectionsLevel = environmentalReverb.reflectionsLevel
    internal var reverbDelay = environmentalReverb.reverbDelay
    internal var reverbLevel = environmentalReverb.reverbLevel
    internal var roomHFLevel = environmentalReverb.roomHFLevel
    internal var roomLevel = environmentalReverb.roomLevel

    override fun onAudioSessionIdChanged(sessionId: Int) {
        if (enabled) setupEnvironmentalReverb(sessionId)
        else currentSessionId = sessionId
    }

    /**
     * Exceptions from release are printed and swallowed; the field keeps pointing at the released
     * instance until the next setup.
     */
    override fun destroy() {
        try {
            environmentalReverb.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
