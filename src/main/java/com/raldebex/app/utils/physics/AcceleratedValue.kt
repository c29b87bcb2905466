/*
 * Holds a value and velocity that subclasses advance under a fixed acceleration, through protected
 * accessors and a per-step updateParameters.
 */
package com.raldebex.app.utils.physics

abstract class AcceleratedValue(protected val acceleration: Float) {
    private var currentValue = 0.0f
    protected open var velocity = 0.0f

    protected open fun getValue(): Float = currentValue

    protected open fun setValue(value: Float) {
        currentValue = value
    }

    internal abstract var value: Float
    internal abstract fun updateParameters()
}
