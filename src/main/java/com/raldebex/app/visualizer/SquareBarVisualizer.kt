/*
 * Variant of BarVisualizer that draws each bar as a stack of separated squares, with an optional
 * alpha fade along the stack. Its onDraw replaces the parent's entirely and does not call super.
 * It reuses the same bar width and x layout, then turns each accelerated value into a number of
 * squares between 0 and as many as fit in the view height. FadeUp, FadeDown and VerticalGapSpace
 * come from SquareBarVisualizer style attributes; FadeUp wins when both are set.
 */
package com.raldebex.app.visualizer

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import androidx.core.graphics.ColorUtils
import com.raldebex.app.R
import com.raldebex.app.utils.Utility

open class SquareBarVisualizer @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) :
    BarVisualizer(context, attributeSet, defStyleAttr) {

    protected open var fadeUp: Boolean = false
    protected open var fadeDown: Boolean = false
    protected open var verticalGapSpace: Float = 10f

    override fun onDraw(canvas: Canvas?) {


        canvas?.apply {

            // Same per-frame updateParameters step as the parent, because super.onDraw is never
            // called.
            updateAcceleratedValues(false)

            // Divide the area into barsCount + 1(for left and right border) portions
            val barWidth = if (outerGap) (this@SquareBarVisualizer.width.toFloat() - ((barsCount + 1) * gapSpace)).div(barsCount) else
                (this@SquareBarVisualizer.width.toFloat() - (barsCount * gapSpace)).div(barsCount)

            // Height reserved per square when counting how many fit into the view
            val squareHeight = barWidth + 2*verticalGapSpace

            paint.strokeWidth = barWidth

            val h = this@SquareBarVisualizer.height.toFloat()

            for (i in 0 until barsCount) {

                val x = if (outerGap) gapSpace * (i+1) + barWidth * i + barWidth/2 else
                    barWidth/2 + (gapSpace * i + barWidth * i)

                // Example: h 300, barWidth 40 and verticalGapSpace 10 give squareHeight 60, so 5
                // squares fit.
                val maxSquares = (h / squareHeight).toInt()

                // Maps the value from 0..128 onto 0..maxSquares to get how many squares this bar
                // shows.
                val bytesToDraw = Utility.mapIntValue(acceleratedValues[i].value.toInt(), 0, 128, 0, maxSquares)

                for (sqi in 0 until bytesToDraw) {

                    if (fadeUp) {
                        // The 100..255 range is subtracted from 255, so alpha falls as squares go
                        // higher and the bottom square is already partly transparent.
                        val alpha = 255 - Utility.mapIntValue(sqi, 0, maxSquares, 100, 255)

                        paint.color = ColorUtils.setAlphaComponent(barsColor, alpha)
                    }
                    else if (fadeDown) {
                        // Alpha rises with height, starting from 0 at the bottom square.
                        val alpha = Utility.mapIntValue(sqi, 0, maxSquares, 0, 255)

                        paint.color = ColorUtils.setAlphaComponent(barsColor, alpha)
                    }

                    // Squares step up by barWidth, and each one is drawn barWidth -
                    // verticalGapSpace long; with h 300, barWidth 40 and gap 10, square 0 spans
                    // 260 to 290.
                    drawLine(x, h - (sqi + 1) * barWidth,
                        x, h - (sqi * barWidth) - verticalGapSpace, paint)
                }

                // Restores the opaque base colour so the fade does not carry into the next bar.
                paint.color = barsColor
            }
        }
    }


    private fun initializeValues(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {

        Log.d("SquareBarVisualizer", "initializeValues: flag-00")

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareBarVisualizer, defStyleAttr, 0)

        fadeUp = typedArray.getBoolean(R.styleable.SquareBarVisualizer_FadeUp, false)
        fadeDown = typedArray.getBoolean(R.styleable.SquareBarVisualizer_FadeDown, false)

        verticalGapSpace = typedArray.getDimension(R.styleable.SquareBarVisualizer_VerticalGapSpace, 10f)

        typedArray.recycle()
    }

    init {

        Log.d("SquareBarVisualizer", "init: flag-00")

        initializeValues(context, attributeSet, defStyleAttr)
    }

    companion object {
        private const val FREQ_AMP_MAX_VAL = 128
        private const val TAG = "SquareBarVisualizer"
    }
}
