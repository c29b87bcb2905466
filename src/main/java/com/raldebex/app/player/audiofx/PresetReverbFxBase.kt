/*
 * Wraps an Android PresetReverb effect behind IAudioFxBase so it can follow a player's audio
 * session and be switched on and off. The effect is built on session 0 at construction.
 * setupPresetReverb rebuilds it whenever it is enabled, or when the session changes while enabled,
 * and each rebuild releases the previous instance first. While disabled, the native effect is
 * released, the preset accessor reports NONE and writes are ignored, so enabled must be true
 * before a preset is applied.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.PresetReverb

import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

open class PresetReverbFxBase(private val priority: Int) : IAudioFxBase {

    /**
     * Created on session 0 at construction, then replaced rather than reused on every rebuild.
     */
    private var presetReverb = PresetReverb(priority, 0)
    /**
     * Holds the last session id seen, even while disabled, so re-enabling attaches to the right
     * session.
     */
    private var currentSessionId: Int = 0
    override var enabled = true
        set(value) {
            field = value
            if (value)
                setupPresetReverb(currentSessionId)
            else
                destroy()
        }

    /**
     * Releases the old effect before creating one on sessionId; the previously chosen preset is
     * not copied to the new instance, so callers must set it again.
     */
    private fun setupPresetReverb(sessionId: Int) {
        destroy()
        currentSessionId = sessionId
        presetReverb = PresetReverb(priority, sessionId)
        presetReverb.enabled = true
    }

    internal var preset: Preset
        get() {
            if (!enabled)
                return Preset.NONE
            else
                return Preset.valueOfPreset(presetReverb.preset)
        }
        set(value) {
            if (!enabled)
                return
            else
                presetReverb.preset = value.rawValue
        }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        if (enabled)
            setupPresetReverb(sessionId)
        else
            currentSessionId = sessionId
    }

    override fun destroy() {
        try {
            presetReverb.release()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    internal enum class Preset(internal val rawValue: Short, internal val displayName: String) {
        NONE(0, "None"),
        SMALL_ROOM(1, "Small Room"),
        MEDIUM_ROOM(2, "Medium Room"),
        LARGE_ROOM(3, "Large Room"),
        MEDIUM_HALL(4, "Medium Hall"),
        LARGE_HALL(5, "Large Hall"),
        PLATE(6, "Plate"),
        ;
        internal companion object {
            /**
             * Scans every entry for a matching raw value, so 3 gives LARGE_ROOM and an unlisted
             * value such as 9 falls back to NONE.
             */
            internal fun valueOfPreset(rawValue: Short): Preset {
                values().forEach {
                    if (it.rawValue == rawValue)
                        return it
                }
                return NONE
            }
            /**
             * Matching ignores case, so "large hall" gives LARGE_HALL; a name with no match gives
             * NONE.
             */
            internal fun valueOfPreset(displayName: String): Preset {
                values().forEach {
                    if (it.displayName.equals(displayName, true))
                        return it
                }
                return NONE
            }
        }
    }
}
