/*
 * Shows the chart statistics of any MediaBase in a non-animated popup on an anchor view. It
 * follows the same steps as the artist popup and returns early when there is no chart info. The
 * difference is that the peak, last peak and last position rows also need a value below
 * visibilityThreshold, while weeks on chart needs only to be positive.
 */
package com.raldebex.app.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.databinding.LayoutPopupSingleMediaChartInfoBinding
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.popup.base.PopupBase

class PopupSingleMediaChartInfo(private val context: Context, private val mediaBase: MediaBase) {
    internal var popupBase: PopupBase? = null
    /**
     * Upper bound, exclusive, for showing position rows: a value of 49 shows its row, while 50 or
     * more hides it.
     */
    private val visibilityThreshold = 50

    @JvmOverloads
    fun show(anchor: View, verticalPosition: Int = 0, horizontalPosition: Int = 3) {
        val binding = LayoutPopupSingleMediaChartInfoBinding.inflate(LayoutInflater.from(context))
        // With no chart info nothing is shown and popupBase keeps its earlier value.
        val chartInfo = mediaBase.chartInfo ?: return

        // The current position row is always shown, even for positions of 50 or more.
        binding.txtChartCurrentPosition.text = "#${chartInfo.position}"

        binding.txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
        // Both checks must pass: a peak of 12 shows the row, while 0 or 75 hides it.
        binding.layoutContainerChartPeakPosition.visibility = if (chartInfo.peakPosition.isPositive && chartInfo.peakPosition < visibilityThreshold) View.VISIBLE else View.GONE

        binding.txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
        binding.layoutContainerChartLastPeakPosition.visibility = if (chartInfo.lastPeakPosition.isPositive && chartInfo.lastPeakPosition < visibilityThreshold) View.VISIBLE else View.GONE

        binding.txtChartLastPosition.text = chartInfo.lastPositionForDisplay
        binding.layoutContainerChartLastPosition.visibility = if (chartInfo.lastPosition.isPositive && chartInfo.lastPosition < visibilityThreshold) View.VISIBLE else View.GONE

        binding.txtChartWeeksOnChartCount.text = "${chartInfo.weeksOnChartCount}"
        // Weeks on chart skips the threshold, so 60 weeks still shows the row.
        binding.layoutContainerChartWeeksOnChartCount.visibility = if (chartInfo.weeksOnChartCount.isPositive) View.VISIBLE else View.GONE

        val popupLayout = binding.root
        // The popup is not animated, as in the artist chart popup.
        this.popupBase = PopupBase(context, popupLayout, shouldAnimate = false, shouldWrapContent = true).apply {
            this.showOnAnchor(
                anchor,
                verticalPosition = verticalPosition,
                horizontalPosition = horizontalPosition)
        }
    }
}
