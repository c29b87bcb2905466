/*
 * Displays golden chart entries as a linear timeline with one item per ChartGolden. Each item
 * shows the image and names of its bestMedia together with the chart's own date string. Diffing
 * and listener callbacks both work on the bestMedia of each entry, so callers receive media items
 * rather than chart objects.
 */
package com.raldebex.app.adapter.top_charts

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.adapter.parent.AdapterBase
import com.raldebex.app.databinding.LayoutItemMediaBaseGoldenChartLinearBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.charts.golden.ChartGolden

class AdapterMediaBaseGoldenChartLinear(
        private val activity: Activity,
        internal var listener: RecyclerViewMediaBaseItemListener?,
)
    : AdapterBase<ChartGolden, AdapterMediaBaseGoldenChartLinear.ViewHolder>() {

    override fun updateAuto(newData: List<ChartGolden>) {
        // Both lists are mapped to bestMedia, so only each chart's best media reaches the diff; as
        // in the other adapter, the diff runs before dataList is replaced.
        CoreDiffUtils.updateAutoMediaBase(dataList.map { it.bestMedia }, newData.map { it.bestMedia }, this)
        dataList = newData
    }

    inner class ViewHolder(val binding: LayoutItemMediaBaseGoldenChartLinearBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemMediaBaseGoldenChartLinearBinding.inflate(activity.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val goldenChart = dataList[position]
        holder.binding.imgMain.setImage(goldenChart.bestMedia)
        holder.binding.txtMediaName.text = goldenChart.bestMedia.mediaName
        holder.binding.txtArtistName.text = goldenChart.bestMedia.artistName
        // The date comes from the chart itself, not from the media's chartInfo as in the other
        // adapters.
        holder.binding.txtTimelineWeekDate.text = goldenChart.dateStringForShow
        holder.binding.viewTimelineLeftLine.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        holder.binding.viewTimelineRightLine.visibility = if (position < itemCount - 1) View.VISIBLE else View.INVISIBLE
        holder.binding.root.setOnClickListener {
            listener?.onRecyclerViewItemClick(goldenChart.bestMedia)
        }
        holder.binding.root.setOnLongClickListener {
            // Each long press builds a new list of bestMedia, one per chart in dataList and in the
            // same order.
            listener?.onRecyclerViewItemLongClick(goldenChart.bestMedia, dataList.map { it.bestMedia })
            return@setOnLongClickListener true
        }
    }
}
