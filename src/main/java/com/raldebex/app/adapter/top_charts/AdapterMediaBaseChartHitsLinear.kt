/*
 * Shows chart entries as a linear timeline in which each item has an image, names, a week date and
 * left and right connector lines tinted in one colour. The constructor takes an activity for
 * inflation and resources, a mutable listener, an optional colour and a flag for the artist name,
 * and @JvmOverloads lets Java callers omit the trailing defaults. updateAuto diffs the old and new
 * lists through CoreDiffUtils before swapping dataList, and onBindViewHolder reads from that list.
 */
package com.raldebex.app.adapter.top_charts

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.R
import com.raldebex.app.adapter.parent.AdapterBaseMediaBase
import com.raldebex.app.databinding.LayoutItemMediaBaseChartHitsLinearBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.parents.MediaBase

class AdapterMediaBaseChartHitsLinear @JvmOverloads constructor(
        private val activity: Activity,
        internal var listener: RecyclerViewMediaBaseItemListener?,
        @ColorInt private val timelineColor: Int = activity.resources.getColor(R.color.colorRedPure),
        private val showArtistName: Boolean = false,
)
    : AdapterBaseMediaBase<AdapterMediaBaseChartHitsLinear.ViewHolder>() {

    override fun updateAuto(newData: List<MediaBase>) {
        // Must run before the assignment below because it needs the old list; diffing after the
        // swap would compare the new list with itself.
        CoreDiffUtils.updateAutoMediaBase(dataList, newData, this)
        dataList = newData
    }

    inner class ViewHolder(val binding: LayoutItemMediaBaseChartHitsLinearBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemMediaBaseChartHitsLinearBinding.inflate(activity.layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val mediaBase = dataList[position]
        holder.binding.imgMain.setImage(mediaBase)
        holder.binding.txtMediaName.text = mediaBase.mediaName
        holder.binding.txtArtistName.text = mediaBase.artistName
        holder.binding.txtArtistName.visibility = if (showArtistName) View.VISIBLE else View.GONE
        holder.binding.txtTimelineWeekDate.text = mediaBase.chartInfo.weekDateStringForShow
        // The left line is hidden on the first item and the right line on the last, so the
        // timeline ends at the outer items; INVISIBLE keeps their width.
        holder.binding.viewTimelineLeftLine.visibility = if (position > 0) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        holder.binding.viewTimelineRightLine.visibility = if (position < itemCount - 1) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        // Tints are applied on every bind because holders are reused.
        holder.binding.imgTimelineCenterLine.imageTintList = ColorStateList.valueOf(timelineColor)
        holder.binding.viewTimelineLeftLine.backgroundTintList = ColorStateList.valueOf(timelineColor)
        holder.binding.viewTimelineRightLine.backgroundTintList = ColorStateList.valueOf(timelineColor)
        holder.binding.root.setOnClickListener {
            listener?.onRecyclerViewItemClick(mediaBase)
        }
        holder.binding.root.setOnLongClickListener {
            listener?.onRecyclerViewItemLongClick(mediaBase, dataList)
            // Returning true marks the long press as consumed, so the view's click listener does
            // not also fire.
            return@setOnLongClickListener true
        }
    }
}
