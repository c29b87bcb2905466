/*
 * Wraps a platform equalizer for one audio session and exposes its presets, band levels and level
 * range. The instance is rebuilt on session change or re-enable and released on disable. Presets
 * and a band snapshot are cached while enabled so they stay readable after release, and every live
 * read or write is guarded by enabled. Range converts between millibel levels and seek bar
 * positions.
 */
package com.raldebex.app.player.audiofx

import android.media.audiofx.Equalizer
import com.raldebex.app.player.audiofx.interfaces.IAudioFxBase

class EqualizerFxBase(private val priority: Int) : IAudioFxBase {

    private var currentSessionId = 0

    private var equalizer: Equalizer = Equalizer(priority, currentSessionId)

    private var presetsCache: List<Preset>? = null

    /**
     * Returns the cached list when present; otherwise queries the equalizer, which caches only
     * when enabled.
     */
    internal val presets: List<Preset>
        get() = presetsCache ?: loadPresets()

    private fun loadPresets(): List<Preset> {
        // Returns an empty list without caching, so a later call while enabled still loads the
        // presets.
        if (!enabled) return emptyList()

        val numberOfPresets = equalizer.numberOfPresets
        val items = mutableListOf<Preset>()
        repeat(numberOfPresets.toInt()) { currentPresetNumber ->
            items.add(
                Preset(
                    currentPresetNumber.toShort(),
                    equalizer.getPresetName(currentPresetNumber.toShort())
                )
            )
        }
        presetsCache = items
        return items
    }

    internal var currentPreset: Preset? = null

    // Snapshot of the band states, kept for reading while the equalizer is disabled
    internal val currentBandStatesLazy by lazy {
        // The flag is set only after this read, so the call takes the live path (or returns an
        // empty list when disabled) instead of recursing into the lazy.
        val states = currentBandStates
        currentBandStatesLazyFilled = true
        states
    }
    private var currentBandStatesLazyFilled = false

    /**
     * Computed once; if reading the range throws, the zero range gives maxProgress 0.
     */
    internal val bandLevelRange by lazy {
        try {
            Range(equalizer.bandLevelRange)
        } catch (e: Exception) {
            Range(shortArrayOf(0, 0))
        }
    }

    private fun setupEqualizer(sessionId: Int, enabled: Boolean = true) {
        destroy()
        currentSessionId = sessionId
        equalizer = Equalizer(priority, sessionId).apply {
            setEnabled(enabled)
        }
    }

    override var enabled: Boolean = true
        set(newValue) {
            field = newValue
            if (newValue) setupEqualizer(currentSessionId)
            else destroy()
        }

    internal fun setPreset(preset: Preset) {
        if (!enabled) return
        equalizer.usePreset(preset.presetId)
        currentPreset = preset
    }

    /**
     * Preset has no equals override, so only the same object taken from presets matches; a null or
     * foreign currentPreset yields -1.
     */
    internal fun getCurrentPresetIndex(): Int {
        presets.forEachIndexed { index, preset ->
            if (preset == currentPreset) return index
        }
        return -1
    }

    internal val currentBandStates: List<Band>
        get() {
            if (!enabled) return if (currentBandStatesLazyFilled) currentBandStatesLazy else emptyList()
            val numberOfBands = equalizer.numberOfBands
            val items = mutableListOf<Band>()
            repeat(numberOfBands.toInt()) { currentProfileNumber ->
                val band = currentProfileNumber.toShort()
                items.add(
                    Band(
                        band,
                        equalizer.getBandLevel(band),
                        equalizer.getCenterFreq(band),
                    )
                )
            }
            return items
        }

    internal fun setBand(band: Band) {
        if (!enabled) return
        equalizer.setBandLevel(band.bandId, band.level)
        // A manual band change no longer matches any preset, so the selected preset is cleared.
        currentPreset = null
    }

    override fun onAudioSessionIdChanged(sessionId: Int) {
        if (enabled) setupEqualizer(sessionId)
        else currentSessionId = sessionId
    }

    override fun destroy() {
        try {
            equalizer.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class Preset(
        internal val presetId: Short,
        internal val presetName: String,
    )

    class Band(
        internal val bandId: Short,
        internal val level: Short,
        internal val centerFrequency: Int,
    ) {
        /**
         * Integer division: 60000 becomes 60, 999 becomes 0.
         */
        internal val centerFrequencyKHz = centerFrequency / 1000
    }

    // Maps level values (millibels) to seek bar progress in steps of 100
    class Range(array: ShortArray) {
        private val minActual = array[0]
        private val maxActual = array[1]
        /**
         * With a range of -1500..1500, maxProgress is 30; progress 0 maps to signed -15 and level
         * -1500, progress 30 to 1500, and level 750 maps back to signed 7 and progress 22 because
         * division truncates.
         */
        internal val maxProgress = (maxActual - minActual) / 100

        internal fun convertProgressToSignedProgress(progress: Int): Short = (progress - (maxProgress/2)).toShort()
        internal fun convertProgressToActualLevel(progress: Int): Short = (convertProgressToSignedProgress(progress) * 100).toShort()
        internal fun convertActualLevelToSignedProgress(level: Short): Int = (level / 100)
        internal fun convertActualLevelToProgress(level: Short): Int = convertActualLevelToSignedProgress(level) + (maxProgress / 2)
    }
}
