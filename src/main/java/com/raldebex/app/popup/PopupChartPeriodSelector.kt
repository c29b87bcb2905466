/*
 * Shows an anchored popup where the user picks a weekly or monthly chart period. show inflates the
 * layout and highlights the row for the period stored in PreferencesController, using weekly when
 * none is stored. It then wires both rows to hand their period to the callback and dismiss, and
 * finally builds a PopupBase and shows it on the anchor. The click handlers read popupBase only
 * when a row is tapped, so they can be set up before the field is assigned.
 */
package com.raldebex.app.popup

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.R
import com.raldebex.app.controller.persist.PreferencesController
import com.raldebex.app.databinding.LayoutPopupChartPeriodSelectorBinding
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.popup.base.PopupBase
import ir.dranenix.logger.Log
import java.util.function.Consumer

class PopupChartPeriodSelector(private val context: Context) {
    companion object {
        private const val TAG = "PopupChartPeriodSlctr"
    }

    /**
     * Holds the PopupBase from the latest show call. The row click handlers dismiss it through
     * this reference, and each show call replaces it.
     */
    internal var popupBase: PopupBase? = null

    fun show(anchor: View, verticalPosition: Int = 0, horizontalPosition: Int = 3, callback: Consumer<ChartPeriod>) {
        Log.d(TAG, "show: flag-00")
        val binding = LayoutPopupChartPeriodSelectorBinding.inflate(LayoutInflater.from(context))

        val inactiveColor = context.resources.getColor(R.color.colorPrimaryHalfTransparent)
        val activeColor = context.resources.getColor(R.color.colorActiveElement)
        // A null preference falls back to WEEKLY, so a first launch highlights the weekly row.
        val currentChartPeriod = PreferencesController.getChartPeriod(context) ?: ChartPeriod.WEEKLY
        // Each branch gives the selected row an active-color tint, bold text and active text
        // color, and dims the other row. Any other ChartPeriod value leaves both rows with the
        // layout's own styling.
        when(currentChartPeriod) {
            ChartPeriod.WEEKLY -> {
                binding.imgCheckChartWeeks.imageTintList = ColorStateList.valueOf(activeColor)
                binding.txtChartWeeks.setTypeface(null, Typeface.BOLD)
                binding.txtChartWeeks.setTextColor(ColorStateList.valueOf(activeColor))
                binding.imgChartMonths.imageTintList = ColorStateList.valueOf(inactiveColor)
                binding.txtChartMonths.setTypeface(null, Typeface.NORMAL)
                binding.txtChartMonths.setTextColor(ColorStateList.valueOf(inactiveColor))
            }
            ChartPeriod.MONTHLY -> {
                binding.imgCheckChartWeeks.imageTintList = ColorStateList.valueOf(inactiveColor)
                binding.txtChartWeeks.setTypeface(null, Typeface.NORMAL)
                binding.txtChartWeeks.setTextColor(ColorStateList.valueOf(inactiveColor))
                binding.imgChartMonths.imageTintList = ColorStateList.valueOf(activeColor)
                binding.txtChartMonths.setTypeface(null, Typeface.BOLD)
                binding.txtChartMonths.setTextColor(ColorStateList.valueOf(activeColor))
            }
            else -> { }
        }

        // A tap reports the period first and then dismisses. Nothing here writes the choice to
        // preferences, so the next highlight changes only if the callback stores it.
        binding.layoutContainerChartWeeks.setOnClickListener {
            callback.accept(ChartPeriod.WEEKLY)
            popupBase?.dismiss()
        }
        binding.layoutContainerChartMonths.setOnClickListener {
            callback.accept(ChartPeriod.MONTHLY)
            popupBase?.dismiss()
        }

        val popupLayout = binding.root
        // This popup animates, unlike the two chart info popups.
        this.popupBase = PopupBase(context, popupLayout, shouldAnimate = true, shouldWrapContent = true).apply {
            this.showOnAnchor(
                anchor,
                verticalPosition = verticalPosition,
                horizontalPosition = horizontalPosition
            )
        }
    }
}
