/*
 * Binds chart entries into a vertical timeline of cards, one card per item in dataList, each
 * showing a week date, artwork, names and up to four chart statistics. onCreateViewHolder inflates
 * the item layout. onBindViewHolder fills the card from the item and its chartInfo, wires the info
 * toggle, routes the touch handler to the listener passed to the base adapter, and then plays an
 * entry animation.
 */
package com.raldebex.app.adapter.top_charts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.adapter.parent.AdapterBaseMediaBase
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.LayoutItemChartMediaBaseGoldenHitsVerticalBinding
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener

class AdapterMediaBaseChartGoldenHitsVertical(private val context: Context, listener: RecyclerViewMediaBaseItemListener? = null)
    : AdapterBaseMediaBase<AdapterMediaBaseChartGoldenHitsVertical.ViewHolder>(listener) {

    companion object {
        /**
         * Exclusive upper bound for showing a rank: a position of 49 is shown, while 50 or more
         * hides its container.
         */
        private const val visibilityRankThreshold = 50
    }

    class ViewHolder(val binding: LayoutItemChartMediaBaseGoldenHitsVerticalBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Created once per holder and reused across binds, and onBindViewHolder sets fresh click
         * runnables on it each time.
         */
        val touchHandler = ViewHolderTouchHandler(binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemChartMediaBaseGoldenHitsVerticalBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mediaBase = dataList[position]
        val chartInfo = mediaBase.chartInfo
        holder.binding.apply {
            txtWeekDate.text = chartInfo.weekDateStringForShow
            // The first card has no line above it and the last card has none below, so with one
            // item both lines are hidden; INVISIBLE keeps their space so the cards stay aligned.
            viewTimelineTopLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            viewTimelineBottomLine.visibility = if (position == itemCount -1) View.INVISIBLE else View.VISIBLE
            imgMain.setImageURL(mediaBase.imageLink)
            txtArtistName.text = mediaBase.artistName
            txtMediaName.text = mediaBase.mediaName

            txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
            // Shown only when the peak passes isPositive and is below the threshold: a peak of 12
            // shows, a peak of 75 hides the whole container. The two rows below use the same rule.
            layoutContainerChartPeakPosition.visibility = if (chartInfo.peakPosition.isPositive && chartInfo.peakPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

            txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
            layoutContainerChartLastPeakPosition.visibility = if (chartInfo.lastPeakPosition.isPositive && chartInfo.lastPeakPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

            txtChartLastPosition.text = chartInfo.lastPositionForDisplay
            layoutContainerChartLastPosition.visibility = if (chartInfo.lastPosition.isPositive && chartInfo.lastPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

            txtChartWeeksOnChartCount.text = chartInfo.weeksOnChartCount.toString()
            // The week count has no upper bound, only the isPositive check.
            layoutContainerChartWeeksOnChartCount.visibility = if (chartInfo.weeksOnChartCount.isPositive) View.VISIBLE else View.GONE

            // Toggles the details panel; any other state, such as INVISIBLE, collapses it.
            btnInfo.setOnClickListener {
                layoutContainerChartInfo.visibility = when(layoutContainerChartInfo.visibility) {
                    View.VISIBLE -> View.GONE
                    View.GONE -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

        // A click passes only the item, while a long click also passes the full current list.
        holder.touchHandler
                .setOnClickRunnable {
                    listener?.onRecyclerViewItemClick(mediaBase)
                }
                .setOnLongClickRunnable {
                    listener?.onRecyclerViewItemLongClick(mediaBase, dataList)
                }

        UIController.animationFromRight2Normal(holder.binding.cardViewMain, context)
        // Runs on every bind so a recycled holder never shows a panel left open for an earlier
        // item.
        holder.binding.layoutContainerChartInfo.visibility = View.GONE
    }
}
