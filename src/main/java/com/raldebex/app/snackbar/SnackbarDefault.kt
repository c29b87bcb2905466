/*
 * Shows a Material Snackbar whose content comes from a custom inflated layout holding a message,
 * an optional action button, and either a static image or a Lottie animation. Callers set the
 * public properties and then call show, which reads them once to configure the views. Later
 * changes do not alter a bar already shown, except actionClickListener, which is looked up only
 * when the button is clicked.
 */
package com.raldebex.app.snackbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.raldebex.app.R
import com.raldebex.app.snackbar.base.SnackbarBase

class SnackbarDefault(
    private val activity: Activity,
    private val coordinatorLayout: CoordinatorLayout,
    private val duration: Int
) : SnackbarBase(activity, coordinatorLayout, duration) {

    var text: String = ""
    var actionText: String? = null
    var actionClickListener: Runnable? = null
    var imageAnimation: SnackbarImageAnimation? = null
    var imageResourceId: Int? = null
    var viewDefault: View? = null

    // Kotlin callers set these by call, as Java does; the JVM names keep clear of the property setters
    @JvmName("setTextByCall") fun setText(text: String) { this.text = text }
    @JvmName("setActionTextByCall") fun setActionText(actionText: String?) { this.actionText = actionText }
    @JvmName("setActionClickListenerByCall") fun setActionClickListener(listener: Runnable?) { this.actionClickListener = listener }
    @JvmName("setImageAnimationByCall") fun setImageAnimation(imageAnimation: SnackbarImageAnimation?) { this.imageAnimation = imageAnimation }

    override fun show(): SnackbarDefault {
        // The Snackbar's own message is empty because the text is shown by the custom layout
        // instead.
        val snackbar = Snackbar.make(coordinatorLayout, "", duration)

        // The layout is inflated without a parent and kept in viewDefault, so callers can reach it
        // after show returns.
        viewDefault = activity.layoutInflater.inflate(R.layout.layout_snackbar_default, null)

        viewDefault?.also { viewDefault ->

            val txtMain = viewDefault.findViewById<TextView>(R.id.txtMain)
            val btnMain = viewDefault.findViewById<Button>(R.id.btnMain)
            val imgMain = viewDefault.findViewById<ImageView>(R.id.imgMain)
            val lottieAnimationViewMain = viewDefault.findViewById<LottieAnimationView>(R.id.lottieAnimationViewMain)

            txtMain.text = text

            // A null actionText hides the button, even when a click listener is set.
            if (actionText != null) {
                btnMain.visibility = View.VISIBLE
                btnMain.text = actionText
                btnMain.setOnClickListener {
                    actionClickListener?.run()
                }
            } else {
                btnMain.visibility = View.GONE
            }

            if (imageResourceId != null) {
                imgMain.visibility = View.VISIBLE
                lottieAnimationViewMain.visibility = View.GONE
                imgMain.setImageResource(imageResourceId!!)
            } else {
                imgMain.visibility = View.GONE
            }

            // This block runs after the static image block, so when both imageResourceId and
            // imageAnimation are set, the animation wins and the image is hidden; ERROR, for
            // example, is drawn at scale 2.0 on both axes.
            if (imageAnimation != null) {
                lottieAnimationViewMain.visibility = View.VISIBLE
                imgMain.visibility = View.GONE
                lottieAnimationViewMain.scaleX = imageAnimation!!.scale
                lottieAnimationViewMain.scaleY = imageAnimation!!.scale
                lottieAnimationViewMain.setAnimation(imageAnimation!!.resRawName)
            } else {
                lottieAnimationViewMain.visibility = View.GONE
            }
        }

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        // The transparent background lets the custom layout's own styling show, and index 0 places
        // it before the Snackbar's built-in children.
        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.addView(viewDefault, 0)
        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
        snackbar.show()

        return this
    }

}
