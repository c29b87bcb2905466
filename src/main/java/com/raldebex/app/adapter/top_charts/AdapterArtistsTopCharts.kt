/*
 * A RecyclerView adapter that renders an artists chart as rows, each showing the artist image and
 * name, a rank number sized by position, chart statistics blocks and a rank-movement badge.
 * updateAuto passes the old and new item lists to CoreDiffUtils together with this adapter, then
 * swaps in the new chart so later binds read from it. Tapping the rank-variance badge toggles a
 * statistics panel, which every bind resets to hidden. Row taps and long taps reach the optional
 * listener through each holder's touch handler.
 */
package com.raldebex.app.adapter.top_charts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.LayoutItemArtistTopChartsBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.interfaces.RecyclerViewArtistItemListener
import com.raldebex.app.objects.charts.ArtistsChart

/**
 * The chart stays null until one is supplied, and getItemCount then reports 0, so the chart!! in
 * onBindViewHolder is not reached while it is empty.
 */
class AdapterArtistsTopCharts(private val context: Context, private val listener: RecyclerViewArtistItemListener?, private var chart: ArtistsChart? = null) : RecyclerView.Adapter<AdapterArtistsTopCharts.ViewHolder>() {

    /**
     * A peak, last-peak or last-position block is hidden when isPositive rejects the value or the
     * value is 50 or more; for example, a last position of 50 hides its block.
     */
    private val visibilityRankThreshold = 50

    /**
     * The diff runs while chart still holds the old items; assigning newChart first would compare
     * the new list against itself.
     */
    fun updateAuto(newChart: ArtistsChart?) {
        CoreDiffUtils.updateAutoArtist(chart?.items, newChart?.items, this)
        chart = newChart
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterArtistsTopCharts.ViewHolder {
        val binding: LayoutItemArtistTopChartsBinding = LayoutItemArtistTopChartsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Positions index straight into items, which stays in range only because getItemCount
        // reports the same chart's itemsSize.
        val artist = chart!!.items[position]
        val chartInfo = artist.chartInfo
        holder.binding.imgMain.setImageURL(artist.imageLink)

        // Rank start
        if (chartInfo != null) {

            holder.binding.txtRankNumber.text = chartInfo.positionForDisplay

            // Rank text size depends on position: rank 1 gets 40, rank 7 gets 30 and rank 12 gets
            // 25.
            if (chartInfo.position < 10) {
                if (chartInfo.position == 1) {
                    holder.binding.txtRankNumber.textSize = 40F
                } else {
                    holder.binding.txtRankNumber.textSize = 30F
                }
            } else {
                holder.binding.txtRankNumber.textSize = 25F
            }

            // For example, position 12 is shown as "#12".
            holder.binding.txtChartCurrentPosition.text = "#" + chartInfo.position

            holder.binding.txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
            holder.binding.layoutContainerChartPeakPosition.visibility =
                if (!isPositive(chartInfo.peakPosition) || chartInfo.peakPosition >= visibilityRankThreshold) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }

            holder.binding.txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
            holder.binding.layoutContainerChartLastPeakPosition.visibility =
                if (!isPositive(chartInfo.lastPeakPosition) || chartInfo.lastPeakPosition >= visibilityRankThreshold) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }

            holder.binding.txtChartLastPosition.text = chartInfo.lastPositionForDisplay
            holder.binding.layoutContainerChartLastPosition.visibility =
                if (!isPositive(chartInfo.lastPosition) || chartInfo.lastPosition >= visibilityRankThreshold) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }

            // The weeks count has no upper cutoff, unlike the position blocks, and is hidden only
            // when isPositive rejects it.
            holder.binding.txtChartWeeksOnChartCount.text = chartInfo.weeksOnChartCount.toString()
            holder.binding.layoutContainerChartWeeksOnChartCount.visibility =
                if (!isPositive(chartInfo.weeksOnChartCount)) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }
        }
        // Rank end

        holder.binding.txtArtistName.text = artist.name

        // Rank Variance start
        holder.binding.layoutRankVariance.root.setOnClickListener {
            holder.binding.layoutContainerChartInfo.visibility =
                if (holder.binding.layoutContainerChartInfo.visibility == android.view.View.GONE) {
                    android.view.View.VISIBLE
                } else {
                    android.view.View.GONE
                }
        }

        // Branch order sets priority: a new entry with no weeks on chart shows only the "new"
        // label, even if rankAdvanceCount is non-zero. A rise shows the arrow rotated -90, a drop
        // shows it rotated 90, and zero hides the badge.
        if (chartInfo != null) {
            if (chartInfo.isNew && chartInfo.weeksOnChartCount <= 0) {
                holder.binding.layoutRankVariance.root.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.txtNew.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.txtVariance.visibility = android.view.View.GONE
                holder.binding.layoutRankVariance.imgMainRv.visibility = android.view.View.GONE
            } else if (chartInfo.rankAdvanceCount > 0) {
                holder.binding.layoutRankVariance.root.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.imgMainRv.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.txtNew.visibility = android.view.View.GONE
                holder.binding.layoutRankVariance.imgMainRv.rotation = -90F
                // A rise above 50 shows the arrow without a number, while a rise of 12 shows both;
                // drops have no such cap.
                if (chartInfo.rankAdvanceCount > 50) {
                    holder.binding.layoutRankVariance.txtVariance.visibility = android.view.View.GONE
                } else {
                    holder.binding.layoutRankVariance.txtVariance.visibility = android.view.View.VISIBLE
                    holder.binding.layoutRankVariance.txtVariance.text =
                        chartInfo.rankAdvanceCountForDisplay
                }
            } else if (chartInfo.rankAdvanceCount < 0) {
                holder.binding.layoutRankVariance.root.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.imgMainRv.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.txtNew.visibility = android.view.View.GONE
                holder.binding.layoutRankVariance.txtVariance.visibility = android.view.View.VISIBLE
                holder.binding.layoutRankVariance.imgMainRv.rotation = 90F
                holder.binding.layoutRankVariance.txtVariance.text =
                    chartInfo.rankAdvanceCountForDisplay
            } else {
                holder.binding.layoutRankVariance.root.visibility = android.view.View.GONE
            }
        }
        // Rank Variance end

        // Click & Long click start
        holder.touchHandler.setOnClickRunnable {
            // With a null listener, taps and long taps do nothing.
            listener?.onRecyclerViewItemClick(artist)
        }.setOnLongClickRunnable {
            listener?.onRecyclerViewItemLongClick(artist)
        }
        // Click & Long click end

        UIController.animationFromRight2Normal(holder.binding.cardViewMain, context)

        holder.binding.layoutContainerChartInfo.visibility = android.view.View.GONE
    }

    override fun getItemCount(): Int {
        // A null chart yields zero rows.
        return chart?.itemsSize ?: 0
    }

    inner class ViewHolder(val binding: LayoutItemArtistTopChartsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates one touch handler on its root view, and each bind replaces that
         * handler's click and long-click runnables.
         */
        internal val touchHandler = ViewHolderTouchHandler(binding.root)
    }

}
