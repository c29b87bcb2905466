package com.raldebex.app.popup.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.circularreveal.CircularRevealCompat
import com.google.android.material.circularreveal.CircularRevealWidget
import com.google.android.material.circularreveal.cardview.CircularRevealCardView
import com.labo.kaji.relativepopupwindow.RelativePopupWindow
import com.raldebex.app.utils.Utility
import kotlin.math.hypot
import kotlin.math.max

/**
 * Popup window built on RelativePopupWindow. It takes the given content view and sizes it by the
 * wrap and full-screen flags. Touches outside the popup can dismiss it. When the content is a
 * CircularRevealCardView, it can reveal itself from the anchor.
 */
open class PopupBase(
    protected val context: Context,
    contentView: View,
    wrapWidth: Boolean = true,
    wrapHeight: Boolean = true,
    fullScreen: Boolean = false,
    private val shouldAnimate: Boolean = true,
    shouldWrapContent: Boolean = false,
    private val shouldMoveToVisibleSpace: Boolean = false
) : RelativePopupWindow(context) {
    override fun showOnAnchor(
        anchor: View,
        vertPos: Int,
        horizPos: Int,
        x: Int,
        y: Int,
        fitInScreen: Boolean
    ) {
        // shouldMoveToVisibleSpace forces fitting into the screen even when the caller passes
        // fitInScreen = false.
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen || shouldMoveToVisibleSpace)
        if (shouldAnimate) circularReveal(anchor)
    }

    /**
     * Only a CircularRevealCardView content is animated; any other content view appears without a
     * reveal.
     */
    protected open fun circularReveal(anchor: View) {
        contentView.let { contentView ->
            if (contentView is CircularRevealCardView) {
                // Posted to the view's queue so that screen locations are read after showOnAnchor
                // has added the popup window.
                contentView.post {
                    // Screen coordinates of the content view and of the anchor
                    val contentViewLocation = intArrayOf(0, 0)
                    contentView.getLocationOnScreen(contentViewLocation)
                    val contentViewX: Int = contentViewLocation[0]
                    val contentViewY: Int = contentViewLocation[1]

                    val anchorLocation = intArrayOf(0, 0)
                    anchor.getLocationOnScreen(anchorLocation)

                    // Add half of the width and height of the anchor to align the reveal animation center
                    // with the center of the anchor
                    // Otherwise the reveal animation center would be the top left corner of the anchor
                    val x: Int = anchorLocation[0] - contentViewX + (anchor.width / 2)
                    // Reveal center relative to the content view; it may be negative or past its
                    // edges. Example: anchor at (100, 400) sized 40x20, content at (80, 420): x =
                    // 100 - 80 + 20 = 40, y = 400 - 420 + 10 = -10.
                    val y: Int = anchorLocation[1] - contentViewY + (anchor.height / 2)

                    val rect = Rect()
                    // The visible frame caps a MATCH_PARENT dimension during measuring.
                    contentView.getWindowVisibleDisplayFrame(rect)

                    // Measure the content view against the popup size and the visible display frame
                    contentView.measure(
                        makeDropDownMeasureSpec(width, rect.width()),
                        makeDropDownMeasureSpec(height, rect.height())
                    )

                    // Distance from the reveal center to the farthest corner of the content view.
                    // This value will be used to determine the end value of the reveal animation radius
                    val radius: Float = hypot(
                        max(x, contentView.measuredWidth - x).toFloat().toDouble(),
                        max(y, contentView.measuredHeight - y).toFloat().toDouble()
                    ).toFloat()

                    // Create circular reveal animator
                    val animator = CircularRevealCompat.createCircularReveal(
                        contentView as CircularRevealWidget, x.toFloat(), y.toFloat(), 0f, radius
                    ).apply {
                        // Milliseconds.
                        duration = 500
                    }
                    animator.start()
                }
            }
        }
    }

    /**
     * Sets width and height as fractions of the device size, truncated to whole pixels. For
     * example, 1080 * 0.8 gives 864. A null scale, or a device size reported as -1, leaves that
     * dimension unchanged.
     */
    internal fun setWidth(activity: Activity, widthScale: Float?, heightScale: Float?) {
        val deviceWidth: Int = Utility.getDeviceWidth(activity)
        val deviceHeight: Int = Utility.getDeviceHeight(activity)
        setWidth(
            widthScale?.takeIf { deviceWidth != -1 }?.let { (deviceWidth * it).toInt() },
            heightScale?.takeIf { deviceHeight != -1 }?.let { (deviceHeight * it).toInt() }
        )
    }

    /**
     * A null argument keeps the current value.
     */
    internal fun setWidth(width: Int?, height: Int?) {
        width?.let { this.width = it }
        height?.let { this.height = it }
    }

    protected companion object {
        // Measure spec for the content from the popup's width/height and the available size
        private fun makeDropDownMeasureSpec(measureSpec: Int, maxSize: Int): Int {
            return View.MeasureSpec.makeMeasureSpec(
                getDropDownMeasureSpecSize(measureSpec, maxSize),
                getDropDownMeasureSpecMode(measureSpec)
            )
        }

        /**
         * MATCH_PARENT takes the whole available size; any other value keeps its own size bits.
         */
        private fun getDropDownMeasureSpecSize(measureSpec: Int, maxSize: Int): Int {
            return when (measureSpec) {
                ViewGroup.LayoutParams.MATCH_PARENT -> maxSize
                else -> View.MeasureSpec.getSize(measureSpec)
            }
        }

        /**
         * MATCH_PARENT and fixed pixel sizes measure EXACTLY; WRAP_CONTENT lets the content pick
         * its size.
         */
        private fun getDropDownMeasureSpecMode(measureSpec: Int): Int {
            return when (measureSpec) {
                ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.EXACTLY
                ViewGroup.LayoutParams.WRAP_CONTENT -> View.MeasureSpec.UNSPECIFIED
                else -> View.MeasureSpec.EXACTLY
            }
        }
    }

    init {
        setContentView(contentView)
        if (wrapWidth) setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        if (wrapHeight) setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        if (shouldWrapContent) {
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Applied last, so fullScreen overrides both wrap options.
        if (fullScreen) {
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        // A non-null transparent background means the popup draws no frame of its own around the
        // content.
        @Suppress("DEPRECATION")
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // -1 selects the platform's default popup animation
        animationStyle = -1
    }
}
