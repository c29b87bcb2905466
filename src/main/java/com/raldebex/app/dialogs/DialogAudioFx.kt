/*
 * Shows one section for each audio effect of the shared AudioFxBase instance. Each section's
 * switch and control are wired straight to that effect, so changes apply while the dialog is open.
 * A section whose effect is null is hidden by setting its container to GONE. Seek bars work in
 * display units (percent, whole dB) and are converted to the effect's units on each user change.
 * initializeViews reads binding, so onCreate must have run first.
 */
package com.raldebex.app.dialogs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SeekBar

import com.raldebex.app.databinding.DialogAudioEqualizerBinding
import com.raldebex.app.databinding.LayoutItemEqualizerBarBinding
import com.raldebex.app.dialogs.parent.DialogCustomBackgroundTransparentBase
import com.raldebex.app.player.audiofx.AudioFxBase
import com.raldebex.app.player.audiofx.PresetReverbFxBase

/** The audio effects of the player: equalizer, bass booster, virtualizer, amplifier and reverb. */
class DialogAudioFx(context: Context) : DialogCustomBackgroundTransparentBase(context) {

    /**
     * The strength scale 0..1000 is mapped onto the 0..100 percent bars; for example, strength 500
     * shows as 500 * 100 / 1000 = 50%.
     */
    companion object {
        private const val STRENGTH_MAX = 1000
        private const val PERCENT_MAX = 100
        // amplifier gain in dB shown on its seek bar; the effect takes millibels
        private const val AMPLIFIER_MAX_DB = 20
    }

    private lateinit var binding: DialogAudioEqualizerBinding
    /**
     * Every change goes to this shared instance rather than to a copy held by the dialog.
     */
    private val audioFx = AudioFxBase.sharedInstance

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and set only here; reading it before onCreate throws.
        binding = DialogAudioEqualizerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initializeViews() {
        binding.layoutCancel.setOnClickListener { dismiss() }

        initializeEqualizer()
        initializeBassBooster()
        initializeVirtualizer()
        initializeAmplifier()
        initializeEnvironmentalReverb()
    }

