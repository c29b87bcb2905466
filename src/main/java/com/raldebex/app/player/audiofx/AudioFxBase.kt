/*
 * Holds one shared set of audio effects for the player and keeps them attached to the current
 * audio session. Construction builds each effect, fills the equalizer's caches, then disables
 * every effect, and passes on the player's session id if a media player exists. Later session
 * changes arrive through onAudioSessionIdChanged, which forwards the id to each effect that was
 * built; an enabled effect rebuilds on the new session, a disabled one only remembers it.
 */
package com.raldebex.app.player.audiofx

import android.util.Log
import com.raldebex.app.controller.player.PlayerController

class AudioFxBase private constructor() {

    private var currentAudioSessionId: Int? = null

    internal var equalizer: EqualizerFxBase? = null
    internal var bassBooster: BassBoosterFxBase? = null
    internal var virtualizer: VirtualizerFxBase? = null
    internal var amplifier: LoudnessEnhancerFxBase? = null
    internal var environmentalPresetReverb: PresetReverbFxBase? = null

    companion object {
        private const val TAG = "AudioFxBase"
        private const val PRIORITY_DEFAULT = 0

        /**
         * Single instance; every caller shares the same effect objects and their enabled states.
         */
        val sharedInstance: AudioFxBase = AudioFxBase()
    }

    init {
        // Each effect is built in its own try, so one that throws leaves only its own field null
        // while the rest are still created.
        try {
            equalizer = EqualizerFxBase(3)
            // Reading the band snapshot and presets while the equalizer is still enabled fills
            // both caches; once disabled, the equalizer would return empty lists for them.
            equalizer?.let { equalizer ->
                equalizer.currentBandStatesLazy
                equalizer.presets
            }
            equalizer?.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            bassBooster = BassBoosterFxBase(PRIORITY_DEFAULT)
            bassBooster?.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            virtualizer = VirtualizerFxBase(1)
            virtualizer?.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            amplifier = LoudnessEnhancerFxBase()
            amplifier?.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            environmentalPresetReverb = PresetReverbFxBase(2)
            environmentalPresetReverb?.enabled = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no media player, no id is passed and the effects keep session 0 until the next
        // session change.
        PlayerController.Player.mediaPlayer?.audioSessionId?.let {
            onAudioSessionIdChanged(it)
        }
    }

    fun onAudioSessionIdChanged(sessionId: Int) {
        Log.d(TAG, "onAudioSessionIdChanged: sessionId: $sessionId")
        Log.d(TAG, "onAudioSessionIdChanged: strengthSupported: ${bassBooster?.isSupported}  strength: ${bassBooster?.strength}")
        currentAudioSessionId = sessionId
        // Separate try blocks keep one effect's failure from stopping the others from receiving
        // the new id.
        try {
            equalizer?.onAudioSessionIdChanged(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            bassBooster?.onAudioSessionIdChanged(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            virtualizer?.onAudioSessionIdChanged(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            amplifier?.onAudioSessionIdChanged(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            environmentalPresetReverb?.onAudioSessionIdChanged(sessionId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
