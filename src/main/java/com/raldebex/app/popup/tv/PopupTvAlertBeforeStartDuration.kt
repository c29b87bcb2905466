/*
 * Shows an anchored popup for picking one of five fixed values (0, 300000, 900000, 1800000 or
 * 3600000). It highlights the row equal to the value passed in and reports a tapped row's value to
 * a Consumer. The constructor only stores the context, the current value and the listener. Each
 * show() inflates a fresh layout binding, styles the rows, wires their clicks and wraps the
 * binding root in a PopupBase. The popupBase field links these steps: it is set just before the
 * popup is displayed, and every row's click handler reads it to close the popup after notifying
 * the listener.
 */
package com.raldebex.app.popup.tv

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import com.raldebex.app.R
import com.raldebex.app.databinding.LayoutPopupTvAlertBeforeStartDurationBinding
import com.raldebex.app.popup.base.PopupBase
import java.util.function.Consumer

class PopupTvAlertBeforeStartDuration {
    /**
     * Null until show() runs. Each call replaces it with the newly built popup, and the click
     * handlers read it when tapped, not when they are wired.
     */
    private var popupBase: PopupBase? = null
    private val context: Context
    private val listener: Consumer<Long>
    /**
     * Compared by exact equality in show(), so only the five values handled there get a
     * highlighted row.
     */
    private val selectedDuration: Long

    /**
     * Stores the inputs only; no view exists until show() inflates one.
     */
    constructor(context: Context, selectedDuration: Long, listener: Consumer<Long>) {
        this.context = context
        this.selectedDuration = selectedDuration
        this.listener = listener
    }

    @JvmOverloads
    fun show(
        anchor: View, verticalPosition: Int = 2,
        horizontalPosition: Int = 0
    ) {
        // Inflated without a parent view; its root becomes the popup's content view at the end of
        // this method.
        val binding = LayoutPopupTvAlertBeforeStartDurationBinding.inflate(
            LayoutInflater.from(context)
        )
        // The chosen row gets selectedColor as icon tint and text colour plus bold text; every
        // other row gets unselectedColor and normal text.
        val unselectedColor = context.resources.getColor(R.color.colorPrimaryHalfTransparent)
        val selectedColor = context.resources.getColor(R.color.colorActiveElement)

        // Every branch restyles all five rows, so exactly one row ends up highlighted; for example
        // 900000 reaches the third branch and marks only the 15M row. Any other value, such as
        // 60000, matches no branch and leaves every row with the styling from the layout file.
        if (selectedDuration == 0L) {
            binding.imgCheckDurationExactly.imageTintList = ColorStateList.valueOf(selectedColor)
            binding.txtDurationExactly.setTypeface(null, Typeface.BOLD)
            binding.txtDurationExactly.setTextColor(selectedColor)

            binding.imgChartDuration5M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration5M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration5M.setTextColor(unselectedColor)

            binding.imgChartDuration15M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration15M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration15M.setTextColor(unselectedColor)

            binding.imgChartDuration30M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration30M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration30M.setTextColor(unselectedColor)

            binding.imgChartDuration1H.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration1H.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration1H.setTextColor(unselectedColor)
        } else if (selectedDuration == 300000L) {
            binding.imgCheckDurationExactly.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDurationExactly.setTypeface(null, Typeface.NORMAL)
            binding.txtDurationExactly.setTextColor(unselectedColor)

            binding.imgChartDuration5M.imageTintList = ColorStateList.valueOf(selectedColor)
            binding.txtDuration5M.setTypeface(null, Typeface.BOLD)
            binding.txtDuration5M.setTextColor(selectedColor)

            binding.imgChartDuration15M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration15M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration15M.setTextColor(unselectedColor)

            binding.imgChartDuration30M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration30M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration30M.setTextColor(unselectedColor)

            binding.imgChartDuration1H.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration1H.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration1H.setTextColor(unselectedColor)
        } else if (selectedDuration == 900000L) {
            binding.imgCheckDurationExactly.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDurationExactly.setTypeface(null, Typeface.NORMAL)
            binding.txtDurationExactly.setTextColor(unselectedColor)

            binding.imgChartDuration5M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration5M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration5M.setTextColor(unselectedColor)

            binding.imgChartDuration15M.imageTintList = ColorStateList.valueOf(selectedColor)
            binding.txtDuration15M.setTypeface(null, Typeface.BOLD)
            binding.txtDuration15M.setTextColor(selectedColor)

            binding.imgChartDuration30M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration30M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration30M.setTextColor(unselectedColor)

            binding.imgChartDuration1H.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration1H.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration1H.setTextColor(unselectedColor)
        } else if (selectedDuration == 1800000L) {
            binding.imgCheckDurationExactly.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDurationExactly.setTypeface(null, Typeface.NORMAL)
            binding.txtDurationExactly.setTextColor(unselectedColor)

            binding.imgChartDuration5M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration5M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration5M.setTextColor(unselectedColor)

            binding.imgChartDuration15M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration15M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration15M.setTextColor(unselectedColor)

            binding.imgChartDuration30M.imageTintList = ColorStateList.valueOf(selectedColor)
            binding.txtDuration30M.setTypeface(null, Typeface.BOLD)
            binding.txtDuration30M.setTextColor(selectedColor)

            binding.imgChartDuration1H.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration1H.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration1H.setTextColor(unselectedColor)
        } else if (selectedDuration == 3600000L) {
            binding.imgCheckDurationExactly.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDurationExactly.setTypeface(null, Typeface.NORMAL)
            binding.txtDurationExactly.setTextColor(unselectedColor)

            binding.imgChartDuration5M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration5M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration5M.setTextColor(unselectedColor)

            binding.imgChartDuration15M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration15M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration15M.setTextColor(unselectedColor)

            binding.imgChartDuration30M.imageTintList = ColorStateList.valueOf(unselectedColor)
            binding.txtDuration30M.setTypeface(null, Typeface.NORMAL)
            binding.txtDuration30M.setTextColor(unselectedColor)

            binding.imgChartDuration1H.imageTintList = ColorStateList.valueOf(selectedColor)
            binding.txtDuration1H.setTypeface(null, Typeface.BOLD)
            binding.txtDuration1H.setTextColor(selectedColor)
        }

        // Each row hands its fixed value to the listener first and only then dismisses the popup.
        // If popupBase were still null, the ?. call would skip the dismiss without an error.
        binding.layoutContainerDurationExactly.setOnClickListener {
            listener.accept(0L)
            popupBase?.dismiss()
        }

        binding.layoutContainerDuration5M.setOnClickListener {
            listener.accept(300000L)
            popupBase?.dismiss()
        }

        binding.layoutContainerDuration15M.setOnClickListener {
            listener.accept(900000L)
            popupBase?.dismiss()
        }

        binding.layoutContainerDuration30M.setOnClickListener {
            listener.accept(1800000L)
            popupBase?.dismiss()
        }

        binding.layoutContainerDuration1H.setOnClickListener {
            listener.accept(3600000L)
            popupBase?.dismiss()
        }

        // The two true arguments are wrapWidth and wrapHeight. The remaining PopupBase defaults
        // keep the circular reveal enabled and leave fitInScreen as the library's overload passes
        // it. The field is assigned in also() before showOnAnchor runs, so it is set before any
        // row can be tapped.
        PopupBase(context, binding.root, true, true)
            .also { popupBase = it }
            .showOnAnchor(anchor, verticalPosition, horizontalPosition)
    }
}
