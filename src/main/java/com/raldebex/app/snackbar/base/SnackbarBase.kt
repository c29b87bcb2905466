/*
 * Wraps a Material Snackbar for the given layout and duration; show() creates it with empty text
 * and returns this, and must run before dismiss() reads the lateinit field.
 */
package com.raldebex.app.snackbar.base

import android.app.Activity

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.snackbar.Snackbar

open class SnackbarBase(
    private val activity: Activity,
    private val coordinatorLayout: CoordinatorLayout,
    private val duration: Int
) {
    internal lateinit var snackbar: Snackbar

    open fun show(): SnackbarBase {
        snackbar = Snackbar.make(coordinatorLayout, "", duration)
        return this
    }

    internal fun dismiss() = snackbar.dismiss()
}
