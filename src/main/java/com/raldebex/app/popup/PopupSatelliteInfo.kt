/*
 * Shows a fixed satellite information layout as a popup on an anchor view. Tapping anywhere on the
 * layout dismisses it.
 */
package com.raldebex.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.databinding.LayoutPopupSatelliteInfoBinding
import com.raldebex.app.popup.base.PopupBase

@Deprecated(message = "Deprecated due to the scrolling bug", replaceWith = ReplaceWith("DialogSatellite"))
class PopupSatelliteInfo(private val context: Context) {
    internal var popupBase: PopupBase? = null

    @JvmOverloads
    fun show(anchor: View, verticalPosition: Int = 0, horizontalPosition: Int = 3) {
        val binding = LayoutPopupSatelliteInfoBinding.inflate(LayoutInflater.from(context))

        // The handler reads popupBase at tap time, so it reaches the popup assigned just below.
        binding.root.setOnClickListener {
            popupBase?.dismiss()
        }

        val popupLayout = binding.root
        // Only this popup passes shouldMoveToVisibleSpace = true; the other options match the
        // chart period selector.
        this.popupBase = PopupBase(context, popupLayout, shouldAnimate = true, shouldWrapContent = true, shouldMoveToVisibleSpace = true).apply {
            this.showOnAnchor(
                anchor,
                verticalPosition = verticalPosition,
                horizontalPosition = horizontalPosition)
        }

    }
}
