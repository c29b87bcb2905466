/*
 * Switches to a new solid background color only when it differs from the shown one: the color is
 * painted on the hidden next view, then showNext animates that view in.
 */
package com.raldebex.app.customView.switcher

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.ViewSwitcher

open class SolidColorSwitcherCustom(context: Context, attrs: AttributeSet) : ViewSwitcher(context, attrs) {

    open val currentColor: Int
        get() = (currentView.background as? ColorDrawable)?.color ?: defaultColor

    open var defaultColor = 0

    open fun setColorIfDifferent(color: Int) {
        if (currentColor == color) return

        // Set potential new color
        nextView.setBackgroundColor(color)

        showNext()
    }
}
