/*
 * Shows a chart as a list of cards, each with a media item's image, names, rank number and
 * collapsible chart statistics. updateAuto hands the old and new item lists to CoreDiffUtils and
 * then swaps in the new chart, which onBindViewHolder and getItemCount read from then on. Each
 * bind sets the rank text size, shows or hides each statistic by rank, picks the new, up or down
 * rank badge, wires clicks to the listener and may blink the card. The chart info panel starts
 * collapsed on every bind, and tapping the rank badge toggles it.
 */
package com.raldebex.app.adapter.top_charts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.adapter.tools.RecyclerViewAdapterLimitable
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.LayoutItemMediaBaseTopChartsBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.charts.MediaBaseChart
import com.raldebex.app.objects.parents.MediaBase

/**
 * JvmOverloads creates Java constructors for the default arguments; the default card color is
 * looked up from the given context when the adapter is built.
 */
class AdapterMediaBaseTopCharts @JvmOverloads constructor(
    private val context: Context,
    internal var listener: RecyclerViewMediaBaseItemListener?,
    internal var chart: MediaBaseChart<*>? = null,
    private val cardBackgroundColor: Int = UIController.ColorHelper.getColorWithCommonName(context, UIController.ColorHelper.CommonColorName.COLOR_RELATED_BACKGROUND),
    val blinkingPostIds: List<String> = ArrayList(),
) : RecyclerViewAdapterLimitable<AdapterMediaBaseTopCharts.ViewHolder>() {

    /**
     * The old items are read before chart is replaced, so the diff helper gets both lists;
     * assigning first would pass the new list as both old and new.
     */
    fun updateAuto(newChart: MediaBaseChart<*>?) {

        @Suppress("UNCHECKED_CAST")
        CoreDiffUtils.updateAutoMediaBase(chart?.items as List<MediaBase>?, newChart?.items as List<MediaBase>?, this)

        chart = newChart

    }

    /**
     * Rank statistics are shown only when strictly below this value, so a rank of 50 is hidden and
     * 49 is shown.
     */
    private val visibilityRankThreshold = 50

    inner class ViewHolder(internal val binding: LayoutItemMediaBaseTopChartsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Made once per holder, so each bind replaces its click and long-click actions with ones
         * for the newly bound item.
         */
        internal val touchHandler = ViewHolderTouchHandler(binding.root)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemMediaBaseTopChartsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Requires chart to be set whenever rows are bound; getItemCount gives the limiter a size
        // of 0 while chart is null.
        val item = chart!!.items[position] as MediaBase

        val chartInfo = item.chartInfo

        holder.binding.imgMain.setImage(item, mustCircleCrop = false, mustBlurBackground = true)

        holder.binding.cardViewMain.setCardBackgroundColor(cardBackgroundColor)

        if (chartInfo != null) {
            holder.binding.txtRankNumber.text = chartInfo.positionForDisplay

            // Position 1 gets 40, any other position below 10 (including 0 or negatives) gets 30,
            // and 10 or above gets 25; for example position 7 gives 30.
            if (chartInfo.position < 10) {
                if (chartInfo.position == 1) {
                    holder.binding.txtRankNumber.textSize = 40F
                } else {
                    holder.binding.txtRankNumber.textSize = 30F
                }
            } else {
                holder.binding.txtRankNumber.textSize = 25F
            }

            holder.binding.txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
            // Both checks must pass, so a peak of 0 or of 72 hides this row.
            holder.binding.layoutContainerChartPeakPosition.visibility =
                if (isPositive(chartInfo.peakPosition) &&
                        chartInfo.peakPosition < visibilityRankThreshold
                ) View.VISIBLE else View.GONE

            holder.binding.txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
            holder.binding.layoutContainerChartLastPeakPosition.visibility =
                if (isPositive(chartInfo.lastPeakPosition) &&
                        chartInfo.lastPeakPosition < visibilityRankThreshold
                ) View.VISIBLE else View.GONE

            holder.binding.txtChartLastPosition.text = chartInfo.lastPositionForDisplay
            holder.binding.layoutContainerChartLastPosition.visibility =
                if (isPositive(chartInfo.lastPosition) &&
                        chartInfo.lastPosition < visibilityRankThreshold
                ) View.VISIBLE else View.GONE

            holder.binding.txtChartWeeksOnChartCount.text = chartInfo.weeksOnChartCount.toString()
            // Weeks on chart has no rank threshold, only the isPositive check.
            holder.binding.layoutContainerChartWeeksOnChartCount.visibility = if (isPositive(chartInfo.weeksOnChartCount)) View.VISIBLE else View.GONE

        }

        holder.binding.txtMediaName.text = item.mediaName

        holder.binding.txtArtistName.text = item.artistName

        // Tapping the badge flips the info panel between shown and collapsed; any other visibility
        // state becomes collapsed.
        holder.binding.layoutRankVariance.root.setOnClickListener {
            holder.binding.layoutContainerChartInfo.visibility = when (holder.binding.layoutContainerChartInfo.visibility) {
                View.VISIBLE -> View.GONE
                View.GONE -> View.VISIBLE
                else -> View.GONE
            }
        }

        if (chartInfo != null) {
            when {
                // Checked first, so an item marked new but already with weeks on chart falls
                // through to the advance branches below.
                chartInfo.isNew && chartInfo.weeksOnChartCount <= 0 -> {
                    holder.binding.layoutRankVariance.root.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.txtNew.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.txtVariance.visibility = View.GONE
                    holder.binding.layoutRankVariance.imgMainRv.visibility = View.GONE
                }
                chartInfo.rankAdvanceCount > 0 -> {
                    holder.binding.layoutRankVariance.root.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.imgMainRv.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.txtNew.visibility = View.GONE
                    // An upward move turns the arrow to -90 degrees; moves above 50 keep the arrow
                    // but hide the count, e.g. +63 shows only the arrow.
                    holder.binding.layoutRankVariance.imgMainRv.rotation = -90F
                    if (chartInfo.rankAdvanceCount > 50) {
                        holder.binding.layoutRankVariance.txtVariance.visibility = View.GONE
                    } else {
                        holder.binding.layoutRankVariance.txtVariance.visibility = View.VISIBLE
                        holder.binding.layoutRankVariance.txtVariance.text =
                                chartInfo.rankAdvanceCountForDisplay
                    }
                }
                chartInfo.rankAdvanceCount < 0 -> {
                    holder.binding.layoutRankVariance.root.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.imgMainRv.visibility = View.VISIBLE
                    holder.binding.layoutRankVariance.txtNew.visibility = View.GONE
                    holder.binding.layoutRankVariance.txtVariance.visibility = View.VISIBLE
                    // A drop always shows its count, whatever its size.
                    holder.binding.layoutRankVariance.imgMainRv.rotation = 90F
                    holder.binding.layoutRankVariance.txtVariance.text =
                            chartInfo.rankAdvanceCountForDisplay
                }
                else -> holder.binding.layoutRankVariance.root.visibility = View.GONE
            }
        }

        holder.touchHandler.setOnClickRunnable {
            listener?.onRecyclerViewItemClick(item)
        }
                .setOnLongClickRunnable {
                    // chart is read when the long click happens, so after updateAuto the listener
                    // gets the current list while item stays the one bound here.
                    listener?.onRecyclerViewItemLongClick(item, chart?.items)
                }

        UIController.animationFromRight2Normal(holder.binding.cardViewMain, context)

        // Reset after every bind so a recycled holder never keeps a panel that was expanded for
        // another item.
        holder.binding.layoutContainerChartInfo.visibility = View.GONE


        // The card blinks if any listed id equals this item's postId.
        if (blinkingPostIds.any { bpi -> bpi == item.postId }) {
            UIController.blinkNoticeView(context, holder.itemView)
        }

    }

    override fun getItemCount(): Int {
        return getLimitedItemCount(chart?.itemsSize ?: 0)
    }

}
