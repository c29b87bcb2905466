package com.raldebex.app.dialogs

import android.view.View
import android.widget.AdapterView

import com.raldebex.app.player.audiofx.AudioFxBase
import com.raldebex.app.player.audiofx.PresetReverbFxBase

/** Listens for the spinner preset selection changes and sets the preset to reverb handler. */
internal class DialogAudioFxApplyReverbPresetClosure : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The spinner position is used as the preset value, so the spinner items must keep the
        // order of the presets.
        AudioFxBase.sharedInstance.environmentalPresetReverb?.preset = PresetReverbFxBase.Preset.valueOfPreset(position.toShort())
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
