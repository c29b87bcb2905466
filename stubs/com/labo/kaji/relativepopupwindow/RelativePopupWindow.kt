/*
 * Stand-in for RelativePopupWindow (com.labo.kaji:relativepopupwindow, not served by Maven): a PopupWindow shown
 * relative to an anchor view. Vertical positions: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom;
 * horizontal positions: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right; x/y are added offsets. The
 * content is measured against the popup's width/height (the anchor's window for MATCH_PARENT) to place it;
 * fitInScreen keeps the popup inside the screen (PopupWindow clipping).
 */
package com.labo.kaji.relativepopupwindow

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

open class RelativePopupWindow(context: Context) : PopupWindow(context) {

    fun showOnAnchor(anchor: View, verticalPosition: Int, horizontalPosition: Int) {
        showOnAnchor(anchor, verticalPosition, horizontalPosition, 0, 0, true)
    }

    open fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        isClippingEnabled = fitInScreen
        val content = contentView
        content.measure(measureSpecOf(width, anchor.rootView.width), measureSpecOf(height, anchor.rootView.height))
        val contentWidth = content.measuredWidth
        val contentHeight = content.measuredHeight
        // offsets from the anchor's bottom-left corner, as showAsDropDown takes them
        val yOffset = when (vertPos) {
            1 -> -anchor.height - contentHeight
            2 -> 0
            3 -> -anchor.height
            4 -> -contentHeight
            else -> -(anchor.height + contentHeight) / 2
        }
        val xOffset = when (horizPos) {
            1 -> -contentWidth
            2 -> anchor.width
            3 -> 0
            4 -> anchor.width - contentWidth
            else -> (anchor.width - contentWidth) / 2
        }
        showAsDropDown(anchor, xOffset + x, yOffset + y, Gravity.NO_GRAVITY)
    }

    private fun measureSpecOf(size: Int, available: Int): Int = when (size) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(available, View.MeasureSpec.EXACTLY)
        else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
    }
}
