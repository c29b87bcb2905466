/*
 * Shows a Snackbar about a downloaded MediaBase item, filling a custom layout with its cover
 * image, artist name and media name. show first calls the superclass show. It then uses the
 * inherited snackbar to host the layout, to display it, and to dismiss it from the close icon. The
 * action button passes the same mediaBase to actionClickListener, which is read at click time, so
 * it can be set through its setter before or after show.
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
import com.google.android.material.snackbar.Snackbar
import com.raldebex.app.R
import com.raldebex.app.customView.ImageViewRoundedCustom
import com.raldebex.app.objects.parents.MediaBase
import com.raldebex.app.snackbar.base.SnackbarBase

import ir.dranenix.function.ConsumerPrime

class SnackbarMediaDownloaded(
    private val activity: Activity,
    private val coordinatorLayout: CoordinatorLayout,
    private val duration: Int,
    val mediaBase: MediaBase) : SnackbarBase(activity, coordinatorLayout, duration) {

    private var viewDefault: View? = null
    private var actionClickListener: ConsumerPrime<MediaBase>? = null

    override fun show(): SnackbarMediaDownloaded {
        super.show()

        viewDefault = activity.layoutInflater.inflate(R.layout.layout_snackbar_media_downloaded, null)

        viewDefault?.also { viewDefault ->

            val lottieAnimationViewMain = viewDefault.findViewById<LottieAnimationView>(R.id.lottieAnimationViewMain)
            val imgMediaMain = viewDefault.findViewById<ImageViewRoundedCustom>(R.id.imgMediaMain)
            val txtArtistName = viewDefault.findViewById<TextView>(R.id.txtArtistName)
            val txtMediaName = viewDefault.findViewById<TextView>(R.id.txtMediaName)
            val btnMain = viewDefault.findViewById<Button>(R.id.btnMain)
            val imgClose = viewDefault.findViewById<ImageView>(R.id.imgClose)

            // The item's cover link and both names are copied into the views once, when show runs.
            imgMediaMain.imageURL = mediaBase.imageCoverLink
            txtArtistName.text = mediaBase.artistName
            txtMediaName.text = mediaBase.mediaName
            btnMain.setOnClickListener {
                actionClickListener?.accept(mediaBase)
            }
            // The close icon dismisses the bar at once, whatever the duration.
            imgClose.setOnClickListener {
                snackbar.dismiss()
            }
        }

        val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout

        snackbarLayout.setBackgroundColor(Color.TRANSPARENT)
        snackbarLayout.addView(viewDefault, 0)
        snackbar.show()

        return this
    }

    /**
     * viewDefault is null until show inflates the layout, unless a view was set through
     * setViewDefault, and show replaces it either way.
     */
    fun getViewDefault(): View? {
        return viewDefault
    }

    fun setViewDefault(viewDefault: View?) {
        this.viewDefault = viewDefault
    }

    fun getActionClickListener(): ConsumerPrime<MediaBase>? {
        return actionClickListener
    }

    fun setActionClickListener(actionClickListener: ConsumerPrime<MediaBase>?) {
        this.actionClickListener = actionClickListener
    }

}
