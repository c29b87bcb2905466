/*
 * Turns audio passing through ExoPlayer into byte levels for a custom View to draw. Each
 * TeeAudioProcessor sink takes every second byte of an incoming buffer and runs a forward
 * transform on them. It then posts a task to the main looper that rescales the results to 10·log10
 * of their magnitudes, stores them in byteArray and calls onValuesUpdated. Subclasses call
 * mapBytes to mirror that array and stretch or shrink it to the number of bars they draw.
 * byteArray must be set, by a sink or by resetBytes, before transformBytes or mapBytes run.
 */
package com.raldebex.app.visualizer

import android.content.Context
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.View
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.raldebex.app.utils.fft.FFT
import com.raldebex.app.utils.fft.RealDoubleFFT
import java.nio.ByteBuffer
import kotlin.math.abs
import kotlin.math.log10

abstract class VisualizerBase @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    /**
     * Written on the main thread by the posted sink tasks and by resetBytes. As it is lateinit,
     * reading it before either has run throws.
     */
    protected open lateinit var byteArray: ByteArray

    private fun initializeValues(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
    }

    protected abstract fun onValuesUpdated()

    /** Mirrors the first half of the bytes into the second half. */
    protected open fun transformBytes() {
        val arrayLength = byteArray.size
        val halfPoint = arrayLength / 2
        synchronized(byteArray) {
            val byteArrayNew = ByteArray(arrayLength)
            for (i in 0 until arrayLength) {
                // Example with 10 bytes: halfPoint is 5, so indices 5 to 9 read 4, 3, 2, 1, 0,
                // giving a reversed copy of the first half.
                byteArrayNew[i] =
                    if (i < halfPoint) byteArray[i] else byteArray[(halfPoint - (i % halfPoint) - 1)]
            }
            byteArray = byteArrayNew
        }
    }

    /**
     * Returns every byte as a float in order with its sign kept; finalCount is not read.
     */
    protected open fun mapBytesTest(finalCount: Int): ArrayList<Float> {
        val byteArrayNew = ArrayList<Float>(byteArray.size)
        byteArray.forEach { byteArrayNew.add(it.toFloat()) }
        return byteArrayNew
    }

    protected open fun mapBytes(finalCount: Int): ArrayList<Float> {
        // Runs before the size checks, so the counts below apply to the mirrored array.
        transformBytes()
        return synchronized(byteArray) {
            if (finalCount <= 0) return ArrayList()
            val reducedFloats = ArrayList<Float>()
            if (byteArray.isEmpty()) return reducedFloats
            if (byteArray.size == finalCount) { //if they both are same
                for (i in 0 until finalCount) {
                    reducedFloats.add(abs((byteArray[i] * 1f)))
                }
                return reducedFloats
            }

            if (byteArray.size > finalCount) { //if byteArray is bigger, average each group of bytes
                // Example: 1024 bytes into 100 bars gives groups of 10 bytes, so only the first
                // 1000 bytes are averaged and the last 24 are not read.
                val divisionValue = byteArray.size / finalCount
                for (i in 0 until finalCount) {
                    val startIndex = i * divisionValue
                    val endIndex = (i + 1) * divisionValue
                    var value = 0F
                    for (j in startIndex until endIndex) {
                        value += abs((byteArray[j] * 1f))
                    }
                    reducedFloats.add(value / divisionValue)
                }
                return reducedFloats
            }
            //in case the finalCount is greater than transformed bytesArray.
            val divisionValue = finalCount / byteArray.size
            val remainder = finalCount % byteArray.size
            for (i in byteArray.indices) {
                for (j in 0 until divisionValue) {
                    reducedFloats.add(abs((byteArray[i] * 1f)))
                }
            }
            for (i in 0 until remainder) {
                reducedFloats.add(abs(byteArray.last() * 1f))
            }
            reducedFloats
        }
    }

    protected open val paint: Paint

    open fun resetBytes() {
        // Keeps the current length but zeroes every entry; before any data arrives, ten zeros are
        // used.
        if (this::byteArray.isInitialized) byteArray = ByteArray(byteArray.size)
        else byteArray = ByteArray(10)
        onValuesUpdated()
    }

    /** Sink that gets individual samples from all the channels of audio that is going to be played. */
    val teeAudioProcessorPrime: TeeAudioProcessor = TeeAudioProcessor(
        object : TeeAudioProcessor.AudioBufferSink {
            // Per-sink flag that makes handleBuffer return early while a previous call on it has
            // not finished.
            private var done: Boolean = true

            override fun flush(sampleRateHz: Int, channelCount: Int, encoding: Int) {
                Log.d(TAG, "flush: sampleRateHz:$sampleRateHz channelCount:$channelCount encoding:$encoding")
            }

            override fun handleBuffer(buffer: ByteBuffer) {
                if (!done) {
                    Log.d(TAG, "handleBuffer: NOT-DONE-YET!")
                    return
                }

                done = false
                val bytesArray: MutableList<Double> = ArrayList()

                // Takes the second byte of each pair and discards the first, stopping at 1024
                // values.
                while (buffer.hasRemaining() && bytesArray.size < 1024) {
                    buffer.get()
                    bytesArray.add(buffer.get().toDouble())
                }
                Log.d(TAG, "handleBuffer: bytesArray.size:${bytesArray.size}")

                val newToTransformArray = bytesArray.toDoubleArray()

                val fftInstance = FFT((bytesArray.size / 2), -1)
                fftInstance.transform(newToTransformArray)

                // The logarithmic conversion happens BUFFER_DELAY_MS later on the main looper.
                // done is set back to true right after posting, so the next buffer can be handled
                // before this task runs.
                Handler(Looper.getMainLooper()).postDelayed({
                    //convert the transformed values to a logarithmic scale on the main thread
                    byteArray = ByteArray(newToTransformArray.size) {
                        // Example: a magnitude of 1000 gives 30. A zero magnitude gives negative
                        // infinity, which converts to Int.MIN_VALUE and then to byte 0.
                        i -> (10 * log10(abs(newToTransformArray[i]))).toInt().toByte()
                    }
                    onValuesUpdated()
                }, BUFFER_DELAY_MS)

                done = true
            }
        }
    )

    /** Sink that gets individual samples from all the channels of audio that is going to be played. */
    val teeAudioProcessor: TeeAudioProcessor = TeeAudioProcessor(
        object : TeeAudioProcessor.AudioBufferSink {
            private var done: Boolean = true

            override fun flush(sampleRateHz: Int, channelCount: Int, encoding: Int) {
                Log.d(TAG, "flush: sampleRateHz:$sampleRateHz channelCount:$channelCount encoding:$encoding")
            }

            override fun handleBuffer(buffer: ByteBuffer) {
                if (!done) {
                    Log.d(TAG, "handleBuffer: NOT-DONE-YET!")
                    return
                }

                done = false
                val bytesArray: MutableList<Byte> = ArrayList()

                // Unlike the sink above, this reads every pair left in the buffer with no cap, so
                // the transform size follows the buffer size.
                while (buffer.hasRemaining()) {
                    buffer.get()
                    bytesArray.add(buffer.get())
                }
                Log.d(TAG, "handleBuffer: bytesArray.size:${bytesArray.size}")

                val fft = RealDoubleFFT(bytesArray.size)
                val newToTransformArray = bytesArray.toByteArray().map { it.toDouble() }.toDoubleArray()
                fft.forwardTransform(newToTransformArray)


                Handler(Looper.getMainLooper()).postDelayed({
                    //convert the transformed values to a logarithmic scale on the main thread
                    byteArray = ByteArray(newToTransformArray.size) {
                        i -> (10 * log10(abs(newToTransformArray[i]))).toInt().toByte()
                    }
                    onValuesUpdated()
                }, BUFFER_DELAY_MS)


                done = true
            }
        }
    )

    companion object {
        // Delay in milliseconds before each transformed buffer is published to byteArray.
        const val BUFFER_DELAY_MS = 100L
        private const val TAG = "VisualizerBase"
    }

    init {
        Log.d(TAG, "init: flag-00")
        initializeValues(context, attrs, defStyleAttr)
        paint = Paint()
    }
}
