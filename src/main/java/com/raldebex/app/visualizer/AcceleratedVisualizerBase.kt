/*
 * Base for visualizer views that show their data through a list of AcceleratedPositiveValue
 * objects instead of raw bytes. The init block reads the Acceleration style attribute before any
 * subclass init runs, so subclasses can rely on it being set. onValuesUpdated forwards each new
 * batch of data to the subclass's updateAcceleratedValues. resetBytes zeroes every tracked value
 * before the parent reset runs.
 */
package com.raldebex.app.visualizer

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import com.raldebex.app.R
import com.raldebex.app.utils.physics.AcceleratedPositiveValue
import kotlin.math.abs

abstract class AcceleratedVisualizerBase @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int):
    VisualizerBase(context, attrs, defStyleAttr) {

    protected open val acceleratedValues: ArrayList<AcceleratedPositiveValue> = ArrayList()
    /**
     * Holds the value read in init, kept at zero or below; -1 is used when the attribute is
     * absent.
     */
    protected open var acceleration: Float = -1F

    protected abstract fun updateAcceleratedValues(bytesUpdated: Boolean)

    override fun onValuesUpdated() { updateAcceleratedValues(true) }

    override fun resetBytes() {
        // Zeroes each tracked value first, then lets the parent clear its own bytes.
        acceleratedValues.forEach { it.setValueForced(0f) }

        super.resetBytes()
    }

    protected open fun generateNewAccelerations(count: Int) {

        Log.d("AcceleratedVisualizerBs", "generateNewAccelerations: flag-00: count:" + count + " currentSize:" + acceleratedValues.size + " acceleration:" + acceleration)

        // Discards the old objects, so any state they held is lost and every slot restarts with
        // the current acceleration.
        acceleratedValues.clear()

        for (i in 0 until count) {
            acceleratedValues.add(AcceleratedPositiveValue(acceleration))
        }
    }

    private fun initializeValues(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        Log.d("AcceleratedVisualizerBs", "initializeValues: flag-00")
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AcceleratedVisualizerBase, defStyleAttr, 0)

        // abs and then negation turn both 3 and -3 in XML into -3.
        acceleration = - abs(typedArray.getFloat(R.styleable.AcceleratedVisualizerBase_Acceleration, -1F))

        typedArray.recycle()
    }

    init {

        Log.d("AcceleratedVisualizerBs", "init: flag-00")

        initializeValues(context, attrs, defStyleAttr)
    }

    companion object {
        private const val TAG = "AcceleratedVisualizerBs"
    }
}
