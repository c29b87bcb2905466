/*
 * Applies seek bar moves to one equalizer band: the progress is mapped to a band level through the
 * band's range and sent to the shared equalizer, and then the bar and its dB label are refreshed
 * from that level. The band id and center frequency stay fixed from construction.
 */
package com.raldebex.app.dialogs

import android.widget.SeekBar

import com.google.gson.Gson
import com.raldebex.app.databinding.LayoutItemEqualizerBarBinding
import com.raldebex.app.player.audiofx.AudioFxBase
import com.raldebex.app.player.audiofx.EqualizerFxBase

import ir.dranenix.logger.Log

/**
 * Handles changes in "equalizer" custom widget.
 *
 * @param bandRange The range that contains minimum and maximum level of the equalizer band.
 */
internal class DialogAudioFxApplyEqualizerBandClosure(
    private val band: EqualizerFxBase.Band,
    private val bandRange: EqualizerFxBase.Range,
    private val eqBinding: LayoutItemEqualizerBarBinding

) : SeekBar.OnSeekBarChangeListener {

    /**
     * fromUser is ignored, so programmatic progress changes are applied too; if anything throws,
     * the exception is only printed and the bar and label keep their previous state.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        try {
            // Convert seek bar progress to the actual band level.
            val newBand = EqualizerFxBase.Band(
                
                band.bandId,
                bandRange.convertProgressToActualLevel(progress),
                band.centerFrequency)

            Log.d("DialogAudioFx", "onProgressChanged: newBand: ${Gson().toJson(newBand)}")
            AudioFxBase.sharedInstance.equalizer?.setBand(newBand)

            eqBinding.seekBarMainEqualizerBar.progress = bandRange.convertActualLevelToProgress(newBand.level)
            eqBinding.txtAboveEqualizerBar.text = "${bandRange.convertActualLevelToSignedProgress(newBand.level)} db"

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
