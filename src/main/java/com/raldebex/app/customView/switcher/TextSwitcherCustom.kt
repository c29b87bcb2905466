/*
 * Avoids replaying the switch animation for unchanged text by comparing the requested text with
 * the current TextView's text before calling setText; the string resource overload resolves the
 * string and delegates.
 */
package com.raldebex.app.customView.switcher

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView

import androidx.annotation.StringRes

/** TextSwitcher and this adds the ability to call "set text if different" method. */
open class TextSwitcherCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextSwitcher(context, attrs) {

    open val currentText: CharSequence
        get() = (currentView as TextView).text

    open fun setTextIfDifferent(text: CharSequence) {
        // Equality depends on the CharSequence types involved, so styled text may not match a
        // plain String with the same characters.
        if (text == currentText) return

        setText(text)
    }

    open fun setTextIfDifferent(@StringRes res: Int) {
        val text: String = context.resources.getString(res)
        setTextIfDifferent(text)
    }
}