    private fun initializeEqualizer() {
        val equalizer = audioFx.equalizer
        if (equalizer == null) {
            binding.layoutContainerEqualizer.visibility = View.GONE
            return
        }

        // The state is set before the listener is attached, so this initial isChecked does not
        // write back to the effect.
        binding.switchEqualizerEnable.isChecked = equalizer.enabled
        binding.switchEqualizerEnable.setOnCheckedChangeListener { _, isChecked ->
            equalizer.enabled = isChecked
            refreshEqualizerBars()
        }

        val presets = equalizer.presets
        binding.spinnerEqualizerPresets.adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_dropdown_item, presets.map { it.presetName })
        // A negative index means no preset matches; the spinner then keeps its first item, which
        // is not applied.
        val currentPresetIndex = equalizer.getCurrentPresetIndex()
        if (currentPresetIndex >= 0) binding.spinnerEqualizerPresets.setSelection(currentPresetIndex, false)
        binding.spinnerEqualizerPresets.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // the spinner reports its initial selection once laid out; only the user's choices change the preset
            private var isInitialSelection = true

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (isInitialSelection) {
                    isInitialSelection = false
                    return
                }
                // Picking the preset that is already active is skipped, so the bars are not
                // rebuilt needlessly.
                if (position == equalizer.getCurrentPresetIndex()) return
                // The spinner items are made from this same presets list, so position indexes
                // both.
                equalizer.setPreset(presets[position])
                refreshEqualizerBars()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        refreshEqualizerBars()
    }

    /** Rebuilds one vertical bar per band of the equalizer from its current levels. */
    private fun refreshEqualizerBars() {
        // Old bars are dropped first; if the equalizer has since become null, the container stays
        // empty.
        binding.layoutContainerEqualizerBars.removeAllViews()
        val equalizer = audioFx.equalizer ?: return
        val bandRange = equalizer.bandLevelRange

        equalizer.currentBandStates.forEach { band ->
            val eqBinding = LayoutItemEqualizerBarBinding.inflate(
                layoutInflater, binding.layoutContainerEqualizerBars, false)

            // bandRange maps the band's level to a 0..maxProgress position for the bar and to a
            // signed value for the label.
            eqBinding.seekBarMainEqualizerBar.max = bandRange.maxProgress
            eqBinding.seekBarMainEqualizerBar.progress = bandRange.convertActualLevelToProgress(band.level)
            // While the equalizer is off, the bars stay visible but frozen; the switch listener
            // rebuilds them with the new enabled state.
            eqBinding.seekBarMainEqualizerBar.isEnabled = equalizer.enabled
            eqBinding.txtAboveEqualizerBar.text = "${bandRange.convertActualLevelToSignedProgress(band.level)} db"
            eqBinding.txtBelowEqualizerBar.text = "${band.centerFrequencyKHz} Hz"
            eqBinding.seekBarMainEqualizerBar.setOnSeekBarChangeListener(
                DialogAudioFxApplyEqualizerBandClosure(band, bandRange, eqBinding))

            binding.layoutContainerEqualizerBars.addView(eqBinding.root)
        }
    }

    private fun initializeBassBooster() {
        val bassBooster = audioFx.bassBooster
        if (bassBooster == null) {
            binding.layoutContainerBassBooster.visibility = View.GONE
            return
        }

        // The switch, bar and label show the effect's state before any listener is attached, so
        // this setup writes nothing back.
        binding.switchBassBoosterEnable.isChecked = bassBooster.enabled
        binding.seekBarMainBassBooster.max = PERCENT_MAX
        binding.seekBarMainBassBooster.isEnabled = bassBooster.enabled
        // Integer division drops the remainder: strength 750 and strength 755 both give 75.
        setPercentProgress(binding.seekBarMainBassBooster, bassBooster.strength)
        // The label reads the bar back, so it shows the value after the bar has clamped it to
        // 0..100.
        binding.txtBassBoosterPercentage.text = "${binding.seekBarMainBassBooster.progress}%"

        binding.switchBassBoosterEnable.setOnCheckedChangeListener { _, isChecked ->
            bassBooster.enabled = isChecked
            binding.seekBarMainBassBooster.isEnabled = isChecked
            // Turning the effect back on writes the bar's value to it, so the effect matches what
            // is shown; for example, 40% becomes strength 400.
            if (isChecked) bassBooster.strength = percentToStrength(binding.seekBarMainBassBooster.progress)
        }
        binding.seekBarMainBassBooster.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.txtBassBoosterPercentage.text = "$progress%"
                // Only user drags set the strength; programmatic progress changes only update the
                // label.
                if (fromUser) bassBooster.strength = percentToStrength(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * Same wiring and conversions as the bass booster, on the virtualizer's own views.
     */
    private fun initializeVirtualizer() {
        val virtualizer = audioFx.virtualizer
        if (virtualizer == null) {
            binding.layoutContainerVirtualizer.visibility = View.GONE
            return
        }

        binding.switchVirtualizerEnable.isChecked = virtualizer.enabled
        binding.seekBarMainVirtualizer.max = PERCENT_MAX
        binding.seekBarMainVirtualizer.isEnabled = virtualizer.enabled
        setPercentProgress(binding.seekBarMainVirtualizer, virtualizer.strength)
        binding.txtVirtualizerPercentage.text = "${binding.seekBarMainVirtualizer.progress}%"

        binding.switchVirtualizerEnable.setOnCheckedChangeListener { _, isChecked ->
            virtualizer.enabled = isChecked
            binding.seekBarMainVirtualizer.isEnabled = isChecked
            if (isChecked) virtualizer.strength = percentToStrength(binding.seekBarMainVirtualizer.progress)
        }
        binding.seekBarMainVirtualizer.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.txtVirtualizerPercentage.text = "$progress%"
                if (fromUser) virtualizer.strength = percentToStrength(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initializeAmplifier() {
        val amplifier = audioFx.amplifier
        if (amplifier == null) {
            binding.layoutContainerAmplifier.visibility = View.GONE
            return
        }

        binding.switchAmplifierEnable.isChecked = amplifier.enabled
        // max is set before progress; otherwise a large gain would be clamped to the bar's default
        // of 100 instead of 20.
        binding.seekBarMainAmplifier.max = AMPLIFIER_MAX_DB
        binding.seekBarMainAmplifier.isEnabled = amplifier.enabled
        // targetGain is in millibels (100 mB = 1 dB): 1250 mB shows as 12 dB, dropping the
        // fraction, and anything above 2000 mB is clamped by the bar to 20.
        binding.seekBarMainAmplifier.progress = amplifier.targetGain / 100
        binding.txtAmplifierCurrentValue.text = "+${binding.seekBarMainAmplifier.progress} db"

        binding.switchAmplifierEnable.setOnCheckedChangeListener { _, isChecked ->
            amplifier.enabled = isChecked
            binding.seekBarMainAmplifier.isEnabled = isChecked
            // Writes back whole dB, so 7 becomes 700 mB; a fractional gain read at setup ends up
            // rounded down once the effect is turned back on.
            if (isChecked) amplifier.targetGain = binding.seekBarMainAmplifier.progress * 100
        }
        binding.seekBarMainAmplifier.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.txtAmplifierCurrentValue.text = "+$progress db"
                if (fromUser) amplifier.targetGain = progress * 100
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    private fun initializeEnvironmentalReverb() {
        val reverb = audioFx.environmentalPresetReverb
        if (reverb == null) {
            binding.layoutContainerEnvironmentalReverbs.visibility = View.GONE
            return
        }

        binding.switchEnvironmentalReverbEnable.isChecked = reverb.enabled
        binding.spinnerEnvironmentalReverbPresets.isEnabled = reverb.enabled
        binding.spinnerEnvironmentalReverbPresets.adapter = ArrayAdapter(
            context, android.R.layout.simple_spinner_dropdown_item,
            PresetReverbFxBase.Preset.values().map { it.displayName })
        // The spinner lists Preset.values() in order, so an enum ordinal is also a spinner
        // position. The selection is set without animation, before the listener is attached.
        binding.spinnerEnvironmentalReverbPresets.setSelection(reverb.preset.ordinal, false)
        binding.spinnerEnvironmentalReverbPresets.onItemSelectedListener = DialogAudioFxApplyReverbPresetClosure()

        binding.switchEnvironmentalReverbEnable.setOnCheckedChangeListener { _, isChecked ->
            reverb.enabled = isChecked
            binding.spinnerEnvironmentalReverbPresets.isEnabled = isChecked
            if (isChecked)
                // The same ordinal-to-position mapping, used in reverse.
                reverb.preset = PresetReverbFxBase.Preset.values()[binding.spinnerEnvironmentalReverbPresets.selectedItemPosition]
        }
    }

    private fun setPercentProgress(seekBar: SeekBar, strength: Short) {
        seekBar.progress = strength * PERCENT_MAX / STRENGTH_MAX
    }

    /**
     * The multiply comes before the divide, so whole percents convert exactly; for example, 37
     * becomes 370.
     */
    private fun percentToStrength(percent: Int): Short = (percent * STRENGTH_MAX / PERCENT_MAX).toShort()
}
