/*
 * Lists chart periods as a vertical timeline, one card per ChartGolden showing its date, best
 * media and, when chart info exists, peak, previous and weeks-on-chart figures behind an info
 * toggle. updateAuto hands the old and new best-media lists to CoreDiffUtils before swapping in
 * the new list. Card taps go through ViewHolderTouchHandler to the optional item listener.
 */
package com.raldebex.app.adapter.top_charts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.adapter.tools.ui.ViewHolderTouchHandler
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.LayoutItemGoldenChartsBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.charts.golden.ChartGolden
import com.raldebex.app.objects.charts.golden.ChartGoldenTimeline

/** The golden (number one) songs of the charts, one per period, drawn as a vertical timeline. */
class AdapterGoldenTimelineTopCharts(
    private val context: Context,
    private val listener: RecyclerViewMediaBaseItemListener?,
    timeline: ChartGoldenTimeline?
) : RecyclerView.Adapter<AdapterGoldenTimelineTopCharts.ViewHolder>() {

    companion object {
        /**
         * Rank rows are shown only for ranks that pass isPositive() and are below this value, e.g.
         * 49 can show while 50 never does.
         */
        private const val visibilityRankThreshold = 50
    }

    /**
     * A null timeline is treated as an empty list, here and in updateAuto.
     */
    private var goldenList: List<ChartGolden> = timeline?.goldenList ?: listOf()

    class ViewHolder(val binding: LayoutItemGoldenChartsBinding) : RecyclerView.ViewHolder(binding.root) {
        val touchHandler = ViewHolderTouchHandler(binding.root)
    }

    fun updateAuto(timeline: ChartGoldenTimeline?) {
        val newList = timeline?.goldenList ?: listOf()
        // The diff works on each entry's bestMedia; goldenList is replaced only afterwards, so the
        // call sees the list still backing the adapter.
        CoreDiffUtils.updateAutoMediaBase(
            goldenList.map { it.bestMedia },
            newList.map { it.bestMedia },
            this)

        goldenList = newList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemGoldenChartsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val golden = goldenList[position]
        val mediaBase = golden.bestMedia
        val chartInfo = mediaBase.chartInfo
        holder.binding.apply {
            txtWeekDate.text = golden.dateStringForShow
            // The first card hides the connector above it and the last hides the one below, so the
            // timeline has open ends; a single card hides both.
            viewTimelineTopLine.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            viewTimelineBottomLine.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
            imgMain.setImageURL(mediaBase.imageLink)
            txtArtistName.text = mediaBase.artistName
            txtMediaName.text = mediaBase.mediaName

            if (chartInfo != null) {
                txtChartPeakPosition.text = chartInfo.peakPositionForDisplay
                // Each rank row is set from chartInfo, e.g. a peak of 3 that passes isPositive()
                // shows, while a peak of 75 hides its row.
                layoutContainerChartPeakPosition.visibility = if (chartInfo.peakPosition.isPositive() && chartInfo.peakPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

                txtChartLastPeakPosition.text = chartInfo.lastPeakPositionForDisplay
                layoutContainerChartLastPeakPosition.visibility = if (chartInfo.lastPeakPosition.isPositive() && chartInfo.lastPeakPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

                txtChartLastPosition.text = chartInfo.lastPositionForDisplay
                layoutContainerChartLastPosition.visibility = if (chartInfo.lastPosition.isPositive() && chartInfo.lastPosition < visibilityRankThreshold) View.VISIBLE else View.GONE

                txtChartWeeksOnChartCount.text = chartInfo.weeksOnChartCount.toString()
                layoutContainerChartWeeksOnChartCount.visibility = if (chartInfo.weeksOnChartCount.isPositive()) View.VISIBLE else View.GONE
            }
            btnInfo.visibility = if (chartInfo != null) View.VISIBLE else View.GONE
            btnInfo.setOnClickListener {
                // Tapping info flips the panel between shown and gone; any other state, such as
                // INVISIBLE, becomes GONE.
                layoutContainerChartInfo.visibility = when (layoutContainerChartInfo.visibility) {
                    View.VISIBLE -> View.GONE
                    View.GONE -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }

        holder.touchHandler
            .setOnClickRunnable {
                listener?.onRecyclerViewItemClick(mediaBase)
            }
            .setOnLongClickRunnable {
                // Long click passes this card's media plus the best media of every entry.
                listener?.onRecyclerViewItemLongClick(mediaBase, goldenList.map { it.bestMedia })
            }

        UIController.animationFromRight2Normal(holder.binding.cardViewMain, context)
        // Each bind collapses the info panel, so a recycled card never opens already expanded; the
        // animation call above also runs on every bind, not just the first.
        holder.binding.layoutContainerChartInfo.visibility = View.GONE
    }

    override fun getItemCount(): Int = goldenList.size
}
