/*
 * Wraps the system vibrator service to start a looping waveform, fire a single timed pulse, or
 * cancel vibration. All three methods return early when the device has no vibrator. On API 26 (O)
 * and later they build a VibrationEffect; on older versions they call the legacy vibrate overloads
 * with the same pattern or duration.
 */
package com.raldebex.app.vibration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

class VibrationHelper(private val context: Context) {
    /**
     * Lazy, so the system service is looked up on first use rather than when the helper is built.
     */
    private val vibrator by lazy { context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }

    fun canVibrate() = vibrator.hasVibrator()

    @SuppressLint("MissingPermission")
    @JvmOverloads
    fun vibrateIndefinitely(pattern: LongArray = DEFAULT_VIBRATE_PATTERN) {
        if (!canVibrate()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Repeat index 0 makes the waveform loop from its first timing until cancelVibration
            // is called.
            val vibrationEffect = VibrationEffect.createWaveform(pattern, 0)

            vibrator.vibrate(vibrationEffect)
        }
        else {
            vibrator.vibrate(pattern, 0)
        }
    }

    fun cancelVibration() {
        if (!canVibrate()) return

        vibrator.cancel()
    }

    @SuppressLint("MissingPermission")
    @JvmOverloads
    fun shot(durationMillis: Long = 100) {
        if (!canVibrate()) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect = VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE)
            vibrator.vibrate(vibrationEffect)
        }
        else {
            vibrator.vibrate(durationMillis)
        }
    }

    companion object {
        /**
         * Timings alternate off and on in milliseconds, starting with off: wait 0, vibrate 250,
         * pause 250, vibrate 250, then loop.
         */
        private val DEFAULT_VIBRATE_PATTERN = longArrayOf(0, 250, 250, 250)
    }
}
