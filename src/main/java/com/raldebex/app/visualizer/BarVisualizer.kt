/*
 * Draws barsCount vertical bars whose heights follow the accelerated values, configured from
 * BarVisualizer style attributes. New data arrives through updateAcceleratedValues(true), which
 * resizes the value list if needed, loads mapBytes(barsCount) into it and invalidates. Each onDraw
 * calls it with false, so values get updateParameters once per frame. It then spaces the bars with
 * gaps and draws each one as a thick line rising from the bottom edge.
 */
package com.raldebex.app.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import com.raldebex.app.R
import com.raldebex.app.utils.Utility

/**
 * Draws vertical bars based on the mapped visualizer bytes
 */
open class BarVisualizer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                              defStyleAttr: Int = 0) :
    AcceleratedVisualizerBase(context, attributeSet, defStyleAttr) {

    protected open var barsCount: Int = 20
    protected open var gapSpace: Float = 10f
    protected open var outerGap: Boolean = true
    open var barsColor: Int = Color.RED


    public override fun updateAcceleratedValues(bytesUpdated: Boolean) {

        // Rebuilds the list when the count differs, for example on the first call when the list is
        // still empty.
        if (barsCount != acceleratedValues.size) {
            generateNewAccelerations(barsCount)
        }

        if (bytesUpdated) {

            // Indexed 0 until barsCount below, so the result must hold at least that many entries.
            val bytesToUse = mapBytes(barsCount)

            for (i in 0 until barsCount) {
                acceleratedValues[i].value = bytesToUse[i]
            }

            invalidate()
        }
        else {
            // Reached from onDraw between data updates, so every value runs updateParameters once
            // per frame.
            acceleratedValues.forEach { it.updateParameters() }
        }
    }



    override fun onDraw(canvas: Canvas?) {

        canvas?.apply {

            updateAcceleratedValues(false)

            // Divide the area into barsCount + 1(for left and right border) portions
            val barWidth = if (outerGap) (this@BarVisualizer.width.toFloat() - ((barsCount + 1) * gapSpace)).div(barsCount) else
                    (this@BarVisualizer.width.toFloat() - (barsCount * gapSpace)).div(barsCount)

            // With the stroke as wide as a bar, a line drawn at the bar's centre covers the whole
            // bar.
            paint.strokeWidth = barWidth

            val h = this@BarVisualizer.height.toFloat()

            for (i in 0 until barsCount) {

                // Example: width 430, 4 bars, gap 10 with outerGap gives barWidth (430 - 50) / 4 =
                // 95; bar 0 is centred at 57.5 and bar 1 at 162.5.
                val x = if (outerGap) gapSpace * (i+1) + barWidth * i + barWidth/2 else
                    gapSpace * i + barWidth * i + barWidth/2

                // The value range 0..128 is mapped onto 0..h, and the line runs from that height
                // down to the bottom edge h.
                drawLine(x, h - Utility.mapFloatValue(acceleratedValues[i].value, 0f, 128f, 0f, h),
                    x, h, paint)
            }

            // The colour is set after drawing, so a changed barsColor shows from the next frame
            // on.
            paint.color = barsColor
        }


        super.onDraw(canvas)
    }



    private fun initializeValues(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        Log.d("BarVisualizer", "initializeValues: flag-00")

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarVisualizer, defStyleAttr, 0)

        barsCount = typedArray.getInt(R.styleable.BarVisualizer_BarsCount, 20)
        gapSpace = typedArray.getDimension(R.styleable.BarVisualizer_GapSpace, 10f)
        outerGap = typedArray.getBoolean(R.styleable.BarVisualizer_OuterGap, true)
        barsColor = typedArray.getColor(R.styleable.BarVisualizer_BarsColor, Color.RED)

        typedArray.recycle()


        // The paint is primed here so the first frame uses the configured colour.
        paint.color = barsColor
        paint.style = Paint.Style.FILL

    }

    init {

        Log.d("BarVisualizer", "init: flag-00")

        initializeValues(context, attributeSet, defStyleAttr)

    }

    companion object {
        private const val FREQ_AMP_MAX_VAL = 128F
        private const val TAG = "BarVisualizer"
    }
}
