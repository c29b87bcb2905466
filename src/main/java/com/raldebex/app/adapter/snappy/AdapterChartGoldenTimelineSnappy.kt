/*
 * Shows ChartGolden entries as wide cards built from each entry's bestMedia, with its image, names
 * and the entry's date text, and forwards taps to an optional listener. updateAuto passes the old
 * and new bestMedia lists to CoreDiffUtils together with this adapter before it stores the new
 * list. dataLimit caps how many rows appear.
 */
package com.raldebex.app.adapter.snappy

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.databinding.LayoutItemChartGoldenTimelineMediaBaseSnappyBinding
import com.raldebex.app.diff_utils.CoreDiffUtils
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.charts.golden.ChartGolden
import com.raldebex.app.utils.Utility

class AdapterChartGoldenTimelineSnappy(private val activity: Activity,
                                       internal var listener: RecyclerViewMediaBaseItemListener?) :
    RecyclerView.Adapter<AdapterChartGoldenTimelineSnappy.ViewHolder>() {

    private var goldenList: List<ChartGolden> = listOf()
    /**
     * -1 means no cap, and any other value is taken through Math.min with the list size. A limit
     * of 3 with 10 entries shows 3 rows, and a limit of 20 shows 10.
     */
    var dataLimit: Int = -1

    inner class ViewHolder(internal val binding: LayoutItemChartGoldenTimelineMediaBaseSnappyBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * A null newData is stored as an empty list. goldenList is reassigned only after the
     * CoreDiffUtils call, so during that call the adapter still holds the previous list.
     */
    fun updateAuto(newData: List<ChartGolden>?){
        CoreDiffUtils.updateAutoMediaBase(
            goldenList.map { it.bestMedia },
            newData?.map { it.bestMedia },
            this)

        goldenList = newData ?: listOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemChartGoldenTimelineMediaBaseSnappyBinding
            .inflate(LayoutInflater.from(activity), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val golden = goldenList[position]

        // Same width rule as the other snappy cards: device width minus dimen_xxx_large.
        holder.binding.root.layoutParams.width = Utility.getDeviceWidth(activity) -
                activity.resources.getDimension(R.dimen.dimen_xxx_large).toInt()

        holder.binding.imgMain.setImage(golden.bestMedia)
        holder.binding.txtMediaName.text = golden.bestMedia.mediaName
        holder.binding.txtArtistName.text = golden.bestMedia.artistName

        holder.binding.txtGoldenInfo.text = golden.dateStringForShow

        holder.binding.root.setOnClickListener {
            listener?.onRecyclerViewItemClick(golden.bestMedia)
        }

        holder.binding.root.setOnLongClickListener{
            // The long press passes the whole goldenList mapped to bestMedia, not only the rows
            // allowed by dataLimit.
            listener?.onRecyclerViewItemLongClick(golden.bestMedia, goldenList.map { it.bestMedia })
            true
        }
    }

    override fun getItemCount(): Int  {
        return if (dataLimit == -1) goldenList.size else Math.min(dataLimit, goldenList.size)
    }
}
