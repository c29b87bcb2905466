/*
 * Shows an artist's chart statistics in a non-animated popup on an anchor view: current position,
 * peak, last peak, last position and weeks on chart. show does nothing when the artist has no
 * chart info. Otherwise it fills each text field and hides every optional row whose number is not
 * positive, while the current position row always stays visible.
 */
package com.raldebex.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.databinding.LayoutPopupSingleMediaChartInfoBinding
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.objects.Artist
import com.raldebex.app.popup.base.PopupBase

class PopupSingleArtistChartInfo(private val context: Context, private val artist: Artist) {
    internal var popupBase: PopupBase? = null

    @JvmOverloads
    fun show(anchor: View, verticalPosition: Int = 0, horizontalPosition: Int = 3) {
        val binding = LayoutPopupSingleMediaChartInfoBinding.inflate(LayoutInflater.from(context))
        // With no chart info the method returns before a PopupBase is created, so popupBase keeps
        // any earlier value.
        val chartInfo = artist.chartInfo ?: return

        // The position gets a "#" prefix, so 3 shows as "#3"; this row has no visibility check.
        binding.txtChartCurrentPosition.text = "#${chartInfo.position}"
        binding.txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
        // The text comes from the display property, but visibility depends on the raw number: a
        // peak of 0 hides the peak row.
        binding.layoutContainerChartPeakPosition.visibility = if (chartInfo.peakPosition.isPositive) View.VISIBLE else View.GONE

        binding.txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
        binding.layoutContainerChartLastPeakPosition.visibility = if (chartInfo.lastPeakPosition.isPositive) View.VISIBLE else View.GONE

        binding.txtChartLastPosition.text = chartInfo.lastPositionForDisplay
        binding.layoutContainerChartLastPosition.visibility = if (chartInfo.lastPosition.isPositive) View.VISIBLE else View.GONE

        // The weeks count is shown as a bare number and hidden when it is not positive.
        binding.txtChartWeeksOnChartCount.text = "${chartInfo.weeksOnChartCount}"
        binding.layoutContainerChartWeeksOnChartCount.visibility = if (chartInfo.weeksOnChartCount.isPositive) View.VISIBLE else View.GONE

        val popupLayout = binding.root
        this.popupBase = PopupBase(context, popupLayout, shouldAnimate = false, shouldWrapContent = true).apply {
            this.showOnAnchor(
                anchor,
                verticalPosition = verticalPosition,
                horizontalPosition = horizontalPosition)
        }
    }
}
