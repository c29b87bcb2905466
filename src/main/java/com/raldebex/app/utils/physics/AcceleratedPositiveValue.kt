package com.raldebex.app.utils.physics

import kotlin.math.abs
import kotlin.math.sqrt

open class AcceleratedPositiveValue @JvmOverloads constructor(acceleration: Float = -1.0f) : AcceleratedValue(acceleration) {

    override var value: Float
        get() = getValue()
        set(newValue) {
            // Raising the value gives it the start velocity needed to climb that far against the acceleration
            if (newValue > getValue()) {
                val delta = newValue - getValue()
                // From v² = 2·a·d: acceleration -1 and delta 8 give sqrt(16) = 4. Lowering the
                // value through this setter is ignored.
                velocity = sqrt(abs(2 * acceleration * delta)).toFloat()
            }
        }

    fun setValueForced(newValue: Float) {
        setValue(newValue)
    }

    override fun updateParameters() {
        velocity += acceleration
        setValue(getValue() + velocity)
        // Clamps at zero and stops the motion.
        if (getValue() <= 0) {
            setValue(0.0f)
            velocity = 0.0f
        }
    }
}
