/*
 * Shows a day-grouped TV schedule. updateAuto flags the first entry of each day and drops entries
 * that started in the past unless they are playing now. It then diffs the filtered list against
 * the old dataList and stores it. onBindViewHolder puts a day header on the flagged rows, gives
 * the now-playing entry its own colours and an always-visible description, and lets other rows
 * show or hide their description on tap.
 */
package com.raldebex.app.adapter.tv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.raldebex.app.R
import com.raldebex.app.adapter.parent.AdapterBase
import com.raldebex.app.controller.ui.UIController
import com.raldebex.app.databinding.LayoutItemTvSimpleScheduleBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.objects.tv.TvSimpleSchedule
import java.time.ZonedDateTime

class AdapterTvSimpleSchedule(private val context: Context) : AdapterBase<TvSimpleSchedule, AdapterTvSimpleSchedule.ViewHolder>() {
    
    override fun updateAuto(newData: MutableList<TvSimpleSchedule>) {
        
        // ensure list has headers
        TvSimpleSchedule.setFirstScheduleOfDays(newData)

        // exclude previous schedules
        val newDataExcludePrev = newData.filter { !(it.zonedDateTime.isBefore(ZonedDateTime.now()) && !it.isNowPlaying) }
        
        // The first-of-day flags are set on the full list before filtering. An entry is kept if it
        // starts now or later, or if isNowPlaying is true, so at 10:00 an entry from 09:00 is
        // dropped unless it is still playing.
        CoreDiffUtils.updateAutoTvSimpleSchedule(dataList, newDataExcludePrev.toMutableList(), this)
        dataList = newDataExcludePrev.toMutableList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemTvSimpleScheduleBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val schedule = dataList[position]
        // binding header
        if ((position == 0) || schedule.isFirstScheduleOfDay) {
            holder.binding.layoutContainerHeader.visibility = View.VISIBLE
            holder.binding.txtHeader.text = schedule.zonedDateString
        } else {
            holder.binding.layoutContainerHeader.visibility = View.GONE
        }

        // Both branches set every colour and visibility because holders are recycled, and a row
        // that was once now-playing must not keep its red "Now: " look.
        if (schedule.isNowPlaying) {
            holder.binding.cardViewContainerBody.setCardBackgroundColor(context.resources.getColor(R.color.colorBGCharts))
            holder.binding.txtDescription.visibility = View.VISIBLE
            holder.binding.btnInfo.visibility = View.GONE
            holder.binding.txtTime.text = "Now: "
            holder.binding.txtTime.setTextColor(context.resources.getColor(R.color.colorRedPure))
        } else {
            holder.binding.cardViewContainerBody.setCardBackgroundColor(UIController.ColorHelper.getColorWithCommonName(context, UIController.ColorHelper.CommonColorName.COLOR_RELATED_BACKGROUND))
            holder.binding.txtDescription.visibility = View.GONE
            holder.binding.btnInfo.visibility = View.VISIBLE
            holder.binding.txtTime.text = schedule.zonedTimeString
            holder.binding.txtTime.setTextColor(UIController.ColorHelper.getColorWithCommonName(context, UIController.ColorHelper.CommonColorName.COLOR_ACTIVE_ELEMENT))
        }
        holder.binding.txtTitle.text = schedule.title
        holder.binding.txtDescription.text = schedule.description

        // Flips the description between visible and gone on each tap.
        val infoOnclick = View.OnClickListener {
            holder.binding.txtDescription.visibility = if (holder.binding.txtDescription.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // Now-playing rows drop the listeners, so a recycled holder cannot keep a toggle that
        // would hide their always-shown description.
        if (!schedule.isNowPlaying) {
            holder.binding.btnInfo.setOnClickListener(infoOnclick)
            holder.binding.layoutContainerBody.setOnClickListener(infoOnclick)
        } else {
            holder.binding.btnInfo.setOnClickListener(null)
            holder.binding.layoutContainerBody.setOnClickListener(null)
        }
    }

    inner class ViewHolder(val binding: LayoutItemTvSimpleScheduleBinding) : RecyclerView.ViewHolder(binding.root)
}
