/*
 * Binds media items from the inherited dataList into wide cards with an image, artist and media
 * names, an optional chart position and an optional options icon. Both the options icon and a long
 * press call onRecyclerViewItemLongClick with the item and the full dataList, while a plain tap
 * calls onRecyclerViewItemClick. The secondary constructors fill in a null listener and
 * showOptions = true.
 */
package com.raldebex.app.adapter.snappy

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.raldebex.app.R
import com.raldebex.app.adapter.parent.AdapterBaseMediaBase
import com.raldebex.app.databinding.LayoutItemMediaBaseSnappyBinding
import com.raldebex.app.interfaces.RecyclerViewMediaBaseItemListener
import com.raldebex.app.objects.VideoMedia
import com.raldebex.app.utils.Utility

class AdapterMediaBaseSnappy(private val activity: Activity,
                             listener: RecyclerViewMediaBaseItemListener? = null,
                             internal val showOptions: Boolean = true) :
    AdapterBaseMediaBase<AdapterMediaBaseSnappy.ViewHolder>(listener) {

    /**
     * Produces the same result as the primary constructor with its default arguments.
     */
    constructor(activity: Activity):
            this(activity, null, true)

    constructor(activity: Activity, listener: RecyclerViewMediaBaseItemListener?):
            this(activity, listener, true)

    inner class ViewHolder(val binding: LayoutItemMediaBaseSnappyBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = LayoutItemMediaBaseSnappyBinding
            .inflate(LayoutInflater.from(activity), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val base = dataList[position]

        holder.binding.root.layoutParams.width = Utility.getDeviceWidth(activity) -
                activity.resources.getDimension(R.dimen.dimen_xxx_large).toInt()

        holder.binding.imgMain.setImage(base, false, true)

        // Only VideoMedia items call setAspectRatio, and they do so after setImage has run.
        if (base is VideoMedia) {
            holder.binding.imgMain.setAspectRatio(1.7f)
        }

        holder.binding.txtArtistName.text = base.artistName
        holder.binding.txtMediaName.text = base.mediaName

        // Both visibility states are set on every bind, so a recycled card hides or shows the
        // position to match the current item.
        if (base.chartInfo == null) {
            holder.binding.txtChartCurrentPosition.visibility = android.view.View.GONE
        } else {
            holder.binding.txtChartCurrentPosition.visibility = android.view.View.VISIBLE
            holder.binding.txtChartCurrentPosition.text = base.chartInfo?.positionForDisplay
        }

        // showOptions is fixed at construction, so the icon appears on every row or on none.
        holder.binding.imgOptions.visibility = if (showOptions) android.view.View.VISIBLE else android.view.View.GONE
        holder.binding.imgOptions.setOnClickListener {
            listener?.onRecyclerViewItemLongClick(base, dataList)
        }

        holder.binding.root.setOnClickListener {
            listener?.onRecyclerViewItemClick(base)
        }

        holder.binding.root.setOnLongClickListener {
            listener?.onRecyclerViewItemLongClick(base, dataList)
            true
        }
    }

}
