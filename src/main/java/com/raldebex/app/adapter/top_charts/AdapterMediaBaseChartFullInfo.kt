/*
 * An adapter that lists the base class's media items, each with chart statistics for one week:
 * current position, week date, peak, last-peak and last positions (hidden at 50 or above), and
 * weeks on chart. The fragment is cast to RecyclerViewMediaBaseItemListener to serve as the base
 * class listener, and it is also used to reach ActivityMain. Tapping the week date pushes a weekly
 * songs chart for that week and post onto ActivityMain's fragment stack. When the adapter is built
 * without a fragment, that tap does nothing.
 */
package com.raldebex.app.adapter.top_charts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.activity.ActivityMain
import com.raldebex.app.adapter.parent.AdapterBaseMediaBase
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.customView.FragmentCustomized
import com.raldebex.app.databinding.LayoutItemMediaBaseChartFullInfoBinding
import com.raldebex.app.enums.charts.ChartPeriod
import com.raldebex.app.extensions.isPositive
import com.raldebex.app.fragment.home.top_charts.FragmentTopChartsSongs
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener

/**
 * The cast accepts null, but a non-null fragment that does not implement
 * RecyclerViewMediaBaseItemListener throws ClassCastException at construction.
 */
class AdapterMediaBaseChartFullInfo(private val context: Context, private val fragment: FragmentCustomized? = null) : AdapterBaseMediaBase<AdapterMediaBaseChartFullInfo.ViewHolder>(fragment as RecyclerViewMediaBaseItemListener?) {

    constructor(context: Context) : this(context, null)

    /**
     * This threshold works as in the artists adapter: a value of 50 or more hides its block.
     */
    private val visibilityRankThreshold = 50

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdapterMediaBaseChartFullInfo.ViewHolder {
        val binding: LayoutItemMediaBaseChartFullInfoBinding = LayoutItemMediaBaseChartFullInfoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Items come from the inherited dataList rather than a field of this class.
        val item = dataList[position]
        val chartInfo = item.chartInfo
        holder.binding.imgMain.setImage(item = item, thumb = false, history = true)

        // Rank start
        if (chartInfo != null) {

            holder.binding.txtChartCurrentPosition.text = "#" + chartInfo.position

            // The leading space lets the date read as a continuation of the adjacent text.
            holder.binding.txtWeekDate.text = " on " + chartInfo.weekDateStringForShow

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

            // The weeks count has no upper cutoff and is hidden only when isPositive rejects it.
            holder.binding.txtChartWeeksOnChartCount.text = chartInfo.weeksOnChartCount.toString()
            holder.binding.layoutContainerChartWeeksOnChartCount.visibility =
                if (!isPositive(chartInfo.weeksOnChartCount)) {
                    android.view.View.GONE
                } else {
                    android.view.View.VISIBLE
                }
        }
        // Rank end

        holder.binding.txtMediaName.text = item.mediaName
        holder.binding.txtArtistName.text = item.artistName

        // Click & Long click start
        holder.binding.layoutContainerMedia.setOnClickListener {
            listener?.onRecyclerViewItemClick(item)
        }
        holder.binding.layoutContainerMedia.setOnLongClickListener {
            // A long click hands the whole dataList along with the item, and returning true
            // consumes the event.
            listener?.onRecyclerViewItemLongClick(item, dataList)
            true
        }
        // Click & Long click end

        // Opens the weekly songs chart of this entry's week
        holder.binding.layoutContainerWeekDate.setOnClickListener {

            // Without a host fragment there is no activity to navigate through, so the tap is
            // ignored.
            if (fragment == null) {
                return@setOnClickListener
            }
            // chartInfo!! throws if this item has no chart info. If the activity is not
            // ActivityMain, the ?. chain skips the push and nothing opens.
            val songsFragment = FragmentTopChartsSongs.getInstance(
                context,
                chartInfo!!.weekId,
                ChartPeriod.WEEKLY,
                item.postId
            )
            (fragment.activity as? ActivityMain)
                ?.fragmentStackHelper
                ?.pushFragmentStackAndShow(songsFragment)
        }

        // The zoom-and-fade animation runs on every bind, including rebinds of recycled rows.
        UIController.animateZoomAndFade2Normal(holder.binding.cardViewMain, context)
    }

    class ViewHolder(val binding: LayoutItemMediaBaseChartFullInfoBinding) : RecyclerView.ViewHolder(binding.root)
}
