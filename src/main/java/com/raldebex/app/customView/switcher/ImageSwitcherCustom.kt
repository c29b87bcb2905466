/*
 * Skips redundant image loads by remembering the last resource id passed to
 * setImageResourceIfDifferent and calling the platform setImageResource only when that id changes.
 */
package com.raldebex.app.customView.switcher

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageSwitcher

/** ImageSwitcher that keeps track of the currently shown image resource id. */
open class ImageSwitcherCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageSwitcher(context, attrs) {

    protected open var currentImageResourceId: Int? = null

    /**
     * Calling the inherited setImageResource directly bypasses this check and leaves the stored id
     * out of date.
     */
    open fun setImageResourceIfDifferent(resourceId: Int) {
        if (currentImageResourceId == null || currentImageResourceId != resourceId) {
            currentImageResourceId = resourceId
            super.setImageResource(resourceId)
        }
    }
}
